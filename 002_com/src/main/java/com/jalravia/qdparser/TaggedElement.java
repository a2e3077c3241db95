package com.jalravia.qdparser;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Class representing a tagged element in an XML hierarchy, with its
 * attributes and its child elements.
 */
public class TaggedElement extends Element
{
   /**
    * Creates an element with no namespace.
    *
    * @param tag the name of the tag
    */
	public TaggedElement ( String tag )
	{
		this(null, tag);
	}

   /**
    * Creates an element in a namespace.
    *
    * @param namespace the namespace, or null for none
    * @param tag the name of the tag
    */
	public TaggedElement ( String namespace, String tag )
	{
		this.namespace = namespace;
		this.tag = tag;
	}

   /**
    * Creates an element with no namespace and the given children.
    *
    * @param tag the name of the tag
    * @param children a TaggedElement is added as it is, anything else
    * as a TextElement of its text
    */
	public TaggedElement ( String tag, Object[] children )
	{
		this(null, tag, children);
	}

   /**
    * Creates an element in a namespace with the given children.
    *
    * @param namespace the namespace, or null for none
    * @param tag the name of the tag
    * @param children a TaggedElement is added as it is, anything else
    * as a TextElement of its text
    */
	public TaggedElement ( String namespace, String tag, Object[] children )
	{
		this(namespace, tag);
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof TaggedElement)
				add((TaggedElement) children[i]);
			else
				add(String.valueOf(children[i]));
		}
	}

	public String getTag ( )
	{
		return tag;
	}

	public String getName ( )
	{
		return tag;
	}

   /**
    * @return the namespace, or null when there is none
    */
	public String getNameSpace ( )
	{
		return namespace;
	}

	public void setAttribute ( String name, String value )
	{
		attributes.put(name, value);
	}

   /**
    * @return the attribute's value, or null when it is absent
    */
	public String getAttribute ( String name )
	{
		return (String) attributes.get(name);
	}

	public boolean hasAttribute ( String name )
	{
		return attributes.containsKey(name);
	}

   /**
    * @return a {@link Map} of attribute names to values, never null
    */
	public Map getAttributes ( )
	{
		return attributes;
	}

	public boolean hasAttributes ( )
	{
		return !attributes.isEmpty();
	}

	public void add ( Element element )
	{
		children.add(element);
	}

   /**
    * Adds a text child.
    */
	public void add ( String text )
	{
		children.add(new TextElement(text));
	}

   /**
    * @return the number of children
    */
	public int elements ( )
	{
		return children.size();
	}

   /**
    * @return the child at index i, or null when i is out of range
    */
	public Element getChild ( int i )
	{
		if (i < 0 || i >= children.size())
			return null;
		return (Element) children.get(i);
	}

   /**
    * Removes the child at index i; the later children move down one place.
    *
    * @return the removed child
    */
	public Element remove ( int i )
	{
		return (Element) children.remove(i);
	}

   /**
    * @return true if the element was a child
    */
	public boolean remove ( Element element )
	{
		return children.remove(element);
	}

   /**
    * @return the {@link List} of children
    */
	public List getElements ( )
	{
		return children;
	}

   /**
    * Finds the first tagged child with the given name.
    *
    * @return the child, or null when there is none
    */
	public TaggedElement find ( String name )
	{
		for (Iterator it = children.iterator(); it.hasNext(); ) {
			Object child = it.next();
			if (child instanceof TaggedElement && name.equals(((TaggedElement) child).getName()))
				return (TaggedElement) child;
		}
		return null;
	}

	public boolean hasElements ( )
	{
		return !children.isEmpty();
	}

   /**
    * Converts this XML into a string format: attributes in single quotes,
    * children between the start and end tags.  Formatted output puts each
    * element on a new line indented two spaces per level.
    */
	protected String toString ( boolean formatted, int level )
	{
		StringBuffer result = new StringBuffer();
		StringBuffer indent = new StringBuffer();
		if ( formatted ) {
			indent.append("\n");
			for (int i=level; i>0; i--)
				indent.append("  ");
		}
		String name = namespace == null ? tag : namespace + ":" + tag;
		result.append(indent).append("<").append(name);
		for (Iterator it = attributes.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry attribute = (Map.Entry) it.next();
			result.append(" ").append(attribute.getKey()).append("='").append(attribute.getValue()).append("'");
		}
		if (children.isEmpty())
			return result.append("/>").toString();
		result.append(">");
		for (Iterator it = children.iterator(); it.hasNext(); )
			result.append(((Element) it.next()).toString(formatted, level + 1));
		return result.append(indent).append("</").append(name).append(">").toString();
	}

	private String namespace;
	private String tag;
	private Map attributes = new LinkedHashMap();
	private List children = new Vector();
}
