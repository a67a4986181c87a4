/*
 * Orders instruments in descending order by the first instrument type, ignoring case. Instruments
 * with a null or empty type list sort after all others, the reverse of the ascending comparator.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTypeTO;

class InstrumentTypeDescendingComparator implements
java.util.Comparator<InstrumentTO> {

	public int compare(InstrumentTO o1, InstrumentTO o2) {	

		if (o1.getInstrTypes() == null || o1.getInstrTypes().size() ==0){
			if (o2.getInstrTypes() == null || o2.getInstrTypes().size() ==0)
				return 0;
			else
				return 1;
		}
		else
			if (o2.getInstrTypes() == null || o2.getInstrTypes().size() ==0)
				return -1;
			else {
				String type1 = ((InstrumentTypeTO) o1.getInstrTypes().get(0)).getType();
				String type2 = ((InstrumentTypeTO) o2.getInstrTypes().get(0)).getType();
				// The operands are swapped rather than the result negated: for "B" and "a",
				// "a".compareToIgnoreCase("B") is negative, so B sorts first.
				return type2.compareToIgnoreCase(type1);
			}
	}    
}
