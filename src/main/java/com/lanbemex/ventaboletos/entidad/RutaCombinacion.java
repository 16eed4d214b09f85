/*
 * Maps one row of RUTA_COMBINACION, which links a Ruta to a Tramo. The row also holds the
 * indventa, indUsaPricing and indExibeTabela flags, codigoDerPr, an optional alias Ruta and the
 * modification stamp fields. Ids come from RUTA_COMBINACION_SEQ, and equals and hashCode go by
 * that id alone. clonar stores a shallow copy in a transient field, and getCloneObject returns
 * that field, so it is null until clonar has run. getTextoInclusaoExclusao builds a short text
 * from the Tramo's end stops.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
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

@AuditarClasse(nome="RutaCombinacion", tela="auditarClasse.RutaCombinacion")
@Entity
@SequenceGenerator(name="RUTA_COMBINACION_SEQ", sequenceName="RUTA_COMBINACION_SEQ", allocationSize=1)
@Table(name = "RUTA_COMBINACION")
public class RutaCombinacion implements Serializable, Cloneable, Auditavel<RutaCombinacion> {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_COMBINACION_SEQ")
    @Column(name = "RUTACOMBINACION_ID")
    private Integer rutacombinacionId;

    @Column(name = "INDVENTA")
    private Boolean indventa;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
    @ManyToOne
    private Tramo tramo;
    
    @JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;
    
    @Column(name = "INDUSAPRICING")
    private Boolean indUsaPricing;
    
    @Column(name = "CODIGODERPR")
    private String codigoDerPr;
    
    @Column(name = "INDEXIBETABELA")
    private Boolean indExibeTabela;
    
    /**
     * This is a second, independent many-to-one to Ruta. ALIASRUTA_ID refers to RUTA_ID in the
     * Ruta table, apart from the ruta field above, and stays null when no alias is set.
     */
    @JoinColumn(name = "ALIASRUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta aliasRuta;
    
    @Transient
    @NaoAuditar
    private RutaCombinacion rutaCombinacionClone;
    
    public RutaCombinacion() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
    
    public RutaCombinacion(Integer rutacombinacionId) {
        this.rutacombinacionId = rutacombinacionId;
    }

    public Integer getRutacombinacionId() {
        return rutacombinacionId;
    }

    public void setRutacombinacionId(Integer rutacombinacionId) {
        this.rutacombinacionId = rutacombinacionId;
    }

    public Boolean getIndventa() {
        // A null column reads as TRUE, so rows never set count as on sale. The setter still stores
        // null as given.
        return org.apache.commons.lang.BooleanUtils.toBooleanDefaultIfNull(indventa, Boolean.TRUE);
    }

    public void setIndventa(Boolean indventa) {
        this.indventa = indventa;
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

    public Tramo getTramo() {
        return tramo;
    }

    public void setTramo(Tramo tramo) {
        this.tramo = tramo;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }
    
    @Override
    public int hashCode() {
        // Only the id feeds the hash, matching equals. An unsaved object with a null id hashes to
        // 0, and its hash changes once an id is assigned.
        int hash = 0;
        hash += (rutacombinacionId != null ? rutacombinacionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RutaCombinacion)) {
            return false;
        }
        RutaCombinacion other = (RutaCombinacion) object;
        // Equal when both ids are null or both are equal. For example, 7 and 7 match, null and
        // null match, and 7 and null do not. The instanceof check sends null to false.
        if ((this.rutacombinacionId == null && other.rutacombinacionId != null) || (this.rutacombinacionId != null && !this.rutacombinacionId.equals(other.rutacombinacionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.RutaCombinacion[rutacombinacionId=" + rutacombinacionId + "]";
    }
    
    public Boolean getIndUsaPricing() {
		// Same default as getIndventa: null reads as TRUE.
		return org.apache.commons.lang.BooleanUtils.toBooleanDefaultIfNull(indUsaPricing, Boolean.TRUE);
	}

	public void setIndUsaPricing(Boolean indUsaPricing) {
		this.indUsaPricing = indUsaPricing;
	}

	public String getCodigoDerPr() {
		return codigoDerPr;
	}

	public void setCodigoDerPr(String codigoDerPr) {
		this.codigoDerPr = codigoDerPr;
	}

	public boolean isIndExibeTabela() {
		// Unlike the two flags above, a null here reads as false.
		return Boolean.TRUE.equals(indExibeTabela);
	}

	public void setIndExibeTabela(Boolean indExibeTabela) {
		this.indExibeTabela = indExibeTabela;
	}

	public Ruta getAliasRuta() {
		return aliasRuta;
	}

	public void setAliasRuta(Ruta aliasRuta) {
		this.aliasRuta = aliasRuta;
	}
		
	public void clonar() throws CloneNotSupportedException {
		this.rutaCombinacionClone = new RutaCombinacion();
		this.rutaCombinacionClone = (RutaCombinacion) this.clone();		
		// The copy holds the same ruta reference. initialize loads it if it is still a lazy proxy,
		// so the snapshot's Ruta can be read later.
		org.hibernate.Hibernate.initialize(this.rutaCombinacionClone.getRuta());				
	}
	
	@Override
    public RutaCombinacion getCloneObject() throws CloneNotSupportedException {
		return this.rutaCombinacionClone;				
	}	

	public String getTextoInclusaoExclusao() {
		// Each end falls back to null when the Tramo or that end is missing. String.format prints
		// null as null, so origin X with no destination gives Origem Destino [X] [null].
		String origem = (this.getTramo() != null && this.getTramo().getOrigem() != null ) ? this.getTramo().getOrigem().getDescparada() : null;
		String destino = (this.getTramo() != null && this.getTramo().getDestino() != null ) ? this.getTramo().getDestino().getDescparada() : null;
		
		return String.format("Origem Destino [%s] [%s]", origem, destino);
	}
	
}
