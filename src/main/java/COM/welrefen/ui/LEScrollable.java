package COM.welrefen.ui;

import java.awt.Dimension;

/**
 * Content that an LEScrollPanel scrolls. The origin is the content's offset in its view, zero or
 * negative.
 */
public interface LEScrollable
{
	public void scrollTo(int x, int y);

	public void startScroll();

	public void endScroll();

	/**
	 * The size of the whole content.
	 */
	public Dimension totalArea();

	public void setScrollPanel(LEScrollPanel panel);

	public void setOrigin(int x, int y);
}
