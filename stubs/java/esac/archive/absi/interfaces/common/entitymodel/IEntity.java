// Stand-in for the unavailable framework: replaces its entity interface of the data model.
package esac.archive.absi.interfaces.common.entitymodel;

import java.io.Serializable;

/**
 * An entity (table) of the archive data model.
 */
public interface IEntity extends Serializable {

	/**
	 * @return the entity name, as the server knows it
	 */
	String getEntityName();
}
