/*
 * Adapts an untyped data object to the Boleto interface, with a company-run id and a flag that
 * stay null until their setters are called.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class TicketTiempoAire implements Boleto  {
	
	private Object datosBoletos;
	private Integer empresaCorridaId;
	
	private Boolean indSeguroOpcionalW2Digital;
	
	/**
	 * Keeps the given object as is; getDatos hands back that same reference, and its type is up to
	 * the caller.
	 */
	public TicketTiempoAire(Object datosBoleto) {
		super();
		this.datosBoletos = datosBoleto;
	}
	
	@Override
	public Object getDatos() {
		return datosBoletos;
	}

	@Override
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	@Override
	public void setEmpresaCorrida(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}


	/**
	 * Returns false both when the flag was never set and when it was set to null.
	 */
	@Override
	public Boolean getIndSeguroOpcionalW2Digital() {
		return indSeguroOpcionalW2Digital == null ? false: indSeguroOpcionalW2Digital.booleanValue();
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
