/*
 * Maps a SEGVKM row holding two decimal values, km and valor, a serie text, an active flag, audit
 * fields and a many-to-one link to an OrgaoConcedente. The class holds no logic beyond accessors,
 * and its identity rests only on the sequence-generated segVKMId.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name="SEGVKM_SEQ", sequenceName="SEGVKM_SEQ", allocationSize=1)
@Table(name = "SEGVKM")
public class SegVKM implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Drawn from SEGVKM_SEQ, one value per insert, because allocationSize is 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="SEGVKM_SEQ")
    @Column(name = "SEGVKM_ID")
    private Integer segVKMId;
    /**
     * Both amounts are BigDecimal, so values keep their exact decimal digits rather than being
     * rounded as binary floating point.
     */
    @Column(name = "KM")
    private BigDecimal km;
    @Column(name = "VALOR")
    private BigDecimal valor;
    @Column(name = "SERIE")
    private String serie;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
	/**
	 * Stores the ORGAOCONCEDENTE_ID column. No cascade is set, so saving this row does not save
	 * the OrgaoConcedente it points to.
	 */
	@JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
	private OrgaoConcedente orgaoConcedente;
    
    /**
     * JPA uses this no-argument constructor when loading rows; every field starts null.
     */
    public SegVKM() {
    }

    /**
     * Sets only the id; all other fields stay null.
     */
    public SegVKM(Integer segvkmId) {
        this.segVKMId = segvkmId;
    }

    public Integer getSegVKMId() {
        return segVKMId;
    }

    public void setSegVKMId(Integer segVKMId) {
        this.segVKMId = segVKMId;
    }

    public BigDecimal getKm() {
        return km;
    }

    public void setKm(BigDecimal km) {
        this.km = km;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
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
    

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}
	
	/**
	 * The hash is the id's hash, or 0 while the id is unset, which keeps it consistent with
	 * equals.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (segVKMId != null ? segVKMId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares segVKMId only, so two objects with the same id are equal whatever their km, valor
     * or serie.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SegVKM)) {
            return false;
        }
        SegVKM other = (SegVKM) object;
        if ((this.segVKMId == null && other.segVKMId != null) || (this.segVKMId != null && !this.segVKMId.equals(other.segVKMId))) {
            return false;
        }
        return true;
    }

    /**
     * For example, id 7 gives "com.lanbemex.ventaboletos.entidad.SegVKM[ segVKMId=7 ]", with
     * spaces inside the brackets.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.SegVKM[ segVKMId=" + segVKMId + " ]";
    }
    
    
}
