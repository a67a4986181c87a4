package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * A parameter (column) of a dataset.
 */
public class ParameterTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private Integer parameterOid;
	private String parameterId;
	private String type;
	private String entity;
	private String property;
	private String catDescription;
	private String units;
	private String quality;

	/** @return the parameter oid */
	public Integer getParameterOid() {
		return parameterOid;
	}

	/** @param oid the parameter oid, as Integer or Long */
	public void setParameterOid(Number oid) {
		parameterOid = oid == null ? null : Integer.valueOf(oid.intValue());
	}

	/** @return the parameter id */
	public String getParameterId() {
		return parameterId;
	}

	/** @param parameterId the parameter id */
	public void setParameterId(String parameterId) {
		this.parameterId = parameterId;
	}

	/** @return the value type */
	public String getType() {
		return type;
	}

	/** @param type the value type */
	public void setType(String type) {
		this.type = type;
	}

	/** @return the physical entity */
	public String getEntity() {
		return entity;
	}

	/** @param entity the physical entity */
	public void setEntity(String entity) {
		this.entity = entity;
	}

	/** @return the property */
	public String getProperty() {
		return property;
	}

	/** @param property the property */
	public void setProperty(String property) {
		this.property = property;
	}

	/** @return the catalogue description */
	public String getCatDescription() {
		return catDescription;
	}

	/** @param catDescription the catalogue description */
	public void setCatDescription(String catDescription) {
		this.catDescription = catDescription;
	}

	/** @return the units */
	public String getUnits() {
		return units;
	}

	/** @param units the units */
	public void setUnits(String units) {
		this.units = units;
	}

	/** @return the quality */
	public String getQuality() {
		return quality;
	}

	/** @param quality the quality */
	public void setQuality(String quality) {
		this.quality = quality;
	}
}
