package com.jalravia.qdparser;

import java.util.Map;

/**
 * An interface for performing callbacks while parsing XML.  An instance of
 * this interface can be used with the {@link XMLReader#parse(DocHandler)}
 * method as an alternative to generating a {@link TaggedElement} that
 * contains the entire XML document tree.
 */
public interface DocHandler
{
   /**
    * Called when a new tagged element is seen
    *
    * @param namespace the namespace of the tagged element
    * @param tag the name of the tag
    * @param attributes a {@link Map} of {@link String} keys and 
    * {@link String} values that represent the attribute names and
    * values of the tagged element.
    *
    */
	void startElement ( 
		String namespace, 
		String tag, 
		Map attributes,
		int line,
		int column ) throws XMLParseException;

   /**
    * Called when an end tagged element is seen.
    *
    * @param namespace the namespace of the tagged element
    * @param tag the name of the tag
    * @throws XMLParseException on exception
    */
	void endElement ( 
		String namespace, 
		String tag ) throws XMLParseException;

   /**
    * Called when a document is  first seen.
    *
    * @throws XMLParseException on exception
    */
   void startDocument ( ) throws XMLParseException;


   /**
    * Called when the end of a document is seen.
    *
    * @throws XMLParseException on exception
    */
   void endDocument ( ) throws XMLParseException;

   /**
    * Called when simple non-tagged text is seen.
    *
    * @param cdata the text seen
    * @throws XMLParseException on exception
    */
	void text ( String cdata,  int line, int pos ) throws XMLParseException;
}
