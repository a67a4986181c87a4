// Stand-in for the unavailable archive UI framework: replaces its observer interface of the view components.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

/**
 * Receives the notifications of an {@link Observable} subject.
 */
public interface Observer {

	/**
	 * Called by the subject after it changed.
	 * @param subject the subject that changed
	 */
	void update(Observable subject);
}
