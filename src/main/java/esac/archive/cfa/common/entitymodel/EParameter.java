package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The PARAMETER entity: a parameter of a dataset.
 */
public class EParameter extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** PARAMETER_ID, STRING. */
	public final Attribute PARAMETER_ID = attribute("PARAMETER_ID");
	/** TYPE, STRING. */
	public final Attribute TYPE = attribute("TYPE");
	/** ENTITY, STRING. */
	public final Attribute ENTITY = attribute("ENTITY");
	/** UNITS, STRING. */
	public final Attribute UNITS = attribute("UNITS");

	EParameter() {
		super("PARAMETER");
	}
}
