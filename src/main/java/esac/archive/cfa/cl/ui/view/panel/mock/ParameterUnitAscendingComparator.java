package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.util.Comparator;

/**
 * This class is a Comparator class implementation in order to have an order by
 * criterion in the parameters result bean. the result is ordered by the
 * parameter Unit ascending
 * 
 */
class ParameterUnitAscendingComparator implements Comparator<ParameterTO> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(ParameterTO o1, ParameterTO o2) {
		// Ascending and case-insensitive by units. A null units value on either side throws
		// NullPointerException.
		String units1 = o1.getUnits(), units2 = o2.getUnits();
		return units1.compareToIgnoreCase(units2);
	}

}
