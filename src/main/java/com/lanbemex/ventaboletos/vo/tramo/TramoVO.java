/*
 * Holds one leg of a trip in two sets of fields, each filled by its own path. The 11-argument
 * constructor sets the leg's stop and way objects, its sequence and its amounts. The no-argument
 * constructor plus setters fill flat ids, currency, fare values, minimum fare, company and alias
 * stops. Only tramoId and desctramo belong to both paths. Identity rests on tramoId alone, so a
 * leg built by one path matches the same leg built by the other in sets and maps.
 */
package com.lanbemex.ventaboletos.vo.tramo;

import com.lanbemex.ventaboletos.vo.parada.ParadaVO;
import com.lanbemex.ventaboletos.vo.via.ViaVO;

import java.math.BigDecimal;

/**
 * A leg (tramo) of a trip as the embarked sale reads it. The trip detail fills it through the
 * constructor (stops, way, sequence and amounts); the leg synchronisation fills it as a bean from
 * the SQL aliases (ids, currency, fare and fees). Two legs are equal when their tramoId is.
 */
public class TramoVO {

	/**
	 * Sole key of equals and hashCode; changing it after the leg is put in a hash set or map hides
	 * the leg from lookups.
	 */
	private Integer tramoId;
	private String desctramo;
	/**
	 * Set only through the 11-argument constructor. This field and those down to importeOutros
	 * have no setters, so they stay null on a leg built through the no-argument constructor.
	 */
	private ParadaVO origem;
	private ParadaVO destino;
	private ViaVO via;
	private Integer sequencia;
	private BigDecimal precio;
	private BigDecimal importeTaxaEmbarque;
	private BigDecimal importeSeguro;
	private BigDecimal importePedagio;
	private BigDecimal importeOutros;

	/**
	 * Flat ids and values filled through setters. The 11-argument constructor leaves all of them
	 * null, so a leg built that way answers null for each of these getters.
	 */
	private Integer origemId;
	private Integer destinoId;
	private Integer monedaId;
	private BigDecimal valorTaxa;
	private BigDecimal valorPedagio;
	private BigDecimal valorOutros;
	private BigDecimal valorSeguro;
	private BigDecimal valorTarifa;
	private BigDecimal tarifaMinima;
	private Integer empresaId;

	/**
	 * Alias stop ids and their descriptions; they are filled only through setters and stay null
	 * until set.
	 */
	private Integer aliasorigenId;
	private Integer aliasdestinoId;
	private String descAliasorigen;
	private String descAliasdestino;

	/**
	 * Leaves every field null, tramoId included, until the setters run.
	 */
	public TramoVO() {
	}

	public TramoVO(Integer tramoId, String desctramo, ParadaVO origem, ParadaVO destino, ViaVO via, Integer sequencia,
			BigDecimal precio, BigDecimal importeTaxaEmbarque, BigDecimal importeSeguro, BigDecimal importePedagio,
			BigDecimal importeOutros) {
		this.tramoId = tramoId;
		this.desctramo = desctramo;
		this.origem = origem;
		this.destino = destino;
		this.via = via;
		this.sequencia = sequencia;
		this.precio = precio;
		this.importeTaxaEmbarque = importeTaxaEmbarque;
		this.importeSeguro = importeSeguro;
		this.importePedagio = importePedagio;
		this.importeOutros = importeOutros;
	}

	public Integer getTramoId() {
		return tramoId;
	}

	public void setTramoId(Integer tramoId) {
		this.tramoId = tramoId;
	}

	public String getDesctramo() {
		return desctramo;
	}

	public void setDesctramo(String desctramo) {
		this.desctramo = desctramo;
	}

	public ParadaVO getOrigem() {
		return origem;
	}

	public ParadaVO getDestino() {
		return destino;
	}

	public ViaVO getVia() {
		return via;
	}

	public Integer getSequencia() {
		return sequencia;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}

	public BigDecimal getImportePedagio() {
		return importePedagio;
	}

	public BigDecimal getImporteOutros() {
		return importeOutros;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getMonedaId() {
		return monedaId;
	}

	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}

	public BigDecimal getValorTaxa() {
		return valorTaxa;
	}

	public void setValorTaxa(BigDecimal valorTaxa) {
		this.valorTaxa = valorTaxa;
	}

	public BigDecimal getValorPedagio() {
		return valorPedagio;
	}

	public void setValorPedagio(BigDecimal valorPedagio) {
		this.valorPedagio = valorPedagio;
	}

	public BigDecimal getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(BigDecimal valorOutros) {
		this.valorOutros = valorOutros;
	}

	public BigDecimal getValorSeguro() {
		return valorSeguro;
	}

	public void setValorSeguro(BigDecimal valorSeguro) {
		this.valorSeguro = valorSeguro;
	}

	public BigDecimal getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(BigDecimal valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	public BigDecimal getTarifaMinima() {
		return tarifaMinima;
	}

	public void setTarifaMinima(BigDecimal tarifaMinima) {
		this.tarifaMinima = tarifaMinima;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getAliasorigenId() {
		return aliasorigenId;
	}

	public void setAliasorigenId(Integer aliasorigenId) {
		this.aliasorigenId = aliasorigenId;
	}

	public Integer getAliasdestinoId() {
		return aliasdestinoId;
	}

	public void setAliasdestinoId(Integer aliasdestinoId) {
		this.aliasdestinoId = aliasdestinoId;
	}

	public String getDescAliasorigen() {
		return descAliasorigen;
	}

	public void setDescAliasorigen(String descAliasorigen) {
		this.descAliasorigen = descAliasorigen;
	}

	public String getDescAliasdestino() {
		return descAliasdestino;
	}

	public void setDescAliasdestino(String descAliasdestino) {
		this.descAliasdestino = descAliasdestino;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, which agrees with equals treating two legs with null ids as
		// equal.
		return tramoId == null ? 0 : tramoId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// A subclass instance also passes this check, so it can equal a plain leg with the same
		// id.
		if (!(obj instanceof TramoVO)) {
			return false;
		}
		TramoVO other = (TramoVO) obj;
		// Ids are compared with Integer.equals. Two legs that both lack an id are equal, so they
		// collapse into one entry of a set.
		return tramoId == null ? other.tramoId == null : tramoId.equals(other.tramoId);
	}

}
