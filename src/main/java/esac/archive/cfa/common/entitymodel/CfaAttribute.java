package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * An attribute of the archive data model that also knows the type of its values.
 */
public class CfaAttribute extends Attribute {

	private static final long serialVersionUID = 1L;

	private final LiteralType literalType;

	/**
	 * @param entity the owning entity
	 * @param name the attribute name
	 * @param literalType the type of its values
	 */
	public CfaAttribute(IEntity entity, String name, LiteralType literalType) {
		super(entity, name);
		this.literalType = literalType;
	}

	/** @return the type of the attribute's values */
	public LiteralType getLiteralType() {
		return literalType;
	}
}
