package COM.welrefen.ui;

import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEObserver;
import COM.welrefen.util.LEThreadStatus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Panel;

public class LEProgressPanel extends Panel
	implements LEObserver
{
	LEProgressBar	m_bar;
	LETextArea	m_text;
	LEObservable m_obs;		// The ProgressPanel's observable
	String		m_lastText = "";

	public LEProgressPanel(LEObservable obs)
	{
		this("", 0, obs);
	}

	public LEProgressPanel(String text, int percentDone, LEObservable obs)
	{
		setLayout(new BorderLayout());
		// The wait cursor stays for as long as the panel is shown.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		m_text = new LETextArea(text);
		m_text.setEnabled(false);
		add(m_text, "North");
		LEBorderPanel panel = new LEBorderPanel(LEBorderPanel.BORDER_INSET);
		panel.setInsets(1, 1, 1, 1);
		panel.setLayout(new BorderLayout());
		// The bar gets no observable of its own. This panel forwards each status to it, so the
		// message and the bar update together.
		m_bar = new LEProgressBar(percentDone, null);
		panel.add(m_bar, "North");
		add(panel, "South");
		m_obs = obs;
		if (obs != null) {
			obs.addObserver(this);
		}
	}

	public void stop()
	{
		// This ends the bar's thread and stops further notifications to this panel.
		m_bar.stop();
		if (m_obs != null) {
			m_obs.deleteObserver(this);
		}
	}

	private void appendText(String line)
	{
		// Empty messages and immediate repeats of the last message are dropped. A repeat after a
		// different message is still appended.
		if ((line.length() > 0) && !m_lastText.equals(line)) {
			m_lastText = line;
			StringBuffer sb = new StringBuffer(line);
			sb.append("\n");
			m_text.append(sb.toString());
			m_text.invalidate();
			m_text.validate();
		}
	}

	/**
 	 ** LEObserver interface.
	 *
	 * The expected observable update object is an LEThreadStatus object.
	 * When this method receives update() notifications from a LEObservable
	 * the thread's completion status is scanned and any change to its
	 * completion percentage is updated on the progress bar display.
	 * Associated state messages are appended to the text area.
	 *
	 * SEE ALSO: LEThreadStatus, LEProgressBar;
	 **/
	public void update(LEObservable o, Object obj)
	{
        // Update objects of any other type are ignored.
        if (obj instanceof LEThreadStatus) {
            LEThreadStatus status = (LEThreadStatus)obj;
            appendText(status.getMessage());
            m_bar.update(o, status);
        }
    }
}
