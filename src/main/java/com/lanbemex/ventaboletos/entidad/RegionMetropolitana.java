/*
 * Maps one row of REGION_METROPOLITANA through JPA: a description, an active flag, audit columns,
 * and the Parada rows that point back to this region. The key comes from a database sequence on
 * persist. Equality and hashing use only the key, and toString builds a label from the description
 * and key.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="REGION_METROPOLITANA_SEQ", sequenceName="REGION_METROPOLITANA_SEQ", allocationSize=1)
@Table(name = "REGION_METROPOLITANA")
public class RegionMetropolitana implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="REGION_METROPOLITANA_SEQ")
    @Column(name = "REGIONMETROPOLITANA_ID")
    private Long regionMetropolitanaId;
    
    @Column(name = "DESCREGION")	    
    private String descRegion;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Inverse side: Parada holds the foreign key, so only changes to each Parada's
     * regionMetropolitana field are written, not changes to this list. EAGER loads every linked
     * Parada together with the region.
     */
    @OneToMany(mappedBy="regionMetropolitana", fetch = FetchType.EAGER)
    private List<Parada> paradaList;

    public Long getRegionMetropolitanaId() {
        return regionMetropolitanaId;
    }

    public void setRegionMetropolitanaId(Long regionMetropolitanaId) {
        this.regionMetropolitanaId = regionMetropolitanaId;
    }

    public String getDescRegion() {
        return descRegion;
    }

    public void setDescRegion(String descRegion) {
        this.descRegion = descRegion;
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

    public List<Parada> getParadaList() {
        return paradaList;
    }

    public void setParadaList(List<Parada> paradaList) {
        this.paradaList = paradaList;
    }

    /**
     * Hash of the key alone, 0 when it is null; a Long key of 5 gives 5. The hash changes when a
     * key is first assigned on persist.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (regionMetropolitanaId != null ? regionMetropolitanaId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares keys only. instanceof accepts subclasses, and null is rejected because instanceof
     * is false for it. Two instances that both have a null key count as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RegionMetropolitana)) {
            return false;
        }
        RegionMetropolitana other = (RegionMetropolitana) object;
        if ((this.regionMetropolitanaId == null && other.regionMetropolitanaId != null) || (this.regionMetropolitanaId != null && !this.regionMetropolitanaId.equals(other.regionMetropolitanaId))) {
            return false;
        }
        return true;
    }

    /**
     * A single space is returned only when both description and key are null; if just one is null
     * it prints as "null", e.g. description Centro with key null gives "Centro - null", and with
     * key 5 gives "Centro - 5".
     */
    @Override
    public String toString() {
        if (this.getDescRegion()==null && this.regionMetropolitanaId==null ){                
            return " ";
        }else{
            return (this.getDescRegion()+" - "+this.regionMetropolitanaId);
        }
    }
    
    
    
}
