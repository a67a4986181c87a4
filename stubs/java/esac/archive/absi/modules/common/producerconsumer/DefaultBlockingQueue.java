// Stand-in for the unavailable framework: replaces its producer/consumer bounded blocking queue.
package esac.archive.absi.modules.common.producerconsumer;

import java.util.LinkedList;

/**
 * Bounded FIFO {@link IBlockingQueue}.
 * @param <T> the element type
 */
public class DefaultBlockingQueue<T> implements IBlockingQueue<T> {

	private final LinkedList<T> elements = new LinkedList<T>();
	private final int capacity;
	private boolean ended;

	/**
	 * @param capacity the maximum number of queued elements
	 */
	public DefaultBlockingQueue(int capacity) {
		this.capacity = capacity;
	}

	@Override
	public synchronized void put(T element) throws InterruptedException {
		while (elements.size() >= capacity) {
			wait();
		}
		elements.addLast(element);
		notifyAll();
	}

	@Override
	public synchronized T take() throws InterruptedException {
		while (elements.isEmpty() && !ended) {
			wait();
		}
		if (elements.isEmpty()) {
			return null;
		}
		T element = elements.removeFirst();
		notifyAll();
		return element;
	}

	@Override
	public synchronized void producersEnded() {
		ended = true;
		notifyAll();
	}
}
