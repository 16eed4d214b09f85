/*
 * Maps one row of FERIADO: a date with a description, an active flag, audit fields and optional
 * links to an Estado and an Empresa. Annotations are on the fields, so JPA reads them directly,
 * and the id comes from the FERIADO_SEQ generator declared on the class. equals and hashCode use
 * only feriadoId, and toString returns the description.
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
@SequenceGenerator( name = "FERIADO_SEQ", sequenceName = "FERIADO_SEQ", allocationSize = 1)
@Table(name = "FERIADO")
public class Feriado implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Drawn one value at a time from FERIADO_SEQ because allocationSize is 1; optional false marks
     * the id as required.
     */
    @Id
    @Basic( optional = false)
    @Column(name = "FERIADO_ID")
    @GeneratedValue( strategy = GenerationType.AUTO, generator = "FERIADO_SEQ")
    private Integer feriadoId;

    /**
     * DATE keeps only the calendar day, so any time of day on the Date is dropped when the row is
     * stored.
     */
    @Column(name = "FECFERIADO")
    @Temporal(TemporalType.DATE)
    private Date fecferiado;

    @Column(name = "DESCFERIADO")
    private String descferiado;

    @Column( name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Mapped as one-to-one through the ESTADO_ID column; nothing in this class requires the Estado
     * or the Empresa to be set.
     */
    @OneToOne
    @JoinColumn( name = "ESTADO_ID")
    private Estado estado;

    @OneToOne
    @JoinColumn( name = "EMPRESA_ID")
    private Empresa empresa;

    /**
     * Sets id, date and description only; activo, the audit fields, estado and empresa stay null.
     */
    public Feriado( Integer feriadoId, Date fecferiado, String descferiado) {
        this.feriadoId = feriadoId;
        this.fecferiado = fecferiado;
        this.descferiado = descferiado;
    }

    public Feriado() {
    }

    public Feriado(Integer feriadoId) {
        this.feriadoId = feriadoId;
    }

    public Integer getFeriadoId() {
        return feriadoId;
    }

    public void setFeriadoId(Integer feriadoId) {
        this.feriadoId = feriadoId;
    }

    public Date getFecferiado() {
        return fecferiado;
    }

    public void setFecferiado(Date fecferiado) {
        this.fecferiado = fecferiado;
    }

    public String getDescferiado() {
        return descferiado;
    }

    public void setDescferiado(String descferiado) {
        this.descferiado = descferiado;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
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

    public Estado getEstado() {
        return estado;
    }

    public void setEstado(Estado estado) {
        this.estado = estado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public int hashCode() {
        // Sum starting at 0: id 5 gives 5, and a null id gives 0.
        int hash = 0;
        hash += (feriadoId != null ? feriadoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so the method returns false without a
        // separate null check.
        if (!(object instanceof Feriado)) {
            return false;
        }
        Feriado other = (Feriado) object;
        // The two are unequal when exactly one id is null, or when both are set and differ; two
        // null ids therefore count as equal.
        if ((this.feriadoId == null && other.feriadoId != null) || (this.feriadoId != null && !this.feriadoId.equals(other.feriadoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns descferiado as it is, which can be null, e.g. for an instance built with only an
        // id.
        return descferiado;
    }
}
