/*
 * Holds every value a ticket layout can print: trip, passenger, fare parts, up to three payment
 * forms with card details, and company and fiscal data, mostly as String fields filled through the
 * constructors and setters. The getters ending in Rodape, Cabecalho or Meio return the same values
 * as the plain getters, so one value can be bound to the footer, header and middle of a layout.
 * Computed getters parse the stored text each time they are called. Totals add fare, insurance,
 * boarding tax, toll and other charges as BigDecimal, the tax getters apply stored percentages,
 * and the date getters reformat fecha and related strings. Many of them return the raw text or
 * zero when parsing fails. The constructors assign the three payment names first and then call
 * initDescFormasPago; the setters do not rebuild descFormasPago, so a caller that changes the
 * names later must call initDescFormasPago again.
 */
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
import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.lanbemex.utileriascomunes.MoneyHelper;
import java.math.RoundingMode;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;
import org.apache.commons.lang.BooleanUtils;
import com.lanbemex.ventaboletos.utilerias.fiscal.UtileriasFiscal;
import com.lanbemex.utileriascomunes.ConstantesUtil;
import com.lanbemex.ventaboletos.enums.EnumTipoVenda;

public class DatosBoletoComun {

	/**
	 * Logger for the whole class. getHora, obtenerPrecioOriginalTarifaCompleto,
	 * getTotalValorPagoConsiderandoAlias, the weekday getters, getDescFormaPgtoCompleto and
	 * atualizaDataEmbarque log the failures they catch here, then continue with a fallback value
	 * instead of rethrowing.
	 */
	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);

	/**
	 * Two-decimal scale used by the total getters. Where setScale is called without a rounding
	 * mode, a summed part with more than two decimals, such as "4.255", makes the call throw
	 * ArithmeticException instead of rounding.
	 */
	private static Integer SCALE = 2;

	protected final float SEM_DESCONTO = 0;

	private String folio;

	private String origen;

	private String destino;

	/**
	 * Boarding date-time as text. getHora, getFechaSimple, getNomDia and atualizaDataEmbarque
	 * parse it with Constantes.FORMATO_DATE_TIME_NOSEC. getDataEmbarque, getDataEmbarqueYY and
	 * getHoraEmbarque parse it with fixed dd/MM patterns. A value that suits one group may not
	 * parse in the other.
	 */
	private String fecha;

	private String asiento;

	/**
	 * Paid fare as text. The total getters strip commas before parsing it, so "1,234.50" is read
	 * as 1234.50. The first constructor instead compares it with the exact text "0.00" to decide
	 * whether to clear the payment names.
	 */
	private String precio;

	/**
	 * Base fare used only as the starting amount of getPrecioTotalBase. A null or empty value
	 * counts as 0.00 there through limpaCampo.
	 */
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

	/**
	 * Name of the first payment form. gettPago returns tipoTarjeta instead whenever that field is
	 * non-null. gettPagoOriginal, getFormaPago1Desc and initDescFormasPago read this raw value.
	 */
	private String tPago;

	/**
	 * Names of the second and third payment forms. Each is replaced in getTPago2 or getTPago3 by
	 * the card type of the matching card block when that type is non-null.
	 */
	private String tPago2;
	
	private String tPago3;

	private String nombre;

	private String cveOrigenViajen;

	private String cveDestinoViajen;

	private String cveOrigenOriginal;

	private String cveDestinoOriginal;

	private String unidad;
	
	private String leyendaBoleto;
	
	/**
	 * Validity date. getFecVigencia parses it with Constantes.FORMATO_DATE, so it holds a date
	 * without a time part.
	 */
	private String fecVigencia;
	
	/**
	 * Arrival date-time stored in full. getFecHorChegada returns only its HH:mm part, so reading
	 * it back does not return what was set.
	 */
	private String fecHorChegada;

	private String leyendaAsientos;

	/**
	 * Payment names joined with slashes by initDescFormasPago. It keeps whatever was last built or
	 * set, even after the tPago fields change.
	 */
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
	 * The four time-range labels start as empty strings instead of null, so an unset label prints
	 * as nothing.
	 */
	private String rangoMadrugada = "";

	private String rangoDia = "";

	private String rangoTarde = "";

	private String rangoNoche = "";

	/**
	 * Sale date-time in Constantes.FORMATO_DATE_TIME_NOSEC form. getHoraEmissao extracts HH:mm
	 * from it, and atualizaDataEmbarque copies it into fecha before shifting it forward.
	 */
	private String fechaVenta;
	
	private String leyendaExtraviado;
	
	private String nomWifi;
	
	private String passWifi;
	
	private String dscConvenio;
	
	private Short numPiso;
	
	/**
	 * Charge amounts as decimal text: boarding tax, insurance, toll and others. Every total adds a
	 * charge only when it is non-null and non-empty. getValorTotalTarifa parses these without
	 * removing commas, while getPrecioTotalBase and getPrecioTotalPago pass them through
	 * limpaCampo first.
	 */
	private String importeTaxaEmbarque;
	
	private String importeSeguro;
	
	private String importePedagio;
	
	private String importeOutros;
	
	private String prefixo; 
	private String prefixoAuxiliar;
	private String plataforma;
	
	/**
	 * Text flag read by getDescViagem, which compares it with "true". getCorridaExtra returns ""
	 * in place of null, so that comparison never meets a null.
	 */
	private String corridaExtra;
	
	/**
	 * Starts as an empty list so callers can add items without a null check. The setter can
	 * replace it with any list, including null.
	 */
	private List<DatosBoletoServicioAdic> listProdServ = new ArrayList<>();
	
	
	/**
	 * Details of the card behind the first payment. A non-null tipoTarjeta replaces tPago in
	 * gettPago. The getTotal joiners concatenate each of these fields with its counterpart in the
	 * second and third blocks, separated by backslashes.
	 */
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
	
	
	/**
	 * Card details for the second payment, read through getTPago2 and the getTotal joiners in the
	 * same way as the first block.
	 */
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
	
	/**
	 * Card details for the third payment, used like the first two blocks.
	 */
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
	
	/**
	 * Card details for the separate fine payment. No computed getter in this class reads them, and
	 * toString leaves them out.
	 */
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
	
	
	
	/**
	 * Alias amounts. When non-empty they take the place of precio, importePedagio or
	 * importeTaxaEmbarque in getPrecioAlias, getImportepedagioAlias and
	 * getImportetaxaembarqueAlias. A positive precioAlias also makes temAlias true, which switches
	 * the alias-aware toll, tax and payment totals to these fields.
	 */
	private String formaPagamentoOriginalVenda;
	
	/**
	 * Alias tariff. getPrecioOriginalTarifaAlias falls back to precioOriginalTarifa when this is
	 * null or empty. getValorTotalTarifaBigDecimal(true) reads this field directly and falls back
	 * to precioOriginalTarifaCompleto.
	 */
	private String precioOriginalTarifaAlias;
	
	private String importepedagioAlias;
	private String importetaxaembarqueAlias;
	private String precioAlias;
	
	private String tipoCorrida;
	/**
	 * Issue date text. getDataEmissaoYYYY expects it in dd/MM/yy form and widens the year. The
	 * footer and Emissao3 getters return it unchanged.
	 */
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
	
	/**
	 * Amount paid with each payment form. getTotalValorPagoConsiderandoAlias adds the three when
	 * no alias applies, counting blank or unparseable text as zero.
	 */
	private String valorFormaPago1;
	
	private String valorFormaPago2;
	
	private String valorFormaPago3;
	
	/**
	 * Payment form ids. The two description getters only produce a description when id 1 is set
	 * and ids 2 and 3 are null. isBoletoHasFormapagoCreditoDebito checks all three.
	 */
	private Integer idFormaPago1;
	
	private Integer idFormaPago2;
	
	private Integer idFormaPago3;
	
	private Integer idFormaPagoPtaAtendido;
	private String descFormaPagoPtaAtendido;
	
	private String valorFormaPagoPtaAtendido;
	/**
	 * Tax percentage as text, for example "12". getValorIcms applies it to each component flagged
	 * as taxed, and getMensagemTributo prints it beside the amount.
	 */
	private String icms;

	private String indiceIcms;
	
	private String porctributo;

	/**
	 * Stored tax amount. getValorIcms and getValorIcmsAliasTarifa return it only when their own
	 * calculation throws.
	 */
	private String valorIcms;
	
	/**
	 * Stored other-tax amount, returned by getValorTributo only when its calculation throws.
	 */
	private String valorTributo;
	
	/**
	 * Flags that choose which components calcularTributoPorItem taxes. They are unboxed there, so
	 * a null flag throws, and the tax getters then return the stored amount instead.
	 */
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
	
	/**
	 * Nullable flag. Its getter maps null to false, and getDescSeguroOpcional uses that result to
	 * choose between the two insurance texts.
	 */
	private Boolean possuiSeguroOpcional;
	
	/**
	 * Boarding-tax object used for printing. When present, getNumApolice and getIsTaxaEmbarque
	 * read its ticket number instead of numApolice.
	 */
	private TaxaEmbarqueW2IImprimir taxaEmbarque;
	
	/**
	 * Full fare as a float. getPrecioTarifaSemPromocao rounds it as the default result, and
	 * getTarifaSemPromocao converts it when there is no alias or original tariff text.
	 */
	private Float precioCompleto;
	
	/**
	 * Discount percentage. A non-null, non-zero value sends obtenerPrecioOriginalTarifaCompleto
	 * into its discount branch.
	 */
	private Float porcDescuento;
	
	private Integer categoriaGrupo;
	
	private String motivoDesconto;
	
	
	private String motivoDescontoObservacao;
	
	
	private boolean ehVendaManualECF;
	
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
	
	/**
	 * Id that getDescOrgaoLabel maps to one of two fixed labels or to an empty string.
	 */
	private Integer orgaoConcedenteId;
	
	//BPE
	private String mensagemBilheteIntransferivel;
	//BPE
	
	//CAMPOS EMBARCADA
	
	private Integer seguroOpcionalId;
	
	private Integer numeroBilheteEmbarcada;
	
	/**
	 * Both DIV numbers are stored as given and left-padded with zeros to 11 characters only when
	 * read.
	 */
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
	

	/**
	 * Paid amount given from outside. When null or empty, getValorPagoComAlias computes
	 * getValorTotalTarifa instead.
	 */
	private String valorPagoComAlias;
	
	private String valorDesconto;
	
	private String pdv;
	
	private String emp;
	
	private String fil;
	
	private String numCaixa;
	
	/**
	 * Cache for the two payment description getters. They overwrite it only for a single cash,
	 * debit or credit payment; in every other case they return whatever it already held.
	 */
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
	
	/**
	 * Discount amount for each charge. Only descontoPedagio is used in a calculation: it replaces
	 * the toll in getPedagioConsiderandoAlias when it is non-zero and no alias applies.
	 */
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
	 * The XStream converter controls how this nullable BigDecimal is written to and read from the
	 * serialised form. valorPago below uses the same converter.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal troco;
	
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
	
	/**
	 * Original sale date. getDataOriginalVendaYY expects it as dd/MM/yyyy and shortens the year,
	 * while getDataOriginalVendaYYYY returns it as stored.
	 */
	private String dataOriginalVenda;
	
	private String numFolioSistemaOriginalVenda;
	
	private Boolean indImprime2Vias;
	
	private Boolean imprimeSomenteCupomEmbarque;
	
	private String codigoDescontoMonotrip;
	
	private String codigoDescontoBPe;
	
	private Integer codanttOrigen;
	
	private Integer codanttDestino;
	
	/**
	 * Float price that getPrecioTotalBase adds only when it is positive. The XStream converter
	 * handles its null form.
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
	
	/**
	 * Barcode flag whose getter treats null as true.
	 */
	private Boolean indCodBarCpEmbarque;
	
	private Boolean indImprimeQRCodeAdicional;
	
	private Boolean indAltPosicaoCamposCupom;
	
	private Integer qtdeViasCupomEmbarque;

	private String urlConsulta;
	
	private Integer origenId;
	
	private Integer destinoId;

	private boolean indQrcodeCatracaRodEAN13;

	private String infoCorrida;

	/**
	 * Nullable flag whose getter treats null as false. It decides whether atualizaDataEmbarque
	 * moves the boarding date.
	 */
	private Boolean indVendaEmAbertoMovimentaCaixa;
	
	private Boolean indNaoImprimeCupomEmbarque;

	/**
	 * Sale type id, compared in atualizaDataEmbarque with the id of
	 * EnumTipoVenda.TPV_CONFIRMA_ABIERTO.
	 */
	private Integer tipoVenta;
	
	private Long numeroDaSorte;
	
	/**
	 * Fee added to both getPrecioTotalBase and getPrecioTotalPago only when it is above zero.
	 */
	private BigDecimal taxaConvenienciaSVI;
	
	private Boolean indFixoTaxaEmbarqueParada;
	
	private Boolean indImprimeQRCodeTaxaEmbarqueTTL;
	
	
	/**
	 * Copies the core ticket fields. If precio is exactly the text "0.00", all three payment names
	 * are cleared. The comparison is textual, so "0" or "0,00" keep the names, and a null precio
	 * throws NullPointerException. Otherwise a blank second or third name becomes "", and tPago is
	 * kept as passed, null included.
	 */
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
				// This exact-text test on precio is what separates this constructor from the one
				// that takes a float total.
				this.tPago = precio.equals("0.00") ? "" : tPago;
				this.tPago2 = precio.equals("0.00") ? "" : StringUtils.isBlank(tPago2) ? "" : tPago2;
				this.tPago3 = precio.equals("0.00") ? "" : StringUtils.isBlank(tPago3) ? "" : tPago3;
				this.nombre = nombre;
				this.cveOrigenViajen = cveOrigen;
				this.cveDestinoViajen = cveDestino;
				this.unidad = unidad;
				this.leyendaBoleto = leyendaBoleto;
				this.fecVigencia = fecVigencia;
				this.taxaEmbarque = taxaEmbarque;
				
				// Must run after the tPago fields are assigned, because it reads them to build
				// descFormasPago.
				initDescFormasPago();
	}
	
	/**
	 * As formas de pago 2 e 3 ficam em branco quando o total é zero.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc, String tPago,
			String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino, String unidad, 
			String leyendaBoleto, String fecVigencia, TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
				// Tests the numeric total instead of the precio text. A zero total blanks only the
				// second and third names, and tPago is kept unless it is blank, in which case it
				// becomes "". Example: total 0 with "DINHEIRO", "CARTAO" and null stores
				// "DINHEIRO", "" and "", and descFormasPago becomes "DINHEIRO".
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
				this.tPago = StringUtils.isBlank(tPago) ? "" : tPago;
				this.tPago2 = total == 0 ? "" : StringUtils.isBlank(tPago2) ? "" : tPago2;
				this.tPago3 = total == 0 ? "" : StringUtils.isBlank(tPago3) ? "" : tPago3;
				this.nombre = nombre;
				this.cveOrigenViajen = cveOrigen;
				this.cveDestinoViajen = cveDestino;
				this.unidad = unidad;
				this.leyendaBoleto = leyendaBoleto;
				this.fecVigencia = fecVigencia;
				this.taxaEmbarque = taxaEmbarque;
				
				// As in the first constructor, this must follow the payment assignments so the
				// joined description matches them.
				initDescFormasPago();
	}
	
	/**
	 * Delegates to the first constructor, so the "0.00" text rule applies, then adds the
	 * point-of-sale and user keys.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario,
			TaxaEmbarqueW2IImprimir taxaEmbarque) {
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, taxaEmbarque);
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
	}
	
	/**
	 * Delegates to the constructor with a float total, so the zero test is numeric, then adds the
	 * point-of-sale and user keys.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario,
			TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, taxaEmbarque,total);
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
	}
	
	
	/**
	 * Chains through the total-based constructor above and then stores the route and point-of-sale
	 * numbers.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario, String numpuntoventa, String numruta,
			TaxaEmbarqueW2IImprimir taxaEmbarque, float total) {
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, cvePuntoVenta, cveUsuario,taxaEmbarque,total);
		
		this.numruta = numruta;
		
		this.numpuntoventa = numpuntoventa;
		
	}
	
	/**
	 * Chains through the constructor without a total, so the precio "0.00" text rule decides the
	 * payment names. It then stores the route and point-of-sale numbers and the class-of-service
	 * text for the footer and the header.
	 */
	public DatosBoletoComun(String folio, String origen, String destino, String fecha, String asiento, String precio,
			String servicio, String adicional, String pasajero, String tPasaje, String empresa, String rfc,
			String tPago, String tPago2, String tPago3, String nombre, String cveOrigen, String cveDestino,
			String unidad, String leyendaBoleto, String fecVigencia, String cvePuntoVenta, String cveUsuario, String numpuntoventa, String numruta,
			String claseServicoRodape, String claseServicoCabecalho, TaxaEmbarqueW2IImprimir taxaEmbarque) {
		this(folio, origen, destino, fecha, asiento, precio, servicio, adicional, pasajero, tPasaje, empresa, rfc,
				tPago, tPago2, tPago3, nombre, cveOrigen, cveDestino, unidad, leyendaBoleto, fecVigencia, cvePuntoVenta, cveUsuario,taxaEmbarque);
		
		this.numruta = numruta;
		
		this.numpuntoventa = numpuntoventa;
		
		this.claseServicoRodape = claseServicoRodape;
		this.claseServicoCabecalho = claseServicoCabecalho;
	}
	
	/**
	 * Leaves every field at its default, so descFormasPago stays null until initDescFormasPago or
	 * setDescFormasPago is called, and listProdServ starts empty.
	 */
	public DatosBoletoComun() {
	}
	
	public String getTipoCanalVentaRodape() {
		return getTipoCanalVenta();
	}
	
	public String getTipoCanalVenta() {
		return tipoCanalVenta;
	}


	public void setTipoCanalVenta(String tipoCanalVenta){
		this.tipoCanalVenta = tipoCanalVenta;
	}

	public String getEmpresaCnpj() {
		return empresaCnpj;
	}

	public void setEmpresaCnpj(String empresaCnpj) {
		this.empresaCnpj = empresaCnpj;
	}

	public String getEmpresaComplemento() {
		return empresaComplemento;
	}

	public void setEmpresaComplemento(String empresaComplemento) {
		this.empresaComplemento = empresaComplemento;
	}

	public String getEmpresaLogradouro() {
		return empresaLogradouro;
	}

	public void setEmpresaLogradouro(String empresaLogradouro) {
		this.empresaLogradouro = empresaLogradouro;
	}

	public String getEmpresaNumero() {
		return empresaNumero;
	}

	public void setEmpresaNumero(String empresaNumero) {
		this.empresaNumero = empresaNumero;
	}

	public String getEmpresaTelefone() {
		return empresaTelefone;
	}

	public void setEmpresaTelefone(String empresaTelefone) {
		this.empresaTelefone = empresaTelefone;
	}

	public String getDescLevante() {
		return descLevante;
	}

	public void setDescLevante(String descLevante) {
		this.descLevante = descLevante;
	}

	public String getDescViajeRedondo() {
		return descViajeRedondo;
	}

	public void setDescViajeRedondo(String descViajeRedondo) {
	   this.descViajeRedondo = descViajeRedondo;     
	}

	/**
	 * Footer accessor for the same descViajeRedondo field. Either setter replaces the value seen
	 * by both getters.
	 */
	public String getDescRodapeViajeRedondo() {
		return descViajeRedondo;
	}

	public void setDescRodapeViajeRedondo(String descViajeRedondo) {
	   this.descViajeRedondo = descViajeRedondo;        
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public String getNumruta() {
		return numruta;
	}

	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}


	public String getSaldoTarjetaSA() {
		return saldoTarjetaSA;
	}

	public void setSaldoTarjetaSA(String saldoTarjetaSA) {
		this.saldoTarjetaSA = saldoTarjetaSA;
	}

	public String getNumTarjetaSA() {
		return numTarjetaSA;
	}

	public void setNumTarjetaSA(String numTarjetaSA) {
		this.numTarjetaSA = numTarjetaSA;
	}

	public String getPuntosAcumulados() {
		return puntosAcumulados;
	}

	public void setPuntosAcumulados(String puntosAcumulados) {
		this.puntosAcumulados = puntosAcumulados;
	}

	/**
	 * Returns the list held by this object, so items a caller adds or removes change this ticket's
	 * data.
	 */
	public List<DatosBoletoServicioAdic> getListProdServ() {
		return listProdServ;
	}

	public void setListProdServ(List<DatosBoletoServicioAdic> listProdServ) {
		this.listProdServ = listProdServ;
	}

	public String getCorrida() {
		return corrida;
	}

	public void setCorrida(String corrida) {
		this.corrida = corrida;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	public String getAnden() {
		return anden;
	}

	public void setAnden(String anden) {
		this.anden = anden;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getFormaPagoOriginal1() {
		return formaPagoOriginal1;
	}

	public void setFormaPagoOriginal1(String formaPagoOriginal1) {
		this.formaPagoOriginal1 = formaPagoOriginal1;
	}

	public String getFormaPagoOriginal2() {
		return formaPagoOriginal2;
	}

	public void setFormaPagoOriginal2(String formaPagoOriginal2) {
		this.formaPagoOriginal2 = formaPagoOriginal2;
	}

	public String getFormaPagoOriginal3() {
		return formaPagoOriginal3;
	}

	public void setFormaPagoOriginal3(String formaPagoOriginal3) {
		this.formaPagoOriginal3 = formaPagoOriginal3;
	}


	public String getCveOrigenViajen() {
		return cveOrigenViajen;
	}

	public void setCveOrigenViajen(String cveOrigenViajen) {
		this.cveOrigenViajen = cveOrigenViajen;
	}

	public String getCveDestinoViajen() {
		return cveDestinoViajen;
	}

	public void setCveDestinoViajen(String cveDestinoViajen) {
		this.cveDestinoViajen = cveDestinoViajen;
	}

	public String getFolio(){
		return folio;
	}

	public void setFolio(String folio){
		this.folio = folio;
	}

	public String getOrigen(){
		return origen;
	}

	public String getRodapeOrigen(){
		return getOrigen();
	}

	public void setOrigen(String origen){
		this.origen = origen;
	}

	public String getDestino(){
		return destino;
	}

	public String getRodapeDestino(){
		return getDestino();
	}


	public void setDestino(String destino){
		this.destino = destino;
	}

	public String getFecha(){
		return fecha;
	}

	/**
	 * Returns the time part of fecha. It parses fecha with FORMATO_DATE_TIME_NOSEC and reformats
	 * it with FORMATO_TIME_NOSEC. A blank fecha, or any failure (caught as Throwable and logged),
	 * returns fecha unchanged, so the time slot can show the full stored text.
	 */
	public String getHora(){
		
		try
		{
			// Tests for blank rather than null, so an empty or whitespace fecha is returned as is
			// without a parse attempt.
			if (StringUtils.isNotBlank(fecha))
			{
				log.info("Data: " + fecha);
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
				return ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_TIME_NOSEC, fechaDate	).trim();
			}
					
		}catch(Throwable e)
		{
			log.error(e.getMessage());
			return fecha;
		}
		return fecha;
		
	}

	/**
	 * Date part of fecha, formatted with FORMATO_DATE. Only null is tested, so an empty string
	 * goes to the parser, fails, and comes back as "" through the catch, which does not log.
	 */
	public String getFechaSimple(){		
		try {			
			if (fecha != null){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
				String strDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE, fechaDate	);
				return	strDate;
			}
					
		}catch(Throwable e){
			return fecha;
		}
		return fecha;		
	}

	/**
	 * Upper-cased weekday name of fecha in the default locale's DateFormatSymbols. Null or any
	 * parse failure returns fecha as stored.
	 */
	public String getNomDia(){
		
		try {			
			if (fecha != null){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha	);
	            Calendar fechaCalendar = Calendar.getInstance();
	            fechaCalendar.setTime(fechaDate);
	            String[] dayNames = new DateFormatSymbols().getWeekdays();
	            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, and getWeekdays has an empty
	            // slot 0, so the value indexes the array directly.
	            return dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase();
			}
					
		}catch(Throwable e){
			return fecha;
		}
		return fecha;		
	}

	public void setFecha(String fecha){
		this.fecha = fecha;
	}

	public String getAsiento(){
		return asiento;
	}

	public void setAsiento(String asiento){
		this.asiento = asiento;
	}

	public String getPrecio(){
		return precio;
	}

	public void setPrecio(String precio){
		this.precio = precio;
	}

	public String getServicio(){
		return servicio;
	}

	public void setServicio(String servicio){
		this.servicio = servicio;
	}

	public String getAdicional(){
		return adicional;
	}

	public void setAdicional(String adicional){
		this.adicional = adicional;
	}

	public String getPasajero(){
		return pasajero;
	}

	public void setPasajero(String pasajero){
		this.pasajero = pasajero;
	}

	public String gettPasaje(){
		return tPasaje;
	}

	public void settPasaje(String tPasaje){
		this.tPasaje = tPasaje;
	}

	public String getEmpresa(){
		return empresa;
	}

	public void setEmpresa(String empresa){
		this.empresa = empresa;
	}

	public String getRfc(){
		return rfc;
	}

	public void setRfc(String rfc){
		this.rfc = rfc;
	}

	/**
	 * A non-null tipoTarjeta takes precedence, so a card payment prints its card type instead of
	 * the payment form name. Only null is tested, so an empty card type still hides tPago.
	 * gettRodapePago goes through this method, while gettPagoOriginal returns the raw field.
	 */
	public String gettPago(){
		if(null != this.getTipoTarjeta()){
			return this.getTipoTarjeta();
		}else{
			return tPago;
		}
	}

	public String gettPagoOriginal(){
			return tPago;
	}

	//metodo para el footer del boleto
	public String gettRodapePago(){
		return gettPago();
	}

	public void settPago(String tPago){
		this.tPago = tPago;
	}

	public String getNombre(){
		return nombre;
	}

	public void setNombre(String nombre){
		this.nombre = nombre;
	}

	public String getUnidad(){
		return unidad;
	}

	public void setUnidad(String unidad){
		this.unidad = unidad;
	}

	public String getLeyendaBoleto(){
		return leyendaBoleto;
	}

	public void setLeyendaBoleto(String leyendaBoleto){
		this.leyendaBoleto = leyendaBoleto;
	}

	/**
	 * Same card-type precedence as gettPago, using the second card block. getTPago2Original,
	 * gettPago2 and getFormaPago2Desc all return the raw tPago2 instead.
	 */
	public String getTPago2(){
		if(null != this.getTipoTarjeta2()){
			return this.getTipoTarjeta2();
		}else{
			return tPago2;
		}
	}

	public String getTPago2Original(){
			return tPago2;
	}

	public void setTPago2(String pago2){
		tPago2 = pago2;
	}

	/**
	 * Same card-type precedence, using the third card block. getTPago3Original, gettPago3 and
	 * getFormaPago3Desc return the raw name.
	 */
	public String getTPago3(){
		if(null != this.getTipoTarjeta3()){
			return this.getTipoTarjeta3();
		}else{
			return tPago3;
		}
	}

	public String getTPago3Original(){
			return tPago3;
	}

	public void setTPago3(String pago3){
		tPago3 = pago3;
	}

	/**
	 * Parses fecVigencia with FORMATO_DATE and returns the upper-cased weekday, a space, and the
	 * date in dd/MMM/yyyy form with the month abbreviated in the default locale. Null returns
	 * null, and a parse failure returns the stored text.
	 */
	public String getFecVigencia(){
		try{
			if (fecVigencia != null) {
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE, fecVigencia	);
				
				Calendar fechaCalendar = Calendar.getInstance();
				fechaCalendar.setTime(fechaDate);
				
				SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
				String strDate = formatterDate.format(fechaDate);
				String[] dayNames = new DateFormatSymbols().getWeekdays();
				return new StringBuilder(dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase()).append(" ").append(strDate).toString();

			}
		}catch(Throwable e){
			return fecVigencia;
		}
		return fecVigencia;
	}

	/**
	 * Returns only HH:mm of the arrival date-time after parsing it with FORMATO_DATE_TIME_NOSEC.
	 * Null or a parse failure returns the stored text.
	 */
	public String getFecHorChegada(){
		try{
			if (fecHorChegada != null) {
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecHorChegada	);				
				return	ManejaFecha.getFechaHoraFormatada("HH:mm", fechaDate	).trim();
			}
		}catch(Throwable e){
			return fecHorChegada;
		}
		return fecHorChegada;
	}

	public void setFecHorChegada(String fecHorChegada)
	{
		this.fecHorChegada = fecHorChegada;
	}

	public String getDescFormasPago()
	{
		return descFormasPago;
	}

	public void setDescFormasPago(String descFormasPago)
	{
		this.descFormasPago = descFormasPago;
	}


	/**
	 * Joins the non-blank raw names with "/" and then removes one trailing slash. Example:
	 * "DINHEIRO", "CARTAO" and "" build "DINHEIRO/CARTAO/", which becomes "DINHEIRO/CARTAO". It
	 * reads the fields, not the card-type getters, so card types never appear here. No names at
	 * all give "".
	 */
	public void initDescFormasPago()
	{
		StringBuilder dscPagos = new StringBuilder("");
		String separadorFormaPago = "/";
		if (tPago != null && !tPago.trim().equals(""))
			dscPagos.append(tPago).append(separadorFormaPago);
		if (tPago2 != null && !tPago2.trim().equals(""))
			dscPagos.append(tPago2).append(separadorFormaPago);
		// The third name is appended without a slash, so only the first two can leave the trailing
		// slash that is removed next.
		if (tPago3 != null && !tPago3.trim().equals(""))
			dscPagos.append(tPago3);
	
		// Finalmente dejarla quitada la diagonal al final
		if(dscPagos.toString().trim().isEmpty())
			descFormasPago = "";
		else if (dscPagos.substring(dscPagos.length() - 1, dscPagos.length()).equals("/"))
			descFormasPago = dscPagos.substring(0, dscPagos.length() - 1).toString();
		else
			descFormasPago = dscPagos.toString();
	}



	public void setFecVigencia(String fecVigencia)
	{
		this.fecVigencia = fecVigencia;
	}

	public String getLeyendaAsientos()
	{
		return leyendaAsientos;
	}

	public void setLeyendaAsientos(String leyendaAsientos)
	{
		this.leyendaAsientos = leyendaAsientos;
	}


	public String getCvePuntoVenta()
	{
		return cvePuntoVenta;
	}


	public void setCvePuntoVenta(String cvePuntoVenta)
	{
		this.cvePuntoVenta = cvePuntoVenta;
	}


	public String getCveUsuario()
	{
		return cveUsuario;
	}


	public void setCveUsuario(String cveUsuario)
	{
		this.cveUsuario = cveUsuario;
	}


	public String getRangoMadrugada() {
		return rangoMadrugada;
	}


	public void setRangoMadrugada(String rangoMadrugada) {
		this.rangoMadrugada = rangoMadrugada;
	}


	public String getRangoDia() {
		return rangoDia;
	}


	public void setRangoDia(String rangoDia) {
		this.rangoDia = rangoDia;
	}


	public String getRangoTarde() {
		return rangoTarde;
	}


	public void setRangoTarde(String rangoTarde) {
		this.rangoTarde = rangoTarde;
	}


	public String getRangoNoche() {
		return rangoNoche;
	}


	public void setRangoNoche(String rangoNoche) {
		this.rangoNoche = rangoNoche;
	}


	public String getLeyendaPagoDiferencia() {
		return leyendaPagoDiferencia;
	}


	public void setLeyendaPagoDiferencia(String leyendaPagoDiferencia) {
		this.leyendaPagoDiferencia = leyendaPagoDiferencia;
	}

	public String getFechaVenta() {
		return fechaVenta;
	}


	public void setFechaVenta(String fechaVenta) {
		this.fechaVenta = fechaVenta;
	}


	public String getLeyendaExtraviado() {
		return leyendaExtraviado;
	}


	public void setLeyendaExtraviado(String leyendaExtraviado) {
		this.leyendaExtraviado = leyendaExtraviado;
	}


	public String getNomWifi() {
		return nomWifi;
	}


	public void setNomWifi(String nomWifi) {
		this.nomWifi = nomWifi;
	}


	public String getPassWifi() {
		return passWifi;
	}


	public void setPassWifi(String passWifi) {
		this.passWifi = passWifi;
	}


	public String getDscConvenio() {
		return dscConvenio;
	}


	public void setDscConvenio(String dscConvenio) {
		this.dscConvenio = dscConvenio;
	}


	public Short getNumPiso() {
		return numPiso;
	}


	public void setNumPiso(Short numPiso) {
		this.numPiso = numPiso;
	}

	/**
	 * Prints today's date in the same dd/MMM/yyyy default-locale pattern that getFecVigencia uses,
	 * which shows how the month abbreviation looks under the current locale.
	 */
	public static void main(String[] args)
	{
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.getDefault());
		String strDate = formatterDate.format(new Date());
		System.out.println(strDate);
		
	}


	public String getLinha() {
		return linha;
	}


	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getRodapeDe(){
		return getCveOrigenViajen();
	}

	public String getRodapePara(){
		return getCveDestinoViajen();
	}

	public String getRodapeNome(){
		return getNombre();
	}

	public String getRodapeDocumento(){
		return getDocumentoPassageiro();
	}

	/**
	 * Returns an empty string for every ticket, whatever telefonePassageiro or descTelefone hold.
	 */
	public String getRodapeTel(){
		return "";
	}

	public String getRodapeDataViagem(){
		return getFechaSimple();		
	}

	public String getRodapeHoraViagem(){
		return getHora();		
	}

	public String getRodapeEmpresa(){
		return getEmpresa();		
	}

	public String getRodapeDataEmissao(){
		return getDataEmissao();		
	}

	public String getDataEmissao3(){
		return getDataEmissao();		
	}

	/**
	 * Parses fecha with dd/MM/yy and formats it back with the same pattern. Parsing stops at the
	 * first character the pattern cannot use, so a trailing time is ignored, and a four-digit year
	 * is read literally and printed as two digits. Only ParseException is caught, and it returns
	 * "".
	 */
	public String getDataEmbarqueYY(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
		try {
			return sdf.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Normalises fecha to dd/MM/yyyy, reading only the leading date and ignoring any time after
	 * it. A date that cannot be parsed prints its stack trace and gives "".
	 */
	public String getDataEmbarque(){
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			return sdf.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	public String getRodapeCveUsuario(){
		return getCveUsuario();
	}

	public String getRodapeCorrida(){
		return getCorrida();
	}

	/**
	 * Returns the last character of corrida as a one-character string; for example, corrida "1234"
	 * gives "4". It assumes corrida is non-null and non-empty.
	 */
	public String getCorridaUltimoCampo(){
		return new String(String.valueOf(getCorrida().charAt(getCorrida().length()-1)));
	}

	public String getRodapeCorridaUltimoCampo(){
		return getCorridaUltimoCampo();
	}

	public String getRodapeFolio(){
		return getFolio();
	}

	public String getRodapeAsiento(){
		return getAsiento();
	}

	public String getCabecalhoAsiento(){
		return getAsiento();
	}



	public String getRodapePlataforma(){
		return getPlataforma();		
	}

	public String getRodapeValorTotalTarifa() {
		return getValorTotalTarifa();
	}

	public String getRodapeValorTotalTarifaSemSeguro(){
		return getValorTotalTarifaSemSeguro();
	}

	public String getRodapeFolio1(){
		return getFolio();
	}

	/**
	 * Unlike getTPago2, this footer getter returns only the second card type, with no fallback to
	 * tPago2, so it is null when no second card was used.
	 */
	public String gettRodapePago2(){
		return getTipoTarjeta2();
		
	}

	/*
	 * Inicio de las propiedades para los detalle de precios  
	 */
	public String getValorTaxaEmbarque() {
		// getValorTaxaEmbarque and getImporteTaxaEmbarque read and write the same field. The Valor
		// and Importe accessors for insurance, toll and other charges are paired the same way, so
		// either setter changes the amount every total uses.
		return importeTaxaEmbarque;
	}

	public void setValorTaxaEmbarque(String importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getValorSeguro() {
		return importeSeguro;
	}

	public void setValorSeguro(String importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public String getValorPedagio() {
		return importePedagio;
	}

	public void setValorPedagio(String importePedagio) {
		this.importePedagio = importePedagio;
	}

	public String getValorOutros() {
		return importeOutros;
	}

	public String getRodapeValorOutros()
	{
		return getValorOutros();
	}

	public void setValorOutros(String importeOutros) {
		this.importeOutros = importeOutros;
	}

	public String getCabecalhoValorTotalTarifa() {
		return getValorTotalTarifa();
	}

	/**
	 * Adds insurance, boarding tax, other charges, toll and fare, skipping null or empty parts,
	 * and returns the sum at two decimals. Only precio has commas removed. Example: insurance
	 * "1.50", tax "4.25" and precio "1,000.00" give "1005.75". No parts at all give "0.00".
	 */
	public String getValorTotalTarifa()
	{
		
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty())
			total = total.add(new BigDecimal(importeSeguro));

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty())
			total = total.add(new BigDecimal(importeTaxaEmbarque));

		if (importeOutros != null && !importeOutros.isEmpty())
			total = total.add(new BigDecimal(importeOutros));

		if (importePedagio != null && !importePedagio.isEmpty())
			total = total.add(new BigDecimal(importePedagio));

		if (precio != null && !precio.isEmpty())
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));

		return total.setScale(SCALE).toString();
	}

	/**
	 * Footer and header forms of getValorPagoComAlias. That method already falls back to
	 * getValorTotalTarifa, and both forms repeat the fallback through getRodapeValorTotalTarifa.
	 */
	public String getValorPagoComAliasRodape(){
		if( getValorPagoComAlias() != null && ! getValorPagoComAlias().isEmpty() ){
			return getValorPagoComAlias();
		}
		return this.getRodapeValorTotalTarifa();
	}

	public String getValorPagoComAliasCabecalho() {
		if( getValorPagoComAlias() != null && ! getValorPagoComAlias().isEmpty() ){
			return getValorPagoComAlias();
		}
		return this.getRodapeValorTotalTarifa();
	}

	/**
	 * Se for passado via parâmetro, seta, senão, usa o do uso do alias
	 */
	public String getValorPagoComAlias() {
		// An explicit value is used even when it is "0.00". Only null or empty leads to the
		// computed total.
		if(valorPagoComAlias != null && !valorPagoComAlias.isEmpty()){
			return valorPagoComAlias;
		}
		return getValorTotalTarifa();
	}

	public void setValorPagoComAlias(String valorPagoComAlias) {
		this.valorPagoComAlias = valorPagoComAlias;
	}

	/**
	 * Builds a fare and optionally adds toll, boarding tax and insurance, each skipped when blank.
	 * Here "alias fare" means getPrecioOriginalTarifaAlias, which falls back to
	 * precioOriginalTarifa. Example without a discount: alias blank, original "100.00", toll
	 * "5.50" with somaPedagio gives "105.5". Any failure is logged, and the sum reached so far is
	 * returned.
	 */
	private String obtenerPrecioOriginalTarifaCompleto(boolean somaPedagio, boolean somaTxEmbarque, boolean somaSeguro){
		
		BigDecimal total = BigDecimal.ZERO;
		
		try{
		
			// The discount branch runs when a percentage exists and is either non-zero or has no
			// original tariff to fall back on. A zero percentage with an original tariff goes to
			// the alias branch below instead.
			if( getPorcDescuento() != null && (!getPorcDescuento().equals(0F)  || !StringUtils.isNotBlank(getPrecioOriginalTarifa()))){
				if(StringUtils.isNotBlank(getPrecioOriginalTarifaAlias()) && Double.parseDouble(getPrecioOriginalTarifaAlias()) > 0){
					BigDecimal valorAlias = BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifaAlias()));
					BigDecimal percdesconto = BigDecimal.valueOf(getPorcDescuento());
					// The alias fare is first rounded with MoneyHelper.arredondar, and then the
					// percentage is taken off by MoneyHelper.getValorDescontadoPercentual.
					total = MoneyHelper.getValorDescontadoPercentual(MoneyHelper.arredondar(valorAlias), percdesconto);
				}else{
					// With a discount but no positive alias fare, the stored precio is used as it
					// is, without applying the percentage again.
					total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecio())));
				}
				
			}else if(StringUtils.isNotBlank(getPrecioOriginalTarifaAlias()) && Double.parseDouble(getPrecioOriginalTarifaAlias()) > 0){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifaAlias())));
				
			}else{
				
				// Reached when the alias-or-original fare is blank or not above zero. Parsing a
				// blank original tariff throws here, and the catch then leaves the result at "0".
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifa())));
				
			}
			
			if(somaPedagio && StringUtils.isNotBlank(getValorPedagio())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorPedagio())));
				
			}
			
			if(somaTxEmbarque && StringUtils.isNotBlank(getValorTaxaEmbarque())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorTaxaEmbarque())));
				
			}
			
			if(somaSeguro && StringUtils.isNotBlank(getValorSeguro())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorSeguro())));
				
			}
		}catch( Throwable e ){
			log.error("", e);
		}
		
		// BigDecimal.valueOf(double) yields one decimal for round values, so results read like
		// "100.0" rather than having a fixed two decimals.
		return total+"";
		
	}

	/**
	 * With consideraAlias and a positive precioAlias, adds the alias fare, the alias toll and the
	 * alias boarding tax; blank alias charges count as zero. Otherwise it adds the three payment
	 * amounts. The result is rounded half-up to two decimals, so forms "50.005" and "10" give
	 * "60.01". Failures are logged and return the partial sum.
	 */
	private String getTotalValorPagoConsiderandoAlias(boolean consideraAlias){
		
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal totalFormaPago = BigDecimal.ZERO;
		
		try {
			if(consideraAlias && temAlias()){
				
				// The raw alias field is read here, and temAlias has already confirmed it parses
				// above zero.
				BigDecimal valorAlias = BigDecimal.valueOf(Double.parseDouble(getPrecioAliasSomente()));
				
				total = total.add(valorAlias);
				
				total = total.add( getPedagioConsiderandoAlias() );
				
				total = total.add( getTaxaEmbarqueConsiderandoAlias() );
		
			}else{
				
				// Blank or unparseable amounts add zero through paraBigDecimal, so a
				// single-payment sale needs only valorFormaPago1.
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago1 ));
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago2 ));
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago3 ));
				
				total = total.add( totalFormaPago );
				
			}
			
		} catch (Throwable e) {
			log.error("", e);
		}
		
		return total.setScale(2, RoundingMode.HALF_UP)+"";
		
	}

	/**
	 * Returns 0F for null or NaN. Any other value, infinities included, comes back unchanged.
	 */
	public Float validaFloat(Float aSerValidado) {
		if (aSerValidado == null) {
			return 0F;
		} else {
			if (aSerValidado.isNaN()) {
				return 0F;
			}

			if (StringUtils.isBlank(Float.toString(aSerValidado))) {
				return 0F;
			}

			try {
				Float.parseFloat(Float.toString(aSerValidado));

			} catch (java.lang.NumberFormatException e) {
				return 0F;
			}

			return aSerValidado;

		}

	}

	/**
	 * Blank text is read as 0.00 at scale 2. Text that BigDecimal cannot parse, such as "1,50" or
	 * "abc", gives BigDecimal.ZERO at scale 0 instead of an exception. nuloOuZero accepts both
	 * zero forms.
	 */
	public BigDecimal paraBigDecimal(String aSerConvertido){
		BigDecimal aSerRetornado = BigDecimal.ZERO;
		
		try {
			if (StringUtils.isBlank(aSerConvertido)) {
				aSerConvertido = "0.00";
			}
			aSerRetornado = new BigDecimal(aSerConvertido);
			
		} catch (Exception e) {
			return aSerRetornado;
		}
		return aSerRetornado;
	}

	/**
	 * Chooses the toll in priority order: the alias toll when temAlias holds, otherwise
	 * descontoPedagio when it is non-zero, otherwise importePedagio. Example: no alias,
	 * descontoPedagio "3.00" and importePedagio "5.00" give 3.00. With an alias, a blank alias
	 * toll gives 0.00 even if importePedagio is set.
	 */
	public BigDecimal getPedagioConsiderandoAlias(){
		
		BigDecimal pedagioTarifa = paraBigDecimal(importePedagio);
		BigDecimal pedagioAlias = paraBigDecimal(importepedagioAlias);

		BigDecimal descontoPedagio = paraBigDecimal(this.descontoPedagio);
		
		BigDecimal pedagio = temAlias() ? pedagioAlias : (!nuloOuZero(descontoPedagio) ? descontoPedagio : pedagioTarifa);
		
		return pedagio;
		
	}

	/**
	 * Same alias rule as the toll, but without a discount step: the alias boarding tax when
	 * temAlias holds, otherwise importeTaxaEmbarque. Blanks give 0.00.
	 */
	public BigDecimal getTaxaEmbarqueConsiderandoAlias(){
		
		BigDecimal txEmbarqueTarifa = paraBigDecimal(importeTaxaEmbarque);
		BigDecimal txEmbarqueAlias = paraBigDecimal(importetaxaembarqueAlias);
		
		BigDecimal txEmbarque = temAlias() ? txEmbarqueAlias : txEmbarqueTarifa;
		
		return txEmbarque;
		
	}

	/**
	 * Insurance and other charges have no alias or discount field, so these two getters just
	 * convert the stored amounts, with blanks giving 0.00.
	 */
	public BigDecimal getSeguroConsiderandoAlias(){
		
		BigDecimal seguroTarifa = paraBigDecimal(importeSeguro);
		
		return seguroTarifa;
		
	}

	public BigDecimal getOutrosConsiderandoAlias(){
		
		BigDecimal outrosTarifa = paraBigDecimal(importeOutros);
		
		return outrosTarifa;
		
	}

	/**
	 * True only when the raw precioAlias, not the precio fallback, parses to more than zero.
	 * "0.00" gives false, and non-numeric text throws NumberFormatException out of this method.
	 */
	public boolean temAlias(){
		
		if(StringUtils.isNotBlank(getPrecioAliasSomente()) && Double.parseDouble(getPrecioAliasSomente()) > 0){
			return Boolean.TRUE;
		}
		
		return Boolean.FALSE;
		
	}

	/**
	 * BigDecimal.equals also compares scale, so zero is recognised at scales 0, 1 and 2 only.
	 * Those cover the ZERO and 0.00 values that paraBigDecimal produces.
	 */
	public boolean nuloOuZero(BigDecimal valor){
		
		if( valor == null
				|| valor.equals(new BigDecimal("0.0")) 
				|| valor.equals(new BigDecimal("0.00")) 
				|| valor.equals(BigDecimal.ZERO))
		{
			return Boolean.TRUE;
		}
		
		return Boolean.FALSE;
		
	}

	/**
	 * Same sum as getValorTotalTarifa, returned as a BigDecimal at scale 2, with precio as the
	 * fare.
	 */
	public BigDecimal getValorTotalTarifaBigDecimal(){
		return getValorTotalTarifaBigDecimal(false);
	}

	/**
	 * Adds the four charges, then either precio (false) or a tariff (true). With true it reads the
	 * raw precioOriginalTarifaAlias and falls back to precioOriginalTarifaCompleto, never to
	 * precioOriginalTarifa. Example with true: tax "4.00", alias blank and completo "1,200.00"
	 * give 1204.00. Commas are stripped only from the fare.
	 */
	public BigDecimal getValorTotalTarifaBigDecimal(boolean consideraTarifaAliasOuTarifaOrignal) {
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty()) {
			total = total.add(new BigDecimal(importeSeguro));
		}

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty()) {
			total = total.add(new BigDecimal(importeTaxaEmbarque));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (importePedagio != null && !importePedagio.isEmpty()) {
			total = total.add(new BigDecimal(importePedagio));
		}

		if( !consideraTarifaAliasOuTarifaOrignal ){
			if (precio != null && !precio.isEmpty()) {
				total = total.add(new BigDecimal(precio.replaceAll(",", "")));
			}
		}else{
			String tarifaTmp = precioOriginalTarifaAlias;
			tarifaTmp = StringUtils.isBlank(tarifaTmp)? precioOriginalTarifaCompleto : tarifaTmp;
			if (StringUtils.isNotBlank(tarifaTmp )) {
				total = total.add(new BigDecimal(tarifaTmp.replaceAll(",", "")));
			}
		}
		
		return total.setScale(SCALE);
	}

	/**
	 * Same sum as getValorTotalTarifa without insurance. Example: fare "100.00", tax "4.00" and
	 * insurance "2.00" give "104.00".
	 */
	public String getValorTotalTarifaSemSeguro() {
		BigDecimal total = BigDecimal.ZERO;

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty()) {
			total = total.add(new BigDecimal(importeTaxaEmbarque));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (importePedagio != null && !importePedagio.isEmpty()) {
			total = total.add(new BigDecimal(importePedagio));
		}

		if (precio != null && !precio.isEmpty()) {
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));
		}

		return total.setScale(SCALE).toString();
	}

	/**
	 * Adds only insurance, other charges and fare, leaving out boarding tax and toll. Example:
	 * fare "100.00", toll "5.00" and insurance "2.00" give "102.00".
	 */
	public String getValorPrestacao() {
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty()) {
			total = total.add(new BigDecimal(importeSeguro));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (precio != null && !precio.isEmpty()) {
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));
		}

		return total.setScale(SCALE).toString();
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getPrefixoAuxiliar() {
		// Null becomes "" so the layout prints nothing. getCorridaExtra applies the same mapping.
		return prefixoAuxiliar != null ? prefixoAuxiliar : "";
	}

	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}

	/**
	 * Returns an empty string for every ticket.
	 */
	public String getSaltoBilhete() {
		return "";
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getCorridaExtra() {
		return corridaExtra != null ? corridaExtra : "";
	}

	public void setCorridaExtra(String corridaExtra) {
		this.corridaExtra = corridaExtra;
	}

	public String getNsuSitef() {
		return nsuSitef;
	}

	public String getRodapeNsuSitef() {
		return getNsuSitef();
	}

	public void setNsuSitef(String nsuSitef) {
		this.nsuSitef = nsuSitef;
	}

	public String getNsuHostSitef() {
		return nsuHostSitef;
	}

	public void setNsuHostSitef(String nsuHostSitef) {
		this.nsuHostSitef = nsuHostSitef;
	}

	public String getAutorizacaoSitef() {
		return autorizacaoSitef;
	}

	public void setAutorizacaoSitef(String autorizacaoSitef) {
		this.autorizacaoSitef = autorizacaoSitef;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getImporteTarjeta() {
		return importeTarjeta;
	}

	public void setImporteTarjeta(String importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public String getFechaValidadTarjeta() {
		return fechaValidadTarjeta;
	}

	public void setFechaValidadTarjeta(String fechaValidadTarjeta) {
		this.fechaValidadTarjeta = fechaValidadTarjeta;
	}

	public String getNumTerminalTarjeta() {
		return numTerminalTarjeta;
	}

	public void setNumTerminalTarjeta(String numTerminalTarjeta) {
		this.numTerminalTarjeta = numTerminalTarjeta;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getVendaParceladaTarjetaPor() {
		return vendaParceladaTarjetaPor;
	}

	public void setVendaParceladaTarjetaPor(String vendaParceladaTarjetaPor) {
		this.vendaParceladaTarjetaPor = vendaParceladaTarjetaPor;
	}

	public String getCantParcelasTarjeta() {
		return cantParcelasTarjeta;
	}

	public void setCantParcelasTarjeta(String cantParcelasTarjeta) {
		this.cantParcelasTarjeta = cantParcelasTarjeta;
	}

	public String getNsuSitef2() {
		return nsuSitef2;
	}

	public void setNsuSitef2(String nsuSitef2) {
		this.nsuSitef2 = nsuSitef2;
	}

	public String getNsuHostSitef2() {
		return nsuHostSitef2;
	}

	public void setNsuHostSitef2(String nsuHostSitef2) {
		this.nsuHostSitef2 = nsuHostSitef2;
	}

	public String getAutorizacaoSitef2() {
		return autorizacaoSitef2;
	}

	public void setAutorizacaoSitef2(String autorizacaoSitef2) {
		this.autorizacaoSitef2 = autorizacaoSitef2;
	}

	public String getNumTarjeta2() {
		return numTarjeta2;
	}

	public void setNumTarjeta2(String numTarjeta2) {
		this.numTarjeta2 = numTarjeta2;
	}

	public String getTipoTarjeta2() {
		return tipoTarjeta2;
	}

	public void setTipoTarjeta2(String tipoTarjeta2) {
		this.tipoTarjeta2 = tipoTarjeta2;
	}

	public String getImporteTarjeta2() {
		return importeTarjeta2;
	}

	public void setImporteTarjeta2(String importeTarjeta2) {
		this.importeTarjeta2 = importeTarjeta2;
	}

	public String getFechaValidadTarjeta2() {
		return fechaValidadTarjeta2;
	}

	public void setFechaValidadTarjeta2(String fechaValidadTarjeta2) {
		this.fechaValidadTarjeta2 = fechaValidadTarjeta2;
	}

	public String getNumTerminalTarjeta2() {
		return numTerminalTarjeta2;
	}

	public void setNumTerminalTarjeta2(String numTerminalTarjeta2) {
		this.numTerminalTarjeta2 = numTerminalTarjeta2;
	}

	public String getVendaParceladaTarjetaPor2() {
		return vendaParceladaTarjetaPor2;
	}

	public void setVendaParceladaTarjetaPor2(String vendaParceladaTarjetaPor2) {
		this.vendaParceladaTarjetaPor2 = vendaParceladaTarjetaPor2;
	}

	public String getCantParcelasTarjeta2() {
		return cantParcelasTarjeta2;
	}

	public void setCantParcelasTarjeta2(String cantParcelasTarjeta2) {
		this.cantParcelasTarjeta2 = cantParcelasTarjeta2;
	}

	public String getRodapeNumpuntoventa() {
		return getNumpuntoventa();
	}

	public String getRodapeNumruta() {
		// Null becomes "", unlike getNumruta, which returns the stored null.
		return getNumruta()==null?"":getNumruta().toString();
	}

	public String getRodapeDeCompleto() {
		return getOrigen();
	}


	public String getRodapeParaCompleto() {
		return getDestino();
	}

	/**
	 * HH:mm part of fechaVenta after parsing it with FORMATO_DATE_TIME_NOSEC. Null or any failure
	 * returns the stored text.
	 */
	public String getHoraEmissao() {
		
		try{
			if(fechaVenta != null ){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fechaVenta);
				return ManejaFecha.getFechaHoraFormatada("HH:mm",fechaDate).trim();
			}
			
		}catch(Throwable e){
			return fechaVenta;
		}
		
		return fechaVenta;
	}

	public String getRodapeHoraEmissao(){
		return getHoraEmissao();
	}

	public String getHoraEmissao3() {
		return getHoraEmissao();
	}

	/**
	 * Uses the fixed pattern dd/MM/yyyy HH:mm instead of the Constantes formats that getHora uses.
	 * A fecha without a time part fails to parse and gives "".
	 */
	public String getHoraEmbarque() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		SimpleDateFormat out = new SimpleDateFormat("HH:mm");
		
		try {
			return out.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getIdOrigemCorrida() {
		return idOrigemCorrida;
	}

	public void setIdOrigemCorrida(String idOrigemCorrida) {
		this.idOrigemCorrida = idOrigemCorrida;
	}

	public String getIdDestinoCorrida() {
		return idDestinoCorrida;
	}

	public void setIdDestinoCorrida(String idDestinoCorrida) {
		this.idDestinoCorrida = idDestinoCorrida;
	}

	public String getUfOrigemCorrida() {
		return ufOrigemCorrida;
	}

	public void setUfOrigemCorrida(String ufOrigemCorrida) {
		this.ufOrigemCorrida = ufOrigemCorrida;
	}

	public String getRodapeUfOrigemCorrida() {
		return getUfOrigemCorrida();
	}

	public String getRodapeIdDestinoCorrida() {
		return getIdDestinoCorrida();
	}

	public String getRodapeIdOrigemCorrida() {
		return getIdOrigemCorrida();
	}

	public String getRodapeValorPedagio() {
		return getValorPedagio();
	}

	public String getRodapeFolioPreimpreso() {
		return getFolioPreimpreso();
	}

	public String getRodapeSeriePreimpresa() {
		return getSeriePreimpresa();
	}

	public String getMeioRodapeFolioPreimpreso() {
		return getFolioPreimpreso();
	}

	public String getMeioRodapeUfOrigemCorrida() {
		return getUfOrigemCorrida();
	}

	public String getPrecioOriginalTarifa() {
		return precioOriginalTarifa;
	}

	public void setPrecioOriginalTarifa(String precioOriginalTarifa) {
		this.precioOriginalTarifa = precioOriginalTarifa;
	}

	public String getSeTarifaPromocional() {
		// True only when the comma-stripped precio is strictly below precioOriginalTarifa. A blank
		// original tariff counts as zero, so a non-negative price then never gets this label.
		if(isPrecioPagadoIsMenorPrecioOriginal()){
				return "TARIFA PROMOCIONAL";
		}
		return "";
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getClaseServicoRodape() {
		return claseServicoRodape;
	}

	public void setClaseServicoRodape(String claseServicoRodape) {
		this.claseServicoRodape = claseServicoRodape;
	}

	public String getClaseServicoCabecalho() {
		return claseServicoCabecalho;
	}

	public void setClaseServicoCabecalho(String claseServicoCabecalho) {
		this.claseServicoCabecalho = claseServicoCabecalho;
	}

	/**
	 * Weekday name of fecha, produced by ManejaFecha.getNombreDiaSemana. A null or empty fecha
	 * gives "", and a ParseException is logged and also gives "".
	 */
	public String getDiaSemanaCabecalho() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}

	/**
	 * Same logic as getDiaSemanaCabecalho and getDiaSemana; a change to one of the three must be
	 * made in all of them to keep header, footer and body in step.
	 */
	public String getDiaSemanaRodaPe() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}

	public String getDiaSemana() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}

	public String getCvePuntoVentaRodaPe() {
		return this.getCvePuntoVenta();
	}

	public String gettPasajeRodaPe() {
		return this.gettPasaje();
	}

	/**
	 * Pre-VAT fare from getTarifaSemIVA, rounded half-even to two decimals. Example: precio 100.00
	 * gives "90.91".
	 */
	public String getTarifaSemIVACabecalho() {
		BigDecimal tarifaSemIVA = this.getTarifaSemIVA();
		return tarifaSemIVA.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN).toString();
	}

	public String getTarifaSemIVARodaPe(){
		return this.getTarifaSemIVACabecalho();
	}

	/**
	 * VAT is the price minus the pre-VAT fare. Both come from the same parse of precio, so they
	 * add back exactly: 100.00 − 90.91 gives "9.09".
	 */
	public String getIVACabecalho() {
		BigDecimal precioBigDecimal = this.getPrecioBigDecimal();
		BigDecimal tarifaSemIVA = this.getTarifaSemIVA();
		BigDecimal ivaCalculado = precioBigDecimal.subtract(tarifaSemIVA);		
		return ivaCalculado.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN).toString();
	}

	/**
	 * Obtiene tarifa sin el IVA incluido
	 * Precio / 1.1
	 * @return BigDecimal tarifaSemIVA
	 */
	private BigDecimal getTarifaSemIVA() {
		// divide with rounding mode 0 (ROUND_UP) keeps precio's own scale, so 100.00 / 1.1 gives
		// 90.91 rather than a longer expansion. A precio with scale 0 would give a whole number.
		BigDecimal precioBigDecimal = this.getPrecioBigDecimal();		
		BigDecimal tarifaSemIVA = precioBigDecimal.divide(new BigDecimal("1.1"), 0);
		return tarifaSemIVA;
	}

	private BigDecimal getPrecioBigDecimal() {
		try {
			// Parses through IdiomaUtilerias.converteStringBigDecimal and turns a ParseException
			// into an unchecked exception, so the VAT getters fail instead of printing a fallback
			// value.
			BigDecimal precioBigDecimal = IdiomaUtilerias.converteStringBigDecimal(precio);
			return precioBigDecimal;
		} catch (ParseException e) {
			throw new RuntimeException("Erro al formater precio para impresion", e);
		}
	}

	public String getIVARodaPe(){
		return this.getIVACabecalho();
	}

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

	public SeguroOpcionalImprimir getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(SeguroOpcionalImprimir seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	public Boolean getPossuiSeguroOpcional() {
		// BooleanUtils maps null to false, so callers can unbox the result directly.
		return BooleanUtils.toBoolean(this.possuiSeguroOpcional);
	}

	public void setPossuiSeguroOpcional(Boolean possuiSeguroOpcional) {
		this.possuiSeguroOpcional = possuiSeguroOpcional;
	}

	public String getValorPenalizacion() {
		return valorPenalizacion;
	}

	public void setValorPenalizacion(String valorPenalizacion) {
		this.valorPenalizacion = valorPenalizacion;
	}

	public String getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(String valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public String getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(String valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public String getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(String valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}

	public String getFormaPago1Desc(){
		// The three Desc getters return the raw payment names, ignoring the card types that
		// gettPago and getTPago2/3 use in their place.
		return tPago;
	}

	public String getFormaPago2Desc(){
		return tPago2;
	}

	public String getFormaPago3Desc(){
		return tPago3;
	}

	public String getIcms() {
		return icms;
	}

	public void setIcms(String icms) {
		this.icms = icms;
	}

	public String getCodigoPuntoVenta() {
		return codigoPuntoVenta;
	}

	public void setCodigoPuntoVenta(String codigoPuntoVenta) {
		this.codigoPuntoVenta = codigoPuntoVenta;
	}

	public Integer getIdFormaPago1() {
		return idFormaPago1;
	}

	public void setIdFormaPago1(Integer idFormaPago1) {
		this.idFormaPago1 = idFormaPago1;
	}

	public Integer getIdFormaPago2() {
		return idFormaPago2;
	}

	public void setIdFormaPago2(Integer idFormaPago2) {
		this.idFormaPago2 = idFormaPago2;
	}

	public Integer getIdFormaPago3() {
		return idFormaPago3;
	}

	public void setIdFormaPago3(Integer idFormaPago3) {
		this.idFormaPago3 = idFormaPago3;
	}

	public String getDadosFiscalRazaoSocial() {
		return dadosFiscalRazaoSocial;
	}

	public void setDadosFiscalRazaoSocial(String razaoSocial) {
		this.dadosFiscalRazaoSocial = razaoSocial;
	}

	public String getDadosFiscalCNPJ() {
		return dadosFiscalCNPJ;
	}

	public void setDadosFiscalCNPJ(String dadosFiscalCNPJ) {
		this.dadosFiscalCNPJ = dadosFiscalCNPJ;
	}

	public String getDadosFiscalInscricaoEstadual() {
		return dadosFiscalInscricaoEstadual;
	}

	public void setDadosFiscalInscricaoEstadual(String dadosFiscalInscricaoEstadual) {
		this.dadosFiscalInscricaoEstadual = dadosFiscalInscricaoEstadual;
	}

	public String getDadosFiscalInscricaoMunicipal() {
		return dadosFiscalInscricaoMunicipal;
	}

	public void setDadosFiscalInscricaoMunicipal(String dadosFiscalInscricaoMunicipal) {
		this.dadosFiscalInscricaoMunicipal = dadosFiscalInscricaoMunicipal;
	}

	public String getDadosFiscalRazaoSocial1() {
		return dadosFiscalRazaoSocial1;
	}

	public void setDadosFiscalRazaoSocial1(String dadosFiscalRazaoSocial1) {
		this.dadosFiscalRazaoSocial1 = dadosFiscalRazaoSocial1;
	}

	public String getDadosFiscalNumeroLaudo() {
		return dadosFiscalNumeroLaudo;
	}

	public void setDadosFiscalNumeroLaudo(String dadosFiscalNumeroLaudo) {
		this.dadosFiscalNumeroLaudo = dadosFiscalNumeroLaudo;
	}

	public String getDadosFiscalEndereco() {
		return dadosFiscalEndereco;
	}

	public void setDadosFiscalEndereco(String dadosFiscalEndereco) {
		this.dadosFiscalEndereco = dadosFiscalEndereco;
	}

	public String getDadosFiscalBairro() {
		return dadosFiscalBairro;
	}

	public void setDadosFiscalBairro(String dadosFiscalBairro) {
		this.dadosFiscalBairro = dadosFiscalBairro;
	}

	public String getDadosFiscalCEP() {
		return dadosFiscalCEP;
	}

	public void setDadosFiscalCEP(String dadosFiscalCEP) {
		this.dadosFiscalCEP = dadosFiscalCEP;
	}

	public String getDadosFiscalTelefone() {
		return dadosFiscalTelefone;
	}

	public void setDadosFiscalTelefone(String dadosFiscalTelefone) {
		this.dadosFiscalTelefone = dadosFiscalTelefone;
	}

	public String getDadosFiscalContato() {
		return dadosFiscalContato;
	}

	public void setDadosFiscalContato(String dadosFiscalContato) {
		this.dadosFiscalContato = dadosFiscalContato;
	}

	public String getDadosFiscalNomeSistema() {
		return dadosFiscalNomeSistema;
	}

	public void setDadosFiscalNomeSistema(String sistema) {
		this.dadosFiscalNomeSistema = sistema;
	}

	public String getDadosFiscalVersao() {
		return dadosFiscalVersao;
	}

	public void setDadosFiscalVersao(String dadosFiscalVersao) {
		this.dadosFiscalVersao = dadosFiscalVersao;
	}

	public String getDadosFiscalNomeExecutavel() {
		return dadosFiscalNomeExecutavel;
	}

	public void setDadosFiscalNomeExecutavel(String nomeExecutavel) {
		this.dadosFiscalNomeExecutavel = nomeExecutavel;
	}

	public String getDadosFiscalMD5() {
		return dadosFiscalMD5;
	}

	public void setDadosFiscalMD5(String dadosFiscalMD5) {
		this.dadosFiscalMD5 = dadosFiscalMD5;
	}

	public String getDadosFiscalNumeroPafEcf() {
		return dadosFiscalNumeroPafEcf;
	}

	public void setDadosFiscalNumeroPafEcf(String dadosFiscalNumeroPafEcf) {
		this.dadosFiscalNumeroPafEcf = dadosFiscalNumeroPafEcf;
	}

	public String getDadosFiscalCGCMFCliente() {
		return dadosFiscalCGCMFCliente;
	}

	public void setDadosFiscalCGCMFCliente(String dadosFiscalCGCMFCliente) {
		this.dadosFiscalCGCMFCliente = dadosFiscalCGCMFCliente;
	}

	public String getDadosFiscalNomeCliente() {
		return dadosFiscalNomeCliente;
	}

	public void setDadosFiscalNomeCliente(String dadosFiscalNomeCliente) {
		this.dadosFiscalNomeCliente = dadosFiscalNomeCliente;
	}

	public String getDadosFiscalMunicipioCliente() {
		return dadosFiscalMunicipioCliente;
	}

	public void setDadosFiscalMunicipioCliente(String dadosFiscalMunicipioCliente) {
		this.dadosFiscalMunicipioCliente = dadosFiscalMunicipioCliente;
	}

	public String getDadosFiscalUfCliente() {
		return dadosFiscalUfCliente;
	}

	public void setDadosFiscalUfCliente(String dadosFiscalUfCliente) {
		this.dadosFiscalUfCliente = dadosFiscalUfCliente;
	}

	public String getDadosFiscalFaxCliente() {
		return dadosFiscalFaxCliente;
	}

	public void setDadosFiscalFaxCliente(String dadosFiscalFaxCliente) {
		this.dadosFiscalFaxCliente = dadosFiscalFaxCliente;
	}

	public String getDadosFiscalEnderecoCliente() {
		return dadosFiscalEnderecoCliente;
	}

	public void setDadosFiscalEnderecoCliente(String enderecoCliente) {
		this.dadosFiscalEnderecoCliente = enderecoCliente;
	}

	public String getDadosFiscalEnderecoClienteNumero() {
		return dadosFiscalEnderecoClienteNumero;
	}

	public void setDadosFiscalEnderecoClienteNumero(String dadosFiscalEnderecoClienteNumero) {
		this.dadosFiscalEnderecoClienteNumero = dadosFiscalEnderecoClienteNumero;
	}

	public String getDadosFiscalEnderecoClienteComplemento() {
		return dadosFiscalEnderecoClienteComplemento;
	}

	public void setDadosFiscalEnderecoClienteComplemento(String dadosFiscalEnderecoClienteComplemento) {
		this.dadosFiscalEnderecoClienteComplemento = dadosFiscalEnderecoClienteComplemento;
	}

	public String getDadosFiscalEnderecoClienteBairro() {
		return dadosFiscalEnderecoClienteBairro;
	}

	public void setDadosFiscalEnderecoClienteBairro(String dadosFiscalEnderecoClienteBairro) {
		this.dadosFiscalEnderecoClienteBairro = dadosFiscalEnderecoClienteBairro;
	}

	public String getDadosFiscalEnderecoClienteCep() {
		return dadosFiscalEnderecoClienteCep;
	}

	public void setDadosFiscalEnderecoClienteCep(String dadosFiscalEnderecoClienteCep) {
		this.dadosFiscalEnderecoClienteCep = dadosFiscalEnderecoClienteCep;
	}

	public String getDadosFiscalContatoCliente() {
		return dadosFiscalContatoCliente;
	}

	public void setDadosFiscalContatoCliente(String dadosFiscalContatoCliente) {
		this.dadosFiscalContatoCliente = dadosFiscalContatoCliente;
	}

	public String getDadosFiscalTelefoneCliente() {
		return dadosFiscalTelefoneCliente;
	}

	public void setDadosFiscalTelefoneCliente(String dadosFiscalTelefoneCliente) {
		this.dadosFiscalTelefoneCliente = dadosFiscalTelefoneCliente;
	}

	public String getDadosFiscalCNPJCliente() {
		return dadosFiscalCNPJCliente;
	}

	public void setDadosFiscalCNPJCliente(String dadosFiscalCNPJCliente) {
		this.dadosFiscalCNPJCliente = dadosFiscalCNPJCliente;
	}

	public String getDadosFiscalIBGECliente() {
		return dadosFiscalIBGECliente;
	}

	public void setDadosFiscalIBGECliente(String dadosFiscalIBGECliente) {
		this.dadosFiscalIBGECliente = dadosFiscalIBGECliente;
	}

	public String getDadosFiscalEmailCliente() {
		return dadosFiscalEmailCliente;
	}

	public void setDadosFiscalEmailCliente(String dadosFiscalEmailCliente) {
		this.dadosFiscalEmailCliente = dadosFiscalEmailCliente;
	}

	public String getDadosFiscalNomeContador() {
		return dadosFiscalNomeContador;
	}

	public void setDadosFiscalNomeContador(String dadosFiscalNomeContador) {
		this.dadosFiscalNomeContador = dadosFiscalNomeContador;
	}

	public String getDadosFiscalCPFContador() {
		return dadosFiscalCPFContador;
	}

	public void setDadosFiscalCPFContador(String dadosFiscalCPFContador) {
		this.dadosFiscalCPFContador = dadosFiscalCPFContador;
	}

	public String getDadosFiscalCRCContador() {
		return dadosFiscalCRCContador;
	}

	public void setDadosFiscalCRCContador(String dadosFiscalCRCContador) {
		this.dadosFiscalCRCContador = dadosFiscalCRCContador;
	}

	public String getDadosFiscalCNPJContador() {
		return dadosFiscalCNPJContador;
	}

	public void setDadosFiscalCNPJContador(String dadosFiscalCNPJContador) {
		this.dadosFiscalCNPJContador = dadosFiscalCNPJContador;
	}

	public String getDadosFiscalEnderecoContador() {
		return dadosFiscalEnderecoContador;
	}

	public void setDadosFiscalEnderecoContador(String dadosFiscalEnderecoContador) {
		this.dadosFiscalEnderecoContador = dadosFiscalEnderecoContador;
	}

	public String getDadosFiscalEnderecoContadorNumero() {
		return dadosFiscalEnderecoContadorNumero;
	}

	public void setDadosFiscalEnderecoContadorNumero(String dadosFiscalEnderecoContadorNumero) {
		this.dadosFiscalEnderecoContadorNumero = dadosFiscalEnderecoContadorNumero;
	}

	public String getDadosFiscalEnderecoContadorComplemento() {
		return dadosFiscalEnderecoContadorComplemento;
	}

	public void setDadosFiscalEnderecoContadorComplemento(String dadosFiscalEnderecoContadorComplemento) {
		this.dadosFiscalEnderecoContadorComplemento = dadosFiscalEnderecoContadorComplemento;
	}

	public String getDadosFiscalEnderecoContadorBairro() {
		return dadosFiscalEnderecoContadorBairro;
	}

	public void setDadosFiscalEnderecoContadorBairro(String dadosFiscalEnderecoContadorBairro) {
		this.dadosFiscalEnderecoContadorBairro = dadosFiscalEnderecoContadorBairro;
	}

	public String getDadosFiscalEnderecoContadorCep() {
		return dadosFiscalEnderecoContadorCep;
	}

	public void setDadosFiscalEnderecoContadorCep(String dadosFiscalEnderecoContadorCep) {
		this.dadosFiscalEnderecoContadorCep = dadosFiscalEnderecoContadorCep;
	}

	public String getDadosFiscalTelefoneContador() {
		return dadosFiscalTelefoneContador;
	}

	public void setDadosFiscalTelefoneContador(String dadosFiscalTelefoneContador) {
		this.dadosFiscalTelefoneContador = dadosFiscalTelefoneContador;
	}

	public String getDadosFiscalFaxContador() {
		return dadosFiscalFaxContador;
	}

	public void setDadosFiscalFaxContador(String fax) {
		this.dadosFiscalFaxContador = fax;
	}

	public String getDadosFiscalEmailContador() {
		return dadosFiscalEmailContador;
	}

	public void setDadosFiscalEmailContador(String dadosFiscalEmailContador) {
		this.dadosFiscalEmailContador = dadosFiscalEmailContador;
	}

	public String getDadosFiscalIBGEContador() {
		return dadosFiscalIBGEContador;
	}

	public void setDadosFiscalIBGEContador(String dadosFiscalIBGEContador) {
		this.dadosFiscalIBGEContador = dadosFiscalIBGEContador;
	}

	public String getDadosFiscalInscricaoEstadualCliente() {
		return dadosFiscalInscricaoEstadualCliente;
	}

	public void setDadosFiscalInscricaoEstadualCliente(String inscricaoEstadualCliente) {
		this.dadosFiscalInscricaoEstadualCliente = inscricaoEstadualCliente;
	}

	public String getDadosFiscalInscricaoMunicipalCliente() {
		return dadosFiscalInscricaoMunicipalCliente;
	}

	public void setDadosFiscalInscricaoMunicipalCliente(String dadosFiscalInscricaoMunicipalCliente) {
		this.dadosFiscalInscricaoMunicipalCliente = dadosFiscalInscricaoMunicipalCliente;
	}

	public String getIdLinha() {
		return idLinha;
	}

	public void setIdLinha(String idLinha) {
		this.idLinha = idLinha;
	}

	public Float getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(Float porcDescuento) {
		this.porcDescuento = porcDescuento;
	}

	public Float getPrecioCompleto() {
		return precioCompleto;
	}

	public void setPrecioCompleto(Float precioCompleto) {
		this.precioCompleto = precioCompleto;
	}

	public String getUfPuntoVenta() {
		return ufPuntoVenta;
	}

	public void setUfPuntoVenta(String ufPuntoVenta) {
		this.ufPuntoVenta = ufPuntoVenta;
	}

	public String getNumCNPJPuntoVenta() {
		return numCNPJPuntoVenta;
	}

	public void setNumCNPJPuntoVenta(String numCNPJPuntoVenta) {
		this.numCNPJPuntoVenta = numCNPJPuntoVenta;
	}

	public String getNumIEPuntoVenta() {
		return numIEPuntoVenta;
	}

	public void setNumIEPuntoVenta(String numIEPuntoVenta) {
		this.numIEPuntoVenta = numIEPuntoVenta;
	}

	public Integer getIncProgConcessaoCredito() {
		return incProgConcessaoCredito;
	}

	public void setIncProgConcessaoCredito(Integer incProgConcessaoCredito) {
		this.incProgConcessaoCredito = incProgConcessaoCredito;
	}

	public Integer getCategoriaGrupo() {
		return categoriaGrupo;
	}

	public void setCategoriaGrupo(Integer categoriaGrupo) {
		this.categoriaGrupo = categoriaGrupo;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getEnderecoPasajero() {
		return enderecoPasajero;
	}

	public void setEnderecoPasajero(String enderecoPasajero) {
		this.enderecoPasajero = enderecoPasajero;
	}

	public String getDescTipoDoc() {
		return descTipoDoc;
	}

	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}

	public void setDescFormaPagoTarjeta(String descFormaPago) {
		this.descFormaPagoTarjeta = descFormaPago;
	}

	public String getDescFormaPagoTarjeta2() {
		return descFormaPagoTarjeta2;
	}

	public void setDescFormaPagoTarjeta2(String descFormaPagoTarjeta2) {
		this.descFormaPagoTarjeta2 = descFormaPagoTarjeta2;
	}

	public String getDescFormaPagoTarjeta() {
		return descFormaPagoTarjeta;
	}

	public String getNsuSitef3() {
		return nsuSitef3;
	}

	public void setNsuSitef3(String nsuSitef3) {
		this.nsuSitef3 = nsuSitef3;
	}

	public String getNsuHostSitef3() {
		return nsuHostSitef3;
	}

	public void setNsuHostSitef3(String nsuHostSitef3) {
		this.nsuHostSitef3 = nsuHostSitef3;
	}

	public String getAutorizacaoSitef3() {
		return autorizacaoSitef3;
	}

	public void setAutorizacaoSitef3(String autorizacaoSitef3) {
		this.autorizacaoSitef3 = autorizacaoSitef3;
	}

	public String getNumTarjeta3() {
		return numTarjeta3;
	}

	public void setNumTarjeta3(String numTarjeta3) {
		this.numTarjeta3 = numTarjeta3;
	}

	public String getTipoTarjeta3() {
		return tipoTarjeta3;
	}

	public void setTipoTarjeta3(String tipoTarjeta3) {
		this.tipoTarjeta3 = tipoTarjeta3;
	}

	public String getImporteTarjeta3() {
		return importeTarjeta3;
	}

	public void setImporteTarjeta3(String importeTarjeta3) {
		this.importeTarjeta3 = importeTarjeta3;
	}

	public String getFechaValidadTarjeta3() {
		return fechaValidadTarjeta3;
	}

	public void setFechaValidadTarjeta3(String fechaValidadTarjeta3) {
		this.fechaValidadTarjeta3 = fechaValidadTarjeta3;
	}

	public String getNumTerminalTarjeta3() {
		return numTerminalTarjeta3;
	}

	public void setNumTerminalTarjeta3(String numTerminalTarjeta3) {
		this.numTerminalTarjeta3 = numTerminalTarjeta3;
	}

	public String getVendaParceladaTarjetaPor3() {
		return vendaParceladaTarjetaPor3;
	}

	public void setVendaParceladaTarjetaPor3(String vendaParceladaTarjetaPor3) {
		this.vendaParceladaTarjetaPor3 = vendaParceladaTarjetaPor3;
	}

	public String getCantParcelasTarjeta3() {
		return cantParcelasTarjeta3;
	}

	public void setCantParcelasTarjeta3(String cantParcelasTarjeta3) {
		this.cantParcelasTarjeta3 = cantParcelasTarjeta3;
	}

	public String getDescFormaPagoTarjeta3() {
		return descFormaPagoTarjeta3;
	}

	public void setDescFormaPagoTarjeta3(String descFormaPagoTarjeta3) {
		this.descFormaPagoTarjeta3 = descFormaPagoTarjeta3;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public String getRazonSocialPuntoVenta() {
		return razonSocialPuntoVenta;
	}

	public void setRazonSocialPuntoVenta(String razonSocialPuntoVenta) {
		this.razonSocialPuntoVenta = razonSocialPuntoVenta;
	}

	public boolean isEhVendaManualECF() {
		return ehVendaManualECF;
	}

	public void setEhVendaManualECF(boolean ehVendaManualECF) {
		this.ehVendaManualECF = ehVendaManualECF;
	}

	public String getIndiceIcms() {
		return indiceIcms;
	}

	public void setIndiceIcms(String indiceIcms) {
		this.indiceIcms = indiceIcms;
	}

	public Boolean getTributaTarifa() {
		return tributaTarifa;
	}

	public void setTributaTarifa(Boolean tributaTarifa) {
		this.tributaTarifa = tributaTarifa;
	}

	public Boolean getTributaPedagio() {
		return tributaPedagio;
	}

	public void setTributaPedagio(Boolean tributaPedagio) {
		this.tributaPedagio = tributaPedagio;
	}

	public Boolean getTributaTaxaEmbarque() {
		return tributaTaxaEmbarque;
	}

	public void setTributaTaxaEmbarque(Boolean tributaTaxaEmbarque) {
		this.tributaTaxaEmbarque = tributaTaxaEmbarque;
	}

	public boolean isEntregaBoleto() {
		return entregaBoleto;
	}

	public void setEntregaBoleto(boolean entregaBoleto) {
		this.entregaBoleto = entregaBoleto;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * Builds an upper-cased line such as "ICMS:12.60 (12.00%)  OUTROS TRIB:4.20 (4.00%)", with two
	 * spaces between the parts. Amounts come from getValorIcms and getValorTributo, and
	 * percentages from the stored text. A missing percentage prints zeros for both its amount and
	 * its rate. Grouping and decimal marks follow the default locale.
	 */
	public String getMensagemTributo() {
		StringBuilder msg = new StringBuilder("");
		if (StringUtils.isNotBlank(getIcms())) {
			BigDecimal vlrIcms = new BigDecimal(getIcms());

			// getValorIcms recomputes the amount from the flags; the stored valorIcms appears only
			// when that computation fails.
			BigDecimal tributo = new BigDecimal(getValorIcms());

			msg.append("ICMS:")
					.append(String.format(Locale.getDefault(), "%,.2f", tributo))
					.append(" (").append(String.format("%,.2f", vlrIcms))
					.append("%) ");
		} else {
			msg.append("ICMS:").append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append(" (").append(String.format("%,.2f", 0D)).append("%) ");
		}
		if (StringUtils.isNotBlank(getPorctributo())) {
			// MoneyHelper.instanciar builds the percentage, while the amount is parsed directly
			// from getValorTributo's formatted text.
			BigDecimal percentualTributo = MoneyHelper.instanciar(getPorctributo());
			BigDecimal valorTributo = new BigDecimal(getValorTributo());

			msg.append(" OUTROS TRIB:")
					.append(String.format(Locale.getDefault(), "%,.2f", valorTributo))
					.append(" (")
					.append(String.format(Locale.getDefault(), "%,.2f", percentualTributo))
					.append("%)");
		} else {
			msg.append(" OUTROS TRIB:")
					.append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append(" (")
					.append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append("%)");
		}

		return msg.toString().toUpperCase();
	}

	public String getPorctributo() {
		return porctributo;
	}

	public void setPorctributo(String porctributo) {
		this.porctributo = porctributo;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public boolean isRemarcacao() {
		return remarcacao;
	}

	public void setRemarcacao(boolean remarcacao) {
		this.remarcacao = remarcacao;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public Double getAnttMulta() {
		return anttMulta;
	}

	public void setAnttMulta(Double anttMulta) {
		this.anttMulta = anttMulta;
	}

	public Double getAnttDiferenca() {
		return anttDiferenca;
	}

	public void setAnttDiferenca(Double anttDiferenca) {
		this.anttDiferenca = anttDiferenca;
	}

	public Integer getAnttMultaFormaPagoId() {
		return anttMultaFormaPagoId;
	}

	public void setAnttMultaFormaPagoId(Integer anttMultaFormaPagoId) {
		this.anttMultaFormaPagoId = anttMultaFormaPagoId;
	}

	/**
	 * Applies the icms percentage to each component flagged as taxed and formats the sum with
	 * UtileriasFiscal.formataValor. Example: icms "12", taxed fare "100.00", taxed toll "5.00" and
	 * untaxed boarding tax give 12 + 0.60 = 12.60 before formatting, subject to MoneyHelper's
	 * rounding. Any exception, such as a null flag, returns the stored valorIcms.
	 */
	public String getValorIcms() {
		try {
			BigDecimal valorIcms = calcularTributoPorItem(icms);

			return UtileriasFiscal.formataValor(valorIcms.toString());
		} catch (Exception e) {
			return this.valorIcms;
		}
	}

	public String getValorIcmsAliasTarifaRodape() {
		return getValorIcmsAliasTarifa();
	}

	/**
	 * Taxes only the alias-or-original fare from obtenerPrecioOriginalTarifaCompleto with no
	 * charges added, ignoring the tributa flags. Example: fare 100.00 at 12 gives 12.00. Any
	 * failure returns the stored valorIcms.
	 */
	public String getValorIcmsAliasTarifa() {
		try {
			String tarifaAlias = obtenerPrecioOriginalTarifaCompleto(false,
					false, false);
			BigDecimal vlrTarifa = new BigDecimal(tarifaAlias == null ? "0.00"
					: tarifaAlias);

			BigDecimal valorImposto = calcValorTributo(icms, vlrTarifa);

			return UtileriasFiscal.formataValor(valorImposto.toString());
		} catch (Exception e) {
			return valorIcms;
		}
	}

	/**
	 * Adds rate × value / 100 for boarding tax, toll and fare, in that order, each only when its
	 * flag is true. The flags are unboxed, so a null flag throws. Boarding tax and toll go
	 * straight to new BigDecimal, so they must hold plain decimal text when flagged. A null precio
	 * counts as 0.00.
	 */
	private BigDecimal calcularTributoPorItem(String porcentagemTributo) {
		BigDecimal valorImposto = BigDecimal.ZERO;

		if (getTributaTaxaEmbarque()) {
			BigDecimal vlrTaxaEmbarque = new BigDecimal(
					getValorTaxaEmbarque());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrTaxaEmbarque));
		}

		if (getTributaPedagio()) {
			BigDecimal vlrPedagio = new BigDecimal(getValorPedagio());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrPedagio));
		}

		if (getTributaTarifa()) {
			BigDecimal vlrTarifa = new BigDecimal(getPrecio() == null ? "0.00"
					: getPrecio());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrTarifa));
		}
		return valorImposto;
	}

	public void setValorIcms(String valorIcms) {
		this.valorIcms = valorIcms;
	}

	/**
	 * Same per-component calculation as getValorIcms, using the porctributo percentage. On failure
	 * it returns the stored valorTributo.
	 */
	public String getValorTributo() {
		try {
			BigDecimal valorTributo = calcularTributoPorItem(porctributo);
			return UtileriasFiscal.formataValor(valorTributo.toString());
		} catch (Exception e) {
			return this.valorTributo;
		}
	}

	/**
	 * Same alias-fare calculation as getValorIcmsAliasTarifa, using the porctributo percentage
	 * instead of icms.
	 */
	public String getValorTributoAliasTarifa() {
		try {
			try {
				String tarifaAlias = obtenerPrecioOriginalTarifaCompleto(false,
						false, false);
				BigDecimal vlrTarifa = new BigDecimal(
						tarifaAlias == null ? "0.00" : tarifaAlias);

				BigDecimal valorImposto = calcValorTributo(porctributo, vlrTarifa);

				return UtileriasFiscal.formataValor(valorImposto.toString());
			} catch (Exception e) {
				return porctributo;
			}
		} catch (Exception e) {
			return valorTributo;
		}
	}

	public void setValorTributo(String valorTributo) {
		this.valorTributo = valorTributo;
	}

	/**
	 * Converts the percentage text and returns value × rate / 100 through MoneyHelper. Example:
	 * rate "4.5" on 200.00 gives 9.00. A null or non-numeric rate throws, and the callers catch
	 * that.
	 */
	private BigDecimal calcValorTributo(String strTributo, BigDecimal valor) {
		BigDecimal vlrTributo = new BigDecimal(strTributo);
		BigDecimal tributo = MoneyHelper.multiplicar(valor, vlrTributo);
		return MoneyHelper.dividir(tributo, BigDecimal.valueOf(100));
	}

	/**
	 * Recomputes descViagem on every call: corridaExtra equal to "true" gives "HE", and anything
	 * else, null included, gives "HO". This overwrites whatever setDescViagem stored, and it is
	 * the value toString prints afterwards.
	 */
	public String getDescViagem() {

		if (this.getCorridaExtra().equals("true"))
			descViagem = "HE";
		else
			descViagem = "HO";

		return descViagem;
	}

	public String getRodapeDescViagem() {
		return getDescViagem();
	}

	public void setDescViagem(String descViagem) {
		this.descViagem = descViagem;
	}

	public Long getBoletoEntregaId() {
		return boletoEntregaId;
	}

	public void setBoletoEntregaId(Long boletoEntregaId) {
		this.boletoEntregaId = boletoEntregaId;
	}

	public String getRodapePrecio() {
		return getPrecio();
	}

	public String getRodapePrefixo() {
		return getPrefixo();
	}

	public String getRodapePrefixoAuxiliar() {
		return getPrefixoAuxiliar();
	}

	public String getRodapeLinha() {
		return getLinha();
	}

	public String getRodapeTaxaEmbarque() {
		return getValorTaxaEmbarque();
	}

	public String getRodapeIcms() {
		return getIcms();
	}

	public String getRodapeValorIcms() {
		return getValorIcms();
	}

	public String getRodapePorctributo() {
		return getPorctributo();
	}

	public String getRodapeValorTributo() {
		return getValorTributo();
	}

	public String getRodapeSeTarifaPromocional() {
		return getSeTarifaPromocional();
	}

	public String getRodapeNumTarjeta() {
		return getNumTarjeta();
	}

	public String getRodapeImporteTarjeta() {
		return getImporteTarjeta();
	}

	public String getRodapeCantParcelasTarjeta() {
		return getCantParcelasTarjeta();
	}

	public String getRodapeAutorizacaoSitef() {
		return getAutorizacaoSitef();
	}

	public String getRodapeNsuHostSitef() {
		return getNsuHostSitef();
	}

	public String getDescTipoDoc2() {
		return descTipoDoc2;
	}

	public void setDescTipoDoc2(String descTipoDoc2) {
		this.descTipoDoc2 = descTipoDoc2;
	}

	public String getDocumentoPassageiro2() {
		return documentoPassageiro2;
	}

	public void setDocumentoPassageiro2(String documentoPassageiro2) {
		this.documentoPassageiro2 = documentoPassageiro2;
	}

	public String getPrecioOriginalTarifaAlias() {
		// Falls back to precioOriginalTarifa when the alias is null or empty, so callers that test
		// this for blank see the original tariff as well.
		if (precioOriginalTarifaAlias != null
				&& !precioOriginalTarifaAlias.isEmpty()) {
			return precioOriginalTarifaAlias;
		}

		return precioOriginalTarifa;
	}

	public void setPrecioOriginalTarifaAlias(String precioOriginalTarifaAlias) {
		this.precioOriginalTarifaAlias = precioOriginalTarifaAlias;
	}

	public String getAsientoVinculado() {
		return asientoVinculado;
	}

	public void setAsientoVinculado(String asientoVinculado) {
		this.asientoVinculado = asientoVinculado;
	}

	public Integer getIdFormaPagoPtaAtendido() {
		return idFormaPagoPtaAtendido;
	}

	public void setIdFormaPagoPtaAtendido(Integer idFormaPagoPtaAtendido) {
		this.idFormaPagoPtaAtendido = idFormaPagoPtaAtendido;
	}

	public String getDescFormaPagoPtaAtendido() {
		return descFormaPagoPtaAtendido;
	}

	public void setDescFormaPagoPtaAtendido(String descFormaPagoPtaAtendido) {
		this.descFormaPagoPtaAtendido = descFormaPagoPtaAtendido;
	}

	public String getValorFormaPagoPtaAtendido() {
		return valorFormaPagoPtaAtendido;
	}

	public void setValorFormaPagoPtaAtendido(String valorFormaPagoPtaAtendido) {
		this.valorFormaPagoPtaAtendido = valorFormaPagoPtaAtendido;
	}

	public String getDescTelefone() {
		return descTelefone;
	}

	public String getMotivoDescontoObservacao() {
		return motivoDescontoObservacao;
	}

	public void setMotivoDescontoObservacao(String motivoDescontoObservacao) {
		this.motivoDescontoObservacao = motivoDescontoObservacao;
	}

	public void setDescTelefone(String descTelefone) {
		this.descTelefone = descTelefone;
	}

	public Float getKm() {
		return km;
	}

	public Float getRodapeKm() {
		return getKm();
	}

	public void setKm(Float km) {
		this.km = km;
	}

	public String getCpf() {
		return cpf;
	}

	public String getRodapeCpf() {
		return getCpf();
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public String getRodapeOrgaoEmissor() {
		return getOrgaoEmissor();
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}

	public String getDescSeguroOpcional() {
		// Relies on the null-to-false mapping of getPossuiSeguroOpcional, so an unset flag prints
		// the SEM text.
		return getPossuiSeguroOpcional() ? "COM SEGURO FACULTATIVO" : "SEM SEGURO FACULTATIVO";
	}

	/**
	 * Id 3 gives the boarding-ticket label. Ids 1, 2, 4 to 10, 12 to 16, 19 and 21 give the
	 * passenger-identification label. Null and every other id, such as 11, 17, 18 or 20, give an
	 * empty string.
	 */
	public String getDescOrgaoLabel() {
		final String DESC_BOLETO = "BILHETE DE EMBARQUE";
		final String DESC_PASSAGEIRO = "IDENTIFICAÇÃO DE PASSAGEIRO";
		
		if (getOrgaoConcedenteId() != null && getOrgaoConcedenteId().intValue() == 3) {
			return DESC_BOLETO;
		}
		else if (this.getOrgaoConcedenteId() != null 
				&& (this.getOrgaoConcedenteId().intValue() == 21 
					|| this.getOrgaoConcedenteId().intValue() == 1
		    		|| this.getOrgaoConcedenteId().intValue() == 2
		    		|| this.getOrgaoConcedenteId().intValue() == 4
	    			|| this.getOrgaoConcedenteId().intValue() == 5
		    		|| this.getOrgaoConcedenteId().intValue() == 6
	    			|| this.getOrgaoConcedenteId().intValue() == 7
	    			|| this.getOrgaoConcedenteId().intValue() == 8
	    			|| this.getOrgaoConcedenteId().intValue() == 9
	    			|| this.getOrgaoConcedenteId().intValue() == 10
	    			|| this.getOrgaoConcedenteId().intValue() == 12
	    			|| this.getOrgaoConcedenteId().intValue() == 13
	    			|| this.getOrgaoConcedenteId().intValue() == 14
	    			|| this.getOrgaoConcedenteId().intValue() == 15
	    			|| this.getOrgaoConcedenteId().intValue() == 16
	    			|| this.getOrgaoConcedenteId().intValue() == 19)) {
			return DESC_PASSAGEIRO;
		}
		
		return "";
	}

	public String getEmpresaBairro() {
		return empresaBairro;
	}

	public void setEmpresaBairro(String empresaBairro) {
		this.empresaBairro = empresaBairro;
	}

	public String getEmpresaCiudad() {
		return empresaCiudad;
	}

	public void setEmpresaCiudad(String empresaCiudad) {
		this.empresaCiudad = empresaCiudad;
	}

	/**
	 * Returns the alias-or-original tariff text when non-empty. Otherwise it converts
	 * precioCompleto, and a null precioCompleto then throws on unboxing. new BigDecimal(float)
	 * keeps the float's binary expansion, which HALF_DOWN at two decimals trims, so 0.1f becomes
	 * "0.10".
	 */
	public String getTarifaSemPromocao() {
		BigDecimal total = BigDecimal.ZERO;

		if (getPrecioOriginalTarifaAlias() != null && !getPrecioOriginalTarifaAlias().isEmpty()) {
			return getPrecioOriginalTarifaAlias();
		}
		
		total = total.add(new BigDecimal(getPrecioCompleto()));

		return total.setScale(SCALE, RoundingMode.HALF_DOWN).toString();
	}

	public Integer getNumeroBilheteEmbarcada() {
		return numeroBilheteEmbarcada;
	}

	public void setNumeroBilheteEmbarcada(Integer numeroBilheteEmbarcada) {
		this.numeroBilheteEmbarcada = numeroBilheteEmbarcada;
	}

	public String getDatahoraVendaEmbarcada() {
		return datahoraVendaEmbarcada;
	}

	public void setDatahoraVendaEmbarcada(String datahoraVendaEmbarcada) {
		this.datahoraVendaEmbarcada = datahoraVendaEmbarcada;
	}

	public Boolean getNaoPermiteImpressaoDeAcrescimo() {
		return naoPermiteImpressaoDeAcrescimo;
	}

	public void setNaoPermiteImpressaoDeAcrescimo(Boolean naoPermiteImpressaoDeAcrescimo) {
		this.naoPermiteImpressaoDeAcrescimo = naoPermiteImpressaoDeAcrescimo;
	}

	public Integer getEmpresaRodId() {
		return empresaRodId;
	}

	public void setEmpresaRodId(Integer empresaRodId) {
		this.empresaRodId = empresaRodId;
	}

	public Long getSequenciaRod() {
		return sequenciaRod;
	}

	public void setSequenciaRod(Long sequenciaRod) {
		this.sequenciaRod = sequenciaRod;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}

	public String getPrecioOriginalTarifaCompletoRodape() {
		return precioOriginalTarifaCompletoRodape;
	}

	public void setPrecioOriginalTarifaCompletoRodape(String precioOriginalTarifaCompletoRodape) {
		this.precioOriginalTarifaCompletoRodape = precioOriginalTarifaCompletoRodape;
	}

	public String getPrecioOriginalTarifaCompleto() {
		return precioOriginalTarifaCompleto;
	}

	public void setPrecioOriginalTarifaCompleto(String precioOriginalTarifaCompleto) {
		this.precioOriginalTarifaCompleto = precioOriginalTarifaCompleto;
	}

	/**
	 * Returns the stored full tariff. The Outro2 variant below computes it instead, with no
	 * charges added.
	 */
	public String getPrecioOriginalTarifaCompletoOutro() {
		return precioOriginalTarifaCompleto;
	}

	public String getPrecioOriginalTarifaCompletoOutro2() {
		return obtenerPrecioOriginalTarifaCompleto(false, false, false);
	}

	/**
	 * Alias-aware total of the paid amount, at two decimals, as worked out by the private
	 * overload.
	 */
	public String getTotalValorPagoConsiderandoAlias() {
		return getTotalValorPagoConsiderandoAlias(true);
	}  

	public String getPdv() {
		return pdv;
	}

	public void setPdv(String pdv) {
		this.pdv = pdv;
	}

	public String getPdvRodape() {
		return getPdv();
	}

	public String getEmp() {
		return emp;
	}

	public void setEmp(String emp) {
		this.emp = emp;
	}

	public String getFil() {
		return fil;
	}

	public void setFil(String fil) {
		this.fil = fil;
	}

	public String getCveOrigenOriginal() {
		return cveOrigenOriginal;
	}

	public void setCveOrigenOriginal(String cveOrigenOriginal) {
		this.cveOrigenOriginal = cveOrigenOriginal;
	}

	public String getCveDestinoOriginal() {
		return cveDestinoOriginal;
	}

	public void setCveDestinoOriginal(String cveDestinoOriginal) {
		this.cveDestinoOriginal = cveDestinoOriginal;
	}

	public String getNumCaixa() {
		return numCaixa;
	}

	public void setNumCaixa(String numCaixa) {
		this.numCaixa = numCaixa;
	}

	/**
	 * Gives a description only for a single payment whose id matches the cash, debit or credit
	 * constant. Credit is split by instalment count: more than one means parcelado, and a blank or
	 * unparseable count reads as zero and falls to à vista. The result is cached in
	 * descFormaPgtoCompleto, and other ids return the previous value.
	 */
	public String getDescFormaPgtoCompleto() {
		// Somente permitido haver 1 forma de pagto
		if (this.idFormaPago1 != null && this.idFormaPago2 == null && this.idFormaPago3 == null) {
			
			String formaPgtoId = this.idFormaPago1.toString();
			
			if (formaPgtoId != null) {
				
				if (Constantes.FORMA_PAGO_EFECTIVO.toString().equals(formaPgtoId)) {
					descFormaPgtoCompleto = "Dinheiro";
				} else if (Constantes.FORMA_PAGO_DEBITO.toString().equals(formaPgtoId)) {
					descFormaPgtoCompleto = "Cartao de Debito";
				} else if (Constantes.FORMA_PAGO_CREDITO.toString().equals(formaPgtoId)) {
					// Obter a quatidade de parcelas do cartao
					String cantParcelasTarjetaStr = this.getCantParcelasTarjeta();
					int cantParcelas = 0;
					
					try {
						cantParcelas = StringUtils.isBlank(cantParcelasTarjetaStr) ? 0 : Integer.parseInt(cantParcelasTarjetaStr);
					} catch (Throwable e) {
						log.error("Erro ao recuperar qtd parcelas cartao", e);
					}
					
					if (cantParcelas > 1) {
						descFormaPgtoCompleto = "Cartao de Credito Parcelado";
					} else {
						descFormaPgtoCompleto = "Cartao de Credito a Vista";
					}
				}
				
			}
			
		}
		
		return descFormaPgtoCompleto;
	}

	/**
	 * Same single-payment rule and caching as getDescFormaPgtoCompleto, but with short names and
	 * no instalment check.
	 */
	public String getDescFormaPgtoSimples() {
		// Somente permitido haver 1 forma de pagto
		if (this.idFormaPago1 != null && this.idFormaPago2 == null && this.idFormaPago3 == null) {
			
			String formaPgtoId = this.idFormaPago1.toString();
			
			if (formaPgtoId != null) {
				
				if (Constantes.FORMA_PAGO_EFECTIVO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Dinheiro";
				} else if (Constantes.FORMA_PAGO_DEBITO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Debito";
				} else if (Constantes.FORMA_PAGO_CREDITO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Credito";
				}
				
			}
			
		}
		
		return descFormaPgtoSimples;
	}	

	public String getCorteGuilhotina() {
		return corteGuilhotina;
	}

	public void setCorteGuilhotina(String corteGuilhotina) {
		this.corteGuilhotina = corteGuilhotina;
	}

	/**
	 * Joins the three payment names, taken through the card-type getters, with backslashes. Only
	 * null parts are skipped, so an empty second name still adds a separator: "DINHEIRO", "" and
	 * null give "DINHEIRO\".
	 */
	public String getTotalTPago() {
		return (gettPago() == null ? "" : gettPago()) 
				+ (getTPago2() == null ? "" : "\\" + getTPago2())
				+ (getTPago3() == null ? "" : "\\" + getTPago3());
	}

	public String getTotalTPagoRodape() {
		return getTotalTPago();
	}

	/**
	 * Same backslash join, applied to card numbers. The getters below repeat it for expiry dates,
	 * authorisations, transaction numbers, amounts and host transaction numbers of the three card
	 * blocks.
	 */
	public String getTotalNumTarjeta() {
		return (getNumTarjeta() == null ? "" : getNumTarjeta()) 
				+ (getNumTarjeta2() == null ? "" : "\\" + getNumTarjeta2())
				+ (getNumTarjeta3() == null ? "" : "\\" + getNumTarjeta3());
	}

	public String getTotalNumTarjetaRodape() {
		return getTotalNumTarjeta();
	}

	public String getTotalFechaValidadTarjeta() {
		return (getFechaValidadTarjeta() == null ? "" : getFechaValidadTarjeta()) 
				+ (getFechaValidadTarjeta2() == null ? "" : "\\" + getFechaValidadTarjeta2())
				+ (getFechaValidadTarjeta3() == null ? "" : "\\" + getFechaValidadTarjeta3());
	}

	public String getTotalFechaValidadTarjetaRodape() {
		return getTotalFechaValidadTarjeta();
	}

	public String getTotalAutorizacaoSitef() {
		return (getAutorizacaoSitef() == null ? "" : getAutorizacaoSitef()) 
				+ (getAutorizacaoSitef2() == null ? "" : "\\" + getAutorizacaoSitef2())
				+ (getAutorizacaoSitef3() == null ? "" : "\\" + getAutorizacaoSitef3());
	}

	public String getTotalAutorizacaoSitefRodape() {
		return getTotalAutorizacaoSitef();
	}

	public String getTotalNsuSitef() {
		return (getNsuSitef() == null ? "" : getNsuSitef()) 
				+ (getNsuSitef2() == null ? "" : "\\" + getNsuSitef2())
				+ (getNsuSitef3() == null ? "" : "\\" + getNsuSitef3());
	}

	public String getTotalNsuSitefRodape() {
		return getTotalNsuSitef();
	}

	public String getTotalImporteTarjeta() {
		return (getImporteTarjeta() == null ? "" : getImporteTarjeta()) 
				+ (getImporteTarjeta2() == null ? "" : "\\" + getImporteTarjeta2())
				+ (getImporteTarjeta3() == null ? "" : "\\" + getImporteTarjeta3());
	}

	public String getTotalImporteTarjetaRodape() {
		return getTotalImporteTarjeta();
	}

	public String getTotalNsuHostSitef() {
		return (getNsuHostSitef() == null ? "" : getNsuHostSitef()) 
				+ (getNsuHostSitef2() == null ? "" : "\\" + getNsuHostSitef2())
				+ (getNsuHostSitef3() == null ? "" : "\\" + getNsuHostSitef3());
	}

	public String getTotalNsuHostSitefRodape() {
		return getTotalNsuHostSitef();
	}

	public String getValorTotalCartao() {
		return valorTotalCartao;
	}

	public void setValorTotalCartao(String valorTotalCartao) {
		this.valorTotalCartao = valorTotalCartao;
	}

	/**
	 * Footer getter and setter for the same valorTotalCartao field.
	 */
	public String getValorTotalCartaoRodape() {
		return valorTotalCartao;
	}

	public void setValorTotalCartaoRodape(String valorTotalCartao) {
		this.valorTotalCartao = valorTotalCartao;
	}

	public String getNumDIV() {
		// StringUtils.leftPad pads to 11 characters with zeros, so "4521" becomes "00000004521".
		// Longer values are unchanged, and null stays null.
		return StringUtils.leftPad(numDIV, 11, "0");
	}

	public void setNumDIV(String numDIV) {
		this.numDIV = numDIV;
	}

	public String getNumDIVSubs() {
		return StringUtils.leftPad(numDIVSubs, 11, "0");
	}

	public void setNumDIVSubs(String numDIVSubs) {
		this.numDIVSubs = numDIVSubs;
	}

	public String getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(String valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Boolean getBoletoOriginalNaoFiscal() {
		return boletoOriginalNaoFiscal;
	}

	public void setBoletoOriginalNaoFiscal(Boolean boletoOriginalNaoFiscal) {
		this.boletoOriginalNaoFiscal = boletoOriginalNaoFiscal;
	}

	public String getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(String motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	public String getCidadePassageiro() {
		return cidadePassageiro;
	}

	public void setCidadePassageiro(String cidadePassageiro) {
		this.cidadePassageiro = cidadePassageiro;
	}

	public String getUfCidadePassageiro() {
		return ufCidadePassageiro;
	}

	public void setUfCidadePassageiro(String ufCidadePassageiro) {
		this.ufCidadePassageiro = ufCidadePassageiro;
	}

	public String getTelefonePassageiro() {
		return telefonePassageiro;
	}

	public void setTelefonePassageiro(String telefonePassageiro) {
		this.telefonePassageiro = telefonePassageiro;
	}

	public String getBilheteOriginalVenda() {
		return bilheteOriginalVenda;
	}

	public void setBilheteOriginalVenda(String bilheteOriginalVenda) {
		this.bilheteOriginalVenda = bilheteOriginalVenda;
	}

	public String getFormaPagamentoOriginalVenda() {
		return formaPagamentoOriginalVenda;
	}

	public void setFormaPagamentoOriginalVenda(String formaPagamentoOriginalVenda) {
		this.formaPagamentoOriginalVenda = formaPagamentoOriginalVenda;
	}

	public String getNumAutobus() {
		return numAutobus;
	}

	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}

	public String getDescProcon() {
		return descProcon;
	}

	public void setDescProcon(String descProcon) {
		this.descProcon = descProcon;
	}

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}

	public boolean isRemarcacaoPTA() {
		return remarcacaoPTA;
	}

	public void setRemarcacaoPTA(boolean remarcacaoPTA) {
		this.remarcacaoPTA = remarcacaoPTA;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getDescembarque() {
		return descembarque;
	}

	public void setDescembarque(String descembarque) {
		this.descembarque = descembarque;
	}

	public String getDescdesembarque() {
		return descdesembarque;
	}

	public void setDescdesembarque(String descdesembarque) {
		this.descdesembarque = descdesembarque;
	}

	public String getAnttMultaDescFormaPago() {
		return anttMultaDescFormaPago;
	}

	public void setAnttMultaDescFormaPago(String anttMultaDescFormaPago) {
		this.anttMultaDescFormaPago = anttMultaDescFormaPago;
	}

	public String getImportepedagioAlias() {
		
		// An alias toll, when non-empty, replaces importePedagio. getImportepedagioAliasSomente
		// gives the raw alias without this fallback.
		if (this.importepedagioAlias != null && !this.importepedagioAlias.isEmpty()) {
			return this.importepedagioAlias;
		}
		
		return this.importePedagio;
	}

	public String getImportepedagioAliasSomente() {
		return this.importepedagioAlias;
	}

	public String getImportepedagioAliasRodape() {
		return getImportepedagioAlias();
	}

	public String getImportepedagioAliasCabecalho() {
		return getImportepedagioAlias();
	}

	public void setImportepedagioAlias(String importepedagioAlias) {
		this.importepedagioAlias = importepedagioAlias;
	}

	public String getImportetaxaembarqueAlias() {
		
		// A non-empty alias boarding tax replaces importeTaxaEmbarque in this getter and in its
		// footer and header copies.
		if (this.importetaxaembarqueAlias != null && !this.importetaxaembarqueAlias.isEmpty()) {
			return this.importetaxaembarqueAlias;
		}
		
		return this.importeTaxaEmbarque;
	}

	public String getImportetaxaembarqueAliasRodape() {
		return getImportetaxaembarqueAlias();
	}

	public String getImportetaxaembarqueAliasCabecalho() {
		return getImportetaxaembarqueAlias();
	}

	public void setImportetaxaembarqueAlias(String importetaxaembarqueAlias) {
		this.importetaxaembarqueAlias = importetaxaembarqueAlias;
	}

	public String getTipoCorrida() {
		return tipoCorrida;
	}

	public void setTipoCorrida(String tipoCorrida) {
		this.tipoCorrida = tipoCorrida;
	}

	public String getPrecioAlias() {
		
		// A non-empty alias fare replaces precio. getPrecioAliasSomente and temAlias read the raw
		// field instead.
		if (this.precioAlias != null && !this.precioAlias.isEmpty()) {
			return this.precioAlias;
		}
		
		return this.precio;
	}

	public String getPrecioAliasCabecalho() {
		return getPrecioAlias();
	}

	public String getPrecioAliasRodape() {
		return getPrecioAlias();
	}

	public void setPrecioAlias(String precioAlias) {
		this.precioAlias = precioAlias;
	}

	public Boolean getIndEmiteCupomFiscalRemarcacao() {
		return indEmiteCupomFiscalRemarcacao;
	}

	public void setIndEmiteCupomFiscalRemarcacao(Boolean indEmiteCupomFiscalRemarcacao) {
		this.indEmiteCupomFiscalRemarcacao = indEmiteCupomFiscalRemarcacao;
	}

	public String getTarifaPromocional() {
		// Shows precio only when it is below the original tariff, under the same rule as
		// getSeTarifaPromocional; otherwise it gives "".
		if (isPrecioPagadoIsMenorPrecioOriginal()) {
			return getPrecio();
		}
		return "";
	}

	public String getTarifaPromocionalAlias() {
		// Any positive value from getPrecioAlias is returned first. Because that getter falls back
		// to precio, a positive precio comes back here even when it is not below the original
		// tariff. Text with commas throws NumberFormatException.
		if (StringUtils.isNotBlank(getPrecioAlias()) 
				&& Double.parseDouble(getPrecioAlias()) > 0.0) {
			return getPrecioAlias();
		}
		
		return getTarifaPromocional();
	}

	public String getRodapeTarifaPromocional() {
		return getTarifaPromocional();
	}

    private boolean isPrecioPagadoIsMenorPrecioOriginal() {
        // Comma-stripped paid and original fares, with blanks counting as zero. compareTo ignores
        // scale, so "80.0" and "80.00" count as equal and give false.
        BigDecimal precioPago = StringUtils.isBlank(getPrecio()) ? BigDecimal.ZERO
                : new BigDecimal(getPrecio().replaceAll(",", ""));
        precioPago.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN);
        BigDecimal precioOriginal = StringUtils.isBlank(getPrecioOriginalTarifa()) ? BigDecimal.ZERO
                : new BigDecimal(getPrecioOriginalTarifa().replaceAll(",", ""));
        precioOriginal.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN);
        if (precioPago.compareTo(precioOriginal) == -1) {
            return true;
        }
        return false;
    }

    public String getValorTotalBilheteOriginal() {
        return valorTotalBilheteOriginal;
    }

    public void setValorTotalBilheteOriginal(String valorTotalBilheteOriginal) {
        this.valorTotalBilheteOriginal = valorTotalBilheteOriginal;
    }

    public Boolean getCambiarTitularidad() {
        return cambiarTitularidad;
    }

    public void setCambiarTitularidad(Boolean cambiarTitularidad) {
        this.cambiarTitularidad = cambiarTitularidad;
    }

    public Boolean getImprimeDuasViasOrgaoConcedente() {
        // Null becomes false, so the two-copy rule is off unless set explicitly.
        return imprimeDuasViasOrgaoConcedente != null ? imprimeDuasViasOrgaoConcedente.booleanValue() : false;
    }

    public void setImprimeDuasViasOrgaoConcedente(Boolean imprimeDuasViasOrgaoConcedente) {
        this.imprimeDuasViasOrgaoConcedente = imprimeDuasViasOrgaoConcedente;
    }

    public Boolean getImprimeSegundaViaTransferencia() {
        return imprimeSegundaViaTransferencia;
    }

    public void setImprimeSegundaViaTransferencia(Boolean imprimeSegundaViaTransferencia) {
        this.imprimeSegundaViaTransferencia = imprimeSegundaViaTransferencia;
    }

    public TaxaEmbarqueW2IImprimir getTaxaEmbarque() {
        return taxaEmbarque;
    }

    public void setTaxaEmbarque(TaxaEmbarqueW2IImprimir taxaEmbarque) {
        this.taxaEmbarque = taxaEmbarque;
    }

    public String getDescontoTaxaEmbarque() {
        return descontoTaxaEmbarque;
    }

    public void setDescontoTaxaEmbarque(String descontoTaxaEmbarque) {
        this.descontoTaxaEmbarque = descontoTaxaEmbarque;
    }

    public String getDescontoSeguro() {
        return descontoSeguro;
    }

    public void setDescontoSeguro(String descontoSeguro) {
        this.descontoSeguro = descontoSeguro;
    }

    public String getDescontoPedagio() {
        return descontoPedagio;
    }

    public void setDescontoPedagio(String descontoPedagio) {
        this.descontoPedagio = descontoPedagio;
    }

    public String getDescontoOutros() {
        return descontoOutros;
    }

    public void setDescontoOutros(String descontoOutros) {
        this.descontoOutros = descontoOutros;
    }

    public String getSerieImpFiscalOriginal() {
        return serieImpFiscalOriginal;
    }

    public void setSerieImpFiscalOriginal(String serieImpFiscalOriginal) {
        this.serieImpFiscalOriginal = serieImpFiscalOriginal;
    }

    public String getSiteAcesso() {
        return siteAcesso;
    }

    public void setSiteAcesso(String siteAcesso) {
        this.siteAcesso = siteAcesso;
    }

    public String getChBPe() {
        return chBPe;
    }

    public void setChBPe(String chBPe) {
        this.chBPe = chBPe;
    }

    public String getnProt() {
        return nProt;
    }

    public void setnProt(String nProt) {
        this.nProt = nProt;
    }

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String dhRecbto) {
        this.dhRecbto = dhRecbto;
    }

    public String getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(String tpAmb) {
        this.tpAmb = tpAmb;
    }

    public Boolean getIndBPeEmpresa() {
        return indBPeEmpresa;
    }

    public void setIndBPeEmpresa(Boolean indBPeEmpresa) {
        this.indBPeEmpresa = indBPeEmpresa;
    }

    public Boolean getIndBPeEstacao() {
        return indBPeEstacao;
    }

    public void setIndBPeEstacao(Boolean indBPeEstacao) {
        this.indBPeEstacao = indBPeEstacao;
    }

    public Boolean getIndBPeUF() {
        return indBPeUF;
    }

    public void setIndBPeUF(Boolean indBPeUF) {
        this.indBPeUF = indBPeUF;
    }

    public Integer getMarca_id() {
        return marca_id;
    }

    public void setMarca_id(Integer marca_id) {
        this.marca_id = marca_id;
    }

    public String getEnderecoAgencia() {
        return enderecoAgencia;
    }

    public void setEnderecoAgencia(String enderecoAgencia) {
        this.enderecoAgencia = enderecoAgencia;
    }

    public Integer getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(Integer categoriaId) {
        this.categoriaId = categoriaId;
    }

    public String getNumIEInscricaoEstadual() {
        return numIEInscricaoEstadual;
    }

    public void setNumIEInscricaoEstadual(String numIEInscricaoEstadual) {
        this.numIEInscricaoEstadual = numIEInscricaoEstadual;
    }

    public String getPrecioBase() {
        return precioBase;
    }

    public void setPrecioBase(String precioBase) {
        this.precioBase = precioBase;
    }

    public BigDecimal getPrecioTotalBase() {
        // Starts from precioBase and adds insurance, boarding tax, other charges, toll, a positive
        // convenience fee and a positive precioPricing. limpaCampo strips commas and reads blanks
        // as 0.00. Example: base "100.00", tax "4.00" and fee 2.50 give 106.50. precioPricing
        // enters through new BigDecimal(float), so its binary expansion is kept.
        BigDecimal total = new BigDecimal(limpaCampo(this.precioBase));
        if (this.importeSeguro != null && !this.importeSeguro.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeSeguro)));
        if (this.importeTaxaEmbarque != null && !this.importeTaxaEmbarque.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeTaxaEmbarque)));
        if (this.importeOutros != null && !this.importeOutros.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeOutros)));
        if (this.importePedagio != null && !this.importePedagio.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importePedagio)));

        if (this.taxaConvenienciaSVI != null && this.taxaConvenienciaSVI.compareTo(BigDecimal.ZERO) > 0) {
            total = total.add(taxaConvenienciaSVI);
        }

        if (this.getPrecioPricing() != null && this.getPrecioPricing() > 0L) {
            total = total.add(new BigDecimal(this.getPrecioPricing()));
        }

        return total;
    }

    public BigDecimal getPrecioTotalPago() {
        // Same sum as getPrecioTotalBase but starting from precio and without precioPricing.
        // Example: precio "90.00", tax "4.00" and fee 2.50 give 96.50.
        BigDecimal total = new BigDecimal(limpaCampo(this.precio));
        if (this.importeSeguro != null && !this.importeSeguro.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeSeguro)));
        if (this.importeTaxaEmbarque != null && !this.importeTaxaEmbarque.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeTaxaEmbarque)));
        if (this.importeOutros != null && !this.importeOutros.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importeOutros)));
        if (this.importePedagio != null && !this.importePedagio.isEmpty())
            total = total.add(new BigDecimal(limpaCampo(this.importePedagio)));

        if (this.taxaConvenienciaSVI != null && this.taxaConvenienciaSVI.compareTo(BigDecimal.ZERO) > 0) {
            total = total.add(taxaConvenienciaSVI);
        }

        return total;
    }

    public BigDecimal getDescontoPrecioTotalBasePrecioTotalPago() {
        // Base total minus paid total, never below zero. Base 106.50 and paid 96.50 give 10.00,
        // and a paid total above the base gives 0.
        BigDecimal totalPrecioBase = this.getPrecioTotalBase();
        BigDecimal totalPrecioPago = this.getPrecioTotalPago();

        if (totalPrecioBase.compareTo(totalPrecioPago) < 0)
            return BigDecimal.ZERO;
        else
            return totalPrecioBase.subtract(totalPrecioPago);
    }

    public String getFecHorSal() {
        return fecHorSal;
    }

    public void setFecHorSal(String fecHorSal) {
        this.fecHorSal = fecHorSal;
    }

    public String getFecCorrida() {
        return fecCorrida;
    }

    public void setFecCorrida(String fecCorrida) {

        this.fecCorrida = fecCorrida;
    }

    public String getDataEmissaoYYYY() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Expects dataEmissao in dd/MM/yy form and re-prints it with a four-digit year. Any
            // failure prints its stack trace and gives "".
            return sdf.format(ManejaFecha.getFechaHoraFormatada("dd/MM/yy", this.dataEmissao));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDataOriginalVendaYY() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        try {
            // Expects dataOriginalVenda in dd/MM/yyyy form and shortens the year to two digits.
            // Failures give "".
            return sdf.format(ManejaFecha.getFechaHoraFormatada("dd/MM/yyyy", this.dataOriginalVenda));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getDataOriginalVendaYYYY() {
        return dataOriginalVenda;
    }

    public String getDataOriginalVenda() {
        return dataOriginalVenda;
    }

    public void setDataOriginalVenda(String dataOriginalVenda) {
        this.dataOriginalVenda = dataOriginalVenda;
    }

    public String getNumFolioSistemaOriginalVenda() {
        return numFolioSistemaOriginalVenda;
    }

    public void setNumFolioSistemaOriginalVenda(String numFolioSistemaOriginalVenda) {
        this.numFolioSistemaOriginalVenda = numFolioSistemaOriginalVenda;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getOutrosTributos() {
        return outrosTributos;
    }

    public void setOutrosTributos(String outrosTributos) {
        this.outrosTributos = outrosTributos;
    }

    public String getDesconto() {
        return desconto;
    }

    public void setDesconto(String desconto) {
        this.desconto = desconto;
    }

    public String getNumCNPJInscricaoEstadual() {
        return numCNPJInscricaoEstadual;
    }

    public void setNumCNPJInscricaoEstadual(String numCNPJInscricaoEstadual) {
        this.numCNPJInscricaoEstadual = numCNPJInscricaoEstadual;
    }

    public String getLogradouroInscricaoEstadual() {
        return logradouroInscricaoEstadual;
    }

    public void setLogradouroInscricaoEstadual(String logradouroInscricaoEstadual) {
        this.logradouroInscricaoEstadual = logradouroInscricaoEstadual;
    }

    public String getNumeroInscricaoEstadual() {
        return numeroInscricaoEstadual;
    }

    public void setNumeroInscricaoEstadual(String numeroInscricaoEstadual) {
        this.numeroInscricaoEstadual = numeroInscricaoEstadual;
    }

    public String getBairroInscricaoEstadual() {
        return bairroInscricaoEstadual;
    }

    public void setBairroInscricaoEstadual(String bairroInscricaoEstadual) {
        this.bairroInscricaoEstadual = bairroInscricaoEstadual;
    }

    public String getCidadeInscricaoEstadual() {
        return cidadeInscricaoEstadual;
    }

    public void setCidadeInscricaoEstadual(String cidadeInscricaoEstadual) {
        this.cidadeInscricaoEstadual = cidadeInscricaoEstadual;
    }

    public String getUfInscricaoEstadual() {
        return ufInscricaoEstadual;
    }

    public void setUfInscricaoEstadual(String ufInscricaoEstadual) {
        this.ufInscricaoEstadual = ufInscricaoEstadual;
    }

    public String getLogradouroPuntoVenta() {
        return logradouroPuntoVenta;
    }

    public void setLogradouroPuntoVenta(String logradouroPuntoVenta) {
        this.logradouroPuntoVenta = logradouroPuntoVenta;
    }

    public String getNumeroPuntoVenta() {
        return numeroPuntoVenta;
    }

    public void setNumeroPuntoVenta(String numeroPuntoVenta) {
        this.numeroPuntoVenta = numeroPuntoVenta;
    }

    public String getBairroPuntoVenta() {
        return bairroPuntoVenta;
    }

    public void setBairroPuntoVenta(String bairroPuntoVenta) {
        this.bairroPuntoVenta = bairroPuntoVenta;
    }

    public String getCidadePuntoVenta() {
        return cidadePuntoVenta;
    }

    public void setCidadePuntoVenta(String cidadePuntoVenta) {
        this.cidadePuntoVenta = cidadePuntoVenta;
    }

    public Boolean getIndImprime2Vias() {
        return indImprime2Vias;
    }

    public void setIndImprime2Vias(Boolean indImprime2Vias) {
        this.indImprime2Vias = indImprime2Vias;
    }

    public Boolean getIndContingencia() {
        return indContingencia;
    }

    public void setIndContingencia(Boolean indContingencia) {
        this.indContingencia = indContingencia;
    }

    public String getcStat() {
        return cStat;
    }

    public void setcStat(String cStat) {
        this.cStat = cStat;
    }

    public String getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(String tipoSubstituicao) {
        this.tipoSubstituicao = tipoSubstituicao;
    }

    public String getCepInscricaoEstadual() {
        return cepInscricaoEstadual;
    }

    public void setCepInscricaoEstadual(String cepInscricaoEstadual) {
        this.cepInscricaoEstadual = cepInscricaoEstadual;
    }

    public String getComplementoInscricaoEstadual() {
        return complementoInscricaoEstadual;
    }

    public void setComplementoInscricaoEstadual(String complementoInscricaoEstadual) {
        this.complementoInscricaoEstadual = complementoInscricaoEstadual;
    }

    public String getCodigoDescontoMonotrip() {
        return codigoDescontoMonotrip;
    }

    public void setCodigoDescontoMonotrip(String codigoDescontoMonotrip) {
        this.codigoDescontoMonotrip = codigoDescontoMonotrip;
    }

    public Integer getCodanttOrigen() {
        return codanttOrigen;
    }

    public void setCodanttOrigen(Integer codanttOrigen) {
        this.codanttOrigen = codanttOrigen;
    }

    public Integer getCodanttDestino() {
        return codanttDestino;
    }

    public void setCodanttDestino(Integer codanttDestino) {
        this.codanttDestino = codanttDestino;
    }

    public Float getPrecioPricing() {
        return precioPricing;
    }

    public void setPrecioPricing(Float precioPricing) {
        this.precioPricing = precioPricing;
    }

    public String getNumBpe() {
        return numBpe;
    }

    public void setNumBpe(String numBpe) {
        this.numBpe = numBpe;
    }

    public String getCodigoDescontoBPe(){
        return codigoDescontoBPe;
    }

    public void setCodigoDescontoBPe(String codigoDescontoBPe){
        this.codigoDescontoBPe = codigoDescontoBPe;
    }

    // Strips thousands separators; null or empty counts as zero
    private String limpaCampo(String campo) {
        // Example: "1,234.50" becomes "1234.50", and both null and "" become "0.00", so new
        // BigDecimal never receives blank text from here.
        return (campo != null && !StringUtils.isEmpty(campo)) ? campo.replaceAll(",", "") : "0.00";
    }

    public String getInfoPasajero() {
        return infoPasajero;
    }

    public void setInfoPasajero(String infoPasajero) {
        this.infoPasajero = infoPasajero;
    }

    public BigDecimal getTroco() {
        return troco;
    }

    public void setTroco(BigDecimal troco) {
        this.troco = troco;
    }

    public BigDecimal getValorPago() {
        return valorPago;
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

    public String getEmpresaTelefoneSac() {
        return empresaTelefoneSac;
    }

    public void setEmpresaTelefoneSac(String empresaTelefoneSac) {
        this.empresaTelefoneSac = empresaTelefoneSac;
    }

    public Boolean isImprimeSomenteCupomEmbarque() {
        // Returns the wrapper as stored, possibly null. getImprimeSomenteCupomEmbarque returns the
        // same field.
        return imprimeSomenteCupomEmbarque;
    }

    public void setImprimeSomenteCupomEmbarque(Boolean imprimeSomenteCupomEmbarque) {
        this.imprimeSomenteCupomEmbarque = imprimeSomenteCupomEmbarque;
    }

    public String getPrecioAliasSomente() {
        return precioAlias;
    }

    public String getCodigoDeBarras() {
        return codigoDeBarras;
    }

    public void setCodigoDeBarras(String codigoDeBarras) {
        this.codigoDeBarras = codigoDeBarras;
    }

    public Boolean getIndRutaInternacional() {
        return indRutaInternacional;
    }

    public void setIndRutaInternacional(Boolean indRutaInternacional) {
        this.indRutaInternacional = indRutaInternacional;
    }

    public String getValorTotalDescuentoConvenio() {
        return valorTotalDescuentoConvenio;
    }

    public void setValorTotalDescuentoConvenio(String valorTotalDescuentoConvenio) {
        this.valorTotalDescuentoConvenio = valorTotalDescuentoConvenio;
    }

    public Boolean getIsSegundaVia() {
        return isSegundaVia;
    }

    public void setIsSegundaVia(Boolean isSegundaVia) {
        this.isSegundaVia = isSegundaVia;
    }

    public String getNumDav() {
        return numDav;
    }

    public void setNumDav(String numDav) {
        this.numDav = numDav;
    }

    public String getNumCce() {
        return numCce;
    }

    public void setNumCce(String numCce) {
        this.numCce = numCce;
    }

	/**
	 * Lists most fields in declaration order, reading the raw fields, so computed getters are not
	 * called. descViagem shows its last stored value, and SEM_DESCONTO appears as the literal
	 * 0.00. The fine card block and the fields declared after isSegundaVia are left out.
	 */
	@Override
	public String toString() {
		return new StringBuilder("DatosBoletoComun [").append("SEM_DESCONTO=").append(0.00)
				.append(", folio=").append(folio).append(", origen=").append(origen)
				.append(", destino=").append(destino).append(", fecha=").append(fecha)
				.append(", asiento=").append(asiento).append(", precio=").append(precio)
				.append(", precioBase=").append(precioBase).append(", servicio=")
				.append(servicio).append(", adicional=").append(adicional)
				.append(", pasajero=").append(pasajero).append(", enderecoPasajero=")
				.append(enderecoPasajero).append(", descTipoDoc=").append(descTipoDoc)
				.append(", descTipoDoc2=").append(descTipoDoc2).append(", tPasaje=")
				.append(tPasaje).append(", empresa=").append(empresa).append(", rfc=")
				.append(rfc).append(", tPago=").append(tPago).append(", tPago2=")
				.append(tPago2).append(", tPago3=").append(tPago3).append(", nombre=")
				.append(nombre).append(", cveOrigenViajen=").append(cveOrigenViajen)
				.append(", cveDestinoViajen=").append(cveDestinoViajen)
				.append(", cveOrigenOriginal=").append(cveOrigenOriginal)
				.append(", cveDestinoOriginal=").append(cveDestinoOriginal)
				.append(", unidad=").append(unidad).append(", leyendaBoleto=")
				.append(leyendaBoleto).append(", fecVigencia=").append(fecVigencia)
				.append(", fecHorChegada=").append(fecHorChegada)
				.append(", leyendaAsientos=").append(leyendaAsientos)
				.append(", descFormasPago=").append(descFormasPago)
				.append(", formaPagoOriginal1=").append(formaPagoOriginal1)
				.append(", formaPagoOriginal2=").append(formaPagoOriginal2)
				.append(", formaPagoOriginal3=").append(formaPagoOriginal3)
				.append(", corrida=").append(corrida).append(", seriePreimpresa=")
				.append(seriePreimpresa).append(", folioPreimpreso=")
				.append(folioPreimpreso).append(", anden=").append(anden)
				.append(", marca=").append(marca).append(", saldoTarjetaSA=")
				.append(saldoTarjetaSA).append(", numTarjetaSA=").append(numTarjetaSA)
				.append(", puntosAcumulados=").append(puntosAcumulados)
				.append(", cvePuntoVenta=").append(cvePuntoVenta)
				.append(", codigoPuntoVenta=").append(codigoPuntoVenta)
				.append(", cveUsuario=").append(cveUsuario)
				.append(", leyendaPagoDiferencia=").append(leyendaPagoDiferencia)
				.append(", rangoMadrugada=").append(rangoMadrugada)
				.append(", rangoDia=").append(rangoDia).append(", rangoTarde=")
				.append(rangoTarde).append(", rangoNoche=").append(rangoNoche)
				.append(", fechaVenta=").append(fechaVenta)
				.append(", leyendaExtraviado=").append(leyendaExtraviado)
				.append(", nomWifi=").append(nomWifi).append(", passWifi=")
				.append(passWifi).append(", dscConvenio=").append(dscConvenio)
				.append(", numPiso=").append(numPiso).append(", importeTaxaEmbarque=")
				.append(importeTaxaEmbarque).append(", importeSeguro=")
				.append(importeSeguro).append(", importePedagio=")
				.append(importePedagio).append(", importeOutros=")
				.append(importeOutros).append(", prefixo=").append(prefixo)
				.append(", prefixoAuxiliar=").append(prefixoAuxiliar)
				.append(", plataforma=").append(plataforma).append(", corridaExtra=")
				.append(corridaExtra).append(", listProdServ=").append(listProdServ)
				.append(", nsuSitef=").append(nsuSitef).append(", nsuHostSitef=")
				.append(nsuHostSitef).append(", autorizacaoSitef=")
				.append(autorizacaoSitef).append(", numTarjeta=").append(numTarjeta)
				.append(", tipoTarjeta=").append(tipoTarjeta)
				.append(", importeTarjeta=").append(importeTarjeta)
				.append(", fechaValidadTarjeta=").append(fechaValidadTarjeta)
				.append(", numTerminalTarjeta=").append(numTerminalTarjeta)
				.append(", vendaParceladaTarjetaPor=").append(vendaParceladaTarjetaPor)
				.append(", cantParcelasTarjeta=").append(cantParcelasTarjeta)
				.append(", descFormaPagoTarjeta=").append(descFormaPagoTarjeta)
				.append(", nsuSitef2=").append(nsuSitef2).append(", nsuHostSitef2=")
				.append(nsuHostSitef2).append(", autorizacaoSitef2=")
				.append(autorizacaoSitef2).append(", numTarjeta2=").append(numTarjeta2)
				.append(", tipoTarjeta2=").append(tipoTarjeta2)
				.append(", importeTarjeta2=").append(importeTarjeta2)
				.append(", fechaValidadTarjeta2=").append(fechaValidadTarjeta2)
				.append(", numTerminalTarjeta2=").append(numTerminalTarjeta2)
				.append(", vendaParceladaTarjetaPor2=")
				.append(vendaParceladaTarjetaPor2).append(", cantParcelasTarjeta2=")
				.append(cantParcelasTarjeta2).append(", descFormaPagoTarjeta2=")
				.append(descFormaPagoTarjeta2).append(", nsuSitef3=")
				.append(nsuSitef3).append(", nsuHostSitef3=").append(nsuHostSitef3)
				.append(", autorizacaoSitef3=").append(autorizacaoSitef3)
				.append(", numTarjeta3=").append(numTarjeta3).append(", tipoTarjeta3=")
				.append(tipoTarjeta3).append(", importeTarjeta3=")
				.append(importeTarjeta3).append(", fechaValidadTarjeta3=")
				.append(fechaValidadTarjeta3).append(", numTerminalTarjeta3=")
				.append(numTerminalTarjeta3).append(", vendaParceladaTarjetaPor3=")
				.append(vendaParceladaTarjetaPor3).append(", cantParcelasTarjeta3=")
				.append(cantParcelasTarjeta3).append(", descFormaPagoTarjeta3=")
				.append(descFormaPagoTarjeta3).append(", nombpuntoventa=")
				.append(nombpuntoventa).append(", numpuntoventa=").append(numpuntoventa)
				.append(", numruta=").append(numruta)
				.append(", documentoPassageiro=").append(documentoPassageiro)
				.append(", documentoPassageiro2=").append(documentoPassageiro2)
				.append(", idOrigemCorrida=").append(idOrigemCorrida)
				.append(", idDestinoCorrida=").append(idDestinoCorrida)
				.append(", ufOrigemCorrida=").append(ufOrigemCorrida)
				.append(", linha=").append(linha).append(", idLinha=").append(idLinha)
				.append(", precioOriginalTarifa=").append(precioOriginalTarifa)
				.append(", cidadePassageiro=").append(cidadePassageiro)
				.append(", ufCidadePassageiro=").append(ufCidadePassageiro)
				.append(", telefonePassageiro=").append(telefonePassageiro)
				.append(", bilheteOriginalVenda=").append(bilheteOriginalVenda)
				.append(", formaPagamentoOriginalVenda=")
				.append(formaPagamentoOriginalVenda)
				.append(", precioOriginalTarifaAlias=")
				.append(precioOriginalTarifaAlias).append(", importepedagioAlias=")
				.append(importepedagioAlias).append(", importetaxaembarqueAlias=")
				.append(importetaxaembarqueAlias).append(", precioAlias=")
				.append(precioAlias).append(", tipoCorrida=").append(tipoCorrida)
				.append(", dataEmissao=").append(dataEmissao)
				.append(", claseServicoRodape=").append(claseServicoRodape)
				.append(", claseServicoCabecalho=").append(claseServicoCabecalho)
				.append(", empresaCnpj=").append(empresaCnpj)
				.append(", empresaComplemento=").append(empresaComplemento)
				.append(", empresaLogradouro=").append(empresaLogradouro)
				.append(", empresaNumero=").append(empresaNumero)
				.append(", empresaTelefone=").append(empresaTelefone)
				.append(", empresaTelefoneSac=").append(empresaTelefoneSac)
				.append(", empresaBairro=").append(empresaBairro)
				.append(", empresaCiudad=").append(empresaCiudad)
				.append(", descLevante=").append(descLevante)
				.append(", descViajeRedondo=").append(descViajeRedondo)
				.append(", numFidelidad=").append(numFidelidad)
				.append(", tipoCanalVenta=").append(tipoCanalVenta)
				.append(", valorPenalizacion=").append(valorPenalizacion)
				.append(", valorFormaPago1=").append(valorFormaPago1)
				.append(", valorFormaPago2=").append(valorFormaPago2)
				.append(", valorFormaPago3=").append(valorFormaPago3)
				.append(", idFormaPago1=").append(idFormaPago1)
				.append(", idFormaPago2=").append(idFormaPago2)
				.append(", idFormaPago3=").append(idFormaPago3)
				.append(", idFormaPagoPtaAtendido=").append(idFormaPagoPtaAtendido)
				.append(", descFormaPagoPtaAtendido=").append(descFormaPagoPtaAtendido)
				.append(", valorFormaPagoPtaAtendido=")
				.append(valorFormaPagoPtaAtendido).append(", icms=").append(icms)
				.append(", indiceIcms=").append(indiceIcms).append(", porctributo=")
				.append(porctributo).append(", valorIcms=").append(valorIcms)
				.append(", valorTributo=").append(valorTributo)
				.append(", tributaTarifa=").append(tributaTarifa)
				.append(", tributaPedagio=").append(tributaPedagio)
				.append(", tributaTaxaEmbarque=").append(tributaTaxaEmbarque)
				.append(", razonSocialPuntoVenta=").append(razonSocialPuntoVenta)
				.append(", numIEPuntoVenta=").append(numIEPuntoVenta)
				.append(", numCNPJPuntoVenta=").append(numCNPJPuntoVenta)
				.append(", logradouroPuntoVenta=").append(logradouroPuntoVenta)
				.append(", numeroPuntoVenta=").append(numeroPuntoVenta)
				.append(", bairroPuntoVenta=").append(bairroPuntoVenta)
				.append(", cidadePuntoVenta=").append(cidadePuntoVenta)
				.append(", ufPuntoVenta=").append(ufPuntoVenta)
				.append(", numIEInscricaoEstadual=").append(numIEInscricaoEstadual)
				.append(", numCNPJInscricaoEstadual=").append(numCNPJInscricaoEstadual)
				.append(", logradouroInscricaoEstadual=")
				.append(logradouroInscricaoEstadual)
				.append(", numeroInscricaoEstadual=").append(numeroInscricaoEstadual)
				.append(", bairroInscricaoEstadual=").append(bairroInscricaoEstadual)
				.append(", cidadeInscricaoEstadual=").append(cidadeInscricaoEstadual)
				.append(", ufInscricaoEstadual=").append(ufInscricaoEstadual)
				.append(", cepInscricaoEstadual=").append(cepInscricaoEstadual)
				.append(", complementoInscricaoEstadual=")
				.append(complementoInscricaoEstadual).append(", claseServicioId=")
				.append(claseServicioId).append(", tipoServico=").append(tipoServico)
				.append(", incProgConcessaoCredito=").append(incProgConcessaoCredito)
				.append(", dadosFiscalRazaoSocial=").append(dadosFiscalRazaoSocial)
				.append(", dadosFiscalCNPJ=").append(dadosFiscalCNPJ)
				.append(", dadosFiscalInscricaoEstadual=")
				.append(dadosFiscalInscricaoEstadual)
				.append(", dadosFiscalInscricaoMunicipal=")
				.append(dadosFiscalInscricaoMunicipal)
				.append(", dadosFiscalRazaoSocial1=").append(dadosFiscalRazaoSocial1)
				.append(", dadosFiscalNumeroLaudo=").append(dadosFiscalNumeroLaudo)
				.append(", dadosFiscalEndereco=").append(dadosFiscalEndereco)
				.append(", dadosFiscalBairro=").append(dadosFiscalBairro)
				.append(", dadosFiscalCEP=").append(dadosFiscalCEP)
				.append(", dadosFiscalTelefone=").append(dadosFiscalTelefone)
				.append(", dadosFiscalContato=").append(dadosFiscalContato)
				.append(", dadosFiscalNomeSistema=").append(dadosFiscalNomeSistema)
				.append(", dadosFiscalVersao=").append(dadosFiscalVersao)
				.append(", dadosFiscalNomeExecutavel=").append(dadosFiscalNomeExecutavel)
				.append(", dadosFiscalMD5=").append(dadosFiscalMD5)
				.append(", dadosFiscalNumeroPafEcf=").append(dadosFiscalNumeroPafEcf)
				.append(", dadosFiscalCGCMFCliente=").append(dadosFiscalCGCMFCliente)
				.append(", dadosFiscalInscricaoEstadualCliente=")
				.append(dadosFiscalInscricaoEstadualCliente)
				.append(", dadosFiscalNomeCliente=").append(dadosFiscalNomeCliente)
				.append(", dadosFiscalMunicipioCliente=")
				.append(dadosFiscalMunicipioCliente)
				.append(", dadosFiscalUfCliente=").append(dadosFiscalUfCliente)
				.append(", dadosFiscalFaxCliente=").append(dadosFiscalFaxCliente)
				.append(", dadosFiscalEnderecoCliente=")
				.append(dadosFiscalEnderecoCliente)
				.append(", dadosFiscalEnderecoClienteNumero=")
				.append(dadosFiscalEnderecoClienteNumero)
				.append(", dadosFiscalEnderecoClienteComplemento=")
				.append(dadosFiscalEnderecoClienteComplemento)
				.append(", dadosFiscalEnderecoClienteBairro=")
				.append(dadosFiscalEnderecoClienteBairro)
				.append(", dadosFiscalEnderecoClienteCep=")
				.append(dadosFiscalEnderecoClienteCep)
				.append(", dadosFiscalContatoCliente=")
				.append(dadosFiscalContatoCliente)
				.append(", dadosFiscalTelefoneCliente=")
				.append(dadosFiscalTelefoneCliente)
				.append(", dadosFiscalCNPJCliente=").append(dadosFiscalCNPJCliente)
				.append(", dadosFiscalIBGECliente=").append(dadosFiscalIBGECliente)
				.append(", dadosFiscalInscricaoMunicipalCliente=")
				.append(dadosFiscalInscricaoMunicipalCliente)
				.append(", dadosFiscalEmailCliente=").append(dadosFiscalEmailCliente)
				.append(", dadosFiscalNomeContador=").append(dadosFiscalNomeContador)
				.append(", dadosFiscalCPFContador=").append(dadosFiscalCPFContador)
				.append(", dadosFiscalCRCContador=").append(dadosFiscalCRCContador)
				.append(", dadosFiscalCNPJContador=").append(dadosFiscalCNPJContador)
				.append(", dadosFiscalEnderecoContador=")
				.append(dadosFiscalEnderecoContador)
				.append(", dadosFiscalEnderecoContadorNumero=")
				.append(dadosFiscalEnderecoContadorNumero)
				.append(", dadosFiscalEnderecoContadorComplemento=")
				.append(dadosFiscalEnderecoContadorComplemento)
				.append(", dadosFiscalEnderecoContadorBairro=")
				.append(dadosFiscalEnderecoContadorBairro)
				.append(", dadosFiscalEnderecoContadorCep=")
				.append(dadosFiscalEnderecoContadorCep)
				.append(", dadosFiscalTelefoneContador=")
				.append(dadosFiscalTelefoneContador)
				.append(", dadosFiscalFaxContador=").append(dadosFiscalFaxContador)
				.append(", dadosFiscalEmailContador=").append(dadosFiscalEmailContador)
				.append(", dadosFiscalIBGEContador=").append(dadosFiscalIBGEContador)
				.append(", seguroOpcional=").append(seguroOpcional)
				.append(", taxaEmbarque=").append(taxaEmbarque)
				.append(", precioCompleto=").append(precioCompleto)
				.append(", porcDescuento=").append(porcDescuento)
				.append(", categoriaGrupo=").append(categoriaGrupo)
				.append(", motivoDesconto=").append(motivoDesconto)
				.append(", motivoDescontoObservacao=").append(motivoDescontoObservacao)
				.append(", ehVendaManualECF=").append(ehVendaManualECF)
				.append(", entregaBoleto=").append(entregaBoleto)
				.append(", remarcacao=").append(remarcacao)
				.append(", remarcacaoPTA=").append(remarcacaoPTA).append(", coo=")
				.append(coo).append(", ccf=").append(ccf)
				.append(", anttMulta=").append(anttMulta)
				.append(", anttDiferenca=").append(anttDiferenca)
				.append(", anttMultaFormaPagoId=").append(anttMultaFormaPagoId)
				.append(", anttMultaDescFormaPago=").append(anttMultaDescFormaPago)
				.append(", boletoId=").append(boletoId).append(", cajaId=").append(cajaId)
				.append(", boletoEntregaId=").append(boletoEntregaId)
				.append(", descViagem=").append(descViagem)
				.append(", asientoVinculado=").append(asientoVinculado)
				.append(", descTelefone=").append(descTelefone).append(", km=")
				.append(km).append(", cpf=").append(cpf).append(", orgaoEmissor=")
				.append(orgaoEmissor).append(", orgaoConcedenteId=")
				.append(orgaoConcedenteId).append(", seguroOpcionalId=")
				.append(seguroOpcionalId).append(", numeroBilheteEmbarcada=")
				.append(numeroBilheteEmbarcada).append(", numDIV=").append(numDIV)
				.append(", numDIVSubs=").append(numDIVSubs)
				.append(", datahoraVendaEmbarcada=").append(datahoraVendaEmbarcada)
				.append(", naoPermiteImpressaoDeAcrescimo=")
				.append(naoPermiteImpressaoDeAcrescimo).append(", empresaRodId=")
				.append(empresaRodId).append(", sequenciaRod=").append(sequenciaRod)
				.append(", descImpresionGratuidade=").append(descImpresionGratuidade)
				.append(", precioOriginalTarifaCompletoRodape=")
				.append(precioOriginalTarifaCompletoRodape)
				.append(", precioOriginalTarifaCompleto=")
				.append(precioOriginalTarifaCompleto)
				.append(", valorPagoComAlias=").append(valorPagoComAlias)
				.append(", valorDesconto=").append(valorDesconto).append(", pdv=")
				.append(pdv).append(", emp=").append(emp).append(", fil=").append(fil)
				.append(", numCaixa=").append(numCaixa)
				.append(", descFormaPgtoCompleto=").append(descFormaPgtoCompleto)
				.append(", descFormaPgtoSimples=").append(descFormaPgtoSimples)
				.append(", corteGuilhotina=").append(corteGuilhotina)
				.append(", valorTotalCartao=").append(valorTotalCartao)
				.append(", boletoOriginalNaoFiscal=").append(boletoOriginalNaoFiscal)
				.append(", numAutobus=").append(numAutobus).append(", descProcon=")
				.append(descProcon).append(", numFolioOriginal=")
				.append(numFolioOriginal).append(", valorTotalBilheteOriginal=")
				.append(valorTotalBilheteOriginal).append(", descembarque=")
				.append(descembarque).append(", descdesembarque=").append(descdesembarque)
				.append(", indEmiteCupomFiscalRemarcacao=")
				.append(indEmiteCupomFiscalRemarcacao)
				.append(", cambiarTitularidad=").append(cambiarTitularidad)
				.append(", imprimeSegundaViaTransferencia=")
				.append(imprimeSegundaViaTransferencia)
				.append(", descontoTaxaEmbarque=").append(descontoTaxaEmbarque)
				.append(", descontoSeguro=").append(descontoSeguro)
				.append(", descontoPedagio=").append(descontoPedagio)
				.append(", descontoOutros=").append(descontoOutros)
				.append(", serieImpFiscalOriginal=").append(serieImpFiscalOriginal)
				.append(", siteAcesso=").append(siteAcesso).append(", chBPe=")
				.append(chBPe).append(", nProt=").append(nProt).append(", dhRecbto=")
				.append(dhRecbto).append(", tpAmb=").append(tpAmb).append(", serie=")
				.append(serie).append(", numBpe=").append(numBpe).append(", troco=")
				.append(troco).append(", valorPago=").append(valorPago)
				.append(", outrosTributos=").append(outrosTributos)
				.append(", desconto=").append(desconto).append(", indBPeEmpresa=")
				.append(indBPeEmpresa).append(", indBPeEstacao=").append(indBPeEstacao)
				.append(", indBPeUF=").append(indBPeUF).append(", indContingencia=")
				.append(indContingencia).append(", tipoSubstituicao=")
				.append(tipoSubstituicao).append(", cStat=").append(cStat)
				.append(", enderecoAgencia=").append(enderecoAgencia)
				.append(", marca_id=").append(marca_id).append(", categoriaId=")
				.append(categoriaId).append(", fecHorSal=").append(fecHorSal)
				.append(", dataOriginalVenda=").append(dataOriginalVenda)
				.append(", numFolioSistemaOriginalVenda=")
				.append(numFolioSistemaOriginalVenda).append(", indImprime2Vias=")
				.append(indImprime2Vias).append(", imprimeSomenteCupomEmbarque=")
				.append(imprimeSomenteCupomEmbarque)
				.append(", codigoDescontoMonotrip=").append(codigoDescontoMonotrip)
				.append(", codigoDescontoBPe=").append(codigoDescontoBPe)
				.append(", codanttOrigen=").append(codanttOrigen)
				.append(", codanttDestino=").append(codanttDestino)
				.append(", precioPricing=").append(precioPricing)
				.append(", infoPasajero=").append(infoPasajero)
				.append(", codigoDeBarras=").append(codigoDeBarras)
				.append(", isSegundaVia=").append(isSegundaVia).append("]").toString();
	}

	/**
	 * @return true para se em qualquer um dos campos a forma de pago for debito ou credito
	 */
	public Boolean isBoletoHasFormapagoCreditoDebito(){
		// Passes each id, nulls included, to ConstantesUtil.isDebitoCredito and is true when any
		// of the three matches.
		if( ConstantesUtil.isDebitoCredito(this.getIdFormaPago1()) || ConstantesUtil.isDebitoCredito(this.getIdFormaPago2()) || ConstantesUtil.isDebitoCredito(this.getIdFormaPago3()) ){
			return true;
		}else{
			return false;
		}
	}

	public String getNsuSitefMultaAntt() {
		return nsuSitefMultaAntt;
	}

	public void setNsuSitefMultaAntt(String nsuSitefMultaAntt) {
		this.nsuSitefMultaAntt = nsuSitefMultaAntt;
	}

	public String getNsuHostSitefMultaAntt() {
		return nsuHostSitefMultaAntt;
	}

	public void setNsuHostSitefMultaAntt(String nsuHostSitefMultaAntt) {
		this.nsuHostSitefMultaAntt = nsuHostSitefMultaAntt;
	}

	public String getAutorizacaoSitefMultaAntt() {
		return autorizacaoSitefMultaAntt;
	}

	public void setAutorizacaoSitefMultaAntt(String autorizacaoSitefMultaAntt) {
		this.autorizacaoSitefMultaAntt = autorizacaoSitefMultaAntt;
	}

	public String getNumTarjetaMultaAntt() {
		return numTarjetaMultaAntt;
	}

	public void setNumTarjetaMultaAntt(String numTarjetaMultaAntt) {
		this.numTarjetaMultaAntt = numTarjetaMultaAntt;
	}

	public String getTipoTarjetaMultaAntt() {
		return tipoTarjetaMultaAntt;
	}

	public void setTipoTarjetaMultaAntt(String tipoTarjetaMultaAntt) {
		this.tipoTarjetaMultaAntt = tipoTarjetaMultaAntt;
	}

	public String getImporteTarjetaMultaAntt() {
		return importeTarjetaMultaAntt;
	}

	public void setImporteTarjetaMultaAntt(String importeTarjetaMultaAntt) {
		this.importeTarjetaMultaAntt = importeTarjetaMultaAntt;
	}

	public String getFechaValidadTarjetaMultaAntt() {
		return fechaValidadTarjetaMultaAntt;
	}

	public void setFechaValidadTarjetaMultaAntt(String fechaValidadTarjetaMultaAntt) {
		this.fechaValidadTarjetaMultaAntt = fechaValidadTarjetaMultaAntt;
	}

	public String getNumTerminalTarjetaMultaAntt() {
		return numTerminalTarjetaMultaAntt;
	}

	public void setNumTerminalTarjetaMultaAntt(String numTerminalTarjetaMultaAntt) {
		this.numTerminalTarjetaMultaAntt = numTerminalTarjetaMultaAntt;
	}

	public String getVendaParceladaTarjetaPorMultaAntt() {
		return vendaParceladaTarjetaPorMultaAntt;
	}

	public void setVendaParceladaTarjetaPorMultaAntt(String vendaParceladaTarjetaPorMultaAntt) {
		this.vendaParceladaTarjetaPorMultaAntt = vendaParceladaTarjetaPorMultaAntt;
	}

	public String getCantParcelasTarjetaMultaAntt() {
		return cantParcelasTarjetaMultaAntt;
	}

	public void setCantParcelasTarjetaMultaAntt(String cantParcelasTarjetaMultaAntt) {
		this.cantParcelasTarjetaMultaAntt = cantParcelasTarjetaMultaAntt;
	}

	public String getDescFormaPagoTarjetaMultaAntt() {
		return descFormaPagoTarjetaMultaAntt;
	}

	public void setDescFormaPagoTarjetaMultaAntt(String descFormaPagoTarjetaMultaAntt) {
		this.descFormaPagoTarjetaMultaAntt = descFormaPagoTarjetaMultaAntt;
	}

	public Boolean getIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
		return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(
			Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf) {
		this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	public String getValorDevolver() {
		return valorDevolver;
	}

	public void setValorDevolver(String valorDevolver) {
		this.valorDevolver = valorDevolver;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getTmpNomeArquivo() {
		return tmpNomeArquivo;
	}

	public void setTmpNomeArquivo(String tmpNomeArquivo) {
		this.tmpNomeArquivo = tmpNomeArquivo;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	/**
	 * Raw second payment name, the same value as getTPago2Original. Unlike getTPago2, it ignores
	 * tipoTarjeta2. setTPago2 and settPago2 write the same field.
	 */
	public String gettPago2() {
		return tPago2;
	}

	public void settPago2(String tPago2) {
		this.tPago2 = tPago2;
	}

	public String gettPago3() {
		return tPago3;
	}

	public void settPago3(String tPago3) {
		this.tPago3 = tPago3;
	}

	public String getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(String importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(String importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public String getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(String importePedagio) {
		this.importePedagio = importePedagio;
	}

	public String getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(String importeOutros) {
		this.importeOutros = importeOutros;
	}

	public String getNombClienteComprador() {
		return nombClienteComprador;
	}

	public void setNombClienteComprador(String nombClienteComprador) {
		this.nombClienteComprador = nombClienteComprador;
	}

	public String getTelefoneClienteComprador() {
		return telefoneClienteComprador;
	}

	public void setTelefoneClienteComprador(String telefoneClienteComprador) {
		this.telefoneClienteComprador = telefoneClienteComprador;
	}

	public String getDocumento1ClienteComprador() {
		return documento1ClienteComprador;
	}

	public void setDocumento1ClienteComprador(String documento1ClienteComprador) {
		this.documento1ClienteComprador = documento1ClienteComprador;
	}

	public String getDocumento2ClienteComprador() {
		return documento2ClienteComprador;
	}

	public void setDocumento2ClienteComprador(String documento2ClienteComprador) {
		this.documento2ClienteComprador = documento2ClienteComprador;
	}

	public Boolean getImprimeSomenteCupomEmbarque() {
		return imprimeSomenteCupomEmbarque;
	}

	public void setDescFormaPgtoCompleto(String descFormaPgtoCompleto) {
		this.descFormaPgtoCompleto = descFormaPgtoCompleto;
	}

	public void setDescFormaPgtoSimples(String descFormaPgtoSimples) {
		this.descFormaPgtoSimples = descFormaPgtoSimples;
	}

	public String getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(String fecHorAct) {
		this.fecHorAct = fecHorAct;
	}

	public String getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(String taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	public Integer getImprimePrecio() {
		return imprimePrecio;
	}

	public void setImprimePrecio(Integer imprimePrecio) {
		this.imprimePrecio = imprimePrecio;
	}

	public String getNumApolice() {
		// When a boarding-tax object exists, its ticket number is returned, with null mapped to
		// "", and the stored numApolice is ignored. numApolice is returned only when taxaEmbarque
		// is null.
		return (taxaEmbarque != null ? StringUtils.defaultString(taxaEmbarque.getNumeroBilheteEmbarque()) : numApolice);
	}

	public void setNumApolice(String numApolice) {
		this.numApolice = numApolice;
	}

	public Boolean getIsTaxaEmbarque() {
		// True only when the boarding-tax object exists and its ticket number is non-blank,
		// matching the case in which getNumApolice prints that number.
		if (taxaEmbarque != null && StringUtils.isNotBlank(taxaEmbarque.getNumeroBilheteEmbarque())) {
			return true;
		}
		return false;
	}

	public Boolean getIndCodBarCpEmbarque() {
		if (indCodBarCpEmbarque == null) {
			return true; //Default é sempre true.
		} else {
			return indCodBarCpEmbarque;
		}
	}

	public void setIndCodBarCpEmbarque(Boolean indCodBarCpEmbarque) {
		this.indCodBarCpEmbarque = indCodBarCpEmbarque;
	}

	public BigDecimal getPrecioTarifaSemPromocao() {
		// Starts from the rounded precioCompleto, or zero when it is null. It is replaced by the
		// alias-or-original tariff text whenever that is non-blank, parsed by
		// MoneyHelper.instanciar.
		BigDecimal precioOficial = (getPrecioCompleto() == null ? BigDecimal.ZERO : MoneyHelper.arredondar(getPrecioCompleto()));
		if (StringUtils.isNotBlank(getPrecioOriginalTarifaAlias())) {
			precioOficial = MoneyHelper.instanciar(getPrecioOriginalTarifaAlias());
		} else if (StringUtils.isNotBlank(getPrecioOriginalTarifa())) {
			precioOficial = MoneyHelper.instanciar(getPrecioOriginalTarifa());
		}
		return precioOficial;
	}

	public String getMensagemBilheteIntransferivel() {
		return mensagemBilheteIntransferivel;
	}

	public void setMensagemBilheteIntransferivel(
			String mensagemBilheteIntransferivel) {
		this.mensagemBilheteIntransferivel = mensagemBilheteIntransferivel;
	}

	public Boolean getIndImprimeQRCodeAdicional() {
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

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	public String getUrlConsulta() {
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public boolean getIndQrcodeCatracaRodEAN13() {
		return indQrcodeCatracaRodEAN13;
	}

	public void setIndQrcodeCatracaRodEAN13(boolean indQrcodeCatracaRodEAN13) {
		this.indQrcodeCatracaRodEAN13 = indQrcodeCatracaRodEAN13;
	}

	public String getInfoCorrida() {
		return infoCorrida;
	}

	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}

	public Boolean getIndVendaEmAbertoMovimentaCaixa() {
		// Null becomes false, so atualizaDataEmbarque can test the result directly.
		return (indVendaEmAbertoMovimentaCaixa == null ? false : indVendaEmAbertoMovimentaCaixa);
	}

	public void setIndVendaEmAbertoMovimentaCaixa(Boolean indVendaEmAbertoMovimentaCaixa) {
		this.indVendaEmAbertoMovimentaCaixa = indVendaEmAbertoMovimentaCaixa;
	}

	public void atualizaDataEmbarque() {
		// Venda em aberto: a data de embarque passa a ser a data da venda mais um ano, menos um dia
		try {
			// The update is skipped when the flag is false or null, and for a sale whose tipoVenta
			// equals the TPV_CONFIRMA_ABIERTO id.
			if (this.getIndVendaEmAbertoMovimentaCaixa() && !EnumTipoVenda.TPV_CONFIRMA_ABIERTO.getId().equals(tipoVenta)) {
				// fecha is replaced by the sale date before parsing. If parsing later fails, fecha
				// keeps the unshifted sale date, and the failure is only logged.
				this.setFecha(getFechaVenta());
				
				if (fecha != null) {
					Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha);
					
					Calendar cal = Calendar.getInstance();
					cal.setTime(fechaDate);
					// The year is added before the day is taken off, so the last day of the new
					// period is computed with the month lengths of the target year. The time of
					// day is carried over unchanged.
					cal.add(Calendar.YEAR, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					
					this.fecha = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, cal.getTime());
				}				
			}
		} catch (Throwable e) {
			log.error("Erro ao atualizar a data do embarque da venda em aberto: ", e);
		}
	}

	public Boolean getIndNaoImprimeCupomEmbarque() {
		// Null becomes false, so printing of the boarding coupon is skipped only when the flag is
		// set explicitly.
		return (indNaoImprimeCupomEmbarque == null ? false : indNaoImprimeCupomEmbarque);
	}

	public void setIndNaoImprimeCupomEmbarque(Boolean indNaoImprimeCupomEmbarque) {
		this.indNaoImprimeCupomEmbarque = indNaoImprimeCupomEmbarque;
	}

	public Integer getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(Integer tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public Long getNumeroDaSorte() {
		return numeroDaSorte;
	}

	public void setNumeroDaSorte(Long numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}

	public BigDecimal getTaxaConvenienciaSVI() {
		return taxaConvenienciaSVI;
	}

	public void setTaxaConvenienciaSVI(BigDecimal taxaConvenienciaSVI) {
		this.taxaConvenienciaSVI = taxaConvenienciaSVI;
	}

	public Boolean getIndFixoTaxaEmbarqueParada() {
		return indFixoTaxaEmbarqueParada;
	}

	public void setIndFixoTaxaEmbarqueParada(Boolean indFixoTaxaEmbarqueParada) {
		this.indFixoTaxaEmbarqueParada = indFixoTaxaEmbarqueParada;
	}

	public Boolean getIndImprimeQRCodeTaxaEmbarqueTTL() {
		return indImprimeQRCodeTaxaEmbarqueTTL;
	}

	public void setIndImprimeQRCodeTaxaEmbarqueTTL(Boolean indImprimeQRCodeTaxaEmbarqueTTL) {
		this.indImprimeQRCodeTaxaEmbarqueTTL = indImprimeQRCodeTaxaEmbarqueTTL;
	}
	
}
