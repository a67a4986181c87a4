package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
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

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observer;

import javax.swing.JButton;

import org.apache.log4j.Logger;

/**
 * Display query result as a Table (with overview data panels).
 * 
 */
public class TableParametersResultsView extends AbstractResultContentsView
{

    private static final long serialVersionUID = 6119106758297637471L;

    /**
     * Send button.
     */
    private JButton sendButton;
    
    /**
     * sendButton and saveButton are set only in createTitleMap. The send and save handlers read
     * them, so that method must run before either handler.
     */
    private JButton saveButton;

    /**
     * Logger.
     */
    private static final Logger logger = Utils.getLogger(TableParametersResultsView.class);

    /**
     * Constructor.
     * 
     * @param mainObject
     *            Main controller element.
     * @param results
     *            Result set to be displayed.
     * @param resultsViewContainer
     *            Panel that contains valid result views.
     * @param orderByList
     *            Order of result elements.
     */
    public TableParametersResultsView(UICfa mainObject,
                                      ResultBean results,
                                      Observer resultsViewContainer,
                                      List<OrderBy> orderByList)
    {
        super(mainObject, results, resultsViewContainer, orderByList);
        this.updateHeaderTable();
    }

    /**
     * @see esac.archive.absi.interfaces.cl.uiskeleton.view.panel.ResultContentsView
     *      #createTable()
     */
    @Override
    public Tabular createTable() throws UIArchiveException
    {
        return new ArchiveTable(this.createTitleMap(),
            this.createSchematicData(),
            this.getResultsViewContainer(),
            this.getOrderby(),
            this.createOverviewDataPanels());
    }

    /**
     * Six headers: Send, Save, Parameter ID, Type, ENTITY, UNITS. Every row from
     * createSchematicData holds six values in that order. The first value is null.
     */
    private List<TableHeaderModel> createTitleMap()
    {
        // Create TitleMap table columns.
        List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();

        // Add Send button for sending parameters
        titleMap.add(new TableHeaderModel("Send", this.sendButton = this.createSendButton()));
        // The buttons are kept in fields as they go into the header, so the enabled checks in the
        // send and save handlers see the same instances.
        titleMap.add(new TableHeaderModel("Save", this.saveButton = this.createSaveButton()));
        // Add these buttons as header buttons
        this.addHeaderButton(this.sendButton);
        // Registering them as header buttons lets the base view manage them along with the other
        // header controls.
        this.addHeaderButton(this.saveButton);

        // Columns
            // Parameter ID
        titleMap.add(new TableHeaderModel("Parameter ID", new AttributeItem(CFAModel
            .getInstance().PARAMETER.PARAMETER_ID), 150));

        // Type
        titleMap.add(new TableHeaderModel("Type", new AttributeItem(CFAModel.getInstance().PARAMETER
            .TYPE), 30));


            // Entity
        titleMap.add(new TableHeaderModel("ENTITY", new AttributeItem(CFAModel.getInstance().PARAMETER
            .ENTITY), 30));


            // Units
        titleMap.add(new TableHeaderModel("UNITS", new AttributeItem(CFAModel.getInstance().PARAMETER
            .UNITS), 30));


        return titleMap;
    }

    @SuppressWarnings("unchecked")
    private List<List<Object>> createSchematicData() throws UIArchiveException
    {
        if (this.getResults() == null || this.getResults().size() == 0) {
            // With no results the table gets null rather than an empty row list.
            return null;
        }
        List<List<Object>> data = new ArrayList<List<Object>>();
        for (Object rbItem : this.getResults().getResultBeanItems()) {
            if (!(rbItem instanceof ResultBeanItem)) {
                // Wrong format
                logger
                    .error("[TableDatasetsResultsView] Result contains items other than ResultBeanItem");
                // One item of the wrong type aborts building the whole table.
                throw new UIArchiveException("result.format.invalid");
            }
            ResultBeanItem item = (ResultBeanItem)rbItem;

            ParameterTO castedItem = null;
            // Check the instanceof ParameterTO
            if ((castedItem = CfaUtils.getParameterTO(item)) == null) {
                logger.info("Item is not a ParameterTO");
                // An empty row keeps row positions aligned with the result items.
                data.add(new ArrayList<Object>());
                continue;
            }
            // Add result item
            List<Object> values = new ArrayList<Object>();
            // Selection
            values.add(null);

            // Details button
            values.add(this.createParameterDetailsButton(castedItem));

            // Parameter ID
            values.add(castedItem.getParameterId());

            // TYPE
            values.add(castedItem.getType());

            // ENTITY
            values.add(castedItem.getEntity());

            // UNITS
            values.add(castedItem.getUnits());


            // Add TO panel into array
            data.add(values);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private List<Component> createOverviewDataPanels()
    {
        List<Component> dataPanels = new ArrayList<Component>();

        int count = 0;
        if (this.getResults() == null) {
            return dataPanels;
        }
        // createOverviewDataPanel returns null for every item, so the list holds one null entry
        // per result item.
        for (Object item : this.getResults().getResultBeanItems()) {
            // Create overview Data Panel for item
            dataPanels.add(this.createOverviewDataPanel((ResultBeanItem)item, count++));
        }

        return dataPanels;
    }

    @SuppressWarnings("unchecked")
    private Component createOverviewDataPanel(ResultBeanItem item, int index)
    {
        return null;
    }

    /**
     * Send parameter_details request through the UI.
     * 
     * @param item
     *            ParameterTO that is requested.
     */
    public void getParameterDetails(ActionEvent e, ParameterTO item)
    {
        super.getParameterDetails(item);
    }

    /**
     * @see AbstractResultContentsView
     * 
     * 
     * Create a RetrievalBean with selected items and generate results.
     * 
     * @param e
     *            Event detected.
     */
    public void doSendSelectedResults(MouseEvent e)
    {
        // Clicks reach this handler even while the header button is disabled. Sending happens only
        // when it is enabled.
        if(this.sendButton.isEnabled()){
            // Send all selected results
            super.doSendSelectedResults(e, true);
        }

    }
    
    /**
     * Export selected results to a file selected
     * in a <code>FileDialog</code>.
     * 
     * @param e
     *            Event detected.
     */
    @Override
    public void doSaveSelectedResults(MouseEvent e)
    {
    	// As with send, saving is skipped while the Save button is disabled.
    	if(this.saveButton.isEnabled()){        
    		super.doSaveSelectedResults(e);
    	}
    }


}
