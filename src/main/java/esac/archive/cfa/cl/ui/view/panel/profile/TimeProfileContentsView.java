/*
 * Shows the time ranges of one time profile as a table and lets the user remove them or store the
 * changes. The header carries a Remove All button and an Update button, and each row has its own
 * remove button followed by the formatted start and end times. Removals ask for confirmation and
 * then go to the main object. When all ranges, none, or the last remaining range would be removed,
 * the whole profile is removed instead. Update saves the ranges on a background worker, then
 * disables the button and clears the profile's IS_MODIFIED flag.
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
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultContentsView;
import esac.archive.cfa.common.model.transferobjects.TimeProfileTO;
import esac.archive.cfa.common.model.transferobjects.TimeRangeTO;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * The time ranges of one time profile, with buttons to remove them, remove the profile and store the changes.
 */
public class TimeProfileContentsView extends AbstractResultContentsView {

	private static final long serialVersionUID = 2795613190340672211L;

	private static final Logger logger = Utils.getLogger(TimeProfileContentsView.class);

	private TimeProfileTO timeProfile;

	/** Assigned while the table is built (from the super constructor); no initialiser. */
	private JButton updateButton;

	/**
	 * @param mainObject the main controller
	 * @param inputTimeProfile the profile
	 * @param contents its time ranges
	 * @param modifiedProfile whether it has unsaved changes
	 */
	public TimeProfileContentsView(UICfa mainObject, TimeProfileTO inputTimeProfile, ResultBean contents,
			boolean modifiedProfile) {
		// The super constructor builds the table through createTable, so timeProfile is still null
		// at that point and must not be used there.
		super(mainObject, contents);
		timeProfile = inputTimeProfile;
		// updateButton already exists because createTable ran inside super(...). Its starting
		// state comes only from the caller's flag.
		updateButton.setEnabled(modifiedProfile);
	}

	@Override
	public Tabular createTable() throws UIArchiveException {
		// There are four columns: a header button that removes everything, start and end times
		// each 115 wide, and the header button that stores the changes.
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		titleMap.add(new TableHeaderModel("Remove All", createRemoveProfileContentsButton()));
		titleMap.add(new TableHeaderModel("Start Time", 115));
		titleMap.add(new TableHeaderModel("End Time", 115));
		updateButton = createUpdateProfileButton();
		titleMap.add(new TableHeaderModel("Update", updateButton));

		// With no results, data stays null and the table is built from the header alone.
		List<List<Object>> data = null;
		if (getResults() != null && getResults().size() > 0) {
			data = new ArrayList<List<Object>>();
			for (Object item : getResults().getResultBeanItems()) {
				List<Object> values = new ArrayList<Object>();
				if (item instanceof TimeRangeTO) {
					values.add(createRemoveProfileItemButton((ResultBeanItem) item));
					values.add(CfaDateUtils.formatCompleteDate(((TimeRangeTO) item).getStartTime()));
					values.add(CfaDateUtils.formatCompleteDate(((TimeRangeTO) item).getEndTime()));
					// The fourth cell is empty because that column's button sits only in the
					// header.
					values.add(null);
				} else {
					logger.info("Item is not a TimeRangeTO");
				}
				data.add(values);
			}
		}
		return new ArchiveTable(titleMap, data, getResultsViewContainer(), null);
	}

	/** Removes the selected ranges, or the whole profile when none or all are selected. */
	public void removeProfileContentItems(ActionEvent e) {
		// With 5 ranges, selecting 0 or 5 rows offers to remove the whole profile, while selecting
		// 2 asks to remove 2 items.
		int selected = getTable().getSelectedRows().size();
		if (selected == 0 || selected == getResults().size()) {
			removeWholeProfile();
		} else if (confirm(MessageFormat.format("Please, confirm you want to remove {0} item(s) from the Profile.",
				selected))) {
			// The main object performs the removal; this view does not change its own results
			// here.
			getMainObject().removeProfileItems(timeProfile, getSelectedItems());
		}
	}

	/** Removes one range, or the whole profile when it is the last one. */
	public void removeItemFromProfile(ActionEvent e, TimeRangeTO item) {
		// Removing the last range would leave the profile empty, so removing the whole profile is
		// offered instead.
		if (getResults().size() == 1) {
			removeWholeProfile();
		} else if (confirm("Please, confirm you want to remove this item from the profile.")) {
			getMainObject().removeProfileItem(timeProfile, item);
		}
	}

	private void removeWholeProfile() {
		if (confirm(MessageFormat.format("Please, confirm you want to remove the profile [ {0} ] from the List.",
				timeProfile.getProfileName()))) {
			getMainObject().removeProfile(timeProfile);
		}
	}

	private boolean confirm(String message) {
		// Only YES counts as consent; NO or closing the dialog returns false.
		return ViewUtils.showConfirmDialog(message, "Confirmation Message", getMainObject().getAssociatedFrame()) == JOptionPane.YES_OPTION;
	}

	/** Stores the ranges of the profile on the server, then marks it as saved. */
	public void updateProfile(ActionEvent e) {
		// The results are captured before the worker starts, so the ranges shown at click time are
		// what gets stored.
		final ResultBean items = getResults();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(getCastedMainObject().getGlobalComponents(), this) {
			public void work() throws Exception {
				ActionHandler.doUpdateProfile(timeProfile, items);
			}

			public void update() {
				// Nothing in this view enables the button again, so after a successful save it
				// stays off until the view is built again with modifiedProfile true.
				updateButton.setEnabled(false);
				timeProfile.setAttribute("IS_MODIFIED", false);
			}

			public void showError(Exception ex) {
				CfaViewUtils.showError(ex, "Save profile", getCastedMainObject().getAssociatedFrame());
			}
		}, getCastedMainObject().getAssociatedFrame(), "Perform Update Profile");
	}
}
