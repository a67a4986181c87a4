package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The OBSERVATORY entity: a spacecraft.
 */
public class EObservatory extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** NAME, STRING. */
	public final Attribute NAME = attribute("NAME");

	EObservatory() {
		super("OBSERVATORY");
	}
}
