// Stand-in for the unavailable framework: replaces its query bean OR of conditions.
package esac.archive.absi.modules.common.querybean;

import java.util.List;

/**
 * Holds when any of its conditions holds (OR).
 */
public class Disjunction extends Junction {

	private static final long serialVersionUID = 1L;

	/**
	 * @param conditions the conditions to OR
	 */
	public Disjunction(List<? extends Condition> conditions) {
		super(conditions);
	}

	/** @return "OR" */
	@Override
	public String getOperator() {
		return "OR";
	}

	@Override
	Condition copy() {
		return new Disjunction(copyConditions());
	}
}
