/*
 * Builds the summary results table for a dataset search. createTable gives an ArchiveTable the
 * column headers, one row per result item (a title cell plus a panel of four observatory buttons)
 * and one hidden overview panel per item, all built in the same item order. The overview panel's
 * "More..." button names createMoreInfoPanel as its handler. That method adds a description panel,
 * then calls doShowMoreInfoPanel, which replaces the toggle button with one aimed at
 * showMoreInfoPanel. Both the description panel and the toggle button are found again by fixed
 * component names. Download clicks go through doDirectDownloadData, and completeCAAPanel
 * separately lays out a C1–C4 grid for a list of datasets.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
import esac.archive.absi.modules.cl.widgets.table.TableHeaderModel;
import esac.archive.absi.modules.cl.widgets.table.Tabular;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class TableSummaryDatasetsResultsView extends
AbstractResultContentsView {

	private static final long serialVersionUID = 2583276983313923761L;
	private static final Logger logger = Utils.getLogger(
			TableSummaryDatasetsResultsView.class);
	
	/**
	 * Name set on the description panel so doShowMoreInfoPanel can find it inside an overview
	 * panel and change its visibility.
	 */
	private static final String MORE_INFO_PANEL_NAME = "moreInfoPanel";

	/**
	 * Name every toggle button must carry: doShowMoreInfoPanel removes the component with this
	 * name before adding its replacement.
	 */
	private static final String MORE_INFO_BUTTON_NAME = "moreInfoButton";
	
	public TableSummaryDatasetsResultsView(
			UICfa mainObject, 
			ResultBean results, 
			Observer resultsViewContainer,
			List<OrderBy> orderByList) {
		// The superclass receives the results and sort order first, because updateHeaderTable and
		// createTable read them through getters.
		super(mainObject, 
				results, 
				resultsViewContainer, 
				orderByList);		
		updateHeaderTable();
	}

	@Override
	public Tabular createTable() throws UIArchiveException {
		// Java evaluates these arguments left to right, so createSchematicData rejects a bad item
		// before createOverviewDataPanels casts it.
		return new ArchiveTable(
				createTitleMap(),
				createSchematicData(), 
				getResultsViewContainer(),
				getOrderby(),
				createOverviewDataPanels());
	}

	/**
	 * Header order fixes the display order of the columns: two button columns, a details column,
	 * three columns tied to model attributes, and the availability column.
	 */
	private List<TableHeaderModel> createTitleMap() {
		
		List<TableHeaderModel> guiNameMap = new LinkedList<TableHeaderModel>();
	
		guiNameMap.add(new TableHeaderModel(
				"Shopping", 
				createShoppingAllButton()));
		
	//--- Download button creation		
		guiNameMap.add(
				new TableHeaderModel(
						"Download",
						createDownloadDeliveryIntervalButton()));
		// The same download header button is also registered through addHeaderButton, read back by
		// the getter after the create call above.
		addHeaderButton(
				getDownloadDeliveryIntervalButton());	
		
		guiNameMap.add(new TableHeaderModel("Dataset Details",false));	
		
		guiNameMap.add(
				new TableHeaderModel(
						"Dataset Title",
						new AttributeItem(
								CFAModel.getInstance().DATASET.TITLE),
						130));
		
		guiNameMap.add(
				new TableHeaderModel(
						"Experiment",
						new AttributeItem(
								CFAModel.getInstance().EXPERIMENT.NAME),
						30));
		
		guiNameMap.add(
				new TableHeaderModel(
						"Category",
						new AttributeItem(
								CFAModel.getInstance().DATASET.CATEGORY),
						40));
		
		// The HTML break gives the availability header two lines, with C1–C4 shown above the four
		// button columns of each row.
		guiNameMap.add(
				new TableHeaderModel(
						"<html>Availability<br>C1 C2 C3 C4</br></html>",
						50));
		return guiNameMap;
	}
	
	/**
	 * Returns null when there are no results. Each row holds the title and then the availability
	 * panel. A null title adds an empty cell, so the availability panel keeps its column.
	 */
	private List<List<Object>> createSchematicData() 
			throws UIArchiveException {
		if (getResults() == null || getResults().size() == 0) {
			return null;
		}
		List<List<Object>> data = new ArrayList<List<Object>>();
		for (IResultBeanItem rbItem : getResults().getResultBeanItems()) {
			// A single item that is not a ResultBeanItem aborts the whole table with the
			// "result.format.invalid" key.
			if (!(rbItem instanceof ResultBeanItem)) {
				throw new UIArchiveException(
						"result.format.invalid" );
			}
			ResultBeanItem item = (ResultBeanItem) rbItem;
			// The item is also cast to ScalarTO, and its value to String, to get the title; either
			// cast failing throws ClassCastException.
			String guiName = (String) ((ScalarTO) item).getValue();
			List<Object> values = new ArrayList<Object>();
			if (guiName != null) {
				// Names of up to 60 characters stay on one line.
				if (guiName.length() <= 60) {
					values.add(guiName);
				} else {
					// Long names are split in two lines at the first separator after position 40
					int index = guiName.indexOf(" ", 40);
					// Separators are tried by kind in a fixed order: space, underscore, hyphen,
					// comma, then closing parenthesis. The first kind found after position 40 wins
					// even if another kind occurs earlier. For example, a 70-character name with
					// an underscore at 45 and a space at 55 is split at 55.
					if (index < 0) {
						index = guiName.indexOf("_", 40);
						if (index < 0) {
							index = guiName.indexOf("-", 40);
							if (index < 0) {
								index = guiName.indexOf(",", 40);
								if (index < 0) {
									index = guiName.indexOf(")", 40);
								}
							}
						}
					}
					// A long name with none of the separators after position 40 is kept whole on
					// one line.
					if (index < 0) {
						values.add(guiName);
					} else {
						String guiName1 = guiName.substring(0, index);
						// The second line starts with the separator itself, so a split at a space
						// begins line two with that space.
						String guiName2 = guiName.substring(index);
						values.add("<html>"+ guiName1 +"<br>"+ guiName2+"</br></html>");
					}
				}
			} else {
				values.add(null);
			}
			
			values.add(createAvailabilityPanel(item));
			data.add(values);
		}
		return data;
	}

	/**
	 * The event is ignored; the item alone goes to the superclass. The same holds for the two
	 * methods below.
	 */
	public void getParameterDetails(ActionEvent e, ParameterTO item) {
		super.getParameterDetails(item);
	}
	
	public void getDatasetDetails(ActionEvent e, DatasetTO item) {
		super.getDatasetDetails(item);
	}
	
	public void getExperimentDetails(ActionEvent e, ExperimentTO item) {
		super.getExperimentDetails(item);
	}
	
	/*---- Table Panels ----*/

	private List<Component> createOverviewDataPanels() {
		// Null results give an empty list here, whereas createSchematicData returns null. The
		// counter gives each panel its row index for the alternating background.
		List<Component> dataPanels = new ArrayList<Component>();
		int count=0;
		if (getResults() == null) {
			return dataPanels;
		}
		for (IResultBeanItem item : getResults().getResultBeanItems()) {
			dataPanels.add(
					createOverviewDataPanel((ResultBeanItem) item,count++));
		}
		return dataPanels;
	}
	
	/**
	 * A nine-column form: labels sit in columns 2 and 6 and values in columns 4 and 8, while
	 * grouping columns 1, 5 and 9 keeps those spacers at equal width.
	 */
	private Component createOverviewDataPanel(ResultBeanItem inputItem, int index) {
		DatasetTO item = null;
		FormLayout layout = new FormLayout("max(pref;3dlu):grow(0.2), right:45dlu, 4dlu, pref, max(pref;3dlu):grow,right:pref, 4dlu, pref, max(pref;3dlu):grow(0.2)", 
				"4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu,pref:grow, pref, 4dlu");
		layout.setColumnGroups(new int[][]{{1, 5, 9}});
		JPanel overviewPanel= new JPanel(layout);
		// An item without a DatasetTO still yields an empty panel, so the list keeps one panel per
		// table row.
		if ((item = CfaUtils.getDatasetTO(inputItem)) == null) {			
			logger.info("Item is not a DataSetTO");
			return overviewPanel;
		}	
		
		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Dataset ID:"), 
				cc.xy(2, 2));
		// Replaces the first two characters of the id with "C[n]": "C1_ABC" becomes "C[n]_ABC". An
		// id shorter than two characters throws.
		String datasetGeneralId = new String("C[n]" + item.getDatasetId().substring(2));
		overviewPanel.add( 
				ComponentFactory.createLabel(datasetGeneralId),
				cc.xy(4, 2));
		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Data Type:"),
				cc.xy(6, 2));
		overviewPanel.add(
				ComponentFactory.createLabel(item.getDataType()), 
				cc.xy(8, 2));
		
		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Coverage:"),
				cc.xy(2, 4));
		// Start and end dates are shown on two lines, separated by a slash.
		JLabel datasetCoverage= ComponentFactory.createLabel("<html>"+ 
				CfaDateUtils.formatCompleteDate(item.getStartDate()) 
				+"/<br>"+ CfaDateUtils.formatCompleteDate(item.getEndDate())
				+"</br></html>");
		overviewPanel.add( 
				datasetCoverage,
				cc.xy(4, 4));
		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Proc. Level:"),
				cc.xy(6, 4));
		overviewPanel.add(
				ComponentFactory.createLabel(item.getProcessingLevel()),
				cc.xy(8, 4));
		String units = item.getUnits();
		// The units row is added only when units are present, leaving row 6 column 2 empty
		// otherwise.
		if (units != null) {
			overviewPanel.add(
					ComponentFactory.createBoldItalicLabel("Units:"),
					cc.xy(2, 6));
			overviewPanel.add(
					ComponentFactory.createLabel(units),
					cc.xy(4, 6));
		}
		// Only CEF datasets get the download type and file interval combos.
		if (item.isCEF()){
			overviewPanel.add( // Download Combo
					ComponentFactory.createBoldItalicLabel("Download:"),
					cc.xy(6, 6));
			overviewPanel.add(
					createDownloadCombo(inputItem),
					cc.xy(8, 6));
			overviewPanel.add(
					ComponentFactory.createBoldItalicLabel("File Intervals:"),
					cc.xy(6, 8));
			overviewPanel.add(
					createDeliveryCombo(item),
					cc.xy(8, 8));
		}
		// The first toggle button targets createMoreInfoPanel with this dataset and panel, so the
		// first click builds the description panel.
		JButton moreInfoButton = ComponentFactory.createIconButtonWithBoldItalicLabel(
				CfaUtils.getPathImage("arrow_down.png"),
				"More...",
				"Click here to see more info",
				this, 
				"createMoreInfoPanel",
				item, overviewPanel);		
		moreInfoButton.setName(MORE_INFO_BUTTON_NAME);
		overviewPanel.add(
				moreInfoButton,
				cc.xy(8, 10, "right, center"));
		// Row 13 sits just below the growing row 12, where the description panel is later placed.
		overviewPanel.add(
				createGetDatasetExperimentsButton(item),
				cc.xy(6, 13, "right, center"));	
		overviewPanel.add(
				createGetDatasetParametersButton(item),
				cc.xy(8, 13, "right, center"));	
		// Starts hidden; the background comes from the row index, so adjacent rows alternate.
		overviewPanel.setVisible(false);
		overviewPanel.setBackground(
				ViewUtils.getRevertColorBackgroundItemPanel(index));
		overviewPanel.setBorder(ViewUtils.createDefaultBorder());
		return overviewPanel;
	}

	
	/**
	 * Builds the description panel, places it across columns 2–8 on the growing row 12 with the
	 * parent's background, and shows it. The replacement button then targets showMoreInfoPanel, so
	 * later clicks only toggle visibility and do not build a new panel.
	 */
	private void updateMoreDatasetInfoPanel(
			DatasetTO dataset,JPanel overviewPanel) {
		JPanel extendedDatasetPanel = new JPanel(
				new FormLayout("right:45dlu, 4dlu, pref:grow", "pref:grow, 4dlu"));
		extendedDatasetPanel.setName(MORE_INFO_PANEL_NAME);
		extendedDatasetPanel.add(
				ComponentFactory.createBoldItalicLabel("Description:"),
				cc.xy(1, 1, "right, top"));
		extendedDatasetPanel.add(
				new JScrollPane(CfaViewUtils.createScrollabledTextArea(
						dataset.getDescription(), 5)),
						cc.xy(3, 1));
		extendedDatasetPanel.setBackground(overviewPanel.getBackground());
		overviewPanel.add(extendedDatasetPanel, 
				cc.xywh(2, 12, 7, 1, "fill, center"));
		doShowMoreInfoPanel(overviewPanel, true);
	}
	
	@Override
	public RetrievalElement createRetrievalElement() {
		// Expects the current result item to hold a DatasetTO, because the oid is read straight
		// from getDatasetTO's result. Download type and interval come from inherited current-state
		// getters.
		RetrievalElement retrievalElement = RetrievalBeanFactory
				.createRetrievalElementForDataset(
						CfaUtils.getDatasetTO(getCurrentResultBeanItem())
						.getDatasetOid(),
				getCurrentDownloadType());
		retrievalElement.setValue("DELIVERY_INTERVAL",
				getCurrentDeliveryInterval());
		return retrievalElement;
	}
	
	public void addToShoppingList(ActionEvent e, DatasetTO resultbeanItem) {
		logger.debug("Table Experiment View");
		super.addToShoppingList(resultbeanItem);
	}
	
	public void doDirectDownloadData(MouseEvent e,
			DatasetTO resultbeanItem) {
		// Clicks on a disabled component are ignored.
		if (!e.getComponent().isEnabled()) {
			return;
		}
		// Both tests are bitwise masks: the primary button bit must be set and the event id must
		// contain the MOUSE_PRESSED bits.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK &&
				(e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED) {
			// CEF datasets get a delivery interval popup at the click point; all others download
			// directly with a null interval.
			if (resultbeanItem.isCEF()) {
				JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(
						this, resultbeanItem);
				deliveryMenu.show(e.getComponent(), e.getX(), e.getY());				
			}else {
				super.doDirectDownloadData(resultbeanItem, null);
			}
			return;
		}
	}
	
	public void doDirectDownloadByInterval(
			ItemEvent e, 
			DatasetTO resultbeanItem) {
		// Selections whose item is not a button are logged and dropped.
		if ( !(e.getItem() instanceof AbstractButton)) {
			logger.warn("Delivery File Interval selected. "+
					"Source is not an AbstractButton.");
			return;
		}
		// The button's component name must match a DeliveryInterval constant exactly, or valueOf
		// throws IllegalArgumentException.
		super.doDirectDownloadData(resultbeanItem, 
				CfaRetrievalInterface.DeliveryInterval.valueOf(
						((AbstractButton)e.getItem()).getName()));
	}
	
	/**
	 * Handler named by the initial "More..." button; the event is not used.
	 */
	public void createMoreInfoPanel(ActionEvent e, DatasetTO resultbeanItem, JPanel overviewPanel){
		updateMoreDatasetInfoPanel(resultbeanItem, overviewPanel);
	}
	
	/**
	 * Handler named by the replacement toggle buttons; the flag passed in decides whether the
	 * description is shown or hidden.
	 */
	public void showMoreInfoPanel(ActionEvent e, JPanel overviewPanel,
			Boolean showPanel) {
		doShowMoreInfoPanel(overviewPanel, showPanel);
	}
	
	


	
	
	/**
	 * Shows or hides the description panel if it exists, then swaps the toggle button for one
	 * carrying the opposite flag, so each click flips the state. A null showPanel throws when it
	 * is unboxed.
	 */
	public void doShowMoreInfoPanel(JPanel overviewPanel, Boolean showPanel) {
		Component panel=null;
		if ((panel = ViewUtils.getComponentByName(overviewPanel, MORE_INFO_PANEL_NAME))
				!= null) {
			panel.setVisible(showPanel);
		}
		overviewPanel.remove(ViewUtils.getComponentByName(overviewPanel, MORE_INFO_BUTTON_NAME));
		JButton moreInfoButton = null;
		if (showPanel) {
			moreInfoButton =ComponentFactory.createIconButtonWithBoldItalicLabel(
					CfaUtils.getPathImage("arrow_up.png"),
					"Hide...",
					"Click here to hide more info",
					this, 
					"showMoreInfoPanel",
					overviewPanel, Boolean.FALSE);
		} else {
			moreInfoButton = ComponentFactory.createIconButtonWithBoldItalicLabel(
					CfaUtils.getPathImage("arrow_down.png"),
					"More...",
					"Click here to see more info",
					this, 
					"showMoreInfoPanel",
					overviewPanel, Boolean.TRUE);
		}
		moreInfoButton.setName(MORE_INFO_BUTTON_NAME);
		overviewPanel.add(moreInfoButton, 
				cc.xy(8, 10, "right, center"));

		// The overview panel is repainted, and the whole view is also revalidated so the table
		// resizes the row.
		overviewPanel.repaint();
		// TODO Why is necessary to force the repaint of the whole
		// tableSummary panel?
		this.revalidate(); 
	}
	
	/**
	 * Columns 2, 4, 6 and 8 hold the C1–C4 buttons and column 10 holds the title. Row 2 is the
	 * header row, then there is one pref row per dataset, plus one more for the units combo. For
	 * example, 3 rows with the combo give 11 row specs: datasets on rows 4, 6 and 8, and the combo
	 * on row 10.
	 */
	public FormLayout createPanelLayout(int numberOfRows, boolean unitsCombo) {
		String columnSpecs = "4dlu,8dlu,2dlu,8dlu,2dlu,8dlu,2dlu,8dlu,4dlu,min(pref;220dlu),4dlu:grow";

		String rowSpecs = "4dlu,pref,4dlu";
		for (int i = 1 ; i <= numberOfRows ; i ++){
			rowSpecs = rowSpecs + ",pref,4dlu";
		}
		if (unitsCombo)  {
			rowSpecs = rowSpecs + ",pref,4dlu";
		} 
		return new FormLayout(columnSpecs, rowSpecs);
	}
	
	/**
	 * Header labels go on row 2, above columns 2, 4, 6, 8 and 10 of the layout from
	 * createPanelLayout.
	 */
	public JPanel addHeaderLabels(JPanel panel){
		// Creating headers
		JLabel labelC1 = ComponentFactory.createLabel("<html><b>C1</b></html>");
		JLabel labelC2 = ComponentFactory.createLabel("<html><b>C2</b></html>");
		JLabel labelC3 = ComponentFactory.createLabel("<html><b>C3</b></html>");
		JLabel labelC4 = ComponentFactory.createLabel("<html><b>C4</b></html>");
		JLabel labelDatasetTitle = ComponentFactory.createLabel("<html><b>Dataset Title</b></html>");
		// Adding labels as headers
		panel.add(labelC1, cc.xy(2, 2));
		panel.add(labelC2, cc.xy(4, 2));
		panel.add(labelC3, cc.xy(6, 2));
		panel.add(labelC4, cc.xy(8, 2));
		panel.add(labelDatasetTitle, cc.xy(10, 2));
		return panel;
	}
	
	/**
	 * For each dataset, builds four copies whose ids are "C1" to "C4" followed by the id minus its
	 * first two characters. For example, "C3_ABC" yields "C1_ABC" through "C4_ABC". Only the title
	 * and file extension are copied. Row i goes on layout row 2*i+4, and the list elements must be
	 * DatasetTO or the cast throws.
	 */
	public JPanel addDatasetsLinesToPanel(JPanel panel, List<?> datasetsList, boolean unitsCombo){
		for (int i = 0; i < datasetsList.size(); i++){
			DatasetTO dataset = (DatasetTO) datasetsList.get(i);
			String datasetName = dataset.getDatasetId();
			String aux = datasetName.substring(2);
			DatasetTO dataset1 = new DatasetTO();
			DatasetTO dataset2 = new DatasetTO();
			DatasetTO dataset3 = new DatasetTO();
			DatasetTO dataset4 = new DatasetTO();
			dataset1.setDatasetId("C1"+ aux);
			dataset2.setDatasetId("C2"+ aux);
			dataset3.setDatasetId("C3"+ aux);
			dataset4.setDatasetId("C4"+ aux);
			String datasetGeneralId = new String(
					"C[n]" + aux);
			
			dataset1.setTitle(dataset.getTitle());
			dataset2.setTitle(dataset.getTitle());
			dataset3.setTitle(dataset.getTitle());
			dataset4.setTitle(dataset.getTitle());

			dataset1.setFileExtension(dataset.getFileExtension());
			dataset2.setFileExtension(dataset.getFileExtension());
			dataset3.setFileExtension(dataset.getFileExtension());
			dataset4.setFileExtension(dataset.getFileExtension());			
			
			panel.add(createAvailableObservatoryButton(dataset1), cc.xy(2, 2*i+4));
			panel.add(createAvailableObservatoryButton(dataset2), cc.xy(4, 2*i+4));
			panel.add(createAvailableObservatoryButton(dataset3), cc.xy(6, 2*i+4));
			panel.add(createAvailableObservatoryButton(dataset4), cc.xy(8, 2*i+4));


			JLabel datasetTitle= ComponentFactory.createLabel(dataset.getTitle());
			JLabel datasetCoverage= ComponentFactory.createLabel( 
					CfaDateUtils.formatCompleteDate(dataset.getStartDate()) 
					+"/"+ CfaDateUtils.formatCompleteDate(dataset.getEndDate())) ;

			// The tooltip shows the coverage text and the "C[n]" id, since the row itself shows
			// only the title.
			datasetTitle.setToolTipText("<html>Coverage: "+ 
							datasetCoverage.getText()
							+"<br> DatasetID: "+datasetGeneralId +"</br></html>");
			panel.add(datasetTitle, cc.xy(10, 2*i+4));
		}
		// The combo spans columns 2–9 on the row after the last dataset; for three datasets that
		// is row 10.
		if (unitsCombo) {
			int i = datasetsList.size();
			int yPosition = 2*i + 4;
			panel.add(createUnitsCombo(), 
					cc.xywh(2, yPosition,8,1));
		}
		return panel;
	}
	
	public JPanel completeCAAPanel(JPanel panel, List<?> datasetsList, boolean unitsCombo) {
		// The layout is replaced first and sized from the same list, so its rows match those that
		// addDatasetsLinesToPanel fills.
		panel.setLayout(createPanelLayout(datasetsList.size(), unitsCombo));
		panel = addHeaderLabels(panel);
		panel = addDatasetsLinesToPanel(panel, datasetsList, unitsCombo);
		return panel;
	}
	
	/**
	 * Reads the first four entries of the item's DATASETS_LIST attribute and places one
	 * observatory button for each at columns 2, 4, 6 and 8 of a single row. An empty list leaves
	 * the panel empty, and a list of one to three entries throws IndexOutOfBoundsException. The
	 * panel is transparent so the row colour shows through.
	 */
	public JPanel createAvailabilityPanel(ResultBeanItem item) {  
		String columnSpecs = "2dlu:grow,8dlu,2dlu:grow,8dlu,2dlu:grow,8dlu,2dlu:grow,8dlu,2dlu:grow";

		String rowSpecs = "2dlu,pref,2dlu";
		FormLayout layout = new FormLayout(columnSpecs, rowSpecs);
		JPanel panel = new JPanel(layout);
		panel.setOpaque(false);

		@SuppressWarnings("unchecked")
		List<DatasetTO> datasetsList = 
				(ArrayList<DatasetTO>)item.getAttribute("DATASETS_LIST");
		for (int i = 0; i < datasetsList.size(); i++){
			DatasetTO dataset1 = datasetsList.get(0);
			DatasetTO dataset2 = datasetsList.get(1);
			DatasetTO dataset3 = datasetsList.get(2);
			DatasetTO dataset4 = datasetsList.get(3);
			panel.add(createAvailableObservatoryButton(dataset1), cc.xy(2, 2));
			panel.add(createAvailableObservatoryButton(dataset2), cc.xy(4, 2));
			panel.add(createAvailableObservatoryButton(dataset3), cc.xy(6, 2));
			panel.add(createAvailableObservatoryButton(dataset4), cc.xy(8, 2));
		}
		return panel;
	}

}
