/*
 * Carries the filters for an operator sync request: operator and company identifiers, a date range
 * kept as unparsed strings, and two switches, one for a condensed result and one for returning
 * tramos.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParamsSincronizarOperador {
	
	Integer operador;
	Integer empresa;
	String dataInicial;
	String dataFinal;
	Boolean versaoResumida;
	Boolean retornarTramos;
	
	public Integer getOperador() {
		return operador;
	}
	
	public void setOperador(Integer operador) {
		this.operador = operador;
	}
	
	public Integer getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(Integer empresa) {
		this.empresa = empresa;
	}
	
	public String getDataInicial() {
		return dataInicial;
	}
	
	public void setDataInicial(String dataInicial) {
		this.dataInicial = dataInicial;
	}
	
	public String getDataFinal() {
		return dataFinal;
	}
	
	public void setDataFinal(String dataFinal) {
		this.dataFinal = dataFinal;
	}
	
	/**
	 * Reads as a primitive, so an absent or null value comes back false instead of failing on
	 * unboxing.
	 */
	public boolean getVersaoResumida() {
		return Boolean.TRUE.equals(versaoResumida);
	}
	
	public void setVersaoResumida(boolean versaoResumida) {
		this.versaoResumida = versaoResumida;
	}

	/**
	 * Unlike getVersaoResumida, this returns the raw Boolean, so callers can see null.
	 */
	public Boolean getRetornarTramos() {
		return retornarTramos;
	}

	public void setRetornarTramos(Boolean retornarTramos) {
		this.retornarTramos = retornarTramos;
	}
	
}
