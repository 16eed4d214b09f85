/*
 * Maps EXCEPCION_REDONDO, a row tied to an origin and destination stop, with a type code held as a
 * string, an active flag and audit columns. Beyond identity it has no logic: equals and hashCode
 * both look only at the id. Two instances with the same id are therefore treated as one in sets
 * and maps, whatever their other fields. The constructors build an instance from nothing, from
 * just an id, or from an id and the active flag.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "EXCEPCION_REDONDO_SEQ", sequenceName = "EXCEPCION_REDONDO_SEQ", allocationSize = 1)
@Table(name = "EXCEPCION_REDONDO")
public class ExcepcionRedondo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The sequence generator is declared on the class with allocationSize 1. The id stays null
	 * until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EXCEPCION_REDONDO_SEQ")
	@Basic(optional = false)
	@Column(name = "EXCEPCIONREDONDO_ID")
    private Integer excepcionredondoId;

	@Column(name = "INDTIPO")
    private String indtipo;
	
	/**
	 * Non-optional, so it must be set before persisting. Of the constructors, only the
	 * two-argument one sets it.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
    private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origem;
	
	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	public ExcepcionRedondo() {
		
	}
	
	public ExcepcionRedondo(Integer excepcionredondoId) {
		this.excepcionredondoId = excepcionredondoId;
	}

	public ExcepcionRedondo(Integer excepcionredondoId, Boolean activo) {
		this.excepcionredondoId = excepcionredondoId;
		this.activo = activo;
	}

	public Integer getExcepcionredondoId() {
		return excepcionredondoId;
	}

	public void setExcepcionredondoId(Integer excepcionredondoId) {
		this.excepcionredondoId = excepcionredondoId;
	}

	public String getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(String indtipo) {
		this.indtipo = indtipo;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return fecmodif;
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

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	/**
	 * Uses only the id's hash, or 0 when the id is null, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (excepcionredondoId != null ? excepcionredondoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ExcepcionRedondo)) {
			// Also rejects null, since instanceof is false for a null reference.
			return false;
		}
		ExcepcionRedondo other = (ExcepcionRedondo) object;
		// Unequal when only this id is null, or when this id is set and differs from the other. A
		// null id therefore matches only another null id, and an id of 12 matches only 12.
		if ((this.excepcionredondoId == null && other.excepcionredondoId != null)
				|| (this.excepcionredondoId != null && !this.excepcionredondoId.equals(other.excepcionredondoId))) {
			return false;
		}
		// Reaching here means both ids are null or both are equal.
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ExcepcionRedondo[excepcionredondoId="
				+ excepcionredondoId + "]";
	}
	
	
	
}
