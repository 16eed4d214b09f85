/*
 * Holds one report row as plain mutable state: strings, java.util.Date values and BigDecimal
 * amounts, each read and written through a matching get/set pair. No method validates, converts,
 * defaults or derives anything. Every field therefore starts as null and returns exactly what was
 * last set.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioCorridasBean {
	
	/**
	 * Boxed Integer rather than int, so an unset value reads back as null instead of 0.
	 */
	private Integer servico;
	private String origem;
	private String destino;
	private String poltrona;	
	private String passagem;	
	private String nomePassageiro;
	private String nomeUsuario;	
	private String tipoVenda;
	private String pontoVenda;
	/**
	 * The Date setters store the caller's reference and the getters return that same object, so
	 * changing that Date elsewhere also changes this bean.
	 */
	private Date dataVenda;
	private Date dataViaje;
	private String tipoPagamento;
	private String categoria;
	private String empresa;
	private String status;
		
	/**
	 * Amounts are kept as given, with no rounding, scale change or null-to-zero fallback; code
	 * that adds them up has to handle null itself.
	 */
	private BigDecimal importeTaxaEmbarque;
	private BigDecimal importePedagio;
	private BigDecimal importeOutros;
	private BigDecimal importeSeguro;
	private BigDecimal precioPagado;
	private BigDecimal precioTaxas;	
	private BigDecimal preco;	
	/**
	 * Held as BigDecimal, so fractional values are kept exactly rather than truncated.
	 */
	private BigDecimal numKmViaje;
	/**
	 * A String like the other descriptive fields; its value is not checked against any list here.
	 */
	private String claseServicio;
	

	public Integer getServico() {
		return servico;
	}

	public void setServico(Integer servico) {
		this.servico = servico;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getPassagem() {
		return passagem;
	}

	public void setPassagem(String passagem) {
		this.passagem = passagem;
	}

	public String getNomePassageiro() {
		return nomePassageiro;
	}

	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}

	public String getNomeUsuario() {
		return nomeUsuario;
	}

	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public String getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(String tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	public String getPontoVenda() {
		return pontoVenda;
	}

	public void setPontoVenda(String pontoVenda) {
		this.pontoVenda = pontoVenda;
	}

	/**
	 * The date accessors are not grouped in get/set order. Under JavaBeans conventions the
	 * property name comes from the method name, not its position, so the order does not matter but
	 * renaming a method renames the property.
	 */
	public Date getDataVenda() {
		return dataVenda;
	}

	public Date getDataViaje() {
		return dataViaje;
	}

	public void setDataViaje(Date dataViaje) {
		this.dataViaje = dataViaje;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(String tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public BigDecimal getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}

	public BigDecimal getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}

	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}

	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}

	public BigDecimal getNumKmViaje() {
		return numKmViaje;
	}

	public void setNumKmViaje(BigDecimal numKmViaje) {
		this.numKmViaje = numKmViaje;
	}

	public BigDecimal getPrecioTaxas() {
		return precioTaxas;
	}

	public void setPrecioTaxas(BigDecimal precioTaxas) {
		this.precioTaxas = precioTaxas;
	}

	public String getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(String claseServicio) {
		this.claseServicio = claseServicio;
	}

	/**
	 * Free text with no allowed-value check; any string, including null or empty, is accepted.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
}
