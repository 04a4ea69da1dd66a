package COM.welrefen.forms;

import COM.welrefen.model.LEConfig;
import COM.welrefen.model.LEDataSpec;
import COM.welrefen.ui.LETextField;

/**
 * Builds form lines whose fields are set up from an LEDataSpec.
 */
public class LEFormLineFactory
{
	/**
	 * A line labelled label (none when null) showing config's value of key (empty when either is
	 * null), whose field takes what spec allows.
	 */
	public static LEFormLine BuildFormLine(LEConfig config, String key, String label, LEDataSpec spec)
	{
		LETextField field = new LETextField(spec.getLength());
		if (spec.getKind() == LEDataSpec.NUMBER) {
			field.setNumeric(true);
		} else if (spec.getKind() == LEDataSpec.HEX) {
			field.setHex(true);
		}
		if (spec.isBounded()) {
			field.setBounds(spec.getMin(), spec.getMax());
		}
		if (config != null && key != null && config.get(key) instanceof String) {
			field.setText((String)config.get(key));
		}
		return new LEFormLine(label, field);
	}
}
