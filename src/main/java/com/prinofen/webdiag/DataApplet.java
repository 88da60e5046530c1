package com.prinofen.webdiag;

import java.applet.AppletContext;
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

/**
 * This is an abstract class which support the basis
 * functionnalities for a data applet such as Global Data variables,
 * IO scanning variables or Communication status.
 *
 * @see GlobalDataApplet
 */

public abstract class DataApplet extends WebDiagApplet implements DataManagerListener, ScrollListener, MouseListener, MouseMotionListener
{
	// Variables management
	protected int firstVariableIdent = 0;
	/**
	 * 64 indicators in 4 rows of 16.
	 */
	protected Canvas[] indics;
	protected ScrollLink scroll;
	private Label IP_Info;

	// Useful colors
	protected static Color brightGray = new Color(240,240,240);
	protected static Color green = new Color(128,255,128);
	private Color backColor;

	/**
	 * Constructor.
	 */
	public DataApplet()
	{
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * Called by applet container
	 */
	public void start()
	{
		super.start();

		//Display of host computer Ip address 
		IP_Info = new Label();
		// Shows the name of the indicator under the mouse.
		IP_Info.setBounds(9,26,100,20);
		IP_Info.setFont(boldFont);
		IP_Info.setForeground(Color.blue);
		IP_Info.setBackground(Color.white);
		add(IP_Info);

		Cursor cursor = new Cursor(Cursor.HAND_CURSOR);

		// Creation of the canvas
		indics = new Canvas[64];
		int index = 0;
		for (int j = 0; j < 4; j ++)
			for (int k = 1; k <= 16; k ++)
			{
				indics[index] = new Canvas();
				// index = j*16 + (k-1), and x = 610 - k*35. So index 0 is the right end of row j
				// (x 575), and index 15 is the left end (x 50).
				indics[index].setBounds(610 - (k*35), 100 + (j*45), 30, 40 );
				indics[index].setCursor(cursor);
				indics[index].setBackground(brightGray);
				indics[index].setEnabled(false);
				indics[index].addMouseListener(this);
				indics[index].addMouseMotionListener(this);
				add(indics[index]);
				addMouseMotionListener(this);
				index ++;
			}

		// Add and Layout the scroll link
		scroll = new ScrollLink(650, 100, 30, 170, 16);
		scroll.addListener(this);

		// With no layout manager, the setBounds positions given above are kept.
		setLayout(null);
		add(scroll);
		scroll.invalidate();
		scroll.repaint();
	}

	/**
	 * Paint the applet by the top, the center and the bottom.
	 */
	public void paint(Graphics g)
	{
		g.setColor(Color.white);
		g.fillRect(0,0,getWidth(),1000);

		if(initialize)
		{
			drawTop(g);
			drawCenter(g);
			// Takes no Graphics; subclasses update the indicator canvases here rather than
			// painting.
			drawCenterData();
			drawBottom(g);
		}
		super.paint(g);
	}

	
	/**
	 * Draw top.
	 *
	 * @param g the graphical context.
	 */
	public void drawTop(Graphics g)
	{
		g.setColor(Color.white);
		g.fillRect(0,0,650,45);
	}

	/**
	 * Draw the center (the Label in buttons).
	 *
	 * @param g the graphical context.
	 */
	public void drawCenter(Graphics g)
	{
		FontMetrics metrics = g.getFontMetrics();	

		g.setColor(FILL_COLOR);
		g.drawRect(10,50,getWidth()-20,230);

		g.setColor(Color.lightGray);
		g.fillRect(15,55,getWidth()-30,40);
		for(int i=0; i<4; i++)
		{
			g.setColor(FILL_COLOR);

			g.fillRect(getWidth() - 45, 100 + (i*45), 30, 40);			
			g.fillRect(15, 100 + (i*45), 30, 40);

			g.setColor(TEXT_COLOR);
			// By default a row's first number (firstVariableIdent + i*16 + 1) is drawn on the
			// right, where index 0 sits. TRUE swaps only the labels, not the canvases. Example
			// with firstVariableIdent 0, row 1: 17 right, 32 left.
			String param = getParameter("REVERSE_LABELS");
			//- reverse right and left label.
			//- default value is FALSE
			if(param != null && param.equalsIgnoreCase("TRUE"))
			{
				String number = ""+(firstVariableIdent + (i*16) +1);
				g.drawString(number, 30 - metrics.stringWidth(number) / 2, 120 + (i*45));
				number = ""+(firstVariableIdent + (i*16) +16);
				g.drawString(number, getWidth() - 30 - metrics.stringWidth(number) / 2, 120 + (i*45));
			}
            
			else
			{
				String number = ""+(firstVariableIdent + (i*16) +1);
				g.drawString(number, getWidth() - 30 - metrics.stringWidth(number) / 2, 120 + (i*45));
				number = ""+(firstVariableIdent + (i*16) +16);
				g.drawString(number, 30 - metrics.stringWidth(number) / 2, 120 + (i*45));
			}
            
		}
	}

	/**
	 * Draw the bottom (the button half-on).
	 *
	 * @param g the graphical context.
	 */
	public void drawBottom(Graphics g)
	{		
		g.setColor(FILL_COLOR);
		int start = 35;
		g.drawRect(start, 285, getWidth() - 2 * start, 50);

		for(int i=0; i<4; i++)
		{
			// Four legend pairs, 145 px apart: a 30x40 swatch outline at x 40, 185, 330, 475,
			// followed by a 105 px text box.
			g.drawRect(start + 5 + (145*i), 290, 30, 40);
			g.drawRect(start + 40 + (145*i), 290, 105, 40);
		}		
	}
	/**
	 * Draw datas in the button center.
	 */
	public void drawCenterData()
	{
	}

	/**
	 * To get the width.
	 *
	 * @return 655.
	 */
	public int getWidth()
	{
		return 655;
	}

	//Mouse Events
	/**
	 * Method MOUSE_CLICKED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseClicked(MouseEvent e)
	{	
		// Only the canvases register this mouse listener, so the source is always a Canvas.
		Canvas src = (Canvas) e.getSource();
		// The canvas name is the host address set by the subclass. Any failure to build or open
		// the URL is silently ignored.
		String IP = src.getName();
		try
		{
			URL httpurl = new URL("http://" + IP);
		
			AppletContext app = getAppletContext();
			app.showDocument(httpurl, "_blank");
			
		}
		catch(Exception ex)
		{
		
		}
	}
	/**
	 * Method MOUSE_PRESSED.
	 *
	 * @param e MouseEvent.
	 */
	public void mousePressed(MouseEvent e)
	{
		Canvas src = (Canvas) e.getSource();
		// The colour is saved at press and restored at release. A data refresh between the two is
		// overwritten by the saved colour.
		backColor = src.getBackground();
		src.setBackground(backColor.darker());
	}

	/**
	 * Method MOUSE_RELEASED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseReleased(MouseEvent e)
	{
		Canvas src = (Canvas) e.getSource();
		src.setBackground(backColor);
	}

	/**
	 * Method MOUSE_ENTERED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	 * Method MOUSE_EXITED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseExited(MouseEvent e)
	{

	}

	/**
	 * Method MOUSE_DRAGGED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseDragged(MouseEvent e)
	{
	}


	/**
	 * Method MOUSE_MOVED.
	 *
	 * @param e MouseEvent.
	 */
	public void mouseMoved(MouseEvent e)
	{
		// The applet itself also sends move events; only an exact Canvas source shows a name, and
		// anything else clears the label.
		if ( e.getSource().getClass() == Canvas.class )
		{
			IP_Info.setText( (" " + ( (Canvas) e.getSource() ).getName()) );
		}
		else
			IP_Info.setText("");
	}
}
