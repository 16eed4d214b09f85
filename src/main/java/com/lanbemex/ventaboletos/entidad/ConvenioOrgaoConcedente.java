/*
 * Maps CONVENIO_ORGAOCONCEDENTE rows as a serializable JPA entity that links one Convenio to one
 * OrgaoConcedente, plus an active flag, a modification timestamp and a user id. The persistence
 * provider reads and writes the fields through the annotations, while the getters and setters copy
 * references without validation. equals and hashCode depend on the generated id and the
 * OrgaoConcedente only.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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

/**
 * Ids come from CONVENIO_ORGAOCONC_SEQ, one value fetched per insert since allocationSize is 1.
 */
@Entity
@SequenceGenerator(name="CONVENIO_ORGAOCONC_SEQ",sequenceName="CONVENIO_ORGAOCONC_SEQ", allocationSize=1)
@Table(name = "CONVENIO_ORGAOCONCEDENTE")
public class ConvenioOrgaoConcedente implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_ORGAOCONC_SEQ")
    @Column(name = "CONVENIOORGAOCONCEDENTE_ID")
    private Integer convenioOrgaoConcedenteId;
    
    /**
     * A boxed Boolean, so a null column stays null rather than becoming false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /**
     * Holds only the numeric user id; no relation is mapped, so no user entity is loaded.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio	convenio;
    
    /**
     * ORGAOCONCEDENTE_ID joins to the same-named column of OrgaoConcedente, and this link takes
     * part in equality.
     */
    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    private OrgaoConcedente orgaoConcedente;

	public Integer getConvenioOrgaoConcedenteId() {
		return convenioOrgaoConcedenteId;
	}

	public void setConvenioOrgaoConcedenteId(Integer convenioOrgaoConcedenteId) {
		this.convenioOrgaoConcedenteId = convenioOrgaoConcedenteId;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	@Override
	public int hashCode() {
		// Objects.hash treats nulls as 0. The value therefore changes once the sequence fills the
		// id of a newly persisted instance.
		return Objects.hash(convenioOrgaoConcedenteId, orgaoConcedente);
	}

	/**
	 * Rejects null and any other class, including subclasses, then compares the id and the
	 * OrgaoConcedente with Objects.equals. For example, two new instances with null ids and the
	 * same OrgaoConcedente are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioOrgaoConcedente other = (ConvenioOrgaoConcedente) obj;
		return Objects.equals(convenioOrgaoConcedenteId, other.convenioOrgaoConcedenteId)
				&& Objects.equals(orgaoConcedente, other.orgaoConcedente);
	}
 
	@Override
	public String toString() {
		// Outputs just the id, so no lazy link is resolved while printing.
		return "com.lanbemex.ventaboletos.entidad.ConvenioRuta[convenioRutaId=" + convenioOrgaoConcedenteId + "]";
	}
    
    
	
}
