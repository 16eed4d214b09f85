/*
 * Holds a code and name pair in ax_tipo_doc and nom_tipo_doc. Through DisplayItemCombobox it
 * offers the name as its display text.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

public class TipoDocumentoItem implements DisplayItemCombobox {
	
	private String ax_tipo_doc;
	private String nom_tipo_doc;
	
	public TipoDocumentoItem() {
		super();
	}

	public String getAx_tipo_doc() {
		return ax_tipo_doc;
	}

	public void setAx_tipo_doc(String ax_tipo_doc) {
		this.ax_tipo_doc = ax_tipo_doc;
	}

	public String getNom_tipo_doc() {
		return nom_tipo_doc;
	}

	public void setNom_tipo_doc(String nom_tipo_doc) {
		this.nom_tipo_doc = nom_tipo_doc;
	}
	
	/**
	 * Returns the name rather than the code, so a null name gives a null display value.
	 */
	@Override
	public String getDisplay() {
		return getNom_tipo_doc();
	}
	
}
