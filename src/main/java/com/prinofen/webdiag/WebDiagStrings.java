/*
 * Loads a WebDiagResourceBundle for a locale and serves its strings. When getBundle resolves to a
 * bundle whose locale differs from the requested one, the class named by bundleName is
 * instantiated directly instead. Lookups return the placeholder "<key>" for a missing key.
 */
package com.prinofen.webdiag;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WebDiagStrings
{

    /** Affiché en absence de délivrance des ressources*/
    public final static String _notloaded = "<string webdiag not loaded>";

    private WebDiagResourceBundle _bundle;

    public WebDiagStrings(String bundleName, java.util.Locale locale)
    {
        _bundle = (WebDiagResourceBundle) ResourceBundle.getBundle(bundleName, locale);
        Locale sl = _bundle.getLocale();

        try
        {
            // E.g. a request for a language with no matching bundle makes getBundle fall back to
            // another locale; the base bundle class is then used instead, and if it cannot be
            // loaded the getBundle result is kept.
            if (!sl.equals(locale))
            {
                _bundle = (WebDiagResourceBundle) Class.forName(bundleName)
                        .newInstance();
            }
        }
        catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex)
        {}
    }

    public WebDiagStrings(String bundleName, String locale_str)
    {
        // Builds the locale from the language alone, with an empty country.
        this(bundleName, new Locale(locale_str, ""));
    }

    public ResourceBundle getStrings()
    {
        return _bundle;
    }

    /**
     * Renvoi la chaîne associée à <CODE> key <CODE>
     */
    public String getString(String key)
    {
        try
        {
            // A missing key yields "<key>", so the screen shows which key is absent instead of
            // failing.
            return (_bundle != null) ? _bundle.getString(key) : _notloaded;
        }
        catch (MissingResourceException e)
        {
            return "<"+key+">";
        }

    }

    /**
     * Renvoi la chaîne associée à <CODE> key <CODE> , formatée en fonction de args
     */
    public String getFormattedString(String key, Object[] args)
    {
        try
        {
            return (_bundle != null) ? MessageFormat.format(_bundle.getString(key),
                                                            args) : _notloaded;
        }
        catch (MissingResourceException e)
        {
            return "<"+key+">";
        }

    }
}
