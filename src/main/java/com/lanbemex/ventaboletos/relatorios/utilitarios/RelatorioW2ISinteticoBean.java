/*
 * Holds one summary row keyed by company and sales point ids, with display names for both. It
 * carries four BigDecimal aggregates, a count and a value total for each of the cancelled and sold
 * cases. The bean only stores these values and computes none of them.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

public class RelatorioW2ISinteticoBean {
	
	private Integer empresaId;
	private String empresa;
	private Integer puntoVentaId;
	private String agencia;
	/**
	 * Counts are BigDecimal rather than Integer. BigDecimal.equals also compares scale, so 2 and
	 * 2.0 are not equal, and compareTo should be used for numeric checks.
	 */
	private BigDecimal qtdSeguroOpcionalCancelado;
	private BigDecimal totalValorSeguroOpcionalCancelado;
	private BigDecimal qtdSeguroOpcionalVendidos;
	/**
	 * This field and its accessors spell "seguro" in lowercase, so property-name mapping must use
	 * totalValorseguroOpcionalVendido exactly as written.
	 */
	private BigDecimal totalValorseguroOpcionalVendido;
	
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public BigDecimal getQtdSeguroOpcionalCancelado() {
		return qtdSeguroOpcionalCancelado;
	}
	public void setQtdSeguroOpcionalCancelado(BigDecimal qtdSeguroOpcionalCancelado) {
		this.qtdSeguroOpcionalCancelado = qtdSeguroOpcionalCancelado;
	}
	public BigDecimal getTotalValorSeguroOpcionalCancelado() {
		return totalValorSeguroOpcionalCancelado;
	}
	public void setTotalValorSeguroOpcionalCancelado(BigDecimal totalValorSeguroOpcionalCancelado) {
		this.totalValorSeguroOpcionalCancelado = totalValorSeguroOpcionalCancelado;
	}
	public BigDecimal getQtdSeguroOpcionalVendidos() {
		return qtdSeguroOpcionalVendidos;
	}
	public void setQtdSeguroOpcionalVendidos(BigDecimal qtdSeguroOpcionalVendidos) {
		this.qtdSeguroOpcionalVendidos = qtdSeguroOpcionalVendidos;
	}
	public BigDecimal getTotalValorseguroOpcionalVendido() {
		return totalValorseguroOpcionalVendido;
	}
	public void setTotalValorseguroOpcionalVendido(BigDecimal totalValorseguroOpcionalVendido) {
		this.totalValorseguroOpcionalVendido = totalValorseguroOpcionalVendido;
	}	
	
}
