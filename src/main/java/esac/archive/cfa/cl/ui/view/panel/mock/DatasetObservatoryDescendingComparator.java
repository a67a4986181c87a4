/*
 * Orders datasets by observatory name descending, ignoring case; a dataset with no observatory
 * sorts after one that has an observatory, and two such datasets compare equal.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

class DatasetObservatoryDescendingComparator implements Comparator<DatasetTO> {

	public int compare(DatasetTO o1, DatasetTO o2) {
		
		if (o1.getObservatory()==null) {
			return (o2.getObservatory()==null)?0:1;
		}
		else if (o2.getObservatory()==null){
			return -1;
		}
		else {
			String name1=o1.getObservatory().getName();
			String name2=o2.getObservatory().getName();
			return name2.compareToIgnoreCase(name1);
		}
		
	}

}
