package com.selnenia.oma.webplugins;

import com.selnenia.oma.common.OMAStylesheetLoader;

import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Abstract class OMADataAreaWebPlugin
 *
 * This is an abstract class which should be the base class for all the
 * Data area related web plugins.
 */
public abstract class OMADataAreaWebPlugin extends OMAWebPlugin implements IOMADataAreaWebPlugin
{
	/**
	 * Function to get the transformed output string
	 * Subclasses have to implement getXMLStringFromWebPlugin() to get the
	 * XML string.  This function calls
	 * getXMLStringFromWebPlugin() and appends
	 * user rights etc.
	 */
	public String getXMLString(HttpServletRequest request)
	{
		try
		{
			// xsl stays null when getXSLPath() returns null. The request-specific path is then
			// used further down.
			OMAStylesheetLoader xsl = null;
			String xsl_file_path = getXSLPath();
			if (xsl_file_path != null)
			{
				//When the xsl is given inline, auxiliary sheets are added to it with standard xsl includes
				if( xsl_file_path.startsWith("<?xml"))
				{
					String[] auxSheets =  getAuxStylesheeets();
					if(auxSheets != null && auxSheets.length > 0)
					{
						// Each auxiliary sheet name gets this prefix so that its href is a file
						// URL.
						String xslFileTypeURL = _ocsu.getFileTypeURLPrefix();
						for(int i=0 ;i<auxSheets.length;i++)
						{
							xsl_file_path = xsl_file_path + "<xsl:include href=\"" + xslFileTypeURL + auxSheets[i] + "\" />";
						}
						_logger.write(9,
								"OMADataAreaWebPlugin.getXMLString: Aux XSL added, new path=\n" + xsl_file_path);
					}
				}
				xsl = new OMAStylesheetLoader(xsl_file_path);
			}

		 	String ATTR_CLI = "";
			String fmtType = request.getParameter( "fmt" ) ;
			// fmt values tbl, lst and ssv, in any case, mark the OMA root with cli="true". Any
			// other value, or none, leaves the root without the attribute.
			if( fmtType != null &&
				(  fmtType.equalsIgnoreCase( "tbl" ) ||
				   fmtType.equalsIgnoreCase( "lst" ) ||
				   fmtType.equalsIgnoreCase( "ssv" )
			 	) )
			 	ATTR_CLI = "cli=\"true\"";
				
			// User rights always come before the subclass XML inside the OMA root.
			String sXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<OMA " + ATTR_CLI + ">" +
								"<OMAUserRights>" +  m_sUserRights + "</OMAUserRights>" +
								getXMLStringFromWebPlugin(request)
								+ "</OMA>";
			_logger.write(9, "OMADataAreaWebPlugin.getXMLString: Data From webplugin:\n"+sXML);
			_logger.write(9, "@!len="+sXML.length()+"**sXML="+sXML);

			// replace control characters other than newline, carriage return, tab and NUL with '.'
			for (int i=0; i<sXML.length(); i++)
			{
				if (sXML.charAt(i) < 0x20
						&& sXML.charAt(i) != '\n'
						&& sXML.charAt(i) != '\r'
						&& sXML.charAt(i) != '\t'
						&& sXML.charAt(i) != 0x00)
					sXML = sXML.replace(sXML.charAt(i), '.');
			}
			StringWriter buffer = new StringWriter();
			if (xsl == null)
				xsl = new OMAStylesheetLoader(getXSLPath(request));
			xsl.process(new StringReader(sXML), buffer);

			String output = buffer.toString();
			// Drops everything up to the last "?>", so an XML declaration from the transform is
			// removed. For example, <?xml version="1.0"?><div/> becomes <div/>. A match at index 0
			// is left untouched.
			if (output.indexOf("?>") > 0)
			{
				output = output.substring( buffer.toString().lastIndexOf("?>")+2 );
			}

			_logger.write(9, "OMADataAreaWebPlugin.getXMLString: output\n"+ output);
			return output;
		}
		catch (Exception e)
		{
			_logger.write(1, "OMADataAreaWebPlugin.getXMLString: exception=" + e.getMessage());
			// Any failure in loading, building or transforming yields an empty string.
			return ""; // just return empty string
		}
	}
}
