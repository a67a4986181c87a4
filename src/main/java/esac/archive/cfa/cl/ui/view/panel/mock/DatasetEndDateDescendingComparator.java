/*
 * Orders datasets by end date with the newest first and a null date last; two null dates compare
 * equal.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;
import java.util.Date;

class DatasetEndDateDescendingComparator implements Comparator<DatasetTO> {

	public int compare(DatasetTO o1, DatasetTO o2) {
		Date d1=o1.getEndDate();
		Date d2=o2.getEndDate();
		if (d1==null) {
			return (d2==null)?0:1;
		}
		else if (d2==null) {
			return -1;
		}
		else {
			// Comparing d2 to d1 gives the descending order.
			return d2.compareTo(d1);
		}
	}

}
