package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.registration.OMAWebServer;

import javax.servlet.http.HttpServletRequest;

/**
 * Perform a shutdown of the Web Server.
 *
 * This Web Plugin is a submit type web plugin @see OMASubmitWebPlugin.java.
 */

public class webSvrShtdwnWebPlugin extends OMASubmitWebPlugin implements Runnable
{
//DO NOT ADD ANY GUI RELATED STUFF HERE

	private Thread m_webServerThread;

	public int getRequiredUserRights()
	{
		return 7;
	}

	/**
	 * Starts a separate thread that stops the web server and returns the page to show meanwhile.
	 * @param request javax.servlet.http.HttpServletRequest
	 */
	public String setDataFromForm(HttpServletRequest request)
	{
		// This name is checked in run(), so only this thread performs the stop.
		m_webServerThread = new Thread(this, "StopWebServerThread");
		m_webServerThread.start();

		return "/oma/svrstop.html";
	}

	/**
	 * Waits, then stops the web server.
	 */
	public void run()
	{
		// Calling run() from any other thread does nothing.
		if (Thread.currentThread().getName().equalsIgnoreCase("StopWebServerThread"))
		{
			OMALogging.getInstance().write(8, "OMAWebServer.exit: Stopping OMAWebServer after a while.");
			try
			{
				// Gives the returned page time to reach the browser; an interrupt ends the wait
				// early and the stop proceeds.
				Thread.sleep(10000); // wait 10 seconds before stopping
			}
			catch (InterruptedException ie)
			{
			}
			OMALogging.getInstance().write(8, "OMAWebServer.exit: Stopping OMAWebServer now.");
			// Windows stops in-process; other systems run the omconfig command.
			if (System.getProperty("os.name").startsWith("Windows"))
				OMAWebServer.shutdown();
			else //other systems: stop through omconfig
			{
				OMACSUtil util = new OMACSUtil();
				util.execRuntimeCmd( "omconfig system webserver action=stop");
			}

		}
	}

	/**
	 * getXMLStringFromWebPlugin
	 * In the case a web plugin wants to define the XML render.
	 */
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}

}
