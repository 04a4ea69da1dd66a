/*
 * Draws tree item backgrounds and connector lines in an etched style, with LEColor's selection
 * colours and a 3-pixel border. Connectors are three pixels wide: the background colour runs down
 * the centre, with the dark shade on the left or top and the light shade on the right or bottom.
 * Each connection method draws its lines first and its joint last, so the joint can repaint the
 * pixels where the vertical and horizontal lines meet and make them read as one bent or branching
 * groove.
 */
package COM.welrefen.ui;

import java.awt.Color;

public class LETreeEtchedLAF
    extends LETreeLAF
{
    Color m_light;
    Color m_dark;

    public LETreeEtchedLAF(LETreeGraphicsInfo info)
    {
        super(info);
        m_border = 3;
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
        // Fills the cell with the graphics context's current colour, then draws an outer ring that
        // is dark at top and left and light at bottom and right, and an inner ring two pixels in
        // with the shades swapped.
        int x2 = x + w - 1;
        int y2 = y + h - 1;
        m_info.m_gc.fillRect(x,y,w,h);
        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x,y,x2,y);
        m_info.m_gc.drawLine(x,y,x,y2);
        m_info.m_gc.drawLine(x+3,y2-2,x2-2,y2-2);
        m_info.m_gc.drawLine(x2-2,y+3,x2-2,y2-2);
        m_info.m_gc.setColor(m_light);
        m_info.m_gc.drawLine(x+1,y2,x2,y2);
        m_info.m_gc.drawLine(x2,y+1,x2,y2);
        m_info.m_gc.drawLine(x+2,y+2,x2-2,y+2);
        m_info.m_gc.drawLine(x+2,y+2,x+2,y2-2);
    }

    void drawLConnection(LETreeItem item,
                         int x,
                         int y,
                         int w,
                         int h)
    {
        // The vertical part starts m_border - 1 below the cell top and stops at the middle of the
        // item's row; the horizontal part ends m_border short of the right edge. Example: x=0,
        // y=0, w=20, h=40 with a row height of 20 gives x2=10, x3=17, y2=2 and y3=29.
        int x2 = x + w/2;
        int x3 = x + w - m_border;
        int y2 = y + m_border - 1;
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
        // Unlike the L shape, the vertical part runs to the cell's bottom pixel, past the branch
        // at the row middle.
        int x2 = x + w/2;
        int x3 = x + w - m_border;
        int y2 = y + m_border - 1;
        int y3 = y + h - 1;
        int y4 = y + h - 1 - m_info.m_rowHeight/2;

        drawLineV(x2,y2,y3);
        drawLineH(x2,x3,y4);
        drawTJoint(x2,y4);
    }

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
