package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;

/**
 * One row of the analytic financial report of the fiscal reports: a company's movement of one sale type and the amount it put in the cash.
 */
public class ItemRelatorioFinanceiro {

	private String empresa;

	private String movimentacao;

	private String tipoVenta;

	/**
	 * valorEnCaja has no default, so it is null until set. A total over the rows has to treat null
	 * as absent.
	 */
	private BigDecimal valorEnCaja;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getMovimentacao() {
		return movimentacao;
	}

	public void setMovimentacao(String movimentacao) {
		this.movimentacao = movimentacao;
	}

	public String getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public BigDecimal getValorEnCaja() {
		return valorEnCaja;
	}

	public void setValorEnCaja(BigDecimal valorEnCaja) {
		this.valorEnCaja = valorEnCaja;
	}
}
