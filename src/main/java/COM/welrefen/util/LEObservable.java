package COM.welrefen.util;

/**
 * Keeps a list of LEObservers and tells each of them of a change.
 */
public class LEObservable
{
	LEVector m_observers = new LEVector();

	public synchronized void addObserver(LEObserver o)
	{
		if (!m_observers.contains(o)) {
			m_observers.addElement(o);
		}
	}

	public synchronized void deleteObserver(LEObserver o)
	{
		m_observers.removeElement(o);
	}

	/**
	 * Calls update(this, arg) on each observer; a copy of the list is walked, so an observer may
	 * remove itself.
	 */
	public void notifyObservers(Object arg)
	{
		Object[] observers;
		synchronized (this) {
			observers = m_observers.toArray();
		}
		for (int i = 0; i < observers.length; i++) {
			((LEObserver)observers[i]).update(this, arg);
		}
	}
}
