/*
 * Entity for a CUSTOM row. Each row holds a chave/valor string pair tagged with integer sistema,
 * tipo and ordem codes, a referencia string, an active flag and audit fields. Equality and hashing
 * use only customId. The class performs no lookup or parsing itself; readers interpret valor.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CUSTOM_SEQ", sequenceName = "CUSTOM_SEQ", allocationSize = 1)
@Table(name = "CUSTOM")
public class Custom implements Serializable {
	/**
	 * Public Integer codes 1, 2 and 3 that nothing in this class reads. Because they are Integer
	 * objects, compare them with equals; == only appears to work because Java caches small Integer
	 * values.
	 */
	public static final Integer TIPO_SISTEMA_CLIENTE = 1;
	public static final Integer TIPO_SISTEMA_SERVIDOR = 2;
	public static final Integer TIPO_SISTEMA_ADM = 3;
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Generated from CUSTOM_SEQ with allocationSize 1, so each new row takes one sequence value at
     * persist.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CUSTOM_SEQ")
    @Column(name = "CUSTOM_ID")
    private Integer customId;
    @Column(name = "SISTEMA")
    private Integer sistema;
    @Column(name = "TIPO")
    private Integer tipo;
    /**
     * ordem is stored as given; the entity itself applies no sorting by it.
     */
    @Column(name = "ORDEM")
    private Integer ordem;
    @Column(name = "REFERENCIA")
    private String referencia;
    /**
     * Both chave and valor are free text, so a numeric or boolean setting in valor has to be
     * parsed by its reader.
     */
    @Column(name = "CHAVE")
    private String chave;
    @Column(name = "VALOR")
    private String valor;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public Integer getCustomId() {
        return customId;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public Integer getSistema() {
        return sistema;
    }

    public void setSistema(Integer sistema) {
        this.sistema = sistema;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Integer getOrdem() {
        return ordem;
    }

    public void setOrdem(Integer ordem) {
        this.ordem = ordem;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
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
    public int hashCode() {
        int hash = 0;
        // The hash comes only from customId, giving 0 for every unsaved instance.
        hash += (customId != null ? customId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Custom)) {
            return false;
        }
        Custom other = (Custom) object;
        // Two instances with null ids are equal, and saved ones are equal exactly when their
        // customId values are equal.
        if ((this.customId == null && other.customId != null) || (this.customId != null && !this.customId.equals(other.customId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the id, for example "...Custom[customId=12]".
        return "com.lanbemex.ventaboletos.entidad.Custom[customId=" + customId + "]";
    }
    
}
