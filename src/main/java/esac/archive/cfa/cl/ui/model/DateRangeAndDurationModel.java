/*
 * Holds a begin date, an end date and a duration split into days, hours and minutes, and keeps
 * them consistent through property-change listeners registered in the constructor. When
 * hasDuration is on, changing a date either sets the end date from a fixed number of hours or
 * recomputes the duration from the two dates. Changing any duration field moves the end date.
 * Derived values are written straight into the fields, so they raise no further date events. Each
 * round ends by flipping updateDatesTriguer so views can reread the dates.
 */
package esac.archive.cfa.cl.ui.model;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Model for holding a beginDate and endDate, from which the duration must be
 * calculated and/or vice versa.
 *
 */
public class DateRangeAndDurationModel extends AbstractModel {

	private static final long serialVersionUID = -3108608518548863412L;
	private static Logger logger = Utils
			.getLogger(DateRangeAndDurationModel.class);

	/**
	 * Property names used both when firing change events and when registering the listeners in
	 * initListeners, so each pair must stay identical.
	 */
	public static final String BEGIN_DATE = "beginDate";
	public static final String END_DATE = "endDate";
	public static final String UPDATE_DATES_TRIGUER = "updateDatesTriguer";

	public static final String ERROR_MSG = "errorMsg";

	public static final String DURATION_DAYS = "durationDays";
	public static final String DURATION_HOURS = "durationHours";
	public static final String DURATION_MINUTES = "durationMinutes";

	/** Currently setup to mean that the associated dates must be updated */
	private boolean updateDatesTriguer;

	private Date beginDate;
	private Date endDate;
	private String errorMsg;

	/**
	 * Duration fields start at zero rather than null because the int getters unbox them with
	 * intValue.
	 */
	private Integer durationDays = new Integer(0);
	private Integer durationHours = new Integer(0);
	private Integer durationMinutes = new Integer(0);

	/**
	 * boolean flag to represent whether a duration is kept in step with
	 * the dates.
	 */
	private boolean hasDuration = false;

	/**
	 * The duration, in the number of hours, that is fixed.
	 * Defaults to 0. 
	 */
	private Integer nrFixedDurationHours = new Integer(0);

	/** Default Constructor */
	public DateRangeAndDurationModel() {
		initListeners();
	}

	public boolean isUpdateDatesTriguer() {
		return updateDatesTriguer;
	}

	/**
	 * Its value carries no meaning: listeners flip it to announce that the dates were recomputed,
	 * and flipping guarantees that the old and new values of the event differ.
	 */
	public void setUpdateDatesTriguer(boolean updateDatesTriguer) {
		boolean old = isUpdateDatesTriguer();
		this.updateDatesTriguer = updateDatesTriguer;
		firePropertyChange(UPDATE_DATES_TRIGUER, old, updateDatesTriguer);
	}

	public Date getBeginDate() {
		return beginDate;
	}

	/**
	 * Fires BEGIN_DATE only when CfaDateUtils.areTwoDatesEqual reports a change, so setting the
	 * same date again does not rerun the duration logic.
	 */
	public void setBeginDate(Date inputDate) {
		Date oldDate = getBeginDate();
		this.beginDate = inputDate;

		if (!CfaDateUtils.areTwoDatesEqual(oldDate, inputDate)) {
			firePropertyChange(BEGIN_DATE, oldDate, inputDate);
		}
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date inputDate) {
		Date oldDate = getEndDate();
		this.endDate = inputDate;

		if (!CfaDateUtils.areTwoDatesEqual(oldDate, inputDate)) {
			firePropertyChange(END_DATE, oldDate, endDate);
		}
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getDurationDays() {
		return durationDays.intValue();
	}

	/**
	 * A changed value fires DURATION_DAYS, whose listener recomputes endDate from beginDate, so
	 * each duration setter moves the end date on its own.
	 */
	public void setDurationDays(Integer nrDays) {
		Integer oldValue = getDurationDays();
		this.durationDays = nrDays;

		if (!CfaUtils.areEqualsIntegers(oldValue, nrDays)) {
			firePropertyChange(DURATION_DAYS, oldValue, durationDays);
		}
	}

	public int getDurationHours() {
		return durationHours.intValue();
	}

	public void setDurationHours(Integer nrHours) {
		Integer oldValue = getDurationHours();
		this.durationHours = nrHours;

		if (!CfaUtils.areEqualsIntegers(oldValue, nrHours)) {
			firePropertyChange(DURATION_HOURS, oldValue, nrHours);
		}
	}

	public int getDurationMinutes() {
		return durationMinutes.intValue();
	}

	public void setDurationMinutes(Integer nrMinutes) {
		Integer oldValue = getDurationMinutes();
		this.durationMinutes = nrMinutes;

		if (!CfaUtils.areEqualsIntegers(oldValue, nrMinutes)) {
			firePropertyChange(DURATION_MINUTES, oldValue, nrMinutes);
		}
	}

	public void setErrorMsg(String errorMsg) {
		String old = getErrorMsg();
		this.errorMsg = errorMsg;
		firePropertyChange(ERROR_MSG, old, errorMsg);
	}

	public boolean hasDuration() {
		return hasDuration;
	}

	/**
	 * Plain assignment with no event; it gates only the date listeners, while the duration
	 * listeners move the end date regardless.
	 */
	public void setHasDuration(boolean hasDuration) {
		this.hasDuration = hasDuration;
	}

	public Integer getFixedDurationHours() {
		return nrFixedDurationHours;
	}

	/**
	 * Sets the fixed duration; a positive value also resets the duration
	 * fields to match it.
	 */
	public void setFixedDurationHours(Integer nrFixedHours) {
		// Requires a non-null argument, since intValue is called on it. The duration fields are
		// assigned directly, so no events fire and endDate stays put until a date changes. For
		// example, 24 gives 1 day and 0 hours, while 48 gives 0 days and 48 hours; zero or
		// negative keeps the current fields.
		nrFixedDurationHours = nrFixedHours;

		if (nrFixedHours.intValue() > 0) {
			durationDays = new Integer(0);
			durationHours = new Integer(0);
			durationMinutes = new Integer(0);

			if (nrFixedHours.intValue() == 24) {
				durationDays = new Integer(1);
			} else {
				durationHours = nrFixedHours;
			}
		}
	}

	/**
	 * Keeps the dates and the duration in step with each other.
	 */
	private void initListeners() {
		this.addPropertyChangeListener(BEGIN_DATE,
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if (hasDuration()) {
							// A positive fixed duration takes precedence: endDate is recomputed
							// from beginDate and the fixed hours instead of the duration following
							// the dates.
							if(getFixedDurationHours().intValue() > 0) {
								updateEndDateWithFixedDuration();
							} else {
								updateDuration();
							}
							setUpdateDatesTriguer(!isUpdateDatesTriguer());
						}
					}
				});
		this.addPropertyChangeListener(END_DATE, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (hasDuration()) {
					if(getFixedDurationHours().intValue() > 0) {
						updateEndDateWithFixedDuration();
					} else {
						updateDuration();
					}
					
					setUpdateDatesTriguer(!isUpdateDatesTriguer());
				}
			}
		});

		this.addPropertyChangeListener(DURATION_DAYS,
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						// Runs even when hasDuration is off, so any changed duration field
						// repositions the end date.
						updateEndDate();
						setUpdateDatesTriguer(!isUpdateDatesTriguer());
					}
				});
		this.addPropertyChangeListener(DURATION_HOURS,
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						updateEndDate();
						setUpdateDatesTriguer(!isUpdateDatesTriguer());
					}
				});
		this.addPropertyChangeListener(DURATION_MINUTES,
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						updateEndDate();
						setUpdateDatesTriguer(!isUpdateDatesTriguer());
					}
				});
	}

	/** Recomputes endDate from beginDate and the current duration. */
	private void updateEndDate() {
		// Assigns the field directly rather than through setEndDate, so no END_DATE event fires
		// and the END_DATE listener cannot call updateDuration again in a loop.
		if (beginDate != null) {
			endDate = CfaDateUtils.getDateLater(beginDate, getDurationDays(),
					getDurationHours(), getDurationMinutes());
		}
	}

	/**
	 * Updates endDate with fixed duration, if fixed duration has been set.
	 */
	private void updateEndDateWithFixedDuration() {
		if (beginDate != null && getFixedDurationHours().intValue() > 0) {
			endDate = CfaDateUtils.getDateLater(beginDate, 0,
					getFixedDurationHours(), 0);
		}
	}

	/** Recomputes the duration from the dates; resets it outside (0, one month). */
	private void updateDuration() {
		if (getBeginDate() == null || getEndDate() == null) {
			return;
		}

		Long timeDiff = new Long(getEndDate().getTime()
				- getBeginDate().getTime());
		// 31 days in milliseconds (2678400000) plus one, so a difference of exactly 31 days still
		// falls inside the range.
		Long aMonthInMillisecs = 2678400001L;

		if (timeDiff.compareTo(0L) > 0 && timeDiff.compareTo(aMonthInMillisecs) < 0) {
			// Whole days by integer division, then hours and whole minutes from the remainder,
			// with seconds truncated. Example: 95400000 ms gives 1 day with 9000000 ms left, which
			// is 2 hours with 1800000 ms left, which is 30 minutes.
			int nrDays = (int) (timeDiff.longValue()
					/ new Long(1000 * 60 * 60 * 24).intValue());
			// Each setter here fires its duration event if the value changed, so endDate is
			// recomputed after each field, ending with the fully updated days, hours and minutes.
			setDurationDays(new Integer(nrDays));

			Long remainingTime = new Long(timeDiff - new Long(nrDays * 24 * 60
					* 60 * 1000L));

			int nrHours = 0;
			int nrMins = 0;

			if (remainingTime > 0) {
				nrHours = (int) (remainingTime.longValue()
						/ new Long(1000 * 60 * 60).intValue());
				remainingTime = remainingTime
						- new Long(nrHours * 60 * 60 * 1000L);

				if (remainingTime > 0) {
					nrMins = (int) (remainingTime.longValue()
							/ new Long(1000 * 60).intValue());
				}
			}

			setDurationHours(new Integer(nrHours));
			setDurationMinutes(new Integer(nrMins));
		} else {
			// A zero, negative or over-31-day span resets all three fields to 0, and any of them
			// that changes moves endDate back onto beginDate through its listener.
			setDurationDays(0);
			setDurationHours(0);
			setDurationMinutes(0);
		}
	}

	/**
	 * Clears the dates directly, firing no events and leaving the duration fields and flags as
	 * they were.
	 */
	public void reset() {
		this.beginDate = null;
		this.endDate = null;
	}
}
