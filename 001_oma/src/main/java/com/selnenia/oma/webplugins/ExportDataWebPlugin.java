/*
 * Saves the posted "exportdatacontent" field to a file named from OMATempFile's temp name plus
 * ".log", then returns a DownloadServlet URL that names it; no XML is produced, and the required
 * rights level is 3.
 */
package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMATempFile;

import java.io.FileWriter;

import javax.servlet.http.HttpServletRequest;

public class ExportDataWebPlugin extends OMASubmitWebPlugin
{
	public String setDataFromForm(HttpServletRequest request)
	{
		String sData = request.getParameter("exportdatacontent");
		String sTempFileName = "";
		try
		{
			if (null != sData)
			{
				OMATempFile tempFile = new OMATempFile();
				sTempFileName = tempFile.getTempName() + ".log";
				FileWriter w = new FileWriter(sTempFileName);
				try
				{
					w.write(sData);
					w.flush();
				}
				finally
				{
					// Closing in finally releases the writer even when write or flush throws.
					w.close();
				}
				OMALogging.getInstance().write(
					1,
					"ExportDataWebPlugin.setDataFromForm: sTempFileName " + sTempFileName);
				OMALogging.getInstance().write(
					1,
					"ExportDataWebPlugin.setDataFromForm: Data " + sData);
			}
		}
		catch (Exception ex)
		{
			sTempFileName = "";
			OMALogging
				.getInstance()
				.write(1, "ExportDataWebPlugin.setDataFromForm: Exception " + ex.toString());
		}
		// If the field is missing, or any step threw, sTempFileName is "", so the URL ends in
		// "file=" with no name.
		return "/servlet/DownloadServlet?file=" + sTempFileName;
	}
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}
	public int getRequiredUserRights()
	{
		return 3;
	}
}
