package com.lanbemex.ventaboletos.vo.asistenciadeviaje;

/**
 * A city of the travel assistance service: its id and the name the combobox shows.
 */
public class BuscaCiudadItem {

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
	 * The combobox shows toString, so it returns the city name. A null name gives null.
	 */
	@Override
	public String toString() {
		return getNom_ciudad();
	}
}
