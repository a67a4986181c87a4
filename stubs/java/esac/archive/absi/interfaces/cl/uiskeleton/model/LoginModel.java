// Stand-in for the unavailable framework: replaces its sign-in form model.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

/**
 * User name and password typed in the sign-in form.
 */
public class LoginModel extends AbstractModel {

	private static final long serialVersionUID = 1L;

	/** Property name of the user name. */
	public static final String USERNAME = "username";
	/** Property name of the password. */
	public static final String PASSWORD = "password";

	private String username;
	private String password;

	/** @return the user name */
	public String getUsername() {
		return username;
	}

	/** @param username the user name */
	public void setUsername(String username) {
		String old = this.username;
		this.username = username;
		firePropertyChange(USERNAME, old, username);
	}

	/** @return the password */
	public String getPassword() {
		return password;
	}

	/** @param password the password */
	public void setPassword(String password) {
		String old = this.password;
		this.password = password;
		firePropertyChange(PASSWORD, old, password);
	}

	/** Clears both fields. */
	@Override
	public void reset() {
		setUsername(null);
		setPassword(null);
	}
}
