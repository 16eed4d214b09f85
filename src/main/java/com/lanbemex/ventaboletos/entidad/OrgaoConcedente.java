/*
 * JPA entity for the ORGAO_CONCEDENTE table. It holds an organ's settings (insurance flags, age
 * limits, fee percentages, a toll index, receipt texts) and its child collections of categories,
 * cancellation rules, toll classes and per-company parameters. Audit annotations choose which
 * attributes and lists are recorded. clonar() builds a detached snapshot with cloned active
 * children, and getCloneObject() returns it, so clonar() must run first. Identity in equals and
 * hashCode rests only on orgaoConcedenteId.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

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
import javax.persistence.Transient;

import org.apache.commons.lang.BooleanUtils;
import org.hibernate.annotations.Where;

/**
 * With allocationSize 1 the persistence provider takes one sequence value per insert instead of
 * reserving a block, so ids follow the database sequence without gaps caused by unused blocks.
 */
@Entity
@SequenceGenerator(name = "ORGAO_CONCEDENTE_SEQ", sequenceName = "ORGAO_CONCEDENTE_SEQ", allocationSize = 1)
@Table(name = "ORGAO_CONCEDENTE")
@AuditarClasse(nome = "OrgaoConcedente", tela = "auditarClasse.OrgaoConcedente")
public class OrgaoConcedente implements Serializable, Auditavel<OrgaoConcedente>, InterfaceSelecaoGenerica {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed identifier values exposed for callers; nothing in this class reads them.
	 */
	public static final Integer CODIGO_ARTESP = 21;
    public static final Integer CODIGO_ANTT = 3; 
	
	/**
	 * The id stays null until the entity is persisted and the sequence supplies a value, which
	 * matters for equals and hashCode below.
	 */
	@Id
	@AuditarID
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ORGAO_CONCEDENTE_SEQ")
	@Column(name = "ORGAOCONCEDENTE_ID")
	private Integer orgaoConcedenteId;

	@Column(name = "DESCORGAO")
	@AuditarAtributo(nome = "DESC ORGAO")
	private String descOrgao;

	/**
	 * Nullable Boolean; the getter returns it as stored, so callers may receive null.
	 */
	@Column(name = "INDDEFAULTSEGURO")
	private Boolean indDefaultSeguro;
	
	@Column(name = "INDSUBSEGURO")
	private Boolean indSubSeguro;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
    /**
     * mappedBy makes CategoriaOrgao the owning side, so the foreign key is written from the
     * child's orgao field. Adding to this list alone does not link a row, and without cascade the
     * children are persisted separately.
     */
    @AuditarLista(nome = "CategoriaOrgao", auditarEntidades = true)
	@OneToMany(mappedBy = "orgao")
	private List<CategoriaOrgao> categoriaOrgaoList;

	@Column(name = "INDNOMDOCOBLIGATORIO")
	private Boolean indNomDocObligatorio;
	
    /**
     * Also mapped by the child's orgao field with no cascade; addParametro and removeParametro
     * only change this in-memory list.
     */
    @AuditarLista(nome = "OrgaoCancelacion", auditarEntidades = true)
	@OneToMany(mappedBy = "orgao")
	private List<OrgaoCancelacion> orgaoCancelacionList;
	
	@Column(name = "INDICEPEAJE")
	@AuditarAtributo(nome = "INDICE PEDADIO")
	private BigDecimal indicePeaje;

	
	@Column(name = "IDADE_IDOSO")
	@AuditarAtributo(nome = "Idade Idoso")
	private Integer idadeIdoso;
	
	@Column(name = "IDADE_MINIMA")
	private Integer idadeMinima;
	
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;
	
	@Column(name = "INDUTILIZAICMS")
	private Boolean indUtilizaICMS;
	
	@Column(name = "INDMULTATODASREMARCACOES")
	private Boolean indmultatodasremarcacoes;
	
	@Column(name = "INDVALDOCOBLIGATORIOMONITRIP")
	private Boolean indValDocObligatorioMonitrip;
	
	@Column(name = "INDVALDOCOBLIGATORIOEMBARCADA")
    private Boolean indValDocObligatorioEmbarcada;

	@Column(name = "TAXACONVENIENCIAPORC")
	private BigDecimal taxaConvenienciaPorc;
	
	@Column(name = "MAXTAXACONVENIENCIAPORTARIFA")
	private BigDecimal maximoTaxaConvenienciaPorTarifa;

	@Column(name = "MENSAGEMRECIBOTXCONVENIENCIA")
	private String mensagemReciboTaxaDeConveniencia;
	
	/**
	 * Cascade ALL makes persist, merge and remove on the organ carry over to these toll classes.
	 * NaoAuditar keeps them out of audit records.
	 */
	@OneToMany(cascade = CascadeType.ALL,mappedBy = "orgaoConcedente")
	@NaoAuditar
	private List<ClasseIndicePeaje> classesIndicePeaje;
	
	/**
	 * Hibernate adds activo=1 to the load query, so rows with any other activo value never appear
	 * in this list.
	 */
	@Where(clause = "activo=1")
	@AuditarLista(nome = "OrgaoEmpParam", auditarEntidades = true)
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "orgaoConcedente")
	private List<OrgaoEmpParam> orgaoEmpParams;
	
	@Column(name = "COEFICIENTETARIFA")
	private BigDecimal coeficiente;

	@Column(name = "MENSAGEM_INTRANSFERIVEL")
    private String mensagemPassagemIntrasferivel;
	
	@Column(name = "INDNAOIMPPOLCONSUMIDOR")
    private Boolean indNaoImprimirPoliticasConsumidor;
	
    @Column(name = "TAXA_CONVENIENCIA_SVI")
    private BigDecimal taxaConvenienciaSVI;
    
	/**
	 * Snapshot filled by clonar(); Transient keeps it out of the table, and NaoAuditar keeps it
	 * out of auditing.
	 */
	@Transient
	@NaoAuditar
    private OrgaoConcedente orgaoConcedenteClone;

	@Column(name = "IDADE_MIN_JOVEM")
	@AuditarAtributo(nome = "Idade Minima Jovem")
	private Integer idadeMinimaJovem;
	
	@Column(name = "IDADE_MAX_JOVEM")
	@AuditarAtributo(nome = "Idade Maxima Jovem")
	private Integer idadeMaximaJovem;
	
	@Column(name = "CUSTOMIZARODAPECUPOMEMBARQUE")
	@NaoAuditar
    private String customizacaoRodapeCupomDeEmbarque;
	
    @Column(name = "CAMPOCUSTOMVOUCHER")
	@NaoAuditar
    private String campoCustomVoucher;
    
    @Column(name = "INDIMPRCUPOMVOUCHERCUSTOMIZADO")
	@NaoAuditar
    private Boolean indImprimeCupomVoucherCustomizado;
	
	
	public OrgaoConcedente() {
		super();
	}
	
    /**
     * Needs orgaoCancelacionList to be loaded or set first. On a new instance whose list was never
     * assigned, this throws NullPointerException.
     */
    public void addParametro(OrgaoCancelacion param){
        this.orgaoCancelacionList.add(param);
    }
    
    public void removeParametro(OrgaoCancelacion param){
        this.orgaoCancelacionList.remove(param);
    }

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public String getDescOrgao() {
		return descOrgao;
	}

	public void setDescOrgao(String descOrgao) {
		this.descOrgao = descOrgao;
	}
	
	public Boolean getIndSubSeguro() {
		return indSubSeguro;
	}

	public void setIndSubSeguro(Boolean indSubSeguro) {
		this.indSubSeguro = indSubSeguro;
	}

	public Boolean getIndDefaultSeguro() {
		return indDefaultSeguro;
	}

	public void setIndDefaultSeguro(Boolean indDefaultSeguro) {
		this.indDefaultSeguro = indDefaultSeguro;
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

	public List<CategoriaOrgao> getCategoriaOrgaoList() {
		return categoriaOrgaoList;
	}

	public void setCategoriaOrgaoList(List<CategoriaOrgao> categoriaOrgaoList) {
		this.categoriaOrgaoList = categoriaOrgaoList;
	}

	/**
	 * Unlike most getters here, this one turns a null column into false through
	 * BooleanUtils.isTrue, so it never returns null.
	 */
	public Boolean getIndNomDocObligatorio() {
		return BooleanUtils.isTrue(indNomDocObligatorio);
	}

	public void setIndNomDocObligatorio(Boolean indNomDocObligatorio) {
		this.indNomDocObligatorio = indNomDocObligatorio;
	}
	
	public List<OrgaoCancelacion> getOrgaoCancelacionList() {
		return orgaoCancelacionList;
	}

	public void setOrgaoCancelacionList(List<OrgaoCancelacion> orgaoCancelacionList) {
		this.orgaoCancelacionList = orgaoCancelacionList;
	}

	public BigDecimal getIndicePeaje() {
		return indicePeaje;
	}

	public void setIndicePeaje(BigDecimal indicePeaje) {
		this.indicePeaje = indicePeaje;
	}

	public Integer getIdadeIdoso() {
		return idadeIdoso;
	}

	public void setIdadeIdoso(Integer idadeIdoso) {
		this.idadeIdoso = idadeIdoso;
	}

	/**
	 * Builds a new list holding only entries whose getActivo() is true and stores it back in the
	 * field. For example, with [A active, B inactive] it returns [A], and the field then holds
	 * [A]. A null field throws NullPointerException at the loop.
	 */
	public List<ClasseIndicePeaje> getClassesIndicePeaje() {
	       
        List<ClasseIndicePeaje> lsClasseIndicePeaje = new ArrayList<ClasseIndicePeaje>();
        for (ClasseIndicePeaje classeIndicePeaje : this.classesIndicePeaje) {
            if(classeIndicePeaje.getActivo()){
                lsClasseIndicePeaje.add(classeIndicePeaje);
            }
        }
        // Replacing the field means every later read, including later persistence of the
        // collection, sees only the filtered entries.
        this.classesIndicePeaje = lsClasseIndicePeaje;
		return lsClasseIndicePeaje;
	}

	public void setClassesIndicePeaje(List<ClasseIndicePeaje> classesIndicePeaje) {
		this.classesIndicePeaje = classesIndicePeaje;
	}

	public Integer getIdadeMinima() {
		return idadeMinima;
	}

	public void setIdadeMinima(Integer idadeMinima) {
		this.idadeMinima = idadeMinima;
	}
	
	

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * Returns the description directly, so it is null when descOrgao is unset.
	 */
	@Override
	public String toString() {
		return descOrgao;
	}

	public Boolean getIndUtilizaICMS() {
		return indUtilizaICMS;
	}

	public void setIndUtilizaICMS(Boolean indUtilizaICMS) {
		this.indUtilizaICMS = indUtilizaICMS;
	}

	public List<OrgaoEmpParam> getOrgaoEmpParams() {
		return this.orgaoEmpParams;
	}

	public void setOrgaoEmpParams(List<OrgaoEmpParam> orgaoEmpParams) {
		this.orgaoEmpParams = orgaoEmpParams;
	}
	
	public Boolean getIndmultatodasremarcacoes() {
		return indmultatodasremarcacoes;
	}

	public void setIndmultatodasremarcacoes(Boolean indmultatodasremarcacoes) {
		this.indmultatodasremarcacoes = indmultatodasremarcacoes;
	}

	/**
	 * BooleanUtils.toBoolean maps null to false, so a missing column reads as false.
	 */
	public Boolean getIndValDocObligatorioMonitrip() {
		return BooleanUtils.toBoolean(indValDocObligatorioMonitrip);
	}

	public void setIndValDocObligatorioMonitrip(Boolean indValDocObligatorioMonitrip) {
		this.indValDocObligatorioMonitrip = indValDocObligatorioMonitrip;
	}

	public BigDecimal getCoeficiente() {
		return coeficiente;
	}

	public void setCoeficiente(BigDecimal coeficiente) {
		this.coeficiente = coeficiente;
	}	 
	
	public String getMensagemPassagemIntrasferivel() {
        return mensagemPassagemIntrasferivel;
    }

    public void setMensagemPassagemIntrasferivel(
            String mensagemPassagemIntrasferivel) {
        this.mensagemPassagemIntrasferivel = mensagemPassagemIntrasferivel;
    }

	public Boolean getIndValDocObligatorioEmbarcada() {
		return indValDocObligatorioEmbarcada;
	}

	public void setIndValDocObligatorioEmbarcada(Boolean indValDocObligatorioEmbarcada) {
		this.indValDocObligatorioEmbarcada = indValDocObligatorioEmbarcada;
	}

	public BigDecimal getTaxaConvenienciaPorc() {
		return taxaConvenienciaPorc;
	}

	public void setTaxaConvenienciaPorc(BigDecimal taxaConvenienciaPorc) {
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
	}
	
	public BigDecimal getMaximoTaxaConvenienciaPorTarifa() {
		return maximoTaxaConvenienciaPorTarifa;
	}

	public void setMaximoTaxaConvenienciaPorTarifa(
			BigDecimal maximoTaxaConvenienciaPorTarifa) {
		this.maximoTaxaConvenienciaPorTarifa = maximoTaxaConvenienciaPorTarifa;
	}

	/**
	 * Only the id feeds the hash. A null id gives 31*1+0 = 31, and id 5 gives 31+5 = 36, so every
	 * unsaved instance shares hash 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((orgaoConcedenteId == null) ? 0 : orgaoConcedenteId.hashCode());
		return result;
	}

	/**
	 * Equality is by id alone, after an exact runtime class check. Two instances with null ids
	 * compare equal, and instances of different runtime classes never do.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		OrgaoConcedente other = (OrgaoConcedente) obj;
		if (orgaoConcedenteId == null) {
			if (other.orgaoConcedenteId != null) {
				return false;
			}
		} else if (!orgaoConcedenteId.equals(other.orgaoConcedenteId)) {
			return false;
		}
		return true;
	}

	public Boolean getIndNaoImprimirPoliticasConsumidor() {
		return indNaoImprimirPoliticasConsumidor;
	}

	public void setIndNaoImprimirPoliticasConsumidor(Boolean indNaoImprimirPoliticasConsumidor) {
		this.indNaoImprimirPoliticasConsumidor = indNaoImprimirPoliticasConsumidor;
	}

	public BigDecimal getTaxaConvenienciaSVI() {
		return taxaConvenienciaSVI;
	}

	public void setTaxaConvenienciaSVI(BigDecimal taxaConvenienciaSVI) {
		this.taxaConvenienciaSVI = taxaConvenienciaSVI;
	}
	
	public String getMensagemReciboTaxaDeConveniencia() {
		return mensagemReciboTaxaDeConveniencia;
	}

	public void setMensagemReciboTaxaDeConveniencia(String mensagemReciboTaxaDeConveniencia) {
		this.mensagemReciboTaxaDeConveniencia = mensagemReciboTaxaDeConveniencia;
	}

    /**
     * Takes a field-by-field copy through clone(), then gives the copy new category and
     * cancellation lists made of clones of the active children only. Children whose activo is null
     * or false are left out. Fields not rebuilt here, such as classesIndicePeaje and
     * orgaoEmpParams, still point at the same objects in the copy.
     */
    public void clonar() throws CloneNotSupportedException {
        this.orgaoConcedenteClone = new OrgaoConcedente();
        this.orgaoConcedenteClone = (OrgaoConcedente) this.clone();
        
        // When the list is null, the copy keeps the null it got from clone().
        if(this.getCategoriaOrgaoList() != null){
            List<CategoriaOrgao> lsClones = new ArrayList<CategoriaOrgao>();
            for (CategoriaOrgao categoriaOrgao : this.getCategoriaOrgaoList()) {
                if(BooleanUtils.isTrue(categoriaOrgao.getActivo())){
                    // Each child's clonar() must run before its getCloneObject(), in the same way
                    // this entity's snapshot works.
                    categoriaOrgao.clonar();
                    lsClones.add(categoriaOrgao.getCloneObject());
                }
            }
            this.orgaoConcedenteClone.setCategoriaOrgaoList(lsClones);
        }
        
        // Same filtering as the category list: only children where
        // BooleanUtils.isTrue(getActivo()) holds are cloned into the copy.
        if(this.getOrgaoCancelacionList() != null){
            List<OrgaoCancelacion> lsClones = new ArrayList<OrgaoCancelacion>();
            for (OrgaoCancelacion orgaoCancelacion : this.getOrgaoCancelacionList()) {
                if(BooleanUtils.isTrue(orgaoCancelacion.getActivo())){
                    orgaoCancelacion.clonar();
                    lsClones.add(orgaoCancelacion.getCloneObject());
                }
            }
            this.orgaoConcedenteClone.setOrgaoCancelacionList(lsClones);
        }

    }

    /**
     * Returns the snapshot from the last clonar() call, or null if clonar() has not run on this
     * instance.
     */
    @Override
    public OrgaoConcedente getCloneObject() throws CloneNotSupportedException {
        return this.orgaoConcedenteClone;
    }
    
    /**
     * Formats the id for inclusion and exclusion messages, for example "ID [7]", or "ID [null]"
     * before the entity is saved.
     */
    public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", this.getOrgaoConcedenteId());
    }

	public Integer getIdadeMinimaJovem() {
		return idadeMinimaJovem;
	}

	public void setIdadeMinimaJovem(Integer idadeMinimaJovem) {
		this.idadeMinimaJovem = idadeMinimaJovem;
	}

	public Integer getIdadeMaximaJovem() {
		return idadeMaximaJovem;
	}

	public void setIdadeMaximaJovem(Integer idadeMaximaJovem) {
		this.idadeMaximaJovem = idadeMaximaJovem;
	}
	
	public String getCustomizacaoRodapeCupomDeEmbarque() {
		return customizacaoRodapeCupomDeEmbarque;
	}

	public void setCustomizacaoRodapeCupomDeEmbarque(String customizacaoRodapeCupomDeEmbarque) {
		this.customizacaoRodapeCupomDeEmbarque = customizacaoRodapeCupomDeEmbarque;
	}
	
	public String getCampoCustomVoucher() {
		return campoCustomVoucher;
	}

	public void setCampoCustomVoucher(String campoCustomVoucher) {
		this.campoCustomVoucher = campoCustomVoucher;
	}

	public Boolean getIndImprimeCupomVoucherCustomizado() {
		return indImprimeCupomVoucherCustomizado;
	}

	public void setIndImprimeCupomVoucherCustomizado(Boolean indImprimeCupomVoucherCustomizado) {
		this.indImprimeCupomVoucherCustomizado = indImprimeCupomVoucherCustomizado;
	}
	
	/**
	 * Joins id and description with " - ", for example "21 - " followed by the description. A null
	 * id or description appears as the text "null".
	 */
	@Override
    public String getApresentacao() {
	    return this.getOrgaoConcedenteId() + " - " + this.getDescOrgao();
    }

}
