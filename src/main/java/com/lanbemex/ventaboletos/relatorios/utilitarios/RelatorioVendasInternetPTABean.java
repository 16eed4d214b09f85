/*
 * Holds one row of values as a mutable JavaBean, with one public getter and setter per private
 * field and the implicit no-argument constructor. Its properties are those of
 * RelatorioVendasPTABean in the same package plus tipoVenta and indStatusBoleto. The two classes
 * share no supertype, so code written against one cannot accept the other. Every field starts as
 * null, and nothing checks, converts or derives any of them.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioVendasInternetPTABean {

	private BigDecimal preco;
	/**
	 * A single BigDecimal amount kept apart from preco; no method adds the two, so a combined
	 * figure must be built by the caller, treating a null as absent.
	 */
	private BigDecimal taxas;  
	private String bilhete;
	private String codLinha;
	private String descricaoLinha;
	private String codOrigem;
	private String descricaoOrigem;
	private String codDestino;
	private String descricaoDestino;
	/**
	 * dataInicial and dataFinal are independent, and nothing checks that one precedes the other.
	 * Their Date references, like the other dates here, are kept without copying, so later changes
	 * to a passed Date show through the getters.
	 */
	private Date dataInicial;
	private Date dataFinal;
	/**
	 * servico is a BigDecimal here, while the connection bean holds its servico as an Integer, so
	 * code filling both from one source needs a conversion for one of them.
	 */
	private BigDecimal servico;
	private String poltrona;
	/**
	 * situacaoVendido, situacaoCancelado and status are separate Strings, and no code keeps them
	 * consistent with one another.
	 */
	private String situacaoVendido;
	private String nomeAgenciaVenda;
	private String agencia;
	private String status;
	private Date dataEmissao;
	private Date dataEmbarque;
	private Date dataVenda;
	private String situacaoCancelado;
	/**
	 * These two fields are the only ones RelatorioVendasPTABean lacks. Both are plain Strings with
	 * no allowed values enforced.
	 */
	private String tipoVenta;
	private String indStatusBoleto;
	
	public BigDecimal getPreco() {
		return preco;
	}
	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}
	public BigDecimal getTaxas() {
		return taxas;
	}
	public void setTaxas(BigDecimal taxas) {
		this.taxas = taxas;
	}
	public String getBilhete() {
		return bilhete;
	}
	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}
	public String getDescricaoLinha() {
		return descricaoLinha;
	}
	public void setDescricaoLinha(String descricaoLinha) {
		this.descricaoLinha = descricaoLinha;
	}
	public Date getDataInicial() {
		return dataInicial;
	}
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}
	public Date getDataFinal() {
		return dataFinal;
	}
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	public String getCodOrigem() {
		return codOrigem;
	}
	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}
	public String getDescricaoOrigem() {
		return descricaoOrigem;
	}
	public void setDescricaoOrigem(String descricaoOrigem) {
		this.descricaoOrigem = descricaoOrigem;
	}
	public String getCodDestino() {
		return codDestino;
	}
	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}
	public String getDescricaoDestino() {
		return descricaoDestino;
	}
	public void setDescricaoDestino(String descricaoDestino) {
		this.descricaoDestino = descricaoDestino;
	}
	public String getCodLinha() {
		return codLinha;
	}
	public void setCodLinha(String codLinha) {
		this.codLinha = codLinha;
	}
	public BigDecimal getServico() {
		return servico;
	}
	public void setServico(BigDecimal servico) {
		this.servico = servico;
	}
	public String getPoltrona() {
		return poltrona;
	}
	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}
	public String getSituacaoVendido() {
		return situacaoVendido;
	}
	public void setSituacaoVendido(String situacaoVendido) {
		this.situacaoVendido = situacaoVendido;
	}
	public String getSituacaoCancelado() {
		return situacaoCancelado;
	}
	public void setSituacaoCancelado(String situacaoCancelado) {
		this.situacaoCancelado = situacaoCancelado;
	}
	public String getNomeAgenciaVenda() {
		return nomeAgenciaVenda;
	}
	public void setNomeAgenciaVenda(String nomeAgenciaVenda) {
		this.nomeAgenciaVenda = nomeAgenciaVenda;
	}
	public String getAgencia() {
		return agencia;
	}
	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getDataEmissao() {
		return dataEmissao;
	}
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	public Date getDataVenda() {
		return dataVenda;
	}
	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}
	public Date getDataEmbarque() {
		return dataEmbarque;
	}
	public void setDataEmbarque(Date dataEmbarque) {
		this.dataEmbarque = dataEmbarque;
	}
	public String getTipoVenta() {
		return tipoVenta;
	}
	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}
	public String getIndStatusBoleto() {
		return indStatusBoleto;
	}
	public void setIndStatusBoleto(String indStatusBoleto) {
		this.indStatusBoleto = indStatusBoleto;
	}
	
	
	
	
}
