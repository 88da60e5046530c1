/*
 * Plain holder for one messaging connection: the remote address, the remote and local ports, and
 * the sent, received and error counts, each set and read on its own with no check between them.
 */
package com.prinofen.webdiag.object;

/**
 * One messaging connection: the remote address, the ports and the counters.
 */
public class MessagingConnection
{
	private String address;
	/**
	 * In DataManagerTest the RP element becomes 502 here and LP becomes 1025 in localPort.
	 */
	private int remotePort;
	private int localPort;
	/**
	 * These counters belong to this connection only; Messaging keeps its own sent and received
	 * totals in separate fields.
	 */
	private int nbSendMessages;
	private int nbReceiveMessages;
	private int nbErrors;

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public int getRemotePort()
	{
		return remotePort;
	}

	public void setRemotePort(int remotePort)
	{
		this.remotePort = remotePort;
	}

	public int getLocalPort()
	{
		return localPort;
	}

	public void setLocalPort(int localPort)
	{
		this.localPort = localPort;
	}

	public int getNbSendMessages()
	{
		return nbSendMessages;
	}

	public void setNbSendMessages(int nbSendMessages)
	{
		this.nbSendMessages = nbSendMessages;
	}

	public int getNbReceiveMessages()
	{
		return nbReceiveMessages;
	}

	public void setNbReceiveMessages(int nbReceiveMessages)
	{
		this.nbReceiveMessages = nbReceiveMessages;
	}

	public int getNbErrors()
	{
		return nbErrors;
	}

	public void setNbErrors(int nbErrors)
	{
		this.nbErrors = nbErrors;
	}
}
