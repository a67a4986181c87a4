package esac.archive.cfa.cl.ui.view.component;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.validation.ValidationResult;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.cfa.cl.ui.model.DateRangeAndDurationModel;
import esac.archive.cfa.cl.ui.validator.DateRangeAndDurationValidator;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Begin and end date pickers, optionally with a duration (days, hours, minutes) kept in step
 * with them by {@link DateRangeAndDurationModel}. Observers are notified with this item after
 * every user change; the validation message is then available from {@link #getErrorMsg()}.
 */
public class DateRangeAndDurationItem extends JPanel implements Observable, java.util.Observer {

	private static final long serialVersionUID = -2361879203578913347L;
	private static final Logger logger = Utils.getLogger(DateRangeAndDurationItem.class);

	private final List<Observer> observers = new ArrayList<Observer>();
	private final DateRangeAndDurationModel model = new DateRangeAndDurationModel();
	private final DateRangeAndDurationValidator validator = new DateRangeAndDurationValidator();
	private final CfaDateField beginField;
	private final CfaDateField endField;
	private final JSpinner[] durationSpinners = new JSpinner[3];
	/** True while the widgets are refreshed from the model, so their events are ignored. */
	private boolean updating;

	/**
	 * @param observer notified with this item after each change
	 * @param propertiesFile the calendar settings (e.g. "archive.properties")
	 * @param withDuration whether the duration fields are shown and kept in step with the dates
	 */
	public DateRangeAndDurationItem(Observer observer, String propertiesFile, boolean withDuration) {
		CfaDateFactory factory = CfaDateFactory.getInstance(propertiesFile);
		beginField = factory.createDateField(this);
		endField = factory.createDateField(this);
		model.setHasDuration(withDuration);

		CellConstraints cc = new CellConstraints();
		setLayout(new FormLayout("right:pref, 3dlu, pref:grow", "pref, 2dlu, pref, 2dlu, pref"));
		add(new JLabel("Begin Date:"), cc.xy(1, 1));
		add(beginField.getComponent(), cc.xy(3, 1));
		add(new JLabel("End Date:"), cc.xy(1, 3));
		add(endField.getComponent(), cc.xy(3, 3));
		if (withDuration) {
			JPanel durationPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
			String[] units = {"days", "hours", "min"};
			int[] maxima = {31, 23, 59};
			for (int i = 0; i < durationSpinners.length; i++) {
				durationSpinners[i] = new JSpinner(new SpinnerNumberModel(0, 0, maxima[i], 1));
				durationSpinners[i].addChangeListener(new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						durationChanged();
					}
				});
				durationPanel.add(durationSpinners[i]);
				durationPanel.add(new JLabel(units[i]));
			}
			add(new JLabel("Duration:"), cc.xy(1, 5));
			add(durationPanel, cc.xy(3, 5));
		}
		// The model flips this flag whenever it recomputed dates or duration.
		model.addPropertyChangeListener(DateRangeAndDurationModel.UPDATE_DATES_TRIGUER,
				new java.beans.PropertyChangeListener() {
					public void propertyChange(java.beans.PropertyChangeEvent evt) {
						refreshWidgets();
					}
				});
		validateModel();
		attach(observer);
	}

	/** {@inheritDoc} */
	public void attach(Observer o) {
		if (o != null && !observers.contains(o)) {
			observers.add(o);
		}
	}

	/**
	 * Called by the date fields when their value changes.
	 * @param field the date field that changed
	 * @param arg unused
	 */
	public void update(java.util.Observable field, Object arg) {
		if (updating) {
			return;
		}
		if (field == beginField) {
			model.setBeginDate(beginField.getDate());
		} else {
			model.setEndDate(endField.getDate());
		}
		changed();
	}

	private void durationChanged() {
		if (updating) {
			return;
		}
		model.setDurationDays((Integer) durationSpinners[0].getValue());
		model.setDurationHours((Integer) durationSpinners[1].getValue());
		model.setDurationMinutes((Integer) durationSpinners[2].getValue());
		changed();
	}

	/** Copies the model's dates and duration into the widgets. */
	private void refreshWidgets() {
		updating = true;
		try {
			beginField.setDate(model.getBeginDate());
			endField.setDate(model.getEndDate());
			if (durationSpinners[0] != null) {
				durationSpinners[0].setValue(Integer.valueOf(model.getDurationDays()));
				durationSpinners[1].setValue(Integer.valueOf(model.getDurationHours()));
				durationSpinners[2].setValue(Integer.valueOf(model.getDurationMinutes()));
			}
		} finally {
			updating = false;
		}
	}

	private void validateModel() {
		ValidationResult result = validator.validate(model);
		model.setErrorMsg(result.hasErrors()
				? result.getMessages().get(0).formattedText() : "");
	}

	/** Validates the new state and notifies the observers. */
	private void changed() {
		validateModel();
		if (logger.isDebugEnabled()) {
			logger.debug("[DateRangeAndDurationItem] " + getBeginDate() + " - " + getEndDate());
		}
		for (Observer o : new ArrayList<Observer>(observers)) {
			o.update(this);
		}
	}

	/** @return the begin date, or null when empty */
	public Date getBeginDate() {
		return model.getBeginDate();
	}

	/** @return the end date, or null when empty */
	public Date getEndDate() {
		return model.getEndDate();
	}

	/** @return the validation message, empty when the range is valid */
	public String getErrorMsg() {
		return model.getErrorMsg();
	}

	/**
	 * Shows the given dates without notifying the observers (they supplied them).
	 * @param begin the begin date, may be null
	 * @param end the end date, may be null
	 */
	public void setDates(Date begin, Date end) {
		model.setBeginDate(begin);
		model.setEndDate(end);
		refreshWidgets();
		validateModel();
	}

	/**
	 * Empties both dates and tells the observers.
	 */
	public void reset() {
		model.reset();
		refreshWidgets();
		changed();
	}
}
