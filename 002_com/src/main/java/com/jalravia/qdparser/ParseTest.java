/*
 * Exercises XMLReader parsing with JUnit, from a resource URI and from in-memory text. The tests
 * check the root tag that comes back, reading several root elements one after another from a
 * single source, and rejecting malformed markup with XMLParseException. They also check attribute
 * values and that an attribute round-trips through toString. Any IOException, or any
 * XMLParseException outside the bad-tag case, fails the test.
 */
package com.jalravia.qdparser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Unit test to test the XML parsing abilities.
 */
public class ParseTest extends TestCase
{
   public void testParse ( ) throws URISyntaxException
   {
      // The document at this resource URI is expected to have html as its root tag.
      URI uri = new URI("resource:/com/jalravia/qdparser/trialfile.xml");
      XMLReader reader = new XMLReader("Trial File", uri);

      try {
         TaggedElement top = reader.parse();
         Assert.assertEquals("html", top.getTag());
      }
      catch (FileNotFoundException e) {
         Assert.fail("file not found");
      }
      catch (IOException e) {
         Assert.fail("IOException " + e.getMessage());
      }
      catch (XMLParseException e) {
         Assert.fail("XMLParse exception " + e);
      }
   }


   public void testMultiDoc ( )
   {
      TaggedElement top = null;

      // testing for multiple documents in the same source
      String xml = "<doc1>stuff 1</doc1><doc2>stuff 2</doc2>" +
         "<doc3>stuff 3</doc3>";
      Reader input = new StringReader(xml);
      // Three root elements sit back to back in one stream; each call to parse is expected to
      // return the next one.
      XMLReader r1 = new XMLReader("string1", input);
      try {
         top = r1.parse();
         Assert.assertEquals("doc1", top.getName());
         top = r1.parse();
         Assert.assertEquals("doc2", top.getName());

         // A second reader over the same Reader continues where r1 stopped, so its first parse
         // yields doc3.
         XMLReader r2 = new XMLReader("string2", input);
         top = r2.parse();
         Assert.assertEquals("doc3", top.getName());

         // With the input used up, parse returns null instead of throwing.
         top = r2.parse();
         Assert.assertNull("null return expected", top);
      }
      catch (IOException e) {
         Assert.fail("IOException");
      }
      catch (XMLParseException e) {
         Assert.fail("XMLParse exception " + e);
      }
   }

   public void testBadTag ( )
   {
      // The tag name runs straight into an equals sign with no attribute name, so parse must throw
      // XMLParseException.
      String xml = "<badtag=\"naughty\"/>";
      Reader input = new StringReader(xml);
      XMLReader reader = new XMLReader("badxml", input);
     
      try { 
         reader.parse();
         Assert.fail("should have failed to parse");
      }
      catch (IOException e) {
         Assert.fail("IOException");
      }
      catch (XMLParseException e) {
         ;// should be here
      }
   }

   
   public void testAttributes ( )
   {
      String xml1 = "<element dblquote=\"att1value\" singlequote='att2value'/>";
      String xml2 = "<element singlequote='att2value' dblquote='att1value'/>";
      String xml3 = "<element dblquote='att1value' singlequote='att2value'/>";
      // This constructor takes the XML text itself rather than a Reader.
      XMLReader reader = new XMLReader("atttest", xml1);
     
      try { 
         TaggedElement top = reader.parse();
         Assert.assertEquals("element", top.getName());
         Assert.assertEquals("att1value", top.getAttribute("dblquote"));
         Assert.assertEquals("att2value", top.getAttribute("singlequote"));
         // Unformatted output; attribute order and quote style may differ from the input, so any
         // of the three forms is accepted.
         String xml = top.toString(false);
         Assert.assertTrue("toString() fail", xml.equals(xml1) ||
            xml.equals(xml2) || xml.equals(xml3));
      }
      catch (IOException e) {
         Assert.fail("IOException");
      }
      catch (XMLParseException e) {
         Assert.fail("XMLParse exception " + e);
      }
   }
}
