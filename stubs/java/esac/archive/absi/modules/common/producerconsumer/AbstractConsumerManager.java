// Stand-in for the unavailable framework: replaces its producer/consumer consumer manager.
package esac.archive.absi.modules.common.producerconsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several consumers of one queue in their own threads; when all have ended it calls
 * {@link #finalizeConsumer()} once.
 * @param <T> the element type
 */
public abstract class AbstractConsumerManager<T> {

	private final IBlockingQueue<T> queue;
	private final int numConsumers;
	private Thread supervisor;

	/**
	 * @param queue the queue the consumers share
	 * @param numConsumers the number of consumer threads
	 */
	public AbstractConsumerManager(IBlockingQueue<T> queue, int numConsumers) {
		this.queue = queue;
		this.numConsumers = numConsumers;
	}

	/** @return the shared queue */
	protected IBlockingQueue<T> getBlockingQueue() {
		return queue;
	}

	/** @return a new consumer of the shared queue */
	public abstract AbstractConsumer<T> createConsumer();

	/** Called once, after every consumer has ended. */
	public abstract void finalizeConsumer();

	/** Starts the consumer threads and returns at once. */
	public synchronized void start() {
		final List<Thread> threads = new ArrayList<Thread>();
		for (int i = 0; i < numConsumers; i++) {
			Thread t = new Thread(createConsumer(), getClass().getSimpleName() + "-consumer-" + i);
			threads.add(t);
			t.start();
		}
		supervisor = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					for (Thread t : threads) {
						t.join();
					}
				} catch (InterruptedException e) {
					for (Thread t : threads) {
						t.interrupt();
					}
				} finally {
					finalizeConsumer();
				}
			}
		}, getClass().getSimpleName() + "-supervisor");
		supervisor.start();
	}

	/**
	 * Waits until the consumers have ended and {@link #finalizeConsumer()} has run.
	 * @throws InterruptedException if interrupted while waiting
	 */
	public void join() throws InterruptedException {
		Thread t;
		synchronized (this) {
			t = supervisor;
		}
		if (t != null) {
			t.join();
		}
	}
}
