package lib;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/******************************************************************************
** MyToolBar
******************************************************************************/
public class MyToolBar extends JToolBar {

/*****************************************************************************/
    // Adds a text button whose action command is "Toolbar:" + name, so one
    // listener can tell the buttons apart; an empty toolTip shows none.
    public JButton addToolbarButton(ActionListener listener, boolean enabled,
				    String text, String name, String toolTip) {
	JButton jbtn = new JButton(text);
	jbtn.setActionCommand("Toolbar:" + name);
	jbtn.addActionListener(listener);
	jbtn.setEnabled(enabled);
	// toolTip must not be null, since length() is called on it; passing null to setToolTipText
	// removes the tooltip.
	jbtn.setToolTipText(toolTip.length() > 0 ? toolTip : null);
	// Buttons sit in the order they are added; RAIDFinderTest takes the first three as Rescan,
	// About and Exit.
	add(jbtn);
	return jbtn;
    } // addToolbarButton

} // MyToolBar
