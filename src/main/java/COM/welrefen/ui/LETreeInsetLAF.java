/*
 * Draws tree item backgrounds and connectors in a sunken style, with a 1-pixel border and
 * LEColor's selection colours. Backgrounds get a single ring, dark at top and left and light at
 * bottom and right. Connectors and their joints use the same three-pixel shaded lines as the
 * etched style, but they start at the cell top and reach the cell's right edge.
 */
package COM.welrefen.ui;

import java.awt.Color;

public class LETreeInsetLAF
    extends LETreeLAF
{
    Color m_light;
    Color m_dark;
    /**
     * Hides the inherited field of the same name; the constructor points it at the same info
     * object it passes to super.
     */
    LETreeGraphicsInfo m_info;


    public LETreeInsetLAF(LETreeGraphicsInfo info)
    {
        super(info);
        m_info = info;
        m_border = 1;
        m_fore = LEColor.getSelectForeground();
        m_back = LEColor.getSelectBackground();
        m_light = LEColor.getSelectShadowLight();
        m_dark = LEColor.getSelectShadowDark();
    }

    void drawItemBackground(LETreeItem item,
                            int x,
                            int y,
                            int w,
                            int h)
    {
        // Fills with the context's current colour, then draws the light bottom and right edges
        // before the dark top and left ones, so the dark shade wins at the two corners they share.
        int x2 = x + w - 1;
        int y2 = y + h - 1;
        m_info.m_gc.fillRect(x,y,w,h);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x,y2,x2,y2);
        m_info.m_gc.drawLine(x2,y,x2,y2);
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x,y,x2,y);
        m_info.m_gc.drawLine(x,y,x,y2);
    }

    void drawLConnection(LETreeItem item,
                         int x,
                         int y,
                         int w,
                         int h)
    {
        // Connectors meet at the middle of the item's row, the last row of the cell. Example: y=0,
        // h=40 with rows of 20 gives y3=29.
        int x2 = x + w/2;
        int x3 = x + w - 1;
        int y2 = y;
        int y3 = y + h - 1 - m_info.m_rowHeight/2;

        drawLineV(x2,y2,y3);
        drawLineH(x2,x3,y3);
        drawLJoint(x2,y3);
    }

    void drawTConnection(LETreeItem item,
                         int x,
                         int y,
                         int w,
                         int h)
    {
        // The vertical line runs from the cell top to its last pixel, past the branch at the row
        // middle, so it reaches the connector below.
        int x2 = x + w/2;
        int x3 = x + w - 1;
        int y2 = y;
        int y3 = y + h - 1;
        int y4 = y + h - 1 - m_info.m_rowHeight/2;

        drawLineV(x2,y2,y3);
        drawLineH(x2,x3,y4);
        drawTJoint(x2,y4);
    }

    /**
     * Centre line in the background colour, with dark on the left and light on the right;
     * drawLineH does the same with dark above and light below.
     */
    void drawLineV(int x,int y1,int y2)
    {
        m_info.m_gc.setColor(m_back);
        m_info.m_gc.drawLine(x,y1,x,y2);
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x-1,y1,x-1,y2);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x+1,y1,x+1,y2);
    }

    void drawLineH(int x1,int x2,int y)
    {
        m_info.m_gc.setColor(m_back);
        m_info.m_gc.drawLine(x1,y,x2,y);
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x1,y-1,x2,y-1);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x1,y+1,x2,y+1);
    }

    void drawLJoint(int x,int y)
    {
        m_info.m_gc.setColor(m_back);
        m_info.m_gc.drawLine(x,y-1,x,y);
        m_info.m_gc.drawLine(x+1,y,x+1,y);
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x-1,y-1,x-1,y+1);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x,y+1,x+1,y+1);
        m_info.m_gc.drawLine(x+1,y-1,x+1,y-1);
    }

    /**
     * Repaints the crossing of a through line and a rightward branch: the dark left edge stays
     * unbroken, the centre column and the start of the branch take the background colour, and the
     * pixels above and below the branch are set back to the light right edge.
     */
    void drawTJoint(int x,int y)
    {
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x-1,y-1,x-1,y+1);
        m_info.m_gc.setColor(m_back);
        m_info.m_gc.drawLine(x,y-1,x,y+1);
        m_info.m_gc.drawLine(x+1,y,x+1,y);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x+1,y-1,x+1,y-1);
        m_info.m_gc.drawLine(x+1,y+1,x+1,y+1);
    }
}
