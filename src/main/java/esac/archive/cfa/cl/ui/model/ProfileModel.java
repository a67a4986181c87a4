/*
 * Holds a profile name as a bindable property and copies it, together with a caller-supplied user
 * name, into new dataset, graphical or time profile transfer objects.
 */
package esac.archive.cfa.cl.ui.model;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.TimeProfileTO;

public class ProfileModel extends AbstractModel {

	private static final long serialVersionUID = -8741258709093995261L;
	
	public static final String PROFILE_NAME = "profilename";

    private String profilename;

	public String getProfilename() {
		return profilename;
	}

	public void setProfilename(String inputName) {
		String oldText = getProfilename();
		this.profilename = inputName;
		firePropertyChange(PROFILE_NAME, oldText, inputName);
	}

	/**
	 * Resets to an empty string rather than null, which fires PROFILE_NAME.
	 */
	public void reset() {
		setProfilename("");
	}

	/**
	 * Each call builds a fresh transfer object that holds only the current name and the given user
	 * name. Its other fields stay as its constructor leaves them.
	 */
	public DatasetProfileTO getPopulatedDatasetProfile(String currentUsername) {
		DatasetProfileTO profileTO = new DatasetProfileTO();
		
		profileTO.setProfileName(getProfilename());
		profileTO.setUsername(currentUsername);
		
		return profileTO;
	}

	public GraphicalProfileTO getPopulatedGraphicalProfile(String currentUsername) {
		GraphicalProfileTO profileTO = new GraphicalProfileTO();
		
		profileTO.setProfileName(getProfilename());
		profileTO.setUsername(currentUsername);
		
		return profileTO;
	}

	public TimeProfileTO getPopulatedTimeProfile(String currentUsername) {
		TimeProfileTO profileTO = new TimeProfileTO();
		
		profileTO.setProfileName(getProfilename());
		profileTO.setUsername(currentUsername);
		
		return profileTO;
	}
}
