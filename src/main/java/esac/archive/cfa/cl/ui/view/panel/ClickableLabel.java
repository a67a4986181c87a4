/*
 * A panel that makes a JLabel behave like a link. It listens to its own label's mouse events: the
 * label turns gray and gets its tooltip on hover, goes back to black on exit, and on click passes
 * the stored dataset list to the owning TableSummaryExperimentsResultsView. Construction also
 * copies the view's start and end dates into the main object's ResultDetailsView, so that details
 * panel has the current date range before any click.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ClickableLabel extends JPanel implements MouseListener {

	private static final long serialVersionUID = -3610178533644522566L;
	
	private JLabel label;
	private List<ResultBeanItem> availableDatasetsList;
	private TableSummaryExperimentsResultsView view;
	private String toolTipText;
	
	private static final CellConstraints cc = new CellConstraints();
	
	protected ClickableLabel(String labelText, 
			List<ResultBeanItem> availableDatasetsList,
			String toolTipText,
			TableSummaryExperimentsResultsView view) {
		
		label = new JLabel(labelText);
		this.availableDatasetsList = availableDatasetsList;
		this.view = view;
		label.addMouseListener(this);
		ResultDetailsView detailsPanel = view.getMainObject().getResultDetailsView();
		detailsPanel.setStartDate(view.getStartDate());
		detailsPanel.setEndDate(view.getEndDate());
		label.setForeground(Color.BLACK);
		add(label, cc.xy(1,1, CellConstraints.LEFT, CellConstraints.CENTER));		
		this.toolTipText = toolTipText;
	}
	
	public JLabel getLabel(){
		return label;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		view.getDetailsRelatedToDatasetTitle(availableDatasetsList);
	}

	/**
	 * The tooltip is attached on each hover rather than at construction, so it is not shown before
	 * the first mouse entry.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		label.setForeground(Color.GRAY);
		label.setToolTipText(toolTipText);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		label.setForeground(Color.BLACK);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
