/*
 * Holds every value the ticket-sale code carries for one ticket as a mutable bean: trip and seat,
 * passenger data, three payment slots, three refund slots, extra charges and electronic-ticket
 * data. XStream reads and writes it field by field, and most numeric fields name a converter class
 * for that. Three constructors build copies, from another ItemBoleto or from the ItemBoleto inside
 * a BoletoCancelado, and each copies its own subset of fields. Equality and hashing use boleto_id
 * alone. getPrecioTotal and isNaoPossuiFormapago derive values from several fields; the other
 * accessors are plain, apart from a write-once setter and two getters that turn null into false.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

import com.lanbemex.ventaboletos.transporte.BoletoCancelado;
import com.lanbemex.ventaboletos.utilerias.xml.converter.ByteListStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.ByteStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Esta clase representa un boleto.
 */
public class ItemBoleto {

	/**
	 * Identifies the ticket. equals and hashCode compare only this value, and every constructor
	 * copies it, so a copy always equals its source. XStream handles this field with
	 * LongStringNullConverter.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long	boleto_id;

	/**
	 * Write-once through its setter: setBoleto_idOriginal stores a value only while this field is
	 * still null. It has no converter annotation, so XStream uses the converter it has registered
	 * for Long. Of the three constructors, only the one taking an ItemBoleto and a reason copies
	 * it.
	 */
	@Deprecated
	private Long									boleto_idOriginal;

	/**
	 * Every Integer field in the class names IntegerStringNullConverter except rutaId. Among the
	 * Long fields, boleto_idOriginal, conexionctrlId and taxpolId carry no annotation, so XStream
	 * uses its default Long handling for those three.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	corrida_id;

	private String								nombPasajero;

	private String								numFolioSistema;

	/**
	 * Each stop is kept as an id and a separate description, here and in destino_parada_id and
	 * destino_descParada. Nothing in the class checks that an id and its description agree. All
	 * three constructors copy both values.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	origen_parada_id;

	private String								origen_descParada;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	destino_parada_id;

	private String								destino_descParada;

	/**
	 * Dates and times in this class are Strings: fecHorViaje, feccorrida, fechorvta,
	 * fechaCancelacion, fecVigencia, vigenciaCortesia, fecNacimiento and dhRecbto. The class never
	 * parses or formats them, so their layout is whatever the producer wrote. fecbloqueiopcd is
	 * the only field held as java.util.Date.
	 */
	private String								fecHorViaje;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	marca_id;

	private String								descMarca;

	private String								numeAsiento;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	categoria_id;

	private String								descCategoria;

	/**
	 * The Float amounts round to about 7 significant digits; getPrecioTotal converts precioBoleto
	 * from its shortest decimal text form.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float								precioBoleto;

	/**
	 * First of three parallel payment slots. Slot n is spread over descFormaPagoN, valorFormaPagoN
	 * and formaPagoN_id, plus restriccionesFormaPagoN, tipoTarjetaN, nsuN, tipoFormapagoN,
	 * tipoCarteiraDigitalN and similar fields further down. Nothing here keeps the fields of one
	 * slot consistent with each other.
	 */
	private String								descFormaPago1;

	/**
	 * isNaoPossuiFormapago counts this slot as used whenever the amount is non-null, even if it is
	 * zero. Float keeps about seven significant digits, so large amounts lose their cents.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorFormaPago1;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaPago1_id;

	private String								descFormaPago2;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorFormaPago2;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaPago2_id;

	private String								descFormaPago3;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorFormaPago3;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaPago3_id;

	/**
	 * Several point-of-sale values sit side by side: puntoVenta_id, ptovtaventaId,
	 * empresaPuntoVentaId, descPuntoVenta and nombPuntoVentaAct. The class keeps them independent
	 * and derives none from another. All three constructors copy puntoVenta_id, descPuntoVenta,
	 * nombPuntoVentaAct and ptovtaventaId.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	puntoVenta_id;

	/**
	 * Kept apart from clienteId and numFidelidad. No method here relates the three, and every
	 * constructor copies only this one and clienteId.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	clienteLealtad_id;

	/**
	 * Boolean flags here are wrappers, so null means unset. Unboxing a null flag in a condition or
	 * with ! throws NullPointerException. Only getIndGratuidade and getIndClientePcdFidelidade map
	 * null to false; every other Boolean getter returns the field as stored.
	 */
	private Boolean							extraviado;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	promocion_id;

	private Boolean							politicaValida;

	private Boolean							tiempoValido;

	/**
	 * Refund slots mirror the payment slots: valorReembolsoN, formaReembolsoN and the descriptions
	 * descFormaReembolsoUno, Dos and Tres, which use words instead of digits. All three
	 * constructors copy every refund field.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorReembolso1;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorReembolso2;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float								valorReembolso3;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaReembolso1;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaReembolso2;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	formaReembolso3;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaCorridaId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaRutaId;
	
	/**
	 * Copied by the two reason constructors but not by the single-argument copy constructor, which
	 * leaves it null.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer orgaoConcedenteId;
	
	private String								mensagemBilheteIntransferivel;
	
	private String								descPuntoVenta;

	private String								descFormaReembolsoUno;

	private String								descFormaReembolsoDos;

	private String								descFormaReembolsoTres;

	/**
	 * Serialized text. The reason constructors copy fechaCancelacion and razonNoCancelacion from
	 * the source unchanged. The new reason goes into restriccionDelBoleto, which XStream skips.
	 */
	private String								fechaCancelacion;

	private String								razonNoCancelacion;

	private String								nombPuntoVentaAct;

	private String								numeOperacion;

	private String								feccorrida;

	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	cancelacion_id;

	private String	fechorvta;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	claseServicio_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	tipoVenta_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	usuario_id;
	private String msgSalidaReal;
	private Boolean limiteSalRealValido;
	private Boolean salRealRegistrada;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer	convenio_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaPuntoVentaId;
	/**
	 * A String like the other text values. The class does no arithmetic with it.
	 */
	private String paridad;
	/**
	 * Longitud en kilometros
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float kmsViaje;
	/**
	 * Numero Preimpreso.
	 */
	private String numePreimpreso;
	
	/**
	 * Serie preimpresa.
	 */
	private String seriePreimpresa;
	
	/**
	 * Contiene el valor {@code true} si la corrida a la que pertenece este boleto pudiera
	 * expedir un pase automático.
	 */
	private Boolean solicAuto;
	
	/**
	 * Vigencia del Pase de Cortesía.
	 */
	private String vigenciaCortesia;
	
	/**
	 * Esta propiedad se utiliza para almacenar porqué no se podría cancelar el boleto.
	 */
	@XStreamOmitField
	private String restriccionDelBoleto;
	
	/**
	 * Copied by the two reason constructors only, so a ticket built with ItemBoleto(ItemBoleto)
	 * has precioBase null. getPrecioTotal does not use it.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioBase;
	
	/**
	 * One list per payment slot, handled by ByteListStringNullConverter. The setter keeps the
	 * caller's list object and the getter hands back that same object, so a change made through
	 * either reference shows up in this ticket. No constructor copies these lists.
	 */
	@XStreamConverter(ByteListStringNullConverter.class)
	private List<Byte> restriccionesFormaPago1;
	
	@XStreamConverter(ByteListStringNullConverter.class)
	private List<Byte> restriccionesFormaPago2;
	
	@XStreamConverter(ByteListStringNullConverter.class)
	private List<Byte> restriccionesFormaPago3;
	
	/**
	 * Penalización que tiene este boleto.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float penalizacion;
	
	/**
	 * Not part of getPrecioTotal. Only the two reason constructors copy it.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float totalServicios;
	
	/**
	 * Cantidad de transferencias del boleto.
	 */
	@XStreamConverter(ByteStringNullConverter.class)
	private Byte cantidadTransferencia;
	
	/**
	 * Three parallel lists, each held as a single String. The class never splits or checks them,
	 * and the reason constructors copy all three together.
	 */
	private String listServicios;
	private String listTarifasServ;
	private String listFPServ;
	
	/**
	 * These five BigDecimal charges are what getPrecioTotal adds to precioBoleto, with null
	 * counting as zero. The reason constructors copy the first four, and no constructor copies
	 * importeseguroOpcional. A copy's total therefore leaves that charge out until
	 * setImporteseguroOpcional is called on it.
	 */
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;
	private BigDecimal importeseguroOpcional;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porcentagemDesconto;
	
	/**
	 * Copied by every constructor.
	 */
	private String fecVigencia;
	/** Importe del Cargo de la primer Tarjeta Bancaria. */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeTarjeta1;

	/**
	 * Nombre del Tipo de tarjeta de la primera forma de pago.
	 */
	private String tipoTarjeta1;
	
	/** 
	 * Nombre del Tipo de tarjeta de la segunda forma de pago.
	 */
	private String tipoTarjeta2;
	
	/** Importe del Cargo de la segunda Tarjeta Bancaria. */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeTarjeta2;

	/**
	 * Kept apart from autorizacion1, which is a separate field with its own accessors. The class
	 * does not link the two.
	 */
	private String numAutorizacion1;
	private String numAutorizacion2;
	
	/**
	 * The first document pair is copied only by the reason constructors. The second pair is copied
	 * by all three constructors.
	 */
	private String docuemtnoPassageiro;
	private String tipodocuemtnoPassageiro;
 	private String docuemtnoPassageiro2;
	private String tipodocuemtnoPassageiro2;
	private String nsu1;
	private String nsu2;
	
	/**
	 * No constructor copies levanteId, while all three copy levante_descParada. A copy therefore
	 * keeps the stop's description without its id.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer levanteId;
	
	private String levante_descParada;
	
	private String indstatusboleto;
	
	private Boolean indcancelacion;
	
	private Boolean indreimpresion;
	
	private Boolean indviajeredondo;
	
	private Boolean indBloqueioPTA;
	
	/**
	 * Neither pricing value enters getPrecioTotal, and no constructor copies them.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float pricingAplicado;
	
	private String numFidelidad;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer clienteId;
	
	private String desccorreo;
	
	/**
	 * The original payment slots are stored next to the current ones. No method here moves values
	 * between the two sets, and no constructor copies either set.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer idFormaPagoOriginal1;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer idFormaPagoOriginal2;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer idFormaPagoOriginal3;
	
	private String formaPagoOriginal1;
	
	private String formaPagoOriginal2;
	
	private String formaPagoOriginal3;
	
	private String tipoCancelamento;
	
	private Boolean vendaDentroLimiteCancelamentoAgencia;
	
	/**
	 * Bandera que indica si se considera que el pasajero ya embarcó.
	 */
	private Boolean passagemConsideradaEmbarcada;
	
	/**
	 * Two separate flags. boletoGratuidade is copied by every constructor and returned as stored.
	 * indGratuidade is copied by none, and its getter turns null into FALSE.
	 */
	private Boolean boletoGratuidade;
	
	/**
	 * Número de asiento vinculado.
	 */
	private String	numeAsientoVinculado;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer ptovtaventaId;
	
	/**
	 * A nested ticket of the same type, which XStream writes as a nested object with all of its
	 * own fields. No constructor copies it. equals and hashCode ignore it, so two tickets with the
	 * same boleto_id are equal whatever they link to.
	 */
	private ItemBoleto itemBoletoGratuidadeCrianca;
	
	/**
	 * The only field with an initializer. Every new object, copies included, starts at FALSE,
	 * because no constructor copies the source's value.
	 */
	private Boolean ocdTroca = Boolean.FALSE;
	
	/**
	 * Cuando {@code true} indica que el boleto en particular fue emitido como 
	 * Venta Cortesía.
	 */
	private boolean ventaCortesia;

	/**
	 * Bandera que indica que el boleto se vend&iacute;o con check-in antecipado.
	 */
	private boolean checkinAntecipado;
	
	/**
	 * This flag, the two cancellation-permission flags after it and indOrgaoConcedenteTransf are
	 * copied by the reason constructors only. permiteCancelamentoImpPosterior is copied by none.
	 */
	private Boolean indSolicitaDatosTarjeta;
	
	private Boolean permiteCancelamentoPassNormal;
	
	private Boolean permiteCancelamentoPTA;
	
	private Boolean permiteCancelamentoImpPosterior;
	
	private Boolean indOrgaoConcedenteTransf;
	
	/**
	 * nacionalidad, sexo, estadoCivilId and fecNacimiento are copied only by the constructor
	 * taking an ItemBoleto and a reason. The other two constructors leave them null.
	 */
	private String nacionalidad;
	
	private String sexo;
	
	@XStreamConverter(LongStringNullConverter.class)
	private Long estadoCivilId;
	
	private String fecNacimiento;
	
	/**
	 * Auxiliar para la cancelación de boletos de internet pos-agrupación.
	 */
	private Boolean isCancelacionInternetPosAgrupacion;
	
	private Boolean indGratuidade;
	
	/**
	 * From bpeId through tipoSubstituicao, no field is copied by any constructor or printed by
	 * toString.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private  Integer bpeId;
	
	private  String siteAcesso;
	
	private  String chBPe;
	
	private  String nProt;
	
	private  String dhRecbto;
	
	private  String tpAmb;
	
	private  String serie;
	
	private  String numBpe ;
	
	/**
	 * Amount-like values held as text. Nothing here parses them, and getPrecioTotal does not use
	 * them.
	 */
	private  String outrosTributos;
	
	private  String desconto;
	
	private  String cStat;
	
	private  String xMotiv;
	
	private  Boolean indBPeEmpresa;
	
	private  Boolean indBPeEstacao;
	
	private  Boolean indBPeUF;
	
	private  Boolean indContingencia;
	
	private  String tipoSubstituicao;
	
	/**
	 * Two currency fields of different types: moneda_id is a String and monedaIdBoleto is an
	 * Integer. Every constructor copies both, and nothing here converts one into the other.
	 */
	private  String moneda_id;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private  Integer monedaIdBoleto;
	
	private  String codigoMonitriipBPe;
	
	private  String plataforma;
	
	private  String linha;
	
	private  String prefixo;
	
	private Boolean isSegundaVia;
	
	/**
	 * Bandera para indicar si el boleto ya fue transferido.
	 */
	private Boolean bilheteJaTransferido;
	
	private Boolean permiteTrocaBilheteEmAberto;
	
	private String coo;
	
	/**
	 * The only Double field, handled by DoubleStringNullConverter. Only the constructor taking an
	 * ItemBoleto and a reason copies it, and getPrecioTotal does not use it.
	 */
	@XStreamConverter(DoubleStringNullConverter.class)
	private Double importesEE;	
	
	/**
	 * A BigDecimal that is neither part of getPrecioTotal nor copied by any constructor.
	 */
	private BigDecimal valorDiferencaMenor;
	
	/**
	 * Copied only by the constructor taking an ItemBoleto and a reason. The same holds for
	 * descTelefono below.
	 */
	private Boolean possuitaxaConviencia;
	
	/**
	 * Define si el boleto es para un cliente PCD de Fidelidad
	 */
	private Boolean indClientePcdFidelidade;
	
	/**
	 * Almacena la fecha de bloqueo para un cliente PCD de Fidelidad
	 */
	private Date fecbloqueiopcd;
	
	private String descTelefono;
	
	private Boolean indBloqDevolveReativaOutroPto;

	
	/**
	 * One Integer per payment slot, next to tipoCarteiraDigitalN below. No constructor copies
	 * these.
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
	
	private String tipoTarjeta3;
	private String nsu3;
	private String numAutorizacion3;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeTarjeta3;
	
	/**
	 * A plain Long with no converter annotation, like taxpolId below.
	 */
	private Long conexionctrlId;
	
	/**
	 * numFaturaVendaSaftao is copied by every constructor. numFaturaSaftao is copied by none.
	 */
	private String numFaturaVendaSaftao;
	private String numFaturaSaftao;
	/**
	 * An ordinary String field. It plays no part in hashCode, which uses only boleto_id.
	 */
	private String hash;
	/**
	 * The only Integer field without a converter annotation. empresaRutaId is a separate,
	 * annotated field.
	 */
	private Integer rutaId;
	private Long taxpolId;
	/**
	 * In the first slot these fields have no digit (adquirente, estabelecimento). The second and
	 * third slots end in 2 and 3.
	 */
	private String adquirente;
	private String estabelecimento;
	private String adquirente2;
	private String estabelecimento2;
	private String adquirente3;
	private String estabelecimento3;
	private String autorizacion1;
	private String autorizacion2;
	private String autorizacion3;
	
	/**
	 * Separate from boleto_idOriginal. This field has a converter annotation, its setter always
	 * overwrites, and every constructor copies it.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long boletoOriginalId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private  Integer aliasClasseId;
	private  String descAliasClasse;
	
	private  String msgAlias;
	
	/**
	 * Leaves every field null, or false for the two primitive flags, except ocdTroca, which starts
	 * at FALSE. No field is required.
	 */
	public ItemBoleto() {}
	
	/**
	 * Copies otroItem and stores razonNoCancela as restriccionDelBoleto. It copies the most fields
	 * of the three constructors, including the passenger details, importesEE, descTelefono,
	 * possuitaxaConviencia and boleto_idOriginal that the others skip. The copy is shallow: the
	 * new object shares its String, BigDecimal and boxed values with the source, all of them
	 * immutable types. Card data, BPe fields, the nested ticket and the other fields not listed
	 * stay at their defaults. A null otroItem throws NullPointerException at the first getter
	 * call.
	 */
	public ItemBoleto(ItemBoleto otroItem, String razonNoCancela) {
		boleto_id=otroItem.getBoleto_id();
		corrida_id=otroItem.getCorrida_id();;
		nombPasajero=otroItem.getNombPasajero();
		numFolioSistema=otroItem.getNumFolioSistema();
		origen_parada_id=otroItem.getOrigen_parada_id();
		origen_descParada=otroItem.getOrigen_descParada();
		destino_parada_id=otroItem.getDestino_parada_id();
		destino_descParada=otroItem.getDestino_descParada();
		levante_descParada=otroItem.getLevante_descParada();
		fecHorViaje=otroItem.getFecHorViaje();
		marca_id=otroItem.getMarca_id();
		descMarca=otroItem.getDescMarca();
		numeAsiento=otroItem.getNumeAsiento();
		categoria_id=otroItem.getCategoria_id();
		descCategoria=otroItem.getDescCategoria();		
		precioBoleto=otroItem.getPrecioBoleto();
		precioBase=otroItem.getPrecioBase();
		descFormaPago1=otroItem.getDescFormaPago1();
		valorFormaPago1=otroItem.getValorFormaPago1();
		formaPago1_id=otroItem.getFormaPago1_id();
		descFormaPago2=otroItem.getDescFormaPago2();
		valorFormaPago2=otroItem.getValorFormaPago2();
		formaPago2_id=otroItem.getFormaPago2_id();
		descFormaPago3=otroItem.getDescFormaPago3();
		valorFormaPago3=otroItem.getValorFormaPago3();
		formaPago3_id=otroItem.getFormaPago3_id();
		puntoVenta_id=otroItem.getPuntoVenta_id();
		clienteLealtad_id=otroItem.getClienteLealtad_id();
		extraviado=otroItem.getExtraviado();
		promocion_id=otroItem.getPromocion_id();
		politicaValida=otroItem.getPoliticaValida();
		tiempoValido=otroItem.getTiempoValido();
		valorReembolso1=otroItem.getValorReembolso1();
		valorReembolso2=otroItem.getValorReembolso2();
		valorReembolso3=otroItem.getValorReembolso3();
		formaReembolso1=otroItem.getFormaReembolso1();
		formaReembolso2=otroItem.getFormaReembolso2();
		formaReembolso3=otroItem.getFormaReembolso3();	
		empresaCorridaId=otroItem.getEmpresaCorridaId();
		descPuntoVenta=otroItem.getDescPuntoVenta();
		descFormaReembolsoUno=otroItem.getDescFormaReembolsoUno();
		descFormaReembolsoDos=otroItem.getDescFormaReembolsoDos();
		descFormaReembolsoTres=otroItem.getDescFormaReembolsoTres();
		fechaCancelacion=otroItem.getFechaCancelacion();
		razonNoCancelacion=otroItem.getRazonNoCancelacion();
		nombPuntoVentaAct=otroItem.getNombPuntoVentaAct();
		numeOperacion=otroItem.getNumeOperacion();
		feccorrida=otroItem.getFeccorrida();
		cancelacion_id=otroItem.getCancelacion_id();
		fechorvta=otroItem.getFechorvta();
		claseServicio_id=otroItem.getClaseServicio_id();
		tipoVenta_id=otroItem.getTipoVenta_id();
		usuario_id=otroItem.getUsuario_id();
		msgSalidaReal=otroItem.getMsgSalidaReal();
		limiteSalRealValido=otroItem.getLimiteSalRealValido();
		salRealRegistrada=otroItem.getSalRealRegistrada();
		convenio_id=otroItem.getConvenio_id();
		empresaPuntoVentaId=otroItem.getEmpresaPuntoVentaId();
		paridad=otroItem.getParidad();
		kmsViaje=otroItem.getKmsViaje();
		numePreimpreso=otroItem.getNumePreimpreso();
		seriePreimpresa=otroItem.getSeriePreimpresa();
		solicAuto=otroItem.getSolicAuto();
		vigenciaCortesia=otroItem.getVigenciaCortesia();
		// The reason comes from the argument, not from otroItem, while razonNoCancelacion is
		// copied from the source unchanged.
		this.restriccionDelBoleto=razonNoCancela;
		penalizacion=otroItem.getPenalizacion();
		cantidadTransferencia=otroItem.getCantidadTransferencia();
		totalServicios=otroItem.getTotalServicios();
		listFPServ=otroItem.getListFPServ();
		listServicios=otroItem.getListServicios();
		listTarifasServ=otroItem.getListTarifasServ();
		// These amounts are read from the fields directly instead of through getters. Those
		// getters only return the field, so the result is the same.
		importeoutros=otroItem.importeoutros;
		importepedagio=otroItem.importepedagio;
		importeseguro=otroItem.importeseguro;
		importetaxaembarque=otroItem.importetaxaembarque;
		tipoCancelamento=otroItem.tipoCancelamento;
		this.orgaoConcedenteId=otroItem.orgaoConcedenteId;
		this.numeAsientoVinculado=otroItem.numeAsientoVinculado;
		this.passagemConsideradaEmbarcada=otroItem.getPassagemConsideradaEmbarcada();
		this.indstatusboleto=otroItem.getIndstatusboleto();
		this.docuemtnoPassageiro=otroItem.getDocuemtnoPassageiro();
		this.tipodocuemtnoPassageiro=otroItem.getTipodocuemtnoPassageiro();
		this.ptovtaventaId=otroItem.ptovtaventaId;
		this.clienteId = otroItem.clienteId;
		this.boletoGratuidade = otroItem.boletoGratuidade;
		this.indSolicitaDatosTarjeta = otroItem.getIndSolicitaDatosTarjeta();
		this.permiteCancelamentoPassNormal = otroItem.getPermiteCancelamentoPassNormal();
		this.permiteCancelamentoPTA = otroItem.getPermiteCancelamentoPTA();
		this.indOrgaoConcedenteTransf = otroItem.getIndOrgaoConcedenteTransf();
		this.nacionalidad = otroItem.getNacionalidad();
		this.sexo = otroItem.getSexo();
		this.estadoCivilId = otroItem.getEstadoCivilId();
		this.fecNacimiento = otroItem.getFecNacimiento();
		this.moneda_id = otroItem.getMoneda_id();
		this.bilheteJaTransferido = otroItem.getBilheteJaTransferido();
		this.monedaIdBoleto = otroItem.getMonedaIdBoleto();
		this.importesEE = otroItem.getImportesEE();
		this.docuemtnoPassageiro2 = otroItem.getDocuemtnoPassageiro2();
		this.tipodocuemtnoPassageiro2 = otroItem.getTipodocuemtnoPassageiro2();
		this.descTelefono = otroItem.getDescTelefono();
		this.possuitaxaConviencia=otroItem.getPossuitaxaConviencia();
		// Assigns the field directly, so the write-once rule of setBoleto_idOriginal does not
		// apply. The copy takes the source's value, null included.
		this.boleto_idOriginal = otroItem.getBoleto_idOriginal();
		this.boletoOriginalId=otroItem.getBoletoOriginalId();
		this.numFaturaVendaSaftao = otroItem.getNumFaturaVendaSaftao();
		this.fecVigencia=otroItem.getFecVigencia();
	}
	
	/**
	 * Makes the same copy as the constructor above but reads it from
	 * boletoCancelado.getItemBoleto(). Nothing else is read from boletoCancelado. It leaves out
	 * nacionalidad, sexo, estadoCivilId, fecNacimiento, importesEE, descTelefono,
	 * possuitaxaConviencia and boleto_idOriginal, which stay null in the result.
	 */
	public ItemBoleto(BoletoCancelado boletoCancelado, String razonNoCancela) {
		// If getItemBoleto returns null, the first getter call below throws NullPointerException.
		ItemBoleto otroItem= boletoCancelado.getItemBoleto();
		boleto_id=otroItem.getBoleto_id();
		corrida_id=otroItem.getCorrida_id();;
		nombPasajero=otroItem.getNombPasajero();
		numFolioSistema=otroItem.getNumFolioSistema();
		origen_parada_id=otroItem.getOrigen_parada_id();
		origen_descParada=otroItem.getOrigen_descParada();
		destino_parada_id=otroItem.getDestino_parada_id();
		destino_descParada=otroItem.getDestino_descParada();
		levante_descParada=otroItem.getLevante_descParada();
		fecHorViaje=otroItem.getFecHorViaje();
		marca_id=otroItem.getMarca_id();
		descMarca=otroItem.getDescMarca();
		numeAsiento=otroItem.getNumeAsiento();
		categoria_id=otroItem.getCategoria_id();
		descCategoria=otroItem.getDescCategoria();
		precioBoleto=otroItem.getPrecioBoleto();
		precioBase=otroItem.getPrecioBase();
		descFormaPago1=otroItem.getDescFormaPago1();
		valorFormaPago1=otroItem.getValorFormaPago1();
		formaPago1_id=otroItem.getFormaPago1_id();
		descFormaPago2=otroItem.getDescFormaPago2();
		valorFormaPago2=otroItem.getValorFormaPago2();
		formaPago2_id=otroItem.getFormaPago2_id();
		descFormaPago3=otroItem.getDescFormaPago3();
		valorFormaPago3=otroItem.getValorFormaPago3();
		formaPago3_id=otroItem.getFormaPago3_id();
		puntoVenta_id=otroItem.getPuntoVenta_id();
		clienteLealtad_id=otroItem.getClienteLealtad_id();
		extraviado=otroItem.getExtraviado();
		promocion_id=otroItem.getPromocion_id();
		politicaValida=otroItem.getPoliticaValida();
		tiempoValido=otroItem.getTiempoValido();
		valorReembolso1=otroItem.getValorReembolso1();
		valorReembolso2=otroItem.getValorReembolso2();
		valorReembolso3=otroItem.getValorReembolso3();
		formaReembolso1=otroItem.getFormaReembolso1();
		formaReembolso2=otroItem.getFormaReembolso2();
		formaReembolso3=otroItem.getFormaReembolso3();	
		empresaCorridaId=otroItem.getEmpresaCorridaId();
		descPuntoVenta=otroItem.getDescPuntoVenta();
		descFormaReembolsoUno=otroItem.getDescFormaReembolsoUno();
		descFormaReembolsoDos=otroItem.getDescFormaReembolsoDos();
		descFormaReembolsoTres=otroItem.getDescFormaReembolsoTres();
		fechaCancelacion=otroItem.getFechaCancelacion();
		razonNoCancelacion=otroItem.getRazonNoCancelacion();
		nombPuntoVentaAct=otroItem.getNombPuntoVentaAct();
		numeOperacion=otroItem.getNumeOperacion();
		feccorrida=otroItem.getFeccorrida();
		cancelacion_id=otroItem.getCancelacion_id();
		fechorvta=otroItem.getFechorvta();
		claseServicio_id=otroItem.getClaseServicio_id();
		tipoVenta_id=otroItem.getTipoVenta_id();
		usuario_id=otroItem.getUsuario_id();
		msgSalidaReal=otroItem.getMsgSalidaReal();
		limiteSalRealValido=otroItem.getLimiteSalRealValido();
		salRealRegistrada=otroItem.getSalRealRegistrada();
		convenio_id=otroItem.getConvenio_id();
		empresaPuntoVentaId=otroItem.getEmpresaPuntoVentaId();
		paridad=otroItem.getParidad();
		kmsViaje=otroItem.getKmsViaje();
		numePreimpreso=otroItem.getNumePreimpreso();
		seriePreimpresa=otroItem.getSeriePreimpresa();
		solicAuto=otroItem.getSolicAuto();
		vigenciaCortesia=otroItem.getVigenciaCortesia();
		this.restriccionDelBoleto=razonNoCancela;
		penalizacion=otroItem.getPenalizacion();
		cantidadTransferencia=otroItem.getCantidadTransferencia();
		totalServicios=otroItem.getTotalServicios();
		listFPServ=otroItem.getListFPServ();
		listServicios=otroItem.getListServicios();
		listTarifasServ=otroItem.getListTarifasServ();
		importeoutros=otroItem.importeoutros;
		importepedagio=otroItem.importepedagio;
		importeseguro=otroItem.importeseguro;
		importetaxaembarque=otroItem.importetaxaembarque;
		tipoCancelamento=otroItem.tipoCancelamento;
		this.orgaoConcedenteId=otroItem.orgaoConcedenteId;
		this.numeAsientoVinculado=otroItem.numeAsientoVinculado;
		this.passagemConsideradaEmbarcada=otroItem.getPassagemConsideradaEmbarcada();
		this.indstatusboleto=otroItem.getIndstatusboleto();
		this.docuemtnoPassageiro=otroItem.getDocuemtnoPassageiro();
		this.tipodocuemtnoPassageiro=otroItem.getTipodocuemtnoPassageiro();
		this.ptovtaventaId=otroItem.ptovtaventaId;
		this.clienteId = otroItem.clienteId;
		this.boletoGratuidade = otroItem.boletoGratuidade;
		this.indSolicitaDatosTarjeta = otroItem.getIndSolicitaDatosTarjeta();
		this.permiteCancelamentoPassNormal = otroItem.getPermiteCancelamentoPassNormal();
		this.permiteCancelamentoPTA = otroItem.getPermiteCancelamentoPTA();
		this.indOrgaoConcedenteTransf = otroItem.getIndOrgaoConcedenteTransf();
		this.moneda_id = otroItem.getMoneda_id();
		this.bilheteJaTransferido = otroItem.getBilheteJaTransferido();
		this.monedaIdBoleto = otroItem.getMonedaIdBoleto();
		this.docuemtnoPassageiro2 = otroItem.getDocuemtnoPassageiro2();
		this.tipodocuemtnoPassageiro2 = otroItem.getTipodocuemtnoPassageiro2();
		this.boletoOriginalId = otroItem.getBoletoOriginalId();
		this.numFaturaVendaSaftao = otroItem.getNumFaturaVendaSaftao();
		this.fecVigencia=otroItem.getFecVigencia();
	}
	
	/**
	 * Copia parcial de otro boleto.
	 * @param otroItem {@link ItemBoleto} a copiar.
	 */
	public ItemBoleto(final ItemBoleto otroItem) {
		// Unlike the reason constructors, this copy skips precioBase, cantidadTransferencia, the
		// service lists and totalServicios, and the four importe charges. It also skips
		// tipoCancelamento, orgaoConcedenteId, indstatusboleto, the first document pair, clienteId
		// and the card and cancellation flags, leaving all of them null. So getPrecioTotal on such
		// a copy returns only the converted precioBoleto. For example, a source whose total is
		// 107.80 yields a copy whose total is 100.5.
		boleto_id=otroItem.getBoleto_id();
		corrida_id=otroItem.getCorrida_id();;
		nombPasajero=otroItem.getNombPasajero();
		numFolioSistema=otroItem.getNumFolioSistema();
		origen_parada_id=otroItem.getOrigen_parada_id();
		origen_descParada=otroItem.getOrigen_descParada();
		destino_parada_id=otroItem.getDestino_parada_id();
		destino_descParada=otroItem.getDestino_descParada();
		levante_descParada=otroItem.getLevante_descParada();
		fecHorViaje=otroItem.getFecHorViaje();
		marca_id=otroItem.getMarca_id();
		descMarca=otroItem.getDescMarca();
		numeAsiento=otroItem.getNumeAsiento();
		categoria_id=otroItem.getCategoria_id();
		descCategoria=otroItem.getDescCategoria();
		precioBoleto=otroItem.getPrecioBoleto();
		descFormaPago1=otroItem.getDescFormaPago1();
		valorFormaPago1=otroItem.getValorFormaPago1();
		formaPago1_id=otroItem.getFormaPago1_id();
		descFormaPago2=otroItem.getDescFormaPago2();
		valorFormaPago2=otroItem.getValorFormaPago2();
		formaPago2_id=otroItem.getFormaPago2_id();
		descFormaPago3=otroItem.getDescFormaPago3();
		valorFormaPago3=otroItem.getValorFormaPago3();
		formaPago3_id=otroItem.getFormaPago3_id();
		puntoVenta_id=otroItem.getPuntoVenta_id();
		clienteLealtad_id=otroItem.getClienteLealtad_id();
		extraviado=otroItem.getExtraviado();
		promocion_id=otroItem.getPromocion_id();
		politicaValida=otroItem.getPoliticaValida();
		tiempoValido=otroItem.getTiempoValido();
		valorReembolso1=otroItem.getValorReembolso1();
		valorReembolso2=otroItem.getValorReembolso2();
		valorReembolso3=otroItem.getValorReembolso3();
		formaReembolso1=otroItem.getFormaReembolso1();
		formaReembolso2=otroItem.getFormaReembolso2();
		formaReembolso3=otroItem.getFormaReembolso3();	
		empresaCorridaId=otroItem.getEmpresaCorridaId();
		descPuntoVenta=otroItem.getDescPuntoVenta();
		descFormaReembolsoUno=otroItem.getDescFormaReembolsoUno();
		descFormaReembolsoDos=otroItem.getDescFormaReembolsoDos();
		descFormaReembolsoTres=otroItem.getDescFormaReembolsoTres();
		fechaCancelacion=otroItem.getFechaCancelacion();
		razonNoCancelacion=otroItem.getRazonNoCancelacion();
		nombPuntoVentaAct=otroItem.getNombPuntoVentaAct();
		numeOperacion=otroItem.getNumeOperacion();
		feccorrida=otroItem.getFeccorrida();
		cancelacion_id=otroItem.getCancelacion_id();
		fechorvta=otroItem.getFechorvta();
		claseServicio_id=otroItem.getClaseServicio_id();
		tipoVenta_id=otroItem.getTipoVenta_id();
		usuario_id=otroItem.getUsuario_id();
		msgSalidaReal=otroItem.getMsgSalidaReal();
		limiteSalRealValido=otroItem.getLimiteSalRealValido();
		salRealRegistrada=otroItem.getSalRealRegistrada();
		convenio_id=otroItem.getConvenio_id();
		empresaPuntoVentaId=otroItem.getEmpresaPuntoVentaId();
		paridad=otroItem.getParidad();
		kmsViaje=otroItem.getKmsViaje();
		numePreimpreso=otroItem.getNumePreimpreso();
		seriePreimpresa=otroItem.getSeriePreimpresa();
		solicAuto=otroItem.getSolicAuto();
		vigenciaCortesia=otroItem.getVigenciaCortesia();
		// Carries the source's restriction text over instead of taking a new one.
		this.restriccionDelBoleto=otroItem.getRestriccionDelBoleto();
		penalizacion=otroItem.getPenalizacion();
		this.numeAsientoVinculado=otroItem.numeAsientoVinculado;
		this.passagemConsideradaEmbarcada=otroItem.getPassagemConsideradaEmbarcada();
		this.ptovtaventaId=otroItem.ptovtaventaId;
		this.boletoGratuidade = otroItem.boletoGratuidade;
		this.moneda_id = otroItem.getMoneda_id();
		this.bilheteJaTransferido = otroItem.getBilheteJaTransferido();
		this.monedaIdBoleto = otroItem.getMonedaIdBoleto();
		this.docuemtnoPassageiro2 = otroItem.getDocuemtnoPassageiro2();
		this.tipodocuemtnoPassageiro2 = otroItem.getTipodocuemtnoPassageiro2();
		this.boletoOriginalId = otroItem.getBoletoOriginalId();
		this.numFaturaVendaSaftao = otroItem.getNumFaturaVendaSaftao();
		this.fecVigencia=otroItem.getFecVigencia();
	}
	
	/**
	 * Holds a value only in memory. XStream skips this field, so a ticket rebuilt from XML has it
	 * null until a constructor or setter fills it.
	 */
	public  String getRestriccionDelBoleto() {
		return restriccionDelBoleto;
	}

	public  void setRestriccionDelBoleto(final String restriccionDelBoleto) {
		this.restriccionDelBoleto = restriccionDelBoleto;
		
	}
	
	public  Long getBoleto_id() {
		return boleto_id;
	}
	
	public  Integer getEmpresaPuntoVentaId() {
		return this.empresaPuntoVentaId;
	}
	
	public  void setEmpresaPuntoVentaId(Integer id) {
		this.empresaPuntoVentaId = id;
	}
	
	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}

	public void setBoleto_id(Long boleto_id) {
		this.boleto_id = boleto_id;
	}

	/**
	 * Only the first non-null value sticks. With the field null, a call with 7 stores 7, and a
	 * later call with 9 is ignored. A call with null leaves the field null, so a later value can
	 * still be stored. Once set, the value cannot be cleared or replaced through this method.
	 */
	public void setBoleto_idOriginal(Long boleto_idOriginal) {
		if (this.boleto_idOriginal == null) {
			this.boleto_idOriginal = boleto_idOriginal;
		}
	}
	
	public Integer getCorrida_id() {
		return corrida_id;
	}

	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public Integer getOrigen_parada_id() {
		return origen_parada_id;
	}

	public void setOrigen_parada_id(Integer origen_parada_id) {
		this.origen_parada_id = origen_parada_id;
	}

	public String getOrigen_descParada() {
		return origen_descParada;
	}

	public void setOrigen_descParada(String origen_descParada) {
		this.origen_descParada = origen_descParada;
	}

	public Integer getDestino_parada_id() {
		return destino_parada_id;
	}

	public void setDestino_parada_id(Integer destino_parada_id) {
		this.destino_parada_id = destino_parada_id;
	}

	public String getDestino_descParada() {
		return destino_descParada;
	}

	public void setDestino_descParada(String destino_descParada) {
		this.destino_descParada = destino_descParada;
	}

	public String getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public Integer getMarca_id() {
		return marca_id;
	}

	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}

	public String getDescMarca() {
		return descMarca;
	}

	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}

	public String getNumeAsiento() {
		return numeAsiento;
	}

	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}

	public Integer getCategoria_id() {
		return categoria_id;
	}

	public void setCategoria_id(Integer categoria_id) {
		this.categoria_id = categoria_id;
	}

	public String getDescCategoria() {
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}

	public Float getPrecioBoleto() {
		return precioBoleto;
	}

	public void setPrecioBoleto(Float precioBoleto) {
		this.precioBoleto = precioBoleto;
	}

	public String getDescFormaPago1() {
		return descFormaPago1;
	}

	public void setDescFormaPago1(String descFormaPago1) {
		this.descFormaPago1 = descFormaPago1;
	}

	public Float getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(Float valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public Integer getFormaPago1_id() {
		return formaPago1_id;
	}

	public void setFormaPago1_id(Integer formaPago1_id) {
		this.formaPago1_id = formaPago1_id;
	}

	public String getDescFormaPago2() {
		return descFormaPago2;
	}

	public void setDescFormaPago2(String descFormaPago2) {
		this.descFormaPago2 = descFormaPago2;
	}

	public Float getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(Float valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public Integer getFormaPago2_id() {
		return formaPago2_id;
	}

	public void setFormaPago2_id(Integer formaPago2_id) {
		this.formaPago2_id = formaPago2_id;
	}

	public String getDescFormaPago3() {
		return descFormaPago3;
	}

	public void setDescFormaPago3(String descFormaPago3) {
		this.descFormaPago3 = descFormaPago3;
	}

	public Float getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(Float valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}

	public Integer getFormaPago3_id() {
		return formaPago3_id;
	}

	public void setFormaPago3_id(Integer formaPago3_id) {
		this.formaPago3_id = formaPago3_id;
	}

	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}

	public void setPuntoVenta_id(Integer puntoVenta_id) {
		this.puntoVenta_id = puntoVenta_id;
	}

	public Integer getClienteLealtad_id() {
		return clienteLealtad_id;
	}

	public void setClienteLealtad_id(Integer clienteLealtad_id) {
		this.clienteLealtad_id = clienteLealtad_id;
	}

	public Boolean getExtraviado() {
		return extraviado;
	}

	public void setExtraviado(Boolean extraviado) {
		this.extraviado = extraviado;
	}

	public Integer getPromocion_id() {
		return promocion_id;
	}

	public void setPromocion_id(Integer promocion_id) {
		this.promocion_id = promocion_id;
	}

	public Boolean getPoliticaValida() {
		return politicaValida;
	}

	public void setPoliticaValida(Boolean politicaValida) {
		this.politicaValida = politicaValida;
	}

	public Boolean getTiempoValido() {
		return tiempoValido;
	}

	public void setTiempoValido(Boolean tiempoValido) {
		this.tiempoValido = tiempoValido;
	}

	public Float getValorReembolso1() {
		return valorReembolso1;
	}

	public void setValorReembolso1(Float valorReembolso1) {
		this.valorReembolso1 = valorReembolso1;
	}

	public Float getValorReembolso2() {
		return valorReembolso2;
	}

	public void setValorReembolso2(Float valorReembolso2) {
		this.valorReembolso2 = valorReembolso2;
	}

	public Float getValorReembolso3() {
		return valorReembolso3;
	}

	public void setValorReembolso3(Float valorReembolso3) {
		this.valorReembolso3 = valorReembolso3;
	}

	public Integer getFormaReembolso1() {
		return formaReembolso1;
	}

	public void setFormaReembolso1(Integer formaReembolso1) {
		this.formaReembolso1 = formaReembolso1;
	}

	public Integer getFormaReembolso2() {
		return formaReembolso2;
	}

	public void setFormaReembolso2(Integer formaReembolso2) {
		this.formaReembolso2 = formaReembolso2;
	}

	public Integer getFormaReembolso3() {
		return formaReembolso3;
	}

	public void setFormaReembolso3(Integer formaReembolso3) {
		this.formaReembolso3 = formaReembolso3;
	}

	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	public String getDescFormaReembolsoUno() {
		return descFormaReembolsoUno;
	}

	public void setDescFormaReembolsoUno(String descFormaReembolsoUno) {
		this.descFormaReembolsoUno = descFormaReembolsoUno;
	}

	public String getDescFormaReembolsoDos() {
		return descFormaReembolsoDos;
	}

	public void setDescFormaReembolsoDos(String descFormaReembolsoDos) {
		this.descFormaReembolsoDos = descFormaReembolsoDos;
	}

	public String getDescFormaReembolsoTres() {
		return descFormaReembolsoTres;
	}

	public void setDescFormaReembolsoTres(String descFormaReembolsoTres) {
		this.descFormaReembolsoTres = descFormaReembolsoTres;
	}

	public String getFechaCancelacion() {
		return fechaCancelacion;
	}

	public void setFechaCancelacion(String fechaCancelacion) {
		this.fechaCancelacion = fechaCancelacion;
	}

	public String getRazonNoCancelacion() {
		return razonNoCancelacion;
	}

	public void setRazonNoCancelacion(String razonNoCancelacion) {
		this.razonNoCancelacion = razonNoCancelacion;
	}

	public String getNombPuntoVentaAct() {
		return nombPuntoVentaAct;
	}

	public void setNombPuntoVentaAct(String nombPuntoVentaAct) {
		this.nombPuntoVentaAct = nombPuntoVentaAct;
	}

	public String getNumeOperacion() {
		return numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public String getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}

	public Integer getCancelacion_id() {
		return cancelacion_id;
	}

	public void setCancelacion_id(Integer cancelacion_id) {
		this.cancelacion_id = cancelacion_id;
	}

	public String getFechorvta() {
		return fechorvta;
	}

	public void setFechorvta(String fechorvta) {
		this.fechorvta = fechorvta;
	}

	public Integer getClaseServicio_id() {
		return claseServicio_id;
	}

	public void setClaseServicio_id(Integer claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}

	public Integer getTipoVenta_id() {
		return tipoVenta_id;
	}

	public void setTipoVenta_id(Integer tipoVenta_id) {
		this.tipoVenta_id = tipoVenta_id;
	}

	public Integer getUsuario_id() {
		return usuario_id;
	}

	public void setUsuario_id(Integer usuario_id) {
		this.usuario_id = usuario_id;
	}
	
	public  String getMsgSalidaReal() {
		return msgSalidaReal;
	}
	
	public  void setMsgSalidaReal(String s) {
		msgSalidaReal=s;
	}

	public Boolean getLimiteSalRealValido() {
		return limiteSalRealValido;
	}

	public void setLimiteSalRealValido(Boolean limiteSalRealValido) {
		this.limiteSalRealValido = limiteSalRealValido;
	}

	public  Boolean getSalRealRegistrada() {
		return salRealRegistrada;
	}
	
	public  void setSalRealRegistrada(Boolean s) {
		salRealRegistrada=s;
	}

	public Integer getConvenio_id() {
		return convenio_id;
	}

	public void setConvenio_id(Integer convenio_id) {
		this.convenio_id = convenio_id;
	}

	public String getParidad() {
		return paridad;
	}

	public void setParidad(String paridad) {
		this.paridad = paridad;
	}

	public Float getKmsViaje() {
		return kmsViaje;
	}

	public void setKmsViaje(Float kmsViaje) {
		this.kmsViaje = kmsViaje;
	}

	public String getNumePreimpreso() {
		return numePreimpreso;
	}

	public void setNumePreimpreso(String numePreimpreso) {
		this.numePreimpreso = numePreimpreso;
	}
	
	public String getSeriePreimpresa() {
		return this.seriePreimpresa;
	}
	
	public void setSeriePreimpresa(final String seriePreimpresa) {
		this.seriePreimpresa=seriePreimpresa;
	}
	
	public  Boolean getSolicAuto() {
		return solicAuto;
	}

	public  void setSolicAuto(Boolean solicAuto) {
		this.solicAuto = solicAuto;
	}

	public  String getVigenciaCortesia() {
		return vigenciaCortesia;
	}

	public  void setVigenciaCortesia(String vigenciaCortesia) {
		this.vigenciaCortesia = vigenciaCortesia;
	}

	public Float getPenalizacion() {
		return this.penalizacion;
	}

	public void setPenalizacion(Float penalizacion) {
		this.penalizacion = penalizacion;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this ticket.
	 */
	public List<Byte> getRestriccionesFormaPago1() {
		return restriccionesFormaPago1;
	}

	public void setRestriccionesFormaPago1(final List<Byte> restriccionesFormaPago1) {
		this.restriccionesFormaPago1 = restriccionesFormaPago1;
	}

	public List<Byte> getRestriccionesFormaPago2() {
		return restriccionesFormaPago2;
	}

	public void setRestriccionesFormaPago2(final List<Byte> restriccionesFormaPago2) {
		this.restriccionesFormaPago2 = restriccionesFormaPago2;
	}

	public List<Byte> getRestriccionesFormaPago3() {
		return restriccionesFormaPago3;
	}

	public void setRestriccionesFormaPago3(final List<Byte> restriccionesFormaPago3) {
		this.restriccionesFormaPago3 = restriccionesFormaPago3;
	}

	public Long getBoleto_idOriginal() {
		return boleto_idOriginal;
	}
	
	public String getFecVigencia() {
		return fecVigencia;
	}

	public void setFecVigencia(String fecVigencia) {
		this.fecVigencia=fecVigencia;
	}
	
	public Float getTotalServicios() {
		return totalServicios;
	}

	public void setTotalServicios(Float totalServicios) {
		this.totalServicios = totalServicios;
	}

	public Float getPrecioBase() {
		return precioBase;
	}

	public void setPrecioBase(Float precioBase) {
		this.precioBase = precioBase;
	}
	
	public  Byte getCantidadTransferencia() {
		return cantidadTransferencia;
	}
	
	/**
	 * Byte holds -128 to 127, so a caller with a larger count has to narrow it before calling.
	 */
	public  void setCantidadTransferencia(Byte cantidadTransferencia) {
		this.cantidadTransferencia = cantidadTransferencia;
	}

	public String getListServicios() {
		return listServicios;
	}

	public void setListServicios(String listServicios) {
		this.listServicios = listServicios;
	}

	public String getListTarifasServ() {
		return listTarifasServ;
	}

	public void setListTarifasServ(String listTarifasServ) {
		this.listTarifasServ = listTarifasServ;
	}

	public String getListFPServ() {
		return listFPServ;
	}

	public void setListFPServ(String listFPServ) {
		this.listFPServ = listFPServ;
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

	public Float getImporteTarjeta1() {
		return importeTarjeta1;
	}

	public void setImporteTarjeta1(Float importeTarjeta1) {
		this.importeTarjeta1 = importeTarjeta1;
	}

	public String getTipoTarjeta1() {
		return tipoTarjeta1;
	}

	public void setTipoTarjeta1(String tipoTarjeta1) {
		this.tipoTarjeta1 = tipoTarjeta1;
	}

	public String getTipoTarjeta2() {
		return tipoTarjeta2;
	}

	public void setTipoTarjeta2(String tipoTarjeta2) {
		this.tipoTarjeta2 = tipoTarjeta2;
	}

	public Float getImporteTarjeta2() {
		return importeTarjeta2;
	}

	public void setImporteTarjeta2(Float importeTarjeta2) {
		this.importeTarjeta2 = importeTarjeta2;
	}

	/**
	 * Adds precioBoleto and the five extra BigDecimal charges, treating each null as zero, so a
	 * ticket with none of them set gives BigDecimal.ZERO. Example: precioBoleto 100.5f,
	 * importepedagio 2.30, importetaxaembarque 5 and the rest null give 100.5 + 2.30 + 5 = 107.80.
	 * totalServicios, penalizacion, precioBase and importesEE are not summed. A NaN or infinite
	 * precioBoleto makes the BigDecimal constructor throw NumberFormatException. A price of 10^7
	 * or more prints as 1.0E7 and still parses.
	 */
	public BigDecimal getPrecioTotal() {
		// The price is converted from its printed form, not its exact binary value, so 10.1f
		// becomes 10.1.
		BigDecimal precioTotalPago = this.precioBoleto==null?BigDecimal.ZERO:new BigDecimal(this.precioBoleto.toString());
		
		// BigDecimal.add never rounds and returns a new object. The sum keeps the largest scale
		// among its terms, which is why 2.30 gives the result two decimals.
		precioTotalPago=precioTotalPago.add(this.importeoutros==null?BigDecimal.ZERO:this.importeoutros);
		precioTotalPago=precioTotalPago.add(this.importepedagio==null?BigDecimal.ZERO:this.importepedagio);		
		precioTotalPago=precioTotalPago.add(this.importeseguro==null?BigDecimal.ZERO:this.importeseguro);
		precioTotalPago=precioTotalPago.add(this.importetaxaembarque==null?BigDecimal.ZERO:this.importetaxaembarque);
		// importeseguroOpcional reaches the sum only after setImporteseguroOpcional has been
		// called, since no constructor fills it.
		precioTotalPago=precioTotalPago.add(this.importeseguroOpcional==null?BigDecimal.ZERO:this.importeseguroOpcional);
		
		return precioTotalPago;
	}

	public String getNumAutorizacion1() {
		return numAutorizacion1;
	}

	public void setNumAutorizacion1(String numAutorizacion1) {
		this.numAutorizacion1 = numAutorizacion1;
	}

	public String getNumAutorizacion2() {
		return numAutorizacion2;
	}

	public void setNumAutorizacion2(String numAutorizacion2) {
		this.numAutorizacion2 = numAutorizacion2;
	}
	
	public String getDocuemtnoPassageiro() {
		return docuemtnoPassageiro;
	}

	public void setDocuemtnoPassageiro(String docuemtnoPassageiro) {
		this.docuemtnoPassageiro = docuemtnoPassageiro;
	}

	public String getTipodocuemtnoPassageiro() {
		return tipodocuemtnoPassageiro;
	}

	public void setTipodocuemtnoPassageiro(String tipodocuemtnoPassageiro) {
		this.tipodocuemtnoPassageiro = tipodocuemtnoPassageiro;
	}	
	
	public  Integer getLevanteId() {
		return levanteId;
	}
	
	public  void setLevanteId(Integer value) {
		levanteId=value;
	}
	
	public String getIndstatusboleto() {
		return indstatusboleto;
	}

	public void setIndstatusboleto(String indstatusboleto) {
		this.indstatusboleto = indstatusboleto;
	}
	
	public Boolean getIndcancelacion() {
		return indcancelacion;
	}

	public void setIndcancelacion(Boolean indcancelacion) {
		this.indcancelacion = indcancelacion;
	}

	public Boolean getIndreimpresion() {
		return indreimpresion;
	}

	public void setIndreimpresion(Boolean indreimpresion) {
		this.indreimpresion = indreimpresion;
	}

	public Boolean getIndviajeredondo() {
		return indviajeredondo;
	}

	public void setIndviajeredondo(Boolean indviajeredondo) {
		this.indviajeredondo = indviajeredondo;
	}

	public Float getPrecioPricing() {
		return precioPricing;
	}

	public Float getPricingAplicado() {
		return pricingAplicado;
	}

	public void setPrecioPricing(Float precioPricing) {
		this.precioPricing = precioPricing;
	}

	public void setPricingAplicado(Float pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(final String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(final Integer clienteId) {
		this.clienteId = clienteId;
	}

	public String getDesccorreo() {
		return desccorreo;
	}

	public void setDesccorreo(final String desccorreo) {
		this.desccorreo = desccorreo;
	}

	/**
	 * Prints a subset of the fields in a fixed order, ending with clienteId. No field declared
	 * after clienteId appears, and earlier ones such as empresaRutaId, orgaoConcedenteId,
	 * levante_descParada, nsu1, nsu2 and importeseguroOpcional are also absent. Null values print
	 * as null, and the restriction lists print through List.toString. restriccionDelBoleto is
	 * included even though XStream omits it.
	 */
	@Override
	public String toString() {
		return "ItemBoleto [boleto_id=" + boleto_id + ", boleto_idOriginal=" + boleto_idOriginal
				+ ", corrida_id=" + corrida_id + ", nombPasajero=" + nombPasajero + ", numFolioSistema=" + numFolioSistema
				+ ", origen_parada_id=" + origen_parada_id + ", origen_descParada=" + origen_descParada
				+ ", destino_parada_id=" + destino_parada_id + ", destino_descParada=" + destino_descParada
				+ ", fecHorViaje=" + fecHorViaje + ", marca_id=" + marca_id + ", descMarca=" + descMarca
				+ ", numeAsiento=" + numeAsiento + ", categoria_id=" + categoria_id + ", descCategoria=" + descCategoria 
				+ ", precioBoleto=" + precioBoleto
				+ ", descFormaPago1=" + descFormaPago1 + ", valorFormaPago1=" + valorFormaPago1 + ", formaPago1_id=" + formaPago1_id 
				+ ", descFormaPago2=" + descFormaPago2 + ", valorFormaPago2=" + valorFormaPago2 + ", formaPago2_id=" + formaPago2_id 
				+ ", descFormaPago3=" + descFormaPago3 + ", valorFormaPago3=" + valorFormaPago3 + ", formaPago3_id=" + formaPago3_id 
				+ ", puntoVenta_id=" + puntoVenta_id + ", clienteLealtad_id=" + clienteLealtad_id + ", extraviado=" + extraviado 
				+ ", promocion_id=" + promocion_id + ", politicaValida=" + politicaValida + ", tiempoValido=" + tiempoValido
				+ ", valorReembolso1=" + valorReembolso1 + ", valorReembolso2=" + valorReembolso2 + ", valorReembolso3=" + valorReembolso3
				+ ", formaReembolso1=" + formaReembolso1 + ", formaReembolso2=" + formaReembolso2 + ", formaReembolso3=" + formaReembolso3
				+ ", empresaCorridaId="+empresaCorridaId
				+ ", descPuntoVenta=" + descPuntoVenta
				+ ", descFormaReembolsoUno=" + descFormaReembolsoUno + ", descFormaReembolsoDos=" + descFormaReembolsoDos
				+ ", descFormaReembolsoTres=" + descFormaReembolsoTres
				+ ", fechaCancelacion=" + fechaCancelacion + ", razonNoCancelacion=" + razonNoCancelacion
				+ ", nombPuntoVentaAct=" + nombPuntoVentaAct + ", numeOperacion=" + numeOperacion
				+ ", feccorrida=" + feccorrida
				+ ", cancelacion_id=" + cancelacion_id + ", fechorvta=" + fechorvta + ", claseServicio_id=" + claseServicio_id
				+ ", tipoVenta_id=" + tipoVenta_id + ", usuario_id=" + usuario_id
				+ ", msgSalidaReal=" + msgSalidaReal
				+ ", limiteSalRealValido=" + limiteSalRealValido + ", salRealRegistrada=" + salRealRegistrada
				+ ", convenio_id=" + convenio_id				
				+ ", empresaPuntoVentaId=" + empresaPuntoVentaId
				+ ", paridad=" + paridad + ", kmsViaje=" + kmsViaje
				+ ", numePreimpreso=" + numePreimpreso 
				+ ", seriePreimpresa=" + seriePreimpresa
				+ ", solicAuto=" + solicAuto + ", vigenciaCortesia=" + vigenciaCortesia
				+ ", restriccionDelBoleto=" + restriccionDelBoleto
				+ ", precioBase=" + precioBase
				+ ", restriccionesFormaPago1=" + restriccionesFormaPago1 + ", restriccionesFormaPago2=" + restriccionesFormaPago2
				+ ", restriccionesFormaPago3=" + restriccionesFormaPago3
				+ ", penalizacion=" + penalizacion
				+ ", totalServicios=" + totalServicios
				+ ", cantidadTransferencia=" + cantidadTransferencia
				+ ", listServicios=" + listServicios
				+ ", listTarifasServ=" + listTarifasServ
				+ ", listFPServ=" + listFPServ
				+ ", importetaxaembarque=" + importetaxaembarque
				+ ", importepedagio=" + importepedagio
				+ ", importeoutros=" + importeoutros
				+ ", importeseguro=" + importeseguro
				+ ", fecVigencia=" + fecVigencia
				+ ", importeTarjeta1=" + importeTarjeta1
				+ ", tipoTarjeta1=" + tipoTarjeta1
				+ ", tipoTarjeta2=" + tipoTarjeta2
				+ ", importeTarjeta2=" + importeTarjeta2
				+ ", numAutorizacion1=" + numAutorizacion1
				+ ", numAutorizacion2=" + numAutorizacion2
				+ ", docuemtnoPassageiro=" + docuemtnoPassageiro
				+ ", tipodocuemtnoPassageiro=" + tipodocuemtnoPassageiro
				+ ", levanteId=" + levanteId
				+ ", indstatusboleto=" + indstatusboleto
				+ ", indcancelacion=" + indcancelacion
				+ ", indreimpresion=" + indreimpresion				
				+ ", indviajeredondo=" + indviajeredondo
				+ ", precioPricing=" + precioPricing
				+ ", pricingAplicado=" + pricingAplicado
				+ ", numFidelidad=" + numFidelidad
				+ ", clienteId=" + clienteId
				+ "]";
	}

	public Float getPorcentagemDesconto() {
		return this.porcentagemDesconto;
	}
	
	public void setPorcentagemDesconto(final Float porcentagemDesconto) {
		this.porcentagemDesconto=porcentagemDesconto;
	}

	public Integer getEmpresaRutaId() {
		return empresaRutaId;
	}

	public void setEmpresaRutaId(Integer empresaRutaId) {
		this.empresaRutaId=empresaRutaId;
	}
	
	/**
	 * Matches equals because both use only boleto_id. The result is 31 + boleto_id.hashCode(), or
	 * 31 when the id is null, so boleto_id 5 hashes to 36. Changing boleto_id while the object is
	 * a HashMap key or a HashSet member leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((boleto_id == null) ? 0 : boleto_id.hashCode());
		return result;
	}

	/**
	 * Two tickets are equal when their boleto_id values are both null or are equal Longs; all
	 * other fields are ignored. A copy holding a different reason therefore still equals its
	 * source. The getClass comparison makes an instance of a subclass unequal to a plain
	 * ItemBoleto with the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemBoleto other = (ItemBoleto) obj;
		// Two tickets whose ids are both null compare equal, so a HashSet keeps only one ticket
		// with a null id.
		if (boleto_id == null) {
			if (other.boleto_id != null)
				return false;
		} else if (!boleto_id.equals(other.boleto_id))
			return false;
		return true;
	}

	public Integer getIdFormaPagoOriginal1() {
		return idFormaPagoOriginal1;
	}

	public void setIdFormaPagoOriginal1(Integer idFormaPagoOriginal1) {
		this.idFormaPagoOriginal1 = idFormaPagoOriginal1;
	}

	public Integer getIdFormaPagoOriginal2() {
		return this.idFormaPagoOriginal2;
	}

	public void setIdFormaPagoOriginal2(Integer idFormaPagoOriginal2) {
		this.idFormaPagoOriginal2 = idFormaPagoOriginal2;
	}

	public Integer getIdFormaPagoOriginal3() {
		return this.idFormaPagoOriginal3;
	}

	public void setIdFormaPagoOriginal3(Integer idFormaPagoOriginal3) {
		this.idFormaPagoOriginal3 = idFormaPagoOriginal3;
	}

	public String getFormaPagoOriginal1() {
		return formaPagoOriginal1;
	}

	public void setFormaPagoOriginal1(String formaPagoOriginal1) {
		this.formaPagoOriginal1 = formaPagoOriginal1;
	}

	public String getFormaPagoOriginal2() {
		return this.formaPagoOriginal2;
	}

	public void setFormaPagoOriginal2(String formaPagoOriginal2) {
		this.formaPagoOriginal2 = formaPagoOriginal2;
	}

	public String getFormaPagoOriginal3() {
		return this.formaPagoOriginal3;
	}

	public void setFormaPagoOriginal3(String formaPagoOriginal3) {
		this.formaPagoOriginal3 = formaPagoOriginal3;
	}

	public String getTipoCancelamento() {
		return tipoCancelamento;
	}

	public void setTipoCancelamento(String tipoCancelamento) {
		this.tipoCancelamento=tipoCancelamento;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public Boolean getVendaDentroLimiteCancelamentoAgencia() {
		return vendaDentroLimiteCancelamentoAgencia;
	}

	public void setVendaDentroLimiteCancelamentoAgencia(Boolean vendaDentroLimiteCancelamentoAgencia) {
		this.vendaDentroLimiteCancelamentoAgencia = vendaDentroLimiteCancelamentoAgencia;
	}

	public Boolean getPassagemConsideradaEmbarcada() {
		return passagemConsideradaEmbarcada;
	}

	public void setPassagemConsideradaEmbarcada(Boolean passagemConsideradaEmbarcada) {
		this.passagemConsideradaEmbarcada = passagemConsideradaEmbarcada;
	}

	public String getNumeAsientoVinculado() {
		return numeAsientoVinculado;
	}

	public void setNumeAsientoVinculado(String numeAsientoVinculado) {
		this.numeAsientoVinculado = numeAsientoVinculado;
	}

	/**
	 * Returns the linked ticket object itself, so changes made to it are changes to the shared
	 * object.
	 */
	public ItemBoleto getItemBoletoGratuidadeCrianca() {
		return itemBoletoGratuidadeCrianca;
	}

	public void setItemBoletoGratuidadeCrianca(ItemBoleto itemBoletoGratuidadeCrianca) {
		this.itemBoletoGratuidadeCrianca = itemBoletoGratuidadeCrianca;
	}

	public Integer getPtovtaventaId() {
		return ptovtaventaId;
	}

	public void setPtovtaventaId(Integer ptovtaventaId) {
		this.ptovtaventaId = ptovtaventaId;
	}

	public Boolean getOcdTroca() {
		return ocdTroca;
	}

	public void setOcdTroca(Boolean ocdTroca) {
		this.ocdTroca = ocdTroca;
	}

	public Boolean getBoletoGratuidade() {
		return boletoGratuidade;
	}

	public void setBoletoGratuidade(Boolean boletoGratuidade) {
		this.boletoGratuidade = boletoGratuidade;
	}

	/**
	 * Returns the same field as isVentaCortesia. Only the is-prefixed form is recognised as the
	 * JavaBeans getter of ventaCortesia.
	 */
	public boolean esVentaCortesia() {
		return ventaCortesia;
	}

	public void setVentaCortesia(boolean ventaCortesia) {
		this.ventaCortesia = ventaCortesia;
	}

	public boolean isCheckinAntecipado() {
		return this.checkinAntecipado;
	}

	public void setCheckinAntecipado(boolean checkinAntecipado) {
		this.checkinAntecipado = checkinAntecipado;
	}

	public Boolean getIndSolicitaDatosTarjeta() {
		return indSolicitaDatosTarjeta;
	}

	public void setIndSolicitaDatosTarjeta(Boolean indSolicitaDatosTarjeta) {
		this.indSolicitaDatosTarjeta = indSolicitaDatosTarjeta;
	}

	public Boolean getPermiteCancelamentoPassNormal() {
		return permiteCancelamentoPassNormal;
	}

	public void setPermiteCancelamentoPassNormal(Boolean permiteCancelamentoPassNormal) {
		this.permiteCancelamentoPassNormal = permiteCancelamentoPassNormal;
	}

	public Boolean getPermiteCancelamentoPTA() {
		return permiteCancelamentoPTA;
	}

	public void setPermiteCancelamentoPTA(Boolean permiteCancelamentoPTA) {
		this.permiteCancelamentoPTA = permiteCancelamentoPTA;
	}

	public Boolean getIndOrgaoConcedenteTransf() {
		return indOrgaoConcedenteTransf;
	}

	public void setIndOrgaoConcedenteTransf(Boolean indOrgaoConcedenteTransf) {
		this.indOrgaoConcedenteTransf = indOrgaoConcedenteTransf;
	}

	public Boolean getPermiteCancelamentoImpPosterior() {
		return permiteCancelamentoImpPosterior;
	}

	public void setPermiteCancelamentoImpPosterior(Boolean permiteCancelamentoImpPosterior) {
		this.permiteCancelamentoImpPosterior = permiteCancelamentoImpPosterior;
	}

	public BigDecimal getImporteseguroOpcional() {
		return importeseguroOpcional;
	}

	public void setImporteseguroOpcional(BigDecimal importeseguroOpcional) {
		this.importeseguroOpcional = importeseguroOpcional;
	}

	public String getNacionalidad() {
		return nacionalidad;
	}

	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public Long getEstadoCivilId() {
		return estadoCivilId;
	}

	public void setEstadoCivilId(Long estadoCivilId) {
		this.estadoCivilId = estadoCivilId;
	}

	public String getFecNacimiento() {
		return fecNacimiento;
	}

	public void setFecNacimiento(String fecNacimiento) {
		this.fecNacimiento = fecNacimiento;
	}

	public boolean isVentaCortesia() {
		return this.ventaCortesia;
	}

	public Boolean getIsCancelacionInternetPosAgrupacion() {
		return isCancelacionInternetPosAgrupacion;
	}

	public void setIsCancelacionInternetPosAgrupacion(final Boolean isCancelacionInternetPosAgrupacion) {
		this.isCancelacionInternetPosAgrupacion = isCancelacionInternetPosAgrupacion;
	}

	/**
	 * Never returns null: a null field reads as Boolean.FALSE, so callers cannot tell unset from
	 * false. After setIndGratuidade(null) this returns FALSE.
	 */
	public Boolean getIndGratuidade() {
		return indGratuidade!=null ? indGratuidade : Boolean.FALSE;
	}

	public void setIndGratuidade(Boolean indGratuidade) {
		this.indGratuidade = indGratuidade;
	}

	public Integer getBpeId() {
		return bpeId;
	}

	public void setBpeId(Integer bpeId) {
		this.bpeId = bpeId;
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

	/**
	 * The lowercase letter after get keeps the JavaBeans property name as nProt, matching the
	 * field. getNProt would give the property name NProt, because decapitalisation leaves two
	 * leading capitals unchanged.
	 */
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

	/**
	 * Same lowercase-after-get pattern as getnProt, which keeps the property name cStat. getxMotiv
	 * does the same for xMotiv.
	 */
	public String getcStat() {
		return cStat;
	}

	public void setcStat(String cStat) {
		this.cStat = cStat;
	}

	public String getxMotiv() {
		return xMotiv;
	}

	public void setxMotiv(String xMotiv) {
		this.xMotiv = xMotiv;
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

	public Boolean getIndContingencia() {
		return indContingencia;
	}

	public void setIndContingencia(Boolean indContingencia) {
		this.indContingencia = indContingencia;
	}

	public String getMoneda_id() {
		return moneda_id;
	}

	public void setMoneda_id(String moneda_id) {
		this.moneda_id = moneda_id;
	}

	public String getTipoSubstituicao() {
		return tipoSubstituicao;
	}

	public void setTipoSubstituicao(String tipoSubstituicao) {
		this.tipoSubstituicao = tipoSubstituicao;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public String getCodigoMonitriipBPe() {
		return codigoMonitriipBPe;
	}

	public void setCodigoMonitriipBPe(String codigoMonitriipBPe) {
		this.codigoMonitriipBPe = codigoMonitriipBPe;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	
	/**
	 * With a Boolean wrapper the getter must use the get prefix, so the bean property is named
	 * isSegundaVia, matching the field. getIsCancelacionInternetPosAgrupacion works the same way.
	 */
	public Boolean getIsSegundaVia() {
		return isSegundaVia;
	}

	public void setIsSegundaVia(Boolean isSegundaVia) {
		this.isSegundaVia = isSegundaVia;
	}
	
	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}

	public Boolean getBilheteJaTransferido() {
		return bilheteJaTransferido;
	}

	public void setBilheteJaTransferido(Boolean bilheteJaTransferido) {
		this.bilheteJaTransferido = bilheteJaTransferido;
	}

	public Boolean getPermiteTrocaBilheteEmAberto() {
		return permiteTrocaBilheteEmAberto;
	}

	public void setPermiteTrocaBilheteEmAberto(Boolean permiteTrocaBilheteEmAberto) {
		this.permiteTrocaBilheteEmAberto = permiteTrocaBilheteEmAberto;
	}

	public Integer getMonedaIdBoleto() {
		return monedaIdBoleto;
	}

	public void setMonedaIdBoleto(Integer monedaIdBoleto) {
		this.monedaIdBoleto = monedaIdBoleto;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public Double getImportesEE() {
		return importesEE;
	}

	public void setImportesEE(Double importesEE) {
		this.importesEE = importesEE;
	}

	public String getMensagemBilheteIntransferivel() {
		return mensagemBilheteIntransferivel;
	}

	public void setMensagemBilheteIntransferivel(String mensagemBilheteIntransferivel) {
		this.mensagemBilheteIntransferivel = mensagemBilheteIntransferivel;
	}

	public String getDocuemtnoPassageiro2() {
		return docuemtnoPassageiro2;
	}

	public void setDocuemtnoPassageiro2(String docuemtnoPassageiro2) {
		this.docuemtnoPassageiro2 = docuemtnoPassageiro2;
	}

	public String getTipodocuemtnoPassageiro2() {
		return tipodocuemtnoPassageiro2;
	}

	public void setTipodocuemtnoPassageiro2(String tipodocuemtnoPassageiro2) {
		this.tipodocuemtnoPassageiro2 = tipodocuemtnoPassageiro2;
	}

	public Boolean getPossuitaxaConviencia() {
		return possuitaxaConviencia;
	}

	public void setPossuitaxaConviencia(Boolean possuitaxaConviencia) {
		this.possuitaxaConviencia = possuitaxaConviencia;
	}

	public BigDecimal getValorDiferencaMenor() {
		return valorDiferencaMenor;
	}

	public void setValorDiferencaMenor(BigDecimal valorDiferencaMenor) {
		this.valorDiferencaMenor = valorDiferencaMenor;
	}

	/**
	 * Like getIndGratuidade, this maps a null field to false; here the false is a primitive
	 * literal boxed to Boolean.
	 */
	public Boolean getIndClientePcdFidelidade() {
		return indClientePcdFidelidade != null ? indClientePcdFidelidade : false;
	}

	public void setIndClientePcdFidelidade(Boolean indClientePcdFidelidade) {
		this.indClientePcdFidelidade = indClientePcdFidelidade;
	}

	/**
	 * Returns the stored Date itself. Date is mutable, so a caller that changes the returned
	 * object changes this ticket's value. The setter likewise keeps the caller's object.
	 */
	public Date getFecbloqueiopcd() {
		return fecbloqueiopcd;
	}

	public void setFecbloqueiopcd(Date fecbloqueiopcd) {
		this.fecbloqueiopcd = fecbloqueiopcd;
	}

	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}

	public Boolean getIndBloqDevolveReativaOutroPto() {
		return indBloqDevolveReativaOutroPto;
	}

	public void setIndBloqDevolveReativaOutroPto(Boolean indBloqDevolveReativaOutroPto) {
		this.indBloqDevolveReativaOutroPto = indBloqDevolveReativaOutroPto;
	}

	public String getNsu1() {
		return nsu1;
	}

	public void setNsu1(String nsu1) {
		this.nsu1 = nsu1;
	}

	public String getNsu2() {
		return nsu2;
	}

	public void setNsu2(String nsu2) {
		this.nsu2 = nsu2;
	}

	public Integer getTipoFormapago1() {
		return tipoFormapago1;
	}

	public void setTipoFormapago1(Integer tipoFormapago1) {
		this.tipoFormapago1 = tipoFormapago1;
	}

	public String getTipoCarteiraDigital1() {
		return tipoCarteiraDigital1;
	}

	public void setTipoCarteiraDigital1(String tipoCarteiraDigital1) {
		this.tipoCarteiraDigital1 = tipoCarteiraDigital1;
	}

	public Integer getTipoFormapago2() {
		return tipoFormapago2;
	}

	public void setTipoFormapago2(Integer tipoFormapago2) {
		this.tipoFormapago2 = tipoFormapago2;
	}

	public String getTipoCarteiraDigital2() {
		return tipoCarteiraDigital2;
	}

	public void setTipoCarteiraDigital2(String tipoCarteiraDigital2) {
		this.tipoCarteiraDigital2 = tipoCarteiraDigital2;
	}

	public Integer getTipoFormapago3() {
		return tipoFormapago3;
	}

	public void setTipoFormapago3(Integer tipoFormapago3) {
		this.tipoFormapago3 = tipoFormapago3;
	}

	public String getTipoCarteiraDigital3() {
		return tipoCarteiraDigital3;
	}

	public void setTipoCarteiraDigital3(String tipoCarteiraDigital3) {
		this.tipoCarteiraDigital3 = tipoCarteiraDigital3;
	}

	public String getTipoTarjeta3() {
		return tipoTarjeta3;
	}

	public void setTipoTarjeta3(String tipoTarjeta3) {
		this.tipoTarjeta3 = tipoTarjeta3;
	}

	public String getNsu3() {
		return nsu3;
	}

	public void setNsu3(String nsu3) {
		this.nsu3 = nsu3;
	}

	public String getNumAutorizacion3() {
		return numAutorizacion3;
	}

	public void setNumAutorizacion3(String numAutorizacion3) {
		this.numAutorizacion3 = numAutorizacion3;
	}

	public Float getImporteTarjeta3() {
		return importeTarjeta3;
	}

	public void setImporteTarjeta3(Float importeTarjeta3) {
		this.importeTarjeta3 = importeTarjeta3;
	}
	
	/**
	 * Revisa las 3 propiedades de forma de pago del boleto
	 * @return verdadero si no tiene importe en ninguna de las formas de pago
	 */
	public boolean isNaoPossuiFormapago() {
		// Reads through the getters rather than the fields. An amount of 0 still counts as a
		// payment, so valorFormaPago1 = 0f gives false. A ticket fresh from the default
		// constructor has all three amounts null, so this returns true. As an is-getter it also
		// shows up to bean tools as a read-only property, but XStream works on fields and does not
		// write it.
		return getValorFormaPago1()==null && getValorFormaPago2()==null && getValorFormaPago3()==null;
	}

	public Long getConexionctrlId() {
		return conexionctrlId;
	}

	public void setConexionctrlId(Long conexionctrlId) {
		this.conexionctrlId = conexionctrlId;
	}

	public String getNumFaturaVendaSaftao() {
		return numFaturaVendaSaftao;
	}

	public void setNumFaturaVendaSaftao(String numFaturaVendaSaftao) {
		this.numFaturaVendaSaftao = numFaturaVendaSaftao;
	}

	public String getNumFaturaSaftao() {
		return numFaturaSaftao;
	}

	public void setNumFaturaSaftao(String numFaturaSaftao) {
		this.numFaturaSaftao = numFaturaSaftao;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Long getTaxpolId() {
		return taxpolId;
	}

	public void setTaxpolId(Long taxpolId) {
		this.taxpolId = taxpolId;
	}

	public String getEstabelecimento() {
		return estabelecimento;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}
	
	public String getAdquirente() {
		return adquirente;
	}

	public void setAdquirente(String adquirente) {
		this.adquirente = adquirente;
	}

	public String getAdquirente2() {
		return adquirente2;
	}

	public void setAdquirente2(String adquirente2) {
		this.adquirente2 = adquirente2;
	}

	public String getEstabelecimento2() {
		return estabelecimento2;
	}

	public void setEstabelecimento2(String estabelecimento2) {
		this.estabelecimento2 = estabelecimento2;
	}

	public String getAdquirente3() {
		return adquirente3;
	}

	public void setAdquirente3(String adquirente3) {
		this.adquirente3 = adquirente3;
	}

	public String getEstabelecimento3() {
		return estabelecimento3;
	}

	public void setEstabelecimento3(String estabelecimento3) {
		this.estabelecimento3 = estabelecimento3;
	}
	
	public String getAutorizacion1() {
		return autorizacion1;
	}

	public void setAutorizacion1(String autorizacion1) {
		this.autorizacion1 = autorizacion1;
	}

	public String getAutorizacion2() {
		return autorizacion2;
	}

	public void setAutorizacion2(String autorizacion2) {
		this.autorizacion2 = autorizacion2;
	}

	public String getAutorizacion3() {
		return autorizacion3;
	}

	public void setAutorizacion3(String autorizacion3) {
		this.autorizacion3 = autorizacion3;
	}

	public String getHash() {
		return hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	/**
	 * Overwrites unconditionally, unlike setBoleto_idOriginal.
	 */
	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	public String getLevante_descParada() {
		return levante_descParada;
	}

	public void setLevante_descParada(String levante_descParada) {
		this.levante_descParada = levante_descParada;
	}

	public Integer getAliasClasseId() {
		return aliasClasseId;
	}

	public void setAliasClasseId(Integer aliasClasseId) {
		this.aliasClasseId = aliasClasseId;
	}

	public String getDescAliasClasse() {
		return descAliasClasse;
	}

	public void setDescAliasClasse(String descAliasClasse) {
		this.descAliasClasse = descAliasClasse;
	}

	public String getMsgAlias() {
		return msgAlias;
	}

	public void setMsgAlias(String msgAlias) {
		this.msgAlias = msgAlias;
	}
}
