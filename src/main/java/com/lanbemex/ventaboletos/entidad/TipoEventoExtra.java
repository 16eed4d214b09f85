/*
 * Maps one configurable type of extra event to the TIPO_EVENTO_EXTRA table, with its credit or
 * debit marker, amounts, validation switches, payment forms, article parameters and print layouts.
 * Its links to companies and points of sale are child rows held in two eagerly loaded lists.
 * addEmpresa and addPuntoVenta each build a stamped, active link and append it, and the cascade on
 * both lists persists those links when this entity is saved. Reading companies goes through
 * getEmpresas, which returns only active links, while getPontosventa returns the mapped list as it
 * is. Identity for equals and hashCode is the sequence-generated id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@Table(name = "TIPO_EVENTO_EXTRA")
@SequenceGenerator(name = "TIPO_EVENTO_EXTRA_SEQ", sequenceName = "TIPO_EVENTO_EXTRA_SEQ", allocationSize = 1)

public class TipoEventoExtra implements Serializable {
	
	/**
	 * Codes 1, 2 and 3 of type short, the same width as the Short mapped to INDOPERACION.
	 */
	public static short OPERACION_NORMAL = 1;
	public static short OPERACION_AJUSTE = 2;
	public static short OPERACION_CAMBIO_CHEQUE = 3;

	/**
	 * The credit and debit markers are strings, matching the String type of INDTIPO, so tests
	 * against them must use equals, because == on strings compares references.
	 */
	public static String TIPO_CREDITO = "1";
	public static String TIPO_DEBITO = "0";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Because the mapping annotations sit on fields, JPA uses field access: Hibernate reads and
	 * writes these fields directly and does not call the getters or setters below, so the
	 * filtering in getEmpresas and the null defaults of the baggage getters do not change what is
	 * loaded or stored.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="TIPO_EVENTO_EXTRA_SEQ")
	@Column(name = "TIPOEVENTOEXTRA_ID")
    private Integer tipoeventoextraId;
	
	@Column(name = "INDTIPO")
    private String indtipo;//1: credito ||  0: debito
	
	@Column(name = "IMPMAX")
    private BigDecimal impmax;
	
	@Column(name = "IMPFIXO")
    private BigDecimal impfixo;
	
	@Column(name = "INDIMPFIXO")
    private Boolean indimpfixo;
	
	@Column(name = "INDVALIDACORTE")
    private Boolean indvalidacorte;
	
	@Column(name = "INDVALIDADOCUMENTO")
    private Boolean indvalidadocumento;
	
	@Column(name = "INDCONTRAPARTIDA")
    private Boolean indcontrapartida;
	
	@Column(name = "INDBOLETO")
    private Boolean indboleto;
	
	@Column(name = "INDORDENSERVICIO")
    private Boolean indordenservicio;
	
	@Column(name = "INDOPERACION")
    private Short indoperacion; 
	
	@Column(name = "PORCIVA")
    private BigDecimal porciva;
	
	@Column(name = "PROVEEDOR")
    private String proveedor;
	
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;
	
	@Column(name = "FECMODIF")
	@Temporal( TemporalType.TIMESTAMP )
    private Date fecmodif;
    
	@Column(name = "ACTIVO")
    private Boolean activo;
	
	@Column(name = "INDTIPO2")
    private String indtipo2;
	
	@Column(name = "DESCTIPOEVENTO")
	private String descTipoEvento;
	
	@Column(name = "NATUREZA")
    private String natureza;
	
	@Column(name = "CONTACONTABIL")
    private String contaContabil;
	
	@Column(name = "INDQUANTVIASIMPRIMIR")
	private Integer indQuantViasImp;
	
	/**
	 * The link's tipoeventoextra field maps this list, so the link side owns the foreign key.
	 * CascadeType.ALL saves, merges and deletes links together with this entity, and
	 * LazyCollection FALSE loads them with it. The list also holds inactive links.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "tipoeventoextra")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<TipoEventoExtraEmpresa> empresas = new ArrayList<TipoEventoExtraEmpresa>();
	
	public TipoEventoExtraEmpresa addEmpresa(Empresa e ) {
		
		// setTipoeventoextra(this) is what fills the foreign key, because the inverse list alone
		// is not written by the mapping.
		TipoEventoExtraEmpresa t = new TipoEventoExtraEmpresa();
		t.setEmpresa(e);
		t.setTipoeventoextra(this);
		t.setActivo(true);
		t.setFecmodif(Calendar.getInstance().getTime());
		// Stamps the link with the current time and with the id of the user returned by
		// UsuarioLogado.
		t.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		
		// Appended with no duplicate check, so calling this twice with the same company yields two
		// links. The new link has no id until the parent is saved and the cascade persists it.
		empresas.add(t);
		
		return t;
	}
	
	/**
	 * Removes by equals, which compares ids, and a link without an id only by identity, so the
	 * argument should come from the internal list.
	 */
	public void removeEmpresa(TipoEventoExtraEmpresa t) {
		// This only takes the link out of the in-memory list; no orphan removal is configured, so
		// this call alone does not delete its row.
		empresas.remove(t);
	}
	
	@Column(name = "INDCONFERENCIAFISICACOMISSAO")
    private Boolean indconferenciafisicacomissao;
	
	@Column(name = "INDENVIAEXCESSODEBAGAGEMSEFAZ")
	private Boolean indEnviaExcessoDeBagagemSefaz;
	
	@Column(name = "INDRECIBOEXCESSOBAGAGEMDET")
	private Boolean indReciboExcessoBagagemDet;
	
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
	parameters = {@Parameter(name="type",value="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
					@Parameter(name = "class",value = "com.lanbemex.ventaboletos.constantes.TipoEventoExtra"),
					@Parameter(name = "sqlType",value="12"),
    @Parameter(name="enumName", value="true")})
	@Column( name = "CVETIPOEVENTO" )
	private com.lanbemex.ventaboletos.constantes.TipoEventoExtra cvetipoevento;
	
	@Column(name = "CVESISTEMA")
	private String cveSistema;
	
	
	/**
	 * Mapped like empresas, with the same ownership, cascade and eager loading, but getPontosventa
	 * hands back this live list with inactive links included.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "tipoeventoextra")
	@LazyCollection(LazyCollectionOption.FALSE)
	private List<TipoEventoExtraPtoVta> pontosventa = new ArrayList<TipoEventoExtraPtoVta>();
	
	@Column(name = "INDVALIDAESTOQUE")
	private Boolean indValidarEstoque;
	
	/**
	 * Two separate one-to-one references to ImpresionLayoutConfig, told apart only by their join
	 * columns IMPRESIONLAYOUTCONFIG_ID and IMPRESIONLAYOUTEMAILCONFIG_ID.
	 */
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutConfig;
	
	@OneToOne
	@JoinColumn(name="IMPRESIONLAYOUTEMAILCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutEmailConfig;
	
	/**
	 * Both payment-form references point at FORMAPAGO_ID of the target table through distinct
	 * columns here, FORMAPAGO_ID and FORMAPAGO2_ID. The article-parameter pair below follows the
	 * same pattern.
	 */
	@ManyToOne
	@JoinColumn( name = "FORMAPAGO_ID" , referencedColumnName = "FORMAPAGO_ID" )
	private FormaPago formaPago;
	
	@ManyToOne
	@JoinColumn( name = "FORMAPAGO2_ID" , referencedColumnName = "FORMAPAGO_ID" )
	private FormaPago formaPago2;
	
	@ManyToOne
	@JoinColumn( name = "PARAMARTICULO_ID" , referencedColumnName = "PARAMARTICULO_ID" )
	private ParamArticulo paramArticulo;
	
	@ManyToOne
	@JoinColumn( name = "PARAMARTICULO2_ID" , referencedColumnName = "PARAMARTICULO_ID" )
	private ParamArticulo paramArticulo2;	
	
	public TipoEventoExtraPtoVta addPuntoVenta( PuntoVenta p ){
		
		// Follows the same steps as addEmpresa: the link owns the foreign key, starts active and
		// is stamped with the current time and the logged user, and the cascade on pontosventa
		// saves it with this entity.
		TipoEventoExtraPtoVta t = new TipoEventoExtraPtoVta();
		t.setPuntoventa(p);
		t.setTipoeventoextra(this);
		t.setActivo(true);
		t.setFecmodif(Calendar.getInstance().getTime());
		t.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pontosventa.add(t);
		
		return t;
	}
	
	public void removePuntoVenta( PuntoVenta p ){
		
		// An explicit iterator is needed because removing through the list inside a for-each would
		// throw ConcurrentModificationException. it.remove() drops every link whose point of sale
		// equals p, so duplicates all go.
		for( Iterator<TipoEventoExtraPtoVta> it = pontosventa.iterator(); it.hasNext(); ){
			
			TipoEventoExtraPtoVta t = it.next();
			if( t.getPuntoventa().equals( p ) )
				it.remove();
		}
	}
	
	public void removePuntoVenta( TipoEventoExtraPtoVta t ){
		// Removes the first element equal to t by the link class's own equals.
		pontosventa.remove(t);
	}
	
	public String getDescTipoEvento() {
		return descTipoEvento;
	}

	public void setDescTipoEvento(String descTipoEvento) {
		this.descTipoEvento = descTipoEvento;
	}

	/**
	 * JPA requires this no-argument constructor to instantiate rows when loading.
	 */
	public TipoEventoExtra() {
    }

    /**
     * Builds an instance that carries only an id. Since equals compares ids, it matches the loaded
     * entity with that id.
     */
    public TipoEventoExtra(Integer tipoeventoextraId) {
        this.tipoeventoextraId = tipoeventoextraId;
    }

    public Integer getTipoeventoextraId() {
        return tipoeventoextraId;
    }

    public void setTipoeventoextraId(Integer tipoeventoextraId) {
        this.tipoeventoextraId = tipoeventoextraId;
    }

    public String getIndtipo() {
        return indtipo;
    }

    public void setIndtipo(String indtipo) {
        this.indtipo = indtipo;
    }

    public BigDecimal getImpmax() {
        return impmax;
    }

    public void setImpmax(BigDecimal impmax) {
        this.impmax = impmax;
    }

    public Boolean getIndvalidacorte() {
        return indvalidacorte;
    }

    public void setIndvalidacorte(Boolean indvalidacorte) {
        this.indvalidacorte = indvalidacorte;
    }

    public Boolean getIndvalidadocumento() {
        return indvalidadocumento;
    }

    public void setIndvalidadocumento(Boolean indvalidadocumento) {
        this.indvalidadocumento = indvalidadocumento;
    }

    public Boolean getIndcontrapartida() {
        return indcontrapartida;
    }

    public void setIndcontrapartida(Boolean indcontrapartida) {
        this.indcontrapartida = indcontrapartida;
    }

    public Boolean getIndboleto() {
        return indboleto;
    }

    public void setIndboleto(Boolean indboleto) {
        this.indboleto = indboleto;
    }

    public Boolean getIndordenservicio() {
        return indordenservicio;
    }

    public void setIndordenservicio(Boolean indordenservicio) {
        this.indordenservicio = indordenservicio;
    }

    public BigDecimal getPorciva() {
        return porciva;
    }

    public void setPorciva(BigDecimal porciva) {
        this.porciva = porciva;
    }

    public String getProveedor() {
        return proveedor;
    }

    public void setProveedor(String proveedor) {
        this.proveedor = proveedor;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

	public String getIndtipo2() {
		return indtipo2;
	}

	public void setIndtipo2(String indtipo2) {
		this.indtipo2 = indtipo2;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public FormaPago getFormaPago2() {
		return formaPago2;
	}

	public void setFormaPago2(FormaPago formaPago2) {
		this.formaPago2 = formaPago2;
	}

	public ParamArticulo getParamArticulo() {
		return paramArticulo;
	}

	public void setParamArticulo(ParamArticulo paramArticulo) {
		this.paramArticulo = paramArticulo;
	}

	public ParamArticulo getParamArticulo2() {
		return paramArticulo2;
	}

	public void setParamArticulo2(ParamArticulo paramArticulo2) {
		this.paramArticulo2 = paramArticulo2;
	}

	public Short getIndoperacion() {
		return indoperacion;
	}

	public void setIndoperacion(Short indoperacion) {
		this.indoperacion = indoperacion;
	}

	public String getNatureza() {
		return natureza;
	}

	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	public String getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(String contaContabil) {
		this.contaContabil = contaContabil;
	}

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}

	public Boolean getIndReciboExcessoBagagemDet() {
		// Maps a null column value to false, so callers can unbox the result directly; the field
		// itself stays null.
		return indReciboExcessoBagagemDet != null ? indReciboExcessoBagagemDet : false;
	}

	public void setIndReciboExcessoBagagemDet(Boolean indReciboExcessoBagagemDet) {
		this.indReciboExcessoBagagemDet = indReciboExcessoBagagemDet;
	}

	public List<TipoEventoExtraEmpresa> getEmpresas() {
		
		// Returns a new list holding only links whose activo is true, so adding to or removing
		// from the result changes nothing in the mapped list; use addEmpresa and removeEmpresa for
		// that. Example: links A active, B inactive and C active give [A, C].
		List<TipoEventoExtraEmpresa> lista = new ArrayList<TipoEventoExtraEmpresa>();
		
		for( TipoEventoExtraEmpresa t : empresas ) {
			if( t.getActivo() )
				lista.add(t);
		}
		
		return lista;
	}

	public void setEmpresas(List<TipoEventoExtraEmpresa> empresas) {
		// Replaces the mapped list wholesale, and the cascade and getEmpresas then work on the new
		// list.
		this.empresas = empresas;
	}

	public com.lanbemex.ventaboletos.constantes.TipoEventoExtra getCvetipoevento() {
		return cvetipoevento;
	}

	public void setCvetipoevento(
			com.lanbemex.ventaboletos.constantes.TipoEventoExtra cvetipoevento) {
		this.cvetipoevento = cvetipoevento;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}

	public List<TipoEventoExtraPtoVta> getPontosventa() {
		// Unlike getEmpresas, this returns the mapped list itself, inactive links included, so
		// changes made through it go to the persisted collection.
		return pontosventa;
	}

	public void setPontosventa(List<TipoEventoExtraPtoVta> pontosventa) {
		this.pontosventa = pontosventa;
	}

	public Boolean getIndValidarEstoque() {
		return indValidarEstoque;
	}

	public void setIndValidarEstoque(Boolean indValidarEstoque) {
		this.indValidarEstoque = indValidarEstoque;
	}

	/**
	 * @return the indEnviaExcessoDeBagagemSefaz
	 */
	public Boolean getIndEnviaExcessoDeBagagemSefaz() {
		// Uses the same null-to-false default as getIndReciboExcessoBagagemDet.
		return indEnviaExcessoDeBagagemSefaz == null ? false : indEnviaExcessoDeBagagemSefaz;
	}

	/**
	 * @param indEnviaExcessoDeBagagemSefaz the indEnviaExcessoDeBagagemSefaz to set
	 */
	public void setIndEnviaExcessoDeBagagemSefaz(Boolean indEnviaExcessoDeBagagemSefaz) {
		this.indEnviaExcessoDeBagagemSefaz = indEnviaExcessoDeBagagemSefaz;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}

	public void setImpresionLayoutConfig(ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}

	public Integer getIndQuantViasImp() {
		return indQuantViasImp;
	}

	public void setIndQuantViasImp(Integer indQuantViasImp) {
		this.indQuantViasImp = indQuantViasImp;
	}

	public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
		return impresionLayoutEmailConfig;
	}

	public void setImpresionLayoutEmailConfig(ImpresionLayoutConfig impresionLayoutEmailConfig) {
		this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
	}

	public BigDecimal getImpfixo() {
		return impfixo;
	}

	public void setImpfixo(BigDecimal impfixo) {
		this.impfixo = impfixo;
	}

	public Boolean getIndimpfixo() {
		return indimpfixo;
	}

	public void setIndimpfixo(Boolean indimpfixo) {
		this.indimpfixo = indimpfixo;
	}
	
	@Override
    public int hashCode() {
        int hash = 0;
        // Every unsaved instance hashes to 0, and the hash changes once the id is assigned. An
        // instance put in a hash-based set before saving can therefore be missed there afterwards.
        hash += (tipoeventoextraId != null ? tipoeventoextraId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoEventoExtra)) {
            return false;
        }
        TipoEventoExtra other = (TipoEventoExtra) object;
        // Compares ids only. For example, 7 and 7 are equal, 7 and 8 are not, null against 7 is
        // not, and two instances that both have null ids are equal.
        if ((this.tipoeventoextraId == null && other.tipoeventoextraId != null) || (this.tipoeventoextraId != null && !this.tipoeventoextraId.equals(other.tipoeventoextraId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description as the display text; this is null when no description is set.
        return this.descTipoEvento;
    }

}
