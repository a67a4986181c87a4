// Stand-in for the unavailable framework: replaces its query bean whole-entity selection.
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;

/**
 * Selects whole records of an entity.
 */
public class EntityItem extends SelectionItem {

	private static final long serialVersionUID = 1L;

	private final IEntity entity;

	/**
	 * @param entity the selected entity
	 */
	public EntityItem(IEntity entity) {
		this.entity = entity;
	}

	/** @return the selected entity */
	@Override
	public IEntity getEntity() {
		return entity;
	}

	@Override
	EntityItem copy() {
		return new EntityItem(entity);
	}

	@Override
	public String toString() {
		return entity.getEntityName() + ".*";
	}
}
