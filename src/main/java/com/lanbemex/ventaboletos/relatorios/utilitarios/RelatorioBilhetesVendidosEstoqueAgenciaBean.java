/*
 * Holds one row of the report of tickets sold from agency stock, with mutable fields, accessors
 * and no logic beyond copying. A single form is identified by folio, a String, while a grouped run
 * uses the Integer fields folioInicial, folioFinal and quantidade. The class does not check that
 * the run bounds are ordered or that quantidade equals folioFinal - folioInicial + 1. The copy
 * constructor takes every field of another row, so a new row can start from an existing one and
 * differ only in the fields set afterwards.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the tickets sold from agency stock report: a sold form, or (after grouping) a run of\nconsecutive forms with its first and last folio and count; the copy constructor carries a row's data\ninto each run.
 */
public class RelatorioBilhetesVendidosEstoqueAgenciaBean {

	private Integer aidfId;
	private String nombpuntoventa;
	private String serie;
	private Date fechorVenta;
	private String chave;
	/**
	 * Text, while the run bounds below are Integer. Turning a folio into a bound needs a parse by
	 * the caller, and bounds are limited to the Integer range.
	 */
	private String folio;
	private String nomeEmpresa;
	private String tipoEvento;
	private Integer puntoVentaId;
	private BigDecimal valorContabil;
	private String origem;
	private String destino;
	private String estado;
	/**
	 * Not computed from the bounds: for folioInicial 101 and folioFinal 105, a caller that wants
	 * the count of forms sets 5 itself.
	 */
	private Integer quantidade;
	private Integer folioInicial;
	private Integer folioFinal;

	/**
	 * Leaves every field null; rows built this way are filled through the setters.
	 */
	public RelatorioBilhetesVendidosEstoqueAgenciaBean() {
	}

	/** Copy of another row, field by field. */
	public RelatorioBilhetesVendidosEstoqueAgenciaBean(RelatorioBilhetesVendidosEstoqueAgenciaBean outro) {
		this.aidfId = outro.aidfId;
		this.nombpuntoventa = outro.nombpuntoventa;
		this.serie = outro.serie;
		this.fechorVenta = outro.fechorVenta;
		this.chave = outro.chave;
		this.folio = outro.folio;
		this.nomeEmpresa = outro.nomeEmpresa;
		this.tipoEvento = outro.tipoEvento;
		this.puntoVentaId = outro.puntoVentaId;
		this.valorContabil = outro.valorContabil;
		this.origem = outro.origem;
		this.destino = outro.destino;
		this.estado = outro.estado;
		this.quantidade = outro.quantidade;
		this.folioInicial = outro.folioInicial;
		this.folioFinal = outro.folioFinal;
	}

	public Integer getAidfId() {
		return aidfId;
	}

	public void setAidfId(Integer aidfId) {
		this.aidfId = aidfId;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public Date getFechorVenta() {
		return fechorVenta;
	}

	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public BigDecimal getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(BigDecimal valorContabil) {
		this.valorContabil = valorContabil;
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

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	public Integer getFolioInicial() {
		return folioInicial;
	}

	public void setFolioInicial(Integer folioInicial) {
		this.folioInicial = folioInicial;
	}

	public Integer getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(Integer folioFinal) {
		this.folioFinal = folioFinal;
	}
}
