package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * A type vocabulary entity (INSTRUMENT_TYPE, MEASUREMENT_TYPE).
 */
public class EType extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** TYPE, STRING. */
	public final Attribute TYPE = attribute("TYPE");

	EType(String entityName) {
		super(entityName);
	}
}
