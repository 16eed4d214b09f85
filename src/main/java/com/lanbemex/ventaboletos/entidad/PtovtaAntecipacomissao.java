/*
 * JPA entity for one row of PTOVTA_ANTECIPACOMISSAO, tying a percentage and a retained amount to a
 * sales point, plus an active flag, a modification time and a user id. The id comes from a
 * database sequence, and equals and hashCode use only that id. For auditing, clonar stores a
 * shallow copy in a transient field and getCloneObject later returns it, so clonar has to run
 * first. getTextoInclusaoExclusao supplies the short audit label.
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

@AuditarClasse(nome = "PtovtaAntecipacomissao", tela = "auditarClasse.PtovtaAntecipacomissao")
@Entity
@SequenceGenerator(name = "PTOVTA_ANTECIPACOMISSAO_SEQ", sequenceName = "PTOVTA_ANTECIPACOMISSAO_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_ANTECIPACOMISSAO")
public class PtovtaAntecipacomissao implements Serializable, Auditavel<PtovtaAntecipacomissao> {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Key drawn from PTOVTA_ANTECIPACOMISSAO_SEQ. An allocationSize of 1 makes each insert take a
	 * fresh sequence value rather than one from a block held in memory.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_ANTECIPACOMISSAO_SEQ")
    @Column(name = " PTOVTAANTECIPACOMISSAO_ID")
    private Integer ptovtaAntecipaComissaoId;
    
    @Column(name = "DATA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date data;
    
    @Column(name = "RETEM")
    private BigDecimal retem;
    
    @Basic(optional = false)
    @Column(name = "PERCENTUAL")
    private BigDecimal percentual;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    /**
     * This is a primitive int, so a user id that was never set reads 0, not null.
     */
    @Column(name = "USUARIO_ID")
    private int usuarioId;
    
    /**
     * Sales point link through PUNTOVENTA_ID. No constructor sets it; only the setter does.
     */
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoventaId;
    
    @Transient
    @NaoAuditar
    private PtovtaAntecipacomissao ptovtaAntecipacomissaoClone;
    
    public PtovtaAntecipacomissao() {
    }

    public PtovtaAntecipacomissao(Integer ptovtaAntecipaComissaoId) {
        this.ptovtaAntecipaComissaoId = ptovtaAntecipaComissaoId;
    }

    /**
     * Sets every column field except the sales point, which stays null.
     */
    public PtovtaAntecipacomissao(Integer ptovtaAntecipaComissaoId, Date data, BigDecimal retem,
			BigDecimal percentual, Boolean activo, Date fecmodif, int usuarioId) {
		super();
		this.ptovtaAntecipaComissaoId = ptovtaAntecipaComissaoId;
		this.data = data;
		this.retem = retem;
		this.percentual = percentual;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getPtovtaAntecipaComissaoId() {
        return ptovtaAntecipaComissaoId;
    }

    public void setPtovtaAntecipaComissaoId(Integer ptovtaAntecipaComissaoId) {
        this.ptovtaAntecipaComissaoId = ptovtaAntecipaComissaoId;
    }

    public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getRetem() {
        return retem;
    }

    public void setRetem(BigDecimal retem) {
        this.retem = retem;
    }

    public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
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

    public int getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public PuntoVenta getPuntoventaId() {
        return puntoventaId;
    }

    public void setPuntoventaId(PuntoVenta puntoventaId) {
        this.puntoventaId = puntoventaId;
    }

	/**
	 * The hash is the id's hash, or 0 while the id is null. This matches equals, which compares
	 * only the id.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (ptovtaAntecipaComissaoId != null ? ptovtaAntecipaComissaoId.hashCode() : 0);
        return hash;
    }

	/**
	 * Replaces the snapshot with a shallow copy from Object.clone, so the copy shares this
	 * object's PuntoVenta reference. Hibernate.initialize then forces that association to load if
	 * it is a lazy proxy, so the snapshot can be read after the session ends.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.ptovtaAntecipacomissaoClone = new PtovtaAntecipacomissao();
		this.ptovtaAntecipacomissaoClone = (PtovtaAntecipacomissao) super.clone();
	    
		Hibernate.initialize(this.ptovtaAntecipacomissaoClone.getPuntoventaId());
	}

	/**
	 * Returns null until clonar has run, and afterwards the copy from the most recent clonar call.
	 */
	@Override
	public PtovtaAntecipacomissao getCloneObject() throws CloneNotSupportedException {
		return ptovtaAntecipacomissaoClone;
	}

	/**
	 * The label uses only the id: id 42 gives "ID [42]", and an unsaved entity gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getPtovtaAntecipaComissaoId());
	}

	/**
	 * Two instances are equal when their ids are equal or both null, so two unsaved instances
	 * compare equal. A null argument fails the instanceof test and returns false.
	 */
	@Override
    public boolean equals(Object object) {
        if (!(object instanceof PtovtaAntecipacomissao)) {
            return false;
        }
        PtovtaAntecipacomissao other = (PtovtaAntecipacomissao) object;
        if ((this.ptovtaAntecipaComissaoId == null && other.ptovtaAntecipaComissaoId != null) || (this.ptovtaAntecipaComissaoId != null && !this.ptovtaAntecipaComissaoId.equals(other.ptovtaAntecipaComissaoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao[ ptovtaAntecipaComissaoId=" + ptovtaAntecipaComissaoId + " ]";
    }
}
