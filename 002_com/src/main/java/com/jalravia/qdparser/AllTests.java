/*
 * Collects the package's four JUnit test classes into one suite and, when started as a program,
 * shows their results in the JUnit Swing runner.
 */
package com.jalravia.qdparser;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

/**
 * Runner for all the unit tests associated with the QDParser.
 */
public class AllTests
{
	public static void main (String[] args)
	{
           // The Swing runner looks up the static suite method below on this class and runs what
           // it returns.
           TestRunner.run (AllTests.class);
	}

	public static Test suite ( ) 
	{
           TestSuite suite= new TestSuite("Test for com.jalravia.qdparser");
           //$JUnit-BEGIN$
           suite.addTestSuite(com.jalravia.qdparser.TaggedElementCreateTest.class);
           suite.addTestSuite(com.jalravia.qdparser.TextTest.class);
           suite.addTestSuite(com.jalravia.qdparser.ElementTest.class);
           suite.addTestSuite(com.jalravia.qdparser.ParseTest.class);
           //$JUnit-END$
           return suite;
	}
}
