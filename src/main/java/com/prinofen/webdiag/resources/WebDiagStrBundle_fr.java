/*
 * Maps the same keys as the English table to French texts. DataManagerTest reads
 * error.serverNotRespond through WebDiagStrings with language fr and expects the text given here.
 */
package com.prinofen.webdiag.resources;

import com.prinofen.webdiag.WebDiagResourceBundle;

import java.util.Locale;

/**
 * Textes des applets en français.
 */
public class WebDiagStrBundle_fr extends WebDiagResourceBundle
{
    /**
     * The rows keep the keys and the order of the English table and change only the texts; the
     * adjective agrees with its noun, so global data reads Non configurée while scanning reads Non
     * configuré.
     */
    static final Object[][] contents = {
        { "error.serverNotRespond", "Le serveur ne répond pas" },
        { "error.xmlFormatException", "Erreur de format des données" },
        { "bandwidth.globalData", "Données globales" },
        { "bandwidth.ioScanning", "Scrutation d'E/S" },
        { "bandwidth.messaging", "Messagerie" },
        { "bandwidth.other", "Autre" },
        { "globalData.status.label", "État des données globales" },
        { "globalData.status.ok", "OK" },
        { "globalData.status.nok", "Non OK" },
        { "globalData.nbSubscription", "Abonnements" },
        { "globalData.nbPublication", "Publications" },
        { "globalData.nonConfigured", "Non configurée" },
        { "globalData.subVariable", "Souscrite" },
        { "globalData.pubVariable", "Publiée" },
        { "globalData.default", "Défaut" },
        { "ioScanning.status.label", "État de la scrutation" },
        { "ioScanning.status.ok", "OK" },
        { "ioScanning.status.nok", "Non OK" },
        { "ioScanning.nbTransaction", "Transactions" },
        { "ioScanning.nbConnection", "Connexions" },
        { "ioScanning.title", "État de scrutation des équipements" },
        { "ioScanning.nonConfigured", "Non configuré" },
        { "ioScanning.scanned", "Scruté" },
        { "ioScanning.unscanned", "Non scruté" },
        { "ioScanning.default", "Défaut" },
        { "messaging.nbSentMessages", "Messages envoyés" },
        { "messaging.nbReceivedMessages", "Messages reçus" },
        { "messaging.table.connection", "Cnx" },
        { "messaging.table.remoteAddresse", "Adresse distante" },
        { "messaging.table.remotePort", "Port distant" },
        { "messaging.table.localPort", "Port local" },
        { "messaging.table.nbSentMessages", "Envoyés" },
        { "messaging.table.nbReceivedMessages", "Reçus" },
        { "messaging.table.nbError", "Erreurs" } };

    public Locale getLocale()
    {
        // French is the language of this table, the counterpart of English in the base table.
        return Locale.FRENCH;
    }

    public Object[][] getContents()
    {
        // Returns the static array itself, shared by every call, as the English table does.
        return contents;
    }
}
