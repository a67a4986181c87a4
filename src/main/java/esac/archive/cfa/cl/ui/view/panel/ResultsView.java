package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PaginationItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * A result tab. Entity results are shown by a {@link JPanelResultsView} child, which handles paging, ordering,
 * the date window and the format switched with the two buttons above it; inventory rows are shown in a paged table
 * of their own.
 */
public class ResultsView extends AbstractResultsView implements java.util.Observer, Observer {

	private static final long serialVersionUID = 4626155010786286741L;

	private static final Logger logger = Utils.getLogger(ResultsView.class);

	/** Inventory attributes shown as columns, with their titles. */
	private static final String[] INVENTORY_ATTRIBUTES = { "DATASET_INVENTORY.DATASET_ID",
			"DATASET_INVENTORY.START_TIME", "DATASET_INVENTORY.END_TIME", "DATASET_INVENTORY.NUM_INSTANCES",
			"DATASET_INVENTORY.VERSION" };
	private static final String[] INVENTORY_TITLES = { "Dataset ID", "Start Time", "End Time", "Instances", "Version" };

	private QueryBean query;
	private QueryBean basicQuery;
	private ResultBean results;
	private TabularFormat tabularFormat;
	private Date startDate;
	private Date endDate;

	private JPanelResultsView resultsPanel;
	private DefaultTableModel inventoryModel;
	private PaginationItem inventoryPagination;

	/**
	 * Creates a result view (not shown until {@link #doPostQuery()}).
	 *
	 * @param mainObject the main controller
	 * @param viewSignature the signature naming the view
	 * @param query the query of the results
	 * @param results the results, or null when they are fetched later
	 * @param tabularFormat the format of the tables
	 */
	public ResultsView(UICfa mainObject, ResultViewSignature viewSignature, QueryBean query, ResultBean results,
			TabularFormat tabularFormat) {
		this(mainObject, viewSignature, query, null, results, tabularFormat, null, null);
	}

	/**
	 * Creates a result view with a date window.
	 *
	 * @param mainObject the main controller
	 * @param viewSignature the signature naming the view
	 * @param query the query of the results
	 * @param basicQuery the query without date window, to which the date window is added
	 * @param results the results, or null when they are fetched later
	 * @param tabularFormat the format of the tables
	 * @param startDate the start of the window
	 * @param endDate the end of the window
	 */
	protected ResultsView(UICfa mainObject, ResultViewSignature viewSignature, QueryBean query, QueryBean basicQuery,
			ResultBean results, TabularFormat tabularFormat, Date startDate, Date endDate) {
		super(mainObject, viewSignature);
		this.query = query;
		this.basicQuery = basicQuery;
		this.results = results;
		this.tabularFormat = tabularFormat;
		this.startDate = startDate;
		this.endDate = endDate;
		addContainer();
	}

	@Override
	public Component createPanelContainer() {
		if (getViewSignature().isInventory()) {
			JPanel panel = new JPanel(new BorderLayout());
			inventoryPagination = new PaginationItem(this);
			inventoryModel = new DefaultTableModel(INVENTORY_TITLES, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			panel.add(inventoryPagination, BorderLayout.NORTH);
			panel.add(new JScrollPane(new JTable(inventoryModel)), BorderLayout.CENTER);
			return panel;
		}
		resultsPanel = new JPanelResultsView(getCastedMainObject(), getViewSignature(), query, basicQuery, results,
				tabularFormat, startDate, endDate, this);
		JButton summary = ComponentFactory.createIconButton(CfaUtils.getPathImage("cluster2_logo_satellites_24px.jpg"),
				CfaUtils.getPathImage("cluster2_logo_satellites_24px.jpg"), "", "Change summary format", resultsPanel,
				"changeSummaryFormat");
		JButton table = ComponentFactory.createIconButton(CfaUtils.getPathImage("table-select.png"),
				CfaUtils.getPathImage("table-select-pressed.png"), "", "Change tabular format", resultsPanel,
				"changeTabularFormat");
		resultsPanel.setTopSummaryTypeButton(ViewUtils.createButtonAsGlobalComponent(summary));
		resultsPanel.setTopTableTypeButton(ViewUtils.createButtonAsGlobalComponent(table));
		JPanel formats = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		formats.add(summary);
		formats.add(table);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(formats, BorderLayout.NORTH);
		panel.add(resultsPanel, BorderLayout.CENTER);
		return panel;
	}

	/** @return the query of the view */
	protected QueryBean getQuery() {
		return query;
	}

	/** @return the start of the date window */
	protected Date getStartDate() {
		return startDate;
	}

	/** @return the end of the date window */
	protected Date getEndDate() {
		return endDate;
	}

	/** @return the child panel showing entity results, or null for inventory */
	protected JPanelResultsView getResultsPanel() {
		return resultsPanel;
	}

	/** @param results the new results */
	protected void setResults(ResultBean results) {
		this.results = results;
	}

	/** @return the components disabled while a task of this view runs */
	public List<GlobalComponent> getResultViewGlobalComponents() {
		return resultsPanel != null ? resultsPanel.getResultViewGlobalComponents()
				: getCastedMainObject().getGlobalComponents();
	}

	/** Shows the results: adds the tab if it is new, then builds the contents. */
	public void doPostQuery() {
		doPostQuery(null);
	}

	/**
	 * Shows the results with some items preselected. A view that cannot be built is closed (when it was new)
	 * and the error shown.
	 *
	 * @param profileItems the items to select, or null
	 */
	protected void doPostQuery(List<IResultBeanItem> profileItems) {
		boolean isTab = getCastedMainObject().getResultView(getViewSignature().getNameItem()) != null;
		try {
			if (results == null || results.size() == 0) {
				throw new BuildingException("empty.result");
			}
			if (!isTab) {
				logger.info("Adding new result tab: " + getViewSignature().getNameItem());
				getCastedMainObject().mainTab.addTab(this);
			}
			if (resultsPanel != null) {
				resultsPanel.setResults(results);
				if (resultsPanel.doPanelPostQuery(profileItems) < 0) {
					throw new BuildingException("empty.result");
				}
			} else {
				fillInventoryTable();
			}
			restoreFocus();
			getCastedMainObject().updateCloseAllResultViewsButton(null);
		} catch (BuildingException e) {
			logger.error("Error building the results view: " + CfaUtils.getErrorMessage(e));
			if (!isTab) {
				getCastedMainObject().showDefaultView();
				close();
			}
			CfaViewUtils.showError(e, "Search Query", getParentFrame());
		}
	}

	private void fillInventoryTable() {
		inventoryModel.setRowCount(0);
		for (Object item : results.getResultBeanItems()) {
			Object[] row = new Object[INVENTORY_ATTRIBUTES.length];
			for (int i = 0; i < row.length; i++) {
				Object value = ((ResultBeanItem) item).getAttribute(INVENTORY_ATTRIBUTES[i]);
				row[i] = value instanceof Date ? CfaDateUtils.formatCompleteDate((Date) value) : value;
			}
			inventoryModel.addRow(row);
		}
		inventoryPagination.updatePagination(results.getPaginationRB());
	}

	/**
	 * Opens the view of a related-items query, or focuses it when it is already open.
	 *
	 * @param e the button event
	 * @param viewSignature the signature of the related items
	 */
	public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) {
		ResultsView resultView = getCastedMainObject().getResultView(viewSignature.getNameItem());
		if (resultView != null) {
			resultView.restoreFocus();
			return;
		}
		try {
			QueryBean subQuery = QueryBeanFactory.createSubQuery(viewSignature, getCastedMainObject().getPageSize(),
					getCastedMainObject().getCurrentUser());
			executeQuery(new ResultsView(getCastedMainObject(), viewSignature, subQuery, null, getCastedMainObject()
					.getTabularFormat()), null);
		} catch (Exception ex) {
			CfaViewUtils.showError(ex, "Performing Subquery", getParentFrame());
		}
	}

	/**
	 * Runs the query of a view in the background and shows its results (in the summary format, experiments come
	 * with their datasets in the view's date window).
	 *
	 * @param view the view
	 * @param profileItems the items to select, or null
	 */
	protected void executeQuery(final ResultsView view, final List<IResultBeanItem> profileItems) {
		CfaUtils.assignTaskToThreadPool(new SwingWorker(getResultViewGlobalComponents(), this) {
			private ResultBean result;

			public void work() throws Exception {
				UICfa main = getCastedMainObject();
				result = TabularFormat.SUMMARY.equals(main.getTabularFormat())
						? ActionHandler.doGetExperimentsPlusDatasets(view.query, view.startDate, view.endDate,
								main.getCurrentUser())
						: ActionHandler.doExecuteQuery(view.query, main.getCurrentUser());
			}

			public void update() {
				if (result == null || result.size() == 0) {
					ViewUtils.showErrorMessage("No results returned", "Empty result", getParentFrame());
					return;
				}
				view.results = result;
				view.doPostQuery(profileItems);
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}
		}, getParentFrame(), "Perform Query");
	}

	/**
	 * Table notifications reach the child panel, which runs the matching query.
	 *
	 * @param subject the table
	 * @param arg unused
	 */
	public void update(java.util.Observable subject, Object arg) {
		if (resultsPanel != null) {
			resultsPanel.update(subject, arg);
		}
	}

	/**
	 * A page change of the inventory table runs the query again for that page.
	 *
	 * @param subject the pagination item
	 */
	public void update(Observable subject) {
		if (subject != inventoryPagination) {
			return;
		}
		PaginationRB page = inventoryPagination.getPagination();
		query.setPaginationQB(new PaginationQB(page.getPage(), page.getPageSize()));
		executeQuery(this, null);
	}
}
