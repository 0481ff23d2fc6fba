/*
 * Starts the web server once on a fixed port with a users file, then drives it over real HTTP
 * connections to check the help page, data export and download, server stop and the data-area
 * plug-ins. Every request is built by open, which signs in with Basic credentials whose password
 * equals the user name. body reads a successful answer whole, and redirect checks for a 302 and
 * returns its target path. The expected status codes show the access rules: an anonymous call to a
 * plug-in gets 401, a signed-in user without enough rights 403, and an unknown plug-in 404.
 */
package com.selnenia.oma.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages and plug-ins of the part, over HTTP, against the web server that OMAWebServer starts.
 */
public class OMAWebServerTest
{
	/**
	 * The port must match the oma.port value set in startServer.
	 */
	private static final String BASE = "http://localhost:18431";
	private static final String PLUGIN = "/servlet/OMAWebPluginServlet?plugin=";

	@BeforeClass
	public static void startServer() throws Exception
	{
		// OMAWebServer.main reads these properties, so they must be set before it is called; the
		// users file path is relative to the working folder.
		System.setProperty("oma.port", "18431");
		System.setProperty("oma.users", "../stubs/users.properties");
		// Jetty's start is synchronous, so the tests can connect as soon as main returns.
		OMAWebServer.main(new String[0]);
	}

	/**
	 * Sends a request as the user (password = name; null: not signed in) with the form, if any.
	 */
	private static HttpURLConnection open(String sMethod, String sPath, String sUser, String sForm) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL(BASE + sPath).openConnection();
		// Redirects are not followed, so that redirect can see the 302 and its Location header.
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod(sMethod);
		// For example, user admin sends the Base64 of admin:admin.
		if (sUser != null)
			c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((sUser + ":" + sUser).getBytes("UTF-8")));
		if (sForm != null)
		{
			// Getting the output stream connects, so the method and headers must already be set at
			// this point.
			c.setDoOutput(true);
			c.getOutputStream().write(sForm.getBytes("UTF-8"));
		}
		return c;
	}

	private static String body(HttpURLConnection c) throws IOException
	{
		// The \A delimiter matches only at the start of the input, so the first token is the whole
		// stream. getInputStream throws for 4xx answers, which is why error cases read
		// getResponseCode instead.
		Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	private static String redirect(HttpURLConnection c) throws IOException
	{
		assertEquals(302, c.getResponseCode());
		// getFile keeps both the path and the query, for example
		// /servlet/DownloadServlet?file=..., so the result can be passed back to open.
		return new URL(c.getHeaderField("Location")).getFile();
	}

	@Test
	public void testHelpPage() throws Exception
	{
		// The value TRUE in capitals must still show the scripting notice.
		HttpURLConnection c = open("GET", "/servlet/OMSAHelpServlet?noscript=TRUE", null, null);
		assertTrue(c.getContentType().startsWith("text/html"));
		String sPage = body(c);
		assertTrue(sPage, sPage.contains("<h1>Selnenia OMA Help</h1>") && sPage.contains("Scripting is turned off")
			&& sPage.contains("Logging in"));
		// An empty POST form with noscript=false must give the help without the notice.
		sPage = body(open("POST", "/servlet/OMSAHelpServlet?noscript=false", null, ""));
		assertTrue(sPage, sPage.contains("Logging in") && !sPage.contains("Scripting is turned off"));
	}

	@Test
	public void testExportData() throws Exception
	{
		String sData = "first line\nsecond line\n";
		String sDownload = redirect(open("POST", PLUGIN + "ExportDataWebPlugin", "poweruser",
			"exportdatacontent=" + URLEncoder.encode(sData, "UTF-8")));
		// The form's text must come back byte for byte from the download the redirect points to.
		assertTrue(sDownload, sDownload.matches("/servlet/DownloadServlet\\?file=.+\\.log"));
		HttpURLConnection c = open("GET", sDownload, "poweruser", null);
		assertTrue(c.getHeaderField("Content-Disposition").startsWith("attachment"));
		assertEquals(sData, body(c));

		// A user with rights 1 is refused, an anonymous caller is asked to sign in, and an unknown
		// plug-in name is not found even for an administrator.
		assertEquals(403, open("POST", PLUGIN + "ExportDataWebPlugin", "user", "").getResponseCode());
		assertEquals(401, open("POST", PLUGIN + "ExportDataWebPlugin", null, "").getResponseCode());
		assertEquals(404, open("GET", PLUGIN + "NoSuchWebPlugin", "admin", null).getResponseCode());
		// With no form data the redirect carries an empty file name, and DownloadServlet answers
		// 404 because new File("") is not a file.
		sDownload = redirect(open("POST", PLUGIN + "ExportDataWebPlugin", "poweruser", ""));
		assertTrue(sDownload, sDownload.endsWith("file="));
		assertEquals(404, open("GET", sDownload, "poweruser", null).getResponseCode());
	}

	@Test
	public void testStopWebServer() throws Exception
	{
		// A power user lacks the rights that the shutdown plug-in requires.
		assertEquals(403, open("POST", PLUGIN + "webSvrShtdwnWebPlugin", "poweruser", "").getResponseCode());
		String sPage = redirect(open("POST", PLUGIN + "webSvrShtdwnWebPlugin", "admin", ""));
		assertEquals("/oma/svrstop.html", sPage);
		// Static pages under /oma need no sign-in.
		assertTrue(body(open("GET", sPage, null, null)).contains("The web server is stopping"));
	}

	@Test
	public void testDataAreaPage() throws Exception
	{
		String sPage = body(open("GET", PLUGIN + "SampleDataAreaWebPlugin&data=Hello", "user", null));
		// For user, the cli attribute is empty, the rights are 1, and the Login element is
		// rendered with help.xsl's heading.
		assertTrue(sPage, sPage.startsWith("<div cli=\"\">") && sPage.contains("Rights 1: Hello")
			&& sPage.contains("<h2>Logging in</h2>"));

		// %01 sends a control character between a and b; the test expects it to come out as a dot,
		// and expects fmt=TBL to set cli to true.
		sPage = body(open("GET", PLUGIN + "SampleDataAreaWebPlugin&fmt=TBL&data=a%01b", "poweruser", null));
		assertTrue(sPage, sPage.startsWith("<div cli=\"true\">") && sPage.contains("Rights 3: a.b"));
		sPage = body(open("GET", PLUGIN + "SampleUrlDataAreaWebPlugin&data=Hello", "user", null));
		// This plug-in uses help.xsl itself as the stylesheet, so the answer is the help page.
		assertTrue(sPage, sPage.contains("Help</h1>") && sPage.contains("Logging in"));
		// A data value of "<" leaves the plug-in's XML not well-formed; the expected answer is
		// then empty.
		assertEquals("", body(open("GET", PLUGIN + "SampleDataAreaWebPlugin&data=%3C", "user", null)));
	}
}
