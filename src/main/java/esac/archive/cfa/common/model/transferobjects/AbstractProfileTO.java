package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * A named profile (saved list of items) owned by a user.
 */
public abstract class AbstractProfileTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private String profileName;
	private String username;

	/** @return the profile name */
	public String getProfileName() {
		return profileName;
	}

	/** @param profileName the profile name */
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	/** @return the owner's user name */
	public String getUsername() {
		return username;
	}

	/** @param username the owner's user name */
	public void setUsername(String username) {
		this.username = username;
	}
}
