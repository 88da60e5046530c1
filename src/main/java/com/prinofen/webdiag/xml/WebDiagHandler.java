package com.prinofen.webdiag.xml;

import com.prinofen.webdiag.object.WebDiagData;

import org.xml.sax.HandlerBase;

/**
 * The base of the handlers that read one XML document of the module into a WebDiagData.
 */
public abstract class WebDiagHandler extends HandlerBase
{
	// the name of the last opened tag
	protected String currentTag;

	/**
	 * Retrieve the WebDiagData.
	 * @return The object containing the information parsed.
	 */
	public abstract WebDiagData getWebDiagData( );
}
