// Stand-in for the unavailable framework: replaces its query bean comparison of an attribute with a literal.
package esac.archive.absi.modules.common.querybean;

/**
 * Compares an attribute (left) with a literal (right), optionally negated.
 */
public class Comparison extends Condition {

	private static final long serialVersionUID = 1L;

	/** Comparison operators. */
	public enum Type {
		/** Equal. */
		EQ("="),
		/** Less than. */
		LT("<"),
		/** Greater than. */
		GT(">"),
		/** Less than or equal. */
		LE("<="),
		/** Greater than or equal. */
		GE(">=");

		private final String symbol;

		Type(String symbol) {
			this.symbol = symbol;
		}

		/** @return the SQL symbol */
		public String getSymbol() {
			return symbol;
		}
	}

	private final Type type;
	private final AttributeItem left;
	private final LiteralItem right;
	private final boolean negated;

	/**
	 * @param type the operator
	 * @param left the attribute
	 * @param right the literal
	 */
	public Comparison(Type type, AttributeItem left, LiteralItem right) {
		this(type, left, right, false);
	}

	/**
	 * @param type the operator
	 * @param left the attribute
	 * @param right the literal
	 * @param negated true to hold when the comparison does not
	 */
	public Comparison(Type type, AttributeItem left, LiteralItem right, boolean negated) {
		this.type = type;
		this.left = left;
		this.right = right;
		this.negated = negated;
	}

	/** @return the operator */
	public Type getType() {
		return type;
	}

	/** @return the compared attribute */
	public AttributeItem getLeft() {
		return left;
	}

	/** @return the literal compared with */
	public LiteralItem getRight() {
		return right;
	}

	/** @return whether the comparison is negated */
	public boolean isNegated() {
		return negated;
	}

	@Override
	Condition copy() {
		return new Comparison(type, left.copy(), right.copy(), negated);
	}

	@Override
	public String toString() {
		String s = left + " " + type.getSymbol() + " " + right;
		return negated ? "NOT (" + s + ")" : s;
	}
}
