/*
 * Holds the company, sale point, date range and number for one label, and builds from them a
 * fixed-width string in getCodigoBarras; the string is rebuilt from the current fields on each
 * call, so every field it reads must be set first.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class EtiquetaMalote {
	/**
	 * Formats each date as exactly eight digits, day then month then four-digit year, so both date
	 * blocks keep a fixed width.
	 */
	private SimpleDateFormat SDF = new SimpleDateFormat("ddMMyyyy");
	
	private Integer empresaId;
	private String nombempresa;
	private Integer puntoventaId;
	private String nombpuntoventa;
	private Date dataInicial;
	private Date dataFinal;
	private String numeroMalote;
	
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
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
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
	 * Joins zero-padded blocks of 4, 5 and 10 characters with the two 8-character dates, 35
	 * characters in all; e.g. company 12, point 345 and number "678" give "0012", "00345" and
	 * "0000000678" ahead of the dates. leftPad pads but never cuts, so a longer value widens the
	 * whole string, and a null id shows up as the text "null".
	 */
	public String getCodigoBarras() {
		StringBuilder sCodigoBarras = new StringBuilder(); 
		
		sCodigoBarras.append(StringUtils.leftPad(getEmpresaId() + "", 4, "0"));
		sCodigoBarras.append(StringUtils.leftPad(getPuntoventaId() + "", 5, "0"));
		sCodigoBarras.append(StringUtils.leftPad(getNumeroMalote(), 10, "0"));
		sCodigoBarras.append(StringUtils.leftPad(SDF.format(getDataInicial()), 8));
		sCodigoBarras.append(StringUtils.leftPad(SDF.format(getDataFinal()), 8));
		
		return sCodigoBarras.toString(); 
	}
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public String getNumeroMalote() {
		return numeroMalote;
	}
	public void setNumeroMalote(String numeroMalote) {
		this.numeroMalote = numeroMalote;
	}
}
