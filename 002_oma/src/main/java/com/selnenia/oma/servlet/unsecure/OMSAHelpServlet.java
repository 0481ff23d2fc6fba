package com.selnenia.oma.servlet.unsecure;

import com.selnenia.oma.common.OMAUserPreferences;
import com.selnenia.oma.servlet.common.OMAHttpServlet;
import com.selnenia.oma.servlet.common.OMAServletUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OMSAHelpServlet extends OMAHttpServlet {


	/**
	 * Process the HTTP Post request
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Collects XML fragments that processOEMInfo passes on for the help.xsl transform.
		String additional = "";

		String noscript = req.getParameter("noscript");
		System.out.println("Value returned:" + noscript);
		// Only "true", in any case, adds the noscript element. An absent or different value adds
		// nothing.
		if (noscript != null && noscript.equalsIgnoreCase("true")) {
			additional = additional + "<noscript>true</noscript>";
		}

		//associate a default user preferences with log in page.
		OMAUserPreferences usrPref = new OMAUserPreferences("system");
		OMAServletUtil servletUtil = new OMAServletUtil();
		// The Login element is always added, after any noscript element.
		additional = additional + "<Login>true</Login>";

		servletUtil.processOEMInfo(req, resp, getLocale(req, resp), OMAHttpServlet.getContentHeader(), getDocumentBase(req, resp), usrPref, "help.xsl", additional);

	}



	/**
	 * Convenience convert a GET method via HTTP into a POST method
	 *
	 * @see		javax.servlet.http.HttpServlet
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// GET requests get exactly the same handling as POST.
		doPost(req, resp);
	}

}
