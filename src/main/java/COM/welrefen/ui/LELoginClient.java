package COM.welrefen.ui;

/**
 * Logs in to the PortMaster that an LEConnectPanel names.
 */
public interface LELoginClient
{
	public void loginTo(String pm, String user, String password);
}
