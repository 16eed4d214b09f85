/*
 * Plain holder for one non-fiscal document row with no equals, hashCode or ordering of its own, so
 * instances compare by identity.
 */
package com.lanbemex.ventaboletos.vo.impressaofiscal;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One non-fiscal (extra event) document read for the non-fiscal integration file.
 */
public class ImportacionNaoFiscalVO {

	private String desctipoevento;
	/**
	 * One Date carries both the sale day and the time.
	 */
	private Date fechorvta;
	private String numeroDocumento;
	/**
	 * Event type id kept beside its description; nothing here derives one from the other.
	 */
	private Integer tipoeventoextraId;
	/**
	 * Starts null, unlike the zero-initialised amounts of the fiscal readers in this package, so
	 * summing it needs a null check.
	 */
	private BigDecimal total;

	public String getDesctipoevento() {
		return desctipoevento;
	}

	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}

	public Date getFechorvta() {
		return fechorvta;
	}

	public void setFechorvta(Date fechorvta) {
		this.fechorvta = fechorvta;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}

	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

}
