/*
 * Holds one report row: sale-point and company names, a company id, an amount, a payment
 * description and a flag. The accessors only store and return these values.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioVendasConexaoBean {

	private String nombpuntoventa;

	private String nombempresa;

	private Integer empresaId;
	
	private BigDecimal importe;
	
	private String descpago;
	
	/**
	 * negate is a primitive boolean, so unlike the other fields it starts as false rather than
	 * null and can never be null. Its getter is isNegate, which JavaBeans still reads as the
	 * property negate.
	 */
	private boolean negate;

	
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public String getDescpago() {
		return descpago;
	}

	public void setDescpago(String descpago) {
		this.descpago = descpago;
	}

	public boolean isNegate() {
		return negate;
	}

	public void setNegate(boolean negate) {
		this.negate = negate;
	}
}
