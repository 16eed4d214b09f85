package com.lanbemex.ventaboletos.utilerias.gui;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Table model that keeps every row as an Object[] in one list, with a parallel list of Boolean
 * flags at the same index as each row.
 */
public class TablaModeloGenerico extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	private boolean [] blColumnsEdit = null;
    private ArrayList alRowsDelete = null;
    private String [] columnNames = null;
    private ArrayList alRow = null;
    private int iColumnCount;
	private int iRowCount;
	/**
	 * Offset added to every column index on read, write and edit checks. With iCorrimiento 2,
	 * visible column 0 reads element 2 of the row array.
	 */
	private int iCorrimiento = 0; // precisa saber se o numero de colunas disponible eh igual ao numero de colunas inicial ou se efetivamente eh um corrimiento das colunas 
	/**
	 * Construtor vazio, sem colunas nem filas.
	 */
    public TablaModeloGenerico()
    {			
		iColumnCount = 0;
		iRowCount = 0;
	    alRow = new ArrayList();
	    alRowsDelete = new ArrayList();
	    iCorrimiento = 0;
    }
    
    /**
     * Constructor con nombre de columnas y definicion de edicion de columnas.
     */
	public TablaModeloGenerico(String [] strColumnNames,boolean[] mblColumnsEdit)
    {
		blColumnsEdit = mblColumnsEdit;
		iColumnCount = strColumnNames.length; 
		columnNames = strColumnNames;
		iRowCount = 0;
	    alRow = new ArrayList();
	    alRowsDelete = new ArrayList();
	    iCorrimiento = 0;
    }

	/**
	 * Construtor com as filas iniciais e os nomes das colunas.
	 */
    public TablaModeloGenerico(ArrayList alRows, String [] strColumnNames)
    {
       	columnNames = strColumnNames;
       	alRow = alRows;
       	alRowsDelete = new ArrayList();
       	for( int i = 0; i < alRows.size(); i++ )
       		alRowsDelete.add( Boolean.FALSE );
       	// iColumnCount is taken from the given column names.
       	iColumnCount = strColumnNames.length;
       	iRowCount = alRows.size();
       	iCorrimiento = 0;
    }

    protected void reiniciaModelo()
    {
    	blColumnsEdit = null;
    	iColumnCount = 0;
    	iRowCount = 0;
    	columnNames = null;
    	alRow.clear();
    	alRowsDelete.clear();
    }

    /**
     * Setea el corrimiento de las columnas del modelo solamente cuando se tiene en el JTable un corrimiento de las mismas.
     * @param miCorriemiento Corrimiento de las columnas
     */
    public void setCorrimiento( int miCorriemiento )
    {
    	iCorrimiento = miCorriemiento;
    }

    public int getCorrimiento(){
    	return iCorrimiento;
    }
    
    protected void setIniRowCount()
    {
    	iRowCount = 0;
    	alRow.clear();
    	alRowsDelete.clear();
    }

    public void setColumnsEdit(boolean[] mblColumnsEdit)
    {
    	blColumnsEdit = mblColumnsEdit;
    }
    
    public void setColumnas( String [] strColumnNames ){
    	if ( strColumnNames.length > 0 ) {
	    	iColumnCount = strColumnNames.length;
	    	columnNames = strColumnNames;
	    	fireTableStructureChanged();
    	}
    }
    
    /**
     * Devuelve el numero de columnas.
     */
    public int getColumnCount() {
		return iColumnCount;
	}
    
	/**
	 * Devuelve el numero de filas del modelo.
	 */
	public int getRowCount() {
		return iRowCount;
	}

	/**
	 * Devuelve el nombre de la columna seleccionada.
	 */
    public String getColumnName(int col) {
        return columnNames[col];
    }

    /**
    * Devuelve el valor contenido en la celda seleccionada.
    */
	public Object getValueAt(int row, int col) {
		Object object = null;
		try
		{
			// Any failure, such as a row or column out of range or a row that is not an Object[],
			// returns null instead of throwing.
			object = ( ( Object[] )alRow.get( row ) )[iCorrimiento + col];
		}catch(Exception e){
			// Imposible convercao para Object.
		}

		return object;
	}    
	
	public void setRow(  Object [] objRows, boolean isblDelete )
	{
		if ( objRows != null && objRows.length > 0 )
		{
			// The row array is kept as given, not copied, so later changes by the caller show up
			// in the table.
			alRow.add( objRows );
			iRowCount++;
			// Keeps alRowsDelete aligned with alRow: the flag appended here belongs to the row
			// just added.
			setDeleteRow( isblDelete );//esto es para hacer una marca de las filas que estan fuera del show
			fireTableStructureChanged();
		}
	}
	
	/**
	 * Incluye un punto de bandera para saber si esta en el show la fila del buffer donde se guarda la informacion de los renglones
	 */
	public void setDeleteRow( boolean blDelete )
	{
		alRowsDelete.add( new Boolean( blDelete ) );
	}
	
	/**
	 * POrposito: Inclui un punto de bandera en el indice de la fila seleccionada en el buffer de informacion de la tabla
	 * @param iRow numero de fila
	 * @param blDelete si la fila esta ene l show o no
	 */
	public void setDeleteRow( int iRow, boolean blDelete )
	{
		// The flag at the given index is replaced, so later flags keep their positions.
		if( iRow >= 0 && iRow < alRowsDelete.size() )
			alRowsDelete.set( iRow,new Boolean( blDelete ) );
	}
	
	/**
	 * iIdxRow, es el indice de la fila en el buffer de informacion
	 */
	public boolean isRowDelete( int iIdxRow )
	{
		// A negative index is not guarded here and would throw from the list.
		if( iIdxRow < alRowsDelete.size() )
			return( ( Boolean )alRowsDelete.get( iIdxRow ) ).booleanValue();

		return false;
	}
	
	/**
	 * iIdxRow, es el indice de la fila en el buffer de informacion
	 */
	private void removePointDelete( int iIdxRow )
	{	
		if( iIdxRow < alRowsDelete.size() )
			alRowsDelete.remove( iIdxRow );
	}

	public void setRows(  ArrayList alRows, boolean blDelete )
	{
		for( int i = 0; i < alRows.size(); i++ )
			setRow( (Object[])alRows.get( i ), blDelete );									
	}
	
	public boolean removeRow(  Object [] objRows )
	{	
		// contains and indexOf use equals, which for arrays is identity, so only the same array
		// instance that was added can be removed.
		if( iRowCount>0 && alRow.contains( objRows ) )
			if( isRowDelete( alRow.indexOf( objRows ) ) )
			{
				// The flag is removed before the row, while indexOf still finds the row's
				// position.
				removePointDelete( alRow.indexOf( objRows ) );
				alRow.remove( objRows );
				iRowCount--;
				fireTableStructureChanged();
				
				return true;
			}

		return false;
	}

	public void removeRows(  ArrayList alRows )
	{
		for( int i = 0; i < alRows.size(); i++ )
			removeRow( (Object[])alRows.get( i ) );									
	}

	public void removeAllRows()
	{
		alRowsDelete.clear();
		alRow.clear();
		iRowCount = 0;
		fireTableStructureChanged();
	}

	/**
	 * PRopsito: Devulve el ArrayList de las filas seleccionadas del JTable.
	 * @param tabla JTABLE
	 * @return ArrayList con las filas que estas seleccionadas en el JTABLE
	 */
	public ArrayList getRenglonesEnSeleccion( JTable tabla )
	{
		ArrayList alRenglon = new ArrayList();
		ListSelectionModel lsmRows = tabla.getSelectionModel();
		// getMinSelectionIndex gives -1 when nothing is selected. alRow.get(-1) is never reached,
		// because isSelectedIndex(-1) returns false.
		int iSelectedRow = lsmRows.getMinSelectionIndex();
		
		for( int i=iSelectedRow; i < getRowCount(); i++ )
			if( lsmRows.isSelectedIndex( i ) )
				alRenglon.add( alRow.get( i ) );
		
		return alRenglon;
	}

	/**
	 * PRopsito: Devulve el ArrayList con los renglenes que contempla de informacion el JTable.
	 * @return El buffe de los renglones de informacion de la tabla
	 */
	public ArrayList getTodosRenglones()
	{
		// Returns the live list, not a copy. Changing it directly bypasses iRowCount and the flag
		// list.
		return alRow;
	}

	/**
	 * Devuelve la clase de la columna selecccionada.
	 */    
	public Class getColumnClass( int col )
	{
		// The class is taken from the first row. With no rows, or a null first cell, the default
		// class is returned.
		Object objValue = getValueAt( 0, col );
		if( objValue == null )
			return super.getColumnClass( col );
		return objValue.getClass();
	}

	/**
	 * Define si una celda es editable.
	 */    
	public boolean isCellEditable( int row, int col )
	{
		if ( blColumnsEdit == null  )
		{
			return false;
		}
		
		// The edit array is indexed with the same column offset as the data.
		return blColumnsEdit[iCorrimiento + col];
	}
	
	/**
	 * Define el valor de una celda.
	 * @param value el valor de la celda
	 * @param row la fila
	 * @param col la columna
	 */    
	public void setValueAt( Object value, int row, int col )
	{
		try
		{
			( ( Object[] )alRow.get( row ) )[iCorrimiento + col] = value;
			fireTableCellUpdated( row, col );
		}
		catch( java.lang.NumberFormatException e )
		{
			// The column offset is added here even though getColumnName does not add it to its
			// argument.
			System.out.println( "En TablaModeloGenerico, la columna \"" + getColumnName( iCorrimiento + col ) + 
						  "\"  accepta solo enteros." );
		}
	}

	/**
	 * Devuelve los nombres de las columnas.
	 */
	public String[] getNombreColumnas()
	{
		// When no names are set, a single blank name is returned instead of null.
		String[] strBuffer = { " " };
		if( columnNames != null )
		{
			return columnNames;
		}
		return strBuffer;
	}
	
}
