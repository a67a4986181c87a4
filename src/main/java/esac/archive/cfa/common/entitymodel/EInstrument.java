package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The INSTRUMENT entity.
 */
public class EInstrument extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** INSTRUMENT_OID, INTEGER. */
	public final Attribute INSTRUMENT_OID = attribute("INSTRUMENT_OID", LiteralType.INTEGER);
	/** NAME, STRING. */
	public final Attribute NAME = attribute("NAME", LiteralType.STRING);
	/** DESCRIPTION, STRING. */
	public final Attribute DESCRIPTION = attribute("DESCRIPTION", LiteralType.STRING);

	EInstrument() {
		super("INSTRUMENT");
	}
}
