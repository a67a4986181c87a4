package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * An observatory (spacecraft).
 */
public class ObservatoryTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private String name;
	private String description;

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
}
