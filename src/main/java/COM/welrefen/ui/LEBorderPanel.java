/*
 * A panel that draws a one- or two-pixel frame around its children and reports insets that keep
 * the children clear of that frame. The chosen style sets both the frame drawn in paint and the
 * width that getInsets adds to an extra margin, which defaults to 3 pixels per side. Changing the
 * style through setBorderType relays out the children so that layout picks up the new insets.
 */
package COM.welrefen.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

////////////////////////////////////////////////////////////////////////////////
//
//	Class:		LEBorderPanel
//
//	Parents:	Panel
//
//	Description:	Wraps any panel with a border.
//
////////////////////////////////////////////////////////////////////////////////

public class LEBorderPanel
	extends Panel
{
//////////////////////////////////////////////////////
//	Public Constants
//////////////////////////////////////////////////////

public static final int			BORDER_NONE = 0;
public static final int			BORDER_LINE = 1;
public static final int			BORDER_INSET = 2;
public static final int			BORDER_RAISED = 3;
public static final int			BORDER_ETCHED = 4; 

//////////////////////////////////////////////////////
//	Static Data
//////////////////////////////////////////////////////

static final int DEFAULT_INSET = 3;	// advisory, objects might use for lay out

//////////////////////////////////
//	Data Members
//////////////////////////////////

int m_border;
int m_borderWidth;
/**
 * Margin inside the frame; getInsets adds the border width to each of its sides.
 */
Insets m_insets = new Insets(DEFAULT_INSET, DEFAULT_INSET,
	DEFAULT_INSET, DEFAULT_INSET);

//////////////////////////////////////////////////////
//	'Structors
//////////////////////////////////////////////////////

	public LEBorderPanel()
	{
		setBorder(BORDER_NONE);
	}

	public LEBorderPanel(int border)
	{
		setBorder(border);
	}

//////////////////////////////////////////////////////
//	Attribute Accessors
//////////////////////////////////////////////////////

	public void setBorderType(int style)
	{
		// invalidate and validate relay out the children because the insets change with the border
		// width.
		setBorder(style);

		invalidate();
		validate();
	}

	public void setInsets(int top, int left, int bottom, int right) 
	{
        // Does not revalidate, so the new margin takes effect only at the next layout.
        m_insets = new Insets(top, left, bottom, right);
	}

	public Insets getInsets() 
	{

        // Example: an inset border, width 1, with the default margins reports 4 pixels on each
        // side; an etched border, width 2, reports 5.
        return new Insets(m_insets.top + m_borderWidth,
                          m_insets.left + m_borderWidth,
                          m_insets.bottom + m_borderWidth,
                          m_insets.right + m_borderWidth);
	}

//////////////////////////////////////////////////////
//	Public overrides
//////////////////////////////////////////////////////

	public void paint(Graphics g)
	{
		// Let my superclasses do their funky self first
		super.paint(g);

		// The border size is recomputed on every paint
	
		Color bg = getBackground().brighter();
		// The light color is the panel background brightened; the dark color is always black.
		Color fg = Color.black;
	
		Dimension size = getSize();
		// These are the last drawable pixel coordinates, so the lines land on the panel's outer
		// edges.
		int maxx = size.width - 1;
		int maxy = size.height - 1;
	
		switch (m_border) {
			case BORDER_LINE:
				g.setColor(fg);
				g.drawRect(0, 0, maxx, maxy);
				break;
	
			// A dark top and left with a light bottom and right make the area look sunken;
			// BORDER_RAISED swaps the two colors.
			case BORDER_INSET:
				g.setColor(bg);
				g.drawLine(0, maxy, maxx, maxy);
				g.drawLine(maxx, 0, maxx, maxy);
				g.setColor(fg);
				g.drawLine(0, 0, maxx, 0);
				g.drawLine(0, 0, 0, maxy);
				break;

			case BORDER_RAISED:
				g.setColor(fg);
				g.drawLine(0, maxy, maxx, maxy);
				g.drawLine(maxx, 0, maxx, maxy);
				g.setColor(bg);
				g.drawLine(0, 0, maxx, 0);
				g.drawLine(0, 0, 0, maxy);
				break;
	
			case BORDER_ETCHED:
				g.setColor(fg);
				g.drawLine(0, 0, maxx, 0);
				g.drawLine(0, 0, 0, maxy);
				g.drawLine(2, maxy-1, maxx-1, maxy-1);
				g.drawLine(maxx-1, -2, maxx-1, maxy-1);
				g.setColor(bg);
				g.drawRect(1, 1, maxx-1, maxy-1);
				break;
		}
	}

//////////////////////////////////////////////////////
//	Protected Procedures
//////////////////////////////////////////////////////

	void setBorder(int border)
	{
			this.m_border = border;
		// Unknown values fall to the default case with width 0, and paint draws nothing for them
		// because no case matches, which is the same result as BORDER_NONE.
		switch (m_border) {
			case BORDER_NONE:
				m_borderWidth = 0;
				break;
			case BORDER_LINE:
			case BORDER_INSET:
			case BORDER_RAISED:
				m_borderWidth = 1;
				break;
			case BORDER_ETCHED:
				m_borderWidth = 2;
				break;
			default:
				m_borderWidth = 0;
				break;
		}
	}
}
