/*
 * Maps message names to handlers that build or drive a SampleObject, so a caller can look up an
 * operation by its name string and invoke it. Two static tables hold the creation handlers and the
 * instance handlers. They are filled once when the class loads and shared by every adaptor
 * instance. The lookup overrides consult these tables first and defer to the superclass for any
 * name they lack. Instance handlers cast the receiver to SampleObject and forward converted
 * arguments to it.
 */
import java.util.HashMap;
import java.util.Map;

import net.lorbetro.ManagedObject;
import net.lorbetro.P2ObjectAdaptor;
import net.lorbetro.exception.Ponder2Exception;
import net.lorbetro.exception.Ponder2OperationException;
import net.lorbetro.objects.P2Object;

public class SampleObjectP2Adaptor extends P2ObjectAdaptor
{
	/**
	 * Each colon in a key here and in the instance table matches one argument the handler reads;
	 * for example, "at:put:" reads args[0] and args[1], while "create" reads none.
	 */
	private static final Map<String, CreateOperation> create = new HashMap<String, CreateOperation>();
	private static final Map<String, InstanceOperation> operation = new HashMap<String, InstanceOperation>();
	
	static
	{
		create.put("create", new CreateOperation()
		{
			@Override
			public ManagedObject call( P2Object sender, P2Object receiver, String name, P2Object... args )
				throws Ponder2Exception
			{
				return new SampleObject();
			}
		});
		
		create.put("size:", new CreateOperation()
		{
			@Override
			public ManagedObject call( P2Object sender, P2Object receiver, String name, P2Object... args )
				throws Ponder2Exception
			{
				// Reads args[0], so the message must carry one argument; it is converted with
				// asInteger and passed to the sized constructor.
				return new SampleObject( args[0].asInteger() );
			}
		});
		
		operation.put("at:put:", new InstanceOperation()
		{
			@Override
			public P2Object call( P2Object sender, ManagedObject receiver, P2Object target, String name, P2Object... args )
				throws Ponder2Exception
			{
				// The first argument is converted to a string key; the second is passed on
				// unconverted as the value.
				return ((SampleObject)receiver).p2_operation_at_put(args[0].asString(),args[1]);
			}
		});
		
		operation.put("at:", new InstanceOperation()
		{
			@Override
			public P2Object call( P2Object sender, ManagedObject receiver, P2Object target, String name, P2Object... args )
				throws Ponder2Exception
			{
				return ((SampleObject)receiver).p2_operation_at(args[0].asString());
			}
		});
		
		operation.put("remove:", new InstanceOperation()
		{
			@Override
			public P2Object call( P2Object sender, ManagedObject receiver, P2Object target, String name, P2Object... args )
				throws Ponder2Exception
			{
				return ((SampleObject)receiver).p2_operation_remove(args[0].asString());
			}
		});
		
		operation.put("size", new InstanceOperation()
		{
			@Override
			public P2Object call( P2Object sender, ManagedObject receiver, P2Object target, String name, P2Object... args )
				throws Ponder2Exception
			{
				// The size result is wrapped with P2Object.create, whereas the other instance
				// handlers return their result as given.
				return P2Object.create(((SampleObject)receiver).p2_operation_size());
			}
		});
	}
	
	public SampleObjectP2Adaptor()
	{
	}
	
	public SampleObjectP2Adaptor( P2Object target, String operation, P2Object... args )
		throws Ponder2Exception
	{
		super(target, operation, args);
	}
	@Override
	public P2ObjectAdaptor.CreateOperation getCreateOperation( String name )
		throws Ponder2OperationException
	{
		// A name in the local table wins. For example, "size:" returns the sized-create handler,
		// while any other name is resolved by the superclass.
		P2ObjectAdaptor.CreateOperation op = create.get(name);
		return op != null
			?op
			:super.getCreateOperation(name);
	}
	
	@Override
	public P2ObjectAdaptor.InstanceOperation getInstanceOperation( String name )
		throws Ponder2OperationException
	{
		P2ObjectAdaptor.InstanceOperation op = operation.get(name);
		return op != null
			?op
			:super.getInstanceOperation(name);
	}
}
