/*
 * Maps table GP_PRICING_OCUPA_ANTECIPA. Each row is attached to one GP_Pricing and one
 * GP_PricingClasseTarifaria and holds two integer ranges (CANTDIASMIN to CANTDIASMAX,
 * CANTASIENTOSMIN to CANTASIENTOSMAX) and the bounds OCUPACIONINICIAL to OCUPACIONFINAL. It also
 * holds PORCENTAJE, IMPORTE, COR, ACTIVO, a timestamp and a user id. The class only stores these
 * values and applies none of them. equals and hashCode use the sequence-generated id read through
 * its getter, and clone gives a shallow copy.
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
@SequenceGenerator(name="GP_PRICING_OCUPA_ANTECIPA_SEQ", sequenceName="GP_PRICING_OCUPA_ANTECIPA_SEQ", allocationSize=1)
@Table(name = "GP_PRICING_OCUPA_ANTECIPA")

public class GP_PricingOcupaAntecipa  implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="GP_PRICING_OCUPA_ANTECIPA_SEQ")
    @Column(name = "PRICINGOCUPAANTECIPA_ID")    
    private Integer pricingocupaantecipaId;    
    /**
     * Each min and max pair is stored as given; the setters never compare a minimum with its
     * maximum, so a row with 30 as the minimum and 0 as the maximum is kept as it is.
     */
    @Column(name = "CANTDIASMIN")    
    private Integer cantdiasmin;    
    @Column(name = "CANTDIASMAX")    
    private Integer cantdiasmax; 
    @Column(name = "CANTASIENTOSMIN")    
    private Integer cantasientosmin;
    @Column(name = "CANTASIENTOSMAX")    
    private Integer cantasientosmax;
    /**
     * PORCENTAJE, the OCUPACION bounds and IMPORTE are BigDecimal, so a value such as 12.5 keeps
     * its exact decimal digits instead of being rounded to binary.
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
     * Unlike the other columns, ACTIVO, FECMODIF and USUARIO_ID are declared non-optional, so they
     * should be set before the entity is persisted.
     */
    @Basic(optional = false)
    @Column(name = "ACTIVO")    
    private Integer activo;    
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)    
    private Date fecmodif;    
    @Basic(optional = false)
    @Column(name = "USUARIO_ID")    
    private Integer usuarioId;
    @JoinColumn(name = "PRICING_ID", referencedColumnName = "PRICING_ID")
    @ManyToOne
    private GP_Pricing pricing;
    
    /**
     * PRICINGCLASSETARIFARIA_ID is a second foreign key, tying the row to a
     * GP_PricingClasseTarifaria as well as to the pricing.
     */
    @JoinColumn(name = "PRICINGCLASSETARIFARIA_ID", referencedColumnName = "PRICINGCLASSETARIFARIA_ID")
    @ManyToOne
    private GP_PricingClasseTarifaria pricingClasseTarifaria;

	@Column(name="COR")
	private String cor;

    
    public GP_PricingOcupaAntecipa() {
    }

    /**
     * Delegates to the empty constructor, then sets only the id.
     */
    public GP_PricingOcupaAntecipa(final Integer pricingocupaantecipaId) {
    	this();
        this.pricingocupaantecipaId = pricingocupaantecipaId;
    }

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

	public GP_Pricing getPricing() {
		return pricing;
	}

	public void setPricing(GP_Pricing pricing) {
		this.pricing = pricing;
	}

	public GP_PricingClasseTarifaria getPricingClasseTarifaria() {
		return pricingClasseTarifaria;
	}

	public void setPricingClasseTarifaria(GP_PricingClasseTarifaria pricingClasseTarifaria) {
		this.pricingClasseTarifaria = pricingClasseTarifaria;
	}

	@Override
	public int hashCode() {
		int hash = 0;
        // Reads the id through getPricingocupaantecipaId rather than the field, so a subclass that
        // overrides that getter changes the hash: id 3 gives 3, and a null id gives 0.
        hash += (this.getPricingocupaantecipaId() != null ? this.getPricingocupaantecipaId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		 if (!(object instanceof GP_PricingOcupaAntecipa)) {
	            return false;
	        }
	        GP_PricingOcupaAntecipa other = (GP_PricingOcupaAntecipa) object;
	        // Also goes through the getters on both sides. The result is unequal when only one id
	        // is null or the values differ, and equal when both are null.
	        if ((this.getPricingocupaantecipaId() == null && other.getPricingocupaantecipaId() != null) || 
	        		(this.getPricingocupaantecipaId() != null && !this.getPricingocupaantecipaId().equals(other.getPricingocupaantecipaId()))) {
	            return false;
	        }
	        return true;
	}

	@Override
	public String toString() {
	        // The text shows the two ranges and the OCUPACION bounds under fixed labels and leaves
	        // out the id, porcentaje, importe, cor and both relations.
	        return " [DIAS_MIN=" + cantdiasmin + ", DIAS_MAX=" + cantdiasmax + 
	        		", MIN_POLTRONA=" + cantasientosmin + ", MAX_POLRONA=" + cantasientosmax + 
	        		", OCUPACAO_INICIAL=" + ocupacioninicial + ", OCUPACAO_FINAL=" + ocupacionfinal + "]";
	}



	/**
	 * COR is a free String column, and nothing in this class limits its format.
	 */
	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy: pricing and pricingClasseTarifaria are the same
		// objects in the source and the copy, and the BigDecimal fields point to the same
		// immutable values.
		return super.clone();
	}
	
	
}
