/*
 * Keeps P2Object values under String keys in a HashMap and offers storing, lookup, removal and
 * counting as managed object operations. Looking up or removing an absent key throws
 * Ponder2Exception rather than returning null.
 */
import java.util.HashMap;
import java.util.Map;

import net.lorbetro.ManagedObject;
import net.lorbetro.exception.Ponder2Exception;
import net.lorbetro.objects.P2Object;

/**
 * A managed object that stores values by key.
 */
public class SampleObject implements ManagedObject
{
	private final Map<String, P2Object> store;

	public SampleObject()
	{
		store = new HashMap<String, P2Object>();
	}

	/**
	 * @param size the store's initial capacity
	 */
	public SampleObject( int size )
	{
		store = new HashMap<String, P2Object>(size);
	}

	public P2Object p2_operation_at_put( String key, P2Object value )
	{
		store.put(key, value);
		return value;
	}

	public P2Object p2_operation_at( String key )
		throws Ponder2Exception
	{
		// Tests presence with containsKey, so a key stored with a null value is still found and
		// yields null.
		if (!store.containsKey(key))
			throw new Ponder2Exception("no value at " + key);
		return store.get(key);
	}

	public P2Object p2_operation_remove( String key )
		throws Ponder2Exception
	{
		if (!store.containsKey(key))
			throw new Ponder2Exception("no value at " + key);
		return store.remove(key);
	}

	public int p2_operation_size()
	{
		return store.size();
	}
}
