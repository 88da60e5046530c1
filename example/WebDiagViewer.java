/*
 * Stands in for the browser that runs the applets: it reads the page's <param>s from name=value
 * arguments, shows the applet in a Frame, calls init() and start(), and prints the URLs that the
 * applet asks it to open (a browser would open them).
 *
 * java -cp target/classes example/WebDiagViewer.java com.prinofen.webdiag.GlobalDataApplet host=localhost:8080 Service=/globaldata.xml Refresh=2000
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

@SuppressWarnings({ "removal", "unchecked" })
public class WebDiagViewer
{
    public static void main(String[] args) throws Exception
    {
        final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        // Parameter names are not case sensitive, as in a page.
        final Hashtable params = new Hashtable();
        for (int i = 1; i < args.length; i++)
            params.put(args[i].substring(0, args[i].indexOf('=')).toLowerCase(), args[i].substring(args[i].indexOf('=') + 1));
        final URL base = new URL("http://localhost/");

        Object host = Proxy.newProxyInstance(WebDiagViewer.class.getClassLoader(),
                                             new Class[] { AppletStub.class, AppletContext.class },
                                             (proxy, method, a) ->
        {
            switch (method.getName())
            {
                case "getParameter": return params.get(((String) a[0]).toLowerCase());
                case "getCodeBase":
                case "getDocumentBase": return base;
                case "isActive": return Boolean.TRUE;
                case "getAppletContext": return proxy;
                case "showDocument":
                    System.out.println("showDocument " + a[0] + (a.length > 1 ? " " + a[1] : ""));
                    return null;
                default: return null;
            }
        });
        applet.setStub((AppletStub) host);

        Frame frame = new Frame(args[0]);
        frame.add(applet);
        frame.setSize(800, 420);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        // start() needs the applet's graphics, so the frame is made displayable first; it is shown
        // after start(), as a window manager may lay out a shown frame while start() adds parts.
        frame.addNotify();
        applet.init();
        applet.start();
        frame.setVisible(true);
    }
}
