package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.WebDiagData;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads an XML document through a WebDiagHandler.
 */
public class WebDiagXMLReader
{
	private WebDiagHandler handler;

	public WebDiagXMLReader( WebDiagHandler handler )
	{
		this.handler = handler;
	}

	/**
	 * Parse the stream.
	 * @param stream The XML document.
	 * @return The object filled by the handler.
	 */
	public WebDiagData read( InputStream stream )
		throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory.newInstance( ).newSAXParser( ).parse( stream, handler );
		return handler.getWebDiagData( );
	}
}
