package COM.welrefen.model;

/**
 * What a form line holds: its kind (text, number, hex), its length, and for numbers its bounds.
 */
public class LEDataSpec {

	public static final int TEXT   = 0;
	public static final int NUMBER = 1;
	public static final int HEX    = 2;

	int		m_kind;
	int		m_length;
	boolean	m_bounded;
	long	m_min;
	long	m_max;

	public LEDataSpec(int kind, int length) {
		m_kind = kind;
		m_length = length;
	}

	public LEDataSpec(int kind, int length, long min, long max) {
		this(kind, length);
		m_bounded = true;
		m_min = min;
		m_max = max;
	}

	public int getKind() {
		return m_kind;
	}

	public int getLength() {
		return m_length;
	}

	public boolean isBounded() {
		return m_bounded;
	}

	public long getMin() {
		return m_min;
	}

	public long getMax() {
		return m_max;
	}
}
