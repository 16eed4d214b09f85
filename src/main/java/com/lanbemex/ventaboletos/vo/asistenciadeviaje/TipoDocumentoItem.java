package com.lanbemex.ventaboletos.vo.asistenciadeviaje;

/**
 * A document type of the travel assistance service: ax_tipo_doc is its code, nom_tipo_doc the
 * name the combobox shows.
 */
public class TipoDocumentoItem {

	/**
	 * ax_tipo_doc is the code and nom_tipo_doc the shown name. They are kept apart so the label
	 * can change without touching the code.
	 */
	private String ax_tipo_doc;
	private String nom_tipo_doc;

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
	 * The combobox shows toString, so it returns the name. A null name gives null.
	 */
	@Override
	public String toString() {
		return getNom_tipo_doc();
	}
}
