package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.Messaging;
import com.prinofen.webdiag.object.MessagingConnection;
import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * This is the Handler of the XML parsing for the Messaging information.
 */
public class MessagingHandler extends WebDiagHandler
{
	// the documment name
	private static String DOCUMENT_NAME = "MESSAGING";
	
	/**
	 * Tag names are matched ignoring case. The short connection tags are recognised by name only,
	 * not by checking that the parent element is CN.
	 */
	private static String STATUS_NAME = "STATUS";
	private static String NBSENDMESSAGE_NAME = "NBTX";
	private static String NBRECEIVEMESSAGE_NAME = "NBRX";
	private static String CONNEXION_NAME = "CN";
	private static String CONNEXION_ADDRESS_NAME = "A";
	private static String CONNEXION_REMOTEPORT_NAME = "RP";
	private static String CONNEXION_LOCALPORT_NAME = "LP";
	private static String CONNEXION_NBRECEIVEMESSAGES_NAME = "R";
	private static String CONNEXION_NBSENDMESSAGES_NAME = "T";
	private static String CONNEXION_NBERRORS_NAME = "E";
	
	private Messaging messaging;
	private MessagingConnection currentConnection;
	
	/**
	 * Initialize the Messaging WebDiagData.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void startDocument( ) throws SAXException
	{
		// A new object for each document, so a reused handler never keeps connections from an
		// earlier parse.
		messaging = new Messaging( );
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
		// Text that is not an integer leaves intval at 0, so ports and counters get 0. The address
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
			messaging.setStatus( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBSENDMESSAGE_NAME ))
		{
			messaging.setNbSendMessages( intval );
		}
		else if (currentTag.equalsIgnoreCase( NBRECEIVEMESSAGE_NAME ))
		{
			messaging.setNbReceiveMessages( intval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_ADDRESS_NAME ))
		{
			currentConnection.setAddress( strval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_REMOTEPORT_NAME ))
		{
			currentConnection.setRemotePort( intval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_LOCALPORT_NAME ))
		{
			currentConnection.setLocalPort( intval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_NBRECEIVEMESSAGES_NAME ))
		{
			currentConnection.setNbReceiveMessages( intval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_NBSENDMESSAGES_NAME ))
		{
			currentConnection.setNbSendMessages( intval );
		}
		else if (currentTag.equalsIgnoreCase( CONNEXION_NBERRORS_NAME ))
		{
			currentConnection.setNbErrors( intval );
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
		if (name.equalsIgnoreCase( CONNEXION_NAME ))
		{
			// Each CN element starts a fresh connection, which its child tags fill in.
			currentConnection = new MessagingConnection( );
		}
	}
	/**
	 * Terminate the parsing of an XML tag.
	 * @param name The name of the tag.
	 * @exception SAXException an exception occur if there is a problem.
	 */
	public void endElement( String name ) throws SAXException
	{
		if (name.equalsIgnoreCase( CONNEXION_NAME ))
		{
			if (!"0.0.0.0".equals( currentConnection.getAddress( ) ))
				messaging.addConnection( currentConnection );
		}
	}
	/**
	 * Retrieve the Messaging WebDiagData.
	 * @return The object containing the information parsed.
	 */
	public WebDiagData getWebDiagData( )
	{
		return messaging;
	}
}
