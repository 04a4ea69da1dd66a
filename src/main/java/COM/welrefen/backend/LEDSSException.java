package COM.welrefen.backend;

/**
 * A PortMaster refused a request, or could not be reached.
 */
public class LEDSSException extends Exception
{
	public LEDSSException(String message)
	{
		super(message);
	}
}
