/*
 * Holds one report result as either a list of report items with a flag for whether the cut was
 * done, or an error message; the object is meant for XML serialization with XStream.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

public class ReporteCorteAsesorSCO {
	
	/**
	 * XStream writes each item as its own listaItensReporte element directly under the report,
	 * with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName="listaItensReporte")
	private List<ItemReporteCorteAsesorEmpresaSCO> listaItensReporte;
	private Boolean realizouCorte;
	private String mensajeError;
	
	public ReporteCorteAsesorSCO() {
		this.listaItensReporte = new ArrayList<ItemReporteCorteAsesorEmpresaSCO>();
		this.realizouCorte = false;		
	}

	/**
	 * Leaves the list and the flag unset, so add needs an instance from the no-argument
	 * constructor.
	 */
	public ReporteCorteAsesorSCO(String mensajeError) {
		this.mensajeError = mensajeError;
	}

	public List<ItemReporteCorteAsesorEmpresaSCO> getListaItensReporte() {
		return listaItensReporte;
	}
	
	public void add(ItemReporteCorteAsesorEmpresaSCO element) {
		this.listaItensReporte.add(element);
	}

	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}

	public Boolean getRealizouCorte() {
		// Returns false when the flag is null, as after the message constructor or
		// setRealizouCorte(null).
		return realizouCorte == null ? Boolean.FALSE : realizouCorte;
	}
	public void setRealizouCorte(Boolean realizouCorte) {
		this.realizouCorte = realizouCorte;
	}

}
