/*
 * Runs external commands, logging failures instead of throwing them, and finds the URL of the web
 * content folder from where help.xsl sits on the classpath.
 */
package com.selnenia.oma.common;

/**
 * Helpers for commands and for the stylesheet folder.
 */
public class OMACSUtil
{
	/**
	 * Runs the command and waits for it to end; a failure is logged.
	 */
	public void execRuntimeCmd(String sCommand)
	{
		try
		{
			// exec(String) splits the command on whitespace, and waitFor blocks the caller until
			// the process ends.
			int nExit = Runtime.getRuntime().exec(sCommand).waitFor();
			if (nExit != 0)
				OMALogging.getInstance().write(1, "OMACSUtil.execRuntimeCmd: " + sCommand + " exited with " + nExit);
		}
		catch (Exception ex)
		{
			// Exceptions, including an interrupted wait, are logged at level 1 and not rethrown,
			// so the caller cannot tell failure from success.
			OMALogging.getInstance().write(1, "OMACSUtil.execRuntimeCmd: " + sCommand + ": " + ex);
		}
	}

	/**
	 * Returns the URL of the stylesheet folder, ending in "/": the web content folder on the
	 * classpath that holds help.xsl.
	 */
	public String getFileTypeURLPrefix()
	{
		// getResource gives null when /web/help.xsl is absent, so that resource must be on the
		// classpath. Example: file:/opt/oma/web/help.xsl becomes file:/opt/oma/web/.
		String sURL = OMACSUtil.class.getResource("/web/help.xsl").toString();
		return sURL.substring(0, sURL.lastIndexOf('/') + 1);
	}
}
