/*
 * Shows an observatory's name and description as a details panel. getItemDetails turns the shown
 * item into two text rows. initViewComponent lays those rows out one per line in a single growing
 * column, adds a titled border when putTitle is set, and then hands the builder to the shared
 * common-details step at the next free row.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.ObservatoryTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public class ObservatoryView extends AbstractDetailsView {

    private static final long serialVersionUID = 5021438540735405270L;
    private static final String DETAILS_TITLE = "Details";

    public ObservatoryView(UICfa mainObject, ResultBeanItem itemToShow) {
        super(mainObject, itemToShow);
    }

    public ObservatoryView(UICfa mainObject, ResultBeanItem itemToShow,
                           Boolean putTitle) {
        super(mainObject, itemToShow, putTitle);
    }

    /**
     * Casts the item given at construction, so an item that is not an ObservatoryTO makes this
     * throw a ClassCastException, and so does every method that calls it.
     */
    public ObservatoryTO getCastedObservatory() {
        return (ObservatoryTO) getItemToShow();
    }

    @Override
    public String getDetailsTitle() {
        return "OBSERVATORY INFORMATION";
    }

    @Override
    public List<AbstractDetailsView.ItemDetailsModel> getItemDetails() {

        ObservatoryTO observatory = getCastedObservatory();
        List<AbstractDetailsView.ItemDetailsModel> data = new ArrayList<AbstractDetailsView.ItemDetailsModel>();
        // Both rows use an empty label and put the label text inside the text area instead; string
        // concatenation turns a null name or description into the text "null".
        data.add(new AbstractDetailsView.ItemDetailsModel("",
                                                          CfaViewUtils.createScrollTextArea("Name: " +
                                                                                            observatory.getName(),
                                                                                            0, null)));
        data.add(new AbstractDetailsView.ItemDetailsModel("",
                                                          CfaViewUtils.createScrollTextArea("Description: " +
                                                                                            observatory.getDescription(),
                                                                                            0, null)));
        return data;
    }

    @Override
    public void initViewComponent() {
        // One column that takes all spare width and no rows yet; DefaultFormBuilder adds a row for
        // each append.
        FormLayout layout = new FormLayout("pref:grow", "");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout, this);
        if (getPutTitle()) {
            this.setBorder(ViewUtils.createPanelBorder(getDetailsTitle()));
        }

        int cont = 0;
        List<AbstractDetailsView.ItemDetailsModel> data = this.getItemDetails();
        for (Iterator<AbstractDetailsView.ItemDetailsModel> it = data.iterator(); it.hasNext();) {
            AbstractDetailsView.ItemDetailsModel dataUnit = it.next();
            // The running index, 0 for the name row and 1 for the description row, is passed to
            // the shared item-panel builder.
            JPanel panel = super.createItemPanel(dataUnit, cont++);
            builder.append(panel);
        }
        // The common details start at the builder's current row count, which places them below the
        // two item panels.
        this.addCommonDetails(builder, builder.getRowCount());
    }

}
