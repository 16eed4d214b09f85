/*
 * Maps one row of TARIFA_KM, which holds a rate value (valortaxa) and a kilometre figure (kmate).
 * Each row is scoped to a granting body and a service class and carries an active flag, a user id
 * and a modification time. Equality and hashing use only tarifakmId, while natural ordering uses
 * kmate. Sorting a list of these therefore arranges the rows by ascending kmate, whatever their
 * ids.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name = "TARIFA_KM_SEQ", sequenceName = "TARIFA_KM_SEQ", allocationSize = 1)
@Table(name = "TARIFA_KM")
public class TarifaKm implements Serializable, Comparable<TarifaKm> {
	/**
	 * The generator is declared on the class with allocationSize 1, so TARIFA_KM_SEQ is read once
	 * per insert.
	 */
	private static final long		serialVersionUID	= 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_KM_SEQ")
	@Column(name = "TARIFAKM_ID")
	private Integer					tarifakmId;
	/**
	 * Despite the field's name, it holds the joined OrgaoConcedente entity itself, not a number.
	 */
	@JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
	@ManyToOne
	private OrgaoConcedente			orgaoconcedenteId;
	@Column(name = "KMATE")
	private BigDecimal				kmate;
	@Column(name = "VALORTAXA")
	private BigDecimal				valortaxa;
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio			claseServicio;
	@Column(name = "ACTIVO")
	private Boolean					activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date					fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer					usuarioId;

	@Override
	public int hashCode() {
		int hash = 0;
		// Yields 0 for a null id. Otherwise it is the Integer's value, so id 15 hashes to 15.
		hash += (tarifakmId != null ? tarifakmId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof TarifaKm)) {
			return false;
		}
		TarifaKm other = (TarifaKm) object;
		// Both ids null counts as equal. One id null and the other set counts as unequal in either
		// direction. Two set ids are compared by value.
		if ((this.tarifakmId == null && other.tarifakmId != null) || (this.tarifakmId != null && !this.tarifakmId.equals(other.tarifakmId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the id, for example TarifaKm[ tarifakmId=3 ].
		return "com.lanbemex.ventaboletos.entidad.TarifaKm[ tarifakmId=" + tarifakmId + " ]";
	}

	public Integer getTarifakmId() {
		return tarifakmId;
	}

	public void setTarifakmId(Integer tarifakmId) {
		this.tarifakmId = tarifakmId;
	}

	public OrgaoConcedente getOrgaoconcedenteId() {
		return orgaoconcedenteId;
	}

	public void setOrgaoconcedenteId(OrgaoConcedente orgaoconcedenteId) {
		this.orgaoconcedenteId = orgaoconcedenteId;
	}

	public BigDecimal getKmate() {
		return kmate;
	}

	public void setKmate(BigDecimal kmate) {
		this.kmate = kmate;
	}

	public BigDecimal getValortaxa() {
		return valortaxa;
	}

	public void setValortaxa(BigDecimal valortaxa) {
		this.valortaxa = valortaxa;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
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

	@Override
	public int compareTo(TarifaKm tkm) {
		// Each kmate is truncated to an int before subtracting, so fractional parts are dropped.
		// For example, 10.7 against 10.2 gives 10 - 10 = 0 (treated as equal), and 5 against 12
		// gives -7 (this sorts first). A null kmate on either side throws NullPointerException.
		// The method can return 0 for two rows that equals treats as different.
		return this.getKmate().intValue() - tkm.getKmate().intValue();
	}

}
