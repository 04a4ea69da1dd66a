package COM.welrefen.util;

/**
 * Told by an LEObservable that something changed; arg says what.
 */
public interface LEObserver
{
	public void update(LEObservable observed, Object arg);
}
