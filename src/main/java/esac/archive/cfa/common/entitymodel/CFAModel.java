package esac.archive.cfa.common.entitymodel;

/**
 * The archive data model: one field per entity, named as the entity.
 */
public final class CFAModel {

	private static final CFAModel INSTANCE = new CFAModel();

	/** Experiments. */
	public final EExperiment EXPERIMENT = new EExperiment();
	/** Datasets. */
	public final EDataset DATASET = new EDataset();
	/** Dataset inventory rows. */
	public final EDatasetInventory DATASET_INVENTORY = new EDatasetInventory();
	/** Data types. */
	public final EDataType DATA_TYPE = new EDataType();
	/** Instruments. */
	public final EInstrument INSTRUMENT = new EInstrument();
	/** Instrument types. */
	public final EType INSTRUMENT_TYPE = new EType("INSTRUMENT_TYPE");
	/** Measurement types. */
	public final EType MEASUREMENT_TYPE = new EType("MEASUREMENT_TYPE");
	/** Observatories (spacecraft). */
	public final EObservatory OBSERVATORY = new EObservatory();
	/** Parameters. */
	public final EParameter PARAMETER = new EParameter();
	/** Dataset profiles. */
	public final EProfile DATASET_PROFILE = new EProfile("DATASET_PROFILE");
	/** Graphical product profiles. */
	public final EProfile GRAPHICAL_PROFILE = new EProfile("GRAPHICAL_PROFILE");
	/** Time profiles. */
	public final EProfile TIME_PROFILE = new EProfile("TIME_PROFILE");

	private CFAModel() {
	}

	/** @return the model */
	public static CFAModel getInstance() {
		return INSTANCE;
	}
}
