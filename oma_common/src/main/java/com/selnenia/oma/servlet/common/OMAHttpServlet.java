/*
 * Gives servlets the HTML content type, the request's locale and the stylesheet folder URL, which
 * are the values OMAServletUtil.processOEMInfo takes.
 */
package com.selnenia.oma.servlet.common;

import com.selnenia.oma.common.OMACSUtil;

import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the program's servlets.
 */
public class OMAHttpServlet extends HttpServlet
{
	public static String getContentHeader()
	{
		// Static, so that OMAWebPluginServlet can use it without extending this class.
		return "text/html; charset=UTF-8";
	}

	/**
	 * Returns the browser's locale.
	 */
	protected Locale getLocale(HttpServletRequest request, HttpServletResponse response)
	{
		// Taken from Accept-Language, or the server's default locale when that header is absent;
		// the response is not used.
		return request.getLocale();
	}

	/**
	 * Returns the URL of the stylesheet folder.
	 */
	protected String getDocumentBase(HttpServletRequest request, HttpServletResponse response)
	{
		return new OMACSUtil().getFileTypeURLPrefix();
	}
}
