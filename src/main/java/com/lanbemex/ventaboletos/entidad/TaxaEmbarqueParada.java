/*
 * JPA entity for table TAXA_EMBARQUE_PARADA linking a Parada, an OrgaoConcedente and an Empresa to
 * a mandatory INDTIPO character, a KMATE integer and a VALORTAXA decimal amount. It also carries
 * active flag, modification timestamp and user id. Ids come from TAXA_EMBARQUE_PARADA_SEQ one at a
 * time. equals and hashCode depend only on that id, so two instances with different content but
 * the same id are equal.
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
@SequenceGenerator(name = "TAXA_EMBARQUE_PARADA_SEQ", sequenceName = "TAXA_EMBARQUE_PARADA_SEQ", allocationSize = 1)
@Table(name = "TAXA_EMBARQUE_PARADA")
public class TaxaEmbarqueParada implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is null before insert. Afterwards it is the next value of the named sequence, with no
	 * ids held in advance because allocationSize = 1.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TAXA_EMBARQUE_PARADA_SEQ")
    @Column(name = "TAXAEMBARQUEPARADA_ID")
    private Integer taxaembarqueparadaId;
	/**
	 * A primitive char with optional = false can never be null. An instance built with the no-arg
	 * or one-arg constructor holds the zero char until setIndtipo runs, and that value is what
	 * gets written if it is persisted unchanged.
	 */
	@Basic(optional = false)
    @Column(name = "INDTIPO")
    private char indtipo;
	@Column(name = "KMATE")
    private Integer kmate;
    @Column(name = "VALORTAXA")
    private BigDecimal valortaxa;
    /**
     * The field named paradaId holds a full Parada entity resolved through PARADA_ID, not a raw
     * key.
     */
    @JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaId;
    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    private OrgaoConcedente orgaoconcedenteId;
    /**
     * A many-to-one through EMPRESA_ID with no optional = false, so the mapping accepts rows
     * without a company.
     */
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    @Column(name = "ACTIVO")
    private Boolean activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;	

	public TaxaEmbarqueParada() {
	}

	public TaxaEmbarqueParada(Integer taxaembarqueparadaId) {
		this.taxaembarqueparadaId = taxaembarqueparadaId;
	}

	/**
	 * The only constructor that sets indtipo. Use it, or call setIndtipo, before persisting so the
	 * non-optional column gets a chosen value.
	 */
	public TaxaEmbarqueParada(Integer taxaembarqueparadaId, char indtipo) {
		this.taxaembarqueparadaId = taxaembarqueparadaId;
		this.indtipo = indtipo;
	}

	public Integer getTaxaembarqueparadaId() {
		return taxaembarqueparadaId;
	}

	public void setTaxaembarqueparadaId(Integer taxaembarqueparadaId) {
		this.taxaembarqueparadaId = taxaembarqueparadaId;
	}

	public char getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(char indtipo) {
		this.indtipo = indtipo;
	}

	public Integer getKmate() {
		return kmate;
	}

	public void setKmate(Integer kmate) {
		this.kmate = kmate;
	}

	public BigDecimal getValortaxa() {
		return valortaxa;
	}

	public void setValortaxa(BigDecimal valortaxa) {
		this.valortaxa = valortaxa;
	}

	public Parada getParadaId() {
		return paradaId;
	}

	public void setParadaId(Parada paradaId) {
		this.paradaId = paradaId;
	}

	public OrgaoConcedente getOrgaoconcedenteId() {
		return orgaoconcedenteId;
	}

	public void setOrgaoconcedenteId(OrgaoConcedente orgaoconcedenteId) {
		this.orgaoconcedenteId = orgaoconcedenteId;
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
		// The hash is the id's own hash, or 0 while the id is null, which matches equals treating
		// two null ids as equal.
		hash += (taxaembarqueparadaId != null ? taxaembarqueparadaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TaxaEmbarqueParada)) {
			return false;
		}
		TaxaEmbarqueParada other = (TaxaEmbarqueParada) object;
		// Example: ids 3 and 3 are equal, 3 and null are not equal in either order, and null and
		// null are equal.
		if ((this.taxaembarqueparadaId == null && other.taxaembarqueparadaId != null) || (this.taxaembarqueparadaId != null && !this.taxaembarqueparadaId.equals(other.taxaembarqueparadaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada[ taxaembarqueparadaId=" + taxaembarqueparadaId + " ]";
	}
}
