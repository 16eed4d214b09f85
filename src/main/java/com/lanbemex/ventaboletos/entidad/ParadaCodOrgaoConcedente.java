/*
 * Maps a row of PARADA_COD_ORGAOCONCEDENTE, which pairs one stop with one OrgaoConcedente and a
 * text code. Parada loads these eagerly in codigosOrgaosConcedentes and cascades its operations to
 * them, while the PARADA_ID column written from this entity holds the link. Identity rests on the
 * generated id, taken one value at a time from its sequence.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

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

@Entity
@Table(name="PARADA_COD_ORGAOCONCEDENTE")
@SequenceGenerator(name = "PARADA_CODORGAOCONCEDENTE_SEQ", sequenceName = "PARADA_CODORGAOCONCEDENTE_SEQ", allocationSize = 1)
public class ParadaCodOrgaoConcedente implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PARADA_CODORGAOCONCEDENTE_SEQ")
	@Column(name="PARADACODORGAOCONCEDENTE_ID")
	private Integer paradaCodOrgaoConcedenteId;
	
	/**
	 * Owning side of the link to Parada. The PARADA_ID column is written from this field, so it
	 * must be set for the code to attach to a stop.
	 */
	@OneToOne
	@JoinColumn(name = "PARADA_ID")
	private Parada parada;
	
	/**
	 * Many codes can reference the same OrgaoConcedente through its key column.
	 */
	@ManyToOne 
	@JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;
	
	@Column(name = "CODIGO")
	private String codigo;

	public Integer getParadaCodOrgaoConcedenteId() {
		return paradaCodOrgaoConcedenteId;
	}

	public void setParadaCodOrgaoConcedenteId(Integer paradaCodOrgaoConcedenteId) {
		this.paradaCodOrgaoConcedenteId = paradaCodOrgaoConcedenteId;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null id hashes to 0 and a set id to its int value, so all unsaved codes share one
		// bucket.
		hash += (getParadaCodOrgaoConcedenteId() != null ? getParadaCodOrgaoConcedenteId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ParadaCodOrgaoConcedente)) {
			return false;
		}
		ParadaCodOrgaoConcedente other = (ParadaCodOrgaoConcedente) object;
		// Two null ids count as equal. A set id equals only the same value, and Integer.equals
		// returns false when the other id is null. For example, ids 7 and 7 are equal, while 7 and
		// null are not.
		if ((this.getParadaCodOrgaoConcedenteId() == null && other.getParadaCodOrgaoConcedenteId() != null) || (this.getParadaCodOrgaoConcedenteId() != null && !this.getParadaCodOrgaoConcedenteId().equals(other.getParadaCodOrgaoConcedenteId()))) {
			return false;
		}
		return true;
	}
	
}
