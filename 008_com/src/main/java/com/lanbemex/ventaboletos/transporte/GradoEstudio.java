/*
 * Holds an id and a description, returns the description as display text for DisplayItemCombobox,
 * and treats instances with the same id as equal.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class GradoEstudio implements DisplayItemCombobox {
	
	private Integer gradoestudioId;
	private String descgrado;
	
	public GradoEstudio(Integer gradoestudioId, String descgrado) {
		super();
		this.gradoestudioId = gradoestudioId;
		this.descgrado = descgrado;
	}
		
	public GradoEstudio(Integer gradoestudioId) {
		super();
		this.gradoestudioId = gradoestudioId;
	}



	public Integer getGradoestudioId() {
		return gradoestudioId;
	}

	public void setGradoestudioId(Integer gradoestudioId) {
		this.gradoestudioId = gradoestudioId;
	}

	public String getDescgrado() {
		return descgrado;
	}

	public void setDescgrado(String descgrado) {
		this.descgrado = descgrado;
	}

	@Override
	public String getDisplay() {
		return getDescgrado();
	}
	
	/**
	 * Any object that is not a GradoEstudio, null included, gives false; otherwise the receiver's
	 * id is dereferenced, so it must be non-null before comparing.
	 */
	@Override
	public boolean equals(Object obj) {
		if( !(obj instanceof GradoEstudio) )
			return false;
		else
			return getGradoestudioId().equals(((GradoEstudio)obj).getGradoestudioId());
	}

	/**
	 * A null id hashes to 0; otherwise the Integer hash is used, so equal ids give equal hashes.
	 */
	@Override
	public int hashCode() {
		return gradoestudioId == null ? 0 : gradoestudioId.hashCode();
	}

}
