package com.prinofen.webdiag;

import com.prinofen.webdiag.object.Messaging;
import com.prinofen.webdiag.object.MessagingConnection;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.MessagingHandler;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;

/**
 * Classe applet générant la visualisation de l'état de la messagerie
 */
public class MessagingApplet extends WebDiagApplet implements MouseListener,
                                                             ScrollListener

{
    /**
     * Latest snapshot; paint draws nothing of its own while it is null.
     */
    private Messaging messaging;
    /**
     * Index of the first connection shown; drawDataCenter numbers rows from it and
     * scrollValueChange updates it.
     */
    private int firstVariableIdent = 0;
    protected ScrollLink scroll;

    /**
     * Widths of the seven columns in header order; they sum to 60+135+90+90+90+100+90=655, the
     * value getWidth returns.
     */
    private int[] columnsSize = { 60, 135, 90, 90, 90, 100, 90, };
    /**
     * One label per table row placed over the address column; drawDataCenter puts the connection
     * address in it and enables it, and mouseClicked opens it as a link.
     */
    private Label[] HyperText;

    /**************************************************
     * Application Initialization
     **************************************************/
    public void start()
    {
        super.start();

        // Built after super.start() because setFont(boldFont) below needs the fonts created there.
        HyperText = new Label[10];
        for (int i = 0; i < 10; i++)
        {
            // Row i label at y=75+25i and x=10+60=70, 100 px wide (135-35) and 12 high, i.e. 9 px
            // below the top of grid row i, which starts at 66+25i.
            int y = 75 + i * 25;
            int x = 10 + columnsSize[0];
            HyperText[i] = new Label();
            HyperText[i].setBounds(x, y, columnsSize[1] - 35, 12);
            HyperText[i].setCursor(new Cursor(Cursor.HAND_CURSOR));
            HyperText[i].setBackground(Color.white);
            HyperText[i].setFont(boldFont);
            HyperText[i].setForeground(Color.blue);
            HyperText[i].addMouseListener(this);
            add(HyperText[i]);
            // Disabled until drawDataCenter fills the row with a connection.
            HyperText[i].setEnabled(false);
        }

        // Creation des ScrollLinks
        scroll = new ScrollLink(660, 70, 30, 240, 10);
        scroll.addListener(this);

        // Addition des ScrollLinks au Panel
        setLayout(null);
        add(scroll);

        scroll.invalidate();
        scroll.repaint();

        // Creation du manager de données
        manager = new DataManager(refresh, connectionData, new MessagingHandler());
        manager.addListener(this);
        manager.addErrorListener(this);
        manager.start();
    }

    /**
     * Stores the snapshot even when null; only non-null data triggers validation, a repaint
     * request and clearing of the error.
     */
    public void dataChange(WebDiagData data)
    {
        messaging = (Messaging) data;
        if (data != null)
        {
            validate();
            repaint();
            setError(null);
        }
    }

    /**
     * Draws only after init has set initialize and once data exists; the two white fills cover the
     * header (0 to 66) and table (66 to 406) bands, wider than 655 so the strip under the scroll
     * bar is cleared too. super.paint runs in every case, so an error message still appears
     * without data.
     */
    public void paint(Graphics g)
    {
        if (initialize && messaging != null)
        {
            g.setColor(Color.white);
            g.fillRect(0, 0, getWidth() + 200, 66);
            g.fillRect(0, 66, getWidth() + 200, 340);
            drawTop(g);
            drawCenter(g);
            drawDataCenter(g);
        }
        super.paint(g);
    }

    /**
     * Same centring as the I/O scanning header, on a single line at y=20; here the Chinese padding
     * is 20 px per label and is again added after globalLeft is computed.
     */
    public void drawTop(Graphics g)
    {
        if (messaging != null)
        {
            g.setColor(TEXT_COLOR);
            FontMetrics metrics = g.getFontMetrics();
            FontMetrics boldMetrics = g.getFontMetrics(boldFont);

            String nbSentMessages = webdiag.getString("messaging.nbSentMessages") + " : ";
            String nbSentMessagesValue = "" + messaging.getNbSendMessages();
            String nbReceivedMessages = " | " + webdiag.getString("messaging.nbReceivedMessages") + " : ";
            String nbReceivedMessagesValue = "" + messaging.getNbReceiveMessages();

            int nbSentMessagesWidth = metrics.stringWidth(nbSentMessages);
            int nbReceivedMessagesWidth = metrics.stringWidth(nbReceivedMessages);
            int nbSentMessagesValueWidth = boldMetrics.stringWidth(nbSentMessagesValue);
            int nbReceivedMessagesValueWidth = boldMetrics.stringWidth(nbReceivedMessagesValue);

            int globalLeft = (getWidth()
                    - nbSentMessagesWidth
                    - nbReceivedMessagesWidth
                    - nbSentMessagesValueWidth - nbReceivedMessagesValueWidth) / 2;
            if (getLanguage().equalsIgnoreCase("zh") == true)
            { //Compléments confusion java unicode
                nbSentMessagesWidth += 20;
                nbReceivedMessagesWidth += 20;
            }
            // Labels are drawn in the regular font first, then the values in bold, at the same
            // chained x positions as in IOScanningApplet.drawTop.
            g.setFont(font);
            g.drawString(nbSentMessages, globalLeft, 20);
            g.drawString(nbReceivedMessages, globalLeft + nbSentMessagesWidth
                    + nbSentMessagesValueWidth, 20);
            g.setFont(boldFont);
            g.drawString(nbSentMessagesValue, globalLeft + nbSentMessagesWidth, 20);
            g.drawString(nbReceivedMessagesValue, globalLeft + nbSentMessagesWidth
                    + nbSentMessagesValueWidth + nbReceivedMessagesWidth, 20);
            g.setFont(font);
        }
    }

    // cadre autour des connexions
    public void drawCenter(Graphics g)
    {
        // Seven titles in the same order as columnsSize, so title i is drawn in the column of
        // width columnsSize[i].
        String columnsTitle[] = {
                webdiag.getString("messaging.table.connection"),
                webdiag.getString("messaging.table.remoteAddresse"),
                webdiag.getString("messaging.table.remotePort"),
                webdiag.getString("messaging.table.localPort"),
                webdiag.getString("messaging.table.nbSentMessages"),
                webdiag.getString("messaging.table.nbReceivedMessages"),
                webdiag.getString("messaging.table.nbError") };
        int i, j, k;

        j = 0;

        // Affichage de l'encadré et des en-têtes de colonnes
        g.setColor(FILL_COLOR);
        // Outer frame from y=30, 284 high; its width of getWidth()+1 = 656 covers the columns,
        // which start at x=1.
        g.drawRect(0, 30, getWidth() + 1, 284);

        // j accumulates the column widths to give each column's left edge (0, 60, 195, 285 ...);
        // the header fill is inset 1 px inside its outline and the title starts 5 px into the
        // column at baseline 50.
        for (i = 0; i < 7; i++)
        {
            g.setColor(FILL_COLOR);
            g.drawRect(1 + j, 31, columnsSize[i] - 1, 34);
            g.fillRect(2 + j, 32, columnsSize[i] - 2, 33);
            g.setColor(TEXT_COLOR);
            g.drawString(columnsTitle[i], 5 + j, 50);
            j += columnsSize[i];
        }

        // Affichage des cellules du tableau
        g.setColor(FILL_COLOR);
        // Grid of 10 rows by 7 columns, row i with top at 66+25i and 24 px high, directly under
        // the 35 px header row.
        for (i = 0; i < 10; i++)
        {
            j = 0;
            for (k = 0; k < 7; k++)
            {
                g.drawRect(1 + j, 66 + i * 25, columnsSize[k] - 1, 24);
                j += columnsSize[k];
            }
        }
    }

    /**
     * Whitens only the inside of each grid cell (x inset 2, width minus 3, y 67+25i, height 22) so
     * the cell borders remain.
     */
    protected void clear(Graphics g)
    {
        g.setColor(Color.white);
        for (int i = 0; i < 10; i++)
        {
            int j = 0;
            for (int k = 0; k < 7; k++)
            {
                g.fillRect(1 + j + 1, 67 + i * 25, columnsSize[k] - 3, 22);
                j += columnsSize[k];
            }
        }
    }

    /**
     * Requires messaging to be non-null, which paint checks before calling. At most 10 connections
     * from firstVariableIdent are drawn; row i has baseline 86+25i and its number is 1-based plus
     * the offset, e.g. firstVariableIdent 10 and i 0 gives "11". Each value starts 10 px into its
     * column because x starts at 10 and advances by whole column widths.
     */
    public void drawDataCenter(Graphics g)
    {
        g.setColor(TEXT_COLOR);
        int i;
        Enumeration connections;
        for (i = 0, connections = messaging.getConnections(firstVariableIdent, 10); connections.hasMoreElements()
                && i < 10; i++)
        {
            MessagingConnection connection = (MessagingConnection) connections.nextElement();
            String address = connection.getAddress();
            int y = 71 + 15 + i * 25;
            int x = 10;
            g.drawString("" + ((i + 1) + firstVariableIdent),
                         x,
                         y);
            x += columnsSize[0];
            // The address is not drawn; it goes into the row's label so it can be clicked.
            HyperText[i].setEnabled(true);
            HyperText[i].setText(address);
            x += columnsSize[1];
            g.drawString("" + connection.getRemotePort(),
                         x,
                         y);
            x += columnsSize[2];
            g.drawString("" + connection.getLocalPort(),
                         x,
                         y);
            x += columnsSize[3];
            g.drawString("" + connection.getNbSendMessages(),
                         x,
                         y);
            x += columnsSize[4];
            g.drawString("" + connection.getNbReceiveMessages(),
                         x,
                         y);
            x += columnsSize[5];
            g.drawString("" + connection.getNbErrors(),
                         x,
                         y);
            g.setFont(font);
        }
        // i continues from the loop above, so only the rows left without a connection have their
        // labels disabled and emptied.
        for (; i < 10; i++)
        {
            HyperText[i].setEnabled(false);
            HyperText[i].setText("");
        }
    }

    /**
     * Fixed at 655 instead of the real component width, so the header centring and the table frame
     * follow the column layout.
     */
    public int getWidth()
    {
        return 655;
    }

    /**
     * Accepted only while newValue is below the connection count; e.g. with 25 connections,
     * pressing down from 20 sends 30, which is refused, and the position becomes 30/10-1=2, the
     * one that gave 20, which stays on screen. setPosition does not notify, so no repaint follows.
     */
    public void scrollValueChange(int newValue)
    {
        if (messaging != null && newValue < messaging.getNbConnectionsObjet())
        {
            firstVariableIdent = newValue;
            repaint();
        }
        else {
            // Mise en place de la dernière ligne
        	scroll.setPosition((newValue / 10) - 1);
        }
    }

    public void mouseClicked(MouseEvent e)
    {
        Label src = (Label) e.getSource();
        String IP = src.getText();
        try
        {
            URL httpurl = new URL("http://" + IP);
            getAppletContext().showDocument(httpurl);
        }
        catch (Exception e1)
        {}
    }

    /**
     * Black while pressed and blue again on release, giving the label link-like feedback.
     */
    public void mousePressed(MouseEvent e)
    {
        Label src = (Label) e.getSource();
        src.setForeground(Color.black);
    }

    public void mouseReleased(MouseEvent e)
    {
        Label src = (Label) e.getSource();
        src.setForeground(Color.blue);
    }

    public void mouseEntered(MouseEvent e)
    {}

    public void mouseExited(MouseEvent e)
    {}

}
