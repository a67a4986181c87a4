/*
 * Each consumer this manager creates reads the result bean queue given to the superclass and gets
 * the manager itself, so consumers reach the shared URL queue and the UI object through its
 * getters.
 */
package esac.archive.cfa.cl.ui.controller.producerconsumer;

import esac.archive.absi.modules.common.producerconsumer.AbstractConsumerManager;
import esac.archive.absi.modules.common.producerconsumer.IBlockingQueue;
import esac.archive.cfa.cl.ui.controller.UICfa;

import java.net.URL;

public class RetrievePostcardsManager<T> extends AbstractConsumerManager<T> {
	
	private IBlockingQueue<URL> producingQueue;
	private UICfa mainObject;

	public RetrievePostcardsManager(IBlockingQueue<T> queue, int numConsumers, 
			IBlockingQueue<URL> producingQueue, UICfa mainObject) {
		super(queue, numConsumers);
		this.producingQueue=producingQueue;
		this.mainObject = mainObject;
	}
	
	public IBlockingQueue<URL> getProducingQueue() {
		return this.producingQueue;
	}
	
	@Override
	public void finalizeConsumer() {
		// Marks the URL queue shared with the postcard sender as ended; the sender's take loop
		// stops once it gets null.
		this.producingQueue.producersEnded();
	}

	@Override
	public RetrievePostcardsConsumer<T> createConsumer() {
		return new RetrievePostcardsConsumer<T>(this.getBlockingQueue(),this);
	}
	
	public UICfa getMainObject() {
		return this.mainObject;
	}

}
