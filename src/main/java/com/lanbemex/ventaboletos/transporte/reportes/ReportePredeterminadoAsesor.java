/*
 * Carries the result of one report run: ItemReportePredeterminadoAsesor rows, an error text and a
 * usuariosNoValidos list of strings. The getters return the stored lists themselves rather than
 * copies.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.util.ArrayList;
import java.util.List;

public class ReportePredeterminadoAsesor {

	private List<ItemReportePredeterminadoAsesor> listaItensReporte; 
	
	private String mensajeError;

	private List<String> usuariosNoValidos;
	
	/**
	 * Starts the row list as an empty ArrayList; usuariosNoValidos remains null until
	 * setUsuariosNoValidos is called.
	 */
	public ReportePredeterminadoAsesor() {
		
		listaItensReporte = new ArrayList<ItemReportePredeterminadoAsesor>();
		
	}
	
	/**
	 * Records only the message, leaving both lists null, so readers should check mensajeError or
	 * test for null before iterating.
	 */
	public ReportePredeterminadoAsesor(String mensajeError) {
		
		this.mensajeError = mensajeError;
		
	}
	
	public List<ItemReportePredeterminadoAsesor> getListaItensReporte() {
		return listaItensReporte;
	}

	public void setListaItensReporte(List<ItemReportePredeterminadoAsesor> listaItensReporte) {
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
