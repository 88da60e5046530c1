/*
 * Holds the three bandwidth shares of one poll, set one by one; getOther derives a fourth share so
 * that the four add up to 100.
 */
package com.prinofen.webdiag.object;

/**
 * The bandwidth shares, in percent.
 */
public class Bandwidth implements WebDiagData
{
	private int globalDataBandwidth;
	private int ioScanningBandwidth;
	private int messagingBandwidth;

	public int getGlobalDataBandwidth()
	{
		return globalDataBandwidth;
	}

	public void setGlobalDataBandwidth(int globalDataBandwidth)
	{
		this.globalDataBandwidth = globalDataBandwidth;
	}

	public int getIoScanningBandwidth()
	{
		return ioScanningBandwidth;
	}

	public void setIoScanningBandwidth(int ioScanningBandwidth)
	{
		this.ioScanningBandwidth = ioScanningBandwidth;
	}

	public int getMessagingBandwidth()
	{
		return messagingBandwidth;
	}

	public void setMessagingBandwidth(int messagingBandwidth)
	{
		this.messagingBandwidth = messagingBandwidth;
	}

	/**
	 * @return what is left of 100 %.
	 */
	public int getOther()
	{
		// With 20, 35 and 15 the remainder is 100 − 70 = 30; no bound is checked, so shares that
		// add up to more than 100 give a negative result.
		return 100 - globalDataBandwidth - ioScanningBandwidth - messagingBandwidth;
	}
}
