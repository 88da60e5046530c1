/*
 * Shows the I/O scanning state of a device: a DataManager started in start() delivers IOScanning
 * snapshots to dataChange, which keeps the latest one in ioScanning and asks for a repaint. The
 * inherited drawing is extended in three bands: drawTop writes the overall status and the
 * transaction and connection counters, drawCenter writes the title, and drawBottom draws a
 * four-entry colour legend. drawCenterData colours up to 64 indicators from the variables that
 * start at firstVariableIdent, using the same four colours as the legend. scrollValueChange moves
 * firstVariableIdent when the new window still fits the variable count, and otherwise pulls the
 * scroll position back.
 */
package com.prinofen.webdiag;

import com.prinofen.webdiag.object.IOScanning;
import com.prinofen.webdiag.object.IOScanningVariable;
import com.prinofen.webdiag.object.WebDiagData;
import com.prinofen.webdiag.xml.IOScanningHandler;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * Classe applet générant la visualisation de l'état de scrutation
 */
public class IOScanningApplet extends DataApplet implements DataManagerListener
{

    /**
     * Latest snapshot from the manager; it stays null until the first delivery and becomes null
     * again if null is delivered, and each draw method skips its data-dependent part while it is
     * null.
     */
    private IOScanning ioScanning;

    /**
     * One colour per variable status 0 to 3 in drawCenterData; drawBottom fills the legend squares
     * with the same constants so the legend and the indicators always match.
     */
    private static final Color NONCONFIGURE_COLOR = brightGray;
    private static final Color SCANNING_COLOR = green;
    private static final Color UNSCANNING_COLOR = Color.black;
    private static final Color DEFAULT_COLOR = Color.red;

    /**
     * The snapshot is stored even when null, but the error is cleared and a repaint requested only
     * for non-null data, so a null delivery leaves any error message in place and the data views
     * stop drawing.
     */
    public void dataChange(WebDiagData data)
    {
        ioScanning = (IOScanning) data;
        if (data != null)
        {
            setError(null);
            validate();
            repaint();
        }
    }

    public void start()
    {
        // The inherited start runs first so the fonts and layout it prepares exist before the
        // manager can trigger painting.
        super.start();
        // Creation du manager de données
        manager = new DataManager(refresh, connectionData, new IOScanningHandler());
        // Both listeners are registered before manager.start() so they are in place when the
        // manager begins its work.
        manager.addListener(this);
        manager.addErrorListener(this);
        manager.start();
    }

    public void drawTop(Graphics g)
    {
        super.drawTop(g);
        // Affichage des informations sur l'équipement
        if (ioScanning != null)
        {
            g.setColor(TEXT_COLOR);
            FontMetrics metrics = g.getFontMetrics();
            FontMetrics boldMetrics = g.getFontMetrics(boldFont);

            // Only status 1 shows the "ok" label; any other value, including 0 or an unexpected
            // code, shows the "nok" label.
            String status = webdiag.getString("ioScanning.status.label") + " : ";
            String statusValue = null;
            if (ioScanning.getStatus() == 1)
                statusValue = webdiag.getString("ioScanning.status.ok");
            else
                statusValue = webdiag.getString("ioScanning.status.nok");

            // The label is measured with the regular metrics and the value with the bold ones
            // because each is drawn in that font; the pair is then centred, e.g. width 700, label
            // 120, value 30 gives the label at x=275 and the value at x=395.
            int statusWidth = metrics.stringWidth(status);
            int statusValueWidth = boldMetrics.stringWidth(statusValue);

            // For Chinese the label width grows by 20 before centring, so with the numbers above
            // the label moves 10 px left to x=265 and the value starts at 265+140=405, leaving a
            // 20 px wider gap.
            if (getLanguage().equalsIgnoreCase("zh") == true) statusWidth += 20; //Compléments confusion java unicode
            g.setFont(font);
            g.drawString(status, (getWidth() - statusWidth - statusValueWidth) / 2, 20);
            g.setFont(boldFont);
            g.drawString(statusValue,
                         (getWidth() - statusWidth - statusValueWidth) / 2 + statusWidth,
                         20);
            g.setFont(font);

            // Second header line at y=40, built as "transactions : value | connections : value"
            // with the separator carried inside the connection label.
            String nbTransaction = webdiag.getString("ioScanning.nbTransaction") + " : ";
            String nbTransactionValue = "" + ioScanning.getNbTransactions();
            String nbConnection = " | " + webdiag.getString("ioScanning.nbConnection") + " : ";
            String nbConnectionValue = "" + ioScanning.getNbConnections();

            int nbTransactionWidth = metrics.stringWidth(nbTransaction);
            int nbConnectionWidth = metrics.stringWidth(nbConnection);
            int nbTransactionValueWidth = boldMetrics.stringWidth(nbTransactionValue);
            int nbConnectionValueWidth = boldMetrics.stringWidth(nbConnectionValue);

            // The line is centred on the unpadded widths; the Chinese padding below is added
            // afterwards, so it only pushes the later pieces right (connection label +15,
            // connection value +30) and the line is not centred again.
            int globalLeft = (getWidth()
                    - nbTransactionWidth
                    - nbConnectionWidth
                    - nbTransactionValueWidth - nbConnectionValueWidth) / 2;
            if (getLanguage().equalsIgnoreCase("zh") == true)
            { //Compléments confusion java unicode
                nbTransactionWidth += 15;
                nbConnectionWidth += 15;
            }
            // Pieces are chained left to right: transaction label at L, its value at L+tw,
            // connection label at L+tw+tvw, connection value at L+tw+tvw+cw; labels are drawn
            // first in the regular font, values afterwards in bold.
            g.drawString(nbTransaction, globalLeft, 40);
            g.drawString(nbConnection, globalLeft + nbTransactionWidth
                    + nbTransactionValueWidth, 40);
            g.setFont(boldFont);
            g.drawString(nbTransactionValue, globalLeft + nbTransactionWidth, 40);
            g.drawString(nbConnectionValue, globalLeft + nbTransactionWidth
                    + nbTransactionValueWidth + nbConnectionWidth, 40);
            // The regular font is restored so later drawing does not inherit the bold font.
            g.setFont(font);
        }
    }

    public void drawCenter(Graphics g)
    {
        super.drawCenter(g);
        // Affichage de la zone de visualisation de l'état des scrutations
        if (ioScanning != null)
        {
            FontMetrics metrics = g.getFontMetrics();

            g.setColor(TEXT_COLOR);
            String title = webdiag.getString("ioScanning.title");
            // Title centred on the applet width at y=75, just above the indicator area.
            g.drawString(title, (getWidth() - metrics.stringWidth(title)) / 2, 75);
        }
    }

    /**
     * Legend frame 585x50 at x=35, y=285, split into four cells 145 px apart, each a 30x40 swatch
     * box followed by a 105x40 text box; cell i starts its swatch at x=40+145i and its text box at
     * x=75+145i.
     */
    public void drawBottom(Graphics g)
    {
        g.setColor(FILL_COLOR);
        int start = 35;
        g.drawRect(start, 285, 585, 50);
        for (int i = 0; i < 4; i++)
        {
            g.drawRect(start + 5 + 145 * i, 290, 30, 40);
            g.drawRect(start + 40 + 145 * i, 290, 105, 40);
        }

        if (ioScanning != null)
        {
            g.setColor(TEXT_COLOR);
            // Each text starts 5 px inside its text box, at x = start+45+145i on baseline 310.
            g.drawString(webdiag.getString("ioScanning.nonConfigured"), start + 40
                    + 5, 310);
            g.drawString(webdiag.getString("ioScanning.scanned"), start + 40 + 5 + 145, 310);
            g.drawString(webdiag.getString("ioScanning.unscanned"), start + 40 + 5 + 290, 310);
            g.drawString(webdiag.getString("ioScanning.default"), start + 40 + 5 + 435, 310);

            // Affichage des carrés de représentation des couleurs
            g.setColor(NONCONFIGURE_COLOR);
            // Swatches are filled 1 px inside their frames (x offsets 6, 151, 296, 441 = 6+145i,
            // size 29x39) so the outlines drawn above stay visible.
            g.fillRect(start + 6, 291, 29, 39);
            g.setColor(SCANNING_COLOR);
            g.fillRect(start + 151, 291, 29, 39);
            g.setColor(UNSCANNING_COLOR);
            g.fillRect(start + 296, 291, 29, 39);
            g.setColor(DEFAULT_COLOR);
            g.fillRect(start + 441, 291, 29, 39);
        }

    }

    /**
     * Asks the snapshot for up to 64 variables from firstVariableIdent and writes indicator i for
     * the i-th one; a status outside 0 to 3 leaves that indicator's enabled state and colour as
     * they were, but its name is still updated.
     */
    public void drawCenterData()
    {
        int i = 0;

        if (ioScanning != null)
        {
            for (Enumeration variables = ioScanning.getVariables(firstVariableIdent,
                                                                 64); variables.hasMoreElements();)
            {
                IOScanningVariable variable = (IOScanningVariable) variables
                        .nextElement();
                switch (variable.getStatus())
                { // Gestion de la couleur de l'indicateur
                // selon son état
                    case 0:
                        // Unconfigured variables are shown disabled; the three other states enable
                        // the indicator.
                        indics[i].setEnabled(false);
                        indics[i].setBackground(NONCONFIGURE_COLOR);
                        break;
                    case 1:
                        indics[i].setEnabled(true);
                        indics[i].setBackground(SCANNING_COLOR);
                        break;
                    case 2:
                        indics[i].setEnabled(true);
                        indics[i].setBackground(UNSCANNING_COLOR);
                        break;
                    case 3:
                        indics[i].setEnabled(true);
                        indics[i].setBackground(DEFAULT_COLOR);
                        break;
                }
                // The indicator's component name is set to the variable address whatever its
                // status.
                indics[i].setName(variable.getAddress());
                i++;
            }
        }

    }

    /**
     * newValue is scrollSize times the scroll position; it is taken only while newValue+48 is
     * below the variable count, e.g. with 100 variables 48 is accepted (96<100) but 64 is not
     * (112). On refusal firstVariableIdent is unchanged and the position becomes newValue/16-1,
     * i.e. 64/16-1=3, one step back with steps of 16; setPosition does not notify, so no repaint
     * follows.
     */
    public void scrollValueChange(int newValue)
    {
        if (ioScanning != null && newValue + 48 < ioScanning.getNbVariables())
        {
            firstVariableIdent = newValue;
            repaint();
        }
        else
        // Mise en place de la dernière ligne
            scroll.setPosition((newValue / 16) - 1);

    }
}
