package com.lanbemex.ventaboletos.vo.asistenciadeviaje;

import java.util.ArrayList;

/**
 * The answer of /apix/gn/ciudades/co: the cities in data.
 */
public class BuscaCiudadResponse {

	/**
	 * Stays null until set, so an answer without data leaves it null.
	 */
	private ArrayList<BuscaCiudadItem> data;

	public ArrayList<BuscaCiudadItem> getData() {
		return data;
	}

	public void setData(ArrayList<BuscaCiudadItem> data) {
		this.data = data;
	}
}
