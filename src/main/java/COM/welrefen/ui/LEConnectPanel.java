package COM.welrefen.ui;

import COM.welrefen.util.LEAppInfo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

//
// Panel that holds a text field for the PortMaster name,
// a user name field, a password field, a Connect button,
// and a dropdown list of previous PortMasters that were
// connected to.  Each new logon to a PortMaster is recorded
// so it can be selected from the dropdown list.  The list
// is accessible from all instances of LEConnectPanel in a
// single client session and is persisted across client sessions.
//
public class LEConnectPanel extends Panel
	implements ItemListener, ActionListener
{
	TextField		m_pm;
	TextField		m_user;
	TextField		m_pw;
	Choice			m_choice;
	Button			m_connect;
	Button			m_clear;
	LECompGrid		m_grid;
	LELoginClient	m_client;

	static final String CONNECT_DATA = new String("connect.cfg");
	static String	s_path = null;			// Path to the datafile
	static Hashtable s_users;				// Hash of user names by host
	static Vector	s_history;				// History list
	static Vector	s_panels;

	public LEConnectPanel(LELoginClient client, ActionListener listener)
	{
		Component[][] comp;

		m_client = client;
		 //
		 // Need to initialize?
		 //
		if (s_path == null) {
			// The first panel built sets up the shared statics. initialize() sets s_path before it
			// reads the file, so a missing or unreadable file does not trigger a retry. s_panels
			// is also created there, which the constructor relies on when it registers itself.
			initialize();
		}
		setLayout(new BorderLayout(0, 0));
		 //
		 // Text fields
		 //
		comp = new Component[4][2];
		comp[0][0] = new Label("PortMaster:");
		comp[0][0].setFont(LEFont.getBoldFont());
		comp[0][1] = m_pm = new TextField(40);
		m_pm.setBackground(LEColor.getTextBackground());
		comp[1][1] = m_choice = new Choice();
		m_choice.addItemListener(this);
		// Every panel fills its dropdown from the same shared history in the same order. addLogin
		// keeps all of them in step from then on.
		int i, count = s_history.size();
		for (i = 0; i < count; i++) {
			m_choice.add((String)s_history.elementAt(i));
		}
		comp[2][0] = new Label("Username:");
		comp[2][0].setFont(LEFont.getBoldFont());
		comp[2][1] = m_user = new TextField("!root", 40);
		m_user.setBackground(LEColor.getTextBackground());
		comp[3][0] = new Label("Password:");
		comp[3][0].setFont(LEFont.getBoldFont());
		comp[3][1] = m_pw = new TextField(40);
		m_pw.setBackground(LEColor.getTextBackground());
		m_pw.setEchoChar('*');
		m_pw.addActionListener(this);
		m_grid = new LECompGrid(comp, 2);
		Panel panel = new Panel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(m_grid);
		add("North", panel);
		 //
		 // Buttons
		 //
		Panel p1 = new Panel();
		p1.setLayout(new FlowLayout(FlowLayout.CENTER));
		Panel p2 = new Panel();
		p2.setLayout(new GridLayout(1, 2, 5, 5));
		m_connect = new Button("Connect");
		m_connect.addActionListener(this);
		p2.add(m_connect);
		m_clear = new Button("Clear");
		m_clear.addActionListener(this);
		p2.add(m_clear);
		if (listener != null) {
			Button close = new Button("Close");
			close.addActionListener(listener);
			p2.add(close);
		}
		p1.add(p2);
		add("South", p1);
		 //
		 // Add this panel to the list
		 //
		s_panels.addElement(this);
	}

	//
	// Set the fields.
	//
	public void set(String pm, String user, String password)
	{
		m_pm.setText(pm);
		m_user.setText(user);
		m_pw.setText(password);
	}

	//
	// Multiplex ActionEvents
	//
	public void actionPerformed(ActionEvent evt)
	{
		Object	source = evt.getSource();

		if (source == m_clear) {
			m_pm.setText(null);
			m_user.setText("!root");
			m_pw.setText(null);
		} else if (source == m_connect || source == m_pw) {
			String pm = m_pm.getText();
			// An empty PortMaster field falls back to the dropdown selection. The selection is
			// null only when the dropdown is empty.
			if (pm.length() == 0) {
				String sel = m_choice.getSelectedItem();
				if (sel != null) {
					pm = sel;
				}
			}
			String user = m_user.getText();
			String pw = m_pw.getText();
			//
			// Update the history list
			//
			if (pm.length() > 0 && user.length() > 0) {
				addLogin(pm, user);
				// The password is cleared and the host text selected, so the next typed host
				// replaces it.
				m_pw.setText(null);
				m_pm.select(0, pm.length());
				m_pm.requestFocus();
			}
			// With no client, the panel only records history.
			if (m_client != null) {
				m_client.loginTo(pm, user, pw);
			}
		}
	}

	//
	// Handle the choice list.
	//
	public void itemStateChanged(ItemEvent evt)
	{
		//
		// Copy the entry to the text field
		//
		String item = (String)evt.getItem();
		// Dropdown items come from s_history, and every history entry is given a user name when it
		// is added.
		String user = (String)s_users.get(item);
		m_pm.setText(item);
		m_user.setText(user);
		m_pw.requestFocus();
	}

	//
	// Record the login.  This method adds a new item to the dropdown list of
	// recent login attempts, updates the hashtable of hosts and user names and
	// writes out a new list of hosts and users.
	//
	void addLogin(String pm, String user)
	{
		// The user name is stored on every login, so the latest one for a host is what the
		// dropdown restores. The history and the file change only when the host is new.
		s_users.put(pm, user);
		// Vector.contains uses equals, so host names that differ only in case become separate
		// entries.
		if (!s_history.contains(pm)) {
			//
			// Add to the history, and update the choice lists
			//
			s_history.addElement(pm);
			//
			// Add the new entry to each LEConnectPanel choice list
			//
			int i, count = s_panels.size();
			// Each registered panel gets the new host, including this one.
			for (i = 0; i < count; i++) {
				LEConnectPanel p = (LEConnectPanel)s_panels.elementAt(i);
				p.m_choice.add(pm);
				p.m_grid.invalidate();
				p.m_grid.validate();
			}
			//
			// Update the file
			//
			File f = new File(s_path);
			// The whole file is rewritten as one "host,user" line per history entry, in the format
			// initialize() reads. Write errors are ignored and the in-memory history is kept.
			try {
				OutputStreamWriter	out = new FileWriter(f);
				PrintWriter			data = new PrintWriter(out, true);
				count = s_history.size();
				for (i = 0; i < count; i++) {
					String host = (String)s_history.elementAt(i);
					String u = (String)s_users.get(host);
					data.print(host);
					data.print(',');
					data.println(u);
				}
				data = null;
				out.close();
			} catch (IOException e) {
			}
		}
	}

	void initialize()
	{
		s_users = new Hashtable();
		s_history = new Vector();
		s_panels = new Vector();
		s_path = LEAppInfo.getUserAppDirPath(CONNECT_DATA);
		//
		// Read in the hosts and users, and the history
		//
		File f = new File(s_path);
		// With no file, the history simply starts empty.
		if (!f.exists()) {
			return;
		}
		try {
			InputStreamReader in = new FileReader(f);
			BufferedReader data = new BufferedReader(in);
			for (String line = data.readLine(); line != null; line = data.readLine()) {
				int len = line.length();
				// The line is split at the first comma, so a host cannot contain a comma but a
				// user name can. For example, "pm1,!root" gives host "pm1" and user "!root". Lines
				// without a comma are skipped.
				int off = line.indexOf(',');
				if (off > -1 && off < len) {
					String host = line.substring(0, off);
					String user = line.substring(off + 1, len);
					// A host that appears twice in the file is listed twice, and its later user
					// name wins.
					s_history.addElement(host);
					s_users.put(host, user);
				}
			}
			data = null;
			in.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}
}
