package com.prinofen.webdiag;

import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.WebDiagHandler;
import com.prinofen.webdiag.xml.WebDiagXMLReader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Polls the server every period ms on its own thread. Listeners are therefore called on this
 * thread, not the AWT event thread.
 */
public class DataManager extends Thread
{
	private volatile boolean running	= true;
	private int period				= 1000;

	private Vector listeners 		= new Vector();
	private Vector errorListeners	= new Vector();

	private HTTPWebDiagConnection connection;
	private WebDiagXMLReader reader;

	public DataManager(int period, ConnectionData connectionData, WebDiagHandler handler)
	{
		// set the period.
		this.period = period;
		// create the connection
		connection = new HTTPWebDiagConnection(connectionData);

		// create the xml reader
		reader = new WebDiagXMLReader(handler);
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		while(running)
		{
			// get the data
     		WebDiagData data = execute();
     		// if a new data is avaible and the manager is running
			if(running && data != null)
				// fire data changed.
				fireDataChange(data);
			// to finish the execution
			if(running)
			{
				try
				{
					// setRunning(false) takes effect only after the current fetch and sleep end.
					// An interrupt just ends the sleep early.
					sleep(period);
				}
				catch (InterruptedException e) {}
			}
		}
	}

	/**
	 * to stop the manager
	 */
	public void setRunning(boolean running)
	{
		this.running = running;
	}

	/**
	 * execute the query to the server.
	 *
	 * @return the data
	 */
	private WebDiagData execute()
	{
		// The listed exceptions are reported by error key and return null, so run skips the update
		// but keeps polling. Other exceptions escape and end the thread.
		InputStream stream = null;
		try
		{
			// open the stream
			stream = new BufferedInputStream(connection.getXMLData());
			// read the document
			WebDiagData data = reader.read(stream);
			// close the stream
			stream.close();

			return data;
		}
		catch (ParserConfigurationException pce)
		{
			fireErrorOccured("error.xmlFormatException");
			return null;
		}
		catch (IOException ioe)
		{
			fireErrorOccured("error.serverNotRespond");
			return null;
		}
		catch (SAXParseException se)
		{
			fireErrorOccured("error.xmlFormatException");
			return null;
		}
		catch (SAXException se)
		{
			fireErrorOccured("error.xmlFormatException");
			return null;
		}
		finally
		{
			// closed here too when reading failed
			if(stream != null) try { stream.close(); } catch (IOException e) {}
			//No reference
			System.gc();
		}
	}

	public synchronized void addListener(DataManagerListener listener)
	{
		// Duplicate registrations are ignored.
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	public synchronized void removeListener(DataManagerListener listener)
	{
		listeners.removeElement(listener);
	}

	public synchronized void removeErrorListener(ErrorListener listener)
	{
		errorListeners.removeElement(listener);
	}

	public synchronized void addErrorListener(ErrorListener listener)
	{
		if (!errorListeners.contains(listener))
			errorListeners.addElement(listener);
	}

	/**
	 * fires a data change to all registered listeners
	 *
	 * @param data the new data to pass to listeners
	 */
	private void fireDataChange(WebDiagData data)
	{
		Enumeration e;
		// The lock is held only to get the enumeration; listeners run without holding it.
		synchronized(this){e = listeners.elements();}

		while(e.hasMoreElements())
		{
			DataManagerListener listener = (DataManagerListener)e.nextElement();
			listener.dataChange(data);
		}
	}

	/**
	 * fires an error to all registered error listeners
	 *
	 * @param error the error key to pass to listeners
	 */
	private void fireErrorOccured(String error)
	{
		// One event object is shared by all error listeners.
		ErrorEvent event = new ErrorEvent(error);
		Enumeration e;
		synchronized(this){e = errorListeners.elements();}

		while(e.hasMoreElements())
		{
			ErrorListener listener = (ErrorListener)e.nextElement();
			listener.errorOccured(event);
		}
	}
}
