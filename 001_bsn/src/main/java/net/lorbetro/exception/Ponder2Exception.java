package net.lorbetro.exception;

/**
 * A fault in creating a managed object or in one of its operations.
 */
public class Ponder2Exception extends Exception
{
	private static final long serialVersionUID = 1L;

	public Ponder2Exception( String message )
	{
		super(message);
	}
}
