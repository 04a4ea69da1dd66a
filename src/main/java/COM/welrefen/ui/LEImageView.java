package COM.welrefen.ui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Shows an image with inset pixels around it.
 */
public class LEImageView extends Canvas
{
	Image	m_image;
	int		m_inset;

	public LEImageView(Image image, int inset)
	{
		m_image = image;
		m_inset = inset;
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try {
				tracker.waitForID(0);
			} catch (InterruptedException e) {
			}
		}
	}

	public Dimension getPreferredSize()
	{
		int w = (m_image != null) ? m_image.getWidth(this) : 0;
		int h = (m_image != null) ? m_image.getHeight(this) : 0;
		return new Dimension(Math.max(w, 0) + 2 * m_inset, Math.max(h, 0) + 2 * m_inset);
	}

	public void paint(Graphics g)
	{
		if (m_image != null) {
			Dimension d = getSize();
			Dimension p = getPreferredSize();
			g.drawImage(m_image, (d.width - p.width) / 2 + m_inset, (d.height - p.height) / 2 + m_inset, this);
		}
	}
}
