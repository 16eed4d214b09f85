/*
 * Maps EXCEPCION_PEAJE, a toll exception for a route between an origin and destination stop,
 * together with its list of validity periods. The parent cascades operations to the period list,
 * while each ExcepcionPeajeVigencia holds the foreign key back to it. Both sides must therefore be
 * set for a new period to be linked. The Hibernate filter "ativo", declared here, can restrict
 * that list to active periods when it is enabled on the session. Instances sort by id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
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

import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;

/**
 * Declares the session filter named ativo. It has no effect until it is enabled on the Hibernate
 * session, and then it applies the condition given on the period list.
 */
@Entity
@FilterDef(name = "ativo")
@SequenceGenerator(name = "EXCEPCION_PEAJE_SEQ", sequenceName = "EXCEPCION_PEAJE_SEQ", allocationSize = 1)
@Table(name = "EXCEPCION_PEAJE")
public class ExcepcionPeaje implements Serializable,Comparable<ExcepcionPeaje>{

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "EXCEPCIONPEAJE_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EXCEPCION_PEAJE_SEQ")
	private Integer excepcionPeajeId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "RUTA_ID")
	@OneToOne
	private Ruta ruta;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	/**
	 * mappedBy makes the period's excepcionPeaje field the owner of EXCEPCIONPEAJE_ID, so adding a
	 * period to this list alone writes no link. Cascade ALL passes persist, merge, remove and
	 * refresh on to the periods. The list starts empty, so a new instance returns an empty list
	 * here, not null.
	 */
	@OneToMany(mappedBy = "excepcionPeaje", cascade = CascadeType.ALL)
	@Filter(name = "ativo", condition = "ACTIVO = 1")
	private List<ExcepcionPeajeVigencia> lsExcepcionPeajeVigencia = new ArrayList<>();

	public Integer getExcepcionPeajeId() {
		return excepcionPeajeId;
	}

	public void setExcepcionPeajeId(Integer excepcionPeajeId) {
		this.excepcionPeajeId = excepcionPeajeId;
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

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public List<ExcepcionPeajeVigencia> getLsExcepcionPeajeVigencia() {
		return lsExcepcionPeajeVigencia;
	}

	public void setLsExcepcionPeajeVigencia(List<ExcepcionPeajeVigencia> lsExcepcionPeajeVigencia) {
		this.lsExcepcionPeajeVigencia = lsExcepcionPeajeVigencia;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ExcepcionPeaje[excepcionPeajeId=" + excepcionPeajeId + "]";
	}

	@Override
	public int compareTo(ExcepcionPeaje excepcionPeaje) {
		// Returns the difference of the two ids, so the sign gives the order: ids 5 and 9 give -4,
		// which places this one first.
		return getExcepcionPeajeId() - excepcionPeaje.getExcepcionPeajeId();
	}

	
}
