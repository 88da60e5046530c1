/*
 * Collects one I/O scanning poll: a status, the transaction and connection counters, and the
 * variables in the order they are added. A view pages through them by asking for a count from a
 * first index, and uses getNbVariables to know where the list ends.
 */
package com.prinofen.webdiag.object;

import com.prinofen.webdiag.util.FragEnumeration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The I/O scanning page: status, counters and variables.
 */
public class IOScanning implements WebDiagData
{
	private int status;
	private int nbTransactions;
	private int nbConnections;
	private Vector variables = new Vector();

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getNbTransactions()
	{
		return nbTransactions;
	}

	public void setNbTransactions(int nbTransactions)
	{
		this.nbTransactions = nbTransactions;
	}

	public int getNbConnections()
	{
		return nbConnections;
	}

	public void setNbConnections(int nbConnections)
	{
		this.nbConnections = nbConnections;
	}

	public void addVariable(IOScanningVariable variable)
	{
		variables.addElement(variable);
	}

	public int getNbVariables()
	{
		return variables.size();
	}

	/**
	 * @return at most count variables, from the one at index first.
	 */
	public Enumeration getVariables(int first, int count)
	{
		// Each call wraps the same Vector in a new FragEnumeration; with 2 variables, first 1 and
		// count 64 yield just the second one.
		return new FragEnumeration(variables, first, count);
	}
}
