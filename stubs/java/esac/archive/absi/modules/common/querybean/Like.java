// Stand-in for the unavailable framework: replaces its query bean pattern match of an attribute.
package esac.archive.absi.modules.common.querybean;

/**
 * Matches a text attribute against an SQL LIKE pattern ({@code %} any text, {@code _} one
 * character).
 */
public class Like extends Condition {

	private static final long serialVersionUID = 1L;

	private final AttributeItem left;
	private final LiteralItem pattern;

	/**
	 * @param left the attribute
	 * @param pattern the pattern literal
	 */
	public Like(AttributeItem left, LiteralItem pattern) {
		this.left = left;
		this.pattern = pattern;
	}

	/** @return the matched attribute */
	public AttributeItem getLeft() {
		return left;
	}

	/** @return the pattern literal */
	public LiteralItem getPattern() {
		return pattern;
	}

	@Override
	Condition copy() {
		return new Like(left.copy(), pattern.copy());
	}

	@Override
	public String toString() {
		return left + " LIKE " + pattern;
	}
}
