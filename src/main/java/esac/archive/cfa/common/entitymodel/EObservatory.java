package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The OBSERVATORY entity: a spacecraft.
 */
public class EObservatory extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** NAME, STRING. */
	public final Attribute NAME = attribute("NAME", LiteralType.STRING);

	EObservatory() {
		super("OBSERVATORY");
	}
}
