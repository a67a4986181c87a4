package esac.archive.cfa.cl.ui.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITask;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskThreadAdapter;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.samp.NotificationSenderListener;
import esac.archive.absi.modules.common.producerconsumer.AbstractConsumerManager;
import esac.archive.absi.modules.common.producerconsumer.DefaultBlockingQueue;
import esac.archive.absi.modules.common.producerconsumer.IBlockingQueue;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.controller.producerconsumer.RetrievePostcardsManager;
import esac.archive.cfa.cl.ui.helper.CfaUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.astrogrid.samp.Client;
import org.astrogrid.samp.Message;

/**
 * Sends postcard URLs over SAMP. Result beans are fed to RetrievePostcardsManager consumers, which
 * put postcard URLs into a bounded URL queue.
 */
public class CfaTableLoadPostcardsListener extends NotificationSenderListener {
	
	private static final Logger logger = Utils.getLogger(CfaTableLoadPostcardsListener.class);
	
	protected Object mainObject;
	
	protected QueryBean query;
	protected ResultBean resultBean;
	private boolean allResults;
	private UITask threadAdapter;
	private Interop interopAccessor;
	private String recipient;
	
	/**
	 * Shared by both public constructors. The accessor is also kept here because the sender thread
	 * looks up subscribed clients through it, and the postcards are sent through it.
	 */
	private CfaTableLoadPostcardsListener(String messageType, Interop accessor, Object mainObject) {
		super(messageType, accessor);
		interopAccessor=accessor;
		this.mainObject = mainObject;
	}
	
	public CfaTableLoadPostcardsListener(String messageType, Interop accessor, 
			Object mainObject, QueryBean query) {
		this(messageType,accessor,mainObject);
		this.query = query;
		this.allResults = true; // Retrieved results will be from query
	}
	
	public CfaTableLoadPostcardsListener(String messageType, Interop accessor, 
			Object mainObject, ResultBean rb) {
		this(messageType,accessor,mainObject);
		this.resultBean = rb;
		this.allResults = false; // Retrieved results will be from selected resultbean
	}
	
	/**
	 * mainObject must be a UICfa; any other type makes every call here throw ClassCastException.
	 */
	public UICfa getCastedMainObject() {
		return (UICfa) this.mainObject;
	}

	@Override
	protected Message buildMessage() {
		// The sender thread set the recipient and holds this listener until the build ends.
		String target = "sendToAll".equals(this.recipient) ? null : this.recipient;
		Thread postcardsSender = null;
		try {
			
			// Register to global UITasks
			// So they can be stopped if needed
			this.threadAdapter = new UITaskThreadAdapter(
					this.getCastedMainObject().getGlobalComponents(), Thread.currentThread());
			// The current thread is registered so the UI can stop this build. The finally block
			// unregisters it on every exit path, including cancel and error.
			CfaUtils.registerUITask(this.threadAdapter, null);
			
			// This producer-consumer is required to retrieve Postcard
			// URLs and push them into a blocking queue (urlQueue)
			IBlockingQueue<URL> urlQueue = new DefaultBlockingQueue<URL>(500);
			// The URLs are read and sent while the consumers put them, so a full queue never
			// stops them.
			postcardsSender = createPostcardsSender(urlQueue, target);
			postcardsSender.start();
			
			IBlockingQueue<ResultBean> rbQueue = null;
			
			AbstractConsumerManager<ResultBean> consumerManager = null;
			
			// Set by the constructor used: true for a query, which streams all its results, and
			// false for a single selected result bean.
			if (this.allResults) {
				// Table contains all Query results
								
				// Producer of this queue will be the SAVE_RESULTS operation
				rbQueue = new DefaultBlockingQueue<ResultBean>(300);
				
				// Manager of RetrievePostcards consumers
				consumerManager = 
						new RetrievePostcardsManager<ResultBean>(rbQueue,10,urlQueue,this.getCastedMainObject());
				
				// Call SAVE_RESULTS consumers through the consumerManager
				CfaUtils.saveResults(this.query,this.getCastedMainObject().getCurrentUser(),
						rbQueue, consumerManager, false);
			}
			else {
				// Table contains selected rows
				
				// There is only a "producer" (row selection)
				rbQueue = new DefaultBlockingQueue<ResultBean>(1);
				
				// Put row selection into the rb queue, and notify producersEnded()
				rbQueue.put(this.resultBean);
				rbQueue.producersEnded(); // Ensures the consumer ends
				
				// Manager of RetrievePostcards consumers
				consumerManager = 
						new RetrievePostcardsManager<ResultBean>(rbQueue,10,urlQueue,this.getCastedMainObject());
				
				// Process the selected results through the consumerManager
				CfaUtils.saveSelectedResults(consumerManager, false);
			}
			postcardsSender.join();
			// Every postcard has been sent in its own message, so none is left to the caller.
			return null;
		}
		catch (InterruptedException e) {
			// Interruption means the registered task was stopped. It is logged at info level and
			// no error dialog is shown.
			logger.info("Postcards send operation canceled.");
		}
		catch (Exception e) {
			logger.error("Exception when preparing/building SAMP message",e);
			JOptionPane.showMessageDialog(this.getCastedMainObject().getAssociatedFrame(), 
					"Exception when preparing/building SAMP message","Error preparing SAMP message",JOptionPane.ERROR_MESSAGE);
		}
		finally {
			// Runs after a normal return, a cancel or an exception, so the task never stays
			// registered and no postcard is sent after a cancel or an error.
			CfaUtils.unregisterUITask(this.threadAdapter, null);
			if (postcardsSender != null) {
				postcardsSender.interrupt();
			}
		}
		return null;
		
	}

	/**
	 * @param urlQueue the postcard URLs, ended when the consumers are done
	 * @param target the recipient client id, or null for every subscribed client
	 * @return a thread sending each postcard URL of the queue in its own message
	 */
	private Thread createPostcardsSender(final IBlockingQueue<URL> urlQueue, final String target) {
		return new Thread("postcards-sender") {
			@Override
			public void run() {
				try {
					for (URL url = urlQueue.take(); url != null; url = urlQueue.take()) {
						Message message = new Message(getMType());
						message.addParam("url", url.toExternalForm());
						message.addParam("name", new File(url.getPath()).getName());
						interopAccessor.send(target, message);
					}
				} catch (InterruptedException e) {
					logger.info("Postcards send operation canceled.");
				}
			}
		};
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The action command holds the recipient client id, or "sendToAll". Each sender thread
		// keeps its own, and sends one at a time.
		final String actionRecipient = e.getActionCommand();
		
		// Send in a separate thread to keep the GUI responsive
		Thread sender = new Thread()
		{
			@Override
			public void run()
			{
				synchronized (CfaTableLoadPostcardsListener.this) {
					recipient = actionRecipient;
					// Only a client currently subscribed to this MType whose id exactly matches the
					// action command is sent to. If none matches, nothing is sent.
					if(recipient.equals("sendToAll"))sendToAll();
					else
					{
						List <Client> clients=interopAccessor.getClientsSubscribed(getMType());
						Iterator <Client>it=clients.iterator();
						while(it.hasNext())
						{
							Client c= it.next();
							if(c.getId().equals(recipient))
							{
								sendTo(c.getId());
								break;
							}
						}
					}
				}
			}
		};
		sender.start();
		
	}
}
