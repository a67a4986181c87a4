package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An instrument, with its instrument and measurement types.
 */
public class InstrumentTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private Integer instrumentOid;
	private String name;
	private String description;
	private List<InstrumentTypeTO> instrTypes = new ArrayList<InstrumentTypeTO>();
	private List<MeasurementTypeTO> measureTypes = new ArrayList<MeasurementTypeTO>();

	/** @return the instrument oid */
	public Integer getInstrumentOid() {
		return instrumentOid;
	}

	/** @param oid the instrument oid, as Integer or Long */
	public void setInstrumentOid(Number oid) {
		instrumentOid = oid == null ? null : Integer.valueOf(oid.intValue());
	}

	/** @return the name */
	public String getName() {
		return name;
	}

	/** @param name the name */
	public void setName(String name) {
		this.name = name;
	}

	/** @return the description */
	public String getDescription() {
		return description;
	}

	/** @param description the description */
	public void setDescription(String description) {
		this.description = description;
	}

	/** @param type an instrument type to add */
	public void addInstrumentType(String type) {
		instrTypes.add(new InstrumentTypeTO(type));
	}

	/** @param type a measurement type to add */
	public void addMeasurementType(String type) {
		measureTypes.add(new MeasurementTypeTO(type));
	}

	/** @return the instrument types, as {@link InstrumentTypeTO}s */
	@SuppressWarnings("rawtypes")
	public List getInstrTypes() {
		return instrTypes;
	}

	/** @return the measurement types, as {@link MeasurementTypeTO}s */
	@SuppressWarnings("rawtypes")
	public List getMeasureTypes() {
		return measureTypes;
	}

	/** @return the instrument type names, as Strings */
	@SuppressWarnings("rawtypes")
	public List getInstrumentTypes() {
		List<String> types = new ArrayList<String>();
		for (InstrumentTypeTO type : instrTypes) {
			types.add(type.getType());
		}
		return types;
	}

	/** @return the measurement type names, as Strings */
	@SuppressWarnings("rawtypes")
	public List getMeasurementTypes() {
		List<String> types = new ArrayList<String>();
		for (MeasurementTypeTO type : measureTypes) {
			types.add(type.getType());
		}
		return types;
	}
}
