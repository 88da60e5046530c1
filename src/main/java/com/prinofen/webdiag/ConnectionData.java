/*
 * Holds the service URL that a poll requests and whether its connection is kept alive;
 * DataManagerTest builds one for each poll and expects a false keepAlive to send a Connection:
 * close header.
 */
package com.prinofen.webdiag;

/**
 * Information de connection : l'URL du service et le maintien de la connection.
 */
public class ConnectionData
{
    private String service;
    private boolean keepAlive;

    public ConnectionData(String service, boolean keepAlive)
    {
        this.service = service;
        this.keepAlive = keepAlive;
    }

    public String getService()
    {
        return service;
    }

    public void setService(String service)
    {
        this.service = service;
    }

    public boolean isKeepAlive()
    {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive)
    {
        this.keepAlive = keepAlive;
    }
}
