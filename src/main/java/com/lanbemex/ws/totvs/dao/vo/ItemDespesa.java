/*
 * Holds one set of despesa values as a mutable bean: each field has a plain getter and setter,
 * with no checks, conversion or derived values. valor starts at zero and indintegracion and
 * puntoventaId start at 0; everything else, including the Integer empresaId, starts as null.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.math.BigDecimal;
import java.util.Date;

public class ItemDespesa {

	private String empresa;
	private String fornecedor;
	private Date fechorvta;
	/**
	 * Defaults to BigDecimal.ZERO so arithmetic on an unset item works, but setValor(null)
	 * replaces it with null.
	 */
	private BigDecimal valor = BigDecimal.ZERO;
	private String observacao;
	/**
	 * Both Integer fields below start at 0 rather than null, so unboxing them on a new item cannot
	 * throw; passing null to their setters brings that risk back.
	 */
	private Integer indintegracion = 0;
	private Integer puntoventaId = 0;
	private String numpuntoventa;
	private String numdoc;
	private String prefixo;
	private String natureza;
	private String contacontabil;
	/**
	 * Has no default, so it is null until setEmpresaId is called, and unboxing it before then
	 * throws NullPointerException.
	 */
	private Integer empresaId;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Date getFechorvta() {
		return fechorvta;
	}

	public void setFechorvta(Date fechorvta) {
		this.fechorvta = fechorvta;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Integer getIndintegracion() {
		return indintegracion;
	}

	public void setIndintegracion(Integer indintegracion) {
		this.indintegracion = indintegracion;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getNumdoc() {
		return numdoc;
	}

	public void setNumdoc(String numdoc) {
		this.numdoc = numdoc;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getNatureza() {
		return natureza;
	}

	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	public String getContacontabil() {
		return contacontabil;
	}

	public void setContacontabil(String contacontabil) {
		this.contacontabil = contacontabil;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

}
