/*
 * Wraps a DatosCrediSenda as a Boleto, so code that works with Boleto can reach the receipt data
 * through getDatos. It also holds an empresaCorridaId, which is null until setEmpresaCorrida is
 * called, and a Boolean flag that reads as false while unset.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.credisenda;

import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;

public class TicketConsultaCrediSenda implements Boleto {
	
	/**
	 * The field is stored as Object, so callers of getDatos have to cast the result back to
	 * DatosCrediSenda.
	 */
	private Object datosCrediSenda;
	private Integer empresaCorridaId;
	private Boolean indSeguroOpcionalW2Digital;
	
	public TicketConsultaCrediSenda( DatosCrediSenda datosBoletos ) {
		datosCrediSenda = datosBoletos;
	}

	@Override
	public Object getDatos() {
		return datosCrediSenda;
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
		// A null flag, whether never set or set to null, comes back as false.
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	@Override
	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}

}
