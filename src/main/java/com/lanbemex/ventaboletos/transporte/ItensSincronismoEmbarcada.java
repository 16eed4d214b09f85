/*
 * JAXB root-element record with two Long ids, a codigoDispositivo string, activo and fechado
 * flags, the fecmodif date, usuarioId and numdiv. Instances are either built empty, as JAXB
 * requires, and filled by setters, or built in one call through the eight-argument constructor.
 * That constructor's parameter order matches the field order shown.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItensSincronismoEmbarcada {
	
	private Long embarcadaSincronismoId;
	private Long embarcadaServicoId;
	private String codigoDispositivo;
	/**
	 * Boolean wrappers, so activo and fechado can be null as a third state apart from false.
	 * Unboxing a null one into boolean throws NullPointerException.
	 */
	private Boolean activo;
	/**
	 * By default JAXB writes a java.util.Date as an xs:dateTime value. The setter stores the Date
	 * object as passed, without copying it.
	 */
	private Date fecmodif;
	private Integer usuarioId;
	private Integer numdiv;
	private Boolean fechado;
	
	public ItensSincronismoEmbarcada() {
	}
	
	public ItensSincronismoEmbarcada(Long embarcadaSincronismoId, Long embarcadaServicoId, String codigoDispositivo,
			Boolean activo, Date fecmodif, Integer usuarioId, Integer numdiv, Boolean fechado) {
		this.embarcadaSincronismoId = embarcadaSincronismoId;
		this.embarcadaServicoId = embarcadaServicoId;
		this.codigoDispositivo = codigoDispositivo;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
		this.numdiv = numdiv;
		this.fechado = fechado;
	}
	public Long getEmbarcadaSincronismoId() {
		return embarcadaSincronismoId;
	}
	public void setEmbarcadaSincronismoId(Long embarcadaSincronismoId) {
		this.embarcadaSincronismoId = embarcadaSincronismoId;
	}
	public Long getEmbarcadaServicoId() {
		return embarcadaServicoId;
	}
	public void setEmbarcadaServicoId(Long embarcadaServicoId) {
		this.embarcadaServicoId = embarcadaServicoId;
	}
	public String getCodigoDispositivo() {
		return codigoDispositivo;
	}
	public void setCodigoDispositivo(String codigoDispositivo) {
		this.codigoDispositivo = codigoDispositivo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public Integer getNumdiv() {
		return numdiv;
	}
	public void setNumdiv(Integer numdiv) {
		this.numdiv = numdiv;
	}
	public Boolean getFechado() {
		return fechado;
	}
	public void setFechado(Boolean fechado) {
		this.fechado = fechado;
	}

}
