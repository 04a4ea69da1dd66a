/*
 * A stand-in for a PortMaster router, for trying and testing the console; it is not the device.
 * It loads a configuration file in the "show" format, takes one request a line on a TCP port of
 * this machine, and prints each command it receives.
 *
 *   java stubs/PortMasterStub.java <port> [<config file>] [<password>]
 *
 * The config file defaults to stubs/portmaster.cfg, from the project's root; the password, when not given, is
 * the file's "password <pw>" line. Requests and answers:
 *   login <user> <password>        OK | ERROR <text>
 *   show                           "<path> <key> [<value>]" lines, then "."
 *   set ... | add ... | delete ... OK | ERROR <text>
 *   debug <entity> <size>          OK <id>
 *   kill <id>                      OK | ERROR <text>
 * It keeps modem states (set M<n> <state>) and NAT maps and their rules (add nat map <name>,
 * delete nat map <name>, set nat map <name> <n> <rule>); other commands are only printed.
 */

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PortMasterStub
{
	// the settings, in order: each is {path, key, value}, value null for a sub-configuration
	static final List<String[]> s_settings = new ArrayList<>();
	static final Set<Long> s_debugs = new HashSet<>();
	static String s_password = "";
	static long s_nextDebug = 1;

	public static void main(String[] args) throws Exception
	{
		int port = Integer.parseInt(args[0]);
		File config = new File((args.length > 1) ? args[1] : "stubs/portmaster.cfg");
		for (String line : Files.readAllLines(config.toPath())) {
			String[] words = line.trim().split(" ", 3);
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			} else if (words[0].equals("password")) {
				s_password = words[1];
			} else {
				s_settings.add(new String[] {words[0], words[1], words.length > 2 ? words[2] : null});
			}
		}
		if (args.length > 2) {
			s_password = args[2];
		}
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("PortMaster stand-in listening on port " + port);
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void serve(Socket socket)
	{
		boolean loggedIn = false;
		try (Socket s = socket;
			 BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			 PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("login")) {
					System.out.println("login " + (words.length > 1 ? words[1] : ""));
					loggedIn = words.length == 3 && words[2].equals(s_password);
					out.println(loggedIn ? "OK" : "ERROR bad user name or password");
				} else if (!loggedIn) {
					out.println("ERROR not logged in");
				} else if (words[0].equals("show")) {
					synchronized (s_settings) {
						for (String[] setting : s_settings) {
							out.println(setting[0] + " " + setting[1] + (setting[2] == null ? "" : " " + setting[2]));
						}
					}
					out.println(".");
				} else {
					System.out.println(line);
					out.println(command(line.trim(), words));
				}
				System.out.flush();
			}
		} catch (Exception e) {
			System.out.println("connection ended: " + e.getMessage());
		}
	}

	static String command(String line, String[] words)
	{
		synchronized (s_settings) {
			if (words[0].equals("debug") && words.length == 3) {
				s_debugs.add(s_nextDebug);
				return "OK " + s_nextDebug++;
			} else if (words[0].equals("kill") && words.length == 2) {
				return s_debugs.remove(Long.valueOf(words[1])) ? "OK" : "ERROR no debug request " + words[1];
			} else if (words.length >= 4 && words[1].equals("nat") && words[2].equals("map")) {
				String map = words[3];
				boolean has = find("nat", map) != null;
				if (words[0].equals("add")) {
					if (has) {
						return "ERROR NAT map " + map + " already exists";
					}
					s_settings.add(new String[] {"nat", map, null});
				} else if (words[0].equals("delete")) {
					if (!has) {
						return "ERROR no NAT map " + map;
					}
					s_settings.removeIf(s -> (s[0].equals("nat") && s[1].equals(map)) || s[0].equals("nat/" + map));
				} else if (words[0].equals("set") && words.length >= 6) {
					if (!has) {
						return "ERROR no NAT map " + map;
					}
					put("nat/" + map, words[4], line.split("\\s+", 6)[5]);
				}
			} else if (words[0].equals("set") && words.length == 3 && words[1].matches("M[0-9]+")) {
				if (find("modems", words[1]) == null) {
					return "ERROR no modem " + words[1];
				}
				put("modems", words[1], words[2]);
			} else if (!words[0].equals("set")) {
				return "ERROR unknown command " + words[0];
			}
			return "OK";
		}
	}

	static String[] find(String path, String key)
	{
		for (String[] setting : s_settings) {
			if (setting[0].equals(path) && setting[1].equals(key)) {
				return setting;
			}
		}
		return null;
	}

	static void put(String path, String key, String value)
	{
		String[] setting = find(path, key);
		if (setting != null) {
			setting[2] = value;
		} else {
			s_settings.add(new String[] {path, key, value});
		}
	}
}
