// Stand-in for the unavailable framework: replaces its query bean list of conditions joined by one operator.
package esac.archive.absi.modules.common.querybean;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by one logical operator.
 */
public abstract class Junction extends Condition {

	private static final long serialVersionUID = 1L;

	private final List<Condition> conditions;

	Junction(List<? extends Condition> conditions) {
		this.conditions = new ArrayList<Condition>(conditions);
	}

	/** @return the joined conditions (operands), in order */
	public List<Condition> getConditions() {
		return conditions;
	}

	/** @return the operator word, "AND" or "OR" */
	public abstract String getOperator();

	List<Condition> copyConditions() {
		List<Condition> copies = new ArrayList<Condition>();
		for (Condition c : conditions) {
			copies.add(c == null ? null : c.copy());
		}
		return copies;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("(");
		for (int i = 0; i < conditions.size(); i++) {
			sb.append(i > 0 ? " " + getOperator() + " " : "").append(conditions.get(i));
		}
		return sb.append(")").toString();
	}
}
