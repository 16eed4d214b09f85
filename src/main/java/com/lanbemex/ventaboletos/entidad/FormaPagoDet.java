/*
 * Maps one row of FORMA_PAGO_DET, linking a FormaPago to a PuntoVenta and an Empresa, with an
 * extra charge amount, an active flag, two indicator flags and the user and time of the last
 * change. Its id is drawn from the FORMA_PAGO_DET_SEQ sequence, and equals and hashCode rest on
 * that id alone. For the auditing interface, clonar has to run before getCloneObject, which
 * otherwise returns null; the copy sits in a field the persistence layer does not store.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "FormaPagoDet", tela = "auditarClasse.FormaPagoDet")


@Entity
@SequenceGenerator(name="FORMA_PAGO_DET_SEQ", sequenceName="FORMA_PAGO_DET_SEQ", allocationSize=1)
@Table(name = "FORMA_PAGO_DET")

public class FormaPagoDet implements Serializable, Auditavel<FormaPagoDet> {
    private static final long serialVersionUID = 1L;
    /**
     * Filled by the persistence provider from FORMA_PAGO_DET_SEQ on insert; allocationSize=1 means
     * one sequence fetch per new row, with no block of ids held in memory.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "FORMAPAGODET_ID") 
    @GeneratedValue(strategy=GenerationType.AUTO, generator="FORMA_PAGO_DET_SEQ")
    private Integer formapagodetId;
    @Column(name = "CARGOSEXTRAS")    
    private BigDecimal cargosextras;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * Declared required in the mapping, yet only the two-argument constructor sets it, so callers
     * using the other constructors must call setFecmodif before saving.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")    
    private Integer usuarioId;
    
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;
    
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    
    /**
     * This entity owns the FORMAPAGO_ID join column, so the foreign key is written from this
     * field.
     */
    @OneToOne
    @JoinColumn(name = "FORMAPAGO_ID")
    private FormaPago formaPago;    
    
    @Column(name = "INDTOTALBUS")
    private Boolean indTotalBus;
    
    @Column(name = "INDEMBARCADA")
    private Boolean indEmbarcada;
    
	@Transient
	@NaoAuditar
	private FormaPagoDet formaPagoDetClone;    
    
    public FormaPagoDet() {
    }

    public FormaPagoDet(Integer formapagodetId) {
        this.formapagodetId = formapagodetId;
    }

    public FormaPagoDet(Integer formapagodetId, Date fecmodif) {
        this.formapagodetId = formapagodetId;
        this.fecmodif = fecmodif;
    }

    public Integer getFormapagodetId() {
        return formapagodetId;
    }

    public void setFormapagodetId(Integer formapagodetId) {
        this.formapagodetId = formapagodetId;
    }

    public BigDecimal getCargosextras() {
        return cargosextras;
    }

    public void setCargosextras(BigDecimal cargosextras) {
        this.cargosextras = cargosextras;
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

    public PuntoVenta getPuntoVenta() {
        return puntoVenta;
    }

    public void setPuntoVenta(PuntoVenta puntoVenta) {
        this.puntoVenta = puntoVenta;
    }
 
    public FormaPago getFormaPago() {
        return formaPago;
    }

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	@Override
    public int hashCode() {
        // Depends only on the id, so every unsaved instance hashes to 0, and an instance's hash
        // changes once its id is assigned; keep that in mind before putting unsaved instances in
        // hash-based collections.
        int hash = 0;
        hash += (formapagodetId != null ? formapagodetId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FormaPagoDet)) {
            return false;
        }
        FormaPagoDet other = (FormaPagoDet) object;
        // Returns false only when the ids differ: ids 5 and 5 are equal, 5 and null are not, and
        // two instances that both have a null id count as equal.
        if ((this.formapagodetId == null && other.formapagodetId != null) || (this.formapagodetId != null && !this.formapagodetId.equals(other.formapagodetId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.FormaPagoDet[formapagodetId=" + formapagodetId + "]";
    }

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getIndTotalBus() {
		return indTotalBus;
	}

	public void setIndTotalBus(Boolean indTotalBus) {
		this.indTotalBus = indTotalBus;
	}
	
	public Boolean getIndEmbarcada() {
		return indEmbarcada;
	}

	public void setIndEmbarcada(Boolean indEmbarcada) {
		this.indEmbarcada = indEmbarcada;
	}	

	/**
	 * Keeps the result of clone() in formaPagoDetClone, replacing any copy stored by an earlier
	 * call; a CloneNotSupportedException from clone() goes to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		//Clona o objeto
		this.formaPagoDetClone = new FormaPagoDet();
		this.formaPagoDetClone = (FormaPagoDet) this.clone();
		//inicializando as classes por causa do HIBERNATE
		Hibernate.initialize(this.formaPagoDetClone.getPuntoVenta());	
	}

	/**
	 * Returns whatever the last clonar call stored, or null if clonar has not run on this
	 * instance.
	 */
	@Override
	public FormaPagoDet getCloneObject() throws CloneNotSupportedException {
		return this.formaPagoDetClone;
	}
	
	public String getTextoInclusaoExclusao() {
		
		// Built from the id alone, e.g. id 12 gives "ID [12]" and an unsaved entity gives "ID
		// [null]".
		return String.format("ID [%s]", this.getFormapagodetId());
	}

}
