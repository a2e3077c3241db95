package com.jalravia.qdparser;

/**
 * Class representing a text element in an XML hierarchy.  This represents 
 * any non-tagged piece of data in that hierarchy.
 */
public class TextElement extends Element implements Cloneable
{
   /**
    * Creates a text element using a string value.
    *
    * @param v the String value
    */
	public TextElement ( String v ) 
	{
		setValue(v);
	}

   /**
    * Creates a text element using an int value.
    *
    * @param v the int value
    */
	public TextElement ( int v ) 
	{
		setValue(v);
	}

   /**
    * Clones this text element.
    */
	public Object clone ( ) throws CloneNotSupportedException
	{
		// super.clone gives a field-by-field copy, so at first both string and integer are shared
		// with the original.
		TextElement text = (TextElement) super.clone();

      if (integer != null)
         text.integer = new Integer(integer.intValue());
      // Don't need to clone the string.  String are immutable.

      return text;
	}

   /**
    * Sets the value of the element.
    *
    * @param v the new value
    */
	public void setValue ( String v )
	{
		string = v;
      // Clearing integer makes isNumber parse the new string; a kept integer would still report
      // the old number.
      integer = null;
	}
	
   /**
    * Sets the value of the element.
    *
    * @param v the new value
    */
	public void setValue ( int v ) 
	{
      // Both forms are set together so toString and getInteger agree; for v = -5, string is "-5"
      // and integer is -5.
      string = ""+v;
		integer = new Integer(v);
	}

   /**
    * Checks to see if this is a number or not.  Note:  If this returns
    * true then it is safe to call {@link #getInteger()}.
    *
    * @return true if the value represents an integer value
    */
	public boolean isNumber ( ) 
	{
      // On a string-valued element the first call parses and caches the number: "42" gives 42,
      // while "4.2" or "abc" leaves integer null.
      checkValue();
      if (integer != null)
         return true;
      else
         return false;
	}


   /**
    * Gets the integer value.  If this element is not a number, this
    * method returns 0.
    *
    * @return the integer value of the element
    */
   public int getInteger ( )
   {
      // A non-numeric value and a real zero both return 0; only isNumber tells them apart.
      if (isNumber())
         return integer.intValue();
      else
         return 0;
   }


   /**
    * String value of this element.
    */
	String string; 


   /**
    * Checks to see if the string version of this element is a number
    * value.  If it is and the integer version of this element is not
    * set, then this method sets the integer version of this element.
    */
   private void checkValue ( )
   {
      if (integer == null) {
         // A failed parse is not remembered, so every isNumber call on non-numeric text parses it
         // again.
         try {
            // A null string, surrounding spaces, or a value outside int range such as "3000000000"
            // all throw NumberFormatException here and leave the value non-numeric.
            integer = new Integer(string);
         }
         catch (NumberFormatException e) { }
      }
   }

   /**
    * Integer version of the string.  If this element is not a number
    * then this remains null.  Otherwise, this is set and {@link #isNumber()}
    * returns true.
    */
	Integer integer;


   /**
    * Converts this XML into a string format
    *
    * @return this XML as a string
    */
	public String toString ( ) 
	{
      return string;
	}


   /**
    * Converts this XML into a string format.  If formatted is true, then 
    * the resulting string is formatted to look a little friendlier.
    *
    * @param formatted set to true to format the XML data
    */
	protected String toString ( boolean formatted, int level ) 
	{
		StringBuffer result = new StringBuffer();
		// Formatted output starts on a new line and indents two spaces per level; level 3 gives
		// six spaces.
		if ( formatted ) {
			result.append("\n");
			for (int i=level; i>0; i--)
				result.append("  ");
		}

		result.append(string);
		return result.toString();
	}

}
