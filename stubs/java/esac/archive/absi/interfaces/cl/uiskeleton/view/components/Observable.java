// Stand-in for the unavailable archive UI framework: replaces its observable interface of the view components.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

/**
 * A subject that notifies its attached {@link Observer}s with itself when it changes.
 */
public interface Observable {

	/**
	 * Attaches an observer, notified on every later change.
	 * @param o the observer
	 */
	void attach(Observer o);
}
