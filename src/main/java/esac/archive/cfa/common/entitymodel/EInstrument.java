/*
 * Declares the INSTRUMENT entity and its three attributes, each built by the inherited attribute
 * helper from its column name.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The INSTRUMENT entity.
 */
public class EInstrument extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** INSTRUMENT_OID, INTEGER. */
	public final Attribute INSTRUMENT_OID = attribute("INSTRUMENT_OID");
	/** NAME, STRING. */
	public final Attribute NAME = attribute("NAME");
	/** DESCRIPTION, STRING. */
	public final Attribute DESCRIPTION = attribute("DESCRIPTION");

	/**
	 * Package-private, so only code in this package creates this entity.
	 */
	EInstrument() {
		super("INSTRUMENT");
	}
}
