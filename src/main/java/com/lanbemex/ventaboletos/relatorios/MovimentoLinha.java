package com.lanbemex.ventaboletos.relatorios;

/**
 * One row of a line's movement in a month: the company's ANTT code, the line prefix, the month and
 * year, and the trips and seats of each direction. Filled by column name from the line movement
 * query (antt, prefixo, mes, ano, viagensida, viagensvolta, lugaresida, lugaresvolta).
 */
public class MovimentoLinha {
	private String antt;
	private String prefixo;
	/**
	 * mes and ano are not range-checked. A null value prints as "null" in toString.
	 */
	private Integer mes;
	private Integer ano;
	private Integer viagensIda;
	private Integer viagensVolta;
	private Integer lugaresIda;
	private Integer lugaresVolta;

	public String getAntt() {
		return antt;
	}
	public void setAntt(String antt) {
		this.antt = antt;
	}
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	public Integer getMes() {
		return mes;
	}
	public void setMes(Integer mes) {
		this.mes = mes;
	}
	public Integer getAno() {
		return ano;
	}
	public void setAno(Integer ano) {
		this.ano = ano;
	}
	public Integer getViagensIda() {
		return viagensIda;
	}
	public void setViagensIda(Integer viagensIda) {
		this.viagensIda = viagensIda;
	}
	public Integer getViagensVolta() {
		return viagensVolta;
	}
	public void setViagensVolta(Integer viagensVolta) {
		this.viagensVolta = viagensVolta;
	}
	public Integer getLugaresIda() {
		return lugaresIda;
	}
	public void setLugaresIda(Integer lugaresIda) {
		this.lugaresIda = lugaresIda;
	}
	public Integer getLugaresVolta() {
		return lugaresVolta;
	}
	public void setLugaresVolta(Integer lugaresVolta) {
		this.lugaresVolta = lugaresVolta;
	}

	/**
	 * One semicolon-separated line in the order of the header the report writes:
	 * empresa;prefixo;mes;ano;viagem_ida;viagem_volta;lugar_ida;lugar_volta.
	 */
	@Override
	public String toString() {
		// Columns follow field order. A null field prints as the text "null". A ";" inside antt or
		// prefixo adds a column and shifts every later one.
		return antt + ";" + prefixo + ";" + mes + ";" + ano + ";" + viagensIda + ";" + viagensVolta + ";" + lugaresIda + ";" + lugaresVolta;
	}
}
