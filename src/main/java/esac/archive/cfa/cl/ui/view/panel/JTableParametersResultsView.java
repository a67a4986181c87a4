/*
 * Shows parameter search results as an ArchiveJTable with a details button and four attribute
 * values per row, and no shopping or download controls. createTable joins the headers from
 * createTitleMap to the rows from createSchematicData, which must keep the same five-column order.
 * It also adds a header panel holding send and save buttons. Those buttons are stored in fields
 * that the two mouse handlers read, so createTable must have run before either handler fires.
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
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class JTableParametersResultsView extends AbstractResultContentsView {

	private static final long serialVersionUID = -1149533437741747563L;
	private static final Logger logger = Utils.getLogger(JTableParametersResultsView.class);
	
	/**
	 * Null until createHeaderButtonPanel runs, which only happens when createTable is called;
	 * doSendSelectedResults dereferences it.
	 */
	private JButton sendButton;
	/**
	 * Set in the same place as sendButton; doSaveSelectedResults reads it and needs createTable to
	 * have run first.
	 */
	private JButton saveButton;

	/**
	 * Constructor Method for the JTableParametersResultsView Class.
	 */
	public JTableParametersResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer, List<OrderBy> orderByList, List<Integer> visibleColumnsInArchiveJTable) {
		// The base constructor stores the results, orderings and visible columns before the header
		// is refreshed.
		super(mainObject, results, resultsViewContainer, orderByList, visibleColumnsInArchiveJTable);
	
		updateHeaderTable();
	}
	

	@Override
	public Tabular createTable() throws UIArchiveException {		
		ArchiveJTable table = new ArchiveJTable(createTitleMap(),
												createSchematicData(),
												getOrderby(),
												getResultsViewContainer(),
												getVisibleColumnsInArchiveJTable());
		// Every call builds new send and save buttons, overwrites both fields, and registers the
		// new buttons again.
		table.addHeaderComponent(createHeaderButtonPanel());
		return table;
	}
	
	private JPanel createHeaderButtonPanel(){
		// The send button goes in column 1 and the save button in column 3, with the 1dlu spacer
		// column between them.
		JPanel auxPanel = new JPanel(new FormLayout("pref, 1dlu, pref", "min"));
		
		sendButton = createSendButton();
		auxPanel.add(sendButton, cc.xy(1, 1));

		saveButton = createSaveButton();
		auxPanel.add(saveButton, cc.xy(3, 1));

		// Registration with the base class happens after both buttons are placed in the panel.
		addHeaderButton(sendButton);
		addHeaderButton(saveButton);

		return auxPanel;
	}
	
	public List<TableHeaderModel> createTitleMap() {
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		// Five headers. All but the details column link to a parameter attribute and also pass a
		// number: 50 for ID and type, 30 for entity and units.
		titleMap.add(new TableHeaderModel("Parameter Details", false));		
		titleMap.add(new TableHeaderModel("Parameter ID", new AttributeItem(CFAModel.getInstance().PARAMETER.PARAMETER_ID), 50));
		titleMap.add(new TableHeaderModel("Type", new AttributeItem(CFAModel.getInstance().PARAMETER.TYPE), 50));
		titleMap.add(new TableHeaderModel("ENTITY", new AttributeItem(CFAModel.getInstance().PARAMETER.ENTITY), 30));
		titleMap.add(new TableHeaderModel("UNITS", new AttributeItem(CFAModel.getInstance().PARAMETER.UNITS), 30));
		return titleMap;
	}


	private List<List<Object>> createSchematicData() throws UIArchiveException {
		// An absent or empty result gives null, not an empty list.
		if (getResults() == null || getResults().size() == 0) {
			return null;
		}
		
		List<List<Object>> data = new ArrayList<List<Object>>();
		
		for (Iterator iterator = getResults().getResultBeanItems().iterator(); iterator.hasNext();) {
			IResultBeanItem rbItem = (IResultBeanItem) iterator.next();
			
			// Any item that is not a ResultBeanItem ends the build with the
			// "result.format.invalid" key.
			if (!(rbItem instanceof ResultBeanItem)) {
				logger.error("[TableDatasetsResultsView] Result contains items other than ResultBeanItem");
				throw new UIArchiveException("result.format.invalid");
			}
			
			ResultBeanItem item = (ResultBeanItem) rbItem;
			ParameterTO castedItem = null;
			
			// An item with no ParameterTO still gets an empty row, so rows stay one per result
			// item.
			if ((castedItem = CfaUtils.getParameterTO(item)) == null) {
				logger.info("Item is not a ParameterTO");
				data.add(new ArrayList<Object>());
				continue;
			}
			
			List<Object> values = new ArrayList<Object>();

			//Parameter details button
			values.add(createParameterDetailsButton(castedItem));			
			values.add(castedItem.getParameterId());
			values.add(castedItem.getType());
			values.add(castedItem.getEntity());
			values.add(castedItem.getUnits());
			
			data.add(values);
		}
		return data;
	}

	public void getParameterDetails(ActionEvent e, ParameterTO item) {
		// The event is ignored; only the parameter reaches the base class.
		super.getParameterDetails(item);
	}
	

	public void doSendSelectedResults(MouseEvent e) {
		// Needs the field set by createTable; a disabled send button ignores the click.
		if(!sendButton.isEnabled()) return;
		// Only left-button events whose ID holds every MOUSE_CLICKED bit continue, and they are
		// passed on together with a true flag.
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;
		super.doSendSelectedResultsAction(e, true);
	}

	@Override
	public void doSaveSelectedResults(MouseEvent e) {
		// Same guards as for sending: the save button must be enabled and the event must pass the
		// left-click filter.
		if(!saveButton.isEnabled()) return;
		if((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK || (e.getID() & MouseEvent.MOUSE_CLICKED) != MouseEvent.MOUSE_CLICKED ) return;
		super.doSaveSelectedResultsAction(e);
	}
}
