/*
 * Loads one user's preferences as properties from a classpath resource named after that user, and
 * closes the stream even when loading fails.
 */
package com.selnenia.oma.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A user's preferences, read from the resource preferences/USER.properties.
 */
public class OMAUserPreferences extends Properties
{
	public OMAUserPreferences(String sUser) throws IOException
	{
		InputStream in = OMAUserPreferences.class.getResourceAsStream("/preferences/" + sUser + ".properties");
		try
		{
			load(in);
		}
		finally
		{
			in.close();
		}
	}
}
