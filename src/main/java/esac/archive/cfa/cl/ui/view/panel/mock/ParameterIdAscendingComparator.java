package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.util.Comparator;

/**
 * This class is a Comparator class implementation in order to have an order by
 * criterion in the parameters result bean. the result is ordered by the
 * parameter Id ascending
 * 
 */
class ParameterIdAscendingComparator implements Comparator<ParameterTO> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(ParameterTO o1, ParameterTO o2) {
		// Ascending and case-insensitive by parameter id. A null id on either side throws
		// NullPointerException.
		String id1 = o1.getParameterId(), id2 = o2.getParameterId();
		return id1.compareToIgnoreCase(id2);
	}

}
