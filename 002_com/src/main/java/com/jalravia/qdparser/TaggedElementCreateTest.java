/*
 * Checks the TaggedElement constructors with JUnit: with and without a namespace, and with an
 * array of initial children. The tests confirm that the tag and namespace come back unchanged, and
 * how each kind of array entry is stored as a child.
 */
package com.jalravia.qdparser;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Unit test for creating xml objects.
 */
public class TaggedElementCreateTest extends TestCase
{
   public void testSimpleCreate ( )
   {
      TaggedElement xml = new TaggedElement("simpleCreate");
      // When no namespace is given, getNameSpace must return null.
      Assert.assertNull("namespace should be empty", xml.getNameSpace());
      Assert.assertEquals("simpleCreate", xml.getTag());
   }


   public void testNamespaceCreate ( )
   {
      TaggedElement xml = new TaggedElement("namespace", "name");
      Assert.assertEquals("namespace", xml.getNameSpace());
      Assert.assertEquals("name", xml.getTag());
   }


   public void testSimpleObjectCreate ( )
   {
      // The child array mixes a tagged element, a string and a Boolean.
      Object[] args = { new TaggedElement("child0"), "string1",
         new Boolean(true) };
      TaggedElement xml = new TaggedElement("simpleObject", args);

      Assert.assertNull("namespace should be empty", xml.getNameSpace());
      Assert.assertEquals("simpleObject", xml.getTag());
      // A TaggedElement entry stays a TaggedElement, while the string and the Boolean both become
      // TextElement children, in array order.
      Assert.assertTrue("first argument is not a TaggedElement",
         xml.getChild(0) instanceof TaggedElement);
      Assert.assertTrue("second argument is not a TaggedElement",
         xml.getChild(1) instanceof TextElement);
      Assert.assertTrue("third argument is not a TaggedElement",
         xml.getChild(2) instanceof TextElement);
   }


   public void testNamespaceObjectCreate ( )
   {
      Object[] args = { new TaggedElement("child0"), "string1",
         new Boolean(true) };
      // The three-argument form takes the namespace first, then the tag, then the children.
      TaggedElement xml = new TaggedElement("namespace", "namespaceObject", args);

      Assert.assertEquals("namespace", xml.getNameSpace());
      Assert.assertEquals("namespaceObject", xml.getTag());
      Assert.assertTrue("first argument is not a TaggedElement",
         xml.getChild(0) instanceof TaggedElement);
      Assert.assertTrue("second argument is not a TaggedElement",
         xml.getChild(1) instanceof TextElement);
      Assert.assertTrue("third argument is not a TaggedElement",
         xml.getChild(2) instanceof TextElement);
   }
}
