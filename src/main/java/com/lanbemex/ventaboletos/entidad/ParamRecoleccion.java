/*
 * JPA entity for one row of PARAM_RECOLECCION: three decimal amounts (initial, additional, base),
 * an active flag, the modification timestamp and user id, and a many-to-one link to a PuntoVenta.
 * It also implements the auditing contract Auditavel. clonar must run before getCloneObject,
 * because it fills the transient copy that getCloneObject hands back. getTextoInclusaoExclusao
 * supplies a short id label. Equality and hashing rest on the generated id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome="ParamRecoleccion", tela="auditarClasse.ParamRecoleccion")
@Entity
@SequenceGenerator(name = "PARAM_RECOLECCION_SEQ", sequenceName = "PARAM_RECOLECCION_SEQ", allocationSize = 1)
@Table(name = "PARAM_RECOLECCION")
public class ParamRecoleccion implements Serializable, Auditavel<ParamRecoleccion> {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @Column(name = "PARAMRECOLECCION_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PARAM_RECOLECCION_SEQ")
    private Integer paramrecoleccionId;

    /**
     * All three amounts are BigDecimal, so stored decimals keep their exact scale, and a NULL
     * column reads back as null.
     */
    @Column(name = "IMPORTEINICIAL")
    private BigDecimal importeinicial;

    @Column(name = "IMPORTEADICIONAL")
    private BigDecimal importeadicional;

    @Column(name = "IMPORTEBASE")
    private BigDecimal importeBase;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Joins PUNTOVENTA_ID to PuntoVenta; several rows here may share the same point of sale.
     */
    @ManyToOne
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    private PuntoVenta puntoVenta;
    
    @Transient 
	@NaoAuditar
	private ParamRecoleccion paramRecoleccionClone;
    

    public ParamRecoleccion() {
    }
    
	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	/**
	 * Sets only the id; every other field, including puntoVenta, stays null.
	 */
	public ParamRecoleccion(Integer paramrecoleccionId) {
        this.paramrecoleccionId = paramrecoleccionId;
    }

    public Integer getParamrecoleccionId() {
        return paramrecoleccionId;
    }

    public void setParamrecoleccionId(Integer paramrecoleccionId) {
        this.paramrecoleccionId = paramrecoleccionId;
    }

    public BigDecimal getImporteinicial() {
        return importeinicial;
    }

    public void setImporteinicial(BigDecimal importeinicial) {
        this.importeinicial = importeinicial;
    }

    public BigDecimal getImporteadicional() {
        return importeadicional;
    }

    public void setImporteadicional(BigDecimal importeadicional) {
        this.importeadicional = importeadicional;
    }

    public BigDecimal getImporteBase() {
        return importeBase;
    }

    public void setImporteBase(BigDecimal importeBase) {
        this.importeBase = importeBase;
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
        // The hash is the id's own hash, so id 8 gives 8 and a null id gives 0.
        int hash = 0;
        hash += (paramrecoleccionId != null ? paramrecoleccionId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ParamRecoleccion)) {
            return false;
        }
        ParamRecoleccion other = (ParamRecoleccion) object;
        // Trace: ids 8 and 8 give true, ids 8 and 9 give false, null against 8 gives false.
        if ((this.paramrecoleccionId == null && other.paramrecoleccionId != null)
                || (this.paramrecoleccionId != null && !this.paramrecoleccionId.equals(other.paramrecoleccionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.ParamRecoleccion[paramrecoleccionId=" + paramrecoleccionId + "]";
    }
    
    public void clonar() throws CloneNotSupportedException {
		paramRecoleccionClone = new ParamRecoleccion();
		// Object.clone makes a shallow copy, so the copy shares the same PuntoVenta object as this
		// instance.
		paramRecoleccionClone = (ParamRecoleccion) clone();
		// Forces the shared PuntoVenta to load if it is still an uninitialized proxy, so the copy
		// can be read after the Hibernate session closes.
		Hibernate.initialize(paramRecoleccionClone.getPuntoVenta());
	}

	@Override
	public ParamRecoleccion getCloneObject() throws CloneNotSupportedException {
		// Returns whatever clonar last stored, or null if clonar has not been called on this
		// instance.
		return paramRecoleccionClone;
	}
	
	public String getTextoInclusaoExclusao() {
		// Id 8 gives "ID [8]"; a null id gives "ID [null]", since %s prints null as that text.
		return String.format("ID [%s]", getParamrecoleccionId());
	}

}
