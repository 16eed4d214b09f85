/*
 * Carries the result of one report run: ItemReporteCorteAsesorTranspais rows, a mensajeError text
 * and a usuariosNoValidos list of strings. The lists are handed out by reference, so a caller's
 * edits change this object.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.util.ArrayList;
import java.util.List;

public class ReporteCorteAsesorTranspais {

	private List<ItemReporteCorteAsesorTranspais> listaItensReporte; 
	
	private String mensajeError;

	private List<String> usuariosNoValidos;
	
	/**
	 * The row list starts as an empty ArrayList only here; usuariosNoValidos is null until its
	 * setter runs.
	 */
	public ReporteCorteAsesorTranspais() {
		
		listaItensReporte = new ArrayList<ItemReporteCorteAsesorTranspais>();
		
	}
	
	/**
	 * Sets only the message and leaves listaItensReporte null, so a reader needs a null check
	 * before iterating.
	 */
	public ReporteCorteAsesorTranspais(String mensajeError) {
		
		this.mensajeError = mensajeError;
		
	}
	
	public List<ItemReporteCorteAsesorTranspais> getListaItensReporte() {
		return listaItensReporte;
	}

	public void setListaItensReporte(List<ItemReporteCorteAsesorTranspais> listaItensReporte) {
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
