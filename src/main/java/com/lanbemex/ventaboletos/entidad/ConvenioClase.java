/*
 * Maps one row of CONVENIO_CLASE, which ties a Convenio to a ClaseServicio and carries an activo
 * flag plus the modifying user and timestamp. Identity for equals and hashCode comes from the pair
 * of service class and id, so two instances match only when both agree.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;

@Entity
@SequenceGenerator(name = "CONVENIO_CLASE_SEQ", sequenceName = "CONVENIO_CLASE_SEQ", allocationSize = 1)
@Table(name = "CONVENIO_CLASE")
public class ConvenioClase implements Serializable  {

	private static final long serialVersionUID = 1L;
	/**
	 * Drawn from CONVENIO_CLASE_SEQ on insert, one value per row because allocationSize is 1. It
	 * stays null until then.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_CLASE_SEQ")
	@Column(name = "CONVENIOCLASE_ID")
	private Integer convenioclaseId;
		
	@Column(name = "ACTIVO")
    private Boolean activo;
	
	@Column(name = "FECMODIF")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio convenio;

  	
    @OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;
    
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
	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}
	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}
	    

	
	public Integer getConvenioclaseId() {
		return convenioclaseId;
	}
	public void setConvenioclaseId(Integer convenioclaseId) {
		this.convenioclaseId = convenioclaseId;
	}
	public Convenio getConvenio() {
		return convenio;
	}
	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	/**
	 * Combines claseServicio and id, the same fields equals compares, so equal instances hash
	 * alike. The result also depends on ClaseServicio's own hashCode.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(claseServicio, convenioclaseId);
	}
	/**
	 * Requires the exact same runtime class, then compares claseServicio and id with null-safe
	 * equality. Two unsaved rows with null ids and the same service class are equal. A saved and
	 * an unsaved copy of one row differ because their ids differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioClase other = (ConvenioClase) obj;
		return Objects.equals(claseServicio, other.claseServicio)
				&& Objects.equals(convenioclaseId, other.convenioclaseId);
	}
	
	
	

    
}
