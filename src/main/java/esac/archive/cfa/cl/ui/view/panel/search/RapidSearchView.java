/*
 * Builds the RAPID experiment's search panel: the shared general panel plus two multi-select
 * subgroup lists, one for science and one for ancillary data. Each list starts disabled and is
 * enabled or disabled by the model's "scienceSelected" and "ancillarySelected" events. Every
 * selection change is written back to the model as a list. A null subgroup value from the model
 * puts the list back on its "All" row. configureComponents uses both lists, so createPanel must
 * have built them before it runs.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.model.search.RapidSearchModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class RapidSearchView extends AbstractExperimentView {
	private static final long serialVersionUID = -4821035481611610487L;
	public static String EXPERIMENT_NAME = "RAPID";
	/**
	 * Science subgroup list, created in createPanel and null until then; a_subgroupList is its
	 * ancillary counterpart.
	 */
	private JList s_subgroupList;
	private JList a_subgroupList;

	public RapidSearchView(UICfa mainObject, AbstractModel model) {
		super(mainObject, EXPERIMENT_NAME, model, null);
	}
	
	protected void configureComponents() {
		super.configureComponents();
		// Both lists stay disabled until the model reports that the matching data type is
		// selected.
		this.s_subgroupList.setEnabled(false);
		this.a_subgroupList.setEnabled(false);
		
		this.getCastedModel().addPropertyChangeListener(
				"scienceSelected",
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent evt) {
						
						// The event's new value must be a non-null Boolean, because it is unboxed
						// here.
						s_subgroupList.
							setEnabled((Boolean) evt.getNewValue());
					}
				}
		);
		this.getCastedModel().addPropertyChangeListener(
				"ancillarySelected",
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent evt) {
						
						a_subgroupList.
							setEnabled((Boolean) evt.getNewValue());
					}
				}
		);

		s_subgroupList.addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent e) {
				
				adjustScienceList((JList) e.getSource());
			}
		});
		a_subgroupList.addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent e) {
				
				adjustAncillaryList((JList) e.getSource());
			}
		});

		this.getCastedModel().addPropertyChangeListener(
				"scienceSubGroups", new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent evt) {
						// A null value means no subgroup is chosen. Selecting row 0 ("All") fires
						// the selection listener, which writes ["All"] back into the model.
						if (evt.getNewValue() == null) {
							s_subgroupList.setSelectedIndex(0);
							s_subgroupList.ensureIndexIsVisible(0);
						}
					}
				});
		this.getCastedModel().addPropertyChangeListener(
				"ancillarySubGroups", new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent evt) {
						if (evt.getNewValue() == null) {
							a_subgroupList.setSelectedIndex(0);
							a_subgroupList.ensureIndexIsVisible(0);
						}
					}
				});

	}
	
	/**
	 * Lets "All" be selected only on its own. Selected values come in row order, so "All" can only
	 * be first. For example, the selection {"All", "Pitch Angle"} has two entries and starts with
	 * "All", so row 0 is deselected. That deselection fires this listener again, and the model
	 * receives ["Pitch Angle"].
	 */
	private void adjustScienceList(JList sourceList) {
		
		if (sourceList.getSelectedValues().length > 1 &&
				(sourceList.getSelectedValues()[0]).equals("All"))
			this.s_subgroupList.removeSelectionInterval(0, 0);
		this.getCastedModel().setScienceSubGroups(
				Arrays.asList(sourceList.getSelectedValues()));
	}

	/**
	 * Applies the same rule to the ancillary list, reporting the selection through
	 * setAncillarySubGroups.
	 */
	private void adjustAncillaryList(JList sourceList) {
		
		if (sourceList.getSelectedValues().length > 1 &&
				(sourceList.getSelectedValues()[0]).equals("All"))
			this.a_subgroupList.removeSelectionInterval(0, 0);
		this.getCastedModel().setAncillarySubGroups(
				Arrays.asList(sourceList.getSelectedValues()));
	}
	
	
	protected Component createPanel() throws InvalidLiteralItemException {

		// Row 0 of each array must stay "All", because the adjust methods, the null-value
		// listeners and reset all treat index 0 as that row.
		String [] S_SUBGROUPS = new String [] {"All", "Pitch Angle", "Particle Distribution"};
		String [] A_SUBGROUPS = new String [] {"All", "General", "Particle Distribution - Number Flux",
				"Diagnostics", "Miscellaneous", "Ancillary"};
		
		JPanel panelExp = (JPanel) super.createGeneralPanel();
		
		JLabel labelScienceSubGroup = 
				ComponentFactory.createLabel("Subgroup");
		JLabel labelAncillarySubGroup = 
				ComponentFactory.createLabel("Subgroup");

		if (S_SUBGROUPS.length > 0) {
			// The science label and list go in columns 2 and 4 of row 4; the ancillary pair goes
			// in columns 6 and 8.
			panelExp.add(labelScienceSubGroup,
					this.cc.xy(2, 4));
			this.s_subgroupList = new JList<String>(new DefaultComboBoxModel(S_SUBGROUPS));
			panelExp.add(ComponentFactory.createScrollList(
					this.s_subgroupList, 4),
					this.cc.xy(4, 4));
		}

		if (A_SUBGROUPS.length > 0) {
			panelExp.add(labelAncillarySubGroup,
					this.cc.xy(6, 4));
			this.a_subgroupList = new JList<String>(new DefaultComboBoxModel(A_SUBGROUPS));
			panelExp.add(ComponentFactory.createScrollList(
					this.a_subgroupList, 4),
					this.cc.xy(8, 4));
		}

		return panelExp;
	}

	/**
	 * Selecting row 0 passes through the selection listeners, so the model receives ["All"] for
	 * each list before its own reset runs.
	 */
	public void reset() {
		
		this.s_subgroupList.setSelectedIndex(0);
		this.a_subgroupList.setSelectedIndex(0);
		this.s_subgroupList.setEnabled(false);
		this.a_subgroupList.setEnabled(false);
		this.getCastedModel().reset();
	}
	
	/**
	 * The model given to the constructor must be a RapidSearchModel, otherwise this cast throws
	 * ClassCastException.
	 */
	public RapidSearchModel getCastedModel() {
		return (RapidSearchModel) this.getModel();
	}
}
