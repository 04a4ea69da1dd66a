/*
 * Sends LEThreadStatus notices to an LEProgressPanel through an LEObservable and checks its bar
 * and its text.
 */
package COM.welrefen.ui;

import static org.junit.Assert.assertEquals;

import COM.welrefen.util.LEObservable;
import COM.welrefen.util.LEThreadStatus;

import org.junit.Test;

public class LEProgressPanelTest
{
	@Test
	public void showsAWorkersSteps()
	{
		LEObservable worker = new LEObservable();
		LEProgressPanel panel = new LEProgressPanel(worker);
		worker.notifyObservers(new LEThreadStatus(10, "Connecting"));
		assertEquals(10, panel.m_bar.m_percent);
		// A repeated notice adds no second line. FINISHED sets the bar to 100, and after stop a
		// later notice leaves the bar alone.
		worker.notifyObservers(new LEThreadStatus(40, "Logging in"));
		worker.notifyObservers(new LEThreadStatus(40, "Logging in"));
		worker.notifyObservers(new LEThreadStatus(LEThreadStatus.FINISHED, "Done"));
		assertEquals("Connecting\nLogging in\nDone\n", panel.m_text.getText());
		assertEquals(100, panel.m_bar.m_percent);
		panel.stop();
		worker.notifyObservers(new LEThreadStatus(50, "After"));
		assertEquals(100, panel.m_bar.m_percent);
	}
}
