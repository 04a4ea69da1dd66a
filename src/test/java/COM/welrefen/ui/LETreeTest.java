/*
 * Paints LETree in each of its looks into an image, checks pixels of the connector lines and the
 * selection fill, then checks that LEScrollPanel scrolls a tall tree. Pixel positions come from
 * rh, m_info.m_rowHeight: row r covers y from r * rh to (r + 1) * rh - 1, and the first connector
 * column is at x = rh / 2.
 */
package COM.welrefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class LETreeTest
{
	/**
	 * The image is filled white before painting, so any pixel that is not white was drawn by the
	 * tree.
	 */
	static final int WHITE = Color.white.getRGB();

	@Test
	public void eachLookDrawsItsRowsAndConnectors()
	{
		String[] looks = {"etched", "flat", "inset"};
		for (int l = 0; l < looks.length; l++) {
			LETree tree = new LETree(looks[l]);
			LETreeItem pm = new LETreeItem("pm1", null);
			pm.addChild(new LETreeItem("Modems", null));
			LETreeItem nat = new LETreeItem("NAT Maps", null);
			tree.addItem(pm, 0);
			tree.addItem(nat, 1);
			// m_selected is set directly, without a selection event, so that paint fills NAT Maps.
			tree.m_selected = nat;
			BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, 200, 100);
			tree.paint(g);

			int rh = tree.m_info.m_rowHeight;
			int x = rh / 2;
			String look = looks[l];
			// NAT Maps, row 2: its cell spans rows 1 and 2, as pm1 has a child
			assertNotEquals(look, WHITE, image.getRGB(x, rh + rh / 2));
			// With rh = 20 the line passes (10, 30) and the branch to NAT Maps passes (14, 49).
			// The pixel below row 1 at x + 4 and the one near row 2's bottom at x stay white, so
			// the line ends at the last item's branch.
			assertNotEquals(look, WHITE, image.getRGB(x + 4, 3 * rh - 1 - rh / 2));
			assertEquals(look, WHITE, image.getRGB(x + 4, 2 * rh - 1));
			assertEquals(look, WHITE, image.getRGB(x, 3 * rh - 2));
			// Modems, row 1: its branch leaves the line under pm1
			assertNotEquals(look, WHITE, image.getRGB(rh + x + 4, 2 * rh - 1 - rh / 2));
			// the selected item is filled with the look's colour
			int filled = 0;
			for (int px = rh; px < 200; px++) {
				filled += (image.getRGB(px, 2 * rh + 4) == tree.m_laf.m_back.getRGB()) ? 1 : 0;
			}
			assertTrue(look + " " + filled, filled > 20);
		}
	}

	@Test
	public void scrollPanelScrollsATreeTallerThanItsView()
	{
		LETree tree = new LETree(null);
		// Thirty rows are taller than the 100-pixel view, so the vertical bar shows, with a
		// maximum of thirty row heights.
		for (int i = 0; i < 30; i++) {
			tree.addItem(new LETreeItem("item " + i, null), i);
		}
		LEScrollPanel panel = new LEScrollPanel(tree);
		panel.setSize(150, 100);
		assertTrue(panel.m_vert.isVisible());
		assertEquals(30 * tree.m_info.m_rowHeight, panel.m_vert.getMaximum());
		// The handler is called with null, so it takes the value from m_vert; scrolling by 60
		// moves the tree to an m_y of -60.
		panel.m_vert.setValue(60);
		panel.adjustmentValueChanged(null);
		assertEquals(-60, tree.m_y);
	}
}
