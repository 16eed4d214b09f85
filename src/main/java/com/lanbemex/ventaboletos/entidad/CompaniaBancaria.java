/*
 * Maps a COMPANIA_BANCARIA row holding the cvecompania and cvesucursal codes. It has one-to-many
 * lists of MerchantBancario and UsuarioBancario, each owned by the child's companiaBancaria field.
 * Rows are loaded filtered by activo=1, and the list getters filter again in memory by each
 * child's activo flag. Identity, hashing and toString use companiabancariaId only.
 */
package com.lanbemex.ventaboletos.entidad;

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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

@Entity
@SequenceGenerator(name = "COMPANIA_BANCARIA_SEQ", sequenceName = "COMPANIA_BANCARIA_SEQ", allocationSize = 1)
@Table(name = "COMPANIA_BANCARIA")
public class CompaniaBancaria implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Taken from COMPANIA_BANCARIA_SEQ, one value per insert. The constructors that take an id set
	 * it directly, for example to build a reference to an existing row.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "COMPANIABANCARIA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COMPANIA_BANCARIA_SEQ")
	private Integer companiabancariaId;
	@Column(name = "CVECOMPANIA")
	private String cvecompania;
	@Column(name = "CVESUCURSAL")
	private String cvesucursal;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	/**
	 * Declared non-optional, so activo must be set before insert. Of the constructors, only the
	 * two-argument one sets it.
	 */
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "companiaBancaria")
	@Where(clause = "activo=1")
	private List<MerchantBancario> merchantBancarioList;
	/**
	 * Same cascade and activo=1 filter as the merchant list, applied to the usuario children.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "companiaBancaria")
	@Where(clause = "activo=1")
	private List<UsuarioBancario> usuarioBancarioList;

	public CompaniaBancaria() {
	}

	public CompaniaBancaria(Integer companiabancariaId) {
		this.companiabancariaId = companiabancariaId;
	}

	public CompaniaBancaria(Integer companiabancariaId, Boolean activo) {
		this.companiabancariaId = companiabancariaId;
		this.activo = activo;
	}

	public Integer getCompaniabancariaId() {
		return companiabancariaId;
	}

	public void setCompaniabancariaId(Integer companiabancariaId) {
		this.companiabancariaId = companiabancariaId;
	}

	public String getCvecompania() {
		return cvecompania;
	}

	public void setCvecompania(String cvecompania) {
		this.cvecompania = cvecompania;
	}

	public String getCvesucursal() {
		return cvesucursal;
	}

	public void setCvesucursal(String cvesucursal) {
		this.cvesucursal = cvesucursal;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * Builds a new list of the children whose activo is true, stores it back into the field and
	 * returns it. For example, three loaded merchants with one inactive give a two-element list,
	 * and the field then holds those two. A null field gives an empty list. Each child's activo
	 * must be non-null, because it is unboxed in the test.
	 */
	public List<MerchantBancario> getMerchantBancarioList() {
		List<MerchantBancario> tmp= new ArrayList<MerchantBancario>();
		if (merchantBancarioList != null) {
			for (MerchantBancario ddab :  merchantBancarioList) {
				if (ddab.getActivo()) {
					tmp.add(ddab);
				}
			}
		}
		// The field is replaced here, so later cascades and setters work on the filtered list, not
		// on the one the provider loaded.
		merchantBancarioList= tmp; 
		return tmp;
	}

	public void setMerchantBancarioList(List<MerchantBancario> merchantBancarioList) {
		this.merchantBancarioList = merchantBancarioList;
	}

	/**
	 * Applies the same filtering and write-back as getMerchantBancarioList, but to the usuario
	 * children, with the same non-null activo requirement.
	 */
	public List<UsuarioBancario> getUsuarioBancarioList() {
		List<UsuarioBancario> tmp= new ArrayList<UsuarioBancario>();
		if (usuarioBancarioList != null) {
			for (UsuarioBancario ddab :  usuarioBancarioList) {
				if (ddab.getActivo()) {
					tmp.add(ddab);
				}
			}
		}
		usuarioBancarioList= tmp; 
		return tmp;
	}

	public void setUsuarioBancarioList(List<UsuarioBancario> usuarioBancarioList) {
		this.usuarioBancarioList = usuarioBancarioList;
	}

	/**
	 * The hash is the id's hash, or 0 while the id is null, which stays consistent with equals
	 * below.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (companiabancariaId != null ? companiabancariaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument also fails this instanceof test, so equals(null) returns false.
		if (!(object instanceof CompaniaBancaria)) {
			return false;
		}
		CompaniaBancaria other = (CompaniaBancaria) object;
		// Two instances that both have a null id fall through this test and count as equal.
		if ((this.companiabancariaId == null && other.companiabancariaId != null)
				|| (this.companiabancariaId != null && !this.companiabancariaId.equals(other.companiabancariaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CompaniaBancaria[companiabancariaId=" + companiabancariaId
				+ "]";
	}

}
