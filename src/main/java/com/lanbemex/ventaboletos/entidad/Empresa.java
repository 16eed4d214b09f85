/*
 * Maps one row of the EMPRESA table to a JPA entity. The entity holds the row's identifiers,
 * address and tax codes, a large set of nullable Boolean indicator columns, and one-to-many links
 * to child rows whose foreign key lives on the child side. Most members are plain accessors, but
 * the Boolean getters differ: many turn a null column into false, while others hand null back to
 * the caller. Some collection getters return only active children: two do this in Java, and four
 * do it through a Hibernate SQL restriction at load time. Identity and hashing depend on empresaId
 * alone. For auditing, clonar (or setEmpresaClone) must run before getCloneObject, which otherwise
 * returns null.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.enums.TipoCstGratuidade;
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
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.BooleanUtils;
import org.hibernate.annotations.Where;

/**
 * With allocationSize 1, each persisted Empresa takes exactly the next EMPRESA_SEQ value, and the
 * provider does not reserve a block of ids in memory. Auditavel requires getCloneObject, and
 * InterfaceSelecaoGenerica requires getApresentacao; both are implemented near the end of the
 * class.
 */
@Entity
@SequenceGenerator(name = "EMPRESA_SEQ", sequenceName = "EMPRESA_SEQ", allocationSize = 1)
@Table(name = "EMPRESA")
public class Empresa implements Serializable, Auditavel<Empresa>, InterfaceSelecaoGenerica {
	/**
	 * Kept at a fixed 1L, so serialized instances stay readable across builds as long as this
	 * number is not changed.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_SEQ")
	@Column(name = "EMPRESA_ID")
	@AuditarID
	private Integer empresaId;

	/**
	 * Display text. Both toString and getApresentacao read it, so a null name shows as null in
	 * selection lists.
	 */
	@Column(name = "NOMBEMPRESA")
	private String nombempresa;

	/**
	 * Nullable flag. getActivo returns it unchanged, so callers must handle null before unboxing.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * Marked non-optional, so it is expected to be set before the entity is persisted; the
	 * (Integer, Date) constructor is the only constructor that sets it. TIMESTAMP keeps both date
	 * and time.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * Stored as a plain id, not as an association, so loading an Empresa never loads the user row.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Inverse side of the empresa reference in PuntoVenta. Adding to or removing from this list
	 * writes nothing; the foreign key follows the child's own empresa field.
	 */
	@OneToMany(mappedBy = "empresa")
	private List<PuntoVenta> puntoVentaList;

	@Column(name = "INDEXTERNA")
	private Boolean indExterna;

	@Column(name = "INDTIPO")
	private Short indTipo;

	/**
	 * The field name differs from the column name, so HQL and Criteria queries must say
	 * pagoConductor, while native SQL must say INDPAGOCONDUCTOR.
	 */
	@Column(name = "INDPAGOCONDUCTOR")
	private Boolean pagoConductor;

	/**
	 * Read only by the fare queries (RutaCombinacionHibernateDAO), which select it for the
	 * on-demand price key of the mass fare change spreadsheet.
	 */
	@Column(name = "INDPRECOPORDEMANDA", columnDefinition = "NUMBER(1)")
	private Boolean indPrecoPorDemanda;

	/**
	 * Inverse side of Corrida.empresa. Only the child's reference sets the foreign key.
	 */
	@OneToMany(mappedBy = "empresa")
	private List<Corrida> corridaList;

	/**
	 * Second inverse list over the same Corrida type, bound to Corrida's separate empresa1
	 * reference. It is a different relationship from corridaList, and a trip can appear in either
	 * list or in both.
	 */
	@OneToMany(mappedBy = "empresa1")
	private List<Corrida> corridaList1;

	@Column(name = "EQUIVALENCIAELEKTRA_ID")
	private String equivalenciaElektraId;

	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;

	@Column(name = "RFC")
	private String rfc;

	@Column(name = "CNPJ")
	private String cnpj;

	@Column(name = "LOGRADOURO")
	private String logradouro;

	@Column(name = "NUMERO")
	private String numero;

	@Column(name = "COMPLEMENTO")
	private String complemento;

	@Column(name = "CEP")
	private String cep;

	@Column(name = "BAIRRO")
	private String bairro;

	@Column(name = "CODANTT")
	private String codantt;

	@Column(name = "CODDER")
	private String codder;

	/**
	 * Merging an Empresa also merges the linked Ciudad through CIUDAD_ID. Persist and remove do
	 * not cascade, so a new, unsaved Ciudad must be saved by other code first.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "CIUDAD_ID")
	private Ciudad cidade;

	/**
	 * Inverse side of EmpresaImposto.empresa, returned unfiltered by its getter.
	 */
	@OneToMany(mappedBy = "empresa")
	private List<EmpresaImposto> empresaImpostoList;

	@Column(name = "NUMTELEFONO")
	private String numtelefono;

	@Column(name = "NUMTELSACDEF")
	private String numtelsacdef;

	@Column(name = "INDCARBOLETOSDEVOLVIDOSCONF")
	private Boolean indcarboletosdevolvidosconf;

	@Column(name = "INDBILHETEDEVDEBITODINHEIRO")
	private Boolean indBilheteDevDebitoDinheiro;

	@Column(name = "INDBOLETOAGRUPADO")
	private Boolean indBoletoAgrupado;

	@Column(name = "INDVALIDABLOQUEIOECF")
	private Boolean indvalidabloqueioecf;

	@Column(name = "INDFECHATARIFA")
	private Boolean indfechatarifa;

	@Column(name = "INDEXIGEBPEEXCESSOBAGAGEM")
	private Boolean indExigeBpeExcessoBagagem;

	@Column(name = "INDVENDEBILHETESEMELHANTE")
	private Boolean indVendeDeBilheteSemelhante;

	/**
	 * Holds every state registration, active or not. getInscricoesEstaduaisActivas builds a
	 * filtered copy from it.
	 */
	@OneToMany(mappedBy = "empresa")
	private List<InscricaoEstadual> inscricoesEstaduais;

	/**
	 * CascadeType.ALL sends persist, merge and remove on the Empresa to every account in this
	 * field, including inactive ones. The getter hides inactive ones, but cascading works on the
	 * field itself.
	 */
	@OneToMany(mappedBy = "empresa", cascade = CascadeType.ALL)
	private List<EmpresaContaBancaria> empresaContaBancaria;

	@OneToMany(mappedBy = "empresa")
	@Where(clause = "ACTIVO=1")
	private List<ComEmpCategoria> comEmpCategorias;

	/**
	 * Loaded with the same ACTIVO=1 restriction as comEmpCategorias, so inactive payment-form rows
	 * for the company are never in this list.
	 */
	@OneToMany(mappedBy = "empresa")
	@Where(clause = "ACTIVO=1")
	private List<ComEmpFormapago> comEmpFormapagos;

	/**
	 * Restricted to active rows in SQL at load time. Code that must see inactive extra-event types
	 * has to query them directly.
	 */
	@OneToMany(mappedBy = "empresa")
	@Where(clause = "ACTIVO=1")
	private List<ComEmpTipoEventoExtra> comEmpTipoEventoExtras;

	/**
	 * Also restricted to ACTIVO=1 when loaded, which keeps the four ComEmp collections consistent
	 * in only showing active configuration.
	 */
	@OneToMany(mappedBy = "empresa")
	@Where(clause = "ACTIVO=1")
	private List<ComEmpConferencia> comEmpConferencias;

	@Column(name = "INDGENNUMFOLIOVTAINTIMPOST")
	private Boolean indgennumfoliovtaintimpost;

	@Column(name = "INDENVIAEMAILCOMISSAO")
	private Boolean indenviaemailcomissao;

	@Column(name = "INDNAOPERMITECONFSEMMALOTE")
	private Boolean indnaopermiteconfsemmalote;

	@Column(name = "INDOBRIGANOMEPASSAGEIRO")
	private Boolean indobrigarinformarnomepassageiro;

	@Column(name = "INDBLOQVDAIMPPOSTERIOR")
	private Boolean indBloqVdaImpPosterior;

	/**
	 * Mapped to EMAIL_PENDENCIA under the property name email. Queries written against the entity
	 * use email, and native SQL uses the column name.
	 */
	@Column(name = "EMAIL_PENDENCIA")
	private String email;

	@Column(name = "INDIMPRIMEGRATUIDADE")
	private Boolean indImprimeGratuidade;

	@Column(name = "INDFIDELIDADE")
	private Boolean indFidelidade;

	/**
	 * Both ends are stored as text, so any numeric comparison against them needs parsing first. A
	 * plain string comparison would order "10" before "9".
	 */
	@Column(name = "PONTUACAOFRAUDEINI")
	private String pontuacaoFraudeIni;

	@Column(name = "PONTUACAOFRAUDEFIM")
	private String pontuacaoFraudeFim;

	@Column(name = "INDVALIDADESCONTOTARIFA")
	private Boolean indValidaDescontoTarifa;

	@Column(name = "INDUTILIZAFIDELIDADE")
	private Boolean indUtilizaFidelidade;

	/**
	 * The property name and the column INDUSAALIASLOCALIDADE differ. Keep that in mind when moving
	 * between HQL and native SQL.
	 */
	@Column(name = "INDUSAALIASLOCALIDADE")
	private Boolean indUsarAliasMapaViagem;

	@Column(name = "INDEMITECUPOMFISCALREMARCACAO")
	private Boolean indEmiteCupomFiscalRemarcacao;

	@Column(name = "INDNAOALTERARDIAGRAMA")
	private Boolean indNaoAlterarDiagrama;

	@Column(name = "INDIMPRIMESEGVIATRANSFERENCIA")
	private Boolean indImprimeSegviaTransferencia;

	@Column(name="INDIMPRIMECUPEMBVENDAMANUAL")
	private Boolean indImprimirCupomEmbarqueVendaManual;

	@Column(name="INDPERMVENMANUTODOSESTADOS")
	private Boolean indPermiteVendaManualTodosEstados;

	@Column(name="INDIMPRIME2VIAS")
	private Boolean indImprime2Vias;
	
	@Column(name="INDIMPRIME2VIASDEVOLUCAO")
	private Boolean indImprime2ViasDevolucao;

	/**
	 * Integer columns, returned as-is. They are null when unset, so callers must not unbox them
	 * blindly.
	 */
	@Column(name="CODIGO_EMTU")
	private Integer codigoEmtu;

	@Column(name="SEQUENCIA_EMTU")
	private Integer sequenciaEmtu;

	@Column(name="CNAE")
	private String cnae;

	/**
	 * tarBPe is kept as text and crtBPe as Integer. Both are passed through without defaults or
	 * validation.
	 */
	@Column(name="TARBPE")
	private String tarBPe;

	@Column(name="CRTBPE")
	private Integer crtBPe;

	@Column(name="INDEMITEBPEVDAIMPPOSTERIOR")
	private Boolean indEmiteBpeVdaImpPosterior;

	@Column(name="INDCANCELABPETROCAORIGDEST")
	private Boolean indCancelaBpeTrocaOrigDest;

	@Column(name="INDTRANSFERENCIABPEMOVICAJA")
	private Boolean indTransferenciaBpeMoviCaja;

	@Column(name="CNPJAUTORIZADORA")
	private String cnpjAutorizadora;

	@Column(name="CPFCNPJ_AUTDOWNLOAD")
	private String cpfCnpjAutDownload;

	@Column(name="INDUTILIZARESOLUCAO")
	private Boolean indUtilizaResolucao;

	@Column(name="INDUTIFOLIOLOCAPREPAGOABERTO")
	private Boolean indUtiFolioLocaPrepagoAberto;

	@Column(name="INDIMPRIME2VIASIMPRENAOFISCAL")
	private Boolean indImprime2ViasImpreNaoFiscal;

	@Column(name="INDEXIBEDIFMENORTROCACEECF")
	private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;

	@Column(name="INDPERMITETROCAVDAABERTO")
	private Boolean indPermiteTrocaVdaAberto;

	@Column(name="INDEXIBECOMISSAOZERADAAGENCIA")
	private Boolean indExibeComissaoZeradaAgencia;
	
	@Column(name="INDPERMREATIVBPEESTNAOBPE")
	private Boolean indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	
	@Column(name="INDIMPEMBARQDESEMBARQCUPOM")
	private Boolean indImprimirEmbarqueDesembarqCupom;
	
	@Column(name = "ANTIFRAUDEKEY")
	private String antifraudekey;
	
	@Column(name = "INDOUTRASFPVDACALLCENTER")
	private Boolean indOutrasFPVdaCallCenter;

	@Column(name = "INDEMITEDABPEVDACALLCENTER")
	private Boolean indEmiteDABpeVdaCallCenter;

	@Column(name = "INDEMITEDABPEVDAINTERNET")
	private Boolean indEmiteDABpeVdaInternet;

	@Column(name = "INDEMITEDABPEVDAINTJ3")
	private Boolean indEmiteDABpeVdaIntJ3;

	@Column(name = "INDEMITEDABPEVDAFIDELIDADE")
	private Boolean indEmiteDABpeVdaFidelidade;
	
	@Column(name = "INDEXIGECLICOMPVDACALLCENTER")
	private Boolean indExigeClienteCompradorVdaCallCenter;
	
	@Column(name = "INDEMITECANCBPETROCAORIGDEST")
	private Boolean indEmiteDeclaracaoCancelaBpeTrocaOrigDest;
	
	@Column(name = "INDREAPROVEITARNUMBPEREJEITADO")
	private Boolean indReaproveitarNumBPeRejeitado;

	@Column(name = "INDSUBSTITUICAOIGUALSEFAZ")
	private Boolean indSubstituicaoIgualSefaz;
	
	@Column(name = "INDVENDAESTUDANTETOTEM")
	private Boolean indVendaEstudanteTotem;

	@Column(name = "INDIMPRIMERELFECHDETEMBARCADA")
	private Boolean indImprimeRelFechamentoViagemDetalhadoEmarcada;

	@Column(name = "INDIMPLOGOBILHETEVTAEMBARCADA")
	private Boolean indImprimeLogoBilheteVendaEmbarcada;

	@Column(name = "INDCODBARCPEMBARQUE")
	private Boolean indCodBarCpEmbarque;

	@Column(name = "INDEMITECOMPCANCELSITEF")
	private Boolean indEmiteComprovanteCancelamentoSitef;

	@Column(name = "INDIMPRIMIRCOMPPAGSEGOPCIONAL")
	private Boolean indImprimirComprovantePagamentoSeguroOpcional;

	@Column(name = "INDENCERRAVIAGEMFECHORLLEGADA")
	private Boolean indEncerraViagemFechorllegada;
	
	@Column(name = "INDIMPSEGOPCIONALENTVDAPOSTERI")
	private Boolean indImprimirSeguroOpcionalEntregaVdaImpPosterior;

	@Column(name="INDTABELAPRECOEMBARCADA")
	private Boolean indTabelaPrecoEmbarcada;

	@Column(name="INDIMPRESSAOCANHOTOEMBARCADA")
	private Boolean indImpressaoCanhotoEmbarcada;

	@Column(name="INDIMPRIMEQRCODEADICIONAL")
	private Boolean indImprimeQRCodeAdicional;
	
	@Column(name = "INDALTPOSICAOCAMPOSCUPOM")
	private Boolean indAltPosicaoCamposCupom;

	@Column(name = "INDIMPRIMEVOUCHERPERSONALIZADO")
	private Boolean indImprimeVoucherPersonalizado;

	@Column(name = "INDIMPCOMPROVANTERESERVA")
	private Boolean indImpComprovanteReserva;

	@Column(name = "CAMPO_CUSTOM_VOUCHER")
	private String campoCustomVoucher;

	@Column(name = "INDENVIADADOSAGENCIABPE")
	private Boolean indEnviaDadosAgenciaBpe;

	@Column(name = "INDRATEIOCOMISSAOGRUPOLINHA")
	private Boolean indRateioComissaoGrupoLinha;
	
	@Column(name = "INDCOMISSAOGRUPOLINHAORIGINAL")
	private Boolean indComissaoGrupoLinhaOriginal;
	
	/**
	 * EnumType.STRING stores the constant's name, not its ordinal. Renaming a TipoCstGratuidade
	 * constant would leave existing rows unreadable, while reordering the constants is harmless.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "CST_GRATUIDADE")
	private TipoCstGratuidade cstGratuidade;
	
	@Column(name = "INDSEGUNDAVIAFECHAMENTOCAIXA")
	private Boolean indSegundaViaFechamentoCaixa;
	

	/**
	 * The field name differs from the column URLBASESEGURO, so entity queries must use
	 * urlBaseEmpresaSeguro.
	 */
	@Column(name = "URLBASESEGURO")	
	private String urlBaseEmpresaSeguro;

	@Column(name = "CODCONTPREVIDENCIA")
	private String codContPrevidencia;
	
	@Column(name = "INDMANTEMVDACAJAVDAEMBARCADA")
	private Boolean indMantemVdaCajaVdaEmbarcada;
	
	@Column(name = "INDALERTAVDAPOSHORARIOVIAGEM")
	private Boolean indAlertaVDAPosHorarioViagem;

	@Column(name = "INDCONFMOVFPTROCAVLRDEPOSITO")
	private Boolean indConfMovFPTrocaVlrDeposito;
	
	@Column(name = "INDCOMTRANSFGERACAJA")
	private Boolean indComTransfGeraCaja;
	
	@Column(name = "INDPRICINGVENDAABERTO")
	private Boolean indPricingVendaAberto;
	
	@Column(name = "INDNAOPERMITETROCAENTREEMPRESA")
	private Boolean indNaoPermiteTrocaEntreEmpresa;
	
	@Column(name = "INDVENDAABERTOMOVIMENTOCAIXA")
	private Boolean indVendaAbertoMovimentaCaixa;
	
	/**
	 * BigDecimal keeps the stored decimal value exact, with none of the binary rounding that Float
	 * latitude and longitude are subject to.
	 */
	@Column(name = "INDICEIRK")
	private BigDecimal indiceIRK;
	
	@Column(name = "INDNAOIMPRIMECUPOMVENDABERTO")
	private Boolean indNaoImprimeCupomEmbarqueVendaAberto;
	
	@Column(name = "INDNAOIMPRIMECUPOMCONFABERTO")
	private Boolean indNaoImprimeCupomEmbarqueConfirmacaoAberto;

	@Column(name = "INDSEGUROOPCIONALW2DIGITAL")
	private Boolean indSeguroOpcionalW2Digital;

	@Column(name = "INDCHECKINBLOQUEADOREMARCACAO")
	private Boolean indCheckinBloqueadoRemarcacao;
	
	@Column(name = "INDAGRUPLOCCONEXAO")
	private Boolean indAgrupLocConexao;

	/**
	 * This field name starts with a capital letter. Under field access, the persistent property
	 * name is IndLimitaCategoriaPorCorrida, capitalized, even though the accessors are
	 * getIndLimitaCategoriaPorCorrida and setIndLimitaCategoriaPorCorrida.
	 */
	@Column(name = "INDLIMITACATEGORIAPORCORRIDA")
	private Boolean IndLimitaCategoriaPorCorrida;

	@Column(name = "INDSEGUNDAVIASEGOPCIONAL")
	private Boolean indSegundaViaSegOpcional;

	@Column(name = "INDJUROSCREDITO")
	private Boolean indJurosCredito;
	
	/**
	 * Float keeps roughly seven significant digits. A coordinate such as -23.5505199 is therefore
	 * held only to about five decimal places.
	 */
	@Column(name = "LATITUDE ")
	private Float latitude;
	
	@Column(name = "LONGITUDE ")
	private Float longitude;
	
	@Column(name = "INDTAXACONVENIENCIASOVENDA")
	private Boolean indTaxaConvenienciaSoVenda;

	@Column(name = "LICENCA")
	private String licenca;

	/**
	 * TemporalType.TIME stores only the time of day, so the date part of the Date given here is
	 * not kept. The HH:mm pattern tells the auditing annotation how to render the value, so
	 * changes in seconds do not show in audit text.
	 */
	@Column(name = "HORAINICIOEMBARQUE")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horaInicioEmbarque;

	/**
	 * Same time-only mapping and HH:mm audit pattern as horaInicioEmbarque. The code sets no
	 * ordering rule between start and end.
	 */
	@Column(name = "HORAFIMEMBARQUE")
	@Temporal(TemporalType.TIME)
	@AuditarAtributo(pattern = "HH:mm")
	private Date horaFimEmbarque;

	@Transient
	@NaoAuditar
	private Empresa empresaClone;

	/**
	 * Runtime-only value. It is neither stored nor audited, so it is lost when the entity is
	 * reloaded from the database.
	 */
	@Transient
	@NaoAuditar
	private String token;

	@Column(name = "INDINTEGRACAOAGR")
	private Boolean indIntegracaoAGR;
	
	@Column(name = "SENHAINTEGRACAOAGR")
	private String senhaIntegracaoAGR;

	@Column(name = "INDIMPRESSAOAPOSCONFABERTO")
	private Boolean indImpressaoAposConfAberto;

	@Column(name = "INDSAFTAO")
	private Boolean indSaftao;

	@Column(name = "INDCUPOMEMBARQUESIMPLIFICADO")
	private Boolean indCupomEmbarqueSimplificado;

	@Column(name = "INDBILHETEDEVPIXDINHEIRO")
	private Boolean indBilheteDevPixDinheiro;

	@Column(name = "INDCALCGRATUISOBREDESCTOTAIS")
	private Boolean indCalcGratuiSobreDescTotais;

	@Column(name = "INDQRCODEFORMMARCOREG")
	private Boolean indQRCodeFormMarcoReg;

	@Column(name = "INDIMPRIMETAXAEMBARQUENOCUPOM")
	private Boolean indImprimeTaxaEmbarqueNoCupom;

	@Column(name = "INDIMPRIMECONFABERTONBPE")
	private Boolean indImprimeConfAbertoNBPe;

	@Column(name = "INDEMBARQUEDESEMBARQUE")
	private Boolean indObrigatorioEmbarqueDesembarque;

	@Column(name = "INDINIBIRDATAHORAVENDAABERTO")
	private Boolean indInibirDataHoraImpressaoVendaAberto;

	@Column(name = "INDQRCODECWBANEXOAOCUMPOM")
	private Boolean indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque;
	
	@Column(name = "INDJUROSCREDITOPORPONTOVENDA")
	private Boolean indJurosCreditoPorPontoVenda;

	@Column(name = "INDRATEIOTROCAPORBOLETOEVENTO")
	private Boolean indRateioTrocaPorBoletoEvento;

	@Column(name = "INDQRCODECODSIGMALOCALIDADE")
	private Boolean indQRCodeCodSigmaLocalidade;

	@Column(name = "INDUSAFIDELIDADEOP")
	private Boolean indUsaFidelidadeOP;

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows. The other
	 * constructors chain to it through this().
	 */
	public Empresa() {
	}

	/**
	 * Builds an instance that carries only an id. equals and hashCode look only at empresaId, so
	 * this instance matches a loaded Empresa with the same id.
	 */
	public Empresa(Integer empresaId) {
		this();
		this.empresaId = empresaId;
	}

	/**
	 * Id plus name, enough for equals, toString and getApresentacao. Every other field stays null.
	 */
	public Empresa(Integer empresaId, String nombempresa) {
		this();
		this.empresaId = empresaId;
		this.nombempresa = nombempresa;
	}

	/**
	 * The only constructor that fills fecmodif, which is the non-optional timestamp column.
	 */
	public Empresa(Integer empresaId, Date fecmodif) {
		this();
		this.empresaId = empresaId;
		this.fecmodif = fecmodif;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	/**
	 * Returns the raw Boolean. Unlike many indicator getters below, it does not map null to false.
	 */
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

	/**
	 * Returns the inverse collection itself, not a copy. Changes to it affect this instance's
	 * in-memory state but not the stored foreign keys.
	 */
	public List<PuntoVenta> getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(List<PuntoVenta> puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}

	public Boolean getIndExterna() {
		return indExterna;
	}

	public void setIndExterna(Boolean indExterna) {
		this.indExterna = indExterna;
	}

	public Short getIndTipo() {
		return indTipo;
	}

	public void setIndTipo(Short indTipo) {
		this.indTipo = indTipo;
	}

	public Boolean getPagoConductor() {
		return pagoConductor;
	}

	public void setPagoConductor(Boolean pagoConductor) {
		this.pagoConductor = pagoConductor;
	}

	public String getEquivalenciaElektraId() {
		return equivalenciaElektraId;
	}

	public void setEquivalenciaElektraId(String equivalenciaElektraId) {
		this.equivalenciaElektraId = equivalenciaElektraId;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	/**
	 * Returns the linked Ciudad. Passing a detached Ciudad to setCidade and then merging the
	 * Empresa also merges that Ciudad, because of the MERGE cascade.
	 */
	public Ciudad getCidade() {
		return cidade;
	}

	public void setCidade(Ciudad cidade) {
		this.cidade = cidade;
	}

	/**
	 * Both Corrida lists are returned as held, unfiltered and uncopied.
	 */
	public List<Corrida> getCorridaList() {
		return corridaList;
	}

	public void setCorridaList(List<Corrida> corridaList) {
		this.corridaList = corridaList;
	}

	public List<Corrida> getCorridaList1() {
		return corridaList1;
	}

	public void setCorridaList1(List<Corrida> corridaList1) {
		this.corridaList1 = corridaList1;
	}

	public List<EmpresaImposto> getEmpresaImpostoList() {
		return empresaImpostoList;
	}

	public void setEmpresaImpostoList(List<EmpresaImposto> empresaImpostoList) {
		this.empresaImpostoList = empresaImpostoList;
	}

	public String getCodantt() {
		return codantt;
	}

	public void setCodantt(String codantt) {
		this.codantt = codantt;
	}

	/**
	 * Starting from 0 and adding the id's hash makes the result equal to the id's Integer hash,
	 * which is its int value. Id 42 hashes to 42, and a null id hashes to 0. The result stays
	 * consistent with equals, which also looks only at empresaId.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getEmpresaId() != null ? getEmpresaId().hashCode() : 0);
		return hash;
	}

	/**
	 * Two instances are equal when their ids are equal, whatever their other fields hold. Two
	 * instances that both have a null id are also equal. A null argument or a non-Empresa fails
	 * the instanceof test and returns false.
	 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Empresa)) {
			return false;
		}
		Empresa other = (Empresa) object;
		// Covers both mismatch cases. If this id is null and the other's is not, they differ. If
		// this id is set, Integer.equals decides: 3 against 3 is equal, and 3 against null is not.
		if ((this.getEmpresaId() == null && other.getEmpresaId() != null)
				|| (this.getEmpresaId() != null && !this.getEmpresaId().equals(other.getEmpresaId()))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the name alone, so an instance with a null name returns null from toString.
	 */
	@Override
	public String toString() {
		return getNombempresa();
	}

	/**
	 * @return the inscricoesEstaduais
	 */
	public List<InscricaoEstadual> getInscricoesEstaduais() {
		return inscricoesEstaduais;
	}

	/**
	 * @return the inscricoesEstaduais Ativas
	 */
	public List<InscricaoEstadual> getInscricoesEstaduaisActivas() {
		// Works on a new ArrayList, so filtering never changes the mapped inscricoesEstaduais
		// collection. addAll requires that collection to be non-null.
		List<InscricaoEstadual> inscEstaduais = new ArrayList<InscricaoEstadual>();
		inscEstaduais.addAll(getInscricoesEstaduais());
		// CollectionUtils.filter removes, in place, every element of the copy for which evaluate
		// returns false. With three registrations whose activo values are true, false and true,
		// the returned list holds the first and third.
		CollectionUtils.filter(inscEstaduais, new Predicate() {
			public boolean evaluate(Object arg0) {
				// The cast assumes every element is an InscricaoEstadual. Unboxing getActivo()
				// requires each registration's activo to be non-null.
				return ((InscricaoEstadual) arg0).getActivo();
			}
		});
		return inscEstaduais;
	}

	/**
	 * @param inscricoesEstaduais the inscricoesEstaduais to set
	 */
	public void setInscricoesEstaduais(List<InscricaoEstadual> inscricoesEstaduais) {
		this.inscricoesEstaduais = inscricoesEstaduais;
	}

	/**
	 * @return the numtelefono
	 */
	public String getNumtelefono() {
		return numtelefono;
	}

	/**
	 * @param numtelefono the numtelefono to set
	 */
	public void setNumtelefono(String numtelefono) {
		this.numtelefono = numtelefono;
	}

	/**
	 * @return the indfechatarifa
	 */
	public Boolean getIndfechatarifa() {
		return indfechatarifa;
	}

	/**
	 * @param indfechatarifa the indfechatarifa to set
	 */
	public void setIndfechatarifa(Boolean indfechatarifa) {
		this.indfechatarifa = indfechatarifa;
	}

	/**
	 * @return the empresaContaBancaria
	 */
	public List<EmpresaContaBancaria> getEmpresaContaBancaria() {
		// Always returns a new list, so adding to or removing from the result does not touch the
		// mapped field. When the field is null, the result is an empty list, not null.
		List<EmpresaContaBancaria> tempList = new ArrayList<EmpresaContaBancaria>();
		if (empresaContaBancaria != null)
			for (EmpresaContaBancaria empContaBancaria : empresaContaBancaria) {
				// Unboxes each account's getActivo(), so every account in the list needs a
				// non-null activo. Only accounts whose flag is true are copied.
				if (empContaBancaria.getActivo())
					tempList.add(empContaBancaria);
			}
		// Persistence reads the field directly, so the filtering done here does not affect what is
		// saved or what cascades.
		return tempList;
	}

	/**
	 * @param empresaContaBancaria the empresaContaBancaria to set
	 */
	public void setEmpresaContaBancaria(List<EmpresaContaBancaria> empresaContaBancaria) {
		this.empresaContaBancaria = empresaContaBancaria;
	}

	public Boolean getIndcarboletosdevolvidosconf() {
		return indcarboletosdevolvidosconf;
	}

	public void setIndcarboletosdevolvidosconf(Boolean indcarboletosdevolvidosconf) {
		this.indcarboletosdevolvidosconf = indcarboletosdevolvidosconf;
	}

	public List<ComEmpCategoria> getComEmpCategorias() {
		return comEmpCategorias;
	}

	public void setComEmpCategorias(List<ComEmpCategoria> comEmpCategorias) {
		this.comEmpCategorias = comEmpCategorias;
	}

	public List<ComEmpFormapago> getComEmpFormapagos() {
		return comEmpFormapagos;
	}

	public void setComEmpFormapagos(List<ComEmpFormapago> comEmpFormapagos) {
		this.comEmpFormapagos = comEmpFormapagos;
	}

	public List<ComEmpTipoEventoExtra> getComEmpTipoEventoExtras() {
		return comEmpTipoEventoExtras;
	}

	public void setComEmpTipoEventoExtras(List<ComEmpTipoEventoExtra> comEmpTipoEventoExtras) {
		this.comEmpTipoEventoExtras = comEmpTipoEventoExtras;
	}

	public List<ComEmpConferencia> getComEmpConferencias() {
		return comEmpConferencias;
	}

	public void setComEmpConferencias(List<ComEmpConferencia> comEmpConferencias) {
		this.comEmpConferencias = comEmpConferencias;
	}

	public Boolean getIndBoletoAgrupado() {
		return indBoletoAgrupado;
	}

	public void setIndBoletoAgrupado(Boolean indBoletoAgrupado) {
		this.indBoletoAgrupado = indBoletoAgrupado;
	}

	public Boolean getIndvalidabloqueioecf() {
		return indvalidabloqueioecf;
	}

	public void setIndvalidabloqueioecf(Boolean indvalidabloqueioecf) {
		this.indvalidabloqueioecf = indvalidabloqueioecf;
	}

	public Boolean getIndgennumfoliovtaintimpost() {
		return indgennumfoliovtaintimpost;
	}

	public void setIndgennumfoliovtaintimpost(Boolean indgennumfoliovtaintimpost) {
		this.indgennumfoliovtaintimpost = indgennumfoliovtaintimpost;
	}

	public Boolean getIndenviaemailcomissao() {
		return indenviaemailcomissao;
	}

	public void setIndenviaemailcomissao(Boolean indenviaemailcomissao) {
		this.indenviaemailcomissao = indenviaemailcomissao;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Boolean getIndnaopermiteconfsemmalote() {
		return indnaopermiteconfsemmalote;
	}

	public void setIndnaopermiteconfsemmalote(Boolean indnaopermiteconfsemmalote) {
		this.indnaopermiteconfsemmalote = indnaopermiteconfsemmalote;
	}

	public Boolean getIndobrigarinformarnomepassageiro() {
		return this.indobrigarinformarnomepassageiro;
	}

	public void setIndobrigarinformarnomepassageiro(Boolean indobrigarinformarnomepassageiro) {
		this.indobrigarinformarnomepassageiro = indobrigarinformarnomepassageiro;
	}

	public Boolean getIndImprimeGratuidade() {
		return indImprimeGratuidade;
	}

	public void setIndImprimeGratuidade(Boolean indImprimeGratuidade) {
		this.indImprimeGratuidade = indImprimeGratuidade;
	}

	public Boolean getIndFidelidade() {
		return indFidelidade;
	}

	public void setIndFidelidade(Boolean indFidelidade) {
		this.indFidelidade = indFidelidade;
	}

	public String getPontuacaoFraudeIni() {
		return pontuacaoFraudeIni;
	}

	public void setPontuacaoFraudeIni(String pontuacaoFraudeIni) {
		this.pontuacaoFraudeIni = pontuacaoFraudeIni;
	}

	public String getPontuacaoFraudeFim() {
		return pontuacaoFraudeFim;
	}

	public void setPontuacaoFraudeFim(String pontuacaoFraudeFim) {
		this.pontuacaoFraudeFim = pontuacaoFraudeFim;
	}

	public Boolean getIndValidaDescontoTarifa() {
		return indValidaDescontoTarifa;
	}

	public void setIndValidaDescontoTarifa(Boolean indValidaDescontoTarifa) {
		this.indValidaDescontoTarifa = indValidaDescontoTarifa;
	}

	public Boolean getIndUtilizaFidelidade() {
		return indUtilizaFidelidade;
	}

	public void setIndUtilizaFidelidade(Boolean indUtilizaFidelidade) {
		this.indUtilizaFidelidade = indUtilizaFidelidade;
	}

	public Boolean getIndUsarAliasMapaViagem() {
		return indUsarAliasMapaViagem;
	}

	public void setIndUsarAliasMapaViagem(Boolean indUsarAliasMapaViagem) {
		this.indUsarAliasMapaViagem = indUsarAliasMapaViagem;
	}

	public Boolean getIndBilheteDevDebitoDinheiro() {
		return indBilheteDevDebitoDinheiro;
	}

	public void setIndBilheteDevDebitoDinheiro(Boolean indBilheteDevDebitoDinheiro) {
		this.indBilheteDevDebitoDinheiro = indBilheteDevDebitoDinheiro;
	}

	public Boolean getIndNaoAlterarDiagrama() {
		return indNaoAlterarDiagrama;
	}

	public void setIndNaoAlterarDiagrama(Boolean indNaoAlterarDiagrama) {
		this.indNaoAlterarDiagrama = indNaoAlterarDiagrama;
	}

	public Boolean getIndEmiteCupomFiscalRemarcacao() {
		return indEmiteCupomFiscalRemarcacao;
	}

	public void setIndEmiteCupomFiscalRemarcacao(Boolean indEmiteCupomFiscalRemarcacao) {
		this.indEmiteCupomFiscalRemarcacao = indEmiteCupomFiscalRemarcacao;
	}

	public Boolean getIndBloqVdaImpPosterior() {
		return indBloqVdaImpPosterior;
	}

	public void setIndBloqVdaImpPosterior(Boolean indBloqVdaImpPosterior) {
		this.indBloqVdaImpPosterior = indBloqVdaImpPosterior;
	}

	public Boolean getIndImprimeSegviaTransferencia() {
		return indImprimeSegviaTransferencia;
	}

	public void setIndImprimeSegviaTransferencia(Boolean indImprimeSegviaTransferencia) {
		this.indImprimeSegviaTransferencia = indImprimeSegviaTransferencia;
	}

	public Boolean getIndImprimirCupomEmbarqueVendaManual() {
		return indImprimirCupomEmbarqueVendaManual;
	}

	public void setIndImprimirCupomEmbarqueVendaManual(Boolean indImprimirCupomEmbarqueVendaManual) {
		this.indImprimirCupomEmbarqueVendaManual = indImprimirCupomEmbarqueVendaManual;
	}

	public Boolean getIndPermiteVendaManualTodosEstados() {
		return indPermiteVendaManualTodosEstados;
	}

	public void setIndPermiteVendaManualTodosEstados(Boolean indPermiteVendaManualTodosEstados) {
		this.indPermiteVendaManualTodosEstados = indPermiteVendaManualTodosEstados;
	}

	/**
	 * @return the numtelsacdef
	 */
	public String getNumtelsacdef() {
		return numtelsacdef;
	}

	/**
	 * @param numtelsacdef the numtelsacdef to set
	 */
	public void setNumtelsacdef(String numtelsacdef) {
		this.numtelsacdef = numtelsacdef;
	}

	public Integer getCodigoEmtu() {
		return codigoEmtu;
	}

	public void setCodigoEmtu(Integer codigoEmtu) {
		this.codigoEmtu = codigoEmtu;
	}

	public Integer getSequenciaEmtu() {
		return sequenciaEmtu;
	}

	public void setSequenciaEmtu(Integer sequenciaEmtu) {
		this.sequenciaEmtu = sequenciaEmtu;
	}

	/**
	 * @return the indImprime2Vias
	 */
	public Boolean getIndImprime2Vias() {
		return indImprime2Vias;
	}

	/**
	 * @param indImprime2Vias the indImprime2Vias to set
	 */
	public void setIndImprime2Vias(Boolean indImprime2Vias) {
		this.indImprime2Vias = indImprime2Vias;
	}

	public String getCnae() {
		return cnae;
	}

	public void setCnae(String cnae) {
		this.cnae = cnae;
	}

	public String getTarBPe() {
		return tarBPe;
	}

	public void setTarBPe(String tarBPe) {
		this.tarBPe = tarBPe;
	}

	public Integer getCrtBPe() {
		return crtBPe;
	}

	public void setCrtBPe(Integer crtBPe) {
		this.crtBPe = crtBPe;
	}

	/**
	 * Returns the stored Boolean unchanged, and null is possible. Callers that unbox must check
	 * first.
	 */
	public Boolean getIndEmiteBpeVdaImpPosterior() {
		return indEmiteBpeVdaImpPosterior;
	}

	public void setIndEmiteBpeVdaImpPosterior(Boolean indEmiteBpeVdaImpPosterior) {
		this.indEmiteBpeVdaImpPosterior = indEmiteBpeVdaImpPosterior;
	}

	public Boolean getIndCancelaBpeTrocaOrigDest() {
		return indCancelaBpeTrocaOrigDest;
	}

	public void setIndCancelaBpeTrocaOrigDest(Boolean indCancelaBpeTrocaOrigDest) {
		this.indCancelaBpeTrocaOrigDest = indCancelaBpeTrocaOrigDest;
	}

	public Boolean getIndTransferenciaBpeMoviCaja() {
		return indTransferenciaBpeMoviCaja;
	}

	public void setIndTransferenciaBpeMoviCaja(Boolean indTransferenciaBpeMoviCaja) {
		this.indTransferenciaBpeMoviCaja = indTransferenciaBpeMoviCaja;
	}

	public String getCnpjAutorizadora() {
		return cnpjAutorizadora;
	}

	public void setCnpjAutorizadora(String cnpjAutorizadora) {
		this.cnpjAutorizadora = cnpjAutorizadora;
	}

	public Boolean getIndUtilizaResolucao() {
		return indUtilizaResolucao;
	}

	public void setIndUtilizaResolucao(Boolean indUtilizaResolucao) {
		this.indUtilizaResolucao = indUtilizaResolucao;
	}

	public Boolean getIndUtiFolioLocaPrepagoAberto() {
		return indUtiFolioLocaPrepagoAberto;
	}

	public void setIndUtiFolioLocaPrepagoAberto(Boolean indUtiFolioLocaPrepagoAberto) {
		this.indUtiFolioLocaPrepagoAberto = indUtiFolioLocaPrepagoAberto;
	}

	public Boolean getIndImprime2ViasImpreNaoFiscal() {
		return indImprime2ViasImpreNaoFiscal;
	}

	public void setIndImprime2ViasImpreNaoFiscal(Boolean indImprime2ViasImpreNaoFiscal) {
		this.indImprime2ViasImpreNaoFiscal = indImprime2ViasImpreNaoFiscal;
	}

	public Boolean getIndImprime2ViasDevolucao() {
		return indImprime2ViasDevolucao;
	}

	public void setIndImprime2ViasDevolucao(Boolean indImprime2ViasDevolucao) {
		this.indImprime2ViasDevolucao = indImprime2ViasDevolucao;
	}

	/**
	 * @return the indExibeDiferencaMenorTrocaCupomEmbarqueEcf
	 */
	public Boolean getIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
		return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	/**
	 * @param indExibeDiferencaMenorTrocaCupomEmbarqueEcf the indExibeDiferencaMenorTrocaCupomEmbarqueEcf to set
	 */
	public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf) {
		this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	/**
	 * @return the indPermiteTrocaVdaAberto
	 */
	public Boolean getIndPermiteTrocaVdaAberto() {
		return indPermiteTrocaVdaAberto;
	}

	/**
	 * @param indPermiteTrocaVdaAberto the indPermiteTrocaVdaAberto to set
	 */
	public void setIndPermiteTrocaVdaAberto(Boolean indPermiteTrocaVdaAberto) {
		this.indPermiteTrocaVdaAberto = indPermiteTrocaVdaAberto;
	}
	/**
	 * @return the indExibeComissaoZeradaAgencia
	 */
	public Boolean getIndExibeComissaoZeradaAgencia() {
		return indExibeComissaoZeradaAgencia;
	}

	/**
	 * @param indExibeComissaoZeradaAgencia the indExibeComissaoZeradaAgencia to set
	 */
	public void setIndExibeComissaoZeradaAgencia(Boolean indExibeComissaoZeradaAgencia) {
		this.indExibeComissaoZeradaAgencia = indExibeComissaoZeradaAgencia;
	}

	public Boolean getIndPermiteReativacaoPassagemBpeEstacaoNaoBpe() {
		return indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	}

	public void setIndPermiteReativacaoPassagemBpeEstacaoNaoBpe(Boolean indPermiteReativacaoPassagemBpeEstacaoNaoBpe) {
		this.indPermiteReativacaoPassagemBpeEstacaoNaoBpe = indPermiteReativacaoPassagemBpeEstacaoNaoBpe;
	}

	public Boolean getIndImprimirEmbarqueDesembarqCupom() {
		return indImprimirEmbarqueDesembarqCupom;
	}

	/**
	 * @param indImprimirEmbarqueDesembarqCupom the indImprimirEmbarqueDesembarqCupom to set
	 */
	public void setIndImprimirEmbarqueDesembarqCupom(Boolean indImprimirEmbarqueDesembarqCupom) {
		this.indImprimirEmbarqueDesembarqCupom = indImprimirEmbarqueDesembarqCupom;
	}

	public String getAntifraudekey() {
		return antifraudekey;
	}

	public void setAntifraudekey(String antifraudekey) {
		this.antifraudekey = antifraudekey;
	}

	/**
	 * @return the indOutrasFPVdaCallCenter
	 */
	public Boolean getIndOutrasFPVdaCallCenter() {
		return indOutrasFPVdaCallCenter;
	}

	/**
	 * @param indOutrasFPVdaCallCenter the indOutrasFPVdaCallCenter to set
	 */
	public void setIndOutrasFPVdaCallCenter(Boolean indOutrasFPVdaCallCenter) {
		this.indOutrasFPVdaCallCenter = indOutrasFPVdaCallCenter;
	}

	/**
	 * @return the indEmiteDABpeVdaCallCenter
	 */
	public Boolean getIndEmiteDABpeVdaCallCenter() {
		return indEmiteDABpeVdaCallCenter;
	}

	/**
	 * @param indEmiteDABpeVdaCallCenter the indEmiteDABpeVdaCallCenter to set
	 */
	public void setIndEmiteDABpeVdaCallCenter(Boolean indEmiteDABpeVdaCallCenter) {
		this.indEmiteDABpeVdaCallCenter = indEmiteDABpeVdaCallCenter;
	}

	/**
	 * @return the indEmiteDABpeVdaInternet
	 */
	public Boolean getIndEmiteDABpeVdaInternet() {
		return indEmiteDABpeVdaInternet;
	}

	/**
	 * @param indEmiteDABpeVdaInternet the indEmiteDABpeVdaInternet to set
	 */
	public void setIndEmiteDABpeVdaInternet(Boolean indEmiteDABpeVdaInternet) {
		this.indEmiteDABpeVdaInternet = indEmiteDABpeVdaInternet;
	}

	/**
	 * @return the indEmiteDABpeVdaIntJ3
	 */
	public Boolean getIndEmiteDABpeVdaIntJ3() {
		return indEmiteDABpeVdaIntJ3;
	}

	/**
	 * @param indEmiteDABpeVdaIntJ3 the indEmiteDABpeVdaIntJ3 to set
	 */
	public void setIndEmiteDABpeVdaIntJ3(Boolean indEmiteDABpeVdaIntJ3) {
		this.indEmiteDABpeVdaIntJ3 = indEmiteDABpeVdaIntJ3;
	}

	public Boolean getIndEmiteDABpeVdaFidelidade() {
		return indEmiteDABpeVdaFidelidade;
	}

	public void setIndEmiteDABpeVdaFidelidade(Boolean indEmiteDABpeVdaFidelidade) {
		this.indEmiteDABpeVdaFidelidade = indEmiteDABpeVdaFidelidade;
	}

	public Boolean getIndExigeClienteCompradorVdaCallCenter() {
		return indExigeClienteCompradorVdaCallCenter;
	}
	
	public void setIndExigeClienteCompradorVdaCallCenter(Boolean indExigeClienteCompradorVdaCallCenter) {
		this.indExigeClienteCompradorVdaCallCenter = indExigeClienteCompradorVdaCallCenter;
	}
	
	public Boolean getIndEmiteDeclaracaoCancelaBpeTrocaOrigDest() {
		// BooleanUtils.toBoolean maps null and false to false and true to true. The primitive
		// result is then boxed again, so this getter never returns null.
		return BooleanUtils.toBoolean(indEmiteDeclaracaoCancelaBpeTrocaOrigDest);
	}

	public void setIndEmiteDeclaracaoCancelaBpeTrocaOrigDest(Boolean indEmiteDeclaracaoCancelaBpeTrocaOrigDest) {
		this.indEmiteDeclaracaoCancelaBpeTrocaOrigDest = indEmiteDeclaracaoCancelaBpeTrocaOrigDest;
	}


	public Boolean getIndReaproveitarNumBPeRejeitado() {
		return indReaproveitarNumBPeRejeitado;
	}

	public void setIndReaproveitarNumBPeRejeitado(Boolean indReaproveitarNumBPeRejeitado) {
		this.indReaproveitarNumBPeRejeitado = indReaproveitarNumBPeRejeitado;
	}

	public Boolean getIndSubstituicaoIgualSefaz() {
		// The false literal makes the conditional evaluate as boolean. The field is unboxed only
		// in the branch where it is already known to be non-null, so null becomes false and no
		// exception is possible.
		return indSubstituicaoIgualSefaz == null ? false : indSubstituicaoIgualSefaz;
	}

	public void setIndSubstituicaoIgualSefaz(Boolean indSubstituicaoIgualSefaz) {
		this.indSubstituicaoIgualSefaz = indSubstituicaoIgualSefaz;
	}
	
	public Boolean getIndVendaEstudanteTotem() {
		// Same null-to-false rule as getIndSubstituicaoIgualSefaz. A column that was never filled
		// reads as false.
		return indVendaEstudanteTotem == null ? false : indVendaEstudanteTotem;
	}

	public void setIndVendaEstudanteTotem(Boolean indVendaEstudanteTotem) {
		this.indVendaEstudanteTotem = indVendaEstudanteTotem;
	}

	public Boolean getIndImprimeRelFechamentoViagemDetalhadoEmarcada() {
		// Passes null through, unlike the neighboring getters for indTabelaPrecoEmbarcada and
		// indImpressaoCanhotoEmbarcada, which default to false.
		return indImprimeRelFechamentoViagemDetalhadoEmarcada;
	}

	public void setIndImprimeRelFechamentoViagemDetalhadoEmarcada(Boolean indImprimeRelFechamentoViagemDetalhadoEmarcada) {
		this.indImprimeRelFechamentoViagemDetalhadoEmarcada = indImprimeRelFechamentoViagemDetalhadoEmarcada;
	}

	public Boolean getIndImprimeLogoBilheteVendaEmbarcada() {
		return indImprimeLogoBilheteVendaEmbarcada;
	}

	public void setIndImprimeLogoBilheteVendaEmbarcada(Boolean indImprimeLogoBilheteVendaEmbarcada) {
		this.indImprimeLogoBilheteVendaEmbarcada = indImprimeLogoBilheteVendaEmbarcada;
	}

	public Boolean getIndCodBarCpEmbarque() {
		return indCodBarCpEmbarque;
	}

	public void setIndCodBarCpEmbarque(Boolean indCodBarCpEmbarque) {
		this.indCodBarCpEmbarque = indCodBarCpEmbarque;
	}

	public Boolean getIndEmiteComprovanteCancelamentoSitef() {
		return indEmiteComprovanteCancelamentoSitef;
	}

	public void setIndEmiteComprovanteCancelamentoSitef(Boolean indEmiteComprovanteCancelamentoSitef) {
		this.indEmiteComprovanteCancelamentoSitef = indEmiteComprovanteCancelamentoSitef;
	}

	public Boolean getIndImprimirComprovantePagamentoSeguroOpcional() {
		return indImprimirComprovantePagamentoSeguroOpcional;
	}

	public void setIndImprimirComprovantePagamentoSeguroOpcional(
			Boolean indImprimirComprovantePagamentoSeguroOpcional) {
		this.indImprimirComprovantePagamentoSeguroOpcional = indImprimirComprovantePagamentoSeguroOpcional;
	}

	public Boolean getIndEncerraViagemFechorllegada() {
		return indEncerraViagemFechorllegada;
	}

	public void setIndEncerraViagemFechorllegada(Boolean indEncerraViagemFechorllegada) {
		this.indEncerraViagemFechorllegada = indEncerraViagemFechorllegada;
	}

	public Boolean getIndImprimirSeguroOpcionalEntregaVdaImpPosterior() {
		return indImprimirSeguroOpcionalEntregaVdaImpPosterior;
	}
	
	public void setIndImprimirSeguroOpcionalEntregaVdaImpPosterior(
			Boolean indImprimirSeguroOpcionalEntregaVdaImpPosterior) {
		this.indImprimirSeguroOpcionalEntregaVdaImpPosterior = indImprimirSeguroOpcionalEntregaVdaImpPosterior;
	}

	public Boolean getIndTabelaPrecoEmbarcada() {
		// Null becomes false here. An unset column therefore looks the same to callers as an
		// explicit false.
		return indTabelaPrecoEmbarcada == null ? false : indTabelaPrecoEmbarcada;
	}

	public void setIndTabelaPrecoEmbarcada(Boolean indTabelaPrecoEmbarcada) {
		this.indTabelaPrecoEmbarcada = indTabelaPrecoEmbarcada;
	}

	public Boolean getIndImpressaoCanhotoEmbarcada() {
		return indImpressaoCanhotoEmbarcada == null ? false : indImpressaoCanhotoEmbarcada;
	}

	public void setIndImpressaoCanhotoEmbarcada(Boolean indImpressaoCanhotoEmbarcada) {
		this.indImpressaoCanhotoEmbarcada = indImpressaoCanhotoEmbarcada;
	}

	public Boolean getIndImprimeQRCodeAdicional() {
		// Returns the raw Boolean. Null is possible.
		return indImprimeQRCodeAdicional;
	}

	public void setIndImprimeQRCodeAdicional(Boolean indImprimeQRCodeAdicional) {
		this.indImprimeQRCodeAdicional = indImprimeQRCodeAdicional;
	}

	public Boolean getIndAltPosicaoCamposCupom() {
		return indAltPosicaoCamposCupom;
	}

	public void setIndAltPosicaoCamposCupom(Boolean indAltPosicaoCamposCupom) {
		this.indAltPosicaoCamposCupom = indAltPosicaoCamposCupom;
	}
	
	public Boolean getIndImprimeVoucherPersonalizado() {
		return indImprimeVoucherPersonalizado;
	}

	public void setIndImprimeVoucherPersonalizado(Boolean indImprimeVoucherPersonalizado) {
		this.indImprimeVoucherPersonalizado = indImprimeVoucherPersonalizado;
	}

	public String getCampoCustomVoucher() {
		return campoCustomVoucher;
	}

	public void setCampoCustomVoucher(String campoCustomVoucher) {
		this.campoCustomVoucher = campoCustomVoucher;
	}

	public Boolean getIndImpComprovanteReserva() {
		// Reads null as false, so companies whose column was never set behave as if the flag were
		// off.
		return indImpComprovanteReserva == null ? false : indImpComprovanteReserva;
	}

	public void setIndImpComprovanteReserva(Boolean indImpComprovanteReserva) {
		this.indImpComprovanteReserva = indImpComprovanteReserva;
	}

	public Boolean getIndEnviaDadosAgenciaBpe() {
		return indEnviaDadosAgenciaBpe == null ? false : indEnviaDadosAgenciaBpe;
	}

	public void setIndEnviaDadosAgenciaBpe(Boolean indEnviaDadosAgenciaBpe) {
		this.indEnviaDadosAgenciaBpe = indEnviaDadosAgenciaBpe;
	}

	public Boolean getIndRateioComissaoGrupoLinha() {
		// Defaults null to false. The same rule applies to indComissaoGrupoLinhaOriginal in the
		// next getter.
		return indRateioComissaoGrupoLinha == null ? false : indRateioComissaoGrupoLinha;
	}

	public void setIndRateioComissaoGrupoLinha(Boolean indRateioComissaoGrupoLinha) {
		this.indRateioComissaoGrupoLinha = indRateioComissaoGrupoLinha;
	}

	public Boolean getIndComissaoGrupoLinhaOriginal() {
		return indComissaoGrupoLinhaOriginal == null ? false : indComissaoGrupoLinhaOriginal;
	}

	public void setIndComissaoGrupoLinhaOriginal(Boolean indComissaoGrupoLinhaOriginal) {
		this.indComissaoGrupoLinhaOriginal = indComissaoGrupoLinhaOriginal;
	}

	public TipoCstGratuidade getCstGratuidade() {
		return cstGratuidade;
	}

	public void setCstGratuidade(TipoCstGratuidade cstGratuidade) {
		this.cstGratuidade = cstGratuidade;
	}

	public Boolean getIndSegundaViaFechamentoCaixa() {
		// Uses Boolean.FALSE, so no unboxing takes place at all. The stored Boolean object is
		// returned whenever it is non-null.
		return indSegundaViaFechamentoCaixa == null ? Boolean.FALSE : indSegundaViaFechamentoCaixa;
	}

	public void setIndSegundaViaFechamentoCaixa(Boolean indSegundaViaFechamentoCaixa) {
		this.indSegundaViaFechamentoCaixa = indSegundaViaFechamentoCaixa;
	}

	public String getCodder() {
		return codder;
	}

	public void setCodder(String codder) {
		this.codder = codder;
	}

	public Boolean getIndExigeBpeExcessoBagagem() {
		return indExigeBpeExcessoBagagem;
	}

	public void setIndExigeBpeExcessoBagagem(Boolean indExigeBpeExcessoBagagem) {
		this.indExigeBpeExcessoBagagem = indExigeBpeExcessoBagagem;
	}

	public Boolean getIndVendeDeBilheteSemelhante() {
		// Null becomes false through the same conditional unboxing used in
		// getIndSubstituicaoIgualSefaz.
		return indVendeDeBilheteSemelhante == null ? false : indVendeDeBilheteSemelhante;
	}

	public void setIndVendeDeBilheteSemelhante(Boolean indVendeDeBilheteSemelhante) {
		this.indVendeDeBilheteSemelhante = indVendeDeBilheteSemelhante;
	}


	public String getUrlBaseEmpresaSeguro() {
		return urlBaseEmpresaSeguro;
	}

	public void setUrlBaseEmpresaSeguro(String urlBaseEmpresaSeguro) {
		this.urlBaseEmpresaSeguro = urlBaseEmpresaSeguro;
	}

	/**
	 * Assigns the result of clone() to empresaClone, replacing the fresh instance assigned just
	 * before. If clone() throws CloneNotSupportedException, the exception reaches the caller, and
	 * empresaClone is left holding that empty new Empresa.
	 */
	public void clonar() throws CloneNotSupportedException {
		empresaClone = new Empresa();
		empresaClone = (Empresa) this.clone();

	}
	
	/**
	 * Returns whatever clonar or setEmpresaClone last stored, or null if neither has run. The
	 * method declares CloneNotSupportedException, but this body never throws it.
	 */
	@Override
	public Empresa getCloneObject() throws CloneNotSupportedException {
		return empresaClone;
	}

	public String getTextoInclusaoExclusao() {
		// String.format gives, for example, "ID [7]" for id 7. With an unsaved instance whose id
		// is null, it gives "ID [null]".
		return String.format("ID [%s]", getEmpresaId());
	}

	public String getCodContPrevidencia() {
		return codContPrevidencia;
	}

	public void setCodContPrevidencia(String codContPrevidencia) {
		this.codContPrevidencia = codContPrevidencia;
	}

	public Boolean getIndMantemVdaCajaVdaEmbarcada() {
		// Same null-to-false rule, written with the test reversed. Non-null returns the stored
		// value, and null returns false.
		return indMantemVdaCajaVdaEmbarcada != null ? indMantemVdaCajaVdaEmbarcada : false;
	}

	public void setIndMantemVdaCajaVdaEmbarcada(Boolean indMantemVdaCajaVdaEmbarcada) {
		this.indMantemVdaCajaVdaEmbarcada = indMantemVdaCajaVdaEmbarcada;
	}

	public String getCpfCnpjAutDownload() {
		return this.cpfCnpjAutDownload;
	}

	public void setCpfCnpjAutDownload(String cpfCnpjAutDownload) {
		this.cpfCnpjAutDownload = cpfCnpjAutDownload;
	}

	public Boolean getIndAlertaVDAPosHorarioViagem() {
		// Null becomes false. The checks read this. explicitly, but the result matches the
		// unqualified form used elsewhere.
		return this.indAlertaVDAPosHorarioViagem != null ? this.indAlertaVDAPosHorarioViagem : false;
	}

	public void setIndAlertaVDAPosHorarioViagem(Boolean indAlertaVDAPosHorarioViagem) {
		this.indAlertaVDAPosHorarioViagem = indAlertaVDAPosHorarioViagem;
	}

	public Boolean getIndConfMovFPTrocaVlrDeposito() {
		return this.indConfMovFPTrocaVlrDeposito != null ? this.indConfMovFPTrocaVlrDeposito : false;
	}

	public void setIndConfMovFPTrocaVlrDeposito(Boolean indConfMovFPTrocaVlrDeposito) {
		this.indConfMovFPTrocaVlrDeposito = indConfMovFPTrocaVlrDeposito;
	}

	public Boolean getIndComTransfGeraCaja() {
		return this.indComTransfGeraCaja != null ? this.indComTransfGeraCaja : false;
	}

	public void setIndComTransfGeraCaja(Boolean indComTransfGeraCaja) {
		this.indComTransfGeraCaja = indComTransfGeraCaja;
	}
	
	public Boolean getIndPricingVendaAberto() {
		return this.indPricingVendaAberto != null ? this.indPricingVendaAberto : false;
	}

	public void setIndPricingVendaAberto(Boolean indPricingVendaAberto) {
		this.indPricingVendaAberto = indPricingVendaAberto;
	}

	public Boolean getIndVendaAbertoMovimentaCaixa() {
		// Defaults a null indicator to false before returning.
		return indVendaAbertoMovimentaCaixa == null ? false : indVendaAbertoMovimentaCaixa;
	}

	public void setIndVendaAbertoMovimentaCaixa(Boolean indVendaAbertoMovimentaCaixa) {
		this.indVendaAbertoMovimentaCaixa = indVendaAbertoMovimentaCaixa;
	}

	public BigDecimal getIndiceIRK() {
			// Returned unchanged, and null when the column is empty. Arithmetic on it needs a null
			// check first.
			return indiceIRK;
	}

	public void setIndiceIRK(BigDecimal indiceIRK) {
		this.indiceIRK = indiceIRK;
	}

	public Boolean getIndNaoPermiteTrocaEntreEmpresa() {
		// A null column reads as false, meaning the restriction is treated as off when it has not
		// been configured.
		return this.indNaoPermiteTrocaEntreEmpresa != null ? this.indNaoPermiteTrocaEntreEmpresa : false;
	}

	public void setIndNaoPermiteTrocaEntreEmpresa(Boolean indNaoPermiteTrocaEntreEmpresa) {
		this.indNaoPermiteTrocaEntreEmpresa = indNaoPermiteTrocaEntreEmpresa;
	}

	public Boolean getIndNaoImprimeCupomEmbarqueVendaAberto() {
		return indNaoImprimeCupomEmbarqueVendaAberto == null ? false : indNaoImprimeCupomEmbarqueVendaAberto;
	}

	public void setIndNaoImprimeCupomEmbarqueVendaAberto(Boolean indNaoImprimeCupomEmbarqueVendaAberto) {
		this.indNaoImprimeCupomEmbarqueVendaAberto = indNaoImprimeCupomEmbarqueVendaAberto;
	}

	public Boolean getIndNaoImprimeCupomEmbarqueConfirmacaoAberto() {
		// Null becomes false. The same rule applies to the sale variant in
		// getIndNaoImprimeCupomEmbarqueVendaAberto above.
		return indNaoImprimeCupomEmbarqueConfirmacaoAberto == null ? false : indNaoImprimeCupomEmbarqueConfirmacaoAberto;
	}

	public void setIndNaoImprimeCupomEmbarqueConfirmacaoAberto(Boolean indNaoImprimeCupomEmbarqueConfirmacaoAberto) {
		this.indNaoImprimeCupomEmbarqueConfirmacaoAberto = indNaoImprimeCupomEmbarqueConfirmacaoAberto;
	}

	public Boolean getIndSeguroOpcionalW2Digital() {
		return indSeguroOpcionalW2Digital == null ? false : indSeguroOpcionalW2Digital;
	}

	public void setIndSeguroOpcionalW2Digital(Boolean indSeguroOpcionalW2Digital) {
		this.indSeguroOpcionalW2Digital = indSeguroOpcionalW2Digital;
	}

	public Boolean getIndCheckinBloqueadoRemarcacao() {
		// Passes null through, unlike most of the indicators around it. Unboxing the result
		// without a check can throw.
		return indCheckinBloqueadoRemarcacao;
	}

	public void setIndCheckinBloqueadoRemarcacao(Boolean indCheckinBloqueadoRemarcacao) {
		this.indCheckinBloqueadoRemarcacao = indCheckinBloqueadoRemarcacao;
	}

	public Boolean getIndAgrupLocConexao() {
		// Returns Boolean.FALSE for null without unboxing, like getIndSegundaViaFechamentoCaixa.
		return indAgrupLocConexao != null ? indAgrupLocConexao : Boolean.FALSE;
	}

	public void setIndAgrupLocConexao(Boolean indAgrupLocConexao) {
		this.indAgrupLocConexao = indAgrupLocConexao;
	}

	public Boolean getIndLimitaCategoriaPorCorrida() {
		// Reads the capitalized field. Under field access, only queries see the field's spelling;
		// code calling the accessors does not.
		return IndLimitaCategoriaPorCorrida;
	}

	public void setIndLimitaCategoriaPorCorrida(Boolean indLimitaCategoriaPorCorrida) {
		// Assigns the capitalized field without this. The parameter's lowercase first letter keeps
		// the two names distinct, so there is no shadowing.
		IndLimitaCategoriaPorCorrida = indLimitaCategoriaPorCorrida;
	}

	public Boolean getIndSegundaViaSegOpcional() {
		return indSegundaViaSegOpcional == null ? false : indSegundaViaSegOpcional;
	}

	public void setIndSegundaViaSegOpcional(Boolean indSegundaViaSegOpcional) {
		this.indSegundaViaSegOpcional = indSegundaViaSegOpcional;
	}

	public Boolean getIndJurosCredito() {

		// An explicit null check gives the same result as the conditional form used by the other
		// getters: an unset column reads as false.
		if (this.indJurosCredito == null)
			return false;

		return indJurosCredito;
	}

	public void setIndJurosCredito(Boolean indJurosCredito) {
		this.indJurosCredito = indJurosCredito;
	}

	public Float getLatitude() {
		// Both coordinates return the stored Float or null, and no range check applies to either
		// of them.
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public Boolean getIndTaxaConvenienciaSoVenda() {
		return indTaxaConvenienciaSoVenda == null ? false : indTaxaConvenienciaSoVenda;
	}

	public void setIndTaxaConvenienciaSoVenda(Boolean indTaxaConvenienciaSoVenda) {
		this.indTaxaConvenienciaSoVenda = indTaxaConvenienciaSoVenda;
	}

	public Date getHoraInicioEmbarque() {
		// The value carries only a time of day. Its date part is whatever the JDBC driver builds
		// for a TIME column, so comparisons should use the time fields only.
		return horaInicioEmbarque;
	}

	public void setHoraInicioEmbarque(Date horaInicioEmbarque) {
		this.horaInicioEmbarque = horaInicioEmbarque;
	}

	public Date getHoraFimEmbarque() {
		return horaFimEmbarque;
	}

	public void setHoraFimEmbarque(Date horaFimEmbarque) {
		this.horaFimEmbarque = horaFimEmbarque;
	}

	public String getToken() {
		// Only the in-memory value set by setToken is returned. Nothing is read back from the
		// database.
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLicenca() {
		return licenca;
	}

	public void setLicenca(String licenca) {
		this.licenca = licenca;
	}

	public Boolean getIndIntegracaoAGR() {
		// Null becomes false, so the integration reads as off until the column is set.
		return indIntegracaoAGR == null ? false : indIntegracaoAGR;
	}

	public void setIndIntegracaoAGR(Boolean indIntegracaoAGR) {
		this.indIntegracaoAGR = indIntegracaoAGR;
	}

	public String getSenhaIntegracaoAGR() {
		return senhaIntegracaoAGR;
	}

	public void setSenhaIntegracaoAGR(String senhaIntegracaoAGR) {
		this.senhaIntegracaoAGR = senhaIntegracaoAGR;
	}

	public Boolean getIndImpressaoAposConfAberto() {
		// Raw Boolean, possibly null. The same holds for getIndSaftao and
		// getIndCalcGratuiSobreDescTotais below.
		return indImpressaoAposConfAberto;
	}

	public void setIndImpressaoAposConfAberto(Boolean indImpressaoAposConfAberto) {
		this.indImpressaoAposConfAberto = indImpressaoAposConfAberto;
	}

	public Boolean getIndSaftao() {
		return indSaftao;
	}

	public void setIndSaftao(Boolean indSaftao) {
		this.indSaftao = indSaftao;
	}

	public Boolean getIndCupomEmbarqueSimplificado() {
		return indCupomEmbarqueSimplificado == null ? false : indCupomEmbarqueSimplificado;
	}

	public void setIndCupomEmbarqueSimplificado(Boolean indCupomEmbarqueSimplificado) {
		this.indCupomEmbarqueSimplificado = indCupomEmbarqueSimplificado;
	}

	public Boolean getIndBilheteDevPixDinheiro() {
		// Defaults null to false, matching getIndCupomEmbarqueSimplificado just above.
		return indBilheteDevPixDinheiro == null ? false : indBilheteDevPixDinheiro;
	}

	public void setIndBilheteDevPixDinheiro(Boolean indBilheteDevPixDinheiro) {
		this.indBilheteDevPixDinheiro = indBilheteDevPixDinheiro;
	}

	public Boolean getIndCalcGratuiSobreDescTotais() {
		return indCalcGratuiSobreDescTotais;
	}

	public void setIndCalcGratuiSobreDescTotais(Boolean indCalcGratuiSobreDescTotais) {
		this.indCalcGratuiSobreDescTotais = indCalcGratuiSobreDescTotais;
	}

	public Boolean getIndQRCodeFormMarcoReg() {
		return indQRCodeFormMarcoReg == null ? false : indQRCodeFormMarcoReg;
	}

	public void setIndQRCodeFormMarcoReg(Boolean indQRCodeFormMarcoReg) {
		this.indQRCodeFormMarcoReg = indQRCodeFormMarcoReg;
	}

	public Boolean getIndImprimeTaxaEmbarqueNoCupom() {
		return indImprimeTaxaEmbarqueNoCupom == null ? false : indImprimeTaxaEmbarqueNoCupom;
	}

	public void setIndImprimeTaxaEmbarqueNoCupom(Boolean indImprimeTaxaEmbarqueNoCupom) {
		this.indImprimeTaxaEmbarqueNoCupom = indImprimeTaxaEmbarqueNoCupom;
	}

	public Boolean getIndImprimeConfAbertoNBPe() {
		return indImprimeConfAbertoNBPe == null ? false : indImprimeConfAbertoNBPe;
	}

	public void setIndImprimeConfAbertoNBPe(Boolean indImprimeConfAbertoNBPe) {
		this.indImprimeConfAbertoNBPe = indImprimeConfAbertoNBPe;
	}

	public Boolean getIndObrigatorioEmbarqueDesembarque() {
		return indObrigatorioEmbarqueDesembarque == null ? false : indObrigatorioEmbarqueDesembarque;
	}

	public void setIndObrigatorioEmbarqueDesembarque(Boolean indObrigatorioEmbarqueDesembarque) {
		this.indObrigatorioEmbarqueDesembarque = indObrigatorioEmbarqueDesembarque;
	}

	public Boolean getIndInibirDataHoraImpressaoVendaAberto() {
		// Passes null through. Unlike the other open-sale printing flags, there is no default
		// here.
		return indInibirDataHoraImpressaoVendaAberto;
	}

	public void setIndInibirDataHoraImpressaoVendaAberto(Boolean indInibirDataHoraImpressaoVendaAberto) {
		this.indInibirDataHoraImpressaoVendaAberto = indInibirDataHoraImpressaoVendaAberto;
	}

	/**
	 * A null column reads as false, and a stored true or false is returned unchanged.
	 */
	public Boolean getIndQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque() {
		return indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque == null ? false
				: indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque;
	}

	public Boolean getIndJurosCreditoPorPontoVenda() {
		// Boolean.TRUE.equals is false for both null and false, so this never returns null and
		// never unboxes. The boolean result is then boxed to match the Boolean return type.
		return Boolean.TRUE.equals(this.indJurosCreditoPorPontoVenda);
	}

	public Boolean getIndRateioTrocaPorBoletoEvento() {
		// Null becomes false through the conditional. The this. prefix does not change the result.
		return this.indRateioTrocaPorBoletoEvento == null ? false : this.indRateioTrocaPorBoletoEvento;
	}

	public Boolean getIndQRCodeCodSigmaLocalidade() {
		// Only a stored true yields true. Null and false both give false.
		return Boolean.TRUE.equals(this.indQRCodeCodSigmaLocalidade);
	}

	@Override
	public String getApresentacao() {
		// String concatenation turns null parts into the text null. Id 5 with name ABC gives "5 -
		// ABC", and an unsaved instance with no name gives "null - null".
		return this.getEmpresaId() + " - " + this.getNombempresa();
	}

	public boolean getIndUsaFidelidadeOP() {
		// Returns a primitive boolean, unlike every other indicator getter, while its setter takes
		// a Boolean. Only a stored true gives true.
		return Boolean.TRUE.equals(this.indUsaFidelidadeOP);
	}

	public void setEmpresaClone(Empresa empresaClone) {
		// Lets a caller supply the audit snapshot directly instead of going through clonar.
		// getCloneObject and getEmpresaClone then return this instance.
		this.empresaClone = empresaClone;
	}

	public void setIndQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque(Boolean indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque) {
		// Stores the flag as given, null included. Its getter maps null to false.
		this.indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque = indQrCodeCuritibaUnicoAnexoAoCupomDeEmbarque;
	}

	public void setIndJurosCreditoPorPontoVenda(Boolean indJurosCreditoPorPontoVenda) {
		// Null is accepted and kept. The getter reports it as false through Boolean.TRUE.equals.
		this.indJurosCreditoPorPontoVenda = indJurosCreditoPorPontoVenda;
	}

	public void setIndRateioTrocaPorBoletoEvento(Boolean indRateioTrocaPorBoletoEvento) {
		// Stores the Boolean as given. getIndRateioTrocaPorBoletoEvento later turns null into
		// false.
		this.indRateioTrocaPorBoletoEvento = indRateioTrocaPorBoletoEvento;
	}

	public void setIndQRCodeCodSigmaLocalidade(Boolean indQRCodeCodSigmaLocalidade) {
		// No conversion on write. Both null and false read back as false.
		this.indQRCodeCodSigmaLocalidade = indQRCodeCodSigmaLocalidade;
	}

	public void setIndUsaFidelidadeOP(Boolean indUsaFidelidadeOP) {
		// Accepts a Boolean even though the getter returns a primitive. Null is stored and later
		// read as false.
		this.indUsaFidelidadeOP = indUsaFidelidadeOP;
	}

	public Empresa getEmpresaClone() {
		// Returns the same snapshot as getCloneObject but declares no checked exception, so
		// callers can use it without a try block.
		return this.empresaClone;
	}
	
	
	

}
