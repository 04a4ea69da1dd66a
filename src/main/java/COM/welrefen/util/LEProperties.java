package COM.welrefen.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's settings, kept in settings.properties in the user's application folder, so a setting
 * survives a restart.
 */
public class LEProperties
{
	static final String SETTINGS = "settings.properties";

	static Properties Load()
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(LEAppInfo.getUserAppDirPath(SETTINGS))) {
			p.load(in);
		} catch (Exception e) {
			// no settings yet
		}
		return p;
	}

	public static synchronized String GetProperty(String name)
	{
		return Load().getProperty(name);
	}

	public static synchronized void SetProperty(String name, String value)
	{
		Properties p = Load();
		p.setProperty(name, value);
		try (OutputStream out = new FileOutputStream(LEAppInfo.getUserAppDirPath(SETTINGS))) {
			p.store(out, null);
		} catch (Exception e) {
			LEDebug.getLog().logln(20, e);
		}
	}
}
