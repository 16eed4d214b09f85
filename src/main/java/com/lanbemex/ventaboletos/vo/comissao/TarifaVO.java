/*
 * Mutable holder for one record with the same Integer id and seven BigDecimal amounts as
 * TarifaOficialVO, plus a String status, two java.util.Date values and further String fields. Each
 * field is reached only through a plain getter and setter, with no validation, conversion or
 * cross-field check, so every value starts as null. Equality is by identity, because equals and
 * hashCode are not overridden.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.math.BigDecimal;
import java.util.Date;

public class TarifaVO {
	
	private Integer tarifaid;
	private BigDecimal precio;
	private BigDecimal preciooriginal;
	private BigDecimal importepedagio;
	private BigDecimal importetaxaembarque;
	private BigDecimal importeseguro;
	private BigDecimal importetpp;
	private BigDecimal importeoutros;
	/**
	 * statustarifa has no counterpart in TarifaOficialVO, and any text is accepted because nothing
	 * here checks it against a set of allowed values.
	 */
	private String statustarifa;
	/**
	 * The camel-case names here give the bean properties descparadaOrigem, descparadaDestino,
	 * nomeVia and descMarca, unlike the all-lower-case spellings in TarifaOficialVO, so matching
	 * properties by name between the two classes must allow for this case difference.
	 */
	private String descparadaOrigem;
	private String descparadaDestino;	
	private String nomeVia;
	private String descMarca ;
	/**
	 * Nothing keeps feciniciovigencia before fecfimvigencia; the pair is stored as given and may
	 * be null, equal or reversed.
	 */
	private Date feciniciovigencia;
	private Date fecfimvigencia;	
	private String descorgao;
	private String rutaprefixo;
	private String numruta;
	private String descclasse;
	
		
	
	public Integer getTarifaid() {
		return tarifaid;
	}
	public void setTarifaid(Integer tarifaid) {
		this.tarifaid = tarifaid;
	}
	public BigDecimal getPrecio() {
		return precio;
	}
	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}
	public BigDecimal getPreciooriginal() {
		return preciooriginal;
	}
	public void setPreciooriginal(BigDecimal preciooriginal) {
		this.preciooriginal = preciooriginal;
	}
	public BigDecimal getImportepedagio() {
		return importepedagio;
	}
	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}
	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}
	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}
	public BigDecimal getImporteseguro() {
		return importeseguro;
	}
	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}
	public BigDecimal getImportetpp() {
		return importetpp;
	}
	public void setImportetpp(BigDecimal importetpp) {
		this.importetpp = importetpp;
	}
	public BigDecimal getImporteoutros() {
		return importeoutros;
	}
	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}
	public String getStatustarifa() {
		return statustarifa;
	}
	public void setStatustarifa(String statustarifa) {
		this.statustarifa = statustarifa;
	}
	
	
	
	public String getDescparadaOrigem() {
		return descparadaOrigem;
	}
	public void setDescparadaOrigem(String descparadaOrigem) {
		this.descparadaOrigem = descparadaOrigem;
	}
	public String getDescparadaDestino() {
		return descparadaDestino;
	}
	public void setDescparadaDestino(String descparadaDestino) {
		this.descparadaDestino = descparadaDestino;
	}
	public String getNomeVia() {
		return nomeVia;
	}
	public void setNomeVia(String nomeVia) {
		this.nomeVia = nomeVia;
	}
	public String getDescMarca() {
		return descMarca;
	}
	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	/**
	 * The stored Date object itself is returned rather than a copy, so a caller that mutates it
	 * also changes this instance's value.
	 */
	public Date getFeciniciovigencia() {
		return feciniciovigencia;
	}
	/**
	 * Keeps the caller's Date reference, so any later change the caller makes to that object shows
	 * through the getter.
	 */
	public void setFeciniciovigencia(Date feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
	}
	public Date getFecfimvigencia() {
		return fecfimvigencia;
	}
	public void setFecfimvigencia(Date fecfimvigencia) {
		this.fecfimvigencia = fecfimvigencia;
	}	
	
	public String getDescorgao() {
		return descorgao;
	}
	public void setDescorgao(String descorgao) {
		this.descorgao = descorgao;
	}
	public String getRutaprefixo() {
		return rutaprefixo;
	}
	public void setRutaprefixo(String rutaprefixo) {
		this.rutaprefixo = rutaprefixo;
	}
	public String getNumruta() {
		return numruta;
	}
	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}
	public String getDescclasse() {
		return descclasse;
	}
	public void setDescclasse(String descclasse) {
		this.descclasse = descclasse;
	}
	
	
		
}
