/*
 * Maps one row of CONVENIO_EMPRESA as a JPA entity that ties one Convenio to one Empresa, with an
 * active flag, a modification timestamp and a user id. The persistence provider fills the fields
 * from the mapping annotations, and the getters and setters pass values through without checks.
 * equals and hashCode use only the generated id and the linked Empresa, so the Convenio plays no
 * part in identity.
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
 * With allocationSize=1 the provider takes a single value from CONVENIO_EMPRESA_SEQ for each
 * insert instead of reserving a block of values in memory.
 */
@Entity
@SequenceGenerator(name="CONVENIO_EMPRESA_SEQ",sequenceName="CONVENIO_EMPRESA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_EMPRESA")
public class ConvenioEmpresa implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_EMPRESA_SEQ")
    @Column(name = "CONVENIOEMPRESA_ID")
    private Integer convenioEmpresaId;
    
    /**
     * A boxed Boolean can be read back as null, which callers must tell apart from false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /**
     * TIMESTAMP keeps both the date and the time of day of the last change.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /**
     * A plain number column, not a relation, so loading this row does not load any user.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio	convenio;
    
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;

	

	public Integer getConvenioEmpresaId() {
		return convenioEmpresaId;
	}



	public void setConvenioEmpresaId(Integer convenioEmpresaId) {
		this.convenioEmpresaId = convenioEmpresaId;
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



	public Empresa getEmpresa() {
		return empresa;
	}



	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}



	/**
	 * Objects.hash counts a null field as 0. A new instance therefore hashes with a null id until
	 * the sequence assigns one, and its hash changes after persisting.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(convenioEmpresaId, empresa);
	}

	

	/**
	 * Objects are equal only when both are exactly this class and have equal ids and equal Empresa
	 * objects, using Empresa's own equals. For example, two unsaved instances with null ids and
	 * the same Empresa compare equal even when their Convenio objects differ.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioEmpresa other = (ConvenioEmpresa) obj;
		return Objects.equals(convenioEmpresaId, other.convenioEmpresaId)
				&& Objects.equals(empresa, other.empresa);
	}



	@Override
	public String toString() {
		// Prints only the id, so the Convenio and Empresa links are never touched.
		return "com.lanbemex.ventaboletos.entidad.ConvenioEmpresa[convenioEmpresaId=" + convenioEmpresaId + "]";
	}
    
    
	
}
