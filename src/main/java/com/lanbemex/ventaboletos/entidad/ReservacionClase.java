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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entidad ReservacionClase.
 */
@Entity
@SequenceGenerator(name = "RESERVACION_CLASE_SEQ", sequenceName = "RESERVACION_CLASE_SEQ", allocationSize = 1)
@Table(name = "RESERVACION_CLASE")
public class ReservacionClase implements Serializable {
	private static final long serialVersionUID = 1L;

    /** The reservacionclase id. */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACION_CLASE_SEQ")
    @Column(name = "RESERVACIONCLASE_ID")
    private Integer reservacionclaseId;
   
    /** Activo. */
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /** The fecmodif. */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /** The usuario id. */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /** The reservacion ctrl. */
    @JoinColumn(name = "RESERVACIONCTRL_ID", referencedColumnName = "RESERVACIONCTRL_ID")
    @ManyToOne
    private ReservacionCtrl reservacionCtrl;
    
    /** The clase servicio. */
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;

    /**
     * Instantiates a new reservacion clase.
     */
    public ReservacionClase() {
    }

    /**
     * Instantiates a new reservacion clase.
     *
     * @param reservacionclaseId the reservacionclase id
     */
    public ReservacionClase(Integer reservacionclaseId) {
        // Only the id is set; every other field stays null.
        this.reservacionclaseId = reservacionclaseId;
    }

    /**
     * Gets the reservacionclase id.
     *
     * @return the reservacionclase id
     */
    public Integer getReservacionclaseId() {
        return reservacionclaseId;
    }

    /**
     * Sets the reservacionclase id.
     *
     * @param reservacionclaseId the new reservacionclase id
     */
    public void setReservacionclaseId(Integer reservacionclaseId) {
        this.reservacionclaseId = reservacionclaseId;
    }

    /**
     * Gets the activo.
     *
     * @return the activo
     */
    public Boolean getActivo() {
        return activo;
    }

    /**
     * Sets the activo.
     *
     * @param activo the new activo
     */
    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    /**
     * Gets the fecmodif.
     *
     * @return the fecmodif
     */
    public Date getFecmodif() {
        return fecmodif;
    }

    /**
     * Sets the fecmodif.
     *
     * @param fecmodif the new fecmodif
     */
    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    /**
     * Gets the usuario id.
     *
     * @return the usuario id
     */
    public Integer getUsuarioId() {
        return usuarioId;
    }

    /**
     * Sets the usuario id.
     *
     * @param usuarioId the new usuario id
     */
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    /**
     * Gets the reservacion ctrl.
     *
     * @return the reservacion ctrl
     */
    public ReservacionCtrl getReservacionCtrl() {
        return reservacionCtrl;
    }

    /**
     * Sets the reservacion ctrl.
     *
     * @param reservacionCtrl the new reservacion ctrl
     */
    public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
        this.reservacionCtrl = reservacionCtrl;
    }

    /**
     * Gets the clase servicio.
     *
     * @return the clase servicio
     */
    public ClaseServicio getClaseServicio() {
        return claseServicio;
    }

    /**
     * Sets the clase servicio.
     *
     * @param claseServicio the new clase servicio
     */
    public void setClaseServicio(ClaseServicio claseServicio) {
        this.claseServicio = claseServicio;
    }

	/**
	 * Equals.
	 *
	 * @param obj the obj
	 * @return true, if successful
	 */
	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so a subclass instance, including a proxy
        // subclass, never compares equal to a plain instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ReservacionClase other = (ReservacionClase) obj;
        // Equality uses activo, reservacionCtrl and claseServicio only; the id, fecmodif and
        // usuarioId are left out, so distinct rows with the same values compare equal.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        // A null reference is equal only to another null.
        if (this.reservacionCtrl != other.reservacionCtrl && (this.reservacionCtrl == null || !this.reservacionCtrl.equals(other.reservacionCtrl))) {
            return false;
        }
        if (this.claseServicio != other.claseServicio && (this.claseServicio == null || !this.claseServicio.equals(other.claseServicio))) {
            return false;
        }
        return true;
    }

	/**
	 * Hash code.
	 *
	 * @return the int
	 */
	@Override
    public int hashCode() {
        // Hashes the same three fields as equals so equal objects share a hash. Don't mutate them
        // while the object sits in a hashed collection.
        int hash = 3;
        hash = 97 * hash + (this.activo != null ? this.activo.hashCode() : 0);
        hash = 97 * hash + (this.reservacionCtrl != null ? this.reservacionCtrl.hashCode() : 0);
        hash = 97 * hash + (this.claseServicio != null ? this.claseServicio.hashCode() : 0);
        return hash;
    }

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
    public String toString() {
        // Prints only the id, keeping the ManyToOne associations unloaded.
        return "com.lanbemex.ventaboletos.entidad.ReservacionClase[reservacionclaseId=" + reservacionclaseId + "]";
    }
    
}
