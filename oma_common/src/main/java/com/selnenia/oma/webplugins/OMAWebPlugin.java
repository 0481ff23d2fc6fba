/*
 * Holds what every plug-in shares: the program's log, a helper for commands and the stylesheet
 * folder, and the caller's rights as text.
 */
package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMALogging;

import javax.servlet.http.HttpServletRequest;

/**
 * Base of all web plug-ins. The web-plug-in servlet sets m_sUserRights to the signed-in user's
 * rights before it calls the plug-in.
 */
public abstract class OMAWebPlugin
{
	protected OMALogging _logger = OMALogging.getInstance();
	/**
	 * Each plug-in instance gets its own helper, and the servlet makes one instance per request.
	 */
	protected OMACSUtil _ocsu = new OMACSUtil();
	/**
	 * The decimal text of the number the servlet computed, for example "3".
	 */
	public String m_sUserRights;

	/**
	 * The rights (1 user, 3 power user, 7 administrator) that a user needs to call this plug-in.
	 */
	public abstract int getRequiredUserRights();

	/**
	 * Returns the plug-in's own XML, which may be several sibling elements with no root, as in
	 * SampleDataAreaWebPlugin.
	 */
	public abstract String getXMLStringFromWebPlugin(HttpServletRequest request);
}
