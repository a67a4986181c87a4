package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.model.search.PeaceSearchModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * PEACE search view: the general panel plus science and ancillary subgroup (category) lists, each enabled only
 * while its main group is selected.
 */
public class PeaceSearchView extends AbstractExperimentView {

	private static final long serialVersionUID = 3309126650912871456L;

	/** Name of the experiment of this tab. */
	public static final String EXPERIMENT_NAME = "PEACE";

	private JList s_subgroupList;
	private JList a_subgroupList;

	/**
	 * @param mainObject the main controller
	 * @param model the PEACE search model
	 */
	public PeaceSearchView(UICfa mainObject, AbstractModel model) {
		super(mainObject, EXPERIMENT_NAME, model, null);
	}

	@Override
	protected void configureComponents() {
		super.configureComponents();
		bind(s_subgroupList, "scienceSelected", PeaceSearchModel.S_SUBGROUPS, true);
		bind(a_subgroupList, "ancillarySelected", PeaceSearchModel.A_SUBGROUPS, false);
	}

	/**
	 * Ties a subgroup list to the model: enabled with its main group flag, reset to "All" when the model clears
	 * the subgroups, and pushing each selection ("All" dropped when other values are chosen) to the model.
	 */
	private void bind(final JList list, String selectedProperty, String subGroupsProperty, final boolean science) {
		list.setEnabled(false);
		getCastedModel().addPropertyChangeListener(selectedProperty, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				list.setEnabled((Boolean) evt.getNewValue());
			}
		});
		getCastedModel().addPropertyChangeListener(subGroupsProperty, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getNewValue() == null) {
					list.setSelectedIndex(0);
					list.ensureIndexIsVisible(0);
				}
			}
		});
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (list.getSelectedValues().length > 1 && "All".equals(list.getSelectedValues()[0])) {
					list.removeSelectionInterval(0, 0);
				}
				if (science) {
					getCastedModel().setScienceSubGroups(Arrays.asList(list.getSelectedValues()));
				} else {
					getCastedModel().setAncillarySubGroups(Arrays.asList(list.getSelectedValues()));
				}
			}
		});
	}

	@Override
	protected Component createPanel() throws InvalidLiteralItemException {
		// Index 0 must stay "All": the listeners and reset rely on it.
		JPanel panelExp = (JPanel) super.createGeneralPanel();
		s_subgroupList = new JList(new String[] { "All", "Moments", "Pitch Angle", "Particle Distribution" });
		a_subgroupList = new JList(new String[] { "All", "Particle Distribution" });
		panelExp.add(ComponentFactory.createLabel("Subgroup"), cc.xy(2, 4));
		panelExp.add(ComponentFactory.createScrollList(s_subgroupList, 4), cc.xy(4, 4));
		panelExp.add(ComponentFactory.createLabel("Subgroup"), cc.xy(6, 4));
		panelExp.add(ComponentFactory.createScrollList(a_subgroupList, 4), cc.xy(8, 4));
		return panelExp;
	}

	@Override
	public void reset() {
		s_subgroupList.setSelectedIndex(0);
		a_subgroupList.setSelectedIndex(0);
		s_subgroupList.setEnabled(false);
		a_subgroupList.setEnabled(false);
		getCastedModel().reset();
	}

	/** @return the PEACE search model */
	public PeaceSearchModel getCastedModel() {
		return (PeaceSearchModel) getModel();
	}
}
