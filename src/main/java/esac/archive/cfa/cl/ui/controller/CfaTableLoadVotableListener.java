/*
 * Sends a result set to a SAMP client as a VOTable: buildMessage exports a query or a result bean
 * to a temporary XML file and fills a message carrying the file's URL. Each public constructor
 * sets one source and leaves the other null. Both delegate to the private constructor, which
 * stores the main object.
 */
package esac.archive.cfa.cl.ui.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.samp.NotificationSenderListener;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.helper.CfaUtils;

import java.io.File;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.astrogrid.samp.Message;

public class CfaTableLoadVotableListener extends NotificationSenderListener {

	private static final Logger logger = Utils
			.getLogger(CfaTableLoadVotableListener.class);

	protected QueryBean query;
	protected ResultBean resultBean;

	protected Object mainObject;

	private CfaTableLoadVotableListener(String messageType,
			Interop interopAccessor, Object mainObject) {
		super(messageType, interopAccessor);
		this.mainObject = mainObject;
	}

	public CfaTableLoadVotableListener(String messageType,
			Interop interopAccessor, Object mainObject, QueryBean query) {
		this(messageType, interopAccessor, mainObject);
		this.query = query;
	}

	public CfaTableLoadVotableListener(String messageType,
			Interop interopAccessor, Object mainObject,
			ResultBean resultBean) {
		this(messageType, interopAccessor, mainObject);
		this.resultBean = resultBean;
	}

	/**
	 * Throws ClassCastException when the stored main object is not a UICfa.
	 */
	public UICfa getCastedMainObject() {
		return (UICfa) mainObject;
	}

	@Override
	protected Message buildMessage() {
		try {
			// The temporary file is removed when the JVM exits, so the URL stays valid only while
			// the application runs.
			File file = File.createTempFile("csaVOTable", ".xml");
			file.deleteOnExit();
			String destFile = file.getAbsolutePath();
			String destUrl = CfaUtils.getUrlAssociated(destFile);

			// Both query and resultBean are passed, and whichever one the constructor did not set
			// is null.
			CfaUtils.exportResultToFile(this.resultBean, this.query, (UICfa) this.mainObject,
					file, false);

			return fillMessage(destUrl, file);
		} catch (Exception e) {
			logger.error("Exception when preparing/building SAMP message", e);
			JOptionPane.showMessageDialog(this.getCastedMainObject()
					.getAssociatedFrame(),
					"Exception when preparing/building SAMP message",
					"Error preparing SAMP message", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	protected Message fillMessage(String destUrl,
			File file) {
		logger.info("Building SAMP message: " + destUrl + " " + file.getName()
				+ " " + file.getName());

		// The file name serves as both table-id and name, under this listener's own MType.
		Message message = new Message(this.getMType());
		message.addParam("url", destUrl);
		message.addParam("table-id", file.getName());
		message.addParam("name", file.getName());

		return message;
	}

}
