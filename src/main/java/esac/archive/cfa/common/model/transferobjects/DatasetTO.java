package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A dataset of the archive catalogue, with its experiments, instruments and observatory.
 */
public class DatasetTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private Integer datasetOid;
	private String datasetId;
	private String guiName;
	private String title;
	private String description;
	private String dataType;
	private Date startDate;
	private Date endDate;
	private String processingLevel;
	private String units;
	private boolean cef;
	private String fileExtension;
	private String mainGroup;
	private String category;
	private Boolean active;
	private Boolean released;
	private List<ExperimentTO> experiments = new ArrayList<ExperimentTO>();
	private List<InstrumentTO> instruments = new ArrayList<InstrumentTO>();
	private ObservatoryTO observatory;
	private String observatoryAbbreviation;
	private String experimentName;

	/** @return the dataset oid */
	public Integer getDatasetOid() {
		return datasetOid;
	}

	/** @param oid the dataset oid, as Integer or Long */
	public void setDatasetOid(Number oid) {
		datasetOid = oid == null ? null : Integer.valueOf(oid.intValue());
	}

	/** @return the dataset id; its first two characters name the spacecraft */
	public String getDatasetId() {
		return datasetId;
	}

	/** @param datasetId the dataset id */
	public void setDatasetId(String datasetId) {
		this.datasetId = datasetId;
	}

	/** @return the name shown in the GUI */
	public String getGuiName() {
		return guiName;
	}

	/** @param guiName the name shown in the GUI */
	public void setGuiName(String guiName) {
		this.guiName = guiName;
	}

	/** @return the title */
	public String getTitle() {
		return title;
	}

	/** @param title the title */
	public void setTitle(String title) {
		this.title = title;
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/** @param description the description */
	public void setDescription(String description) {
		this.description = description;
	}

	/** @return the data type label, "XX>label" */
	public String getDataType() {
		return dataType;
	}

	/** @param dataType the data type label */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/** @return the coverage start */
	public Date getStartDate() {
		return startDate;
	}

	/** @param startDate the coverage start */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/** @return the coverage end */
	public Date getEndDate() {
		return endDate;
	}

	/** @param endDate the coverage end */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/** @return the processing level */
	public String getProcessingLevel() {
		return processingLevel;
	}

	/** @param processingLevel the processing level */
	public void setProcessingLevel(String processingLevel) {
		this.processingLevel = processingLevel;
	}

	/** @return the units */
	public String getUnits() {
		return units;
	}

	/** @param units the units */
	public void setUnits(String units) {
		this.units = units;
	}

	/** @return whether the dataset is delivered as CEF */
	public boolean isCEF() {
		return cef;
	}

	/** @param cef whether the dataset is delivered as CEF */
	public void setCef(boolean cef) {
		this.cef = cef;
	}

	/** @return the file extension */
	public String getFileExtension() {
		return fileExtension;
	}

	/** @param fileExtension the file extension */
	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	/** @return the main group ("Science", "Ancillary", ...) */
	public String getMainGroup() {
		return mainGroup;
	}

	/** @param mainGroup the main group */
	public void setMainGroup(String mainGroup) {
		this.mainGroup = mainGroup;
	}

	/** @return the category (sub group) */
	public String getCategory() {
		return category;
	}

	/** @param category the category */
	public void setCategory(String category) {
		this.category = category;
	}

	/** @return whether the dataset is active */
	public Boolean getActive() {
		return active;
	}

	/** @param active whether the dataset is active */
	public void setActive(Boolean active) {
		this.active = active;
	}

	/** @return whether the dataset is released */
	public Boolean getReleased() {
		return released;
	}

	/** @param released whether the dataset is released */
	public void setReleased(Boolean released) {
		this.released = released;
	}

	/**
	 * @return the experiments, as {@link ExperimentTO}s; a dataset known only by its experiment name
	 *         (a profile item) gives that name
	 */
	@SuppressWarnings("rawtypes")
	public List getExperiments() {
		return experiments.isEmpty() && experimentName != null ? Collections.singletonList(experimentName) : experiments;
	}

	/** @param name the name of an experiment of this dataset */
	public void addExperiment(String name) {
		ExperimentTO experiment = new ExperimentTO();
		experiment.setName(name);
		experiments.add(experiment);
	}

	/** @return the instruments, as {@link InstrumentTO}s */
	@SuppressWarnings("rawtypes")
	public List getInstruments() {
		return instruments;
	}

	/** @param name the name of an instrument of this dataset */
	public void addInstrument(String name) {
		InstrumentTO instrument = new InstrumentTO();
		instrument.setName(name);
		instruments.add(instrument);
	}

	/** @return the observatory */
	public ObservatoryTO getObservatory() {
		return observatory;
	}

	/** @param name the observatory name */
	public void setObservatory(String name) {
		observatory = new ObservatoryTO();
		observatory.setName(name);
	}

	/** @return the observatory abbreviation */
	public String getObservatoryAbbreviation() {
		return observatoryAbbreviation;
	}

	/** @param observatoryAbbreviation the observatory abbreviation */
	public void setObservatoryAbbreviation(String observatoryAbbreviation) {
		this.observatoryAbbreviation = observatoryAbbreviation;
	}

	/** @return the experiment name */
	public String getExperimentName() {
		return experimentName;
	}

	/** @param experimentName the experiment name */
	public void setExperimentName(String experimentName) {
		this.experimentName = experimentName;
	}
}
