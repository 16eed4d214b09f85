/*
 * Maps one SECRETARIA_EMPRESA row that links a Secretaria to an Empresa, with audit fields and an
 * active flag. It is the owning side of the empresas list in Secretaria, so its secretaria field
 * decides which SECRETARIA_ID is stored. Equality uses the generated id once it is set and object
 * identity before that, which keeps list removal working on links that have not been saved.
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

/**
 * Implements Serializable so it can be stored along with its parent secretaria.
 */
@Entity
@SequenceGenerator(name="SECRETARIA_EMPRESA_SEQ", sequenceName="SECRETARIA_EMPRESA_SEQ", allocationSize=1)
@Table(name = "SECRETARIA_EMPRESA")
public class SecretariaEmpresa implements Serializable {
	
	private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="SECRETARIA_EMPRESA_SEQ")
    @Column(name = "SECRETARIAEMPRESA_ID")
    private Integer secretariaempresaId;
    
	/**
	 * Owning side of the relation: Secretaria maps its list with mappedBy on this field.
	 */
	@ManyToOne
	@JoinColumn(name = "SECRETARIA_ID")
	private Secretaria secretaria;
	
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Starts true, so a link built without calling setActivo is active and shows up in
     * Secretaria.getEmpresas.
     */
    @Column(name = "ACTIVO")
    private Boolean activo = true;

	public Integer getSecretariaempresaId() {
		return secretariaempresaId;
	}

	public void setSecretariaempresaId(Integer secretariaempresaId) {
		this.secretariaempresaId = secretariaempresaId;
	}

	public Secretaria getSecretaria() {
		return secretaria;
	}

	public void setSecretaria(Secretaria secretaria) {
		this.secretaria = secretaria;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * Every unsaved link hashes to 0. Equal objects still share a hash, because an unsaved link is
	 * only ever equal to itself.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (secretariaempresaId != null ? secretariaempresaId.hashCode()
				: 0);
		return hash;
	}

	/**
	 * An unsaved link (null id) is equal only to itself, so List.remove(Object) drops the link
	 * passed in.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof SecretariaEmpresa)) {
			return false;
		}
		SecretariaEmpresa other = (SecretariaEmpresa) object;
		// A saved link never equals an unsaved one, because its id is compared against the other's
		// null id.
		if ((this.secretariaempresaId == null && this != other)
				|| (this.secretariaempresaId != null && !this.secretariaempresaId
						.equals(other.secretariaempresaId))) {
			return false;
		}
		return true;
	}

	/**
	 * For example, id 5 gives
	 * "com.lanbemex.ventaboletos.entidad.SecretariaEmpresa[secretariaempresaId=5]", and an unsaved
	 * link shows null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.SecretariaEmpresa[secretariaempresaId="
				+ secretariaempresaId + "]";
	}
    
}
