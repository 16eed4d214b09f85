/*
 * A mutable bean whose fields are all private and reached only through a plain getter and setter
 * pair, with no validation, conversion or defaults in between. Every field is an Integer or a
 * String, so each reads as null until it is set. Nothing here enforces an order of calls or any
 * relation between fields.
 */
package com.lanbemex.ventaboletos.transporte.almacen;

public class ItemDetAbastoBoletoLiberados {
	private Integer detabastoboletoId;
	private String numSeriePreImpresa;
	/**
	 * Folio bounds are held as text, so no numeric range check or ordering between the initial and
	 * final values is applied here, and leading zeros are kept exactly as given.
	 */
	private String numFolioInicial;
	private String numFolioFinal;
	private String nombPuntoVenta;
	private String descEstacion;
	/**
	 * Kept as an unparsed String rather than a date type.
	 */
	private String fecmodif;
	private String nombUsuario;
	private String numAidf;
	private String nombEmpresa;
	private Integer empresaId;
	/**
	 * Stored alongside the data fields with no effect on them; setting it does not clear or block
	 * any other field.
	 */
	private String msgError;

	public String getNumSeriePreImpresa() {
		return numSeriePreImpresa;
	}

	public void setNumSeriePreImpresa(String numSeriePreImpresa) {
		this.numSeriePreImpresa = numSeriePreImpresa;
	}

	public String getNumFolioInicial() {
		return numFolioInicial;
	}

	public void setNumFolioInicial(String numFolioInicial) {
		this.numFolioInicial = numFolioInicial;
	}

	public String getNumFolioFinal() {
		return numFolioFinal;
	}

	public void setNumFolioFinal(String numFolioFinal) {
		this.numFolioFinal = numFolioFinal;
	}

	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}

	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}

	public String getDescEstacion() {
		return descEstacion;
	}

	public void setDescEstacion(String descEstacion) {
		this.descEstacion = descEstacion;
	}

	public String getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(String fecmodif) {
		this.fecmodif = fecmodif;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public String getNumAidf() {
		return numAidf;
	}

	public void setNumAidf(String numAidf) {
		this.numAidf = numAidf;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public Integer getDetabastoboletoId() {
		return detabastoboletoId;
	}

	public void setDetabastoboletoId(Integer detabastoboletoId) {
		this.detabastoboletoId = detabastoboletoId;
	}
	
	public String getMsgError() {
		return msgError;
	}
	
	public void setMsgError(String msgError) {
		this.msgError = msgError;
	}
	
	public Integer getEmpresaId() {
		return empresaId;
	}
	
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
}
