// Stand-in for the unavailable framework: replaces its query bean literal value.
package esac.archive.absi.modules.common.querybean;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A typed literal value of a query.
 */
public class LiteralItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object value;
	private final LiteralType type;

	/**
	 * @param value the value, an instance of the type's value class
	 * @param type its type
	 * @throws InvalidLiteralItemException if the value is null or not of that type
	 */
	public LiteralItem(Object value, LiteralType type) throws InvalidLiteralItemException {
		if (type == null || !type.getValueClass().isInstance(value)) {
			throw new InvalidLiteralItemException("Invalid literal " + value + " for type " + type);
		}
		this.value = copyValue(value);
		this.type = type;
	}

	private LiteralItem(LiteralItem other) {
		this.value = copyValue(other.value);
		this.type = other.type;
	}

	private static Object copyValue(Object v) {
		return v instanceof Date ? new Date(((Date) v).getTime()) : v;
	}

	/** @return the value */
	public Object getValue() {
		return value;
	}

	LiteralItem copy() {
		return new LiteralItem(this);
	}

	@Override
	public String toString() {
		switch (type) {
		case DATE:
			return "'" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "'";
		case STRING:
			return "'" + value + "'";
		default:
			return String.valueOf(value);
		}
	}
}
