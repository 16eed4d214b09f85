/*
 * Carries the result of one report run: a list of ItemReporteCorteAsesor rows, an error text, and
 * a usuariosNoValidos list of strings. Each is passed by reference through plain getters and
 * setters.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.util.ArrayList;
import java.util.List;

public class ReporteCorteAsesor {

	private List<ItemReporteCorteAsesor> listaItensReporte; 
	
	private String mensajeError;

	private List<String> usuariosNoValidos;
	
	/**
	 * Only this constructor creates the row list, as an empty ArrayList.
	 */
	public ReporteCorteAsesor() {
		
		listaItensReporte = new ArrayList<ItemReporteCorteAsesor>();
		
	}
	
	/**
	 * Leaves both lists null, so readers must check mensajeError or test for null before
	 * iterating.
	 */
	public ReporteCorteAsesor(String mensajeError) {
		
		this.mensajeError = mensajeError;
		
	}
	
	public List<ItemReporteCorteAsesor> getListaItensReporte() {
		return listaItensReporte;
	}

	public void setListaItensReporte(List<ItemReporteCorteAsesor> listaItensReporte) {
		this.listaItensReporte = listaItensReporte;
	}

	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}

	public List<String> getUsuariosNoValidos() {
		return usuariosNoValidos;
	}

	public void setUsuariosNoValidos(List<String> usuariosNoValidos) {
		this.usuariosNoValidos = usuariosNoValidos;
	}
	
}
