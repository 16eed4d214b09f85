/*
 * Maps one row of table GP_PRICING to a JPA entity. It holds scalar columns for discounts, ticket
 * count, status and flags, a many-to-one Empresa link, and fifteen one-to-many child collections;
 * each collection is mapped by the child's pricing field and cascades every operation. The child
 * getters never return the mapped lists: each builds a fresh list that leaves out rows whose
 * activo equals EXCLUIDO, while the setters store the given list as is. clonar builds an editable
 * copy by shallow-cloning this entity and then replacing empresa and every child list with cloned
 * elements. equals and hashCode rest on pricingId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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

@Entity
@SequenceGenerator(name = "GP_PRICING_SEQ", sequenceName = "GP_PRICING_SEQ", allocationSize = 1 )
@Table(name = "GP_PRICING")
public class GP_Pricing implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * Status codes for an activo column. In this class only EXCLUIDO (0) is ever tested, by the
     * child getters, which drop any child carrying it; ATIVO (1) and INATIVO (2) both pass that
     * filter.
     */
    public static final Integer ATIVO = 1;
    public static final Integer INATIVO = 2;
    public static final Integer EXCLUIDO = 0;
    /**
     * Null until the provider assigns a value from GP_PRICING_SEQ on persist; equals, hashCode and
     * toString all read this field.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy= GenerationType.AUTO, generator="GP_PRICING_SEQ")    
    @Column(name = "PRICING_ID")
    private Integer pricingId;
    @Column(name = "NOMBPRICING")
    private String nombPricing;
    /**
     * Declared as Short, so a value above 32767 cannot be held here.
     */
    @Column(name = "CANTBOLETO")
    private Short cantboleto;
    /**
     * BigDecimal keeps the exact decimal value and scale read from the column, with no binary
     * rounding.
     */
    @Column(name = "DESCUENTOPORCENTAJE")
    private BigDecimal descuentoporcentaje;
    @Column(name = "DESCUENTOPORCREDONDO")
    private BigDecimal descuentoporcredondo;
    /**
     * These flags are wrapper Booleans, so a NULL column loads as null and any caller that unboxes
     * them must handle that case.
     */
    @Column(name = "INDTRANSFERIBLE")
    private Boolean indtransferible;
    @Column(name = "INDRESERVABLE")
    private Boolean indreservable;    
    @Column(name = "EXIBEVENDA")
    private Boolean exibeVenda;    
    @Column(name = "INDCANCELABLE")
    private Boolean indcancelable;
    /**
     * Status of this pricing itself. Nothing in this class reads it; only the children's own
     * activo values are checked, by the list getters.
     */
    @Column(name = "ACTIVO")
    private Integer activo;
    /**
     * Kept with its time of day. Date is mutable, and clonar shares this same object with the copy
     * instead of duplicating it.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "CANTDIASANTICIPACION")
    private Integer cantdiasanticipacion;
    /**
     * The child side owns the foreign key for every list declared with mappedBy = "pricing".
     * CascadeType.ALL makes persist, merge, remove, refresh and detach of a pricing reach every
     * element of the raw lists, including elements marked EXCLUIDO.
     */
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingAsiento> pricingAsientoList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingMercado> pricingMercadoList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingMarca> pricingMarcaList;
    /**
     * Owning side of the EMPRESA_ID foreign key. No cascade is declared, so saving or removing a
     * pricing does not save or remove its Empresa.
     */
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingRuta> pricingRutaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingDia> pricingDiaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingImporte> pricingImporteList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingTipoPtoVta> pricingTipoptovtaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingCategoria> pricingCategoriaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingVigencia> pricingVigenciaList;    
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingClase> pricingClaseList;    
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingCorrida> pricingCorridaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingPuntoVenta> pricingPuntoventaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingTipoServicio> pricingTipoServicioList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingOcupaAntecipa> pricingOcupaAntecipaList;
    @OneToMany(mappedBy = "pricing", cascade = CascadeType.ALL)
    private List<GP_PricingFormapago> pricingFormapagoList;
    /**
     * Plain String column. GerarFeriado below pairs each option with a one-letter code, but
     * nothing in this class ties these two fields to that enum.
     */
    @Column(name = "INDGENERAFERIADOVIAJE")
    private String indGeneraFeriadoViaje;
    @Column(name = "INDGENERAFERIADOVENTA")
    private String indGeneraFeriadoVenta;
    @Column(name = "COLOR")
    private String color;
	/**
	 * More nullable wrapper flags, stored and returned without any check in this class.
	 */
	@Column(name = "INDSOBREPOSICAO")
	private Boolean indSobreposicao;
	@Column(name="INDGESTAO")
    private Boolean indGestao;
	@Column(name="INDAGRUPADODIA")
	private Boolean indAgrupadoDia;
	@Column(name="INDAGRUPADOSERVICO")
	private Boolean indAgrupadoServico;
    /**
     * Minimum-stay settings: an on/off flag, a day count, and one flag for each weekday column
     * from LUN through DOM. This class stores them independently and never checks that they agree.
     */
    @Column(name = "INDESTADIAMINIMA")
    private Boolean indestadiaminima;
    @Column(name = "CANTDIAS_ESTADIAMINIMA")
    private Integer cantdiasEstadiaminima;
    @Column(name = "INDLUN_ESTADIAMINIMA")
    private Boolean indLunEstadiaminima;
    @Column(name = "INDMAR_ESTADIAMINIMA")
    private Boolean indMarEstadiaminima;
    @Column(name = "INDMIE_ESTADIAMINIMA")
    private Boolean indMieEstadiaminima;    
    @Column(name = "INDJUE_ESTADIAMINIMA")
    private Boolean indJueEstadiaminima;
    @Column(name = "INDVIE_ESTADIAMINIMA")
    private Boolean indVieEstadiaminima;
    @Column(name = "INDSAB_ESTADIAMINIMA")
    private Boolean indSabEstadiaminima;
    @Column(name = "INDDOM_ESTADIAMINIMA")
    private Boolean indDomEstadiaminima;
	
    /**
     * Three fixed options. Each pairs a display text in descricao with a one-letter code in valor,
     * and both are also exposed through the like-named accessor methods.
     */
    public enum GerarFeriado {
		GERARSEMPRE("GERAR SEMPRE","S"),
		GERARQUANDOFERIADO("GERAR SÓ QUANDO FOR FERIADO","F"),
		GERARQUANDONAOFERIADO("GERAR QUANDO NÃO FOR FERIADO", "N");
		
    	public final String valor;
    	public final String descricao;
    	
    	public String valor() {
    		return valor;
    	}
    	
    	public String descricao() {
    		return descricao;
    	}
    	
    	/**
    	 * The constructor takes the description first and the code second, the reverse of the
    	 * field declaration order. So GERARSEMPRE ends up with descricao "GERAR SEMPRE" and valor
    	 * "S"; swapping the arguments in a new constant would silently exchange the two values.
    	 */
    	GerarFeriado(String descricao, String valor){
    		this.descricao = descricao;
    		this.valor = valor;
    	}
    }
    
    /**
     * No-argument constructor used by JPA. All child lists stay null until loaded or set, so on a
     * new instance most list getters throw NullPointerException. The exceptions are
     * getPricingVigenciaList, which returns an empty list, and getPricingCorridaList, which
     * returns null.
     */
    public GP_Pricing() {
    }

    /**
     * Sets only the id and leaves every other field and child list null, just as the no-argument
     * constructor does.
     */
    public GP_Pricing(Integer pricingId) {
        this.pricingId = pricingId;
    }

    public Integer getPricingId() {
        return pricingId;
    }

    public void setPricingId(Integer pricingId) {
        this.pricingId = pricingId;
    }

    public Short getCantboleto() {
        return cantboleto;
    }
    
    public Integer getCantdiasanticipacion() {
        return cantdiasanticipacion;
    }

    public void setCantdiasanticipacion(Integer cantdiasanticipacion) {
        this.cantdiasanticipacion = cantdiasanticipacion;
    }

    public void setCantboleto(Short cantboleto) {
        this.cantboleto = cantboleto;
    }

    public BigDecimal getDescuentoporcentaje() {
        return descuentoporcentaje;
    }

    public void setDescuentoporcentaje(BigDecimal descuentoporcentaje) {
        this.descuentoporcentaje = descuentoporcentaje;
    }

    public BigDecimal getDescuentoporcredondo() {
        return descuentoporcredondo;
    }

    public void setDescuentoporcredondo(BigDecimal descuentoporcredondo) {
        this.descuentoporcredondo = descuentoporcredondo;
    }

    public Boolean getIndtransferible() {
        return indtransferible;
    }

    public void setIndtransferible(Boolean indtransferible) {
        this.indtransferible = indtransferible;
    }

    public Boolean getIndreservable() {
        return indreservable;
    }

    public void setIndreservable(Boolean indreservable) {
        this.indreservable = indreservable;
    }

    public Boolean getIndcancelable() {
        return indcancelable;
    }

    public void setIndcancelable(Boolean indcancelable) {
        this.indcancelable = indcancelable;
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

    /**
     * Builds a new list of the children whose activo is not EXCLUIDO, keeping the stored order.
     * For example, children with activo 1, 0, 2 yield the first and third. Adding to or removing
     * from the result leaves the mapped collection unchanged, and a child whose activo is null
     * throws NullPointerException at intValue().
     */
    public List<GP_PricingOcupaAntecipa> getPricingOcupaAntecipaList() {
    	List<GP_PricingOcupaAntecipa> poaList = new ArrayList<GP_PricingOcupaAntecipa>();
    	for (GP_PricingOcupaAntecipa poa : pricingOcupaAntecipaList) {
    		if (poa.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			poaList.add(poa);
    		}
    		
    	}
        return poaList;
    }

    /**
     * Stores the given list object itself. This raw list, not the filtered view, is what JPA
     * cascades over and what clonar copies, so EXCLUIDO rows placed here are still saved and
     * cloned.
     */
    public void setPricingOcupaAntecipaList(List<GP_PricingOcupaAntecipa> pricingOcupaAntecipaList) {
        this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
    }    
    
    /**
     * Same filter as above. The loop dereferences the field directly, so this getter throws when
     * the list has not been loaded or set.
     */
    public List<GP_PricingAsiento> getPricingAsientoList() {
    	List<GP_PricingAsiento> paList = new ArrayList<GP_PricingAsiento>();
    	for (GP_PricingAsiento pa : pricingAsientoList) {
    		if (pa.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			paList.add(pa);
    		}
    		
    	}
        return paList;
    }
    
    public void setPricingAsientoList(List<GP_PricingAsiento> pricingAsientoList) {
        this.pricingAsientoList = pricingAsientoList;
    }

    /**
     * Each call allocates a fresh list, so two calls return distinct list objects holding the same
     * child instances.
     */
    public List<GP_PricingMercado> getPricingMercadoList() {
    	List<GP_PricingMercado> pmList = new ArrayList<GP_PricingMercado>();
    	for (GP_PricingMercado pm : pricingMercadoList) {
    		if (pm.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pmList.add(pm);
    		}
    		
    	}    	
        return pmList;
    }

    public void setPricingMercadoList(List<GP_PricingMercado> pricingMercadoList) {
        this.pricingMercadoList = pricingMercadoList;
    }

    /**
     * The returned elements are the managed child objects themselves, so changing a field on one
     * of them does reach that child; only changes to the list's membership are lost.
     */
    public List<GP_PricingMarca> getPricingMarcaList() {
    	List<GP_PricingMarca> pmList = new ArrayList<GP_PricingMarca>();
    	for (GP_PricingMarca pm : pricingMarcaList) {
    		if (pm.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pmList.add(pm);
    		}
    		
    	}    	
        return pmList;
    }

    public void setPricingMarcaList(List<GP_PricingMarca> pricingMarcaList) {
        this.pricingMarcaList = pricingMarcaList;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Routes are filtered like every other child. A route marked EXCLUIDO stays in
     * pricingRutaList, and is persisted with it, but never appears here.
     */
    public List<GP_PricingRuta> getPricingRutaList() {
    	List<GP_PricingRuta> prList = new ArrayList<GP_PricingRuta>();
    	for (GP_PricingRuta pr : pricingRutaList) {
    		if (pr.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			prList.add(pr);
    		}    		
    	}
        return prList;
    }

    public void setPricingRutaList(List<GP_PricingRuta> pricingRutaList) {
        this.pricingRutaList = pricingRutaList;
    }

    /**
     * Iterates the raw list once, comparing each child's activo against 0 by intValue() so that
     * Integer identity plays no part.
     */
    public List<GP_PricingDia> getPricingDiaList() {
    	List<GP_PricingDia> pdList = new ArrayList<GP_PricingDia>();
    	for (GP_PricingDia pd : pricingDiaList) {
    		if (pd.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pdList.add(pd);
    		}
    		
    	}
        return pdList;
    }

    public void setPricingDiaList(List<GP_PricingDia> pricingDiaList) {
        this.pricingDiaList = pricingDiaList;
    }

    /**
     * Same EXCLUIDO filter. An empty mapped list yields an empty result, and a null one throws.
     */
    public List<GP_PricingImporte> getPricingImporteList() {
    	List<GP_PricingImporte> piList = new ArrayList<GP_PricingImporte>();
    	for (GP_PricingImporte pi : pricingImporteList) {
    		if (pi.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			piList.add(pi);
    		}
    		
    	}
        return piList;
    }

    public void setPricingImporteList(List<GP_PricingImporte> pricingImporteList) {
        this.pricingImporteList = pricingImporteList;
    }

    /**
     * Returns a filtered copy of pricingTipoptovtaList; to change the stored set of children, pass
     * a complete list to the setter instead.
     */
    public List<GP_PricingTipoPtoVta> getPricingTipoptovtaList() {
    	List<GP_PricingTipoPtoVta> ptList = new ArrayList<GP_PricingTipoPtoVta>();
    	for (GP_PricingTipoPtoVta pt : pricingTipoptovtaList) {
    		if (pt.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			ptList.add(pt);
    		}
    		
    	}
        return ptList;
    }

    public void setPricingTipoptovtaList(List<GP_PricingTipoPtoVta> pricingTipoptovtaList) {
        this.pricingTipoptovtaList = pricingTipoptovtaList;
    }

    /**
     * Filtered the same way as the other child getters, so a category marked EXCLUIDO is invisible
     * to callers while still stored.
     */
    public List<GP_PricingCategoria> getPricingCategoriaList() {
    	List<GP_PricingCategoria> pcList = new ArrayList<GP_PricingCategoria>();
    	for (GP_PricingCategoria pc : pricingCategoriaList) {
    		if (pc.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pcList.add(pc);
    		}
    		
    	}
        return pcList;
    }

    public void setPricingCategoriaList(List<GP_PricingCategoria> pricingCategoriaList) {
        this.pricingCategoriaList = pricingCategoriaList;
    }
    
    
    /**
     * Unlike most getters here, a null mapped list is tolerated and produces an empty list instead
     * of an exception.
     */
    public List<GP_PricingVigencia> getPricingVigenciaList() {
    	List<GP_PricingVigencia> pvList = new ArrayList<GP_PricingVigencia>();
    	if (pricingVigenciaList != null) {
	    	for (GP_PricingVigencia pv : pricingVigenciaList) {
	    		if (pv.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
	    			pvList.add(pv);
	    		}    		
	    	}
    	}
        return pvList;
    }

    public void setPricingVigenciaList(List<GP_PricingVigencia> pricingVigenciaList) {
        this.pricingVigenciaList = pricingVigenciaList;
    }    
    
    /**
     * Same filter, with no null guard on pricingClaseList.
     */
    public List<GP_PricingClase> getPricingClaseList() {
    	List<GP_PricingClase> pcList = new ArrayList<GP_PricingClase>();
    	for (GP_PricingClase pc : pricingClaseList) {
    		if (pc.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pcList.add(pc);
    		}
    		
    	}
    	return pcList;    	
    }

    public void setPricingClaseList(List<GP_PricingClase> pricingClaseList) {
        this.pricingClaseList = pricingClaseList;
    }

    /**
     * A null mapped list returns null rather than an empty list, so callers must test for null. A
     * non-null list is filtered like the others.
     */
    public List<GP_PricingCorrida> getPricingCorridaList() {
    	List<GP_PricingCorrida> pcList = new ArrayList<GP_PricingCorrida>();
    	if (pricingCorridaList == null) {
    		return null;
    	}
    	for (GP_PricingCorrida pc : pricingCorridaList) {
    		if (pc.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pcList.add(pc);
    		}    		
    	}
        return pcList;
    }

    public void setPricingCorridaList(List<GP_PricingCorrida> pricingCorridaList) {
        this.pricingCorridaList = pricingCorridaList;
    }

    /**
     * Same EXCLUIDO filter over the point-of-sale children, returning a new list each time.
     */
    public List<GP_PricingPuntoVenta> getPricingPuntoventaList() {
    	List<GP_PricingPuntoVenta> ppList = new ArrayList<GP_PricingPuntoVenta>();
    	for (GP_PricingPuntoVenta pp : pricingPuntoventaList) {
    		if (pp.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			ppList.add(pp);
    		}
    		
    	}    	
        return ppList;
    }

    public void setPricingPuntoventaList(List<GP_PricingPuntoVenta> pricingPuntoventaList) {
        this.pricingPuntoventaList = pricingPuntoventaList;
    }

    /**
     * Same filter over the service-type children, with no null guard.
     */
    public List<GP_PricingTipoServicio> getPricingTipoServicioList() {
    	List<GP_PricingTipoServicio> ppList = new ArrayList<GP_PricingTipoServicio>();
    	for (GP_PricingTipoServicio pp : pricingTipoServicioList) {
    		if (pp.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			ppList.add(pp);
    		}
    		
    	}    	
        return ppList;
    }
    
    public void setPricingTipoServicioList(List<GP_PricingTipoServicio> pricingTipoServicioList) {
        this.pricingTipoServicioList = pricingTipoServicioList;
    }    
    
    /**
     * Same filter over the payment-form children. Any child whose getActivo() is null stops the
     * loop with NullPointerException.
     */
    public List<GP_PricingFormapago> getPricingFormapagoList() {
    	List<GP_PricingFormapago> pfpList = new ArrayList<GP_PricingFormapago>();
    	for (GP_PricingFormapago pfp : pricingFormapagoList) {
    		if (pfp.getActivo().intValue() != GP_Pricing.EXCLUIDO.intValue()) {
    			pfpList.add(pfp);
    		}    		
    	}
        return pfpList;
    }

    public void setPricingFormapagoList(List<GP_PricingFormapago> pricingFormapagoList) {
        this.pricingFormapagoList = pricingFormapagoList;
    }

    
	public String getIndGeneraFeriadoViaje() {
        return indGeneraFeriadoViaje;
    }
   
    public void setIndGeneraFeriadoViaje(String indGeneraFeriadoViaje) {
        this.indGeneraFeriadoViaje = indGeneraFeriadoViaje;
    }

    public String getIndGeneraFeriadoVenta() {
        return indGeneraFeriadoVenta;
    }

    public void setIndGeneraFeriadoVenta(String indGeneraFeriadoVenta) {
        this.indGeneraFeriadoVenta = indGeneraFeriadoVenta;
    }    
    
    

    public String getNombPricing() {
        return nombPricing;
    }

    public void setNombPricing(String nombPricing) {
        this.nombPricing = nombPricing;
    }

    public Boolean getExibeVenda() {
		return exibeVenda;
	}

	public void setExibeVenda(Boolean exibeVenda) {
		this.exibeVenda = exibeVenda;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public Boolean getIndSobreposicao() {
		return indSobreposicao;
	}

	public void setIndSobreposicao(Boolean indSobreposicao) {
		this.indSobreposicao = indSobreposicao;
	}

	public Boolean getIndGestao() {
		return indGestao;
	}

	public void setIndGestao(Boolean indGestao) {
		this.indGestao = indGestao;
	}

	public Boolean getIndAgrupadoDia() {
		return indAgrupadoDia;
	}

	public void setIndAgrupadoDia(Boolean indAgrupadoDia) {
		this.indAgrupadoDia = indAgrupadoDia;
	}

	public Boolean getIndAgrupadoServico() {
		return indAgrupadoServico;
	}

	public void setIndAgrupadoServico(Boolean indAgrupadoServico) {
		this.indAgrupadoServico = indAgrupadoServico;
	}
    
    /**
     * Uses only pricingId, or 0 when it is null. The value therefore changes once the sequence
     * assigns an id, so an instance added to a hash-based set before persist is no longer found
     * there afterwards.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (pricingId != null ? pricingId.hashCode() : 0);
        return hash;
    }

    /**
     * Two instances are equal when both ids are null or both ids are equal; other fields and
     * children are ignored. So two unsaved pricings compare equal, and a clonar copy equals its
     * source. The instanceof test also accepts subclasses.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof GP_Pricing)) {
            return false;
        }
        GP_Pricing other = (GP_Pricing) object;
        if ((this.pricingId == null && other.pricingId != null) || (this.pricingId != null && !this.pricingId.equals(other.pricingId))) {
            return false;
        }
        return true;
    }

    /**
     * Prints only the id and name, for example "[ Id=7, nome=X]", and never touches the child
     * lists.
     */
    @Override
    public String toString() {
        return "[ Id=" + pricingId + ", nome="+ this.nombPricing +"]";
    }
    
    public Boolean getIndestadiaminima() {
        return indestadiaminima;
    }

    public void setIndestadiaminima(Boolean indestadiaminima) {
        this.indestadiaminima = indestadiaminima;
    }

    public Integer getCantdiasEstadiaminima() {
        return cantdiasEstadiaminima;
    }

    public void setCantdiasEstadiaminima(Integer cantdiasEstadiaminima) {
        this.cantdiasEstadiaminima = cantdiasEstadiaminima;
    }

    public Boolean getIndLunEstadiaminima() {
        return indLunEstadiaminima;
    }

    public void setIndLunEstadiaminima(Boolean indLunEstadiaminima) {
        this.indLunEstadiaminima = indLunEstadiaminima;
    }

    public Boolean getIndMarEstadiaminima() {
        return indMarEstadiaminima;
    }

    public void setIndMarEstadiaminima(Boolean indMarEstadiaminima) {
        this.indMarEstadiaminima = indMarEstadiaminima;
    }

    public Boolean getIndMieEstadiaminima() {
        return indMieEstadiaminima;
    }

    public void setIndMieEstadiaminima(Boolean indMieEstadiaminima) {
        this.indMieEstadiaminima = indMieEstadiaminima;
    }

    public Boolean getIndJueEstadiaminima() {
        return indJueEstadiaminima;
    }

    public void setIndJueEstadiaminima(Boolean indJueEstadiaminima) {
        this.indJueEstadiaminima = indJueEstadiaminima;
    }

    public Boolean getIndVieEstadiaminima() {
        return indVieEstadiaminima;
    }

    public void setIndVieEstadiaminima(Boolean indVieEstadiaminima) {
        this.indVieEstadiaminima = indVieEstadiaminima;
    }

    public Boolean getIndSabEstadiaminima() {
        return indSabEstadiaminima;
    }

    public void setIndSabEstadiaminima(Boolean indSabEstadiaminima) {
        this.indSabEstadiaminima = indSabEstadiaminima;
    }

    public Boolean getIndDomEstadiaminima() {
        return indDomEstadiaminima;
    }

    public void setIndDomEstadiaminima(Boolean indDomEstadiaminima) {
        this.indDomEstadiaminima = indDomEstadiaminima;
    } 
    
    /**
     * Builds a copy whose child lists hold cloned children instead of sharing the source's lists.
     * Every child list must be non-null, or this throws NullPointerException.
     */
    public GP_Pricing clonar() throws CloneNotSupportedException {
    	GP_Pricing novo = new GP_Pricing();
    	// Object.clone copies every field by reference: pricingId, scalar values, the fecmodif
    	// Date and the source's child list objects. The child lists are then replaced one by one
    	// below.
    	novo = (GP_Pricing)super.clone();
	    // Empresa is replaced by its own copy; a pricing still without empresa (the draft saved
	    // when the edit window opens) keeps none.
	    novo.setEmpresa(this.empresa != null ? this.empresa.getCloneObject() : null);
	
	    // Each block below loops over the raw field rather than the filtering getter, so EXCLUIDO
	    // children are cloned too. How deep each element is copied depends on that child class's
	    // own clone().
	    List<GP_PricingAsiento> auxGP_PricingAsientoList = new ArrayList<GP_PricingAsiento>(); 
	    GP_PricingAsiento obj;
	    for (GP_PricingAsiento aux : this.pricingAsientoList) {
	    	obj = (GP_PricingAsiento)aux.clone();
	        auxGP_PricingAsientoList.add(obj);
	    }
	    // Because the copy gets a new list, adding to or removing from its list leaves the
	    // source's list unchanged.
	    novo.setPricingAsientoList(auxGP_PricingAsientoList);

	    List<GP_PricingCategoria> auxGP_PricingCategoriaList = new ArrayList<GP_PricingCategoria>(); 
	    GP_PricingCategoria obj2;
	    for (GP_PricingCategoria aux : this.pricingCategoriaList) {
	    	obj2 = (GP_PricingCategoria)aux.clone();
	    	auxGP_PricingCategoriaList.add(obj2);
	    }
	    novo.setPricingCategoriaList(auxGP_PricingCategoriaList);

	    List<GP_PricingClase> auxGP_PricingClaseList = new ArrayList<GP_PricingClase>(); 
	    GP_PricingClase obj3;
	    for (GP_PricingClase aux : this.pricingClaseList) {
	    	obj3 = (GP_PricingClase)aux.clone();
	        auxGP_PricingClaseList.add(obj3);
	    }
	    novo.setPricingClaseList(auxGP_PricingClaseList);

	    // Corrida children are copied from the raw field as well, so they follow the same non-null
	    // requirement as every other list in this method.
	    List<GP_PricingCorrida> auxGP_PricingCorridaList = new ArrayList<GP_PricingCorrida>(); 
	    GP_PricingCorrida obj4;
	    for (GP_PricingCorrida aux : this.pricingCorridaList) {
	    	obj4 = (GP_PricingCorrida)aux.clone();
	    	auxGP_PricingCorridaList.add(obj4);
	    }
	    novo.setPricingCorridaList(auxGP_PricingCorridaList);

	    List<GP_PricingDia> auxGP_PricingDiaList = new ArrayList<GP_PricingDia>(); 
	    GP_PricingDia obj5;
	    for (GP_PricingDia aux : this.pricingDiaList) {
	    	obj5 = (GP_PricingDia)aux.clone();
	    	auxGP_PricingDiaList.add(obj5);
	    }
	    novo.setPricingDiaList(auxGP_PricingDiaList);

	    List<GP_PricingFormapago> auxGP_PricingFormapagoList = new ArrayList<GP_PricingFormapago>(); 
	    GP_PricingFormapago obj6;
	    for (GP_PricingFormapago aux : this.pricingFormapagoList) {
	    	obj6 = (GP_PricingFormapago)aux.clone();
	    	auxGP_PricingFormapagoList.add(obj6);
	    }
	    novo.setPricingFormapagoList(auxGP_PricingFormapagoList);

	    List<GP_PricingImporte> auxGP_PricingImporteList = new ArrayList<GP_PricingImporte>(); 
	    GP_PricingImporte obj7;
	    for (GP_PricingImporte aux : this.pricingImporteList) {
	    	obj7 = (GP_PricingImporte)aux.clone();
	    	auxGP_PricingImporteList.add(obj7);
	    }
	    novo.setPricingImporteList(auxGP_PricingImporteList);

	    List<GP_PricingMarca> auxGP_PricingMarcaList = new ArrayList<GP_PricingMarca>(); 
	    GP_PricingMarca obj8;
	    for (GP_PricingMarca aux : this.pricingMarcaList) {
	    	obj8 = (GP_PricingMarca)aux.clone();
	    	auxGP_PricingMarcaList.add(obj8);
	    }
	    novo.setPricingMarcaList(auxGP_PricingMarcaList);

	    List<GP_PricingMercado> auxGP_PricingMercadoList = new ArrayList<GP_PricingMercado>(); 
	    GP_PricingMercado obj9;
	    for (GP_PricingMercado aux : this.pricingMercadoList) {
	    	obj9 = (GP_PricingMercado)aux.clone();
	    	auxGP_PricingMercadoList.add(obj9);
	    }
	    novo.setPricingMercadoList(auxGP_PricingMercadoList);

	    List<GP_PricingOcupaAntecipa> auxGP_PricingOcupaAntecipaList = new ArrayList<GP_PricingOcupaAntecipa>(); 
	    GP_PricingOcupaAntecipa obj10;
	    for (GP_PricingOcupaAntecipa aux : this.pricingOcupaAntecipaList) {
	    	obj10 = (GP_PricingOcupaAntecipa)aux.clone();
	        auxGP_PricingOcupaAntecipaList.add(obj10);
	    }
	    novo.setPricingOcupaAntecipaList(auxGP_PricingOcupaAntecipaList);

	    // Vigencia is read from the raw field here, unlike getPricingVigenciaList, which
	    // substitutes an empty list when the field is null.
	    List<GP_PricingVigencia> auxGP_PricingVigenciaList = new ArrayList<GP_PricingVigencia>(); 
	    GP_PricingVigencia obj11;
	    for (GP_PricingVigencia aux : this.pricingVigenciaList) {
	    	obj11 = (GP_PricingVigencia)aux.clone();
	        auxGP_PricingVigenciaList.add(obj11);
	    }
	    novo.setPricingVigenciaList(auxGP_PricingVigenciaList);

	    List<GP_PricingPuntoVenta> auxGP_PricingPuntoVentaList = new ArrayList<GP_PricingPuntoVenta>(); 
	    GP_PricingPuntoVenta obj12;
	    for (GP_PricingPuntoVenta aux : this.pricingPuntoventaList) {
	    	obj12 = (GP_PricingPuntoVenta)aux.clone();
	    	auxGP_PricingPuntoVentaList.add(obj12);    	
	    }
	    novo.setPricingPuntoventaList(auxGP_PricingPuntoVentaList);

	    List<GP_PricingRuta> auxGP_PricingRutaList = new ArrayList<GP_PricingRuta>(); 
	    GP_PricingRuta obj13;
	    for (GP_PricingRuta aux : this.pricingRutaList) {
	    	obj13 = (GP_PricingRuta)aux.clone();
	    	auxGP_PricingRutaList.add(obj13);    
	    }
	    novo.setPricingRutaList(auxGP_PricingRutaList);

	    List<GP_PricingTipoPtoVta> auxGP_PricingTipoPtoVtaList = new ArrayList<GP_PricingTipoPtoVta>(); 
	    GP_PricingTipoPtoVta obj14;
	    for (GP_PricingTipoPtoVta aux : this.pricingTipoptovtaList) {
	    	obj14 = (GP_PricingTipoPtoVta)aux.clone();
	    	auxGP_PricingTipoPtoVtaList.add(obj14);
	    }
	    novo.setPricingTipoptovtaList(auxGP_PricingTipoPtoVtaList);

	    List<GP_PricingTipoServicio> auxGP_PricingTipoServicioList = new ArrayList<GP_PricingTipoServicio>(); 
	    GP_PricingTipoServicio obj15;
	    for (GP_PricingTipoServicio aux : this.pricingTipoServicioList) {
	    	obj15 = (GP_PricingTipoServicio)aux.clone();
	        auxGP_PricingTipoServicioList.add(obj15);
	    }
	    novo.setPricingTipoServicioList(auxGP_PricingTipoServicioList);
	    // The returned copy keeps the source's pricingId, so it stays equal to the source and has
	    // the same hash until the caller changes or clears that id.
	    return novo;
    }
}
