package COM.welrefen.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//
// LEScrollPanel
//

public class LEScrollPanel
	extends Panel implements AdjustmentListener, MouseListener
{
	Scrollbar		m_horz;
	Scrollbar		m_vert;
	LEScrollable	m_scrollable;
	int		 		m_x;
	int		 		m_y;
	boolean			m_scrolling;

	public LEScrollPanel()
	{
		addMouseListener(this);
		// There is no layout manager. doLayout(Dimension) places the scrollbars and the content.
		setLayout(null);
		m_horz = new Scrollbar(Scrollbar.HORIZONTAL);
		m_horz.addAdjustmentListener(this);
		m_vert = new Scrollbar(Scrollbar.VERTICAL);
		m_vert.addAdjustmentListener(this);
		add(m_horz);
		add(m_vert);
	}

	public LEScrollPanel(LEScrollable scrollable)
	{
		this();
		addScrollable(scrollable);
	}

	//
	// Set the scrollable component
	//
	public void setScrollable(LEScrollable scrollable)
	{
		addScrollable(scrollable);
		invalidate();
		validate();
	}

	//
	// Update the scrollbars after changing the scrollable component's
	// size.  It can be called from the scrollable component after
	// it realized that its extents have changed.
	//
	public void updateScrollbars(int w, int h)
	{
		// The given extents are used in place of the scrollable's totalArea().
		doLayout(new Dimension(w, h));
	}

	public synchronized void setBounds(int x, int y, int w, int h)
	{
		// Any resize recomputes the scrollbars and the content bounds.
		super.setBounds(x, y, w, h);
		doLayout();
		repaint();
	}

	public void setSize(int w, int h)
	{
		super.setSize(w, h);
		doLayout();
		repaint();
	}

	public void setSize(Dimension d)
	{
		super.setSize(d);
		doLayout();
		repaint();
	}

	/**
	 ** AdjustmentListener interface.
	**/
	public void adjustmentValueChanged(AdjustmentEvent evt)
	{
		// The origin is the negated scrollbar value. For example, a value of 30 puts the content
		// origin at -30.
		int x = -m_horz.getValue();
		int y = -m_vert.getValue();
		// scrollTo is skipped when neither value changed.
		if (x != m_x || y != m_y) { // adjust org only if there was a change
			m_x = x;
			m_y = y;
			m_scrollable.scrollTo(m_x, m_y);
		}
	}

	/**
	 ** MouseListner interface
	 *
	 **/
	public void mouseClicked(MouseEvent event)
	{
	}

	public void mouseEntered(MouseEvent event)
	{
	}

	public void mouseExited(MouseEvent event)
	{
	}

	public void mousePressed(MouseEvent evt)
	{
		// startScroll and endScroll bracket a press that begins on a scrollbar.
		if (getComponentAt(evt.getX(), evt.getY()) instanceof Scrollbar) {
			m_scrolling = true;
			if (m_scrollable != null) {
				m_scrollable.startScroll();
			}
		}
	}

	public void mouseReleased(MouseEvent evt)
	{
		if (m_scrolling) {
			m_scrolling = false;
			if (m_scrollable != null) {
				m_scrollable.endScroll();
			}
		}
	}

	//
	// Reset the scrollbars.
	//
	public synchronized void doLayout()
	{
		Dimension max;
		if (m_scrollable != null) {
			max = m_scrollable.totalArea();
		} else {
			max = new Dimension(0, 0);
		}
		doLayout(max);
	}

	//
	// Overide Panel
	//
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public Dimension getPreferredSize()
	{
		if (m_scrollable instanceof Component) {
			Dimension c = ((Component)m_scrollable).getPreferredSize();
			Dimension v = m_vert.getPreferredSize();
			Dimension h = m_horz.getPreferredSize();
			// The preferred size is the content's preferred size plus the thickness of both bars.
			return new Dimension(c.width + v.width, c.height + h.height);
		}
		return new Dimension(0, 0);
	}

	void addScrollable(LEScrollable scrollable)
	{
		// The previous component is removed before being replaced, so only one is ever added.
		if (m_scrollable instanceof Component) {
			remove((Component)m_scrollable);
		}
		m_scrollable = scrollable;
		// scrollable must not be null, because it is told which panel holds it.
		m_scrollable.setScrollPanel(this);
		if (m_scrollable instanceof Component) {
			add((Component)m_scrollable);
		}
	}

	void doLayout(Dimension max)
	{
		//
		// Use the preferred sizes as the thickness of the scrollbars
		//
		Dimension sv = m_vert.getPreferredSize();
		Dimension sh = m_horz.getPreferredSize();
		//
		// Get the view size and determine
		// if we need horizontal and vertical scrollbars.
		//
		Dimension sd = getSize();
        // dx and dy are how far the content exceeds the view. Showing one bar takes its thickness
        // from the view, which can make the other bar necessary. For example, with dy of -10 and a
        // horizontal bar 16 high, the content then overflows vertically by 6.
        int dx = max.width - sd.width;
        int dy = max.height - sd.height;

		//
		// Reset origin
		//
		m_x = 0;
		m_y = 0;

		// When both bars are shown, each is shortened by the other's thickness, which leaves the
		// corner empty.
		if (dx > 0 && dy > 0) { // yes - yes
			m_y = manageVSB(true, sd.height - sh.height,
				max.height, sd.width - sv.width, 0, sv.width, sd.height - sh.height);
			m_x = manageHSB(true, sd.width - sv.width,
				max.width, 0, sd.height - sh.height, sd.width - sv.width, sh.height);
		} else if (dx > 0 && dy + sh.height > 0) { // yes - maybe
			m_y = manageVSB(true, sd.height - sh.height,
				max.height, sd.width - sv.width, 0, sv.width, sd.height - sh.height);
			m_x = manageHSB(true, sd.width - sv.width,
				max.width, 0, sd.height - sh.height, sd.width - sv.width, sh.height);
		} else if (dy > 0 && dx + sv.width > 0) { // maybe - yes
			m_y = manageVSB(true, sd.height - sh.height,
				max.height, sd.width - sv.width, 0, sv.width, sd.height - sh.height);
			m_x = manageHSB(true, sd.width - sv.width,
				max.width, 0, sd.height - sh.height, sd.width - sv.width, sh.height);
		} else if (dx > 0) { // yes - no
			m_y = manageVSB(false, 0, 0, 0, 0, 0, 0);
			m_x = manageHSB(true, sd.width, max.width, 0, sd.height - sh.height, sd.width, sh.height);
		} else if (dy > 0) { // no - yes
			m_y = manageVSB(true, sd.height, max.height, sd.width - sv.width, 0, sv.width, sd.height);
			m_x = manageHSB(false, 0, 0, 0, 0, 0, 0);
		} else { // no - no
			m_y = manageVSB(false, 0, 0, 0, 0, 0, 0);
			m_x = manageHSB(false, 0, 0, 0, 0, 0, 0);
		}
		//
		// Set the content
		//
		if (m_scrollable != null) {
			int sw = sd.width;
			int sh2 = sd.height;
			// The content area loses the thickness of each enabled bar.
			if (m_vert.isEnabled()) {
				sw -= sv.width;
			}
			if (m_horz.isEnabled()) {
				sh2 -= sh.height;
			}
			//
			// Set the view origin.
			//
			m_scrollable.setOrigin(m_x, m_y);
			if (m_scrollable instanceof Component) {
				Component c = (Component)m_scrollable;
				c.setBounds(0, 0, sw, sh2);
				c.invalidate();
				c.repaint();
			}
		}
	}

	int manageVSB(boolean on, int view, int max, int x, int y, int w, int h)
	{
		int value = 0;
		if (on) {
			if (m_vert.isEnabled()) {
				value = m_vert.getValue();
			}
			// The old position is kept only if the bar was already shown, and it is clamped to
			// max less the view, as the bar clamps it. For example, a value of 120 with max 100 and
			// view 40 returns -60.
			value = -Math.min(value, max - view); // Don't scroll beyond our max
			m_vert.setBounds(x, y, w, h);
			// The visible amount is the view length, so the thumb is proportional and a block step
			// moves one bar length.
			m_vert.setValues(-value, view, 0, max);
			m_vert.setUnitIncrement(20);
			m_vert.setBlockIncrement(h);
			m_vert.setEnabled(true);
			m_vert.setVisible(true);
		} else {
			m_vert.setVisible(false);
			m_vert.setEnabled(false);
		}
		return value;
	}

	int manageHSB(boolean on, int view, int max, int x, int y, int w, int h)
	{
		int value = 0;
		if (on) {
			if (m_horz.isEnabled()) {
				value = m_horz.getValue();
			}
			value = -Math.min(value, max - view);
			m_horz.setBounds(x, y, w, h);
			m_horz.setValues(-value, view, 0, max);
			m_horz.setUnitIncrement(20);
			m_horz.setBlockIncrement(w);
			m_horz.setEnabled(true);
			m_horz.setVisible(true);
		} else {
			m_horz.setVisible(false);
			m_horz.setEnabled(false);
		}
		return value;
	}
}
