package com.prinofen.webdiag;

import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * Gestion des ressources de Web Diag gère la sauvegarde et la délivrance des
 * informations propres aux ressources associées aux applets (langue, etc ...)
 */
public abstract class WebDiagResourceBundle extends ListResourceBundle
{

    /**
     * Each bundle reports its own locale; WebDiagStrings compares it with the requested one.
     */
    abstract public Locale getLocale();

    abstract public Object[][] getContents();
}
