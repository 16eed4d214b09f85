package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Report row for fiscal documents; all amounts are BigDecimal and may be null until set, so totals
 * built from these rows must handle null.
 */
public class RelatorioDocumentosFiscaisBean {

	private String numAIDF;
	/**
	 * Form range bounds are Strings, so any ordering or comparison on them is textual, not
	 * numeric: "10" sorts before "9".
	 */
	private String formInicial;
	private String formFinal;
	private String serie;
	private String subSerie;
	private BigDecimal valorContabil;
	private BigDecimal valorBaseCalculo;
	/**
	 * Rate is stored as its own value, not computed from valorICMS and valorBaseCalculo; the three
	 * can disagree if filled inconsistently.
	 */
	private BigDecimal valorAliquiotaICMS;
	private BigDecimal valorICMS;
	/**
	 * The outras, isentas and valorCancelado buckets are independent; nothing here makes them add
	 * up to valorContabil.
	 */
	private BigDecimal outras;
	private BigDecimal isentas;
	private BigDecimal valorCancelado;
	private String nomeEstado;
	/**
	 * Integer id beside the name; the two are not cross-checked.
	 */
	private Integer estadoId;
	private String nomeOrigem;
	private String nomeDestino;
	/**
	 * Codes and names for origin and destination are set separately, so a row can carry a code
	 * with no matching name.
	 */
	private String codOrigem;
	private String codDestino;
	/**
	 * @return the numAIDF
	 */
	public String getNumAIDF() {
		return numAIDF;
	}
	/**
	 * @param numAIDF the numAIDF to set
	 */
	public void setNumAIDF(String numAIDF) {
		this.numAIDF = numAIDF;
	}
	/**
	 * @return the formInicial
	 */
	public String getFormInicial() {
		return formInicial;
	}
	/**
	 * @param formInicial the formInicial to set
	 */
	public void setFormInicial(String formInicial) {
		this.formInicial = formInicial;
	}
	/**
	 * @return the formFinal
	 */
	public String getFormFinal() {
		return formFinal;
	}
	/**
	 * @param formFinal the formFinal to set
	 */
	public void setFormFinal(String formFinal) {
		this.formFinal = formFinal;
	}
	/**
	 * @return the serie
	 */
	public String getSerie() {
		return serie;
	}
	/**
	 * @param serie the serie to set
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}
	/**
	 * @return the subSerie
	 */
	public String getSubSerie() {
		return subSerie;
	}
	/**
	 * @param subSerie the subSerie to set
	 */
	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}
	/**
	 * @return the valorContabil
	 */
	public BigDecimal getValorContabil() {
		return valorContabil;
	}
	/**
	 * @param valorContabil the valorContabil to set
	 */
	public void setValorContabil(BigDecimal valorContabil) {
		this.valorContabil = valorContabil;
	}
	/**
	 * @return the valorBaseCalculo
	 */
	public BigDecimal getValorBaseCalculo() {
		return valorBaseCalculo;
	}
	/**
	 * @param valorBaseCalculo the valorBaseCalculo to set
	 */
	public void setValorBaseCalculo(BigDecimal valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}
	/**
	 * @return the valorICMS
	 */
	public BigDecimal getValorICMS() {
		return valorICMS;
	}
	/**
	 * @param valorICMS the valorICMS to set
	 */
	public void setValorICMS(BigDecimal valorICMS) {
		this.valorICMS = valorICMS;
	}
	/**
	 * @return the outras
	 */
	public BigDecimal getOutras() {
		return outras;
	}
	/**
	 * @param outras the outras to set
	 */
	public void setOutras(BigDecimal outras) {
		this.outras = outras;
	}
	/**
	 * @return the valorCancelado
	 */
	public BigDecimal getValorCancelado() {
		return valorCancelado;
	}
	/**
	 * @param valorCancelado the valorCancelado to set
	 */
	public void setValorCancelado(BigDecimal valorCancelado) {
		this.valorCancelado = valorCancelado;
	}
	/**
	 * @return the nomeEstado
	 */
	public String getNomeEstado() {
		return nomeEstado;
	}
	/**
	 * @param nomeEstado the nomeEstado to set
	 */
	public void setNomeEstado(String nomeEstado) {
		this.nomeEstado = nomeEstado;
	}
	/**
	 * @return the nomeOrigem
	 */
	public String getNomeOrigem() {
		return nomeOrigem;
	}
	/**
	 * @param nomeOrigem the nomeOrigem to set
	 */
	public void setNomeOrigem(String nomeOrigem) {
		this.nomeOrigem = nomeOrigem;
	}
	/**
	 * @return the nomeDestino
	 */
	public String getNomeDestino() {
		return nomeDestino;
	}
	/**
	 * @param nomeDestino the nomeDestino to set
	 */
	public void setNomeDestino(String nomeDestino) {
		this.nomeDestino = nomeDestino;
	}
	/**
	 * @return the codOrigem
	 */
	public String getCodOrigem() {
		return codOrigem;
	}
	/**
	 * @param codOrigem the codOrigem to set
	 */
	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}
	/**
	 * @return the codDestino
	 */
	public String getCodDestino() {
		return codDestino;
	}
	/**
	 * @param codDestino the codDestino to set
	 */
	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}
	/**
	 * @return the valorAliquiotaICMS
	 */
	public BigDecimal getValorAliquiotaICMS() {
		return valorAliquiotaICMS;
	}
	/**
	 * @param valorAliquiotaICMS the valorAliquiotaICMS to set
	 */
	public void setValorAliquiotaICMS(BigDecimal valorAliquiotaICMS) {
		this.valorAliquiotaICMS = valorAliquiotaICMS;
	}
	/**
	 * @return the isentas
	 */
	public BigDecimal getIsentas() {
		return isentas;
	}
	/**
	 * @param isentas the isentas to set
	 */
	public void setIsentas(BigDecimal isentas) {
		this.isentas = isentas;
	}
	/**
	 * @return the estadoId
	 */
	public Integer getEstadoId() {
		return estadoId;
	}
	/**
	 * @param estadoId the estadoId to set
	 */
	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}
	
	
	
}
