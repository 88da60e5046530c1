package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.Bandwidth;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * This is the Handler of the XML parsing for the Bandwidth information.
 */
public class BandwidthHandler extends WebDiagHandler
{
	// the documment name
	private static String DOCUMENT_NAME = "BANDWIDTH";
	
	/**
	 * The tag names below are matched ignoring case.
	 */
	private static String GLOBALDATA_NAME = "GLDT";
	private static String IOSCANNING_NAME = "IOSC";
	private static String MESSAGING_NAME = "MESS";
	
	private Bandwidth bandwidth;
	
	/**
	 * Initialize the bandwidth WebDiagData.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void startDocument( ) throws SAXException
	{
		// A new object for each document, so a reused handler never keeps values from an earlier
		// parse.
		bandwidth = new Bandwidth( );
	}
	/**
	 * Reads the content of an XML tag and store the information in the object.
	 * @param ch Char array that contains the information.
	 * @param start The index of the first readable element in the array.
	 * @param length The lenght of the information.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void characters( char[ ] ch, int start, int length )
		throws SAXException
	{
		String strval = new String( ch, start, length );
		// Whitespace between elements arrives here while currentTag still holds the last opened
		// tag, so blank text is dropped before any setter can see it.
		if (strval == null || strval.trim( ).equals( "" ))
		{
			return;
		}
		// If the text is not an integer, or a setter fails, the exception is swallowed and no
		// setter is called, so the field is left as it was.
		try
		{
			Integer intval = new Integer( strval );
			
			if (currentTag.equalsIgnoreCase( GLOBALDATA_NAME ))
			{
				bandwidth.setGlobalDataBandwidth( intval );
			}
			else if (currentTag.equalsIgnoreCase( IOSCANNING_NAME ))
			{
				bandwidth.setIoScanningBandwidth( intval );
			}
			else if (currentTag.equalsIgnoreCase( MESSAGING_NAME ))
			{
				bandwidth.setMessagingBandwidth( intval );
			}
		}
		catch( Exception e )
		{
		}
	}
	/**
	 * Reads the name of an XML tag.
	 * @param name The name of the tag.
	 * @param attr List of the attributes for this tag.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void startElement( String name, AttributeList attr )
		throws SAXException
	{
		// currentTag is never cleared on end tags. Later text is ignored only because it is blank.
		currentTag = name;
	}
	/**
	 * Retrieve the Bandwidth WebDiagData.
	 * @return The object containing the information parsed.
	 */
	public WebDiagData getWebDiagData( )
	{
		return bandwidth;
	}
}
