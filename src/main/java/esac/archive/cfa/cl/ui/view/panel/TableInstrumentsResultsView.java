package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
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
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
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

import org.apache.log4j.Logger;

/**
 * Display query result as a Table (with overview data panels) being applied to Instruments.
 * 
 */
public class TableInstrumentsResultsView extends AbstractResultContentsView
{

    private static final long serialVersionUID = -5916593527357808516L;

    /**
     * Logger.
     */
    private static final Logger logger = Utils.getLogger(TableInstrumentsResultsView.class);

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
    public TableInstrumentsResultsView(UICfa mainObject,
                                       ResultBean results,
                                       Observer resultsViewContainer,
                                       List<OrderBy> orderByList)
    {
        // The base constructor runs first, so header buttons and the table are only adjusted after
        // it returns.
        super(mainObject, results, resultsViewContainer, orderByList);
        this.updateHeaderTable();

        // By default rows are DISABLED
        ((ArchiveTable)this.getTable()).setEnabledAllRows(false);
    }

    /**
     * @see esac.archive.absi.interfaces.cl.uiskeleton.view.panel.ResultContentsView
     *      #createTable()
     */
    @Override
    public Tabular createTable() throws UIArchiveException
    {
        // Column order from createTitleMap must match the value order of every row from
        // createSchematicData. Overview panels pair with rows by position, one per result item.
        return new ArchiveTable(this.createTitleMap(),
            this.createSchematicData(),
            this.getResultsViewContainer(),
            this.getOrderby(),
            this.createOverviewDataPanels());
    }

    /**
     * Header order is Shopping, Download, Instrument Details, Name, Description. Each data row
     * adds its values in this same order. Name and Description use widths 30 and 100.
     */
    private List<TableHeaderModel> createTitleMap()
    {
        // Create TitleMap table columns.
        List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();

        // Header buttons start disabled, like the row buttons, because rows are disabled when the
        // view is built.
        JButton shoppingAllButton = createShoppingAllButton();
        JButton downloadIntervalButton = createDownloadDeliveryIntervalButton();

        // Disabled by default
        shoppingAllButton.setEnabled(false);
        downloadIntervalButton.setEnabled(false);

        titleMap.add(new TableHeaderModel("Shopping", shoppingAllButton));
        titleMap.add(new TableHeaderModel("Download", downloadIntervalButton));

        // Header Delivery Interval button
        JButton deliveryIntervalButton = this.getDownloadDeliveryIntervalButton();
        // Disabled by default
        deliveryIntervalButton.setEnabled(false);
        this.addHeaderButton(deliveryIntervalButton);

        // Columns
        titleMap.add(new TableHeaderModel("Instrument Details", false));

        // Name
        titleMap.add(new TableHeaderModel("Instrument Name", new AttributeItem(CFAModel.getInstance().INSTRUMENT
            .NAME), 30));

        // Description
        titleMap.add(new TableHeaderModel("Instrument Description", new AttributeItem(CFAModel.getInstance().INSTRUMENT
            .DESCRIPTION), 100));

        return titleMap;
    }

    @SuppressWarnings("unchecked")
    private List<List<Object>> createSchematicData() throws UIArchiveException
    {
        // With no results there are no rows, and the table gets null instead of an empty list.
        if (this.getResults() == null || this.getResults().size() == 0) {
            return null;
        }
        List<List<Object>> data = new ArrayList<List<Object>>();
        for (Object rbItem : this.getResults().getResultBeanItems()) {
            if (!(rbItem instanceof ResultBeanItem)) {
                // Wrong format
                logger
                    .error("[TableInstrumentsResultsView] Result contains items other than ResultBeanItem");
                // One item of the wrong type aborts the whole table, not just its row.
                throw new UIArchiveException("result.format.invalid");
            }
            ResultBeanItem item = (ResultBeanItem)rbItem;

            InstrumentTO castedItem = null;
            // Check the instanceof InstrumentTO
            if ((castedItem = CfaUtils.getInstrumentTO(item)) == null) {
                logger.info("Item is not a InstrumentTO");
                // An empty row keeps the row count equal to the item count, so row i still lines
                // up with overview panel i.
                data.add(new ArrayList<Object>());
                continue;
            }
            // Add result item
            List<Object> values = new ArrayList<Object>();
            
            // Shopping
            JButton shoppingButton = createShoppingButton(item);
            // Disabled by default
            shoppingButton.setEnabled(false);
            // Each row's buttons start disabled, matching setEnabledAllRows(false) in the
            // constructor.
            values.add(shoppingButton);
            
            // Download
            JButton downloadButton = createDownloadButton(item);
            // Disabled by default
            downloadButton.setEnabled(false);
            values.add(downloadButton);
            
            // Instrument details
            values.add(createInstrumentDetailsButton(castedItem));

            // Name
            values.add(castedItem.getName());

            // Description
            values.add(castedItem.getDescription());

            // Add TO panel into array
            data.add(values);
        }
        return data;
    }

    /**
     * Builds one panel per result item, in result order. count gives each panel its index for the
     * background colour. Items are cast without a type check, so a non-ResultBeanItem fails the
     * cast here.
     */
    @SuppressWarnings("unchecked")
    private List<Component> createOverviewDataPanels()
    {
        List<Component> dataPanels = new ArrayList<Component>();

        int count = 0;
        if (this.getResults() == null) {
            return dataPanels;
        }
        for (Object item : this.getResults().getResultBeanItems()) {
            // Create overview Data Panel for item
            dataPanels.add(this.createOverviewDataPanel((ResultBeanItem)item, count++));
        }

        return dataPanels;
    }

    @SuppressWarnings("unchecked")
    private Component createOverviewDataPanel(ResultBeanItem inputItem, int index)
    {
        InstrumentTO item = null;

        FormLayout layout = null;
        // The layout has 9 columns and 9 rows. Labels go in rows 2 and 4, and the datasets button
        // goes in column 8 of the growing row 8.
        layout = new FormLayout("3dlu:grow(0.2), " // 1
            + "right:45dlu, 4dlu, pref, 3dlu:grow,right:pref, 4dlu, pref, " // 8
            + "3dlu:grow(0.2)", // 9
            "4dlu, " // 1
                + "pref, 4dlu, pref, 4dlu, pref, 4dlu, " // 7
                + "pref:grow, 4dlu" // 9
        );
        // Grouping makes the spacer columns 1, 5 and 9 always the same width.
        layout.setColumnGroups(new int[][] {{1, 5, 9}});
        // The panel is created before the type check, so a non-InstrumentTO still gets an empty
        // panel and the list stays aligned with the rows.
        JPanel overviewPanel = new JPanel(layout);

        // Get item
        if ((item = CfaUtils.getInstrumentTO(inputItem)) == null) {
            logger.info("Item is not a InstrumentTO");
            return overviewPanel;
        }

        // Add overview data panel
        StringBuffer typesInstr = new StringBuffer();
        // Every entry is followed by "; ", so types A and B give "A; B; ". An empty list gives an
        // empty label.
        for (int i = 0; i < item.getInstrumentTypes().size(); i++) {
            typesInstr.append((String)item.getInstrumentTypes().get(i) + "; ");
        }
        StringBuffer typesMeasures = new StringBuffer();
        for (int i = 0; i < item.getMeasurementTypes().size(); i++) {
            typesMeasures.append((String)item.getMeasurementTypes().get(i) + "; ");
        }
        // Instrument types
        overviewPanel.add(ComponentFactory.createBoldItalicLabel("Instrument Types:"), cc.xywh(1,
            2,
            4,
            1));
        overviewPanel
            .add(ComponentFactory.createLabel(typesInstr.toString()), cc.xywh(4, 2, 4, 1));

        // Measurement types
        overviewPanel.add(ComponentFactory.createBoldItalicLabel("Measurement Types:"), cc.xywh(1, 4, 4, 1));
        overviewPanel.add(ComponentFactory.createLabel(typesMeasures.toString()),
            cc.xywh(4, 4, 4, 1));

        // Instrument Datasets button
        overviewPanel.add(this.createGetInstrumentDatasetsButton(item), cc.xy(8,
            8,
            "right, center"));

        // Initially not visible
        overviewPanel.setVisible(false);

        // Background
        overviewPanel.setBackground(ViewUtils.getRevertColorBackgroundItemPanel(index));

        // Border
        overviewPanel.setBorder(ViewUtils.createDefaultBorder());

        return overviewPanel;
    }

    /**
     * Create a RetrievalElement that includes selected attributes.
     */
    @Override
    public RetrievalElement createRetrievalElement()
    {
        // The current result item must hold an InstrumentTO. Otherwise getInstrumentTO gives
        // nothing to read the oid from.
        RetrievalElement retrievalElement = RetrievalBeanFactory
            .createRetrievalElementForInstrument(CfaUtils.getInstrumentTO(
                this.getCurrentResultBeanItem()).getInstrumentOid(), this
                .getCurrentDownloadType());
        // Carries the delivery interval chosen from the popup menu into the retrieval request.
        retrievalElement.setValue("DELIVERY_INTERVAL",
            this.getCurrentDeliveryInterval());
        return retrievalElement;
    }
    
    /**
     * @see AbstractResultContentsView#addToShoppingList
     * 
     * Add this element to selected shopping cart.
     * 
     * @param e
     *            Event detected.
     * @param resultbeanItem
     *            Transfer object associated to this result.
     */
    public void addToShoppingList(ActionEvent e, InstrumentTO resultbeanItem)
    {
        logger.debug("Table Experiment View");
        super.addToShoppingList(resultbeanItem);

    }
    

    /**
     * Display a list of valid Interval delivery options.
     * 
     * @param e
     *            Event detected.
     * @param resultbeanItem
     *            Transfer object associated to this result.
     */
    public void doDirectDownloadData(MouseEvent e, InstrumentTO resultbeanItem)
    {

        // Check for downloading directly enabled
        if (!(e.getComponent().isEnabled())) {
            // Clicks on a disabled download button are ignored, since rows start disabled.
            return;
        }

        // Show the delivery interval menu when the left button is pressed
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK
            && (e.getID() & MouseEvent.MOUSE_PRESSED) == MouseEvent.MOUSE_PRESSED) {
            // Only a left-button press opens the menu. It opens at the click point, relative to
            // the clicked component.
            JPopupMenu deliveryMenu = CfaViewUtils.createDeliveryIntervalMenu(this,
                resultbeanItem);
            deliveryMenu.show(e.getComponent(), e.getX(), e.getY());
            return;
        }
    }

    /**
     * @see AbstractResultContentsView
     * 
     * 
     * Create a RetrievalBean related to this event. Checks if this
     * transfer object contains that kind of data.
     * 
     * @param e
     *            Event detected.
     * @param resultbeanItem
     *            Transfer object associated to this result.
     */
    public void doDirectDownloadByInterval(ItemEvent e, InstrumentTO resultbeanItem)
    {

        // Execute only for selected objects
        if (!(e.getItem() instanceof AbstractButton)) {
            // Non-button items have no name to map to a DeliveryInterval, so they are logged and
            // ignored. A button's name must equal a DeliveryInterval constant, or valueOf below
            // throws IllegalArgumentException.
            logger.warn("Delivery File Interval selected. Source is not an AbstractButton.");
            return;
        }

        // Get Type of download
        super.doDirectDownloadData(resultbeanItem, CfaRetrievalInterface.DeliveryInterval
            .valueOf(((AbstractButton)e.getItem()).getName()));

    }
    
    /**
     * Send instrument details request through the UI.
     * 
     * @param item
     *            InstrumentTO that is requested.
     */
    public void getInstrumentDetails(ActionEvent e, InstrumentTO item)
    {
        super.getInstrumentDetails(item);
    }


}
