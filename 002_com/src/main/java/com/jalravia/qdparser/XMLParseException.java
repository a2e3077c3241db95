package com.jalravia.qdparser;

/**
 * Thrown when the XML being read is malformed.  The message names the
 * reader and the line and column where the fault was seen.
 */
public class XMLParseException extends Exception
{
	private static final long serialVersionUID = 1L;

   /**
    * Creates the exception.
    *
    * @param name the name of the reader
    * @param line the line of the fault, counting from 1
    * @param column the column of the fault, counting from 1
    * @param message what was wrong
    */
	public XMLParseException ( String name, int line, int column, String message )
	{
		super(name + ":" + line + ":" + column + ": " + message);
	}
}
