package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * A measurement type of an {@link InstrumentTO}.
 */
public class MeasurementTypeTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private final String type;

	/** @param type the measurement type */
	public MeasurementTypeTO(String type) {
		this.type = type;
	}

	/** @return the measurement type */
	public String getType() {
		return type;
	}
}
