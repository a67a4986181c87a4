/*
 * Builds a Swing results panel whose header row and footer row each hold summary-format,
 * table-format and stop buttons and a pagination control, with a table view of mock results
 * between them. A result bean is built lazily from the view signature, the tabular format and
 * datasetType, and cached until it is cleared. createResultListPanel then picks a concrete view
 * class by result kind and format. A nested visitor reacts to pagination, sorting, selection and
 * column changes from the shown components. Re-queries go through a SwingWorker that saves the
 * table state and then calls doPanelPostQuery to rebuild the panel. initViewComponent must run
 * before any rebuild, because rebuilding uses the container and header components it creates.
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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Mock results view that builds the result panels and listens to user
 * actions on the displayed results.
 */
public class MockJPanelParametersView extends MockJPanelResultsView implements
		Observer,
		java.util.Observer, AuthenticatedComponent {
	private static final long serialVersionUID = -6136131592097435371L;

	private static final Logger logger = Utils
			.getLogger(MockJPanelParametersView.class);

	/**
	 * Cached result bean, created on demand by getResults while it is null. Setting it to null
	 * through setResults forces a new bean for the current format and signature on the next read.
	 */
	private MockCfaResultBean results;

	/**
	 * Decides which bean getResults builds, and gives the panel title when the view is not the
	 * default result view.
	 */
	private ResultViewSignature viewSignature;

	/**
	 * Receives the subqueries that doExecuteSubQuery forwards, so it must be set before that
	 * method is called.
	 */
	private MockResultsView parentView;

	/**
	 * The table view currently shown in the middle row. createResultListPanel replaces it on every
	 * rebuild, removing the old one first.
	 */
	private AbstractResultContentsView resultsPanel;

	/**
	 * Container created by initViewComponent. It holds the header row, the results row and the
	 * footer row.
	 */
	private JPanel resultsWithPaginationPanel;

	/**
	 * Only the values "science" and "ancillary", compared case-insensitively, select the
	 * specialised dataset beans; null or any other value selects the generic ones. When it is
	 * null, createResultListPanel also puts a titled border on the panel.
	 */
	private String datasetType;

	// Header and footer components
    private GlobalComponent topSummaryTypeButton;
    private GlobalComponent bottomSummaryTypeButton;
    private GlobalComponent topTableTypeButton;
    private GlobalComponent bottomTableTypeButton;
	private GlobalComponent topStopTasksButton;
	private GlobalComponent bottomStopTasksButton;
	private GlobalComponent topPaginationItem;
	private GlobalComponent bottomPaginationItem;
	/**
	 * Handed to each query SwingWorker. It holds the main object's global components plus both
	 * stop buttons and both pagination items, but not the format buttons.
	 */
	private List<GlobalComponent> resultViewGlobalComponents;
	/**
	 * Passed to every JTable view so that the user's column choice survives a rebuild. It is
	 * updated when an ArchiveJTable reports changed visible columns.
	 */
	private List<Integer> visibleColumnsInArchiveJTable;

	// Table state
	private Map<String, ?> tableState;

	/**
	 * Shared helper that creates the cell placements for every add into the FormLayout container.
	 */
	private static CellConstraints cc = new CellConstraints();
	
	/**
	 * OrderBy criteria. To hold it so both summary and simple views can
	 * inherit the value.
	 */
	private List<OrderBy> orderByList;
	
	/**
	 * To indicate we are changing the format
	 */
	private boolean changeFormat = false;
	
	/**
	 * The current tabular format
	 */
	private TabularFormat currentTabularFormat;
	
	/**
	 * Passes every argument to the superclass. This class assigns none of its own fields here.
	 */
	public MockJPanelParametersView(UICfa castedMainObject,
			ResultViewSignature viewSignature, List<OrderBy> orderByList,
			MockResultsView parent) {
		super(castedMainObject, viewSignature,orderByList, parent);
	}

	@Override
	public MockResultsView getParentView() {
		return parentView;
	}

	@Override
	public void setParentView(MockResultsView parentView) {
		this.parentView = parentView;
	}

	@Override
	public Component initViewComponent() {
		// Columns 2 to 5 hold the four header items and are padded by 6dlu margins. Row 2 is the
		// header, row 4 grows with the results and row 6 is the footer. The results view later
		// spans columns 2 to 5 through xywh(2, 4, 4, 1).
		resultsWithPaginationPanel = new JPanel(new FormLayout("6dlu, min:grow, min, min, pref, 6dlu", // Columns
		"6dlu, pref, 6dlu, pref:grow, 6dlu, pref, 6dlu")); // Rows

		// Must run before the adds below, because they dereference the buttons and pagination
		// items it creates.
		createHeaderItems();
		resultsWithPaginationPanel.add(topSummaryTypeButton.getComponent(), cc
				.xy(2, 2, "right, center"));
		resultsWithPaginationPanel.add(topTableTypeButton.getComponent(), cc
				.xy(3, 2, "right, center"));
		resultsWithPaginationPanel.add(topStopTasksButton.getComponent(), cc
				.xy(4, 2, "right, center"));
		// Uses the getter, so it reads the same field that createHeaderItems filled through the
		// setter.
		resultsWithPaginationPanel.add(getTopPaginationItem().getComponent(), cc
				.xy(5, 2, "right, center"));
		resultsWithPaginationPanel.add(bottomSummaryTypeButton.getComponent(),cc
				.xy(2, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomTableTypeButton.getComponent(),
				cc.xy(3, 6, "right, center"));
		resultsWithPaginationPanel.add(bottomStopTasksButton.getComponent(), cc
				.xy(4, 6, "right, center"));
		resultsWithPaginationPanel.add(getBottomPaginationItem().getComponent(), cc
				.xy(5, 6, "right, center"));

		return resultsWithPaginationPanel;
	}

	/**
	 * The null check on the top pagination item makes repeated calls reuse the existing
	 * components. Each header and footer position gets its own instance, because a Swing component
	 * can be shown in only one parent.
	 */
	private void createHeaderItems() {
		if (getTopPaginationItem() == null) {
			setTopPaginationItem(this.createPaginationItem());
			setBottomPaginationItem(this.createPaginationItem());
			setTopStopTasksButton(createStopButton());
			setBottomStopTasksButton(createStopButton());
			setTopTableTypeButton(createTableTypeButton());
			setBottomTableTypeButton(createTableTypeButton());
			setTopSummaryTypeButton(createSummaryTypeButton());
			setBottomSummaryTypeButton(createSummaryTypeButton());

			// A new list is built, so adding the stop buttons and pagination items does not change
			// the main object's own list. The format buttons are left out of it.
			List<GlobalComponent> auxGlobalComp = new ArrayList<GlobalComponent>();
			auxGlobalComp.addAll(this.getCastedMainObject().getGlobalComponents());
			auxGlobalComp.add(this.topStopTasksButton);
			auxGlobalComp.add(this.bottomStopTasksButton);
			auxGlobalComp.add(this.topPaginationItem);
			auxGlobalComp.add(this.bottomPaginationItem);
			setResultViewGlobalComponents(auxGlobalComp);
		}
	}

	/**
	 * Tests the result kinds in the order datasets, experiments, parameters, instruments, and then
	 * chooses the view class by the current format, which must be non-null. A result that matches
	 * no kind throws BuildingException "unknown.dataunit", and doPanelPostQuery turns that into
	 * status -1.
	 */
	private void createResultListPanel() throws BuildingException {
		// Removes the previous view so that only one view occupies the results row.
		if (resultsPanel != null) {
			resultsWithPaginationPanel.remove(resultsPanel);
		}
		String title = null;
		
		if (CfaUtils.resultContainDatasets(getResults())) {
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableDatasetsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList(),
						getVisibleColumnsInArchiveJTable());
			} else if (getCurrentTabularFormat().equals(TabularFormat.TABLE)) {
				resultsPanel = new TableDatasetsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList());
			} else { //SUMMARY
				resultsPanel = new TableSummaryDatasetsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList());
			}

			title = "Datasets";
		} else if (CfaUtils.resultContainExperiments(getResults())) {
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableExperimentsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList(),
						getVisibleColumnsInArchiveJTable());
			} else if (getCurrentTabularFormat().equals(TabularFormat.TABLE)) {
				resultsPanel = new TableExperimentsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList());
			} else { //SUMMARY
				resultsPanel = new TableSummaryExperimentsResultsView(
                    getCastedMainObject(), getResults(), this, getOrderByList());
			}
			title = "Experiments";
		} else if (CfaUtils.resultContainParameters(getResults())) {
			
            // Parameters have no summary view, so both summary buttons are taken off the panel.
            // The only code in this class that adds them is initViewComponent.
            resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
            resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());			
			
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableParametersResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList(),
						getVisibleColumnsInArchiveJTable());
			} else { //TABLE or SUMMARY (forced)
				// A SUMMARY request falls back to TABLE. The main object is kept in step so that
				// the next format change starts from TABLE.
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableParametersResultsView(getCastedMainObject(),
						getResults(),this, getOrderByList());
			}
			title = "Parameters";
		} else if (CfaUtils.resultContainInstruments(getResults())) {
            // Instruments have no summary view either, so the summary buttons are removed here as
            // well.
            resultsWithPaginationPanel.remove(topSummaryTypeButton.getComponent());
            resultsWithPaginationPanel.remove(bottomSummaryTypeButton.getComponent());			
			
			if (getCurrentTabularFormat().equals(TabularFormat.JTABLE)) {
				resultsPanel = new JTableInstrumentsResultsView(
						getCastedMainObject(), getResults(), this,
						getOrderByList(),
						getVisibleColumnsInArchiveJTable());
			} else { //TABLE or SUMMARY (forced)
				// As for parameters, a SUMMARY request becomes TABLE both here and in the main
				// object.
				setCurrentTabularFormat(TabularFormat.TABLE);
				getCastedMainObject().setTabularFormat(getCurrentTabularFormat());
				resultsPanel = new TableInstrumentsResultsView(getCastedMainObject(),
						getResults(),this, getOrderByList());
			}
			title = "Instruments";
		}
		else {
			throw new BuildingException("unknown.dataunit");
		}
		// A view that is not the default takes its title from the signature's item name instead of
		// the result kind.
		if (!getViewSignature().isDefaultResultView()) {
			title = getViewSignature().getNameItem();
		}
		// The border is set only when datasetType is null, so typed dataset views keep whatever
		// border they already have.
		if (datasetType == null) {
			resultsWithPaginationPanel.setBorder(ViewUtils.createDefaultPanelBorder(title));
		}
		// The view spans the four middle columns and is filled horizontally and anchored to the
		// top.
		resultsWithPaginationPanel.add(resultsPanel, cc.xywh(2, 4, 4, 1, "fill, top"));
		// The pagination controls are updated only after the new view is in place. validate then
		// re-lays out the container.
		updatePaginationItems();
		this.validate();
	}

	/**
	 * Starts disabled. The factory wires the click to doCancelTasks by method name.
	 */
	private GlobalComponent createStopButton() {
		JButton button = ComponentFactory.createIconButton(
				CfaUtils.getPathImage("cancel.png"),
				"Cancel current tasks", this, "doCancelTasks");
		button.setEnabled(false);
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

	/**
	 * The button's click is routed by name to changeTabularFormat. The second image is the pressed
	 * look.
	 */
	private GlobalComponent createTableTypeButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
                .getPathImage("table-select.png"), CfaUtils
                .getPathImage("table-select-pressed.png"), "", "Change tabular format", this,
                "changeTabularFormat");
		return ViewUtils.createButtonAsGlobalComponent(button);
	}

    /**
     * The click is routed by name to changeSummaryFormat, and the same image is used for both
     * states.
     */
    private GlobalComponent createSummaryTypeButton() {

        JButton button = ComponentFactory.createIconButton(CfaUtils
                .getPathImage("cluster2_logo_satellites_24px.jpg"), CfaUtils
                .getPathImage("cluster2_logo_satellites_24px.jpg"), "", "Change summary format", this,
                "changeSummaryFormat");
        return ViewUtils.createButtonAsGlobalComponent(button);
    }
	
	/**
	 * Returns a GlobalComponent that creates its PaginationItem on the first getComponent call,
	 * with its own send and save buttons. doStart and doStop freeze and unfreeze that item, so
	 * getComponent must have been called first; initViewComponent does that for both items.
	 */
	private GlobalComponent createPaginationItem() {
		GlobalComponent pagItem = new GlobalComponent() {
			private boolean active = false;
			private PaginationItem item;

			public Component getComponent() {
				if (item == null) {
					item = new PaginationItem(null,  MockJPanelParametersView.this,
							Arrays.asList(new JComponent[] {
									createSendButton(), createSaveButton() }));
				}
				return item;
			}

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

	/**
	 * When there is no result bean, null pagination is passed. The casts rely on getComponent
	 * returning the PaginationItem built in createPaginationItem.
	 */
	private void updatePaginationItems() {
		PaginationRB pagination = (getResults() != null ? getResults()
				.getPaginationRB()
				: null);
		((PaginationItem) getTopPaginationItem().getComponent())
				.updatePagination(pagination);
		((PaginationItem) getBottomPaginationItem().getComponent())
				.updatePagination(pagination);
	}

	/**
	 * If a general name item exists, it picks the bean: for example "Datasets" with format SUMMARY
	 * and datasetType "Science" gives SummaryDatasetScienceResultBean. Otherwise the signature's
	 * association flags are checked in order and the first true one wins.
	 */
	@Override
	public MockCfaResultBean getResults() {
		if (results == null) {
			String nameItem = getViewSignature().getGeneralNameItem();

			if (nameItem != null) {
				if (nameItem.equals("Datasets")) {
                    if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)){
					    results = getSummaryDatasetsResults();
                    }else{
                        results = getDatasetsResults();
                    }
				} else if (nameItem.equals("Experiments")) {
					results = new ExperimentResultBean();
				} else if (nameItem.equals("Instruments")) {
					results = new InstrumentResultBean();
				} else if (nameItem.equals("Parameters")) {
					results = new ParameterResultBean();
				} 
			} else {
				// The associated item, such as an experiment or instrument name, is passed to the
				// bean's constructor.
				if (getViewSignature().isDatasetExperiments()) {
					results = new DatasetExperimentResultBean(
							getViewSignature().getAssociatedItem());
				} else if (getViewSignature().isDatasetInstruments()) {
					results = new DatasetInstrumentResultBean(
							getViewSignature().getAssociatedItem());
				} else if (getViewSignature().isExperimentDatasets()) {
                    if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)){
					    results = getSummaryExperimentDatasetsResults(
							getViewSignature().getAssociatedItem());
                    } else {
                        results = getExperimentDatasetsResults(
                            getViewSignature().getAssociatedItem());
                    }
				} else if (getViewSignature().isInstrumentDatasets()) {
                    if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)){                    
					    results = getSummaryInstrumentDatasetsResults(getViewSignature()
							.getAssociatedItem());
                    } else {
                        results = getInstrumentDatasetsResults(getViewSignature()
                            .getAssociatedItem());
                    }
				} else if (getViewSignature().isParameter()) {
					results = new ParameterResultBean();
				} 
			}

			// Customisation happens only when a bean is freshly built. A cached bean keeps its
			// pagination and ordering until it is cleared.
			PaginationRB pgItem = results.getPaginationRB();

			results.customizeForDisplay(pgItem, getOrderByList());
		}
		return results;
	}

    /**
     * Like the other bean helpers below, it assigns the results field as well as returning the
     * bean. getResults then stores the same value again.
     */
    private MockCfaResultBean getSummaryDatasetsResults() {
        if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
            results = new SummaryDatasetScienceResultBean();
        } else if (datasetType != null
                && datasetType.equalsIgnoreCase("ancillary")) {
            results = new SummaryDatasetAncillaryResultBean();
        } else {
            results = new SummaryDatasetResultBean();
        }
        return results;
    }

    private MockCfaResultBean getDatasetsResults() {
        if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
            results = new DatasetScienceResultBean();
        } else if (datasetType != null
                && datasetType.equalsIgnoreCase("ancillary")) {
            results = new DatasetAncillaryResultBean();
        } else {
            results = new DatasetResultBean();
        }
        return results;
    }
	
	
	/**
	 * Logs the view title and the bean's size, as a trace of which view loaded experiment
	 * datasets.
	 */
	private MockCfaResultBean getExperimentDatasetsResults(String expName) {
	    logger.info("[getExpDatasetResults] view : "+this.getTitle());
		if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
			results = new ExperimentDatasetScienceResultBean(
					expName);
		} else if (datasetType != null
				&& datasetType.equalsIgnoreCase("ancillary")) {
			results = new ExperimentDatasetAncillaryResultBean(
					expName);
		} else {
			results = new ExperimentDatasetResultBean(
					expName);
		}
        logger.info("[getExpDatasetResults] size : "+results.size());
		return results;
	}

	private MockCfaResultBean getInstrumentDatasetsResults(String instrName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
			results = new InstrumentDatasetScienceResultBean(
					instrName);
		} else if (datasetType != null
				&& datasetType.equalsIgnoreCase("ancillary")) {
			results = new InstrumentDatasetAncillaryResultBean(
					instrName);
		} else {
			results = new InstrumentDatasetResultBean(
					instrName);
		}
		return results;
	}
	
	private MockCfaResultBean getSummaryExperimentDatasetsResults(String expName) {
        if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
            results = new SummaryExperimentDatasetScienceResultBean(
                    expName);
        } else if (datasetType != null
                && datasetType.equalsIgnoreCase("ancillary")) {
            results = new SummaryExperimentDatasetAncillaryResultBean(
                    expName);
        } else {
            results = new SummaryExperimentDatasetResultBean(
                    expName);
        }
        return results;
	}

	private MockCfaResultBean getSummaryInstrumentDatasetsResults(String instrName) {
		if (datasetType != null && datasetType.equalsIgnoreCase("science")) {
			results = new SummaryInstrumentDatasetScienceResultBean(
					instrName);
		} else if (datasetType != null
				&& datasetType.equalsIgnoreCase("ancillary")) {
			results = new SummaryInstrumentDatasetAncillaryResultBean(
					instrName);
		} else {
			results = new SummaryInstrumentDatasetResultBean(
					instrName);
		}
		return results;
	}

	@Override
	public void setResults(MockCfaResultBean results) {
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

	@Override
	public GlobalComponent getTopPaginationItem() {
		return topPaginationItem;
	}

	@Override
	public void setTopPaginationItem(GlobalComponent topPaginationItem) {
		this.topPaginationItem = topPaginationItem;
	}

	@Override
	public GlobalComponent getBottomPaginationItem() {
		return bottomPaginationItem;
	}

	@Override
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
    protected void setTopSummaryTypeButton(
            GlobalComponent topSummaryTypeButton) {
        this.topSummaryTypeButton = topSummaryTypeButton;
    }

    @Override
    protected GlobalComponent getBottomSummaryTypeButton() {
        return bottomSummaryTypeButton;
    }

    @Override
    protected void setBottomSummaryTypeButton(
            GlobalComponent bottomSummaryTypeButton) {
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
	public void setResultViewGlobalComponents(
			List<GlobalComponent> resultViewGlobalComponents) {
		this.resultViewGlobalComponents = resultViewGlobalComponents;
	}

    @Override
    protected TabularFormat getCurrentTabularFormat() {
        return this.currentTabularFormat;
    }

    @Override
    protected void setCurrentTabularFormat(TabularFormat currentTabularFormat) {
        this.currentTabularFormat = currentTabularFormat;        
    }
    
    /**
     * Saves both the view's format and the main object's format, applies the new one to both,
     * marks a format change and rebuilds. If the rebuild returns a negative status, both formats
     * are restored, the flag is cleared and the cache is dropped before a second rebuild. For
     * example, TABLE to JTABLE failing on "empty.result" returns to TABLE. This method does not
     * reset the flag after a successful rebuild.
     */
    @Override
    public void setTabularFormat(TabularFormat tabularFormat) {
		//Backup previous state
		TabularFormat oldCurrent = getCurrentTabularFormat();
		TabularFormat oldMain = getCastedMainObject().getTabularFormat();
		
        setCurrentTabularFormat(tabularFormat);
        getCastedMainObject().setTabularFormat(currentTabularFormat);
		setChangeFormat(true);
		
        // doPanelPostQuery returns 0 on success and -1 on a build failure.
        int status = doPanelPostQuery();
		
		if (status < 0) {
			//Rollback and reset
			setCurrentTabularFormat(oldCurrent);
			getCastedMainObject().setTabularFormat(oldMain);
			setChangeFormat(false);			
			// Clears the cached bean so that the second rebuild creates one for the restored
			// format.
			setResults(null);
			doPanelPostQuery();
		}
    }
    
	@Override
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
	public void setVisibleColumnsInArchiveJTable(
			List<Integer> visibleColumnsInArchiveJTable) {
		this.visibleColumnsInArchiveJTable = visibleColumnsInArchiveJTable;
	}

	@Override
	protected List<OrderBy> getOrderByList() {
		return orderByList;
	}

	@Override
	protected void setOrderByList(List<OrderBy> orderByList) {
		this.orderByList = orderByList;
	}

    /**
     * The main object is expected to be a UICfa; any other type makes this cast fail.
     */
    @Override
    public UICfa getCastedMainObject() {
    	return (UICfa) getMainObject();
    }
    
	/**
	 * Uses a proxied mouse listener instead of an action, so doSaveAllResults receives the
	 * MouseEvent whose coordinates place the popup.
	 */
	@Override
	protected JButton createSaveButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("export.png"), "Save all results");
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this,
				"doSaveAllResults", MouseListener.class);
		button.addMouseListener(listener);
		return button;
	}

	@Override
	protected JButton createSendButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("send.png"), "Send all results");
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this,
				"doSendAllResults", MouseListener.class);
		button.addMouseListener(listener);
		return button;
	}

	
    /**
     * Forwards to the parent view.
     */
    @Override
    public void doExecuteSubQuery(ActionEvent e, ResultViewSignature viewSignature) {
    	this.getParentView().doExecuteSubQuery(e, viewSignature);
    }
    
	/**
	 * Asks for confirmation, showing the current task count. Any answer other than yes leaves the
	 * tasks running.
	 */
	@Override
	public void doCancelTasks(ActionEvent e) {
		// The task list for this view is read twice, so the number shown in the dialog and the
		// number logged can differ if tasks finish in between.
		UITaskHandler swHandler = UITaskHandler.getInstance();
		if (ViewUtils
				.showConfirmDialog(MessageFormat
						.format(
								"There are {0} active tasks associated to this view. Confirm you want to cancel them.",
								swHandler.getTasks(this).size()),
						"Cancel active task(s)", this) != JOptionPane.YES_OPTION) {
			return;
		}
		logger.info("About to cancel " + swHandler.getTasks(this).size()
				+ " current tasks through SwingWorkerHandler");
		swHandler.stopCurrentTasks(this);
	}

	/**
	 * The update methods pass each notifying subject to voidVisit on a new instance. The visit
	 * overloads here handle pagination items, ArchiveTable and ArchiveJTable.
	 */
	public class VisitorToListenTo extends AbstractVisitor {
		/**
		 * The page size is pushed to the main object only when there was no previous pagination or
		 * the size changed; for example, going from 50 to 100 calls setPageSize(100). The bean
		 * then takes the new pagination and the query is run again.
		 */
		public void visit(PaginationItem item) {
			PaginationRB newPagination = item.getPagination();
			PaginationRB oldPage = getResults().getPaginationRB();
			if (oldPage == null || (newPagination.getPageSize()
					.compareTo(oldPage.getPageSize()) != 0)) {
				getCastedMainObject().setPageSize(newPagination.getPageSize());
			}
			getResults().updatePagination(newPagination, getOrderByList());
			getResults().setPaginationRB(newPagination);
			executeQuery();
		}
	
		/**
		 * Handles only the first change found. A selection change only refreshes the list buttons
		 * and runs no query. A sort change replaces the ordering, reapplies it with the current
		 * pagination and runs the query again.
		 */
		public void visit(ArchiveTable item) {
			if (item.hasSelectedRowsChanged()) {
				logger.debug("Selected rows have changed in ArchiveTable");
				logger.debug(item.getSelectedRows());
				MockJPanelParametersView.this.getResultsPanel().updateListButtons();				
			} else if (item.hasOrderByChanged()) {
				logger.info("Order By has changed in the ArchiveTable component");
				// Arrays.asList gives a fixed-size list backed by the table's array, which later
				// views receive as their ordering.
				MockJPanelParametersView.this.setOrderByList(Arrays.asList(item.getOrderby()));
				PaginationRB currentPagination = getResults().getPaginationRB();
				getResults().customizeForDisplay(currentPagination, getOrderByList());
				getResults().setPaginationRB(currentPagination);
				executeQuery();
			}				
		}	
		
		/**
		 * Checks visible columns first. A column change is only stored, and the next rebuild hands
		 * it to the JTable view.
		 */
		public void visit(ArchiveJTable item) {
			if (item.hasVisibleColumnsChanged()) {
				MockJPanelParametersView.this.setVisibleColumnsInArchiveJTable(item.getVisibleColumns());
			} else if (item.hasSelectedRowsChanged()) {
				logger.debug("Selected rows have changed in ArchiveTable");
				logger.debug(item.getSelectedRows());
				MockJPanelParametersView.this.getResultsPanel().updateListButtons();				
			} else if (item.hasOrderByChanged()) {
				MockJPanelParametersView.this.setOrderByList(Arrays.asList(item.getOrderby()));
				PaginationRB currentPagination = getResults().getPaginationRB();
				getResults().customizeForDisplay(currentPagination, getOrderByList());
				getResults().setPaginationRB(currentPagination);				
				executeQuery();
			}							
		}
		
		/**
		 * Runs the query in the background. An ActionException raised while submitting it is shown
		 * to the user instead of being propagated.
		 */
		private void executeQuery() {
			try {
				MockJPanelParametersView.this.doExecuteAssociatedQuery(MockJPanelParametersView.this);
			} catch (ActionException e) {
				CfaViewUtils.showError(e, "Search Query", 
						(getParentFrame()));
			}			
		}
	}

	/**
	 * Exceptions are logged and not rethrown, so a failure while handling one subject does not
	 * reach the notifier.
	 */
	@Override
	public void update(Observable subject) {
		try {
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger
					.error("Error in listening to the ResultsView subjects", e);
		}
	}

	/**
	 * The same handling for java.util.Observable subjects; the argument is ignored.
	 */
	@Override
	public void update(java.util.Observable subject, Object arg) {
		try {
			new VisitorToListenTo().voidVisit(subject);
		} catch (Exception e) {
			logger
					.error("Error in listening to the ResultsView subjects", e);
		}
	}

	/**
	 * Submits the worker to the thread pool. The given view is the one whose doPanelPostQuery runs
	 * when the worker finishes.
	 */
	public void doExecuteAssociatedQuery(MockJPanelParametersView jPanelresultsView) throws ActionException {

		CfaUtils.assignTaskToThreadPool(
				createSwingWorkerAssociatedToExecuteSubQuery(jPanelresultsView),
				getParentFrame(), "Perform Subquery");
	}

	/**
	 * The worker's work step only saves the current panel's table state, and its update step
	 * rebuilds the given view. The component list passed to it includes the pagination items,
	 * whose doStart and doStop freeze and unfreeze the pagination controls.
	 */
	private SwingWorker createSwingWorkerAssociatedToExecuteSubQuery(
			final MockJPanelParametersView jPanelResultView) {
		SwingWorker doSubQueryTask = new SwingWorker(
				getResultViewGlobalComponents(), this) {

			public void work() throws Exception {
				// Needs a results panel to exist, which means at least one rebuild must already
				// have succeeded.
				tableState = resultsPanel.getTableState();
			}

			public void update() {
				jPanelResultView.doPanelPostQuery();
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Search Query", (MockJPanelParametersView.this.getParentFrame()));
			}
		};
		return doSubQueryTask;
	}

	/**
	 * Only logs. doPanelPostQuery calls the superclass version directly instead.
	 */
	@Override
	public void rePaint() {

        logger.info("[MockJPanelParametersView] repaint");
		
	}

	/**
	 * Returns 0 on success and -1 when building fails, either because there are no results or
	 * because the result kind is unknown. Exceptions other than BuildingException propagate to the
	 * caller.
	 */
	@Override
	public int doPanelPostQuery() {
		int status = 0;
		
		try {
			super.rePaint();
			// Checks for missing or empty results before any panel work, so the old view stays on
			// screen when there is nothing to show.
			if (getResults() == null || getResults().size() == 0) {
				throw new BuildingException("empty.result");
			}

			createResultListPanel();

			// The saved table state is applied once and then cleared, so a later rebuild that the
			// worker did not start does not reapply old state.
			if (tableState != null && !tableState.isEmpty()) {
				resultsPanel.updateTableState(tableState);
				tableState = null;
			}

			this.requestFocus();

		} catch (BuildingException e) {
			logger.error("Error building the MockJPanelParametersView "
					+ CfaUtils.getErrorMessage(e));
			if (logger.isDebugEnabled())
				logger.debug("Error building the MockJPanelParametersView: ", e);
			status = -1;
		} 
		return status;
	}

	/**
	 * Updates the query bean first, which this class leaves empty, and then runs the query in the
	 * background; a submission failure is shown in a dialog.
	 */
	@Override
	public void rePaintViewAfterUserChange() {
		// Update query bean with new values
		updateQueryBeanFunctions();

		try {
			doExecuteAssociatedQuery(this);
		} catch (UIArchiveException e) {
			CfaViewUtils.showError(e, "Search Query", getParentFrame());
		}
	}
	
	/**
	 * Toggles between formats: TABLE becomes JTABLE, and any other format becomes TABLE. The cache
	 * is dropped only when leaving SUMMARY, because summary beans are different classes. Going
	 * from JTABLE to TABLE keeps the cached bean.
	 */
	@Override
	public void changeTabularFormat(ActionEvent e) {
		if (ViewUtils.showConfirmDialog(MessageFormat.format(
				"Please, confirm you want to change the tabular format.",
				new Object[] {}), "Changing tabular format", this) != JOptionPane.YES_OPTION) {
			return;
		}				
		
		if (getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
			// Drop the cached results so they are rebuilt for the new format
			setResults(null);	
		}
		setTabularFormat(getCurrentTabularFormat().equals(TabularFormat.TABLE) ? 
				TabularFormat.JTABLE: TabularFormat.TABLE);
	}	

    /**
     * Acts only when the format is not already SUMMARY; otherwise nothing happens after the user
     * confirms.
     */
    @Override
    public void changeSummaryFormat(ActionEvent e) {
        if (ViewUtils.showConfirmDialog(MessageFormat.format(
                "Please, confirm you want to change the format.",
                new Object[] {}), "Changing format", this) != JOptionPane.YES_OPTION) {
            return;
        }               
        if (!getCurrentTabularFormat().equals(TabularFormat.SUMMARY)) {
            // Drop the cached results so they are rebuilt for the new format
            setResults(null);
            setTabularFormat(TabularFormat.SUMMARY);
	    }
    }

	@Override
	public void updateQueryBeanFunctions() {
		// Nothing to update in this view
	}

	@Override
	public void postAuthentication() {
		// Nothing to do after authentication
	}

	/**
	 * Proceeds only for a left-button event whose ID, masked with MOUSE_PRESSED (501), equals 501.
	 * MOUSE_RELEASED (502) gives 500 and MOUSE_CLICKED (500) gives 500, so both are ignored.
	 */
	@Override
	public void doSaveSendAllResults(MouseEvent e) {
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)
				|| ((e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED)) {
			return;
		}
		
		// The popup is shown at the click point on the pressed component. A null is passed as the
		// second argument.
		JPopupMenu saveSendPopupMenu = CfaViewUtils.createSaveSendAllResultsMenu(
				this.getCastedMainObject(), null, getResults(), this);
		saveSendPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Uses the same left-button and pressed check before showing the save menu for all results.
	 */
	@Override
	public void doSaveAllResults(MouseEvent e) {
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)
				|| ((e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED)) {
			return;
		}
		
		JPopupMenu popupMenu = CfaViewUtils.createSaveAllResultsPopupMenu(this
				.getCastedMainObject(), null, this.getResults(), this);
		popupMenu.show(e.getComponent(), e.getX(), e.getY());		
	}

	/**
	 * Uses the same left-button and pressed check before showing the send menu for all results.
	 */
	@Override
	public void doSendAllResults(MouseEvent e) {
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)
				|| ((e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED)) {
			return;
		}		
		
		JPopupMenu popupMenu = CfaViewUtils.createSendAllResultsPopupMenu(this
				.getCastedMainObject(), null, this.getResults(), this);
		popupMenu.show(e.getComponent(), e.getX(), e.getY());		
	}	
}
