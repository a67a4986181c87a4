// Stand-in for the unavailable archive UI framework: replaces its docking-tab subject.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import net.infonode.docking.DockingWindowListener;

/**
 * A docking-window listener that notifies {@link TabObserver}s about the views (tabs) they observe, by view name.
 * {@link TabWindowListener} is the implementation.
 */
public interface TabObservable extends DockingWindowListener {

	/**
	 * @param viewName title of the observed view
	 * @param o the observer
	 */
	void attach(String viewName, TabObserver o);
}
