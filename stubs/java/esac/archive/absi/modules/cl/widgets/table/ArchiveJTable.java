// Stand-in for the unavailable archive UI framework: replaces its JTable-based result table.
package esac.archive.absi.modules.cl.widgets.table;

import esac.archive.absi.modules.common.querybean.OrderBy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Result table on a {@link JTable}. Column 0 holds a check box per row to select it; column i+1 shows header i.
 * Component cells (buttons, combos) stay live. Clicking a header with a sort attribute reorders the query, a
 * header button is pressed through its header, and the header's popup menu chooses the visible columns.
 */
public class ArchiveJTable extends AbstractArchiveTable {

	private final JTable table;
	private final JPanel component = new JPanel(new BorderLayout());
	private final JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 2));
	private final List<TableColumn> allColumns = new ArrayList<TableColumn>();
	private final List<Integer> visibleColumns = new ArrayList<Integer>();
	private boolean visibleColumnsChanged;

	/**
	 * @param headers column headers
	 * @param rows row values, may be null for no rows
	 * @param orderBy current ordering of the query, may be null
	 * @param container notified with this table when the selection, ordering or visible columns change
	 * @param visibleColumns indexes of the visible columns (0 is the check box column), null for all
	 */
	public ArchiveJTable(List<TableHeaderModel> headers, List<List<Object>> rows, List<OrderBy> orderBy,
			Observer container, List<Integer> visibleColumns) {
		super(headers, rows, container, orderBy);
		table = new JTable(new Model());
		table.setAutoCreateColumnsFromModel(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.setDefaultRenderer(Object.class, new CellRenderer());
		table.setDefaultEditor(Object.class, new ComponentEditor());
		int height = 20;
		for (List<Object> row : this.rows) {
			for (Object v : row) {
				if (v instanceof Component) {
					height = Math.max(height, ((Component) v).getPreferredSize().height + 2);
				}
			}
		}
		table.setRowHeight(height);
		HeaderRenderer headerRenderer = new HeaderRenderer();
		for (int c = 0; c < table.getColumnCount(); c++) {
			TableColumn col = table.getColumnModel().getColumn(c);
			col.setHeaderRenderer(headerRenderer);
			if (c > 0 && this.headers.get(c - 1).getWidth() > 0) {
				col.setPreferredWidth(this.headers.get(c - 1).getWidth() * 3);
			}
			allColumns.add(col);
		}
		allColumns.get(0).setMaxWidth(30);
		table.getTableHeader().addMouseListener(new HeaderListener());
		setVisibleColumns(visibleColumns == null ? allColumnIndexes() : visibleColumns, true);
		component.add(headerPanel, BorderLayout.NORTH);
		component.add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Shows columns.
	 * @param cols indexes of the columns (0 is the check box column)
	 * @param exclusive true to show only these columns, false to show them besides those already visible
	 */
	public void setVisibleColumns(List cols, boolean exclusive) {
		if (exclusive) {
			visibleColumns.clear();
		}
		for (Object c : cols) {
			int i = ((Number) c).intValue();
			if (i >= 0 && i < allColumns.size() && !visibleColumns.contains(i)) {
				visibleColumns.add(i);
			}
		}
		Collections.sort(visibleColumns);
		while (table.getColumnCount() > 0) {
			table.removeColumn(table.getColumnModel().getColumn(0));
		}
		for (Integer i : visibleColumns) {
			table.addColumn(allColumns.get(i));
		}
	}

	/**
	 * Adds a component (for example a button panel) above the table.
	 * @param p the component
	 */
	public void addHeaderComponent(JPanel p) {
		headerPanel.add(p);
	}

	/**
	 * @return whether the notification being delivered is about the visible columns
	 */
	public boolean hasVisibleColumnsChanged() {
		return visibleColumnsChanged;
	}

	/**
	 * @return indexes of the visible columns (0 is the check box column)
	 */
	public List<Integer> getVisibleColumns() {
		return new ArrayList<Integer>(visibleColumns);
	}

	/** {@inheritDoc} */
	public JComponent getComponent() {
		return component;
	}

	@Override
	void clearFlags() {
		visibleColumnsChanged = false;
	}

	private List<Integer> allColumnIndexes() {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < allColumns.size(); i++) {
			all.add(i);
		}
		return all;
	}

	private Object valueAt(int row, int column) {
		List<Object> values = rows.get(row);
		return column == 0 ? Boolean.valueOf(isRowSelected(row)) : column - 1 < values.size() ? values.get(column - 1) : null;
	}

	/** Presses a header button: its own mouse listeners get the click (on the header), its action listeners fire. */
	private void pressHeaderButton(JButton button, MouseEvent e) {
		if (!button.isEnabled()) {
			return;
		}
		int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED};
		for (MouseListener l : button.getMouseListeners()) {
			if (l.getClass().getName().startsWith("javax.swing.")) {
				continue;
			}
			for (int id : ids) {
				MouseEvent ev = new MouseEvent(e.getComponent(), id, e.getWhen(), e.getModifiers(), e.getX(), e.getY(),
						1, false, e.getButton());
				if (id == MouseEvent.MOUSE_PRESSED) {
					l.mousePressed(ev);
				} else if (id == MouseEvent.MOUSE_RELEASED) {
					l.mouseReleased(ev);
				} else {
					l.mouseClicked(ev);
				}
			}
		}
		if (button.getActionListeners().length > 0) {
			button.doClick(0);
		}
	}

	private void showColumnChooser(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu("Visible columns");
		for (int i = 1; i < allColumns.size(); i++) {
			final int index = i;
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(headers.get(i - 1).getTitle(), visibleColumns.contains(i));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					if (item.isSelected()) {
						setVisibleColumns(Collections.singletonList(index), false);
					} else {
						List<Integer> rest = getVisibleColumns();
						rest.remove(Integer.valueOf(index));
						setVisibleColumns(rest, true);
					}
					visibleColumnsChanged = true;
					fire();
				}
			});
			menu.add(item);
		}
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/** Table model over the rows; column 0 is the selection check box. */
	private class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return headers.size() + 1;
		}

		@Override
		public String getColumnName(int column) {
			return column == 0 ? "" : headers.get(column - 1).getTitle();
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return column == 0 ? Boolean.class : Object.class;
		}

		public Object getValueAt(int row, int column) {
			return valueAt(row, column);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 0 || valueAt(row, column) instanceof Component;
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			if (column == 0) {
				selectRows(Collections.singletonList(row), Boolean.TRUE.equals(value));
			}
		}
	}

	/** Shows component cells as themselves and other values as text. */
	private static class CellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
				int row, int column) {
			if (value instanceof Component) {
				return (Component) value;
			}
			super.getTableCellRendererComponent(t, cellText(value), selected, focus, row, column);
			setToolTipText(cellText(value));
			return this;
		}
	}

	/** Edits a component cell by putting the component itself in the table, so it receives the clicks. */
	private static class ComponentEditor extends AbstractCellEditor implements TableCellEditor {
		private static final long serialVersionUID = 1L;
		private Object value;

		public Component getTableCellEditorComponent(JTable t, Object v, boolean selected, int row, int column) {
			value = v;
			return (Component) v;
		}

		public Object getCellEditorValue() {
			return value;
		}
	}

	/** Header cells: the header button's look, or the title with the ordering arrow. */
	private class HeaderRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		HeaderRenderer() {
			setHorizontalAlignment(JLabel.CENTER);
		}

		@Override
		public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
				int row, int column) {
			int model = t.convertColumnIndexToModel(column);
			TableHeaderModel h = model == 0 ? null : headers.get(model - 1);
			JButton b = h == null ? null : h.getHeaderButton();
			setText(h == null ? "" : b != null ? b.getText() : headerText(h));
			setIcon(b != null ? b.getIcon() : null);
			setEnabled(b == null || b.isEnabled());
			setToolTipText(h == null ? null : b != null && b.getToolTipText() != null ? b.getToolTipText() : h.getTitle());
			setBorder(javax.swing.UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}
	}

	/** Header clicks: press the header button or reorder; the popup trigger opens the column chooser. */
	private class HeaderListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showColumnChooser(e);
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showColumnChooser(e);
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			int column = table.getTableHeader().columnAtPoint(e.getPoint());
			if (!SwingUtilities.isLeftMouseButton(e) || column < 0) {
				return;
			}
			int model = table.convertColumnIndexToModel(column);
			if (model == 0) {
				return;
			}
			TableHeaderModel h = headers.get(model - 1);
			if (h.getHeaderButton() != null) {
				pressHeaderButton(h.getHeaderButton(), e);
			} else if (h.getSortKey() != null) {
				toggleOrder(h.getSortKey());
				table.getTableHeader().repaint();
			}
		}
	}
}
