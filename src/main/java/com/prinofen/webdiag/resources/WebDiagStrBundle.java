/*
 * Maps each text key of the applets to its English text and serves the table through getContents.
 * The keys are grouped by prefix for each page (error, bandwidth, globalData, ioScanning,
 * messaging), and the two error keys are the same strings that DataManagerTest receives as
 * ErrorEvent sources. The French table carries the same keys, and a language with no table of its
 * own, such as German in the test, gets these texts.
 */
package com.prinofen.webdiag.resources;

import com.prinofen.webdiag.WebDiagResourceBundle;

import java.util.Locale;

/**
 * Textes des applets en anglais, la langue de base.
 */
public class WebDiagStrBundle extends WebDiagResourceBundle
{
    /**
     * Each row pairs a key with its text; lookups match the key exactly, so a spelling such as
     * messaging.table.remoteAddresse must stay as it is wherever it is asked for.
     */
    static final Object[][] contents = {
        { "error.serverNotRespond", "The server does not respond" },
        { "error.xmlFormatException", "Data format error" },
        { "bandwidth.globalData", "Global data" },
        { "bandwidth.ioScanning", "I/O scanning" },
        { "bandwidth.messaging", "Messaging" },
        { "bandwidth.other", "Other" },
        { "globalData.status.label", "Global data status" },
        { "globalData.status.ok", "OK" },
        { "globalData.status.nok", "Not OK" },
        { "globalData.nbSubscription", "Subscriptions" },
        { "globalData.nbPublication", "Publications" },
        { "globalData.nonConfigured", "Not configured" },
        { "globalData.subVariable", "Subscribed" },
        { "globalData.pubVariable", "Published" },
        { "globalData.default", "Fault" },
        { "ioScanning.status.label", "I/O scanning status" },
        { "ioScanning.status.ok", "OK" },
        { "ioScanning.status.nok", "Not OK" },
        { "ioScanning.nbTransaction", "Transactions" },
        { "ioScanning.nbConnection", "Connections" },
        { "ioScanning.title", "Scanning status of the devices" },
        { "ioScanning.nonConfigured", "Not configured" },
        { "ioScanning.scanned", "Scanned" },
        { "ioScanning.unscanned", "Not scanned" },
        { "ioScanning.default", "Fault" },
        { "messaging.nbSentMessages", "Sent messages" },
        { "messaging.nbReceivedMessages", "Received messages" },
        { "messaging.table.connection", "Conn." },
        { "messaging.table.remoteAddresse", "Remote address" },
        { "messaging.table.remotePort", "Remote port" },
        { "messaging.table.localPort", "Local port" },
        { "messaging.table.nbSentMessages", "Sent" },
        { "messaging.table.nbReceivedMessages", "Received" },
        { "messaging.table.nbError", "Errors" } };

    /**
     * English is the language of this base table, the one used when the requested language has no
     * table.
     */
    public Locale getLocale()
    {
        return Locale.ENGLISH;
    }

    /**
     * Returns the static array itself rather than a copy, so every call shares the same rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
