package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * An instrument type of an {@link InstrumentTO}.
 */
public class InstrumentTypeTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private final String type;

	/** @param type the instrument type */
	public InstrumentTypeTO(String type) {
		this.type = type;
	}

	/** @return the instrument type */
	public String getType() {
		return type;
	}
}
