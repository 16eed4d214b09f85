/*
 * Maps a TIPO_PTOVTA row to an entity with a Short id drawn from TIPO_PTOVTA_SEQ, a description,
 * an active flag, a timestamp, a user id and an equivalence code, plus a one-to-many list of
 * CategoriaTipoPtoVta children. Reads of the child list pass through a filter that keeps only
 * active entries, while the setter stores whatever list it is given. It also implements
 * InterfaceSelecaoGenerica, supplying an 'id - description' label through getApresentacao.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TIPO_PTOVTA_SEQ", sequenceName = "TIPO_PTOVTA_SEQ", allocationSize = 1)
@Table(name = "TIPO_PTOVTA")
public class TipoPuntoVenta implements Serializable,
	InterfaceSelecaoGenerica {

    /**
     * Short constant -1, of the same type as tipoptovtaId so it can be compared against ids with
     * equals.
     */
    public static final Short TODOS = (short) -1;
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_PTOVTA_SEQ")
    @Column(name = "TIPOPTOVTA_ID")
    private Short tipoptovtaId;
    @Column(name = "DESCTIPO")
    private String desctipo;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;
    /**
     * Unidirectional mapping: TIPOPTOVTA_ID is the foreign key column on the child table, and
     * CascadeType.ALL carries persist, merge, remove and refresh from this entity to each child.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "TIPOPTOVTA_ID")
    private List<CategoriaTipoPtoVta> lsCategoriaTipoPtoVta;

    public TipoPuntoVenta() {
    }

    public TipoPuntoVenta(Short tipoptovtaId) {
	this.tipoptovtaId = tipoptovtaId;
    }

    public Short getTipoptovtaId() {
	return tipoptovtaId;
    }

    public void setTipoptovtaId(Short tipoptovtaId) {
	this.tipoptovtaId = tipoptovtaId;
    }

    public String getDesctipo() {
	return desctipo;
    }

    public void setDesctipo(String desctipo) {
	this.desctipo = desctipo;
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

    public String getEquivalenciaId() {
	return equivalenciaId;
    }

    public void setEquivalenciaId(String equivalenciaId) {
	this.equivalenciaId = equivalenciaId;
    }

    public List<CategoriaTipoPtoVta> getLsCategoriaTipoPtoVta() {
	// Builds a fresh list on every call, so adding to or removing from the result leaves the
	// mapped collection untouched; replacing the children has to go through the setter.
	List<CategoriaTipoPtoVta> tmp = new ArrayList<CategoriaTipoPtoVta>();
	// A null collection yields an empty list rather than null.
	if (lsCategoriaTipoPtoVta != null) {
	    for (CategoriaTipoPtoVta cp : lsCategoriaTipoPtoVta) {
		// Only active children are copied: with three children of which two are active, the result
		// holds those two, in their original order.
		if (cp.getActivo()) {
		    tmp.add(cp);
		}
	    }
	}

	return tmp;
    }

    public void setLsCategoriaTipoPtoVta(
	    List<CategoriaTipoPtoVta> lsCategoriaTipoPtoVta) {
	this.lsCategoriaTipoPtoVta = lsCategoriaTipoPtoVta;
    }

    @Override
    public int hashCode() {
	int hash = 0;
	// Hash is the id's value (a Short hashes to itself), or 0 for a null id.
	hash += (getTipoptovtaId() != null ? getTipoptovtaId().hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object object) {
	// TODO: Warning - this method won't work in the case the id fields are
	// not set
	if (!(object instanceof TipoPuntoVenta)) {
	    return false;
	}
	TipoPuntoVenta other = (TipoPuntoVenta) object;
	// Exactly one null id, or two differing ids, give false; equal ids or two null ids give true.
	if ((this.getTipoptovtaId() == null && other.getTipoptovtaId() != null)
		|| (this.getTipoptovtaId() != null && !this.getTipoptovtaId()
			.equals(other.getTipoptovtaId()))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	return this.getDesctipo();
    }

    @Override
    public String getApresentacao() {
	// String concatenation turns a null id or description into the text null, so id 3 with no
	// description gives '3 - null'.
	return getTipoptovtaId() + " - " + getDesctipo();
    }
}
