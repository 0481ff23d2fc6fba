package com.selnenia.oma.webplugins;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of the web plug-ins that a form submits to.
 */
public abstract class OMASubmitWebPlugin extends OMAWebPlugin
{
	/**
	 * Acts on the form and returns the URL of the page to show next.
	 */
	public abstract String setDataFromForm(HttpServletRequest request);
}
