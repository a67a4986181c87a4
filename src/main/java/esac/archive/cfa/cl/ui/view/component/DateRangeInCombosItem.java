package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A start and an end date, each chosen with year, month, day, hour and minute combo boxes. A
 * blank year, month or day means no date. Observers are notified with this item when the user
 * applies the range.
 */
public class DateRangeInCombosItem extends JPanel implements Observable {

	private static final long serialVersionUID = 5186201747452316735L;
	private static final Logger logger = Utils.getLogger(DateRangeInCombosItem.class);
	/** Calendar fields edited by the combos, in display order. */
	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE};
	private static final int FIRST_YEAR = 2000;

	private final UICfa mainObject;
	private final List<Observer> observers = new ArrayList<Observer>();
	private final JComboBox[] startCombos = createCombos();
	private final JComboBox[] endCombos = createCombos();

	/**
	 * @param mainObject the application, parent of the error dialogs
	 * @param start the initial start date, may be null
	 * @param end the initial end date, may be null
	 * @param observer notified when the range is applied
	 * @param withApplyButton true to apply with a "Refresh" button, false to apply on every
	 *            combo change
	 */
	public DateRangeInCombosItem(UICfa mainObject, Date start, Date end, Observer observer,
			boolean withApplyButton) {
		super(new FlowLayout(FlowLayout.LEFT, 3, 0));
		this.mainObject = mainObject;
		setBeginDate(start);
		setEndDate(end);
		addCombos("Start:", startCombos);
		addCombos("  End:", endCombos);
		ActionListener apply = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyRange();
			}
		};
		if (withApplyButton) {
			JButton refresh = new JButton("Refresh");
			refresh.setToolTipText("Show the results within this date range");
			refresh.addActionListener(apply);
			add(refresh);
		} else {
			for (JComboBox combo : startCombos) {
				combo.addActionListener(apply);
			}
			for (JComboBox combo : endCombos) {
				combo.addActionListener(apply);
			}
		}
		attach(observer);
	}

	private static JComboBox[] createCombos() {
		int lastYear = Calendar.getInstance().get(Calendar.YEAR);
		int[][] ranges = {{FIRST_YEAR, lastYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
		JComboBox[] combos = new JComboBox[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++) {
			List<String> values = new ArrayList<String>();
			values.add("");
			for (int v = ranges[i][0]; v <= ranges[i][1]; v++) {
				values.add(i == 0 ? String.valueOf(v) : String.format("%02d", v));
			}
			combos[i] = new JComboBox(values.toArray());
		}
		return combos;
	}

	private void addCombos(String label, JComboBox[] combos) {
		add(new JLabel(label));
		String[] separators = {"-", "-", " ", ":", ""};
		for (int i = 0; i < combos.length; i++) {
			add(combos[i]);
			if (separators[i].length() > 0) {
				add(new JLabel(separators[i]));
			}
		}
	}

	/** Notifies the observers, unless the end lies before the start. */
	private void applyRange() {
		Date start = getStartDate();
		Date end = getEndDate();
		if (start != null && end != null && end.before(start)) {
			CfaViewUtils.showError(new UIArchiveException("invalid.date.range"), "Date Range",
					mainObject.getAssociatedFrame());
			return;
		}
		logger.debug("[DateRangeInCombosItem] applying " + start + " - " + end);
		for (Observer o : new ArrayList<Observer>(observers)) {
			o.update(this);
		}
	}

	/** {@inheritDoc} */
	public void attach(Observer o) {
		if (o != null && !observers.contains(o)) {
			observers.add(o);
		}
	}

	private static Date readDate(JComboBox[] combos) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		for (int i = 0; i < FIELDS.length; i++) {
			String value = (String) combos[i].getSelectedItem();
			if (value == null || value.length() == 0) {
				if (i < 3) {
					return null;
				}
				continue;
			}
			int v = Integer.parseInt(value);
			if (FIELDS[i] == Calendar.MONTH) {
				v--;
			} else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
				v = Math.min(v, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
			cal.set(FIELDS[i], v);
		}
		return cal.getTime();
	}

	private static void showDate(JComboBox[] combos, Date date) {
		Calendar cal = Calendar.getInstance();
		if (date != null) {
			cal.setTime(date);
		}
		for (int i = 0; i < FIELDS.length; i++) {
			int v = cal.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
			String text = i == 0 ? String.valueOf(v) : String.format("%02d", v);
			if (date == null) {
				text = "";
			} else if (i == 0 && ((DefaultComboBoxModel) combos[i].getModel()).getIndexOf(text) < 0) {
				combos[i].addItem(text);
			}
			combos[i].setSelectedItem(text);
		}
	}

	/** @return the start date, or null when its year, month or day is blank */
	public Date getStartDate() {
		return readDate(startCombos);
	}

	/** @return the end date, or null when its year, month or day is blank */
	public Date getEndDate() {
		return readDate(endCombos);
	}

	/** @param date the start date to show, null for blank */
	public void setBeginDate(Date date) {
		showDate(startCombos, date);
	}

	/** @param date the end date to show, null for blank */
	public void setEndDate(Date date) {
		showDate(endCombos, date);
	}
}
