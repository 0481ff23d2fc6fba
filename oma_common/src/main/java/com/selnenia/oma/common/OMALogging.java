/*
 * Keeps one eagerly created log shared by the whole program; every entry goes to standard error
 * with its level in brackets, whatever that level is.
 */
package com.selnenia.oma.common;

/**
 * The program's log: one instance, writing each entry's level and text to standard error.
 */
public class OMALogging
{
	private static final OMALogging s_instance = new OMALogging();

	public static OMALogging getInstance()
	{
		return s_instance;
	}

	public void write(int nLevel, String sText)
	{
		System.err.println("OMA[" + nLevel + "] " + sText);
	}
}
