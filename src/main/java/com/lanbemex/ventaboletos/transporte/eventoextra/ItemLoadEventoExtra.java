/*
 * Carries one record of values between callers as a plain bean: each field is read and written
 * only through its own getter and setter, which store and return the value as given without checks
 * or conversion.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;
import java.util.Date;

public class ItemLoadEventoExtra {
	/**
	 * eventoextraId is the only primitive field, so it starts at 0 rather than null and can never
	 * be null; an unset id reads as 0, the same as an id actually set to 0.
	 */
	private long eventoextraId;
	/**
	 * The other fields are wrapper types and read as null until set.
	 */
	private Integer tipoeventoextraId;
	/**
	 * fechoringreso, fecmodif and feccorrida are Date objects kept by reference; their getters
	 * return the same instance that was set, so mutating it afterwards changes this record.
	 */
	private Date fechoringreso;
	/**
	 * impingreso and importeiva are separate BigDecimal values; nothing here relates one to the
	 * other or to a total, and each keeps the scale it was given.
	 */
	private BigDecimal impingreso;
	private String numdocumento;
	private BigDecimal importeiva;
	private Integer puntoventaId;
	/**
	 * formapagoId and descFormaPago are independent fields; setting one does not update the other,
	 * so a caller filling both has to keep them consistent.
	 */
	private Integer formapagoId;
	private String descFormaPago;
	private Integer usuarioId;
	private Date fecmodif;
	/**
	 * activo is a Boolean that can be null as well as true or false; using it directly in an if
	 * statement unboxes it and throws NullPointerException when it is null.
	 */
	private Boolean activo;
	/**
	 * cantboletos is a Short, so values above 32767 cannot be stored; casting a larger int into it
	 * wraps around to a negative number.
	 */
	private Short cantboletos;
	private Integer corridaId;
	private Date feccorrida;
	private Integer conductor1Id;
	private Integer empresaId;
	private Integer conductor2Id;
	private Integer autobus;
	private String descInfo;
	private Long boletoId;
	private String prefixo;
	private String indtipo;
		
	public long getEventoextraId() {
		return eventoextraId;
	}
	public void setEventoextraId(long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}
	public Integer getTipoeventoextraId() {
		return tipoeventoextraId;
	}
	public void setTipoeventoextraId(Integer tipoeventoextraId) {
		this.tipoeventoextraId = tipoeventoextraId;
	}
	public Date getFechoringreso() {
		return fechoringreso;
	}
	public void setFechoringreso(Date fechoringreso) {
		this.fechoringreso = fechoringreso;
	}
	public BigDecimal getImpingreso() {
		return impingreso;
	}
	public void setImpingreso(BigDecimal impingreso) {
		this.impingreso = impingreso;
	}
	public String getNumdocumento() {
		return numdocumento;
	}
	public void setNumdocumento(String numdocumento) {
		this.numdocumento = numdocumento;
	}
	public BigDecimal getImporteiva() {
		return importeiva;
	}
	public void setImporteiva(BigDecimal importeiva) {
		this.importeiva = importeiva;
	}
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Short getCantboletos() {
		return cantboletos;
	}
	public void setCantboletos(Short cantboletos) {
		this.cantboletos = cantboletos;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Date getFeccorrida() {
		return feccorrida;
	}
	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
	}
	public Integer getConductor1Id() {
		return conductor1Id;
	}
	public void setConductor1Id(Integer conductor1Id) {
		this.conductor1Id = conductor1Id;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Integer getConductor2Id() {
		return conductor2Id;
	}
	public void setConductor2Id(Integer conductor2Id) {
		this.conductor2Id = conductor2Id;
	}
	public Integer getAutobus() {
		return autobus;
	}
	public void setAutobus(Integer autobus) {
		this.autobus = autobus;
	}
	public String getDescInfo() {
		return descInfo;
	}
	public void setDescInfo(String descInfo) {
		this.descInfo = descInfo;
	}
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	public String getDescFormaPago() {
		return descFormaPago;
	}
	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	public String getIndtipo() {
		return indtipo;
	}
	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
	}
	
}
