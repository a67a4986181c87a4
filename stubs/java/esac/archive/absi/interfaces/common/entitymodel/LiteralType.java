// Stand-in for the unavailable framework: replaces its literal type enumeration of query values.
package esac.archive.absi.interfaces.common.entitymodel;

import java.util.Date;

/**
 * Type of a literal value in a query, with the Java class its values must have.
 */
public enum LiteralType {
	/** Text value. */
	STRING(String.class),
	/** Date and time value. */
	DATE(Date.class),
	/** Integer value. */
	INTEGER(Integer.class);

	private final Class<?> valueClass;

	LiteralType(Class<?> valueClass) {
		this.valueClass = valueClass;
	}

	/** @return the Java class of the values of this type */
	public Class<?> getValueClass() {
		return valueClass;
	}
}
