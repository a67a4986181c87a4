package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultsView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * The Class MockResultsView.
 */
public class MockResultsView extends AbstractResultsView {

	/** Serial version UID. */
	private static final long serialVersionUID = -5942452234733588589L;

	/** Object to display logging information . */
	private static final Logger logger = Utils.getLogger(MockResultsView.class);

	/** The children panels. */
	private List<MockJPanelResultsView> childrenPanels;

	/** The panel container. */
	private Component panelContainer;

	/** The order by items. */
	private List<OrderBy> orderByList;

	/**
	 * Instantiates a new query view.
	 * 
	 * @param mainObject
	 *            the object containing the panel
	 * @param viewSignature
	 *            the view signature
	 * @param orderByList
	 *            the order by items
	 */
	public MockResultsView(final UICfa mainObject, final ResultViewSignature viewSignature,
			final List<OrderBy> orderByList) {
		// Assigned before addContainer because createPanelContainer passes orderByList to every
		// child panel and would otherwise hand them null.
		super(mainObject, viewSignature);
		this.orderByList = orderByList;
		addContainer();
	}

	/**
	 * Creates the panel container that will be added to the scroll pane for
	 * this view. This method is invoked from the
	 * {@link AbstractEntityView#addContainer()}
	 * 
	 * @return the component
	 * @see AbstractEntityView#addContainer()
	 */
	@Override
	public Component createPanelContainer() {
		panelContainer = null;

		// Both fields are rebuilt on every call, so any earlier children are dropped.
		childrenPanels = new ArrayList<MockJPanelResultsView>();

		// The checks run in this order, so a signature matching several cases takes the first.
		// Only the datasets branch builds a JTabbedPane; the others use a plain JPanel.
		if (displayDatasets()) {

			// Datasets are shown in two tabs: science and ancillary
			panelContainer = new JTabbedPane();

			// Science is added first, so tab index and child index agree (science 0, ancillary 1).
			// doPostQuery removes tabs by that shared index.
			MockJPanelResultsView sciencePanel = new MockJPanelResultsView(getCastedMainObject(), getViewSignature(),
					orderByList, this, "science");
			((JTabbedPane) panelContainer).addTab("SCIENCE", sciencePanel);
			childrenPanels.add(sciencePanel);

			MockJPanelResultsView ancillaryPanel = new MockJPanelResultsView(getCastedMainObject(), getViewSignature(),
					orderByList, this, "ancillary");
			((JTabbedPane) panelContainer).addTab("ANCILLARY", ancillaryPanel);
			childrenPanels.add(ancillaryPanel);

			// Set the Selected Component
			((JTabbedPane) panelContainer).setSelectedComponent(sciencePanel);

		} else if (displayParameters()) {
			logger.info("DISPLAY PARAMETERS");
			panelContainer = new JPanel();
			// The parameters view uses the MockJPanelParametersView subclass but is kept in
			// childrenPanels as a MockJPanelResultsView.
			MockJPanelResultsView gralPanel = new MockJPanelParametersView(getCastedMainObject(), getViewSignature(),
					orderByList, this);
			((JPanel) panelContainer).add(gralPanel);
			childrenPanels.add(gralPanel);

		} else if (displayOtherCfaEntities()) {

			// If the name is of other CFA entity like Experiment or Instruments

			panelContainer = new JPanel();
			MockJPanelResultsView gralPanel = new MockJPanelResultsView(getCastedMainObject(), getViewSignature(),
					orderByList, this);

			((JPanel) panelContainer).add(gralPanel);
			childrenPanels.add(gralPanel);

		} else {
			// If there is no general name item, nor a CFA entity
			panelContainer = new JPanel();
		}

		// Never null: the last branch returns an empty JPanel with no children.
		return panelContainer;
	}

	/**
	 * Check if the panel must display the listed datasets from datasets or from
	 * ex and ins entities.
	 * 
	 * @return true, if successful
	 */
	private boolean displayDatasets() {
		String nameItem = getViewSignature().getGeneralNameItem();

		if (nameItem != null && nameItem.equals("Datasets")) {
			return true;
		}

		if (getViewSignature().isExperimentDatasets() || getViewSignature().isInstrumentDatasets()) {
			return true;
		}

		return false;
	}

	/**
	 * Checks whether this is the view associated to the parameters' list.
	 * 
	 * @return true if the list displayed is the list of the parameters
	 */
	private boolean displayParameters() {

		String nameItem = getViewSignature().getGeneralNameItem();

		if (nameItem != null && nameItem.equals("Parameters")) {
			return true;
		}

		if (getViewSignature().isParameter()) {
			return true;
		}

		return false;
	}

	/**
	 * Verify if the child entity of this view is a CFA entity like
	 * Experiments/Instruments.
	 * 
	 * @return true, if successful
	 */
	private boolean displayOtherCfaEntities() {

		String nameItem = getViewSignature().getGeneralNameItem();

		// When a general name item is set, only the name decides. The dataset experiments and
		// instruments flags are checked only when it is null.
		if (nameItem != null) {
			if (nameItem.equals("Experiments") || nameItem.equals("Instruments")) {
				return true;
			}
		} else if (getViewSignature().isDatasetExperiments() || getViewSignature().isDatasetInstruments()) {
			return true;
		}

		return false;
	}

	/**
	 * Method to refresh the executed queries.
	 */
	@Override
	public void rePaint() {
		doPostQuery();
	}

	/**
	 * This is the post query that will add the tabs and invoke the post query
	 * on each query panel.
	 */
	public void doPostQuery() {

		boolean flagIsTab = false;
		// A view already registered under this name item is being refreshed. It is not added to
		// the main tab again and is not closed on error.
		if (getCastedMainObject().getMockResultView(getViewSignature().getNameItem()) != null) {
			flagIsTab = true;
		}

		try {

			if (!flagIsTab) {
				// adds this view to the main window
				getCastedMainObject().mainTab.addTab(this);
			}

			if (childrenPanels != null) {
				int i = 0;
				// The index advances only when a panel is kept; after a removal the next panel has
				// moved down to index i.
				while (i < childrenPanels.size()) {
					int status = childrenPanels.get(i).doPanelPostQuery();

					// A negative status means the panel has no results
					if (status < 0) {

						// Only the tabbed datasets view can hold more than one child, which keeps
						// the JTabbedPane cast below valid. The last child is never removed; its
						// empty result aborts the build instead.
						if (childrenPanels.size() > 1) {
							if (logger.isDebugEnabled()) {
								logger.debug("Removing the tab at index: " + i);
							}

							childrenPanels.remove(i);

							((JTabbedPane) panelContainer).remove(i);
							// the next panel now sits at the same index
							continue;
						} else {
							// If both tabs are empty, science is removed first and ancillary then
							// raises empty.result.
							throw new BuildingException("empty.result");
						}
					}
					i++;

				} // -- end while
			} // -- end if

			restoreFocus();

			// This updates the state of the close all results view button of the
			// interface
			getCastedMainObject().updateCloseAllResultViewsButton(null);

		} catch (BuildingException e) {
			// There is a problem in the post query
			// i) Close this view and its tab
			// ii) Set the default view
			logger.error("Error building the resultsView " + CfaUtils.getErrorMessage(e));
			if (logger.isDebugEnabled()) {
				logger.debug("Error building the resultsView: ", e);
			}

			// Only a view added by this call is closed, so a refreshed view stays open after the
			// error.
			if (!flagIsTab) {
				getCastedMainObject().showDefaultView();
				close();
			}

			CfaViewUtils.showError(e, "Search Query", getParentFrame());

		}

	}

	/**
	 * Do execute sub query.
	 * 
	 * @param e
	 *            the e
	 * @param viewSignature
	 *            the view signature
	 */
	public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) {
		// If a view for this item is already open in another tab, just select it
		MockResultsView resultView = getCastedMainObject().getMockResultView(viewSignature.getNameItem());
		// There is one view per name item: an existing one is brought forward and no query runs.
		if (resultView != null) {
			resultView.restoreFocus();
			return;
		}

		// The new view is created without ordering criteria
		final MockResultsView newResultsView = new MockResultsView(getCastedMainObject(), viewSignature, null);

		// Errors from building the query and from starting it are collected so a single dialog is
		// shown.
		Exception actionException = null;
		try {
			// The query includes the input literal
			QueryBeanFactory.createSubQuery(viewSignature, getCastedMainObject().getPageSize(),
					getCastedMainObject().getCurrentUser());

			// Perform the query
			executeQueryForNewView(newResultsView);
		} catch (ActionException ae) {
			actionException = ae;
		} catch (UIArchiveException ae) {
			actionException = ae;
		} catch (InvalidLiteralItemException ie) {
			// An invalid literal is reported through the invalid.literal.type message key instead
			// of its own exception.
			actionException = new UIArchiveException("invalid.literal.type");
		} catch (java.text.ParseException pe) {
			actionException = pe;
		}

		if (actionException != null) {
			CfaViewUtils.showError(actionException, "Performing Subquery", getParentFrame());
		}
	}

	/**
	 * Execute query for new view.
	 * 
	 * @param resultsView
	 *            the results view
	 * @throws ActionException
	 *             the action exception
	 */
	public void executeQueryForNewView(final MockResultsView resultsView) throws ActionException {
		// Uses the thread pool's swing worker.
		CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToExecuteSubQuery(resultsView), getParentFrame(),
				"Perform Subquery");
	}

	/**
	 * This contains the do subquery task for each listed query configurator.
	 * 
	 * @param resultView
	 *            the new results view
	 * 
	 * @return the swing worker
	 */
	private SwingWorker createSwingWorkerAssociatedToExecuteSubQuery(final MockResultsView resultView) {

		// update() runs doPostQuery on the new view, not on this one, so the new tab is added and
		// checked there. Errors are shown against this view's frame.
		SwingWorker doSubQueryTask = new SwingWorker(getCastedMainObject().getGlobalComponents(), this) {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public void work() throws Exception {
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void update() {
				resultView.doPostQuery();
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Search Query", MockResultsView.this.getParentFrame());
			}
		};

		return doSubQueryTask;
	}

}
