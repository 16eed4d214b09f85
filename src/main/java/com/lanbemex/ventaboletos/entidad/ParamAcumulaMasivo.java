/*
 * JPA entity for PARAM_ACUMULA_MASIVO that holds, per Empresa, a lower and an upper points value
 * (minpuntootorga, maxpuntootorga) and a validity window from feciniciovigencia to fecfinvigencia.
 * It also carries an active flag and the user and time of the last change. The key is drawn from a
 * sequence on insert, and equals and hashCode compare that key alone. The class stores whatever
 * values are set, with no ordering check between min and max or between the two dates.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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
@SequenceGenerator(name="PARAM_ACUMULA_MASIVO_SEQ", sequenceName="PARAM_ACUMULA_MASIVO_SEQ", allocationSize=1)
@Table(name = "PARAM_ACUMULA_MASIVO")
public class ParamAcumulaMasivo implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key, null until persist, when the provider takes the next value of PARAM_ACUMULA_MASIVO_SEQ;
	 * its column name is PARAMACUMULAMASIVO, with no _ID suffix.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="PARAM_ACUMULA_MASIVO_SEQ")
    @Column(name = "PARAMACUMULAMASIVO")
    private Integer paramacumulamasivo;
    @Column(name = "MAXPUNTOOTORGA")
    private Integer maxpuntootorga;
    @Column(name = "MINPUNTOOTORGA")
    private Integer minpuntootorga;
    /**
     * TIMESTAMP keeps both the date and the time of day, so a window can start or end partway
     * through a day.
     */
    @Column(name = "FECINICIOVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date feciniciovigencia;
    @Column(name = "FECFINVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinvigencia;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * Timestamp of the last change; nothing in this class sets it, so the caller must fill it in.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * Plain integer column rather than a mapped relation, so loading this row loads no user
     * object.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Many rows may point to the same Empresa; the EMPRESA_ID foreign key here joins to the
     * Empresa's EMPRESA_ID column.
     */
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;

    public ParamAcumulaMasivo() {
    }

    /**
     * Sets only the key; the other fields stay null.
     */
    public ParamAcumulaMasivo(Integer paramacumulamasivo) {
        this.paramacumulamasivo = paramacumulamasivo;
    }

    public Integer getParamacumulamasivo() {
        return paramacumulamasivo;
    }

    public void setParamacumulamasivo(Integer paramacumulamasivo) {
        this.paramacumulamasivo = paramacumulamasivo;
    }

    public Integer getMaxpuntootorga() {
        return maxpuntootorga;
    }

    public void setMaxpuntootorga(Integer maxpuntootorga) {
        this.maxpuntootorga = maxpuntootorga;
    }

    public Integer getMinpuntootorga() {
        return minpuntootorga;
    }

    public void setMinpuntootorga(Integer minpuntootorga) {
        this.minpuntootorga = minpuntootorga;
    }

    public Date getFeciniciovigencia() {
        return feciniciovigencia;
    }

    /**
     * Stores the given Date object itself, so later setTime calls on it change this entity's
     * window start.
     */
    public void setFeciniciovigencia(Date feciniciovigencia) {
        this.feciniciovigencia = feciniciovigencia;
    }

    public Date getFecfinvigencia() {
        return fecfinvigencia;
    }

    public void setFecfinvigencia(Date fecfinvigencia) {
        this.fecfinvigencia = fecfinvigencia;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Integer.hashCode is the value, so key 12 hashes to 12 and a null key to 0, in line with
        // equals comparing only the key.
        hash += (paramacumulamasivo != null ? paramacumulamasivo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamAcumulaMasivo)) {
            return false;
        }
        ParamAcumulaMasivo other = (ParamAcumulaMasivo) object;
        // False when this key is null and the other's is not, or when this key is set and differs;
        // keys 3 and 4 give false, 3 and 3 give true whatever the points range or dates hold.
        if ((this.paramacumulamasivo == null && other.paramacumulamasivo != null) || (this.paramacumulamasivo != null && !this.paramacumulamasivo.equals(other.paramacumulamasivo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Produces text such as
        // com.lanbemex.ventaboletos.dao.ParamAcumulaMasivo[paramacumulamasivo=3].
        return "com.lanbemex.ventaboletos.dao.ParamAcumulaMasivo[paramacumulamasivo=" + paramacumulamasivo + "]";
    }
    
}
