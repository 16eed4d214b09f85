/*
 * Carries one ticket row as a mutable bean with no logic: every field starts null and each getter
 * returns what its setter stored. The sale date and time are plain strings, while corridaId,
 * empresaId and cajaId are wrapper numbers that may stay null.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteBoletosOmnisur
{
	private String cveOrigen;
	private String cveDestino;
	private String aspspag;
	/**
	 * A BigDecimal amount with no scale or rounding applied, so it keeps whatever scale the caller
	 * gave it.
	 */
	private BigDecimal importe;
	private String serieB;
	private String preImpreso;
	private String horaVenta;
	private String empresa;
	private String fecVenta;
	
	private Integer corridaId;
	private Integer empresaId;
	/**
	 * cajaId is a Long while the other two ids are Integer, so its values can span the full long
	 * range.
	 */
	private Long cajaId;
	

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	

	public String getAspspag() {
		return aspspag;
	}

	public void setAspspag(String aspspag) {
		this.aspspag = aspspag;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public String getSerieB() {
		return serieB;
	}

	public void setSerieB(String serieB) {
		this.serieB = serieB;
	}

	public String getPreImpreso() {
		return preImpreso;
	}

	public void setPreImpreso(String preImpreso) {
		this.preImpreso = preImpreso;
	}

	public String getHoraVenta() {
		return horaVenta;
	}

	public void setHoraVenta(String horaVenta) {
		this.horaVenta = horaVenta;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getFecVenta() {
		return fecVenta;
	}

	public void setFecVenta(String fecVenta) {
		this.fecVenta = fecVenta;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

}
