/*
 * Orders instruments in descending order by the first measurement type, ignoring case. Instruments
 * with a null or empty list sort after all others, the reverse of where the ascending comparator
 * puts them.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.MeasurementTypeTO;

class InstrumentMeasurementTypeDescendingComparator implements
java.util.Comparator<InstrumentTO> {

	public int compare(InstrumentTO o1, InstrumentTO o2) {	

		if (o1.getMeasureTypes() == null || o1.getMeasureTypes().size() ==0){
			if (o2.getMeasureTypes() == null || o2.getMeasureTypes().size() ==0)
				return 0;
			else
				return 1;
		}
		else
			if (o2.getMeasureTypes() == null || o2.getMeasureTypes().size() ==0)
				return -1;
			else {
				String type1 = ((MeasurementTypeTO) o1.getMeasureTypes().get(0)).getType();
				String type2 = ((MeasurementTypeTO) o2.getMeasureTypes().get(0)).getType();
				// The operands are swapped to reverse the order: with "flux" and "Density",
				// "Density".compareToIgnoreCase("flux") is negative, so flux comes first.
				return type2.compareToIgnoreCase(type1);
			}
	}    
}
