/*
 * Vertical scroll control: an up and a down button adjust an integer position and, after each
 * change made through a button, every registered ScrollListener gets scrollSize multiplied by that
 * position. The up button never takes the position below 0, while the down button has no upper
 * limit. Listeners that refuse a value call setPosition to pull the position back, and setPosition
 * notifies no one.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.util.UpDownButton;

import java.awt.Color;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class ScrollLink extends Panel
{
    /**
     * Registered ScrollListeners; addListener keeps each one at most once.
     */
    private Vector listeners = new Vector();
    private UpDownButton upButton;
    private UpDownButton downButton;
    private int scrollSize;
    private int pos = 0;

    /**
     * scrollSize is the amount one position step is worth in the value sent to listeners.
     */
    public ScrollLink(int x, int y, int width, int height, int scrollSize)
    {
        this.scrollSize = scrollSize;

        // Definition du Layout du paneau
        setLayout(null);

        // Ajout du Bouton UP
        upButton = new UpDownButton(10, true);
        upButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                decPos();
            }
        });
        // Both buttons are squares of side width-1; e.g. width 30 and height 240 give 29 px
        // buttons, the up one at y=1 and the down one at y=210.
        int size = width - 1;
        upButton.setBounds(1, 1, size, size);
        upButton.setForeground(Color.gray);
        add(upButton);

        // Ajout du Bouton DOWN
        downButton = new UpDownButton(10, false);
        downButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                incPos();
            }
        });
        downButton.setBounds(1, height - size - 1, size, size);
        downButton.setForeground(Color.gray);
        add(downButton);

        // Mise en place des dimensions du paneau
        setBounds(x, y, width, height);
    }

    // Ajout des Listeners
    public void addListener(ScrollListener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.addElement(listener);
        }
    }

    // Supression des Listeners
    public void removeListener(ScrollListener listener)
    {
        listeners.removeElement(listener);
    }

    public Enumeration getListeners()
    {
        return listeners.elements();
    }

    // Notification des listeners
    protected void fireListener()
    {
        // Each listener receives scrollSize*pos, e.g. step 10 at position 3 sends 30.
        Enumeration enumeration = listeners.elements();
        while (enumeration.hasMoreElements())
        {
            ((ScrollListener) enumeration.nextElement()).scrollValueChange(scrollSize
                    * pos);
        }
    }

    // Incrémantation de la position
    private void incPos()
    {
        pos++;
        fireListener();
    }

    // Décrémantation de la position
    private void decPos()
    {
        // At position 0 the up button does nothing and notifies no one.
        if (pos > 0)
        {
            pos--;
            fireListener();
        }
    }

    /**
     * Sets the position without any range check and without notifying listeners; the next button
     * press counts from this value.
     */
    public void setPosition(int newPos)
    {
        pos = newPos;
    }
}
