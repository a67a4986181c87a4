// Stand-in for the unavailable archive UI framework: replaces its pagination bar of result views.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import esac.archive.absi.modules.common.resultbean.PaginationRB;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Pagination bar: first/previous/next/last page buttons, the page label and a page-size chooser.
 * When the user asks for another page or page size, {@link #getPagination()} holds the request and the observers
 * are notified. Pages are numbered from 1.
 */
public class PaginationItem extends JPanel implements Observable, GlobalComponent {

	private static final long serialVersionUID = 1L;
	private static final Integer[] PAGE_SIZES = {10, 20, 50, 100, 200, 500};

	private final List<Observer> observers;
	private final JButton first = new JButton("<<");
	private final JButton prev = new JButton("<");
	private final JButton next = new JButton(">");
	private final JButton last = new JButton(">>");
	private final JLabel pageLabel = new JLabel();
	private final JComboBox sizeCombo = new JComboBox(PAGE_SIZES);
	private PaginationRB pagination;
	private boolean frozen;
	private boolean updating;

	/**
	 * @param o observer notified on page requests
	 */
	public PaginationItem(Observer o) {
		this(null, o, null);
	}

	/**
	 * @param initial initial pagination, may be null
	 * @param o observer notified on page requests
	 * @param extraButtons components appended to the bar, may be null
	 */
	public PaginationItem(PaginationRB initial, Observer o, List<JComponent> extraButtons) {
		this(initial, new ArrayList<Observer>(), extraButtons);
		if (o != null) {
			observers.add(o);
		}
	}

	private PaginationItem(PaginationRB initial, List<Observer> observers, List<JComponent> extraButtons) {
		super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		this.observers = observers;
		first.setToolTipText("First page");
		prev.setToolTipText("Previous page");
		next.setToolTipText("Next page");
		last.setToolTipText("Last page");
		sizeCombo.setToolTipText("Results per page");
		add(first);
		add(prev);
		add(pageLabel);
		add(next);
		add(last);
		add(sizeCombo);
		if (extraButtons != null) {
			for (JComponent c : extraButtons) {
				add(c);
			}
		}
		ActionListener pager = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int page = pagination.getPage().intValue();
				Object src = e.getSource();
				page = src == first ? 1 : src == prev ? page - 1 : src == next ? page + 1 : getLastPage();
				requestPage(page, pagination.getPageSize());
			}
		};
		first.addActionListener(pager);
		prev.addActionListener(pager);
		next.addActionListener(pager);
		last.addActionListener(pager);
		sizeCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!updating && pagination != null) {
					requestPage(1, (Integer) sizeCombo.getSelectedItem());
				}
			}
		});
		updatePagination(initial);
	}

	/**
	 * @return a new bar with the same pagination and observers (without the extra buttons)
	 */
	public PaginationItem createClone() {
		return new PaginationItem(pagination, observers, null);
	}

	/**
	 * Shows the given pagination; null disables the bar.
	 * @param p the pagination of the current results
	 */
	public void updatePagination(PaginationRB p) {
		pagination = p;
		updating = true;
		if (p != null && p.getPageSize() != null) {
			boolean listed = false;
			for (Integer s : PAGE_SIZES) {
				listed |= s.equals(p.getPageSize());
			}
			if (!listed) {
				sizeCombo.addItem(p.getPageSize());
			}
			sizeCombo.setSelectedItem(p.getPageSize());
		}
		updating = false;
		pageLabel.setText(p == null ? "" : " Page " + p.getPage() + " of " + getLastPage()
				+ " (" + (p.getTotal() == null ? 0 : p.getTotal()) + " results) ");
		refreshEnabled();
	}

	/**
	 * @return the requested pagination (after a user request) or the one shown
	 */
	public PaginationRB getPagination() {
		return pagination;
	}

	/**
	 * Disables the bar while a task runs.
	 */
	public void freeze() {
		frozen = true;
		refreshEnabled();
	}

	/**
	 * Re-enables the bar after a task.
	 */
	public void unFreeze() {
		frozen = false;
		refreshEnabled();
	}

	/** {@inheritDoc} */
	public void attach(Observer o) {
		observers.add(o);
	}

	/** @return this bar */
	public Component getComponent() {
		return this;
	}

	/** Freezes the bar. */
	public void doStart() {
		freeze();
	}

	/** Unfreezes the bar. */
	public void doStop() {
		unFreeze();
	}

	/** @return whether the bar is frozen */
	public boolean isActive() {
		return frozen;
	}

	private int getLastPage() {
		int size = pagination.getPageSize() == null ? 0 : pagination.getPageSize().intValue();
		int total = pagination.getTotal() == null ? 0 : pagination.getTotal().intValue();
		return size <= 0 || total <= 0 ? 1 : (total + size - 1) / size;
	}

	private void requestPage(int page, Integer pageSize) {
		pagination = new PaginationRB(pageSize, Integer.valueOf(page), pagination.getTotal());
		for (Observer o : new ArrayList<Observer>(observers)) {
			o.update(this);
		}
	}

	private void refreshEnabled() {
		boolean on = pagination != null && pagination.getPage() != null && !frozen;
		int page = on ? pagination.getPage().intValue() : 0;
		first.setEnabled(on && page > 1);
		prev.setEnabled(on && page > 1);
		next.setEnabled(on && page < getLastPage());
		last.setEnabled(on && page < getLastPage());
		sizeCombo.setEnabled(on);
	}
}
