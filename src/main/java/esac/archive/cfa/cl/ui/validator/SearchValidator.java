/*
 * Returns a validation result for the general search screen without adding any message, so the
 * result holds no errors.
 */
package esac.archive.cfa.cl.ui.validator;

import com.jgoodies.binding.beans.Model;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.util.PropertyValidationSupport;

import esac.archive.absi.interfaces.cl.uiskeleton.validator.ViewValidator;
import esac.archive.cfa.cl.ui.model.search.SearchModel;

/**
 * Validator for general search screen
 */
public final class SearchValidator implements ViewValidator {

	@Override
	public ValidationResult validate(Model searchModel) {
		PropertyValidationSupport support = 
			new PropertyValidationSupport(searchModel, SearchModel.ERROR_PREFIX);
		// The cast still throws ClassCastException when it is given a model that is not a
		// SearchModel.
		SearchModel model = (SearchModel)searchModel;
		return support.getResult();
	}
}
