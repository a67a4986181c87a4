/*
 * Shows dataset search results as an ArchiveJTable. createTitleMap defines the column headers,
 * createSchematicData builds one row per result item in the same column order, and createTable
 * joins both with the inherited ordering, observer and visible-column settings. The mouse and
 * action handlers first filter out disabled or non-left-button events and then delegate shopping,
 * download and details work to AbstractResultContentsView. createRetrievalElement turns the
 * current item and the chosen download type and delivery interval into a retrieval request.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.widgets.table.ArchiveJTable;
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

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class JTableDatasetsResultsView extends AbstractResultContentsView {
	
	private static final long serialVersionUID = -7728601255863755693L;

	/**
	 * The logger for this class.
	 */
	private static final Logger logger = Utils.getLogger(JTableDatasetsResultsView.class);

	public JTableDatasetsResultsView(UICfa mainObject,
			ResultBean results,
			Observer resultsViewContainer,
			List<OrderBy> orderByList,
			List<Integer> visibleColumnsInArchiveJTable){
		super(mainObject, results, resultsViewContainer, orderByList, visibleColumnsInArchiveJTable);
		updateHeaderTable();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Tabular createTable() throws UIArchiveException {
		// createTitleMap runs before createSchematicData. The data may be null when there are no
		// results, and building it throws UIArchiveException if any item is not a ResultBeanItem.
		return new ArchiveJTable(createTitleMap(), createSchematicData(), 
				this.getOrderby(), getResultsViewContainer(),
				getVisibleColumnsInArchiveJTable());
	}

	/**
	 * The order of headers here must match the order in which createSchematicData adds row values.
	 * There are 16 columns, from Shopping at index 0 to Instruments Retrieval at index 15, so
	 * adding or moving a column means changing both methods together.
	 */
	public List<TableHeaderModel> createTitleMap() {
        List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
        JButton shoppingAllButton = createShoppingAllButton();
    	JButton downloadIntervalButton = createDownloadDeliveryIntervalButton();
		// The header buttons start out disabled.
		shoppingAllButton.setEnabled(false);			
		downloadIntervalButton.setEnabled(false);
        titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
        titleMap.add(new TableHeaderModel("Download", downloadIntervalButton));

		// The inherited delivery-interval button, not the one just created for the column header,
		// is the one registered through addHeaderButton.
		final JButton headerDownloadButton = getDownloadDeliveryIntervalButton();
		shoppingAllButton.setEnabled(false);
		addHeaderButton(headerDownloadButton);
        
        titleMap.add(new TableHeaderModel("Download Format", false));
        titleMap.add(new TableHeaderModel("Dataset Details", false));
        titleMap.add(new TableHeaderModel("Dataset Parameters", false));
		titleMap.add(new TableHeaderModel("Dataset Title",
				new AttributeItem(CFAModel.getInstance().DATASET.TITLE)));
		titleMap.add(new TableHeaderModel("Experiment",
				new AttributeItem(CFAModel.getInstance().EXPERIMENT.NAME)));
		titleMap.add(new TableHeaderModel("Spacecraft",
				new AttributeItem(CFAModel.getInstance().OBSERVATORY.NAME)));
		titleMap.add(new TableHeaderModel("Units"));
		titleMap.add(new TableHeaderModel("Dataset ID",
				new AttributeItem(CFAModel.getInstance().DATASET.DATASET_ID)));
		titleMap.add(new TableHeaderModel("Start Date",
				new AttributeItem(CFAModel.getInstance().DATASET.START_DATE)));
		titleMap.add(new TableHeaderModel("End Date",
				new AttributeItem(CFAModel.getInstance().DATASET.END_DATE)));
		titleMap.add(new TableHeaderModel("Main Group"));
		titleMap.add(new TableHeaderModel("Category", 
				new AttributeItem(CFAModel.getInstance().DATASET.CATEGORY)));
        titleMap.add(new TableHeaderModel("Experiments Retrieval", false));
        titleMap.add(new TableHeaderModel("Instruments Retrieval", false));
        
        return titleMap;
	}
	
	public List<List<Object>> createSchematicData() throws UIArchiveException{
		// With null or empty results, this returns null instead of an empty list.
		if (getResults() == null || getResults().size() == 0) {			
			return null;
		}else{
			List<List<Object>> data = new ArrayList<List<Object>>();
			List<Object> values;
			DatasetTO castedItem;
			// create the row data
			// for each dataset
			for(Iterator<?> iterator = getResults().getResultBeanItems().iterator(); iterator.hasNext(); ) {
				// get next result bean item
				IResultBeanItem rbItem = (IResultBeanItem) iterator.next();
				// A single item of another IResultBeanItem type aborts the whole table with
				// UIArchiveException.
				if (!(rbItem instanceof ResultBeanItem)) {
					logger.error("[JTableDatasetsResultsView] Result contains items other than ResultBeanItem");
					throw new UIArchiveException("result.format.invalid");
				}
				ResultBeanItem item = (ResultBeanItem) rbItem;
				castedItem = null;
				// An item that does not yield a DatasetTO still adds a row, so the row count
				// matches the item count. That row is empty, though, and has none of the 16 column
				// values.
				if ((castedItem = CfaUtils.getDatasetTO(item)) == null) {
					logger.info("Item is not a DataSetTO");
					data.add(new ArrayList<Object>());
					continue;
				}
				// One value per column of the title map
				values = new ArrayList<Object>();
				
				// Like the header buttons, each row's shopping, download and format controls are
				// created disabled.
				JButton shoppingButton = createShoppingButton(item);
				shoppingButton.setEnabled(false);
	        	values.add(shoppingButton);
				
	        	JButton downloadButton = createDownloadButton(item);
	        	downloadButton.setEnabled(false);
				values.add(downloadButton);
				// Only CEF datasets get a download-format combo. Other datasets put null in that
				// column so the values that follow stay aligned with the headers.
				if (castedItem.isCEF()) {
					JPanel comboPanel = new JPanel(new FormLayout(
							"min",
							"pref"));
					JComboBox combo = createDownloadCombo(item);
					combo.setEnabled(false);
					comboPanel.add(combo, cc.xy(1,1));
		        	values.add(comboPanel);
				}
				else {
		        	values.add(null);
				}
				logger.debug("before dataset datails");
				values.add(createDatasetDetailsButton(castedItem));
		        values.add(createGetDatasetParametersButton(castedItem));
		        values.add(castedItem.getGuiName());
		        // The Experiment column shows only the first experiment, or null when the list is
		        // missing or empty.
		        values.add((castedItem.getExperiments()!=null && !castedItem.getExperiments().isEmpty())? castedItem.getExperiments().get(0):null);
		        values.add((castedItem.getObservatoryAbbreviation()!=null)?castedItem.getObservatoryAbbreviation():null);
		        values.add(castedItem.getUnits());
		        values.add(castedItem.getDatasetId());
		        // The dates are formatted to strings here, so the table receives text rather than
		        // date objects.
		        values.add(CfaDateUtils.formatDate(castedItem.getStartDate()));
		        values.add(CfaDateUtils.formatDate(castedItem.getEndDate()));
		        values.add(castedItem.getMainGroup());
		        values.add(castedItem.getCategory());
		        values.add(createGetDatasetExperimentsButton(castedItem));
		        values.add(createGetDatasetInstrumentsButton(castedItem));
		        
		        data.add(values);
	        	
			}
			return data;
		}
	}
	
	@Override
	public RetrievalElement createRetrievalElement() {
		// The dataset OID comes from the item currently selected in the superclass, so that item
		// must be set and must convert to a DatasetTO. The delivery interval is attached
		// afterwards under the DELIVERY_INTERVAL key.
		RetrievalElement retrievalElement =
			RetrievalBeanFactory.createRetrievalElementForDataset(
					CfaUtils.getDatasetTO(getCurrentResultBeanItem()).getDatasetOid(),
					getCurrentDownloadType());
		retrievalElement.setValue("DELIVERY_INTERVAL", getCurrentDeliveryInterval());
		return retrievalElement;
	}
	
	@Override
	public void setDownloadDeliveryInterval(MouseEvent e) {
		// Clicks on a disabled header button are ignored. After that, an event goes on only if its
		// modifiers include BUTTON1_MASK and its ID contains the MOUSE_CLICKED bits.
		if (!getDownloadDeliveryIntervalButton().isEnabled()) {
			return;
		}        
        // Only left-button clicks are handled
        if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) != MouseEvent.BUTTON1_MASK) ||
			((e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED)) {
			return;
		}     

         super.setDeliveryIntervalAction(e);
	}

	@Override
	public void doSaveSendSelectedResults(MouseEvent e) {
		// This override only delegates and adds no behaviour.
		super.doSaveSendSelectedResults(e);
	}
	/**
	 * Called when an action event is triggered on the
	 * "add to shopping cart" button. Adds the given dataset
	 * to the shopping list.
	 *
	 * @param e
	 *            The action event identifying the input triggered
	 *            by the user.
	 */
	public void addToShoppingList(ActionEvent e, DatasetTO resultbeanItem) {		
		// The ActionEvent is not used. Only the dataset is passed on.
		super.addToShoppingList(resultbeanItem);	    	
	}
	
	/**
	 * Called when a mouse event is triggered on the
	 * "download data" button. For CEF datasets a delivery
	 * interval menu is shown, otherwise the data is downloaded directly.
	 *
	 * @param e
	 *            The mouse event identifying the input triggered
	 *            by the user.
	 */
	public void doDirectDownloadData(MouseEvent e, DatasetTO resultbeanItem) {		
        // There are three guards in order: the clicked component must be enabled, the left button
        // must be in the modifiers, and the event ID must contain the MOUSE_CLICKED bits.
        if (!e.getComponent().isEnabled()) {
            return;
        }     
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != MouseEvent.BUTTON1_MASK) {
        	return;
        }
        if ((e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED) {
        	return;
        }
    	// CEF datasets let the user pick a delivery interval from a popup at the click point. Its
    	// selection leads to doDirectDownloadByInterval.
    	if (resultbeanItem.isCEF()) {
    	    JPopupMenu popup = CfaViewUtils.createDeliveryIntervalMenu(this, resultbeanItem);
            popup.show(e.getComponent(), e.getX(), e.getY());
    	}
    	else {	    	
    	    // Non-CEF datasets download straight away, with a null interval.
    	    super.doDirectDownloadData(resultbeanItem, null);
    	}	    
	}
	
	public void doDirectDownloadByInterval(ItemEvent e, DatasetTO resultbeanItem) {
		// The selected item's component name must exactly match a DeliveryInterval constant name,
		// because valueOf throws IllegalArgumentException for any other name.
		if (!(e.getItem() instanceof AbstractButton)) {
			logger.warn("Delivery File Interval selected. Source is not an AbstractButton.");
    		return;
		}	    	
	    super.doDirectDownloadData(resultbeanItem, 
	    		CfaRetrievalInterface.DeliveryInterval.valueOf(((AbstractButton)e.getItem()).getName()));
	}
		
	/**
	 * Called when an action event is triggered on the
	 * "details" button. Loads the dataset details view
	 * with the corresponding result data.
	 *
	 * @param e
	 *            The action event identifying the input triggered
	 *            by the user.
	 */
	public void getDatasetDetails(ActionEvent e, DatasetTO item) {
		// The ActionEvent is ignored, and the superclass loads the details view for the given
		// dataset.
		super.getDatasetDetails(item);
	}

}
