/*
 * Plain mutable holder for four string values, with a getter and setter per field and no
 * validation, conversion or XML binding annotations, so every value is stored exactly as passed,
 * null included.
 */
package com.lanbemex.ventaboletos.saftao.dto;

public class AliasBoemiVO {

	private String alias;

	private String boemiInicio;

	private String boemiFim;

	private String dataDia;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getBoemiInicio() {
		return boemiInicio;
	}

	public void setBoemiInicio(String boemiInicio) {
		this.boemiInicio = boemiInicio;
	}

	public String getBoemiFim() {
		return boemiFim;
	}

	public void setBoemiFim(String boemiFim) {
		this.boemiFim = boemiFim;
	}

	public void setDataDia(String dataDia) {
		this.dataDia = dataDia;
	}

	public String getDataDia() {
		return this.dataDia;
	}

}
