package COM.welrefen.ui;

/**
 * Receives the choice made in an LEConfirmDialog.
 */
public interface LEConfirmClient
{
	/**
	 * action is the label of the button pressed; data is what the dialog was given.
	 */
	public void confirmAction(String action, Object data);

	/**
	 * The dialog was closed without a button.
	 */
	public void cancelAction(Object data);
}
