package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * An experiment (instrument team) of the mission.
 */
public class ExperimentTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private Integer experimentOid;
	private String name;
	private String longName;
	private String description;

	/** @return the experiment oid */
	public Integer getExperimentOid() {
		return experimentOid;
	}

	/** @param oid the experiment oid, as Integer or Long */
	public void setExperimentOid(Number oid) {
		experimentOid = oid == null ? null : Integer.valueOf(oid.intValue());
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @param name the name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the name, as the result tables show an experiment */
	@Override
	public String toString() {
		return name;
	}

	/** @return the long name */
	public String getLongName() {
		return longName;
	}

	/** @param longName the long name */
	public void setLongName(String longName) {
		this.longName = longName;
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/** @param description the description */
	public void setDescription(String description) {
		this.description = description;
	}
}
