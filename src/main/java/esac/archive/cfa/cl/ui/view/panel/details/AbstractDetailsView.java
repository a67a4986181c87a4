package esac.archive.cfa.cl.ui.view.panel.details;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * Panel with the metadata of one item: one row per {@link ItemDetailsModel}, under a titled border
 * when asked for.
 */
public abstract class AbstractDetailsView extends JPanel {

	private static final long serialVersionUID = -2810527730581042337L;
	private static final CellConstraints cc = new CellConstraints();

	private final UICfa mainObject;
	private final ResultBeanItem itemToShow;
	private final Boolean putTitle;

	/**
	 * Builds the panel of an item, with its title.
	 * @param mainObject the application
	 * @param itemToShow the item
	 */
	public AbstractDetailsView(UICfa mainObject, ResultBeanItem itemToShow) {
		this(mainObject, itemToShow, Boolean.TRUE);
	}

	/**
	 * Builds the panel of an item.
	 * @param mainObject the application
	 * @param itemToShow the item
	 * @param putTitle whether the titled border is shown
	 */
	public AbstractDetailsView(UICfa mainObject, ResultBeanItem itemToShow, Boolean putTitle) {
		this.mainObject = mainObject;
		this.itemToShow = itemToShow;
		this.putTitle = putTitle;
		initViewComponent();
	}

	/** @return the title of the border */
	public abstract String getDetailsTitle();

	/** @return the rows shown, in order */
	public abstract List<ItemDetailsModel> getItemDetails();

	/** Fills the panel: the title border when asked for, then one row per item detail. */
	public void initViewComponent() {
		fillPanel(this, getPutTitle() ? getDetailsTitle() : null, getItemDetails());
	}

	/**
	 * Fills a panel with detail rows.
	 * @param panel the panel
	 * @param title the border title, or null for none
	 * @param data the rows
	 */
	static void fillPanel(JPanel panel, String title, List<ItemDetailsModel> data) {
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("pref:grow", ""), panel);
		if (title != null) {
			panel.setBorder(ViewUtils.createPanelBorder(title));
		}
		int cont = 0;
		for (ItemDetailsModel item : data) {
			builder.append(createItemPanel(item, cont++));
		}
		addCommonDetails(builder, builder.getRowCount());
	}

	/** @return the application */
	public UICfa getMainObject() {
		return mainObject;
	}

	/** @return the item shown */
	public ResultBeanItem getItemToShow() {
		return itemToShow;
	}

	/** @return whether the titled border is shown */
	public Boolean getPutTitle() {
		return putTitle;
	}

	/**
	 * One row: the label, then the value (a component as is, other values as read-only text).
	 * An empty label lets the value take the whole row.
	 * @param item the row model
	 * @param index the row position, which picks the background colour
	 * @return the row panel
	 */
	protected static JPanel createItemPanel(ItemDetailsModel item, int index) {
		JPanel panel = new JPanel(new FormLayout("4dlu, 80dlu, 4dlu, fill:pref:grow, 4dlu", "2dlu, pref, 2dlu"));
		Object value = item.getValue();
		Component valueComponent = value instanceof Component ? (Component) value
				: CfaViewUtils.createScrollTextArea(value == null ? "" : value.toString(), 0, null);
		boolean noLabel = item.getLabel() == null || item.getLabel().length() == 0;
		if (!noLabel) {
			panel.add(ComponentFactory.createBoldItalicLabel(item.getLabel()), cc.xy(2, 2, "left, top"));
		}
		panel.add(valueComponent, noLabel ? cc.xyw(2, 2, 3) : cc.xy(4, 2));
		panel.setBackground(CfaViewUtils.getColorBackgroundItemPanel(index));
		return panel;
	}

	/**
	 * Ends the rows: a note when there are none, then a closing gap.
	 * @param builder the builder of the panel
	 * @param rowCount the rows added so far
	 */
	protected static void addCommonDetails(DefaultFormBuilder builder, int rowCount) {
		if (rowCount == 0) {
			builder.append(ComponentFactory.createItalicLabel("No details available."));
		}
		builder.appendRelatedComponentsGapRow();
	}

	/**
	 * A detail row: its label and its value (a text or a component).
	 */
	public static class ItemDetailsModel {

		private final String label;
		private final Object value;

		/**
		 * @param label the label, may be empty
		 * @param value the value: a text, or a component shown as is
		 */
		public ItemDetailsModel(String label, Object value) {
			this.label = label;
			this.value = value;
		}

		/** @return the label */
		public String getLabel() {
			return label;
		}

		/** @return the value */
		public Object getValue() {
			return value;
		}
	}
}
