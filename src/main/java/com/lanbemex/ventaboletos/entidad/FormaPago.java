/*
 * Maps one row of FORMA_PAGO as a Hibernate entity holding payment-method columns and three
 * one-to-many collections. The getters for those collections return new lists filtered to active
 * entries. The discount-per-route collection cascades and loads eagerly, and
 * addFormaPagoDescontoCorridaRuta stamps each new entry before appending it to the backing list.
 * Several Boolean flag getters read a null column as false. clonar must run before getCloneObject,
 * which only returns the copy clonar stored; equals and hashCode depend on formapagoId alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoCarteiraDigital;
import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@AuditarClasse(nome = "Forma Pagamento", tela = "auditarClasse.FormaPago")
@Entity
@SequenceGenerator(name = "FORMA_PAGO_SEQ", sequenceName = "FORMA_PAGO_SEQ", allocationSize = 1)
@Table(name = "FORMA_PAGO")
public class FormaPago implements Serializable, Auditavel<FormaPago> {
	private static final long serialVersionUID = 1L;
	/**
	 * The key does not come from the FORMA_PAGO_SEQ generator declared on the class; Hibernate
	 * obtains it from the FormaPagoGenerator class named here. Because it is a Short, ids stay
	 * within -32768 to 32767.
	 */
	@Id
	@Basic(optional = false)
	@GenericGenerator(name = "FOR_PAG_GEN_ID", strategy = "com.lanbemex.ventaboletos.dao.util.FormaPagoGenerator")
	@GeneratedValue(generator = "FOR_PAG_GEN_ID")
    @Column(name = "FORMAPAGO_ID")
    private Short formapagoId;
	@Column(name = "DESCPAGO")
    private String descpago;
	@Column(name = "INDOPERACION")
    private Short indoperacion;
	@Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;
    @Column(name = "CVEPAGO")
    private String cvePago;
    @Column(name = "IMPFISCAL")
    private Boolean impfiscal;
        
    /**
     * Read through getConfigRestriccionPagoList, which filters to active rows; the formaPago
     * property of ConfigRestriccionPago owns the link.
     */
    @NaoAuditar
   	@OneToMany(mappedBy = "formaPago")
       private List<ConfigRestriccionPago> configRestriccionPagoList;
    
    @NaoAuditar
    @OneToMany(mappedBy = "formaPago")
    private List<PricingFormapago> pricingFormapagoList;
    
    @Column(name = "INDCONFERENCIAFISICACOMISSAO")
    private Boolean indconferenciafisicacomissao;
    
    
    @Column(name = "INDPERCENTUALDESCONTO")
    private Boolean indPercentualDesconto;
    
    /**
     * CascadeType.ALL carries persist, merge and delete of a FormaPago over to these entries, and
     * LazyCollectionOption.FALSE loads them together with the parent instead of on first access.
     */
    @NaoAuditar
    @OneToMany(mappedBy="formaPago", cascade=CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.FALSE)
    private List<FormaPagoDescontoCorridaRuta> formaPagoDescontoCorridaRutaList;

    /**
     * Converted by CustomEnumTypeHibernate; with enumName false, the column value is turned back
     * into the enum through TipoFormapago.getTipoFormapagoByValor rather than by constant name.
     */
    @Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
	parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate" ),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.TipoFormapago"),
			@Parameter(name = "sqlType", value = "4"),
			@Parameter(name = "enumName", value = "false"),
			@Parameter(name = "enumMethod", value = "getTipoFormapagoByValor")
	})
    @Column(name = "TIPO_PAGO")
    private TipoFormapago tipoFormapago;
    
    @Column(name = "CVESISTEMA")
    private String cveSistema;
    
    @Column(name = "INDRESTRICAOFORMAPAGO")
    private String indRestricaoFormaPago;
    
    @Column(name = "INDESTORNO")
    private Boolean indProcessoEstorno;
    
    @Column(name = "INDVOUCHERRODOVIARIA")
    private Boolean indVoucherRodoviaria;
    
    @Column(name = "INDTRANSFERENCIAREATIVACAO")
    private Boolean indTransferenciaReativacao;
    
    @Column(name = "VALORDESCONTO")
    private BigDecimal valorDesconto;
    
    @Column(name = "PERCENTUALDESCONTO")
    private BigDecimal percentualDesconto;
    
    /**
     * Uses the same custom type as tipoFormapago, but with enumName true and no enumMethod, so no
     * lookup method is named for the conversion.
     */
    @Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
	parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate" ),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.TipoCarteiraDigital"),
			@Parameter(name = "sqlType", value = "12"),
			@Parameter(name = "enumName", value = "true")
	})
    @Column(name = "TIPO_CARTEIRA_DIGITAL")
    private TipoCarteiraDigital tipoCarteiraDigital;
    
    @Column(name = "TIPOEVENTOEXTRA_ID")
    private Long tipoEventoExtraId;
    
    @Column(name = "INDESTORNO_RECEITA_DESPESA_CR")
    private Boolean indEstornoReceitaDespesaCredito;
    
    @Column(name = "TIPOEVENTOEXTRACREDITO_ID")
    private Long tipoEventoExtraIdCredito;
    
    /**
     * Not persisted; holds the copy made by clonar, which getCloneObject hands back.
     */
    @NaoAuditar
	@Transient
	private FormaPago formaPagoClone;
    
    @Column(name="INDETICKET")
    private Boolean indETicket;
    
    @Column(name="INDESTORNAOCDCOMOPIX")
    private Boolean indEstornaOcdComoPix;
    
    @Column(name="INDADICIONAINFO")
    private Boolean indAdicionaInfo;

	public FormaPago() {
    }

    /**
     * Builds a reference holding only the key, which is enough for equals and hashCode since both
     * look at formapagoId alone; the collections stay null.
     */
    public FormaPago(Short formapagoId) {
    	this();
        this.formapagoId = formapagoId;
    }

    public FormaPago(Short formapagoId, String descpago) {
    	this();
        this.formapagoId = formapagoId;
        this.descpago = descpago;
    }

    public Short getFormapagoId() {
        return formapagoId;
    }

    public void setFormapagoId(Short formapagoId) {
        this.formapagoId = formapagoId;
    }

    public String getDescpago() {
        return descpago;
    }

    public void setDescpago(String descpago) {
        this.descpago = descpago;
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

	public Short getIndoperacion() {
		return indoperacion;
	}

	public void setIndoperacion(Short indoperacion) {
		this.indoperacion = indoperacion;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	public String getCvePago() {
		return cvePago;
	}

	public void setCvePago(String cvePago) {
		this.cvePago = cvePago;
	}

	public List<ConfigRestriccionPago> getConfigRestriccionPagoList() {
		
		// The result is a new list holding only entries whose getActivo is true, so changing it
		// never alters the mapped collection, and a null collection gives an empty list. Example:
		// loaded rows with activo true, false, true yield a list of two.
		List<ConfigRestriccionPago> tmp = new ArrayList<ConfigRestriccionPago>();
        if (configRestriccionPagoList != null) {
	        for(ConfigRestriccionPago crp : configRestriccionPagoList){
				if(crp.getActivo())
					tmp.add(crp);
			}
        }
        return tmp;
	}

	public void setConfigRestriccionPagoList(
			List<ConfigRestriccionPago> configRestriccionPagoList) {
		this.configRestriccionPagoList = configRestriccionPagoList;
	}

	public List<PricingFormapago> getPricingFormapagoList() {
        List<PricingFormapago> pfpgList = new ArrayList<PricingFormapago>();
        if (pricingFormapagoList != null) {
	        for(PricingFormapago pfpg : pricingFormapagoList){
				// Compares against the Pricing.ATIVO constant instead of testing a Boolean, so
				// only entries whose activo equals that constant are kept.
				if(pfpg.getActivo() == Pricing.ATIVO)
					pfpgList.add(pfpg);
			}
        }
        return pfpgList;
	}
	
	public List<FormaPagoDescontoCorridaRuta> getFormaPagoDescontoCorridaRutaList() {
        // Same filtering as the other list getters: inactive entries are dropped and a detached
        // copy is returned, so callers that need to change the mapped collection must use the add
        // and remove methods below.
        List<FormaPagoDescontoCorridaRuta> pfpgList = new ArrayList<FormaPagoDescontoCorridaRuta>();
        if (formaPagoDescontoCorridaRutaList != null) {
	        for(FormaPagoDescontoCorridaRuta pfpg : formaPagoDescontoCorridaRutaList){
				if(pfpg.getActivo())
					pfpgList.add(pfpg);
			}
        }
        return pfpgList;
	}

	public void setPricingFormapagoList(
			List<PricingFormapago> pricingFormapagoList) {
		this.pricingFormapagoList = pricingFormapagoList;
	}

	@Override
    public int hashCode() {
        // Derived from formapagoId only, matching equals; an instance without an id hashes to 0,
        // and the hash changes once an id is assigned.
        int hash = 0;
        hash += (formapagoId != null ? formapagoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FormaPago)) {
            return false;
        }
        FormaPago other = (FormaPago) object;
        // Two instances are equal when both ids are null or the ids are equal; every other field
        // is ignored.
        if ((this.formapagoId == null && other.formapagoId != null) || (this.formapagoId != null && !this.formapagoId.equals(other.formapagoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {        
        // Returns descpago unchanged, so an instance without a description prints as null.
        return getDescpago();
    }

	public Boolean getImpfiscal() {
		return impfiscal;
	}

	public void setImpfiscal(Boolean impfiscal) {
		this.impfiscal = impfiscal;
	}

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}
	
	public TipoFormapago getTipoFormapago() {
		return tipoFormapago;
	}

	public void setTipoFormapago(TipoFormapago tipoFormapago) {
		this.tipoFormapago = tipoFormapago;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public String getIndRestricaoFormaPago() {
		return indRestricaoFormaPago;
	}

	public void setIndRestricaoFormaPago(String indRestricaoFormaPago) {
		this.indRestricaoFormaPago = indRestricaoFormaPago;
	}

	public Boolean getIndProcessoEstorno() {
		
		// A null column reads as false; the other getters written this way below follow the same
		// rule, while getters such as getImpfiscal and getIndPercentualDesconto pass null through.
		return indProcessoEstorno == null ? false : indProcessoEstorno;
	}

	public void setIndProcessoEstorno(Boolean indProcessoEstorno) {
		this.indProcessoEstorno = indProcessoEstorno;
	}

	public Boolean getIndVoucherRodoviaria() {
		return indVoucherRodoviaria == null ? false : indVoucherRodoviaria;
	}

	public void setIndVoucherRodoviaria(Boolean indVoucherRodoviaria) {
		this.indVoucherRodoviaria = indVoucherRodoviaria;
	}

	public TipoCarteiraDigital getTipoCarteiraDigital() {
		return tipoCarteiraDigital;
	}

	public void setTipoCarteiraDigital(TipoCarteiraDigital tipoCarteiraDigital) {
		this.tipoCarteiraDigital = tipoCarteiraDigital;
	}

	public Boolean getIndTransferenciaReativacao() {
		return indTransferenciaReativacao == null ? false : indTransferenciaReativacao;
	}

	public void setIndTransferenciaReativacao(Boolean indTransferenciaReativacao) {
		this.indTransferenciaReativacao = indTransferenciaReativacao;
	}

	public Long getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	public void setTipoEventoExtraId(Long tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	public Boolean getIndETicket() {
		
		return indETicket == null ? false : indETicket;
	}

	public void setIndETicket(Boolean indETicket) {
		this.indETicket = indETicket;
	}

	public Boolean getIndPercentualDesconto() {
		return indPercentualDesconto;
	}

	public void setIndPercentualDesconto(Boolean indPercentualDesconto) {
		this.indPercentualDesconto = indPercentualDesconto;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getPercentualDesconto() {
		return percentualDesconto;
	}

	public void setPercentualDesconto(BigDecimal percentualDesconto) {
		this.percentualDesconto = percentualDesconto;
	}

	public Boolean getIndEstornoReceitaDespesaCredito() {
		return indEstornoReceitaDespesaCredito == null ? false : indEstornoReceitaDespesaCredito;
	}

	public void setIndEstornoReceitaDespesaCredito(Boolean indEstornoReceitaDespesaCredito) {
		this.indEstornoReceitaDespesaCredito = indEstornoReceitaDespesaCredito;
	}
	
	public Long getTipoEventoExtraIdCredito() {
		return tipoEventoExtraIdCredito;
	}

	public void setTipoEventoExtraIdCredito(Long tipoEventoExtraIdCredito) {
		this.tipoEventoExtraIdCredito = tipoEventoExtraIdCredito;
	}

	public Boolean getIndEstornaOcdComoPix() {
		return this.indEstornaOcdComoPix == null ? false : indEstornaOcdComoPix;
	}

	public void setIndEstornaOcdComoPix(Boolean indEstornaOcdComoPix) {
		this.indEstornaOcdComoPix = indEstornaOcdComoPix;
	}

	public void setFormaPagoDescontoCorridaRutaList(
			List<FormaPagoDescontoCorridaRuta> formaPagoDescontoCorridaRutaList) {
		this.formaPagoDescontoCorridaRutaList = formaPagoDescontoCorridaRutaList;
	}
	
	/**
	 * Marks the entry active, stamps it with the current time and the logged user's id, then
	 * appends it to the backing list, not to the filtered copy. The backing list must already
	 * exist, as it does after loading or after setFormaPagoDescontoCorridaRutaList; a FormaPago
	 * built by a constructor has none. A logged user must be available. The entry's formaPago is
	 * not set here.
	 */
	public FormaPagoDescontoCorridaRuta addFormaPagoDescontoCorridaRuta(FormaPagoDescontoCorridaRuta fpdc) {
		fpdc.setActivo(Boolean.TRUE);
		fpdc.setFecmodif(Calendar.getInstance().getTime());
		fpdc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		this.formaPagoDescontoCorridaRutaList.add(fpdc);
		return fpdc;
	}
	
	public void removeFormaPagoDescontoCorridaRuta(FormaPagoDescontoCorridaRuta fpdc) {
		// Removes from the backing list using the entry's equals, which
		// FormaPagoDescontoCorridaRuta does not override, so the same instance that is in the list
		// must be passed.
		this.formaPagoDescontoCorridaRutaList.remove(fpdc);
	}

	@Override
	public FormaPago getCloneObject() throws CloneNotSupportedException {
		// Returns whatever clonar last stored, or null if clonar has not been called.
		return formaPagoClone;
	}

	public String getTextoInclusaoExclusao() {
		// Example: id 7 gives "ID [7]", and a null id gives "ID [null]".
		return String.format("ID [%s]", getFormapagoId());
	}
	
	/**
	 * Stores the result of clone in formaPagoClone so that getCloneObject can return the field
	 * values as they were before edits. Object.clone copies references, so the copy shares the
	 * collections with this instance.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.formaPagoClone = new FormaPago();
		this.formaPagoClone = (FormaPago) this.clone();
	}

	public Boolean getIndAdicionaInfo() {
		return indAdicionaInfo == null ? false : indAdicionaInfo;
	}

	public void setIndAdicionaInfo(Boolean indAdicionaInfo) {
		this.indAdicionaInfo = indAdicionaInfo;
	}
	
	
}
