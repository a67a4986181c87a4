/*
 * Orders instruments in ascending order by the first measurement type of each one, ignoring case.
 * Instruments whose list is null or empty sort before all others and tie with each other.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.MeasurementTypeTO;

class InstrumentMeasurementTypeAscendingComparator implements
java.util.Comparator<InstrumentTO> {

	public int compare(InstrumentTO o1, InstrumentTO o2) {	

		if (o1.getMeasureTypes() == null || o1.getMeasureTypes().size() ==0){
			if (o2.getMeasureTypes() == null || o2.getMeasureTypes().size() ==0)
				return 0;
			else
				return -1;
		}
		else
			if (o2.getMeasureTypes() == null || o2.getMeasureTypes().size() ==0)
				return 1;
			else {
				// Only element 0 is read, so later measurement types never affect the order; the
				// cast assumes the list holds MeasurementTypeTO objects.
				String type1 = ((MeasurementTypeTO) o1.getMeasureTypes().get(0)).getType();
				String type2 = ((MeasurementTypeTO) o2.getMeasureTypes().get(0)).getType();
				return type1.compareToIgnoreCase(type2);
			}
	}    
}
