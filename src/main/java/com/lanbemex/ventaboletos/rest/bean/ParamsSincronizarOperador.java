/*
 * JSON request body with operador and empresa ids, a dataInicial–dataFinal pair kept as unparsed
 * strings, and two optional flags. Unknown properties are ignored.
 */
package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsSincronizarOperador {

	Integer operador;
	Integer empresa;
	String dataInicial;
	String dataFinal;
	/**
	 * Both flags are boxed, so an absent property stays null. getVersaoResumida turns that null
	 * into false, but getRetornarTramos returns it unchanged, so its callers must handle null.
	 */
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
	 * Unboxes versaoResumida, returning false when the flag was never set.
	 */
	public boolean getVersaoResumida() {
		return versaoResumida != null && versaoResumida;
	}

	/**
	 * This setter takes a primitive, so once it is called the field can no longer be null; null
	 * remains only if the setter is never called.
	 */
	public void setVersaoResumida(boolean versaoResumida) {
		this.versaoResumida = versaoResumida;
	}

	public Boolean getRetornarTramos() {
		return retornarTramos;
	}

	public void setRetornarTramos(Boolean retornarTramos) {
		this.retornarTramos = retornarTramos;
	}

}
