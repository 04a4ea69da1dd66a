/*
 * Shows a single modeless about box with the application title, build date, debug level and debug
 * log path. The static Show method creates the dialog on its first call, then on every call shows
 * it and brings it to the front, so a parent passed on a later call is ignored. The constructor
 * stacks three panels built by the helper methods: an image banner, the title text with a label
 * grid, and an OK button row. Both the OK button and the window close box only hide the dialog,
 * which keeps the shared instance usable for the next Show.
 */
package COM.welrefen.ui;

import COM.welrefen.util.LEAppInfo;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEResource;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

////////////////////////////////////////////////////////////////////////////////
//
//	Class:		LEAboutDialog
//
//	Parents:	Dialog
//			WindowListener
//			ActionListener
//
//	Description:	A general purpose dialog to display app title, build
//			and debug information.  A single shared instance is
//			created on the first call to Show() and reused after.
//	
////////////////////////////////////////////////////////////////////////////////

public class LEAboutDialog
	extends Dialog
	implements WindowListener, ActionListener
{
//////////////////////////////////////////////////////
//	Static Data
//////////////////////////////////////////////////////

static LEAboutDialog		s_dialog = null;

//////////////////////////////////////////////////////
//	Public Service
//////////////////////////////////////////////////////

	static public void Show(
		Frame		parent
		)
	{
		//
		// Simple Dialog display
		//

		if (s_dialog == null) {
			// The parent given on this first call is kept for the life of the shared instance.
			s_dialog = new LEAboutDialog(parent);
		}

		// toFront also raises a dialog that is already visible but hidden behind other windows.
		s_dialog.setVisible(true);
		s_dialog.toFront();
	}

//////////////////////////////////////////////////////
//	'Structors
//////////////////////////////////////////////////////

	public LEAboutDialog(Frame parent)
	{
		// Passing false makes the dialog modeless, so Show returns at once without blocking the
		// caller.
		super(parent, false);

		setTitle("About " + LEAppInfo.getAppName());
		setLayout(new BorderLayout(5, 5));
		setBackground(Color.lightGray);
		// The dialog listens to its own window events so that the close box can hide it.
		addWindowListener(this);

		add("North", buildTopPanel());
  		add("Center", buildMainPanel());
		add("South", buildButtonPanel());
	}

//////////////////////////////////////////////////////
//	Public overrides
//////////////////////////////////////////////////////

	public void addNotify()
	{
		// Centering waits until the native peer exists, at which point getPreferredSize reflects
		// the three panels added in the constructor.
		super.addNotify();

		Dimension	size = getPreferredSize();
		LEUiUtils.CenterDialog(this, size.width, size.height);
	}

//////////////////////////////////////////////////////
//	Public ActionListener / WindowListener Interface
//////////////////////////////////////////////////////

	public void actionPerformed(ActionEvent evt)
	{
		// Hides rather than disposes, so the static instance can be shown again by Show.
		setVisible(false);
	}

	public void windowActivated(WindowEvent evt)
	{
	}

	/**
	 * An AWT Dialog does not close by itself, so without this hide the close box would have no
	 * effect.
	 */
	public void windowClosing(WindowEvent evt)
	{
		setVisible(false);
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

	Component buildTopPanel()
	{
	  Container inner;
	  Container outer;

		// The image sits inside an inset border, which in turn sits inside a raised border, giving
		// a framed banner.
		inner = new LEBorderPanel(LEBorderPanel.BORDER_RAISED);
		outer = new LEBorderPanel(LEBorderPanel.BORDER_INSET);

		inner.setLayout(new BorderLayout(0, 0));
		outer.setLayout(new BorderLayout(0, 0));

		Component c = new LEImageView(
			LEResource.GetImage("lucent.gif"),
			4);
		c.setBackground(Color.white);
		outer.add("Center", c);

		inner.add("Center", outer);

		return inner;
	}

	Component buildMainPanel()
	{
	  Container	panel;
	  Container	titlePanel;
	  Font		font;

		//
		//  Title Panel
		//

		panel = new Panel();
		panel.setLayout(new BorderLayout(0, 0));
		
		font = new Font("TimesRoman", Font.BOLD, 36);

		Component title = new Label(LEAppInfo.getAppTitle(), Label.CENTER);
		title.setFont(font);

		titlePanel = new Panel();
		titlePanel.setLayout(new BorderLayout(0, 0));
		titlePanel.add("North", title);
		titlePanel.add("South", new Label("(c) 1998 Example Networks, Inc. All rights reserved.",
			Label.CENTER));
		panel.add("North", titlePanel);

		//
		// Label grid
		//

		Component grid[][];
		// r walks the three rows; column 0 is filled first, then r is reset so the column 1 values
		// land on the matching rows.
		int r = 0;

		grid = new Component[3][2];
		grid[r++][0] = new Label("Build Date:");
		grid[r++][0] = new Label("Debug Level:");
		grid[r++][0] = new Label("Debug Log:");

		grid[0][0].setFont(LEFont.getBoldFont());
		grid[1][0].setFont(LEFont.getBoldFont());
		grid[2][0].setFont(LEFont.getBoldFont());

		// Restart at row 0 so that each value lines up with the label filled above it.
		r = 0;
		grid[r++][1] = new Label(LEAppInfo.GetBuildDate(), Label.LEFT);

		int logLevel = LEDebug.getLog().getLogLevel();

		String levelStr;
		// Thresholds are checked from highest down and the first match wins: a level of 35 fails
		// the 40 test and shows "Debug", 0 to 19 show "Fatal Errors Only", and any negative level
		// shows "No Debugging".
		if (logLevel >= 40) {
			levelStr = "Verbose";
		} else if (logLevel >= 30) {
			levelStr = "Debug";
		} else if (logLevel >= 20) {
			levelStr = "Errors Only";
		} else if (logLevel >= 0) {
			levelStr = "Fatal Errors Only";
		} else {
			levelStr = "No Debugging";
		}
		grid[r++][1] = new Label(levelStr, Label.LEFT);

		// Only the path of the log in the user app directory is shown; the file itself is not
		// opened here.
		String logFilePath = LEAppInfo.getUserAppDirPath("debuglog.txt");
		grid[r++][1] = new Label(logFilePath, Label.LEFT);

		LECompGrid lgrid = new LECompGrid(grid, 0, false);

		// A centered FlowLayout keeps the grid at its preferred size instead of stretching it
		// across the Center region.
		Container c = new Panel();
		c.setLayout(new FlowLayout(FlowLayout.CENTER));
		c.add(lgrid);

		panel.add("Center", c);

		return panel;
	}

	Component buildButtonPanel()
	{
	  Panel		panel;
	  
		panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));

		Button ok = new Button("OK");
		panel.add(ok);
		// The dialog is the OK button's listener, so a click reaches actionPerformed, which hides
		// it.
		ok.addActionListener(this);

		return panel;
	}
}
