// Stand-in for the unavailable archive UI framework: replaces its registry of running UI tasks.
package esac.archive.absi.interfaces.cl.uiskeleton.controller.thread;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.swing.SwingUtilities;

/**
 * Singleton registry of the running tasks, each with its owner (usually a view), and the thread pool
 * of the {@link SwingWorker}s. A global component is started when the first registered task using it
 * begins and stopped when the last one ends.
 */
public final class UITaskHandler {

	private static final UITaskHandler INSTANCE = new UITaskHandler();

	private final Map<UITask, Object> tasks = new LinkedHashMap<UITask, Object>();
	private final Map<GlobalComponent, Integer> started = new IdentityHashMap<GlobalComponent, Integer>();
	private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
		private int count;

		public synchronized Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ui-task-" + (++count));
			t.setDaemon(true);
			return t;
		}
	});

	private UITaskHandler() {
	}

	/** @return the single instance */
	public static UITaskHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a running task and starts its global components.
	 * @param task the task
	 * @param owner the object the task works for, or null
	 */
	public void registerTask(UITask task, Object owner) {
		synchronized (this) {
			tasks.put(task, owner);
		}
		switchGlobals(task, true);
	}

	/**
	 * Forgets an ended task and stops the global components no other task uses.
	 * @param task the task
	 */
	public void unregisterTask(UITask task) {
		synchronized (this) {
			if (!tasks.containsKey(task)) {
				return;
			}
			tasks.remove(task);
		}
		switchGlobals(task, false);
	}

	/** @return the running tasks */
	public synchronized Collection<UITask> getAllTasks() {
		return new ArrayList<UITask>(tasks.keySet());
	}

	/**
	 * @param owner the owner
	 * @return the running tasks registered for that owner
	 */
	public synchronized Collection<UITask> getTasks(Object owner) {
		List<UITask> list = new ArrayList<UITask>();
		for (Map.Entry<UITask, Object> e : tasks.entrySet()) {
			if (e.getValue() == owner) {
				list.add(e.getKey());
			}
		}
		return list;
	}

	/** Stops every running task. */
	public void stopCurrentTasks() {
		stop(getAllTasks());
	}

	/**
	 * Stops the running tasks of one owner.
	 * @param owner the owner
	 */
	public void stopCurrentTasks(Object owner) {
		stop(getTasks(owner));
	}

	/** Runs work on the task pool. */
	void execute(Runnable r) {
		pool.execute(r);
	}

	private void stop(Collection<UITask> list) {
		for (UITask t : list) {
			Utils.getLogger(UITaskHandler.class).info("Stopping task " + t);
			t.stop();
		}
	}

	/** Counts the users of each global component and switches it on the event thread when needed. */
	private void switchGlobals(UITask task, final boolean start) {
		if (task.getGlobalComponents() == null) {
			return;
		}
		final List<GlobalComponent> toSwitch = new ArrayList<GlobalComponent>();
		synchronized (this) {
			for (GlobalComponent g : task.getGlobalComponents()) {
				Integer n = started.get(g);
				int count = (n == null ? 0 : n.intValue()) + (start ? 1 : -1);
				if (count <= 0) {
					started.remove(g);
				} else {
					started.put(g, Integer.valueOf(count));
				}
				if (start ? count == 1 : count <= 0) {
					toSwitch.add(g);
				}
			}
		}
		Runnable r = new Runnable() {
			public void run() {
				for (GlobalComponent g : toSwitch) {
					if (start) {
						g.doStart();
					} else {
						g.doStop();
					}
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}
}
