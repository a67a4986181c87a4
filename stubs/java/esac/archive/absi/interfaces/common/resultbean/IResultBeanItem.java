// Stand-in for the unavailable framework: replaces its result item interface.
package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

/**
 * One item (row) of a query result.
 */
public interface IResultBeanItem extends Serializable {
}
