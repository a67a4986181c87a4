// Stand-in for the unavailable archive UI framework: replaces its observer of docking tabs.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

/**
 * Told by a {@link TabObservable} when an observed view (tab) is shown or hidden.
 */
public interface TabObserver {

	/**
	 * @param viewName title of the view
	 * @param shown true when the view is now showing, false when it is hidden, closed or removed
	 */
	void updateTab(String viewName, boolean shown);
}
