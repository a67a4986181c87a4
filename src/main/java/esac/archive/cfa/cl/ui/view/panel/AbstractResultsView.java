package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;

import java.awt.Component;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This is the base for result views. A subclass builds the content, and this class places it in a
 * padded, scrollable panel.
 */
public abstract class AbstractResultsView extends AbstractView {

    private static final long serialVersionUID = 622781491085152917L;

    private static final Logger logger = Utils.getLogger(AbstractResultsView.class);
    
    private ResultViewSignature viewSignature;
    
    /**
     * Main panel that holds the result content.
     */
    private JPanel mainPanel;
    
    /**
     * CellConstraints.xy reconfigures this one shared instance and returns it, so the constraint
     * is only valid for the add call it is passed to.
     */
    private static CellConstraints cc = new CellConstraints();
    
    /**
     * Instantiates a new results view.
     *
     * @param mainObject,
     *            the main object
     * @param viewSignature,
     *            the signature
     */
    public AbstractResultsView(UICfa mainObject, ResultViewSignature viewSignature) {
        // The signature must be non-null. Its name item serves both as the view name and as the
        // key for the results toolbar listener.
        super(mainObject, viewSignature.getNameItem());
        this.setViewSignature(viewSignature);
        this.getCastedMainObject().setResultsToolbarListener(viewSignature.getNameItem());
    }

    public Component initViewComponent() {
        // This is a three-by-three grid with 3dlu side margins and 6dlu top and bottom margins.
        // Only the centre cell (2,2) grows and holds the content.
        mainPanel = new JPanel(new FormLayout(
                "3dlu, pref:grow, 3dlu",
                "6dlu, fill:pref:grow, 6dlu"));
        return ViewUtils.getScrollablePanel(mainPanel);
    }

    /**
     * Adds the container.
     */
    protected void addContainer() {
        // This needs initViewComponent to have run first, because mainPanel is only created there.
        mainPanel.add(this.createPanelContainer(), cc.xy(2,2));
    }

    /**
     * Creates the component placed in the main panel.
     *
     * @return the panel container
     */
    public abstract Component createPanelContainer();
        
    /**
     * Gets the casted main object.
     * 
     * @return the casted main object
     */
    public UICfa getCastedMainObject() {
        return (UICfa) this.getMainObject();
    }

    /**
     * @return the signature
     */
    protected ResultViewSignature getViewSignature() {
        return viewSignature;
    }

    /**
     * @param viewSignature the signature to set
     */
    protected void setViewSignature(ResultViewSignature viewSignature) {
        this.viewSignature = viewSignature;
    }

}
