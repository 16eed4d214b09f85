/*
 * Maps a row of PARADA_EMPRESA, which links a stop to an Empresa with an active flag, modification
 * time, user id and equivalence id. Both links are many-to-one, so this entity owns the PARADA_ID
 * and EMPRESA_ID columns, and Parada's paradaEmpresas list is only their inverse. equals and
 * hashCode are not overridden, so two instances for the same row stay distinct in collections.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PARADA_EMPRESA")
public class ParadaEmpresa implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The generator is declared on the id itself, and allocationSize 1 makes each insert read one
	 * sequence value. precision 12 and scale 0 matter only when the schema is generated from these
	 * annotations.
	 */
	@SequenceGenerator(initialValue = 1, allocationSize = 1, name = "PARADA_EMPRESA_SEQ", sequenceName = "PARADA_EMPRESA_SEQ")
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PARADA_EMPRESA_SEQ")
	@Column(name = "PARADAEMPRESA_ID", unique = true, nullable = false, precision = 12, scale = 0)
	private Long	paradaempresaId;
	
	@Column(name = "ACTIVO")
	private Boolean	activo;
	
	/**
	 * TIMESTAMP keeps both the date and the time of the last change.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date	fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer	usuarioId;
	
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa	empresa;
	
	/**
	 * This column is what stores the stop link. Adding the object to Parada's list alone does not
	 * write it.
	 */
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada	parada;

	@Column(name = "EQUIVALENCIA_ID")
	private Integer	equivalenciaId;
	
	public Long getParadaempresaId() {
		return paradaempresaId;
	}
	
	public void setParadaempresaId(Long paradaempresaId) {
		this.paradaempresaId = paradaempresaId;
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

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * @return the equivalenciaId
	 */
	public Integer getEquivalenciaId() {
		return equivalenciaId;
	}

	/**
	 * @param equivalenciaId the equivalenciaId to set
	 */
	public void setEquivalenciaId(Integer equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}
}
