package net.lorbetro;

import net.lorbetro.exception.Ponder2Exception;
import net.lorbetro.exception.Ponder2OperationException;
import net.lorbetro.objects.P2Object;

/**
 * Holds a managed object and passes operations to it. A subclass names the
 * create and instance operations of its managed object.
 */
public class P2ObjectAdaptor extends P2Object
{
	/**
	 * Creates the managed object for a create operation.
	 */
	public interface CreateOperation
	{
		ManagedObject call( P2Object sender, P2Object receiver, String name, P2Object... args )
			throws Ponder2Exception;
	}

	/**
	 * Carries out an instance operation on the managed object.
	 */
	public interface InstanceOperation
	{
		P2Object call( P2Object sender, ManagedObject receiver, P2Object target, String name, P2Object... args )
			throws Ponder2Exception;
	}

	private ManagedObject object;

	public P2ObjectAdaptor()
	{
	}

	/**
	 * Creates the managed object through the named create operation.
	 */
	public P2ObjectAdaptor( P2Object target, String operation, P2Object... args )
		throws Ponder2Exception
	{
		object = getCreateOperation(operation).call(target, this, operation, args);
	}

	public CreateOperation getCreateOperation( String name )
		throws Ponder2OperationException
	{
		throw new Ponder2OperationException("no create operation " + name);
	}

	public InstanceOperation getInstanceOperation( String name )
		throws Ponder2OperationException
	{
		throw new Ponder2OperationException("no instance operation " + name);
	}

	/**
	 * Sends the named instance operation to the managed object.
	 *
	 * @return the operation's result
	 */
	public P2Object operation( P2Object sender, String name, P2Object... args )
		throws Ponder2Exception
	{
		return getInstanceOperation(name).call(sender, object, this, name, args);
	}
}
