/*
 * Maps a row of CLASIFICACION to a JPA entity holding a description, equivalence id, active flag,
 * modification timestamp and user id, with a one-to-one link to an Articulo. It is the inverse
 * side of two one-to-many collections, AbastoBoleto and RequisicionBoleto. Every JPA operation on
 * it cascades to the entries held in them. Equality and hashing depend only on clasificacionId.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CLASIFICACION_SEQ", sequenceName = "CLASIFICACION_SEQ", allocationSize = 1)
@Table(name = "CLASIFICACION")
public class Clasificacion implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * With allocationSize 1, each new row draws one CLASIFICACION_SEQ value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLASIFICACION_SEQ")
	@Column(name = "CLASIFICACION_ID")
	private Integer clasificacionId;
	
	@Column(name = "DESCCLASIFICACION")
	private String descclasificacion;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Owning side of the link: ARTICULO_ID on this table refers to ARTICULO_ID of the Articulo
	 * row.
	 */
	@JoinColumn(name = "ARTICULO_ID", referencedColumnName = "ARTICULO_ID")
	@OneToOne
	private Articulo articulo;
	
	/**
	 * CascadeType.ALL means persisting, merging or removing this Clasificacion does the same to
	 * each AbastoBoleto in the list, so removing it also deletes those rows. Ownership of the
	 * foreign key stays with the clasificacion field of AbastoBoleto.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "clasificacion")
	private List<AbastoBoleto> abastoBoletoList;

	/**
	 * The same cascade and ownership rules as abastoBoletoList, applied to RequisicionBoleto.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "clasificacion")
	private List<RequisicionBoleto> requisicionBoletoList;
	
	public Clasificacion(Integer clasificacionId) {
		this.clasificacionId = clasificacionId;
	}
	
	public Clasificacion() {
		 
	 }
	 public Integer getClasificacionId() {
		 return clasificacionId;
	 }
	 public void setClasificacionId(Integer clasificacionId) {
		 this.clasificacionId = clasificacionId;
	 }
	 public String getDescclasificacion() {
		 return descclasificacion;
	 }
	 public void setDescclasificacion(String descclasificacion) {
		 this.descclasificacion = descclasificacion;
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
	 public String getEquivalenciaId() {
		 return equivalenciaId;
	 }
	 public void setEquivalenciaId(String equivalenciaId) {
		 this.equivalenciaId = equivalenciaId;
	 }

	public Articulo getArticulo() {
		return articulo;
	}

	public void setArticulo(Articulo articulo) {
		this.articulo = articulo;
	}

	public List<AbastoBoleto> getAbastoBoletoList() {
		return abastoBoletoList;
	}

	public void setAbastoBoletoList(List<AbastoBoleto> abastoBoletoList) {
		this.abastoBoletoList = abastoBoletoList;
	}

	public List<RequisicionBoleto> getRequisicionBoletoList() {
		return requisicionBoletoList;
	}

	public void setRequisicionBoletoList(List<RequisicionBoleto> requisicionBoletoList) {
		this.requisicionBoletoList = requisicionBoletoList;
	}
	 
	/**
	 * The hash is the id's value, for example 9 for id 9, and 0 while the id is null, consistent
	 * with equals.
	 */
	@Override
	public int hashCode() {
	    int hash = 0;
	    hash += (clasificacionId != null ? clasificacionId.hashCode() : 0);
	    return hash;
	}

	/**
	 * Ids decide equality: 9 and 9 match, 9 and null do not, and two unsaved instances with null
	 * ids compare equal.
	 */
	@Override
	public boolean equals(Object object) {
	    // TODO: Warning - this method won't work in the case the id fields are not set
	    if (!(object instanceof Clasificacion)) {
	        return false;
	    }
	    Clasificacion other = (Clasificacion) object;
	    if ((this.clasificacionId == null && other.clasificacionId != null) || (this.clasificacionId != null && !this.clasificacionId.equals(other.clasificacionId))) {
	        return false;
	    }
	    return true;
	}

	/**
	 * Debug form with class name and id, for example
	 * "com.lanbemex.ventaboletos.entidad.Clasificacion[clasificacionId=9]".
	 */
	@Override
	public String toString() {
	    return "com.lanbemex.ventaboletos.entidad.Clasificacion[clasificacionId=" + clasificacionId + "]";
	}
	
}
