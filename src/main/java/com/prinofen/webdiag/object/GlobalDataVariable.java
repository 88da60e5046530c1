package com.prinofen.webdiag.object;

/**
 * One global data variable: its status and the address of its host.
 */
public class GlobalDataVariable
{
	private int status;
	private String address;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}
}
