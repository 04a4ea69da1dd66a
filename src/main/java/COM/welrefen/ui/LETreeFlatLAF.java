/*
 * Draws tree connectors as plain one-pixel lines in a darker shade of the background, with no
 * border around items.
 */
package COM.welrefen.ui;

import java.awt.Color;

public class LETreeFlatLAF
    extends LETreeLAF
{
    Color m_save;
    Color m_dark;

    public LETreeFlatLAF(LETreeGraphicsInfo info)
    {
        super(info);
        m_border = 0;
        m_fore = LEColor.getForeground();
        m_back = LEColor.getBackground();
        m_dark = LEColor.getBackground().darker();
        m_save = m_fore;
    }

    /**
     * Disabling sets the foreground to the dark shade; enabling restores the foreground saved in
     * the constructor.
     */
    public void setEnabled(boolean enable)
    {
        if (enable) {
            m_fore = m_save;
        }
        else {
            m_fore = m_dark;
        }
    }

    void drawTConnection(LETreeItem item,int x, int y, int w, int h)
    {
        // The vertical line runs from the cell top to its bottom pixel and branches to the right
        // edge at the row middle; drawLConnection stops the vertical at that middle.
        int x2 = x + w/2;
        int x3 = x + w - 1;
        int y2 = y;
        int y3 = y + h - 1;
        int y4 = y + h - 1 - m_info.m_rowHeight/2;

        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x2,y2,x2,y3);
        m_info.m_gc.drawLine(x2,y4,x3,y4);
    }

    void drawLConnection(LETreeItem item,int x, int y, int w, int h)
    {
        int x2 = x + w/2;
        int x3 = x + w - 1;
        int y2 = y;
        int y3 = y + h - 1 - m_info.m_rowHeight/2;

        m_info.m_gc.setColor(m_dark);
        m_info.m_gc.drawLine(x2,y2,x2,y3);
        m_info.m_gc.drawLine(x2,y3,x3,y3);
    }
}
