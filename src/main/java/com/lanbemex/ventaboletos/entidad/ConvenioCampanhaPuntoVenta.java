/*
 * Maps one row of CONVENIOCAMPANHA_PTOVTA, which links a Convenio to a PuntoVenta through
 * CONVENIO_ID and PUNTOVENTA_ID and carries an activo flag plus the modifying user and timestamp.
 * It owns the convenioCampanhaPuntoVentaList relation of the campaign settings, so the convenio
 * set here decides which agreement the row belongs to.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;

import javax.persistence.Basic;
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

@Entity
@SequenceGenerator(name = "CONVENIOCAMPANHA_PTOVTA_SEQ", sequenceName = "CONVENIOCAMPANHA_PTOVTA_SEQ", allocationSize = 1)
@Table(name = "CONVENIOCAMPANHA_PTOVTA")
public class ConvenioCampanhaPuntoVenta {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Filled from CONVENIOCAMPANHA_PTOVTA_SEQ when the entity is persisted, one sequence value per
	 * insert because allocationSize is 1. It is null before that.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIOCAMPANHA_PTOVTA_SEQ")
	@Column(name = "CONVENIOCAMPANHAPTOVTA_ID")
	private Integer convenioCampanhaPuntoVentaId;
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
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	
	public ConvenioCampanhaPuntoVenta() {
	}

	/**
	 * Hashes only by id: an unsaved instance hashes to 0, and a saved one to its Integer id's
	 * hash, so id 42 gives 42. Assigning the id after the object is placed in a hash-based
	 * collection changes its hash.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (convenioCampanhaPuntoVentaId != null ? convenioCampanhaPuntoVentaId.hashCode() : 0);
		return hash;
	}

	public Integer getConvenioCampanhaPuntoVentaId() {
		return convenioCampanhaPuntoVentaId;
	}

	public void setConvenioCampanhaPuntoVentaId(Integer convenioCampanhaPuntoVentaId) {
		this.convenioCampanhaPuntoVentaId = convenioCampanhaPuntoVentaId;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}
	
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}	
}
