/*
 * Checks the reader's callback order and positions, and the line numbers in its errors. It also
 * checks that a missing classpath resource fails at parse time, and that formatted output parses
 * back to the same tree.
 */
package com.jalravia.qdparser;

import java.io.FileNotFoundException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Unit test for the callbacks, the errors and the output of the XML reader.
 */
public class XMLReaderTest extends TestCase
{
	public void testDocHandlerCallbacks ( ) throws Exception
	{
		final List calls = new Vector();
		DocHandler handler = new DocHandler() {
			public void startElement ( String namespace, String tag, Map attributes, int line, int column )
			{
				calls.add("start " + namespace + " " + tag + " " + attributes + " " + line + ":" + column);
			}
			public void endElement ( String namespace, String tag )
			{
				calls.add("end " + namespace + " " + tag);
			}
			public void startDocument ( )
			{
				calls.add("startDocument");
			}
			public void endDocument ( )
			{
				calls.add("endDocument");
			}
			public void text ( String cdata, int line, int pos )
			{
				calls.add("text " + cdata + " " + line + ":" + pos);
			}
		};
		// The declaration and the comment, along with the tag inside the comment, are skipped.
		// Positions count from 1, so <a is at 2:1, hi after two spaces is at 3:3, and <n:b/> is at
		// 5:3 with namespace n.
		String xml = "<?xml version='1.0'?>\n<a x='1'>\n  hi\n  <!-- <no/> -->\n  <n:b/>\n</a>";
		XMLReader reader = new XMLReader("calls", xml);

		Assert.assertTrue(reader.parse(handler));
		Assert.assertEquals("[startDocument, start null a {x=1} 2:1, text hi 3:3, "
			+ "start n b {} 5:3, end n b, end null a, endDocument]", calls.toString());
		Assert.assertFalse("no second document", reader.parse(handler));
	}

	public void testMalformed ( ) throws Exception
	{
		String[] bad = { "<a><b></a></b>", "<a>\n<b>text</b>" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new XMLReader("bad", bad[i]).parse();
				Assert.fail("should have failed to parse " + bad[i]);
			}
			catch (XMLParseException e) {
				Assert.assertTrue(e.getMessage(), e.getMessage().startsWith("bad:" + (i + 1) + ":"));
			}
		}
	}

	public void testMissingResource ( ) throws Exception
	{
		XMLReader reader = new XMLReader("missing", new URI("resource:/com/jalravia/qdparser/none.xml"));
		try {
			// The URI is opened only at the first parse, so the constructor succeeded.
			reader.parse();
			Assert.fail("should not have found the resource");
		}
		catch (FileNotFoundException e) {
			;// should be here
		}
	}

	public void testFormattedRoundTrip ( ) throws Exception
	{
		TaggedElement top = new XMLReader("tree", "<n:a k='v'><b/>t</n:a>").parse();
		String formatted = top.toString(true);
		// Even level 0 starts with a newline, and the text child gets its own indented line.
		// Reparsing trims that whitespace, so the unformatted output matches the source.
		Assert.assertEquals("\n<n:a k='v'>\n  <b/>\n  t\n</n:a>", formatted);
		Assert.assertEquals("<n:a k='v'><b/>t</n:a>", new XMLReader("again", formatted).parse().toString(false));
	}
}
