package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The EXPERIMENT entity: an experiment (instrument team).
 */
public class EExperiment extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** EXPERIMENT_OID, INTEGER. */
	public final Attribute EXPERIMENT_OID = attribute("EXPERIMENT_OID");
	/** NAME, STRING. */
	public final Attribute NAME = attribute("NAME");
	/** LONG_NAME, STRING. */
	public final Attribute LONG_NAME = attribute("LONG_NAME");
	/** DISPLAY_ORDER, INTEGER. */
	public final Attribute DISPLAY_ORDER = attribute("DISPLAY_ORDER");
	/** ACTIVE, INTEGER. */
	public final Attribute ACTIVE = attribute("ACTIVE");

	EExperiment() {
		super("EXPERIMENT");
	}
}
