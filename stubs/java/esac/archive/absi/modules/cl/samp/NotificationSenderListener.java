// Stand-in for the unavailable archive UI framework: replaces its SAMP message sender (built on JSAMP).
package esac.archive.absi.modules.cl.samp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.astrogrid.samp.Message;

/**
 * Sends the message built by {@link #buildMessage()} over SAMP. The action command of the triggering event is the
 * recipient client id, or "sendToAll".
 */
public abstract class NotificationSenderListener implements ActionListener {

	private final String messageType;
	private final Interop interop;

	/**
	 * @param messageType SAMP message type (MType) sent
	 * @param interop the hub connector
	 */
	public NotificationSenderListener(String messageType, Interop interop) {
		this.messageType = messageType;
		this.interop = interop;
	}

	/**
	 * Builds the message to send; called off the event thread.
	 * @return the message, or null when nothing is to be sent
	 */
	protected abstract Message buildMessage();

	/**
	 * @return the SAMP message type
	 */
	public String getMType() {
		return messageType;
	}

	/**
	 * Builds the message and sends it to one client.
	 * @param clientId recipient id
	 */
	public void sendTo(String clientId) {
		Message m = buildMessage();
		if (m != null) {
			interop.send(clientId, m);
		}
	}

	/**
	 * Builds the message and sends it to every client subscribed to its type.
	 */
	public void sendToAll() {
		Message m = buildMessage();
		if (m != null) {
			interop.send(null, m);
		}
	}

	/**
	 * Sends on a background thread, to the client whose id is the action command, or to all on "sendToAll".
	 * @param e the triggering event
	 */
	public void actionPerformed(ActionEvent e) {
		final String recipient = e.getActionCommand();
		new Thread("SAMP sender") {
			@Override
			public void run() {
				if ("sendToAll".equals(recipient)) {
					sendToAll();
				} else {
					sendTo(recipient);
				}
			}
		}.start();
	}
}
