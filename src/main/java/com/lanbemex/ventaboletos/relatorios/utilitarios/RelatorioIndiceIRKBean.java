/*
 * Holds one row of the index report as a mutable JavaBean: Integer identifiers, text for route,
 * direction, hour, line prefix and service type, and BigDecimal amounts. Nothing here computes a
 * value; irk, receitaMinima, diferencaReceitas, total and totalViagem are kept exactly as a caller
 * sets them, so any relation among them holds only if the code that fills the row keeps it. Each
 * field starts as null, and no setter rejects null, zero or negative values.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * One service/hour row of the IRK index report: route, direction, distance, revenue parts, IRK against its minimum.
 */
public class RelatorioIndiceIRKBean {

	/**
	 * Identifiers are Integer rather than int, so they may be null, and unboxing a null one into
	 * an int throws NullPointerException.
	 */
	private Integer servico;
	private Integer rutaId;
	private String descRuta;
	private String grupoRuta;
	private String sentido;
	/**
	 * Compare this and the other BigDecimal fields with compareTo rather than equals, since equals
	 * treats 5.0 and 5.00 as different.
	 */
	private BigDecimal irkMinimo;
	/**
	 * The hour is kept as text, so sorting rows by it compares characters, not times, and values
	 * written in different formats can sort out of clock order.
	 */
	private String hora;
	private BigDecimal extensao;
	private BigDecimal kmRodado;
	private BigDecimal seguro;
	private BigDecimal txEmbarque;
	private BigDecimal pedagio;
	private BigDecimal passagens;
	private BigDecimal totalViagem;
	private BigDecimal total;
	/**
	 * irk and irkMinimo are independent fields; nothing here checks one against the other or fills
	 * diferencaReceitas from them.
	 */
	private BigDecimal irk;
	private BigDecimal receitaMinima;
	private BigDecimal diferencaReceitas;
	private String prefixoLinha;
	/**
	 * Passenger count is a BigDecimal, not an integer type, so fractional values are accepted;
	 * nothing here limits it to whole numbers.
	 */
	private BigDecimal passageiros;
	private String tipoServico;

	/**
	 * Like every accessor here, the getter returns null for a row whose setter was never called,
	 * so code that sums or unboxes these values must guard against null first.
	 */
	public Integer getServico() {
		return servico;
	}

	public void setServico(Integer servico) {
		this.servico = servico;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public String getGrupoRuta() {
		return grupoRuta;
	}

	public void setGrupoRuta(String grupoRuta) {
		this.grupoRuta = grupoRuta;
	}

	public String getSentido() {
		return sentido;
	}

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}

	public BigDecimal getIrkMinimo() {
		return irkMinimo;
	}

	public void setIrkMinimo(BigDecimal irkMinimo) {
		this.irkMinimo = irkMinimo;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public BigDecimal getExtensao() {
		return extensao;
	}

	public void setExtensao(BigDecimal extensao) {
		this.extensao = extensao;
	}

	public BigDecimal getKmRodado() {
		return kmRodado;
	}

	public void setKmRodado(BigDecimal kmRodado) {
		this.kmRodado = kmRodado;
	}

	public BigDecimal getSeguro() {
		return seguro;
	}

	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}

	public BigDecimal getTxEmbarque() {
		return txEmbarque;
	}

	public void setTxEmbarque(BigDecimal txEmbarque) {
		this.txEmbarque = txEmbarque;
	}

	public BigDecimal getPedagio() {
		return pedagio;
	}

	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}

	public BigDecimal getPassagens() {
		return passagens;
	}

	public void setPassagens(BigDecimal passagens) {
		this.passagens = passagens;
	}

	public BigDecimal getTotalViagem() {
		return totalViagem;
	}

	public void setTotalViagem(BigDecimal totalViagem) {
		this.totalViagem = totalViagem;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getIrk() {
		return irk;
	}

	public void setIrk(BigDecimal irk) {
		this.irk = irk;
	}

	public BigDecimal getReceitaMinima() {
		return receitaMinima;
	}

	public void setReceitaMinima(BigDecimal receitaMinima) {
		this.receitaMinima = receitaMinima;
	}

	public BigDecimal getDiferencaReceitas() {
		return diferencaReceitas;
	}

	public void setDiferencaReceitas(BigDecimal diferencaReceitas) {
		this.diferencaReceitas = diferencaReceitas;
	}

	public String getPrefixoLinha() {
		return prefixoLinha;
	}

	public void setPrefixoLinha(String prefixoLinha) {
		this.prefixoLinha = prefixoLinha;
	}

	public BigDecimal getPassageiros() {
		return passageiros;
	}

	public void setPassageiros(BigDecimal passageiros) {
		this.passageiros = passageiros;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}
}
