/*
 * Builds an OMA document from the preferences' vendor and product names plus a caller's fragment.
 * It then renders that document into the response through a stylesheet loaded from the folder URL.
 */
package com.selnenia.oma.servlet.common;

import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.common.OMAUserPreferences;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerException;

/**
 * Helpers shared by the servlets.
 */
public class OMAServletUtil
{
	/**
	 * Writes the page that the stylesheet sDocumentBase + sXslName makes of &lt;OMA&gt; holding
	 * the OEM info from the preferences and the XML fragment sXML.
	 */
	public void processOEMInfo(HttpServletRequest request, HttpServletResponse response, Locale locale,
		String sContentHeader, String sDocumentBase, OMAUserPreferences prefs, String sXslName, String sXML)
		throws ServletException, IOException
	{
		// The content type and locale are set before getWriter, which fixes the writer's character
		// encoding.
		response.setContentType(sContentHeader);
		response.setLocale(locale);
		// A missing preference becomes the text null. sXML lands after OEMInfo inside the root, so
		// it may hold several sibling elements.
		sXML = "<OMA><OEMInfo><VendorName>" + prefs.getProperty("OEMVendorName") + "</VendorName><ProductName>"
			+ prefs.getProperty("OEMProductName") + "</ProductName></OEMInfo>" + sXML + "</OMA>";
		try
		{
			// The stylesheet is compiled again on every call. Example: base file:/opt/oma/web/
			// with name help.xsl loads file:/opt/oma/web/help.xsl.
			new OMAStylesheetLoader(sDocumentBase + sXslName).process(new StringReader(sXML), response.getWriter());
		}
		catch (TransformerException ex)
		{
			// Loading and transformation failures both leave as ServletException.
			throw new ServletException(ex);
		}
	}
}
