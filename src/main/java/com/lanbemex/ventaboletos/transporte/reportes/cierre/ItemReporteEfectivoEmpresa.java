/*
 * Serializable holder pairing a company's id and name with its cash amount; the three fields are
 * only stored and returned, never computed here.
 */
package com.lanbemex.ventaboletos.transporte.reportes.cierre;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Cash taken for one company in the day's sales closing.
 */
public class ItemReporteEfectivoEmpresa implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer empresaId;
	private String nombEmpresa;
	/**
	 * Starts null rather than zero, so a sum over several rows must handle an unset amount.
	 */
	private BigDecimal importeEfectivo;

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public BigDecimal getImporteEfectivo() {
		return importeEfectivo;
	}

	public void setImporteEfectivo(BigDecimal importeEfectivo) {
		this.importeEfectivo = importeEfectivo;
	}
}
