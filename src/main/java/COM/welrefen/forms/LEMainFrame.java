/*
 * Builds the main window and routes its events. loginTo starts a LoginWorker thread that connects,
 * logs in and reads one PortMaster's configuration, then hands the resulting LEPortMaster to
 * addPortMaster, which stores it in m_pms and adds a hostname item with a Modems child to the
 * navigator. A navigator click builds either a NAT maps form over all of m_pms or a modems panel
 * for one PortMaster, and showView swaps it into the centre. The shared modem buttons act on
 * whichever panel m_modems holds, and exit shuts down each PortMaster's debug facility and closes
 * its connection.
 */
package COM.welrefen.forms;

import COM.welrefen.backend.LEDSSException;
import COM.welrefen.backend.LEDSSPortMaster;
import COM.welrefen.model.LEConfigFacility;
import COM.welrefen.model.LEPortMaster;
import COM.welrefen.ui.LEAboutDialog;
import COM.welrefen.ui.LEColor;
import COM.welrefen.ui.LEConnectPanel;
import COM.welrefen.ui.LEErrorDialog;
import COM.welrefen.ui.LELoginClient;
import COM.welrefen.ui.LEProgressPanel;
import COM.welrefen.ui.LEScrollPanel;
import COM.welrefen.ui.LETree;
import COM.welrefen.ui.LETreeItem;
import COM.welrefen.ui.LEUiUtils;
import COM.welrefen.util.LEAppInfo;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEHelpManager;
import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEThreadStatus;
import COM.welrefen.util.LEVector;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The program's window: the connect panel at the top, the navigator on the left, the chosen form
 * in the centre and the help line at the bottom.
 */
public class LEMainFrame extends Frame
	implements LELoginClient, ActionListener
{
	LEConnectPanel	m_connect;
	LETree			m_tree;
	/**
	 * Added at index 0 while the tree is still empty; addPortMaster always inserts before the last
	 * item, so this item stays at the bottom.
	 */
	LETreeItem		m_natItem = new LETreeItem("NAT Maps", null);
	Panel			m_center = new Panel();
	Component		m_view;
	/**
	 * The modems panel now on screen, or null; the modem buttons do nothing while it is null.
	 */
	LEModemsPanel	m_modems;
	/**
	 * One button panel reused by every modems view; AWT takes it from its old parent when it is
	 * added to a new one.
	 */
	Panel			m_modemButtons = new Panel();
	Label			m_help = new Label("");
	MenuItem		m_about = new MenuItem("About...");
	MenuItem		m_exit = new MenuItem("Exit");
	/**
	 * Every logged-in PortMaster; NAT maps forms are handed this same vector.
	 */
	LEVector		m_pms = new LEVector();
	Thread			m_worker;

	public static void main(String[] args)
	{
		LEAppInfo.setArgs(args);
		LEColor.CheckColorFlags();
		LEDebug.getLog().logln(30, LEAppInfo.getAppTitle() + " built " + LEAppInfo.GetBuildDate());
		new LEMainFrame().setVisible(true);
	}

	public LEMainFrame()
	{
		super(LEAppInfo.getAppTitle());
		LEUiUtils.SetBaseFrame(this);
		setLayout(new BorderLayout(5, 5));
		m_connect = new LEConnectPanel(this, null);
		add("North", m_connect);
		m_tree = new LETree(LEAppInfo.getFlag(LETree.TREE_FLAG));
		m_tree.setActionListener(this);
		m_tree.addItem(m_natItem, 0);
		add("West", new LEScrollPanel(m_tree));
		m_center.setLayout(new BorderLayout(0, 5));
		add("Center", m_center);
		LEHelpManager.SetHelpLine(m_help);
		add("South", m_help);

		String[] names = {"Busy", "Available", "Last Call", "Save", "Refresh"};
		m_modemButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
		for (int i = 0; i < names.length; i++) {
			Button b = new Button(names[i]);
			b.addActionListener(this);
			m_modemButtons.add(b);
		}

		MenuBar bar = new MenuBar();
		Menu file = new Menu("File");
		file.add(m_exit);
		Menu help = new Menu("Help");
		help.add(m_about);
		bar.add(file);
		bar.add(help);
		setMenuBar(bar);
		m_exit.addActionListener(this);
		m_about.addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exit();
			}
		});
		setSize(820, 680);
	}

	/**
	 ** LELoginClient interface: connects, logs in and reads the configuration in a worker thread.
	 **/
	public void loginTo(String pm, String user, String password)
	{
		// An empty name is refused here, before any thread or connection is made.
		if (pm.length() == 0) {
			new LEErrorDialog(this, "Enter the name of a PortMaster to log in to");
			return;
		}
		// The work runs on its own thread so the event thread is not held while connecting,
		// logging in and reading.
		m_worker = new Thread(new LoginWorker(pm, user, password), "Login " + pm);
		m_worker.start();
	}

	class LoginWorker extends LEObservable implements Runnable
	{
		String m_pm, m_user, m_password;

		LoginWorker(String pm, String user, String password)
		{
			m_pm = pm;
			m_user = user;
			m_password = password;
		}

		/**
		 * Reports progress to the observers, the progress panel among them: 10, 40 and 70 mark
		 * connecting, logging in and reading, and FINISHED marks the end.
		 */
		void step(int percent, String message)
		{
			notifyObservers(new LEThreadStatus(percent, message));
		}

		public void run()
		{
			LEProgressPanel progress = new LEProgressPanel(this);
			m_center.add("North", progress);
			m_center.validate();
			// The navigator is off during login; the finally block turns it back on and removes
			// the progress panel whether login worked or not.
			m_tree.setEnabled(false);
			LEDSSPortMaster dss = new LEDSSPortMaster(m_pm);
			try {
				step(10, "Connecting to " + m_pm);
				dss.connect();
				step(40, "Logging in as " + m_user);
				dss.login(m_user, m_password);
				step(70, "Reading the configuration");
				LEPortMaster pm = new LEPortMaster(new LEConfigFacility(dss));
				step(LEThreadStatus.FINISHED, "Done");
				addPortMaster(pm);
			} catch (LEDSSException e) {
				LEDebug.getLog().logln(20, e);
				// Only a failed login closes the socket here; a working one stays open in the
				// stored LEPortMaster until exit.
				dss.close();
				new LEErrorDialog(LEMainFrame.this, e.getMessage());
			} finally {
				progress.stop();
				m_center.remove(progress);
				m_center.validate();
				m_tree.setEnabled(true);
			}
		}
	}

	/**
	 * Lists pm in the navigator, with its Modems item, above NAT Maps.
	 */
	synchronized void addPortMaster(LEPortMaster pm)
	{
		m_pms.addElement(pm);
		LETreeItem item = new LETreeItem(pm.getHostname(), pm);
		item.addChild(new LETreeItem("Modems", pm));
		// Inserted before the last item, NAT Maps, so PortMasters appear in login order above it.
		m_tree.addItem(item, m_tree.getItemCount() - 1);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		String command = evt.getActionCommand();
		if (source == m_tree) {
			LETreeItem item = m_tree.getSelected();
			if (item == m_natItem) {
				LENATMapsForm form = new LENATMapsForm();
				LEVector context = new LEVector(1);
				// The context path ["nat"] points the form at each PortMaster's "nat" table.
				context.addElement("nat");
				form.setContext(context);
				form.setPortMasters(m_pms);
				showView(form);
			} else if (item.getLabel().equals("Modems")) {
				// A Modems item carries its PortMaster as data, the same as the hostname item
				// above it.
				showModems((LEPortMaster)item.getData());
			}
		} else if (source == m_exit) {
			exit();
		} else if (source == m_about) {
			LEAboutDialog.Show(this);
		} else if (m_modems != null) {
			if (command.equals("Busy")) {
				m_modems.busyAllModems();
			} else if (command.equals("Available")) {
				m_modems.enableAllModems();
			} else if (command.equals("Last Call")) {
				m_modems.lastCallAllModems();
			} else if (command.equals("Save")) {
				m_modems.save();
			} else if (command.equals("Refresh")) {
				m_modems.refresh();
			}
		}
	}

	void showModems(LEPortMaster pm)
	{
		LEVector context = new LEVector(1);
		context.addElement("modems");
		LEModemsPanel modems = new LEModemsPanel(pm, context, null);
		Panel view = new Panel();
		view.setLayout(new BorderLayout());
		view.add("Center", modems);
		view.add("South", m_modemButtons);
		showView(view);
		// Assigned after showView, because showView ends and clears the previous m_modems; if it
		// were set first, the new panel would be ended at once.
		m_modems = modems;
	}

	/**
	 * Replaces the form in the centre.
	 */
	void showView(Component view)
	{
		if (m_modems != null) {
			// The outgoing modems panel is told through gone() before it is removed, and nulling
			// the field stops the modem buttons acting on it.
			m_modems.gone();
			m_modems = null;
		}
		if (m_view != null) {
			m_center.remove(m_view);
		}
		m_view = view;
		m_center.add("Center", view);
		m_center.validate();
	}

	/**
	 * Ends every PortMaster's debug requests, closes the connections and ends the program.
	 */
	void exit()
	{
		for (int i = 0; i < m_pms.size(); i++) {
			LEPortMaster pm = (LEPortMaster)m_pms.elementAt(i);
			// Each PortMaster's debug facility is shut down before its backend socket is closed;
			// only after every PortMaster is handled does the program exit.
			pm.getDebugFacility().shutdown();
			pm.getConfigFacility().getBackend().close();
		}
		System.exit(0);
	}
}
