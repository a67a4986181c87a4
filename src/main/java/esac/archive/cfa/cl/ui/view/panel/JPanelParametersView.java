/*
 * Shows one page of query results as datasets, experiments, parameters or instruments, in a plain
 * table, a JTable or a summary layout. The content sits between two matching bars, each with a
 * summary toggle, a table-format toggle, a cancel-tasks button and a pagination item that carries
 * its own send and save buttons. Pagination and table changes arrive through the two update
 * methods and are routed by the inner visitor. The visitor stores order-by, page size or visible
 * columns, then submits a SwingWorker whose update step calls doPanelPostQuery to rebuild the
 * content and reapply the saved table state. Format switches go through setTabularFormat, which
 * rolls back to the previous format when the rebuild fails. initViewComponent must run before any
 * rebuild, because rebuilding adds into the panel it creates and uses the pagination components it
 * creates lazily.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.AbstractVisitor;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PaginationItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.cl.widgets.table.ArchiveJTable;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Listens both to the library's Observable subjects and to java.util.Observable ones, and routes
 * the two kinds through the same visitor.
 */
public class JPanelParametersView extends JPanelResultsView implements Observer, java.util.Observer,
		AuthenticatedComponent {

	private static final long serialVersionUID = -6136131592097435371L;

	private final static Logger logger = Utils.getLogger(JPanelParametersView.class);

	/**
	 * Results currently shown; they drive the choice of content view and the pagination bars. A
	 * null value makes doPanelPostQuery fail with empty.result.
	 */
	private ResultBean results;

	private ResultViewSignature viewSignature;

	private ResultsView parentView;

	/**
	 * Content view built by the last successful createResultListPanel call; each rebuild removes
	 * it from the layout and replaces it.
	 */
	private AbstractResultContentsView resultsPanel;

	private JPanel resultsWithPaginationPanel;

	/**
	 * Read only by createResultListPanel, where a null value makes the panel get a titled default
	 * border.
	 */
	private String datasetType;

	private GlobalComponent topSummaryTypeButton;

	private GlobalComponent bottomSummaryTypeButton;

	private GlobalComponent topTableTypeButton;

	private GlobalComponent bottomTableTypeButton;

	private GlobalComponent topStopTasksButton;

	private GlobalComponent bottomStopTasksButton;

	private GlobalComponent topPaginationItem;

	private GlobalComponent bottomPaginationItem;

	/**
	 * Main object's global components plus the two stop buttons and the two pagination items;
	 * every SwingWorker built by this panel receives this list.
	 */
	private List<GlobalComponent> resultViewGlobalComponents;

	/**
	 * Column choice stored from ArchiveJTable notifications; only the JTable views receive it when
	 * they are rebuilt.
	 */
	private List<Integer> visibleColumnsInArchiveJTable;

	/**
	 * Snapshot taken by the worker's work step; doPanelPostQuery applies it once after a rebuild
	 * and then clears it.
	 */
	private Map<String, ?> tableState;

	// Constraints for add items to layout
	private static CellConstraints cc = new CellConstraints();

	/**
	 * Sort order handed to every content view that gets built; table order-by notifications
	 * replace it with a list backed by the table's array.
	 */
	private List<OrderBy> orderByList;

	/**
	 * Its initializer runs after the superclass constructor returns, so the flag is false once
	 * construction ends even if that constructor set it.
	 */
	private boolean changeFormat = false;

	/**
	 * Selects which content view is built. For parameters and instruments, any value other than
	 * JTABLE is rewritten to TABLE during a rebuild.
	 */
	private TabularFormat currentTabularFormat;

	public JPanelParametersView(UICfa mainObject, // NOPMD
			ResultViewSignature viewSignature, // NOPMD
			QueryBean queryBean, // NOPMD
			ResultBean resultBean, // NOPMD
			TabularFormat tabularFormat, // NOPMD
			Date startDate, // NOPMD
			Date endDate, // NOPMD
			ResultsView parent) { // NOPMD
		super(mainObject, viewSignature, queryBean, null, resultBean, tabularFormat, //NOPMD
				startDate, endDate, parent);
	}

	/**
	 * ***********************************************
	 * Getters and Setters
	 * ***********************************************
	 */

	@Override
	public ResultsView getParentView() {
		return parentView;
	}

	@Override
	public void setParentView(ResultsView parentView) {
		this.parentView = parentView;
	}

	@Override
	public Component initViewComponent() {
		// The grid has 6 columns: margin, growing summary column, table-type, stop, pagination,
		// margin. It has 7 rows: margin, top bar, gap, growing content row, gap, bottom bar,
		// margin. The content later spans columns 2 to 5 of row 4.
		resultsWithPaginationPanel = new JPanel(new FormLayout(
				"6dlu, min:grow, min, min, pref, 6dlu", "6dlu, pref, 6dlu, pref:grow, 6dlu, pref, 6dlu"));

		// Must run before the add calls below, which read the button and pagination fields that it
		// fills.
		createHeaderItems();

		resultsWithPaginationPanel.add(topSummaryTypeButton.getComponent(), cc.xy(2, 2, "right, center"));
		resultsWithPaginationPanel.add(topTableTypeButton.getComponent(), cc.xy(3, 2, "right, center"));
		resultsWithPaginationPanel.add(topStopTasksButton.getComponent(), cc.xy(4, 2, "right, center"));
		// The first getComponent call on a pagination item builds its PaginationItem, so doStart
		// and doStop on that item only work after this line has run.
		resultsWithPaginationPanel.add(getTopPaginationItem().getComponent(), cc.xy(5, 2, "right, center"));

		resultsWithPaginationPanel
				.add(bottomSummaryTypeButton.getComponent(), cc.xy(2, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomTableTypeButton.getComponent(), cc.xy(3, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomStopTasksButton.getComponent(), cc.xy(4, 6, "right, center"));
		resultsWithPaginationPanel
				.add(getBottomPaginationItem().getComponent(), cc.xy(5, 6, "right, center"));
		return resultsWithPaginationPanel;
	}

	private void createHeaderItems() {
		// The top pagination item doubles as the marker for "already created", so a second
		// initViewComponent call reuses the existing bars instead of making new ones.
		if (getTopPaginationItem() == null) {

			setTopPaginationItem(createPaginationItem());
			setBottomPaginationItem(createPaginationItem());

			setTopStopTasksButton(createStopButton());
			setBottomStopTasksButton(createStopButton());

			setTopTableTypeButton(createTableTypeButton());
			setBottomTableTypeButton(createTableTypeButton());

			// Summary
			setTopSummaryTypeButton(createSummaryTypeButton());
			setBottomSummaryTypeButton(createSummaryTypeButton());

			// Only the stop buttons and pagination items join the main object's components; the
			// format toggles are not in this list.
			List<GlobalComponent> auxGlobalComp = new ArrayList<GlobalComponent>();
			auxGlobalComp.addAll(getCastedMainObject().getGlobalComponents());

			// Contains the parent one.
			auxGlobalComp.add(topStopTasksButton);
			auxGlobalComp.add(bottomStopTasksButton);
			auxGlobalComp.add(topPaginationItem);
			auxGlobalComp.add(bottomPaginationItem);

			this.setResultViewGlobalComponents(auxGlobalComp);
		}
	}

	/**
	 * Builds the content view that matches the result kind and the current format, places it in
	 * the grid and refreshes pagination. It throws BuildingException when the result kind is not
	 * recognised.
	 */
	private void createResultListPanel() throws BuildingException {
		// Before adding, it clears not to
		// overwrite
		if (resultsPanel != null) {
			// Without this removal the new view would be added on top of the old one in the same
			// cell.
			resultsWithPaginationPanel.remove(resultsPanel);
		}
		String title = null;

		// Checks run in this order and the first match wins, so results that pass the dataset test
		// never reach the experiment test.
		if (CfaUtils.resultContainDatasets(getResults())) {
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableDatasetsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			} // / Table
			else if (getCurrentTabularFormat().equals(TabularFormat.TABLE)) {
				resultsPanel = new TableDatasetsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			} // / Summary
			else {
				resultsPanel = new TableSummaryDatasetsResultsView(getCastedMainObject(), getResults(),
						this, getOrderByList());
			}
			title = "Datasets";
		} else if (CfaUtils.resultContainExperiments(getResults())) {
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableExperimentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			} // / Table
			else if (getCurrentTabularFormat().equals(TabularFormat.TABLE)) {
				resultsPanel = new TableExperimentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			} // / Summary
			else {
				resultsPanel = new TableSummaryExperimentsResultsView(getCastedMainObject(), getResults(),
						this, getOrderByList());
			}
			title = "Experiments";
		} else if (CfaUtils.resultContainParameters(getResults())) {
			// Parameters: no summary format
			resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
			resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());
			// Parameters have no summary view, so the summary toggles are taken out of both bars.
			// Removing them again on a later rebuild changes nothing.
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableParametersResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			} // / Table
			else {
				// Example: a SUMMARY request for parameters ends here, becomes TABLE, and is also
				// written to the main object so both places agree.
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableParametersResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			}
			title = "Parameters";
		} else if (CfaUtils.resultContainInstruments(getResults())) {
			// Instruments: no summary format
			resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
			resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			} // / Table
			else {
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			}
			title = "Instruments";
		} else {
			// Reached when none of the four result tests match; doPanelPostQuery catches this and
			// returns -1.
			throw new BuildingException("unknown.dataunit");
		}

		// Assign name if not default
		if (!getViewSignature().isDefaultResultView()) {
			title = getViewSignature().getNameItem();
		}

		// If there is a datasetType, do not do anything. Otherwise,
		// initialize the border.
		if (datasetType == null) {
			resultsWithPaginationPanel.setBorder(ViewUtils.createDefaultPanelBorder(title));
		}

		// Add results panel and update pagination items
		resultsWithPaginationPanel.add(resultsPanel, cc.xywh(2, 4, 4, 1, "fill, top"));
		// Runs after the new view is added so both bars show the pagination of the results just
		// displayed.
		updatePaginationItems();

		// Validate the layout
		validate();
	}

	private GlobalComponent createStopButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("cancel.png"),
				"Cancel current tasks", this, "doCancelTasks");
		// Starts disabled; nothing in this class enables it.
		button.setEnabled(false);
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	private GlobalComponent createTableTypeButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("table-select.png"),
				CfaUtils.getPathImage("table-select-pressed.png"), "", "Change tabular format", this,
				"changeTabularFormat");
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	private GlobalComponent createSummaryTypeButton() {
		JButton button = ComponentFactory.createIconButton(
				CfaUtils.getPathImage("cluster2_logo_satellites_24px.jpg"),
				CfaUtils.getPathImage("cluster2_logo_satellites_24px.jpg"),
				"", "Change summary format", this, "changeSummaryFormat");
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	private GlobalComponent createPaginationItem() {
		return new GlobalComponent() {
			private boolean active = false;

			private PaginationItem item;

			@Override
			public Component getComponent() {
				if (item == null) {
					// Created on first use with this panel and the two action buttons, so each of
					// the two pagination items gets its own send and save buttons.
					item = new PaginationItem(null, JPanelParametersView.this, Arrays.asList(
							(JComponent) createSendButton(), (JComponent) createSaveButton()));
				}
				return item;
			}

			@Override
			public void doStart() {
				// Relies on getComponent having been called first, since item is still null before
				// then.
				active = true;
				item.freeze();
			}

			@Override
			public void doStop() {
				item.unFreeze();
				active = false;
			}

			@Override
			public boolean isActive() {
				return active;
			}
		};
	}

	private void updatePaginationItems() {
		// With no results the bars receive a null pagination.
		PaginationRB pagination = (getResults() != null ? getResults().getPaginationRB()
				: null);
		((PaginationItem) getTopPaginationItem().getComponent()).updatePagination(pagination);
		((PaginationItem) getBottomPaginationItem().getComponent()).updatePagination(pagination);
	}

	/**
	 * ***********************************************
	 * Getters and Setters
	 * ***********************************************
	 */

	@Override
	public ResultBean getResults() {
		return results;
	}

	@Override
	public void setResults(ResultBean results) {
		this.results = results;
	}

	@Override
	public ResultViewSignature getViewSignature() {
		return viewSignature;
	}

	@Override
	public void setViewSignature(ResultViewSignature viewSignature) {
		this.viewSignature = viewSignature;
	}

	@Override
	protected AbstractResultContentsView getResultsPanel() {
		return resultsPanel;
	}

	public void setTopPaginationItem(GlobalComponent topPaginationItem) {
		this.topPaginationItem = topPaginationItem;
	}

	public void setBottomPaginationItem(GlobalComponent bottomPaginationItem) {
		this.bottomPaginationItem = bottomPaginationItem;
	}

	@Override
    public GlobalComponent getTopStopTasksButton() {
		return topStopTasksButton;
	}

	@Override
    public void setTopStopTasksButton(GlobalComponent topStopTasksButton) {
		this.topStopTasksButton = topStopTasksButton;
	}

	@Override
    public GlobalComponent getBottomStopTasksButton() {
		return bottomStopTasksButton;
	}

	@Override
    public void setBottomStopTasksButton(GlobalComponent bottomStopTasksButton) {
		this.bottomStopTasksButton = bottomStopTasksButton;
	}

	@Override
    protected GlobalComponent getTopSummaryTypeButton() {
		return topSummaryTypeButton;
	}

	@Override
    protected void setTopSummaryTypeButton(GlobalComponent topSummaryTypeButton) {
		this.topSummaryTypeButton = topSummaryTypeButton;
	}

	@Override
    protected GlobalComponent getBottomSummaryTypeButton() {
		return bottomSummaryTypeButton;
	}

	@Override
    protected void setBottomSummaryTypeButton(GlobalComponent bottomSummaryTypeButton) {
		this.bottomSummaryTypeButton = bottomSummaryTypeButton;
	}

	@Override
    public GlobalComponent getTopTableTypeButton() {
		return topTableTypeButton;
	}

	@Override
    public void setTopTableTypeButton(GlobalComponent topTableTypeButton) {
		this.topTableTypeButton = topTableTypeButton;
	}

	@Override
    public GlobalComponent getBottomTableTypeButton() {
		return bottomTableTypeButton;
	}

	@Override
    public void setBottomTableTypeButton(GlobalComponent bottomTableTypeButton) {
		this.bottomTableTypeButton = bottomTableTypeButton;
	}

	@Override
    public List<GlobalComponent> getResultViewGlobalComponents() {
		return resultViewGlobalComponents;
	}

	@Override
    public void setResultViewGlobalComponents(List<GlobalComponent> resultViewGlobalComponents) {
		this.resultViewGlobalComponents = resultViewGlobalComponents;
	}

	@Override
    protected TabularFormat getCurrentTabularFormat() {
		return currentTabularFormat;
	}

	@Override
    protected void setCurrentTabularFormat(TabularFormat currentTabularFormat) {
		this.currentTabularFormat = currentTabularFormat;
	}

	@Override
	public void setTabularFormat(Constants.TabularFormat tabularFormat) {
		// Both old values are kept so that a failed rebuild can restore the panel and the main
		// object to the same format.
		Constants.TabularFormat oldCurrent = getCurrentTabularFormat();
		Constants.TabularFormat oldMain = getCastedMainObject().getTabularFormat();
		setCurrentTabularFormat(tabularFormat);
		getCastedMainObject().setTabularFormat(currentTabularFormat);

		setChangeFormat(true);

		// Perform the new query
		int status = doPanelPostQuery();
		// A negative status means doPanelPostQuery hit a BuildingException, for example empty or
		// unrecognised results.
		if (status < 0) {
			// Recover old format
			setCurrentTabularFormat(oldCurrent);
			getCastedMainObject().setTabularFormat(oldMain);
			setChangeFormat(false);
			// Loading previous format
			this.setResults(null);
			// Runs the rebuild again under the restored format with the results cleared; its
			// status is not checked.
			doPanelPostQuery();
		}
	}

	/**
	 * True from the start of a format switch until a failed switch is rolled back.
	 */
	protected boolean isChangeFormat() {
		return changeFormat;
	}

	@Override
    protected void setChangeFormat(boolean changeFormat) {
		this.changeFormat = changeFormat;
	}

	@Override
    public List<Integer> getVisibleColumnsInArchiveJTable() {
		return visibleColumnsInArchiveJTable;
	}

	@Override
    public void setVisibleColumnsInArchiveJTable(List<Integer> visibleColumnsInArchiveJTable) {
		this.visibleColumnsInArchiveJTable = visibleColumnsInArchiveJTable;
	}

	protected List<OrderBy> getOrderByList() {
		return orderByList;
	}

	protected void setOrderByList(List<OrderBy> orderByList) {
		this.orderByList = orderByList;
	}

	@Override
	public UICfa getCastedMainObject() {
		// Assumes the main object given at construction is a UICfa; any other type makes every
		// call through this method throw ClassCastException.
		return (UICfa) getMainObject();
	}

	/**
	 * ***********************************************
	 * Save, send ...
	 * ***********************************************
	 */
	@Override
	protected JButton createSaveButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("export.png"),
				"Save all results");
		// The listener turns mouse events into calls to doSaveAllResults on this panel, so that
		// method's name and signature must stay matched to this string.
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this, "doSaveAllResults",
				MouseListener.class);
		button.addMouseListener(listener);
		return button;
	}

	@Override
	protected JButton createSendButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("send.png"),
				"Send all results");
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this, "doSendAllResults",
				MouseListener.class);
		button.addMouseListener(listener);
		return button;
	}

	/**
	 * ***********************************************
	 * Actions
	 * ***********************************************
	 */

	@Override
	public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) {
		// Sub-queries are not run here; the parent view receives them unchanged.
		getParentView().doExecuteSubQuery(e, viewSignature);
	}

	/**
	 * Stop the active tasks.
	 * 
	 * @param e
	 */
	@Override
	public void doCancelTasks(ActionEvent e) {
		final UITaskHandler swHandler = UITaskHandler.getInstance();
		// The count comes from the task handler for this panel; answering anything but Yes leaves
		// the tasks running.
		if (ViewUtils.showConfirmDialog(MessageFormat.format("There are {0} active tasks associated "
				+ "to this view. Confirm you want to cancel them.", swHandler.getTasks(this).size()),
				"Cancel active task(s)", this) != JOptionPane.YES_OPTION) {
			return;
		}

		logger.info("About to cancel " + swHandler.getTasks(this).size()
				+ " current tasks through SwingWorkerHandler");
		// The count is read again for the log line, so it can differ from the number shown in the
		// dialog if tasks ended in between.
		swHandler.stopCurrentTasks(this);

	}

	/**
	 * This class is used to configure the behavior of the listener
	 * methods. Observers only have to override the methods of the classes they are listening to.
	 */

	public class VisitorToListenTo extends AbstractVisitor {

		/**
		 * Needs non-null results, otherwise an exception is thrown and update logs it. Example:
		 * old page size 50, new 100, so compareTo is not 0 and the main object's page size becomes
		 * 100; with equal sizes only the results' pagination is replaced before the query runs
		 * again.
		 */
		public void visit(PaginationItem item) {
			// Apply again the current query with the new changes in the pagination
			// metadata
			PaginationRB newPagination = item.getPagination();
			// Update page size application
			PaginationRB oldPage = getResults().getPaginationRB();

			if (oldPage == null
					|| newPagination.getPageSize().compareTo(oldPage.getPageSize()) != 0) {
				getCastedMainObject().setPageSize(newPagination.getPageSize());
			}
			getResults().setPaginationRB(newPagination);

			executeQuery();
		}

		/**
		 * Depending on the changes made to the table, it executes an specific action.
		 */
		public void visit(ArchiveTable item) {
			// Rows selected change
			if (item.hasSelectedRowsChanged()) {
				// Selection changes take precedence, so a notification that also carries an
				// order-by change only refreshes the header and runs no query.
				logger.debug("Selected rows have changed in ArchiveTable");
				getResultsPanel().updateHeaderTable();
			} // OrderBy change
			else if (item.hasOrderByChanged()) {
				logger.debug("Order By has changed in the ArchiveTable component");
				// Replaces the stored sort order before the query runs, so the rebuilt view is
				// created with the new order.
				setOrderByList(Arrays.asList(item.getOrderby()));
				PaginationRB currentPagination = getResults().getPaginationRB();
				getResults().setPaginationRB(currentPagination);
				executeQuery();
			}
		}

		/**
		 * Depending on the changes made to the table, it executes an specific action.
		 */
		public void visit(ArchiveJTable item) {

			// Column visibility changed
			if (item.hasVisibleColumnsChanged()) {
				// Only stores the visible columns; no query runs, and the next JTable view that
				// gets built receives them.
				setVisibleColumnsInArchiveJTable(item.getVisibleColumns());

			} // Rows selected change
			else if (item.hasSelectedRowsChanged()) {
				logger.debug("Selected rows have changed in ArchiveTable");
				logger.debug(item.getSelectedRows());
				getResultsPanel().updateHeaderTable();
			} // OrderBy change
			else if (item.hasOrderByChanged()) {
				setOrderByList(Arrays.asList(item.getOrderby()));
				PaginationRB currentPagination = getResults().getPaginationRB();
				getResults().setPaginationRB(currentPagination);
				executeQuery();
			}
		}

		/**
		 * Executes the associated query of the current view.
		 */
		private void executeQuery() {
			try {
				// Failures while submitting are shown to the user under the title Search Query and
				// are not rethrown.
				doExecuteAssociatedQuery(JPanelParametersView.this);
			} catch (ActionException e) {
				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}
		}

	}

	/**
	 * Receives messages from components in order to carry this out
	 * 
	 * @param subject
	 *            source component
	 */

	@Override
	public void update(Observable subject) {
		try {
			// Any exception from the visit handlers is logged here and goes no further, so a
			// failed notification never reaches the component that sent it.
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects", e);
		}
	}

	@Override
	public void update(java.util.Observable subject, Object arg) {
		try {
			// The extra argument is ignored; both kinds of notification go through the same
			// visitor.
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects", e);
		}
	}

	/**
	 * The associated query to current view is executed
	 **/
	public void doExecuteAssociatedQuery(JPanelParametersView jPanelresultsView)
			throws ActionException {
		// The panel passed in is the one rebuilt when the worker finishes, not necessarily this
		// one.
		CfaUtils.assignTaskToThreadPool(
				createSwingWorkerAssociatedToExecuteSubQuery(jPanelresultsView), getParentFrame(),
				"Perform Subquery");
	}

	/** Create a task to execute the subquery. */
	private SwingWorker createSwingWorkerAssociatedToExecuteSubQuery(
			final JPanelParametersView jPanelResultView) {
		// The worker receives this panel's global component list, which includes the pagination
		// items and stop buttons.
		return new SwingWorker(getResultViewGlobalComponents(), this) {
			@Override
			public void work() throws Exception {

				// Only saves the current table state; the rebuild itself happens in update through
				// doPanelPostQuery.
				tableState = resultsPanel.getTableState();
			}

			@Override
			public void update() {
				jPanelResultView.doPanelPostQuery();
			}

			@Override
			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}
		};
	}

	@Override
	public void rePaint() {}

	/**
	 * Rebuilds the results panel from the current results. Returns 0 on success and -1 if the panel
	 * could not be built.
	 */
	public int doPanelPostQuery() {
		// Returns 0 unless a BuildingException was caught; other exceptions are not caught here.
		int status = 0;

		try {
			// Calls the superclass rePaint directly, because this class overrides rePaint with an
			// empty body.
			super.rePaint();
			// Null results and an empty result bean (size 0) fail in the same way.
			if (getResults() == null || getResults().size() == 0) {
				throw new BuildingException("empty.result");
			}

			// Create summary, table, dependencies, ... result view
			createResultListPanel();

			// Update the table state if the tableState is different from null
			if (tableState != null && !tableState.isEmpty()) {
				// Applied after the new view exists; clearing the snapshot afterwards keeps a
				// later rebuild from reapplying old state.
				resultsPanel.updateTableState(tableState);
				tableState = null;
			}

			// Request focus for the panel
			requestFocus();

		} catch (BuildingException e) {
			status = -1;
			logger.error("Error building the JPanelParametersView " + CfaUtils.getErrorMessage(e));
			if (logger.isDebugEnabled()) {
				logger.debug("Error building the JPanelParametersView: ", e);
			}
		}
		return status;
	}

	@Override
	public void rePaintViewAfterUserChange() {
		// The hook called here has an empty body in this class, so only the associated query runs.
		updateQueryBeanFunctions();
		try {
			doExecuteAssociatedQuery(this);
		} catch (UIArchiveException e) {
			CfaViewUtils.showError(e, "Search Query", getParentFrame());
		}
	}

	/** Toggles between the table and JTable formats after confirmation. */
	@Override
	public void changeTabularFormat(ActionEvent e) {

		if (ViewUtils.showConfirmDialog(MessageFormat.format("Please, confirm you want to change "
				+ "the tabular format.", new Object[] {}), "Changing tabular format", this) != JOptionPane.YES_OPTION) {
			return;
		}

		// Clear results before changing the format
		if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
			// Leaving SUMMARY clears the results first; doPanelPostQuery fails with empty.result
			// if they are still null after the superclass rePaint.
			this.setResults(null);
		}

		// TABLE becomes JTABLE; JTABLE and SUMMARY both become TABLE.
		setTabularFormat(getCurrentTabularFormat().equals(TabularFormat.TABLE) ? TabularFormat.JTABLE
				: TabularFormat.TABLE);
	}

	@Override
	public void changeSummaryFormat(ActionEvent e) {

		if (ViewUtils.showConfirmDialog(MessageFormat.format("Please, confirm you want to change "
				+ "the format.", new Object[] {}), "Changing format", this) != JOptionPane.YES_OPTION) {
			return;
		}

		// Already in SUMMARY: the confirmation is still shown, but nothing changes.
		if (!getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
			this.setResults(null);
			setTabularFormat(TabularFormat.SUMMARY);
		}
	}

	/**
	 * Empty in this class; rePaintViewAfterUserChange calls it before running the query.
	 */
	public void updateQueryBeanFunctions() {}

	@Override
	public void postAuthentication() {}

	/**
	 * If the left mouse button is pressed, a popup menu with the send and save options is
	 * shown.
	 */
	public void doSaveSendAllResults(MouseEvent e) {
		// Needs the left-button modifier and an ID that keeps every bit of MOUSE_PRESSED (501).
		// Pressed passes; clicked fails (500 & 501 = 500) and released fails (502 & 501 = 500).
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK
				|| (e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED) {
			return;
		}

		// The popup is built from the current results and the main object, then shown at the mouse
		// position on the clicked component.
		JPopupMenu saveSendPopupMenu = CfaViewUtils.createSaveSendAllResultsMenu(getCastedMainObject(),
				null, getResults(),
				this);
		saveSendPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * If the left mouse button is pressed, a popup menu with the possible data formats to save
	 * the results is shown.
	 */
	public void doSaveAllResults(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK
				|| (e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED) {
			return;
		}
		// The same left-button press test as above guards this menu, which lists the save formats
		// for the current results.
		JPopupMenu popupMenu = CfaViewUtils.createSaveAllResultsPopupMenu(getCastedMainObject(),
				null, getResults(),
				this);
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * If the left mouse button is pressed, a popup menu with the send options is shown.
	 */
	@Override
	public void doSendAllResults(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK
				|| (e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED) {
			return;
		}
		// The popup uses the current results, so sending after a failed rebuild works on whatever
		// the results field holds at that time.
		JPopupMenu popupMenu = CfaViewUtils.createSendAllResultsPopupMenu(getCastedMainObject(), null,
				getResults(), this);
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
