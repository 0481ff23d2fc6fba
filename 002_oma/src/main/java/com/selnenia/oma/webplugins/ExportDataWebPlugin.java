package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMATempFile;

import java.io.FileWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * This web plugin gets the export data content from the form, writes it to
 * a temporary file and passes the file to the download servlet.
 */
public class ExportDataWebPlugin extends OMASubmitWebPlugin
{

	public int getRequiredUserRights()
	{
		return 3;
	}

	public String setDataFromForm(HttpServletRequest request)
	{
		String content = null;
		String tempFile = "";
		content = request.getParameter("exportdatacontent");
		// With no exportdatacontent parameter, no file is written and the returned URL ends in an
		// empty "file=" value.
		if(content != null)
		{
			try
			{
				OMATempFile tempF = new OMATempFile();
				// The ".log" suffix is part of the name that the download URL carries.
				tempFile = tempF.getTempName()+".log";
				FileWriter tempFileWriter = new FileWriter(tempFile);
				try
				{
					tempFileWriter.write(content);
					tempFileWriter.flush();
				}
				finally
				{
					tempFileWriter.close();
				}
				OMALogging.getInstance().write(1,
						"ExportDataWebPlugin.setDataFromForm: sTempFileName " + tempFile);
				OMALogging.getInstance().write(1,
						"ExportDataWebPlugin.setDataFromForm: Data " +  content);
			}
			catch (Exception err) 
			{
				// A failure is logged and clears the name, so the returned URL ends in an empty
				// "file=" value.
				tempFile = "";
				OMALogging.getInstance().write(1,
				"ExportDataWebPlugin.setDataFromForm: Exception " + err.toString());
			}
		}
		
		return "/servlet/DownloadServlet?file="+tempFile;
	}
	
	public String getXMLStringFromWebPlugin(HttpServletRequest request)
	{
		return null;
	}

}
