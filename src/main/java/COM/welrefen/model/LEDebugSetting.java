package COM.welrefen.model;

/**
 * One debug request open on a PortMaster, with the number of starts that share it.
 */
public class LEDebugSetting {

	int		m_id;
	int		m_size;
	long	m_requestID;
	int		m_count = 1;

	public LEDebugSetting(int id, int size, long requestID) {
		m_id = id;
		m_size = size;
		m_requestID = requestID;
	}

	public long getRequestID() {
		return m_requestID;
	}

	public int increment() {
		return ++m_count;
	}

	/**
	 * Returns the count left.
	 */
	public int decrement() {
		return --m_count;
	}

	public boolean matches(int id, int size) {
		return m_id == id && m_size == size;
	}
}
