/*
 * Holds the application's UI colors in static fields, each getter filling in a default on first
 * use, and converts colors to and from text. A color's text is either one of thirteen standard
 * names or a "red.green.blue" spec, and two lazily built tables map names and AWT colors both
 * ways. GetColorProperty and SetColorProperty use these conversions to read and write colors
 * through the application properties. CheckColorFlags lets application flags replace the selection
 * colors, and setting the selection background also recomputes the two selection shadows from it.
 */
package COM.welrefen.ui;

import COM.welrefen.util.LEAppInfo;
import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEProperties;

import java.awt.Color;
import java.util.Hashtable;

////////////////////////////////////////////////////////////////////////////////
//
//	Class:		LEColor
//
//	Parents:	
//
//	Description:	An Application wide registry of default colors.
//
////////////////////////////////////////////////////////////////////////////////

public class LEColor
{
//////////////////////////////////////////////////////
//	Constants
//////////////////////////////////////////////////////

public static final String SELECT_BACKGROUND_FLAG = "-sb";
/**
 * Flags read by CheckColorFlags; each flag value is parsed as a red.green.blue spec.
 */
public static final String SELECT_FOREGROUND_FLAG = "-sf";

public static final String BLACK = "Black";
public static final String BLUE = "Blue";
public static final String CYAN = "Cyan";
public static final String DARK_GRAY = "Dark Gray";
public static final String GRAY = "Gray";
public static final String GREEN = "Green";
public static final String LIGHT_GRAY = "Light Gray";
public static final String MAGENTA = "Magenta";
public static final String ORANGE = "Orange";
public static final String PINK = "Pink";
public static final String RED = "Red";
public static final String WHITE = "White";
public static final String YELLOW = "Yellow";

//////////////////////////////////////////////////////
//	Static Data
//////////////////////////////////////////////////////

static Hashtable		s_colorToName = null;
/**
 * Built together by InitializeColorTables; both stay null until the first name lookup or property
 * access needs them.
 */
static Hashtable		s_nameToColor = null;

/**
 * Each color field stays null until its getter or a setter assigns it, so a setter called before
 * the getter replaces the default.
 */
static Color			m_background;
static Color			m_foreground;
static Color			m_shadowDark;
static Color			m_shadowLight;
static Color			m_selectBackground;
static Color			m_selectForeground;
static Color			m_selectShadowDark;
static Color			m_selectShadowLight;
static Color			m_textBackground;

//////////////////////////////////////////////////////
//	Public Service
//////////////////////////////////////////////////////

public static void convertCMYK2RGB(
	double C,
	double M,
	double Y,
	double K,
	int []rgb
	)
{
double grey;

	// Inputs are percentages from 0 to 100; each channel becomes 100 minus (ink times the
	// uncovered share plus K), then is scaled by 2.55 to the range 0 to 255 and truncated.
	grey = K;

	C = C/100;
	M = M/100;
	Y = Y/100;

	grey = (100 - grey);
	C = (100.0 - (C*grey+K));
	M = (100.0 - (M*grey+K));
	Y = (100.0 - (Y*grey+K));

	// Example: C, M and Y of 0 with K of 50 give 50 for each channel and an rgb of 127, 127, 127;
	// K of 100 gives black whatever the inks. rgb must have room for three elements.
	rgb[0] = (int)(2.55*C);
	rgb[1] = (int)(2.55*M);
	rgb[2] = (int)(2.55*Y);
}

//////////////////////////////////////////////////////
//	Accessors
//////////////////////////////////////////////////////

public static Color getForeground()
{
 	if (m_foreground == null) {
		m_foreground = Color.black;
	}
	return m_foreground;
}

public static Color getBackground()
{
	if (m_background == null) {
		m_background = Color.lightGray;
	}
	return m_background;
} 

public static Color getShadowDark()
{
	if (m_shadowDark == null) {
		m_shadowDark = Color.black;
	}
	return m_shadowDark;
}

public static Color getShadowLight()
{
	if (m_shadowLight == null) {
		// The light shadow is derived once from the background at first call. Later background
		// changes do not change it.
		m_shadowLight = getBackground().brighter();
	}
	return m_shadowLight;
} 

public static Color getSelectBackground()
{
	if (m_selectBackground == null) {
		m_selectBackground = new Color(0, 92, 209);
	}
	return m_selectBackground;
} 

public static Color getSelectForeground()
{
	if (m_selectForeground == null) {
		m_selectForeground = Color.white;
	}
	return m_selectForeground;
} 

public static Color getSelectShadowDark()
{
	if (m_selectShadowDark == null) {
		m_selectShadowDark = Color.black;
	}
	return m_selectShadowDark;
} 

public static Color getSelectShadowLight()
{
	if (m_selectShadowLight == null) {
		m_selectShadowLight = new Color(186, 239, 254);
	}
	return m_selectShadowLight;
} 

public static Color getTextBackground()
{
	if (m_textBackground == null) {
		m_textBackground = Color.white;
	}
	return m_textBackground;
}

public static void setForeground(
	Color	color
) {
	m_foreground = color;
}

public static void setSelectBackground(
	Color	color
	)
{
	m_selectBackground = color;
	// Two brighter steps and two darker steps give the selection shadows, replacing any values
	// they held before.
	m_selectShadowLight = color.brighter().brighter();
	m_selectShadowDark = color.darker().darker();
} 

public static void setSelectForeground(
	Color	color
	)
{
	m_selectForeground = color;
}

//////////////////////////////////////////////////////
//	Color Flags
//////////////////////////////////////////////////////

public static void CheckColorFlags()
{
String flag;
Color color;

	// A flag whose spec does not parse leaves the current color unchanged.
	if ((flag = LEAppInfo.getFlag(SELECT_BACKGROUND_FLAG)) != null){
		color = GetColorForSpec(flag);
		if (color != null) {
			setSelectBackground(color);
		}
	}

	if ((flag = LEAppInfo.getFlag(SELECT_FOREGROUND_FLAG)) != null) {
		color = GetColorForSpec(flag);
		if (color != null) {
			// Assigned directly, which has the same effect as calling setSelectForeground.
			m_selectForeground = color;
		}
	}
}

//////////////////////////////////////////////////////
//	Color Conversion Functions
//////////////////////////////////////////////////////

public static Color GetColorForSpec(
	String spec
	)
{

	Color color = null;
	try
	{
		// extract red, green and blue components as integers
		int dot1 = spec.indexOf('.');
		// A spec missing a dot returns null at once, without logging.
		if (dot1 == -1) return null;
		int red = Integer.parseInt(spec.substring(0, dot1));

		int dot2 = spec.indexOf('.', dot1+1);
		if (dot2 == -1) return null;
		// Example: in "255.128.0" the dots are at 3 and 7, giving red 255, green 128 and blue 0.
		int green = Integer.parseInt(spec.substring(dot1+1, dot2));

		int blue = Integer.parseInt(spec.substring(dot2+1));
		color = new Color(red, green, blue);
	}
	catch (Exception e)
	{
		// Non-numeric parts, a null spec, or components outside 0 to 255 throw here; the error is
		// logged at level 20 and null is returned.
		LEDebug.getLog().logln(20, e);
	}
	return color;
}

public static String GetSpecForColor(
	Color color
	)
{
	// Produces the same format that GetColorForSpec parses, so the two methods round-trip.
	StringBuffer buffer = new StringBuffer(11); // fits "255.255.255"
	
	buffer.append(color.getRed());
	buffer.append('.');
	buffer.append(color.getGreen());
	buffer.append('.');
	buffer.append(color.getBlue());
	return buffer.toString();
}

//////////////////////////////////////////////////////
//	Color To Standard Name Conversion Functions
//////////////////////////////////////////////////////

public static Color GetColorForName(
	String	name
	)
{
	if (s_nameToColor == null) {
		InitializeColorTables();
	}
	
	// Keys match exactly, so an unknown name or one with different capitalization returns null.
	return(Color)s_nameToColor.get(name);
}

public static String GetNameForColor(
	Color	color
	)
{
	if (s_colorToName == null) {
		InitializeColorTables();
	}
	
	// The lookup uses Color.equals, so any color with the same RGB and alpha as a standard one,
	// such as new Color(255, 0, 0), finds its name; any other color returns null.
	return(String)s_colorToName.get(color);
}

//////////////////////////////////////////////////////
//	UI Property Names
//////////////////////////////////////////////////////

public static Color GetColorProperty(
	String	name
	)
{
	Color color = null;
	String value = LEProperties.GetProperty(name);

	// A missing or empty property yields null.
	if(value != null && value.length() > 0) {
		// first look for standard color name
		if (s_nameToColor == null) {
			InitializeColorTables();
		}
		color = (Color)s_nameToColor.get(value);
		if(color == null) {					// if no standard name
			color = GetColorForSpec(value);		//   assume it's an r.g.b spec
		}
	}

	return color;
}

public static void SetColorProperty(
	String name,
	Color color
	)
{
	if (s_colorToName == null) {
		InitializeColorTables();
	}

	// use standard color name if there is one, else use spec

	String value = (String)s_colorToName.get(color);

	// Colors without a standard name are stored as a spec; for example, new Color(10, 20, 30) is
	// stored as "10.20.30".
	if (value == null) {
		value = GetSpecForColor(color);
	}

	LEProperties.SetProperty(name, value);
}

//////////////////////////////////////////////////////
//	Private Procedures
//////////////////////////////////////////////////////

static void InitializeColorTables()
{
	// Any call rebuilds both tables together, so each always stays the inverse of the other.
	s_colorToName = new Hashtable();
	s_nameToColor = new Hashtable();

	s_colorToName.put(Color.black, BLACK);
	s_colorToName.put(Color.blue, BLUE);
	s_colorToName.put(Color.cyan, CYAN);
	s_colorToName.put(Color.darkGray, DARK_GRAY);
	s_colorToName.put(Color.gray, GRAY);
	s_colorToName.put(Color.green, GREEN);
	s_colorToName.put(Color.lightGray, LIGHT_GRAY);
	s_colorToName.put(Color.magenta, MAGENTA);
	s_colorToName.put(Color.orange, ORANGE);
	s_colorToName.put(Color.pink, PINK);
	s_colorToName.put(Color.red, RED);
	s_colorToName.put(Color.white, WHITE);
	s_colorToName.put(Color.yellow, YELLOW);

	s_nameToColor.put(BLACK, Color.black);
	s_nameToColor.put(BLUE, Color.blue);
	s_nameToColor.put(CYAN, Color.cyan);
	s_nameToColor.put(DARK_GRAY, Color.darkGray);
	s_nameToColor.put(GRAY, Color.gray);
	s_nameToColor.put(GREEN, Color.green);
	s_nameToColor.put(LIGHT_GRAY, Color.lightGray);
	s_nameToColor.put(MAGENTA, Color.magenta);
	s_nameToColor.put(ORANGE, Color.orange);
	s_nameToColor.put(PINK, Color.pink);
	s_nameToColor.put(RED, Color.red);
	s_nameToColor.put(WHITE, Color.white);
	s_nameToColor.put(YELLOW, Color.yellow);
}

} // end class LEColor
