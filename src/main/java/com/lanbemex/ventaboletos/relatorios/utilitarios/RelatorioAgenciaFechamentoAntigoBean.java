/*
 * Holds one row of the old-layout agency closing report as plain mutable fields with getters and
 * setters and no logic of its own. Each movement comes as a pair: an Integer count in a qtde field
 * and a BigDecimal amount in the matching field, from vendido through total. Only receita has no
 * count. Values stay null until set, so a template or a sum that reads an unset pair meets null
 * rather than zero.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the agency closing report in the per-agency, daily and summary layouts: the agency\n(code, name, superior agency, day in the daily layout), the counts and amounts sold, typed,\ncancelled and returned, the miscellaneous receipts and expenses and the resulting total.
 */
public class RelatorioAgenciaFechamentoAntigoBean {

	private String empresa;
	private String codigo;
	private String descricao;
	/**
	 * A mutable java.util.Date stored by reference: a caller that changes the object it passed in
	 * or got back from the getter changes this row as well.
	 */
	private Date data;
	private String subordinado;
	private Integer qtdeVendido;
	private Integer qtdeDigitado;
	private Integer qtdeAnulado;
	private Integer qtdeDevolvido;
	/**
	 * Kept as set, like total, and not summed here from the other counts.
	 */
	private Integer qtdeTotal;
	private Integer qtdeDespesa;
	private BigDecimal vendido;
	private BigDecimal digitado;
	private BigDecimal anulado;
	private BigDecimal devolvido;
	private BigDecimal receita;
	private BigDecimal despesa;
	/**
	 * Stored as given; the bean never derives total from vendido, receita, despesa or the other
	 * amounts. The code that fills the row owns that arithmetic and its rounding.
	 */
	private BigDecimal total;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getSubordinado() {
		return subordinado;
	}

	public void setSubordinado(String subordinado) {
		this.subordinado = subordinado;
	}

	public Integer getQtdeVendido() {
		return qtdeVendido;
	}

	public void setQtdeVendido(Integer qtdeVendido) {
		this.qtdeVendido = qtdeVendido;
	}

	public Integer getQtdeDigitado() {
		return qtdeDigitado;
	}

	public void setQtdeDigitado(Integer qtdeDigitado) {
		this.qtdeDigitado = qtdeDigitado;
	}

	public Integer getQtdeAnulado() {
		return qtdeAnulado;
	}

	public void setQtdeAnulado(Integer qtdeAnulado) {
		this.qtdeAnulado = qtdeAnulado;
	}

	public Integer getQtdeDevolvido() {
		return qtdeDevolvido;
	}

	public void setQtdeDevolvido(Integer qtdeDevolvido) {
		this.qtdeDevolvido = qtdeDevolvido;
	}

	public Integer getQtdeTotal() {
		return qtdeTotal;
	}

	public void setQtdeTotal(Integer qtdeTotal) {
		this.qtdeTotal = qtdeTotal;
	}

	public Integer getQtdeDespesa() {
		return qtdeDespesa;
	}

	public void setQtdeDespesa(Integer qtdeDespesa) {
		this.qtdeDespesa = qtdeDespesa;
	}

	public BigDecimal getVendido() {
		return vendido;
	}

	public void setVendido(BigDecimal vendido) {
		this.vendido = vendido;
	}

	public BigDecimal getDigitado() {
		return digitado;
	}

	public void setDigitado(BigDecimal digitado) {
		this.digitado = digitado;
	}

	public BigDecimal getAnulado() {
		return anulado;
	}

	public void setAnulado(BigDecimal anulado) {
		this.anulado = anulado;
	}

	public BigDecimal getDevolvido() {
		return devolvido;
	}

	public void setDevolvido(BigDecimal devolvido) {
		this.devolvido = devolvido;
	}

	public BigDecimal getReceita() {
		return receita;
	}

	public void setReceita(BigDecimal receita) {
		this.receita = receita;
	}

	public BigDecimal getDespesa() {
		return despesa;
	}

	public void setDespesa(BigDecimal despesa) {
		this.despesa = despesa;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
