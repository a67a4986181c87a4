package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders datasets oldest start date first, with null dates after all dated ones.
 */
class DatasetStartDateAscendingComparator implements Comparator<DatasetTO>{
	public int compare(DatasetTO o1, DatasetTO o2) {
		Date d1 = o1.getStartDate();
		Date d2 = o2.getStartDate();
		if (d1 == null) {
			return (d2 == null) ? 0 : 1;
		}
		if (d2 == null) {
			return -1;
		}
		return d1.compareTo(d2);
	}
}
