/*
 * Maps one row of TRAMO_TIEMPO through JPA annotations. Each row has a sequence-generated id,
 * three timestamp columns, seven Boolean indicator columns, an activo flag and modification time
 * and user columns. It also has many-to-one links to a Tramo and a ClaseServicio, joined by their
 * own id columns. Apart from plain accessors it has no logic, and the persistence provider fills
 * and reads the fields from their annotations. Its equals treats rows with the same Tramo,
 * ClaseServicio and activo as equal, and hashCode is a constant that stays consistent with that.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * allocationSize 1 on the sequence generator below makes each inserted row take one value from
 * TRAMO_TIEMPO_SEQ, so ids follow the database sequence with no preallocated block held in memory.
 */
@Entity
@SequenceGenerator(name = "TRAMO_TIEMPO_SEQ", sequenceName = "TRAMO_TIEMPO_SEQ", allocationSize = 1)
@Table(name = "TRAMO_TIEMPO")
public class TramoTiempo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The id stays null until the entity is persisted, and the generator named here is the one
     * declared on the class, so a new, unsaved instance has no id to compare or print.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAMO_TIEMPO_SEQ")
    @Column(name = "TRAMOTIEMPO_ID")
    private Integer tramotiempoId;
    /**
     * tiemporecorrido, horainicio and horafin are all mapped as full TIMESTAMP values, so the
     * stored value keeps both the date and the time parts of the Date.
     */
    @Column(name = "TIEMPORECORRIDO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiemporecorrido;
    @Column(name = "HORAINICIO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horainicio;
    @Column(name = "HORAFIN")
    @Temporal(TemporalType.TIMESTAMP)
    private Date horafin;
    /**
     * These seven indicator columns are wrapper Booleans, so each can be null as well as true or
     * false, and callers must handle null before unboxing one into a boolean.
     */
    @Column(name = "INDAPLICLUN")
    private Boolean indapliclun;
    @Column(name = "INDAPLICMAR")
    private Boolean indaplicmar;
    @Column(name = "INDAPLICMIE")
    private Boolean indaplicmie;
    @Column(name = "INDAPLICJUE")
    private Boolean indaplicjue;
    @Column(name = "INDAPLICVIE")
    private Boolean indaplicvie;
    @Column(name = "INDAPLICSAB")
    private Boolean indaplicsab;
    @Column(name = "INDAPLICDOM")
    private Boolean indaplicdom;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * usuarioId is a plain Integer column, not a mapped relation, so no user entity is loaded or
     * checked with it.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Both links are many-to-one: several TramoTiempo rows may point at one Tramo or
     * ClaseServicio, and the join column holds that row's key; with no fetch attribute, JPA loads
     * them eagerly by default.
     */
    @JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
    @ManyToOne
    private Tramo tramo;
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    public ClaseServicio getClaseServicio() {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio) {
        this.claseServicio = claseServicio;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Date getHorafin() {
        return horafin;
    }

    public void setHorafin(Date horafin) {
        this.horafin = horafin;
    }

    public Date getHorainicio() {
        return horainicio;
    }

    public void setHorainicio(Date horainicio) {
        this.horainicio = horainicio;
    }

    public Boolean getIndaplicdom() {
        return indaplicdom;
    }

    public void setIndaplicdom(Boolean indaplicdom) {
        this.indaplicdom = indaplicdom;
    }

    public Boolean getIndaplicjue() {
        return indaplicjue;
    }

    public void setIndaplicjue(Boolean indaplicjue) {
        this.indaplicjue = indaplicjue;
    }

    public Boolean getIndapliclun() {
        return indapliclun;
    }

    public void setIndapliclun(Boolean indapliclun) {
        this.indapliclun = indapliclun;
    }

    public Boolean getIndaplicmar() {
        return indaplicmar;
    }

    public void setIndaplicmar(Boolean indaplicmar) {
        this.indaplicmar = indaplicmar;
    }

    public Boolean getIndaplicmie() {
        return indaplicmie;
    }

    public void setIndaplicmie(Boolean indaplicmie) {
        this.indaplicmie = indaplicmie;
    }

    public Boolean getIndaplicsab() {
        return indaplicsab;
    }

    public void setIndaplicsab(Boolean indaplicsab) {
        this.indaplicsab = indaplicsab;
    }

    public Boolean getIndaplicvie() {
        return indaplicvie;
    }

    public void setIndaplicvie(Boolean indaplicvie) {
        this.indaplicvie = indaplicvie;
    }

    public Date getTiemporecorrido() {
        return tiemporecorrido;
    }

    public void setTiemporecorrido(Date tiemporecorrido) {
        this.tiemporecorrido = tiemporecorrido;
    }

    public Tramo getTramo() {
        return tramo;
    }

    public void setTramo(Tramo tramo) {
        this.tramo = tramo;
    }

    public Integer getTramotiempoId() {
        return tramotiempoId;
    }

    public void setTramotiempoId(Integer tramotiempoId) {
        this.tramotiempoId = tramotiempoId;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // getClass() rather than instanceof means an instance of any subclass never equals a plain
        // TramoTiempo, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TramoTiempo other = (TramoTiempo) obj;
        // Each check passes when both references are the same (including both null) and otherwise
        // needs a non-null left side whose equals accepts the right; only activo, tramo and
        // claseServicio are compared, so rows with ids 5 and 9 that share those three values are
        // equal.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        if (this.tramo != other.tramo && (this.tramo == null || !this.tramo.equals(other.tramo))) {
            return false;
        }
        if (this.claseServicio != other.claseServicio && (this.claseServicio == null || !this.claseServicio.equals(other.claseServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 3, which agrees with equals however the fields change, but puts
        // all TramoTiempo objects into one bucket of a hash-based collection.
        int hash = 3;
        return hash;
    }

    @Override
    public String toString() {
        // Only the id appears, so an unsaved instance prints tramotiempoId=null.
        return "com.lanbemex.ventaboletos.entidad.TramoTiempo[tramotiempoId=" + tramotiempoId + "]";
    }
}
