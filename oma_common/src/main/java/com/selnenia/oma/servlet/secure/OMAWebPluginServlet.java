/*
 * Finds the plug-in class from the plugin parameter inside the webplugins package and maps the
 * user's highest role to a rights number. It checks that number against the plug-in's requirement
 * bit by bit, then hands the request on according to the plug-in's kind.
 */
package com.selnenia.oma.servlet.secure;

import com.selnenia.oma.servlet.common.OMAHttpServlet;
import com.selnenia.oma.webplugins.IOMADataAreaWebPlugin;
import com.selnenia.oma.webplugins.OMASubmitWebPlugin;
import com.selnenia.oma.webplugins.OMAWebPlugin;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Calls the web plug-in named by the "plugin" parameter, a new instance per request, for a
 * signed-in user that has the rights it requires: a submit plug-in acts on the form and the
 * browser is sent to the page it returns; a data-area plug-in's HTML is the answer.
 */
public class OMAWebPluginServlet extends HttpServlet
{
	/**
	 * Overriding service, not doGet or doPost, lets every HTTP method reach the plug-in.
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		OMAWebPlugin plugin;
		try
		{
			// A missing parameter, an unknown class, a class without a public no-argument
			// constructor, or one that is not an OMAWebPlugin all end in 404.
			plugin = (OMAWebPlugin) Class.forName("com.selnenia.oma.webplugins." + request.getParameter("plugin")).newInstance();
		}
		catch (Exception ex)
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// Roles are tested from highest to lowest, so a user with several gets the largest; a user
		// with none of them gets 0.
		int nRights = request.isUserInRole("7") ? 7 : request.isUserInRole("3") ? 3 : request.isUserInRole("1") ? 1 : 0;
		int nRequired = plugin.getRequiredUserRights();
		// Every bit the plug-in requires must be present. Example: rights 3 against required 7
		// gives 3 & 7 = 3, not 7, so 403; rights 7 against required 3 gives 3, so the call is
		// allowed.
		if ((nRights & nRequired) != nRequired)
		{
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		// Must be set before any plug-in method is called.
		plugin.m_sUserRights = String.valueOf(nRights);
		if (plugin instanceof OMASubmitWebPlugin)
			response.sendRedirect(((OMASubmitWebPlugin) plugin).setDataFromForm(request));
		else
		{
			response.setContentType(OMAHttpServlet.getContentHeader());
			// Any plug-in that is not a submit plug-in is treated as a data-area plug-in.
			response.getWriter().write(((IOMADataAreaWebPlugin) plugin).getXMLString(request));
		}
	}
}
