// Stand-in for the unavailable framework: replaces its search form field description.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.querybean.Comparison;

import java.io.Serializable;

/**
 * Describes how a search form field filters: the attribute it constrains, the operator, and
 * whether the comparison is negated.
 * @param <T> the type of the field's value
 */
public class FormField<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Attribute attribute;
	private final Comparison.Type operator;
	private final boolean negated;

	/** A field that builds no filter by itself (an output option). */
	public FormField() {
		this(null);
	}

	/**
	 * An equality field.
	 * @param attribute the constrained attribute
	 */
	public FormField(Attribute attribute) {
		this(attribute, Comparison.Type.EQ, false, false);
	}

	/**
	 * @param attribute the constrained attribute
	 * @param operator the comparison operator
	 * @param negated whether the comparison is negated
	 * @param date whether the value is a date (not needed by this stand-in)
	 */
	public FormField(Attribute attribute, Comparison.Type operator, boolean negated, boolean date) {
		this.attribute = attribute;
		this.operator = operator;
		this.negated = negated;
	}

	/** @return the constrained attribute, null for none */
	public Attribute getAttribute() {
		return attribute;
	}

	/** @return the comparison operator */
	public Comparison.Type getOperator() {
		return operator;
	}

	/** @return whether the comparison is negated */
	public boolean isNegated() {
		return negated;
	}
}
