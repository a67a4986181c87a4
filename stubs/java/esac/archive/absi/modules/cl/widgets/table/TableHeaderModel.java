// Stand-in for the unavailable archive UI framework: replaces the column header description of its result tables.
package esac.archive.absi.modules.cl.widgets.table;

import esac.archive.absi.modules.common.querybean.AttributeItem;

import javax.swing.JButton;

/**
 * One column header: its title, and optionally a header button, a sort attribute (clicking the header orders the
 * query by it) and a relative width.
 */
public class TableHeaderModel {

	private final String title;
	private boolean showTitle = true;
	private JButton headerButton;
	private AttributeItem sortKey;
	private int width;

	/**
	 * @param title column title
	 */
	public TableHeaderModel(String title) {
		this.title = title;
	}

	/**
	 * @param title column title (still used as tooltip and in the column chooser)
	 * @param showTitle whether the title is written in the header
	 */
	public TableHeaderModel(String title, boolean showTitle) {
		this(title);
		this.showTitle = showTitle;
	}

	/**
	 * @param title column title
	 * @param width relative width of the column
	 */
	public TableHeaderModel(String title, int width) {
		this(title);
		this.width = width;
	}

	/**
	 * @param title column title
	 * @param headerButton button shown in the header instead of the title
	 */
	public TableHeaderModel(String title, JButton headerButton) {
		this(title);
		this.headerButton = headerButton;
	}

	/**
	 * @param title column title
	 * @param sortKey attribute the query is ordered by when the header is clicked
	 */
	public TableHeaderModel(String title, AttributeItem sortKey) {
		this(title);
		this.sortKey = sortKey;
	}

	/**
	 * @param title column title
	 * @param sortKey attribute the query is ordered by when the header is clicked
	 * @param width relative width of the column
	 */
	public TableHeaderModel(String title, AttributeItem sortKey, int width) {
		this(title, sortKey);
		this.width = width;
	}

	String getTitle() {
		return title;
	}

	boolean isShowTitle() {
		return showTitle;
	}

	JButton getHeaderButton() {
		return headerButton;
	}

	AttributeItem getSortKey() {
		return sortKey;
	}

	int getWidth() {
		return width;
	}
}
