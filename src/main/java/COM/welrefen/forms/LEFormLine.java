package COM.welrefen.forms;

import COM.welrefen.ui.LETextField;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * One line of a form: an optional label and the field that holds the value.
 */
public class LEFormLine extends Panel
{
	LETextField m_field;

	public LEFormLine(String label, LETextField field)
	{
		setLayout(new BorderLayout(5, 0));
		if (label != null) {
			add("West", new Label(label));
		}
		add("Center", field);
		m_field = field;
	}

	public String getValue()
	{
		return m_field.getText().trim();
	}
}
