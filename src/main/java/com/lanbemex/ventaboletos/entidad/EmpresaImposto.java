/*
 * Maps a row of EMPRESA_IMPOSTO to a JPA entity that holds, for one Empresa and one Estado, ICMS
 * percentages and base reductions, Boolean flags for municipal and state scope, one flag per
 * calendar month, accounting codes and BP-e options. It owns a list of AliquotaEstadoDestino rows
 * that are saved and deleted with it. As an Auditavel it offers a snapshot of itself: clonar
 * stores a copy, and getCloneObject hands that copy back, or null if clonar has not run.
 * getTextoInclusaoExclusao labels the row by its key.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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

@Entity
@SequenceGenerator(name="EMPRESA_IMPOSTO_SEQ", sequenceName="EMPRESA_IMPOSTO_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_IMPOSTO")
public class EmpresaImposto implements Serializable, Auditavel<EmpresaImposto> {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_IMPOSTO_SEQ")
	@Column(name = "EMPRESAIMPOSTO_ID")
	private Integer empresaImpostoId;

	/**
	 * The BigDecimal percentage columns have no initializer, so they start null and are written as
	 * null unless set.
	 */
	@Column(name = "ICMS")
	private BigDecimal icms;

	/**
	 * The Boolean flags are initialized to false, so a new instance persists false rather than
	 * null unless a setter changes them. activo and indValidaECF have no initializer and start
	 * null.
	 */
	@Column(name = "INDTARIFAMUNICIPAL")
	private Boolean indTarifaMunicipal = false;

	@Column(name = "INDSEGUROMUNICIPAL")
	private Boolean indSeguroMunicipal = false;

	@Column(name = "INDTXEMBARQUEMUNICIPAL")
	private Boolean indTxEmbarqueMunicipal = false;

	@Column(name = "INDPEDAGIOMUNICIPAL")
	private Boolean indPedagioMunicipal = false;

	@Column(name = "INDTARIFAESTADUAL")
	private Boolean indTarifaEstadual = false;

	@Column(name = "INDSEGUROESTADUAL")
	private Boolean indSeguroEstadual = false;

	@Column(name = "INDTXEMBARQUEESTADUAL")
	private Boolean indTxEmbarqueEstadual = false;

	/**
	 * The accessors repeat this exact spelling (getIndPedadioEstdual, setIndPedadioEstdual), so
	 * anything that binds the property by name must use indPedadioEstdual.
	 */
	@Column(name = "INDPEDAGIOESTDUAL")
	private Boolean indPedadioEstdual = false;

	@Column(name = "PORCREDBASEICMS")
	private BigDecimal porCredBaseIcms;
	
	@Column(name = "PORCREDBASEICMSIM")
	private BigDecimal porcRedBaseIcmsIM;

	@Column(name = "PORCREDMUNICIPAL")
	private BigDecimal porcRedMunicipal;

	@Column(name = "PORCREDESTADUAL")
	private BigDecimal porcRedEstadual;

	/**
	 * There are twelve month flags, INDJANEIRO through INDDEZEMBRO, one per calendar month. Each
	 * defaults to false.
	 */
	@Column(name = "INDJANEIRO")
	private Boolean indJaneiro = false;

	@Column(name = "INDFEVEREIRO")
	private Boolean indFevereiro = false;

	@Column(name = "INDMARCO")
	private Boolean indMarco = false;

	@Column(name = "INDABRIL")
	private Boolean indAbril = false;

	@Column(name = "INDMAIO")
	private Boolean indMaio = false;

	@Column(name = "INDJUNHO")
	private Boolean indJunho = false;

	@Column(name = "INDJULHO")
	private Boolean indJulho = false;

	@Column(name = "INDAGOSTO")
	private Boolean indAgosto = false;

	@Column(name = "INDSETEMBRO")
	private Boolean indSetembro = false;

	@Column(name = "INDOUTUBRO")
	private Boolean indOutubro = false;

	@Column(name = "INDNOVEMBRO")
	private Boolean indNovembro = false;

	@Column(name = "INDDEZEMBRO")
	private Boolean indDezembro = false;

	@Column(name = "INDOUTROSISENTO")
	private Boolean indOutrosIsento = false;
	
	@Column(name = "INDOUTRASUFBLOQUEADAS")
	private Boolean indOutrasUFBloqueadas = false;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * This column is marked non-optional, so fecmodif must be set before the row is persisted or
	 * the insert can be rejected.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Both links are many-to-one: any number of rows may point to the same Empresa or the same
	 * Estado through EMPRESA_ID and ESTADO_ID.
	 */
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	@JoinColumn(name = "ESTADO_ID", referencedColumnName = "ESTADO_ID")
	@ManyToOne
	private Estado estado;

	/**
	 * The ECF index is an Integer, while the intermunicipal index in INDICEICMSIMECF is mapped as
	 * BigDecimal.
	 */
	@Column(name = "INDICEICMSECF")
	private Integer indiceICMSecf;
	
	@Column(name = "PORCTRIBUTO")
	private BigDecimal porctributo;
	
	@Column(name = "ICMSIM")
	private BigDecimal icmsIntermunicipal;
	
	@Column(name = "ICMSIMMATRICIAL")
	private BigDecimal icmsIntermunicipalMatricial;
	
	@Column(name = "ICMSMATRICIAL")
	private BigDecimal icmsMatricial;
	
	@Column(name = "INDICEICMSIMECF")
	private BigDecimal indiceICMSIntermunicipal;
	
	@Column(name = "INDVALIDAECF")
	private Boolean indValidaECF;
	
	@Column(name = "TRIBUTACAOIMPORTACAO")
	private BigDecimal tributacaoImportacao;
	
	@Column(name = "CODESTABELECIMENTO")
	private String codEstabelecimento;
	
	@Column(name = "CODIGOCONTABILMUNICIPAL")
	private String codigoContabilMunicipal;
	
	@Column(name = "CODIGOCONTABILESTADUAL")
	private String codigoContabilEstadual;
	
	/**
	 * Because the field is named isBPe, its accessors are getIsBPe and setIsBPe, and the bean
	 * property name is isBPe.
	 */
	@Column(name = "INDBPE")
	private Boolean isBPe = false;
	
	@Column(name = "INDREDBASEICMSBPE")
	private Boolean indRedutorBaseIcmsBPe = false;
	
	@Column(name="INDALIQUOTABPEUFDESTINO")
	private Boolean indAliquotaBPeUfDestino = false;
	
	@Column(name = "INDTRIBVIAGEM")
	private Boolean indTribViagem = false;
	
	@Column(name = "PORCFECP")
	private BigDecimal porcFECP;
	
	@Column(name = "TRIBUTACAOIMPORTACAOIM")
	private BigDecimal tributacaoImportacaoIM;
	
	/**
	 * mappedBy puts the foreign key on the AliquotaEstadoDestino side, so each child's
	 * empresaImposto must point to this instance for the link to be stored. With cascade ALL,
	 * persist, merge and remove carry over to the children. With orphanRemoval, a child taken out
	 * of this list is deleted when the context flushes. The list starts empty, not null.
	 */
	@NaoAuditar
	@OneToMany(mappedBy="empresaImposto", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<AliquotaEstadoDestino> lsAliquotaEstadoDestino = new ArrayList<>();

	/**
	 * The snapshot is transient, so it is never written to the table. Only clonar sets it.
	 */
	@Transient
	private EmpresaImposto empresaImpostoClone;
	
	public Integer getEmpresaImpostoId() {
		return empresaImpostoId;
	}

	public void setEmpresaImpostoId(Integer empresaImpostoId) {
		this.empresaImpostoId = empresaImpostoId;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

	public Boolean getIndTarifaMunicipal() {
		return indTarifaMunicipal;
	}

	public void setIndTarifaMunicipal(Boolean indTarifaMunicipal) {
		this.indTarifaMunicipal = indTarifaMunicipal;
	}

	public Boolean getIndSeguroMunicipal() {
		return indSeguroMunicipal;
	}

	public void setIndSeguroMunicipal(Boolean indSeguroMunicipal) {
		this.indSeguroMunicipal = indSeguroMunicipal;
	}

	public Boolean getIndTxEmbarqueMunicipal() {
		return indTxEmbarqueMunicipal;
	}

	public void setIndTxEmbarqueMunicipal(Boolean indTxEmbarqueMunicipal) {
		this.indTxEmbarqueMunicipal = indTxEmbarqueMunicipal;
	}

	public Boolean getIndPedagioMunicipal() {
		return indPedagioMunicipal;
	}

	public void setIndPedagioMunicipal(Boolean indPedagioMunicipal) {
		this.indPedagioMunicipal = indPedagioMunicipal;
	}

	public Boolean getIndTarifaEstadual() {
		return indTarifaEstadual;
	}

	public void setIndTarifaEstadual(Boolean indTarifaEstadual) {
		this.indTarifaEstadual = indTarifaEstadual;
	}

	public Boolean getIndSeguroEstadual() {
		return indSeguroEstadual;
	}

	public void setIndSeguroEstadual(Boolean indSeguroEstadual) {
		this.indSeguroEstadual = indSeguroEstadual;
	}

	public Boolean getIndTxEmbarqueEstadual() {
		return indTxEmbarqueEstadual;
	}

	public void setIndTxEmbarqueEstadual(Boolean indTxEmbarqueEstadual) {
		this.indTxEmbarqueEstadual = indTxEmbarqueEstadual;
	}

	public Boolean getIndPedadioEstdual() {
		return indPedadioEstdual;
	}

	public void setIndPedadioEstdual(Boolean indPedadioEstdual) {
		this.indPedadioEstdual = indPedadioEstdual;
	}

	public BigDecimal getPorCredBaseIcms() {
		return porCredBaseIcms;
	}

	public void setPorCredBaseIcms(BigDecimal porCredBaseIcms) {
		this.porCredBaseIcms = porCredBaseIcms;
	}

	public Boolean getIndJaneiro() {
		return indJaneiro;
	}

	public void setIndJaneiro(Boolean indJaneiro) {
		this.indJaneiro = indJaneiro;
	}

	public Boolean getIndFevereiro() {
		return indFevereiro;
	}

	public void setIndFevereiro(Boolean indFevereiro) {
		this.indFevereiro = indFevereiro;
	}

	public Boolean getIndMarco() {
		return indMarco;
	}

	public void setIndMarco(Boolean indMarco) {
		this.indMarco = indMarco;
	}

	public Boolean getIndAbril() {
		return indAbril;
	}

	public void setIndAbril(Boolean indAbril) {
		this.indAbril = indAbril;
	}

	public Boolean getIndMaio() {
		return indMaio;
	}

	public void setIndMaio(Boolean indMaio) {
		this.indMaio = indMaio;
	}

	public Boolean getIndJunho() {
		return indJunho;
	}

	public void setIndJunho(Boolean indJunho) {
		this.indJunho = indJunho;
	}

	public Boolean getIndJulho() {
		return indJulho;
	}

	public void setIndJulho(Boolean indJulho) {
		this.indJulho = indJulho;
	}

	public Boolean getIndAgosto() {
		return indAgosto;
	}

	public void setIndAgosto(Boolean indAgosto) {
		this.indAgosto = indAgosto;
	}

	public Boolean getIndSetembro() {
		return indSetembro;
	}

	public void setIndSetembro(Boolean indSetembro) {
		this.indSetembro = indSetembro;
	}

	public Boolean getIndOutubro() {
		return indOutubro;
	}

	public void setIndOutubro(Boolean indOutubro) {
		this.indOutubro = indOutubro;
	}

	public Boolean getIndNovembro() {
		return indNovembro;
	}

	public void setIndNovembro(Boolean indNovembro) {
		this.indNovembro = indNovembro;
	}

	public Boolean getIndDezembro() {
		return indDezembro;
	}

	public void setIndDezembro(Boolean indDezembro) {
		this.indDezembro = indDezembro;
	}

	public Boolean getIndOutrosIsento() {
		return indOutrosIsento;
	}

	public void setIndOutrosIsento(Boolean indOutrosIsento) {
		this.indOutrosIsento = indOutrosIsento;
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

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Integer getIndiceICMSecf() {
		return indiceICMSecf;
	}

	public void setIndiceICMSecf(Integer indiceICMSecf) {
		this.indiceICMSecf = indiceICMSecf;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Integer.hashCode returns the value itself, so an id of 42 hashes to 42 and an unsaved
		// instance with a null id hashes to 0.
		hash += (empresaImpostoId != null ? empresaImpostoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof EmpresaImposto)) {
			// instanceof is false for null, so equals(null) returns false.
			return false;
		}
		EmpresaImposto other = (EmpresaImposto) object;
		// Only the key is compared. Ids 3 and 3 are equal, while 3 and 4, or 3 and null, are not.
		// Two unsaved instances with null ids pass both checks and compare equal.
		if ((this.empresaImpostoId == null && other.empresaImpostoId != null)
				|| (this.empresaImpostoId != null && !this.empresaImpostoId.equals(other.empresaImpostoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Only the key is shown, so printing never touches the related Empresa, Estado or the
		// child list.
		return "com.lanbemex.ventaboletos.entidad.EmpresaImposto[empresaImpostoId=" + empresaImpostoId + "]";
	}

	public BigDecimal getPorctributo() {
		return porctributo;
	}

	public void setPorctributo(BigDecimal porctributo) {
		this.porctributo = porctributo;
	}

	public Boolean getIndOutrasUFBloqueadas() {
		return indOutrasUFBloqueadas;
	}

	public void setIndOutrasUFBloqueadas(Boolean indOutrasUFBloqueadas) {
		this.indOutrasUFBloqueadas = indOutrasUFBloqueadas;
	}

	public BigDecimal getIcmsIntermunicipal() {
		return icmsIntermunicipal;
	}

	public void setIcmsIntermunicipal(BigDecimal icmsIntermunicipal) {
		this.icmsIntermunicipal = icmsIntermunicipal;
	}

	public BigDecimal getIndiceICMSIntermunicipal() {
		return indiceICMSIntermunicipal;
	}

	public void setIndiceICMSIntermunicipal(BigDecimal indiceICMSIntermunicipal) {
		this.indiceICMSIntermunicipal = indiceICMSIntermunicipal;
	}

	public Boolean getIndValidaECF() {
		return indValidaECF;
	}

	public void setIndValidaECF(Boolean indValidaECF) {
		this.indValidaECF = indValidaECF;
	}

	public BigDecimal getIcmsIntermunicipalMatricial() {
		return icmsIntermunicipalMatricial;
	}

	public void setIcmsIntermunicipalMatricial(BigDecimal icmsIntermunicipalMatricial) {
		this.icmsIntermunicipalMatricial = icmsIntermunicipalMatricial;
	}

	public BigDecimal getIcmsMatricial() {
		return icmsMatricial;
	}

	public void setIcmsMatricial(BigDecimal icmsMatricial) {
		this.icmsMatricial = icmsMatricial;
	}

	public BigDecimal getTributacaoImportacao() {
		return tributacaoImportacao;
	}

	public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
		this.tributacaoImportacao = tributacaoImportacao;
	}

	public String getCodEstabelecimento() {
		return codEstabelecimento;
	}

	public void setCodEstabelecimento(String codEstabelecimento) {
		this.codEstabelecimento = codEstabelecimento;
	}

	public String getCodigoContabilMunicipal() {
		return codigoContabilMunicipal;
	}

	public void setCodigoContabilMunicipal(String codigoContabilMunicipal) {
		this.codigoContabilMunicipal = codigoContabilMunicipal;
	}

	public String getCodigoContabilEstadual() {
		return codigoContabilEstadual;
	}

	public void setCodigoContabilEstadual(String codigoContabilEstadual) {
		this.codigoContabilEstadual = codigoContabilEstadual;
	}
	
	/**
	 * The getter returns the Boolean object, which is null if setIsBPe(null) was called, even
	 * though the field starts false.
	 */
	public Boolean getIsBPe() {
		return isBPe;
	}

	public void setIsBPe(Boolean isBPe) {
		this.isBPe = isBPe;
	}

	public BigDecimal getPorcRedBaseIcmsIM() {
		return porcRedBaseIcmsIM;
	}

	public void setPorcRedBaseIcmsIM(BigDecimal porcRedBaseIcmsIM) {
		this.porcRedBaseIcmsIM = porcRedBaseIcmsIM;
	}

	public Boolean getIndRedutorBaseIcmsBPe() {
		return indRedutorBaseIcmsBPe;
	}

	public void setIndRedutorBaseIcmsBPe(Boolean indRedutorBaseIcmsBPe) {
		this.indRedutorBaseIcmsBPe = indRedutorBaseIcmsBPe;
	}

	public Boolean getIndTribViagem() {
		return indTribViagem;
	}

	public void setIndTribViagem(Boolean indTribViagem) {
		this.indTribViagem = indTribViagem;
	}

	public BigDecimal getTributacaoImportacaoIM() {
		return tributacaoImportacaoIM;
	}

	public void setTributacaoImportacaoIM(BigDecimal tributacaoImportacaoIM) {
		this.tributacaoImportacaoIM = tributacaoImportacaoIM;
	}
	
	public BigDecimal getPorcFECP() {
		return porcFECP;
	}
	
	public void setPorcFECP(BigDecimal porcFECP) {
		this.porcFECP = porcFECP;
	}

	public Boolean getIndAliquotaBPeUfDestino() {
		return indAliquotaBPeUfDestino;
	}

	public void setIndAliquotaBPeUfDestino(Boolean indAliquotaBPeUfDestino) {
		this.indAliquotaBPeUfDestino = indAliquotaBPeUfDestino;
	}

	/**
	 * The getter returns the managed list itself, so adding or removing items through it changes
	 * which AliquotaEstadoDestino rows are cascaded or deleted as orphans.
	 */
	public List<AliquotaEstadoDestino> getLsAliquotaEstadoDestino() {
		return lsAliquotaEstadoDestino;
	}

	public void setLsAliquotaEstadoDestino(List<AliquotaEstadoDestino> lsAliquotaEstadoDestino) {
		this.lsAliquotaEstadoDestino = lsAliquotaEstadoDestino;
	}

	/**
	 * The snapshot comes from Object.clone, since this class does not override clone. That makes
	 * it a field-by-field copy: scalar values are duplicated, but empresa, estado and
	 * lsAliquotaEstadoDestino point to the same objects as the original. Changes to the list
	 * contents made after clonar therefore also show in the snapshot. The checked
	 * CloneNotSupportedException from clone passes straight to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		// The instance created here is replaced on the next line by the clone result, so every
		// value in the snapshot comes from this object.
		this.empresaImpostoClone = new EmpresaImposto();
		this.empresaImpostoClone = (EmpresaImposto) this.clone();
	}

	@Override
	public EmpresaImposto getCloneObject() throws CloneNotSupportedException {
		// This returns the stored snapshot, or null when clonar has not been called on this
		// instance.
		if (this.empresaImpostoClone != null) {
			return this.empresaImpostoClone;
		}
		return null;
	}

	public String getTextoInclusaoExclusao() {
		// A key of 15 gives "ID [15]". An unsaved row gives "ID [null]", because String.format
		// prints a null argument as null.
		return String.format("ID [%s]", getEmpresaImpostoId());
	}

	/**
	 * Like the other reduction percentages, PORCREDMUNICIPAL and PORCREDESTADUAL have no default
	 * and stay null until their setters are called.
	 */
	public BigDecimal getPorcRedMunicipal() {
		return porcRedMunicipal;
	}

	public void setPorcRedMunicipal(BigDecimal porcRedMunicipal) {
		this.porcRedMunicipal = porcRedMunicipal;
	}

	public BigDecimal getPorcRedEstadual() {
		return porcRedEstadual;
	}

	public void setPorcRedEstadual(BigDecimal porcRedEstadual) {
		this.porcRedEstadual = porcRedEstadual;
	}
}
