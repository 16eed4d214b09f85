/*
 * Response subtype carrying a list of BuscaCiudadItem entries; data stays null until setData is
 * called.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

import java.util.ArrayList;

public class BuscaCiudadResponse extends Response {
	private ArrayList<BuscaCiudadItem> data;

	public BuscaCiudadResponse() {
		super();
	}

	public ArrayList<BuscaCiudadItem> getData() {
		return data;
	}

	public void setData(ArrayList<BuscaCiudadItem> data) {
		this.data = data;
	}

	
}
