package COM.welrefen.ui;

import COM.welrefen.util.LEDebug;
import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEObserver;
import COM.welrefen.util.LEThreadStatus;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;

public class LEProgressBar extends Canvas
	implements Runnable, LEObserver
{
	int		m_height = 18;
	int		m_width = 100;
	int		m_border = 2;
	int		m_percent;
	boolean	m_threeD = true;
	Thread	m_thread;

	/**
	 * The repaint thread starts here and runs until stop().
	 */
	public LEProgressBar(LEObservable obs)
	{
		m_thread = new Thread(this, "ProgressBar");
		m_thread.start();
		if (obs != null) {
			obs.addObserver(this);
		}
	}

	public LEProgressBar(int percentDone, LEObservable obs)
	{
		m_percent = percentDone;
		m_thread = new Thread(this);
		m_thread.start();
		if (obs != null) {
			obs.addObserver(this);
		}
	}

	/**
	 * Only a changed value from 0 to 100 is taken; anything else is ignored. resume() wakes the
	 * thread for exactly one repaint.
	 */
	public void updatePercent(int percentDone)
	{
		if (m_percent != percentDone) {
			if (percentDone >= 0 && percentDone <= 100) {
				m_percent = percentDone;
				m_thread.resume();
			}
		}
	}

	public void setBorder(int width)
	{
		m_border = width;
	}

	public void setHeight(int height)
	{
		m_height = height;
	}

	public void setWidth(int width)
	{
		m_width = width;
	}

	public synchronized Dimension getMinimumSize()
	{
		// The border is added on both sides. For example, 100x18 with a border of 2 gives 104x22.
		int height = m_height + (m_border * 2);
		int width = m_width + (m_border * 2);
		return new Dimension(width, height);
	}

	public Dimension getPreferredSize()
	{
		return getMinimumSize();
	}

	public void stop()
	{
		m_thread.stop();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// For example, 40 percent of a 200 pixel width gives an 80 pixel bar.
		float fdone = (float)(m_percent / 100.0);
		int	barWidth = (int)(d.width * fdone);

		g.setColor(LEColor.getForeground());
		// At 0 percent the row is cleared, so a bar drawn before is gone.
		if (m_percent >= 0) {
			if (m_threeD) {
				g.fill3DRect(m_border, m_border, barWidth, m_height, false);
				g.setColor(LEColor.getBackground());
				// The rest of the row to the right of the bar is filled with the background
				// colour.
				g.fillRect(barWidth, m_border, d.width, m_height);
			} else {
				g.fillRect(m_border, m_border, barWidth, m_height);
				g.setColor(LEColor.getBackground());
				g.fillRect(barWidth, m_border, d.width, m_height);
			}
		}
	}

	public void update(Graphics g)
	{
		// This paints directly over the previous contents, without clearing the background first.
		paint(g);
	}

	/**
	 ** Thread run method.
	 **/
	public void run()
	{
		// Each pass waits suspended until updatePercent resumes it, then repaints once.
		while (true) {
			try {
				m_thread.suspend();
				repaint();
			} catch (Exception e) {
				LEDebug.getLog().logln(20, e);
			}
		}
	}

	/**
	 ** LEObserver interface.
	 *
	 * The expected observable update object is an LEThreadStatus object.
	 * When this method receives update() notifications from a LEObservable
	 * the thread's completion status is scanned and any change to its
	 * completion percentage is updated on the progress bar display.
	 *
	 * SEE ALSO: LEThreadStatus;
	**/
	public void update(LEObservable o, Object obj)
	{
		int percent = ((LEThreadStatus)obj).getPercent();
		// FINISHED (101) is shown as a full bar, since updatePercent accepts only 0 to 100.
		if (percent == LEThreadStatus.FINISHED) {
			updatePercent(100);
		} else {
			updatePercent(percent);
		}
	}
}
