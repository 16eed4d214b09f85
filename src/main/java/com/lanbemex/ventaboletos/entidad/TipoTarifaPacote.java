/*
 * Maps a TIPO_TARIFA_PACOTE row to an entity with an Integer id from TIPO_TARIFA_PACOTE_SEQ, a
 * description, an active flag, a timestamp and a user id, and links it to Pacote rows through the
 * PACOTE_TARIFA join table. Constructors build it either from id and description or from every
 * column. Equality and hashing depend on the id alone, with an exact class check.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_TARIFA_PACOTE")
@SequenceGenerator(name = "TIPO_TARIFA_PACOTE_SEQ", sequenceName = "TIPO_TARIFA_PACOTE_SEQ", allocationSize = 1)
public class TipoTarifaPacote implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_TARIFA_PACOTE_SEQ")
    @Column(name = "TIPOTARIFAPACOTE_ID")
    private Integer tipotarifapacoteId;
    @Column(name = "DESCTIPOTARIFA")
    private String desctipotarifa;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * This side owns the many-to-many link: joinColumns TIPOTARIFAPACOTE_ID refers to this entity
     * and inverseJoinColumns PACOTE_ID to the Pacote, so rows in PACOTE_TARIFA follow changes to
     * this list. No cascade is set, so the Pacote entities themselves are not saved or removed
     * through it.
     */
    @ManyToMany
    @JoinTable(name = "PACOTE_TARIFA", joinColumns = { @JoinColumn(name = "TIPOTARIFAPACOTE_ID") }, inverseJoinColumns = { @JoinColumn(name = "PACOTE_ID") })
    private List<Pacote> pacoteList;

    public TipoTarifaPacote() {
    }

    /**
     * Sets id and description only; activo, fecmodif, usuarioId and pacoteList stay null.
     */
    public TipoTarifaPacote(Integer tipotarifapacoteId, String desctipotarifa) {
	this();
	this.tipotarifapacoteId = tipotarifapacoteId;
	this.desctipotarifa = desctipotarifa;
    }

    /**
     * Fills every column but leaves pacoteList null.
     */
    public TipoTarifaPacote(Integer tipotarifapacoteId, String desctipotarifa,
	    Boolean activo, Date fecmodif, Integer usuarioId) {
	this();
	this.tipotarifapacoteId = tipotarifapacoteId;
	this.desctipotarifa = desctipotarifa;
	this.activo = activo;
	this.fecmodif = fecmodif;
	this.usuarioId = usuarioId;
    }

    public Integer getTipotarifapacoteId() {
	return tipotarifapacoteId;
    }

    public void setTipotarifapacoteId(Integer tipotarifapacoteId) {
	this.tipotarifapacoteId = tipotarifapacoteId;
    }

    public String getDesctipotarifa() {
	return desctipotarifa;
    }

    public void setDesctipotarifa(String desctipotarifa) {
	this.desctipotarifa = desctipotarifa;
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

    public List<Pacote> getPacoteList() {
	// Returns the mapped list itself, not a copy, so changes made to it are seen by the entity.
	return pacoteList;
    }

    public void setPacoteList(List<Pacote> pacoteList) {
	this.pacoteList = pacoteList;
    }

    @Override
    public int hashCode() {
	// Uses the usual 31-based scheme over a single field: id 7 gives 31 * 1 + 7 = 38, and a null
	// id gives 31.
	final int prime = 31;
	int result = 1;
	result = prime
		* result
		+ ((tipotarifapacoteId == null) ? 0 : tipotarifapacoteId
			.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	// Requires the exact same runtime class, so an instance of a subclass never equals a plain
	// TipoTarifaPacote, even with the same id.
	if (getClass() != obj.getClass())
	    return false;
	TipoTarifaPacote other = (TipoTarifaPacote) obj;
	// Two null ids count as equal; otherwise the ids must match by Integer.equals.
	if (tipotarifapacoteId == null) {
	    if (other.tipotarifapacoteId != null)
		return false;
	} else if (!tipotarifapacoteId.equals(other.tipotarifapacoteId))
	    return false;
	return true;
    }

    @Override
    public String toString() {
	// Returns the description, or null if it is unset.
	return getDesctipotarifa();
    }

}
