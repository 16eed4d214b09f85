/*
 * Carries the outcome of grouping folios: an error flag with a message, plus lists of folios that
 * were grouped, not grouped and dispatched. Callers pick the constructor that matches how much
 * they know. Each constructor leaves the fields it does not take at their defaults, so error is
 * false and any list not passed stays null.
 */
package com.lanbemex.ventaboletos.transporte.agrupacioncorridas;

import java.util.List;

public class ResponseAgrupacionCorridas {
	
	private boolean error;
	private String mensaje;
	private List<String> foliosAgrupados;
	private List<String> foliosNoAgrupados;
	private List<String> foliosDespachados;
	

	public ResponseAgrupacionCorridas() {
		super();
	}


	/**
	 * Leaves all three folio lists null, so readers must null-check them on error-only replies.
	 */
	public ResponseAgrupacionCorridas(boolean error, String mensaje) {
		super();
		this.error = error;
		this.mensaje = mensaje;
	}


	/**
	 * Stores the given list references themselves rather than copies; foliosDespachados stays
	 * null.
	 */
	public ResponseAgrupacionCorridas(boolean error, String mensaje, List<String> foliosAgrupados,
			List<String> foliosNoAgrupados) {
		super();
		this.error = error;
		this.mensaje = mensaje;
		this.foliosAgrupados = foliosAgrupados;
		this.foliosNoAgrupados = foliosNoAgrupados;
	}
	
	
	public ResponseAgrupacionCorridas(boolean error, String mensaje, List<String> foliosAgrupados,
			List<String> foliosNoAgrupados,
			List<String> foliosDespachados) {
		super();
		this.error = error;
		this.mensaje = mensaje;
		this.foliosAgrupados = foliosAgrupados;
		this.foliosNoAgrupados = foliosNoAgrupados;
		this.foliosDespachados = foliosDespachados;
	}


	public boolean isError() {
		return error;
	}


	public void setError(boolean error) {
		this.error = error;
	}


	public String getMensaje() {
		return mensaje;
	}


	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}


	/**
	 * Returns the stored reference, so changes made through it show up in this object.
	 */
	public List<String> getFoliosAgrupados() {
		return foliosAgrupados;
	}


	public void setFoliosAgrupados(List<String> foliosAgrupados) {
		this.foliosAgrupados = foliosAgrupados;
	}


	public List<String> getFoliosNoAgrupados() {
		return foliosNoAgrupados;
	}


	public void setFoliosNoAgrupados(List<String> foliosNoAgrupados) {
		this.foliosNoAgrupados = foliosNoAgrupados;
	}


	public List<String> getFoliosDespachados() {
		return foliosDespachados;
	}


	public void setFoliosDespachados(List<String> foliosDespachados) {
		this.foliosDespachados = foliosDespachados;
	}
	

}
