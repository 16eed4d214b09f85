package com.lanbemex.ventaboletos.vo.asistenciadeviaje;

import java.util.ArrayList;

/**
 * The answer of /apix/gn/tipos-documentos: the document types in data.
 */
public class TipoDocumentoResponse {

	/**
	 * Stays null until set, so an answer without data leaves it null.
	 */
	private ArrayList<TipoDocumentoItem> data;

	public ArrayList<TipoDocumentoItem> getData() {
		return data;
	}

	public void setData(ArrayList<TipoDocumentoItem> data) {
		this.data = data;
	}
}
