/*
 * Carries the result of one report run: ItemReporteCorteAsesorOmnisur rows, an error text, and a
 * usuariosNoValidos list of strings. The getters return the stored lists themselves, not copies.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.util.ArrayList;
import java.util.List;

public class ReporteCorteAsesorOmnisur {

	private List<ItemReporteCorteAsesorOmnisur> listaItensReporte; 
	
	private String mensajeError;

	private List<String> usuariosNoValidos;
	
	/**
	 * Creates an empty ArrayList for the rows; usuariosNoValidos stays null in both constructors
	 * until it is set.
	 */
	public ReporteCorteAsesorOmnisur() {
		
		listaItensReporte = new ArrayList<ItemReporteCorteAsesorOmnisur>();
		
	}
	
	/**
	 * With this constructor listaItensReporte is null, so callers must test for that before
	 * iterating.
	 */
	public ReporteCorteAsesorOmnisur(String mensajeError) {
		
		this.mensajeError = mensajeError;
		
	}
	
	public List<ItemReporteCorteAsesorOmnisur> getListaItensReporte() {
		return listaItensReporte;
	}

	public void setListaItensReporte(List<ItemReporteCorteAsesorOmnisur> listaItensReporte) {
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
