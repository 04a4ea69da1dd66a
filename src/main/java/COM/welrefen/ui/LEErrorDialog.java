/*
 * Shows a modal error message with an OK button. The constructor builds the layout and then shows
 * the dialog, so it blocks until the dialog is closed. Pressing OK or closing the window both hide
 * and dispose it. addNotify centers the dialog at its preferred size once its native peer exists.
 */
package COM.welrefen.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class LEErrorDialog extends Dialog
	implements ActionListener, WindowListener
{
	Label		m_label;		// Error label

	public LEErrorDialog(Frame parent, String error)
	{
		// true makes the dialog modal, so setVisible at the end of the constructor returns only
		// after OK or the close box disposes it.
		super(parent, "Error", true);
		addWindowListener(this);
		setLayout(new BorderLayout(0, 0));
		// A null message gives an empty label.
		if (error != null) {
			m_label = new Label(error, Label.CENTER);
		} else {
			m_label = new Label("", Label.CENTER);
		}
		setBackground(LEColor.getBackground());
		add("Center", m_label);
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		Button b = new Button("OK");
		b.addActionListener(this);
		panel.add(b);
		add("South", panel);
		setVisible(true);
	}

	public void addNotify()
	{
		super.addNotify();
		// This runs after super.addNotify, so the peer exists when the preferred size is measured
		// for centering.
		Dimension d = getPreferredSize();
		LEUiUtils.CenterDialog(this, d.width, d.height);
	}

	public void actionPerformed(ActionEvent event)
	{
		setVisible(false);
		dispose();
	}

	public void windowActivated(WindowEvent event)
	{
	}

	/**
	 * Closing the window does the same as pressing OK.
	 */
	public void windowClosing(WindowEvent event)
	{
		setVisible(false);
		dispose();
	}

	public void windowClosed(WindowEvent event)
	{
	}

	public void windowDeactivated(WindowEvent event)
	{
	}

	public void windowDeiconified(WindowEvent event)
	{
	}

	public void windowIconified(WindowEvent event)
	{
	}

	public void windowOpened(WindowEvent event)
	{
	}
}
