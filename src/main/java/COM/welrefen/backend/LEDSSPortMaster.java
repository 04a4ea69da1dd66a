/*
 * Talks a line-based text protocol to one PortMaster over a TCP socket. The constructor splits
 * host and port, connect opens the socket with its reader and writer, and later calls go through
 * request, which writes one line and reads the first answer line. show keeps reading further lines
 * until ".". Calls before connect fail with "Not connected", and close may be called at any time.
 */
package COM.welrefen.backend;

import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEVector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The connection to one PortMaster: one request a line, one answer a line ("OK [id]" or
 * "ERROR text"); show answers with lines of settings ended by a line ".".
 */
public class LEDSSPortMaster
{
	public static final int DEFAULT_PORT = 1643;
	/**
	 * Milliseconds, used both as the connect timeout and as the read timeout, so a silent
	 * PortMaster makes readLine fail after 15 seconds.
	 */
	static final int TIMEOUT = 15000;

	String			m_host;
	int				m_port = DEFAULT_PORT;
	Socket			m_socket;
	BufferedReader	m_in;
	PrintWriter		m_out;

	/**
	 * pm is host or host:port.
	 */
	public LEDSSPortMaster(String pm)
	{
		// "pm1:2000" gives host pm1 and port 2000, and because colon must be above 0, a leading
		// colon is never read as a port. The host is cut only after the port parses, so "pm1:abc"
		// stays whole as the host, with port 1643.
		int colon = pm.lastIndexOf(':');
		m_host = pm;
		if (colon > 0) {
			try {
				m_port = Integer.parseInt(pm.substring(colon + 1));
				m_host = pm.substring(0, colon);
			} catch (NumberFormatException e) {
			}
		}
	}

	public String getHostname()
	{
		// The default port is left out: port 1643 gives "pm1" and port 2000 gives "pm1:2000", the
		// same form the constructor accepts.
		return (m_port == DEFAULT_PORT) ? m_host : m_host + ":" + m_port;
	}

	public void connect() throws LEDSSException
	{
		try {
			m_socket = new Socket();
			m_socket.connect(new InetSocketAddress(m_host, m_port), TIMEOUT);
			m_socket.setSoTimeout(TIMEOUT);
			m_in = new BufferedReader(new InputStreamReader(m_socket.getInputStream(), "UTF-8"));
			// Auto-flush, so each println in request reaches the PortMaster before readLine waits
			// for its answer.
			m_out = new PrintWriter(m_socket.getOutputStream(), true);
		} catch (IOException e) {
			throw new LEDSSException("Cannot reach " + getHostname() + ": " + e.getMessage());
		}
	}

	public void login(String user, String password) throws LEDSSException
	{
		String error = command("login " + user + " " + password);
		if (error != null) {
			throw new LEDSSException(getHostname() + " refused the login: " + error);
		}
	}

	/**
	 * The PortMaster's settings, one "path key [value]" line each.
	 */
	public synchronized LEVector show() throws LEDSSException
	{
		LEVector lines = new LEVector();
		// Synchronized so that no other request can slip its line in between the answer lines read
		// here; an ERROR line at any point ends the read with its text.
		for (String line = request("show"); !line.equals("."); line = readLine()) {
			if (line.startsWith("ERROR")) {
				throw new LEDSSException(line.substring(5).trim());
			}
			lines.addElement(line);
		}
		return lines;
	}

	/**
	 * Sends a command; returns null when the PortMaster took it, else its error.
	 */
	public String command(String command) throws LEDSSException
	{
		String answer = request(command);
		if (answer.startsWith("OK")) {
			return null;
		}
		// substring(5) drops "ERROR"; an answer that starts with neither OK nor ERROR is returned
		// whole as the error.
		return answer.startsWith("ERROR") ? answer.substring(5).trim() : answer;
	}

	/**
	 * Starts debugging entity at size; returns the request's id.
	 */
	public long debug(int entity, int size) throws LEDSSException
	{
		String answer = request("debug " + entity + " " + size);
		try {
			// "OK 42" gives 42; any other answer, or an id that is not a number, becomes the
			// exception's message.
			if (answer.startsWith("OK ")) {
				return Long.parseLong(answer.substring(3).trim());
			}
		} catch (NumberFormatException e) {
		}
		throw new LEDSSException(answer);
	}

	public void killDebug(long id) throws LEDSSException
	{
		String error = command("kill " + id);
		if (error != null) {
			throw new LEDSSException(error);
		}
	}

	public void close()
	{
		try {
			if (m_socket != null) {
				m_socket.close();
			}
		} catch (IOException e) {
			LEDebug.getLog().logln(20, e);
		}
	}

	synchronized String request(String line) throws LEDSSException
	{
		if (m_out == null) {
			throw new LEDSSException("Not connected to " + getHostname());
		}
		// Login lines are logged as just "login", which keeps the user and password out of the
		// log.
		LEDebug.getLog().logln(40, getHostname() + " < " + (line.startsWith("login") ? "login" : line));
		m_out.println(line);
		return readLine();
	}

	String readLine() throws LEDSSException
	{
		try {
			String line = m_in.readLine();
			// null means end of stream: the PortMaster closed the socket.
			if (line == null) {
				throw new LEDSSException(getHostname() + " closed the connection");
			}
			return line;
		} catch (IOException e) {
			throw new LEDSSException(getHostname() + ": " + e.getMessage());
		}
	}
}
