package COM.welrefen.util;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's name, build date, command line flags and the user's application folder.
 */
public class LEAppInfo
{
	static String[]	s_args = new String[0];
	static String	s_buildDate;

	public static void setArgs(String[] args)
	{
		s_args = args;
	}

	/**
	 * The value that follows flag on the command line, or null when the flag is not given.
	 */
	public static String getFlag(String flag)
	{
		for (int i = 0; i < s_args.length - 1; i++) {
			if (s_args[i].equals(flag)) {
				return s_args[i + 1];
			}
		}
		return null;
	}

	public static String getAppName()
	{
		return "PM Console";
	}

	public static String getAppTitle()
	{
		return "PortMaster Console";
	}

	/**
	 * The date that the build stamped into build.properties.
	 */
	public static String GetBuildDate()
	{
		if (s_buildDate == null) {
			Properties p = new Properties();
			try (InputStream in = LEAppInfo.class.getResourceAsStream("/build.properties")) {
				p.load(in);
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
			}
			s_buildDate = p.getProperty("build.date", "unknown");
		}
		return s_buildDate;
	}

	/**
	 * The path of file in the user's application folder, which is made when missing.
	 */
	public static String getUserAppDirPath(String file)
	{
		File dir = new File(System.getProperty("user.home"), ".pmconsole");
		dir.mkdirs();
		return new File(dir, file).getPath();
	}
}
