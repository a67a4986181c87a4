/*
 * Shows experiment search results as an ArchiveJTable. Each row holds disabled shopping, download
 * and format controls, a details button, a datasets button, and the experiment's name and long
 * name. createTable pairs the headers from createTitleMap with the rows from createSchematicData,
 * so both must keep the same seven-column order. The mouse and item handlers filter the event and
 * pass the chosen ExperimentTO to inherited AbstractResultContentsView actions.
 * createRetrievalElement turns the current result item into a retrieval request.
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
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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

public class JTableExperimentsResultsView extends AbstractResultContentsView  {
	private static final long serialVersionUID = -7111363218270648263L;
	private static final Logger logger = Utils.getLogger(JTableExperimentsResultsView.class);
	
	/**
	 * Constructor Method for the JTableExperimentsResultsView Class.
	 */
	public JTableExperimentsResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer, List<OrderBy> orderByList, List<Integer> visibleColumnsInArchiveJTable) {
		super(mainObject, results, resultsViewContainer, orderByList, visibleColumnsInArchiveJTable);
	
		// Runs only after the base constructor has stored the results, orderings and
		// visible-column list that this refresh may read.
		updateHeaderTable();
	}
	

	@Override
	public Tabular createTable() throws UIArchiveException {		
		// Headers and rows are rebuilt on every call, so each table gets its own buttons and
		// combos rather than sharing controls with an earlier table.
		return new ArchiveJTable(createTitleMap(),
												createSchematicData(),
												getOrderby(),
												getResultsViewContainer(),
												getVisibleColumnsInArchiveJTable());
	}
	
	/**
	 * Yields seven headers whose order must match the seven values each row gets in
	 * createSchematicData; adding a column means changing both lists at the same index.
	 */
	public List<TableHeaderModel> createTitleMap() {
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		JButton shoppingAllButton = createShoppingAllButton();
		JButton downloadDeliveryIntervalButton = createDownloadDeliveryIntervalButton();
		// Both header buttons start disabled; nothing in this class enables them again.
		shoppingAllButton.setEnabled(false);
		downloadDeliveryIntervalButton.setEnabled(false);
		titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
		titleMap.add(new TableHeaderModel("Download", downloadDeliveryIntervalButton));
		// A separate header button comes from the base class, is disabled, and is registered
		// through addHeaderButton; setDownloadDeliveryInterval later checks its enabled state
		// before acting.
		JButton headerDownloadDeliveryIntervalButton = getDownloadDeliveryIntervalButton();
		headerDownloadDeliveryIntervalButton.setEnabled(false);
		addHeaderButton(headerDownloadDeliveryIntervalButton);
		titleMap.add(new TableHeaderModel("Download Format", false));
		titleMap.add(new TableHeaderModel("Experiment Details", false));
		titleMap.add(new TableHeaderModel("Datasets Retrieval", false));		
		// Only the last two headers carry an AttributeItem linking them to experiment model
		// attributes; the first five are built with a false flag instead.
		titleMap.add(new TableHeaderModel("Experiment", new AttributeItem(CFAModel.getInstance().EXPERIMENT.NAME)));
		titleMap.add(new TableHeaderModel("Short Description", new AttributeItem(CFAModel.getInstance().EXPERIMENT.LONG_NAME)));
		return titleMap;
	}


	public List<List<Object>> createSchematicData() throws UIArchiveException {
		// No results gives null rather than an empty list, and that null is what createTable
		// passes to the ArchiveJTable.
		if (getResults() == null || getResults().size() == 0) {
			return null;
		}
		
		List<List<Object>> data = new ArrayList<List<Object>>();
		
		for (Iterator iterator = getResults().getResultBeanItems().iterator(); iterator.hasNext();) {
			IResultBeanItem rbItem = (IResultBeanItem) iterator.next();
			
			// A single item of another type aborts the whole build with the
			// "result.format.invalid" key; no partial table is produced.
			if (!(rbItem instanceof ResultBeanItem)) {
				logger.error("[JTableExperimentsResultsView] Result contains items other than ResultBeanItem");
				throw new UIArchiveException("result.format.invalid");
			}
			
			ResultBeanItem item = (ResultBeanItem) rbItem;
			ExperimentTO castedItem = null;
			
			// An item with no ExperimentTO still adds an empty row, so the table keeps exactly one
			// row per result item, in result order.
			if ((castedItem = CfaUtils.getExperimentTO(item)) == null) {
				logger.info("Item is not a ExperimentTO");
				data.add(new ArrayList<Object>());
				continue;
			}
			
			List<Object> values = new ArrayList<Object>();
			
			//Shopping button
			JButton shoppingButton = createShoppingButton(item);
			// Per-row shopping, download and format controls start disabled, like their headers.
			shoppingButton.setEnabled(false);
			values.add(shoppingButton);

			//Download Button
			JButton downloadButton = createDownloadButton(item);
			downloadButton.setEnabled(false);
			values.add(downloadButton);
			
			//Download format combo
			JPanel aux = new JPanel(new FormLayout("min", "pref"));
			JComboBox combo = createDownloadCombo(item);
			combo.setEnabled(false);
			aux.add(combo, cc.xy(1,1));
			
			values.add(aux);
			
			//experiment button Values
			values.add(createExperimentDetailsButton(castedItem));			
			
			//Datasets List values
			values.add(createGetExperimentDatasetsButton(castedItem));
			
			// The name and long name fill the "Experiment" and "Short Description" columns, the
			// sixth and seventh.
			values.add(castedItem.getName());		
			values.add(castedItem.getLongName());
			
			data.add(values);
		}
		return data;
	}
	
	@Override
	public RetrievalElement createRetrievalElement() {
		// Needs the current result item to hold an ExperimentTO. The request is built from that
		// experiment's oid and the current download type, and the current delivery interval is
		// then stored under the key "DELIVERY_INTERVAL".
		RetrievalElement retrievalElement = RetrievalBeanFactory.createRetrievalElementForExperiment(CfaUtils.getExperimentTO(getCurrentResultBeanItem()).getExperimentOid(), getCurrentDownloadType());
		retrievalElement.setValue("DELIVERY_INTERVAL", getCurrentDeliveryInterval());
		return retrievalElement;
	}

	@Override
	public void doSaveSendSelectedResults(MouseEvent e) {
		super.doSaveSendSelectedResults(e);
	}

	
	public void addToShoppingList(ActionEvent e, ExperimentTO resultbeanItem) {
		// The event is ignored; only the experiment reaches the base class.
		super.addToShoppingList(resultbeanItem);
	}

	public void doDirectDownloadData(MouseEvent e, ExperimentTO resultbeanItem) {
		// A click on a disabled button does nothing.
		if(!e.getComponent().isEnabled()) return;
		// Only events with the left-button modifier whose ID holds every bit of MOUSE_CLICKED go
		// on.
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;

		// The delivery-interval menu is built for this view and this experiment, and opens at the
		// click point on the clicked component.
		JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(this, resultbeanItem);
		deliveryMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	
	public void doDirectDownloadByInterval(ItemEvent e,
			ExperimentTO resultbeanItem) {
		// Only a button can supply the interval name; any other item is logged and ignored.
		if(!(e.getItem() instanceof AbstractButton)){
			logger.warn("Delivery File Interval selected. Source is not an AbstractButton.");
			return;
		}
		// The button's name must exactly match a DeliveryInterval constant. Enum valueOf throws
		// IllegalArgumentException for any other name and NullPointerException for a null name.
		super.doDirectDownloadData(resultbeanItem, CfaRetrievalInterface.DeliveryInterval.valueOf(((AbstractButton)e.getItem()).getName()));
	}
	
	@Override
	public void setDownloadDeliveryInterval(MouseEvent e) {
		// This tests the header button from the base class, not the event's source component.
		if(!getDownloadDeliveryIntervalButton().isEnabled()) return;
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;
		super.setDeliveryIntervalAction(e);
		
	}
	
	public void getExperimentDetails(ActionEvent e, ExperimentTO item) {
		// The event is ignored; only the experiment is passed on.
		super.getExperimentDetails(item);
	}
	
}
