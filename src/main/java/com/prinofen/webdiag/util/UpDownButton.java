package com.prinofen.webdiag.util;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A button that draws an up or a down arrow in its foreground colour.
 */
public class UpDownButton extends Canvas
{
	private int size;
	private boolean up;
	private ActionListener actionListener;

	/**
	 * @param size The width of the arrow.
	 * @param up True for an up arrow, false for a down arrow.
	 */
	public UpDownButton( int size, boolean up )
	{
		this.size = size;
		this.up = up;
		enableEvents( AWTEvent.MOUSE_EVENT_MASK );
	}

	public void addActionListener( ActionListener listener )
	{
		actionListener = AWTEventMulticaster.add( actionListener, listener );
	}

	public void paint( Graphics g )
	{
		g.setColor( getForeground( ) );
		g.draw3DRect( 0, 0, getWidth( ) - 1, getHeight( ) - 1, true );
		// A triangle size wide and size/2 high, in the middle of the button.
		int left = ( getWidth( ) - size ) / 2;
		int top = ( getHeight( ) - size / 2 ) / 2;
		int base = up ? top + size / 2 : top;
		int tip = up ? top : top + size / 2;
		g.fillPolygon( new int[ ] { left, left + size, left + size / 2 }, new int[ ] { base, base, tip }, 3 );
	}

	protected void processMouseEvent( MouseEvent e )
	{
		if (e.getID( ) == MouseEvent.MOUSE_CLICKED && actionListener != null)
		{
			actionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, up ? "up" : "down" ) );
		}
		super.processMouseEvent( e );
	}
}
