// Stand-in for the unavailable archive UI framework: replaces its SAMP hub connector (built on JSAMP).
package esac.archive.absi.modules.cl.samp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.astrogrid.samp.Client;
import org.astrogrid.samp.Message;
import org.astrogrid.samp.Metadata;
import org.astrogrid.samp.Subscriptions;
import org.astrogrid.samp.client.DefaultClientProfile;
import org.astrogrid.samp.client.HubConnection;
import org.astrogrid.samp.client.HubConnector;
import org.astrogrid.samp.client.SampException;

/**
 * Registers the application with a running SAMP hub, keeps track of the other clients and sends them messages.
 * With no hub running the application runs on: this is logged, and the connector keeps looking for a hub.
 */
public class Interop {

	/** How the connection to the hub is kept. */
	public enum GuiServiceMode {
		/** Connect at once and reconnect automatically whenever a hub (re)starts. */
		AUTOMATIC
	}

	private static final Logger logger = Logger.getLogger(Interop.class);
	private static final int AUTOCONNECT_SECONDS = 5;

	private final HubConnector connector;

	/**
	 * @param shortName application name shown to the other clients
	 * @param longName description shown to the other clients
	 * @param mode connection mode
	 * @param iconUrl URL of the application icon, may be null
	 * @param docUrl URL of the application documentation, may be null
	 */
	public Interop(String shortName, String longName, GuiServiceMode mode, String iconUrl, String docUrl) {
		connector = new HubConnector(DefaultClientProfile.getProfile());
		Metadata meta = new Metadata();
		meta.setName(shortName);
		meta.setDescriptionText(longName);
		if (iconUrl != null) {
			meta.setIconUrl(iconUrl);
		}
		if (docUrl != null) {
			meta.setDocumentationUrl(docUrl);
		}
		connector.declareMetadata(meta);
		connector.declareSubscriptions(connector.computeSubscriptions());
		connector.setActive(true);
		if (mode == GuiServiceMode.AUTOMATIC) {
			connector.setAutoconnect(AUTOCONNECT_SECONDS);
		}
		if (connector.isConnected()) {
			logger.info("Registered with the SAMP hub as " + shortName);
		} else {
			logger.warn("No SAMP hub is running: sending to other applications is not available until one starts");
		}
	}

	/**
	 * @param mtype a message type
	 * @return the other registered clients subscribed to it (empty with no hub)
	 */
	public List<Client> getClientsSubscribed(String mtype) {
		List<Client> clients = new ArrayList<Client>();
		HubConnection con = getConnection();
		if (con == null) {
			return clients;
		}
		try {
			Map<?, ?> known = connector.getClientMap();
			for (Object id : con.getSubscribedClients(mtype).keySet()) {
				Client c = (Client) known.get(id);
				clients.add(c != null ? c : new HubClient(con, (String) id));
			}
		} catch (SampException e) {
			logger.error("Cannot list the SAMP clients subscribed to " + mtype, e);
		}
		return clients;
	}

	/** @return whether a SAMP hub is running and this application is registered with it */
	public boolean isConnected() {
		return getConnection() != null;
	}

	/**
	 * Sends a message to one client, or to all subscribed clients when the id is null.
	 * @return whether the hub accepted the message
	 */
	public boolean send(String clientId, Message message) {
		HubConnection con = getConnection();
		if (con == null) {
			logger.warn("No SAMP hub is running: message " + message.getMType() + " not sent");
			return false;
		}
		try {
			if (clientId == null) {
				con.notifyAll(message);
			} else {
				con.notify(clientId, message);
			}
			logger.info("SAMP message " + message.getMType() + " sent to " + (clientId == null ? "all clients" : clientId));
			return true;
		} catch (SampException e) {
			logger.error("Cannot send SAMP message " + message.getMType(), e);
			return false;
		}
	}

	private HubConnection getConnection() {
		try {
			return connector.getConnection();
		} catch (SampException e) {
			logger.warn("No SAMP hub connection: " + e.getMessage());
			return null;
		}
	}

	/** A client known only by its id; metadata and subscriptions are asked from the hub. */
	private static final class HubClient implements Client {
		private final HubConnection con;
		private final String id;

		HubClient(HubConnection con, String id) {
			this.con = con;
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public Metadata getMetadata() {
			try {
				return con.getMetadata(id);
			} catch (SampException e) {
				return new Metadata();
			}
		}

		public Subscriptions getSubscriptions() {
			try {
				return con.getSubscriptions(id);
			} catch (SampException e) {
				return new Subscriptions();
			}
		}
	}
}
