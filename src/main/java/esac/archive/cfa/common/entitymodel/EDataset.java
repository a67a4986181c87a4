package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * The DATASET entity; KEY_PRODUCT is 1 for short-list datasets.
 */
public class EDataset extends CfaEntity {

	private static final long serialVersionUID = 1L;

	/** DATASET_OID, INTEGER. */
	public final Attribute DATASET_OID = attribute("DATASET_OID");
	/** DATASET_ID, STRING. */
	public final Attribute DATASET_ID = attribute("DATASET_ID");
	/** TITLE, STRING. */
	public final Attribute TITLE = attribute("TITLE");
	/** START_DATE, DATE. */
	public final Attribute START_DATE = attribute("START_DATE");
	/** END_DATE, DATE. */
	public final Attribute END_DATE = attribute("END_DATE");
	/** MAIN_GROUP, STRING. */
	public final Attribute MAIN_GROUP = attribute("MAIN_GROUP");
	/** CATEGORY, STRING. */
	public final Attribute CATEGORY = attribute("CATEGORY");
	/** KEY_PRODUCT, INTEGER. */
	public final Attribute KEY_PRODUCT = attribute("KEY_PRODUCT");

	EDataset() {
		super("DATASET");
	}
}
