/*
 * Holds the fiscal data of one sold ticket for the new-layout sold tickets report, as plain
 * mutable fields with getters and setters and no logic. Dates, form numbers and codes are kept as
 * Strings, so any formatting or padding is done before the setters are called and reaches the
 * report unchanged. The four BigDecimal fields are independent: valorICMS is not computed here
 * from valorBaseCalculo and valorAliquiotaICMS.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Row of the sold tickets report (new layout): the fiscal data of one ticket.
 */
public class RelatorioBilhetesVendidosNovoLayoutBean {

	/**
	 * Already-formatted text rather than a Date, so sorting on it follows string order, not
	 * calendar order.
	 */
	private String dataVenda;
	/**
	 * Both ends of the form range are text. Nothing here checks that formInicial does not exceed
	 * formFinal, and as Strings "9" sorts after "10".
	 */
	private String formInicial;
	private String formFinal;
	private String serie;
	private BigDecimal valorContabil;
	private BigDecimal valorBaseCalculo;
	/**
	 * Rate and tax are both stored with no link between them, so a caller that changes the rate
	 * must also set valorICMS.
	 */
	private BigDecimal valorAliquiotaICMS;
	private BigDecimal valorICMS;
	private String uf;
	private String statusPassagem;
	private String especie;
	private String codFiscal;
	/**
	 * Each place has a code and a name in separate fields, set independently.
	 */
	private String codOrigem;
	private String origem;
	private String codDestino;
	private String destino;

	public String getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(String dataVenda) {
		this.dataVenda = dataVenda;
	}

	public String getFormInicial() {
		return formInicial;
	}

	public void setFormInicial(String formInicial) {
		this.formInicial = formInicial;
	}

	public String getFormFinal() {
		return formFinal;
	}

	public void setFormFinal(String formFinal) {
		this.formFinal = formFinal;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public BigDecimal getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(BigDecimal valorContabil) {
		this.valorContabil = valorContabil;
	}

	public BigDecimal getValorBaseCalculo() {
		return valorBaseCalculo;
	}

	public void setValorBaseCalculo(BigDecimal valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}

	public BigDecimal getValorAliquiotaICMS() {
		return valorAliquiotaICMS;
	}

	public void setValorAliquiotaICMS(BigDecimal valorAliquiotaICMS) {
		this.valorAliquiotaICMS = valorAliquiotaICMS;
	}

	public BigDecimal getValorICMS() {
		return valorICMS;
	}

	public void setValorICMS(BigDecimal valorICMS) {
		this.valorICMS = valorICMS;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getStatusPassagem() {
		return statusPassagem;
	}

	public void setStatusPassagem(String statusPassagem) {
		this.statusPassagem = statusPassagem;
	}

	public String getEspecie() {
		return especie;
	}

	public void setEspecie(String especie) {
		this.especie = especie;
	}

	public String getCodFiscal() {
		return codFiscal;
	}

	public void setCodFiscal(String codFiscal) {
		this.codFiscal = codFiscal;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}
}
