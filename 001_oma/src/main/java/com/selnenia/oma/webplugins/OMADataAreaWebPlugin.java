package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMAStylesheetLoader;

import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Web plugins for data area in an HTML page extend from this base class.
 */
public abstract class OMADataAreaWebPlugin extends OMAWebPlugin implements IOMADataAreaWebPlugin
{

	/**
	 * Transforms the XML from the web plugin with its stylesheet.
	 */
	public String getXMLString(HttpServletRequest request)
	{
		try
		{
			OMAStylesheetLoader sl = null;
			String sXslPath = getXSLPath();
			if (sXslPath != null)
			{
				// Text starting with "<?xml" is an inline stylesheet, not a path; the include
				// elements are appended at the end of that text.
				if (sXslPath.startsWith("<?xml")) //inline stylesheet: add the auxiliary includes
				{
					String[] aux = getAuxStylesheeets();
					if (aux != null && aux.length > 0)
					{
						String sPrefix = _ocsu.getFileTypeURLPrefix();
						for (int i = 0; i < aux.length; i++)
							sXslPath += "<xsl:include href=\"" + sPrefix + aux[i] + "\" />";
						_logger.write(
							9,
							"OMADataAreaWebPlugin.getXMLString: Aux XSL added, new path=\n" + sXslPath);
					}
				}
				sl = new OMAStylesheetLoader(sXslPath);
			}
			String sCLI = "";
			String sFormat = request.getParameter("fmt");
			// Only fmt values tbl, lst or ssv (any case) add cli="true" to the root element.
			if (sFormat != null
				&& (sFormat.equalsIgnoreCase("tbl") || sFormat.equalsIgnoreCase("lst") || sFormat.equalsIgnoreCase("ssv")))
			{
				sCLI = "cli=\"true\"";
			}
			String sXML =
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><OMA " + sCLI + ">";
			sXML += "<OMAUserRights>" + m_sUserRights + "</OMAUserRights>";
			sXML += getXMLStringFromWebPlugin(request) + "</OMA>";
			_logger.write(9, "OMADataAreaWebPlugin.getXMLString: Data From webplugin:\n" + sXML);

			// Control characters can upset the XML reader, so replace them with a period
			// (newline, carriage return, tab and NUL are kept).
			_logger.write(9, "@!len=" + sXML.length() + "**sXML=" + sXML);

			// The string length never changes, so indexes stay valid; replace() swaps every
			// occurrence of that character at once.
			for (int i = 0; i < sXML.length(); i++)
			{
				char cSearch = sXML.charAt(i);
				if (cSearch < 32
					&& cSearch != '\n'
					&& cSearch != '\r'
					&& cSearch != '\t'
					&& cSearch != 0)
				{
					sXML = sXML.replace(cSearch, '.');
				}
			}

			StringWriter sWriter = new StringWriter();
			// Falls back to the request-based stylesheet when getXSLPath() gave null.
			if (sl == null)
				sl = new OMAStylesheetLoader(getXSLPath(request));
			sl.process(new StringReader(sXML), sWriter);
			String sOutput = sWriter.toString();
			// Cuts everything through the last "?>", so the output carries no XML declaration.
			int nIndex = sOutput.indexOf("?>");
			if (nIndex > 0)
				sOutput = sOutput.substring((sWriter.toString()).lastIndexOf("?>") + 2);
			_logger.write(9, "OMADataAreaWebPlugin.getXMLString: output\n" + sOutput);
			return sOutput;
		}
		catch (Exception ex)
		{
			_logger.write(
				1,
				"OMADataAreaWebPlugin.getXMLString: exception=" + ex.getMessage());
			// Any failure yields an empty string rather than an exception.
			return "";
		}
	}
}
