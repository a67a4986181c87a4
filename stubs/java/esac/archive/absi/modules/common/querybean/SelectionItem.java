// Stand-in for the unavailable framework: replaces its query bean selected item (the SELECT part of a query).
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;

import java.io.Serializable;

/**
 * An item a query selects: a whole entity or one attribute.
 */
public abstract class SelectionItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** @return the entity the item belongs to */
	public abstract IEntity getEntity();

	abstract SelectionItem copy();
}
