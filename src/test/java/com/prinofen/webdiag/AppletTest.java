/*
 * Runs each applet in a real Frame against a loopback HttpServer that serves documents from the
 * stubs directory, with a Proxy acting as the applet's stub and context. start passes the host,
 * Service and Refresh parameters, calls init and start, routes the manager's data and error keys
 * into a queue and waits for the first poll. The tests then paint into an image or dispatch clicks
 * on the event queue, and check colours, indicator state, labels and the URLs recorded by
 * showDocument. The down flag switches the server to empty 404 answers so that error paths can be
 * driven.
 */
package com.prinofen.webdiag;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The four applets in a Frame, as a page holds them, polling the documents of stubs/.
 */
public class AppletTest
{
	private HttpServer server;
	/**
	 * When true, the handler answers 404 with no body, which the bandwidth applet's manager
	 * reports as error.serverNotRespond.
	 */
	private boolean down;
	private Frame frame;
	private WebDiagApplet applet;
	/**
	 * Holds data objects and error keys from the manager's listeners; offer drops events once 100
	 * are held instead of blocking the thread that delivers them.
	 */
	private BlockingQueue events = new ArrayBlockingQueue(100);
	/**
	 * Each showDocument call, recorded as the URL followed by the target when one is given.
	 */
	private Vector shown = new Vector();

	@Before
	public void startServer() throws Exception
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange ->
		{
			Path file = Path.of("stubs" + exchange.getRequestURI().getPath());
			byte[] bytes = down ? new byte[0] : Files.readAllBytes(file);
			// A length of -1 tells HttpServer that no body follows, whereas 0 would mean a chunked
			// body; so a down answer, or an empty document, is sent with no body.
			exchange.sendResponseHeaders(down ? 404 : 200, bytes.length > 0 ? bytes.length : -1);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop()
	{
		applet.stop();
		frame.dispose();
		server.stop(0);
	}

	/** Starts the applet as the host does, and waits for its first data. */
	private void start(WebDiagApplet a, String service) throws Exception
	{
		applet = a;
		String host = "127.0.0.1:" + server.getAddress().getPort();
		applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletStub.class, AppletContext.class }, (proxy, method, args) ->
		{
			switch (method.getName())
			{
				// Only host, Service and Refresh are answered, matched with exact case; any other
				// name gives null.
				case "getParameter": return "host".equals(args[0]) ? host : "Service".equals(args[0]) ? service : "Refresh".equals(args[0]) ? "100" : null;
				case "getAppletContext": return proxy;
				case "showDocument": shown.add(args[0] + (args.length > 1 ? " " + args[1] : "")); return null;
				default: return null;
			}
		}));
		frame = new Frame();
		frame.add(applet);
		frame.setSize(800, 420);
		frame.setVisible(true);
		applet.init();
		applet.start();
		// The test's listeners are added only after start; next() clears the queue anyway, so
		// nothing queued earlier is taken as the answer to a later wait.
		applet.manager.addListener(data -> events.offer(data));
		applet.manager.addErrorListener(e -> events.offer(e.getSource()));
		next();
	}

	/** Waits for the next poll's data or error key; the applet has seen it first. */
	private Object next() throws Exception
	{
		// Discards anything queued before this call, so the value returned comes from a poll that
		// ends after it; a null return means 15 seconds passed with no event.
		events.clear();
		return events.poll(15, TimeUnit.SECONDS);
	}

	private BufferedImage paint()
	{
		BufferedImage image = new BufferedImage(800, 420, BufferedImage.TYPE_INT_RGB);
		// Paints straight into an image the size of the frame, so pixel colours can be checked
		// without reading the screen.
		applet.paint(image.getGraphics());
		return image;
	}

	private void click(Component c) throws Exception
	{
		// The click runs on the event dispatch thread, and invokeAndWait returns only once it has
		// been handled, so the assertion that follows sees its effect.
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
	}

	@Test
	public void bandwidthBarAtTheWidthsOfItsShares() throws Exception
	{
		start(new BandwidthApplet(), "/bandwidth.xml");
		BufferedImage image = paint();
		// 25, 40, 15 and 20 % of 758 px
		int[] x = { 2, 189, 190, 492, 493, 605, 606, 756 };
		// Each share is checked at its first and its last column, so a bar edge that is off by one
		// pixel fails; row 80 is expected to lie inside the bar.
		Color[] colours = { Color.blue, Color.blue, Color.yellow, Color.yellow, Color.green, Color.green, Color.gray, Color.gray };
		for (int i = 0; i < x.length; i++)
			assertEquals("x " + x[i], colours[i].getRGB(), image.getRGB(x[i], 80));
	}

	private void checkIndicators(DataApplet a, String service, int firstAddress, Color[] colours, boolean[] enabled) throws Exception
	{
		// The server starts down, so the applet has no data yet when the scroll button is clicked.
		this.down = true;
		start(a, service);
		// Scrolling before the first data is refused.
		click(a.scroll.getComponent(1));
		assertEquals(0, a.firstVariableIdent);
		// Once the server answers again, the loop below skips error keys from polls already under
		// way until a data object arrives.
		this.down = false;
		while (next() instanceof String);
		paint();
		// These four indicators are compared on colour, enabled state and name; the name is the
		// address, that is the document's first address plus the indicator's index.
		int[] index = { 6, 8, 9, 11 };
		for (int i = 0; i < index.length; i++)
		{
			assertEquals(colours[i], a.indics[index[i]].getBackground());
			assertEquals(enabled[i], a.indics[index[i]].isEnabled());
			assertEquals("192.0.2." + (firstAddress + index[i]), a.indics[index[i]].getName());
		}
		// 80 variables: the second row may come first, the third may not, as the last row is in view.
		Component down = a.scroll.getComponent(1);
		click(down);
		click(down);
		assertEquals(16, a.firstVariableIdent);
		paint();
		// After two rows of scrolling, indicator 0 shows the variable at index 16, so its address
		// is the first address plus 16.
		assertEquals("192.0.2." + (firstAddress + 16), a.indics[0].getName());
	}

	@Test
	public void globalDataIndicatorsAndScroll() throws Exception
	{
		// For global data only indicator 8 is expected to be enabled, whereas the I/O scanning
		// case below expects 6, 8 and 9 enabled.
		checkIndicators(new GlobalDataApplet(), "/globaldata.xml", 1,
				new Color[] { Color.black, Color.red, Color.black, DataApplet.brightGray },
				new boolean[] { false, true, false, false });
	}

	@Test
	public void ioScanningIndicatorsAndScroll() throws Exception
	{
		checkIndicators(new IOScanningApplet(), "/ioscanning.xml", 101,
				new Color[] { Color.black, Color.red, DataApplet.green, DataApplet.brightGray },
				new boolean[] { true, true, true, false });
	}

	@Test
	public void clickOnAnIndicatorOpensItsAddress() throws Exception
	{
		GlobalDataApplet a = new GlobalDataApplet();
		start(a, "/globaldata.xml");
		paint();
		click(a.indics[8]);
		assertEquals("http://192.0.2.9 _blank", shown.get(0));
	}

	@Test
	public void messagingRowsAndNextPage() throws Exception
	{
		MessagingApplet a = new MessagingApplet();
		start(a, "/messaging.xml");
		paint();
		Vector labels = new Vector();
		for (Component c : a.getComponents())
			if (c instanceof Label)
				labels.add(c);
		assertEquals("192.0.2.200", ((Label) labels.get(0)).getText());
		assertEquals("192.0.2.205", ((Label) labels.get(4)).getText());
		// One click on the down button moves the messaging rows a page on.
		click(a.scroll.getComponent(1));
		paint();
		assertEquals("192.0.2.212", ((Label) labels.get(1)).getText());
		assertFalse(((Label) labels.get(2)).isEnabled());
		click((Label) labels.get(1));
		// A messaging address opens with no target, unlike an indicator, which opens with _blank.
		assertEquals("http://192.0.2.212", shown.get(0));
	}

	private boolean redText(BufferedImage image)
	{
		// Searches the strip where the test expects the error text for any pixel of exactly
		// Color.red.
		for (int x = 10; x < 200; x++)
			for (int y = 5; y < 25; y++)
				if (image.getRGB(x, y) == Color.red.getRGB())
					return true;
		return false;
	}

	@Test
	public void errorTextUntilDataComesBack() throws Exception
	{
		down = true;
		start(new BandwidthApplet(), "/bandwidth.xml");
		// With the server down, the first event after start is the key for no response.
		assertEquals("error.serverNotRespond", next());
		assertTrue(redText(paint()));
		down = false;
		while (next() instanceof String);
		assertFalse(redText(paint()));
	}
}
