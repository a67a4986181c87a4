/*
 * Shows the datasets stored in one dataset profile as a table and carries out the actions its
 * buttons trigger. createTable builds a header with Remove All, Open Profile and Update buttons,
 * and one data row for each experiment of each dataset. The remove handlers ask for confirmation
 * and then pass the profile and the chosen items to the main controller; they fall back to
 * removing the whole profile when every row, or the last item, would go. updateProfile saves
 * through a worker that then disables the Update button and clears the profile's modified flag.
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
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class DatasetProfileContentsView extends AbstractResultContentsView {

    private static final long       serialVersionUID = -8037302125230927382L;

    private static final Logger     logger           = Utils.getLogger(DatasetProfileContentsView.class);

    /**
     * The profile whose contents are listed; every remove, update and open action acts on it.
     */
    private DatasetProfileTO        datasetProfile;

    /**
     * Assigned in createTitleMap, so it stays null until the table has been built.
     */
    private JButton                 updateButton;

    /** The number of table rows, one per experiment of each dataset. */
    private int                     rowCount;

    public DatasetProfileContentsView(UICfa mainObject,
                                      DatasetProfileTO inputDatasetProfile,
                                      ResultBean contents) {
        this(mainObject, inputDatasetProfile, contents, false);
    }

    public DatasetProfileContentsView(UICfa mainObject,
                                      DatasetProfileTO inputDatasetProfile,
                                      ResultBean contents,
                                      boolean modifiedProfile) {
    	super(mainObject, contents);
        datasetProfile = inputDatasetProfile;
        // createTitleMap is what assigns the button, so it exists here only if the table was built
        // during the superclass constructor; otherwise this step is skipped and modifiedProfile
        // has no effect.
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
        // Header columns in order: Remove All button, identifier at width 230, Open Profile
        // button, and the Update button, which is kept in a field so its enabled state can change
        // later.
        titleMap.add(new TableHeaderModel("Remove All",
                                          createRemoveProfileContentsButton()));
        titleMap.add(new TableHeaderModel("Dataset Identifier", 230));

        titleMap.add(new TableHeaderModel("Open Profile",
                                          createOpenProfileButton("Opens a Results View with the items of this profile selected")));
        updateButton = createUpdateProfileButton();
        titleMap.add(new TableHeaderModel("Update", updateButton));
        return titleMap;

    }

    private List<List<Object>> createSchematicData() throws UIArchiveException {

        // A null or empty result yields null table data and leaves rowCount unchanged.
        if ((this.getResults() == null) || (this.getResults().size() == 0)) {
            return null;
        }

        List<List<Object>> data = new ArrayList<List<Object>>();
        for (Object rbItem : getResults().getResultBeanItems()) {
            // One item that is not a ResultBeanItem aborts the whole table build, not just its
            // row.
            if (!(rbItem instanceof ResultBeanItem)) {
                logger.error("[DatasetProfileContentsView] Result contains items other than ResultBeanItem");
                throw new UIArchiveException("result.format.invalid");
            }
            ResultBeanItem item = (ResultBeanItem) rbItem;
            DatasetTO castedItem = null;
            // An item that yields no DatasetTO still gets a row, an empty one, and that row is
            // counted in rowCount.
            if ((castedItem = CfaUtils.getDatasetTO(item)) == null) {
                logger.info("Item is not a DataSetTO");
                data.add(new ArrayList<Object>());
                continue;
            }
            // A dataset with no experiments adds no rows; one with three experiments adds three
            // rows, each with its own remove button for the same item.
            List<String> expsList = castedItem.getExperiments();
            for (String exp : expsList) {
                // One table row per experiment of the dataset
                List<Object> values = new ArrayList<Object>();
            	values.add(createRemoveProfileItemButton(item));
                // The identifier combines the dataset with the current experiment, which tells the
                // repeated rows apart; the third cell stays null.
                values.add(CfaViewUtils.createDatasetGuiId(castedItem, exp));
                values.add(null);
                data.add(values);
            }
        }
        // Example: datasets with 3 and 2 experiments give 5 rows, so rowCount is 5.
        rowCount = data.size();
        return data;
    }

    public void removeProfileContentItems(ActionEvent e) {
        // No selection, or every row selected, removes the whole profile after its own
        // confirmation; with the 5 rows above, selecting all 5 removes the profile instead of its
        // items.
        if (this.getTable().getSelectedRows().isEmpty() ||
            (this.getTable().getSelectedRows().size() == rowCount)) {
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
        // Reached only on a Yes answer; the controller gets the profile and the currently selected
        // items.
        this.getMainObject().removeProfileItems(this.datasetProfile,
                                                this.getSelectedItems());
    }

    private void removeWholeProfile() {
        int confirmation =
            ViewUtils.showConfirmDialog(MessageFormat.format("Please, confirm you want to remove the profile [ {0} ] from the List.",
                                                             this.datasetProfile.getProfileName()),
                                        "Confirmation Message",
                                        this.getMainObject().getAssociatedFrame());
        if (confirmation != JOptionPane.YES_OPTION) {
            return;
        }
        this.getMainObject().removeProfile(this.datasetProfile);
    }

     public void removeItemFromProfile(ActionEvent e, DatasetTO item) {
        // This counts result items, not table rows, so a profile with one dataset is removed whole
        // even when that dataset fills several rows.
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
        this.getMainObject().removeProfileItem(this.datasetProfile, item);
    }

    public void updateProfile(ActionEvent e) {
        CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToUpdateProfile(this,
                                                                                   datasetProfile,
                                                                                   this.getResults()),
                                        this.getCastedMainObject().getAssociatedFrame(),
                                        "Perform Update Profile");
    }

    private SwingWorker createSwingWorkerAssociatedToUpdateProfile(final DatasetProfileContentsView profileView,
                                                                   final DatasetProfileTO profile,
                                                                   final ResultBean items) {
        // The worker keeps the profile and the result bean the view held when Update was pressed,
        // and work saves those.
        SwingWorker doUpdateTask =
            new SwingWorker(this.getCastedMainObject().getGlobalComponents(),
                            this) {
                public void work() throws Exception {
                    ActionHandler.doUpdateProfile(profile, items);
                };

                public void update() {
                    // Marks the profile as saved: disables Update and sets IS_MODIFIED to false.
                    // ProfileGeneralView reads an attribute of that name to choose the button's
                    // initial state.
                    profileView.updateButton.setEnabled(false);
                    profileView.datasetProfile.setAttribute("IS_MODIFIED",
                                                            false);
                };

                public void showError(Exception e) {
                    // Failures are reported under the title "Save profile", against the main
                    // frame.
                    CfaViewUtils.showError(e, "Save profile",
                                           DatasetProfileContentsView.this.getCastedMainObject().getAssociatedFrame());
                }
            };
        return doUpdateTask;
    }

    public void openProfile(ActionEvent e) {
        // Passes this profile and all of its result items, not only the selected rows, to the
        // controller.
        this.getCastedMainObject().showResultsViewFromProfile(this.datasetProfile,
                                                              this.getResults().getResultBeanItems());
    }

}
