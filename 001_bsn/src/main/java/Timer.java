import net.lorbetro.ManagedObject;
import net.lorbetro.objects.P2Object;

/**
 * A managed object made for an event; it has no instance operations of its own.
 */
public class Timer implements ManagedObject
{
	private P2Object sender;
	private P2Object event;

	public Timer( P2Object sender, P2Object event )
	{
		this.sender = sender;
		this.event = event;
	}
}
