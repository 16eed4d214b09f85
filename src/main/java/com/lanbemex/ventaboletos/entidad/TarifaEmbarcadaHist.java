/*
 * JPA entity for the TARIFA_EMBARCADA_HIST table. Each row records a price, an original price, a
 * status string, an active flag, the time and user of a change, and many-to-one links to vigencia,
 * currency, marca and service class. It has none of the charge amounts, stops, tramo or ruta
 * columns. The class only stores and returns these values. It uses a Long key from its own
 * sequence, and equals and hashCode compare that key alone.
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
@SequenceGenerator(name = "TARIFA_EMBARCADA_HIST_SEQ", sequenceName = "TARIFA_EMBARCADA_HIST_SEQ", allocationSize=1)
@Table(name = "TARIFA_EMBARCADA_HIST")
public class TarifaEmbarcadaHist implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * The Long key comes from TARIFA_EMBARCADA_HIST_SEQ, one value per insert because
     * allocationSize is 1, and it is null before the row is saved.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_EMBARCADA_HIST_SEQ")
    @Column(name = "TARIFAEMBARCADAHIST_ID")
    private Long tarifaembarcadahistId;
    
    @Column(name = "PRECIO")
    private BigDecimal precio;
    
    @Column(name = "PRECIOORIGINAL")
    private BigDecimal preciooriginal;
    
    @Column(name = "STATUSTARIFA")
    private String statustarifa;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
        
    /**
     * Many history rows may point at the same VigenciaTarifa. The foreign key VIGENCIATARIFA_ID
     * references the column of the same name in the target table, and the links below follow the
     * same pattern.
     */
    @JoinColumn(name = "VIGENCIATARIFA_ID", referencedColumnName = "VIGENCIATARIFA_ID")
    @ManyToOne
    private VigenciaTarifa vigenciaTarifa;
    
    @JoinColumn(name = "MONEDA_ID", referencedColumnName = "MONEDA_ID")
    @ManyToOne
    private Moneda moneda;
    
    @JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
    @ManyToOne
    private Marca marca;
    
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;

    /**
     * JPA needs the public no-argument constructor to build rows it reads.
     */
    public TarifaEmbarcadaHist() {
    }

    /**
     * Key-only instance that compares equal to any stored row with the same id.
     */
    public TarifaEmbarcadaHist(Long tarifaembarcadahistId) {
        this.tarifaembarcadahistId = tarifaembarcadahistId;
    }

    public Long getTarifaembarcadahistId() {
        return tarifaembarcadahistId;
    }

    public void setTarifaembarcadahistId(Long tarifaembarcadahistId) {
        this.tarifaembarcadahistId = tarifaembarcadahistId;
    }

    public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getPreciooriginal() {
        return preciooriginal;
    }

    public void setPreciooriginal(BigDecimal preciooriginal) {
        this.preciooriginal = preciooriginal;
    }

    public String getStatustarifa() {
        return statustarifa;
    }

    public void setStatustarifa(String statustarifa) {
        this.statustarifa = statustarifa;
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

    public VigenciaTarifa getVigenciaTarifa() {
        return vigenciaTarifa;
    }

    public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
        this.vigenciaTarifa = vigenciaTarifa;
    }

    public Moneda getMoneda() {
        return moneda;
    }

    public void setMoneda(Moneda moneda) {
        this.moneda = moneda;
    }

    public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

    public ClaseServicio getClaseServicio() {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio) {
        this.claseServicio = claseServicio;
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones. An id of 42 hashes to 42, and
     * 4294967296 (2^32) hashes to 1. A null id gives 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (tarifaembarcadahistId != null ? tarifaembarcadahistId.hashCode() : 0);
        return hash;
    }

    /**
     * The instanceof test makes null and foreign types unequal. Two unsaved rows with null ids
     * compare equal, so a hash set holds only one of them until ids are assigned.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TarifaEmbarcadaHist)) {
            return false;
        }
        TarifaEmbarcadaHist other = (TarifaEmbarcadaHist) object;
        if ((this.tarifaembarcadahistId == null && other.tarifaembarcadahistId != null) || (this.tarifaembarcadahistId != null && !this.tarifaembarcadahistId.equals(other.tarifaembarcadahistId))) {
            return false;
        }
        return true;
    }

    /**
     * Prints only the class name and the key, so it reveals no price or status values.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist[tarifaembarcadahistId=" + tarifaembarcadahistId + "]";
    }
    
}
