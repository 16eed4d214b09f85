package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Equality and hashCode use articuloId only. Two instances with the same id but different
 * descarticulo are equal.
 */
public class Articulo implements DisplayItemCombobox{

	private int articuloId;
	
	private String descarticulo;

	/**
	 * @param articuloId
	 */
	public Articulo(int articuloId) {
		this.articuloId = articuloId;
	}


	/**
	 * @return the articuloId
	 */
	public int getArticuloId() {
		return articuloId;
	}

	/**
	 * @param articuloId the articuloId to set
	 */
	public void setArticuloId(int articuloId) {
		this.articuloId = articuloId;
	}

	/**
	 * @return the descarticulo
	 */
	public String getDescarticulo() {
		return descarticulo;
	}

	/**
	 * @param descarticulo the descarticulo to set
	 */
	public void setDescarticulo(String descarticulo) {
		this.descarticulo = descarticulo;
	}


	public Articulo() {
	}


	/**
	 * @param articuloId
	 * @param descarticulo
	 */
	public Articulo(int articuloId, String descarticulo) {
		this.articuloId = articuloId;
		this.descarticulo = descarticulo;
	}
	
	
	/**
	 * Returns descarticulo as is, which is null after the no-arg or id-only constructor.
	 */
	@Override
	public String getDisplay() {
		
		return this.descarticulo;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + articuloId;
		return result;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison: a subclass instance is never equal to an Articulo.
		if (getClass() != obj.getClass())
			return false;
		Articulo other = (Articulo) obj;
		if (articuloId != other.articuloId)
			return false;
		return true;
	}	

}
