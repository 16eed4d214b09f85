/*
 * Carries one current-account closing record for the SAP integration screens: dates and period as
 * text, the amount, the point of sale, the company, and its SAP integration status. The enviar
 * flag is not set by the full constructor, so it starts false until setEnviar is called.
 * numPuntoVenta is also left out of that constructor and must be set separately. No equals or
 * hashCode is defined, so instances compare by identity.
 */
package com.lanbemex.ventaboletos.vo.integracao;

import com.lanbemex.ventaboletos.enums.StatusIntegracaoSap;

import java.math.BigDecimal;

public class FechamentoCntCorrenteVO {

	/**
	 * Boxed Long, so it is null on an instance built with the no-argument constructor.
	 */
	private Long fechamentocntcorrenteId;
	/**
	 * Dates, year and month are kept as strings; no format is checked or parsed here.
	 */
	private String fecfechamento;
	private String feclancamento;
	private String anofechamento;
	private String mesfechamento;	
	private BigDecimal total;
	private String nombpuntoventa;
	private String cnpjPuntoVenta;
	private String numPuntoVenta;
	private Integer empresaId;
	private String nombEmpresa;
	private String ufEmpresa;
	/**
	 * Typed with the StatusIntegracaoSap enum and may be null when not supplied.
	 */
	private StatusIntegracaoSap integradoSap;
	
	/**
	 * A primitive boolean, so it defaults to false and can never be null.
	 */
	private boolean enviar;
	
	public FechamentoCntCorrenteVO() {

	}
	
	/**
	 * Copies every argument except numPuntoVenta, which stays null, and enviar, which stays false.
	 */
	public FechamentoCntCorrenteVO(Long fechamentocntcorrenteId, String fecfechamento, String feclancamento,
			String anofechamento, String mesfechamento, BigDecimal total, String nombpuntoventa, String cnpjPuntoVenta,
			Integer empresaId, String nombEmpresa, String ufEmpresa, StatusIntegracaoSap integradoSap) {
		super();
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
		this.fecfechamento = fecfechamento;
		this.feclancamento = feclancamento;
		this.anofechamento = anofechamento;
		this.mesfechamento = mesfechamento;
		this.total = total;
		this.nombpuntoventa = nombpuntoventa;
		this.cnpjPuntoVenta = cnpjPuntoVenta;
		this.empresaId = empresaId;
		this.nombEmpresa = nombEmpresa;
		this.ufEmpresa = ufEmpresa;
		this.integradoSap = integradoSap;
	}
	
	public Long getFechamentocntcorrenteId() {
		return fechamentocntcorrenteId;
	}
	public void setFechamentocntcorrenteId(Long fechamentocntcorrenteId) {
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
	}
	public String getFecfechamento() {
		return fecfechamento;
	}
	public void setFecfechamento(String fecfechamento) {
		this.fecfechamento = fecfechamento;
	}
	public BigDecimal getTotal() {
		return total;
	}
	public void setTotal(BigDecimal total) {
		this.total = total;
	}
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	public String getCnpjPuntoVenta() {
		return cnpjPuntoVenta;
	}
	public void setCnpjPuntoVenta(String cnpjPuntoVenta) {
		this.cnpjPuntoVenta = cnpjPuntoVenta;
	}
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
	public String getUfEmpresa() {
		return ufEmpresa;
	}
	public void setUfEmpresa(String ufEmpresa) {
		this.ufEmpresa = ufEmpresa;
	}
	public StatusIntegracaoSap getIntegradoSap() {
		return integradoSap;
	}
	public void setIntegradoSap(StatusIntegracaoSap integradoSap) {
		this.integradoSap = integradoSap;
	}

	public String getFeclancamento() {
		return feclancamento;
	}

	public void setFeclancamento(String feclancamento) {
		this.feclancamento = feclancamento;
	}

	public String getMesfechamento() {
		return mesfechamento;
	}

	public void setMesfechamento(String mesfechamento) {
		this.mesfechamento = mesfechamento;
	}

	public String getAnofechamento() {
		return anofechamento;
	}

	public void setAnofechamento(String anofechamento) {
		this.anofechamento = anofechamento;
	}

	public boolean isEnviar() {
		return enviar;
	}

	/**
	 * Takes a Boolean but stores it in a primitive, so passing null throws NullPointerException on
	 * unboxing.
	 */
	public void setEnviar(Boolean enviar) {
		this.enviar = enviar;
	}

	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}
	
}
