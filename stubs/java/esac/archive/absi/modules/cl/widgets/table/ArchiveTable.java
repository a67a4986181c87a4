// Stand-in for the unavailable archive UI framework: replaces its panel-based result table.
package esac.archive.absi.modules.cl.widgets.table;

import esac.archive.absi.modules.common.querybean.OrderBy;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Result table laid out as a panel grid: a check box per row to select it, the row cells (components are shown as
 * they are, other values as text), and under each row an optional overview panel shown while the row is selected.
 * Clicking a header with a sort attribute reorders the query; the header check box selects all rows.
 */
public class ArchiveTable extends AbstractArchiveTable {

	private final JPanel panel = new JPanel(new GridBagLayout());
	private final JCheckBox selectAll = new JCheckBox();
	private final Map<JLabel, TableHeaderModel> sortLabels = new HashMap<JLabel, TableHeaderModel>();

	/**
	 * @param headers column headers
	 * @param rows row values, may be null for no rows
	 * @param container notified with this table when the selection or the ordering changes
	 * @param orderBy current ordering of the query, may be null
	 * @param overviewPanels one panel per row (or null), shown under the row while it is selected
	 */
	public ArchiveTable(List<TableHeaderModel> headers, List<List<Object>> rows, Observer container,
			List<OrderBy> orderBy, List<Component> overviewPanels) {
		super(headers, rows, container, orderBy);
		selectAll.setToolTipText("Select all rows");
		selectAll.setOpaque(false);
		selectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectRows(allRows(), selectAll.isSelected());
			}
		});
		add(selectAll, 0, 0, 1, 0);
		for (int c = 0; c < this.headers.size(); c++) {
			add(createHeader(this.headers.get(c)), c + 1, 0, 1, weight(this.headers.get(c)));
		}
		for (int r = 0; r < this.rows.size(); r++) {
			Component overview = overviewPanels != null && r < overviewPanels.size() ? overviewPanels.get(r) : null;
			addRow(r, overview);
		}
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridy = 2 * this.rows.size() + 1;
		filler.weighty = 1;
		panel.add(new JLabel(), filler);
	}

	/**
	 * @param headers column headers
	 * @param rows row values, may be null for no rows
	 * @param container notified with this table when the selection or the ordering changes
	 * @param orderBy current ordering of the query, may be null
	 */
	public ArchiveTable(List<TableHeaderModel> headers, List<List<Object>> rows, Observer container,
			List<OrderBy> orderBy) {
		this(headers, rows, container, orderBy, null);
	}

	/**
	 * Enables or disables the check box that selects all rows.
	 * @param enabled whether all rows can be selected at once
	 */
	public void setEnabledAllRows(boolean enabled) {
		selectAll.setEnabled(enabled);
	}

	/** {@inheritDoc} */
	public JComponent getComponent() {
		return panel;
	}

	private Component createHeader(final TableHeaderModel h) {
		if (h.getHeaderButton() != null) {
			return h.getHeaderButton();
		}
		final JLabel label = new JLabel(headerText(h));
		label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
		label.setToolTipText(h.getSortKey() != null ? "Order by " + h.getTitle() : h.getTitle());
		if (h.getSortKey() != null) {
			sortLabels.put(label, h);
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			label.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					toggleOrder(h.getSortKey());
					for (Map.Entry<JLabel, TableHeaderModel> en : sortLabels.entrySet()) {
						en.getKey().setText(headerText(en.getValue()));
					}
				}
			});
		}
		return label;
	}

	private void addRow(final int r, final Component overview) {
		final JCheckBox box = new JCheckBox();
		box.setOpaque(false);
		box.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (overview != null) {
					overview.setVisible(box.isSelected());
					panel.revalidate();
				}
				selectRows(Collections.singletonList(r), box.isSelected());
			}
		});
		selectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				box.setSelected(selectAll.isSelected());
				if (overview != null) {
					overview.setVisible(box.isSelected());
					panel.revalidate();
				}
			}
		});
		int y = 2 * r + 1;
		add(box, 0, y, 1, 0);
		List<Object> values = rows.get(r);
		for (int c = 0; c < values.size(); c++) {
			Object v = values.get(c);
			add(v instanceof Component ? (Component) v : new JLabel(cellText(v)), c + 1, y, 1,
					c < headers.size() ? weight(headers.get(c)) : 0);
		}
		if (overview != null) {
			overview.setVisible(false);
			add(overview, 0, y + 1, headers.size() + 1, 0);
		}
	}

	private static double weight(TableHeaderModel h) {
		return h.getWidth() > 0 ? h.getWidth() : h.getSortKey() != null || (h.isShowTitle() && h.getHeaderButton() == null) ? 10 : 0;
	}

	private void add(Component c, int x, int y, int width, double weightx) {
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = x;
		g.gridy = y;
		g.gridwidth = width;
		g.weightx = weightx;
		g.fill = GridBagConstraints.HORIZONTAL;
		g.anchor = GridBagConstraints.WEST;
		g.insets = new Insets(2, 3, 2, 3);
		panel.add(c, g);
	}
}
