/*
 * Holds one row of the contract detail report as plain properties that the report engine reads
 * through the getters. RelatorioDetalheContrato fills each bean from a query row and uses tipoDoc
 * and precioPagado for its totals.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioDetalheContratoBean {

	/**
	 * Document id from the query, as text: the caja folio, the voucher id or the extra-event id.
	 */
	private String boleto;
	private Date dataVenda;
	/**
	 * 'Bilhete', 'Bono' or 'Evento Extra' as labeled by the query; the exact text decides which
	 * totals a row joins.
	 */
	private String tipoDoc;
	private String fatura;
	private String estado;
	private String origem;
	private String destino;
	/**
	 * Filled from the query's constant 1, converted to text.
	 */
	private String passagem;
	/**
	 * Base price from the caja row; null on voucher and extra-event rows.
	 */
	private BigDecimal preco;
	/**
	 * Amount counted for the row: the caja paid price, the voucher bid value or the event amount,
	 * whichever is present first. Both report totals add this value.
	 */
	private BigDecimal precioPagado;
	private String empresa;
	private Long passageiroCod;
	private String nomePassageiro;
	private Integer legalizado;
	private String nomeUsuario;


	public String getBoleto() {
		return boleto;
	}


	public void setBoleto(String boleto) {
		this.boleto = boleto;
	}


	public Date getDataVenda() {
		return dataVenda;
	}


	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}


	public String getTipoDoc() {
		return tipoDoc;
	}


	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}


	public String getFatura() {
		return fatura;
	}


	public void setFatura(String fatura) {
		this.fatura = fatura;
	}


	public String getEstado() {
		return estado;
	}


	public void setEstado(String estado) {
		this.estado = estado;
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


	public String getPassagem() {
		return passagem;
	}


	public void setPassagem(String passagem) {
		this.passagem = passagem;
	}


	public BigDecimal getPreco() {
		return preco;
	}


	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}


	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}


	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}


	public String getEmpresa() {
		return empresa;
	}


	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}


	public Long getPassageiroCod() {
		return passageiroCod;
	}


	public void setPassageiroCod(Long passageiroCod) {
		this.passageiroCod = passageiroCod;
	}


	public String getNomePassageiro() {
		return nomePassageiro;
	}


	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}


	public Integer getLegalizado() {
		return legalizado;
	}


	public void setLegalizado(Integer legalizado) {
		this.legalizado = legalizado;
	}


	public String getNomeUsuario() {
		return nomeUsuario;
	}


	public void setNomeUsuario(String nomeUsuario) {
		this.nomeUsuario = nomeUsuario;
	}


}
