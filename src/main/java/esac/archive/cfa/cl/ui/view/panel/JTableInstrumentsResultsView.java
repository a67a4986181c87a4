/*
 * Shows instrument search results as an ArchiveJTable. Each row has disabled shopping, download
 * and format controls, a details button, a datasets button, the name, the description, and two
 * strings built from the instrument and measurement type lists. createTable builds headers from
 * createTitleMap and rows from createSchematicData, which must keep the same nine-column order,
 * and then narrows the visible columns. The handlers filter mouse and item events and pass the
 * InstrumentTO to inherited AbstractResultContentsView actions. createRetrievalElement builds a
 * retrieval request for the current result item.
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
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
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

public class JTableInstrumentsResultsView extends AbstractResultContentsView {
	private static final long serialVersionUID = 8789623305922176677L;

	/**
	 * Column indices 0 to 7, used only to build the visible-column list in createTable.
	 */
	private static final Integer CHECKBOX_COLUMN = 0;
	private static final Integer SHOPPING_COLUMN = 1;
	private static final Integer DOWNLOAD_COLUMN = 2;
	private static final Integer FORMAT_COLUMN = 3;
	private static final Integer DETAILS_COLUMN = 4;
	private static final Integer DATASETS_COLUMN = 5;
	private static final Integer NAME_COLUMN = 6;
	private static final Integer DESCRIPTION_COLUMN = 7;

	private static final Logger logger = Utils.getLogger(JTableInstrumentsResultsView.class);

	
	/**
	 * Constructor Method for the JTableInstrumentsResultsView Class.
	 */
	public JTableInstrumentsResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer, List<OrderBy> orderByList, List<Integer> visibleColumnsInArchiveJTable) {
		// The base constructor must finish before the header refresh, because it stores the
		// results, orderings and column list passed in.
		super(mainObject, results, resultsViewContainer, orderByList, visibleColumnsInArchiveJTable);

		updateHeaderTable();
	}

	@Override
	public Tabular createTable() throws UIArchiveException {		
		// The constructor receives the caller's visible-column list, which the fixed list below
		// then replaces.
		ArchiveJTable table = new ArchiveJTable(createTitleMap(),
				createSchematicData(),
				getOrderby(),
				getResultsViewContainer(),
				getVisibleColumnsInArchiveJTable());

		// Raw list of the Integer indices 0 to 7; the two type columns stay hidden. It is set on
		// the table after construction, on top of the list passed to the constructor.
		List visibleColumns = new ArrayList();
		visibleColumns.add(CHECKBOX_COLUMN);
		visibleColumns.add(SHOPPING_COLUMN);
		visibleColumns.add(DOWNLOAD_COLUMN);
		visibleColumns.add(FORMAT_COLUMN);
		visibleColumns.add(DETAILS_COLUMN);
		visibleColumns.add(DATASETS_COLUMN);
		visibleColumns.add(NAME_COLUMN);
		visibleColumns.add(DESCRIPTION_COLUMN);

		// The fixed index list is applied here, together with a true flag.
		table.setVisibleColumns(visibleColumns, true);
		return table;
	}


	/**
	 * Nine headers; their order must match the nine values each row gets in createSchematicData,
	 * so a change to one list needs the same change to the other.
	 */
	public List<TableHeaderModel> createTitleMap() {
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		JButton shoppingAllButton = createShoppingAllButton();
		JButton downloadDeliveryIntervalButton = createDownloadDeliveryIntervalButton();
		// Both header buttons start disabled, like the per-row controls they head.
		shoppingAllButton.setEnabled(false);
		downloadDeliveryIntervalButton.setEnabled(false);
		titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
		titleMap.add(new TableHeaderModel("Download", downloadDeliveryIntervalButton));		
		// A separate base-class button is disabled and registered with addHeaderButton;
		// setDownloadDeliveryInterval does nothing while it stays disabled.
		JButton headerDownloadDeliveryIntervalButton = getDownloadDeliveryIntervalButton();
		headerDownloadDeliveryIntervalButton.setEnabled(false);
		addHeaderButton(headerDownloadDeliveryIntervalButton);
		titleMap.add(new TableHeaderModel("Download Format", false));
		titleMap.add(new TableHeaderModel("Instrument Details", false));
		titleMap.add(new TableHeaderModel("Datasets", false));
		// The last four headers link their columns to model attributes: instrument name and
		// description, instrument type, and measurement type.
		titleMap.add(new TableHeaderModel("Name", new AttributeItem(CFAModel.getInstance().INSTRUMENT.NAME)));
		titleMap.add(new TableHeaderModel("Description", new AttributeItem(CFAModel.getInstance().INSTRUMENT.DESCRIPTION)));
		titleMap.add(new TableHeaderModel("Instrument Type", new AttributeItem(CFAModel.getInstance().INSTRUMENT_TYPE.TYPE)));
		titleMap.add(new TableHeaderModel("Measurement Type", new AttributeItem(CFAModel.getInstance().MEASUREMENT_TYPE.TYPE)));

		return titleMap;
	}


	public List<List<Object>> createSchematicData() throws UIArchiveException {
		// No results, or zero results, gives null rather than an empty list.
		if (getResults() == null || getResults().size() == 0) {
			return null;
		}

		List<List<Object>> data = new ArrayList<List<Object>>();

		for (Iterator iterator = getResults().getResultBeanItems().iterator(); iterator.hasNext();) {
			IResultBeanItem rbItem = (IResultBeanItem) iterator.next();

			// One foreign item stops the whole build with the "result.format.invalid" key.
			if (!(rbItem instanceof ResultBeanItem)) {
				logger.error("[JTableInstrumentsResultsView] Result contains items other than ResultBeanItem");
				throw new UIArchiveException("result.format.invalid");
			}

			ResultBeanItem item = (ResultBeanItem) rbItem;
			InstrumentTO castedItem = null;

			// An item without an InstrumentTO adds an empty row, keeping one row per result item.
			if ( (castedItem = CfaUtils.getInstrumentTO(item)) == null) {
				logger.info("Item is not a InstrumentTO");
				data.add(new ArrayList<Object>());
				continue;
			}

			List<Object> values = new ArrayList<Object>();

			//Shopping button
			JButton shoppingButton = createShoppingButton(item);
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

			//instrument button Values
			values.add(createInstrumentDetailsButton(castedItem));

			// Each instrument type is cast to String and followed by "; ", trailing separator
			// included: types A and B give "A; B; ". An empty list gives "". A non-String element
			// throws ClassCastException.
			StringBuffer typesInstr = new StringBuffer();
			for(int i = 0 ; i < castedItem.getInstrumentTypes().size() ; i++){
				typesInstr.append((String)castedItem.getInstrumentTypes().get(i) + "; ");
			}

			// Measurement types are joined the same way, one "; " after each entry.
			StringBuffer typesMeasures = new StringBuffer();
			for(int i = 0 ; i < castedItem.getMeasurementTypes().size() ; i++){
				typesMeasures.append((String)castedItem.getMeasurementTypes().get(i) + "; ");
			}

			//Datasets List values
			values.add(createGetInstrumentDatasetsButton(castedItem));

			values.add(castedItem.getName());            
			values.add(castedItem.getDescription());

			values.add(typesInstr.toString());
			values.add(typesMeasures.toString());

			data.add(values);
		}
		return data;
	}

	@Override
	public RetrievalElement createRetrievalElement() {
		// Needs the current result item to hold an InstrumentTO. The request uses that
		// instrument's oid and the current download type, and the current delivery interval is
		// stored under "DELIVERY_INTERVAL".
		RetrievalElement retrievalElement = RetrievalBeanFactory.createRetrievalElementForInstrument(CfaUtils.getInstrumentTO(getCurrentResultBeanItem()).getInstrumentOid(), getCurrentDownloadType());
		retrievalElement.setValue("DELIVERY_INTERVAL", getCurrentDeliveryInterval());
		return retrievalElement;
	}


	@Override
	public void setDownloadDeliveryInterval(MouseEvent e) {
		// The header button's state decides, not the event's source.
		if(!getDownloadDeliveryIntervalButton().isEnabled()) return;
		// Only events with the left-button modifier and an ID holding all bits of MOUSE_CLICKED
		// reach the base action.
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;
		super.setDeliveryIntervalAction(e);

	}

	public void addToShoppingList(ActionEvent e,
			InstrumentTO resultbeanItem) {
		// The event is ignored; only the instrument goes to the shopping list.
		super.addToShoppingList(resultbeanItem);
	}

	public void doDirectDownloadData(MouseEvent e,
			InstrumentTO resultbeanItem) {
		// A click on a disabled row button is ignored.
		if(!e.getComponent().isEnabled()) return;
		// Uses the same left-button and MOUSE_CLICKED bit filter as the header handler.
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;

		// Builds a delivery-interval popup for this view and instrument and shows it at the click
		// point.
		JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(this, resultbeanItem);
		deliveryMenu.show(e.getComponent(), e.getX(), e.getY());
	}


	public void doDirectDownloadByInterval(ItemEvent e,
			InstrumentTO resultbeanItem) {
		// Items that are not buttons are logged and ignored, since only a button's name can name
		// an interval.
		if(!(e.getItem() instanceof AbstractButton)){
			logger.warn("Delivery File Interval selected. Source is not an AbstractButton.");
			return;
		}
		// The button name is converted with enum valueOf, so it must match a DeliveryInterval
		// constant exactly; otherwise IllegalArgumentException, or NullPointerException when the
		// name is null.
		super.doDirectDownloadData(resultbeanItem, CfaRetrievalInterface.DeliveryInterval.valueOf(((AbstractButton)e.getItem()).getName()));

	}
	
	public void getInstrumentDetails(ActionEvent e, InstrumentTO item) {
		// The event is ignored; only the instrument is passed on.
		super.getInstrumentDetails(item);
	}
	
}
