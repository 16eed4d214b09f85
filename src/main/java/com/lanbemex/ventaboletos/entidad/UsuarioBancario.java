/*
 * JPA entity for one row of USUARIO_BANCARIO: a user key and password, an active flag, a
 * modification timestamp, a plain USUARIO_ID number and a required link to a CompaniaBancaria. The
 * id comes from a database sequence when the row is persisted. Equality and hashing rest only on
 * the key, the password and the active flag, so two rows with different ids or companies can still
 * be equal.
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

@Entity
@SequenceGenerator(name = "USUARIO_BANCARIO_SEQ", sequenceName = "USUARIO_BANCARIO_SEQ", allocationSize = 1)
@Table(name = "USUARIO_BANCARIO")
public class UsuarioBancario implements Serializable {
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Filled from USUARIO_BANCARIO_SEQ on persist. Because allocationSize is 1, each insert draws
     * exactly one sequence value, so ids follow the sequence step by step.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "USUARIO_BANCARIO_SEQ")
    @Column(name = "USUARIOBANCARIO_ID")
    private Integer usuariobancarioId;
    
    @Column(name = "CVEUSUARIO")
    private String cveusuario;
    
    @Column(name = "PASSWORD")
    private String password;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @Column(name = "FECMODIF")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Basic(optional = false)
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /**
     * The relation is declared non-optional, so the mapping treats a company as required. The
     * foreign key column stores the referenced company's COMPANIABANCARIA_ID.
     */
    @JoinColumn(name = "COMPANIABANCARIA_ID", referencedColumnName = "COMPANIABANCARIA_ID")
    @ManyToOne(optional = false)
    private CompaniaBancaria companiaBancaria;

    public UsuarioBancario() {
    }

    public UsuarioBancario(Integer usuariobancarioId) {
        this.usuariobancarioId = usuariobancarioId;
    }

    /**
     * Sets only the id and the active flag, the two fields the mapping marks as non-optional.
     */
    public UsuarioBancario(Integer usuariobancarioId, Boolean activo) {
        this.usuariobancarioId = usuariobancarioId;
        this.activo = activo;
    }

    public Integer getUsuariobancarioId() {
        return usuariobancarioId;
    }

    public void setUsuariobancarioId(Integer usuariobancarioId) {
        this.usuariobancarioId = usuariobancarioId;
    }

    public String getCveusuario() {
        return cveusuario;
    }

    public void setCveusuario(String cveusuario) {
        this.cveusuario = cveusuario;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public CompaniaBancaria getCompaniaBancaria() {
        return companiaBancaria;
    }

    public void setCompaniaBancaria(CompaniaBancaria companiaBancaria) {
        this.companiaBancaria = companiaBancaria;
    }

    @Override
    public boolean equals(Object obj) {
        // The id, usuarioId, fecmodif and the company are never compared. A row with id 1 and a
        // row with id 2 are equal when their key, password and flag all match.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final UsuarioBancario other = (UsuarioBancario) obj;
        if ((this.cveusuario == null) ? (other.cveusuario != null) : !this.cveusuario.equals(other.cveusuario)) {
            return false;
        }
        if ((this.password == null) ? (other.password != null) : !this.password.equals(other.password)) {
            return false;
        }
        // The reference test passes when both flags are the same object or both are null.
        // Otherwise a null flag on this side against a non-null one returns false, and two
        // non-null flags fall through to Boolean.equals.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals so equal objects hash alike. With all three fields
        // null, the result is 7 * 67 * 67 * 67 = 2105341.
        int hash = 7;
        hash = 67 * hash + (this.cveusuario != null ? this.cveusuario.hashCode() : 0);
        hash = 67 * hash + (this.password != null ? this.password.hashCode() : 0);
        hash = 67 * hash + (this.activo != null ? this.activo.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Shows only the user key, and returns null when no key has been set.
        return getCveusuario();
    }
    
}
