package com.jalravia.qdparser;

import junit.framework.Test;
import junit.framework.TestCase;

/**
 * Runs the suite that {@link AllTests} hands to the Swing runner.
 */
public class AllTestsTest extends TestCase
{
	public static Test suite ( )
	{
		return AllTests.suite();
	}
}
