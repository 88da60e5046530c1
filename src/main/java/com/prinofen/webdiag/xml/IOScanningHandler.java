package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.IOScanning;
import com.prinofen.webdiag.object.IOScanningVariable;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * This is the Handler of the XML parsing for the IOScanning information.
 */
public class IOScanningHandler extends WebDiagHandler
{
	// the documment name
	private static String DOCUMENT_NAME = "IOSCANNING";
	
	/**
	 * Tag names are matched ignoring case. S and A are recognised by name only, not by checking
	 * that the parent element is IO.
	 */
	private static String STATUS_NAME = "STATUS";
	private static String NBTRANSACTIONS_NAME = "NBXACT";
	private static String NBCONNECTIONS_NAME = "NBCONN";
	private static String VARIABLE_NAME = "IO";
	private static String VARIABLE_STATUS_NAME = "S";
	private static String VARIABLE_ADDRESS_NAME = "A";
	
	private IOScanning ioScanning;
	private IOScanningVariable currentVariable;
	
	/**
	 * Initialize the IOScanning WebDiagData.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void startDocument( ) throws SAXException
	{
		// A new object for each document, so a reused handler never keeps variables from an
		// earlier parse.
		ioScanning = new IOScanning( );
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
		// Blank text between elements is skipped here. Otherwise the last opened tag would get a
		// bogus value.
		if (strval == null || strval.trim( ).equals( "" ))
		{
			return;
		}
		int intval = 0;
		// Text that is not an integer leaves intval at 0, so numeric fields get 0. The address
		// still gets the raw text.
		try
		{
			intval = new Integer( strval ).intValue( );
		}
		catch( Exception e )
		{
		}
		
		if (currentTag.equalsIgnoreCase( STATUS_NAME ))
		{
			ioScanning.setStatus( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBTRANSACTIONS_NAME ))
		{
			ioScanning.setNbTransactions( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBCONNECTIONS_NAME ))
		{
			ioScanning.setNbConnections( intval );		
		}
		else if (currentTag.equalsIgnoreCase( VARIABLE_STATUS_NAME ))
		{
			currentVariable.setStatus( intval );
		}
		else if (currentTag.equalsIgnoreCase( VARIABLE_ADDRESS_NAME ))
		{
			currentVariable.setAddress( strval );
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
		currentTag = name;
		if (name.equalsIgnoreCase( VARIABLE_NAME ))
		{
			// Each IO element starts a fresh variable, which its S and A children fill in.
			currentVariable = new IOScanningVariable( );
		}
	}
	/**
	 * Terminate the parsing of an XML tag.
	 * @param name The name of the tag.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void endElement( String name ) throws SAXException
	{
		if (name.equalsIgnoreCase( VARIABLE_NAME ))
		{
			// The variable is added only when its IO element closes, after its children have been
			// read.
			ioScanning.addVariable( currentVariable );
		}
	}
	/**
	 * Retrieve the IOScanning WebDiagData.
	 * @return The object containing the information parsed.
	 */
	public WebDiagData getWebDiagData( )
	{
		return ioScanning;
	}
}
