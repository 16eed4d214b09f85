/*
 * Response subtype whose data is a list of TipoDocumentoItem entries; the list stays null until
 * setData supplies one.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

import java.util.ArrayList;

public class TipoDocumentoResponse extends Response {
	private ArrayList<TipoDocumentoItem> data;

	public TipoDocumentoResponse() {
		super();
	}

	public ArrayList<TipoDocumentoItem> getData() {
		return data;
	}

	public void setData(ArrayList<TipoDocumentoItem> data) {
		this.data = data;
	}

	
}
