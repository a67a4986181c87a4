// Stand-in for the unavailable framework: replaces its user transfer object.
package esac.archive.absi.interfaces.common.transferobjects.controls;

import java.io.Serializable;

/**
 * An archive user, as sent between client and server.
 */
public class UserTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private boolean passwordEncrypted;
	private String email;
	private String origin;

	/** @return the user name */
	public String getUserName() {
		return userName;
	}

	/** @param userName the user name */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/** @return the password */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password
	 * @param encrypted whether the given password is already encrypted
	 */
	public void setPassword(String password, boolean encrypted) {
		this.password = password;
		this.passwordEncrypted = encrypted;
	}

	/** @return whether the password is encrypted */
	public boolean isPasswordEncrypted() {
		return passwordEncrypted;
	}

	/** @return the e-mail address */
	public String getEmail() {
		return email;
	}

	/** @param email the e-mail address */
	public void setEmail(String email) {
		this.email = email;
	}

	/** @return where the user signs in from */
	public String getOrigin() {
		return origin;
	}

	/** @param origin where the user signs in from */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	@Override
	public String toString() {
		return userName;
	}
}
