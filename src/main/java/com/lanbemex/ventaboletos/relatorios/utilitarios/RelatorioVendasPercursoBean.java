/*
 * Holds one sale row of the route-sales report as a mutable JavaBean: five fields, each null until
 * its setter runs and returned unchanged by its getter, with nothing computed or checked.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * One sale of the route-sales (remote sale) report: the run, the ticket number, origin, destination
 * and the total paid.
 */
public class RelatorioVendasPercursoBean {

	/**
	 * corridaId is an Integer and may be null; unboxing it into an int in that case throws
	 * NullPointerException.
	 */
	private Integer corridaId;
	private String numFolioSistema;
	private String origen;
	private String destino;
	private BigDecimal valor;

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
