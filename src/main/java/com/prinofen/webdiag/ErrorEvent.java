package com.prinofen.webdiag;

import java.util.EventObject;

/**
 * An error of the data manager; its source is the resource key of the message.
 */
public class ErrorEvent extends EventObject
{
	public ErrorEvent(String error)
	{
		super(error);
	}
}
