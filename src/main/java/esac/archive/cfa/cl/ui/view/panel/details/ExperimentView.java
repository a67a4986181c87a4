/*
 * Shows one experiment in the details panel. The item given to the constructor is read back as an
 * ExperimentTO, its name goes into the panel title, and getItemDetails turns six of its fields
 * into rows of scrolling text.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class ExperimentView extends AbstractDetailsView{

    private static final long serialVersionUID = 5021438540735405270L;

    private static final String DETAILS_TITLE = "Details";

    public ExperimentView(UICfa mainObject, ResultBeanItem item) {
        super(mainObject, item);
    }

    /**
     * Throws ClassCastException if the item passed to the constructor does not hold an
     * ExperimentTO; getDetailsTitle repeats the same cast.
     */
    public ExperimentTO getCastedExperiment(){
        return (ExperimentTO)getItemToShow();
    }

    public String getDetailsTitle() {
        // Example: an experiment named X gives the title "Details [X]".
        return DETAILS_TITLE+" ["+((ExperimentTO)getItemToShow()).getName()+"]";
    }

    public List<ItemDetailsModel> getItemDetails() {
        ExperimentTO experiment = getCastedExperiment();

        List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>(); 
        
        // Each row has an empty label and puts the field name inside the text itself, for example
        // "Name: X", so the whole line sits in one scrolling text area.
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("Name: "+experiment.getName(), 0, null)));
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("Long Name: "+experiment.getLongName(), 0, null)));
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("Description: "+experiment.getDescription(), 0, null)));
        // A null attribute shows as an empty value ("Investigator: ") instead of the word null.
        // Each attribute is looked up twice per row.
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("Investigator: "+(experiment.getAttribute("Investigator")==null?"":experiment.getAttribute("Investigator")), 0, null)));
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("References: "+(experiment.getAttribute("References")==null?"":experiment.getAttribute("References")), 0, null)));
        data.add(new ItemDetailsModel("", CfaViewUtils.createScrollTextArea("Caveats: "+(experiment.getAttribute("Caveats")==null?"":experiment.getAttribute("Caveats")), 0, null)));

        return data;
    }

}
