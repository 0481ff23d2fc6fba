/*
 * Keeps the sample's data and rights but returns no inline stylesheet, so the page is made by
 * help.xsl alone.
 */
package com.selnenia.oma.webplugins;

/**
 * Sample data-area web plug-in whose stylesheet is the URL from getXSLPath(request).
 */
public class SampleUrlDataAreaWebPlugin extends SampleDataAreaWebPlugin
{
	public String getXSLPath()
	{
		return null;
	}
}
