/*
 * Orders datasets by category ascending, ignoring case, with a null category first; two null
 * categories compare equal.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

class DatasetCategoryAscendingComparator implements Comparator<DatasetTO> {

	public int compare(DatasetTO o1, DatasetTO o2) {
		String cat1=o1.getCategory();
		String cat2=o2.getCategory();
		if (cat1==null) {
			return (cat2==null)?0:-1;
		}
		else if (cat2==null) {
			return 1;
		}
		else {
			// For example, "abc" against "ABD" gives a negative value.
			return cat1.compareToIgnoreCase(cat2);
		}
	}

}
