/*
 * Lets the user name a new profile for a chosen set of items and store it on the server.
 * setItemsList must be called first: it supplies the profile type and the items, which reset
 * clears again. The name comes from the model through the text field. doSaveProfile checks the
 * name, the user and the items, builds the profile for the type, and saves it on a background
 * worker. On success the worker adds the saved profile to the profile view's list for that type,
 * closes this view and shows the profile view.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractValidatedView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.model.ProfileModel;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Floating view that names a new profile of the chosen items and stores it on the server.
 */
public class SaveProfileView extends AbstractValidatedView {

	private static final long serialVersionUID = -3300874640529307426L;
	private static final Logger logger = Utils.getLogger(SaveProfileView.class);

	private JLabel contentsLabel;
	private JButton saveButton;
	private String profileType;
	private ResultBean items;

	/**
	 * @param mainObject the application
	 */
	public SaveProfileView(UICfa mainObject) {
		super(mainObject, "Save Profile", new ProfileModel(), null);
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		CellConstraints cc = new CellConstraints();
		// Columns are margin, label, gap, growing field and margin, so cc.xyw(2, row, 3) spans
		// from the label column to the field column. The rows hold the contents label, the name
		// field and the buttons.
		JPanel panel = new JPanel(new FormLayout("10dlu, pref, 4dlu, 120dlu:grow, 10dlu",
				"10dlu, pref, 6dlu, pref, 10dlu, pref, 10dlu"));
		contentsLabel = ComponentFactory.createItalicLabel("");
		panel.add(contentsLabel, cc.xyw(2, 2, 3));
		panel.add(ComponentFactory.createLabel("Profile name:"), cc.xy(2, 4));
		// The field is built on the model's PROFILE_NAME attribute, and doSaveProfile reads the
		// name back from the model.
		panel.add(ComponentFactory.createTextField(getAttributeValue(ProfileModel.PROFILE_NAME)), cc.xy(4, 4));
		// The last string names the handler method on this view, so it has to stay in step with
		// doSaveProfile, as "doCancel" does below.
		saveButton = ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("accept.png"), "Save",
				"Stores the profile on the server", this, "doSaveProfile");
		JPanel buttons = new JPanel();
		buttons.add(saveButton);
		buttons.add(ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("cancel.png"), "Cancel",
				"Closes without saving", this, "doCancel"));
		panel.add(buttons, cc.xyw(2, 6, 3));
		return panel;
	}

	/** Empties the name and forgets the items. */
	public void reset() {
		super.reset();
		// With items null, a later Save is refused by the items check until setItemsList is called
		// again.
		items = null;
		contentsLabel.setText("");
	}

	/**
	 * @param profileType "General", "Graphical Products" or "Time"
	 * @param selectedItems the items of the new profile
	 */
	public void setItemsList(String profileType, ResultBean selectedItems) {
		this.profileType = profileType;
		this.items = selectedItems;
		// selectedItems must not be null, because size() is called on it. For example, "Time" with
		// 3 items shows "New Time profile with 3 item(s)".
		contentsLabel.setText("New " + profileType + " profile with " + selectedItems.size() + " item(s)");
	}

	/** @param e the event of the Cancel button */
	public void doCancel(ActionEvent e) {
		close();
	}

	/**
	 * Stores the named profile with its items for the current user, adds it to the profiles list
	 * and closes the view.
	 * @param e the event of the Save button
	 */
	public void doSaveProfile(ActionEvent e) {
		final UICfa main = (UICfa) getMainObject();
		ProfileModel model = (ProfileModel) getModel();
		UserTO user = main.getCurrentUser();
		// The name is trimmed, so a name of only spaces, such as "   ", counts as empty.
		if (model.getProfilename() == null || model.getProfilename().trim().length() == 0) {
			ViewUtils.showInfoMessage("Please, give a name to the profile.", "Save Profile", this);
			return;
		}
		// Both checks return without closing, so the user can correct the input and press Save
		// again.
		if (user == null || items == null) {
			ViewUtils.showInfoMessage("Please, log in and choose the items of the profile.", "Save Profile", this);
			return;
		}
		// Copying into finals means the worker uses the type and items captured at click time,
		// even if setItemsList or reset changes the fields while the save runs.
		final String type = profileType;
		final ResultBean contents = items;
		// Any type other than "General" or "Time", null included, gets a graphical profile.
		final ResultBeanItem profile = "General".equals(type) ? model.getPopulatedDatasetProfile(user.getUserName())
				: "Time".equals(type) ? model.getPopulatedTimeProfile(user.getUserName())
						: model.getPopulatedGraphicalProfile(user.getUserName());
		profile.setAttribute("PROFILE_ITEMS_LIST", contents);
		CfaUtils.assignTaskToThreadPool(new SwingWorker(main.getGlobalComponents(), this) {
			private ResultBeanItem saved;

			public void init() {
				defaultInit(null, new Component[] { saveButton });
			}

			public void work() throws Exception {
				// The returned profile is kept in a field so that update can read it.
				saved = ActionHandler.doSaveProfile(profile, contents);
			}

			public void update() {
				logger.info("Profile saved: " + type);
				// If the server's copy comes back without its item list, the locally chosen items
				// are attached again, so the list entry keeps its contents.
				if (saved.getAttribute("PROFILE_ITEMS_LIST") == null) {
					saved.setAttribute("PROFILE_ITEMS_LIST", contents);
				}
				Set<ResultBeanItem> profiles = main.getProfileView().getListOfProfiles(type);
				// When the profile view has no list for this type, the saved profile is not added
				// locally.
				if (profiles != null) {
					profiles.add(saved);
				}
				close();
				main.showProfileView(false);
			}

			public void finish() {
				defaultFinish(new Component[] { saveButton }, null);
			}

			public void showError(Exception ex) {
				CfaViewUtils.showError(ex, "Save Profile", SaveProfileView.this);
			}
		}, getParentFrame(), "Save Profile");
	}
}
