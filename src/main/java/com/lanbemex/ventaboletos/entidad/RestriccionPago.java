/*
 * Maps a row of table RESTRICCION to a JPA entity with a description, an active flag, a
 * modification time and a user id. It also holds the inverse side of a one-to-many link to
 * ConfigRestriccionPago. Equality and hashing rest on the id alone, and the list getter hands
 * callers only the active configurations.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "RESTRICCION_SEQ", sequenceName = "RESTRICCION_SEQ", allocationSize = 1)
@Table(name = "RESTRICCION")

public class RestriccionPago implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Short id drawn from RESTRICCION_SEQ; with allocationSize 1 each insert takes one fresh value
     * from the sequence.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESTRICCION_SEQ")
    @Column(name = "RESTRICCION_ID")
    private Short restriccionId;
    @Column(name = "DESCRESTRICCION")
    private String descrestriccion;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * Declared non-optional, so fecmodif must be set before the entity is persisted.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Inverse side: the owning column sits in ConfigRestriccionPago's restriccion field, so
     * editing this list alone does not change the link in the database.
     */
    @OneToMany(mappedBy = "restriccion")
    private List<ConfigRestriccionPago> configRestriccionPagoList;

    public RestriccionPago() {
    }

    public Short getRestriccionId() {
        return restriccionId;
    }

    public void setRestriccionId(Short restriccionId) {
        this.restriccionId = restriccionId;
    }

    public String getDescrestriccion() {
        return descrestriccion;
    }

    public void setDescrestriccion(String descrestriccion) {
        this.descrestriccion = descrestriccion;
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

    public List<ConfigRestriccionPago> getConfigRestriccionPagoList() {
    	
    	// Builds a fresh list on each call, so edits to the result never reach the mapped
    	// collection, and a null collection yields an empty list. For example, three
    	// configurations of which two are active give a two-element list in the same order.
    	List<ConfigRestriccionPago> tmp = new ArrayList<>();
    	if ( configRestriccionPagoList != null ) {
    		for (ConfigRestriccionPago crp : configRestriccionPagoList ) {
				if ( crp.getActivo() ) {
					tmp.add(crp);
				}
			}
    	}
        return tmp;
    }

    /**
     * Stores the reference as given, unfiltered; only the getter applies the active filter.
     */
    public void setConfigRestriccionPagoList(List<ConfigRestriccionPago> configRestriccionPagoList) {
        this.configRestriccionPagoList = configRestriccionPagoList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (restriccionId != null ? restriccionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RestriccionPago)) {
            return false;
        }
        RestriccionPago other = (RestriccionPago) object;
        // Rejects when exactly one id is null or the ids differ; two instances that both lack an
        // id fall through and compare equal.
        if ((this.restriccionId == null && other.restriccionId != null) || (this.restriccionId != null && !this.restriccionId.equals(other.restriccionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text shown is the description, so it is null when no description is set.
        return this.getDescrestriccion();
    }

}
