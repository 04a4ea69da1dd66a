package COM.welrefen.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Images shipped with the program.
 */
public class LEResource
{
	/**
	 * The named image, or null when the program has none of that name.
	 */
	public static Image GetImage(String name)
	{
		URL url = LEResource.class.getResource("/" + name);
		if (url == null) {
			LEDebug.getLog().logln(20, "no image " + name);
			return null;
		}
		return Toolkit.getDefaultToolkit().getImage(url);
	}
}
