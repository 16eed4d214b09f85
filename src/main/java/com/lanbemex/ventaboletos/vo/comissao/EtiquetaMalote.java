/*
 * Holds what a malote label shows: company id and name, sales point id and name, the malote number
 * and the start and end dates of the period it covers. getDatasMalote renders that period as one
 * line of text.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Date;

public class EtiquetaMalote {
	
	private Integer empresaId;
	
	private String nombempresa;
	
	private Integer puntoventaId;
	
	private String nombpuntoventa;
	
	/**
	 * Kept as a String, so leading zeros or non-digit characters stay exactly as given.
	 */
	private String numeroMalote;
	
	private Date dataInicial;
	
	private Date dataFinal;

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getNumeroMalote() {
		return numeroMalote;
	}

	public void setNumeroMalote(String numeroMalote) {
		this.numeroMalote = numeroMalote;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	
	/**
	 * Formats both dates as day/month/year and puts " - " between them, giving text shaped like
	 * dd/MM/yyyy - dd/MM/yyyy. The formatting itself, including the result for a null date, is
	 * left to DateUtil.getStringDate.
	 */
	public String getDatasMalote(){
		return DateUtil.getStringDate(this.getDataInicial(), "dd/MM/yyyy") + 
				" - " +
				DateUtil.getStringDate(this.getDataFinal(), "dd/MM/yyyy");
	}
}
