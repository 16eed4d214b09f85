/*
 * Holds, in one mutable bean, the values a ticket layout and its related vouchers read: route,
 * passenger, three payment slots, card and extra-service lists, company and fiscal blocks,
 * original-ticket details and many indicator flags. Callers fill it through setters and read it
 * back through getters. Most accessors move one field untouched; a few getters turn null into
 * false or an empty string, zero-pad text, or derive their answer from taxaEmbarqueImprimir.
 * Numeric fields carry XStream converter annotations, so the named converters govern their XML
 * form. Nothing here validates, copies or locks.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import com.lanbemex.ventaboletos.transporte.DadosFacturaSicfe;
import com.lanbemex.ventaboletos.transporte.SeguroOpcionalImprimir;
import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;
import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Offers only the no-argument constructor, so a new instance has every reference field null except
 * the three lists and the four rango strings, and every other value arrives later through a setter
 * or through XStream. No field is final, so an instance can be refilled and reused; a setter
 * simply overwrites the prior value, and no method checks that related fields, such as a payment
 * slot's id, description and amount, agree with one another.
 */
public class BoletoAImprimir {
	
	/**
	 * These description fields are plain strings with no converter annotation, so XStream handles
	 * them with its default String conversion. They stay null until a setter runs, and their
	 * getters return that null rather than an empty string, so a null here concatenated into print
	 * text comes out as the word null.
	 */
	private String descDestino;
	private String descOrigen;
	private String desClaseServicio;
	private String descRazonSocial;
	private String descFormaPago1;
	private String descFormaPago2;
	private String descFormaPago3;
	
	private String descTipoBoleto;
	private String nombMarca;
	private String nombPasajero;
	/**
	 * A converter annotation on a field tells XStream to marshal and unmarshal that one field
	 * through the named converter class instead of its built-in handling for the type; it takes
	 * effect when the XStream instance has processed this class's annotations. The boxed Integer
	 * lets an absent value stay null, which a primitive int could not represent.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer marca_id;
	/**
	 * Same pattern for a Long: the named converter handles this field's XML form, and the boxed
	 * type keeps null distinct from zero, so a getter result of null means the value was never set
	 * or arrived as null, not that it is 0.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long bolven_id;
	private String cargosExtras;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer corrida_id;
	/**
	 * Route endpoint codes come in three pairs that no method keeps in step: cveOrigen and
	 * cveDestino, cveOrigenOriginal and cveDestinoOriginal, and cveOrigenCorrida and
	 * cveDestinoCorrida. Each field has its own setter, so filling one pair leaves the other two
	 * null until they are set as well.
	 */
	private String cveDestino;
	private String cveOrigen;
	private String cveDestinoOriginal;
	private String cveOrigenOriginal;
	private String cvePuntoVenta;
	/**
	 * codigoPuntoVenta is a converter-backed Integer, while cvePuntoVenta just above and
	 * numpuntoventa further down are free text; the three are set separately and nothing here
	 * derives one from another.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer codigoPuntoVenta;
	/*
	 * 0-Desconocido|No identificado - 1-TAQUILLA - 2-OFICINAS - 3-INTERNET - 4-CALL CENTER - 5-USO INTERNO - 6-COMISARIA - 7-TODOS
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer cveTipoVenta;
	/**
	 * Dates and times such as these are held as preformatted text, not date objects. No parsing or
	 * formatting happens in this class, so whatever string a setter receives is exactly what the
	 * getter returns and what XStream writes; changing how a date prints means changing the code
	 * that calls these setters.
	 */
	private String fecHorAct;
	private String fecHorSal;
	private String fecHorViaje;
	private String fecVigencia;
	private String fecHorChegada;
	/**
	 * Seat and folio values are strings, so leading zeros and letters survive unchanged; the only
	 * getters in the class that reshape a stored string are getFecVigencia and the two DIV
	 * getters.
	 */
	private String numeAsiento;
	private String numeFolio;
	/**
	 * Amounts here are boxed Float fields backed by the float converter, so each can be null when
	 * unset; unboxing one in an arithmetic expression while it is null throws
	 * NullPointerException. precio and precioPricing are independent, and setting one leaves the
	 * other as it was.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precio;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;
	private String telefono;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorIVA;
	private String razonSocial;
	/**
	 * numePreimpreso is a converter-backed Integer while seriePreimpresa is text, so a
	 * series-plus-number string has to be joined by the caller.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer numePreimpreso;
	private String seriePreimpresa;
	/**
	 * tipoVenta_id and tipoVentaOriginal_id are two nullable Integers with separate setters, and
	 * cveTipoVenta above is a third; no method maps one onto another.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoVenta_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoVentaOriginal_id;
	/**
	 * tipoCanalVenta is text while the sale-type values above are integers; nothing in this class
	 * converts between them.
	 */
	private String tipoCanalVenta;
	/**
	 * valorCargosAdicionales and cargosExtras are strings, not numbers, so they hold whatever
	 * formatted text the caller supplies and cannot be summed here.
	 */
	private String valorCargosAdicionales;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer promocion_id;
	private String numeAnden;
	private String numePuerta;
	private String numeAutobus;
	private String numeCupon;
	private String agencia;
	private String abrevMarca;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer convenio_id;
	private String descBoleto;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer formaPago1_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer formaPago2_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer formaPago3_id;
	private String numeOrdenServSed;
	/**
	 * tipoSistema is a converter-backed Integer stored and returned unchanged; no code in this
	 * class interprets its value.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoSistema;
	/**
	 * cuponRaspaCtrl_id is a String despite the _id suffix that marks Integer fields nearby, so it
	 * carries no converter and XStream treats it as text.
	 */
	private String cuponRaspaCtrl_id;
	private String promocionRaspaGana;
	private String leyendaPrecio;
	private String descDestinoCorrida;
	private String descOrigenCorrida;
	private String cveDestinoCorrida;
	private String cveOrigenCorrida;
	/**
	 * rfc is stored verbatim; no format or check-digit validation happens here, and the same holds
	 * for every tax and document number in the class.
	 */
	private String rfc;
	/**
	 * entregaBoleto_id is one of three delivery-related members, together with the Long
	 * boletoEntregaId and the primitive entregaBoleto flag. Each has its own setter and none
	 * updates the others, so whichever one a layout reads must be set explicitly.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long entregaBoleto_id;
	/**
	 * The empresa strings hold the company's name, tax number, address parts and phones
	 * separately; they print as given and none is derived from empresaId or empresaCorridaId.
	 */
	private String descEmpresa;
	private String empresaCnpj;
	private String empresaLogradouro;
	private String empresaNumero;
	private String empresaComplemento;
	private String empresaTelefone;
	private String empresaTelefoneSac;
	private String empresaBairro;
	private String empresaCiudad;
	private String cveCiberViaje;
	private String cveClaseServicio;
	private String cveTipoBoleto;
	private String numeOperacion;
	private String formaPagoOriginal1;
	private String formaPagoOriginal2;
	private String formaPagoOriginal3;
	private String descImpresionExtra;
	/**
	 * numeOperacionDiversos and numeOperacion are independent strings; setting one does not touch
	 * the other.
	 */
	private String numeOperacionDiversos;
	/**
	 * Card balance and points are kept as strings, so they arrive already formatted and are
	 * returned as stored.
	 */
	private String saldoTarjetaSA;
	private String numTarjetaSA;
	private String puntosAcumulados;
	private String cveUsuario;
	private String empresaPuntoVenta;
	private String leyendaPagoDiferencia;
	/**
	 * The four rango strings start as empty strings instead of null, so for an instance built
	 * through the constructor their getters return "" until a setter stores something else. A
	 * setter call with null replaces that default, and an instance created without running field
	 * initializers also sees null here.
	 */
	private String rangoMadrugada = "";
	private String rangoDia = "";
	private String rangoTarde = "";
	private String rangoNoche ="";
	private String nomWifi;
	private String passWifi;
	/**
	 * dscConvenio is a description string, separate from convenio_id and
	 * valorTotalDescuentoConvenio; setting any one of them leaves the others unchanged.
	 */
	private String dscConvenio;
	/**
	 * numPiso is a boxed Short with no converter annotation, so XStream uses its default Short
	 * conversion instead of one of the converters named on other numeric fields; null remains the
	 * unset state.
	 */
	private Short numPiso;
	/**
	 * msgError is not set anywhere in this class, so it stays null unless a caller fills it.
	 */
	private String msgError;
	/**
	 * importeTaxaEmbarque is a Float amount, whereas importetaxaembarque further down is a
	 * separate String field whose name differs only in letter case. Their accessors are
	 * getImporteTaxaEmbarque and getImportetaxaembarque, so a search, rename or completion can
	 * easily land on the wrong one.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeTaxaEmbarque;
	/**
	 * importeSeguro, importePedagio and importeOutros follow the same nullable Float pattern; no
	 * method totals them with precio.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeSeguro;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importePedagio;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeOutros;
	/*
	/2=CPF, 3=RUC, 6=DNI, 7=CNPJ*/
	private String tipoIdentificacion;
	/**
	 * numIdentificacion is text, so leading zeros and separators are kept exactly as supplied.
	 */
	private String numIdentificacion;
	/**
	 * The OCD fields for an exchange are strings, including amounts such as valorPagarOCDTroca, so
	 * they print as preformatted text and are never summed or compared by this class.
	 */
	private String localizadorOCDTroca;
	private String numFolioOriginalOCDTroca;
	private String fecPagarOCDTroca;
	private String fecpagarOCD;
	private String diaspagarOCD;
	private String nsu;
	private String nsuHost;
	private String numCartao;
	private String valorPagarOCDTroca;
	private String marcaIdBoletoOriginalOCDTroca;
	/**
	 * penalizacionValor is a converter-backed Float, unlike the string-valued OCD amounts around
	 * it, so callers must handle null before doing arithmetic with it.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float penalizacionValor;

	/**
	 * These BoletoOriginal fields are all strings, including corridaIdBoletoOriginal, which looks
	 * numeric but has no converter. They are kept apart from the current ticket's fields, so a
	 * layout showing both the current and the original values needs both sets filled.
	 */
	private String valorPagarOCDTrocaCartao;
	private String valorPagarOCDTransferenciaCartao;
	private String nombPuntoVentaBoletoOriginal;
	private String valorTotalCreditoBoletoOriginal;
	private String valorEstornoOcdPixBoletoOriginal;
	private String porcentagemMultaTroca;
	private String ocdPorcentagemMultaTransferencia;
	private String nombPasajeroBoletoOriginal;
	private String descOrigenCorridaBoletoOriginal;
	private String descDestinoCorridaBoletoOriginal;
	private String fecHorSalBoletoOriginal;
	private String corridaIdBoletoOriginal;
	private String numAsientoBoletoOriginal;
	private String documentoPassageiroBoletoOriginal;
	private String dataCriacaoBoletoOriginal;
	private String bandeiraCartaoBoletoOriginal;
	private String dataOriginalVenda;
	private String numFolioSistemaOriginalVenda;
	
	/**
	 * valorTotalBilhetePassagemBpe and valorPagoBpe are BigDecimal fields without a converter
	 * annotation, so XStream uses its default BigDecimal handling for them, while troco and
	 * valorPago further down are bound to BigDecimalStringNullConverter.
	 */
	private BigDecimal valorTotalBilhetePassagemBpe;
	private BigDecimal valorPagoBpe;

	
	
	/**
	 * formaPago1Valor to formaPago3Valor are a second set of slot amounts beside valorFormaPago1
	 * to valorFormaPago3; the six fields are independent, so a layout reading one set sees nothing
	 * written to the other.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float formaPago1Valor;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float formaPago2Valor;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float formaPago3Valor;
	/**
	 * icms, indiceIcms and porctributo are nullable and set separately; none is computed from
	 * precio here, so tax lines print only what the caller stored.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float icms;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer indiceIcms;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porctributo;
	
	/**
	 * ehVendaManualECF is a primitive boolean, so it defaults to false and can never be null,
	 * unlike the Boolean indicator fields later in the class.
	 */
	private boolean ehVendaManualECF;
	
	/**
	 * The PuntoVenta block holds a name, registration and tax numbers and address parts as
	 * separate strings; no method assembles them into one address line.
	 */
	private String razonSocialPuntoVenta;
	private String numIEPuntoVenta;
	private String numCNPJPuntoVenta;
	private String logradouroPuntoVenta;
	private String numeroPuntoVenta;
	private String bairroPuntoVenta;
	private String cidadePuntoVenta;
	private String ufPuntoVenta;
	
	/**
	 * The InscricaoEstadual block mirrors the PuntoVenta block with its own numbers, address,
	 * postal code and complement; the two blocks are filled independently.
	 */
	private String numIEInscricaoEstadual;
	private String numCNPJInscricaoEstadual;
	private String logradouroInscricaoEstadual;
	private String numeroInscricaoEstadual;
	private String bairroInscricaoEstadual;
	private String cidadeInscricaoEstadual;
	private String ufInscricaoEstadual;
	private String cepInscricaoEstadual;
	private String complementoInscricaoEstadual;
	
	/**
	 * claseServicioId is numeric, while cveClaseServicio and desClaseServicio are text; all three
	 * are independent and none is derived from another.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer claseServicioId;
	
	private String tipoServico;
	
	//ProgramaConcessaoCredito Credito ==> Incremento
	//ProgramaConcessaoDesconto Desconto ==> Decremento
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer incProgConcessaoCredito;
	
	/**
	 * prefixo, prefixoAuxiliar, plataforma and corridaExtra are strings; corridaExtra is text
	 * rather than a Boolean, so any yes-or-no reading of it belongs to the code that consumes it.
	 */
	private String prefixo;
	private String prefixoAuxiliar;
	private String plataforma;
	private String corridaExtra;
	
	//Dados do Pago con Tarjeta de Credito
	private List<DatosPagoTarjeta> listDatosPagoTarjeta;
	
	//Dados do Pago de Varias Formas de Pago	
	private List<DatosPagoTarjeta> listDatosVariasPagoTarjeta;
	
	/**
	 * categoriaId, empresaCorridaId and categoriaGrupo are separate nullable Integers, and
	 * porccategoria further down is a Float that is not derived from them here.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer categoriaId;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaCorridaId;
	
	/**
	 * numpuntoventa, numruta, linha and idLinha are strings; the alias block near the end of the
	 * fields keeps its own numRutaAlias, prefixoAlias, prefixoAuxiliarAlias and linhaAlias, and
	 * nothing here chooses between plain and alias values.
	 */
	private String numpuntoventa;
	private String numruta;
	private String linha;
	private String idLinha;
	
	/**
	 * Two document slots exist: documentoPassageiro pairs with descTipoDoc and
	 * documentoPassageiro2 with descTipoDoc2. Nothing enforces that a number has a type or that
	 * slot 2 is empty when slot 1 is.
	 */
	private String documentoPassageiro;
	private String descTipoDoc;
	
	private String documentoPassageiro2;
	private String descTipoDoc2;
	
	/**
	 * idOrigemCorrida and idDestinoCorrida are strings, unlike origenId and destinoId near the
	 * end, which are converter-backed Integers; the two sets are filled separately.
	 */
	private String enderecoPasajero;
	private String idOrigemCorrida;
	private String idDestinoCorrida;
	private String ufOrigemCorrida;
	
	/**
	 * The tariff, fee, toll and price values in this block are strings holding formatted amounts,
	 * each next to an Alias twin. Nothing here picks the plain or the Alias value, so the caller
	 * fills both and the layout decides which to print.
	 */
	private String precioOriginalTarifa;
	private String precioOriginalTarifaAlias; //Se utiliza se a cidade tiver alias
	private String importetaxaembarque; //Numero do boleto da taxa de embarque
	private String importetaxaembarqueAlias; //Numero do boleto da taxa de embarque de cidades com alias
	private String importepedagioAlias;
	private String precioAlias;
	private String tipoCorrida;
	
	
	/**
	 * nombreRecibidor is independent of nombPasajero and nombClienteComprador; each has its own
	 * setter.
	 */
	private String nombreRecibidor;
	
	private String dataEmissao;
	private String cidadePassageiro;
	private String ufCidadePassageiro;
	private String telefonePassageiro;
	/**
	 * bilheteOriginalVenda, numFolioOriginal and formaPagamentoOriginalVenda are strings,
	 * independent of the BoletoOriginal and OCD fields above.
	 */
	private String bilheteOriginalVenda;
	private String numFolioOriginal;
	private String formaPagamentoOriginalVenda;
	
	private String descLevante;
	private String descViajeRedondo;
	private String numFidelidade;
	
	/**
	 * valorFormaPago1 to valorFormaPago3 are the other set of slot amounts mentioned with
	 * formaPago1Valor; unboxing any of them while null throws NullPointerException.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorFormaPago1;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorFormaPago2;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorFormaPago3;
	
	//Imprimir Representacao Seguro Opcional
	private SeguroOpcionalImprimir seguroOpcionalImprimir;
	//Se realizou compra de seguro opcional com sucesso
	private Boolean possuiSeguroOpcional;
	
	//Imprimir Representacao Taxa Embarque Ciber Viajes
	private TaxaEmbarqueW2IImprimir taxaEmbarqueImprimir;
	
	//Dados fiscais
	private String dadosFiscalRazaoSocial;
	/**
	 * The dadosFiscal fields form three string blocks: an unsuffixed one ending at
	 * dadosFiscalNumeroPafEcf, one with the Cliente suffix and one with the Contador suffix. This
	 * class neither validates nor formats any of them.
	 */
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
	
	/**
	 * dadosFiscalCGCMFCliente and dadosFiscalCNPJCliente are two distinct fields; setting one
	 * leaves the other untouched.
	 */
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
	
	/**
	 * precioCompleto, porcDescuento and porccategoria are converter-backed Floats; no method
	 * applies a percentage to a price, so a discounted amount must be computed by the caller.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioCompleto;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porcDescuento;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porccategoria;
	
	/**
	 * descAmparado is a single String, while descAmparadoTaxaEmbarque, descAmparadoSeguro,
	 * descAmparadoPedagio and descAmparadoOutros further down are Floats; same prefix, different
	 * types, so their getters return different kinds of value.
	 */
	private String descAmparado;
	/**
	 * taxaConveniencia is a String, while taxaConvenienciaSVI further down is a BigDecimal; they
	 * are set and read separately.
	 */
	private String taxaConveniencia;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer categoriaGrupo;

	/**
	 * The three tributa flags are boxed Booleans whose getters return the raw field, so they can
	 * yield null; using one directly in an if condition unboxes it and throws
	 * NullPointerException, unlike the flag getters that turn null into false.
	 */
	private Boolean tributaTarifa;
	private Boolean tributaPedagio;
	private Boolean tributaTaxaEmbarque;
	
	/**
	 * cajaId is a converter-backed Long; coo, ccf and ccfOriginal are strings, so their leading
	 * zeros print as stored.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long cajaId;
	private String coo;
	
	// C.C.F
	private String ccf;
	
	// C.C.F Original
	private String ccfOriginal;
	
	/**
	 * anttMulta and anttDiferenca are the only Double fields, backed by DoubleStringNullConverter.
	 * anttMultaFormat near the end is a separate String, so a formatted value must be set there
	 * explicitly and does not follow changes to anttMulta.
	 */
	@XStreamConverter(DoubleStringNullConverter.class)
	private Double anttMulta;
	@XStreamConverter(DoubleStringNullConverter.class)
	private Double anttDiferenca;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer anttMultaFormaPagoId;
	private String anttMultaDescFormaPago;
	
	/**
	 * entregaBoleto and impressoBoleto are primitive booleans explicitly set to false, which is
	 * also Java's default, so they never read as null and their accessors use the is prefix.
	 */
	private boolean entregaBoleto = false;
	
	private boolean impressoBoleto = false;
	
	@XStreamConverter(LongStringNullConverter.class)
	private Long boletoEntregaId;
	
	/**
	 * numeAsientoVinculado is text kept apart from numeAsiento; neither is derived from the other.
	 */
	private String numeAsientoVinculado;
	
	/**
	 * km is a converter-backed Float that can be null; nothing here relates it to a price.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float km;
	
	/**
	 * orgaoEmissor and cpf are strings, while orgaoConcedenteId just below is a converter-backed
	 * Integer.
	 */
	private String orgaoEmissor;
	
	private String cpf;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer orgaoConcedenteId;
	
	private String mensagemBilheteIntransferivel;
	
	/**
	 * seguroOpcionalId and taxaEmbarqueId sit beside the seguroOpcionalImprimir and
	 * taxaEmbarqueImprimir objects, but no method reads an id from those objects; the ids must be
	 * set on their own.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer seguroOpcionalId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer taxaEmbarqueId;
	
	/**
	 * numeroBilheteEmbarcada is an Integer, while datahoraVendaEmbarcada below is text.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer numeroBilheteEmbarcada;
	
	/**
	 * numDIV and numDIVSubs are stored exactly as set, but their getters left-pad them with zeros
	 * to eleven characters, so what a caller reads back can differ from what it stored; toString
	 * does not include either field.
	 */
	private String numDIV;
	private String numDIVSubs;
	
	private String datahoraVendaEmbarcada;
	
	/**
	 * empresaRodId and sequenciaRod are a converter-backed Integer and Long.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaRodId;
	@XStreamConverter(LongStringNullConverter.class)
	private Long sequenciaRod;
	/**
	 * descImpresionGratuidade is text; boletoGratuidadeId and novoBoletoIdCriancaGratuidade are
	 * the separate Long fields in the same area.
	 */
	private String descImpresionGratuidade;
	
	/**
	 * The transfer block holds strings, including valorPagarOCDTransferencia, so the amount prints
	 * exactly as supplied.
	 */
	private String fecVentaOriginal;
	private String localizadorOCDTransferencia;
	private String fecPagarOCDTransferencia;
	private String valorPagarOCDTransferencia;
	
	/**
	 * valorTotalFormPagCartao is a String and is not computed from listDatosPagoTarjeta or
	 * listDatosVariasPagoTarjeta.
	 */
	private String valorTotalFormPagCartao;
	
	private Boolean boletoOriginalNaoFiscal;
	
	
	private String descProcon;
	
	/** Indica que este boleto esta sendo usado em uma remarcacao*/ 
	private Boolean remarcacao;
	
	/**
	 * descembarque and descdesembarque are two separate strings; descCorreo near the end is a
	 * third, set independently.
	 */
	private String descembarque;
	private String descdesembarque;
	
	

	// BPe

	private String siteAcesso;
	/**
	 * The BPe-related fields here are strings, so values such as numBpe and serie keep their exact
	 * text, including leading zeros.
	 */
	private String chBPe;
	private String nProt;
	private String dhRecbto;
	private String tpAmb;
	private String serie;
	private String numBpe;
	private String nProtEvento;
	
	/**
	 * troco and valorPago are BigDecimal fields bound to BigDecimalStringNullConverter, unlike
	 * valorTotalBilhetePassagemBpe and valorPagoBpe above, which carry no annotation.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal troco;
	
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal valorPago;
	
	/**
	 * outrosTributos and desconto are strings holding formatted amounts, not numbers.
	 */
	private String outrosTributos;
	private String desconto;
	private String cStat;
	
	private String xMotiv;
	
	/**
	 * The indBPe flags, indContingencia and indEmiteCupomFiscalRemarcacao are Booleans returned
	 * raw by their getters, so each can be null when unset.
	 */
	private Boolean indBPeEmpresa;
	
	private Boolean indBPeEstacao;
	
	private Boolean indBPeUF;
	
	private Boolean indContingencia;
	
	private String tipoSubstituicao;
	
	private Boolean indEmiteCupomFiscalRemarcacao;
	
	/**
	 * valorTotalBilheteOriginal is a converter-backed Float and is not computed from the string
	 * fields of the original ticket.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorTotalBilheteOriginal;
	
	/**
	 * cambiarTitularidad and indExisteOcdTroca are Booleans whose getters return null when unset.
	 */
	private Boolean cambiarTitularidad;
	
	private Boolean indExisteOcdTroca;
	
	/**
	 * These four descAmparado Float fields have no converter annotation, so XStream converts them
	 * with its default Float handling rather than FloatStringNullConverter, which most other Float
	 * fields use.
	 */
	private Float descAmparadoTaxaEmbarque;
	
	private Float descAmparadoSeguro;
	
	private Float descAmparadoPedagio;
	
	private Float descAmparadoOutros;
	
	/**
	 * serieImpFiscalOriginal and serieImpFiscal are separate strings; neither is copied into the
	 * other.
	 */
	private String serieImpFiscalOriginal;
	
	private String serieImpFiscal;
	
	/**
	 * precioBase is another independent Float; nothing relates it to precio, precioCompleto or
	 * precioPricing.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioBase;
	
	/**
	 * codanttOrigen and codanttDestino are converter-backed Integers, distinct from origenId and
	 * destinoId.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer codanttOrigen;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer codanttDestino;
	
	/**
	 * codigoDescontoMonotrip, codigoDescontoBPe and codigoMonitriipBPe are three separate strings,
	 * each with its own setter.
	 */
	private String codigoDescontoMonotrip;
	
	//Monotrip Eletronico
	private String codigoDescontoBPe;
	
	private String codigoMonitriipBPe;
	
	// Segunda via
	private Boolean isSegundaVia;
	
	// Informacion pasajero
	private String infoPasajero;
	
	// Informacion corrida
	private String infoCorrida;
	
	//Mensagem de validar se tenta vender mais de um boleto com o mesmo numero de documento do passageiro, na mesma origem, destino e data
	private String msgValidarNaopermitevdamesmodocviagem;
	
	//Ruta Internacional
	private Boolean indRutaInternacional;
	
	/**
	 * numDav and numCce are strings stored and returned as given.
	 */
	private String numDav;
	
	private String numCce;
	
	/**
	 * valorTotalDescuentoConvenio is a String, not summed from anything in this class.
	 */
	private String valorTotalDescuentoConvenio;
	
	/**
	 * indExibeDiferencaMenorTrocaCupomEmbarqueEcf is a Boolean whose getter can return null.
	 */
	private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	
	/**
	 * empresaId and puntoVentaId are converter-backed Integers with no link in code to the empresa
	 * and PuntoVenta string blocks.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer puntoVentaId;
	
	/** PROCESSOS DESCEMBARQUE - Indica se deve ser imprimido o endereco de saida/descembarque nos adicionais de remarcacao  */
	private Boolean imprimeDescembarqueCupom;
	
	/** PROCESSOS DESCEMBARQUE - Caso deva ser imprimido o endereco de saida/descembarque nos adcionais de remarcacao 
	 * Guarda o endereco/correio - Caso seja nulo, no comprovante de alteracao marca correio das paradas  */
	private String descCorreo;
	
	/** PedidoVenda */
	private String nombClienteComprador;
	/**
	 * The ClienteComprador fields, dataServico and horaServico are strings stored verbatim.
	 */
	private String telefoneClienteComprador;
	private String documento1ClienteComprador;
	private String documento2ClienteComprador;
	private String dataServico;
	private String horaServico;
	/**
	 * numApolice is read back through getNumApolice only while taxaEmbarqueImprimir is null; once
	 * that object is set, the getter reports its numeroBilheteEmbarque instead.
	 */
	private String numApolice;
	/**
	 * isTaxaEmbarque is written by its setter, but getIsTaxaEmbarque builds its answer from
	 * taxaEmbarqueImprimir, not from this field.
	 */
	private Boolean isTaxaEmbarque;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer imprimePrecio;
	
	// xml regular
	private String xmlRegular;
	
	/**
	 * indCodBarCpEmbarque is returned raw and may be null, whereas
	 * indNaoImprimirPoliticasConsumidor and indEmiteSomenteCupomEmbarque have getters that turn
	 * null into false.
	 */
	private Boolean indCodBarCpEmbarque;
	
	private Boolean indNaoImprimirPoliticasConsumidor;
	
	private Boolean indEmiteSomenteCupomEmbarque;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer qtdeViasCupomEmbarque;
	
	/**
	 * The getter for imprime2ViasCupomEmbarqueOrgaoConcedente turns null into false, so callers
	 * can test it without a null check.
	 */
	private Boolean imprime2ViasCupomEmbarqueOrgaoConcedente;
	
	private String urlConsulta;
	
	/**
	 * origenId and destinoId are converter-backed Integers, kept apart from the string ids
	 * idOrigemCorrida and idDestinoCorrida.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer origenId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer destinoId;
	
	/**
	 * indQrcodeCatracaRodEAN13 and excessoBagagemBPeEnviado are primitive booleans defaulting to
	 * false; the first is read through a get-prefixed getter and the second through an is-prefixed
	 * one.
	 */
	private boolean indQrcodeCatracaRodEAN13; 
	
	private boolean excessoBagagemBPeEnviado;
	
	@XStreamConverter(LongStringNullConverter.class)
	private Long boletoGratuidadeId;
	
	/**
	 * tipoFormapago1 to tipoFormapago3 are the per-slot type codes belonging to the three payment
	 * slots; each is a nullable converter-backed Integer.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoFormapago1;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoFormapago2;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoFormapago3;
	
	private String tipoCarteiraDigital1;
	private String tipoCarteiraDigital2;
	private String tipoCarteiraDigital3; 
	
	/**
	 * numeroDaSorte is a Long without a converter annotation, so XStream's default Long handling
	 * applies.
	 */
	private Long numeroDaSorte;
	
	/**
	 * taxaConvenienciaSVI is a BigDecimal without a converter annotation, separate from the String
	 * taxaConveniencia.
	 */
	private BigDecimal taxaConvenienciaSVI;
	
	/**
	 * indFixoTaxaEmbarqueParada and indImprimeQRCodeTaxaEmbarqueTTL are Booleans returned raw, so
	 * null is possible.
	 */
	private Boolean indFixoTaxaEmbarqueParada;
	
	private Boolean indImprimeQRCodeTaxaEmbarqueTTL;
	
	/**
	 * fecNacimiento is held as text like the other dates; nacionalidade, sexo and paisResidencia
	 * are plain strings.
	 */
	private String fecNacimiento;
	private String nacionalidade;
	private String sexo;
	private String paisResidencia;

	/**
	 * Its getter turns null into false, while indRutaInternacional above is returned raw; the two
	 * flags are set independently.
	 */
	private Boolean indImprimeTarjetaRutaInternacional;
	
	/**
	 * The Saftao fields are strings; numFaturaSaftao and numFaturaSaftaoAnterior are independent
	 * of each other.
	 */
	private String numserieSaftao;
	private String numSaftao;
	private String numFaturaVendaSaftao;
	private Boolean indImprimeComprovanteTransferencia;
	private String numFaturaSaftao;
	
	private String hash;
	private String versaoServidor;
	
	private String numFaturaSaftaoAnterior;
	
	/**
	 * isTaxaEmbarqueQRCodeAgCentral is a Boolean returned raw and has no effect on
	 * getIsTaxaEmbarque.
	 */
	private Boolean isTaxaEmbarqueQRCodeAgCentral;
	private String valorMultaOCD;
	
	/**
	 * ocdvalorEstornoPix is a converter-backed Float, while valorEstornoOcdPixBoletoOriginal above
	 * is a String; both are set separately.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float ocdvalorEstornoPix;
	
	//OCD Estorno Pix
	private String estornoOcdPixNome; 
	/**
	 * The estornoOcdPix fields are strings stored and returned verbatim.
	 */
	private String estornoOcdPixCpfCnpj; 
	private String estornoOcdPixTelefone; 
	private String estornoOcdPixChavePix; 
	private String estornoOcdPixTipoChavePix;
	
	private String customizacaoRodapeCupomDeEmbarque;
	private String customizacaoRodapeCupomDeEmbarqueTipoPassageiro;
	
	/**
	 * Its getter turns null into false, so layouts can test it without a null check.
	 */
	private Boolean indCupomEmbarqueSimplificado;
	
	/**
	 * The alias fields here (aliasRutaId, numRutaAlias, prefixoAlias, prefixoAuxiliarAlias,
	 * linhaAlias, descOrgaoConcedenteLinhaAlias) are filled independently of numruta, prefixo,
	 * prefixoAuxiliar and linha.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer aliasRutaId;
	private String numRutaAlias;
	private String prefixoAlias;
	private String prefixoAuxiliarAlias;
	private String linhaAlias;
	private String descOrgaoConcedenteLinhaAlias;

	/**
	 * sicfeXmlEnvio holds XML as one string; it is not parsed or checked here.
	 */
	private String sicfeXmlEnvio;
	
	/**
	 * The DadosFacturaSicfe object is held by reference, so later changes made through any other
	 * reference to it show up in this bean.
	 */
	private DadosFacturaSicfe dadosFacturaSicfe;
	

	private String layoutComprovanteRemarcacao;
	
	/**
	 * anttMultaFormat and precioTotalPagoFormat are preformatted strings, not derived from
	 * anttMulta or precio.
	 */
	private String anttMultaFormat;
	private String precioTotalPagoFormat;
	
	public Integer getAliasRutaId() {
		return aliasRutaId;
	}

	public void setAliasRutaId(Integer aliasRutaId) {
		this.aliasRutaId = aliasRutaId;
	}

	public String getNumRutaAlias() {
		return numRutaAlias;
	}

	public void setNumRutaAlias(String numRutaAlias) {
		this.numRutaAlias = numRutaAlias;
	}

	public String getPrefixoAlias() {
		return prefixoAlias;
	}

	public void setPrefixoAlias(String prefixoAlias) {
		this.prefixoAlias = prefixoAlias;
	}

	public String getPrefixoAuxiliarAlias() {
		return prefixoAuxiliarAlias;
	}

	public void setPrefixoAuxiliarAlias(String prefixoAuxiliarAlias) {
		this.prefixoAuxiliarAlias = prefixoAuxiliarAlias;
	}

	public String getLinhaAlias() {
		return linhaAlias;
	}

	public void setLinhaAlias(String linhaAlias) {
		this.linhaAlias = linhaAlias;
	}

	/**
	 * Returns false when the field is null, so the result is never null; a stored TRUE or FALSE is
	 * returned as is.
	 */
	public Boolean getIndImprimeTarjetaRutaInternacional() {
		return indImprimeTarjetaRutaInternacional == null ? false : indImprimeTarjetaRutaInternacional;
	}

	public void setIndImprimeTarjetaRutaInternacional(Boolean indImprimeTarjetaRutaInternacional) {
		this.indImprimeTarjetaRutaInternacional = indImprimeTarjetaRutaInternacional;
	}

	public String getFecNacimiento() {
		return fecNacimiento;
	}

	public void setFecNacimiento(String fecNacimiento) {
		this.fecNacimiento = fecNacimiento;
	}

	public String getNacionalidade() {
		return nacionalidade;
	}

	public void setNacionalidade(String nacionalidade) {
		this.nacionalidade = nacionalidade;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getPaisResidencia() {
		return paisResidencia;
	}

	public void setPaisResidencia(String paisResidencia) {
		this.paisResidencia = paisResidencia;
	}

	public Long getNumeroDaSorte() {
		return numeroDaSorte;
	}

	public void setNumeroDaSorte(Long numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}

	/**
	 * Creates both card-payment lists as empty ArrayLists so getListDatosPagoTarjeta and
	 * getListDatosVariasPagoTarjeta return an empty list rather than null on a fresh instance. An
	 * instance built without calling this constructor does not get these lists, and a setter call
	 * can later replace either list with null.
	 */
	public BoletoAImprimir() {
		this.listDatosPagoTarjeta = new ArrayList<DatosPagoTarjeta>();
		this.listDatosVariasPagoTarjeta = new ArrayList<DatosPagoTarjeta>();
	}
	
	public String getNumruta() {
		return numruta;
	}
	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}

	public String getMsgError() {
		return msgError;
	}

	public void setMsgError(String msgError) {
		this.msgError = msgError;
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
	 * Initialised at its declaration, which runs before the constructor body just as the rango
	 * defaults do; its position among the methods does not change that order.
	 */
	private List<DatosBoletoServicioAdic> listProdServ = new ArrayList<DatosBoletoServicioAdic>();

	/**
	 * Returns the live list, so adding to or removing from the result changes this bean's contents
	 * directly.
	 */
	public List<DatosBoletoServicioAdic> getListProdServ() {
		return listProdServ;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list are visible
	 * through getListProdServ; passing null makes the getter return null.
	 */
	public void setListProdServ(
			List<DatosBoletoServicioAdic> listProdServ) {
		this.listProdServ = listProdServ;
	}

	public String getDescImpresionExtra() {
		return descImpresionExtra;
	}

	public void setDescImpresionExtra(String descImpresionExtra) {
		this.descImpresionExtra = descImpresionExtra;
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

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getCveDestinoCorrida() {
		return cveDestinoCorrida;
	}

	public void setCveDestinoCorrida(String cveDestinoCorrida) {
		this.cveDestinoCorrida = cveDestinoCorrida;
	}

	public String getCveOrigenCorrida() {
		return cveOrigenCorrida;
	}

	public void setCveOrigenCorrida(String cveOrigenCorrida) {
		this.cveOrigenCorrida = cveOrigenCorrida;
	}

	public String getDescOrigenCorrida() {
		return descOrigenCorrida;
	}

	public void setDescOrigenCorrida(String descOrigenCorrida) {
		this.descOrigenCorrida = descOrigenCorrida;
	}

	public String getDescDestinoCorrida() {
		return descDestinoCorrida;
	}

	public void setDescDestinoCorrida(String descDestinoCorrida) {
		this.descDestinoCorrida = descDestinoCorrida;
	}
	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getDesClaseServicio() {
		return desClaseServicio;
	}

	public void setDesClaseServicio(String desClaseServicio) {
		this.desClaseServicio = desClaseServicio;
	}

	public String getDescRazonSocial() {
		return descRazonSocial;
	}

	public void setDescRazonSocial(String descRazonSocial) {
		this.descRazonSocial = descRazonSocial;
	}

	public String getDescFormaPago1() {
		return descFormaPago1;
	}

	public void setDescFormaPago1(String descFormaPago1) {
		this.descFormaPago1 = descFormaPago1;
	}

	public String getDescFormaPago2() {
		return descFormaPago2;
	}

	public void setDescFormaPago2(String descFormaPago2) {
		this.descFormaPago2 = descFormaPago2;
	}

	public String getDescFormaPago3() {
		return descFormaPago3;
	}

	public void setDescFormaPago3(String descFormaPago3) {
		this.descFormaPago3 = descFormaPago3;
	}

	public String getDescTipoBoleto() {
		return descTipoBoleto;
	}

	public void setDescTipoBoleto(String descTipoBoleto) {
		this.descTipoBoleto = descTipoBoleto;
	}

	public String getNombMarca() {
		return nombMarca;
	}

	public void setNombMarca(String nombMarca) {
		this.nombMarca = nombMarca;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public Integer getMarca_id() {
		return marca_id;
	}

	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}

	public Long getBolven_id() {
		return bolven_id;
	}

	public void setBolven_id(Long bolven_id) {
		this.bolven_id = bolven_id;
	}

	public String getCargosExtras() {
		return cargosExtras;
	}

	public void setCargosExtras(String cargosExtras) {
		this.cargosExtras = cargosExtras;
	}

	public Integer getCorrida_id() {
		return corrida_id;
	}

	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}
	
	public String getCveDestinoOriginal() {
		return cveDestinoOriginal;
	}

	public void setCveDestinoOriginal(String cveDestinoOriginal) {
		this.cveDestinoOriginal = cveDestinoOriginal;
	}

	public String getCveOrigenOriginal() {
		return cveOrigenOriginal;
	}

	public void setCveOrigenOriginal(String cveOrigenOriginal) {
		this.cveOrigenOriginal = cveOrigenOriginal;
	}

	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}

	public void setCvePuntoVenta(String cvePuntoVenta) {
		this.cvePuntoVenta = cvePuntoVenta;
	}

	public Integer getCveTipoVenta() {
		return cveTipoVenta;
	}

	public void setCveTipoVenta(Integer cveTipoVenta) {
		this.cveTipoVenta = cveTipoVenta;
	}

	public String getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(String fecHorAct) {
		this.fecHorAct = fecHorAct;
	}

	public String getFecHorSal() {
		return fecHorSal;
	}

	public void setFecHorSal(String fecHorSal) {
		this.fecHorSal = fecHorSal;
	}

	public String getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public String getNumeAsiento() {
		return numeAsiento;
	}

	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}

	public String getNumeFolio() {
		return numeFolio;
	}

	public void setNumeFolio(String numeFolio) {
		this.numeFolio = numeFolio;
	}

	public Float getPrecio() {
		return precio;
	}

	public void setPrecio(Float precio) {
		this.precio = precio;
	}
	
	public Float getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(Float precioPricing) {
		this.precioPricing = precioPricing;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public Float getValorIVA() {
		return valorIVA;
	}

	public void setValorIVA(Float valorIVA) {
		this.valorIVA = valorIVA;
	}
	
	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public Integer getNumePreimpreso() {
		return numePreimpreso;
	}

	public void setNumePreimpreso(Integer numePreimpreso) {
		this.numePreimpreso = numePreimpreso;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public Integer getTipoVenta_id() {
		return tipoVenta_id;
	}

	public void setTipoVenta_id(Integer tipoVenta_id) {
		this.tipoVenta_id = tipoVenta_id;
	}

	public String getValorCargosAdicionales() {
		return valorCargosAdicionales;
	}

	public void setValorCargosAdicionales(String valorCargosAdicionales) {
		this.valorCargosAdicionales = valorCargosAdicionales;
	}

	public String getTipoCanalVenta() {
		return tipoCanalVenta;
	}

	public void setTipoCanalVenta(String tipoCanalVenta) {
		this.tipoCanalVenta = tipoCanalVenta;
	}

	public Integer getPromocion_id() {
		return promocion_id;
	}

	public void setPromocion_id(Integer promocion_id) {
		this.promocion_id = promocion_id;
	}

	public String getNumeAnden() {
		return numeAnden;
	}

	public void setNumeAnden(String numeAnden) {
		this.numeAnden = numeAnden;
	}

	public String getNumePuerta() {
		return numePuerta;
	}

	public void setNumePuerta(String numePuerta) {
		this.numePuerta = numePuerta;
	}

	public String getNumeAutobus() {
		return numeAutobus;
	}

	public void setNumeAutobus(String numeAutobus) {
		this.numeAutobus = numeAutobus;
	}

	public String getNumeCupon() {
		return numeCupon;
	}

	public void setNumeCupon(String numeCupon) {
		this.numeCupon = numeCupon;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getAbrevMarca() {
		return abrevMarca;
	}

	public void setAbrevMarca(String abrevMarca) {
		this.abrevMarca = abrevMarca;
	}

	public Integer getConvenio_id() {
		return convenio_id;
	}

	public void setConvenio_id(Integer convenio_id) {
		this.convenio_id = convenio_id;
	}

	public String getDescBoleto() {
		return descBoleto;
	}

	public void setDescBoleto(String descBoleto) {
		this.descBoleto = descBoleto;
	}

	public Integer getFormaPago1_id() {
		return formaPago1_id;
	}

	public void setFormaPago1_id(Integer formaPago1_id) {
		this.formaPago1_id = formaPago1_id;
	}

	public String getNumeOrdenServSed() {
		return numeOrdenServSed;
	}

	public void setNumeOrdenServSed(String numeOrdenServSed) {
		this.numeOrdenServSed = numeOrdenServSed;
	}

	public Integer getTipoSistema() {
		return tipoSistema;
	}

	public void setTipoSistema(Integer tipoSistema) {
		this.tipoSistema = tipoSistema;
	}

	public String getCuponRaspaCtrl_id() {
		return cuponRaspaCtrl_id;
	}

	public void setCuponRaspaCtrl_id(String cuponRaspaCtrl_id) {
		this.cuponRaspaCtrl_id = cuponRaspaCtrl_id;
	}

	public String getPromocionRaspaGana() {
		return promocionRaspaGana;
	}

	public void setPromocionRaspaGana(String promocionRaspaGana) {
		this.promocionRaspaGana = promocionRaspaGana;
	}
	
	public String getLeyendaPrecio() {
		return leyendaPrecio;
	}

	public void setLeyendaPrecio(String leyendaPrecio) {
		this.leyendaPrecio = leyendaPrecio;
	}

	public Long getEntregaBoleto_id() {
		return entregaBoleto_id;
	}

	public void setEntregaBoleto_id(Long entregaBoleto_id) {
		this.entregaBoleto_id = entregaBoleto_id;
	}

	public String getDescEmpresa() {
		return descEmpresa;
	}

	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}

	public String getEmpresaCnpj() {
		return empresaCnpj;
	}

	public void setEmpresaCnpj(String empresaCnpj) {
		this.empresaCnpj = empresaCnpj;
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

	public String getEmpresaComplemento() {
		return empresaComplemento;
	}

	public void setEmpresaComplemento(String empresaComplemento) {
		this.empresaComplemento = empresaComplemento;
	}

	public String getEmpresaTelefone() {
		return empresaTelefone;
	}

	public void setEmpresaTelefone(String empresaTelefone) {
		this.empresaTelefone = empresaTelefone;
	}

	public Integer getFormaPago2_id() {
		return formaPago2_id;
	}

	public void setFormaPago2_id(Integer formaPago2_id) {
		this.formaPago2_id = formaPago2_id;
	}

	public Integer getFormaPago3_id() {
		return formaPago3_id;
	}

	public void setFormaPago3_id(Integer formaPago3_id) {
		this.formaPago3_id = formaPago3_id;
	}

	public String getCveCiberViaje() {
		return cveCiberViaje;
	}

	public void setCveCiberViaje(String cveCiberViaje) {
		this.cveCiberViaje = cveCiberViaje;
	}

	/**
	 * Turns a null field into an empty string, so callers cannot tell an unset value from one set
	 * to ""; toString reads the field directly and prints null in that case.
	 */
	public String getFecVigencia() {
		if (this.fecVigencia != null) {
			return fecVigencia;
		} else {
			return "";
		}
	}

	public void setFecVigencia(String fecVigencia) {
		this.fecVigencia = fecVigencia;
	}

	public String getCveClaseServicio() {
		return cveClaseServicio;
	}
	
	public String getFecHorChegada() {
		return fecHorChegada;
	}

	public void setFecHorChegada(String fecHorChegada) {
		this.fecHorChegada = fecHorChegada;
	}

	public void setCveClaseServicio(String cveClaseServicio) {
		this.cveClaseServicio = cveClaseServicio;
	}

	public String getCveTipoBoleto() {
		return cveTipoBoleto;
	}

	public void setCveTipoBoleto(String cveTipoBoleto) {
		this.cveTipoBoleto = cveTipoBoleto;
	}

	public String getNumeOperacion() {
		return numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public String getNumeOperacionDiversos() {
		return numeOperacionDiversos;
	}

	public void setNumeOperacionDiversos(String numeOperacionDiversos) {
		this.numeOperacionDiversos = numeOperacionDiversos;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getEmpresaPuntoVenta() {
		return empresaPuntoVenta;
	}

	public void setEmpresaPuntoVenta(String empresaPuntoVenta) {
		this.empresaPuntoVenta = empresaPuntoVenta;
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

	public Float getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(Float importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public Float getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(Float importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public Float getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(Float importePedagio) {
		this.importePedagio = importePedagio;
	}

	public Float getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(Float importeOutros) {
		this.importeOutros = importeOutros;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getPrefixoAuxiliar() {
		return prefixoAuxiliar;
	}

	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getCorridaExtra() {
		return corridaExtra;
	}

	public void setCorridaExtra(String corridaExtra) {
		this.corridaExtra = corridaExtra;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}

	/**
	 * Stores the given list by reference, replacing the empty list created by the constructor;
	 * passing null makes getListDatosPagoTarjeta return null.
	 */
	public void setListDatosPagoTarjeta(List<DatosPagoTarjeta> listDatosPagoTarjeta) {
		this.listDatosPagoTarjeta = listDatosPagoTarjeta;
	}

	/**
	 * Returns the live list, so callers adding card entries modify this bean in place.
	 */
	public List<DatosPagoTarjeta> getListDatosPagoTarjeta() {
		return listDatosPagoTarjeta;
	}

	/**
	 * Same ownership rule as setListDatosPagoTarjeta: the list is stored by reference and null is
	 * accepted.
	 */
	public void setListDatosVariasPagoTarjeta(
			List<DatosPagoTarjeta> listDatosVariasPagoTarjeta) {
		this.listDatosVariasPagoTarjeta = listDatosVariasPagoTarjeta;
	}

	public List<DatosPagoTarjeta> getListDatosVariasPagoTarjeta() {
		return listDatosVariasPagoTarjeta;
	}
	
	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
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
	
	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getPrecioOriginalTarifa() {
		return precioOriginalTarifa;
	}

	public void setPrecioOriginalTarifa(String precioOriginalTarifa) {
		this.precioOriginalTarifa = precioOriginalTarifa;
	}

	public String getNombreRecibidor() {
		return nombreRecibidor;
	}

	public void setNombreRecibidor(String nombreRecibidor) {
		this.nombreRecibidor = nombreRecibidor;
	}
	
	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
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

	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidad) {
		this.numFidelidade = numFidelidad;
	}
	
	/**
	 * Returns the held object itself; changes made through it affect what this bean prints.
	 */
	public SeguroOpcionalImprimir getSeguroOpcionalImprimir() {
		return seguroOpcionalImprimir;
	}

	public void setSeguroOpcionalImprimir(
			SeguroOpcionalImprimir seguroOpcionalImprimir) {
		this.seguroOpcionalImprimir = seguroOpcionalImprimir;
	}

	/**
	 * BooleanUtils.toBoolean maps null and FALSE to false and TRUE to true, so the result is never
	 * null even though the field can be; toString does not include this field.
	 */
	public Boolean getPossuiSeguroOpcional() {
		return BooleanUtils.toBoolean(possuiSeguroOpcional);
	}

	public void setPossuiSeguroOpcional(Boolean possuiSeguroOpcional) {
		this.possuiSeguroOpcional = possuiSeguroOpcional;
	}

	/**
	 * The presence of this object changes two other getters: getNumApolice and getIsTaxaEmbarque
	 * both read its numeroBilheteEmbarque whenever it is non-null.
	 */
	public TaxaEmbarqueW2IImprimir getTaxaEmbarqueImprimir() {
		return taxaEmbarqueImprimir;
	}

	/**
	 * Setting a non-null object switches getNumApolice and getIsTaxaEmbarque to read from it;
	 * setting null returns getNumApolice to the stored numApolice and makes getIsTaxaEmbarque
	 * false.
	 */
	public void setTaxaEmbarqueImprimir(
			TaxaEmbarqueW2IImprimir taxaEmbarqueImprimir) {
		this.taxaEmbarqueImprimir = taxaEmbarqueImprimir;
	}

	public Float getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(Float valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public Float getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(Float valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public Float getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(Float valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}

	public Float getPenalizacionValor() {
		return penalizacionValor;
	}

	public void setPenalizacionValor(Float penalizacionValor) {
		this.penalizacionValor = penalizacionValor;
	}
	
	public Float getFormaPago1Valor() {
		return formaPago1Valor;
	}

	public void setFormaPago1Valor(Float formaPago1Valor) {
		this.formaPago1Valor = formaPago1Valor;
	}

	public Float getFormaPago2Valor() {
		return formaPago2Valor;
	}

	public void setFormaPago2Valor(Float formaPago2Valor) {
		this.formaPago2Valor = formaPago2Valor;
	}

	public Float getFormaPago3Valor() {
		return formaPago3Valor;
	}

	public void setFormaPago3Valor(Float formaPago3Valor) {
		this.formaPago3Valor = formaPago3Valor;
	}

	public Float getIcms() {
		return icms;
	}

	public void setIcms(Float icms) {
		this.icms = icms;
	}
	
	public Integer getCodigoPuntoVenta() {
		return codigoPuntoVenta;
	}

	public void setCodigoPuntoVenta(Integer codigoPuntoVenta) {
		this.codigoPuntoVenta = codigoPuntoVenta;
	}

	public String getDadosFiscalRazaoSocial() {
		return dadosFiscalRazaoSocial;
	}

	public void setDadosFiscalRazaoSocial(String dadosFiscalRazaoSocial) {
		this.dadosFiscalRazaoSocial = dadosFiscalRazaoSocial;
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

	public void setDadosFiscalInscricaoMunicipal(
			String dadosFiscalInscricaoMunicipal) {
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

	public void setDadosFiscalNomeSistema(String dadosFiscalNomeSistema) {
		this.dadosFiscalNomeSistema = dadosFiscalNomeSistema;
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

	public void setDadosFiscalNomeExecutavel(String dadosFiscalNomeExecutavel) {
		this.dadosFiscalNomeExecutavel = dadosFiscalNomeExecutavel;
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

	public void setDadosFiscalEnderecoCliente(String dadosFiscalEnderecoCliente) {
		this.dadosFiscalEnderecoCliente = dadosFiscalEnderecoCliente;
	}

	public String getDadosFiscalEnderecoClienteNumero() {
		return dadosFiscalEnderecoClienteNumero;
	}

	public void setDadosFiscalEnderecoClienteNumero(
			String dadosFiscalEnderecoClienteNumero) {
		this.dadosFiscalEnderecoClienteNumero = dadosFiscalEnderecoClienteNumero;
	}

	public String getDadosFiscalEnderecoClienteComplemento() {
		return dadosFiscalEnderecoClienteComplemento;
	}

	public void setDadosFiscalEnderecoClienteComplemento(
			String dadosFiscalEnderecoClienteComplemento) {
		this.dadosFiscalEnderecoClienteComplemento = dadosFiscalEnderecoClienteComplemento;
	}

	public String getDadosFiscalEnderecoClienteBairro() {
		return dadosFiscalEnderecoClienteBairro;
	}

	public void setDadosFiscalEnderecoClienteBairro(
			String dadosFiscalEnderecoClienteBairro) {
		this.dadosFiscalEnderecoClienteBairro = dadosFiscalEnderecoClienteBairro;
	}

	public String getDadosFiscalEnderecoClienteCep() {
		return dadosFiscalEnderecoClienteCep;
	}

	public void setDadosFiscalEnderecoClienteCep(
			String dadosFiscalEnderecoClienteCep) {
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

	public void setDadosFiscalEnderecoContadorNumero(
			String dadosFiscalEnderecoContadorNumero) {
		this.dadosFiscalEnderecoContadorNumero = dadosFiscalEnderecoContadorNumero;
	}

	public String getDadosFiscalEnderecoContadorComplemento() {
		return dadosFiscalEnderecoContadorComplemento;
	}

	public void setDadosFiscalEnderecoContadorComplemento(
			String dadosFiscalEnderecoContadorComplemento) {
		this.dadosFiscalEnderecoContadorComplemento = dadosFiscalEnderecoContadorComplemento;
	}

	public String getDadosFiscalEnderecoContadorBairro() {
		return dadosFiscalEnderecoContadorBairro;
	}

	public void setDadosFiscalEnderecoContadorBairro(
			String dadosFiscalEnderecoContadorBairro) {
		this.dadosFiscalEnderecoContadorBairro = dadosFiscalEnderecoContadorBairro;
	}

	public String getDadosFiscalEnderecoContadorCep() {
		return dadosFiscalEnderecoContadorCep;
	}

	public void setDadosFiscalEnderecoContadorCep(
			String dadosFiscalEnderecoContadorCep) {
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

	public void setDadosFiscalFaxContador(String dadosFiscalFaxContador) {
		this.dadosFiscalFaxContador = dadosFiscalFaxContador;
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

	public void setDadosFiscalInscricaoEstadualCliente(
			String dadosFiscalInscricaoEstadualCliente) {
		this.dadosFiscalInscricaoEstadualCliente = dadosFiscalInscricaoEstadualCliente;
	}

	public String getDadosFiscalInscricaoMunicipalCliente() {
		return dadosFiscalInscricaoMunicipalCliente;
	}

	public void setDadosFiscalInscricaoMunicipalCliente(
			String dadosFiscalInscricaoMunicipalCliente) {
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

	/**
	 * Returns the primitive field, so the result is false when never set, never null.
	 */
	public boolean isEhVendaManualECF() {
		return ehVendaManualECF;
	}

	public void setEhVendaManualECF(boolean ehVendaManualECF) {
		this.ehVendaManualECF = ehVendaManualECF;
	}

	public Integer getIndiceIcms() {
		return indiceIcms;
	}

	public void setIndiceIcms(Integer indiceIcms) {
		this.indiceIcms = indiceIcms;
	}

	/**
	 * Returns the raw Boolean, which is null when unset; unboxing that null throws
	 * NullPointerException.
	 */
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

	/**
	 * Primitive result, false until setEntregaBoleto(true); it is independent of entregaBoleto_id
	 * and boletoEntregaId.
	 */
	public boolean isEntregaBoleto() {
		return entregaBoleto;
	}

	public void setEntregaBoleto(boolean entregaBoleto) {
		this.entregaBoleto = entregaBoleto;
	}

	public boolean isImpressoBoleto() {
		return impressoBoleto;
	}

	public void setImpressoBoleto(boolean impressoBoleto) {
		this.impressoBoleto = impressoBoleto;
	}

	public Float getPorctributo() {
		return porctributo;
	}

	public void setPorctributo(Float porctributo) {
		this.porctributo = porctributo;
	}
	
	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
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

	public Integer getTipoVentaOriginal_id() {
		return tipoVentaOriginal_id;
	}

	public void setTipoVentaOriginal_id(Integer tipoVentaOriginal_id) {
		this.tipoVentaOriginal_id = tipoVentaOriginal_id;
	}

	public Long getBoletoEntregaId() {
		return boletoEntregaId;
	}

	public void setBoletoEntregaId(Long boletoEntregaId) {
		this.boletoEntregaId = boletoEntregaId;
	}

	public String getDocumentoPassageiro2() {
		return documentoPassageiro2;
	}

	public void setDocumentoPassageiro2(String documentoPassageiro2) {
		this.documentoPassageiro2 = documentoPassageiro2;
	}

	public String getDescTipoDoc2() {
		return descTipoDoc2;
	}

	public void setDescTipoDoc2(String descTipoDoc2) {
		this.descTipoDoc2 = descTipoDoc2;
	}

	public String getPrecioOriginalTarifaAlias() {
		return precioOriginalTarifaAlias;
	}

	public void setPrecioOriginalTarifaAlias(String precioOriginalTarifaAlias) {
		this.precioOriginalTarifaAlias = precioOriginalTarifaAlias;
	}

	public String getNumeAsientoVinculado() {
		return numeAsientoVinculado;
	}

	public void setNumeAsientoVinculado(String numeAsientoVinculado) {
		this.numeAsientoVinculado = numeAsientoVinculado;
	}

	public Float getKm() {
		return km;
	}

	public void setKm(Float km) {
		this.km = km;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public String getCpf() {
		return cpf;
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
	
	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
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

	public Integer getNumeroBilheteEmbarcada() {
		return numeroBilheteEmbarcada;
	}

	public void setNumeroBilheteEmbarcada(Integer numeroBilheteEmbarcada) {
		this.numeroBilheteEmbarcada = numeroBilheteEmbarcada;
	}

	public String getTipoIdentificacion() {
		return tipoIdentificacion;
	}

	public void setTipoIdentificacion(String tipoIdentificacion) {
		this.tipoIdentificacion = tipoIdentificacion;
	}

	public String getNumIdentificacion() {
		return numIdentificacion;
	}

	public void setNumIdentificacion(String numIdentificacion) {
		this.numIdentificacion = numIdentificacion;
	}
	
	public String getDatahoraVendaEmbarcada() {
		return datahoraVendaEmbarcada;
	}

	public void setDatahoraVendaEmbarcada(String datahoraVendaEmbarcada) {
		this.datahoraVendaEmbarcada = datahoraVendaEmbarcada;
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

	/**
	 * Builds one string by concatenation from fields read directly, so getter defaults and padding
	 * do not apply: an unset fecVigencia prints as null, not as an empty string. Lists and nested
	 * objects print through their own toString. Many fields are left out, among them the OCD, BPe
	 * and route alias fields, so a logged value does not show them.
	 */
	@Override
	public String toString() {
		return "BoletoAImprimir [descDestino=" + descDestino + ", descOrigen="
				+ descOrigen + ", desClaseServicio=" + desClaseServicio
				+ ", descRazonSocial=" + descRazonSocial + ", descFormaPago1="
				+ descFormaPago1 + ", descFormaPago2=" + descFormaPago2
				+ ", descFormaPago3=" + descFormaPago3 + ", descTipoBoleto="
				+ descTipoBoleto + ", nombMarca=" + nombMarca
				+ ", nombPasajero=" + nombPasajero + ", marca_id=" + marca_id
				+ ", bolven_id=" + bolven_id + ", cargosExtras=" + cargosExtras
				+ ", corrida_id=" + corrida_id + ", cveDestino=" + cveDestino
				+ ", cveOrigen=" + cveOrigen + ", cvePuntoVenta="
				+ cvePuntoVenta + ", codigoPuntoVenta=" + codigoPuntoVenta
				+ ", cveTipoVenta=" + cveTipoVenta + ", fecHorAct="
				+ fecHorAct + ", fecHorSal=" + fecHorSal + ", fecHorViaje="
				+ fecHorViaje + ", fecVigencia=" + fecVigencia
				+ ", fecHorChegada=" + fecHorChegada + ", numeAsiento="
				+ numeAsiento + ", numeFolio=" + numeFolio + ", precio="
				+ precio + ", telefono=" + telefono + ", valorIVA=" + valorIVA
				+ ", razonSocial=" + razonSocial + ", numePreimpreso="
				+ numePreimpreso + ", seriePreimpresa=" + seriePreimpresa
				+ ", tipoVenta_id=" + tipoVenta_id + ", tipoVentaOriginal_id="
				+ tipoVentaOriginal_id + ", tipoCanalVenta=" + tipoCanalVenta
				+ ", valorCargosAdicionales=" + valorCargosAdicionales
				+ ", promocion_id=" + promocion_id + ", numeAnden="
				+ numeAnden + ", numePuerta=" + numePuerta + ", numeAutobus="
				+ numeAutobus + ", numeCupon=" + numeCupon + ", agencia="
				+ agencia + ", abrevMarca=" + abrevMarca + ", convenio_id="
				+ convenio_id + ", descBoleto=" + descBoleto
				+ ", formaPago1_id=" + formaPago1_id + ", formaPago2_id="
				+ formaPago2_id + ", formaPago3_id=" + formaPago3_id
				+ ", numeOrdenServSed=" + numeOrdenServSed + ", tipoSistema="
				+ tipoSistema + ", cuponRaspaCtrl_id=" + cuponRaspaCtrl_id
				+ ", promocionRaspaGana=" + promocionRaspaGana
				+ ", leyendaPrecio=" + leyendaPrecio + ", descDestinoCorrida="
				+ descDestinoCorrida + ", descOrigenCorrida="
				+ descOrigenCorrida + ", cveDestinoCorrida="
				+ cveDestinoCorrida + ", cveOrigenCorrida=" + cveOrigenCorrida
				+ ", rfc=" + rfc + ", entregaBoleto_id=" + entregaBoleto_id
				+ ", descEmpresa=" + descEmpresa + ", empresaCnpj="
				+ empresaCnpj + ", empresaLogradouro=" + empresaLogradouro
				+ ", empresaNumero=" + empresaNumero + ", empresaComplemento="
				+ empresaComplemento + ", empresaTelefone=" + empresaTelefone
				+ ", empresaBairro=" + empresaBairro
				+ ", empresaCiudad=" + empresaCiudad + ", cveCiberViaje="
				+ cveCiberViaje + ", cveClaseServicio=" + cveClaseServicio
				+ ", cveTipoBoleto=" + cveTipoBoleto + ", numeOperacion="
				+ numeOperacion + ", formaPagoOriginal1=" + formaPagoOriginal1
				+ ", formaPagoOriginal2=" + formaPagoOriginal2
				+ ", formaPagoOriginal3=" + formaPagoOriginal3
				+ ", descImpresionExtra=" + descImpresionExtra
				+ ", numeOperacionDiversos=" + numeOperacionDiversos
				+ ", saldoTarjetaSA=" + saldoTarjetaSA + ", numTarjetaSA="
				+ numTarjetaSA + ", puntosAcumulados=" + puntosAcumulados
				+ ", cveUsuario=" + cveUsuario + ", empresaPuntoVenta="
				+ empresaPuntoVenta + ", leyendaPagoDiferencia="
				+ leyendaPagoDiferencia + ", rangoMadrugada=" + rangoMadrugada
				+ ", rangoDia=" + rangoDia + ", rangoTarde=" + rangoTarde
				+ ", rangoNoche=" + rangoNoche + ", nomWifi=" + nomWifi
				+ ", passWifi=" + passWifi + ", dscConvenio=" + dscConvenio
				+ ", numPiso=" + numPiso + ", msgError=" + msgError
				+ ", importeTaxaEmbarque=" + importeTaxaEmbarque
				+ ", importeSeguro=" + importeSeguro + ", importePedagio="
				+ importePedagio + ", importeOutros=" + importeOutros
				+ ", tipoIdentificacion=" + tipoIdentificacion
				+ ", numIdentificacion=" + numIdentificacion
				+ ", penalizacionValor=" + penalizacionValor
				+ ", formaPago1Valor=" + formaPago1Valor
				+ ", formaPago2Valor=" + formaPago2Valor
				+ ", formaPago3Valor=" + formaPago3Valor + ", icms=" + icms
				+ ", indiceIcms=" + indiceIcms + ", porctributo="
				+ porctributo + ", ehVendaManualECF=" + ehVendaManualECF
				+ ", razonSocialPuntoVenta=" + razonSocialPuntoVenta
				+ ", ufPuntoVenta=" + ufPuntoVenta + ", numCNPJPuntoVenta="
				+ numCNPJPuntoVenta + ", numIEPuntoVenta=" + numIEPuntoVenta
				+ ", claseServicioId=" + claseServicioId + ", tipoServico="
				+ tipoServico + ", incProgConcessaoCredito="
				+ incProgConcessaoCredito + ", prefixo=" + prefixo
				+ ", prefixoAuxiliar=" + prefixoAuxiliar + ", plataforma="
				+ plataforma + ", corridaExtra=" + corridaExtra
				+ ", listDatosPagoTarjeta=" + listDatosPagoTarjeta
				+ ", listDatosVariasPagoTarjeta=" + listDatosVariasPagoTarjeta
				+ ", categoriaId=" + categoriaId + ", empresaCorridaId="
				+ empresaCorridaId + ", numpuntoventa=" + numpuntoventa
				+ ", numruta=" + numruta + ", linha=" + linha
				+ ", idLinha=" + idLinha + ", documentoPassageiro="
				+ documentoPassageiro + ", descTipoDoc=" + descTipoDoc
				+ ", documentoPassageiro2=" + documentoPassageiro2
				+ ", descTipoDoc2=" + descTipoDoc2 + ", enderecoPasajero="
				+ enderecoPasajero + ", idOrigemCorrida=" + idOrigemCorrida
				+ ", idDestinoCorrida=" + idDestinoCorrida
				+ ", ufOrigemCorrida=" + ufOrigemCorrida
				+ ", precioOriginalTarifa=" + precioOriginalTarifa
				+ ", precioOriginalTarifaAlias=" + precioOriginalTarifaAlias
				+ ", nombreRecibidor=" + nombreRecibidor + ", dataEmissao="
				+ dataEmissao + ", descLevante=" + descLevante
				+ ", descViajeRedondo=" + descViajeRedondo + ", numFidelidade="
				+ numFidelidade + ", valorFormaPago1=" + valorFormaPago1
				+ ", valorFormaPago2=" + valorFormaPago2
				+ ", valorFormaPago3=" + valorFormaPago3
				+ ", seguroOpcionalImprimir=" + seguroOpcionalImprimir
				+ ", dadosFiscalRazaoSocial=" + dadosFiscalRazaoSocial
				+ ", dadosFiscalCNPJ=" + dadosFiscalCNPJ
				+ ", dadosFiscalInscricaoEstadual="
				+ dadosFiscalInscricaoEstadual
				+ ", dadosFiscalInscricaoMunicipal="
				+ dadosFiscalInscricaoMunicipal
				+ ", dadosFiscalRazaoSocial1=" + dadosFiscalRazaoSocial1
				+ ", dadosFiscalNumeroLaudo=" + dadosFiscalNumeroLaudo
				+ ", dadosFiscalEndereco=" + dadosFiscalEndereco
				+ ", dadosFiscalBairro=" + dadosFiscalBairro
				+ ", dadosFiscalCEP=" + dadosFiscalCEP
				+ ", dadosFiscalTelefone=" + dadosFiscalTelefone
				+ ", dadosFiscalContato=" + dadosFiscalContato
				+ ", dadosFiscalNomeSistema=" + dadosFiscalNomeSistema
				+ ", dadosFiscalVersao=" + dadosFiscalVersao
				+ ", dadosFiscalNomeExecutavel=" + dadosFiscalNomeExecutavel
				+ ", dadosFiscalMD5=" + dadosFiscalMD5
				+ ", dadosFiscalNumeroPafEcf=" + dadosFiscalNumeroPafEcf
				+ ", dadosFiscalCGCMFCliente=" + dadosFiscalCGCMFCliente
				+ ", dadosFiscalInscricaoEstadualCliente="
				+ dadosFiscalInscricaoEstadualCliente
				+ ", dadosFiscalNomeCliente=" + dadosFiscalNomeCliente
				+ ", dadosFiscalMunicipioCliente="
				+ dadosFiscalMunicipioCliente + ", dadosFiscalUfCliente="
				+ dadosFiscalUfCliente + ", dadosFiscalFaxCliente="
				+ dadosFiscalFaxCliente
				+ ", dadosFiscalEnderecoCliente="
				+ dadosFiscalEnderecoCliente
				+ ", dadosFiscalEnderecoClienteNumero="
				+ dadosFiscalEnderecoClienteNumero
				+ ", dadosFiscalEnderecoClienteComplemento="
				+ dadosFiscalEnderecoClienteComplemento
				+ ", dadosFiscalEnderecoClienteBairro="
				+ dadosFiscalEnderecoClienteBairro
				+ ", dadosFiscalEnderecoClienteCep="
				+ dadosFiscalEnderecoClienteCep + ", dadosFiscalContatoCliente="
				+ dadosFiscalContatoCliente + ", dadosFiscalTelefoneCliente="
				+ dadosFiscalTelefoneCliente + ", dadosFiscalCNPJCliente="
				+ dadosFiscalCNPJCliente + ", dadosFiscalIBGECliente="
				+ dadosFiscalIBGECliente
				+ ", dadosFiscalInscricaoMunicipalCliente="
				+ dadosFiscalInscricaoMunicipalCliente
				+ ", dadosFiscalEmailCliente=" + dadosFiscalEmailCliente
				+ ", dadosFiscalNomeContador=" + dadosFiscalNomeContador
				+ ", dadosFiscalCPFContador=" + dadosFiscalCPFContador
				+ ", dadosFiscalCRCContador=" + dadosFiscalCRCContador
				+ ", dadosFiscalCNPJContador=" + dadosFiscalCNPJContador
				+ ", dadosFiscalEnderecoContador="
				+ dadosFiscalEnderecoContador
				+ ", dadosFiscalEnderecoContadorNumero="
				+ dadosFiscalEnderecoContadorNumero
				+ ", dadosFiscalEnderecoContadorComplemento="
				+ dadosFiscalEnderecoContadorComplemento
				+ ", dadosFiscalEnderecoContadorBairro="
				+ dadosFiscalEnderecoContadorBairro
				+ ", dadosFiscalEnderecoContadorCep="
				+ dadosFiscalEnderecoContadorCep
				+ ", dadosFiscalTelefoneContador="
				+ dadosFiscalTelefoneContador + ", dadosFiscalFaxContador="
				+ dadosFiscalFaxContador + ", dadosFiscalEmailContador="
				+ dadosFiscalEmailContador
				+ ", dadosFiscalIBGEContador=" + dadosFiscalIBGEContador
				+ ", precioCompleto=" + precioCompleto
				+ ", porcDescuento=" + porcDescuento
				+ ", categoriaGrupo=" + categoriaGrupo
				+ ", tributaTarifa=" + tributaTarifa
				+ ", tributaPedagio=" + tributaPedagio
				+ ", tributaTaxaEmbarque=" + tributaTaxaEmbarque
				+ ", cajaId=" + cajaId + ", coo=" + coo
				+  ", ccf=" + ccf + ", anttMulta=" + anttMulta
				+  ", anttDiferenca=" + anttDiferenca + ", anttMultaFormaPagoId=" + anttMultaFormaPagoId
				+  ", entregaBoleto=" + entregaBoleto + ", boletoEntregaId=" + boletoEntregaId
				+  ", numeAsientoVinculado=" + numeAsientoVinculado
				+  ", km=" + km
				+  ", orgaoEmissor=" + orgaoEmissor
				+  ", cpf=" + cpf
				+  ", orgaoConcedenteId=" + orgaoConcedenteId
				+  ", seguroOpcionalId=" + seguroOpcionalId
				+  ", numeroBilheteEmbarcada=" + numeroBilheteEmbarcada
				+  ", datahoraVendaEmbarcada=" + datahoraVendaEmbarcada
				+  ", empresaRodId=" + empresaRodId
				+  ", sequenciaRod=" + sequenciaRod
				+  ", listProdServ=" + listProdServ
				+  ", taxaEmbarqueImprimir=" + taxaEmbarqueImprimir
				+  "]";
	}

	public String getLocalizadorOCDTroca() {
		return localizadorOCDTroca;
	}

	public void setLocalizadorOCDTroca(String localizadorOCDTroca) {
		this.localizadorOCDTroca = localizadorOCDTroca;
	}

	public String getNumFolioOriginalOCDTroca() {
		return numFolioOriginalOCDTroca;
	}

	public void setNumFolioOriginalOCDTroca(String numFolioOriginalOCDTroca) {
		this.numFolioOriginalOCDTroca = numFolioOriginalOCDTroca;
	}

	public String getFecPagarOCDTroca() {
		return fecPagarOCDTroca;
	}

	public void setFecPagarOCDTroca(String fecPagarOCDTroca) {
		this.fecPagarOCDTroca = fecPagarOCDTroca;
	}

	public String getDiaspagarOCD() {
		return diaspagarOCD;
	}

	public void setDiaspagarOCD(String diaspagarOCD) {
		this.diaspagarOCD = diaspagarOCD;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNsuHost() {
		return nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNumCartao() {
		return numCartao;
	}

	public void setNumCartao(String numCartao) {
		this.numCartao = numCartao;
	}

	public String getValorPagarOCDTroca() {
		return valorPagarOCDTroca;
	}

	public void setValorPagarOCDTroca(String valorPagarOCDTroca) {
		this.valorPagarOCDTroca = valorPagarOCDTroca;
	}

	public String getMarcaIdBoletoOriginalOCDTroca() {
		return marcaIdBoletoOriginalOCDTroca;
	}

	public void setMarcaIdBoletoOriginalOCDTroca(String marcaIdBoletoOriginalOCDTroca) {
		this.marcaIdBoletoOriginalOCDTroca = marcaIdBoletoOriginalOCDTroca;
	}

	public String getValorPagarOCDTrocaCartao() {
		return valorPagarOCDTrocaCartao;
	}

	public void setValorPagarOCDTrocaCartao(String valorPagarOCDTrocaCartao) {
		this.valorPagarOCDTrocaCartao = valorPagarOCDTrocaCartao;
	}

	public String getNombPuntoVentaBoletoOriginal() {
		return nombPuntoVentaBoletoOriginal;
	}

	public void setNombPuntoVentaBoletoOriginal(String nombPuntoVentaBoletoOriginal) {
		this.nombPuntoVentaBoletoOriginal = nombPuntoVentaBoletoOriginal;
	}

	public String getValorTotalCreditoBoletoOriginal() {
		return valorTotalCreditoBoletoOriginal;
	}

	public void setValorTotalCreditoBoletoOriginal(String valorTotalCreditoBoletoOriginal) {
		this.valorTotalCreditoBoletoOriginal = valorTotalCreditoBoletoOriginal;
	}

	public String getPorcentagemMultaTroca() {
		return porcentagemMultaTroca;
	}

	public void setPorcentagemMultaTroca(String porcentagemMultaTroca) {
		this.porcentagemMultaTroca = porcentagemMultaTroca;
	}

	public String getNombPasajeroBoletoOriginal() {
		return nombPasajeroBoletoOriginal;
	}

	public void setNombPasajeroBoletoOriginal(String nombPasajeroBoletoOriginal) {
		this.nombPasajeroBoletoOriginal = nombPasajeroBoletoOriginal;
	}

	public String getDescOrigenCorridaBoletoOriginal() {
		return descOrigenCorridaBoletoOriginal;
	}

	public void setDescOrigenCorridaBoletoOriginal(String descOrigenCorridaBoletoOriginal) {
		this.descOrigenCorridaBoletoOriginal = descOrigenCorridaBoletoOriginal;
	}

	public String getDescDestinoCorridaBoletoOriginal() {
		return descDestinoCorridaBoletoOriginal;
	}

	public void setDescDestinoCorridaBoletoOriginal(String descDestinoCorridaBoletoOriginal) {
		this.descDestinoCorridaBoletoOriginal = descDestinoCorridaBoletoOriginal;
	}

	public String getFecHorSalBoletoOriginal() {
		return fecHorSalBoletoOriginal;
	}

	public void setFecHorSalBoletoOriginal(String fecHorSalBoletoOriginal) {
		this.fecHorSalBoletoOriginal = fecHorSalBoletoOriginal;
	}

	public String getCorridaIdBoletoOriginal() {
		return corridaIdBoletoOriginal;
	}

	public void setCorridaIdBoletoOriginal(String corridaIdBoletoOriginal) {
		this.corridaIdBoletoOriginal = corridaIdBoletoOriginal;
	}

	public String getNumAsientoBoletoOriginal() {
		return numAsientoBoletoOriginal;
	}

	public void setNumAsientoBoletoOriginal(String numAsientoBoletoOriginal) {
		this.numAsientoBoletoOriginal = numAsientoBoletoOriginal;
	}

	public String getDocumentoPassageiroBoletoOriginal() {
		return documentoPassageiroBoletoOriginal;
	}

	public void setDocumentoPassageiroBoletoOriginal(String documentoPassageiroBoletoOriginal) {
		this.documentoPassageiroBoletoOriginal = documentoPassageiroBoletoOriginal;
	}

	public String getDataCriacaoBoletoOriginal() {
		return dataCriacaoBoletoOriginal;
	}

	public void setDataCriacaoBoletoOriginal(String dataCriacaoBoletoOriginal) {
		this.dataCriacaoBoletoOriginal = dataCriacaoBoletoOriginal;
	}

	public String getBandeiraCartaoBoletoOriginal() {
		return bandeiraCartaoBoletoOriginal;
	}

	public void setBandeiraCartaoBoletoOriginal(String bandeiraCartaoBoletoOriginal) {
		this.bandeiraCartaoBoletoOriginal = bandeiraCartaoBoletoOriginal;
	}

	public String getFecpagarOCD() {
		return fecpagarOCD;
	}

	public void setFecpagarOCD(String fecpagarOCD) {
		this.fecpagarOCD = fecpagarOCD;
	}
	
	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}

	public String getFecVentaOriginal() {
		return fecVentaOriginal;
	}

	public void setFecVentaOriginal(String fecVentaOriginal) {
		this.fecVentaOriginal = fecVentaOriginal;
	}
	
	/**
	 * Returns the field declared just below this accessor; Java allows a field to be used before
	 * its textual declaration inside methods.
	 */
	public Long getNovoBoletoIdCriancaGratuidade(){
		return this.novoBoletoIdCriancaGratuidade;
	}
	
	public void setNovoBoletoIdCriancaGratuidade(Long novoBoletoIdCriancaGratuidade){
		this.novoBoletoIdCriancaGratuidade = novoBoletoIdCriancaGratuidade;
	}
	
	/**
	 * A converter-backed Long like the other ids, declared after its accessors; its null default
	 * is unaffected by that position.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long novoBoletoIdCriancaGratuidade;

	public String getLocalizadorOCDTransferencia() {
		return localizadorOCDTransferencia;
	}

	public void setLocalizadorOCDTransferencia(String localizadorOCDTransferencia) {
		this.localizadorOCDTransferencia = localizadorOCDTransferencia;
	}

	public String getFecPagarOCDTransferencia() {
		return fecPagarOCDTransferencia;
	}

	public void setFecPagarOCDTransferencia(String fecPagarOCDTransferencia) {
		this.fecPagarOCDTransferencia = fecPagarOCDTransferencia;
	}

	public String getValorPagarOCDTransferencia() {
		return valorPagarOCDTransferencia;
	}

	public void setValorPagarOCDTransferencia(String valorPagarOCDTransferencia) {
		this.valorPagarOCDTransferencia = valorPagarOCDTransferencia;
	}

	
	public String getValorPagarOCDTransferenciaCartao() {
		return valorPagarOCDTransferenciaCartao;
	}

	public void setValorPagarOCDTransferenciaCartao(
			String valorPagarOCDTransferenciaCartao) {
		this.valorPagarOCDTransferenciaCartao = valorPagarOCDTransferenciaCartao;
	}

	public String getDescAmparado() {
		return descAmparado;
	}

	public void setDescAmparado(String descAmparado) {
		this.descAmparado = descAmparado;
	}

	/**
	 * StringUtils.leftPad pads with zeros up to eleven characters: "4821" becomes "00000004821"
	 * and "" becomes eleven zeros. A value already eleven or more characters long comes back
	 * unchanged, and a null field returns null.
	 */
	public String getNumDIV() {
		return StringUtils.leftPad(numDIV, 11, "0");
	}

	public void setNumDIV(String numDIV) {
		this.numDIV = numDIV;
	}

	/**
	 * Same padding as getNumDIV: "73" becomes "00000000073", and a null field returns null.
	 */
	public String getNumDIVSubs() {
		return StringUtils.leftPad(numDIVSubs, 11, "0");
	}

	public void setNumDIVSubs(String numDIVSubs) {
		this.numDIVSubs = numDIVSubs;
	}

	public String getValorTotalFormPagCartao() {
		return valorTotalFormPagCartao;
	}

	public void setValorTotalFormPagCartao(String valorTotalFormPagCartao) {
		this.valorTotalFormPagCartao = valorTotalFormPagCartao;
	}

	public Boolean getBoletoOriginalNaoFiscal() {
		return boletoOriginalNaoFiscal;
	}

	public void setBoletoOriginalNaoFiscal(Boolean boletoOriginalNaoFiscal) {
		this.boletoOriginalNaoFiscal = boletoOriginalNaoFiscal;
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

	/**
	 * Indica que este boleto esta sendo usado em uma remarcacao
	 * @return Boolean
	 */
	public Boolean isRemarcacao() {
		// Returns the boxed field, so the result is null when never set; using it in an if
		// condition without a null test throws NullPointerException. getRemarcacao returns the
		// same field.
		return remarcacao;
	}

	/**
	 * Indica que este boleto esta sendo usado em uma remarcacao
	 * @param remarcacao 
	 */
	public void setRemarcacao(Boolean remarcacao) {
		this.remarcacao = remarcacao;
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

	public String getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(String importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public String getImportetaxaembarqueAlias() {
		return importetaxaembarqueAlias;
	}

	public void setImportetaxaembarqueAlias(String importetaxaembarqueAlias) {
		this.importetaxaembarqueAlias = importetaxaembarqueAlias;
	}

	public String getImportepedagioAlias() {
		return importepedagioAlias;
	}

	public void setImportepedagioAlias(String importepedagioAlias) {
		this.importepedagioAlias = importepedagioAlias;
	}

	public String getTipoCorrida() {
		return tipoCorrida;
	}

	public void setTipoCorrida(String tipoCorrida) {
		this.tipoCorrida = tipoCorrida;
	}

	public String getPrecioAlias() {
		return precioAlias;
	}

	public void setPrecioAlias(String precioAlias) {
		this.precioAlias = precioAlias;
	}

	/**
	 * Returns the raw Boolean, which may be null.
	 */
	public Boolean getIndEmiteCupomFiscalRemarcacao() {
		return this.indEmiteCupomFiscalRemarcacao;
	}

	public void setIndEmiteCupomFiscalRemarcacao(Boolean indEmiteCupomFiscalRemarcacao) {
		this.indEmiteCupomFiscalRemarcacao = indEmiteCupomFiscalRemarcacao;
	}
	
	public Float getValorTotalBilheteOriginal() {
		return valorTotalBilheteOriginal;
	}

	public void setValorTotalBilheteOriginal(Float valorTotalBilheteOriginal) {
		this.valorTotalBilheteOriginal = valorTotalBilheteOriginal;
	}

	/**
	 * Indica se resgistro e cambio de titularidad
	 * @return the cambiarTitularidad
	 */
	public Boolean getCambiarTitularidad() {
		return cambiarTitularidad;
	}

	/**
	 * Indica se resgistro e cambio de titularidad
	 * @param cambiarTitularidad the cambiarTitularidad to set
	 */
	public void setCambiarTitularidad(Boolean cambiarTitularidad) {
		this.cambiarTitularidad = cambiarTitularidad;
	}

	/**
	 * Retorna id da taxa de embarque
	 * @return
	 */
	public Integer getTaxaEmbarqueId() {
		return taxaEmbarqueId;
	}

	/**
	 * insere id da taxa de embarque
	 * @param taxaEmbarqueId
	 */
		public void setTaxaEmbarqueId(Integer taxaEmbarqueId) {
		this.taxaEmbarqueId = taxaEmbarqueId;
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

	public String getNumIEInscricaoEstadual() {
		return numIEInscricaoEstadual;
	}

	public void setNumIEInscricaoEstadual(String numIEInscricaoEstadual) {
		this.numIEInscricaoEstadual = numIEInscricaoEstadual;
	}

	public Float getPrecioBase() {
		return precioBase;
	}

	public void setPrecioBase(Float precioBase) {
		this.precioBase = precioBase;
	}

	/**
	 * Existe OCD na troca
	 * @return the indExisteOcdTroca
	 */
	public Boolean getIndExisteOcdTroca() {
		return indExisteOcdTroca;
	}

	/**
	 * Existe OCD na troca
	 * @param indExisteOcdTroca the indExisteOcdTroca to set
	 */
	public void setIndExisteOcdTroca(Boolean indExisteOcdTroca) {
		this.indExisteOcdTroca = indExisteOcdTroca;
	}

	/**
	 * @return the descAmparadoTaxaEmbarque
	 */
	public Float getDescAmparadoTaxaEmbarque() {
		return descAmparadoTaxaEmbarque;
	}

	/**
	 * @param descAmparadoTaxaEmbarque the descAmparadoTaxaEmbarque to set
	 */
	public void setDescAmparadoTaxaEmbarque(Float descAmparadoTaxaEmbarque) {
		this.descAmparadoTaxaEmbarque = descAmparadoTaxaEmbarque;
	}

	/**
	 * @return the descAmparadoSeguro
	 */
	public Float getDescAmparadoSeguro() {
		return descAmparadoSeguro;
	}

	/**
	 * @param descAmparadoSeguro the descAmparadoSeguro to set
	 */
	public void setDescAmparadoSeguro(Float descAmparadoSeguro) {
		this.descAmparadoSeguro = descAmparadoSeguro;
	}

	/**
	 * @return the descAmparadoPedagio
	 */
	public Float getDescAmparadoPedagio() {
		return descAmparadoPedagio;
	}

	/**
	 * @param descAmparadoPedagio the descAmparadoPedagio to set
	 */
	public void setDescAmparadoPedagio(Float descAmparadoPedagio) {
		this.descAmparadoPedagio = descAmparadoPedagio;
	}

	/**
	 * @return the descAmparadoOutros
	 */
	public Float getDescAmparadoOutros() {
		return descAmparadoOutros;
	}

	/**
	 * @param descAmparadoOutros the descAmparadoOutros to set
	 */
	public void setDescAmparadoOutros(Float descAmparadoOutros) {
		this.descAmparadoOutros = descAmparadoOutros;
	}

	/**
	 * @return the serieImpFiscalOriginal
	 */
	public String getSerieImpFiscalOriginal() {
		return serieImpFiscalOriginal;
	}

	/**
	 * @param serieImpFiscalOriginal the serieImpFiscalOriginal to set
	 */
	public void setSerieImpFiscalOriginal(String serieImpFiscalOriginal) {
		this.serieImpFiscalOriginal = serieImpFiscalOriginal;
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

	/**
	 * Returns the same field as isRemarcacao; either name reads the one value, and neither turns
	 * null into false.
	 */
	public Boolean getRemarcacao() {
		return remarcacao;
	}

	/**
	 * @return the cStat
	 */
	public String getcStat() {
		return cStat;
	}

	/**
	 * @param cStat the cStat to set
	 */
	public void setcStat(String cStat) {
		this.cStat = cStat;
	}

	/**
	 * @return the xMotiv
	 */
	public String getxMotiv() {
		return xMotiv;
	}

	/**
	 * @param xMotiv the xMotiv to set
	 */
	public void setxMotiv(String xMotiv) {
		this.xMotiv = xMotiv;
	}

	/**
	 * @return the serie
	 */
	public String getSerie() {
		return serie;
	}

	/**
	 * @param serie the serie to set
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * @return the outrosTributos
	 */
	public String getOutrosTributos() {
		return outrosTributos;
	}

	/**
	 * @param outrosTributos the outrosTributos to set
	 */
	public void setOutrosTributos(String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	/**
	 * @return the desconto
	 */
	public String getDesconto() {
		return desconto;
	}

	/**
	 * @param desconto the desconto to set
	 */
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}

	/**
	 * @return the numCNPJInscricaoEstadual
	 */
	public String getNumCNPJInscricaoEstadual() {
		return numCNPJInscricaoEstadual;
	}

	/**
	 * @param numCNPJInscricaoEstadual the numCNPJInscricaoEstadual to set
	 */
	public void setNumCNPJInscricaoEstadual(String numCNPJInscricaoEstadual) {
		this.numCNPJInscricaoEstadual = numCNPJInscricaoEstadual;
	}

	/**
	 * @return the logradouroInscricaoEstadual
	 */
	public String getLogradouroInscricaoEstadual() {
		return logradouroInscricaoEstadual;
	}

	/**
	 * @param logradouroInscricaoEstadual the logradouroInscricaoEstadual to set
	 */
	public void setLogradouroInscricaoEstadual(String logradouroInscricaoEstadual) {
		this.logradouroInscricaoEstadual = logradouroInscricaoEstadual;
	}

	/**
	 * @return the numeroInscricaoEstadual
	 */
	public String getNumeroInscricaoEstadual() {
		return numeroInscricaoEstadual;
	}

	/**
	 * @param numeroInscricaoEstadual the numeroInscricaoEstadual to set
	 */
	public void setNumeroInscricaoEstadual(String numeroInscricaoEstadual) {
		this.numeroInscricaoEstadual = numeroInscricaoEstadual;
	}

	/**
	 * @return the bairroInscricaoEstadual
	 */
	public String getBairroInscricaoEstadual() {
		return bairroInscricaoEstadual;
	}

	/**
	 * @param bairroInscricaoEstadual the bairroInscricaoEstadual to set
	 */
	public void setBairroInscricaoEstadual(String bairroInscricaoEstadual) {
		this.bairroInscricaoEstadual = bairroInscricaoEstadual;
	}

	/**
	 * @return the cidadeInscricaoEstadual
	 */
	public String getCidadeInscricaoEstadual() {
		return cidadeInscricaoEstadual;
	}

	/**
	 * @param cidadeInscricaoEstadual the cidadeInscricaoEstadual to set
	 */
	public void setCidadeInscricaoEstadual(String cidadeInscricaoEstadual) {
		this.cidadeInscricaoEstadual = cidadeInscricaoEstadual;
	}

	/**
	 * @return the ufInscricaoEstadual
	 */
	public String getUfInscricaoEstadual() {
		return ufInscricaoEstadual;
	}

	/**
	 * @param ufInscricaoEstadual the ufInscricaoEstadual to set
	 */
	public void setUfInscricaoEstadual(String ufInscricaoEstadual) {
		this.ufInscricaoEstadual = ufInscricaoEstadual;
	}

	/**
	 * @return the logradouroPuntoVenta
	 */
	public String getLogradouroPuntoVenta() {
		return logradouroPuntoVenta;
	}

	/**
	 * @param logradouroPuntoVenta the logradouroPuntoVenta to set
	 */
	public void setLogradouroPuntoVenta(String logradouroPuntoVenta) {
		this.logradouroPuntoVenta = logradouroPuntoVenta;
	}

	/**
	 * @return the numeroPuntoVenta
	 */
	public String getNumeroPuntoVenta() {
		return numeroPuntoVenta;
	}

	/**
	 * @param numeroPuntoVenta the numeroPuntoVenta to set
	 */
	public void setNumeroPuntoVenta(String numeroPuntoVenta) {
		this.numeroPuntoVenta = numeroPuntoVenta;
	}

	/**
	 * @return the bairroPuntoVenta
	 */
	public String getBairroPuntoVenta() {
		return bairroPuntoVenta;
	}

	/**
	 * @param bairroPuntoVenta the bairroPuntoVenta to set
	 */
	public void setBairroPuntoVenta(String bairroPuntoVenta) {
		this.bairroPuntoVenta = bairroPuntoVenta;
	}

	/**
	 * @return the cidadePuntoVenta
	 */
	public String getCidadePuntoVenta() {
		return cidadePuntoVenta;
	}

	/**
	 * @param cidadePuntoVenta the cidadePuntoVenta to set
	 */
	public void setCidadePuntoVenta(String cidadePuntoVenta) {
		this.cidadePuntoVenta = cidadePuntoVenta;
	}

	/**
	 * Indica se documento eletronico é de contingencia
	 * @return the indContingencia
	 */
	public Boolean getIndContingencia() {
		return indContingencia;
	}

	/**
	 * Indica se documento eletronico é de contingencia
	 * @param indContingencia the indContingencia to set
	 */
	public void setIndContingencia(Boolean indContingencia) {
		this.indContingencia = indContingencia;
	}

	/**
	 * Insere o tipo da substiuicao do documento eletronico
	 * @return the tipoSubstituicao
	 */
	public String getTipoSubstituicao() {
		return tipoSubstituicao;
	}

	/**
	 * Insere o tipo da substiuicao do documento eletronico
	 * @param tipoSubstituicao the tipoSubstituicao to set
	 */
	public void setTipoSubstituicao(String tipoSubstituicao) {
		this.tipoSubstituicao = tipoSubstituicao;
	}
	
	/**
	 * @return the cepInscricaoEstadual
	 */
	public String getCepInscricaoEstadual() {
		return cepInscricaoEstadual;
	}

	/**
	 * @param cepInscricaoEstadual the cepInscricaoEstadual to set
	 */
	public void setCepInscricaoEstadual(String cepInscricaoEstadual) {
		this.cepInscricaoEstadual = cepInscricaoEstadual;
	}
	

	/**
	 * @return the complementoInscricaoEstadual
	 */
	public String getComplementoInscricaoEstadual() {
		return complementoInscricaoEstadual;
	}

	/**
	 * @param complementoInscricaoEstadual the complementoInscricaoEstadual to set
	 */
	public void setComplementoInscricaoEstadual(String complementoInscricaoEstadual) {
		this.complementoInscricaoEstadual = complementoInscricaoEstadual;
	}

	/**
	 * @return the codanttOrigen
	 */
	public Integer getCodanttOrigen() {
		return codanttOrigen;
	}

	/**
	 * @param codanttOrigen the codanttOrigen to set
	 */
	public void setCodanttOrigen(Integer codanttOrigen) {
		this.codanttOrigen = codanttOrigen;
	}

	/**
	 * @return the codanttDestino
	 */
	public Integer getCodanttDestino() {
		return codanttDestino;
	}

	/**
	 * @param codanttDestino the codanttDestino to set
	 */
	public void setCodanttDestino(Integer codanttDestino) {
		this.codanttDestino = codanttDestino;
	}

	/**
	 * @return the codigoDescontoMonotrip
	 */
	public String getCodigoDescontoMonotrip() {
		return codigoDescontoMonotrip;
	}

	/**
	 * @param codigoDescontoMonotrip the codigoDescontoMonotrip to set
	 */
	public void setCodigoDescontoMonotrip(String codigoDescontoMonotrip) {
		this.codigoDescontoMonotrip = codigoDescontoMonotrip;
	}

	/**
	 * @return the porccategoria
	 */
	public Float getPorccategoria() {
		return porccategoria;
	}

	/**
	 * @param porccategoria the porccategoria to set
	 */
	public void setPorccategoria(Float porccategoria) {
		this.porccategoria = porccategoria;
	}

	/**
	 * @return the numBpe
	 */
	public String getNumBpe() {
		return numBpe;
	}

	/**
	 * @param numBpe the numBpe to set
	 */
	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	/**
	 * @return the codigoMonitriipBPe
	 */
	public String getCodigoMonitriipBPe() {
		return codigoMonitriipBPe;
	}

	/**
	 * @param codigoMonitriipBPe the codigoMonitriipBPe to set
	 */
	public void setCodigoMonitriipBPe(String codigoMonitriipBPe) {
		this.codigoMonitriipBPe = codigoMonitriipBPe;
	}

	/**
	 * @return the codigoDescontoBPe
	 */
	public String getCodigoDescontoBPe() {
		return codigoDescontoBPe;
	}

	/**
	 * @param codigoDescontoBPe the codigoDescontoBPe to set
	 */
	public void setCodigoDescontoBPe(String codigoDescontoBPe) {
		this.codigoDescontoBPe = codigoDescontoBPe;
	}

	/**
	 * @return the isSegundaVia
	 */
	public Boolean getIsSegundaVia() {
		// Returns the raw Boolean, which may be null.
		return isSegundaVia;
	}

	/**
	 * @param isSegundaVia the isSegundaVia to set
	 */
	public void setIsSegundaVia(Boolean isSegundaVia) {
		this.isSegundaVia = isSegundaVia;
	}

	/**
	 * @return the infoPasajero
	 */
	public String getInfoPasajero() {
		return infoPasajero;
	}

	/**
	 * @param infoPasajero the infoPasajero to set
	 */
	public void setInfoPasajero(String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}

	/**
	 * @return the infoCorrida
	 */
	public String getInfoCorrida() {
		return infoCorrida;
	}

	/**
	 * @param infoCorrida the infoCorrida to set
	 */
	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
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

	/**
	 * @return the empresaTelefoneSac
	 */
	public String getEmpresaTelefoneSac() {
		return empresaTelefoneSac;
	}

	/**
	 * @param empresaTelefoneSac the empresaTelefoneSac to set
	 */
	public void setEmpresaTelefoneSac(String empresaTelefoneSac) {
		this.empresaTelefoneSac = empresaTelefoneSac;
	}

	/**
	 * @return the msgValidarNaopermitevdamesmodocviagem
	 */
	public String getMsgValidarNaopermitevdamesmodocviagem() {
		return msgValidarNaopermitevdamesmodocviagem;
	}

	/**
	 * @param msgValidarNaopermitevdamesmodocviagem the msgValidarNaopermitevdamesmodocviagem to set
	 */
	public void setMsgValidarNaopermitevdamesmodocviagem(String msgValidarNaopermitevdamesmodocviagem) {
		this.msgValidarNaopermitevdamesmodocviagem = msgValidarNaopermitevdamesmodocviagem;
	}

	/**
	 * @return the ccfOriginal
	 */
	public String getCcfOriginal() {
		return ccfOriginal;
	}

	/**
	 * @param ccfOriginal the ccfOriginal to set
	 */
	public void setCcfOriginal(String ccfOriginal) {
		this.ccfOriginal = ccfOriginal;
	}

	/**
	 * @return the indRutaInternacional
	 */
	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	/**
	 * @param indRutaInternacional the indRutaInternacional to set
	 */
	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	/**
	 * @return the numDav
	 */
	public String getNumDav() {
		return numDav;
	}

	/**
	 * @param numDav the numDav to set
	 */
	public void setNumDav(String numDav) {
		this.numDav = numDav;
	}

	/**
	 * @return the numCce
	 */
	public String getNumCce() {
		return numCce;
	}

	/**
	 * @param numCce the numCce to set
	 */
	public void setNumCce(String numCce) {
		this.numCce = numCce;
	}

	/**
	 * @return the valorTotalDescuentoConvenio
	 */
	public String getValorTotalDescuentoConvenio() {
		return valorTotalDescuentoConvenio;
	}

	/**
	 * @param valorTotalDescuentoConvenio the valorTotalDescuentoConvenio to set
	 */
	public void setValorTotalDescuentoConvenio(String valorTotalDescuentoConvenio) {
		this.valorTotalDescuentoConvenio = valorTotalDescuentoConvenio;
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
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	/**
	 * @param empresaId the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * @return the puntoVentaId
	 */
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	/**
	 * @param puntoVentaId the puntoVentaId to set
	 */
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	/**
	 * @return the imprimeDescembarqueCupom
	 */
	public Boolean getImprimeDescembarqueCupom() {
		// BooleanUtils.toBoolean turns null into false, so the result is never null even though
		// the field may be.
		return BooleanUtils.toBoolean(imprimeDescembarqueCupom);
	}

	/**
	 * @param imprimeDescembarqueCupom the imprimeDescembarqueCupom to set
	 */
	public void setImprimeDescembarqueCupom(Boolean imprimeDescembarqueCupom) {
		this.imprimeDescembarqueCupom = imprimeDescembarqueCupom;
	}

	/**
	 * @return the descCorreo
	 */
	public String getDescCorreo() {
		return descCorreo;
	}

	/**
	 * @param descCorreo the descCorreo to set
	 */
	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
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

	public String getDataServico() {
		return dataServico;
	}

	public void setDataServico(String dataServico) {
		this.dataServico = dataServico;
	}

	public String getHoraServico() {
		return horaServico;
	}

	public void setHoraServico(String horaServico) {
		this.horaServico = horaServico;
	}

	/**
	 * @return the taxaConveniencia
	 */
	public String getTaxaConveniencia() {
		return taxaConveniencia;
	}

	/**
	 * @param taxaConveniencia the taxaConveniencia to set
	 */
	public void setTaxaConveniencia(String taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	/**
	 * @return the imprimePrecio
	 */
	public Integer getImprimePrecio() {
		return imprimePrecio;
	}

	/**
	 * @param imprimePrecio the imprimePrecio to set
	 */
	public void setImprimePrecio(Integer imprimePrecio) {
		this.imprimePrecio = imprimePrecio;
	}

	/**
	 * @return the serieImpFiscal
	 */
	public String getSerieImpFiscal() {
		return serieImpFiscal;
	}

	/**
	 * @param serieImpFiscal the serieImpFiscal to set
	 */
	public void setSerieImpFiscal(String serieImpFiscal) {
		this.serieImpFiscal = serieImpFiscal;
	}

	/**
	 * @return the numApolice
	 */
	public String getNumApolice() {
		// Chooses its source by taxaEmbarqueImprimir: when that object is present, the result is
		// its numeroBilheteEmbarque, with null turned into "" by defaultString, and numApolice is
		// ignored; otherwise numApolice is returned. Example: numApolice "55" and an object whose
		// number is "778" give "778"; the same object with a null number gives ""; no object gives
		// "55".
		return taxaEmbarqueImprimir != null ? StringUtils.defaultString(taxaEmbarqueImprimir.getNumeroBilheteEmbarque())
				: numApolice;
	}

	/**
	 * @param numApolice the numApolice to set
	 */
	public void setNumApolice(String numApolice) {
		// The stored value is returned by getNumApolice only while taxaEmbarqueImprimir is null.
		this.numApolice = numApolice;
	}

	/**
	 * @return the isTaxaEmbarque
	 */
	public Boolean getIsTaxaEmbarque() {
		// True only when taxaEmbarqueImprimir is non-null and its numeroBilheteEmbarque is not
		// blank: "778" gives true, while null, "" or "   " give false. The result is never null,
		// and the isTaxaEmbarque field is not consulted.
		return taxaEmbarqueImprimir != null && StringUtils.isNotBlank(taxaEmbarqueImprimir.getNumeroBilheteEmbarque());
	}

	/**
	 * @param isTaxaEmbarque the isTaxaEmbarque to set
	 */
	public void setIsTaxaEmbarque(Boolean isTaxaEmbarque) {
		// Stores into isTaxaEmbarque; to change what getIsTaxaEmbarque reports, set
		// taxaEmbarqueImprimir instead.
		this.isTaxaEmbarque = isTaxaEmbarque;
	}

	/**
	 * @return the mensagemBilheteIntransferivel
	 */
	public String getMensagemBilheteIntransferivel() {
		return mensagemBilheteIntransferivel;
	}

	/**
	 * @param mensagemBilheteIntransferivel the mensagemBilheteIntransferivel to set
	 */
	public void setMensagemBilheteIntransferivel(String mensagemBilheteIntransferivel) {
		this.mensagemBilheteIntransferivel = mensagemBilheteIntransferivel;
	}

	/**
	 * @return the xmlRegular
	 */
	public String getXmlRegular() {
		return xmlRegular;
	}

	/**
	 * @param xmlRegular the xmlRegular to set
	 */
	public void setXmlRegular(String xmlRegular) {
		this.xmlRegular = xmlRegular;
	}

	/**
	 * @return the indCodBarCpEmbarque
	 */
	public Boolean getIndCodBarCpEmbarque() {
		return indCodBarCpEmbarque;
	}

	/**
	 * @param indCodBarCpEmbarque the indCodBarCpEmbarque to set
	 */
	public void setIndCodBarCpEmbarque(Boolean indCodBarCpEmbarque) {
		this.indCodBarCpEmbarque = indCodBarCpEmbarque;
	}

	/**
	 * @return the indNaoImprimirPoliticasConsumidor
	 */
	public Boolean getIndNaoImprimirPoliticasConsumidor() {
		// Turns null into false, so the result is never null.
		return indNaoImprimirPoliticasConsumidor == null ? false : indNaoImprimirPoliticasConsumidor;
	}

	/**
	 * @param indNaoImprimirPoliticasConsumidor the indNaoImprimirPoliticasConsumidor to set
	 */
	public void setIndNaoImprimirPoliticasConsumidor(Boolean indNaoImprimirPoliticasConsumidor) {
		this.indNaoImprimirPoliticasConsumidor = indNaoImprimirPoliticasConsumidor;
	}

	/**
	 * @return the indEmiteSomenteCupomEmbarque
	 */
	public Boolean getIndEmiteSomenteCupomEmbarque() {
		// Turns null into false, so the result is never null.
		return indEmiteSomenteCupomEmbarque != null ? indEmiteSomenteCupomEmbarque : false;
	}

	/**
	 * @param indEmiteSomenteCupomEmbarque the indEmiteSomenteCupomEmbarque to set
	 */
	public void setIndEmiteSomenteCupomEmbarque(Boolean indEmiteSomenteCupomEmbarque) {
		this.indEmiteSomenteCupomEmbarque = indEmiteSomenteCupomEmbarque;
	}

	/**
	 * @return the qtdeViasCupomEmbarque
	 */
	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	/**
	 * @param qtdeViasCupomEmbarque the qtdeViasCupomEmbarque to set
	 */
	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	/**
	 * @return the urlConsulta
	 */
	public String getUrlConsulta() {
		return urlConsulta;
	}

	/**
	 * @param urlConsulta the urlConsulta to set
	 */
	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	/**
	 * @return the nProtEvento
	 */
	public String getnProtEvento() {
		return nProtEvento;
	}

	/**
	 * @param nProtEvento the nProtEvento to set
	 */
	public void setnProtEvento(String nProtEvento) {
		this.nProtEvento = nProtEvento;
	}

	/**
	 * @return the origenId
	 */
	public Integer getOrigenId() {
		return origenId;
	}

	/**
	 * @param origenId the origenId to set
	 */
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	/**
	 * @return the destinoId
	 */
	public Integer getDestinoId() {
		return destinoId;
	}

	/**
	 * @param destinoId the destinoId to set
	 */
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	
	/**
	 * Primitive result, false until set; it cannot be null.
	 */
	public boolean getIndQrcodeCatracaRodEAN13() {
		return indQrcodeCatracaRodEAN13;
	}

	public void setIndQrcodeCatracaRodEAN13(boolean indQrcodeCatracaRodEAN13) {
		this.indQrcodeCatracaRodEAN13 = indQrcodeCatracaRodEAN13;
	}

	/**
	 * @return the excessoBagagemBPeEnviado
	 */
	public boolean isExcessoBagagemBPeEnviado() {
		return excessoBagagemBPeEnviado;
	}

	/**
	 * @param excessoBagagemBPeEnviado the excessoBagagemBPeEnviado to set
	 */
	public void setExcessoBagagemBPeEnviado(boolean excessoBagagemBPeEnviado) {
		this.excessoBagagemBPeEnviado = excessoBagagemBPeEnviado;
	}

	/**
	 * @return the boletoGratuidadeId
	 */
	public Long getBoletoGratuidadeId() {
		return boletoGratuidadeId;
	}

	/**
	 * @param boletoGratuidadeId the boletoGratuidadeId to set
	 */
	public void setBoletoGratuidadeId(Long boletoGratuidadeId) {
		this.boletoGratuidadeId = boletoGratuidadeId;
	}
	
	/**
	 * @return the tipoFormapago1
	 */
	public Integer getTipoFormapago1() {
		return tipoFormapago1;
	}

	/**
	 * @param tipoFormapago1 the tipoFormapago1 to set
	 */
	public void setTipoFormapago1(Integer tipoFormapago1) {
		this.tipoFormapago1 = tipoFormapago1;
	}

	/**
	 * @return the tipoFormapago2
	 */
	public Integer getTipoFormapago2() {
		return tipoFormapago2;
	}

	/**
	 * @param tipoFormapago2 the tipoFormapago2 to set
	 */
	public void setTipoFormapago2(Integer tipoFormapago2) {
		this.tipoFormapago2 = tipoFormapago2;
	}

	/**
	 * @return the tipoFormapago3
	 */
	public Integer getTipoFormapago3() {
		return tipoFormapago3;
	}

	/**
	 * @param tipoFormapago3 the tipoFormapago3 to set
	 */
	public void setTipoFormapago3(Integer tipoFormapago3) {
		this.tipoFormapago3 = tipoFormapago3;
	}
	
	public String getTipoCarteiraDigital1() {
		return tipoCarteiraDigital1;
	}

	public void setTipoCarteiraDigital1(String tipoCarteiraDigital1) {
		this.tipoCarteiraDigital1 = tipoCarteiraDigital1;
	}

	public String getTipoCarteiraDigital2() {
		return tipoCarteiraDigital2;
	}

	public void setTipoCarteiraDigital2(String tipoCarteiraDigital2) {
		this.tipoCarteiraDigital2 = tipoCarteiraDigital2;
	}

	public String getTipoCarteiraDigital3() {
		return tipoCarteiraDigital3;
	}

	public void setTipoCarteiraDigital3(String tipoCarteiraDigital3) {
		this.tipoCarteiraDigital3 = tipoCarteiraDigital3;
	}

	/**
	 * @return the imprime2ViasCupomEmbarqueOrgaoConcedente
	 */
	public Boolean getImprime2ViasCupomEmbarqueOrgaoConcedente() {
		// Turns null into false, so the result is never null.
		return imprime2ViasCupomEmbarqueOrgaoConcedente != null ? imprime2ViasCupomEmbarqueOrgaoConcedente : false;
	}

	/**
	 * @param imprime2ViasCupomEmbarqueOrgaoConcedente the imprime2ViasCupomEmbarqueOrgaoConcedente to set
	 */
	public void setImprime2ViasCupomEmbarqueOrgaoConcedente(Boolean imprime2ViasCupomEmbarqueOrgaoConcedente) {
		this.imprime2ViasCupomEmbarqueOrgaoConcedente = imprime2ViasCupomEmbarqueOrgaoConcedente;
	}

	/**
	 * @return the taxaConvenienciaSVI
	 */
	public BigDecimal getTaxaConvenienciaSVI() {
		return taxaConvenienciaSVI;
	}

	/**
	 * @param taxaConvenienciaSVI the taxaConvenienciaSVI to set
	 */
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

	public String getNumserieSaftao() {
		return numserieSaftao;
	}

	public void setNumserieSaftao(String numserieSaftao) {
		this.numserieSaftao = numserieSaftao;
	}

	public String getNumSaftao() {
		return numSaftao;
	}

	public void setNumSaftao(String numSaftao) {
		this.numSaftao = numSaftao;
	}

	public Boolean getIndImprimeComprovanteTransferencia() {
		return indImprimeComprovanteTransferencia;
	}

	public void setIndImprimeComprovanteTransferencia(Boolean indImprimeComprovanteTransferencia) {
		this.indImprimeComprovanteTransferencia = indImprimeComprovanteTransferencia;
	}

	public String getNumFaturaSaftao() {
		return numFaturaSaftao;
	}

	public void setNumFaturaSaftao(String numFaturaSaftao) {
		this.numFaturaSaftao = numFaturaSaftao;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getVersaoServidor() {
		return versaoServidor;
	}

	public void setVersaoServidor(String versaoServidor) {
		this.versaoServidor = versaoServidor;
	}

	/**
	 * @return the valorTotalBilhetePassagemBpe
	 */
	public BigDecimal getValorTotalBilhetePassagemBpe() {
		return valorTotalBilhetePassagemBpe;
	}

	/**
	 * @param valorTotalBilhetePassagemBpe the valorTotalBilhetePassagemBpe to set
	 */
	public void setValorTotalBilhetePassagemBpe(
			BigDecimal valorTotalBilhetePassagemBpe) {
		this.valorTotalBilhetePassagemBpe = valorTotalBilhetePassagemBpe;
	}

	/**
	 * @return the valorPagoBpe
	 */
	public BigDecimal getValorPagoBpe() {
		return valorPagoBpe;
	}

	/**
	 * @param valorPagoBpe the valorPagoBpe to set
	 */
	public void setValorPagoBpe(BigDecimal valorPagoBpe) {
		this.valorPagoBpe = valorPagoBpe;
	}

	/**
	 * @return the numFaturaVendaSaftao
	 */
	public String getNumFaturaVendaSaftao() {
		return numFaturaVendaSaftao;
	}

	/**
	 * @param numFaturaVendaSaftao the numFaturaVendaSaftao to set
	 */
	public void setNumFaturaVendaSaftao(String numFaturaVendaSaftao) {
		this.numFaturaVendaSaftao = numFaturaVendaSaftao;
	}

	/**
	 * @return the isTaxaEmbarqueQRCodeAgCentral
	 */
	public Boolean getIsTaxaEmbarqueQRCodeAgCentral() {
		return isTaxaEmbarqueQRCodeAgCentral;
	}

	/**
	 * @param isTaxaEmbarqueQRCodeAgCentral the isTaxaEmbarqueQRCodeAgCentral to set
	 */
	public void setIsTaxaEmbarqueQRCodeAgCentral(
			Boolean isTaxaEmbarqueQRCodeAgCentral) {
		this.isTaxaEmbarqueQRCodeAgCentral = isTaxaEmbarqueQRCodeAgCentral;
	}

	public String getOcdPorcentagemMultaTransferencia() {
		return ocdPorcentagemMultaTransferencia;
	}

	public void setOcdPorcentagemMultaTransferencia(String ocdPorcentagemMultaTransferencia) {
		this.ocdPorcentagemMultaTransferencia = ocdPorcentagemMultaTransferencia;
	}

	public String getValorMultaOCD() {
		return valorMultaOCD;
	}

	public void setValorMultaOCD(String valorMultaOCD) {
		this.valorMultaOCD = valorMultaOCD;
	}

	public String getNumFaturaSaftaoAnterior() {
		return numFaturaSaftaoAnterior;
	}

	public void setNumFaturaSaftaoAnterior(String numFaturaSaftaoAnterior) {
		this.numFaturaSaftaoAnterior = numFaturaSaftaoAnterior;
	}

	public Float getOcdvalorEstornoPix() {
		return ocdvalorEstornoPix;
	}

	public void setOcdvalorEstornoPix(Float ocdvalorEstornoPix) {
		this.ocdvalorEstornoPix = ocdvalorEstornoPix;
	}

	public String getEstornoOcdPixNome() {
		return estornoOcdPixNome;
	}

	public void setEstornoOcdPixNome(String estornoOcdPixNome) {
		this.estornoOcdPixNome = estornoOcdPixNome;
	}

	public String getEstornoOcdPixCpfCnpj() {
		return estornoOcdPixCpfCnpj;
	}

	public void setEstornoOcdPixCpfCnpj(String estornoOcdPixCpfCnpj) {
		this.estornoOcdPixCpfCnpj = estornoOcdPixCpfCnpj;
	}

	public String getEstornoOcdPixTelefone() {
		return estornoOcdPixTelefone;
	}

	public void setEstornoOcdPixTelefone(String estornoOcdPixTelefone) {
		this.estornoOcdPixTelefone = estornoOcdPixTelefone;
	}

	public String getEstornoOcdPixChavePix() {
		return estornoOcdPixChavePix;
	}

	public void setEstornoOcdPixChavePix(String estornoOcdPixChavePix) {
		this.estornoOcdPixChavePix = estornoOcdPixChavePix;
	}

	public String getEstornoOcdPixTipoChavePix() {
		return estornoOcdPixTipoChavePix;
	}

	public void setEstornoOcdPixTipoChavePix(String estornoOcdPixTipoChavePix) {
		this.estornoOcdPixTipoChavePix = estornoOcdPixTipoChavePix;
	}
	
	public String getValorEstornoOcdPixBoletoOriginal() {
		return valorEstornoOcdPixBoletoOriginal;
	}

	public void setValorEstornoOcdPixBoletoOriginal(String valorEstornoOcdPixBoletoOriginal) {
		this.valorEstornoOcdPixBoletoOriginal = valorEstornoOcdPixBoletoOriginal;
	}

	public String getCustomizacaoRodapeCupomDeEmbarque() {
		return customizacaoRodapeCupomDeEmbarque;
	}

	public void setCustomizacaoRodapeCupomDeEmbarque(String customizacaoRodapeCupomDeEmbarque) {
		this.customizacaoRodapeCupomDeEmbarque = customizacaoRodapeCupomDeEmbarque;
	}

	public String getCustomizacaoRodapeCupomDeEmbarqueTipoPassageiro() {
		return customizacaoRodapeCupomDeEmbarqueTipoPassageiro;
	}

	public void setCustomizacaoRodapeCupomDeEmbarqueTipoPassageiro(String customizacaoRodapeCupomDeEmbarqueTipoPassageiro) {
		this.customizacaoRodapeCupomDeEmbarqueTipoPassageiro = customizacaoRodapeCupomDeEmbarqueTipoPassageiro;
	}
	
	public Boolean getIndCupomEmbarqueSimplificado() {
		// Turns null into false, so the result is never null.
		return (indCupomEmbarqueSimplificado == null) ? false : indCupomEmbarqueSimplificado;
	}

	public void setIndCupomEmbarqueSimplificado(Boolean indCupomEmbarqueSimplificado) {
		this.indCupomEmbarqueSimplificado = indCupomEmbarqueSimplificado;
	}

	public String getSicfeXmlEnvio() {
		return sicfeXmlEnvio;
	}

	public void setSicfeXmlEnvio(String sicfeXmlEnvio) {
		this.sicfeXmlEnvio = sicfeXmlEnvio;
	}

	/**
	 * Returns the held object itself, not a copy, so changes made through it affect this bean.
	 */
	public DadosFacturaSicfe getDadosFacturaSicfe() {
		return dadosFacturaSicfe;
	}

	public void setDadosFacturaSicfe(DadosFacturaSicfe dadosFacturaSicfe) {
		this.dadosFacturaSicfe = dadosFacturaSicfe;
	}

	public String getDescOrgaoConcedenteLinhaAlias() {
		return descOrgaoConcedenteLinhaAlias;
	}

	public void setDescOrgaoConcedenteLinhaAlias(String descOrgaoConcedenteLinhaAlias) {
		this.descOrgaoConcedenteLinhaAlias = descOrgaoConcedenteLinhaAlias;
	}

	public String getLayoutComprovanteRemarcacao() {
		return layoutComprovanteRemarcacao;
	}

	public void setLayoutComprovanteRemarcacao(String layoutComprovanteRemarcacao) {
		this.layoutComprovanteRemarcacao = layoutComprovanteRemarcacao;
	}

	public String getAnttMultaFormat() {
		return anttMultaFormat;
	}

	public void setAnttMultaFormat(String anttMultaFormat) {
		this.anttMultaFormat = anttMultaFormat;
	}

	public String getPrecioTotalPagoFormat() {
		return precioTotalPagoFormat;
	}

	public void setPrecioTotalPagoFormat(String precioTotalPagoFormat) {
		this.precioTotalPagoFormat = precioTotalPagoFormat;
	}
}
