/*
 * Gives Vector a project name; both constructors simply call Vector's own.
 */
package COM.welrefen.util;

import java.util.Vector;

/**
 * The program's list type.
 */
public class LEVector extends Vector
{
	public LEVector()
	{
		super();
	}

	/**
	 * capacity is the starting storage size; the list still begins empty.
	 */
	public LEVector(int capacity)
	{
		super(capacity);
	}
}
