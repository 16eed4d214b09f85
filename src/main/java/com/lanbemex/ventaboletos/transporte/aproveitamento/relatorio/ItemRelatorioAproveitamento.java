/*
 * Mutable bean for one row keyed by cveParada, with seat, occupancy and sequence values as
 * BigDecimal and a free-form map of extra values. Its toString prints all of them.
 */
package com.lanbemex.ventaboletos.transporte.aproveitamento.relatorio;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ItemRelatorioAproveitamento {
	private String cveParada;
	private BigDecimal asiento;//asientos
	private BigDecimal ocupado;//ocupados
	private BigDecimal ocupadoOperacao;
	private BigDecimal numSecuencia;
	/**
	 * Starts as an empty HashMap, so getParametros().put works on a new instance; setParametros
	 * replaces the map by reference and may set it to null.
	 */
	private Map<String, Object> parametros = new HashMap<String, Object>();
	
	
	public String getCveParada() {
		return cveParada;
	}
	public void setCveParada(String cveParada) {
		this.cveParada = cveParada;
	}
	public BigDecimal getAsiento() {
		return asiento;
	}
	public void setAsiento(BigDecimal asiento) {
		this.asiento = asiento;
	}
	public BigDecimal getOcupado() {
		return ocupado;
	}
	public void setOcupado(BigDecimal ocupado) {
		this.ocupado = ocupado;
	}
	
	public BigDecimal getOcupadoOperacao() {
		return ocupadoOperacao;
	}
	public void setOcupadoOperacao(BigDecimal ocupado_operacao) {
		this.ocupadoOperacao = ocupado_operacao;
	}
	
	public Map<String, Object> getParametros() {
		return parametros;
	}
	public void setParametros(Map<String, Object> parametros) {
		this.parametros = parametros;
	}
	
	public BigDecimal getNumSecuencia() {
		return numSecuencia;
	}
	public void setNumSecuencia(BigDecimal numSecuencia) {
		this.numSecuencia = numSecuencia;
	}
	/**
	 * The map prints through HashMap.toString, so entry order is not fixed, and any field left
	 * null appears as "null".
	 */
	@Override
	
	public String toString() {
		return "ItemRelatorioAproveitamento [cveParada=" + cveParada
				+ ", asiento=" + asiento + ", ocupado=" + ocupado
				+ ", ocupadoOperacao=" + ocupadoOperacao + ", numSecuencia="
				+ numSecuencia + ", parametros=" + parametros + "]";
	}
	
	
	
}
