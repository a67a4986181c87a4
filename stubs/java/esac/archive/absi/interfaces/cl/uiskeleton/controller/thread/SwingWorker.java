// Stand-in for the unavailable archive UI framework: replaces its background worker for Swing views.
package esac.archive.absi.interfaces.cl.uiskeleton.controller.thread;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

/**
 * A background task for the views. {@link #start()} registers it with {@link UITaskHandler} under its
 * owner and calls {@link #init()} on the event thread; {@link #work()} then runs on a pool thread,
 * followed on the event thread by {@link #update()} if it succeeded or {@link #showError(Exception)}
 * if it threw, and finally {@link #finish()}. A stopped task skips update and showError, and
 * {@link #workInterrupted()} tells it was stopped.
 */
public abstract class SwingWorker implements UITask {

	private final List<GlobalComponent> globals;
	private final Object owner;
	private final AtomicBoolean interrupted = new AtomicBoolean();
	private final AtomicBoolean ended = new AtomicBoolean();
	private volatile Thread thread;

	/** Creates a task without global components or owner. */
	public SwingWorker() {
		this(null, null);
	}

	/** @param globals components started while the task runs, or null */
	public SwingWorker(List<GlobalComponent> globals) {
		this(globals, null);
	}

	/**
	 * @param globals components started while the task runs, or null
	 * @param owner the object (usually a view) the task is registered for, or null
	 */
	public SwingWorker(List<GlobalComponent> globals, Object owner) {
		this.globals = globals;
		this.owner = owner;
	}

	/**
	 * The work done off the event thread.
	 * @throws Exception any failure, passed to {@link #showError(Exception)}
	 */
	public abstract void work() throws Exception;

	/** Shows the result on the event thread after {@link #work()} succeeded. */
	public abstract void update();

	/**
	 * Shows a failure of {@link #work()} on the event thread.
	 * @param e the failure
	 */
	public abstract void showError(Exception e);

	/** Called on the event thread when the task starts. */
	public void init() {
	}

	/** Called on the event thread when the task ends, in every case. */
	public void finish() {
	}

	/** {@inheritDoc} */
	public List<GlobalComponent> getGlobalComponents() {
		return globals;
	}

	/**
	 * Starts the task: registers it, runs {@link #init()} on the event thread (waiting for it) and
	 * hands the work to the task pool.
	 */
	public void start() {
		UITaskHandler.getInstance().registerTask(this, owner);
		runOnEventThread(new Runnable() {
			public void run() {
				init();
			}
		}, true);
		UITaskHandler.getInstance().execute(new Runnable() {
			public void run() {
				thread = Thread.currentThread();
				Exception failure = null;
				try {
					work();
				} catch (Exception e) {
					failure = e;
				} finally {
					thread = null;
					Thread.interrupted();
				}
				final Exception error = failure;
				runOnEventThread(new Runnable() {
					public void run() {
						if (ended.get()) {
							return;
						}
						try {
							if (workInterrupted()) {
								Utils.getLogger(SwingWorker.class).info("Task stopped before it showed its result");
							} else if (error != null) {
								showError(error);
							} else {
								update();
							}
						} catch (RuntimeException e) {
							showError(e);
						} finally {
							end();
						}
					}
				}, false);
			}
		});
	}

	/**
	 * Stops the task: interrupts its work and ends it at once on the event thread.
	 */
	public void stop() {
		interrupted.set(true);
		Thread t = thread;
		if (t != null) {
			t.interrupt();
		}
		runOnEventThread(new Runnable() {
			public void run() {
				end();
			}
		}, false);
	}

	/** @return true once the task has been stopped */
	protected boolean workInterrupted() {
		return interrupted.get();
	}

	/**
	 * Enables and disables components when the task starts.
	 * @param toEnable components to enable, or null
	 * @param toDisable components to disable, or null
	 */
	protected void defaultInit(Component[] toEnable, Component[] toDisable) {
		setEnabled(toEnable, true);
		setEnabled(toDisable, false);
	}

	/**
	 * Enables and disables components when the task ends.
	 * @param toEnable components to enable, or null
	 * @param toDisable components to disable, or null
	 */
	protected void defaultFinish(Component[] toEnable, Component[] toDisable) {
		defaultInit(toEnable, toDisable);
	}

	private static void setEnabled(Component[] components, boolean enabled) {
		if (components != null) {
			for (Component c : components) {
				if (c != null) {
					c.setEnabled(enabled);
				}
			}
		}
	}

	/** Runs finish and unregisters, once. */
	private void end() {
		if (ended.getAndSet(true)) {
			return;
		}
		try {
			finish();
		} finally {
			UITaskHandler.getInstance().unregisterTask(this);
		}
	}

	private static void runOnEventThread(Runnable r, boolean wait) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else if (wait) {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				Utils.getLogger(SwingWorker.class).error("Task initialisation failed", e);
			}
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
