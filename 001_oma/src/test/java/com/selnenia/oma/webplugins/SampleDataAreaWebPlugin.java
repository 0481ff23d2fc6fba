/*
 * Serves the test's data-area pages. Its XML carries the raw data parameter and a Login marker.
 * Its open inline stylesheet prints the user's rights and the data, then applies whatever template
 * the included help.xsl has for Login.
 */
package com.selnenia.oma.webplugins;

import javax.servlet.http.HttpServletRequest;

/**
 * Sample data-area web plug-in: shows the "data" parameter and the user's rights, in an inline
 * stylesheet that includes help.xsl from the stylesheet folder for its help on logging in.
 */
public class SampleDataAreaWebPlugin extends OMADataAreaWebPlugin
{
	public int getRequiredUserRights()
	{
		// 1 is a subset of the bits in 3 and 7, so a user with any of the three roles passes the
		// servlet's bit test.
		return 1;
	}

	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		// The fragment is two sibling elements with no root, and the data value goes in as it is.
		return "<Data>" + request.getParameter("data") + "</Data><Login>true</Login>";
	}

	public String getXSLPath()
	{
		// priority="1" beats the default 0.5 of a "/" pattern, so this template wins over any root
		// template of an included stylesheet. The closing tag is missing on purpose;
		// OMAStylesheetLoader adds it.
		return "<?xml version=\"1.0\"?><xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:template match=\"/\" priority=\"1\"><div cli=\"{OMA/@cli}\">Rights <xsl:value-of select=\"OMA/OMAUserRights\"/>: "
			+ "<xsl:value-of select=\"OMA/Data\"/><xsl:apply-templates select=\"OMA/Login\"/></div></xsl:template>";
	}

	public String getXSLPath(HttpServletRequest request)
	{
		// Consulted only when getXSLPath() returns null, as in SampleUrlDataAreaWebPlugin.
		return _ocsu.getFileTypeURLPrefix() + "help.xsl";
	}

	public String[] getAuxStylesheeets()
	{
		return new String[] {"help.xsl"};
	}
}
