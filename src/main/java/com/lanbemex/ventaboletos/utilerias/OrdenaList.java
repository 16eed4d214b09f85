/*
 * Sorts a list in place inside the constructor, so creating an instance is the whole operation and
 * the object keeps no state. Two constructors treat each element as an Object array and compare
 * one column, numerically when both values parse as long integers and by natural order otherwise.
 * The third compares whole elements by natural order.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrdenaList 
{
	
	public OrdenaList(List unaLista, final int unaColuna)
	{
		Collections.sort(unaLista, new Comparator() 
        {
        	@Override
        	public int compare(Object o1, Object o2) 
        	{
	           Object[] v1 = (Object[]) o1;
	           Object[] v2 = (Object[]) o2;
	           
			   Comparable i1 = null, i2 = null;
				
			   // Compare numerically when both values parse as Long, otherwise use natural order
			   try
			   {
				   // For example "9" and "10" both parse, so 9 sorts before 10, whereas string
				   // order would put "10" first.
				   i1 = Long.valueOf(v1[unaColuna].toString());
				   i2 = Long.valueOf(v2[unaColuna].toString());
			   }
			   catch( Exception e )
			   {
				   // Reached as soon as either value fails to parse, so both sides use their
				   // original objects, which must be Comparable to each other.
				   i1 = (Comparable) v1[unaColuna];
				   i2 = (Comparable) v2[unaColuna];
			   }
				
	           return i1.compareTo(i2);
	         }
        });
	}
	
	/**
	 * ascDescendente multiplies each result: 1 keeps ascending order and -1 reverses it, so values
	 * 3 and 5 compare as -1, times -1 gives 1 and 5 sorts first; 0 makes every pair equal and
	 * leaves the order unchanged.
	 */
	public OrdenaList(List unaLista, final int unaColuna, final int ascDescendente)
	{
		Collections.sort(unaLista, new Comparator() 
        {
        	@Override
        	public int compare(Object o1, Object o2) 
        	{
	           Object[] v1 = (Object[]) o1;
	           Object[] v2 = (Object[]) o2;
	           
			   Comparable i1 = null, i2 = null;
				
			   try
			   {
				   i1 = Long.valueOf(v1[unaColuna].toString());
				   i2 = Long.valueOf(v2[unaColuna].toString());
			   }
			   catch( Exception e )
			   {
				   i1 = (Comparable) v1[unaColuna];
				   i2 = (Comparable) v2[unaColuna];
			   }
				
	           return i1.compareTo(i2) * ascDescendente;
	         }
        });
	}
	
	public OrdenaList(List unaLista)
	{
		Collections.sort(unaLista, new Comparator() 
        {
        	@Override
        	public int compare(Object o1, Object o2) 
        	{
	           
	           // Elements must be mutually Comparable; no numeric parsing is tried here.
	           Comparable i1 = (Comparable) o1;
			   Comparable i2 = (Comparable) o2;
			   
	           return i1.compareTo(i2);
	         }
        });
	}
}
