package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.registration.OMAWebServer;

import javax.servlet.http.HttpServletRequest;

/**
 * This web plugin stops the web server.  First, it launches a thread to stop the web server
 * after a short delay.  It then redirects to the server stop page.
 *
 */
public class webSvrShtdwnWebPlugin extends OMASubmitWebPlugin implements Runnable
{
	private Thread m_webServerThread ;

    public int getRequiredUserRights()
	{
		return 7;
	}

    public String setDataFromForm(HttpServletRequest request)
	{
		// The stop runs on its own thread, so this request can still return the stop page.
		m_webServerThread = new Thread ( this, "StopWebServerThread");
		m_webServerThread.start () ;
		return "/oma/svrstop.html";
	}

	public void run ()
	{
		// Only acts on the thread named here. Calling run() directly from another thread does
		// nothing.
		if ( Thread.currentThread().getName().equalsIgnoreCase ( "StopWebServerThread"))
		{
			OMALogging.getInstance().write(
						8,
                        "OMAWebServer.exit: Stopping OMAWebServer after a while.");

			try
			{
				// Waits 10000 ms, that is 10 seconds, before stopping. An interrupt only ends the
				// wait early, and the stop still happens.
				Thread.sleep ( 10000 ) ;
			}
			catch ( InterruptedException e ) {}

			OMALogging.getInstance().write(
						8,
                        "OMAWebServer.exit: Stopping OMAWebServer now.");

			// On Windows the server is stopped in-process. Other systems run the omconfig stop
			// command instead.
			if( System.getProperty("os.name").startsWith("Windows") )
			{
				OMAWebServer.shutdown () ;
			}
			else
			{
				OMACSUtil util = new OMACSUtil() ;
				util.execRuntimeCmd("omconfig system webserver action=stop");
			}
		}
	}

    public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null ;
	}
}
