package com.prinofen.webdiag.object;

/**
 * The data read from one XML document of the module, as delivered by the DataManager.
 */
public interface WebDiagData
{
}
