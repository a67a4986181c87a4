/*
 * Shows experiment query results as an ArchiveTable whose rows carry shopping, download and
 * details buttons plus experiment name and long name, each row paired with a hidden overview panel
 * holding the description and a button that looks up the experiment's datasets. The column list in
 * createTitleMap and the row values in createSchematicData must stay aligned: both list the same
 * five entries in the same order. Every download press opens a delivery-interval menu, and the
 * chosen menu item comes back through doDirectDownloadByInterval to start the download.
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
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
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
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class TableExperimentsResultsView extends AbstractResultContentsView {

	private static final long serialVersionUID = 4881987559494900066L;

	/** The logger. */
	private static final Logger logger = Utils
			.getLogger(TableExperimentsResultsView.class);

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
	public TableExperimentsResultsView(UICfa controller, ResultBean results,
			Observer host, List<OrderBy> orderByList) {
		super(controller, results, host, orderByList);

		// Runs once the superclass constructor is done; the cast below works only because
		// createTable returns an ArchiveTable.
		updateHeaderTable();
		
		// Disable selection of all rows
		((ArchiveTable)getTable()).setEnabledAllRows(false);
	}

	@Override
	public Tabular createTable() throws UIArchiveException {
		// Rows and overview panels are both made one per result item, in the same order.
		return new ArchiveTable(this.createTitleMap(), this.createSchematicData(), this.getResultsViewContainer(), this.getOrderby(),
				createOverviewDataPanels());
	}

	/**
	 * Creates header table with flags and attribute settings.
	 * 
	 * @return
	 */
	private List<TableHeaderModel> createTitleMap() {

		// The insertion order here is the column order and must match the order of values added
		// per row.
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		
		// Shopping All
		JButton shoppingAllButton = this.createShoppingAllButton();
		
		// Download All
		JButton deliveryIntervalButton = this
				.createDownloadDeliveryIntervalButton();

		shoppingAllButton.setEnabled(false);
		deliveryIntervalButton.setEnabled(false);

		titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
		titleMap.add(new TableHeaderModel("Download", deliveryIntervalButton));

		JButton headerDeliveryIntervalButton = getDownloadDeliveryIntervalButton();
		headerDeliveryIntervalButton.setEnabled(false);
		addHeaderButton(headerDeliveryIntervalButton);

		// The two columns after this one carry AttributeItems, EXPERIMENT.NAME and
		// EXPERIMENT.LONG_NAME.
		titleMap.add(new TableHeaderModel("Experiment Details", false)); // Explore button

		// Always shown
		titleMap.add(new TableHeaderModel("Experiment", new AttributeItem(
				CFAModel.getInstance().EXPERIMENT.NAME), 30)); // Experiment
		titleMap.add(new TableHeaderModel("Short Description", new AttributeItem(CFAModel.getInstance().EXPERIMENT.LONG_NAME), 90)); // Short Description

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
			if (!(rbItem instanceof ResultBeanItem)) {
				logger.error("[TableExperimentsResultsView] Result contains items other than ResultBeanItem");
				throw new UIArchiveException("result.format.invalid");
			}
			ResultBeanItem item = (ResultBeanItem) rbItem;

			ExperimentTO castedItem = null;			
			// A non-experiment item still adds an empty row, so row positions keep matching the
			// overview panels.
			if ((castedItem = CfaUtils.getExperimentTO(item)) == null){			
				logger.info("Item is not a ExperimentTO");
				data.add(new ArrayList<Object>());
				continue;
			}

			// Prepare pair values for this row
			List<Object> values = new ArrayList<Object>();

			// Shopping
			JButton shoppingButton = this.createShoppingButton(item);
			// Per-row shopping and download buttons start disabled, like the header buttons.
			shoppingButton.setEnabled(false);
			values.add(shoppingButton); // Shopping
			
			// Download
			JButton downloadButton = this.createDownloadButton(item);
			downloadButton.setEnabled(false);
			values.add(downloadButton); // Download
			
			// The order of values here must follow the columns: buttons, then name, then long
			// name.
			values.add(this.createExperimentDetailsButton(castedItem)); // Explore button
			values.add(castedItem.getName()); // Experiment
			values.add(castedItem.getLongName()); // Short Description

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

		ExperimentTO item = null;
		
		// Only rows 2 and 3 hold content: the description, then the datasets button; columns 1 and
		// 5 are equal-width margins.
		FormLayout layout = new FormLayout(
				"3dlu, right:40dlu, 4dlu, pref:grow, 3dlu",
				"4dlu, pref:grow, pref, 4dlu");

		layout.setColumnGroups(new int[][] {
				{ 1, 5 } });

		JPanel overviewPanel = new JPanel(layout);

		// A non-experiment item still yields an empty panel, keeping the panel list the same
		// length as the results.
		if ((item = CfaUtils.getExperimentTO(inputItem)) == null){
			logger.info("Item is not a ExperimentTO");
			return overviewPanel;			
		}

		overviewPanel.add(ComponentFactory.createBoldItalicLabel("Description:"),
				cc.xy(2, 2));

		overviewPanel.add(new JScrollPane(CfaViewUtils.createScrollabledTextArea(
				item.getDescription(), 5)), cc.xy(4, 2, "fill center"));			
		
		// Button that looks up the datasets of this experiment, right-aligned under the
		// description.
		overviewPanel.add(createGetExperimentDatasetsButton(item),
				cc.xy(4, 3, "right, center"));

		// Default values
		overviewPanel.setVisible(false);
		// Panels start hidden, and the row index picks the background color.
		overviewPanel.setBackground(ViewUtils
				.getRevertColorBackgroundItemPanel(index));
		overviewPanel.setBorder(ViewUtils.createDefaultBorder());

		return overviewPanel;
	}

	@Override
	public RetrievalElement createRetrievalElement() {
		// Requires the current result item to hold an ExperimentTO; its OID and the current
		// download type define the retrieval.
		RetrievalElement retrievalElement = RetrievalBeanFactory
				.createRetrievalElementForExperiment(CfaUtils.getExperimentTO((
						getCurrentResultBeanItem())).getExperimentOid(),
						getCurrentDownloadType());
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
	public void addToShoppingList(ActionEvent e, ExperimentTO resultbeanItem) {
		logger.debug("Table Experiment View");
		super.addToShoppingList(resultbeanItem);
	}
	
	/** download data event. */
	public void doDirectDownloadData(MouseEvent e, ExperimentTO resultbeanItem) {
		
		// Presses on disabled buttons are ignored; the per-row download buttons are created
		// disabled.
		if (!e.getComponent().isEnabled()){
			return;
		}			
		
		// Acts only when the button-1 modifier bit and the MOUSE_PRESSED bit of the event ID are
		// both set.
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
				&& ((e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED)) {
			
			// Unlike the dataset view, there is no CEF check: every experiment download goes
			// through the interval menu.
			JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(this, resultbeanItem);
			deliveryMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
	
	/** Direct download event according to specified delivery interval. */
	public void doDirectDownloadByInterval(ItemEvent e, ExperimentTO resultbeanItem) {
		// Items that are not buttons carry no name to read, so the selection is only logged.
		if (!(e.getItem() instanceof AbstractButton)){
			logger.warn("Delivery File Interval selected. Source is not an AbstractButton.");
			return;
		}
		// The button name is parsed as a DeliveryInterval constant; a name that matches none makes
		// valueOf throw IllegalArgumentException.
		super.doDirectDownloadData(resultbeanItem, CfaRetrievalInterface.DeliveryInterval.valueOf(((AbstractButton)e.getItem()).getName()));
	}
	
	/** Show experiment details event. */
	public void getExperimentDetails(ActionEvent e, ExperimentTO item) {
		// Only forwards the experiment to the superclass handler; the event itself is unused.
		super.getExperimentDetails(item);
	}
	
}
