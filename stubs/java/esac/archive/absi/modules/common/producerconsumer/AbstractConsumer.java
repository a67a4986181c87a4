// Stand-in for the unavailable framework: replaces its producer/consumer consumer.
package esac.archive.absi.modules.common.producerconsumer;

/**
 * Takes elements from a queue and consumes them until the queue ends.
 * @param <T> the element type
 */
public abstract class AbstractConsumer<T> implements Runnable {

	private final IBlockingQueue<T> queue;

	/**
	 * @param queue the queue to consume
	 */
	public AbstractConsumer(IBlockingQueue<T> queue) {
		this.queue = queue;
	}

	/**
	 * Handles one element.
	 * @param element the element taken from the queue
	 */
	public abstract void consume(T element);

	/** Consumes elements until the producers have ended and the queue is drained, or an interrupt. */
	@Override
	public void run() {
		try {
			T element;
			while (!Thread.currentThread().isInterrupted() && (element = queue.take()) != null) {
				consume(element);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
