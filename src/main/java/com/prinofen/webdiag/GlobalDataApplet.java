/*
 * Displays global data variable status as DataApplet's 64-cell grid, with a status summary above
 * and a color legend below. start() adds a DataManager thread that parses the XML with a
 * GlobalDataHandler and passes each GlobalData to dataChange, which stores it and repaints.
 * DataApplet.paint then calls drawTop, drawCenter, drawCenterData and drawBottom, and each of
 * these skips its data part until data arrives. Scrolling sets firstVariableIdent, the index of
 * the first variable mapped onto the cells.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.GlobalData;
import com.prinofen.webdiag.object.GlobalDataVariable;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.GlobalDataHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * This Class draws the Global Data Diagnostic Page
 * and updates the graphic informations about the status of
 * global data variables.
 */

public class GlobalDataApplet extends DataApplet
{
	/**
	 * Written by the polling thread in dataChange and read by the paint methods.
	 */
	private GlobalData globalData;

        // Definition of the status colors
	private static final Color NONCOFIGURE_COLOR = DataApplet.brightGray ;
	/**
	 * These colors fill both the grid cells and the legend swatches; status 2 and status 4 share
	 * the black one.
	 */
	private static final Color SUBVARIABLE_COLOR = DataApplet.green ;
	private static final Color PUBVARIABLE_COLOR = Color.black ;
	private static final Color DEFAULT_COLOR = Color.red ;

	/**
	 * This method is called by the data manager each time
	 * data changed.
	 *
	 * @param data the new data.
	 */
	public void dataChange(WebDiagData data)
	{
		globalData = (GlobalData)data;
		if(data != null)
		{
			// Update error status
			setError(null);
			validate();
			repaint();
		}
	}

	/**
	 * Initialize the applet
	 */
	public void start()
	{
		super.start();

		manager = new DataManager(refresh,
								  connectionData,
								  new GlobalDataHandler());

		manager.addListener(this);
		manager.addErrorListener(this);
		manager.start();
	}

	/**
	 * Paint the top;
	 *
	 * @param g the graphical context.
	 */
	public void drawTop(Graphics g)
	{
		super.drawTop(g);
		if(globalData != null)
		{
			g.setColor(TEXT_COLOR);
			FontMetrics metrics = g.getFontMetrics();
			FontMetrics boldMetrics = g.getFontMetrics(boldFont);

			String status = webdiag.getString("globalData.status.label") + " : ";
			String statusValue = null;
			// Only status 1 counts as OK; any other value shows the not-OK text.
			if(globalData.getStatus() == 1)
				statusValue = webdiag.getString("globalData.status.ok");
			else
				statusValue = webdiag.getString("globalData.status.nok");

			int statusWidth = metrics.stringWidth(status);
			int statusValueWidth = boldMetrics.stringWidth(statusValue);
			g.setFont(font);
			g.drawString(status,(getWidth() - statusWidth - statusValueWidth) / 2,20);
			g.setFont(boldFont);
			g.drawString(statusValue,(getWidth() - statusWidth - statusValueWidth) / 2 + statusWidth,20);

			g.setFont(font);
			String nbSubscription = webdiag.getString("globalData.nbSubscription") + " : ";
			String nbSubscriptionValue = ""+globalData.getNbSubscriptions();
			String nbPublication = " | "+webdiag.getString("globalData.nbPublication") + " : ";
			String nbPublicationValue = ""+globalData.getNbPublications();

			int nbSubscriptionWidth = metrics.stringWidth(nbSubscription);
			int nbPublicationWidth = metrics.stringWidth(nbPublication);
			int nbSubscriptionValueWidth = boldMetrics.stringWidth(nbSubscriptionValue);
			int nbPublicationValueWidth = boldMetrics.stringWidth(nbPublicationValue);
			// Centering uses the widths taken before the zh padding of 15 pixels per label. In
			// that language the values and the second label are pushed 15 or 30 pixels right of
			// their centered positions.
			int globalLeft = (getWidth() - nbSubscriptionWidth - nbPublicationWidth - nbSubscriptionValueWidth - nbPublicationValueWidth) / 2;
			
			if(getLanguage().equalsIgnoreCase("zh"))
			{
				nbSubscriptionWidth += 15;
				nbPublicationWidth += 15;
			}

			g.drawString(nbSubscription,globalLeft,40);
			g.drawString(nbPublication,globalLeft + nbSubscriptionWidth + nbSubscriptionValueWidth,40);
			g.setFont(boldFont);
			g.drawString(nbSubscriptionValue,globalLeft + nbSubscriptionWidth,40);
			g.drawString(nbPublicationValue,globalLeft + nbSubscriptionWidth + nbSubscriptionValueWidth + nbPublicationWidth,40);
			g.setFont(font);
		}
	}
	/**
	 * Paint the center.
	 *
	 * @param g the graphical context.
	 */
	public void drawCenter(Graphics g)
	{
		super.drawCenter(g);
		if(globalData != null)
		{				
			FontMetrics metrics = g.getFontMetrics();		
			g.setColor(Color.black);
			String label =  webdiag.getString("globalData.status.label");
			g.drawString(label,(getWidth() - metrics.stringWidth(label)) / 2 ,75);
		}
	}

	/**
	 * Draw the bottom.
	 *
	 * @param g the graphical context.
	 */
	public void drawBottom(Graphics g)
	{
		super.drawBottom(g);
		if(globalData != null)
		{
			// Swatches are filled one pixel inside the 30x40 frames that DataApplet draws at x =
			// 40 + 145*i (41 for the first). Each text starts 5 pixels into the 105-wide box
			// beside its swatch.
			int start = 35;
			g.setColor(TEXT_COLOR);
			g.drawString(webdiag.getString("globalData.nonConfigured"),80,310);
			g.drawString(webdiag.getString("globalData.subVariable"),225,310);
			g.drawString(webdiag.getString("globalData.pubVariable"),370,310);
			g.drawString(webdiag.getString("globalData.default"),515,310);
			g.setColor(NONCOFIGURE_COLOR);
			g.fillRect(start + 6,291,29,39);
			g.setColor(SUBVARIABLE_COLOR);
			g.fillRect(start + 151,291,29,39);
			g.setColor(PUBVARIABLE_COLOR);
			g.fillRect(start + 296,291,29,39);
			g.setColor(DEFAULT_COLOR);
			g.fillRect(start + 441,291,29,39);
		}
	}

	/**
	 * Update the indicators from the status of the variables in view.
	 */
	public void drawCenterData()	
	{	
		if(globalData != null)
		{
			// Cell i shows variable firstVariableIdent + i. DataApplet places cell 0 at the right
			// end of the top row, which matches the default, non-reversed row labels.
			Enumeration variables = globalData.getVariables(firstVariableIdent, 64);
			GlobalDataVariable variable;
			int i = 0;
			while(variables.hasMoreElements())
			{
				variable = (GlobalDataVariable)variables.nextElement();
				// Only status 1 and status 3 enable the cell. A status outside 0 to 4 keeps the
				// cell's previous color and enabled state, and the cell is only renamed.
				switch(variable.getStatus())
				{
					case 0:
						indics[i].setEnabled(false);
						indics[i].setBackground(NONCOFIGURE_COLOR);
						break;
					case 1:
						indics[i].setEnabled(true);
						indics[i].setBackground(SUBVARIABLE_COLOR);
						break;
					case 2:
						indics[i].setEnabled(false);
						indics[i].setBackground(PUBVARIABLE_COLOR);
						break;
					case 3:
						indics[i].setEnabled(true);
						indics[i].setBackground(DEFAULT_COLOR);
						break;
					case 4:
						indics[i].setEnabled(false);
						indics[i].setBackground(PUBVARIABLE_COLOR);
						// The red D is drawn directly onto the cell's graphics during each applet
						// paint, over the black background set just above.
						Graphics indicGraphics = indics[i].getGraphics();
						indicGraphics.setColor(Color.red);
						indicGraphics.setFont(new Font(boldFont.getName(), boldFont.getStyle(), 30));
						indicGraphics.drawString("D", 3, 32);
						indicGraphics.dispose();
				}
				// Update the host computer IP address
				indics[i].setName(variable.getAddress());
				i++;
			}
		}
	}

	/**
	 * Set the first variable in view.
	 *
	 * @param newValue the new value.
	 */
	public void scrollValueChange(int newValue)
	{
		// A position is accepted only if the fourth row holds at least one variable. With 128
		// variables, 64 is accepted (showing 65 to 128), but 80 is rejected because 80+48 is not
		// below 128. A rejected value, or any value before data arrives, sets the scroll to
		// newValue/16 - 1, which is 4 for 80.
		if(globalData != null && newValue + 48 < globalData.getNbVariables())
		{ 
			firstVariableIdent = newValue;
			repaint();
		}
		else
			scroll.setPosition((newValue / 16) - 1);
	}
}
