/*
 * Maps the PTOVTA_EMPRESA table, which links a company (Empresa) to a sale point (PuntoVenta) with
 * status flags, two identifier strings and a cascaded list of bank-account links. It implements
 * Auditavel: a caller runs clonar before editing to keep a shallow snapshot, getCloneObject hands
 * that snapshot back, and getTextoInclusaoExclusao gives a short label built from the id. A
 * second, transient list of EmpresaContaBancaria is not stored with this row; callers fill it, and
 * getContasBancariaInfo turns it into a display string. Equality and hashing depend only on the
 * generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@AuditarClasse(nome = "PtovtaEmpresa", tela = "auditarClasse.PtovtaEmpresa")
@Entity
@SequenceGenerator(name = "PTOVTA_EMPRESA_SEQ", sequenceName = "PTOVTA_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_EMPRESA")
public class PtovtaEmpresa implements Serializable, Auditavel<PtovtaEmpresa> {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_EMPRESA_SEQ")
    @Column(name = "PTOVTAEMPRESA_ID")
    private Integer ptovtaempresaId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;
    @Column(name = "INDTERCEIRIZADA")
    private Boolean indTerceirizada;
    @Column(name = "INDBLOQUEADA")
    private Boolean indBloqueada;
    @Column(name = "INDMOSTRARCAJA")
    private Boolean indMostrarCaja;
    @Column(name = "NUMSITEF")
    private String numeroSitef;
    @Column(name = "MERCHANTSTOREADYEN")
    private String merchantStoreAdyen;
    /**
     * This is a unidirectional one-to-many. The PTOVTAEMPRESA_ID join column lives in the child
     * table and is managed from this side. CascadeType.ALL makes persisting, merging or removing
     * this entity do the same to every linked account, and the list loads lazily on first access.
     */
    @NaoAuditar
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "PTOVTAEMPRESA_ID", referencedColumnName = "PTOVTAEMPRESA_ID")
	private List <PtovtaEmpresaContaBancaria> lsPtovtaEmpresaContaBancaria;
	@Column(name = "INDIMPCOMPCARTAO")
	private Boolean indImpCompCartao;
	
	@NaoAuditar
	@Transient
	private List<EmpresaContaBancaria> contasBancaria;
	/**
	 * Holds the snapshot taken by clonar. It is transient so it is not persisted, and it is null
	 * until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private PtovtaEmpresa ptovtaEmpresaClone;
	
	
    public PtovtaEmpresa() {
    }

    public PtovtaEmpresa(Integer ptovtaempresaId) {
        this.ptovtaempresaId = ptovtaempresaId;
    }

    public Integer getPtovtaempresaId() {
        return ptovtaempresaId;
    }

    public void setPtovtaempresaId(Integer ptovtaempresaId) {
        this.ptovtaempresaId = ptovtaempresaId;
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

    public PuntoVenta getPuntoVenta() {
        return puntoVenta;
    }

    public void setPuntoVenta(PuntoVenta puntoVenta) {
        this.puntoVenta = puntoVenta;
    }

    public Boolean getIndTerceirizada() {
        return indTerceirizada;
    }

    public void setIndTerceirizada(Boolean indTerceirizada) {
        this.indTerceirizada = indTerceirizada;
    }

    public Boolean getIndBloqueada() {
        return indBloqueada;
    }

    public void setIndBloqueada(Boolean indBloqueada) {
        this.indBloqueada = indBloqueada;
    }
    
    public Boolean getIndMostrarCaja() {
        return indMostrarCaja;
    }

    public void setIndMostrarCaja(Boolean indMostrarCaja) {
        this.indMostrarCaja = indMostrarCaja;
    }

    public String getNumeroSitef() {
        return numeroSitef;
    }

    public void setNumeroSitef(String numeroSitef) {
        this.numeroSitef = numeroSitef;
    }

	/**
	* Método get do atributo 'indImpCompCartao'.
	* 
	* @return Boolean - indImpCompCartao
	*/
	public Boolean getIndImpCompCartao() {
		return indImpCompCartao;
	}

	/**
	* Método set do atributo 'indImpCompCartao'.
	* 
	* @param indImpCompCartao
	*/
	public void setIndImpCompCartao(Boolean indImpCompCartao) {
		this.indImpCompCartao = indImpCompCartao;
	}

	/**
	* Método get do atributo 'lsPtovtaEmpresaContaBancaria'.
	* 
	* @return List<PtovtaEmpresaContaBancaria> - lsPtovtaEmpresaContaBancaria
	*/
	public List<PtovtaEmpresaContaBancaria> getLsPtovtaEmpresaContaBancaria() {
		
		// Replaces a null list with an empty one and keeps it in the field, so callers can add
		// links directly and the cascade will see them on save.
		if (lsPtovtaEmpresaContaBancaria == null) {
			lsPtovtaEmpresaContaBancaria = new ArrayList<>(0);
		}
		return lsPtovtaEmpresaContaBancaria;
	}

	/**
	* Método set do atributo 'lsPtovtaEmpresaContaBancaria'.
	* 
	* @param lsPtovtaEmpresaContaBancaria
	*/
	public void setLsPtovtaEmpresaContaBancaria(
			List<PtovtaEmpresaContaBancaria> lsPtovtaEmpresaContaBancaria) {
		this.lsPtovtaEmpresaContaBancaria = lsPtovtaEmpresaContaBancaria;
	}

	
	/**
	* Método get do atributo 'contasBancaria'.
	* 
	* @return List<EmpresaContaBancaria> - contasBancaria
	*/
	public List<EmpresaContaBancaria> getContasBancaria() {
		// Follows the same lazy empty-list rule, which lets getContasBancariaInfo iterate without
		// a null check.
		if (contasBancaria == null) {
			contasBancaria = new ArrayList<>(0);
		}
		return contasBancaria;
	}

	/**
	* Método set do atributo 'contasBancaria'.
	* 
	* @param contasBancaria
	*/
	public void setContasBancaria(List<EmpresaContaBancaria> contasBancaria) {
		this.contasBancaria = contasBancaria;
	}

	
	/**
	* Método get do atributo 'merchantStoreAdyen'.
	* 
	* @return String - merchantStoreAdyen
	*/
	public String getMerchantStoreAdyen() {
		return merchantStoreAdyen;
	}

	/**
	* Método set do atributo 'merchantStoreAdyen'.
	* 
	* @param merchantStoreAdyen
	*/
	public void setMerchantStoreAdyen(String merchantStoreAdyen) {
		this.merchantStoreAdyen = merchantStoreAdyen;
	}

	public String getContasBancariaInfo() {
        // Returns null, not an empty string, when there are no accounts. Otherwise it joins the
        // institution names in list order, so accounts at institutions named A and B give "A, B".
        // Each account needs an institution, since getNome is called on it directly.
        if(!getContasBancaria().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for(EmpresaContaBancaria ecb:getContasBancaria()) {
                // A separator is appended only once the builder already has text, which keeps a
                // comma off the front of the result.
                if(!sb.toString().isEmpty()) sb.append(", ");
                    sb.append(ecb.getInstituicaoFinandeira().getNome());
            }
            return sb.toString();
        }
        return null;
	}

    

	/**
	 * Must run before the entity is modified, so that the snapshot reflects the state prior to the
	 * edit.
	 */
	public void clonar() throws CloneNotSupportedException {
		//Inicia propriedade do objeto auxiliar
		ptovtaEmpresaClone = new PtovtaEmpresa();
		// Object.clone makes a shallow copy, so the snapshot shares the same Empresa, PuntoVenta
		// and list instances as this object. Only this entity's own simple fields stay comparable
		// between the two. The call throws CloneNotSupportedException unless the runtime type is
		// Cloneable.
		ptovtaEmpresaClone = (PtovtaEmpresa) clone();
		// Forces the shared PuntoVenta association to load now, so it is already loaded when the
		// snapshot is read later.
		Hibernate.initialize(ptovtaEmpresaClone.getPuntoVenta()); 
		
	}

	/* (non-Javadoc)
	 * @see br.com.lanbemex.auditador.interfaces.Auditavel#getCloneObject()
	 */
	@Override
	public PtovtaEmpresa getCloneObject() throws CloneNotSupportedException {
		// Returns whatever clonar stored, or null if clonar has not run on this instance.
		return ptovtaEmpresaClone;
	}

	public String getTextoInclusaoExclusao() {
		// For id 7 this yields "ID [7]", and an unsaved entity gives "ID [null]".
		return String.format("ID [%s]", getPtovtaempresaId());
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Because result starts from 1, a null id hashes to 31 and id 5 hashes to 31 + 5 = 36.
		result = prime
				* result
				+ ((ptovtaempresaId == null) ? 0 : ptovtaempresaId.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This is an exact class comparison, so an instance of any subclass of PtovtaEmpresa never
		// equals a plain one, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		PtovtaEmpresa other = (PtovtaEmpresa) obj;
		// Two instances whose ids are both null are treated as equal.
		if (ptovtaempresaId == null) {
			if (other.ptovtaempresaId != null)
				return false;
		} else if (!ptovtaempresaId.equals(other.ptovtaempresaId))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.PtovtaEmpresa[ptovtaempresaId="
				+ ptovtaempresaId + "]";
	}

}
