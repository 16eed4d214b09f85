/*
 * Maps a USUARIO_UBICACION row that links a Usuario to a Parada and a PuntoVenta. The row also
 * carries an active flag, the modifying user's id and a modification time. The identifier comes
 * from its own sequence on insert, and equals and hashCode read only that identifier. The padrao
 * flag is exposed through a getter that turns a missing value into false.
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
@Table(name="USUARIO_UBICACION")
@SequenceGenerator(name="USUARIO_UBICACION_SEQ",sequenceName="USUARIO_UBICACION_SEQ", allocationSize=1)
public class UsuarioUbicacion implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Filled from USUARIO_UBICACION_SEQ one value per insert, because allocationSize is 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="USUARIO_UBICACION_SEQ")
	@Column(name = "USUARIOUBICACION_ID")
	private Integer usuarioubicacionId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	/**
	 * Plain integer column, not a relationship, so reading it loads no Usuario.
	 */
	@Column(name = "USUARIOMODIF_ID")
	private Integer usuariomodifId;
	/**
	 * Each of the three one-to-one links owns its join column and is fetched eagerly by default.
	 */
	@OneToOne
	@JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
	private Usuario usuario;
	@OneToOne
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	private Parada parada;
	@OneToOne
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	private Boolean padrao;
    
	public UsuarioUbicacion() {
		
	}
	
	/**
	 * Sets only the identifier, which is the single field that equals and hashCode read.
	 */
	public UsuarioUbicacion(Integer usuarioubicacionId) {
		this.usuarioubicacionId = usuarioubicacionId;
	}
	
	public Integer getUsuarioubicacionId() {
		return usuarioubicacionId;
	}
	public void setUsuarioubicacionId(Integer usuarioubicacionId) {
		this.usuarioubicacionId = usuarioubicacionId;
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
	public Integer getUsuariomodifId() {
		return usuariomodifId;
	}
	public void setUsuariomodifId(Integer usuariomodifId) {
		this.usuariomodifId = usuariomodifId;
	}
	public Parada getParada() {
		return parada;
	}
	public void setParada(Parada parada) {
		this.parada = parada;
	}
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}
	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	public Usuario getUsuario() {
		return usuario;
	}
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}
	public Boolean getPadrao() {
		// A null column value comes back as false, so callers can unbox the result without a null
		// check.
		return this.padrao == null ? false : this.padrao;
	}
	public void setPadrao(Boolean padrao) {
		this.padrao = padrao;
	}

	@Override
	public int hashCode() {
		int hash = 0;
	    hash += (usuarioubicacionId != null ? usuarioubicacionId.hashCode() : 0);
	    return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
	    if (!(object instanceof UsuarioUbicacion)) {
	        return false;
	    }
	    UsuarioUbicacion other = (UsuarioUbicacion) object;
	    // Mirrors hashCode's input: both identifiers null is a match, otherwise Integer.equals
	    // decides.
	    if ((this.usuarioubicacionId == null && other.usuarioubicacionId != null) || (this.usuarioubicacionId != null && !this.usuarioubicacionId.equals(other.usuarioubicacionId))) {
	        return false;
	    }
	    return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.UsuarioUbicacion[usuarioubicacionId=" + usuarioubicacionId + "]";
	}
}
