/*
 * Checks that DateRangeAndDurationValidator reports an error only when the end date comes before
 * the begin date, with both dates given as millisecond values.
 */
package esac.archive.cfa.cl.ui.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import esac.archive.cfa.cl.ui.model.DateRangeAndDurationModel;

import java.util.Date;

import org.junit.Test;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

public class DateRangeAndDurationValidatorTest {

	/**
	 * A null argument leaves that date unset on the model, so the cases with a missing date can be
	 * checked too.
	 */
	private static ValidationResult validate(Long begin, Long end) {
		DateRangeAndDurationModel model = new DateRangeAndDurationModel();
		model.setBeginDate(begin == null ? null : new Date(begin));
		model.setEndDate(end == null ? null : new Date(end));
		return new DateRangeAndDurationValidator().validate(model);
	}

	@Test
	public void endBeforeBeginIsTheOnlyError() {
		ValidationResult result = validate(2000L, 1999L);
		assertEquals(1, result.getErrors().size());
		assertEquals("Date Range And Duration.End Date must be after the begin date",
				((ValidationMessage) result.getErrors().get(0)).formattedText());
		// Equal dates, a later end, or either date missing all pass; 2000 and 2000 give no error.
		assertFalse(validate(2000L, 2000L).hasErrors());
		assertFalse(validate(2000L, 2001L).hasErrors());
		assertFalse(validate(null, 1L).hasErrors());
		assertFalse(validate(2000L, null).hasErrors());
	}
}
