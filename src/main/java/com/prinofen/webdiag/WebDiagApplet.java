/*
 * Base applet for the diagnostic views: init reads the applet parameters (refresh period,
 * language, keep-alive flag, service URL) into ConnectionData and loads the string bundle for that
 * language, and start creates the plain and bold fonts. Subclasses create manager in their own
 * start, and stop and destroy both switch it off. update paints through an offscreen image that
 * invalidate discards, and paint draws the current error, a bundle key set by errorOccured and
 * cleared by subclasses through setError(null).
 */
package com.prinofen.webdiag;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * Kernel application web - service de diagnostic
 */
public abstract class WebDiagApplet extends Applet implements DataManagerListener,
                                                             ErrorListener

{

    protected final static boolean mode = true;

    /**
     * Strings for the current language, loaded by readResources; paint translates the error key
     * through it, so init must have run before an error is painted.
     */
    protected ListResourceBundle webdiag;

    // Variables de configuration
    protected int refresh = 1000;

    /**
     * Replaced in readParameters by the Language parameter, or by the default locale's language
     * when that parameter is absent.
     */
    private String language = "fr";

    // Information de connection
    protected ConnectionData connectionData;

    protected final static Color TEXT_COLOR = Color.black;

    // paramètres des applets
    public final static String REFRESH_PARAMETER = "Refresh";
    public final static String LANGUAGE_PARAMETER = "Language";
    public final static String CONNECTION_PARAMETER = "Cnx";
    public final static String KEEP_ALIVE = "keep";
    public final static String SERVICE_PARAMETER = "Service";

    /**
     * Set to true at the end of init; MessagingApplet.paint draws its content only once it is
     * true.
     */
    protected boolean initialize = false;

    // Gestion du data manager
    protected DataManager manager;

    // Les différents Fonts
    protected Font font;
    protected Font boldFont;

    protected final static Color FILL_COLOR = Color.lightGray;

    // Gestion des erreurs
    private String error;

    public WebDiagApplet()
    {
        // Log a l'ouverture
        System.out.println("WEB DIAGNOSTIC V1.1");
    }

    public void setInitialize(boolean b)
    {
        initialize = b;
    }

    /**
     * Both fonts use the size of the Graphics' current font, so the views follow the default font
     * size, and they share one family so plain and bold text line up.
     */
    public void start()
    {
        super.start();
        setLayout(new BorderLayout());
        setBackground(Color.white);
        // Creation des Fonts a partir de la Font par défaut
        font = new Font("Arial Unicode MS", Font.PLAIN, getGraphics().getFont().getSize());
        boldFont = new Font("Arial Unicode MS", Font.BOLD, font.getSize());
    }

    /**
     * Parameters are read before resources because readResources selects the bundle from the
     * language read there.
     */
    public void init()
    {
        super.init();
        readParameters();
        readResources();
        initialize = true;
    }

    /**************************************************
     * Application Stop
     **************************************************/
    public void stop()
    {
        super.stop();
        // Relies on manager having been created by the subclass start; the manager is only told to
        // stop running.
        manager.setRunning(false);
    }

    public void destroy()
    {
        super.destroy();
        manager.setRunning(false);
    }

    /**************************************************
     * Lecture et decodage des parametres
     **************************************************/
    protected void readParameters()
    {
        // Any exception stops the remaining reads and is only printed, e.g. a non-numeric Refresh
        // value throws before the language and connection data are read.
        try
        {
            // Lecture du parametre refresh
            String refreshValue = getParameter(REFRESH_PARAMETER);
            if (refreshValue != null)
                refresh = new Integer(refreshValue).intValue();
            // Lecture du parametre Language
            language = getParameter(LANGUAGE_PARAMETER);
            if (language == null) language = Locale.getDefault().getLanguage();
            // Lecture du parametre Connection
            String cnx = getParameter(CONNECTION_PARAMETER);
            // Keep-alive is on only when Cnx equals "keep" ignoring case; a missing or different
            // value turns it off.
            boolean connection = true;
            if (cnx != null && cnx.equalsIgnoreCase(KEEP_ALIVE))
                connection = true;
            else
                connection = false;

            // Lecture de l'adresse du serveur WEB
            String host = getParameter("host");
            String service = null;
            if (host != null)
                service = "http://" + host + getParameter(SERVICE_PARAMETER);
            else
                service = "http://" + getCodeBase().getHost() + getParameter(SERVICE_PARAMETER);

            // création de l'information de connection
            connectionData = new ConnectionData(service, connection);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The bundle is looked up with the language read at init.
     */
    public void readResources()
    {
        webdiag = (ListResourceBundle) new WebDiagStrings("com.prinofen.webdiag.resources.WebDiagStrBundle",
                                                          language).getStrings();
    }

    /**
     * Lets the service be set without applet parameters, creating the connection data with
     * keep-alive off if none exists yet.
     */
    public void setService(String service)
    {
        if (connectionData == null)
            connectionData = new ConnectionData(service, false);
        else
            connectionData.setService(service);
    }

    /**
     * Creates the connection data with an empty service when none exists yet, so setService should
     * follow.
     */
    public void setKeepAlive(boolean b)
    {
        if (connectionData == null)
            connectionData = new ConnectionData("", b);
        else
            connectionData.setKeepAlive(b);

    }

    public void setRefreshValue(int refresh)
    {
        this.refresh = refresh;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * Dropping the buffer makes the next update create a new one at the current size.
     */
    public void invalidate()
    {
        super.invalidate();
        offscreen = null;
    }

    /**
     * Never returns null; "fr" is the fallback.
     */
    public String getLanguage()
    {
        if (language == null)
        {
            return "fr";
        }
        return language;
    }

    /**
     * Overridden so the background is not cleared first; the frame is painted into the offscreen
     * image and copied in one drawImage, which avoids flicker on each repaint.
     */
    public void update(Graphics g)
    {
        if (offscreen == null)
        {
            offscreen = createImage(getSize().width, getSize().height);
        }
        Graphics og = offscreen.getGraphics();
        og.setClip(0, 0, getSize().width, getSize().height);
        paint(og);
        g.drawImage(offscreen, 0, 0, null);
        og.dispose();
    }

    /**
     * error holds a bundle key, translated and drawn in red at (10,20) over whatever subclasses
     * painted.
     */
    public void paint(Graphics g)
    {
        if (error != null)
        {
            g.setColor(Color.red);
            g.setFont(new Font("Arial Unicode MS", g.getFont().getStyle(), g.getFont().getSize()));
            g.drawString(webdiag.getString(error), 10, 20);
        }
    }

    public void setError(String error)
    {
        this.error = error;
    }

    /**
     * The event source is the bundle key of the message; repaint then shows it through paint.
     */
    public void errorOccured(ErrorEvent e)
    {
        error = (String) e.getSource();
        validate();
        // Affichage de l'erreur si elle surviens
        repaint();
    }

    // Buffer de l'applet
    private Image offscreen;
}
