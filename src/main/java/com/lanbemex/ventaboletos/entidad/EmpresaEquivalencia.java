/*
 * Maps one row of EMPRESA_EQUIVALENCIA to a JPA entity that links a String code to one Empresa and
 * one ComisionistaExterno, along with an active flag, a modification timestamp and a user id. The
 * key comes from the EMPRESA_EQUIVALENCIA_SEQ sequence. Equality, hashing and the text form all
 * rest on that key alone.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "EMPRESA_EQUIVALENCIA_SEQ", sequenceName = "EMPRESA_EQUIVALENCIA_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_EQUIVALENCIA")
public class EmpresaEquivalencia implements Serializable {
	
	private static final long serialVersionUID = 1L;
    
	/**
	 * The key stays null until the provider assigns it on persist, unless a caller supplies it
	 * through the constructor or the setter.
	 */
	@Id
    @Basic(optional = false)
    @Column(name = "EMPRESAEQUIVALENCIA_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_EQUIVALENCIA_SEQ")
    private Integer empresaequivalenciaId;
    
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Both links are one-to-one foreign keys held in this table, EMPRESA_ID and
     * COMISIONISTAEXTERNO_ID; either can be null when not set.
     */
    @OneToOne
    @JoinColumn(name = "EMPRESA_ID")
    private Empresa empresa;
        
    @OneToOne
	@JoinColumn(name="COMISIONISTAEXTERNO_ID")
	private ComisionistaExterno comisionistaExterno;

    public EmpresaEquivalencia() {
    }

    /**
     * Builds an instance around a known key only, with every other field null.
     */
    public EmpresaEquivalencia(Integer empresaequivalenciaId) {
        this.empresaequivalenciaId = empresaequivalenciaId;
    }

    public Integer getEmpresaequivalenciaId() {
        return empresaequivalenciaId;
    }

    public void setEmpresaequivalenciaId(Integer empresaequivalenciaId) {
        this.empresaequivalenciaId = empresaequivalenciaId;
    }

    public String getEquivalenciaId() {
        return equivalenciaId;
    }

    public void setEquivalenciaId(String equivalenciaId) {
        this.equivalenciaId = equivalenciaId;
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

	public ComisionistaExterno getComisionistaExterno() {
		return comisionistaExterno;
	}

	public void setComisionistaExterno(ComisionistaExterno comisionistaExterno) {
		this.comisionistaExterno = comisionistaExterno;
	}
	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode returns the value itself, so an id of 7 hashes to 7 and a null id
        // hashes to 0. Instances that equals treats as equal therefore share a hash.
        hash += (empresaequivalenciaId != null ? empresaequivalenciaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(object instanceof EmpresaEquivalencia)) {
            return false;
        }
        EmpresaEquivalencia other = (EmpresaEquivalencia) object;
        // Only the key is compared. Ids 5 and 5 are equal, while 5 and 6, or 5 and null, are not.
        // Two instances whose ids are both null pass both checks and compare equal.
        if ((this.empresaequivalenciaId == null && other.empresaequivalenciaId != null) || (this.empresaequivalenciaId != null && !this.empresaequivalenciaId.equals(other.empresaequivalenciaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key appears, so related entities are never loaded just to print the object.
        return "com.lanbemex.ventaboletos.entidad.EmpresaEquivalencia[ empresaequivalenciaId=" + empresaequivalenciaId + " ]";
    }
    
}
