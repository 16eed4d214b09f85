/*
 * Holds a function id, its descRuta text and a sistema id as one mutable item. The constructor
 * sets all three, and each has a plain getter and setter.
 */
package com.lanbemex.ventaboletos.utilerias.java;

public class ItemPerfilFuncion {

	private Integer funcion_id;
	private String descRuta;
	private Integer sistema_id;

	public ItemPerfilFuncion(Integer funcion_id, String descRuta,
			Integer sistema_id) {
		this.funcion_id = funcion_id;
		this.descRuta = descRuta;
		this.sistema_id = sistema_id;
	}

	public Integer getFuncion_id() {
		return funcion_id;
	}

	public void setFuncion_id(Integer funcion_id) {
		this.funcion_id = funcion_id;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public Integer getSistema_id() {
		return sistema_id;
	}

	public void setSistema_id(Integer sistema_id) {
		this.sistema_id = sistema_id;
	}
	

}
