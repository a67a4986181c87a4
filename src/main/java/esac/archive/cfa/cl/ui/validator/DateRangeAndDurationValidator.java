/*
 * Reports an error on the end date when both dates are set and the end date falls before the begin
 * date. Otherwise the returned result holds no messages.
 */
package esac.archive.cfa.cl.ui.validator;

import com.jgoodies.binding.beans.Model;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.util.PropertyValidationSupport;

import esac.archive.absi.interfaces.cl.uiskeleton.validator.ViewValidator;
import esac.archive.cfa.cl.ui.model.DateRangeAndDurationModel;

/**
 * Validator for DateRangeAndDuration object
 */
public final class DateRangeAndDurationValidator implements ViewValidator {

	@Override
	public ValidationResult validate(Model dateRangeAndDuration) {
		PropertyValidationSupport support = 
			new PropertyValidationSupport(dateRangeAndDuration, "Date Range And Duration");
		// A model that is not a DateRangeAndDurationModel fails here with ClassCastException.
		DateRangeAndDurationModel model = (DateRangeAndDurationModel)dateRangeAndDuration;
		if (model.getBeginDate()!=null && 
				model.getEndDate() != null &&
				model.getEndDate().compareTo(model.getBeginDate()) < 0){
			support.addError("End Date", "must be after the begin date");
		}
		return support.getResult();
	}
}
