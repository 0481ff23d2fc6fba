/*
 * Streams a server-side file named in the request back to the browser as a download, and answers
 * 404 when the name is not an existing regular file.
 */
package com.selnenia.oma.servlet.secure;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the file named by the "file" parameter as an attachment.
 */
public class DownloadServlet extends HttpServlet
{
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		// String.valueOf turns a missing parameter into the name null instead of throwing.
		File file = new File(String.valueOf(request.getParameter("file")));
		// Missing files and folders both fail this test.
		if (!file.isFile())
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		response.setContentType("application/octet-stream");
		// getName drops the folders, so the browser sees only the last part, for example
		// oma123.log.
		response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
		Files.copy(file.toPath(), response.getOutputStream());
	}
}
