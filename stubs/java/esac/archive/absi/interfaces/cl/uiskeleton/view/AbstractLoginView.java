// Stand-in for the unavailable archive UI framework: replaces its base of the sign-in view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.model.LoginModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Sign-in form bound to a {@link LoginModel}: user name, password, and the Sign In (also on Enter in
 * the password) and Sign Up buttons, which call {@link #doLoginUser()} and {@link #doRegisterUser()}.
 */
public abstract class AbstractLoginView extends AbstractValidatedView {

	private static final long serialVersionUID = 1L;
	/** The sign-in button. */
	protected JButton signInButton;
	/** The sign-up button. */
	protected JButton signUpButton;
	private transient UserTO loggedUser;
	private transient AuthenticatedComponent callerComponent;

	/** @param mainObject the main object */
	public AbstractLoginView(IUIArchive mainObject) {
		super(mainObject, "Login", new LoginModel(), null);
	}

	/** Signs the user of the form in. */
	public abstract void doLoginUser();

	/** Starts the registration of a new user. */
	public abstract void doRegisterUser();

	/** @return the object built from the form */
	public abstract Object getPopulatedObject();

	/** {@inheritDoc} */
	public Component initViewComponent() {
		JTextField user = BasicComponentFactory.createTextField(getAttributeValue(LoginModel.USERNAME), false);
		JPasswordField pwd = BasicComponentFactory.createPasswordField(getAttributeValue(LoginModel.PASSWORD), false);
		ActionListener login = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doLoginUser();
			}
		};
		pwd.addActionListener(login);
		signInButton = new JButton("Sign In");
		signInButton.addActionListener(login);
		signUpButton = new JButton("Sign Up");
		signUpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doRegisterUser();
			}
		});
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("right:pref, 4dlu, 100dlu, 4dlu, pref"));
		builder.setDefaultDialogBorder();
		builder.append("User name", user);
		builder.nextLine();
		builder.append("Password", pwd);
		builder.nextLine();
		builder.append("", signInButton, signUpButton);
		return builder.getPanel();
	}

	/** @param u the user returned by the sign-in */
	public void setLoggedUser(UserTO u) {
		loggedUser = u;
	}

	/** @return the user returned by the sign-in */
	public UserTO getLoggedUser() {
		return loggedUser;
	}

	/** @return the component that asked for the sign-in, or null */
	public AuthenticatedComponent getCallerComponent() {
		return callerComponent;
	}

	/** @param c the component that asks for the sign-in, told after it */
	public void setCallerComponent(AuthenticatedComponent c) {
		callerComponent = c;
	}
}
