/*
 * Carries the result of one report run: ItemReportePredeterminadoTurnoEmpresa rows, an error text
 * and a usuariosNoValidos list of strings. Getters return the same list objects that are stored,
 * so changes made by callers show up here.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Objeto usado para encapsular información del reporte Corte Empresa
 *
 */
public class ReporteCorteEmpresa {

	private List<ItemReportePredeterminadoTurnoEmpresa> listaItensReporte; 
	
	private String mensajeError;

	private List<String> usuariosNoValidos;
	
	/**
	 * Only this constructor gives the row list a value, an empty ArrayList; usuariosNoValidos
	 * starts null either way.
	 */
	public ReporteCorteEmpresa() {
		
		listaItensReporte = new ArrayList<ItemReportePredeterminadoTurnoEmpresa>();
		
	}
	
	/**
	 * Leaves listaItensReporte null, so code that reads the rows must check for null or for a set
	 * mensajeError first.
	 */
	public ReporteCorteEmpresa(String mensajeError) {
		
		this.mensajeError = mensajeError;
		
	}
	
	public List<ItemReportePredeterminadoTurnoEmpresa> getListaItensReporte() {
		return listaItensReporte;
	}

	public void setListaItensReporte(List<ItemReportePredeterminadoTurnoEmpresa> listaItensReporte) {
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
