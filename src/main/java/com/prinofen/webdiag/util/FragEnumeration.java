package com.prinofen.webdiag.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * FRAG Enumeration: a standart java Enumeration with a fragmentation.
 */
public class FragEnumeration implements Enumeration
{
	private Vector v;
	/**
	 * The vector is kept by reference, so its current size is read on every call to
	 * hasMoreElements.
	 */
	private int index, begin, length;
	
	/**
	 * Construct the enumaration.
	 * @param v The Vector containing the all information to enumerate.
	 * @param begin The index in he vector of the first element to enumerate.
	 * @param length The lenght of the enumeration.
	 */
	public FragEnumeration( Vector v, int begin, int length ){
		this.v=v;
		this.begin=begin;
		this.length=length;
		index=begin;
	}
	/**
	 * Return true if there are some elements in the enumeration, false else.
	 * @return True if there are some elements in the enumeration, false else.
	 */
	public boolean hasMoreElements()
	{
		// Stops at begin+length or at the end of the vector, whichever comes first. With size 10,
		// begin 8 and length 5, only indices 8 and 9 are returned.
		if( index!=length+begin && v.size()!=index ) return true;
		else return false;
	}
	/**
	 * Return the element following in the enumeration.
	 * @return The element following in the enumeration.
	 * @exception NoSuchElementException There is no element in the Enumeration.
	 */
	public Object nextElement( ) {
		try
		{
			return v.elementAt( index++ );
		}
		catch( ArrayIndexOutOfBoundsException e )
		{
			throw new NoSuchElementException( "FragEnumeration");
		}
	}
}
