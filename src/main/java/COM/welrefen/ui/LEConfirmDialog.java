/*
 * A modeless, one-shot dialog that shows a message or any component above a row of buttons and
 * reports the user's choice to a client. A button click sends that button's label and the caller's
 * data object to confirmAction, while closing the window sends the data to cancelAction. Either
 * way the dialog hides before the callback and is disposed after it, so each instance serves a
 * single answer.
 */
package COM.welrefen.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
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

////////////////////////////////////////////////////////////////////////////////
//
//	Class:		LEConfirmDialog
//
//	Parents:	Dialog
//
//	Description:	Confirmation dialog box which re-routes the
//			user click on one of the buttons in the set to a
//			method on the client.  Often, this is used with
//			OK/Cancel(Close) buttons.
//
////////////////////////////////////////////////////////////////////////////////

public class LEConfirmDialog
	extends Dialog
    implements ActionListener, WindowListener
{

//////////////////////////////////////////////////////
//	Public Constants
//////////////////////////////////////////////////////

public static final String CANCEL = new String("Cancel");
/**
 * Created with new String, so these are objects distinct from equal literals and must be compared
 * with equals, not identity.
 */
public static final String NO = new String("No");
public static final String OK = new String("OK");
public static final String YES = new String("Yes");

//////////////////////////////////////////////////////
//	Data Members
//////////////////////////////////////////////////////

Object m_data;
/**
 * Opaque value passed back unchanged to the client by either callback.
 */
LEConfirmClient m_client;

//////////////////////////////////////////////////////
//	'Structors
//////////////////////////////////////////////////////

	public LEConfirmDialog(
		Frame		parent,
		LEConfirmClient	client,
		String		label,
		String		actions[],
		Object		data
		)
	{
		// Both constructors store the client and the data before initDialog builds the content.
		super(parent, false);

		m_client = client;
		m_data = data;

		initDialog(new Label(label, Label.CENTER), actions);
	}

	public LEConfirmDialog(
		Frame		parent,
		LEConfirmClient	client,
		Component	component,
		String		actions[],
		Object		data
		)
	{
		super(parent, false);

		m_client = client;
		m_data = data;

		initDialog(component, actions);
	}

//////////////////////////////////////////////////////
//	Public overrides
//////////////////////////////////////////////////////

	public void addNotify()
	{
		super.addNotify();

		Dimension	size = getPreferredSize();
		// Centers once the native peer exists and the preferred size is known.
		LEUiUtils.CenterDialog(this, size.width, size.height);
	}

//////////////////////////////////////////////////////
//	Public ActionListener Interface
//////////////////////////////////////////////////////

	public void actionPerformed(ActionEvent evt)
	{
		// Hiding first keeps the dialog off screen while the client runs, and dispose after the
		// callback frees it; with a null client the dialog simply closes.
		setVisible(false);
		if (m_client != null) {
			// With no action command set, an AWT Button reports its label, so the client receives
			// the string from the actions array, for example "Yes".
			m_client.confirmAction(evt.getActionCommand(), m_data);
		}
		dispose();
	}

//////////////////////////////////////////////////////
//	Public WindowListener Interface
//////////////////////////////////////////////////////

	public void windowActivated(WindowEvent evt)
	{
	}

	public void windowClosing(WindowEvent evt)
	{
		setVisible(false);
		if (m_client != null) {
			// The close box counts as a cancel rather than as a click on any of the buttons.
			m_client.cancelAction(m_data);
		}
		dispose();
	}

	public void windowClosed(WindowEvent evt)
	{
	}

	public void windowDeactivated(WindowEvent evt)
	{
	}

	public void windowDeiconified(WindowEvent evt)
	{
	}

	public void windowIconified(WindowEvent evt)
	{
	}

	public void windowOpened(WindowEvent evt)
	{
	}

//////////////////////////////////////////////////////
//	Protected Procedures
//////////////////////////////////////////////////////

	void initDialog(
		Component	content,
		String		actions[]
		)
	{
	Container	buttons;
	
		addWindowListener(this);
		setLayout(new BorderLayout(0, 0));
		setBackground(LEColor.getBackground());

		add("Center", content);

		// A null or empty actions array falls back to a single OK button.
		if (actions == null || actions.length == 0) {
			actions = new String[1];
			actions[0] = OK;
		}
		buttons = new Panel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	
		for (int i = 0; i < actions.length; i++) {
			Button b = new Button(actions[i]);
			// Every button shares this dialog as its listener; only the label tells them apart in
			// actionPerformed.
			b.addActionListener(this);
			buttons.add(b);
		}
		add("South", buttons);
		setTitle("Confirm");
	}
}
