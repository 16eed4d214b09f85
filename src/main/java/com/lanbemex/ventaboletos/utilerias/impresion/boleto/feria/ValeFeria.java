/*
 * Boleto implementation holding the payload object given to the constructor and returning it
 * unchanged from getDatos. empresaCorridaId and the indicator stay null until their setters run.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto.feria;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class ValeFeria implements Boleto {

	private Object datosBoletos;
	private Integer empresaCorridaId; 
	private Boolean indSeguroOpcionalW2Digital; 
	
	public ValeFeria(Object datosBoletos) {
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
		// Null is mapped to false here, so an unset indicator behaves like an explicit false for
		// callers.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
