/*
 * Builds a one-line status bar: a horizontal box with a lowered bevel border, holding a text label
 * kept at the left by trailing glue. Callers place getBox() in their layout and change the message
 * with setText.
 */
package lib;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;

/******************************************************************************
** MyStatusBar
******************************************************************************/
public class MyStatusBar {
    private final Box	 m_box;
    private final JLabel m_jlblText;

//--- Constructor
    public MyStatusBar() {
	// The label starts as a single space rather than empty text so that it keeps a line's height
	// before the first message.
	m_jlblText = new JLabel(" ");
	m_box = Box.createHorizontalBox();
	m_box.setBorder(BorderFactory.createLoweredBevelBorder());
	m_box.add(m_jlblText);
	m_box.add(Box.createHorizontalGlue());
    } // constructor

/*****************************************************************************/
    public Box getBox() {
	return m_box;
    } // getBox

/*****************************************************************************/
    public void setText(String text) {
	m_jlblText.setText(text);
    } // setText

} // MyStatusBar
