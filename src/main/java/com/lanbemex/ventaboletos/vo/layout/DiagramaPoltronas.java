/*
 * Builds a bus seat grid for display: each DiagramaPoltronas is one row holding columns, and each
 * column holds seats that carry a CSS class. getLayoutVazio creates a 12 by 21 grid of blank
 * placeholder seats, sorted by row and column. carregarLayoutExistente starts from that grid and
 * overlays stored diagram detail records, replacing the placeholder column at each recorded row
 * and column. Lookups of existing rows, columns and seats go through List.indexOf, so they depend
 * on equals: rows compare by row number, columns by column number plus row, and seats by label,
 * column, row and enclosing row. Coluna and Poltrona are inner classes, so each instance needs an
 * enclosing row, as in fila.new Coluna(...).
 */
package com.lanbemex.ventaboletos.vo.layout;

import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DiagramaPoltronas implements Comparable<DiagramaPoltronas> {

	/**
	 * Grid size used by getLayoutVazio: 12 rows times 21 columns gives 252 placeholder seats.
	 */
	private static Integer TOTAL_FILAS = 12;
	private static Integer TOTAL_COLUNAS = 21;
	
	/**
	 * Row number read by compareTo, equals and hashCode; hashCode unboxes it, so it must be set
	 * before the row is hashed.
	 */
	private Integer fila;
	/**
	 * Stays null until the first adicionarColuna call, so getColunas returns null for a row built
	 * only by a constructor.
	 */
	private List<Coluna> colunas;
	
	
	public DiagramaPoltronas()
	{
				
	}
	
	public DiagramaPoltronas(Integer fila)
	{
		this();
		this.fila = fila;
	}
	
	public DiagramaPoltronas(Short fila)
	{
		this();
		this.fila = fila.intValue();
	}
	
	/**
	 * One column cell of a row; the fila back-reference is part of equality, so columns with the
	 * same number in different rows are not equal.
	 */
	public class Coluna implements Comparable<Coluna>
	{
		private Integer coluna;	
		private DiagramaPoltronas fila;
		
		public Coluna()
		{
			
		}
		
		public Coluna(Integer coluna, DiagramaPoltronas fila)
		{
			this();
			this.fila = fila;
			this.coluna = coluna;
		}
		
		public Coluna(Short coluna, DiagramaPoltronas fila)
		{
			this();
			this.fila = fila;
			this.coluna = coluna.intValue();
		}
		
		public Integer getColuna() {
			return coluna;
		}
		public void setColuna(Integer coluna) {
			this.coluna = coluna;
		}
		
		public int compareTo(Coluna o) {
			return getColuna().compareTo(o.getColuna());
		}

		/**
		 * Null until adicionarPoltrona first runs.
		 */
		private List<Poltrona> poltronas;
		
		public List<Poltrona> getPoltronas() {
			return poltronas;
		}

		public DiagramaPoltronas getFila() {
			return fila;
		}

		public void setFila(DiagramaPoltronas fila) {
			this.fila = fila;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((coluna == null) ? 0 : coluna.hashCode());
			result = prime * result + ((fila == null) ? 0 : fila.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Coluna other = (Coluna) obj;
			if (coluna == null) {
				if (other.coluna != null)
					return false;
			} else if (!coluna.equals(other.coluna))
				return false;
			if (fila == null) {
				if (other.fila != null)
					return false;
			} else if (!fila.equals(other.fila))
				return false;
			return true;
		}

		/**
		 * Wraps the label and flag in a new Poltrona tied to this column and its row, then
		 * replaces an equal seat or appends. Equality needs the same label, so re-adding label
		 * "12" replaces that seat, while adding "13" to the same column appends a second seat.
		 */
		public void adicionarPoltrona(String asiento, Boolean vendible) {
			Poltrona poltrona = new Poltrona(getFila(), this, asiento, vendible);
			if (this.poltronas == null){
				this.poltronas = new ArrayList<Poltrona>();
				this.poltronas.add(poltrona);
			}
			else{
				int index = this.poltronas.indexOf(poltrona);
				if (index > -1){
					//substituir							
					this.poltronas.set(index, poltrona);
				}
				else{
					this.poltronas.add(poltrona);
				}
			}
			
		}
	}
	
	/**
	 * One seat cell; the constructor picks the CSS class once from the label and the sellable
	 * flag, and setAsiento or setVendible do not recompute sClass.
	 */
	public class Poltrona 
	{
		private static final String CLASS_GREEN = "myGreen";
		private static final String CLASS_GREY = "myGrey";
		private static final String CLASS_WHITE = "myWhite";
		
		private DiagramaPoltronas fila;
		private Coluna coluna;		
		private String asiento;
		private String sClass;
		private Boolean vendible;
		
		public Poltrona(DiagramaPoltronas fila, Coluna coluna, String asiento, Boolean vendible) 
		{
			this.fila = fila;
			this.coluna = coluna;
			this.asiento = asiento;
			this.vendible = vendible;
			
			//define a classe CSS
			sClass = CLASS_GREY;
			// A blank label is checked first, so ("", true) gives white, ("12", true) gives green,
			// and ("12", false) or ("12", null) stays grey; isBlank also treats null and
			// whitespace-only labels as blank.
			if (StringUtils.isBlank(asiento))
			{
				//o assento não faz parte do layout -> fundo branco
				sClass = CLASS_WHITE;
			}
			else if (vendible != null && vendible)
			{
				//assento vendível -> cor de fundo verde
				sClass = CLASS_GREEN;
			}			
		}

		
		public DiagramaPoltronas getFila() {
			return fila;
		}

		public void setFila(DiagramaPoltronas fila) {
			this.fila = fila;
		}

		public Coluna getColuna() {
			return coluna;
		}

		public void setColuna(Coluna coluna) {
			this.coluna = coluna;
		}

		public String getAsiento() {
			return asiento;
		}

		public void setAsiento(String asiento) {
			this.asiento = asiento;
		}
		

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Includes the enclosing row, which hashes by its row number.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((asiento == null) ? 0 : asiento.hashCode());
			result = prime * result + ((coluna == null) ? 0 : coluna.hashCode());
			result = prime * result + ((fila == null) ? 0 : fila.hashCode());
			return result;
		}


		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Poltrona other = (Poltrona) obj;
			if(!getOuterType().equals(other.getOuterType()))
				return false;
			if (asiento == null) {
				if (other.asiento != null)
					return false;
			} else if (!asiento.equals(other.asiento))
				return false;
			if (coluna == null) {
				if (other.coluna != null)
					return false;
			} else if (!coluna.equals(other.coluna))
				return false;
			if (fila == null) {
				if (other.fila != null)
					return false;
			} else if (!fila.equals(other.fila))
				return false;
			return true;
		}

		private DiagramaPoltronas getOuterType() {
			return DiagramaPoltronas.this;
		}

		@Override
		public String toString() {
			// Builds an element id from the row and column numbers, e.g. row 3 and column 5 give
			// "bbtn_3_5".
			return "bbtn_"+fila.getFila()+"_"+coluna.getColuna();
		}


		public String getsClass() {
			return sClass;
		}


		public void setsClass(String sClass) {
			this.sClass = sClass;
		}
		
		public Boolean getNotVendible(){
			return !getVendible();
		}
		
		public Boolean getVendible() {
			return vendible;
		}

		public void setVendible(Boolean vendible) {
			this.vendible = vendible;
		}
		
	}

	public Integer getFila() {
		return fila;
	}

	public void setFila(Integer fila) {
		this.fila = fila;
	}

	public List<Coluna> getColunas() {
		return colunas;
	}

	

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + fila;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DiagramaPoltronas other = (DiagramaPoltronas) obj;
		if (fila != other.fila)
			return false;
		return true;
	}

	/**
	 * Orders rows by row number; Collections.sort in getLayoutVazio uses it.
	 */
	public int compareTo(DiagramaPoltronas o) {
		return getFila().compareTo(o.getFila());
	}

	
	/**
	 * Creates TOTAL_FILAS rows of TOTAL_COLUNAS columns, and each column gets one seat with an
	 * empty label and vendible false, so every cell gets the white class.
	 */
	public static List<DiagramaPoltronas> getLayoutVazio() 
	{
		List<DiagramaPoltronas> layout = new ArrayList<DiagramaPoltronas>();
		
		for (int i = 1 ; i <= TOTAL_FILAS ;i++ )
		{
			DiagramaPoltronas fila = new DiagramaPoltronas(i);
			
			
			for (int j = 1 ; j <= TOTAL_COLUNAS ;j++)
			{
				// fila.new makes the row the column's enclosing instance, and the same row is also
				// passed as its fila back-reference.
				Coluna coluna = fila.new Coluna(j, fila);
				coluna.adicionarPoltrona("",false);
				fila.adicionarColuna(coluna);	
			}
			
			layout.add(fila);
		}
		
		// Sorts the rows with compareTo, then sorts each row's columns by column number.
		Collections.sort(layout);
		
		//ordenar as colunas de cada fila
		for (DiagramaPoltronas fila : layout) {
			Collections.sort(fila.getColunas());
		}
		
		return layout;
	}
	
	/**
	 * Replaces an equal column (same column number and row) in place, keeping its list position,
	 * or appends it; the list is created on first use.
	 */
	private void adicionarColuna(Coluna coluna) 
	{
		if (this.colunas == null){
			this.colunas = new ArrayList<DiagramaPoltronas.Coluna>();
			this.colunas.add(coluna);
		}
		else{
			int index = this.colunas.indexOf(coluna);
			if (index > -1){
				//substituir							
				this.colunas.set(index, coluna);
			}
			else{
				this.colunas.add(coluna);
			}
		}
		
	}

	/**
	 * Overlays stored detail records on a fresh empty grid and returns that grid.
	 */
	public static List<DiagramaPoltronas> carregarLayoutExistente(List<DetDiagramaAutobus> detDiagramaAutobus) 
	{
		List<DiagramaPoltronas> layout = getLayoutVazio();
		
		for (DetDiagramaAutobus diagramaAutobus : detDiagramaAutobus) 
		{
			DiagramaPoltronas fila = new DiagramaPoltronas(diagramaAutobus.getNumefila());
			
			//válida se já existe uma fila com o valor informado
			int index = layout.indexOf(fila);
			if (index > -1){
				//Achou uma fila igual -> carregar
				fila = layout.get(index);
			}
			
			
			// The new column starts with no seats and replaces the placeholder column with the
			// same number, dropping its blank seat; when two records share a row and column, the
			// later one replaces the earlier.
			Coluna coluna = fila.new Coluna(diagramaAutobus.getNumecolumna(), fila);
			fila.adicionarColuna(coluna);
			coluna.adicionarPoltrona(diagramaAutobus.getAsiento(), diagramaAutobus.getVendible());
				
			// The list is not sorted again, so rows outside 1 to 12 follow the grid in input
			// order, and column numbers above 21 sit at the end of their row.
			if (index == -1){
				//não achou uma fila igual -> adicionar
				layout.add(fila);
			}
			
		}
		
		return layout;
	}
	

}
