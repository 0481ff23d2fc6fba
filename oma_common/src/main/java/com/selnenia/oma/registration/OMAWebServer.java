/*
 * Starts an embedded Jetty server in main and keeps it in a static field so that shutdown can stop
 * it later. All servlets share one context, whose static files come from the stylesheet folder.
 * Only the plug-in and download servlets require BASIC sign-in. What rights a user has is left to
 * OMAWebPluginServlet, which reads the roles the login service assigns. main must run before
 * shutdown.
 */
package com.selnenia.oma.registration;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.servlet.secure.DownloadServlet;
import com.selnenia.oma.servlet.secure.OMAWebPluginServlet;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.security.Constraint;

/**
 * The web server: the help servlet, the web plug-ins and their downloads behind BASIC sign-in,
 * and the static web content under /oma. Settings are the system properties oma.port (the port)
 * and oma.users (the users file of the sign-in).
 */
public class OMAWebServer
{
	private static Server m_server;

	public static void main(String[] args) throws Exception
	{
		// Without oma.port the server uses port 8080.
		m_server = new Server(Integer.getInteger("oma.port", 8080));
		// Registers a JVM shutdown hook that stops the server when the process exits.
		m_server.setStopAtShutdown(true);
		// The SECURITY option makes the context create a ConstraintSecurityHandler, which the cast
		// below relies on.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);
		// Static content under /oma is served from the folder that holds help.xsl.
		context.setResourceBase(new OMACSUtil().getFileTypeURLPrefix());
		// Registered by class name, so the class is loaded only when the servlet is set up.
		context.addServlet("com.selnenia.oma.servlet.unsecure.OMSAHelpServlet", "/servlet/OMSAHelpServlet");
		context.addServlet(OMAWebPluginServlet.class, "/servlet/OMAWebPluginServlet");
		context.addServlet(DownloadServlet.class, "/servlet/DownloadServlet");
		context.addServlet(DefaultServlet.class, "/oma/*");

		ConstraintSecurityHandler security = (ConstraintSecurityHandler) context.getSecurityHandler();
		security.setAuthMethod(Constraint.__BASIC_AUTH);
		// Each user's roles in the oma.users file are what isUserInRole later sees in
		// OMAWebPluginServlet.
		security.setLoginService(new HashLoginService("OMA", System.getProperty("oma.users")));
		// ANY_AUTH accepts any signed-in user whatever their roles. An anonymous request to a
		// secured path gets 401, and every signed-in request reaches the servlet.
		Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, Constraint.ANY_AUTH);
		constraint.setAuthenticate(true);
		String[] aSecured = {"/servlet/OMAWebPluginServlet", "/servlet/DownloadServlet"};
		for (int i = 0; i < aSecured.length; i++)
		{
			ConstraintMapping mapping = new ConstraintMapping();
			mapping.setPathSpec(aSecured[i]);
			mapping.setConstraint(constraint);
			security.addConstraintMapping(mapping);
		}
		m_server.setHandler(context);
		// start returns once the server is listening; Jetty's threads keep the process alive.
		m_server.start();
	}

	/**
	 * Stops the running web server.
	 */
	public static void shutdown()
	{
		try
		{
			m_server.stop();
		}
		catch (Exception ex)
		{
			OMALogging.getInstance().write(1, "OMAWebServer.shutdown: " + ex);
		}
	}
}
