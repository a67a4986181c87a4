// Stand-in for the unavailable framework: replaces its query bean attribute reference.
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;

/**
 * Refers to one attribute of an entity in a query.
 */
public class AttributeItem extends SelectionItem {

	private static final long serialVersionUID = 1L;

	private final Attribute attribute;

	/**
	 * @param attribute the attribute referred to
	 */
	public AttributeItem(Attribute attribute) {
		this.attribute = attribute;
	}

	/** @return the attribute */
	public Attribute getAttribute() {
		return attribute;
	}

	/** @return the attribute's entity */
	@Override
	public IEntity getEntity() {
		return attribute.getEntity();
	}

	/** @return the attribute's name */
	public String getAttributeName() {
		return attribute.getName();
	}

	@Override
	AttributeItem copy() {
		return new AttributeItem(attribute);
	}

	@Override
	public String toString() {
		return attribute.getCompleteName();
	}
}
