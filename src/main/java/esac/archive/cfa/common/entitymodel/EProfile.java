package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * A profile entity (DATASET_PROFILE, GRAPHICAL_PROFILE, TIME_PROFILE) of a user.
 */
public class EProfile extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** PROFILE_NAME, STRING. */
	public final Attribute PROFILE_NAME = attribute("PROFILE_NAME");
	/** USERNAME, STRING. */
	public final Attribute USERNAME = attribute("USERNAME");

	EProfile(String entityName) {
		super(entityName);
	}
}
