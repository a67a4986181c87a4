// Stand-in for the unavailable framework: replaces its attribute (column) of a data model entity.
package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

/**
 * An attribute (column) of an entity of the data model.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private final IEntity entity;
	private final String name;

	/**
	 * @param entity the entity owning the attribute
	 * @param name the attribute name
	 */
	public Attribute(IEntity entity, String name) {
		this.entity = entity;
		this.name = name;
	}

	/** @return the owning entity */
	public IEntity getEntity() {
		return entity;
	}

	/** @return the attribute name */
	public String getName() {
		return name;
	}

	/** @return "ENTITY.ATTRIBUTE" */
	public String getCompleteName() {
		return entity.getEntityName() + "." + name;
	}

	/** Attributes are equal when their complete names are. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Attribute && getCompleteName().equals(((Attribute) o).getCompleteName());
	}

	@Override
	public int hashCode() {
		return getCompleteName().hashCode();
	}

	@Override
	public String toString() {
		return getCompleteName();
	}
}
