package net.lorbetro.objects;

import net.lorbetro.exception.Ponder2Exception;

/**
 * A value passed to and returned from managed object operations.
 */
public class P2Object
{
	private String value;

	protected P2Object()
	{
	}

	private P2Object( String value )
	{
		this.value = value;
	}

	public static P2Object create( int value )
	{
		return new P2Object(Integer.toString(value));
	}

	public static P2Object create( String value )
	{
		return new P2Object(value);
	}

	/**
	 * @throws Ponder2Exception if the value is not a whole number
	 */
	public int asInteger()
		throws Ponder2Exception
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			throw new Ponder2Exception("not an integer: " + value);
		}
	}

	public String asString()
	{
		return value;
	}
}
