/*
 * Maps one row of REDONDEO_ORGAOCONCEDENTE through JPA, linking an OrgaoConcedente to a
 * RedondeoCtrl with an active flag and audit columns for the change time and user. The key is a
 * Long taken from a database sequence when the row is persisted, and the other fields move through
 * plain accessors. Equality and hashing depend on the active flag and the two links only, so the
 * key and audit columns never affect them, while toString shows only the key.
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
@SequenceGenerator(name="REDONDEO_ORGAOCONCEDENTE_SEQ", sequenceName="REDONDEO_ORGAOCONCEDENTE_SEQ", allocationSize=1)
@Table(name = "REDONDEO_ORGAOCONCEDENTE")
public class RedondeoOrgaoConcedente implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until the entity is persisted; equals and hashCode never read it, so assigning
	 * the key does not change an instance's hash.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="REDONDEO_ORGAOCONCEDENTE_SEQ")
	@Basic(optional = false)	
	@Column(name = "REDONDEOORGAOCONCEDENTE_ID")
	private Long redondeoOrgaoConcedenteId;

	@Column(name = "ACTIVO")	
	private Boolean activo;
	
	@Column(name = "FECMODIF")	
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;							
	
	@JoinColumn(name = "REDONDEOCTRL_ID", referencedColumnName = "REDONDEOCTRL_ID")
	@ManyToOne
	private RedondeoCtrl redondeoCtrl;
	
	/**
	 * The ORGAOCONCEDENTE_ID foreign key is stored in this table, making this the owning side of
	 * the link.
	 */
	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")	
	private OrgaoConcedente orgaoConcedente;
	
	
	public RedondeoOrgaoConcedente() {
	}

	public RedondeoOrgaoConcedente(Long redondeoOrgaoConcedenteId) {
		this.redondeoOrgaoConcedenteId = redondeoOrgaoConcedenteId;
	}

	public Long getRedondeoOrgaoConcedenteId() {
		return redondeoOrgaoConcedenteId;
	}

	public void setRedondeoOrgaoConcedenteId(Long redondeoOrgaoConcedenteId) {
		this.redondeoOrgaoConcedenteId = redondeoOrgaoConcedenteId;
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

	public RedondeoCtrl getRedondeoCtrl() {
		return redondeoCtrl;
	}

	public void setRedondeoCtrl(RedondeoCtrl redondeoCtrl) {
		this.redondeoCtrl = redondeoCtrl;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	/**
	 * Equal when activo, redondeoCtrl and orgaoConcedente match; each comparison accepts the same
	 * reference or both null, and otherwise calls that field's equals. Rows with different keys
	 * but the same three values therefore compare equal, and the exact class check rejects
	 * subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RedondeoOrgaoConcedente other = (RedondeoOrgaoConcedente) obj;
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.redondeoCtrl != other.redondeoCtrl && (this.redondeoCtrl == null || !this.redondeoCtrl.equals(other.redondeoCtrl))) {
			return false;
		}
		if (this.orgaoConcedente != other.orgaoConcedente && (this.orgaoConcedente == null || !this.orgaoConcedente.equals(other.orgaoConcedente))) {
			return false;
		}
		return true;
	}

	/**
	 * Combines the three fields used by equals, 0 for null. Example: activo FALSE (hash 1237),
	 * links null: 7*47+1237=1566, 1566*47=73602, 73602*47=3459294. Because these fields are
	 * settable, the hash moves whenever one of them changes.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		hash = 47 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 47 * hash + (this.redondeoCtrl != null ? this.redondeoCtrl.hashCode() : 0);
		hash = 47 * hash + (this.orgaoConcedente != null ? this.orgaoConcedente.hashCode() : 0);
		return hash;
	}

	/**
	 * Prints only the key under the label redondeoOrgaoConcedente, so an unsaved instance shows
	 * null there.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.RedondeoOrgaoConcedente[redondeoOrgaoConcedente=" + redondeoOrgaoConcedenteId + "]";
	}
        
}
