// Stand-in for the unavailable archive UI framework: replaces its interface of stoppable UI tasks.
package esac.archive.absi.interfaces.cl.uiskeleton.controller.thread;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;

import java.util.List;

/**
 * A background task known to {@link UITaskHandler}, which can stop it.
 */
public interface UITask {

	/**
	 * @return the components started while the task runs, or null
	 */
	List<GlobalComponent> getGlobalComponents();

	/**
	 * Stops the task.
	 */
	void stop();
}
