package com.prinofen.webdiag;

/**
 * Receives the errors of a DataManager.
 */
public interface ErrorListener
{
	public void errorOccured(ErrorEvent e);
}
