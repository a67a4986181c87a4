package esac.archive.cfa.cl.ui.controller.producerconsumer;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.producerconsumer.AbstractConsumer;
import esac.archive.absi.modules.common.producerconsumer.IBlockingQueue;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each element consumed is a ResultBean, which is why consume casts it.
 */
public class RetrievePostcardsConsumer<T> extends AbstractConsumer<T> {

	private static final Logger logger = Utils.getLogger(RetrievePostcardsConsumer.class);
	
	protected RetrievePostcardsManager<T> manager;
	
	public RetrievePostcardsConsumer(IBlockingQueue<T> consumingQueue, 
			RetrievePostcardsManager<T> manager) {
		super(consumingQueue);
		this.manager=manager;
	}

	@Override
	public void consume(T element) {
		
		logger.debug("[RetrievePostcardsConsumer] Consuming ResultBean...");
					
		for (ResultBeanItem rbi : ((ResultBean)element).<ResultBeanItem>getResultBeanItems()) {
			
			// Retrieve all postcards for current source
			List<String> postcards = this.getPostcards(rbi);
			
			if (postcards != null && !postcards.isEmpty()) {
				
				// Insert a Postcard URL into producingThread queue, as long as
				// it's not a PSF postcard
				for (String postcard : postcards) {
					// PSF postcards are skipped; the match on "_psf." ignores case.
					if (postcard.toLowerCase().contains("_psf.")) continue;
					logger.debug("[RetrievePostcardsConsumer] Inserting a new Postcard: "+postcard );
					try {
						// put blocks while the producing queue is full (the listener creates it
						// with capacity 500). A bad URL drops only that postcard and the loop goes
						// on; an interrupt stops this consumer.
						this.manager.getProducingQueue().put(new URL(postcard));
					} catch (InterruptedException e) {
						logger.error("[RetrievePpostcardsConsumer] Thread interrupted while waiting for putting Postcard: "+postcard,e);
						Thread.currentThread().interrupt();
						return;
					} catch (MalformedURLException e) {
						logger.error("[RetrievePpostcardsConsumer] Invalid URL: "+postcard,e);
					}
				}
				
			}
			
		}
		
		logger.debug("[RetrievePpostcardsConsumer] ResultBean consumed.");
		
	}
	
	/**
	 * Returns a List with postcard URLs for the current result bean item
	 * @param rbi the result bean item of the source
	 * @return the postcard URLs, or an empty list if retrieval fails
	 */
	protected List<String> getPostcards(ResultBeanItem rbi) {
		
		Long sourceOid = CfaUtils.getRbItemId(rbi);
		// Without a logged-in user, postcards are requested as the anonymous user.
		UserTO user=manager.getMainObject().getCurrentUser()==null?CfaUtils.getAnonymousUser():manager.getMainObject().getCurrentUser();
		
		try {
			return ActionHandler.doRetrieveSourcePostcards(sourceOid,user);
		} catch (Exception e) {
			logger.error("[RetrievePostcardsConsumer.getPostcards]Exception ",e);
			// A failed retrieval yields an empty list, so one bad source does not stop the rest of
			// the bean.
			return new ArrayList<String>();
		}
	}

}
