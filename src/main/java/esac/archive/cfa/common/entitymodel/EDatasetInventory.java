package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The DATASET_INVENTORY entity: one row per stored file (time span) of a dataset.
 */
public class EDatasetInventory extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** DATASET_INVENTORY_OID, INTEGER. */
	public final Attribute DATASET_INVENTORY_OID = attribute("DATASET_INVENTORY_OID");
	/** DATASET_ID, STRING. */
	public final Attribute DATASET_ID = attribute("DATASET_ID");
	/** START_TIME, DATE. */
	public final Attribute START_TIME = attribute("START_TIME");
	/** END_TIME, DATE. */
	public final Attribute END_TIME = attribute("END_TIME");
	/** NUM_INSTANCES, INTEGER. */
	public final Attribute NUM_INSTANCES = attribute("NUM_INSTANCES");
	/** VERSION, INTEGER. */
	public final Attribute VERSION = attribute("VERSION");

	EDatasetInventory() {
		super("DATASET_INVENTORY");
	}
}
