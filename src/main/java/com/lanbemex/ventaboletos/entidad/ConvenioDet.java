/*
 * Maps one detail row of CONVENIO_DET under a Convenio. Its columns are several BigDecimal
 * discount values (porcdescuento and its TaxaEmbarque, Pedagio, Seguro, Outros and IdaEVolta
 * variants), a folio range with a quantity, two indicator flags, a minimum day count, and the
 * activo flag with the modifying user and timestamp. Equality, hashing and toString rest on
 * conveniodetId alone, so detail rows compare by database id.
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

@Entity
@SequenceGenerator(name = "CONVENIO_DET_SEQ", sequenceName = "CONVENIO_DET_SEQ", allocationSize = 1)
@Table(name = "CONVENIO_DET")
public class ConvenioDet implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned from CONVENIO_DET_SEQ on persist, one sequence value per insert with allocationSize
     * 1. It is null on a new instance unless the id constructor is used.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_DET_SEQ")
    @Basic(optional = false)
    @Column(name = "CONVENIODET_ID")
    private Integer conveniodetId;

    /**
     * Owning side of the link to Convenio: the value set here is what gets written to CONVENIO_ID.
     */
    @JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
    private Convenio convenio;

    /**
     * BigDecimal keeps the stored decimal exactly, so arithmetic on these discount values avoids
     * binary floating-point rounding.
     */
    @Column(name = "PORCDESCUENTO")
    private BigDecimal porcdescuento;

    @Column(name = "PORCDESCUENTOTAXAEMBARQUE")
    private BigDecimal porcDescuentoTaxaEmbarque;

    @Column(name = "PORCDESCUENTOPEDAGIO")
    private BigDecimal porcDescuentoPedagio;

    @Column(name = "PORCDESCUENTOSEGURO")
    private BigDecimal porcDescuentoSeguro;

    @Column(name = "PORCOUTROS")
    private BigDecimal porcOutros;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @Column(name = "NUMFOLIOINICIAL")
    private Long numfolioinicial;

    @Column(name = "NUMFOLIOFINAL")
    private Long numfoliofinal;

    @Column(name = "QUANTIDADE")
    private Long quantidade;

    /**
     * indPorcentaje and indValorAbsoluto are separate nullable flags. The class does not tie one
     * to the other, so callers decide how the pair is read.
     */
    @Column(name = "INDPORCENTAJE")
    private Boolean indPorcentaje;

    @Column(name = "INDVALORABSOLUTO")
    private Boolean indValorAbsoluto;
    
    @Column(name = "PORCDESCUENTOIDAEVOLTA")
    private BigDecimal porcdescuentoIdaEVolta;
    
    @Column(name = "QTDDIASMINIMO")
    private Integer qtdDiasMinimo;

    public ConvenioDet() {
    }

    /**
     * Builds an instance carrying only an id, which is enough for equals, hashCode and toString to
     * treat it as that row. For example, new ConvenioDet(7) equals any ConvenioDet whose id is 7.
     */
    public ConvenioDet(Integer conveniodetId) {
        this.conveniodetId = conveniodetId;
    }

    public Integer getConveniodetId() {
        return conveniodetId;
    }

    public void setConveniodetId(Integer conveniodetId) {
        this.conveniodetId = conveniodetId;
    }

    public BigDecimal getPorcdescuento() {
        return porcdescuento;
    }

    public void setPorcdescuento(BigDecimal porcdescuento) {
        this.porcdescuento = porcdescuento;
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

    public Long getNumfolioinicial() {
        return numfolioinicial;
    }

    public void setNumfolioinicial(Long numfolioinicio) {
        this.numfolioinicial = numfolioinicio;
    }

    public Long getNumfoliofinal() {
        return numfoliofinal;
    }

    public void setNumfoliofinal(Long numfoliofinal) {
        this.numfoliofinal = numfoliofinal;
    }

    public BigDecimal getPorcDescuentoTaxaEmbarque() {
        return porcDescuentoTaxaEmbarque;
    }

    public void setPorcDescuentoTaxaEmbarque(BigDecimal porcDescuentoTaxaEmbarque) {
        this.porcDescuentoTaxaEmbarque = porcDescuentoTaxaEmbarque;
    }

    public BigDecimal getPorcDescuentoPedagio() {
        return porcDescuentoPedagio;
    }

    public void setPorcDescuentoPedagio(BigDecimal porcDescuentoPedagio) {
        this.porcDescuentoPedagio = porcDescuentoPedagio;
    }

    public BigDecimal getPorcDescuentoSeguro() {
        return porcDescuentoSeguro;
    }

    public void setPorcDescuentoSeguro(BigDecimal porcDescuentoSeguro) {
        this.porcDescuentoSeguro = porcDescuentoSeguro;
    }

    public Long getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Long quantidade) {
        this.quantidade = quantidade;
    }

    public BigDecimal getPorcOutros() {
        return porcOutros;
    }

    public void setPorcOutros(BigDecimal porcOutros) {
        this.porcOutros = porcOutros;
    }

    public Convenio getConvenio() {
        return convenio;
    }

    public void setConvenio(Convenio convenio) {
        this.convenio = convenio;
    }

    public Boolean getIndPorcentaje() {
        return indPorcentaje;
    }

    public void setIndPorcentaje(Boolean indPorcentaje) {
        this.indPorcentaje = indPorcentaje;
    }

    public Boolean getIndValorAbsoluto() {
        return indValorAbsoluto;
    }

    public void setIndValorAbsoluto(Boolean indValorAbsoluto) {
        this.indValorAbsoluto = indValorAbsoluto;
    }
    
    public Integer getQtdDiasMinimo() {
		return qtdDiasMinimo;
	}

	public void setQtdDiasMinimo(Integer qtdDiasMinimo) {
		this.qtdDiasMinimo = qtdDiasMinimo;
	}

	/**
	 * Uses the id alone: null gives 0 and id 7 gives 7, since an Integer hashes to its value.
	 * Setting the id later changes the hash of an instance already stored in a HashSet.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (conveniodetId != null ? conveniodetId.hashCode() : 0);
        return hash;
    }

    /**
     * Accepts any ConvenioDet, subclasses included, and compares only ids. If both ids are null,
     * the instances are equal. If this id is null and the other's is set, they are not. If this id
     * is set, Integer.equals decides: 7 against null or 8 is false, and 7 against 7 is true. A
     * null argument fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConvenioDet)) {
            return false;
        }
        ConvenioDet other = (ConvenioDet) object;
        if ((this.conveniodetId == null && other.conveniodetId != null) || (this.conveniodetId != null && !this.conveniodetId.equals(other.conveniodetId))) {
            return false;
        }
        return true;
    }

    /**
     * Prints the qualified class name and the id, such as
     * com.lanbemex.ventaboletos.entidad.ConvenioDet[conveniodetId=7], with null for an unsaved
     * row.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.ConvenioDet[conveniodetId=" + conveniodetId + "]";
    }

	public BigDecimal getPorcdescuentoIdaEVolta() {
		return porcdescuentoIdaEVolta;
	}

	public void setPorcdescuentoIdaEVolta(BigDecimal porcdescuentoIdaEVolta) {
		this.porcdescuentoIdaEVolta = porcdescuentoIdaEVolta;
	}    
    
}
