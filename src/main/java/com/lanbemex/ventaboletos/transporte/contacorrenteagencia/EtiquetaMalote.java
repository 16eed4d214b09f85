/*
 * Builds the label data for a pouch sent from a point of sale. The bean holds the company and
 * point-of-sale ids and names, a pouch number and a date range. getCodigoBarras joins the two ids,
 * the number and both dates into one fixed-layout string. Both dates must be set before that call,
 * because they are passed straight to the formatter.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class EtiquetaMalote {
	
	/**
	 * Each instance has its own formatter. The ddMMyyyy pattern yields eight characters for any
	 * four-digit year, so for such dates the padding to 8 below adds nothing.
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

	// Barcode: company (4), point of sale (5), pouch number (10), start and end dates (ddMMyyyy)
	public String getCodigoBarras() {
		StringBuilder sCodigoBarras = new StringBuilder();
		// Each number is left padded with zeros. For example, empresaId 7, puntoventaId 42 and
		// numeroMalote 315 become 0007, 00042 and 0000000315. With two eight-character dates the
		// whole code is 35 characters long. A value longer than its width is not cut, so it shifts
		// every later field.
		sCodigoBarras.append(StringUtils.leftPad(getEmpresaId()+"", 4, "0"));
		sCodigoBarras.append(StringUtils.leftPad(getPuntoventaId()+"", 5, "0"));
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
