// Stand-in for the unavailable archive UI framework: replaces its base of every docking view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

/**
 * A docking view of the application. Its title is its name; its component is built by
 * {@link #initViewComponent()} when the view is constructed. Observers attached to it are told when
 * it changes.
 */
public abstract class AbstractView extends View implements Observable {

	private static final long serialVersionUID = 1L;
	private final transient IUIArchive mainObject;
	private final transient List<Observer> observers = new ArrayList<Observer>();

	/**
	 * Creates the view and builds its component.
	 * @param mainObject the main object
	 * @param title the view name
	 */
	public AbstractView(IUIArchive mainObject, String title) {
		this(mainObject, title, true);
	}

	/**
	 * @param mainObject the main object
	 * @param title the view name
	 * @param build false when the subclass stores its own state first and then calls {@link #buildView()}
	 */
	protected AbstractView(IUIArchive mainObject, String title, boolean build) {
		super(title, null, null);
		this.mainObject = mainObject;
		if (build) {
			buildView();
		}
	}

	/** Builds the component through {@link #initViewComponent()} and installs it. */
	protected final void buildView() {
		setComponent(initViewComponent());
	}

	/** @return the component of the view */
	public abstract Component initViewComponent();

	/** @return the main object */
	public IUIArchive getMainObject() {
		return mainObject;
	}

	/** @return the main frame, parent of the dialogs of the view */
	public JFrame getParentFrame() {
		return mainObject == null ? null : mainObject.getAssociatedFrame();
	}

	/** Applies the current look (colours) to the component again and repaints. */
	public void rePaint() {
		if (getComponent() != null) {
			SwingUtilities.updateComponentTreeUI(getComponent());
		}
		repaint();
	}

	/**
	 * Shows the items returned by a query; the base view only repaints.
	 * @param items the items
	 * @return 0 on success, -1 otherwise
	 */
	public int doPanelPostQuery(List<IResultBeanItem> items) {
		rePaint();
		return 0;
	}

	/** {@inheritDoc} */
	public void attach(Observer o) {
		if (!observers.contains(o)) {
			observers.add(o);
		}
	}

	/** Tells every attached observer that this view changed. */
	protected void notifyObservers() {
		for (Observer o : new ArrayList<Observer>(observers)) {
			o.update(this);
		}
	}
}
