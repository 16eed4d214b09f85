/*
 * JPA entity for USUARIO_PERFIL, assigning a Perfil to a Usuario with an active flag, the
 * modifying user's id and a timestamp. It carries audit annotations and implements Auditavel.
 * clonar() keeps an in-memory snapshot that getCloneObject() hands back. Equality and hashing rest
 * on the generated id alone, unlike the field-by-field comparisons in the sibling entities.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

@AuditarClasse(nome = "USUARIO_PERFIL", tela = "auditarClasse.UsuarioPerfil")
@Entity
@SequenceGenerator(name = "USUARIO_PERFIL_SEQ", sequenceName = "USUARIO_PERFIL_SEQ", allocationSize = 1)
@Table(name = "USUARIO_PERFIL")
public class UsuarioPerfil implements Serializable, Auditavel<UsuarioPerfil> {

    private static final long serialVersionUID = 1L;

    /**
     * Generated from USUARIO_PERFIL_SEQ on persist, one value per insert because allocationSize is
     * 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "USUARIO_PERFIL_SEQ")
    @Column(name = "USUARIOPERFIL_ID")
    @AuditarID
    private Integer usuarioperfilId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIOMODIF_ID")
    private Integer usuariomodifId;

    @JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
    @ManyToOne
    @AuditarEntidade
    private Usuario usuario;

    @JoinColumn(name = "PERFIL_ID", referencedColumnName = "PERFIL_ID")
    @ManyToOne
    private Perfil perfil;
    
    /**
     * Marked transient, so the snapshot is never written to the table and exists only in memory
     * after clonar() has run.
     */
    @Transient
    @NaoAuditar
    private UsuarioPerfil usuarioPerfilClone;

    public UsuarioPerfil() {
    }

    public UsuarioPerfil(Integer usuarioperfilId) {
        this.usuarioperfilId = usuarioperfilId;
    }

    public Integer getUsuarioperfilId() {
        return usuarioperfilId;
    }

    public void setUsuarioperfilId(Integer usuarioperfilId) {
        this.usuarioperfilId = usuarioperfilId;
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

    public Integer getUsuariomodifId() {
        return usuariomodifId;
    }

    public void setUsuariomodifId(Integer usuariomodifId) {
        this.usuariomodifId = usuariomodifId;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    @Override
    public int hashCode() {
        // The hash is the id's Integer hash, which is the id value itself: id 42 gives 42, and a
        // null id gives 0.
        int hash = 0;
        hash += (usuarioperfilId != null ? usuarioperfilId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof UsuarioPerfil)) {
            return false;
        }
        // Only the id decides equality. Two instances with id 5 are equal whatever their user or
        // profile, and two unsaved instances with null ids are also equal. The instanceof test
        // lets subclass instances match and rejects null.
        UsuarioPerfil other = (UsuarioPerfil) object;
        if ((this.usuarioperfilId == null && other.usuarioperfilId != null) || (this.usuarioperfilId != null && !this.usuarioperfilId.equals(other.usuarioperfilId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.dao.hibernate.UsuarioPerfil[usuarioperfilId=" + usuarioperfilId + "]";
    }    

	/**
	 * Stores the result of Object.clone, a shallow copy that shares the same Usuario, Perfil and
	 * Date references. If the class is not Cloneable, clone throws CloneNotSupportedException and
	 * the exception propagates to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		usuarioPerfilClone = new UsuarioPerfil();
		usuarioPerfilClone = (UsuarioPerfil) this.clone();
	}

	@Override
	public UsuarioPerfil getCloneObject() throws CloneNotSupportedException {
		return this.usuarioPerfilClone;
	}

	public String getTextoInclusaoExclusao() {
		// For example, id 42 gives "ID [42]", and a null id gives "ID [null]".
		return String.format("ID [%s]", this.getUsuarioperfilId());
	}

}
