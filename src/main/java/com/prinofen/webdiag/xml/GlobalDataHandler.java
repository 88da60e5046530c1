package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.GlobalData;
import com.prinofen.webdiag.object.GlobalDataVariable;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * This is the Handler of the XML parsing for the GlobalData information.
 */
public class GlobalDataHandler extends WebDiagHandler
{
	// the documment name
	private static String DOCUMENT_NAME = "GLOBALDATA";
	
	/**
	 * Tag names are matched ignoring case. S and A are recognised by name only, not by checking
	 * that the parent element is GD.
	 */
	private static String STATUS_NAME = "STATUS";
	private static String NBSUBSCRIPTION_NAME = "NBSUB";
	private static String NBPUBLICATION_NAME = "NBPUB";
	private static String VARIABLE_NAME = "GD";
	private static String VARIABLE_STATUS_NAME = "S";
	private static String VARIABLE_ADDRESS_NAME = "A";
	
	private GlobalData globalData;
	private GlobalDataVariable currentVariable;
	
	/**
	 * Initialize the GlobalData WebDiagData.
	 * @exception SAXException An exception occur if there is a problem.
	 */
	public void startDocument( ) throws SAXException
	{
		// A new object for each document, so a reused handler never keeps variables from an
		// earlier parse.
		globalData = new GlobalData( );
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
			globalData.setStatus( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBSUBSCRIPTION_NAME ))
		{
			globalData.setNbSubscriptions( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBPUBLICATION_NAME ))
		{
			globalData.setNbPublications( intval );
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
			// Each GD element starts a fresh variable, which its S and A children fill in.
			currentVariable = new GlobalDataVariable( );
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
			// The variable is added only when its GD element closes, after its children have been
			// read.
			globalData.addVariable( currentVariable );
		}
	}
	/**
		 * Retrieve the GlobalData WebDiagData.
		 * @return The object containing the information parsed.
		 */
	public WebDiagData getWebDiagData( )
	{
		return globalData;
	}
}
