// Stand-in for the unavailable archive UI framework: replaces its docking-tab subject implementation.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowAdapter;
import net.infonode.docking.View;

/**
 * Listens to docking windows (add it to a tab window or the root window) and tells the observers of each view
 * title when that view is shown, hidden, closed or removed.
 */
public class TabWindowListener extends DockingWindowAdapter implements TabObservable {

	private final Map<String, List<TabObserver>> observers = new HashMap<String, List<TabObserver>>();

	/** {@inheritDoc} */
	public void attach(String viewName, TabObserver o) {
		List<TabObserver> list = observers.get(viewName);
		if (list == null) {
			list = new ArrayList<TabObserver>();
			observers.put(viewName, list);
		}
		if (!list.contains(o)) {
			list.add(o);
		}
	}

	/** {@inheritDoc} */
	public void windowAdded(DockingWindow parent, DockingWindow w) {
		notifyViews(w, null);
	}

	/** {@inheritDoc} */
	public void windowRemoved(DockingWindow parent, DockingWindow w) {
		notifyViews(w, Boolean.FALSE);
	}

	/** {@inheritDoc} */
	public void windowShown(DockingWindow w) {
		notifyViews(w, Boolean.TRUE);
	}

	/** {@inheritDoc} */
	public void windowHidden(DockingWindow w) {
		notifyViews(w, Boolean.FALSE);
	}

	/** {@inheritDoc} */
	public void windowClosed(DockingWindow w) {
		notifyViews(w, Boolean.FALSE);
	}

	/** Notifies the observers of every view in the window tree; a null state means "is it showing now". */
	private void notifyViews(DockingWindow w, Boolean shown) {
		if (w == null) {
			return;
		}
		if (w instanceof View) {
			List<TabObserver> list = observers.get(((View) w).getTitle());
			if (list != null) {
				boolean state = shown == null ? w.isShowing() : shown.booleanValue();
				for (TabObserver o : new ArrayList<TabObserver>(list)) {
					o.updateTab(((View) w).getTitle(), state);
				}
			}
		}
		for (int i = 0; i < w.getChildWindowCount(); i++) {
			notifyViews(w.getChildWindow(i), shown);
		}
	}
}
