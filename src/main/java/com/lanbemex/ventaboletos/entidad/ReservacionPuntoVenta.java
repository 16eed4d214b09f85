/*
 * JPA entity for table RESERVACION_PUNTOVENTA, where each row links a ReservacionCtrl to a
 * PuntoVenta with an active flag, a timestamp and a user id. It implements Auditavel, whose
 * contract is met by getCloneObject, and it supplies a text label for the row. clonar must run
 * before getCloneObject, since the copy it stores lives only in a transient field. Equality and
 * hash use activo, the control and the point of sale, never the id.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "ReservacionPuntoVenta", tela = "auditarClasse.ReservacionPuntoVenta")
@Entity
@SequenceGenerator(
		name = "RESERVACION_PUNTOVENTA_SEQ", 
		sequenceName = "RESERVACION_PUNTOVENTA_SEQ",
		allocationSize = 1
)
@Table(name = "RESERVACION_PUNTOVENTA")
public class ReservacionPuntoVenta implements Serializable, Auditavel<ReservacionPuntoVenta> {
	private static final long serialVersionUID = 1L;
    
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACION_PUNTOVENTA_SEQ")
    @Column(name = "RESERVACIONPTOVTA_ID")
    private Integer reservacionptovtaId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @NaoAuditar
    @JoinColumn(name = "RESERVACIONCTRL_ID", referencedColumnName = "RESERVACIONCTRL_ID")
    @ManyToOne
    private ReservacionCtrl reservacionCtrl;
    
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @NaoAuditar
    @ManyToOne
    private PuntoVenta puntoVenta;
    
    @Transient
    @NaoAuditar
    private ReservacionPuntoVenta reservacionPuntoVentaClone;
    
    public ReservacionPuntoVenta() {
    }

    public ReservacionPuntoVenta(Integer reservacionptovtaId) {
        this.reservacionptovtaId = reservacionptovtaId;
    }

	public Integer getReservacionptovtaId() {
		return reservacionptovtaId;
	}

	public void setReservacionptovtaId(Integer reservacionptovtaId) {
		this.reservacionptovtaId = reservacionptovtaId;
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

	public ReservacionCtrl getReservacionCtrl() {
		return reservacionCtrl;
	}

	public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
		this.reservacionCtrl = reservacionCtrl;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	/**
	 * Field pairs match when the references are identical, both null included, or when this side's
	 * equals accepts the other. A null here against a non-null there returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ReservacionPuntoVenta other = (ReservacionPuntoVenta) obj;
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.reservacionCtrl != other.reservacionCtrl && (this.reservacionCtrl == null || !this.reservacionCtrl.equals(other.reservacionCtrl))) {
			return false;
		}
		if (this.puntoVenta != other.puntoVenta && (this.puntoVenta == null || !this.puntoVenta.equals(other.puntoVenta))) {
			return false;
		}
		return true;
	}
	
	/**
	 * With all three fields null the hash goes 7, 553, 43687, 3451273. It uses the same fields as
	 * equals, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 79 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 79 * hash + (this.reservacionCtrl != null ? this.reservacionCtrl.hashCode() : 0);
		hash = 79 * hash + (this.puntoVenta != null ? this.puntoVenta.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ReservacionPuntoventa[reservacionptovtaId=" + reservacionptovtaId + "]";
	}

	/**
	 * Stores the result of clone() in the transient field, then calls Hibernate.initialize on the
	 * copy's puntoVenta so a lazy association is fetched now. That call needs an open session. A
	 * CloneNotSupportedException from clone() propagates to the caller.
	 */
	public void clonar() throws CloneNotSupportedException{
		reservacionPuntoVentaClone = new ReservacionPuntoVenta();
		reservacionPuntoVentaClone = (ReservacionPuntoVenta) this.clone();
		
		Hibernate.initialize(reservacionPuntoVentaClone.getPuntoVenta());
	}
	
	/**
	 * Returns whatever clonar last stored, or null if it has not run on this instance.
	 */
	@Override
	public ReservacionPuntoVenta getCloneObject() throws CloneNotSupportedException {
		return reservacionPuntoVentaClone;
	}

	/**
	 * For id 42 this yields "ID [42]", and before the row is saved %s turns the null id into "ID
	 * [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getReservacionptovtaId());
	}
}
