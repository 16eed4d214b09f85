/*
 * Table helper that, except in the TablaModeloGenerico constructor, builds a separate styled
 * JTable over a GridModel. That model reads this object's data and columnNames arrays, and callers
 * reach the table through getGrid, while this Grid instance itself stays a default JTable. The
 * ColorRenderer and GenericCellRenderer classes read the shared alteraColorSelec, alteraFuente and
 * tamanoFuente fields when they paint. If a constructor throws, the exception is logged, and grid
 * is left null or only partly configured.
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.ventaboletos.configuracion.Log;
import com.lanbemex.ventaboletos.utilerias.gui.componentes.JTableCellDecorated;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class Grid extends JTable
{
	private static final long serialVersionUID = 1L;
	
	private JTable t;
	
	private String[] columnNames = null;
	
	private Object[][] data = null;
	
	/**
	 * Model column indexes the user cannot edit; null makes every cell editable.
	 */
	private int[] columnsNoEditable = null;

	private JTable grid = null;
	
	private int[] widthColumns = null;
	
	private int miRowSelect = -1;
	
	private String name = null;
	

	
	private boolean alteraColorSelec = false;
	
	private boolean alteraFuente = false;
	
	private int tamanoFuente = 0;
	
	public JTable getGrid() 
	{
		return grid;
	}

	/**
	 * Styles this JTable itself, so getGrid returns null for instances built this way. The model
	 * needs at least one column, or getColumn(0) throws.
	 */
	public Grid(TablaModeloGenerico tablaModelo)
	{
		super(tablaModelo);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setForeground(Color.WHITE);
		setDefaultRenderer(Object.class, new ColorRenderer(true));
		setFont(new Font("Lucida Sans", Font.PLAIN, 12));
		getTableHeader().setForeground(Color.WHITE);
		getTableHeader().setFont(new Font("Lucida Sans", Font.BOLD, 12));
		setRowHeight(22);
		setShowGrid(false);
		setIntercellSpacing(new Dimension(1, 5));
		TableColumn col = getColumnModel().getColumn(0);
		col.setCellRenderer(new GenericCellRenderer());
	}
	
	/**
	 * Builds the separate table with grid lines on. GenericCellRenderer goes on column 0 only when
	 * genericRenderer is true. This constructor sets no colours, fonts or default renderer.
	 */
	public Grid(JTable tbl, Object[][] data, String[] columnNames, int[] widthColumns, int Largura, int Altura, int[] columnsNoEditable, boolean genericRenderer)
	{
		try
		{
			this.name = tbl.getName();
			this.columnNames = columnNames;
			this.data = data;
			this.columnsNoEditable = columnsNoEditable;
			this.widthColumns = widthColumns;
			// GridModel is an inner class reading this Grid's fields, and the JTable constructor
			// and setWidthColumns query column names at once. So columnNames and data must be
			// assigned before this line.
			JTable table = new JTable(new GridModel());
			
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			setWidthColumns(table, widthColumns);
			
			this.grid = table;
			
			this.grid.setShowGrid(true);
			
			if(genericRenderer)
			{
				TableColumn col = this.grid.getColumnModel().getColumn(0);
				col.setCellRenderer(new GenericCellRenderer());
			}
		}
		catch(Exception e)
		{
			Log.logMensaje(e);
		}
	}
	
	/**
	 * Fully styled form: alteraColorSelec turns on ColorRenderer's yellow and selection colouring,
	 * and alterarFuente makes ColorRenderer use tamanoFuente. The body font always takes
	 * tamanoFuente here, even when alterarFuente is false.
	 */
	public Grid(JTable tbl, Object[][] data, String[] columnNames, int[] widthColumns, int Largura, int Altura, int[] columnsNoEditable, boolean genericRenderer, boolean alteraColorSelec, boolean alterarFuente, int tamanoFuente)
	{
		try
		{
			this.name = tbl.getName();
			this.columnNames = columnNames;
			this.data = data;
			this.columnsNoEditable = columnsNoEditable;
			this.widthColumns = widthColumns;
			
			this.alteraFuente = alterarFuente;
			this.tamanoFuente = tamanoFuente;
			this.alteraColorSelec = alteraColorSelec;
			
			JTable table = new JTable(new GridModel());
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setForeground(Color.WHITE);

			setWidthColumns(table, widthColumns);
			
			table.setDefaultRenderer(Object.class, new ColorRenderer(true));
			table.setFont(new Font("Lucida Sans", Font.PLAIN, tamanoFuente));
			table.getTableHeader().setForeground(Color.WHITE);
			// With alteraFuente, a header size below 10 falls back to 12 and any other size grows
			// by one, so 14 gives 15 and 8 gives 12. Without alteraFuente the header stays at 12.
			table.getTableHeader().setFont(new Font("Lucida Sans", Font.BOLD, alteraFuente ? tamanoFuente < 10 ? 12 : tamanoFuente + 1 : 12));

			this.grid = table;
			
			this.grid.setRowHeight(22);
			this.grid.setShowGrid(false);
			this.grid.setIntercellSpacing(new Dimension(1, 5));
						
			if(genericRenderer)
			{
				TableColumn col = this.grid.getColumnModel().getColumn(0);
				col.setCellRenderer(new GenericCellRenderer());
			}
		}
		catch(Exception e)
		{
			Log.logMensaje(e);
		}
	}
	

	public Grid(JTable tbl, Object[][] data, String[] columnNames, int[] widthColumns, int Largura, int Altura, int[] columnsNoEditable) 
	{
		try
		{
			this.name = tbl.getName();
			this.columnNames = columnNames;
			this.data = data;
			this.columnsNoEditable = columnsNoEditable;
			this.widthColumns = widthColumns;
			
			JTable table = new JTable(new GridModel());
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setForeground(Color.WHITE);

			setWidthColumns(table, widthColumns);
			
			table.setDefaultRenderer(Object.class, new ColorRenderer(true));
			table.setFont(new Font("Lucida Sans", Font.PLAIN, 12));
			table.getTableHeader().setForeground(Color.WHITE);
			table.getTableHeader().setFont(new Font("Lucida Sans", Font.BOLD, 12));

			this.grid = table;
			
			this.grid.setRowHeight(22);
			this.grid.setShowGrid(false);
			this.grid.setIntercellSpacing(new Dimension(1, 5));
			
			TableColumn col = this.grid.getColumnModel().getColumn(0);
			col.setCellRenderer(new GenericCellRenderer());

		}
		catch (Exception e)
		{
			Log.logMensaje(e);
		}
	}
	
	/**
	 * Like the seven-argument form, but the caller chooses whether column 0 gets
	 * GenericCellRenderer and whether selection colouring is on; fonts stay at 12.
	 */
	public Grid(JTable tbl, Object[][] data, String[] columnNames, int[] widthColumns, int Largura, int Altura, int[] columnsNoEditable, boolean genericRenderer, boolean alterarColor)
	{
		try
		{
			this.name = tbl.getName();
			this.columnNames = columnNames;
			this.data = data;
			this.columnsNoEditable = columnsNoEditable;
			this.widthColumns = widthColumns;
			JTable table = new JTable(new GridModel());
			
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.setForeground(Color.WHITE);

			setWidthColumns(table, widthColumns);
			
			table.setDefaultRenderer(Object.class, new ColorRenderer(true));
			table.setFont(new Font("Lucida Sans", Font.PLAIN, 12));
			table.getTableHeader().setForeground(Color.WHITE);
			table.getTableHeader().setFont(new Font("Lucida Sans", Font.BOLD, 12));
			
			this.grid = table;
			
			this.grid.setRowHeight(22);
			this.grid.setShowGrid(false);
			this.grid.setIntercellSpacing(new Dimension(1, 5));
			
			this.alteraColorSelec = alterarColor; 
			
			if(genericRenderer)
			{
				TableColumn col = this.grid.getColumnModel().getColumn(0);
				col.setCellRenderer(new GenericCellRenderer());
			}
		}
		catch(Exception e)
		{
			Log.logMensaje(e);
		}
	}

	/**
	 * Entry i is applied to the column whose identifier equals model column i's name, with
	 * duplicate names resolving to the first match. JTable.getColumn throws
	 * IllegalArgumentException when no column matches, a null array throws NullPointerException,
	 * and the array must not be longer than the column count.
	 */
	public void setWidthColumns(JTable table, int[] widthColumns)
	{
		for(int miI = 0; miI < widthColumns.length; miI++)
			table.getColumn(table.getModel().getColumnName(miI)).setPreferredWidth(widthColumns[miI]);
	}
	
	/**
	 * Model backed by the enclosing Grid's arrays: the row count is data.length and the column
	 * count is columnNames.length. Both arrays must be non-null before the table queries the
	 * model, and getName and setName read and write Grid's name field.
	 */
	public class GridModel extends AbstractTableModel
	{ 
		private static final long serialVersionUID = 1L;

		public GridModel()
		{
		}

		public String getName()
		{
			return name;
		}
		
		public void setName(String unName)
		{
			name = unName;
		}
		
		public String[] getColumnNames() 
		{
			return columnNames;
		}

		public Object[][] getData()
		{
			return data;
		}

		public int getColumnCount() 
		{
			return columnNames.length;
		}

		public int getRowCount() 
		{ 
			return data.length;
		}

		public String getColumnName(int col) 
		{
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) 
		{ 
			// Row -1 with column -1 returns the whole array, the read side of the bulk replace in
			// setValueAt.
			if ((row == -1) && (col == -1))
			{
				return data;
			}
			else
			{
				return data[row][col];
			}
		}
		
		public String getValueLineaColumn(int unaLinea, int unaColuna)
		{
			return (String)data[unaLinea][unaColuna];
		}
		
		/**
		 * Uses the value in row 0, so it fails on empty data; a null cell in row 0 gives Object.
		 */
		public Class getColumnClass(int c) 
		{
			Object miValor = getValueAt(0, c);
			return (miValor != null ? miValor.getClass() : Object.class);
		}

		/**
		 * Rebuilds a boxed list on every call. For example, columnsNoEditable {0, 3} makes columns
		 * 0 and 3 read-only and every other column editable.
		 */
		public boolean isCellEditable(int row, int col)
		{
			if (columnsNoEditable == null)
			{ 
				return true;
			}
			else
			{
				ArrayList miColumns = new ArrayList();
				for (int i = 0; i < columnsNoEditable.length; i++)
				{
					miColumns.add(new Integer(columnsNoEditable[i]));
				}
				return !miColumns.contains(new Integer(col));
			}
		}

		public void setValueAt(Object value, int row, int col)
		{ 
			// Row -1 always passes this check, so the (-1, -1) bulk replace is reached. A row at
			// or past data.length is ignored without any notification.
			if (row < data.length)
			{
				if ((row == -1) && (col == -1))
				{
					// The new array replaces data outright, listeners are told that all data
					// changed, and the preferred widths are then reapplied to grid.
					data = (Object[][])value;
					fireTableDataChanged();
					setWidthColumns(grid, widthColumns);
				}
				else
				{
      				data[row][col] = value;
					fireTableCellUpdated(row, col);
				}
			}
		}
	}
	
	/**
	 * Default renderer for Object cells, with one instance serving every cell. Colour priority:
	 * column 0 holding Boolean.TRUE with alteraColorSelec gives yellow, then a selected row with
	 * alteraColorSelec, then focus, then odd rows, else plain enabled.
	 */
	public class ColorRenderer extends JTableCellDecorated implements TableCellRenderer 
	{ 
		private static final long serialVersionUID = 1L;
		boolean isBordered = true;
		public ColorRenderer(boolean isBordered)
		{
			try
			{
				this.isBordered = isBordered;
				setAjuste(-1);
				setOpaque(false);
			}
			catch(Exception e)
			{
				Log.logMensaje(e);
			}
		}
		public Component getTableCellRendererComponent(JTable table, Object miObjeto, boolean isSelected, boolean hasFocus, int row, int column)
		{
			try
			{
				setText(miObjeto.toString());
				
				if(table.getValueAt(row, 0).equals(Boolean.TRUE) && alteraColorSelec)
					setColorEspecial(Color.YELLOW);
				else if(row != -1 && alteraColorSelec && isSelected)
					setColorEspecial(colorFocus);
				else if(hasFocus)
					setColorFocus();
				else if(row % 2 != 0)
					setColorDisable();
				else
					setEnabled(true);
				
				if (alteraFuente)
					setFont(new Font("Lucida Sans", Font.PLAIN, tamanoFuente));
				
				try
				{
					// getColumn throws IllegalArgumentException when no aplicaOptimizacion column
					// exists, so on ordinary tables the catch below sets the black text.
					int columnaColor = table.getColumn("aplicaOptimizacion") != null ? table
							.getColumn("aplicaOptimizacion").getModelIndex()
							: -1;
					
					// Index 0 is excluded. A cell equal to the String "true" in that column turns
					// the text grey for every cell of the row; anything else makes it black.
					if (columnaColor > 0) {
						if (table.getValueAt(row, columnaColor).equals(
								"true")) {
							setForegroundEspecial(Color.GRAY);
						} else {
							setForegroundEspecial(Color.BLACK);
						}
					}
				} catch (Exception e) {
					setForegroundEspecial(Color.BLACK);
				}
				
				return this;
			}
			catch(Exception e)
			{
				// A null cell value fails at toString and ends here, and null is returned as the
				// component.
				Log.logMensaje(e);
				return null;
			}
		}
	}

	/**
	 * Column 0 renderer: a Boolean value shows as a centred checkbox, and any other value shows as
	 * a decorated label with focus or odd-row colouring. A new component is created on every call
	 * and is also kept in chk or lbl. Selection then overrides its colours with the table's
	 * selection colours.
	 */
	public class GenericCellRenderer implements TableCellRenderer
	{
		JCheckBox chk = null;
		JTableCellDecorated lbl = null;
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int vColIndex)
		{
			Component renderer = null;
			try
			{
				// A null value throws here; the catch logs it and the method returns null.
				if(value.getClass().equals(Boolean.class))
				{
					chk = new JCheckBox();
					chk.setSelected(value != null ? ((Boolean)value).booleanValue() : false);
					chk.setHorizontalAlignment(JCheckBox.CENTER);
					renderer = chk;
				}
				else
				{
					lbl = new JTableCellDecorated(true);
					lbl.setAjuste(-1);
					lbl.setOpaque(false);
					lbl.setText(String.valueOf(value));
					if(hasFocus)
						lbl.setColorFocus();
					else if(rowIndex % 2 != 0)
						lbl.setColorDisable();
					else
						lbl.setEnabled(true);
					renderer = lbl;
				}
				if(isSelected)
				{
					renderer.setForeground(table.getSelectionForeground());
					renderer.setBackground(table.getSelectionBackground());
				}
				else
				{
					renderer.setForeground(table.getForeground());
					renderer.setBackground(table.getBackground());
					
				}
				if (alteraFuente)
					setFont(new Font("Lucida Sans", Font.PLAIN, tamanoFuente));
			}
			catch(Exception e)
			{
				Log.logMensaje(e);
			}
			return renderer;
		}
	}
	
}
