package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * A type vocabulary entity (INSTRUMENT_TYPE, MEASUREMENT_TYPE).
 */
public class EType extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** TYPE, STRING. */
	public final Attribute TYPE = attribute("TYPE", LiteralType.STRING);

	EType(String entityName) {
		super(entityName);
	}
}
