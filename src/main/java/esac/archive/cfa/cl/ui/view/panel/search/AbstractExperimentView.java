/*
 * Builds the common search panel for one experiment: a bordered form whose top row holds three
 * check boxes for science datasets, ancillary datasets and the short list, each created from the
 * value getAttributeValue returns for its model attribute. initViewComponent runs the subclass's
 * createPanel first and configureComponents second, so listeners are attached only after the
 * components they use exist. Each subclass here either returns createGeneralPanel as is or adds
 * subgroup widgets to its fourth row, and reset is passed on to the model.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.validator.ViewValidator;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractValidatedView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.model.search.GeneralExperimentSearchModel;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public abstract class AbstractExperimentView extends AbstractValidatedView {

	private static final long serialVersionUID = 2835942647100936049L;
	/**
	 * Eleven columns: labels sit in 2, 6 and 10, the subgroup lists in 4 and 8, and the growing
	 * gaps 5 and 9 take any spare width.
	 */
	protected static final String DEF_EXPERIMENT_PANEL_COLUMNS =
			"10dlu, right:pref, 2dlu, min(70dlu;pref), 10dlu:grow, right:pref, 2dlu, min(70dlu;pref), 10dlu:grow, right:pref, 10dlu";
	/**
	 * Row 2 holds the check boxes and row 4 the subgroup label and list pairs; rows 1, 3 and 5 are
	 * spacing.
	 */
	protected static final String DEF_EXPERIMENT_PANEL_ROWS = "6dlu, pref, 6dlu, pref, 10dlu";
	protected static final CFAModel csaMODEL = CFAModel.getInstance();
	/**
	 * One mutable CellConstraints shared by every experiment view; each cc.xy call resets it right
	 * before the add that uses it.
	 */
	protected static CellConstraints cc = new CellConstraints();
	private JCheckBox searchScienceDatasets;
	private JCheckBox searchAncillaryDatasets;
	private JCheckBox shortList;
	
	public AbstractExperimentView(UICfa mainObject,
								  String experiment,
								  AbstractModel model,
								  ViewValidator validator) {

		super(mainObject, experiment, model, validator);
	}




	@Override
	public Component initViewComponent() {
		try {
			Component searchPanel = createPanel();
			configureComponents();
			return searchPanel;
		} catch (InvalidLiteralItemException e) {
			// Any InvalidLiteralItemException from building the panel becomes an unchecked
			// exception carrying the "invalid.literal.type" key.
			throw new UIArchiveRuntimeException(e, "invalid.literal.type");
		}
	}

	/**
	 * Configures every element and its listeners
	 */
	protected void configureComponents() {

		getViewProperties().setAlwaysShowTitle(false);
	}

	/**
	 * Creates the experiment panel.
	 */
	protected abstract Component createPanel()
			throws InvalidLiteralItemException;

	/**
	 * Creates and configures components
	 */
	protected Component createGeneralPanel() throws InvalidLiteralItemException {
		JPanel panelExperiment = new JPanel();
		panelExperiment.setBorder(CfaViewUtils.createDefaultBorder());
		panelExperiment.setLayout(getExperimentLayout());

		searchScienceDatasets = ComponentFactory
				.createCheckBox(getAttributeValue("scienceSelected"),
						        "Science Datasets");

		searchAncillaryDatasets = ComponentFactory
				.createCheckBox(getAttributeValue("ancillarySelected"),
								"Ancillary Datasets");

		shortList = ComponentFactory
					.createCheckBox(getAttributeValue(GeneralExperimentSearchModel.SHORT_LIST),
									"Short List");

		panelExperiment.add(searchScienceDatasets, cc.xy(2, 2));
		panelExperiment.add(searchAncillaryDatasets, cc.xy(6, 2));
		panelExperiment.add(shortList, cc.xy(10, 2));

		return panelExperiment;
	}

	public UICfa getCastedMainObject() {
		return (UICfa) getMainObject();
	}


	@Override
	public void reset() {
		// Only the model is reset here; subclasses that add subgroup lists also restore those
		// widgets.
		getCastedModel().reset();
	}

	public GeneralExperimentSearchModel getCastedModel() {
		return (GeneralExperimentSearchModel) getModel();
	}

	public FormLayout getExperimentLayout() {
		// Grouping gives columns 2 and 6 one shared width and columns 4 and 8 another, so both
		// label/list pairs line up. Each call gives a new layout, one per panel.
		FormLayout layout = new FormLayout(DEF_EXPERIMENT_PANEL_COLUMNS, DEF_EXPERIMENT_PANEL_ROWS);
		layout.setColumnGroups(new int[][] { { 2, 6 },{ 4, 8 } });
		return layout;
	}

}
