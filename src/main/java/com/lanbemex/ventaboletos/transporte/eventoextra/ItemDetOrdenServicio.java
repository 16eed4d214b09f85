/*
 * Carries one service-order detail: a sale amount, a secretaria id with its cve and description, a
 * closing date and two integer status codes. All of these are plain fields with accessors.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;
import java.util.Date;

public class ItemDetOrdenServicio {

	/**
	 * BigDecimal keeps the exact decimal amount, so sums avoid the rounding drift that Double can
	 * introduce.
	 */
	private BigDecimal importeVenta;
	private Integer secretariaId;
	private String cveSecretaria;
	private String descSecretaria;
	/**
	 * The setter stores the caller's Date object itself, so changes made to it later are visible
	 * through getFecCierre.
	 */
	private Date fecCierre;
	/**
	 * Both status fields are nullable Integers whose code meanings are not defined in this class,
	 * so null means "not set".
	 */
	private Integer statusAdmivo;
	private Integer statusEnvioCFD;

	public BigDecimal getImporteVenta() {
		return importeVenta;
	}

	public void setImporteVenta(BigDecimal importeVenta) {
		this.importeVenta = importeVenta;
	}

	public Integer getSecretariaId() {
		return secretariaId;
	}

	public void setSecretariaId(Integer secretariaId) {
		this.secretariaId = secretariaId;
	}

	public String getCveSecretaria() {
		return cveSecretaria;
	}

	public void setCveSecretaria(String cveSecretaria) {
		this.cveSecretaria = cveSecretaria;
	}

	public String getDescSecretaria() {
		return descSecretaria;
	}

	public void setDescSecretaria(String descSecretaria) {
		this.descSecretaria = descSecretaria;
	}

	public Date getFecCierre() {
		return fecCierre;
	}

	public void setFecCierre(Date fecCierre) {
		this.fecCierre = fecCierre;
	}

	public Integer getStatusAdmivo() {
		return statusAdmivo;
	}

	public void setStatusAdmivo(Integer statusAdmivo) {
		this.statusAdmivo = statusAdmivo;
	}

	public Integer getStatusEnvioCFD() {
		return statusEnvioCFD;
	}

	public void setStatusEnvioCFD(Integer statusEnvioCFD) {
		this.statusEnvioCFD = statusEnvioCFD;
	}
	
}
