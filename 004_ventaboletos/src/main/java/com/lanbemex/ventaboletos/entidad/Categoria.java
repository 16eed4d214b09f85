/*
 * Maps a row of the CATEGORIA table to a JPA entity and supplies the snapshot hooks of the
 * Auditavel interface. Scalar columns are plain getters and setters. The three one-to-many lists
 * are owned by the child side through its categoria field and cascade every operation. Two of
 * those lists are read back through getters that return only active entries. Identity for equals
 * and hashCode rests on categoriaId alone, and clonar must run before getCloneObject has a
 * snapshot to return.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoDescontoBPe;
import com.lanbemex.ventaboletos.enums.TipoDescontoMonitrip;

import java.io.Serializable;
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
import javax.persistence.Transient;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity
@SequenceGenerator(name = "CATEGORIA_SEQ", sequenceName="CATEGORIA_SEQ", allocationSize=1)
@AuditarClasse(nome="CATEGORIA",tela="Alteraï¿½ï¿½o de Categoria")
@Table(name = "CATEGORIA")
public class Categoria implements Serializable,Auditavel<Categoria> {

	/**
	 * The category id value 1, shared by every instance as a public static Integer.
	 */
	public static Integer CATEGORIA_NORMAL = 1;

    private static final long serialVersionUID = 1L;

    /**
     * The key is drawn from CATEGORIA_SEQ; with allocationSize 1, each insert takes one value with
     * no preallocated block. It stays null after the no-argument constructor until persist or
     * setCategoriaId sets it.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_SEQ")
    @Column(name = "CATEGORIA_ID")
    private Integer categoriaId;

    @Column(name = "DESCCATEGORIA")
    private String desccategoria;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * The child entity owns the foreign key through its categoria field, so adding an item here
     * without setting that field on the child writes no link. Cascade ALL carries persist, merge
     * and remove from this entity to every item in the list.
     */
    @AuditarLista(auditarEntidades = true, nome="CategoriaDescuento")
    @OneToMany(mappedBy = "categoria", cascade = CascadeType.ALL)    
    private List<CategoriaDescuento> categoriaDescuentoList;
    
    /**
     * Mapped and cascaded the same way as categoriaDescuentoList, and read back only through its
     * active-only getter.
     */
    @AuditarLista(auditarEntidades = true, nome="reservacionCategoriaList")
    @OneToMany(mappedBy = "categoria", cascade = CascadeType.ALL)    
    private List<ReservacionCategoria> reservacionCategoriaList;
    
    /**
     * Owning side of the link: the value of this field is what gets written to GRUPOCATEGORIA_ID.
     */
    @JoinColumn(name = "GRUPOCATEGORIA_ID", referencedColumnName = "GRUPOCATEGORIA_ID")
    @ManyToOne
    private GrupoCategoria grupoCategoria;
    
    /**
     * Its getter returns the mapped list itself, unfiltered, and null when the list is unset,
     * unlike the two lists above.
     */
    @OneToMany(mappedBy="categoria",cascade = CascadeType.ALL)
    @AuditarLista(auditarEntidades=true,nome="Categoria Orgao")
    private List<OrgaoConcedente> orgaosConcedentes;
    
    @Column(name = "INDCONFERENCIAFISICACOMISSAO")
    private Boolean indconferenciafisicacomissao;
    
    @Column(name = "INDEMITETERMORECUSA")
    private Boolean indemitetermorecusa;
    
    @Column(name = "CVECATEGORIA")
    private String cvecategoria;
    
    @Column(name = "DESCIMPRESIONGRATUIDADE")
    private String descImpresionGratuidade;
    
    @Column(name = "INDNAOUSAASSENTO")
    private Boolean indnaousaassento;
    
    @Column(name = "CVESISTEMA")
    private String cvesistema;
    
    /**
     * Stored through a custom Hibernate user type; its class parameter names the enum that column
     * values are converted to and from.
     */
    @Type(type="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
			parameters={@Parameter(name="type",value="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name="class",value="com.lanbemex.ventaboletos.enums.TipoDescontoMonitrip.class")})
    @Column(name = "desconto_monitrip")
    private TipoDescontoMonitrip tipoDescontoMonitrip;
    
    /**
     * Same custom user type as tipoDescontoMonitrip, here converting column values to and from
     * TipoDescontoBPe.
     */
    @Type(type="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate",
			parameters={@Parameter(name="type",value="com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name="class",value="com.lanbemex.ventaboletos.enums.TipoDescontoBPe.class")})
    @Column(name = "DESCONTOBPE")
    private TipoDescontoBPe tipoDescontoBPe;
    
    @Column(name = "INDVENDEAPI")
    private Boolean indvendeapi;
    
    @Column(name = "INDEXIGEIDENTIDADE")
    private Boolean indExigeIdentidade;
    
    @Transient
    @NaoAuditar
    private Categoria categoriaClone;

    public Categoria() {
    }

    /**
     * Sets only the key, which is enough for equals and hashCode; every other field stays null.
     */
    public Categoria(Integer categoriaId) {
        this.categoriaId = categoriaId;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer categoriaId) {
        this.categoriaId = categoriaId;
    }

    public String getDesccategoria() {
        return desccategoria;
    }

    public void setDesccategoria(String desccategoria) {
        this.desccategoria = desccategoria;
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

    public GrupoCategoria getGrupoCategoria() {
		return grupoCategoria;
	}

	public void setGrupoCategoria(GrupoCategoria grupoCategoria) {
		this.grupoCategoria = grupoCategoria;
	}

	/**
	 * Returns a new list holding only the entries whose getActivo() is TRUE. Adding to or removing
	 * from the result leaves the mapped collection unchanged. An unset backing list gives an empty
	 * list.
	 */
	public List<CategoriaDescuento> getCategoriaDescuentoList() {
		List<CategoriaDescuento> rcList = new ArrayList<CategoriaDescuento>();
		
		if (this.categoriaDescuentoList != null) {
			for (CategoriaDescuento rc: this.categoriaDescuentoList) {
				// The == test compares against the Boolean.TRUE instance itself, so entries whose
				// activo is null or FALSE are dropped.
				if (rc.getActivo() == Boolean.TRUE)
					rcList.add(rc);
			}
		}
		return rcList;
	}

	/**
	 * Replaces the backing collection outright; the getter then filters the new list again on
	 * every call.
	 */
	public void setCategoriaDescuentoList(
			List<CategoriaDescuento> categoriaDescuentoList) {
		this.categoriaDescuentoList = categoriaDescuentoList;
	}

	/**
	 * Same filtering as getCategoriaDescuentoList: a fresh list of active entries only, empty when
	 * the backing list is unset.
	 */
	public List<ReservacionCategoria> getReservacionCategoriaList() {
		List<ReservacionCategoria> rcList = new ArrayList<ReservacionCategoria>();
		
		if (this.reservacionCategoriaList != null) {
			for (ReservacionCategoria rc:this.reservacionCategoriaList){
				if (rc.getActivo() == Boolean.TRUE) rcList.add(rc);
			}
		}
		return rcList;
	}

	public void setReservacionCategoriaList(
			List<ReservacionCategoria> reservacionCategoriaList) {
		this.reservacionCategoriaList = reservacionCategoriaList;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // The hash is the id's own hash, or 0 when the id is null. For example, id 5 gives 5,
        // since an Integer hashes to its value. Because the hash changes once an id is assigned,
        // keep new instances out of hash-based sets until then.
        hash += (categoriaId != null ? categoriaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Categoria)) {
            return false;
        }
        Categoria other = (Categoria) object;
        // Two instances match when both ids are equal or both are null. For example, ids 3 and 3
        // match, while 3 and null do not. A null argument fails the instanceof test above and
        // returns false.
        if ((this.categoriaId == null && other.categoriaId != null) || (this.categoriaId != null && !this.categoriaId.equals(other.categoriaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns desccategoria as it is, including null when it is unset.
        return getDesccategoria();
    }

	public Boolean getIndconferenciafisicacomissao() {
		return indconferenciafisicacomissao;
	}

	public void setIndconferenciafisicacomissao(Boolean indconferenciafisicacomissao) {
		this.indconferenciafisicacomissao = indconferenciafisicacomissao;
	}

	public Boolean getIndemitetermorecusa() {
		return indemitetermorecusa;
	}

	public void setIndemitetermorecusa(Boolean indemitetermorecusa) {
		this.indemitetermorecusa = indemitetermorecusa;
	}

	
	public String getCvecategoria() {
		return cvecategoria;
	}

	public void setCvecategoria(String cvecategoria) {
		this.cvecategoria = cvecategoria;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}
	
	public Boolean getIndnaousaassento() {
		return indnaousaassento;
	}

	public void setIndnaousaassento(Boolean indnaousaassento) {
		this.indnaousaassento = indnaousaassento;
	}

	public List<OrgaoConcedente> getOrgaosConcedentes() {
		return orgaosConcedentes;
	}

	public void setOrgaosConcedentes(List<OrgaoConcedente> orgaosConcedentes) {
		this.orgaosConcedentes = orgaosConcedentes;
	}

	public String getCvesistema() {
		return cvesistema;
	}

	public void setCvesistema(String cvesistema) {
		this.cvesistema = cvesistema;
	}

	public TipoDescontoMonitrip getTipoDescontoMonitrip() {
		return tipoDescontoMonitrip;
	}

	public void setTipoDescontoMonitrip(TipoDescontoMonitrip tipoDescontoMonitrip) {
		this.tipoDescontoMonitrip = tipoDescontoMonitrip;
	}

	public TipoDescontoBPe getTipoDescontoBPe() {
		return tipoDescontoBPe;
	}

	public void setTipoDescontoBPe(TipoDescontoBPe tipoDescontoBPe) {
		this.tipoDescontoBPe = tipoDescontoBPe;
	}

	public Boolean getIndvendeapi() {
		return indvendeapi;
	}

	public void setIndvendeapi(Boolean indvendeapi) {
		this.indvendeapi = indvendeapi;
	}

	public Boolean getIndExigeIdentidade() {
		return indExigeIdentidade;
	}

	public void setIndExigeIdentidade(Boolean indExigeIdentidade) {
		this.indExigeIdentidade = indExigeIdentidade;
	}
	
	public void clonar() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the snapshot shares the same lists, group and enum
		// references as this instance. Changes made later inside those objects also show in the
		// snapshot.
		categoriaClone = new Categoria();
		categoriaClone = (Categoria) this.clone();		
	}

	@Override
	public Categoria getCloneObject() throws CloneNotSupportedException {
		return this.categoriaClone;
	}

	public String getTextoInclusaoExclusao() {
		// The audit text uses only the id. For example, id 12 gives "ID [12]", and a null id gives
		// "ID [null]".
		return String.format("ID [%s]", this.getCategoriaId());
	}
	
}
