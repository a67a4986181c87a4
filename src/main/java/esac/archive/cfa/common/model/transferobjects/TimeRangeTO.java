package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.util.Date;

/**
 * A time range, the item of a time profile.
 */
public class TimeRangeTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private Date startTime;
	private Date endTime;

	/** @return the start time */
	public Date getStartTime() {
		return startTime;
	}

	/** @param startTime the start time */
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	/** @return the end time */
	public Date getEndTime() {
		return endTime;
	}

	/** @param endTime the end time */
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
