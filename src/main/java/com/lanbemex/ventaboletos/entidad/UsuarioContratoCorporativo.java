/*
 * JPA entity for USUARIO_CONTRATO_CORPORATIVO, linking a contract id to a corporate user id with
 * an identity number, landline and mobile phone, modifier id, timestamp and active flag. The
 * fields are public and also have plain getters and setters, so callers may read or write either
 * way. No equals or hashCode is declared, so instances compare by Object identity, and two loads
 * of the same row in different persistence contexts are not equal.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "USUARIO_CONTRATO_SEQ", sequenceName = "USUARIO_CONTRATO_SEQ", allocationSize = 1)
@Table(name = "USUARIO_CONTRATO_CORPORATIVO")
public class UsuarioContratoCorporativo implements Serializable {

    private static final long serialVersionUID = 3258361796474614686L;

    /**
     * Generated from USUARIO_CONTRATO_SEQ on persist, one sequence value per insert since
     * allocationSize is 1. Being public, it can also be written directly without the setter.
     */
    @Id
    @Column(name = "USUARIOCONTRATOCORPORATIVO_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "USUARIO_CONTRATO_SEQ")
    public Long usuarioContratoCorporativoId;

    /**
     * Mapped with nullable = false, so the column is declared NOT NULL and an insert needs a
     * contract id.
     */
    @Column(name = "CONTRATOCORPORATIVO_ID", nullable = false)
    public Long contratoCorporativoId;

    @Column(name = "USUARIOCORPORATIVO_ID")
    public Integer usuarioCorporativoId;

    @Column(name = "CEDULA")
    public String cedula;

    @Column(name = "TELEFONOFIJO")
    public String telefoneFixo;

    @Column(name = "TELEFONOMOVIL")
    public String telefoneMovel;

    @Column(name = "USUARIO_ID")
    public Integer usuarioId;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    public Date fecModif;

    /**
     * A primitive boolean, so a new instance starts inactive (false) and the field cannot hold
     * null the way the Boolean flags in the other entities can.
     */
    @Column(name = "ACTIVO")
    private boolean activo;

    public Long getUsuarioContratoCorporativoId() {
        return usuarioContratoCorporativoId;
    }

    public Long getContratoCorporativoId() {
        return contratoCorporativoId;
    }

    public Integer getUsuarioCorporativoId() {
        return usuarioCorporativoId;
    }

    public String getCedula() {
        return cedula;
    }

    public String getTelefoneFixo() {
        return telefoneFixo;
    }

    public String getTelefoneMovel() {
        return telefoneMovel;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public Date getFecModif() {
        return fecModif;
    }

    public boolean isActivo() {
        return activo;
    }

    public void setUsuarioContratoCorporativoId(Long usuarioContratoCorporativoId) {
        this.usuarioContratoCorporativoId = usuarioContratoCorporativoId;
    }

    public void setContratoCorporativoId(Long contratoCorporativoId) {
        this.contratoCorporativoId = contratoCorporativoId;
    }

    public void setUsuarioCorporativoId(Integer usuarioCorporativoId) {
        this.usuarioCorporativoId = usuarioCorporativoId;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public void setTelefoneFixo(String telefoneFixo) {
        this.telefoneFixo = telefoneFixo;
    }

    public void setTelefoneMovel(String telefoneMovel) {
        this.telefoneMovel = telefoneMovel;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    /**
     * Fills every mapped field in one call, including the id, copying each argument reference as
     * given.
     */
    public UsuarioContratoCorporativo(Long usuarioContratoCorporativoId, Long contratoCorporativoId, Integer usuarioCorporativoId, String cedula,
            String telefoneFixo, String telefoneMovel, Integer usuarioId, Date fecModif, boolean activo) {
        super();
        this.usuarioContratoCorporativoId = usuarioContratoCorporativoId;
        this.contratoCorporativoId = contratoCorporativoId;
        this.usuarioCorporativoId = usuarioCorporativoId;
        this.cedula = cedula;
        this.telefoneFixo = telefoneFixo;
        this.telefoneMovel = telefoneMovel;
        this.usuarioId = usuarioId;
        this.fecModif = fecModif;
        this.activo = activo;
    }

    /**
     * No-argument constructor, which JPA needs to build instances from rows. All reference fields
     * start null and activo starts false.
     */
    public UsuarioContratoCorporativo() {
        super();
    }

}
