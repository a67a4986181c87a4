// Stand-in for the unavailable archive UI framework: replaces its task wrapper around a plain thread.
package esac.archive.absi.interfaces.cl.uiskeleton.controller.thread;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;

import java.util.List;

/**
 * Makes a running thread a {@link UITask}: stopping the task interrupts the thread.
 */
public class UITaskThreadAdapter implements UITask {

	private final List<GlobalComponent> globals;
	private final Thread thread;

	/**
	 * @param globals components started while the task is registered, or null
	 * @param thread the thread doing the work
	 */
	public UITaskThreadAdapter(List<GlobalComponent> globals, Thread thread) {
		this.globals = globals;
		this.thread = thread;
	}

	/** {@inheritDoc} */
	public List<GlobalComponent> getGlobalComponents() {
		return globals;
	}

	/** Interrupts the thread. */
	public void stop() {
		thread.interrupt();
	}
}
