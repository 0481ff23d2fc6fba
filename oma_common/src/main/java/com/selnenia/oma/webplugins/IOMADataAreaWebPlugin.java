/*
 * Declares what the plug-in servlet needs from a data-area plug-in: its finished HTML, and how its
 * stylesheet is found, either inline with included helper sheets or as a URL.
 */
package com.selnenia.oma.webplugins;

import javax.servlet.http.HttpServletRequest;

/**
 * A web plug-in that fills the data area of a page.
 */
public interface IOMADataAreaWebPlugin
{
	/**
	 * Returns the plug-in's data transformed by its stylesheet.
	 */
	String getXMLString(HttpServletRequest request);

	/**
	 * Returns the stylesheet's URL, an inline stylesheet starting with "&lt;?xml" and left open, or
	 * null to use getXSLPath(request).
	 */
	String getXSLPath();

	/**
	 * Returns the stylesheet's URL; used when getXSLPath() returns null, as
	 * SampleUrlDataAreaWebPlugin shows.
	 */
	String getXSLPath(HttpServletRequest request);

	/**
	 * Returns the names of the stylesheets in the stylesheet folder that an inline stylesheet
	 * includes.
	 */
	String[] getAuxStylesheeets();
}
