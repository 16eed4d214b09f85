/*
 * Holds one report row for a service: a service code, Integer origin and destination codes with
 * their descriptions, a travel time as a String and a service Date. All of these are read and
 * written through plain accessors, with no logic linking them.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

public class RelatorioServicoBloqueadoVendaInternetBean {
	
	private String servico;
	/**
	 * These are Integer, so the codes are null until set. The codes and the descOrigem and
	 * descDestino texts are set independently and never checked against each other.
	 */
	private Integer codOrigem;
	private Integer codDestino;
	private String descOrigem;
	private String descDestino;
	/**
	 * horaViagem is text and dataServico is a separate Date; the class does not merge them or
	 * check that they agree.
	 */
	private String horaViagem;
	private Date dataServico;
	
	public String getServico() {
		return servico;
	}
	public void setServico(String servico) {
		this.servico = servico;
	}
	public Integer getCodOrigem() {
		return codOrigem;
	}
	public void setCodOrigem(Integer codOrigem) {
		this.codOrigem = codOrigem;
	}
	public Integer getCodDestino() {
		return codDestino;
	}
	public void setCodDestino(Integer codDestino) {
		this.codDestino = codDestino;
	}
	public String getDescOrigem() {
		return descOrigem;
	}
	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	public String getHoraViagem() {
		return horaViagem;
	}
	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}
	public Date getDataServico() {
		return dataServico;
	}
	public void setDataServico(Date dataServico) {
		this.dataServico = dataServico;
	}

}
