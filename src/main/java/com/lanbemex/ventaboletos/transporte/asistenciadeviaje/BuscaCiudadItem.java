/*
 * Holds one city's id and name and exposes the name as the text a combobox shows through
 * DisplayItemCombobox.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * City offered by the travel assistance service.
 */
public class BuscaCiudadItem implements DisplayItemCombobox {

	private Integer id_ciudad;
	private String nom_ciudad;

	public Integer getId_ciudad() {
		return id_ciudad;
	}

	public void setId_ciudad(Integer id_ciudad) {
		this.id_ciudad = id_ciudad;
	}

	public String getNom_ciudad() {
		return nom_ciudad;
	}

	public void setNom_ciudad(String nom_ciudad) {
		this.nom_ciudad = nom_ciudad;
	}

	/**
	 * Text shown in the combobox.
	 */
	@Override
	public String getDisplay() {
		// Delegates to the name getter, so a city whose name was never set displays as null.
		return getNom_ciudad();
	}
}
