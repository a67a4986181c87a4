package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The DATA_TYPE entity: the type of a dataset, by its two-letter id.
 */
public class EDataType extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** ID, STRING. */
	public final Attribute ID = attribute("ID");

	EDataType() {
		super("DATA_TYPE");
	}
}
