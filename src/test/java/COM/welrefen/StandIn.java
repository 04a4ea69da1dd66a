package COM.welrefen;

import COM.welrefen.backend.LEDSSPortMaster;
import COM.welrefen.model.LEConfigFacility;
import COM.welrefen.model.LEPortMaster;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Test helper: runs the PortMaster stand-in of stubs/ on a free port of this machine and keeps
 * what it prints; finds, reads and answers the program's dialogs.
 */
public class StandIn
{
	public final java.util.List<String> m_lines = Collections.synchronizedList(new ArrayList<String>());
	Process m_process;
	int m_port;

	public StandIn() throws Exception
	{
		try (ServerSocket s = new ServerSocket(0)) {
			m_port = s.getLocalPort();
		}
		m_process = new ProcessBuilder("java", "stubs/PortMasterStub.java", Integer.toString(m_port))
			.redirectErrorStream(true).start();
		final BufferedReader in = new BufferedReader(new InputStreamReader(m_process.getInputStream()));
		Thread reader = new Thread(() -> {
			try {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					m_lines.add(line);
				}
			} catch (Exception e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		if (!received("PortMaster stand-in listening on port " + m_port)) {
			throw new IllegalStateException("the stand-in did not start: " + m_lines);
		}
	}

	public String address()
	{
		return "localhost:" + m_port;
	}

	/**
	 * A PortMaster read from the stand-in, as the program logs in.
	 */
	public LEPortMaster login() throws Exception
	{
		LEDSSPortMaster dss = new LEDSSPortMaster(address());
		dss.connect();
		dss.login("!root", "secret");
		return new LEPortMaster(new LEConfigFacility(dss));
	}

	/**
	 * Whether the stand-in prints line within 20 seconds.
	 */
	public boolean received(String line) throws InterruptedException
	{
		for (int i = 0; i < 200 && !m_lines.contains(line); i++) {
			Thread.sleep(100);
		}
		return m_lines.contains(line);
	}

	public int count(String line)
	{
		return Collections.frequency(new ArrayList<String>(m_lines), line);
	}

	public void stop()
	{
		m_process.destroy();
	}

	/**
	 * Waits for a showing window of type; then fills its first text field with text (when not
	 * null), reads it, and presses button (or closes it when null). Gives what it read.
	 */
	public static Future<String> onDialog(final Class type, final String text, final String button)
	{
		return Executors.newSingleThreadExecutor().submit(new Callable<String>() {
			public String call() throws Exception {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						if (type.isInstance(w) && w.isShowing()) {
							if (text != null) {
								((TextField)find(w, TextField.class, null)).setText(text);
							}
							String read = text(w);
							if (button != null) {
								press(w, button);
							} else {
								w.dispose();
							}
							return read;
						}
					}
					Thread.sleep(100);
				}
				throw new IllegalStateException("no " + type.getSimpleName() + " showed");
			}
		});
	}

	/**
	 * The texts of the labels and lists in c, a line each.
	 */
	public static String text(Container c)
	{
		StringBuilder text = new StringBuilder();
		for (Component child : c.getComponents()) {
			if (child instanceof Label) {
				text.append(((Label)child).getText()).append('\n');
			} else if (child instanceof List) {
				text.append(String.join("\n", ((List)child).getItems())).append('\n');
			} else if (child instanceof Container) {
				text.append(text((Container)child));
			}
		}
		return text.toString();
	}

	/**
	 * The first component of type in c (with that label, for a button).
	 */
	public static Component find(Container c, Class type, String label)
	{
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (label == null || label.equals(((Button)child).getLabel()))) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container)child, type, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the button labelled label in c, as a click does.
	 */
	public static void press(Container c, String label)
	{
		Button b = (Button)find(c, Button.class, label);
		for (ActionListener l : b.getActionListeners()) {
			l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
		}
	}
}
