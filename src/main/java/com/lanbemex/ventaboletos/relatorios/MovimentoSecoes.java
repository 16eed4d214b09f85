/*
 * Holds one route's monthly passenger counts, with each category split into an outbound (Ida) and
 * a return (Volta) integer, next to the identifying strings antt, prefixo, origin and destination.
 * Callers fill it through the setters, then turn it into one semicolon-separated line: toString
 * gives every column and toStringSisdap gives a shorter set. The getters and setters only read and
 * write the fields, so the output shows exactly what was last set.
 */
package com.lanbemex.ventaboletos.relatorios;

public class MovimentoSecoes {
	/**
	 * First column of both output lines.
	 */
	private String antt;
	private String prefixo;
	/**
	 * Month and year are declared here but printed after origin and destination, as columns five
	 * and six.
	 */
	private Integer mes;
	private Integer ano;
	private String localOrigem;
	private String localDestino;
	/**
	 * Every count is a boxed Integer that starts as null, so a count never set prints as the text
	 * "null" rather than 0.
	 */
	private Integer passageirosIda;
	private Integer passageirosVolta;
	private Integer gratuidadePasseLivreIda;
	private Integer gratuidadePasseLivreVolta;
	private Integer gratuidadeIdosoIda;
	private Integer gratuidadeIdosoVolta;
	private Integer descontoIdosoIda;
	private Integer descontoIdosoVolta;
	
	/**
	 * The young-person free and discount pairs fill columns fifteen to eighteen, the last columns
	 * shared by both output lines.
	 */
	private Integer gratuidadeJovenIda;
	private Integer gratuidadeJovenVolta;
	private Integer descontoJovenIda;
	private Integer descontoJovenVolta;
	
	/**
	 * The student and teacher pairs appear only in toString, as its last four columns.
	 */
	private Integer gratuidadeEstudanteIda;
	private Integer gratuidadeEstudanteVolta;
	private Integer gratuidadeProfessorIda;
	private Integer gratuidadeProfessorVolta;
	
	/**
	 * No setter checks its value, so nulls and negative numbers are stored and printed unchanged.
	 */
	public Integer getGratuidadeJovenIda() {
		return gratuidadeJovenIda;
	}
	public void setGratuidadeJovenIda(Integer gratuidadeJovenIda) {
		this.gratuidadeJovenIda = gratuidadeJovenIda;
	}
	public Integer getGratuidadeJovenVolta() {
		return gratuidadeJovenVolta;
	}
	public void setGratuidadeJovenVolta(Integer gratuidadeJovenVolta) {
		this.gratuidadeJovenVolta = gratuidadeJovenVolta;
	}
	public Integer getDescontoJovenIda() {
		return descontoJovenIda;
	}
	public void setDescontoJovenIda(Integer descontoJovenIda) {
		this.descontoJovenIda = descontoJovenIda;
	}
	public Integer getDescontoJovenVolta() {
		return descontoJovenVolta;
	}
	public void setDescontoJovenVolta(Integer descontoJovenVolta) {
		this.descontoJovenVolta = descontoJovenVolta;
	}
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
	public String getLocalOrigem() {
		return localOrigem;
	}
	public void setLocalOrigem(String localOrigem) {
		this.localOrigem = localOrigem;
	}
	public String getLocalDestino() {
		return localDestino;
	}
	public void setLocalDestino(String localDestino) {
		this.localDestino = localDestino;
	}
	public Integer getPassageirosIda() {
		return passageirosIda;
	}
	public void setPassageirosIda(Integer passageirosIda) {
		this.passageirosIda = passageirosIda;
	}
	public Integer getPassageirosVolta() {
		return passageirosVolta;
	}
	public void setPassageirosVolta(Integer passageirosVolta) {
		this.passageirosVolta = passageirosVolta;
	}
	public Integer getGratuidadePasseLivreIda() {
		return gratuidadePasseLivreIda;
	}
	public void setGratuidadePasseLivreIda(Integer gratuidadePasseLivreIda) {
		this.gratuidadePasseLivreIda = gratuidadePasseLivreIda;
	}
	public Integer getGratuidadePasseLivreVolta() {
		return gratuidadePasseLivreVolta;
	}
	public void setGratuidadePasseLivreVolta(Integer gratuidadePasseLivreVolta) {
		this.gratuidadePasseLivreVolta = gratuidadePasseLivreVolta;
	}
	public Integer getGratuidadeIdosoIda() {
		return gratuidadeIdosoIda;
	}
	public void setGratuidadeIdosoIda(Integer gratuidadeIdosoIda) {
		this.gratuidadeIdosoIda = gratuidadeIdosoIda;
	}
	public Integer getGratuidadeIdosoVolta() {
		return gratuidadeIdosoVolta;
	}
	public void setGratuidadeIdosoVolta(Integer gratuidadeIdosoVolta) {
		this.gratuidadeIdosoVolta = gratuidadeIdosoVolta;
	}
	public Integer getDescontoIdosoIda() {
		return descontoIdosoIda;
	}
	public void setDescontoIdosoIda(Integer descontoIdosoIda) {
		this.descontoIdosoIda = descontoIdosoIda;
	}
	public Integer getDescontoIdosoVolta() {
		return descontoIdosoVolta;
	}
	public void setDescontoIdosoVolta(Integer descontoIdosoVolta) {
		this.descontoIdosoVolta = descontoIdosoVolta;
	}
	public Integer getGratuidadeEstudanteIda() {
		return gratuidadeEstudanteIda;
	}
	public void setGratuidadeEstudanteIda(Integer gratuidadeEstudanteIda) {
		this.gratuidadeEstudanteIda = gratuidadeEstudanteIda;
	}
	public Integer getGratuidadeEstudanteVolta() {
		return gratuidadeEstudanteVolta;
	}
	public void setGratuidadeEstudanteVolta(Integer gratuidadeEstudanteVolta) {
		this.gratuidadeEstudanteVolta = gratuidadeEstudanteVolta;
	}
	public Integer getGratuidadeProfessorIda() {
		return gratuidadeProfessorIda;
	}
	public void setGratuidadeProfessorIda(Integer gratuidadeProfessorIda) {
		this.gratuidadeProfessorIda = gratuidadeProfessorIda;
	}
	public Integer getGratuidadeProfessorVolta() {
		return gratuidadeProfessorVolta;
	}
	public void setGratuidadeProfessorVolta(Integer gratuidadeProfessorVolta) {
		this.gratuidadeProfessorVolta = gratuidadeProfessorVolta;
	}
	
	@Override
	public String toString() {
		// Builds 22 columns with 21 separators and no quoting, so a string field that contains a
		// semicolon adds a column and shifts every later one. Example: with mes set to 3 and ano
		// never set, columns five and six read "3;null".
		return antt + ";" + prefixo + ";" + localOrigem + ";" + localDestino + ";" + mes + ";" + ano + ";" + passageirosIda + ";" + passageirosVolta + ";" + gratuidadePasseLivreIda
				+ ";" + gratuidadePasseLivreVolta + ";" + gratuidadeIdosoIda + ";" + gratuidadeIdosoVolta + ";" + descontoIdosoIda + ";" + descontoIdosoVolta + ";" + gratuidadeJovenIda
				+ ";" + gratuidadeJovenVolta + ";" + descontoJovenIda + ";" + descontoJovenVolta
				+ ";" + gratuidadeEstudanteIda +
				";" + gratuidadeEstudanteVolta + ";" + gratuidadeProfessorIda + ";" + gratuidadeProfessorVolta;
	}

	/**
	 * The SISDAP line: the columns of toString without the student and teacher pairs, in the order
	 * of the SISDAP sections header.
	 */
	public String toStringSisdap() {
		// Repeats the first 18 columns of toString in the same order, ending after
		// descontoJovenVolta, which gives 17 separators. It does not call toString, so a column
		// added, removed or moved must be changed in both methods at the same position to keep the
		// two lines aligned.
		return antt + ";" + prefixo + ";" + localOrigem + ";" + localDestino + ";" + mes + ";" + ano + ";" + passageirosIda + ";" + passageirosVolta + ";" + gratuidadePasseLivreIda
				+ ";" + gratuidadePasseLivreVolta + ";" + gratuidadeIdosoIda + ";" + gratuidadeIdosoVolta + ";" + descontoIdosoIda + ";" + descontoIdosoVolta + ";" + gratuidadeJovenIda
				+ ";" + gratuidadeJovenVolta + ";" + descontoJovenIda + ";" + descontoJovenVolta;
	}
	
}
