/*
 * Shows each dataset profile as a collapsed task pane, stacked in one container, and each pane
 * holds a DatasetProfileContentsView of that profile's items. The constructor stores the profile
 * set and then fills the container that initViewComponent created. It reads each item's
 * PROFILE_ITEMS_LIST and IS_MODIFIED attributes to build the inner view. Both observer callbacks
 * only log.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Observable;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class ProfileGeneralView extends AbstractView implements Observer, java.util.Observer {

    private static final long serialVersionUID = -539561531947256184L;

    private static Logger logger = Utils.getLogger(ProfileGeneralView.class);

    /**
     * Kept in insertion order, which sets the top-to-bottom order of the panes.
     */
    private LinkedHashSet<ResultBeanItem> datasetProfilesList;

    private JXTaskPaneContainer mainPanel;
    protected CellConstraints cc = new CellConstraints();

    public ProfileGeneralView(UICfa mainObject,
                              LinkedHashSet<ResultBeanItem> profilesSet) {
        super(mainObject, "Profile General View");
        datasetProfilesList = profilesSet;
        // Must run after mainPanel exists, because it sets the layout of mainPanel and adds to it,
        // and only initViewComponent assigns mainPanel.
        finishInitView();
    }

    public Component initViewComponent() {
        mainPanel = new JXTaskPaneContainer();
        return mainPanel;
    }

    private void finishInitView() {

        if (logger.isDebugEnabled()) {
            logger.debug("[ProfileGeneralView] initViewComponent. Nr of datasetProfiles = " +
                         (datasetProfilesList != null ? datasetProfilesList.size() : 0));
        }
        // A null or empty set leaves the container empty and without the custom layout.
        if (datasetProfilesList == null || datasetProfilesList.size() <= 0) {
            return;
        }

        // Example: 3 profiles give rows 2dlu,min,2dlu,min,2dlu,min,2dlu, and row 2i+2 puts
        // profiles 0, 1 and 2 on rows 2, 4 and 6.
        FormLayout formlayout = createMainPanelLayout(datasetProfilesList.size());
        mainPanel.setLayout(formlayout);
        int i = 0;
        for (ResultBeanItem profile : datasetProfilesList) {
            JXTaskPane profilePanel = new JXTaskPane();
            profilePanel.setCollapsed(true);
            FormLayout taskPaneLayout = new FormLayout("2dlu, pref:grow, 2dlu",
                                                       "1dlu, top:min, 1dlu");
            profilePanel.setLayout(taskPaneLayout);
            // The cast below assumes every entity is a DatasetProfileTO; any other type throws a
            // ClassCastException.
            ResultBeanItem datasetProfile =
                CfaUtils.getEntityFromResultBeanItem(profile);

            profilePanel.setTitle(((DatasetProfileTO) datasetProfile).getProfileName());
            ResultBean contentsResultBean = (ResultBean) profile.getAttribute("PROFILE_ITEMS_LIST");
            Boolean isModifiedAttr =
                (Boolean) profile.getAttribute("IS_MODIFIED");
            // A missing IS_MODIFIED attribute counts as false.
            boolean profileModified =
                (isModifiedAttr != null) ? isModifiedAttr.booleanValue() :
                false;
            profilePanel.add(new DatasetProfileContentsView(this.getCastedMainObject(),
                                                            (DatasetProfileTO) datasetProfile,
                                                            contentsResultBean,
                                                            profileModified),
                             cc.xy(2, 2));
            mainPanel.add(profilePanel, cc.xy(2, 2 * i + 2));
            i++;
        }
    }

    private FormLayout createMainPanelLayout(int numberOfRows) {
        String columnSpecs = "1dlu,fill:pref:grow,1dlu";
        String rowSpecs = "2dlu,min,2dlu";

        // Starts with one content row between two gaps and adds one more row and gap for each
        // further profile, giving 2n+1 rows for n profiles.
        for (int i = 1; i < numberOfRows; i++) {
            rowSpecs += ",min,2dlu";
        }

        return new FormLayout(columnSpecs, rowSpecs);
    }

    private UICfa getCastedMainObject() {
        return (UICfa) this.getMainObject();
    }

    @Override
    public void update(Observable o, Object arg) {
        logger.debug("[ProfileGeneralView] update (Observable, object)");
    }

    @Override
    public void update(esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable subject) {
        logger.debug("[ProfileGeneralView] update (Observable)");
    }

}
