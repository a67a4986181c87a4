/*
 * Asks a SAMP client to load a CDF data file for the first selected dataset. An action event names
 * either a recipient client id or "sendToAll", and actionPerformed starts a background thread that
 * sends to the matching subscribed client or to all of them. buildMessage builds the message in
 * four steps: it estimates the download size over the table view's date range, asks the user to
 * confirm it, requests the data from the archive for the selected items, and wraps the returned
 * URL in a "table.load.cdf" message. Two SwingWorker factories carry the same size-then-retrieve
 * sequence as tasks for a thread pool.
 */
package esac.archive.cfa.cl.ui.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.samp.NotificationSenderListener;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableSummaryExperimentsResultsView;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.astrogrid.samp.Client;
import org.astrogrid.samp.Message;

public class CfaSendSampCdfListener extends NotificationSenderListener {

	private static final Logger logger = Utils
			.getLogger(CfaSendSampCdfListener.class);

	/**
	 * Main UI object. It supplies the current user, which may be null and is then replaced by the
	 * anonymous user, and the frame that owns the dialogs.
	 */
	private UICfa csaMainObject;
	/**
	 * Selected result items. Only the first item's dataset drives the size estimate, while the
	 * whole list goes into the retrieval request.
	 */
	private List<ResultBeanItem> itemsToSend;
	/**
	 * Source of the date range and of the retrieval elements built from the items.
	 */
	private TableSummaryExperimentsResultsView tableView;
	private Interop interopAccessor;

	public CfaSendSampCdfListener(String messageType, Interop interopAccessor,
			UICfa mainObject, List<ResultBeanItem> selectedItems,
			TableSummaryExperimentsResultsView tableSumResultsView) {
		super(messageType, interopAccessor);
		this.interopAccessor = interopAccessor;
		this.csaMainObject = mainObject;
		this.itemsToSend = selectedItems;
		this.tableView = tableSumResultsView;
	}

	private UICfa getCfaMainObject() {
		return csaMainObject;
	}

	/**
	 * Returns the CDF load message, or null when the size query fails, the user declines, the
	 * server answers with status 502 or any other exception occurs. Each of these null cases first
	 * shows a dialog.
	 */
	protected Message buildMessage() {
		Date startDate = tableView.getStartDate();
		Date endDate = tableView.getEndDate();

		try {

			// A missing start or end date in the table view is replaced by a fixed default bound,
			// so the size query always gets a full range.
			if (startDate == null) {
				startDate = CfaDateUtils.parseDate(
						"2001-01-01 00:00:00",
						"yyyy-MM-dd HH:mm:ss");
			}
			if (endDate == null) {
				endDate = CfaDateUtils.parseDate("2014-12-31 23:59:59",
						"yyyy-MM-dd HH:mm:ss");
			}

			// An empty item list makes get(0) throw, and the outer catch turns that into the
			// generic error dialog.
			DatasetTO datasetToSend = CfaUtils.getDatasetTO(this.itemsToSend
					.get(0));

			List<Integer> datasetOidsList = new ArrayList<Integer>();
			datasetOidsList.add(datasetToSend.getDatasetOid());

			Double calculatedSize = getDownloadSize(datasetOidsList, startDate,
					endDate);

			// Null means the size query failed or the user did not confirm, so no retrieval is
			// started.
			if (calculatedSize == null)
				return null;

			String urlData = null;

			try {
				// Without a current user, the retrieval bean and the call are made for the
				// anonymous user.
				urlData = ActionHandler
						.doRetrieveData(
								getPopulatedRetrievalBean(this.itemsToSend),
								getCfaMainObject().getCurrentUser() == null ? CfaUtils
										.getAnonymousUser()
										: getCfaMainObject().getCurrentUser());

				// An empty URL is turned into an exception so it goes through the same handling as
				// a failed retrieval below.
				if (Utils.isEmpty(urlData)) {
					logger.error("[Send CDF file] UrlData empty");
					throw new UIArchiveException(null, "empty.result");
				}

			} catch (Exception e) {
				// Only a 502 status in the message is treated as a timeout: the user is told and
				// the method returns null. Every other exception, including the empty-result one
				// above, goes on to the outer catch.
				if (e.getMessage() != null
						&& e.getMessage().contains("status code = 502")) {

					ViewUtils
							.showErrorMessage(
									"Your request is taking too long, and will be cancelled.",
									"Send File", getCfaMainObject()
											.getAssociatedFrame());

					urlData = null;
				} else {
					throw e;
				}
			}

			if (urlData == null) // nothing retrieved
				return null;

			URL cdfUrl = new URL(urlData);

			// The MType is fixed here rather than taken from getMType(), and the archive URL is
			// sent in its external string form.
			Message cdfMsg = new Message("table.load.cdf");
			cdfMsg.addParam("url", cdfUrl.toExternalForm());
			cdfMsg.addParam("format", "cdf");

			return cdfMsg;

		} catch (Exception e) {
			logger.error("Exception when preparing/building SAMP message", e);
			JOptionPane.showMessageDialog(this.getCfaMainObject()
					.getAssociatedFrame(),
					"Exception when preparing/building SAMP message",
					"Error preparing SAMP message", JOptionPane.ERROR_MESSAGE);
			return null;
		}

	}

	/**
	 * The action command is either a client id or "sendToAll". The work runs on a new thread so
	 * the event thread is not blocked.
	 */
	public void actionPerformed(ActionEvent e) {
		// Each sender thread keeps the recipient of its own action.
		final String recipient = e.getActionCommand();

		/*
		 * Keep the main view unblocked and create a separate thread to send
		 * the message
		 */
		Thread sender = new Thread() {
			public void run() {

				// The message goes only to the subscribed client whose id equals the command; if
				// no subscriber matches, nothing is sent.
				if (!recipient.equals("sendToAll")) {

					List<?> clients = CfaSendSampCdfListener.this.interopAccessor
							.getClientsSubscribed(getMType());
					for (Iterator<?> it = clients.iterator(); it.hasNext();) {
						Client client = (Client) it.next();
						if (client.getId()
								.equals(recipient)) {
							CfaSendSampCdfListener.this.sendTo(client.getId());
							break;
						}
					}
				} else {
					sendToAll();
				}

			}
		};
		sender.start();

	}

	/**
	 * Builds a task that queries the estimated size in work() and shows it for confirmation in
	 * update(). On the option at index 1 it queues the send-file task in the thread pool.
	 */
	private SwingWorker createSwingWorkerAssociatedToGetDownloadSize(
			final List<Integer> oidsList, final Date startDate,
			final Date endDate) {

		ResultsView resultViewContainer = (ResultsView) tableView
				.getResultsViewContainer();
		return new SwingWorker(
				resultViewContainer.getResultViewGlobalComponents(),
				resultViewContainer) {

			// Formatted size, written by work() and read by update().
			private String totalSizeStr = null;

			@Override
			public void work() throws Exception {
				Double totalSize = null;

				// A failed size query is logged and work() returns normally, leaving totalSizeStr
				// null.
				try {
					/* Call to the method to get calculated file size */
					totalSize = ActionHandler.doExecuteQueryToGetAverageFileSize(oidsList, startDate, endDate, getCfaMainObject().getCurrentUser());
				} catch (Exception e) {
					CfaUtils.getLogger().info("Error getting the size");
					return;
				}

				// A zero estimate is reported as an empty result instead of being offered for
				// confirmation.
				if (totalSize == 0) {
					throw new UIArchiveException("empty.result");
				}
				this.totalSizeStr = CfaUtils.formatFileSize(totalSize);

			}

			@Override
			public void update() {
				String msg = MessageFormat
						.format("Aproximate size of requested data:  {0}. \n"
								+ "Please confirm you want to retrieve this amount of data.\n",
								this.totalSizeStr);

				int res = JOptionPane
						.showOptionDialog(getCfaMainObject()
								.getAssociatedFrame(), msg, "Calculation of size",
								JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.WARNING_MESSAGE,
								CfaUtils.readImageIcon("size_to_download.png"),
								Constants.CONFIRM_DIALOG_OPTIONS,
								Constants.CONFIRM_DIALOG_OPTIONS[0]);

				if (res != 1) {
					return;
				}

				CfaUtils.assignTaskToThreadPool(
						createSwingWorkerAssociatedToSendFile(tableView
								.getPopulatedRetrievalBean(itemsToSend)),
						getCfaMainObject().getAssociatedFrame(), "Send File");

			}

			@Override
			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Calculation of Size",
						getCfaMainObject().getAssociatedFrame());
			}

		};
	}

	/**
	 * Builds a task that retrieves the data URL in work() and hands it to
	 * CfaUtils.sendFileToTopcat in update().
	 */
	private SwingWorker createSwingWorkerAssociatedToSendFile(
			final RetrievalBean retrievalBean) {

		ResultsView resultViewContainer = (ResultsView) tableView
				.getResultsViewContainer();
		return new SwingWorker(
				resultViewContainer.getResultViewGlobalComponents(),
				resultViewContainer) {

			private String urlData = null;

			public void work() throws Exception {

				try {
					urlData = ActionHandler
							.doRetrieveData(
									retrievalBean,
									getCfaMainObject().getCurrentUser() == null ? CfaUtils
											.getAnonymousUser()
											: getCfaMainObject()
													.getCurrentUser());
					// Once the work is interrupted, the empty-URL check and the 502 handling below
					// are skipped and the exception is passed on, so a cancelled task raises no
					// timeout dialog.
					if (!workInterrupted() && Utils.isEmpty(this.urlData)) {
						logger.error("[Send CDF file] UrlData empty");
						throw new UIArchiveException(null, "empty.result");
					}
				} catch (Exception e) {
					if (workInterrupted()) {
						throw e;
					}
					if (e.getMessage() != null
							&& e.getMessage().contains("status code = 502")) {

						ViewUtils
								.showErrorMessage(
										"Your request is taking too long, and will be cancelled.",
										"Send File", getCfaMainObject()
												.getAssociatedFrame());

						this.urlData = null;
					} else {
						throw e;
					}
				}
			}

			public void update() {
				// A null URL, set after a 502 timeout, means there is nothing to send.
				if (this.urlData != null) {
					try {
						URL data = new URL(this.urlData);
						CfaUtils.sendFileToTopcat(data);
					} catch (MalformedURLException e) {
						// Checked failures are wrapped as runtime exceptions with message keys,
						// since update() declares none.
						throw new UIArchiveRuntimeException(e, "invalid.url");
					} catch (UnavailableThreadsException e) {
						throw new UIArchiveRuntimeException(e,
								"no.available.threads");
					}
				}
			}

			public void showError(Exception e) {

				logger.error("Send File Exception: " + e.getMessage());
				if (logger.isDebugEnabled())
					logger.debug("[CfaSendSampCdfListener] Exception", e);

				CfaViewUtils.showError(e, "Send File", getCfaMainObject()
						.getAssociatedFrame());

			};
		};
	}

	/**
	 * Queries the estimated size for the dataset oids and date range, then shows it formatted in a
	 * confirmation dialog. It returns the size only when the option at index 1 is chosen. A query
	 * failure shows an error dialog and returns null, and any other choice, including closing the
	 * dialog, also returns null.
	 */
	private Double getDownloadSize(List<Integer> oidsList, Date startDate,
			Date endDate) {
		
		Double totalSize = null;

		try {
			totalSize = ActionHandler.doExecuteQueryToGetAverageFileSize(
					oidsList, startDate, endDate, this.getCfaMainObject()
							.getCurrentUser());
			
		} catch (Exception e) {
			CfaUtils.getLogger().warn("Error getting the size. " + e.getMessage());
			CfaViewUtils.showError(e, "Calculation of Size",
					this.getCfaMainObject().getAssociatedFrame());
			return null;
		}

		String totalSizeStr = CfaUtils.formatFileSize(totalSize);

		String msg = MessageFormat.format("Aproximate size of requested data:  {0}. \n"
				+ "Please confirm you want to retrieve this amount of data.\n",
				totalSizeStr);

		int res = JOptionPane.showOptionDialog(this.getCfaMainObject()
				.getAssociatedFrame(), msg, "Calculation of size",
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
				CfaUtils.readImageIcon("size_to_download.png"),
				Constants.CONFIRM_DIALOG_OPTIONS,
				Constants.CONFIRM_DIALOG_OPTIONS[0]);
		
		if (res != 1) {
			return null;
		}
		
		return totalSize;

	}
	
	/**
	 * Builds the retrieval request for the given items under the current user's name, or under the
	 * anonymous user's name when nobody is logged in.
	 */
	public RetrievalBean getPopulatedRetrievalBean(
			List<ResultBeanItem> list) {
		
		// Copying the elements into a HashSet drops duplicates by RetrievalElement equality. The
		// cast expects createRetrievalElementsList to return an ArrayList.
		HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();

		retrievalElementSet
				.addAll((ArrayList<RetrievalElement>) tableView
						.createRetrievalElementsList(list, false));

		UserTO user = this.getCfaMainObject().getCurrentUser() == null ? CfaUtils
				.getAnonymousUser() : this.getCfaMainObject().getCurrentUser();
		return new RetrievalBean(
				user.getUserName(), "LOOSE", retrievalElementSet);
	}

}
