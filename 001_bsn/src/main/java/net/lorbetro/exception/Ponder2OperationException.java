package net.lorbetro.exception;

/**
 * An operation that the managed object does not have.
 */
public class Ponder2OperationException extends Ponder2Exception
{
	private static final long serialVersionUID = 1L;

	public Ponder2OperationException( String message )
	{
		super(message);
	}
}
