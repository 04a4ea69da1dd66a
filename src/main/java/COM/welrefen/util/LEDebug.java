package COM.welrefen.util;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * The debug log: a message is written to debuglog.txt in the user's application folder when its
 * level is at most the log level, which the flag -d sets (-1, no debugging, without it).
 */
public class LEDebug
{
	public static final String DEBUG_FLAG = "-d";

	static LEDebug	s_log;

	int			m_level = -1;
	PrintWriter	m_out;

	LEDebug()
	{
		String level = LEAppInfo.getFlag(DEBUG_FLAG);
		if (level != null) {
			try {
				m_level = Integer.parseInt(level);
			} catch (NumberFormatException e) {
			}
		}
	}

	public static synchronized LEDebug getLog()
	{
		if (s_log == null) {
			s_log = new LEDebug();
		}
		return s_log;
	}

	public int getLogLevel()
	{
		return m_level;
	}

	public synchronized void logln(int level, Object msg)
	{
		if (level > m_level) {
			return;
		}
		try {
			if (m_out == null) {
				m_out = new PrintWriter(new FileWriter(LEAppInfo.getUserAppDirPath("debuglog.txt"), true), true);
			}
			m_out.println(new Date() + " [" + level + "] " + msg);
			if (msg instanceof Throwable) {
				((Throwable)msg).printStackTrace(m_out);
			}
		} catch (Exception e) {
			System.err.println(msg);
		}
	}
}
