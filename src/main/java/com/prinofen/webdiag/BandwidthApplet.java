/*
 * Shows a bandwidth split as one stacked horizontal bar, with a centered line of the four values
 * below it, refreshed by polling. start() builds a DataManager thread that parses the XML with a
 * BandwidthHandler every refresh period and calls dataChange on that thread. dataChange stores the
 * Bandwidth and queues a repaint. paint then reads that field on the AWT thread and lays
 * everything out against the fixed width returned by getWidth().
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.Bandwidth;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.BandwidthHandler;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class BandwidthApplet extends WebDiagApplet
{
	/**
	 * Null until the first successful poll; paint draws none of its own content while it is null.
	 */
	private Bandwidth bandwidth;

	// Definition of the bandwidth colors
	private static final Color GLOBALDATA_COLOR = Color.blue;
	
	private static final Color IOSCANNING_COLOR = Color.yellow;
	private static final Color MESSAGING_COLOR = Color.green;
	private static final Color OTHER_COLOR = Color.gray;

	/**
	 * Initialize the applet
	 */
	public void start()
	{
		super.start();

		// Both listeners are registered before manager.start(), so the thread's first fetch cannot
		// fire to an empty listener list.
		manager = new DataManager(refresh,
						   connectionData,
						   new BandwidthHandler());

		manager.addListener(this);
		manager.addErrorListener(this);
		manager.start();
	}

	/**
	 * This method is called by the data manager each time
	 * data changed.
	 *
	 * @param data the new data.
	 */
	public void dataChange(WebDiagData data)
	{
		// Runs on the DataManager thread, which only fires non-null data. On success the error
		// state is reset and a repaint is queued for the AWT thread.
		bandwidth = (Bandwidth)data;
		if(bandwidth != null)
		{
			setError(null);
			validate();
			repaint();
		}
	}

	/**
	 * Paint the applet
	 *
	 * @param g the graphical context.
	 */
	public void paint(Graphics g)
	{
		if(initialize && bandwidth != null)
		{
			g.setColor(Color.white);
			g.fillRect(0,0,getWidth(),29);

			// The band cleared by drawBottom (y 120 to 160) overlaps the lower edge of the bar
			// frame (y 30 to 130). drawCenter must therefore run after it, or the bottom of the
			// frame would be wiped.
			drawBottom(g);
			drawCenter(g);
		}
		super.paint(g);
	}

	/**
	 * Draw the bottom.
	 *
	 * @param g the graphical context.
	 */
	public void drawBottom(Graphics g)
	{
		g.setColor(Color.white);
		g.fillRect(0,120,getWidth(),40);

		g.setColor(TEXT_COLOR);
		FontMetrics metrics = g.getFontMetrics();
		FontMetrics boldMetrics = g.getFontMetrics(boldFont);

		String globalData = webdiag.getString("bandwidth.globalData") + " : ";
		String globalDataValue = ""+bandwidth.getGlobalDataBandwidth();
		String ioScanning = " | "+webdiag.getString("bandwidth.ioScanning") + " : ";
		String ioScanningValue = ""+bandwidth.getIoScanningBandwidth();
		String messaging = " | "+webdiag.getString("bandwidth.messaging") + " : ";
		String messagingValue =""+bandwidth.getMessagingBandwidth();
		String other = " | "+webdiag.getString("bandwidth.other") + " : ";
		String otherValue = ""+bandwidth.getOther();

		int globalDataWidth = metrics.stringWidth(globalData);
		int globalDataValueWidth = boldMetrics.stringWidth(globalDataValue);
		int ioScanningWidth = metrics.stringWidth(ioScanning);
		int ioScanningValueWidth = boldMetrics.stringWidth(ioScanningValue);
		int messagingWidth = metrics.stringWidth(messaging);
		int messagingValueWidth = boldMetrics.stringWidth(messagingValue);
		int otherWidth = metrics.stringWidth(other);
		int otherValueWidth = boldMetrics.stringWidth(otherValue);
		// Centers the whole label/value line: with width 760 and a measured total of 600 pixels,
		// the line starts at x = 80. The total is taken before the zh padding below, so in that
		// language the line extends up to 40 pixels further right.
		int globalLeft = (getWidth() - globalDataWidth - globalDataValueWidth - ioScanningWidth - ioScanningValueWidth - messagingWidth - messagingValueWidth - otherWidth - otherValueWidth) / 2;
		
		if(getLanguage().equalsIgnoreCase("zh"))
		{
			globalDataWidth += 10;
			ioScanningWidth += 10;
			messagingWidth += 10;
			otherWidth += 10;
		}

		g.setFont(font);
		g.drawString(globalData,globalLeft,145);
		g.drawString(ioScanning,globalLeft + globalDataWidth + globalDataValueWidth,145);
		g.drawString(messaging,globalLeft + globalDataWidth + globalDataValueWidth + ioScanningWidth + ioScanningValueWidth,145);
		g.drawString(other,globalLeft + globalDataWidth + globalDataValueWidth + ioScanningWidth + ioScanningValueWidth + messagingWidth + messagingValueWidth,145);
		g.setFont(boldFont);
		g.drawString(globalDataValue,globalLeft + globalDataWidth,145);
		g.drawString(ioScanningValue,globalLeft + globalDataWidth + globalDataValueWidth + ioScanningWidth,145);
		g.drawString(messagingValue,globalLeft + globalDataWidth + globalDataValueWidth + ioScanningWidth + ioScanningValueWidth + messagingWidth,145);
		g.drawString(otherValue,globalLeft + globalDataWidth + globalDataValueWidth + ioScanningWidth + ioScanningValueWidth + messagingWidth + messagingValueWidth + otherWidth,145);		
		g.setFont(font);	
	}

	/**
	 * Draw the center.
	 *
	 * @param g the graphical context.
	 */
	public void drawCenter(Graphics g)
	{
		g.setColor(Color.black);
		g.draw3DRect(0,30,getWidth()-2,100,true);
		g.draw3DRect(1,31,getWidth()-4,98,true);
		
		g.setColor(GLOBALDATA_COLOR);
		// Each value is scaled against the 758-pixel inner width, so 100 fills it; 40 gives
		// 40*758/100 = 303 with integer division. Each following segment starts at offset+1, and
		// offset then grows by that segment's width.
		int offset = bandwidth.getGlobalDataBandwidth()*(getWidth()-2)/100;
		g.fillRect(2,32,offset,97);
		
		g.setColor(IOSCANNING_COLOR);
		g.fillRect(offset+1, 32, bandwidth.getIoScanningBandwidth()*(getWidth()-2)/100, 97);
		offset += bandwidth.getIoScanningBandwidth()*(getWidth()-2)/100;
		
		g.setColor(MESSAGING_COLOR);
		g.fillRect(offset+1, 32, bandwidth.getMessagingBandwidth()*(getWidth()-2)/100, 97);
		offset+=bandwidth.getMessagingBandwidth()*(getWidth()-2)/100;
		
		g.setColor(OTHER_COLOR);
		g.fillRect(offset+1, 32, bandwidth.getOther()*(getWidth()-2)/100, 97);
		
	}
	/**
	 * Fixed width used for all layout here instead of the component's real size.
	 */
	public int getWidth()
	{
		return 760;
	}
}
