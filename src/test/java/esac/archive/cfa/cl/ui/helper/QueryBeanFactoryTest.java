/*
 * Checks how QueryBeanFactory folds several query conditions into one, by building equality
 * comparisons on the experiment name and comparing the text of the result. The boolean flag picks
 * AND when true and OR when false, as the two expected strings show.
 */
package esac.archive.cfa.cl.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.util.Arrays;

import org.junit.Test;

public class QueryBeanFactoryTest {

	/**
	 * Builds EXPERIMENT.NAME = 'value' as a string comparison; each call makes a distinct object,
	 * so assertSame below can tell which one came back.
	 */
	private static Condition name(String value) throws Exception {
		return new Comparison(Comparison.Type.EQ, new AttributeItem(CFAModel.getInstance().EXPERIMENT.NAME),
				new LiteralItem(value, LiteralType.STRING));
	}

	/** Conditions are joined with AND or OR, null entries skipped: one left stands alone, none gives null. */
	@Test
	public void combinesConditionsSkippingNulls() throws Exception {
		Condition a = name("A"), b = name("B");
		assertEquals("(EXPERIMENT.NAME = 'A' AND EXPERIMENT.NAME = 'B')",
				QueryBeanFactory.convertConditionListToCondition(Arrays.asList(a, null, b), true).toString());
		assertEquals("(EXPERIMENT.NAME = 'A' OR EXPERIMENT.NAME = 'B')",
				QueryBeanFactory.convertConditionListToCondition(a, b, false).toString());
		// A null first argument is dropped and the lone remaining condition is returned as it is,
		// not wrapped.
		assertSame(b, QueryBeanFactory.convertConditionListToCondition(null, b, true));
		assertNull(QueryBeanFactory.convertConditionListToCondition(null, true));
	}
}
