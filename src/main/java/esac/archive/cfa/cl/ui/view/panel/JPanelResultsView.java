/*
 * Shows one tab of query results and rebuilds its contents each time a query returns. The
 * constructor stores the query, results and dates. initViewComponent lays out the date range, two
 * pagination bars, the profile button and the short-list box. createResultListPanel then picks a
 * contents panel from the type of the first result item and the main object's tabular format.
 * Paging, date, sort and short-list changes arrive through the update methods or listeners and
 * edit the query, which a SwingWorker runs; its update step stores the new results and calls
 * doPostQuery. A view not yet registered under its name is added as a tab on its first successful
 * build, and closed if that build fails.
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
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PaginationItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.widgets.table.ArchiveJTable;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.component.DateRangeInCombosItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.xml.datatype.Duration;

import org.apache.log4j.Logger;

/**
 * Implements both the toolkit Observer and java.util.Observer; both update methods pass the
 * subject to the same visitor, so either kind of notification is handled alike.
 */
public class JPanelResultsView extends AbstractView implements Observer, java.util.Observer, AuthenticatedComponent {
	
	private static final long serialVersionUID = -6136131592097435371L;

	private static final Logger logger = Utils.getLogger(JPanelResultsView.class);

	// Result information
	private ResultBean results;	
	/**
	 * Its name item is the key the main object uses to look up this view's tab; doExecuteSubQuery
	 * and doPostQuery both test for an existing view by that name.
	 */
	private ResultViewSignature viewSignature;	
	
	private ResultsView parentView;	

	// Components
	private AbstractResultContentsView resultsPanel;
	/**
	 * Root panel returned by initViewComponent; row 8 holds the current contents panel, which is
	 * removed and replaced on every rebuild.
	 */
	private JPanel resultsWithPaginationPanel;
	private GlobalComponent topSummaryTypeButton;
	private GlobalComponent bottomSummaryTypeButton;	
	private GlobalComponent topTableTypeButton;
	private GlobalComponent bottomTableTypeButton;		
	private GlobalComponent topStopTasksButton;
	private GlobalComponent bottomStopTasksButton;		
	
	/**
	 * Null until initViewComponent runs; getStartDate and getEndDate fall back to it only while
	 * their own fields are null.
	 */
	private DateRangeInCombosItem dateRangeItem;
	
	private PaginationItem topPaginationItem;
	private PaginationItem bottomPaginationItem;
	/**
	 * This view's two stop buttons plus the main object's global components, handed to every
	 * SwingWorker this view creates.
	 */
	private List<GlobalComponent> resultViewGlobalComponents;
	
	// For the Archive JTable
	private List<Integer> visibleColumnsInArchiveJTable;
	/**
	 * Captured before each re-query; the next rebuild applies it and then clears it.
	 */
	private Map<String, ?> tableState;

	
	/**
	 * Static, so one instance is shared by every view; each xy, xyw or xywh call sets the cell
	 * just before the add that uses it.
	 */
	private static CellConstraints cc = new CellConstraints();

	/**
	 * Current range; the summary query, the date filter built in updateQuery and the date combos
	 * (through updateDateRangeInfoPanel) all read these fields.
	 */
	private Date startDate, endDate;
	private Duration duration;
	private boolean changeFormat = false;
	private TabularFormat currentTabularFormat;
	/**
	 * The query every refresh reruns; pagination, order-by and filter edits are written here
	 * before it is executed.
	 */
	private QueryBean query;
	
	private int changeFormatCounter = 0;
	/**
	 * The query without this view's date and short-list filters; updateQuery always starts from a
	 * clone of it.
	 */
	private QueryBean basicQueryBean;
	/**
	 * Passed to the summary experiments panel. It starts true and is set false by paging,
	 * short-list toggles, a checked short list and unit changes; no code in this class sets it
	 * back to true.
	 */
	private boolean collapsePanels = true;	
	private JButton addProfileButton;
	private JCheckBox shortListCheckBox;
	// to hold information (title and unitPanelTitle) of the view to create (or
	// change) in the summary results panel
	private HashMap<String, HashMap<String,String>> resultsPanelSkeleton = new HashMap<String, HashMap<String,String>>();
	/**
	 * Datasets picked for a profile, keyed by the caller's id. Insertion order is kept, so the
	 * profile lists items in pick order, and a repeated key replaces the earlier item.
	 */
	private LinkedHashMap<String, ResultBeanItem> selectedItemsMap;	
	
	/**
	 * Set by doPostQuery(skeleton) so that the next experiments rebuild uses the summary panel
	 * with resultsPanelSkeleton; createResultListPanel clears it.
	 */
	private boolean updatePanelAfterUnitChange = false;	
	
	
	/**
	 * Stores its arguments without checks; doExecuteSubQuery passes null for query, results,
	 * dates, basic query and parent. No Swing component is built until initViewComponent.
	 */
	public JPanelResultsView(UICfa mainObject, ResultViewSignature viewSignature, 
										QueryBean queryBean, QueryBean inputBasicQueryBean, ResultBean resultBean, 
											TabularFormat tabularFormat,
											Date startDate, Date endDate, ResultsView parent) {

		super(mainObject, viewSignature.getNameItem());

		setViewSignature(viewSignature);
		setParentView(parent);

		setCurrentTabularFormat(tabularFormat);
		selectedItemsMap = new LinkedHashMap<String, ResultBeanItem>();

		setQuery(queryBean);
		setResults(resultBean);		

		setStartDate(startDate);
		setEndDate(endDate);
		
		setBasicQueryBean(inputBasicQueryBean);
	}
	
	public ResultsView getParentView() {
		return parentView;
	}
	
	public void setParentView(ResultsView parentView) {
		this.parentView = parentView;
	}

	/**
	 * Lazy: a null start date is filled from the combo's current value and kept. Once set, it
	 * changes only through setStartDate, as the date-range visit does.
	 */
	protected Date getStartDate() {
		if (startDate == null && dateRangeItem != null) {
			// Getting the last selected date
			startDate = dateRangeItem.getStartDate();
		}		
		return startDate;
	}

	private void setStartDate(Date inputStartDate) {

		startDate  = inputStartDate;
		
	}

	protected Date getEndDate() {

		if(endDate == null && dateRangeItem != null) {
		// Getting the last selected date
		endDate = dateRangeItem.getEndDate();
		}
		return endDate;
	}

	private void setEndDate(Date inputEndDate) {

		endDate = inputEndDate;
		
	}

	public Component initViewComponent() {

		if (logger.isDebugEnabled()) {
			logger.debug("[JPanelResultsView] initViewComponent --> start");
		}

		// The cells used are columns 2 to 8 and rows 2 (date range), 4 (top pagination), 6
		// (profile button and short list), 8 (contents, the only growing row) and 10 (bottom
		// pagination).
		resultsWithPaginationPanel = new JPanel(new FormLayout("2dlu, pref, 5dlu:grow, min, min, 2dlu, min,min,2dlu",
				"2dlu, pref, 4dlu,pref,2dlu, pref, 2dlu, fill:pref:grow, 6dlu, pref, 2dlu"));


		createHeaderItems();
	
		if (logger.isDebugEnabled()) {
			logger.debug("[JPanelResultsView] initViewComponent --> created headers");
		}

		dateRangeItem = new DateRangeInCombosItem(getCastedMainObject(), null, null, this, true);
		resultsWithPaginationPanel.add(dateRangeItem, cc.xyw(2, 2, 7));

		if (logger.isDebugEnabled()) {
			logger.debug("[JPanelResultsView] initViewComponent --> created date range panel");
		}

		// Must run before the two adds below, which read the new items through their getters.
		createPaginationItems();
		resultsWithPaginationPanel.add(getTopPaginationItem(), cc.xywh(4, 4, 5, 1, "right, center"));

		resultsWithPaginationPanel.add(getBottomPaginationItem(), cc.xywh(4, 10, 5, 1, "right, center"));

		// Starts disabled; addSelectedItem enables it and removeSelectedItem or a logout disables
		// it again.
		addProfileButton = createSaveButton();
		addProfileButton.setEnabled(false);
		resultsWithPaginationPanel.add(addProfileButton, cc.xy(2, 6));

		createShortListCheckBox();
		resultsWithPaginationPanel.add(shortListCheckBox, cc.xy(5, 6));
		resultsWithPaginationPanel.add(new JLabel("Short List"), cc.xy(7, 6));

		return resultsWithPaginationPanel;

	}

	/**
	 * Builds a new list from the main object's global components and appends the two stop buttons,
	 * so the main object's own list is not changed.
	 */
	private void createHeaderItems() {

		setTopStopTasksButton(createStopButton());
		setBottomStopTasksButton(createStopButton());

		List<GlobalComponent> auxGlobalComp = new ArrayList<GlobalComponent>();
		auxGlobalComp.addAll(getCastedMainObject().getGlobalComponents());
		auxGlobalComp.add(topStopTasksButton);
		auxGlobalComp.add(bottomStopTasksButton);
		setResultViewGlobalComponents(auxGlobalComp);


	}

	/**
	 * Chooses the panel from the class of the first result item only, and from the main object's
	 * tabular format rather than currentTabularFormat. Throws BuildingException for an empty list
	 * or an unknown item type. On success it places the panel in row 8, resets the skeleton and
	 * unit-change flag, and refreshes dates and pagination.
	 */
	private void createResultListPanel(List<IResultBeanItem> profileItems) throws BuildingException{

		// The old panel is taken out before the new one is built, so when the build throws, row 8
		// is left empty.
		if (resultsPanel != null) {
			resultsWithPaginationPanel.remove(resultsPanel);
		}

		String title = null;

		// This local list of items shadows the field of the same name, which is the whole
		// ResultBean.
		List<IResultBeanItem> results = null;
		if(getResults() != null) {
			results = getResults().getResultBeanItems();
		}

		// Fabric following the type of bean in the result list
		if((results != null) && (results.size() != 0)) {

			if (results.get(0) instanceof DatasetTO) {
				
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] createResultListPanel --> DATASETS");
				}

				// Datasets: JTABLE gives the JTable panel; any other format, SUMMARY included,
				// gives the plain table panel, and a failure while constructing it becomes
				// result.format.invalid.
				if (getCastedMainObject().getTabularFormat().equals(TabularFormat.JTABLE)) {
					resultsPanel = new JTableDatasetsResultsView(getCastedMainObject(), getResults(), this,
							getQuery().getOrderByList(), getVisibleColumnsInArchiveJTable());
				}

				else {
					try {
						resultsPanel = new TableDatasetsResultsView(getCastedMainObject(), getResults(), this,
								getQuery().getOrderByList());
					}
					catch (Exception e) {
						// A failing constructor fails the build, so no stale panel is added below.
						logger.error("[JPanelResultsView] Exception: " + e.getMessage());
						if (logger.isDebugEnabled())
							logger.debug("[JPanelResultsView] Exception", e);
						throw new BuildingException("result.format.invalid");
					}
				}

				title = "Datasets";

			} else if (results.get(0) instanceof ExperimentTO) {
				
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] createResultListPanel() --> EXPERIMENTS");
				}

				// A unit change always produces the summary panel with the saved skeleton,
				// whatever the format. The flag is cleared first, so the next rebuild follows the
				// normal format rules again.
				if (updatePanelAfterUnitChange) {
					updatePanelAfterUnitChange = false;
					collapsePanels = false;
					try {
						if (logger.isDebugEnabled()) {
							logger.debug("[JPanelResultsView] Results size= "+ getResults().size());
						}
						resultsPanel = new TableSummaryExperimentsResultsView(
										getCastedMainObject(), 
										getResults(), 
										this,
										getQuery().getOrderByList(),
										getStartDate(), 
										getEndDate(), 
										collapsePanels, resultsPanelSkeleton);
					} catch (Exception e) {
						logger.error("[JPanelResultsView] Exception: " + e.getMessage());
						if (logger.isDebugEnabled())
							logger.debug("[JPanelResultsView] Exception", e);
						throw new BuildingException("result.format.invalid");
					}
				} else {
				
				// JTABLE and TABLE give flat tables; any other format, SUMMARY included, gives the
				// collapsible summary panel with the date range.
				if (getCastedMainObject().getTabularFormat().equals(TabularFormat.JTABLE)) {
					resultsPanel = new JTableExperimentsResultsView(getCastedMainObject(), getResults(), this,
							getQuery().getOrderByList(), getVisibleColumnsInArchiveJTable());
				}

				else if (getCastedMainObject().getTabularFormat().equals(TabularFormat.TABLE)) {
					resultsPanel = new TableExperimentsResultsView(getCastedMainObject(), getResults(), this,
							getQuery().getOrderByList());
				}

				else {
					
					// the summary option
					if (isShortListSelected()) {
						collapsePanels = false;
					}

					try {
						resultsPanel = new TableSummaryExperimentsResultsView(getCastedMainObject(), getResults(), this,
								getQuery().getOrderByList(), getStartDate(), getEndDate(), collapsePanels);
						// visit for profile items selection
						((TableSummaryExperimentsResultsView) resultsPanel).selectDatasetsAsForProfile(profileItems);
					} catch (Exception e) {
						logger.error("[JPanelResultsView] Exception: " + e.getMessage());
						if (logger.isDebugEnabled())
							logger.debug("[JPanelResultsView] Exception", e);
						throw new BuildingException("result.format.invalid");
					}

				}
				}	
				title = "Experiments";

			} else if (results.get(0) instanceof ParameterTO) {
				
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView: createResultListPanel --> PARAMETERS");
				}

				if (getCastedMainObject().getTabularFormat().equals(TabularFormat.JTABLE)) {
					resultsPanel = new JTableParametersResultsView(getCastedMainObject(), getResults(), this,
							getQuery().getOrderByList(), getVisibleColumnsInArchiveJTable());
				}
				else {
					// Any format other than JTABLE, SUMMARY included, is built as TABLE and
					// recorded as current. For example, asking for SUMMARY on parameter results
					// leaves currentTabularFormat at TABLE, so changeSummaryFormat runs no summary
					// query.
					setCurrentTabularFormat(TabularFormat.TABLE);
					resultsPanel = new TableParametersResultsView(getCastedMainObject(), getResults(), this,
							getQuery().getOrderByList());
				}
				title = "Parameters";

			} else if (results.get(0) instanceof InstrumentTO) {

				// Any format other than JTABLE gives the plain table; unlike the parameters case,
				// currentTabularFormat is left unchanged.
				resultsPanel = getCastedMainObject().getTabularFormat().equals(TabularFormat.JTABLE) ?
								new JTableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
										getQuery().getOrderByList(), getVisibleColumnsInArchiveJTable()) :
								new TableInstrumentsResultsView(getCastedMainObject(), getResults(), this,
										getQuery().getOrderByList());

				title = "Instruments";
			} else {
				throw new BuildingException("unknown.dataunit");
			}

			// Default result views keep the type title, such as Experiments; any other view shows
			// its signature name in the border.
			if (!getViewSignature().isDefaultResultView()) {
				title = getViewSignature().getNameItem();
			}

			resultsWithPaginationPanel.setBorder(ViewUtils.createDefaultPanelBorder(title));

			resultsWithPaginationPanel.add(resultsPanel, cc.xywh(2, 8, 7, 1, "fill, fill"));

			// clear data holder
			resultsPanelSkeleton = new HashMap<String, HashMap<String,String>>();
			// Cleared here as well, for every item type, so a unit-change request never outlives
			// one successful build.
			updatePanelAfterUnitChange = false;
			
			// Writes the fields, not the combo values, back to the combos, so dates passed to the
			// constructor appear there after the first build.
			updateDateRangeInfoPanel();

			updatePaginationItems();

			validate();
		}
		else {
			// Reached only when getResults is set but holds no items; doPanelPostQuery and
			// doPostQuery already check these cases before calling here.
			logger.info("[JPanelResultsView.doPanelPostQuery()] empty.result");
			throw new BuildingException("empty.result");
		}

	}

	/**
	 * Both stop buttons start disabled; the handler is given by name, so renaming doCancelTasks
	 * needs this string changed too.
	 */
	private GlobalComponent createStopButton() {

		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("cancel.png"),
				"Cancel current tasks", this, "doCancelTasks");

		button.setEnabled(false);

		return ViewUtils.createButtonAsGlobalComponent(button);

	}
	
	/**
	 * The bottom bar is a clone of the top one; updatePaginationItems feeds both the same
	 * PaginationRB so they stay in step.
	 */
	private void createPaginationItems() {
		
		setTopPaginationItem(new PaginationItem(this));
		setBottomPaginationItem(getTopPaginationItem().createClone());
	
	}	
	
	private void updatePaginationItems() {
	
		// With no results, both bars receive null pagination.
		PaginationRB pagination = (getResults() != null ? 
											getResults().getPaginationRB() : null);
		
		getTopPaginationItem().updatePagination(pagination);
		getBottomPaginationItem().updatePagination(pagination);
		
	}
	

	public ResultBean getResults() {
		return results;
	}

	public void setResults(ResultBean results) {
		this.results = results;
	}

	public ResultViewSignature getViewSignature() {
		return viewSignature;
	}

	public void setViewSignature(ResultViewSignature viewSignature) {
		this.viewSignature = viewSignature;
	}

	protected AbstractResultContentsView getResultsPanel() {
		return resultsPanel;
	}	
	
	public PaginationItem getTopPaginationItem() {
		return topPaginationItem;
	}

	public void setTopPaginationItem(PaginationItem topPaginationItem) {
		this.topPaginationItem = topPaginationItem;
	}

	public PaginationItem getBottomPaginationItem() {
		return bottomPaginationItem;
	}

	public void setBottomPaginationItem(PaginationItem bottomPaginationItem) {
		this.bottomPaginationItem = bottomPaginationItem;
	}

	public GlobalComponent getTopStopTasksButton() {
		return topStopTasksButton;
	}

	public void setTopStopTasksButton(GlobalComponent topStopTasksButton) {
		this.topStopTasksButton = topStopTasksButton;
	}

	public GlobalComponent getBottomStopTasksButton() {
		return bottomStopTasksButton;
	}

	public void setBottomStopTasksButton(GlobalComponent bottomStopTasksButton) {
		this.bottomStopTasksButton = bottomStopTasksButton;
	}


	protected GlobalComponent getTopSummaryTypeButton() {
		return topSummaryTypeButton;
	}

	protected void setTopSummaryTypeButton(GlobalComponent topSummaryTypeButton) {
		this.topSummaryTypeButton = topSummaryTypeButton;
	}

	protected GlobalComponent getBottomSummaryTypeButton() {
		return bottomSummaryTypeButton;
	}

	protected void setBottomSummaryTypeButton(
			GlobalComponent bottomSummaryTypeButton) {
		this.bottomSummaryTypeButton = bottomSummaryTypeButton;
	}
	
	public GlobalComponent getTopTableTypeButton() {
		return topTableTypeButton;
	}

	public void setTopTableTypeButton(GlobalComponent topTableTypeButton) {
		this.topTableTypeButton = topTableTypeButton;
	}

	public GlobalComponent getBottomTableTypeButton() {
		return bottomTableTypeButton;
	}

	public void setBottomTableTypeButton(GlobalComponent bottomTableTypeButton) {
		this.bottomTableTypeButton = bottomTableTypeButton;
	}
	
	public List<GlobalComponent> getResultViewGlobalComponents() {
		return resultViewGlobalComponents;
	}

	public void setResultViewGlobalComponents(
			List<GlobalComponent> resultViewGlobalComponents) {
		this.resultViewGlobalComponents = resultViewGlobalComponents;
	}

	protected TabularFormat getCurrentTabularFormat() {
		return currentTabularFormat;
	}

	protected void setCurrentTabularFormat(TabularFormat currentTabularFormat) {
		this.currentTabularFormat = currentTabularFormat;
	}	

    /**
     * Sets both this view's format and the main object's, because createResultListPanel reads the
     * main object's. If the rebuild returns -1 (no results, an unknown item type or a failing
     * panel), both are restored, the old format is rebuilt and the user is told.
     */
    public void setTabularFormat(TabularFormat tabularFormat) { 
    	
    	// Both values are saved because they can differ, for example after a parameters rebuild
    	// has reset only the current format to TABLE.
    	TabularFormat oldCurrent = getCurrentTabularFormat();
    	TabularFormat oldMain = getCastedMainObject().getTabularFormat();
    	
        // to be used for the creation of the View
        setCurrentTabularFormat(tabularFormat);
        // the current tabular format in CfaUI
        getCastedMainObject().setTabularFormat(currentTabularFormat);
        
        setChangeFormat(true);
        int status = doPanelPostQuery(null);
        
        if (status < 0) {
        	// reset the values as they were before
            setCurrentTabularFormat(oldCurrent); 
            getCastedMainObject().setTabularFormat(oldMain);
            setChangeFormat(false);
            
            doPanelPostQuery(null);
            JOptionPane.showMessageDialog(this.getParentFrame(), 
            		"No results to show in the chosen format! Format change not possible."); 
        }
        	

    }	
    
	protected void setChangeFormat(boolean changeFormat) {
		this.changeFormat = changeFormat;
	}
	    
	public List<Integer> getVisibleColumnsInArchiveJTable() {
		return visibleColumnsInArchiveJTable;
	}

	public void setVisibleColumnsInArchiveJTable(List<Integer> visibleColumnsInArchiveJTable) {
		this.visibleColumnsInArchiveJTable = visibleColumnsInArchiveJTable;
	}

	protected Duration getDuration() {
		return duration;
	}

	protected void setDuration(Duration duration) {
		this.duration = duration;
	}
	
	/**
	 * Needs initViewComponent to have run, since the check box is created there.
	 */
	private boolean isShortListSelected() {

		return shortListCheckBox.isSelected();
	}
	
	private void createShortListCheckBox() {
		shortListCheckBox = new JCheckBox();

		// Fires on both check and uncheck, so every toggle rebuilds the filter and reruns the
		// query.
		shortListCheckBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {

				updatedShortList();
			}
		});
	}	
	
	/**
	 * Every main-object call in this class goes through this cast; the constructor takes a UICfa,
	 * which is what the cast relies on.
	 */
	public UICfa getCastedMainObject() {
		
		return (UICfa) super.getMainObject();
	}

	/**
	 * Maps each kind of changed subject to an action. Paging, date and sort changes edit the query
	 * and rerun it; selection and visible-column changes only refresh the header or store the
	 * column list.
	 */
	public class VisitorToListenTo extends AbstractVisitor {
		
		public void visit(PaginationItem item) {

			if (logger.isDebugEnabled()) {
				logger.error("[JPanelResultsView] Pagination has changed !!!");
			}
			
			PaginationRB newPagination = item.getPagination();
			// Planificate whether the page size will affect other panels
			if(newPagination.getPageSize().compareTo(getQuery().getPaginationQB().getPageSize()) != 0) {
				getCastedMainObject().setPageSize(newPagination.getPageSize()); 				
			}

			// Keeps summary panels expanded in the rebuilt page.
			setCollapsePanels(false);
			// Using hold pagination and order by
			getQuery().setPaginationQB(new PaginationQB(newPagination.getPage(), newPagination.getPageSize()));
			
			executeQuery();
		}

		public void visit(DateRangeInCombosItem item) {
			
			if (logger.isDebugEnabled()) {
				logger.error("[JPanelResultsView] DateRangeInCombosItem has been refreshed !!!");
			}
			
			// The dates are stored before updateQuery so the new filter is built from them.
			setStartDate(item.getStartDate());
			setEndDate(item.getEndDate());
			updateQuery();

			executeQuery();
		}
			
		public void visit(ArchiveTable item) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("[JPanelResultsView] VISIT ArchiveTable");
			}	
			// Check if the selection rows has changed
			if(item.hasSelectedRowsChanged()) {
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] Selected rows have changed in ArchiveTable");
					logger.debug("[JPanelResultsView] " + item.getSelectedRows());
				}
				getResultsPanel().updateHeaderTable();
			}
			// Checking if the orderby has changed				
			else if(item.hasOrderByChanged()) {
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] Order By has changed in the ArchiveTable component");
				}
				// Loading orderBy
				getQuery().setOrderByList(Arrays.asList(item.getOrderby()));			
				executeQuery();
			}
			
		}

		public void visit(ArchiveJTable item) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("[JPanelResultsView] VISIT ArchiveJTable");
			}	
			// Checking if the visible columns have changed			
			if(item.hasVisibleColumnsChanged()) {
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] Visible columns have changed in ArchiveJTable");
				}
				setVisibleColumnsInArchiveJTable(item.getVisibleColumns());
			} 
			// Check if the selection rows has changed
			else if(item.hasSelectedRowsChanged()) {
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] Selected rows have changed in ArchiveTable");
					logger.debug("[JPanelResultsView] " + item.getSelectedRows());
				}
				getResultsPanel().updateHeaderTable();
			}
			// Checking if the orderby has changed				
			else if(item.hasOrderByChanged()) {
				if (logger.isDebugEnabled()) {
					logger.debug("[JPanelResultsView] Order By has changed in the ArchiveJTable");
				}
				// Loading orderBy
				getQuery().setOrderByList(Arrays.asList(item.getOrderby()));			
				executeQuery();
			}
		
		}
			
		
		/**
		 * Only failures to start the query (such as a missing query) are shown here; failures
		 * while it runs are reported by the worker's showError.
		 */
		private void executeQuery() {
			try {
				doExecuteAssociatedQuery(JPanelResultsView.this);
			} catch (ActionException e) {
				CfaViewUtils.showError(e,"Search Query", getParentFrame());
			}
		}
		
	}


	/**
	 * Any exception from a visit is logged and swallowed, so a failing refresh does not propagate
	 * back to the notifying component.
	 */
	public void update(Observable subject) {

		try {
			// Using the visitor to controls the 
			// component that changes
			new VisitorToListenTo().voidVisit(subject);

		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects. Exception: " + e.getMessage());			
			if (logger.isDebugEnabled())
				logger.debug("[JPanelResultsView] Exception", e);
		}

	}

	/**
	 * Same handling for java.util.Observable subjects; arg is only logged.
	 */
	public void update(java.util.Observable subject, Object arg) {
		
		try {
			// Using the visitor to controls the 
			// component that changes
			
			if (logger.isDebugEnabled()) {
			logger.warn("[JPanelResultsView] update(), subject: " + subject.toString());
			logger.warn("[JPanelResultsView] update(), arg: " + arg);
			}
			new VisitorToListenTo().voidVisit(subject);

		} catch (Exception e) {
			logger.error("Error in listening to the ResultsView subjects. Exception: " + e.getMessage());			
			if (logger.isDebugEnabled())
				logger.debug("[JPanelResultsView] Exception", e);
		}
	
	}
	
	
	/**
	 * Runs the given view's query, which need not be this view: doExecuteSubQuery passes a new
	 * one. The work is queued on the thread pool under the task name Perform Subquery, and this
	 * method returns before any results arrive.
	 */
	private void doExecuteAssociatedQuery(JPanelResultsView resultsView) throws ActionException {

		if (resultsView.getQuery() == null) {
			throw new ActionException("missing.associated.query");
		}

		CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToExecuteSubQuery(resultsView), getParentFrame(), "Perform Subquery");
		
	}
    
	/**
	 * to do the change of units, summary -> new summary, in summaryTablePanel
	 */
	protected void doUpdatePanel(HashMap<String,HashMap<String, String>> skeletonHashMap) throws ActionException {


		// No query is run: the worker only captures the table state and then rebuilds with the
		// skeleton.
		CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToUpdatePanel(skeletonHashMap), getParentFrame(), "Perform Subquery");
		
	}

	/**
	 * The query kind is chosen from the main object's format at run time, not from the target
	 * view's own format.
	 */
	private SwingWorker createSwingWorkerAssociatedToExecuteSubQuery(final JPanelResultsView jPanelResultView) {

		return new SwingWorker(getResultViewGlobalComponents(), 
				JPanelResultsView.this) {

			private ResultBean result;

			public void work() throws Exception {
				// The table state is captured before the query so doPostQuery can reapply it to
				// the rebuilt panel. resultsPanel and tableState here are this view's fields,
				// also when the query is for another view.
				tableState = resultsPanel.getTableState();
				try {
					 // SUMMARY fetches experiments together with their datasets for a date range,
					 // taken from this view's getStartDate and getEndDate even when the target is
					 // another view.
					 if(getCastedMainObject().getTabularFormat().equals(TabularFormat.SUMMARY)) {
						
						if (logger.isDebugEnabled()) {
							logger.debug("[JPanelResultsView] EXPERIMENT case, getViewSignature() = " + getViewSignature());
						}
						
						result = ActionHandler.doGetExperimentsPlusDatasets(jPanelResultView.getQuery(), getStartDate(), getEndDate(),
								getCastedMainObject().getCurrentUser());

					}
					 else {
						if (logger.isDebugEnabled()) {
							logger.debug("[JPanelResultsView] NOT EXPERIMENT case, getViewSignature() = " + getViewSignature());
						}
						 
						 result = ActionHandler.doExecuteQuery(jPanelResultView.getQuery(), getCastedMainObject().getCurrentUser());
					 }

				} catch (Exception exc) {
					// Query failures are logged and passed on, so showError() reports the error.
					logger.error("Error executing Query to retrieve results. Exception: " + exc.getMessage());
					if (logger.isDebugEnabled())
						logger.debug("[JPanelResultsView] Exception" , exc);
					throw exc;
				}

			}

			public void update() {

				// An empty result is reported as "No results returned", and the view keeps its
				// current results.
				if(result == null || result.size() == 0) {
					ViewUtils.showErrorMessage("No results returned", "Empty result", getCastedMainObject().getAssociatedFrame());
				}
				else {

					// Results go to the target view before its doPostQuery, which reads them
					// through getResults.
					jPanelResultView.setResults(result);
					jPanelResultView.doPostQuery();
				}

			}

			public void showError(Exception e) {

				CfaViewUtils.showError(e,"Search Query", getParentFrame());
			}
		};
		
	}

	private SwingWorker createSwingWorkerAssociatedToUpdatePanel(final HashMap<String,HashMap<String, String>> skeletonHashMap) {

		return new SwingWorker(getResultViewGlobalComponents(), 
				JPanelResultsView.this) {

			// Only captures this view's table state, which doPostQuery(skeleton) then reapplies to
			// the rebuilt panel.
			public void work() throws Exception {
				tableState = resultsPanel.getTableState();

			}

			public void update() {

				doPostQuery(skeletonHashMap);
				
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e,"Search Query", getParentFrame());
			}
		};
	}
	
	/**
	 * Returns 0 on success and -1 on any BuildingException, which is logged but not shown to the
	 * user; setTabularFormat uses this status to roll back.
	 */
	@Override
	public int doPanelPostQuery(List<IResultBeanItem> profileItems) {
		
		int status = 0;
		try {
			super.rePaint();
			if (getResults() == null || getResults().size() == 0) {
				if (logger.isDebugEnabled()) {
					logger.warn("[JPanelResultsView.doPanelPostQuery()] empty.result");
				}
				throw new BuildingException("empty.result");
			}		

			createResultListPanel(profileItems);

			// Applied once and cleared, so a later rebuild without a new query does not reapply an
			// old state.
			if(tableState != null && !tableState.isEmpty()) {
				resultsPanel.updateTableState(tableState);
				tableState = null;
			}

			requestFocus();

		} catch (BuildingException e) {
			logger.error("Error building the JPanelResultsView " + CfaUtils.getErrorMessage(e));			
			if (logger.isDebugEnabled())
				logger.debug("[JPanelResultsView] Error building the JPanelResultsView: ", e);
			status = -1;

		}

		return status;
	}
	/**
	 * The outer map is copied, so later changes to the caller's map do not reach this rebuild; the
	 * flag then sends the experiments build to the summary-with-skeleton branch.
	 */
	private void doPostQuery(HashMap<String,HashMap<String, String>> skeletonHashMap) {

		// passing the hashmap <title,unitPanelTitle>
		resultsPanelSkeleton = new HashMap<String, HashMap<String,String>>(skeletonHashMap);
		updatePanelAfterUnitChange = true;
		
		collapsePanels = false;
		doPostQuery();
		
	}
    private void doPostQuery() {

    	// Computed before building: it records whether a tab of this name already exists, which
    	// decides both whether to add one and, on failure, whether to close this view.
    	boolean flagIsTab =  getCastedMainObject().getResultView(getViewSignature().getNameItem()) != null;
    	try {

			if (getResults() == null) {
				throw new BuildingException("empty.result");
			}

			if (!flagIsTab) {
				logger.info("Adding new result tab: " + getViewSignature().getNameItem());
				// Adding tabs
				getCastedMainObject().mainTab.addTab(JPanelResultsView.this);
			}
			
			if (shortListCheckBox.isSelected()) {
				collapsePanels = false;
			}
			
			createResultListPanel(null);

			// The table state captured before the query is applied to the rebuilt panel.
			if (tableState != null && !tableState.isEmpty()) {
				resultsPanel.updateTableState(tableState);
				tableState = null;
			}

			restoreFocus();

			getCastedMainObject().updateCloseAllResultViewsButton(null);

		}
		catch (BuildingException e) {
			logger.error("Error building the resultsView. Exception: " + e.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug("[JPanelResultsView] " + CfaUtils.getPathMethod("doPostQuery", ActionHandler.class), e);
			}
			// Only a view opened by this query is discarded on failure; an existing tab stays open
			// and just shows the error.
			if (!flagIsTab) {
				getCastedMainObject().showDefaultView();
				close();
			}
			CfaViewUtils.showError(e, "Search Query", getParentFrame());

		}		
    }

	/**
	 * After a logout (no current user), the profile selection is dropped and the save button
	 * disabled. In every case the query is rerun, so the results are fetched for the new user.
	 */
	public void rePaintViewAfterUserChange() {
		
		if (logger.isDebugEnabled()) {
			logger.debug("[JPanelResultsView] rePaintViewAfterUserChange()");
		}
		
		if(getCastedMainObject().getCurrentUser() == null) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("[JPanelResultsView] user is NULL ");
			}
			
			selectedItemsMap = new LinkedHashMap<String, ResultBeanItem>();
			addProfileButton.setEnabled(false);
		} 

		try {
			doExecuteAssociatedQuery(this);
		} catch (UIArchiveException e) {
			CfaViewUtils.showError(e, "Search Query",getParentFrame());
		}
	}

	/**
	 * Toggles the main object's format: TABLE becomes JTABLE, and any other format, JTABLE or
	 * SUMMARY, becomes TABLE. Cancelling the dialog changes nothing.
	 */
	public void changeTabularFormat(ActionEvent e) throws BuildingException {

		changeFormatCounter = 1;
		// Every call acts: the counter is shared with changeSummaryFormat and set to 1 each time.
		if(changeFormatCounter == 1) {
			
			if(ViewUtils.showConfirmDialog(MessageFormat.format(
							"Please, confirm you want to change the tabular format.",
									new Object[] {}), "Changing tabular format", this) != JOptionPane.OK_OPTION) {
				return;
			}
			
			setTabularFormat(getCastedMainObject().getTabularFormat().equals(TabularFormat.TABLE) ? TabularFormat.JTABLE :
	    		 TabularFormat.TABLE);
		}
		else {
			changeFormatCounter = 0;
		}

	}
	
	/**
	 * Switches the view to the summary format
	 * @param e
	 */
	public void changeSummaryFormat(ActionEvent e) {
		
		changeFormatCounter = 1;
		// As in changeTabularFormat, every call acts.
		if(changeFormatCounter == 1) {
			
			if(ViewUtils.showConfirmDialog(MessageFormat.format(
							"Please, confirm you want to change the format.",
									new Object[] {}), "Changing format", this) != JOptionPane.OK_OPTION) {
				return;
			}
			   
    		// Reads this view's current format, whereas changeTabularFormat reads the main
    		// object's; a view already in SUMMARY does nothing after the confirmation.
    		if ( !getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
    			setTabularFormat(TabularFormat.SUMMARY);
    			// Results of a tabular query hold no datasets: the summary query fetches them.
    			if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
    				try {
    					doExecuteAssociatedQuery(this);
    				} catch (ActionException ex) {
    					CfaViewUtils.showError(ex, "Search Query", getParentFrame());
    				}
    			}
    		}
			
		}
		else {
			changeFormatCounter = 0;
		}
		
	}

	public void postAuthentication() {
		
	}
	
	//listener for toolbar buttons
	public void doSaveDatasetProfile(MouseEvent e) {
		// check that a left mouse button press was done
		if (addProfileButton.isEnabled() && ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
				&& ((e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED)) {

			// The popup is built from the stored trimmed copies and shown at the click point on
			// the pressed component.
			ResultBean selectedDatasets = getResultBeanFromSelectedItems();

			if (logger.isDebugEnabled()) {
				logger.debug("[JPanelResultsView] to save profile with [ " + selectedDatasets.size() + " ] items.");
			}

			JPopupMenu addToProfilePopupMenu = CfaViewUtils.createAddToProfileMenu(getCastedMainObject(), "General",
					selectedDatasets, this);

			addToProfilePopupMenu.show(e.getComponent(), e.getX(), e.getY());
		}

	}

	/**
	 * Builds a new ResultBean from the stored copies in insertion order; with nothing selected it
	 * is empty.
	 */
	protected ResultBean getResultBeanFromSelectedItems() {

		ResultBean resultBean = new ResultBean();

		for (String key : selectedItemsMap.keySet()) {
			resultBean.addItem(selectedItemsMap.get(key));
		}

		return resultBean;
	}

	/**
	 * Only DatasetTO items are stored, as trimmed copies from populateDatasetForProfile; a
	 * repeated keyId replaces the previous copy.
	 */
	public void addSelectedItem(String keyId, ResultBeanItem resultBeanItem) {
		
		// Enables the save button when the map is empty at the time of the call.
		if(selectedItemsMap.size() == 0) {
			addProfileButton.setEnabled(true);
		}
		
		if (resultBeanItem instanceof DatasetTO) {
			// chose to instance a new DatasetTO because not all the attributes
			// of the resultBean need to be
			// stored
			DatasetTO datasetItem = populateDatasetForProfile(resultBeanItem);

			selectedItemsMap.put(keyId, datasetItem);
		}
	}

	/**
	 * Removing an unknown key leaves the map unchanged; the button is disabled whenever the map
	 * ends up empty.
	 */
	public void removeSelectedItem(String keyId) {
		selectedItemsMap.remove(keyId);
		
		if(selectedItemsMap.size() == 0) {
			addProfileButton.setEnabled(false);
		}
	}

	/**
	 * Copies five fields, oid, id, experiment name, observatory abbreviation and GUI name, into a
	 * new DatasetTO; CfaUtils.getDatasetTO supplies the source from the result item.
	 */
	private DatasetTO populateDatasetForProfile(ResultBeanItem resultBeanItem) {
		DatasetTO newDataset = new DatasetTO();
		DatasetTO originalDataset = CfaUtils.getDatasetTO(resultBeanItem);
		newDataset.setDatasetOid(originalDataset.getDatasetOid());
		newDataset.setDatasetId(originalDataset.getDatasetId());
		newDataset.setExperimentName(originalDataset.getExperimentName());
		newDataset.setObservatoryAbbreviation(originalDataset.getObservatoryAbbreviation());
		newDataset.setGuiName(originalDataset.getGuiName());

		return newDataset;
	}

	
	/**
	 * listener to create popup menu for send all results
	 * @param e
	 */
	public void doSendAllResults(MouseEvent e) {

		// check that a left mouse button press was done
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
				&& ((e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED)) {
			
			JPopupMenu popupMenu = CfaViewUtils.createSendAllResultsPopupMenu(
					getCastedMainObject(), null, getResults(), this);


			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * The handler is given as a string, so renaming doSaveDatasetProfile needs this string
	 * changed; that handler filters for left-button presses itself.
	 */
	protected JButton createSaveButton() {

		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("profile-add.png"),
				"Add the selected item either to an exisiting General Profile or create a new one");

		// transformed from object proxylistener to mouselistener
		MouseListener listener = (MouseListener) 
				ProxyListener.makeProxy(this, "doSaveDatasetProfile", MouseListener.class);

		button.addMouseListener(listener);

		return button;
	}
	
	/**
	 * Same pattern as createSaveButton, routed by name to doSendAllResults.
	 */
	protected JButton createSendButton() {

		JButton button = ComponentFactory.createIconButton(
				CfaUtils.getPathImage("send.png"),
				"Send all results");

		MouseListener listener = (MouseListener) 
				ProxyListener.makeProxy(this, "doSendAllResults", MouseListener.class);
		button.addMouseListener(listener);

		return button;
	}
	/**
	 * Focuses an already registered view with the signature's name instead of opening another.
	 * Otherwise it builds a new view with this view's current format and a sub-query using the
	 * main object's page size and user. The new view's tab is added only when its results arrive
	 * and build, in doPostQuery.
	 */
	public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) throws InvalidLiteralItemException {

		ResultsView resultView = getCastedMainObject().getResultView(viewSignature.getNameItem());

		if(resultView != null) {
			resultView.restoreFocus();
			return;
		}

		// With no basic query, the new view's first updateQuery uses its sub-query as the base.
		JPanelResultsView newResultsView = new JPanelResultsView(getCastedMainObject(),
										viewSignature, null, null, null, getCurrentTabularFormat(), null, null, null);

		Exception actionException = null;

		try {
			QueryBean query = QueryBeanFactory.createSubQuery(viewSignature, 
											getCastedMainObject().getPageSize(), getCastedMainObject().getCurrentUser());

			newResultsView.setQuery(query);
			
			doExecuteAssociatedQuery(newResultsView);

		} catch (ActionException ae) {
			actionException = ae;
		} catch (UIArchiveException ae) {
			actionException = ae;
		} catch (InvalidLiteralItemException ie) {
			actionException = new UIArchiveException("invalid.literal.type");
		}
		catch (ParseException pe) {
			actionException = new UIArchiveException("invalid.parsing.date");
		}

		// Errors from building or starting the sub-query are shown here; errors while it runs are
		// shown by the worker.
		if (actionException != null) {
			CfaViewUtils.showError(actionException, "Performing Subquery",
					getParentFrame());
		}
		
	}	
	

	/**
	 * Stops only the tasks the handler holds for this view, after a confirmation that shows how
	 * many there are.
	 */
	public void doCancelTasks(ActionEvent e) {
		
		UITaskHandler swHandler = UITaskHandler.getInstance();
		if(ViewUtils.showConfirmDialog(MessageFormat.format(
				"There are {0} active tasks associated to this view. " +
						"Confirm you want to cancel them.",
						new Object[] {swHandler.getTasks(this).size()}), 
						"Cancel active task(s)", this) != JOptionPane.OK_OPTION) {
			return;
		}
		
		
		logger.info("About to cancel " + swHandler.getTasks(this).size() + " current tasks through SwingWorkerHandler");
		swHandler.stopCurrentTasks(this);

	}

	/**
	 * Always starts from basicQueryBean, so the date and short-list filters replace the previous
	 * ones instead of piling up. The two date conditions, plus KEY_PRODUCT = 1 when the short list
	 * is checked, are ANDed with the basic search filter. Pagination is taken from the current
	 * query. A view with no basicQueryBean (a sub-query view) takes its current query, which has
	 * none of these filters yet.
	 */
	private void updateQuery() {

		if (getBasicQueryBean() == null) {
			setBasicQueryBean(getQuery());
		}
		QueryBean basicQuery = getBasicQueryBean();

		// Working on a clone leaves basicQueryBean unchanged. For example, two successive date
		// changes give basic AND range2, not basic AND range1 AND range2.
		QueryBean queryWithNewDates = (QueryBean) basicQuery.clone();

		try {

			Condition firstComparison = new Comparison(Comparison.Type.LT, new AttributeItem(CFAModel.getInstance().DATASET.END_DATE),
						new LiteralItem(getStartDate(), LiteralType.DATE), true);

			Condition secondComparison = new Comparison(Comparison.Type.GT,	new AttributeItem(CFAModel.getInstance().DATASET.START_DATE),
						new LiteralItem(getEndDate(), LiteralType.DATE), true);
			
			Conjunction conj = null;
			
			if (isShortListSelected()) {

				Condition shortListCondition = new Comparison(Comparison.Type.EQ, new AttributeItem(CFAModel.getInstance().DATASET.KEY_PRODUCT),
							new LiteralItem(new Integer(1), LiteralType.INTEGER));
			  
				conj = new Conjunction(Arrays.asList(firstComparison, secondComparison, shortListCondition));

			} else {

				conj = new Conjunction(Arrays.asList(firstComparison, secondComparison));

			}

			Condition searchFilter = basicQuery.getSearchFilter();

			if (searchFilter != null) {
				// The new conjunction comes first, followed by the original search filter.
				queryWithNewDates.setSearchFilter(new Conjunction(Arrays.asList(conj, searchFilter)));
			}
			else {
				queryWithNewDates.setSearchFilter(conj);
			}
			
			// Read before setQuery replaces the query, so the current page and page size carry
			// over to the filtered query.
			queryWithNewDates.setPaginationQB(getQuery().getPaginationQB());

		} catch (InvalidLiteralItemException e) {
			logger.error("Unable to create QueryBean Search Filter. Exception: " + e.getMessage());			
			if (logger.isDebugEnabled())
				logger.debug("[JPanelResultsView] Exception",e);
		}
	
		setQuery(queryWithNewDates);
		
	}
	
	/**
	 * method invoked when there's a check/uncheck in the short list option
	 */
	private void updatedShortList() {

		if (logger.isDebugEnabled()) {
			logger.debug("[JPanelResultsView] visit chungo");
		}

		setCollapsePanels(false);
		updateQuery();

		try {
			logger.info("Exceute Query: " + getQuery());			
			doExecuteAssociatedQuery(JPanelResultsView.this);
		} catch (ActionException e) {
			CfaViewUtils.showError(e, "Search Query",getParentFrame());
		}

	}
	
	private void setBasicQueryBean(QueryBean qb) {
		basicQueryBean = qb;
	}
	
	public QueryBean getBasicQueryBean() {
		return (basicQueryBean);
	}
	
	private void setQuery (QueryBean inputQuery) {
		query = inputQuery;
	}
	
	public QueryBean getQuery() {
		return (query);
	}
	
	private void setCollapsePanels(boolean value) {
		
		collapsePanels = value;
	}
	
	/**
	 * Requires the date range item from initViewComponent; the fields are passed as they are, null
	 * included.
	 */
	private void updateDateRangeInfoPanel() {
		
		dateRangeItem.setBeginDate(startDate);
		dateRangeItem.setEndDate(endDate);

	}

}
