// Stand-in for the unavailable framework: replaces its query bean AND of conditions.
package esac.archive.absi.modules.common.querybean;

import java.util.List;

/**
 * Holds when all its conditions hold (AND).
 */
public class Conjunction extends Junction {

	private static final long serialVersionUID = 1L;

	/**
	 * @param conditions the conditions to AND
	 */
	public Conjunction(List<? extends Condition> conditions) {
		super(conditions);
	}

	/** @return "AND" */
	@Override
	public String getOperator() {
		return "AND";
	}

	@Override
	Condition copy() {
		return new Conjunction(copyConditions());
	}
}
