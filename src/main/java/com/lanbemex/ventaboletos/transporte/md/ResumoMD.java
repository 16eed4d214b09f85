/*
 * One summary row with date, serie, subSerie, valor and desconto as Strings, a flag for an
 * alternative value, a BigDecimal total and an Integer tiporesumo. The constructors differ in what
 * the flag starts as. The total is filled lazily, so readers never get null from it.
 */
package com.lanbemex.ventaboletos.transporte.md;

import java.math.BigDecimal;

public class ResumoMD {

	private String datamov;
	private String serie;
	private String subSerie;
	private String valor;
	private String desconto;
	private Boolean valorAlternativo;
	private BigDecimal total;
	private Integer tiporesumo;

	public ResumoMD() {
		super();
		// Only this constructor defaults the flag to FALSE. The three-argument constructor leaves
		// it null, and the five-argument one stores whatever is passed, null included.
		this.valorAlternativo = Boolean.FALSE;
	}

	public ResumoMD(String datamov, String serie, String subSerie, String valor, Boolean valorAlternativo) {
		super();
		this.datamov = datamov;
		this.serie = serie;
		this.subSerie = subSerie;
		this.valor = valor;
		this.valorAlternativo = valorAlternativo;
	}	
	
	public ResumoMD(String serie, String subSerie, String valor) {
		super();
		this.serie = serie;
		this.subSerie = subSerie;
		this.valor = valor;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSubSerie() {
		return subSerie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public String getValor() {
		return valor;
	}		

	public void setValor(String valor) {
		this.valor = valor;
	}

	public Boolean getValorAlternativo() {
		return valorAlternativo;
	}

	public void setValorAlternativo(Boolean valorAlternativo) {
		this.valorAlternativo = valorAlternativo;
	}

	public String getDatamov() {
		return datamov;
	}

	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}

	public String getDesconto() {
		return desconto;
	}

	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	public BigDecimal getTotal() {
		// Replaces a missing total with zero and keeps that zero. A fresh row therefore reads 0,
		// and even after setTotal(null) the next read returns 0 rather than null.
		if(this.total == null) {
			this.total = BigDecimal.ZERO;
		}
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	
	public Integer getTiporesumo() {
		return tiporesumo;
	}

	public void setTiporesumo(Integer tiporesumo) {
		this.tiporesumo = tiporesumo;
	}

	@Override
	public String toString() {
		return "ResumoECF [datamov=" + datamov + ", serie=" + serie + ", subSerie=" + subSerie + ", valor=" + valor
				+ ", desconto=" + desconto + ", valorAlternativo=" + valorAlternativo + "]";
	}
 
	
}
