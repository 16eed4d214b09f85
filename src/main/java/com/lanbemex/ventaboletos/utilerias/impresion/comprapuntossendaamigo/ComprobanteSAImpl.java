/*
 * Adapts any data object to the Boleto interface. The constructor's argument is stored in
 * datosComprobante and handed back by getDatos, while empresaCorridaId and the indicator are
 * filled later through setters.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.comprapuntossendaamigo;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class ComprobanteSAImpl implements Boleto {

	private Object datosComprobante;
	private Integer empresaCorridaId; 
	private Boolean indSeguroOpcionalW2Digital;
	
	public ComprobanteSAImpl(Object datosComprobante) {
		this.datosComprobante = datosComprobante;
	}

	@Override
	public Object getDatos() {
		return datosComprobante;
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
		// A null indicator reads as false, giving callers a non-null Boolean whether or not the
		// setter ran.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}
}
