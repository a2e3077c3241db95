package com.jalravia.qdparser;

/**
 * Base class of the elements in an XML hierarchy: a {@link TaggedElement}
 * or a {@link TextElement}.
 */
public abstract class Element
{
   /**
    * Converts this XML into a string format.  If formatted is true, then
    * the resulting string is formatted to look a little friendlier.
    *
    * @param formatted set to true to format the XML data
    * @return this XML as a string
    */
	public String toString ( boolean formatted )
	{
		return toString(formatted, 0);
	}

   /**
    * Converts this XML into a string format, indented for its level in the
    * hierarchy when formatted is true.
    *
    * @param formatted set to true to format the XML data
    * @param level the depth of this element, 0 at the top
    */
	protected abstract String toString ( boolean formatted, int level );
}
