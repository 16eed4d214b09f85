/*
 * Boleto wrapper that stores whatever object the constructor receives and returns that same
 * reference from getDatos. empresaCorridaId and the indicator are optional values assigned later
 * through setters.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.comprovantetarjeta;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class VoucherTarjeta implements Boleto{

	private Object datosBoletos;
	private Integer empresaCorridaId; 
	private Boolean indSeguroOpcionalW2Digital;
	
	public VoucherTarjeta(Object datosBoletos) {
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
		// Because null is converted to false, callers cannot tell an unset indicator apart from an
		// explicit false.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
