package com.prinofen.webdiag.object;

import com.prinofen.webdiag.util.FragEnumeration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The messaging page: status, message totals and connections.
 */
public class Messaging implements WebDiagData
{
	private int status;
	private int nbSendMessages;
	private int nbReceiveMessages;
	private Vector connections = new Vector();

	public void setStatus(int status)
	{
		this.status = status;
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

	public void addConnection(MessagingConnection connection)
	{
		connections.addElement(connection);
	}

	/**
	 * @return the number of connections held.
	 */
	public int getNbConnectionsObjet()
	{
		return connections.size();
	}

	/**
	 * @return at most count connections, from the one at index first.
	 */
	public Enumeration getConnections(int first, int count)
	{
		return new FragEnumeration(connections, first, count);
	}
}
