package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.ventaboletos.transporte.SeguroOpcionalImprimir;
import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;
import com.lanbemex.ventaboletos.transporte.boleto.DatosBoletoServicioAdic;
import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatosBoletoComun {

	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);

	/**
	 * A fixed scale of 2 for decimal values.
	 */
	private static Integer SCALE = 2;

	/**
	 * A float constant of 0 for "no discount". It is protected final, so subclasses can read it.
	 */
	protected final float SEM_DESCONTO = 0;

	private String folio;

	private String origen;

	private String destino;

	private String fecha;

	private String asiento;

	private String precio;

	private String precioBase;

	private String servicio;

	private String adicional;

	private String pasajero;

	private String enderecoPasajero;

	private String descTipoDoc;
	
	private String descTipoDoc2;

	private String tPasaje;

	private String empresa;

	private String rfc;

	private String tPago;

	private String tPago2;
	
	private String tPago3;

	private String nombre;

	private String cveOrigenViajen;

	private String cveDestinoViajen;

	private String cveOrigenOriginal;

	private String cveDestinoOriginal;

	private String unidad;
	
	private String leyendaBoleto;
	
	private String fecVigencia;
	
	private String fecHorChegada;

	private String leyendaAsientos;

	private String descFormasPago;
	
	private String formaPagoOriginal1;

	private String formaPagoOriginal2;
	
	private String formaPagoOriginal3;
	
	private String corrida;

	private String seriePreimpresa;

	private String folioPreimpreso;

	private String anden;

	private String marca;

	private String saldoTarjetaSA;

	private String numTarjetaSA;

	private String puntosAcumulados;

	private String cvePuntoVenta;

	private String codigoPuntoVenta;

	private String cveUsuario;

	private String leyendaPagoDiferencia;

	/**
	 * The time-of-day range texts default to "" rather than null, so they hold a string even when
	 * no setter runs.
	 */
	private String rangoMadrugada = "";

	private String rangoDia = "";

	private String rangoTarde = "";

	private String rangoNoche = "";

	private String fechaVenta;
	
	private String leyendaExtraviado;
	
	private String nomWifi;
	
	private String passWifi;
	
	private String dscConvenio;
	
	private Short numPiso;
	
	private String importeTaxaEmbarque;
	
	private String importeSeguro;
	
	private String importePedagio;
	
	private String importeOutros;
	
	private String prefixo; 
	private String prefixoAuxiliar;
	private String plataforma;
	
	private String corridaExtra;
	
	/**
	 * Starts as an empty list, so it is non-null for every constructor, including the no-argument
	 * one.
	 */
	private List<DatosBoletoServicioAdic> listProdServ = new ArrayList<>();
	
	
	private String nsuSitef;
	private String nsuHostSitef;
	private String autorizacaoSitef;
	private String numTarjeta;
	private String tipoTarjeta;
	private String importeTarjeta;
	private String fechaValidadTarjeta;
	private String numTerminalTarjeta;
	private String vendaParceladaTarjetaPor;
	private String cantParcelasTarjeta;
	private String descFormaPagoTarjeta;
	
	
	private String nsuSitef2;
	private String nsuHostSitef2;
	private String autorizacaoSitef2;
	private String numTarjeta2;
	private String tipoTarjeta2;
	private String importeTarjeta2;
	private String fechaValidadTarjeta2;
	private String numTerminalTarjeta2;
	private String vendaParceladaTarjetaPor2;
	private String cantParcelasTarjeta2;
	private String descFormaPagoTarjeta2;	
	
	private String nsuSitef3;
	private String nsuHostSitef3;
	private String autorizacaoSitef3;
	private String numTarjeta3;
	private String tipoTarjeta3;
	private String importeTarjeta3;
	private String fechaValidadTarjeta3;
	private String numTerminalTarjeta3;
	private String vendaParceladaTarjetaPor3;
	private String cantParcelasTarjeta3;
	private String descFormaPagoTarjeta3;
	
	private String nsuSitefMultaAntt;
	private String nsuHostSitefMultaAntt;
	private String autorizacaoSitefMultaAntt;
	private String numTarjetaMultaAntt;
	private String tipoTarjetaMultaAntt;
	private String importeTarjetaMultaAntt;
	private String fechaValidadTarjetaMultaAntt;
	private String numTerminalTarjetaMultaAntt;
	private String vendaParceladaTarjetaPorMultaAntt;
	private String cantParcelasTarjetaMultaAntt;
	private String descFormaPagoTarjetaMultaAntt;
	
	private String nombpuntoventa;
	
	private String numpuntoventa;
	
	private String numruta;
	
	private String documentoPassageiro;
	
	private String documentoPassageiro2;
	
	private String idOrigemCorrida;
	
	private String idDestinoCorrida;
	
	private String ufOrigemCorrida;
	
	private String linha;
	
	private String idLinha;
	
	private String precioOriginalTarifa;
	
	private String cidadePassageiro;
	
	private String ufCidadePassageiro;

	private String telefonePassageiro;
	
	private String bilheteOriginalVenda;
	
	
	
	private String formaPagamentoOriginalVenda;
	
	private String precioOriginalTarifaAlias;
	
	private String importepedagioAlias;
	private String importetaxaembarqueAlias;
	private String precioAlias;
	
	private String tipoCorrida;
	private String dataEmissao;
	
	private String claseServicoRodape;
	private String claseServicoCabecalho;
	
	private String empresaCnpj;
	private String empresaComplemento;
	private String empresaLogradouro;
	private String empresaNumero;
	private String empresaTelefone;
	private String empresaTelefoneSac;
	private String empresaBairro;
	private String empresaCiudad;
	
	private String descLevante;
	private String descViajeRedondo;
	
	private String numFidelidad;
	
	private String tipoCanalVenta;
	
	private String valorPenalizacion;
	
	private String valorFormaPago1;
	
	private String valorFormaPago2;
	
	private String valorFormaPago3;
	
	private Integer idFormaPago1;
	
	private Integer idFormaPago2;
	
	private Integer idFormaPago3;
	
	private Integer idFormaPagoPtaAtendido;
	private String descFormaPagoPtaAtendido;
	
	private String valorFormaPagoPtaAtendido;
	private String icms;

	private String indiceIcms;
	
	private String porctributo;

	private String valorIcms;
	
	private String valorTributo;
	
	private Boolean tributaTarifa;
	private Boolean tributaPedagio;
	private Boolean tributaTaxaEmbarque;
	
	private String razonSocialPuntoVenta;
	
	private String numIEPuntoVenta;
	
	private String numCNPJPuntoVenta;
	
	private String logradouroPuntoVenta;
	
	private String numeroPuntoVenta;
	
	private String bairroPuntoVenta;
	
	private String cidadePuntoVenta;
	
	private String ufPuntoVenta;
	
	private String numIEInscricaoEstadual;

	private String numCNPJInscricaoEstadual;

	private String logradouroInscricaoEstadual;
	
	private String numeroInscricaoEstadual;
	
	private String bairroInscricaoEstadual;
	
	private String cidadeInscricaoEstadual;
	
	private String ufInscricaoEstadual;
	
	private String cepInscricaoEstadual;
	
	private String complementoInscricaoEstadual;
	
	
	private Integer claseServicioId;
	
	private String tipoServico;
	
	private Integer incProgConcessaoCredito;
	
	
	private String dadosFiscalRazaoSocial;
	
	private String dadosFiscalCNPJ;
	
	private String dadosFiscalInscricaoEstadual;
	
	private String dadosFiscalInscricaoMunicipal;
	
	private String dadosFiscalRazaoSocial1;
	
	private String dadosFiscalNumeroLaudo;
	
	private String dadosFiscalEndereco;
	private String dadosFiscalBairro;
	private String dadosFiscalCEP;
	private String dadosFiscalTelefone;
	private String dadosFiscalContato;
	private String dadosFiscalNomeSistema;
	private String dadosFiscalVersao;
	private String dadosFiscalNomeExecutavel;
	private String dadosFiscalMD5;
	private String dadosFiscalNumeroPafEcf;
	
	private String dadosFiscalCGCMFCliente;
	private String dadosFiscalInscricaoEstadualCliente;
	private String dadosFiscalNomeCliente;
	private String dadosFiscalMunicipioCliente;
	private String dadosFiscalUfCliente;
	private String dadosFiscalFaxCliente;
	private String dadosFiscalEnderecoCliente;
	private String dadosFiscalEnderecoClienteNumero;
	private String dadosFiscalEnderecoClienteComplemento;
	private String dadosFiscalEnderecoClienteBairro;
	private String dadosFiscalEnderecoClienteCep;
	private String dadosFiscalContatoCliente;
	private String dadosFiscalTelefoneCliente;
	private String dadosFiscalCNPJCliente;
	private String dadosFiscalIBGECliente;
	private String dadosFiscalInscricaoMunicipalCliente;
	private String dadosFiscalEmailCliente;
	
	private String dadosFiscalNomeContador;
	private String dadosFiscalCPFContador;
	private String dadosFiscalCRCContador;
	private String dadosFiscalCNPJContador;
	private String dadosFiscalEnderecoContador;
	private String dadosFiscalEnderecoContadorNumero;
	private String dadosFiscalEnderecoContadorComplemento;
	private String dadosFiscalEnderecoContadorBairro;
	private String dadosFiscalEnderecoContadorCep;
	private String dadosFiscalTelefoneContador;
	private String dadosFiscalFaxContador;
	private String dadosFiscalEmailContador;
	private String dadosFiscalIBGEContador;
	
	private SeguroOpcionalImprimir seguroOpcional;
	
	private Boolean possuiSeguroOpcional;
	
	private TaxaEmbarqueW2IImprimir taxaEmbarque;
	
	private Float precioCompleto;
	
	private Float porcDescuento;
	
	private Integer categoriaGrupo;
	
	private String motivoDesconto;
	
	
	private String motivoDescontoObservacao;
	
	
	private boolean ehVendaManualECF;
	
	/**
	 * entregaBoleto, remarcacao and remarcacaoPTA are primitive booleans that start false.
	 * Nullable Boolean fields elsewhere in this class start as null instead.
	 */
	private boolean entregaBoleto = false;
	
	private boolean remarcacao = false;
	
	private boolean remarcacaoPTA = false;
	
	private String coo;
	
	private String ccf;
	
	
	private Double anttMulta;
	
	private Double anttDiferenca;
	
	private Integer anttMultaFormaPagoId;
	
	
	private String anttMultaDescFormaPago;
	
	
	private Long boletoId;
	
	private Long cajaId;
	
	private Long boletoEntregaId;
	
	private String descViagem;
	
	private String asientoVinculado;
	
	private String descTelefone;
	
	private Float km;
	
	private String cpf;
	
	private String orgaoEmissor;
	
	private Integer orgaoConcedenteId;
	
	//BPE
	private String mensagemBilheteIntransferivel;
	//BPE
	
	//CAMPOS EMBARCADA
	
	private Integer seguroOpcionalId;
	
	private Integer numeroBilheteEmbarcada;
	
	private String numDIV;
	
	private String numDIVSubs;
	
	private String datahoraVendaEmbarcada;
	
	private Boolean naoPermiteImpressaoDeAcrescimo;
	
	private Integer empresaRodId;
	
	private Long sequenciaRod;
	//CAMPOS EMBARCADA
	
	private String descImpresionGratuidade;
	
	private String precioOriginalTarifaCompletoRodape;
	
	private String precioOriginalTarifaCompleto;
	

	private String valorPagoComAlias;
	
	private String valorDesconto;
	
	private String pdv;
	
	private String emp;
	
	private String fil;
	
	private String numCaixa;
	
	private String descFormaPgtoCompleto;
	
	private String descFormaPgtoSimples;
	
	private String corteGuilhotina;
	
	private String valorTotalCartao;
	
	private Boolean boletoOriginalNaoFiscal;
	private String numAutobus;
	private String descProcon;
	private String numFolioOriginal;
	private String valorTotalBilheteOriginal;
	
	private String descembarque;
	private String descdesembarque;
	
	private Boolean indEmiteCupomFiscalRemarcacao;
	
	private Boolean cambiarTitularidad;
	
	private Boolean imprimeSegundaViaTransferencia;
	
	private Boolean imprimeDuasViasOrgaoConcedente;
	
	private String descontoTaxaEmbarque;

	private String descontoSeguro;
	
	private String descontoPedagio;
	
	private String descontoOutros;
	
	
	//BPE  
	private String serieImpFiscalOriginal;
	
	private String siteAcesso;
	
	private String chBPe;
	
	private String nProt;
	
	private String dhRecbto;
	
	private String tpAmb;
	
	private String serie;
	
	private String numBpe;
	
	/**
	 * XStream serializes this BigDecimal through BigDecimalStringNullConverter instead of the
	 * default converter.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal troco;
	
	/**
	 * Uses the same null-tolerant string converter as troco.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal valorPago;
	
	private String outrosTributos;
	
	private String desconto;
	
	private String taxaConveniencia;
	
	private Boolean indBPeEmpresa; 
	
	private Boolean indBPeEstacao;
	
	private Boolean indBPeUF;
	
	private Boolean indContingencia;
	
	private String tipoSubstituicao;
	
	private String cStat;
	//BPE 
	
	private String enderecoAgencia;

	private Integer marca_id;
	
	private Integer categoriaId;
	
	
	private String fecHorSal;
	
	private String fecCorrida;
	
	private String dataOriginalVenda;
	
	private String numFolioSistemaOriginalVenda;
	
	private Boolean indImprime2Vias;
	
	private Boolean imprimeSomenteCupomEmbarque;
	
	private String codigoDescontoMonotrip;
	
	private String codigoDescontoBPe;
	
	private Integer codanttOrigen;
	
	private Integer codanttDestino;
	
	/**
	 * XStream serializes this Float through FloatStringNullConverter.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;
	
	private String infoPasajero;
	
	private String codigoDeBarras;
	
	private Boolean indRutaInternacional;

	private Boolean isSegundaVia;
	
	private String numDav;
	
	private String numCce;
	
	private String valorTotalDescuentoConvenio;
	
	private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	
	private String valorDevolver;
	
	private Integer empresaId;
	
	private Integer puntoVentaId;
	
	private String numOperacion;
	
	private String tmpNomeArquivo;
	
	private String descCorreo;
	
	private String nombClienteComprador;
	
	private String telefoneClienteComprador;
	
	private String documento1ClienteComprador;
	
	private String documento2ClienteComprador;
	
	private String numApolice;

	private String fecHorAct;

	private Integer imprimePrecio;
	
	private Boolean indCodBarCpEmbarque;
	
	private Boolean indImprimeQRCodeAdicional;
	
	private Boolean indAltPosicaoCamposCupom;
	
	private Integer qtdeViasCupomEmbarque;

	private String urlConsulta;
	
	private Integer origenId;
	
	private Integer destinoId;

	private boolean indQrcodeCatracaRodEAN13;

	private String infoCorrida;

	private Boolean indVendaEmAbertoMovimentaCaixa;
	
	private Boolean indNaoImprimeCupomEmbarque;

	private Integer tipoVenta;
	
	private Long numeroDaSorte;
	
	private BigDecimal taxaConvenienciaSVI;
	
	private Boolean indFixoTaxaEmbarqueParada;
	
	private Boolean indImprimeQRCodeTaxaEmbarqueTTL;
	
	
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc, String tPago,
			String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino, String unidad, 
			String leyendaBoleto, String fecVigencia, TaxaEmbarqueW2IImprimir taxaEmbarque) {
				this.folio = folio;
				this.origen = origen;
				this.destino = destino;
				this.fecha = fecha;
				this.asiento = asiento;
				this.precio = precio;
				this.servicio = servicio;
				this.adicional = adicional;
				this.pasajero = pasajero;
				this.tPasaje = tPasaje;
				this.empresa = empresa;
				this.rfc = rfc;
				// The first constructor blanks the payment type by comparing the price text with
				// exactly "0.00", so a free ticket formatted as "0" or "0,00" keeps its payment
				// types. precio must not be null, because equals is called on it.
				this.tPago = precio.equals("0.00") ? "" : tPago;
				// The chained conditional reads as: price "0.00" gives "", otherwise a blank or
				// null tPago2 gives "", otherwise tPago2 is kept. So this field is never null
				// after construction.
				this.tPago2 = precio.equals("0.00") ? "" : StringUtils.isBlank(tPago2) ? "" : tPago2;
				this.tPago3 = precio.equals("0.00") ? "" : StringUtils.isBlank(tPago3) ? "" : tPago3;
				this.nombre = nombre;
				this.cveOrigenViajen = cveOrigen;
				this.cveDestinoViajen = cveDestino;
				this.unidad = unidad;
				this.leyendaBoleto = leyendaBoleto;
				this.fecVigencia = fecVigencia;
				this.taxaEmbarque = taxaEmbarque;
				
				// Called last, after every field it could read has been assigned, including the
				// three payment types.
				initDescFormasPago();
	}
	
	/**
	 * As formas de pago 2 e 3 ficam em branco quando o total é zero.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc, String tPago,
			String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino, String unidad, 
			String leyendaBoleto, String fecVigencia, TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
				this.folio = folio;
				this.origen = origen;
				this.destino = destino;
				this.fecha = fecha;
				this.asiento = asiento;
				this.precio = precio;
				this.servicio = servicio;
				this.adicional = adicional;
				this.pasajero = pasajero;
				this.tPasaje = tPasaje;
				this.empresa = empresa;
				this.rfc = rfc;
				// Here the first payment type is only normalized and is kept even when total is 0.
				// Only the second and third types depend on the total.
				this.tPago = StringUtils.isBlank(tPago) ? "" : tPago;
				// This is an exact float comparison, so only a total of exactly 0 clears the
				// field. A tiny non-zero remainder such as 0.001f keeps tPago2.
				this.tPago2 = total == 0 ? "" : StringUtils.isBlank(tPago2) ? "" : tPago2;
				this.tPago3 = total == 0 ? "" : StringUtils.isBlank(tPago3) ? "" : tPago3;
				this.nombre = nombre;
				this.cveOrigenViajen = cveOrigen;
				this.cveDestinoViajen = cveDestino;
				this.unidad = unidad;
				this.leyendaBoleto = leyendaBoleto;
				this.fecVigencia = fecVigencia;
				this.taxaEmbarque = taxaEmbarque;
				
				// Runs after the payment types are normalized, as in the string-price constructor.
				initDescFormasPago();
	}
	
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario,
			TaxaEmbarqueW2IImprimir taxaEmbarque) {
		// This delegates to the string-price constructor, so payment types are cleared by
		// precio.equals("0.00") and precio must not be null.
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, taxaEmbarque);
		// The extra fields are assigned only after the delegated constructor has run, including
		// its initDescFormasPago call. That call therefore sees cvePuntoVenta and cveUsuario still
		// null.
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
	}
	
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario,
			TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
		// This delegates to the total-based constructor, so the float total decides whether the
		// second and third payment types are cleared.
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, taxaEmbarque,total);
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
	}
	
	
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario, String numpuntoventa, String numruta,
			TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
		// This chains through the total-based variant with point of sale and user. numruta and
		// numpuntoventa are set afterwards, so they are still null while the inner constructors
		// run.
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, cvePuntoVenta, cveUsuario,taxaEmbarque,total);
		
		this.numruta = numruta;
		
		this.numpuntoventa = numpuntoventa;
		
	}
	
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario, String numpuntoventa, String numruta,
			String claseServicoRodape, String claseServicoCabecalho, TaxaEmbarqueW2IImprimir taxaEmbarque) {
		// There is no total parameter here, so the chain ends in the string-price constructor and
		// its "0.00" rule applies.
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, cvePuntoVenta, cveUsuario,taxaEmbarque);
		
		this.numruta = numruta;
		
		this.numpuntoventa = numpuntoventa;
		
		// The footer and header service-class texts are only set by this constructor. Every other
		// constructor leaves them null.
		this.claseServicoRodape = claseServicoRodape;
		this.claseServicoCabecalho = claseServicoCabecalho;
	}
	
	/**
	 * The no-argument constructor skips initDescFormasPago and the payment-type normalization, so
	 * tPago, tPago2 and tPago3 start as null.
	 */
	public DatosBoletoComun() {
	}
	
	/**
	 * Returns the same value as getTipoCanalVenta and exposes it under a footer-specific property
	 * name.
	 */
	public String getTipoCanalVentaRodape() {
		return getTipoCanalVenta();
	}
	
	public String getTipoCanalVenta() {
		return tipoCanalVenta;
	}
	
}
