/*
 * Carries one ticket row as a mutable bean: every field starts null, and each getter returns what
 * its setter last stored, without checks. It has the same fields as ItemSubReporteBoletosOmnisur
 * except aspspag. It adds three payment slots, each split into an Integer formaPagoN and a
 * BigDecimal valorFormaPagoN, plus descOperacion as text.
 */
package com.lanbemex.ventaboletos.transporte.reportes;

import java.math.BigDecimal;

public class ItemSubReporteBoletosTranspais
{
	private String cveOrigen;
	private String cveDestino;
	/**
	 * Nothing here relates importe to the three valorFormaPago amounts; for example, a row with
	 * importe 100 and slots of 60 and 30 is accepted as is.
	 */
	private BigDecimal importe;
	private String serieB;
	private String preImpreso;
	private String horaVenta;
	private String empresa;
	private String fecVenta;
	
	private Integer corridaId;
	private Integer empresaId;
	private Long cajaId;
	
	/**
	 * These ids are Integer, unlike the Byte payment ids of ItemSubReporteBoletosDetallado.
	 * Copying one into a Byte through byteValue() keeps only the low eight bits, so 200 becomes
	 * -56.
	 */
	private Integer formaPago1;
	private Integer formaPago2;
	private Integer formaPago3;
	/**
	 * Each valorFormaPagoN goes with the formaPagoN of the same number, but the two are set
	 * separately, so the pairing holds only if the caller fills both.
	 */
	private BigDecimal valorFormaPago1;
	private BigDecimal valorFormaPago2;
	private BigDecimal valorFormaPago3;
	private String descOperacion;
	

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

	public Integer getFormaPago1() {
		return formaPago1;
	}

	public void setFormaPago1(Integer formaPago1) {
		this.formaPago1 = formaPago1;
	}

	public Integer getFormaPago2() {
		return formaPago2;
	}

	public void setFormaPago2(Integer formaPago2) {
		this.formaPago2 = formaPago2;
	}

	public Integer getFormaPago3() {
		return formaPago3;
	}

	public void setFormaPago3(Integer formaPago3) {
		this.formaPago3 = formaPago3;
	}

	public BigDecimal getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(BigDecimal valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public BigDecimal getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(BigDecimal valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public BigDecimal getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(BigDecimal valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}

	public String getDescOperacion() {
		return descOperacion;
	}

	public void setDescOperacion(String descOperacion) {
		this.descOperacion = descOperacion;
	}

}
