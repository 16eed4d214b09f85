/*
 * JPA entity storing one row that ties a device id, a user id and a point-of-sale id together,
 * with an active flag and a modification timestamp. All three links are plain Long columns rather
 * than mapped relations, so no related entity is loaded with it. The key is drawn from the
 * sequence generator declared on the class, with allocation size 1, so each insert takes one
 * database value.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "EMBARCADADISPOPERADOR_SEQ", sequenceName = "EMBARCADADISPOPERADOR_SEQ", allocationSize = 1)
@Table(name = "EMBARCADA_DISP_OPERADOR")
public class EmbarcadaDispOperador {

	/**
	 * Primary key even though its name has no Id suffix; it stays null on a new instance until the
	 * provider assigns it on persist.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMBARCADADISPOPERADOR_SEQ")
	@Column(name = "EMBARCADADISPOPERADOR_ID")
	private Long embarcadaDispOperador;
	
	@Column(name = "DISPOSITIVOEMBARCADA_ID")	
	private Long dispositivoEmbarcadaId;
	
	@Column(name = "USUARIO_ID")
	private Long usuarioId;
	
	@Column(name = "PUNTOVENTA_ID")
	private Long puntoVentaId;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "ACTIVO")	
	private Boolean activo;
	
	
	/**
	 * Leaves every field null, including activo and fecmodif; JPA uses it when loading rows.
	 */
	public EmbarcadaDispOperador() {
		super();
	}
	
	/**
	 * Parameter order is user, device, point of sale, which differs from the field order, and
	 * because all three are Long, swapped arguments still compile. A null activo becomes TRUE and
	 * a null fecmodif becomes the current time, so new EmbarcadaDispOperador(1L, 2L, 3L, null,
	 * null) yields an active row stamped now.
	 */
	public EmbarcadaDispOperador(Long usuarioId, Long dispositivoEmbarcadaId, Long puntoVentaId, Date fecmodif, Boolean activo) {
		super();
		this.usuarioId = usuarioId;
		this.dispositivoEmbarcadaId = dispositivoEmbarcadaId;
		this.puntoVentaId = puntoVentaId;
		this.activo = activo != null ? activo : Boolean.TRUE;
		this.fecmodif = fecmodif != null ? fecmodif : new Date();
	}

	public Long getEmbarcadaDispOperador() {
		return embarcadaDispOperador;
	}

	public void setEmbarcadaDispOperador(Long embarcadaDispOperador) {
		this.embarcadaDispOperador = embarcadaDispOperador;
	}

	public Long getDispositivoEmbarcadaId() {
		return dispositivoEmbarcadaId;
	}

	public void setDispositivoEmbarcadaId(Long dispositivoEmbarcadaId) {
		this.dispositivoEmbarcadaId = dispositivoEmbarcadaId;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Long getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Long puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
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
	
}
