// Stand-in for the unavailable framework: replaces its query bean filter condition (the WHERE part of a query).
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * A filter condition of a query: a {@link Comparison}, a {@link Like}, or a {@link Junction} of
 * conditions. {@link #toString()} gives an SQL-like text.
 */
public abstract class Condition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** @return a deep copy of this condition */
	abstract Condition copy();
}
