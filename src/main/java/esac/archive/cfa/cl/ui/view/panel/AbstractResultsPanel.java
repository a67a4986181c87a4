package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PaginationItem;
import esac.archive.cfa.cl.ui.view.component.DateRangeInCombosItem;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Base for result view panels. Subclasses must supply the form layout, pagination and results
 * panel. The date range item, global components and short-list check box are ignored unless a
 * subclass overrides those methods.
 */
public abstract class AbstractResultsPanel extends JPanel{

	private static final long serialVersionUID = 622479995987230179L;

	/**
     * Constructor
     */
    public AbstractResultsPanel(){
        
        super();
        
    }
    
    /**
     * Simply add the items in the right position. Using this one or the large one depending on the
     * kind of result view.
     */
    public abstract void setDefaultFormLayout();
    
    /**
     * Adds the date range item. Does nothing by default.
     *
     * @param dateRangeInCombosItem
     */
    public void addDateRangeItem(DateRangeInCombosItem dateRangeInCombosItem){}
    
    /**
     * Adds the pagination items
     */ 
    public abstract void addPaginationItems(PaginationItem pagesNumber, PaginationItem selectPage);
    
    /**
     * Just add globalComponents
     */
    public void addComponentsToGlobalPanel(List<JComponent> componentsList){}
    
    /**
     * set the box
     *
     * @param jCheckBox
     */
    public void addShortListCheckBox(JCheckBox jCheckBox){}
    
    /**
     * Adds the results contents view
     *
     * @param panel
     */
    public abstract void addResultsPanel(AbstractResultContentsView panel);
    
    
}
