/*
 * Compiles one XSL stylesheet, given as a URL or as inline text, into a Transformer when
 * constructed. process then applies it to XML read from a Reader and writes the result to a
 * Writer.
 */
package com.selnenia.oma.common;

import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Loads an XSL stylesheet and transforms XML with it.
 */
public class OMAStylesheetLoader
{
	private Transformer m_transformer;

	/**
	 * @param sXsl the stylesheet's URL, or an inline stylesheet starting with "&lt;?xml" that is
	 * left open (no closing xsl:stylesheet tag, so that includes can be appended); it is closed
	 * here.
	 */
	public OMAStylesheetLoader(String sXsl) throws TransformerException
	{
		// Text starting with <?xml is treated as inline and gets its closing tag appended;
		// anything else is used as a system ID and resolved as a URL.
		StreamSource source = sXsl.startsWith("<?xml")
			? new StreamSource(new StringReader(sXsl + "</xsl:stylesheet>"))
			: new StreamSource(sXsl);
		// Stylesheet errors surface here as TransformerException, before any output is written.
		m_transformer = TransformerFactory.newInstance().newTransformer(source);
	}

	public void process(Reader xml, Writer output) throws TransformerException
	{
		// A JAXP Transformer must not be shared by concurrent threads, so each loader serves one
		// caller. Output already written stays in the Writer if the transformation fails.
		m_transformer.transform(new StreamSource(xml), new StreamResult(output));
	}
}
