package com.jalravia.qdparser;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Reads XML documents one at a time from a source.  Each call of
 * {@link #parse()} reads one top-level element and not a character further,
 * so the next call, or another reader on the same {@link Reader}, goes on
 * with the next document.
 */
public class XMLReader
{
   /**
    * Reads from a Reader.
    *
    * @param name the name used in error messages
    * @param input the XML text
    */
	public XMLReader ( String name, Reader input )
	{
		this.name = name;
		this.input = input;
	}

   /**
    * Reads from a String.
    *
    * @param name the name used in error messages
    * @param xml the XML text
    */
	public XMLReader ( String name, String xml )
	{
		this(name, new StringReader(xml));
	}

   /**
    * Reads from a URI, opened by the first parse.  The scheme resource:
    * names a classpath resource; any other URI is opened as a URL.
    *
    * @param name the name used in error messages
    * @param uri where the XML is
    */
	public XMLReader ( String name, URI uri )
	{
		this.name = name;
		this.uri = uri;
	}

   /**
    * Reads the next document as a tree.
    *
    * @return the top element, or null at the end of input
    * @throws FileNotFoundException if the source does not exist
    * @throws XMLParseException if the XML is malformed
    */
	public TaggedElement parse ( ) throws IOException, XMLParseException
	{
		TreeBuilder builder = new TreeBuilder();
		if (!parse(builder))
			return null;
		return builder.top;
	}

   /**
    * Reads the next document, reporting it through the handler's callbacks.
    * An XML declaration and comments before it are skipped.
    *
    * @return false at the end of input, when no document was seen
    * @throws FileNotFoundException if the source does not exist
    * @throws XMLParseException if the XML is malformed
    */
	public boolean parse ( DocHandler handler ) throws IOException, XMLParseException
	{
		open();
		while (true) {
			next();
			if (ch == -1)
				return false;
			if (Character.isWhitespace((char) ch))
				continue;
			if (ch != '<')
				throw error("text outside an element");
			int startLine = line;
			int startColumn = column;
			next();
			if (!skipMarkup()) {
				handler.startDocument();
				element(handler, startLine, startColumn);
				handler.endDocument();
				return true;
			}
		}
	}

   /**
    * Opens the URI the first time it is needed.
    */
	private void open ( ) throws IOException
	{
		if (input != null)
			return;
		InputStream in;
		if ("resource".equals(uri.getScheme())) {
			in = XMLReader.class.getResourceAsStream(uri.getSchemeSpecificPart());
			if (in == null)
				throw new FileNotFoundException(uri.toString());
		} else {
			in = uri.toURL().openStream();
		}
		input = new BufferedReader(new InputStreamReader(in, "UTF-8"));
	}

   /**
    * Reads one tagged element and its children, from the first character of
    * its name up to its closing '&gt;', which is the last character read.
    */
	private void element ( DocHandler handler, int startLine, int startColumn )
		throws IOException, XMLParseException
	{
		String qname = name();
		Map attributes = new LinkedHashMap();
		while (true) {
			skipSpace();
			if (ch == '>' || ch == '/')
				break;
			String attribute = name();
			skipSpace();
			expect('=');
			skipSpace();
			int quote = ch;
			if (quote != '"' && quote != '\'')
				throw error("attribute value must be quoted");
			StringBuffer value = new StringBuffer();
			for (next(); ch != quote; next()) {
				if (ch == -1)
					throw error("end of input in an attribute value");
				value.append((char) ch);
			}
			next();
			attributes.put(attribute, value.toString());
		}
		int colon = qname.indexOf(':');
		String namespace = colon < 0 ? null : qname.substring(0, colon);
		String tag = qname.substring(colon + 1);
		handler.startElement(namespace, tag, attributes, startLine, startColumn);
		if (ch == '/') {
			next();
			if (ch != '>')
				throw error("expected '>'");
			handler.endElement(namespace, tag);
			return;
		}
		while (true) {
			next();
			int textLine = 0;
			int textColumn = 0;
			StringBuffer text = new StringBuffer();
			while (ch != '<') {
				if (ch == -1)
					throw error("end of input inside <" + qname + ">");
				if (textLine == 0 && !Character.isWhitespace((char) ch)) {
					textLine = line;
					textColumn = column;
				}
				text.append((char) ch);
				next();
			}
			String cdata = text.toString().trim();
			if (cdata.length() > 0)
				handler.text(cdata, textLine, textColumn);
			int childLine = line;
			int childColumn = column;
			next();
			if (ch == '/') {
				next();
				String end = name();
				skipSpace();
				if (!end.equals(qname))
					throw error("end tag </" + end + "> does not match <" + qname + ">");
				if (ch != '>')
					throw error("expected '>'");
				handler.endElement(namespace, tag);
				return;
			}
			if (!skipMarkup())
				element(handler, childLine, childColumn);
		}
	}

   /**
    * Skips a declaration or comment whose '&lt;' has been read; ch is the
    * character after it.
    *
    * @return false when ch starts an element instead
    */
	private boolean skipMarkup ( ) throws IOException, XMLParseException
	{
		if (ch == '?') {
			skipTo("?>");
			return true;
		}
		if (ch == '!') {
			next();
			expect('-');
			if (ch != '-')
				throw error("expected '-'");
			skipTo("-->");
			return true;
		}
		return false;
	}

   /**
    * Reads up to and including the end string.
    */
	private void skipTo ( String end ) throws IOException, XMLParseException
	{
		StringBuffer seen = new StringBuffer();
		while (seen.length() < end.length() || !seen.substring(seen.length() - end.length()).equals(end)) {
			next();
			if (ch == -1)
				throw error("end of input before '" + end + "'");
			seen.append((char) ch);
		}
	}

   /**
    * Reads a name starting at ch; ch is then the character after it.
    */
	private String name ( ) throws IOException, XMLParseException
	{
		StringBuffer name = new StringBuffer();
		while (ch != -1 && (Character.isLetterOrDigit((char) ch) || "_-.:".indexOf(ch) >= 0)) {
			name.append((char) ch);
			next();
		}
		if (name.length() == 0)
			throw error("expected a name");
		return name.toString();
	}

	private void skipSpace ( ) throws IOException
	{
		while (ch != -1 && Character.isWhitespace((char) ch))
			next();
	}

	private void expect ( char expected ) throws IOException, XMLParseException
	{
		if (ch != expected)
			throw error("expected '" + expected + "'");
		next();
	}

   /**
    * Reads the next character into ch, keeping the line and column of it.
    */
	private void next ( ) throws IOException
	{
		if (ch == '\n') {
			line++;
			column = 0;
		}
		ch = input.read();
		column++;
	}

	private XMLParseException error ( String message )
	{
		String found = ch == -1 ? "end of input" : "'" + (char) ch + "'";
		return new XMLParseException(name, line, column, message + ", found " + found);
	}

   /**
    * Builds the tree that {@link XMLReader#parse()} returns.
    */
	private static class TreeBuilder implements DocHandler
	{
		TaggedElement top;
		Vector stack = new Vector();

		public void startElement ( String namespace, String tag, Map attributes, int line, int column )
		{
			TaggedElement element = new TaggedElement(namespace, tag);
			element.getAttributes().putAll(attributes);
			if (stack.isEmpty())
				top = element;
			else
				((TaggedElement) stack.lastElement()).add(element);
			stack.add(element);
		}

		public void endElement ( String namespace, String tag )
		{
			stack.remove(stack.size() - 1);
		}

		public void startDocument ( )
		{
		}

		public void endDocument ( )
		{
		}

		public void text ( String cdata, int line, int pos )
		{
			((TaggedElement) stack.lastElement()).add(cdata);
		}
	}

	private String name;
	private URI uri;
	private Reader input;
	/** The character last read, -1 at the end of input. */
	private int ch;
	private int line = 1;
	private int column = 0;
}
