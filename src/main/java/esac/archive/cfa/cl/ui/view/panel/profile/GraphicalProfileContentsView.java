/*
 * Lists the panels held in one graphical profile as a table and handles the buttons on it. Each
 * result item becomes one row with its own remove button and panel identifier, under a header that
 * holds Remove All, Open Profile and Update buttons. The remove handlers confirm with the user
 * before asking the main controller to drop the selected items, one item or the whole profile.
 * updateProfile saves through a worker that then disables Update and clears the modified flag, and
 * openProfile hands the profile and its items to the graphical products view.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
import esac.archive.absi.modules.cl.widgets.table.TableHeaderModel;
import esac.archive.absi.modules.cl.widgets.table.Tabular;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultContentsView;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class GraphicalProfileContentsView extends AbstractResultContentsView {

    private static final long          serialVersionUID = 8473829851818943970L;

    private static final Logger        logger           = Utils.getLogger(GraphicalProfileContentsView.class);
    /**
     * The profile shown; every action in this class acts on it.
     */
    private GraphicalProfileTO         graphicalProfile;

    /**
     * Assigned by createTitleMap, so it stays null until the table is built.
     */
    private JButton                    updateButton;

    public GraphicalProfileContentsView(UICfa mainObject,
                                        GraphicalProfileTO inputGraphicalProfile,
                                        ResultBean contents) {
        this(mainObject, inputGraphicalProfile, contents, false);
    }

    public GraphicalProfileContentsView(UICfa mainObject,
                                        GraphicalProfileTO inputGraphicalProfile,
                                        ResultBean contents,
                                        boolean modifiedProfile) {
    	super(mainObject, contents);
        this.graphicalProfile = inputGraphicalProfile;
        // Non-null here only when the table was already built during the superclass constructor,
        // since createTitleMap assigns the button; otherwise modifiedProfile is ignored.
        if (updateButton != null) {
            updateButton.setEnabled(modifiedProfile);
        }
    }

    @Override
    public Tabular createTable() throws UIArchiveException {
        return new ArchiveTable(createTitleMap(), createSchematicData(),
                                this.getResultsViewContainer(), null);
    }

    private List<TableHeaderModel> createTitleMap() {
        List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
        // Column order: Remove All button, identifier at width 230, Open Profile button, and the
        // Update button, which is kept in a field for later enabling and disabling.
        titleMap.add(new TableHeaderModel("Remove All",
                                          createRemoveProfileContentsButton()));
        titleMap.add(new TableHeaderModel("Panel Identifier", 230));
        titleMap.add(new TableHeaderModel("Open Profile",
                                          createOpenProfileButton("Opens a Graphical Products Search View with the items of this profile selected")));
        updateButton = createUpdateProfileButton();
        titleMap.add(new TableHeaderModel("Update", updateButton));
        return titleMap;

    }

    private List<List<Object>> createSchematicData() throws UIArchiveException {

        // No results means null table data; the debug message is only built when debug logging is
        // on.
        if ((this.getResults() == null) || (this.getResults().size() == 0)) {
            if (logger.isDebugEnabled()) {
                logger.debug("[GraphicalProfileContentsView] results is null ");
            }
            return null;
        }

        List<List<Object>> data = new ArrayList<List<Object>>();
        for (Object rbItem : getResults().getResultBeanItems()) {
            // A single item that is not a ResultBeanItem stops the whole build with an exception.
            if (!(rbItem instanceof ResultBeanItem)) {
                logger.error("[GraphicalProfileContentsView] Result contains items other than ResultBeanItem");
                throw new UIArchiveException("result.format.invalid");
            }
            ResultBeanItem item = (ResultBeanItem) rbItem;
            PanelTO castedItem = null;
            // Non-panel items still take a row, an empty one, so the number of rows equals the
            // number of result items.
            if ((castedItem = CfaUtils.getPanelTO(item)) == null) {
                logger.info("Item is not a PanelTO");
                data.add(new ArrayList<Object>());
                continue;
            }
            // Each panel gives exactly one row: its remove button, its identifier and a null third
            // cell.
            List<Object> values = new ArrayList<Object>();
            values.add(createRemoveProfileItemButton(item));
            values.add(CfaViewUtils.createPanelGuiId(castedItem));
            values.add(null);
            data.add(values);
        }
        return data;
    }

    public void removeProfileContentItems(ActionEvent e) {
        // Rows match result items one to one, so selecting as many rows as there are items selects
        // everything; that case and an empty selection both remove the whole profile. With 4
        // items, selecting 4 removes the profile, and selecting 2 removes just those 2.
        if (this.getTable().getSelectedRows().isEmpty() ||
            (this.getTable().getSelectedRows().size() ==
             this.getResults().size())) {
            removeWholeProfile();
            return;
        }
        int confirmation =
            ViewUtils.showConfirmDialog(MessageFormat.format("Please, confirm you want to remove {0} item(s) from the Profile.",
                                                             this.getTable().getSelectedRows().size()),
                                        "Confirmation Message",
                                        this.getMainObject().getAssociatedFrame());
        if (confirmation != JOptionPane.YES_OPTION) {
            return;
        }
        // Reached only on Yes; the controller gets the profile and the selected items.
        this.getMainObject().removeProfileItems(this.graphicalProfile,
                                                this.getSelectedItems());
    }

    private void removeWholeProfile() {
        int confirmation =
            ViewUtils.showConfirmDialog(MessageFormat.format("Please, confirm you want to remove the profile [ {0} ] from the List.",
                                                             this.graphicalProfile.getProfileName()),
                                        "Confirmation Message",
                                        this.getMainObject().getAssociatedFrame());
        if (confirmation != JOptionPane.YES_OPTION) {
            return;
        }
        // Removes the profile from the list, but only after a Yes.
        this.getMainObject().removeProfile(this.graphicalProfile);
    }

    public void removeItemFromProfile(ActionEvent e, PanelTO item) {
        // Removing the last remaining item removes the profile itself instead.
        if (this.getResults().size() == 1) {
            removeWholeProfile();
            return;
        }
        int confirmation =
            ViewUtils.showConfirmDialog("Please, confirm you want to remove this item from the profile.",
                                        "Confirmation Message",
                                        this.getMainObject().getAssociatedFrame());
        if (confirmation != JOptionPane.YES_OPTION) {
            return;
        }
        this.getMainObject().removeProfileItem(this.graphicalProfile, item);
    }

    public void updateProfile(ActionEvent e) {
        // Hands the save worker to CfaUtils together with the main frame and a task label.
        CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToUpdateProfile(this,
                                                                                   graphicalProfile,
                                                                                   this.getResults()),
                                        this.getCastedMainObject().getAssociatedFrame(),
                                        "Perform Update Profile");
    }

    private SwingWorker createSwingWorkerAssociatedToUpdateProfile(final GraphicalProfileContentsView profileView,
                                                                   final GraphicalProfileTO profile,
                                                                   final ResultBean items) {
        // The profile and the result bean are captured when Update is pressed, and work saves
        // exactly those.
        SwingWorker doUpdateTask =
            new SwingWorker(this.getCastedMainObject().getGlobalComponents(),
                            this) {
                public void work() throws Exception {
                    ActionHandler.doUpdateProfile(profile, items);
                };

                public void update() {
                    // Marks the profile as saved by disabling Update and setting its IS_MODIFIED
                    // attribute to false.
                    profileView.updateButton.setEnabled(false);
                    profileView.graphicalProfile.setAttribute("IS_MODIFIED",
                                                              false);
                };

                public void showError(Exception e) {
                    // Errors are shown under the title "Save profile", against the main frame.
                    CfaViewUtils.showError(e, "Save profile",
                                           GraphicalProfileContentsView.this.getCastedMainObject().getAssociatedFrame());
                }
            };
        return doUpdateTask;
    }

    public void openProfile(ActionEvent e) {
        // Opens the graphical products view with this profile and all of its items.
        this.getCastedMainObject().showGraphicalProductsView(this.graphicalProfile,
                                                             this.getResults().getResultBeanItems());
    }

}
