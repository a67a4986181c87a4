// Stand-in for the unavailable framework: replaces its validator interface of view models.
package esac.archive.absi.interfaces.cl.uiskeleton.validator;

import com.jgoodies.binding.beans.Model;
import com.jgoodies.validation.ValidationResult;

/**
 * Validates the model of a view.
 */
public interface ViewValidator {

	/**
	 * @param model the model to check
	 * @return the errors and warnings found
	 */
	ValidationResult validate(Model model);
}
