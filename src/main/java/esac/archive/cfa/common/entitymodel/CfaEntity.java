package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;

/**
 * Base of the entities of the archive data model: a name and the attributes declared by the subclass.
 */
public abstract class CfaEntity implements IEntity {

	private static final long serialVersionUID = 1L;

	private final String entityName;

	/** @param entityName the entity name, equal to its field name in {@link CFAModel} */
	protected CfaEntity(String entityName) {
		this.entityName = entityName;
	}

	/** Declares an attribute of this entity. */
	protected final Attribute attribute(String name) {
		return new Attribute(this, name);
	}

	@Override
	public String getEntityName() {
		return entityName;
	}

	/** Entities are equal when their names are. */
	@Override
	public boolean equals(Object o) {
		return o instanceof IEntity && entityName.equals(((IEntity) o).getEntityName());
	}

	@Override
	public int hashCode() {
		return entityName.hashCode();
	}

	@Override
	public String toString() {
		return entityName;
	}
}
