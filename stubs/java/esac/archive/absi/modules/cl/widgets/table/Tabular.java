// Stand-in for the unavailable archive UI framework: replaces the common interface of its result tables.
package esac.archive.absi.modules.cl.widgets.table;

import java.util.List;

import javax.swing.JComponent;

/**
 * A result table. The table itself is a {@code java.util.Observable} subject (it notifies its container with
 * itself), so its Swing view is reached through {@link #getComponent()}.
 */
public interface Tabular {

	/**
	 * @return the Swing component showing the table
	 */
	JComponent getComponent();

	/**
	 * @return indices (from 0, in data order) of the selected rows
	 */
	List<Integer> getSelectedRows();
}
