// Stand-in for the unavailable framework: replaces its producer/consumer queue interface.
package esac.archive.absi.modules.common.producerconsumer;

/**
 * A bounded queue between producers and consumers. Once the producers have ended and the queue
 * is drained, {@link #take()} returns null instead of waiting.
 * @param <T> the element type
 */
public interface IBlockingQueue<T> {

	/**
	 * Adds an element, waiting while the queue is full.
	 * @param element the element
	 * @throws InterruptedException if interrupted while waiting
	 */
	void put(T element) throws InterruptedException;

	/**
	 * Removes the oldest element, waiting while the queue is empty and producers go on.
	 * @return the element, or null when the producers have ended and the queue is empty
	 * @throws InterruptedException if interrupted while waiting
	 */
	T take() throws InterruptedException;

	/** Tells the readers that no more elements will come. */
	void producersEnded();
}
