/*
 * Maps CONVENIO_PTOVTA rows as a serializable JPA entity tying one Convenio to one PuntoVenta,
 * with an active flag, a modification timestamp and a user id. The persistence provider fills the
 * fields from the annotations, and the plain accessors expose them. equals and hashCode are built
 * from the generated id and the PuntoVenta, so the Convenio does not affect identity.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One value per insert is taken from CONVENIO_PTOVTA_SEQ because allocationSize is 1.
 */
@Entity
@SequenceGenerator(name="CONVENIO_PTOVTA_SEQ",sequenceName="CONVENIO_PTOVTA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_PTOVTA")
public class ConvenioPuntoVenta implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored in CONVENIOPTOVTA_ID. The field is marked non-optional, and its value is generated
	 * from the sequence when the row is inserted.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_PTOVTA_SEQ")
    @Column(name = "CONVENIOPTOVTA_ID")
    private Integer convenioPuntoVentaId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /**
     * TIMESTAMP precision keeps the time of day as well as the date.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio	convenio;
    
    /**
     * PUNTOVENTA_ID joins to PuntoVenta. Many rows may share one PuntoVenta, and this link is part
     * of identity.
     */
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;
    
    

	@Override
	public int hashCode() {
		// Null id or PuntoVenta hash as 0, so a new instance's hash shifts once its id is
		// generated.
		return Objects.hash(convenioPuntoVentaId, puntoVenta);
	}
	
	
	
	/**
	 * Equal only for exactly this class with equal id and equal PuntoVenta under Objects.equals.
	 * For example, two unsaved rows for the same PuntoVenta but different Convenio objects are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioPuntoVenta other = (ConvenioPuntoVenta) obj;
		return Objects.equals(convenioPuntoVentaId, other.convenioPuntoVentaId)
				&& Objects.equals(puntoVenta, other.puntoVenta);
	}



	@Override
	public String toString() {
		// Shows only the id, leaving the Convenio and PuntoVenta links unread.
		return "com.lanbemex.ventaboletos.entidad.ConvenioPuntoVenta[convenioPuntoVentaId=" + convenioPuntoVentaId + "]";
	}

	public Integer getConvenioPuntoVentaId() {
		return convenioPuntoVentaId;
	}

	public void setConvenioPuntoVentaId(Integer convenioPuntoVentaId) {
		this.convenioPuntoVentaId = convenioPuntoVentaId;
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
