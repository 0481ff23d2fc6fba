package com.selnenia.oma.servlet.unsecure;

import com.selnenia.oma.common.OMAUserPreferences;
import com.selnenia.oma.servlet.common.OMAHttpServlet;
import com.selnenia.oma.servlet.common.OMAServletUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  This servlet handles all streaming of help files
 */
public class OMSAHelpServlet extends OMAHttpServlet
{

	/**
	 * Application post request handler
	 *
	 * @param request the request from the web server
	 * @param response the response which needs to be sent
	 * @exception ServletException
	 * @exception IOException
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException,
		IOException
	{

		// Starts empty so the fragments below can be appended; with noscript=TRUE the result is
		// "<noscript>true</noscript><Login>true</Login>".
		String sLoginXML = "";

		//Get the <noscript> flag..
		String sNoScript = request.getParameter("noscript");
		System.out.println("Value returned:" + sNoScript);
		// Only a case-insensitive "true" adds the noscript element; a missing or other value adds
		// nothing.
		if (sNoScript != null && sNoScript.equalsIgnoreCase("true"))
		{
			sLoginXML += "<noscript>true</noscript>";
		}

		// Help pages use the system-wide preferences
		OMAUserPreferences bundle = new OMAUserPreferences("system");
		OMAServletUtil util = new OMAServletUtil();
		// Build the complete login XML.

		sLoginXML += "<Login>true</Login>";

		// The built fragment string and "help.xsl" are handed on here; this servlet writes nothing
		// to the response itself.
		util.processOEMInfo(
			request,
			response,
			getLocale(request, response),
			OMAHttpServlet.getContentHeader(),
			getDocumentBase(request, response),
			bundle,
			"help.xsl",
			sLoginXML);
	}

	/**
	 * Application get request handler
	 *
	 * @param request the request from the web server
	 * @param response the response which needs to be sent
	 * @exception ServletException
	 * @exception IOException
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException,
		IOException
	{
		// GET is handled exactly like POST.
		this.doPost(request, response);
	}
}
