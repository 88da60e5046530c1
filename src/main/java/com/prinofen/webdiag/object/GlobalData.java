/*
 * Collects one global data poll: a status and two counters, each set once, and every variable
 * appended to a Vector in the order it is added. getNbVariables and getVariables let a view page
 * through that list, reading a window that starts at a chosen index.
 */
package com.prinofen.webdiag.object;

import com.prinofen.webdiag.util.FragEnumeration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The global data page: status, counters and variables.
 */
public class GlobalData implements WebDiagData
{
	private int status;
	private int nbSubscriptions;
	private int nbPublications;
	private Vector variables = new Vector();

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getNbSubscriptions()
	{
		return nbSubscriptions;
	}

	public void setNbSubscriptions(int nbSubscriptions)
	{
		this.nbSubscriptions = nbSubscriptions;
	}

	public int getNbPublications()
	{
		return nbPublications;
	}

	public void setNbPublications(int nbPublications)
	{
		this.nbPublications = nbPublications;
	}

	public void addVariable(GlobalDataVariable variable)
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
		// Each call wraps the same Vector in a new FragEnumeration; with 70 variables, first 64
		// and count 64 yield only the last 6.
		return new FragEnumeration(variables, first, count);
	}
}
