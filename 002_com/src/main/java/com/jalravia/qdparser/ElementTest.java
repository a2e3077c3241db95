/*
 * Checks TaggedElement's attribute and child-list behaviour with JUnit. Before each test method,
 * setUp builds a fresh element named testNode that holds exactly one attribute. The tests cover
 * getting, setting, overwriting and testing attributes, and adding, indexing, removing and finding
 * children, along with the counts and emptiness flags that follow from them. Several tests assume
 * the child list starts empty, which holds because setUp adds only an attribute.
 */
package com.jalravia.qdparser;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Unit Test for class Element
 */
public class ElementTest extends TestCase
{
	public static final String NAME = "testNode";
	public static final int TEST_TYPE = 99;
	public static final String ATTRIBUTE = "attribute";
	public static final String ATT_VALUE = "avalue";
	/**
	 * Rebuilt before every test, so children or attributes added in one test never carry over into
	 * another.
	 */
	private TaggedElement element;

	/**
	 * JUnit calls this before each test method; the single attribute set here is what
	 * testHasAttributes relies on.
	 */
	protected void setUp () throws Exception
	{
		element = new TaggedElement ( NAME );
		element.setAttribute(ATTRIBUTE, ATT_VALUE);
	}

	/**
	 * Constructor for ElementTest.
	 */
	public ElementTest ( String name )
	{
		super(name);
	}

	public void testAccept( ) 
	{
	}

	public void testGetAttribute ( ) 
	{
		Assert.assertEquals(element.getAttribute(ATTRIBUTE), ATT_VALUE);
		Assert.assertNull("The attribute should not exist", element.
			getAttribute("should not exist"));
	}

	public void testSetAttribute ( ) 
	{
		final String NEWATTRIB = "new_attrib";
		final String VALUE1 = "value1";
		final String VALUE2 = "value2";

		element.setAttribute(NEWATTRIB, VALUE1);
		Assert.assertEquals(element.getAttribute(NEWATTRIB), VALUE1);

		// Setting the same name a second time must replace the value, not keep the first one.
		element.setAttribute(NEWATTRIB, VALUE2);
		Assert.assertEquals(element.getAttribute(NEWATTRIB), VALUE2);
	}

	public void testHasAttribute ( ) 
	{
		Assert.assertTrue("The attribute should exist", element.
			hasAttribute(ATTRIBUTE) );
		Assert.assertFalse("The attribute should not exist", element.
			hasAttribute("should not exist"));
	}

	public void testGetAttributes ( ) 
	{
	   TaggedElement e1 = new TaggedElement("e1");
		// Even an element that never had an attribute set must hand back a non-null attribute
		// collection.
		Assert.assertTrue("The attributes should be non-empty", e1.
			getAttributes() != null);

		Assert.assertTrue("The attributes should be non-empty", element.
			getAttributes() != null);
	}

	public void testElements ( ) 
	{
		Assert.assertEquals(element.elements(), 0);
		element.add(new TaggedElement ("newone"));
		Assert.assertEquals(element.elements(), 1);
	}

	public void testElementAt ( ) 
	{
		Assert.assertEquals(element.elements(), 0);
		// Index 5 on an empty list must give null instead of throwing; after four adds the valid
		// indexes are 0 to 3, so 5 is still out of range.
		Assert.assertNull("should be no elements", element.getChild(5));
		element.add(new TaggedElement ("newone"));
		element.add(new TaggedElement ("newtwo"));
		element.add(new TaggedElement ("newthree"));
		element.add(new TaggedElement ("newfour"));
		// getChild returns a general type, hence the cast; index 1 is the second child added.
		Assert.assertEquals( ((TaggedElement)element.getChild(1)).
			getName(), "newtwo");
		Assert.assertNull("out of range should return null", element.
			getChild(5));
	}

	public void testElementRemove ( ) 
	{
		Assert.assertEquals(element.elements(), 0);
		TaggedElement newone = new TaggedElement ("newone");
		element.add(newone);
		TaggedElement newtwo = new TaggedElement ("newtwo");
		element.add(newtwo);
		TaggedElement newthree = new TaggedElement ("newthree");
		element.add(newthree);
		TaggedElement newfour = new TaggedElement ("newfour");
		element.add(newfour);
		// Children sit in insertion order: newone, newtwo, newthree, newfour, so index 2 is
		// newthree.
		Assert.assertEquals("Element should be 'newthree'", newthree, 
			element.getChild(2));
		
		// test remove by index
		Assert.assertEquals(newtwo, element.remove(1));
		// Removing index 1 shifts later children down one place: newthree moves from 2 to 1 and
		// newfour from 3 to 2.
		Assert.assertEquals("Element should be 'newone'", newone, 
			element.getChild(0));
		Assert.assertEquals("Element should be 'newthree'", newthree, 
			element.getChild(1));
		Assert.assertEquals("Element should be 'newfour'", newfour, 
			element.getChild(2));

		// test remove by element
		Assert.assertTrue(element.remove(newthree));
		// Removing by object returns true and closes the gap again, leaving newone at 0 and
		// newfour at 1.
		Assert.assertEquals("Element should be 'newone'", newone, 
			element.getChild(0));
		Assert.assertEquals("Element should be 'newfour'", newfour, 
			element.getChild(1));
	}

	public void testGetElements ( ) 
	{
		Assert.assertTrue("shape list should be non-null",
			element.getElements() != null);
		element.add(new TaggedElement ("newone"));
		// Only a lower bound on the size is checked here, not the exact count.
		Assert.assertTrue(
			"shape list should be a List of length at least 1", element.
				getElements().size() >= 1);
	}

	public void testFind ( ) 
	{
		TaggedElement newone = new TaggedElement ("newone");
		TaggedElement newtwo = new TaggedElement ("newtwo");
		TaggedElement newthree = new TaggedElement ("newthree");
		element.add(newone);
		// A plain string is mixed in among the tagged children, so find has to pass over
		// non-tagged children while matching by name.
		element.add("some text");
		element.add(newtwo);
		element.add(newthree);
		
		Assert.assertEquals("find newthree failed", newthree, 
			element.find("newthree"));
		Assert.assertEquals("find newtwo failed", newtwo, 
			element.find("newtwo"));
		Assert.assertEquals("find newone failed", newone, 
			element.find("newone"));
	}

	public void testHasAttributes ( ) 
	{
		// True here only because setUp set an attribute; a newly built element has none.
		Assert.assertTrue("Should have attributes", element.hasAttributes() );
		Assert.assertFalse("Should not have attributes", new TaggedElement(
			"newone").hasAttributes() );
	}

	public void testHasElements ( ) 
	{
		Assert.assertFalse("Should not have elements", element.
			hasElements() );
		element.add(new TaggedElement ("newone"));
		Assert.assertTrue("Should have elements", element.hasElements() );
	}

	public void testMatch ( ) 
	{
	}
}
