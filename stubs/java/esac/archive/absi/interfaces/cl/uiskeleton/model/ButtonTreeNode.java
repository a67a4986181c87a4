// Stand-in for the unavailable framework: replaces its tree of tool bar buttons read from the tool bar descriptor.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * A tool bar button (or the root group) with its child buttons in descriptor order.
 */
public class ButtonTreeNode {

	private final String name;
	private final AbstractButton button;
	private final List<ButtonTreeNode> children = new ArrayList<ButtonTreeNode>();

	/**
	 * @param name the button name of the descriptor
	 * @param button the button, null for a group
	 */
	public ButtonTreeNode(String name, AbstractButton button) {
		this.name = name;
		this.button = button;
	}

	/** @return the button name */
	public String getName() {
		return name;
	}

	/** @return the button, null for a group */
	public AbstractButton getButton() {
		return button;
	}

	/** @param child the node to append */
	public void addChild(ButtonTreeNode child) {
		children.add(child);
	}

	/** @return whether the node has children */
	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/** @return the children in descriptor order */
	public List<ButtonTreeNode> getChildren() {
		return children;
	}
}
