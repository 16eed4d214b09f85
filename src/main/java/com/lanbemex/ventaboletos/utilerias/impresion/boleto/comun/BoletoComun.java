/*
 * Wraps an arbitrary data object as a Boleto. The payload is fixed at construction and returned
 * unchanged by getDatos, while empresaCorridaId and the indicator start as null and are assigned
 * afterwards through setters.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class BoletoComun implements Boleto {

	private Object datosBoletos;
	private Integer empresaCorridaId; 
	private Boolean indSeguroOpcionalW2Digital;
	public BoletoComun(Object datosBoletos) {
		this.datosBoletos = datosBoletos;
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

	@Override
	public Boolean getIndSeguroOpcionalW2Digital() {
		// An indicator that was never set, or was set to null, reads as false, so callers always
		// get a non-null Boolean.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
