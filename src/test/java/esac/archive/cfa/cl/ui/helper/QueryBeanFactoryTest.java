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

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class QueryBeanFactoryTest {

	private static Condition name(String value) throws Exception {
		return new Comparison(Comparison.Type.EQ, new AttributeItem(CFAModel.getInstance().EXPERIMENT.NAME),
				new LiteralItem(value, LiteralType.STRING));
	}

	@Test
	public void combinesListsSkippingNulls() throws Exception {
		Condition a = name("A"), b = name("B"), c = name("C");
		assertEquals("(EXPERIMENT.NAME = 'A' AND EXPERIMENT.NAME = 'B' AND EXPERIMENT.NAME = 'C')",
				QueryBeanFactory.convertConditionListToCondition(Arrays.asList(a, null, b, c), true).toString());
		assertEquals("(EXPERIMENT.NAME = 'A' OR EXPERIMENT.NAME = 'C')",
				QueryBeanFactory.convertConditionListToCondition(Arrays.asList(null, a, c), false).toString());
		assertSame(b, QueryBeanFactory.convertConditionListToCondition(Arrays.asList(null, b, null), false));
		assertNull(QueryBeanFactory.convertConditionListToCondition(Arrays.asList((Condition) null), true));
		assertNull(QueryBeanFactory.convertConditionListToCondition(new ArrayList<Condition>(), false));
		assertNull(QueryBeanFactory.convertConditionListToCondition(null, true));
	}

	@Test
	public void combinesPairsWhereEitherMayBeNull() throws Exception {
		Condition a = name("A"), b = name("B");
		assertEquals("(EXPERIMENT.NAME = 'A' OR EXPERIMENT.NAME = 'B')",
				QueryBeanFactory.convertConditionListToCondition(a, b, false).toString());
		assertEquals("(EXPERIMENT.NAME = 'B' AND EXPERIMENT.NAME = 'A')",
				QueryBeanFactory.convertConditionListToCondition(b, a, true).toString());
		assertSame(a, QueryBeanFactory.convertConditionListToCondition(a, null, true));
		assertSame(b, QueryBeanFactory.convertConditionListToCondition(null, b, false));
		assertNull(QueryBeanFactory.convertConditionListToCondition((Condition) null, null, true));
	}
}
