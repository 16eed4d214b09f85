/*
 * Maps a row of DET_DIAGRAMA_AUTOBUS to a JPA entity for one cell of a DiagramaAutobus layout.
 * Each cell holds its row and column numbers, its seat text, sale and internet flags, an
 * orientation letter and the usual audit columns. The static asientoVendible checks a seat text
 * against the two-letter codes declared at the top and reports whether that text can be sold.
 * Equality and hashing use only the generated Short key, and instanceof lets subclass instances
 * match.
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
import javax.persistence.Transient;

import org.apache.commons.lang.StringUtils;

@Entity
@SequenceGenerator(name = "DET_DIAGRAMA_AUTOBUS_SEQ", sequenceName = "DET_DIAGRAMA_AUTOBUS_SEQ", allocationSize = 1)
@Table(name = "DET_DIAGRAMA_AUTOBUS")	
public class DetDiagramaAutobus implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are the codes asientoVendible compares against; ME is declared but is not among the
	 * values that method tests, so "ME" counts as sellable.
	 */
	public static final String WC = "WC";
	public static final String TV = "TV";
	public static final String PT = "PT";
	public static final String CF = "CF";
	public static final String ME = "ME";
	public static final String GE = "GE";
	public static final String ES = "ES";		
	public static final String BR = "BR";
	
	public static final String ORIENTACION_W = "W"; //Oeste
	public static final String ORIENTACION_S = "S"; //Sur
	public static final String ORIENTACION_E = "E"; //Este
	/**
	 * This constant holds "N", distinct from the other orientation values.
	 */
	public static final String ORIENTACION_N = "N"; //Norte
	
	
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "DET_DIAGRAMA_AUTOBUS_SEQ")
    @Column(name = "DETDIAGRAMAAUTOBUS_ID")
    private Short detdiagramaautobusId;
    
    @Column(name = "ASIENTO")
    private String asiento;
    
    @Column(name = "NUMECOLUMNA")
    private Short numecolumna;
    
    @Column(name = "NUMEFILA")
    private Short numefila;
    
    @Column(name = "VENDIBLE")
    private Boolean vendible;
    
    @Column(name = "INTERNET")
    private Boolean internet;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "DIAGRAMAAUTOBUS_ID", referencedColumnName = "DIAGRAMAAUTOBUS_ID")
    @ManyToOne
    private DiagramaAutobus diagramaAutobus;
    
    @Column(name = "ORIENTACION")
    private String orientacion;
    
    public DetDiagramaAutobus() {
    }

    public Short getDetdiagramaautobusId() {
        return detdiagramaautobusId;
    }

    public void setDetdiagramaautobusId(Short detdiagramaautobusId) {
        this.detdiagramaautobusId = detdiagramaautobusId;
    }

    public String getAsiento() {
        return asiento;
    }

    public void setAsiento(String asiento) {
        this.asiento = asiento;
    }

    public Short getNumecolumna() {
        return numecolumna;
    }

    public void setNumecolumna(Short numecolumna) {
        this.numecolumna = numecolumna;
    }

    public Short getNumefila() {
        return numefila;
    }

    public void setNumefila(Short numefila) {
        this.numefila = numefila;
    }

    public Boolean getVendible() {
        return vendible;
    }

    public void setVendible(Boolean vendible) {
        this.vendible = vendible;
    }

    public Boolean getInternet() {
        return internet;
    }

    public void setInternet(Boolean internet) {
        this.internet = internet;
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
    
    public DiagramaAutobus getDiagramaAutobus() {
		return this.diagramaAutobus;
	}

	public void setDiagramaAutobus(DiagramaAutobus diagramaAutobus) {
		this.diagramaAutobus = diagramaAutobus;
	}
	
	public String getOrientacion() {
		return this.orientacion;
	}

	public void setOrientacion(String orientacion) {
		this.orientacion = orientacion;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // Only the id's hash is added to 0, so a null id gives 0 and id 7 gives 7.
        hash += (detdiagramaautobusId != null ? detdiagramaautobusId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DetDiagramaAutobus)) {
            return false;
        }
        DetDiagramaAutobus other = (DetDiagramaAutobus) object;
        // Returns false when exactly one id is null, or when both are set and differ; two null ids
        // fall through to true.
        if ((this.detdiagramaautobusId == null && other.detdiagramaautobusId != null) || (this.detdiagramaautobusId != null && !this.detdiagramaautobusId.equals(other.detdiagramaautobusId))) {
            return false;
        }
        return true;
    }
    
    @Transient
    public static boolean asientoVendible(String tipoAsiento){
    	// StringUtils.isEmpty treats both null and "" as empty, so either one returns false before
    	// any comparison.
    	if (StringUtils.isEmpty(tipoAsiento))
    		return false;
    	
    	// The exact codes are matched ignoring case, so "wc" or "Ge" is not sellable. BR is
    	// instead found with a case-sensitive contains, so "12BR" is rejected while "12br" passes.
    	// Anything else, for example "14", is sellable.
    	return !(
    				tipoAsiento.equalsIgnoreCase(CF) 
    			||	tipoAsiento.equalsIgnoreCase(PT)
    			||	tipoAsiento.equalsIgnoreCase(TV)
    			||	tipoAsiento.equalsIgnoreCase(WC)
    			||	tipoAsiento.equalsIgnoreCase(GE)
    			||	tipoAsiento.equalsIgnoreCase(ES)
    			||	tipoAsiento.contains(BR)
    		);
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus[detdiagramaautobusId=" + detdiagramaautobusId + "]";
    }
    
}
