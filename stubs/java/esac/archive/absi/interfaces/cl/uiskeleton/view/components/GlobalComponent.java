// Stand-in for the unavailable archive UI framework: replaces its interface of components driven by background tasks.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import java.awt.Component;

/**
 * A component whose state follows the background tasks: started when a task starts, stopped when it ends.
 */
public interface GlobalComponent {

	/**
	 * @return the Swing component
	 */
	Component getComponent();

	/**
	 * Called when a task starts.
	 */
	void doStart();

	/**
	 * Called when a task ends.
	 */
	void doStop();

	/**
	 * @return whether the component is in its started state
	 */
	boolean isActive();
}
