/*
 * A modal OK/Cancel dialog around a container the caller supplies; okay() shows it and reports
 * which button closed it.
 */
package COM.welrefen.forms;

import COM.welrefen.ui.LEUiUtils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal dialog holding the fields of a new entry, with OK and Cancel.
 */
public class LEAddDialog extends Dialog implements ActionListener
{
	Button	m_ok = new Button("OK");
	/**
	 * Stays false unless the OK button closed the dialog; closing the window disposes it without
	 * touching this.
	 */
	boolean	m_okay;

	public LEAddDialog(Frame parent, String title, Container content)
	{
		super(parent, title, true);
		setLayout(new BorderLayout(5, 5));
		add("Center", content);
		Panel buttons = new Panel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
		Button cancel = new Button("Cancel");
		m_ok.addActionListener(this);
		cancel.addActionListener(this);
		buttons.add(m_ok);
		buttons.add(cancel);
		add("South", buttons);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
	}

	/**
	 * Shows the dialog until it is closed; true when OK closed it.
	 */
	public boolean okay()
	{
		pack();
		LEUiUtils.CenterDialog(this, getWidth(), getHeight());
		// The dialog is modal, so this blocks until actionPerformed or the window close disposes
		// it, and m_okay is read only afterwards.
		setVisible(true);
		return m_okay;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// Both buttons arrive here: OK sets true and Cancel sets false.
		m_okay = (evt.getSource() == m_ok);
		dispose();
	}
}
