/*
 * Maps one row of the TARIFA_OFICIAL table to a JPA entity holding a fare's price amounts, status
 * and the route, stop, brand, service class, currency, validity period and granting body it
 * belongs to. Each field carries either an AuditarAtributo label or a NaoAuditar marker for the
 * auditing library, and the class implements its Auditavel contract. The auditing snapshot works
 * in two steps: clonar() must run first to store a copy in a transient field, and only then does
 * getCloneObject() return anything but null. Identity for equals and hashCode rests on the
 * generated id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * allocationSize = 1 makes each insert take exactly one value from TARIFA_OFICIAL_SEQ instead of
 * reserving a block in memory.
 */
@Entity
@SequenceGenerator(name = "TARIFA_OFICIAL_SEQ", sequenceName = "TARIFA_OFICIAL_SEQ", allocationSize = 1)
@Table(name = "TARIFA_OFICIAL")
@AuditarClasse(nome = "TARIFA", tela = "Alteração de Preço / Tarifa Oficial")
public class TarifaOficial implements Serializable, Auditavel<TarifaOficial> {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until the entity is persisted, which matters for equals and hashCode below.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO,generator = "TARIFA_OFICIAL_SEQ")
    @Column(name = "TARIFAOFICIAL_ID")
    @AuditarID
    private Integer tarifaOficialId;
    
    /**
     * The current and original prices are separate columns, so both can be kept and audited side
     * by side.
     */
    @Column(name = "PRECIO")
    @AuditarAtributo(nome = "Tarifa")
    private BigDecimal precio;
    @Column(name = "PRECIOORIGINAL")
    @AuditarAtributo(nome = "Tarifa Original")
    private BigDecimal preciooriginal;
    
    /**
     * The extra amounts are nullable BigDecimal columns; none of them is summed or checked in this
     * class.
     */
    @Column(name = "IMPORTETAXAEMBARQUE")
    @AuditarAtributo(nome = "Taxa de Embarque")
    private BigDecimal importetaxaembarque;
    @Column(name = "IMPORTEPEDAGIO")
    @AuditarAtributo(nome = "Pedagio")
    private BigDecimal importepedagio;
    @Column(name = "IMPORTEOUTROS")
    @AuditarAtributo(nome = "Outros")
    private BigDecimal importeoutros;
    @Column(name = "IMPORTESEGURO")
    @AuditarAtributo(nome = "Seguro")
    private BigDecimal importeseguro;

    @Column(name = "IMPORTETPP")
    @AuditarAtributo(nome = "Tarifa TPP")
    private BigDecimal importetpp;
    
    /**
     * Kept as free text with no check on its value here.
     */
    @Column(name = "STATUSTARIFA")
    @AuditarAtributo(nome = "Status Tarifa")
    private String statustarifa;
    
    /**
     * Status flag, modification time and user id carry NaoAuditar, so they stay out of the audited
     * attributes.
     */
    @Column(name = "ACTIVO")
    @NaoAuditar
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    @NaoAuditar
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    @NaoAuditar
    private Integer usuarioId;
    /**
     * Each association is mapped through its own foreign key column; all of them are marked
     * NaoAuditar.
     */
    @OneToOne
    @JoinColumn(name = "TRAMO_ID")
    @NaoAuditar
    private Tramo tramo;
    @OneToOne
    @JoinColumn(name = "MARCA_ID")
    @NaoAuditar
    private Marca marca;
    
    
    @OneToOne
    @JoinColumn(name = "CLASESERVICIO_ID")
    @NaoAuditar
    private ClaseServicio claseServicio;
    
    @OneToOne
    @JoinColumn(name = "MONEDA_ID")
    @NaoAuditar
    private Moneda moneda;
    
    @OneToOne
    @JoinColumn(name = "VIGENCIATARIFA_ID")
    @NaoAuditar 
    private VigenciaTarifa vigenciaTarifa;
    
    /**
     * Audited like the other price columns, under its own label.
     */
    @Column(name = "PRECIOREDABIERTO")
    @AuditarAtributo(nome = "Tarifa volta em aberto")
    private BigDecimal precioredabierto;

    @OneToOne
    @JoinColumn(name = "ORIGEN_ID")
    @NaoAuditar
    private Parada origen;
    
    @OneToOne
    @JoinColumn(name = "DESTINO_ID")
    @NaoAuditar
    private Parada destino;
    
    @OneToOne
    @JoinColumn(name = "RUTA_ID")
    @NaoAuditar
    private Ruta ruta;
    
    @OneToOne
    @JoinColumn(name = "ORGAOCONCEDENTE_ID")
    @NaoAuditar
    private OrgaoConcedente orgaoConcedente;
    
    @Transient
    @NaoAuditar
    private TarifaOficial tarifaOficialClone;

    /**
     * Not persisted and set only by clonar() on the copy; unlike the snapshot field it has no
     * NaoAuditar marker.
     */
    @Transient
    private Integer empresaId;
    
    /**
     * Stored as plain text; this class does not parse or check it.
     */
    @Column(name = "COMPOSICAO_DO_PEAJE")
    @NaoAuditar
    private String composicaoDoPeaje;
    
    public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public BigDecimal getImportetpp() {
		return importetpp;
	}

	public void setImportetpp(BigDecimal importetpp) {
		this.importetpp = importetpp;
	}

	/**
	 * JPA needs this public no-argument constructor to build instances when loading rows.
	 */
	public TarifaOficial() {

    }
	

    public Integer getTarifaOficialId() {
		return tarifaOficialId;
	}

	public void setTarifaOficialId(Integer tarifaOficialId) {
		this.tarifaOficialId = tarifaOficialId;
	}

	public BigDecimal getPrecio() {
        return precio;
    }

    public void setPrecio(BigDecimal precio) {
        this.precio = precio;
    }

    public BigDecimal getPreciooriginal() {
        return preciooriginal;
    }

    public void setPreciooriginal(BigDecimal preciooriginal) {
        this.preciooriginal = preciooriginal;
    }

    public String getStatustarifa() {
        return statustarifa;
    }

    public void setStatustarifa(String statustarifa) {
        this.statustarifa = statustarifa;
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

    public ClaseServicio getClaseServicio() {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio) {
        this.claseServicio = claseServicio;
    }

    public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

   
    public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public Tramo getTramo() {
        return tramo;
    }

    public void setTramo(Tramo tramo) {
        this.tramo = tramo;
    }

   

    public VigenciaTarifa getVigenciaTarifa() {
        return vigenciaTarifa;
    }

    public void setVigenciaTarifa(VigenciaTarifa vigenciaTarifa) {
        this.vigenciaTarifa = vigenciaTarifa;
    }

    public BigDecimal getPrecioredabierto() {
        return precioredabierto;
    }

    public void setPrecioredabierto(BigDecimal precioredabierto) {
        this.precioredabierto = precioredabierto;
    }

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	
	

	public String getComposicaoDoPeaje() {
		return composicaoDoPeaje;
	}

	public void setComposicaoDoPeaje(String composicaoDoPeaje) {
		this.composicaoDoPeaje = composicaoDoPeaje;
	}

	

	/**
	 * Uses only the id: an unsaved entity hashes to 0, and id 42 hashes to 42, since an Integer's
	 * hash is its value.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (tarifaOficialId != null ? tarifaOficialId.hashCode() : 0);
        return hash;
    }

    /**
     * Two entities match when both ids are null or both are equal, so two unsaved fares count as
     * equal. Any object that is not a TarifaOficial, null included, gives false.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TarifaOficial)) {
            return false;
        }
        TarifaOficial other = (TarifaOficial) object;
        if ((this.tarifaOficialId == null && other.tarifaOficialId != null) || (this.tarifaOficialId != null && !this.tarifaOficialId.equals(other.tarifaOficialId))) {
            return false;
        }
        return true;
    }

    /**
     * Shows only the id, so no association is touched while building the text.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.TarifaOficial[tarifaOficialId=" + tarifaOficialId + "]";
    }

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}


	/**
	 * Must be called before getCloneObject(); a second call replaces the earlier snapshot. clone()
	 * is not overridden in this class, so Object's shallow copy applies and the snapshot points to
	 * the same related entities as this one.
	 */
	public void clonar() throws CloneNotSupportedException {
		tarifaOficialClone = new TarifaOficial();
		tarifaOficialClone = (TarifaOficial) this.clone();
        
        // Brand and its company are both null-checked, so a fare without a brand, or with a brand
        // that has no company, leaves the copy's empresaId null instead of throwing.
        tarifaOficialClone.setEmpresaId(
        		(getMarca() != null && getMarca().getEmpresa() != null ) ? getMarca().getEmpresa().getEmpresaId() : null);        
		
	}
	
	/**
	 * Returns the snapshot stored by clonar(), or null if clonar() was never called.
	 */
	@Override
	public TarifaOficial getCloneObject() throws CloneNotSupportedException {
		return tarifaOficialClone;
	}
	
	/**
	 * Describes the record by id, for example "ID [42]", or "ID [null]" before it is saved.
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getTarifaOficialId());
	}


	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	

}
