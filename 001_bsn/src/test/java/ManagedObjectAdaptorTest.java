/*
 * Drives the sample store and the timer through their adaptors by operation name and checks
 * results as strings. It tells a missing key apart from an unknown operation by the type of the
 * exception thrown.
 */
import junit.framework.TestCase;
import net.lorbetro.exception.Ponder2Exception;
import net.lorbetro.exception.Ponder2OperationException;
import net.lorbetro.objects.P2Object;

/**
 * Unit test for the managed objects through their adaptors.
 */
public class ManagedObjectAdaptorTest extends TestCase
{
	private static P2Object word( String text )
	{
		return P2Object.create(text);
	}

	public void testSampleObject()
		throws Ponder2Exception
	{
		SampleObjectP2Adaptor sample = new SampleObjectP2Adaptor(null, "size:", word("10"));
		assertEquals("1", sample.operation(null, "at:put:", word("a"), word("1")).asString());
		sample.operation(null, "at:put:", word("b"), word("2"));
		assertEquals("2", sample.operation(null, "at:", word("b")).asString());
		// Removing a returns its value "1" and leaves only b, so the count is 1.
		assertEquals("1", sample.operation(null, "remove:", word("a")).asString());
		assertEquals(1, sample.operation(null, "size").asInteger());
		try
		{
			sample.operation(null, "at:", word("a"));
			fail("a was removed");
		}
		catch (Ponder2Exception e)
		{
			// An absent key raises a plain Ponder2Exception, not the operation subclass that an
			// unknown operation name raises.
			assertFalse(e instanceof Ponder2OperationException);
			assertEquals("no value at a", e.getMessage());
		}
		try
		{
			sample.operation(null, "foo");
			fail("foo is not an operation");
		}
		catch (Ponder2OperationException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("foo"));
		}
		try
		{
			// The size argument must read as a whole number, so "ten" is expected to make creation
			// fail.
			new SampleObjectP2Adaptor(null, "size:", word("ten"));
			fail("ten is not a whole number");
		}
		catch (Ponder2Exception e)
		{
		}
	}

	public void testTimer()
		throws Ponder2Exception
	{
		TimerP2Adaptor timer = new TimerP2Adaptor(null, "event:", word("tick"));
		try
		{
			timer.operation(null, "size");
			fail("a timer has no instance operations");
		}
		catch (Ponder2OperationException e)
		{
		}
	}
}
