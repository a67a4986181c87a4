// Stand-in for the unavailable archive UI framework: replaces its base of the user registration/details view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Form of the user details: registers a new user when no user is shown, otherwise updates the shown
 * one. Its buttons call {@link #doExecute()} and {@link #doCancel()}.
 */
public abstract class AbstractUserDetailsView extends AbstractView {

	private static final long serialVersionUID = 1L;
	private transient UserTO currentUser;
	private JTextField userName;
	private JPasswordField password;
	private JTextField email;
	private JButton executeButton;
	private JButton cancelButton;

	/**
	 * @param mainObject the main object
	 * @param user the user to update, or null to register a new one
	 */
	public AbstractUserDetailsView(IUIArchive mainObject, UserTO user) {
		super(mainObject, "User Details", false);
		buildView();
		updateUser(user);
	}

	/** Cancels the form. */
	public abstract void doCancel();

	/** Registers or updates the user. */
	public abstract void doExecute();

	/** {@inheritDoc} */
	public Component initViewComponent() {
		userName = new JTextField(20);
		password = new JPasswordField(20);
		email = new JTextField(20);
		executeButton = new JButton();
		executeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doExecute();
			}
		});
		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doCancel();
			}
		});
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:pref, 4dlu, 100dlu, 4dlu, pref"));
		builder.setDefaultDialogBorder();
		builder.append("User name", userName);
		builder.nextLine();
		builder.append("Password", password);
		builder.nextLine();
		builder.append("E-mail", email);
		builder.nextLine();
		builder.append("", executeButton, cancelButton);
		return builder.getPanel();
	}

	/** @return the shown user, null when registering */
	protected UserTO getCurrentUser() {
		return currentUser;
	}

	/**
	 * Shows a user in the form; null empties it for a registration.
	 * @param u the user, or null
	 */
	protected void updateUser(UserTO u) {
		currentUser = u;
		userName.setText(u == null ? "" : u.getUserName());
		userName.setEditable(u == null);
		password.setText("");
		email.setText(u == null ? "" : u.getEmail());
		executeButton.setText(isRegister() ? "Register" : "Update");
	}

	/** @return the cancel button */
	protected Component getCancelButton() {
		return cancelButton;
	}

	/** @return the register/update button */
	protected Component getExecuteButton() {
		return executeButton;
	}

	/** @return true when the form registers a new user */
	protected boolean isRegister() {
		return currentUser == null;
	}

	/** @return a user built from the form */
	protected Object getPopulatedObject() {
		UserTO u = new UserTO();
		u.setUserName(userName.getText());
		u.setPassword(new String(password.getPassword()), false);
		u.setEmail(email.getText());
		return u;
	}
}
