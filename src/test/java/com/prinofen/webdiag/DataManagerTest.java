/*
 * Drives DataManager on its own against a loopback HttpServer whose body each test sets before
 * polling. poll builds a manager for one URL, takes the first data object or error key from its
 * listeners and stops the thread. The tests check what each handler parses, how errors are keyed,
 * that an unanswered request is closed after the timeout, and that keepAlive decides the
 * Connection header. The last test reads a string through the French and the base tables.
 */
package com.prinofen.webdiag;

import static org.junit.Assert.*;

import com.prinofen.webdiag.object.*;
import com.prinofen.webdiag.xml.*;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The data side of the applets: DataManager polling a loopback HTTP server.
 */
public class DataManagerTest
{
	private HttpServer server;
	private String body;
	/**
	 * The Connection header of the latest request, checked by connectionHeaderFollowsKeepAlive.
	 */
	private String connectionHeader;
	private int port;

	@Before
	public void startServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			// Recorded before the answer is sent, so it is already set when the poll's event
			// reaches the test.
			connectionHeader = exchange.getRequestHeaders().getFirst("Connection");
			byte[] bytes = body.getBytes("UTF-8");
			// The length is the byte count of the UTF-8 body, not its char count, so a body with
			// non-ASCII text is still sent in full.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		port = server.getAddress().getPort();
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	/** Polls once and returns the data object, or the error key. */
	private Object poll(String document, WebDiagHandler handler, boolean keepAlive) throws Exception
	{
		body = document;
		String service = "http://127.0.0.1:" + port + "/diag.xml";
		BlockingQueue events = new ArrayBlockingQueue(10);
		DataManager manager = new DataManager(100, new ConnectionData(service, keepAlive), handler);
		manager.addListener(data -> events.offer(data));
		manager.addErrorListener(e -> events.offer(e.getSource()));
		// The manager runs as its own thread from here; the 15-second wait returns null if neither
		// listener fires.
		manager.start();
		Object event = events.poll(15, TimeUnit.SECONDS);
		// Stopped once the first event is taken; any later event goes to a queue that nothing
		// reads.
		manager.setRunning(false);
		manager.interrupt();
		return event;
	}

	@Test
	public void bandwidthComputesTheOtherShare() throws Exception
	{
		Bandwidth b = (Bandwidth) poll("<BANDWIDTH><GLDT>20</GLDT><IOSC>35</IOSC><MESS>15</MESS></BANDWIDTH>",
				new BandwidthHandler(), false);
		assertEquals(20, b.getGlobalDataBandwidth());
		assertEquals(35, b.getIoScanningBandwidth());
		assertEquals(15, b.getMessagingBandwidth());
		// 20 + 35 + 15 = 70, so Other is 100 − 70 = 30.
		assertEquals(30, b.getOther());
	}

	@Test
	public void globalDataVariablesFromAFirstIndex() throws Exception
	{
		StringBuilder doc = new StringBuilder("<GLOBALDATA><STATUS>1</STATUS><NBSUB>3</NBSUB><NBPUB>2</NBPUB>");
		// Seventy variables whose statuses cycle from 0 to 4; index 64 has status 64 % 5 = 4 and
		// address 10.0.0.64.
		for (int i = 0; i < 70; i++)
			doc.append("<GD><S>").append(i % 5).append("</S><A>10.0.0.").append(i).append("</A></GD>");
		GlobalData g = (GlobalData) poll(doc + "</GLOBALDATA>", new GlobalDataHandler(), false);
		assertEquals(1, g.getStatus());
		assertEquals(3, g.getNbSubscriptions());
		assertEquals(2, g.getNbPublications());
		assertEquals(70, g.getNbVariables());
		Enumeration e = g.getVariables(64, 64);
		GlobalDataVariable v = (GlobalDataVariable) e.nextElement();
		assertEquals("10.0.0.64", v.getAddress());
		assertEquals(4, v.getStatus());
		int n = 1;
		for (; e.hasMoreElements(); n++)
			e.nextElement();
		// n starts at 1 to count the element taken before the loop; 70 − 64 leaves 6.
		assertEquals(6, n);
	}

	@Test
	public void ioScanningVariables() throws Exception
	{
		IOScanning io = (IOScanning) poll("<IOSCANNING><STATUS>0</STATUS><NBXACT>120</NBXACT><NBCONN>4</NBCONN>"
				+ "<IO><S>1</S><A>192.168.0.1</A></IO><IO><S>3</S><A>192.168.0.2</A></IO></IOSCANNING>",
				new IOScanningHandler(), false);
		assertEquals(0, io.getStatus());
		assertEquals(120, io.getNbTransactions());
		assertEquals(4, io.getNbConnections());
		assertEquals(2, io.getNbVariables());
		// First index 1 starts at the second variable, the one with status 3.
		IOScanningVariable v = (IOScanningVariable) io.getVariables(1, 64).nextElement();
		assertEquals(3, v.getStatus());
		assertEquals("192.168.0.2", v.getAddress());
	}

	@Test
	public void messagingLeavesOutUnusedConnections() throws Exception
	{
		Messaging m = (Messaging) poll("<MESSAGING><STATUS>1</STATUS><NBTX>50</NBTX><NBRX>40</NBRX>"
				+ "<CN><A>0.0.0.0</A></CN>"
				+ "<CN><A>10.1.1.1</A><RP>502</RP><LP>1025</LP><R>7</R><T>8</T><E>1</E></CN></MESSAGING>",
				new MessagingHandler(), false);
		assertEquals(50, m.getNbSendMessages());
		assertEquals(40, m.getNbReceiveMessages());
		assertEquals(1, m.getNbConnectionsObjet());
		MessagingConnection c = (MessagingConnection) m.getConnections(0, 10).nextElement();
		assertEquals("10.1.1.1", c.getAddress());
		assertEquals(502, c.getRemotePort());
		assertEquals(1025, c.getLocalPort());
		// R becomes the received count (7) and T the sent count (8).
		assertEquals(7, c.getNbReceiveMessages());
		assertEquals(8, c.getNbSendMessages());
		assertEquals(1, c.getNbErrors());
	}

	@Test
	public void errorsAreReportedByKey() throws Exception
	{
		// GLDT is never closed, so parsing fails and the format key is reported.
		assertEquals("error.xmlFormatException", poll("<BANDWIDTH><GLDT>20</BANDWIDTH>", new BandwidthHandler(), false));
		// With the server stopped, the next poll cannot connect and reports the no-response key
		// instead.
		server.stop(0);
		assertEquals("error.serverNotRespond", poll("", new BandwidthHandler(), false));
	}

	@Test
	public void aServerThatNeverAnswersIsLeftAfterTheTimeout() throws Exception
	{
		// A bare ServerSocket holds the connection in its backlog but never answers, so the poll
		// can end only through the manager's timeout.
		ServerSocket module = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		port = module.getLocalPort();
		assertEquals("error.serverNotRespond", poll("", new BandwidthHandler(), false));
		// accept takes the poll's pending connection after the manager has given up; reading until
		// -1 shows that the manager closed it, and the 5-second read timeout keeps a socket left
		// open from hanging the test.
		Socket request = module.accept();
		request.setSoTimeout(5000);
		// the poll's connection is closed, not left waiting
		while (request.getInputStream().read() != -1);
		module.close();
	}

	@Test
	public void connectionHeaderFollowsKeepAlive() throws Exception
	{
		String doc = "<BANDWIDTH></BANDWIDTH>";
		poll(doc, new BandwidthHandler(), false);
		assertEquals("close", connectionHeader);
		poll(doc, new BandwidthHandler(), true);
		// With keepAlive true, any header other than close passes, including no header at all.
		assertNotEquals("close", connectionHeader);
	}

	@Test
	public void stringsInFrenchOrTheBaseLanguage()
	{
		String bundle = "com.prinofen.webdiag.resources.WebDiagStrBundle";
		// fr selects the French table; de has no table and gets the base English text.
		assertEquals("Le serveur ne répond pas", new WebDiagStrings(bundle, "fr").getString("error.serverNotRespond"));
		assertEquals("The server does not respond", new WebDiagStrings(bundle, "de").getString("error.serverNotRespond"));
	}
}
