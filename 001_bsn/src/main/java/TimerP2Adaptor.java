/*
 * Exposes one creation message, "event:", which builds a Timer from the sending object and the
 * message's first argument. Handlers live in static tables that are filled once at class load and
 * shared by all instances. Both lookup methods check these tables first and defer to the
 * superclass otherwise.
 */
import java.util.HashMap;
import java.util.Map;

import net.lorbetro.ManagedObject;
import net.lorbetro.P2ObjectAdaptor;
import net.lorbetro.exception.Ponder2Exception;
import net.lorbetro.exception.Ponder2OperationException;
import net.lorbetro.objects.P2Object;

public class TimerP2Adaptor extends P2ObjectAdaptor
{
	private static final Map<String, CreateOperation> create = new HashMap<String, CreateOperation>();
	private static final Map<String, InstanceOperation> operation = new HashMap<String, InstanceOperation>();
	
	static
	{
		create.put("event:", new CreateOperation()
		{
			@Override
			public ManagedObject call( P2Object sender, P2Object receiver, String name, P2Object... args )
				throws Ponder2Exception
			{
				// The sender, not the receiver, is handed to the Timer along with args[0], so the
				// message must carry one argument.
				return new Timer(sender, args[0]);
			}
		});
	}
	
	public TimerP2Adaptor()
	{
	}
	
	public TimerP2Adaptor( P2Object target, String operation, P2Object... args )
		throws Ponder2Exception
	{
		super(target, operation, args);
	}
	@Override
	public P2ObjectAdaptor.CreateOperation getCreateOperation( String name )
		throws Ponder2OperationException
	{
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
