/*
 * Replaces an id column in each row of one list with a description taken from a catalog list,
 * doing all the work in the constructor. Each row is compared with every catalog row on the id
 * column, and on a match its id cell is overwritten with the catalog's description cell.
 * getNuevaLista returns the list that was passed in.
 */
package com.lanbemex.ventaboletos.utilerias;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReemplazaIDXDescripcion 
{
	 private List<String[]> miDescripcion = new ArrayList<String[]>();
	
	 public ReemplazaIDXDescripcion(List<String[]> unaListaConID, List<String[]> unaListaConDescripcion, int unaPosicionID, int unaPosicionIDCatalogo, int unaDescripcion)
	 {
		 String[] miDatoNuevo;
		 String[] miDatoOriginal;
		 
		 List<String[]> misItemsDescripcion = new ArrayList<String[]>( unaListaConID );
		 
		 ListIterator<String[]> miIteratorDescripcion = misItemsDescripcion.listIterator();
		 Iterator<String[]> miIteratorCatalogo;
		 
		 while( miIteratorDescripcion.hasNext() )
		 {
			 miDatoOriginal = miIteratorDescripcion.next();
			 
			 miIteratorCatalogo = unaListaConDescripcion.iterator();
			 
			 // Scanning continues after a match, so later catalog rows are compared with the
			 // replaced value: row id "1" matching catalog row ("1","A") becomes "A", and a later
			 // catalog row with id "A" would replace it again.
			 while( miIteratorCatalogo.hasNext() )
			 {
				 miDatoNuevo = miIteratorCatalogo.next();
				 
				 // Both rows must hold the given positions, and the row's id cell must be non-null
				 // because equals is called on it.
				 if( miDatoOriginal[ unaPosicionID ].equals( miDatoNuevo[ unaPosicionIDCatalogo ] ) )
				 {
					 miDatoOriginal[ unaPosicionID ] = miDatoNuevo[ unaDescripcion ];
				 }
			 }	
			 miIteratorDescripcion.set( miDatoOriginal );
		 }
		 
		 // The row arrays are shared with the copy, so the original list carries the replacements
		 miDescripcion = unaListaConID;
	 }
	 
	 public List<String[]> getNuevaLista()
	 {
		 return miDescripcion;
	 }
}
