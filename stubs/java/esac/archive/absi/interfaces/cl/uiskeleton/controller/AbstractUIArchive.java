// Stand-in for the unavailable archive UI framework: replaces its main application skeleton.
package esac.archive.absi.interfaces.cl.uiskeleton.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.TabObservable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.TabWindowListener;
import esac.archive.absi.modules.cl.widgets.splash.SplashWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import net.infonode.docking.DockingWindowAdapter;
import net.infonode.docking.FloatingWindow;
import net.infonode.docking.RootWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.ViewMap;
import net.infonode.util.Direction;

/**
 * Skeleton of the application: the frame with its menu bar, tool bar, docking root window and status
 * bar. The constructor builds everything through the template methods, in this order: frame and UI
 * colours, menu bar, status bar, tool bar (with the tab listener), root window and view map
 * ({@link #createViewMap()}), docking adapter, default layout ({@code setDefaultView(FALSE)}); then the
 * frame is shown and the splash closed.
 */
public abstract class AbstractUIArchive implements IUIArchive {

	/** The docking root window. */
	protected RootWindow rootWindow;
	/** The views of the root window, by id. */
	protected ViewMap viewMap;
	/** The views shown in their own floating windows. */
	protected List<View> floatingViews;
	/** The menu bar. */
	protected JMenuBar menuBar;
	/** The status bar. */
	protected Component statusBar;
	/** The tool bar. */
	protected JToolBar toolBar;
	/** Tells tab observers when the views of the tab windows are shown or hidden. */
	protected TabObservable tabWindowListener;

	private final JFrame frame = new JFrame();
	private List<GlobalComponent> globalComponents;

	/**
	 * Builds and shows the application.
	 */
	protected AbstractUIArchive() {
		try {
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			getUIConfig().applyUIColors();
			menuBar = createMenuBar();
			statusBar = createStatusBar();
			toolBar = createToolBar();
			tabWindowListener = new TabWindowListener();
			globalComponents = new ArrayList<GlobalComponent>();
			viewMap = new ViewMap();
			rootWindow = DockingUtil.createRootWindow(viewMap, true);
			rootWindow.getWindowBar(Direction.DOWN).setEnabled(true);
			floatingViews = new ArrayList<View>();
			createViewMap();
			rootWindow.addListener(createDockingWindowAdapter());
			setDefaultView(Boolean.FALSE);
			frame.setJMenuBar(menuBar);
			frame.getContentPane().setLayout(new BorderLayout());
			if (toolBar != null) {
				frame.getContentPane().add(toolBar, BorderLayout.NORTH);
			}
			frame.getContentPane().add(rootWindow, BorderLayout.CENTER);
			if (statusBar != null) {
				frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
			}
			frame.setVisible(true);
		} catch (Exception e) {
			throw new UIArchiveRuntimeException(e, "building.ui.error");
		} finally {
			SplashWindow.disposeSplash();
		}
	}

	/** @return the UI configuration */
	protected abstract UIConfig getUIConfig();

	/**
	 * @return the menu bar
	 * @throws Exception if it cannot be built
	 */
	public abstract JMenuBar createMenuBar() throws Exception;

	/** @return the status bar */
	public abstract Component createStatusBar();

	/**
	 * @return the tool bar
	 * @throws Exception if it cannot be built
	 */
	public abstract JToolBar createToolBar() throws Exception;

	/**
	 * Creates the views and adds them to {@link #viewMap}.
	 * @throws Exception if a view cannot be built
	 */
	public abstract void createViewMap() throws Exception;

	/**
	 * @return the listener of the docking windows of the root window
	 * @throws Exception if it cannot be built
	 */
	public abstract DockingWindowAdapter createDockingWindowAdapter() throws Exception;

	/**
	 * Lays out the views in the root window.
	 * @param repaint true when the layout is reset at run time
	 */
	public abstract void setDefaultView(Boolean repaint);

	/** {@inheritDoc} */
	public JFrame getAssociatedFrame() {
		return frame;
	}

	/** @return the components every task switches, mutable; null before the tool bar exists */
	public List<GlobalComponent> getGlobalComponents() {
		return globalComponents;
	}

	/** @return the status bar */
	public Component getStatusBar() {
		return statusBar;
	}

	/**
	 * Shows a view: a view not showing is put back where it was last seen, then focused.
	 * @param view the view
	 */
	public void showView(View view) {
		if (!view.isShowing() || view.getRootWindow() == null) {
			DockingUtil.addWindow(view, rootWindow);
		}
		view.restoreFocus();
	}

	/**
	 * Shows the docked or floating view with that title.
	 * @param viewName the view title
	 */
	public void showView(String viewName) {
		for (int i = 0; i < viewMap.getViewCount(); i++) {
			if (viewName.equals(viewMap.getViewAtIndex(i).getTitle())) {
				showView(viewMap.getViewAtIndex(i));
				return;
			}
		}
		for (View v : floatingViews) {
			if (viewName.equals(v.getTitle())) {
				createArchiveFloatingWindow(null, v);
				return;
			}
		}
	}

	/**
	 * Listens to the views of a tab window through {@link #tabWindowListener}.
	 * @param tw the tab window
	 */
	protected void setTabListeners(TabWindow tw) {
		tw.addListener(tabWindowListener);
	}

	/**
	 * Shows a view in a floating window, at its preferred size.
	 * @param w the window used before for this view, or null
	 * @param v the view
	 * @return the window showing the view
	 */
	public FloatingWindow createArchiveFloatingWindow(FloatingWindow w, View v) {
		return createArchiveFloatingWindow(w, v, null, null);
	}

	/**
	 * Shows a view in a floating window. The window already holding the view, or else the given one
	 * if still open, is reused; otherwise a new one is created.
	 * @param w the window used before, or null
	 * @param v the view
	 * @param location top-left corner, or null to centre on the frame
	 * @param size window size, or null for the preferred size of the view
	 * @return the window showing the view
	 */
	protected FloatingWindow createArchiveFloatingWindow(FloatingWindow w, View v, Point location, Dimension size) {
		FloatingWindow current = v.getRootWindow() == rootWindow ? DockingUtil.getFloatingWindowFor(v) : null;
		if (current == null && w != null && w.getRootWindow() == rootWindow && w.getTopLevelAncestor() != null) {
			w.setWindow(v);
			current = w;
		}
		if (current == null) {
			Dimension d = size;
			if (d == null) {
				d = v.getPreferredSize();
				d = new Dimension(Math.max(d.width + 20, 300), Math.max(d.height + 50, 200));
			}
			Point p = location;
			if (p == null) {
				p = frame.getLocation();
				p.translate(Math.max(0, (frame.getWidth() - d.width) / 2), Math.max(0, (frame.getHeight() - d.height) / 2));
			}
			current = rootWindow.createFloatingWindow(p, d, v);
		}
		current.getTopLevelAncestor().setVisible(true);
		v.restoreFocus();
		return current;
	}

	/** Applies the current look to every view again. */
	protected void rePaintViews() {
		List<View> views = new ArrayList<View>(floatingViews);
		for (int i = 0; i < viewMap.getViewCount(); i++) {
			views.add(viewMap.getViewAtIndex(i));
		}
		for (View v : views) {
			if (v instanceof AbstractView) {
				((AbstractView) v).rePaint();
			}
		}
		frame.repaint();
	}

	/** Stops the running tasks and disposes every window, so that the program ends. */
	protected void closeFrame() {
		UITaskHandler.getInstance().stopCurrentTasks();
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}
}
