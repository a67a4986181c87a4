// Stand-in for the unavailable archive UI framework: replaces its base of views bound to a validated model.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.view.ValidationComponentUtils;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.validator.ViewValidator;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A view whose components are bound to the properties of a model; every property change is
 * validated and the result shown through {@link #updateValidationDisplay(ValidationResult)}.
 */
public abstract class AbstractValidatedView extends AbstractView {

	private static final long serialVersionUID = 1L;
	private final transient AbstractModel model;
	private final transient PresentationModel<AbstractModel> presentationModel;

	/**
	 * @param mainObject the main object
	 * @param title the view name
	 * @param model the model
	 * @param validator the validator of the model, or null
	 */
	public AbstractValidatedView(IUIArchive mainObject, String title, final AbstractModel model,
			final ViewValidator validator) {
		super(mainObject, title, false);
		this.model = model;
		this.presentationModel = new PresentationModel<AbstractModel>(model);
		buildView();
		initComponentAnnotations();
		if (validator != null) {
			model.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					updateValidationDisplay(validator.validate(model));
				}
			});
		}
	}

	/** @return the model */
	protected AbstractModel getModel() {
		return model;
	}

	/**
	 * @param property a bean property of the model
	 * @return a value model bound to it
	 */
	protected ValueModel getAttributeValue(String property) {
		return presentationModel.getModel(property);
	}

	/** Resets the model. */
	public void reset() {
		model.reset();
	}

	/** Marks the mandatory components of the view. */
	public void initComponentAnnotations() {
		if (getComponent() instanceof Container) {
			ValidationComponentUtils.updateComponentTreeMandatoryBackground((Container) getComponent());
		}
	}

	/**
	 * Colours the components by the severity of their messages.
	 * @param result the validation result
	 */
	public void updateValidationDisplay(ValidationResult result) {
		if (getComponent() instanceof Container) {
			ValidationComponentUtils.updateComponentTreeSeverityBackground((Container) getComponent(), result);
		}
	}
}
