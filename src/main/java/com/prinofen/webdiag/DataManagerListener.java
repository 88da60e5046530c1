package com.prinofen.webdiag;

import com.prinofen.webdiag.object.WebDiagData;

/**
 * Receives the data read by a DataManager at each poll.
 */
public interface DataManagerListener
{
	public void dataChange(WebDiagData data);
}
