/*
 * Shows dataset query results as an ArchiveTable whose rows carry shopping, download and details
 * buttons plus title, first experiment, observatory and units, each row paired with a hidden
 * overview panel built from the same result item in the same order. The header list in
 * createTitleMap and the row values in createSchematicData must stay aligned: both list the same
 * seven entries in the same order. In each overview panel, the first More... click builds the
 * description panel through createMoreInfoPanel, and later clicks only switch its visibility
 * through showMoreInfoPanel and doShowMoreInfoPanel. Download presses on CEF datasets open a
 * delivery-interval menu whose choice comes back through doDirectDownloadByInterval; other
 * datasets download at once.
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
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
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

public class TableDatasetsResultsView extends AbstractResultContentsView {

	private static final long serialVersionUID = 2583276983313923761L;

	/** The logger. */
	private static final Logger logger = Utils
			.getLogger(TableDatasetsResultsView.class);

	/**
	 * Name used to find the description panel inside an overview panel through
	 * ViewUtils.getComponentByName.
	 */
	private static final String MORE_INFO_PANEL_NAME = "moreInfoPanel";
	/**
	 * Name used to find and replace the toggle button, so each overview panel should hold one
	 * button with this name, placed at cell (8,10).
	 */
	private static final String MORE_INFO_BUTTON_NAME = "moreInfoButton";

	/**
	 * Constructor.
	 * 
	 * @param controller
	 *            Main controller.
	 * @param results
	 *            Query results.
	 * @param host
	 *            Container of this view.
	 * @param orderByList
	 *            Initial order by of data.
	 */
	public TableDatasetsResultsView(UICfa controller, ResultBean results,
			Observer host, List<OrderBy> orderByList) {
		super(controller, results, host, orderByList);

		// Runs once the superclass constructor is done; the cast below works only because
		// createTable returns an ArchiveTable.
		updateHeaderTable();

		// Disable selection of all rows
		((ArchiveTable) getTable()).setEnabledAllRows(false);
	}

	@Override
	public Tabular createTable() throws UIArchiveException {
		// Titles, rows and overview panels all come from the same results, with rows and panels
		// produced one per result item in the same order.
		return new ArchiveTable(this.createTitleMap(), this.createSchematicData(), this.getResultsViewContainer(), this.getOrderby(),
				createOverviewDataPanels());
	}

	/**
	 * Creates header table with flags and attribute settings.
	 * 
	 * @return
	 */
	private List<TableHeaderModel> createTitleMap() {

		// A list, not a map: the insertion order here is the column order and must match the order
		// of values added per row.
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();

		// Shopping All
		JButton shoppingAllButton = this.createShoppingAllButton();

		// Download All
		JButton deliveryIntervalButton = this
				.createDownloadDeliveryIntervalButton();

		// Both header buttons start disabled, as do the per-row shopping and download buttons.
		shoppingAllButton.setEnabled(false);
		deliveryIntervalButton.setEnabled(false);

		titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
		titleMap.add(new TableHeaderModel("Download", deliveryIntervalButton));

		// A separate header button, disabled as well and registered through addHeaderButton rather
		// than as a column header.
		JButton headerDeliveryIntervalButton = getDownloadDeliveryIntervalButton();
		headerDeliveryIntervalButton.setEnabled(false);
		addHeaderButton(headerDeliveryIntervalButton);

		// Of the columns added from here, only the title column carries an AttributeItem
		// (DATASET.TITLE).
		titleMap.add(new TableHeaderModel("Dataset Details", false)); // More info

		// Always shown
		titleMap.add(new TableHeaderModel("Dataset Title", new AttributeItem(
				CFAModel.getInstance().DATASET.TITLE), 140)); // Dataset Title
		titleMap.add(new TableHeaderModel("Experiment", 20)); // Experiment
		titleMap.add(new TableHeaderModel("Observatory", 15)); // Observatory
		titleMap.add(new TableHeaderModel("Units", 15)); // Units

		return titleMap;
	}

	/**
	 * Builds the row values of the table, one row per result item.
	 */
	@SuppressWarnings("unchecked")
	private List<List<Object>> createSchematicData() throws UIArchiveException {
		// No results gives null rows, while createOverviewDataPanels gives an empty list for null
		// results.
		if (this.getResults() == null || this.getResults().size() == 0)
			return null;

		List<List<Object>> data = new ArrayList<List<Object>>();
		for (IResultBeanItem rbItem : this.getResults().getResultBeanItems()) {
			// A single item of another type aborts the whole table with UIArchiveException instead
			// of skipping that item.
			if (!(rbItem instanceof ResultBeanItem)) {
				logger.error("[TableDatasetsResultsView] Result contains items other than ResultBeanItem");
				throw new UIArchiveException("result.format.invalid");
			}
			ResultBeanItem item = (ResultBeanItem) rbItem;

			DatasetTO castedItem = CfaUtils.getDatasetTO(item);
			// A non-dataset item still adds an empty row, so row positions keep matching the
			// overview panels, which are made one per item.
			if (castedItem == null) {
				logger.info("Item is not a DataSetTO");
				data.add(new ArrayList<Object>());
				continue;
			}

			// Prepare pair values for this row
			List<Object> values = new ArrayList<Object>();

			// Shopping
			JButton shoppingButton = this.createShoppingButton(item);
			shoppingButton.setEnabled(false);
			values.add(shoppingButton); // Shopping

			// Download
			JButton downloadButton = this.createDownloadButton(item);
			downloadButton.setEnabled(false);
			values.add(downloadButton); // Download

			values.add(this.createDatasetDetailsButton(castedItem)); // More info

			String title = castedItem.getGuiName();
			if (title != null) {
				// Titles of up to 60 characters are shown as they are; longer ones are broken onto
				// two HTML lines.
				if (title.length() <= 60) {
					values.add(title);
				} else {
					// The break is searched from position 40, trying space, then underscore,
					// hyphen, comma and closing parenthesis. Example: a 70-character title with
					// its first space at 45 splits into characters 0–44 and 45–69.
					int index = title.indexOf(" ", 40);
					if (index < 0)
						// Try other split characters
						if ((index = title.indexOf("_", 40)) < 0)
							if ((index = title.indexOf("-", 40)) < 0)
								if ((index = title.indexOf(",", 40)) < 0)
									index = title.indexOf(")", 40);
					// With no separator at or after position 40, the long title stays on one line.
					if (index < 0) {
						values.add(title);
					} else {
						String title1 = title.substring(0, index);
						// The second part begins with the separator itself, so a split on a space
						// starts the second line with that space.
						String title2 = title.substring(index);

						values.add("<html>" + title1 + "<br>" + title2 + "</br></html>");
					}
				}
			} else {
				// A null is still added so the later values keep their column positions.
				values.add(null);
			}

			// Only the first experiment is shown; a null or empty list leaves the cell null.
			values.add(castedItem.getExperiments() != null && !castedItem.getExperiments().isEmpty()
					? castedItem.getExperiments().get(0) : null); // Experiment
			values.add(castedItem.getObservatoryAbbreviation()); // Observatory
			values.add(castedItem.getUnits());// Units

			data.add(values);
		}

		return data;
	}
	
	/**
	 * Get detailed panels that show a short version of overview panels
	 * 
	 * @return List
	 */
	private List<Component> createOverviewDataPanels() {
		List<Component> dataPanels = new ArrayList<Component>();
		int count = 0;
		// Null results give an empty list, so the table gets no overview panels.
		if (getResults() == null) {
			return dataPanels;
		}
		for (IResultBeanItem rbItem : getResults().getResultBeanItems()) {
			// The counter passes 0, 1, 2 and so on, matching each panel to its row position and
			// choosing its background.
			dataPanels.add(createOverviewDataPanel((ResultBeanItem) rbItem,
					count++));
		}

		return dataPanels;
	}

	/**
	 * @param inputItem
	 * @param index
	 * @return Component
	 */
	private Component createOverviewDataPanel(ResultBeanItem inputItem, int index) {
		DatasetTO item = null;

		// Rows in use: 2 ID and type, 4 coverage and level, 6 main group and download, 8 category
		// and file intervals, 10 the toggle button, 12 the description panel added later, 13 the
		// three lookup buttons.
		FormLayout layout = new FormLayout(
				"max(pref;3dlu):grow(0.2), right:45dlu, 4dlu, pref, max(pref;3dlu):grow,right:pref, 4dlu, pref, max(pref;3dlu):grow(0.2)",
				"4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu, pref, 4dlu,pref:grow, pref, 4dlu");
		// Columns 1, 5 and 9 are grouped so the three flexible gaps keep equal widths.
		layout.setColumnGroups(new int[][] { { 1, 5, 9 } });

		JPanel overviewPanel = new JPanel(layout);

		// A non-dataset item still yields an empty panel, keeping the panel list the same length
		// as the results.
		if ((item = CfaUtils.getDatasetTO(inputItem)) == null) {
			logger.info("Item is not a DataSetTO");
			return overviewPanel;
		}

		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Dataset ID:"),
				cc.xy(2, 2));

		overviewPanel.add(ComponentFactory.createLabel(item.getDatasetId()),
				cc.xy(4, 2));

		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Data Type:"),
				cc.xy(6, 2));

		overviewPanel.add(ComponentFactory.createLabel(item.getDataType()),
				cc.xy(8, 2));

		overviewPanel.add(
				ComponentFactory.createBoldItalicLabel("Coverage:"),
				cc.xy(2, 4));

		// Start and end dates are formatted and shown on two lines, separated by a slash.
		JLabel datasetCoverage = ComponentFactory
				.createLabel("<html>"
						+ CfaDateUtils.formatCompleteDate(item.getStartDate())
						+ "/<br>"
						+ CfaDateUtils.formatCompleteDate(item.getEndDate())
						+ "</br></html>");
		overviewPanel.add(datasetCoverage, cc.xy(4, 4));

		overviewPanel.add(ComponentFactory.createBoldItalicLabel("Proc. Level:"),
				cc.xy(6, 4));

		overviewPanel.add(ComponentFactory.createLabel(item.getProcessingLevel()),
				cc.xy(8, 4));

		// Main group and category rows are added only when their text is non-null and non-empty;
		// otherwise the cells stay blank.
		if (item.getMainGroup() != null && item.getMainGroup().length() > 0) {
			overviewPanel.add(ComponentFactory.createBoldItalicLabel("Main Group:"),
					cc.xy(2, 6));
			overviewPanel.add(
					ComponentFactory.createLabel(item.getMainGroup()), cc
							.xy(4, 6));
		}
		
		if (item.getCategory() != null && item.getCategory().length() > 0) {
			overviewPanel.add(ComponentFactory.createBoldItalicLabel("Category:"),
					cc.xy(2, 8));
			overviewPanel.add(
					ComponentFactory.createLabel(item.getCategory()), cc
							.xy(4, 8));
		}

		// Download type and file-interval combos appear only for CEF datasets, matching the
		// interval menu in doDirectDownloadData.
		if (item.isCEF()) {
			overviewPanel.add(ComponentFactory.createBoldItalicLabel("Download:"),
					cc.xy(6, 6));
			overviewPanel.add(
					createDownloadCombo(inputItem), cc
					.xy(8, 6));
			
			overviewPanel.add(ComponentFactory.createBoldItalicLabel("File Intervals:"),
					cc.xy(6, 8));
			overviewPanel.add(
					createDeliveryCombo(item), cc
					.xy(8, 8));
		}
		
		// The first click calls createMoreInfoPanel with this item and panel, which builds the
		// description panel; after that, doShowMoreInfoPanel swaps this button for ones wired to
		// showMoreInfoPanel.
		JButton moreInfoButton = ComponentFactory.createIconButtonWithBoldItalicLabel(CfaUtils.getPathImage("arrow_down.png"),"More...","Click here to see more info",this,"createMoreInfoPanel",
				new Object[]{item,overviewPanel});
		moreInfoButton.setName(MORE_INFO_BUTTON_NAME);
		overviewPanel.add(
				moreInfoButton,
				cc.xy(8, 10, "right, center"));

		// Lookup buttons for the dataset's experiments, instruments and parameters share row 13.
		overviewPanel.add(createGetDatasetExperimentsButton(item), cc.xy(4, 13, "right, center"));
		overviewPanel.add(createGetDatasetInstrumentsButton(item), cc.xy(6, 13, "right, center"));
		overviewPanel.add(createGetDatasetParametersButton(item), cc.xy(8, 13, "right, center"));	
		

		// Default values
		overviewPanel.setVisible(false);
		// Panels start hidden, and the row index picks the background color.
		overviewPanel.setBackground(ViewUtils
				.getRevertColorBackgroundItemPanel(index));
		overviewPanel.setBorder(ViewUtils.createDefaultBorder());

		return overviewPanel;
	}
	
	/**
	 * Adds a new description panel spanning columns 2 to 8 of row 12, then shows it and turns the
	 * toggle into Hide...; it runs only on the first More... click.
	 */
	private void updateMoreDatasetInfoPanel(DatasetTO dataset, JPanel overviewPanel){
		
		JPanel extendedDatasetPanel = new JPanel(new FormLayout("right:45dlu, 4dlu, pref:grow","pref:grow, 4dlu"));
		extendedDatasetPanel.setName(MORE_INFO_PANEL_NAME);
		
		extendedDatasetPanel.add(
				ComponentFactory.createBoldItalicLabel("Description:"),
				cc.xy(1, 1, "right, top"));

		extendedDatasetPanel.add(
				new JScrollPane(CfaViewUtils.createScrollabledTextArea(dataset
						.getDescription(), 5)), cc.xy(3, 1));
		
		// Copies the host panel's background so the added panel blends with its row color.
		extendedDatasetPanel.setBackground(overviewPanel.getBackground());
		
		overviewPanel.add(extendedDatasetPanel, cc.xywh(2,12,7,1, "fill, center"));
		
		doShowMoreInfoPanel(overviewPanel, Boolean.TRUE);
	}

	@Override
	public RetrievalElement createRetrievalElement() {
		// Requires the current result item to hold a DatasetTO; the dataset OID and the current
		// download type define the retrieval.
		RetrievalElement retrievalElement = RetrievalBeanFactory
				.createRetrievalElementForDataset(CfaUtils.getDatasetTO(getCurrentResultBeanItem())
						.getDatasetOid(), getCurrentDownloadType());
		// The current delivery interval is attached under the key DELIVERY_INTERVAL.
		retrievalElement.setValue("DELIVERY_INTERVAL", this
				.getCurrentDeliveryInterval());

		return retrievalElement;
	}

	/***************************************************************************************************************************************************************************************************
    * 
    *                                                                 Button events
    **************************************************************************************************************************************************************************************************/

	/** Shopping List Add event. */
	public void addToShoppingList(ActionEvent e, DatasetTO resultbeanItem) {
		logger.debug("Table Experiment View");
		super.addToShoppingList(resultbeanItem);
	}

	/** download data event. */
	public void doDirectDownloadData(MouseEvent e, DatasetTO resultbeanItem) {

		// Presses on disabled buttons are ignored; the per-row download buttons are created
		// disabled.
		if (!e.getComponent().isEnabled()) {
			return;
		}

		// Acts only when the button-1 modifier bit and the MOUSE_PRESSED bit of the event ID are
		// both set.
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
				&& ((e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED)) {
			// Check if we have delivery intervals
			if (resultbeanItem.isCEF()) {
				// The popup opens at the press position, and its selection arrives in
				// doDirectDownloadByInterval.
				JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(this, resultbeanItem);
				deliveryMenu.show(e.getComponent(), e.getX(), e.getY());
				
			} else
				super.doDirectDownloadData(resultbeanItem, null);
		}
	}
	
	/** Direct download event according to specified delivery interval. */
	public void doDirectDownloadByInterval(ItemEvent e, DatasetTO resultbeanItem) {
		// Items that are not buttons carry no name to read, so the selection is only logged.
		if (!(e.getItem() instanceof AbstractButton)) {
			logger
					.warn("Delivery File Interval selected. Source is not an AbstractButton.");
			return;
		}
		logger.info("***[TableDatasetsResultsView.doDirectDownloadByInterval]");
		// The button name is parsed as a DeliveryInterval constant; a name that matches none makes
		// valueOf throw IllegalArgumentException.
		super.doDirectDownloadData(resultbeanItem, CfaRetrievalInterface.DeliveryInterval
				.valueOf(((AbstractButton) e.getItem()).getName()));
	}

	/** createMoreInfoPanel event. */
	public void createMoreInfoPanel(ActionEvent e, DatasetTO resultbeanItem, JPanel overviewPanel) {
		// Reached only from the initial More... button; it builds the description panel and shows
		// it.
		updateMoreDatasetInfoPanel(resultbeanItem, overviewPanel);
	}
	
	/** showMoreInfoPanel event. */
	public void showMoreInfoPanel(ActionEvent e, JPanel overviewPanel, Boolean showPanel) {
		doShowMoreInfoPanel(overviewPanel, showPanel);
	}
	
	public void doShowMoreInfoPanel(JPanel overviewPanel, Boolean showPanel) {
		
		Component panel = null;
		// The lookup returns null before the description panel exists, so only the button is
		// swapped then.
		if ((panel = ViewUtils.getComponentByName(overviewPanel, MORE_INFO_PANEL_NAME)) != null){
			panel.setVisible(showPanel);
		}
		
		// The old toggle is removed by name and a new one is added in the same cell, so cell
		// (8,10) never holds two buttons.
		overviewPanel.remove(ViewUtils.getComponentByName(overviewPanel, MORE_INFO_BUTTON_NAME));
		
		JButton moreInfoButton = null;
		// While the panel is shown, the button offers Hide... and calls back with FALSE; otherwise
		// it offers More... and calls back with TRUE.
		if (showPanel){
			moreInfoButton = ComponentFactory.createIconButtonWithBoldItalicLabel(CfaUtils.getPathImage("arrow_up.png"),"Hide...","Click here to hide more info",this,"showMoreInfoPanel",
					new Object[]{overviewPanel, Boolean.FALSE});
		}else{
			moreInfoButton = ComponentFactory.createIconButtonWithBoldItalicLabel(CfaUtils.getPathImage("arrow_down.png"),"More...","Click here to see more info",this,"showMoreInfoPanel",
					new Object[]{overviewPanel, Boolean.TRUE});
		}
		
		moreInfoButton.setName(MORE_INFO_BUTTON_NAME);
		overviewPanel.add(
				moreInfoButton,
				cc.xy(8, 10, "right, center"));
		
		// Repaint and revalidate make the layout pick up the removed and added components.
		overviewPanel.repaint();
		revalidate();
	}

	/** Show dataset details event. */
	public void getDatasetDetails(ActionEvent e, DatasetTO item) {
		// Only forwards the dataset to the superclass handler; the event itself is unused.
		super.getDatasetDetails(item);
	}

}
