// Stand-in for the managed-object host of the management system (not in this project); see README.md.
package net.lorbetro.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import net.lorbetro.P2ObjectAdaptor;
import net.lorbetro.objects.P2Object;

/**
 * Stand-in for the managed-object host of the management system, which is not part of this
 * project. It creates a managed object through its adaptor, named with a create operation and its
 * arguments, then sends it the instance operations typed on its input, one "selector arg ..." a
 * line, and prints each result.
 */
public class ManagedObjectHost
{
	private static P2Object[] words( String[] word, int from )
	{
		P2Object[] args = new P2Object[word.length - from];
		for (int i = from; i < word.length; i++)
			args[i - from] = P2Object.create(word[i]);
		return args;
	}

	public static void main( String[] args )
		throws Exception
	{
		if (args.length < 2)
		{
			System.err.println("Usage: ManagedObjectHost adaptor-class create-operation [arg ...]");
			return;
		}
		P2ObjectAdaptor adaptor;
		try
		{
			adaptor = (P2ObjectAdaptor) Class.forName(args[0])
				.getConstructor(P2Object.class, String.class, P2Object[].class)
				.newInstance(null, args[1], words(args, 2));
		}
		catch (InvocationTargetException e)
		{
			System.out.println(e.getCause());
			return;
		}
		System.out.println("created " + args[0]);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			String[] word = line.trim().split("\\s+");
			if (word[0].length() == 0)
				continue;
			try
			{
				System.out.println(adaptor.operation(null, word[0], words(word, 1)).asString());
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}
	}
}
