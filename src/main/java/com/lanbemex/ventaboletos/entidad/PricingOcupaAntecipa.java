/*
 * Maps one row of the PRICING_OCUPA_ANTECIPA table to a JPA entity tied to a Pricing and to a
 * PricingClasseTarifaria through two many-to-one foreign keys. The persistence provider fills and
 * reads the fields through the annotations, and callers move values in and out with the getters
 * and setters. No method here computes or validates anything. The id comes from a database
 * sequence on insert, and equals and hashCode both depend only on that id, so two instances match
 * exactly when their ids match.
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
@SequenceGenerator(name="PRICING_OCUPA_ANTECIPA_SEQ", sequenceName="PRICING_OCUPA_ANTECIPA_SEQ", allocationSize=1)
@Table(name = "PRICING_OCUPA_ANTECIPA")
public class PricingOcupaAntecipa implements Serializable {

	/**
	 * Declared explicitly so Java serialization uses this value rather than one computed from the
	 * class structure.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The primary key is filled by the provider from the sequence generator declared on the class.
	 * Because allocationSize is 1, each new id costs one sequence call rather than coming from a
	 * cached block.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="PRICING_OCUPA_ANTECIPA_SEQ")
	@Column(name = "PRICINGOCUPAANTECIPA_ID")
	private Integer pricingocupaantecipaId;
	
	/**
	 * A nullable Integer, so an unset column reads back as null rather than 0. The class stores
	 * whatever is given and leaves any ordering against cantdiasmax to callers.
	 */
	@Column(name = "CANTDIASMIN")
	private Integer cantdiasmin;
	
	@Column(name = "CANTDIASMAX")
	private Integer cantdiasmax;
	
	/**
	 * Same handling as the cantdias pair: nullable Integer values, with no check between min and
	 * max.
	 */
	@Column(name = "CANTASIENTOSMIN")
	private Integer cantasientosmin;
	
	@Column(name = "CANTASIENTOSMAX")
	private Integer cantasientosmax;
	
	/**
	 * BigDecimal keeps the column's decimal value exact, without the binary rounding a double
	 * would add. The same holds for the other three BigDecimal fields.
	 */
	@Column(name = "PORCENTAJE")
	private BigDecimal porcentaje;
	
	@Column(name = "OCUPACIONINICIAL")
	private BigDecimal ocupacioninicial;
	
    @Column(name = "OCUPACIONFINAL")
    private BigDecimal ocupacionfinal;
    
    @Column(name = "IMPORTE")
    private BigDecimal importe;
    
    /**
     * optional = false marks activo, fecmodif and usuarioId as values the provider must not
     * persist as null. The fields above carry no such mark and may stay null.
     */
    @Basic(optional = false)
    @Column(name = "ACTIVO")
    private Integer activo;
    
    /**
     * TIMESTAMP stores both the date and the time of day.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Basic(optional = false)
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Many-to-one through the PRICING_ID foreign key. JPA fetches a ManyToOne eagerly by default,
     * so loading this row also loads its Pricing.
     */
    @JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private Pricing pricing;
    
    /**
     * Second foreign key, PRICINGCLASSETARIFARIA_ID, which is also fetched eagerly by default.
     */
    @JoinColumn(name = "PRICINGCLASSETARIFARIA_ID", referencedColumnName = "PRICINGCLASSETARIFARIA_ID")
    @ManyToOne
    private PricingClasseTarifaria pricingClasseTarifaria;

	public Integer getPricingocupaantecipaId() {
		return pricingocupaantecipaId;
	}

	public void setPricingocupaantecipaId(Integer pricingocupaantecipaId) {
		this.pricingocupaantecipaId = pricingocupaantecipaId;
	}

	public Integer getCantdiasmin() {
		return cantdiasmin;
	}

	public void setCantdiasmin(Integer cantdiasmin) {
		this.cantdiasmin = cantdiasmin;
	}

	public Integer getCantdiasmax() {
		return cantdiasmax;
	}

	public void setCantdiasmax(Integer cantdiasmax) {
		this.cantdiasmax = cantdiasmax;
	}

	public Integer getCantasientosmin() {
		return cantasientosmin;
	}

	public void setCantasientosmin(Integer cantasientosmin) {
		this.cantasientosmin = cantasientosmin;
	}

	public Integer getCantasientosmax() {
		return cantasientosmax;
	}

	public void setCantasientosmax(Integer cantasientosmax) {
		this.cantasientosmax = cantasientosmax;
	}

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(BigDecimal porcentaje) {
		this.porcentaje = porcentaje;
	}

	public BigDecimal getOcupacioninicial() {
		return ocupacioninicial;
	}

	public void setOcupacioninicial(BigDecimal ocupacioninicial) {
		this.ocupacioninicial = ocupacioninicial;
	}

	public BigDecimal getOcupacionfinal() {
		return ocupacionfinal;
	}

	public void setOcupacionfinal(BigDecimal ocupacionfinal) {
		this.ocupacionfinal = ocupacionfinal;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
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

	public Pricing getPricing() {
		return pricing;
	}

	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}
	
	public PricingClasseTarifaria getPricingClasseTarifaria() {
		return pricingClasseTarifaria;
	}

	public void setPricingClasseTarifaria(PricingClasseTarifaria pricingClasseTarifaria) {
		this.pricingClasseTarifaria = pricingClasseTarifaria;
	}

	/**
	 * Uses only the id, so it stays consistent with equals. A null id gives 0, and an Integer
	 * hashes to its own value, so id 42 gives 42.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (pricingocupaantecipaId != null ? pricingocupaantecipaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Only ids are compared. A null argument or another type fails instanceof and returns false.
	 * Different ids return false, and ids that are equal or both null return true.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof PricingOcupaAntecipa)) {
			return false;
		}
		PricingOcupaAntecipa other = (PricingOcupaAntecipa) object;
		if ((this.pricingocupaantecipaId == null && other.pricingocupaantecipaId != null)
				|| (this.pricingocupaantecipaId != null && !this.pricingocupaantecipaId.equals(other.pricingocupaantecipaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Prints the fully qualified class name and the id, e.g. id 5 gives
		// com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa[ pricingocupaantecipaId=5 ].
		return "com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa[ pricingocupaantecipaId="
				+ pricingocupaantecipaId + " ]";
	}
	
}
