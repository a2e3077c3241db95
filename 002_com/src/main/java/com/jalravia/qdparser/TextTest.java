/*
 * Checks with JUnit that a TextElement built from a string gives that same string back from
 * toString.
 */
package com.jalravia.qdparser;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Unit Test for class TextElement
 *
 * @see com.jalravia.qdparser.TextElement
 */
public class TextTest extends TestCase
{

	public TextTest ( String name )
	{
		super(name);
	}

	public void testAccept( ) 
	{
	}
	
	public void testGetValue( ) 
	{
      TextElement text = new TextElement("myvalue");
      Assert.assertEquals(text.toString(), "myvalue");
	}
}
