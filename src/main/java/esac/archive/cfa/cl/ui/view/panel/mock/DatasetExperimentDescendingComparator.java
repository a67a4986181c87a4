/*
 * Orders datasets by the name of their first experiment, descending and ignoring case; a null or
 * empty experiment list sorts last, and two such lists compare equal.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.Comparator;

class DatasetExperimentDescendingComparator implements Comparator<DatasetTO> {

	public int compare(DatasetTO o1, DatasetTO o2) {
		
		if (o1.getExperiments()==null || o1.getExperiments().size()==0) {
			return (o2.getExperiments()==null|| o2.getExperiments().size()==0)?0:1;
		}
		else if (o2.getExperiments()==null || o2.getExperiments().size()==0){
			return -1;
		}
		else {
			// Only the first experiment is compared, so datasets that differ only in later
			// experiments compare equal.
			String name1=((ExperimentTO)o1.getExperiments().get(0)).getName();
			String name2=((ExperimentTO)o2.getExperiments().get(0)).getName();
			return name2.compareToIgnoreCase(name1);
		}
		
	}

}
