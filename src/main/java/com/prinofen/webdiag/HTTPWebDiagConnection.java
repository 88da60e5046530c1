package com.prinofen.webdiag;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches the XML over HTTP on a helper thread so the caller waits at most TIMEOUT (10 s).
 */
public class HTTPWebDiagConnection {

	private static final boolean debug = false;
	private static final int TIMEOUT = 10 * 1000;

	private ConnectionData connectionData;

	private URL url;

	public HTTPWebDiagConnection(ConnectionData connectionData) {
		this.connectionData = connectionData;

		try {
			// If the service URL is invalid, url stays null. Every fetch then fails and getXMLData
			// throws IOException.
			url = new URL(connectionData.getService()); 
		} 
		catch (Exception e) {
			e.printStackTrace();			
		}

	}

	//Open stream to get diab data
	public InputStream getXMLData() throws IOException {

		//Select additionnal thread to launch - max value of timeout 
		LoadURL lURL = new LoadURL();
		InputStream input = null;

		//Synchronisation between this thread (HTTPWebDiagConnection) and additionnal thread (LoadURL)
		synchronized (lURL) { 

			// Checked before waiting because the helper may already have finished and called
			// notify.
			input = lURL.getInput();

			//Open stream
			if(input == null && !lURL.done) try { 
				// wait releases the lock so the helper can store the stream and notify.
				lURL.wait(TIMEOUT); 
			}
			catch (InterruptedException e) {}

			//Get TIMEOUT max and store data in stream 
			input = lURL.getInput();
			// A stream that arrives after this is closed by the helper.
			if(input == null) lURL.late = true;
		}

		// Both a timeout and a failed connection end here; DataManager reports this as
		// error.serverNotRespond.
		if(input == null) throw new IOException();

		return input;
	}


	//Reponse timeout
	//Inner class: LoadURL implements Runnable interface so that additionnal thread can be creaded
	class LoadURL implements Runnable {

		private InputStream input = null;
		private boolean done = false;
		private boolean late = false;

		LoadURL(){
			// Create thread to get date and launch the thread
			Thread thread = new Thread(this); 
			// Each getXMLData call starts a new thread; the connect and read timeouts end it.
			thread.start();
		}

		//Getter for stream data
		synchronized InputStream getInput(){
			return input;
		 }

		public void run() {
			InputStream is = null;	
			try {
				URLConnection conn = url.openConnection(); //Open URL located on predifined url
				// Disables caching so each poll reads current data.
				conn.setUseCaches(false);
				conn.setConnectTimeout(TIMEOUT);
				conn.setReadTimeout(TIMEOUT);
				if (!connectionData.isKeepAlive()) conn.setRequestProperty("Connection", "close");
				is = conn.getInputStream();
			} 
			catch (Exception e) { }

			//Synchronisation between LoadURL instance and enclosing class HTTPWebDiagConnection
			synchronized (this) { // Access to input then notification
				input = is;				
				done = true;
				if(late && is != null) try { is.close(); } catch (IOException e) { }
				notify(); //wake up the sleeping HTTPWebDiagConnection thread
			}
		}
	}
}
