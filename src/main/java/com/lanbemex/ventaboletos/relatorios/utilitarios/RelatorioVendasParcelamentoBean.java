/*
 * Holds one instalment card sale as a mutable JavaBean whose fields are filled through setters and
 * read back unchanged, with no validation and no derived values. Amounts are BigDecimal, while
 * identifiers such as servico, bilhete, poltrona, nsu and parcelas are text, so any arithmetic or
 * numeric sort on them needs parsing first. total, juros, valor and percentual are independent
 * fields; none is computed from the others here, so they agree only if the code that fills the row
 * makes them agree. Every field is null until set.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One card sale paid in instalments, as the instalment sales report lists it: the sale, its run and
 * ticket, the amounts, the card data, the interest and the card amount as a percentage of the total.
 */
public class RelatorioVendasParcelamentoBean {

	/**
	 * empresaNome and empresa are two separate properties; setting one leaves the other unchanged.
	 */
	private String empresaNome;
	private String empresa;
	private String agencia;
	private String bilheteiro;
	/**
	 * Sale and service dates are kept as the Date references passed in, not copies, so later
	 * mutation of those objects shows through the getters.
	 */
	private Date dataVenda;
	private Date dataServico;
	private String linha;
	/**
	 * Held as String here, while RelatorioIndiceIRKBean keeps servico as Integer, so joining or
	 * comparing the two needs a conversion.
	 */
	private String servico;
	private String origem;
	private String destino;
	private String bilhete;
	private String preImpresso;
	private String poltrona;
	private BigDecimal tarifa;
	private BigDecimal seguro;
	private BigDecimal pedagio;
	private BigDecimal taxa;
	private BigDecimal outros;
	/**
	 * total is stored as given and is not checked against tarifa, seguro, pedagio, taxa and
	 * outros, so it may differ from their sum.
	 */
	private BigDecimal total;
	private String formaPagamento;
	private String autorizacao;
	private String nsu;
	/**
	 * The instalment count is text, so any content passes through unchecked and must be parsed
	 * before it can be used as a number.
	 */
	private String parcelas;
	/**
	 * Interest is stored apart from total and valor; nothing here adds it to either.
	 */
	private BigDecimal juros;
	private BigDecimal valor;
	/**
	 * percentual is stored, not computed from valor and total: for valor 50.00 of total 200.00, 25
	 * fits a 0 to 100 scale and 0.25 a 0 to 1 scale, and nothing here fixes which one a caller
	 * uses.
	 */
	private BigDecimal percentual;

	public String getEmpresaNome() {
		return empresaNome;
	}

	public void setEmpresaNome(String empresaNome) {
		this.empresaNome = empresaNome;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getBilheteiro() {
		return bilheteiro;
	}

	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataServico() {
		return dataServico;
	}

	public void setDataServico(Date dataServico) {
		this.dataServico = dataServico;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getServico() {
		return servico;
	}

	public void setServico(String servico) {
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

	public String getBilhete() {
		return bilhete;
	}

	public void setBilhete(String bilhete) {
		this.bilhete = bilhete;
	}

	public String getPreImpresso() {
		return preImpresso;
	}

	public void setPreImpresso(String preImpresso) {
		this.preImpresso = preImpresso;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		this.taxa = taxa;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	public String getAutorizacao() {
		return autorizacao;
	}

	public void setAutorizacao(String autorizacao) {
		this.autorizacao = autorizacao;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	public BigDecimal getJuros() {
		return juros;
	}

	public void setJuros(BigDecimal juros) {
		this.juros = juros;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Returns the stored percentage unchanged; changing valor or total later does not update it.
	 */
	public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
	}
}
