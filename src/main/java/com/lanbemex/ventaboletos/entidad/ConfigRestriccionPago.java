/*
 * Maps a row of CONFIG_RESTRICCION_PAGO, linking a payment restriction, a payment form and a
 * company through many-to-one joins, along with an active flag, a modification timestamp and a
 * plain user id. The id is drawn from a sequence on insert. equals and hashCode rely only on that
 * id. Before insert, all unsaved instances share hash 0 and compare equal to each other.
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

@Entity
@SequenceGenerator(name="CONFIG_RESTRICCION_PAGO_SEQ",sequenceName="CONFIG_RESTRICCION_PAGO_SEQ", allocationSize=1)
@Table(name = "CONFIG_RESTRICCION_PAGO")
public class ConfigRestriccionPago implements Serializable {
    private static final long serialVersionUID = 1L;
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator="CONFIG_RESTRICCION_PAGO_SEQ")
    @Column(name = "CONFIGRESTRICCION_ID")
    private Integer configrestriccionId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * The user is stored as a bare integer column rather than an entity association, so the
     * mapping never loads a user row.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * The join is on RESTRICCION_ID. No fetch type is given, so the JPA default for many-to-one
     * loads the restriction eagerly together with this row.
     */
    @JoinColumn(name = "RESTRICCION_ID", referencedColumnName = "RESTRICCION_ID")
    @ManyToOne
    private RestriccionPago restriccion;
    @JoinColumn(name = "FORMAPAGO_ID", referencedColumnName = "FORMAPAGO_ID")
    @ManyToOne
    private FormaPago formaPago;
    
    /**
     * This is the third eager association. Each of the three is null when its join column is NULL.
     */
    @JoinColumn(name ="EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;

    public ConfigRestriccionPago() {
    }

    public ConfigRestriccionPago(Integer configrestriccionId) {
        this.configrestriccionId = configrestriccionId;
    }

    public Integer getConfigrestriccionId() {
        return configrestriccionId;
    }

    public void setConfigrestriccionId(Integer configrestriccionId) {
        this.configrestriccionId = configrestriccionId;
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

    public RestriccionPago getRestriccion() {
        return restriccion;
    }

    public void setRestriccion(RestriccionPago restriccion) {
        this.restriccion = restriccion;
    }

    public FormaPago getFormaPago() {
        return formaPago;
    }

    public void setFormaPago(FormaPago formaPago) {
        this.formaPago = formaPago;
    }

    @Override
    public int hashCode() {
        // The hash is the id's own int value, so id 7 gives 7, and it is 0 when no id is set.
        int hash = 0;
        hash += (getConfigrestriccionId() != null ? getConfigrestriccionId().hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ConfigRestriccionPago)) {
            return false;
        }
        ConfigRestriccionPago other = (ConfigRestriccionPago) object;
        // The objects are unequal when only this id is null, or when this id is set and differs
        // from the other's. Two null ids count as equal.
        if ((this.getConfigrestriccionId() == null && other.getConfigrestriccionId() != null) || (this.getConfigrestriccionId() != null && !this.getConfigrestriccionId().equals(other.getConfigrestriccionId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints the package-qualified class name and the id, for example
        // ...ConfigRestriccionPago[configrestriccionId=7]; no other field appears.
        return "com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago[configrestriccionId=" + configrestriccionId + "]";
    }

	/**
	 * These accessors for the company association come after toString but map the EMPRESA_ID join
	 * in the same way as the other two associations.
	 */
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
    
}
