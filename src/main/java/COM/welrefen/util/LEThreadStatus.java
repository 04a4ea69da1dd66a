package COM.welrefen.util;

/**
 * What a worker thread reports to its observers: how far it is, in percent (101 = finished), and
 * what it is doing.
 */
public class LEThreadStatus
{
	public static final int FINISHED = 101;

	int		m_percent;
	String	m_message;

	public LEThreadStatus(int percent, String message)
	{
		m_percent = percent;
		m_message = message;
	}

	public int getPercent()
	{
		return m_percent;
	}

	public String getMessage()
	{
		return m_message;
	}
}
