/*
 * Maps one row of ESTACION_RIOCARD to a JPA entity linking an Estacion and an Empresa with an
 * operadora string, an active flag, a user id and a modification timestamp. A database sequence
 * supplies the id on insert, and the setters store whatever they receive without checks. equals
 * and hashCode rest on estacionRioCardId alone, so the hash of an instance changes when its id is
 * first assigned.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ESTACION_RIOCARD")
@SequenceGenerator(name="ESTACION_RIOCARD_SEQ", sequenceName="ESTACION_RIOCARD_SEQ", allocationSize=1)
public class EstacionRioCard implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="ESTACION_RIOCARD_SEQ")
    @Column(name = "ESTACIONRIOCARD_ID")
    private Integer estacionRioCardId;
    @Column(name = "OPERADORA")
    private String operadora;
    /**
     * EMPRESA_ID lives in this table, so this side owns the one-to-one link, and saving the entity
     * writes that column from empresa.
     */
    @OneToOne
	@JoinColumn(name="EMPRESA_ID")
    private Empresa empresa;
    /**
     * Many rows may point at one Estacion through ESTACION_ID.
     */
    @ManyToOne
    @JoinColumn(name = "ESTACION_ID", referencedColumnName = "ESTACION_ID")
    private Estacion estacion;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    public EstacionRioCard() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public EstacionRioCard(Integer estacionRioCardId) {
        this.estacionRioCardId = estacionRioCardId;
    }

    public Integer getEstacionRioCardId() {
        return estacionRioCardId;
    }

    public void setEstacionRioCardId(Integer estacionRioCardId) {
        this.estacionRioCardId = estacionRioCardId;
    }

    public String getOperadora() {
        return operadora;
    }

    public void setOperadora(String operadora) {
        this.operadora = operadora;
    }

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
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

	/**
	 * Integer.hashCode is the value itself, so id 42 gives 42; a null id gives 0, which every
	 * unsaved instance shares.
	 */
	@Override
	public int hashCode() {
        int hash = 0;
        hash += (estacionRioCardId != null ? estacionRioCardId.hashCode() : 0);
        return hash;
    }

    /**
     * A null or non-EstacionRioCard argument gives false, two null ids give true, and otherwise
     * Integer.equals decides, so equal ids always give equal hashes.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstacionRioCard)) {
            return false;
        }
        EstacionRioCard other = (EstacionRioCard) object;
        if ((this.estacionRioCardId == null && other.estacionRioCardId != null) || (this.estacionRioCardId != null && !this.estacionRioCardId.equals(other.estacionRioCardId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.EstacionRiocard[ estacionRioCardId=" + estacionRioCardId + " ]";
    }
    
}
