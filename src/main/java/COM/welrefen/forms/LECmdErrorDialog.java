/*
 * A modal dialog listing one PortMaster's refused commands, in the form sendCommands produces,
 * with the hostname above and an OK button below. All of the work happens in the constructor,
 * which shows the dialog and blocks until OK or the window close disposes it.
 */
package COM.welrefen.forms;

import COM.welrefen.model.LEConfigFacility;
import COM.welrefen.ui.LEFont;
import COM.welrefen.ui.LEUiUtils;
import COM.welrefen.util.LEVector;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows which PortMaster refused which commands. Modal, like LEErrorDialog: the constructor
 * returns when it is dismissed.
 */
public class LECmdErrorDialog extends Dialog implements ActionListener
{
	List m_list = new List(8);

	public LECmdErrorDialog(Frame parent, LEConfigFacility facility, LEVector errors)
	{
		super(parent, "Command Errors", true);
		setLayout(new BorderLayout(5, 5));
		Label label = new Label(facility.getHostname() + " refused:");
		label.setFont(LEFont.getBoldFont());
		add("North", label);
		for (int i = 0; i < errors.size(); i++) {
			// String.valueOf, so a null entry is listed as "null" instead of failing.
			m_list.add(String.valueOf(errors.elementAt(i)));
		}
		add("Center", m_list);
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		Button b = new Button("OK");
		b.addActionListener(this);
		panel.add(b);
		add("South", panel);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				dispose();
			}
		});
		pack();
		// At least 400 pixels wide so that long command errors can be read; the packed height is
		// kept.
		LEUiUtils.CenterDialog(this, Math.max(getWidth(), 400), getHeight());
		// Blocks here, since the dialog is modal.
		setVisible(true);
	}

	public void actionPerformed(ActionEvent evt)
	{
		dispose();
	}
}
