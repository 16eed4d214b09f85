/*
 * Has the same shape as the other Boleto wrappers. It stores the constructor's payload for
 * getDatos and keeps two optional values, empresaCorridaId and the indicator, which callers set
 * later.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto.prepago;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class BoletoPrepago implements Boleto{

	private Object datosBoletos;
	private Integer empresaCorridaId;
	private Boolean indSeguroOpcionalW2Digital;

	public BoletoPrepago(Object datosBoletos) {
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
		// Returns false when the field is null, whether it was never set or explicitly set to
		// null, and otherwise returns the stored value.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
