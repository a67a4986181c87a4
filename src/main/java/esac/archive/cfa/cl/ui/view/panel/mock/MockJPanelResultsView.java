/*
 * Shows one page of a CFA result bean as a Swing table panel, framed by matching top and bottom
 * toolbars that hold a summary button, a table-format button, a cancel button and a pagination
 * control. The constructor picks a result bean from the view signature, the tabular format and the
 * dataset type. initViewComponent lays out the toolbars, and doPanelPostQuery later swaps a
 * contents panel into the centre cell; that panel matches the kind of data and the format.
 * Pagination and table events arrive through the two update methods, and VisitorToListenTo handles
 * them: it adjusts the bean's paging or ordering and queues a worker whose update step calls
 * doPanelPostQuery again. setTabularFormat changes the format, rebuilds the panel and rolls back
 * if the rebuild fails; results, currentTabularFormat (mirrored in the main object) and tableState
 * are the state these paths share.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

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
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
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
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultContentsView;
import esac.archive.cfa.cl.ui.view.panel.JTableDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableInstrumentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableParametersResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableInstrumentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableParametersResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableSummaryDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableSummaryExperimentsResultsView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * A result view that is also a listener for two observer styles and an authenticated component;
 * all of its widgets hang off resultsWithPaginationPanel.
 */
public class MockJPanelResultsView extends AbstractView implements Observer,
		java.util.Observer, AuthenticatedComponent {

	private static final long serialVersionUID = -6136131592097435371L;

	// Define a static logger variable
	private static final Logger logger = Utils.getLogger(MockJPanelResultsView.class);

	/**
	 * The bean behind every contents panel and both pagination controls; initializeResults
	 * replaces it, and the format switches set it to null first so that a fresh bean is built.
	 */
	private MockCfaResultBean results;

	/**
	 * Either its general name item or its association flags select the bean, and
	 * isDefaultResultView decides whether the panel title comes from the data kind or from the
	 * signature's own name.
	 */
	private ResultViewSignature viewSignature;

	/**
	 * Receives the subqueries forwarded by doExecuteSubQuery, so it must be set before any
	 * subquery runs.
	 */
	private MockResultsView parentView;

	/**
	 * The contents panel currently placed in the centre cell; it is null until the first
	 * successful rebuild and is replaced on each later one.
	 */
	private AbstractResultContentsView resultsPanel;

	/**
	 * Created in initViewComponent and filled by createResultListPanel, so initViewComponent must
	 * run before the first doPanelPostQuery.
	 */
	private JPanel resultsWithPaginationPanel;

	/**
	 * Compared ignoring case with "science" and "ancillary" to pick bean variants; any other
	 * value, including null, gives the generic bean, and only null lets the panel border be drawn.
	 */
	private String datasetType;

	// Result view component items
	private GlobalComponent topSummaryTypeButton;

	/**
	 * Each toolbar control exists as a top and a bottom copy; createHeaderItems builds both copies
	 * of every pair together.
	 */
	private GlobalComponent bottomSummaryTypeButton;

	private GlobalComponent topTableTypeButton;

	private GlobalComponent bottomTableTypeButton;

	private GlobalComponent topStopTasksButton;

	private GlobalComponent bottomStopTasksButton;

	private GlobalComponent topPaginationItem;

	private GlobalComponent bottomPaginationItem;

	/**
	 * The main object's global components plus both stop buttons and both pagination items, handed
	 * to every query SwingWorker; the table-type and summary buttons are not in it.
	 */
	private List<GlobalComponent> resultViewGlobalComponents;

	/**
	 * Column indexes last reported by an ArchiveJTable; they are passed to each JTable panel built
	 * later, so a rebuild keeps the same columns.
	 */
	private List<Integer> visibleColumnsInArchiveJTable;

	/**
	 * Saved by the worker's work step, applied once after the next successful rebuild and then
	 * cleared; a failed rebuild leaves it for the one after.
	 */
	private Map<String, ?> tableState;

	/**
	 * Shared by every instance; each add call sets it up immediately before passing it in.
	 */
	private static CellConstraints cc = new CellConstraints();

	/**
	 * Replaced when a table reports a new ordering, and passed to the beans on every pagination or
	 * order change and to every contents panel.
	 */
	private List<OrderBy> orderByList;

	/**
	 * Set at the start of each format change and cleared again only when that change fails and is
	 * rolled back.
	 */
	private boolean changeFormat = false;

	/**
	 * This view's format, copied from the main object at construction; setTabularFormat and the
	 * parameter and instrument fallbacks write it back to the main object.
	 */
	private TabularFormat currentTabularFormat;

	/**
	 * Constructor without dataset type
	 * 
	 * @param castedMainObject
	 * @param viewSignature
	 * @param orderByList
	 * @param parent
	 */
	public MockJPanelResultsView(UICfa castedMainObject,
			ResultViewSignature viewSignature, List<OrderBy> orderByList,
			MockResultsView parent) {

		// A null type gives the generic dataset beans and keeps the titled border.
		this(castedMainObject, viewSignature, orderByList, parent, null);
	}

	/**
	 * Constructor
	 * 
	 * @param castedMainObject
	 * @param viewSignature
	 * @param orderByList
	 * @param parent
	 * @param type
	 */
	public MockJPanelResultsView(UICfa castedMainObject,
			ResultViewSignature viewSignature, List<OrderBy> orderByList,
			MockResultsView parent, String type) {

		// The signature's name item becomes the view name passed to the base view.
		super(castedMainObject, viewSignature.getNameItem());
		// Assigned before initializeResults because the bean factory methods read it.
		datasetType = type;
		setViewSignature(viewSignature);
		setOrderByList(orderByList);
		setParentView(parent);
		// The format must be known before initializeResults, whose SUMMARY checks read it.
		setCurrentTabularFormat(getCastedMainObject().getTabularFormat());
		// The bean is built eagerly, so results is non-null after construction whenever the
		// signature matches one of the cases.
		initializeResults();
	}

	/**
	 * @return the parentView
	 */
	public MockResultsView getParentView() {
		return parentView;
	}

	/**
	 * @param parentView
	 *            the parentView to set
	 */
	public void setParentView(MockResultsView parentView) {
		this.parentView = parentView;
	}

	public Component initViewComponent() {
		// Columns are a 6dlu margin, the growing summary-button column, the table-button,
		// stop-button and pagination columns, and a margin; rows are margin, top toolbar, margin,
		// growing content row, margin, bottom toolbar, margin.
		resultsWithPaginationPanel = new JPanel(
				new FormLayout("6dlu, min:grow, min, min, pref, 6dlu",
						"6dlu, pref, 6dlu, pref:grow, 6dlu, pref, 6dlu"));

		// Must come before the adds because the component fields are null on the first call; later
		// calls reuse the same components.
		createHeaderItems();
		resultsWithPaginationPanel.add(topSummaryTypeButton.getComponent(), cc
				.xy(2, 2, "right, center"));
		resultsWithPaginationPanel.add(topTableTypeButton.getComponent(), cc
				.xy(3, 2, "right, center"));
		resultsWithPaginationPanel.add(topStopTasksButton.getComponent(), cc
				.xy(4, 2, "right, center"));
		resultsWithPaginationPanel.add(getTopPaginationItem().getComponent(),
				cc.xy(5, 2, "right, center"));
		resultsWithPaginationPanel.add(bottomSummaryTypeButton.getComponent(),
				cc.xy(2, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomTableTypeButton.getComponent(), cc
				.xy(3, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomStopTasksButton.getComponent(), cc
				.xy(4, 6, "right, center"));
		resultsWithPaginationPanel.add(getBottomPaginationItem().getComponent(),
				cc.xy(5, 6, "right, center"));

		return resultsWithPaginationPanel;
	}

	private void createHeaderItems() {
		// The top pagination item serves as the "already built" flag, so every control is created
		// only once per view even if the layout is rebuilt.
		if (getTopPaginationItem() == null) {

			setTopPaginationItem(createPaginationItem());
			setBottomPaginationItem(createPaginationItem());

			setTopStopTasksButton(createStopButton());
			setBottomStopTasksButton(createStopButton());

			setTopTableTypeButton(createTableTypeButton());
			setBottomTableTypeButton(createTableTypeButton());

			setTopSummaryTypeButton(createSummaryTypeButton());
			setBottomSummaryTypeButton(createSummaryTypeButton());

			// A new list is used so the main object's own list is not extended with this view's
			// controls.
			List<GlobalComponent> auxGlobalComp = new ArrayList<GlobalComponent>();
			auxGlobalComp.addAll(getCastedMainObject().getGlobalComponents());
			auxGlobalComp.add(topStopTasksButton);
			auxGlobalComp.add(bottomStopTasksButton);
			auxGlobalComp.add(topPaginationItem);
			auxGlobalComp.add(bottomPaginationItem);
			setResultViewGlobalComponents(auxGlobalComp);

		}

	}

	/**
	 * Creates the JPanel with the correct resultList, either JTABLE, TABLE or
	 * SUMMARY. It also updates the title of the panel.
	 */
	private void createResultListPanel() throws BuildingException {
		// The old panel occupies the same cell as the new one, so it has to be removed before the
		// new one is added; it stays in place until the new one is built.
		AbstractResultContentsView oldPanel = resultsPanel;
		// The data kinds are tested in a fixed order (datasets, experiments, parameters,
		// instruments) and the first match wins; for example, experiment results in JTABLE format
		// give a JTableExperimentsResultsView with the saved visible columns.
		String title = null;
		if (CfaUtils.resultContainDatasets(getResults())) {
			// TABLE gets the plain table, and any other format besides JTABLE, i.e. SUMMARY, gets
			// the summary panel.
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE))
				resultsPanel = new JTableDatasetsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			else if (getCurrentTabularFormat().equals(TabularFormat.TABLE))
				resultsPanel = new TableDatasetsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			else
				resultsPanel = new TableSummaryDatasetsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			title = "Datasets";
		}
		else if (CfaUtils.resultContainExperiments(getResults())) {
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE))
				resultsPanel = new JTableExperimentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			else if (getCurrentTabularFormat().equals(TabularFormat.TABLE))
				resultsPanel = new TableExperimentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			else
				resultsPanel = new TableSummaryExperimentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			title = "Experiments";
		}
		else if (CfaUtils.resultContainParameters(getResults())) {
			// Parameters have no summary view, so both summary buttons leave the toolbar; this
			// method never adds them back.
			resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
			resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE))
				resultsPanel = new JTableParametersResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			else {
				// A SUMMARY request falls back to TABLE, and the main object is updated so its
				// format matches what is shown.
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableParametersResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			}
			title = "Parameters";
		}
		else if (CfaUtils.resultContainInstruments(getResults())) {
			resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
			resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE))
				resultsPanel = new JTableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList(), getVisibleColumnsInArchiveJTable());
			else {
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
						getOrderByList());
			}
			title = "Instruments";
		}
		else {
			// When no kind matches, resultsPanel and the layout stay as they were, and
			// doPanelPostQuery turns this into status -1.
			throw new BuildingException("unknown.dataunit");
		}

		// if in a specific parent which is not the resultView
		if (!getViewSignature().isDefaultResultView())
			title = getViewSignature().getNameItem();

		// The titled border is drawn only for views created without a dataset type.
		if (this.datasetType == null)
			resultsWithPaginationPanel.setBorder(ViewUtils
					.createDefaultPanelBorder(title));
		if (oldPanel != null) {
			resultsWithPaginationPanel.remove(oldPanel);
		}
		// The new panel spans columns 2 to 5 of the content row, matching the full width of the
		// toolbar controls above and below it.
		resultsWithPaginationPanel.add(resultsPanel, cc.xywh(2, 4, 4, 1, "fill, top"));

		// Both pagination controls are refreshed from the new bean, and validate lays the panel
		// out again after the remove and add.
		updatePaginationItems();
		validate();
	}

	/**
	 * Starts disabled and names doCancelTasks on this view as its action; the button is reached
	 * afterwards only through its GlobalComponent wrapper.
	 */
	private GlobalComponent createStopButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("cancel.png"), "Cancel current tasks", this,
				"doCancelTasks");
		button.setEnabled(false);
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	/**
	 * Its action is changeTabularFormat, and it uses separate normal and pressed images.
	 */
	private GlobalComponent createTableTypeButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("table-select.png"), CfaUtils
				.getPathImage("table-select-pressed.png"), "",
				"Change tabular format", this, "changeTabularFormat");
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	/**
	 * Its action is changeSummaryFormat; the same image serves as both its normal and pressed
	 * states.
	 */
	private GlobalComponent createSummaryTypeButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("cluster2_logo_satellites_24px.jpg"),
				CfaUtils.getPathImage("cluster2_logo_satellites_24px.jpg"), "",
				"Change summary format", this, "changeSummaryFormat");
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	private GlobalComponent createPaginationItem() {
		// The PaginationItem is created lazily on the first getComponent call with this view as
		// its second argument; doStart and doStop dereference it, so getComponent must run first,
		// which initViewComponent does.
		GlobalComponent pagItem = new GlobalComponent() {

			private boolean active = false;

			private PaginationItem item;

			public Component getComponent() {
				if (item == null)
					item = new PaginationItem(null, MockJPanelResultsView.this, null);
				return item;
			}

			// While a task runs the control is frozen and reports itself active; doStop undoes
			// both.
			public void doStart() {
				active = true;
				item.freeze();
			}

			public void doStop() {
				item.unFreeze();
				active = false;
			}

			public boolean isActive() {
				return active;
			}
		};
		return pagItem;
	}

	private void updatePaginationItems() {
		// With no bean yet, both controls receive a null pagination.
		PaginationRB pagination = (getResults() != null ? getResults()
				.getPaginationRB() : null);
		((PaginationItem) getTopPaginationItem().getComponent())
				.updatePagination(pagination);
		((PaginationItem) getBottomPaginationItem().getComponent())
				.updatePagination(pagination);

	}

	/**
	 * Picks the bean from the view signature. A general name item takes precedence over the
	 * association flags. The dataset beans use their summary variants when the format is SUMMARY.
	 * If nothing matches, including an unrecognised name item, results keeps its previous value,
	 * and the pagination read at the end needs it to be non-null.
	 */
	private void initializeResults() {

		// A general name item overrides every flag; otherwise the flags are checked in order, and
		// the first one that is true decides the bean.
		logger.info("[initializeResults] since they are null");
		String nameItem = getViewSignature().getGeneralNameItem();
		if (nameItem != null) {
			if (nameItem.equals("Datasets")) {
				if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY))
					results = getSummaryDatasetsResults();
				else
					results = getDatasetsResults();
			} else if (nameItem.equals("Experiments")) {
				// Experiment, instrument and parameter beans ignore both the format and the
				// dataset type, because only dataset beans have summary or science/ancillary
				// variants.
				results = new ExperimentResultBean();
			} else if (nameItem.equals("Instruments")) {
				results = new InstrumentResultBean();
			} else if (nameItem.equals("Parameters")) {
				results = new ParameterResultBean();
			}

		} else if (getViewSignature().isDatasetExperiments()) {
			results = new DatasetExperimentResultBean(getViewSignature()
					.getAssociatedItem());
		} else if (getViewSignature().isDatasetInstruments()) {
			results = new DatasetInstrumentResultBean(getViewSignature()
					.getAssociatedItem());
		} else if (getViewSignature().isExperimentDatasets()) {
			// For example, an experiment-datasets signature in SUMMARY format with type "Science"
			// gives a SummaryExperimentDatasetScienceResultBean built from the associated item.
			if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY))
				results = getSummaryExperimentDatasetsResults(getViewSignature()
						.getAssociatedItem());
			else
				results = getExperimentDatasetsResults(getViewSignature()
						.getAssociatedItem());
		} else if (getViewSignature().isInstrumentDatasets()) {
			if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY))
				results = getSummaryInstrumentDatasetsResults(getViewSignature()
						.getAssociatedItem());
			else
				results = getInstrumentDatasetsResults(getViewSignature()
						.getAssociatedItem());
		} else if (getViewSignature().isParameter()) {
			results = new ParameterResultBean();
		}

		// The bean's own pagination is passed back together with the current ordering.
		PaginationRB pgItem = results.getPaginationRB();
		// sets inital values
		results.customizeForDisplay(pgItem, getOrderByList());
	}

	/**
	 * The three-way choice here is repeated by each factory below: "science" or "ancillary" in any
	 * case picks that variant, and null or any other value gives the generic bean.
	 */
	private MockCfaResultBean getSummaryDatasetsResults() {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new SummaryDatasetScienceResultBean();

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new SummaryDatasetAncillaryResultBean();

		return new SummaryDatasetResultBean();
	}

	private MockCfaResultBean getDatasetsResults() {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new DatasetScienceResultBean();

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new DatasetAncillaryResultBean();

		return new DatasetResultBean();
	}

	/**
	 * The experiment or instrument name given here is passed unchanged to the chosen bean's
	 * constructor; the same holds for the factories below.
	 */
	private MockCfaResultBean getExperimentDatasetsResults(String expName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new ExperimentDatasetScienceResultBean(expName);

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new ExperimentDatasetAncillaryResultBean(expName);

		return new ExperimentDatasetResultBean(expName);
	}

	private MockCfaResultBean getInstrumentDatasetsResults(String instrName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new InstrumentDatasetScienceResultBean(instrName);

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new InstrumentDatasetAncillaryResultBean(instrName);

		return new InstrumentDatasetResultBean(instrName);
	}

	private MockCfaResultBean getSummaryExperimentDatasetsResults(String expName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new SummaryExperimentDatasetScienceResultBean(expName);

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new SummaryExperimentDatasetAncillaryResultBean(expName);

		return new SummaryExperimentDatasetResultBean(expName);
	}

	private MockCfaResultBean getSummaryInstrumentDatasetsResults(String instrName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science"))
			return new SummaryInstrumentDatasetScienceResultBean(instrName);

		if (datasetType != null && datasetType.equalsIgnoreCase("ancillary"))
			return new SummaryInstrumentDatasetAncillaryResultBean(instrName);

		return new SummaryInstrumentDatasetResultBean(instrName);
	}

	/*************************************************************************
	 * GETTERS and SETTERS
	 ************************************************************************/

	/**
	 * @return the results
	 */
	public MockCfaResultBean getResults() {
		return results;
	}

	/**
	 * @param results
	 *            the results to set
	 */
	public void setResults(MockCfaResultBean results) {
		// Accepts null; the format switches rely on this so that setTabularFormat builds a new
		// bean.
		logger.info("[setResults] in view: " + this.getTitle());
		this.results = results;
	}

	/**
	 * @return the viewSignature
	 */
	public ResultViewSignature getViewSignature() {
		return viewSignature;
	}

	/**
	 * @param viewSignature
	 *            the viewSignature to set
	 */
	public void setViewSignature(ResultViewSignature viewSignature) {
		this.viewSignature = viewSignature;
	}

	protected AbstractResultContentsView getResultsPanel() {
		return resultsPanel;
	}

	public GlobalComponent getTopPaginationItem() {
		return topPaginationItem;
	}

	public void setTopPaginationItem(GlobalComponent topPaginationItem) {
		this.topPaginationItem = topPaginationItem;
	}

	public GlobalComponent getBottomPaginationItem() {
		return bottomPaginationItem;
	}

	public void setBottomPaginationItem(GlobalComponent bottomPaginationItem) {
		this.bottomPaginationItem = bottomPaginationItem;
	}

	/**
	 * @return the topStopTasksButton
	 */
	public GlobalComponent getTopStopTasksButton() {
		return topStopTasksButton;
	}

	/**
	 * @param topStopTasksButton
	 *            the topStopTasksButton to set
	 */
	public void setTopStopTasksButton(GlobalComponent topStopTasksButton) {
		this.topStopTasksButton = topStopTasksButton;
	}

	/**
	 * @return the bottomStopTasksButton
	 */
	public GlobalComponent getBottomStopTasksButton() {
		return bottomStopTasksButton;
	}

	/**
	 * @param bottomStopTasksButton
	 *            the bottomStopTasksButton to set
	 */
	public void setBottomStopTasksButton(GlobalComponent bottomStopTasksButton) {
		this.bottomStopTasksButton = bottomStopTasksButton;
	}

	/**
	 * @return the topSummaryTypeButton
	 */
	protected GlobalComponent getTopSummaryTypeButton() {
		return topSummaryTypeButton;
	}

	/**
	 * @param topSummaryTypeButton
	 *            the topSummaryTypeButton to set
	 */
	protected void setTopSummaryTypeButton(GlobalComponent topSummaryTypeButton) {
		this.topSummaryTypeButton = topSummaryTypeButton;
	}

	/**
	 * @return the bottomSummaryTypeButton
	 */
	protected GlobalComponent getBottomSummaryTypeButton() {
		return bottomSummaryTypeButton;
	}

	/**
	 * @param bottomSummaryTypeButton
	 *            the bottomSummaryTypeButton to set
	 */
	protected void setBottomSummaryTypeButton(GlobalComponent bottomSummaryTypeButton) {
		this.bottomSummaryTypeButton = bottomSummaryTypeButton;
	}

	/**
	 * @return the topTableTypeButton
	 */
	public GlobalComponent getTopTableTypeButton() {
		return topTableTypeButton;
	}

	/**
	 * @param topTableTypeButton
	 *            the topTableTypeButton to set
	 */
	public void setTopTableTypeButton(GlobalComponent topTableTypeButton) {
		this.topTableTypeButton = topTableTypeButton;
	}

	/**
	 * @return the bottomTableTypeButton
	 */
	public GlobalComponent getBottomTableTypeButton() {
		return bottomTableTypeButton;
	}

	/**
	 * @param bottomTableTypeButton
	 *            the bottomTableTypeButton to set
	 */
	public void setBottomTableTypeButton(GlobalComponent bottomTableTypeButton) {
		this.bottomTableTypeButton = bottomTableTypeButton;
	}

	/**
	 * @return the resultViewGlobalComponents
	 */
	public List<GlobalComponent> getResultViewGlobalComponents() {
		return resultViewGlobalComponents;
	}

	/**
	 * @param resultViewGlobalComponents
	 *            the resultViewGlobalComponents to set
	 */
	public void setResultViewGlobalComponents(
			List<GlobalComponent> resultViewGlobalComponents) {
		this.resultViewGlobalComponents = resultViewGlobalComponents;
	}

	/**
	 * @return the currentTabularFormat
	 */
	protected TabularFormat getCurrentTabularFormat() {
		return currentTabularFormat;
	}

	/**
	 * @param currentTabularFormat
	 *            the currentTabularFormat to set
	 */
	protected void setCurrentTabularFormat(TabularFormat currentTabularFormat) {
		this.currentTabularFormat = currentTabularFormat;
	}

	/**
	 * Both the local and the main-object formats are saved so that a failed rebuild can restore
	 * them exactly.
	 */
	public void setTabularFormat(TabularFormat tabularFormat) {
		TabularFormat oldCurrent = getCurrentTabularFormat();
		TabularFormat oldMain = getCastedMainObject().getTabularFormat();
		setCurrentTabularFormat(tabularFormat);
		getCastedMainObject().setTabularFormat(currentTabularFormat);
		setChangeFormat(true);
		// in order to avoid having a NPE resultsBean
		if (getResults() == null)
			initializeResults();
		// Rebuilds at once in the calling thread without running a new query; when results was
		// already set, the same bean is only shown in the new format, e.g. TABLE to JTABLE.
		int status = doPanelPostQuery();
		// A negative status comes from an empty or null bean or an unknown data kind; for example,
		// switching to SUMMARY where the summary bean has size 0 rolls everything back.
		if (status < 0) {
			setCurrentTabularFormat(oldCurrent);
			getCastedMainObject().setTabularFormat(oldMain);
			setChangeFormat(false);
			// The bean is always rebuilt for the restored format, and the second rebuild's status
			// is not checked.
			initializeResults();
			doPanelPostQuery();
			JOptionPane
					.showMessageDialog(
							getParentFrame(),
							"No results to show in the chosen format! Format change not possible.");
		}
	}

	/**
	 * @return the changeFormat
	 */
	protected boolean isChangeFormat() {
		return changeFormat;
	}

	/**
	 * @param changeFormat
	 *            the changeFormat to set
	 */
	protected void setChangeFormat(boolean changeFormat) {
		this.changeFormat = changeFormat;
	}

	/**
	 * @return the visibleColumnsInArchiveJTable
	 */
	public List<Integer> getVisibleColumnsInArchiveJTable() {
		return visibleColumnsInArchiveJTable;
	}

	/**
	 * @param visibleColumnsInArchiveJTable
	 *            the visibleColumnsInArchiveJTable to set
	 */
	public void setVisibleColumnsInArchiveJTable(
			List<Integer> visibleColumnsInArchiveJTable) {
		this.visibleColumnsInArchiveJTable = visibleColumnsInArchiveJTable;
	}

	/**
	 * @return the orderByList
	 */
	protected List<OrderBy> getOrderByList() {
		return orderByList;
	}

	/**
	 * @param orderByList
	 *            the orderByList to set
	 */
	protected void setOrderByList(List<OrderBy> orderByList) {
		this.orderByList = orderByList;
	}

	/*************************************************************************
	 * PUBLIC METHODS
	 ************************************************************************/
	public UICfa getCastedMainObject() {
		// The constructor passes a UICfa to the base view, so this cast holds for the object given
		// there.
		return (UICfa) getMainObject();
	}

	protected JButton createSaveButton() {

		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("export.png"),
				"Save all results");

		// The listener is built by ProxyListener from this view and the method name
		// doSaveAllResults.
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this,
				"doSaveAllResults", MouseListener.class);

		button.addMouseListener(listener);
		return button;
	}

	protected JButton createSendButton() {

		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("send.png"),
				"Send all results");

		// Same construction as the save button, but naming doSendAllResults.
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this,
				"doSendAllResults", MouseListener.class);

		button.addMouseListener(listener);
		return button;
	}

	/**
	 * Delegated method. Executes a subquery
	 * 
	 * @param e
	 * @param viewSignature
	 */
	public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) {

		// Requires parentView to be non-null.
		getParentView().doExecuteSubQuery(e, viewSignature);
	}

	/**
	 * Checks that there are currently any active task associated to the current
	 * view which will be cancelled
	 * 
	 * @param e
	 */
	public void doCancelTasks(ActionEvent e) {
		UITaskHandler swHandler = UITaskHandler.getInstance();
		// Any answer other than YES leaves the tasks running; the task count is read once for the
		// dialog and again for the log.
		if (ViewUtils
				.showConfirmDialog(
						MessageFormat
								.format(
										"There are {0} active tasks associated to this view. Confirm you want to cancel them.",
										swHandler.getTasks(this).size()),
						"Cancel active task(s)", this) != JOptionPane.YES_OPTION) {
			return;
		}

		logger.info("About to cancel " + swHandler.getTasks(this).size()
				+ " current tasks through SwingWorkerHandler");
		// Only the tasks registered for this view are stopped.
		swHandler.stopCurrentTasks(this);

	}

	/**
	 * Turns notifications from the pagination and table components into bean updates and
	 * re-queries; each visit handles one subject type.
	 */
	public class VisitorToListenTo extends AbstractVisitor {
		// ResultsView actions
		public void visit(PaginationItem item) {
			// A null old pagination also pushes the new page size to the main object; for example,
			// going from 50 to 100 rows calls setPageSize(100).
			PaginationRB newPagination = item.getPagination();
			PaginationRB oldPage = getResults().getPaginationRB();

			// the page size is only updated when it has changed
			if (oldPage == null
					|| newPagination.getPageSize().compareTo(oldPage.getPageSize()) != 0)
				getCastedMainObject().setPageSize(newPagination.getPageSize());
			// The bean updates itself from the new pagination and the current ordering before the
			// pagination object is stored on it.
			getResults().updatePagination(newPagination, getOrderByList());
			getResults().setPaginationRB(newPagination);
			executeQuery();
		}

		// ResultsView actions
		public void visit(ArchiveTable item) {
			// Only one change is handled per notification, and selection is checked first; a
			// selection change only refreshes the panel's list buttons and does not run a query.
			if (item.hasSelectedRowsChanged()) {
				logger.debug("Selected rows have changed in ArchiveTable");
				logger.debug(item.getSelectedRows());
				getResultsPanel().updateListButtons();
			}
			else if (item.hasOrderByChanged()) {
				logger.info("Order By has changed in the ArchiveTable component");
				// Arrays.asList returns a fixed-size view of the table's order-by array.
				setOrderByList(Arrays.asList(item.getOrderby()));

				PaginationRB currentPagination = getResults()
						.getPaginationRB();

				// The current pagination is passed back so that only the ordering changes and the
				// page position is kept.
				getResults().customizeForDisplay(currentPagination, getOrderByList());
				getResults().setPaginationRB(currentPagination);
				executeQuery();

			}
		}

		// ResultsView actions
		public void visit(ArchiveJTable item) {
			// Visible columns are checked first and are only stored; they take effect at the next
			// rebuild, not immediately.
			if (item.hasVisibleColumnsChanged())
				setVisibleColumnsInArchiveJTable(item.getVisibleColumns());
			else if (item.hasSelectedRowsChanged()) {
				logger.debug("Selected rows have changed in ArchiveTable");
				logger.debug(item.getSelectedRows());
				getResultsPanel().updateListButtons();
			}
			else if (item.hasOrderByChanged()) {
				setOrderByList(Arrays.asList(item.getOrderby()));
				PaginationRB currentPagination = getResults()
						.getPaginationRB();
				getResults().customizeForDisplay(currentPagination, getOrderByList());
				getResults().setPaginationRB(currentPagination);
				executeQuery();
			}
		}

		private void executeQuery() {
			try {
				// Errors from queueing the task are shown in a dialog instead of being propagated
				// to the notifying component.
				doExecuteAssociatedQuery(MockJPanelResultsView.this);
			} catch (ActionException e) {

				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}
		}

	};

	/*************************************************************************
	 * implementation Observer
	 ************************************************************************/
	public void update(Observable subject) {
		try {
			// Any exception from an action is logged and swallowed, so the component that fired
			// the notification never sees it and the view stays as it was.
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects", e);
		}
	}

	/*************************************************************************
	 * implementation java.util.Observer
	 ************************************************************************/

	public void update(java.util.Observable subject, Object arg) {
		try {
			// The extra argument is ignored; both observer styles go through the same visitor.
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects", e);
		}
	}

	/**
	 * Executes the subquery associated to the given view in the thread pool.
	 * 
	 * @param jPanelresultsView
	 * @throws ActionException
	 */
	public void doExecuteAssociatedQuery(MockJPanelResultsView jPanelresultsView) throws ActionException {
		// The view passed in is the one rebuilt in the worker's update step; callers in this class
		// pass this.
		CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToExecuteSubQuery(jPanelresultsView),
				getParentFrame(), "Perform Subquery");
	}

	private SwingWorker createSwingWorkerAssociatedToExecuteSubQuery(final MockJPanelResultsView jPanelResultView) {
		SwingWorker doSubQueryTask = new SwingWorker(getResultViewGlobalComponents(), this) {

			// The work step only records the table state, so resultsPanel must already exist, i.e.
			// a first rebuild must have succeeded; the rebuild in update reads the bean.
			public void work() throws Exception {

				// restored in doPanelPostQuery
				tableState = resultsPanel.getTableState();

			}

			public void update() {
				// The rebuild's status is ignored here, so a failed rebuild is only logged.
				jPanelResultView.doPanelPostQuery();
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}

		};
		return doSubQueryTask;
	}

	@Override
	public void rePaint() {
		logger.info("[MockJPanelResultsView] repaint");
		super.rePaint();
	}

	public int doPanelPostQuery() {
		// Returns 0 on success and -1 on a BuildingException; any other exception propagates to
		// the caller.
		int status = 0;
		try {
			// Calls the base rePaint directly, skipping this class's logging override.
			super.rePaint();
			if (getResults() == null || getResults().size() == 0)
				throw new BuildingException("empty.result");
			createResultListPanel();
			// The state is applied only after a successful build and then cleared, so it is not
			// reapplied on later rebuilds.
			if (tableState != null && !tableState.isEmpty()) {
				resultsPanel.updateTableState(tableState);
				tableState = null;
			}
			requestFocus();
		} catch (BuildingException e) {
			logger.error("Error building the MockJPanelResultsView " + CfaUtils.getErrorMessage(e));
			if (logger.isDebugEnabled())
				logger.debug("Error building the MockJPanelResultsView: ", e);
			status = -1;
		}
		return status;
	}

	/**
	 * Repaints the view after any user change
	 */
	public void rePaintViewAfterUserChange() {
		// Lets subclasses adjust the query bean before the query is queued; the base
		// implementation does nothing.
		updateQueryBeanFunctions();
		try {
			doExecuteAssociatedQuery(this);
		} catch (UIArchiveException e) {
			CfaViewUtils.showError(e, "Search Query", getParentFrame());
		}
	}

	public void changeTabularFormat(ActionEvent e) {
		if (ViewUtils.showConfirmDialog(MessageFormat.format(
				"Please, confirm you want to change the tabular format.", new Object[] {}),
				"Changing tabular format", this) != JOptionPane.YES_OPTION) {
			return;
		}
		// if the current is summary, it is necessary to reload the appropriate
		// results
		if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY))
			setResults(null);
		setTabularFormat(getCurrentTabularFormat().equals(TabularFormat.TABLE) ? TabularFormat.JTABLE
				: TabularFormat.TABLE);
	}

	public void changeSummaryFormat(ActionEvent e) {
		if (ViewUtils
				.showConfirmDialog(MessageFormat.format(
						"Please, confirm you want to change the format.", new Object[] {}),
						"Changing format", this) != JOptionPane.YES_OPTION) {
			return;
		}
		// Does nothing when SUMMARY is already current; otherwise the bean is cleared so
		// setTabularFormat builds the summary variant.
		if (!getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
			// the results are not meaningful
			setResults(null);
			setTabularFormat(TabularFormat.SUMMARY);
		}
	}

	/**
	 * This method has to be implemented in subclasses
	 */
	public void updateQueryBeanFunctions() {

	}

	/**
	 * This method has to be implemented in subclasses
	 */
	public void postAuthentication() {

	}

	public void doSaveSendAllResults(MouseEvent e) {
		// Acts only when the left-button modifier is set and the event id contains every bit of
		// MOUSE_PRESSED, then shows the combined save/send menu at the click point.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK
				&& (e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED) {
			JPopupMenu saveSendPopupMenu = CfaViewUtils.createSaveSendAllResultsMenu(
					this.getCastedMainObject(), null, getResults(), this);
			saveSendPopupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void doSaveAllResults(MouseEvent e) {
		// Same button and event check as above, but shows the save-only menu for the current bean.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK
				&& (e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED) {
			JPopupMenu popupMenu = CfaViewUtils.createSaveAllResultsPopupMenu(this
					.getCastedMainObject(), null, getResults(), this);
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void doSendAllResults(MouseEvent e) {
		// Same button and event check again, showing the send-only menu for the current bean.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK
				&& (e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED) {
			JPopupMenu popupMenu = CfaViewUtils.createSendAllResultsPopupMenu(this
					.getCastedMainObject(), null, getResults(), this);
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}


}
