/*
 * Maps one row of CLASSE_INDICE_PEAJE, which ties a ClaseServicio and an OrgaoConcedente to a
 * decimal INDICE_PEAJE value with an active flag. Equality and hashing rest only on the
 * sequence-generated id, so they change once the entity is persisted.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;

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

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity
@SequenceGenerator(name="CLASSE_INDICE_PEAJE_SEQ", sequenceName="CLASSE_INDICE_PEAJE_SEQ", initialValue=1)
@Table(name="CLASSE_INDICE_PEAJE")
public class ClasseIndicePeaje implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Filled from CLASSE_INDICE_PEAJE_SEQ when the entity is persisted, and null before that.
	 */
	@Id
	@Column(name="CLASSE_INDICE_PEAJE_ID")
	@GeneratedValue(strategy=GenerationType.AUTO, generator="CLASSE_INDICE_PEAJE_SEQ")
	private Long id;
	
	@Column
	private Boolean activo;
	
	/**
	 * There is no cascade here, so the referenced ClaseServicio has to be persisted or managed
	 * already when this row is saved.
	 */
	@OneToOne
	@JoinColumn(name="CLASSE_SERVICIO_ID")
	private ClaseServicio classeServicio;
	
	@ManyToOne
	@JoinColumn(name="ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;

	/**
	 * BigDecimal keeps the exact decimal value and scale read from the column.
	 */
	@Column(name="INDICE_PEAJE")
	private BigDecimal indicePeaje;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public ClaseServicio getClasseServicio() {
		return classeServicio;
	}

	public void setClasseServicio(ClaseServicio classeServicio) {
		this.classeServicio = classeServicio;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public BigDecimal getIndicePeaje() {
		return indicePeaje;
	}

	public void setIndicePeaje(BigDecimal indicePeaje) {
		this.indicePeaje = indicePeaje;
	}

	@Override
	public boolean equals(Object obj) {
		// The instanceof check also rejects null; two instances whose ids are both null compare
		// equal, because EqualsBuilder treats a pair of nulls as equal.
		if (!(obj instanceof ClasseIndicePeaje)) {
			return false;
		}
		return new EqualsBuilder().append(this.id, ((ClasseIndicePeaje) obj).getId()).isEquals();
	}

	@Override
	public int hashCode() {
		// Only id is hashed, which keeps hashCode consistent with equals.
		return new HashCodeBuilder().append(this.id).toHashCode();
	}
	
	@Override
	public String toString() {
		// Joins the class description and the index with one space; a description D and index 1.25
		// give "D 1.25". Both classeServicio and indicePeaje are dereferenced, so both must be
		// set.
		return this.classeServicio.getDescclase() + " " + this.indicePeaje.toString();
	}
	
	
}
