/*
 * Holds one ticket line of a sales cart: trip, seat, passenger, payment and fee data, plus flags
 * that say which passenger data must be captured. Most members are plain accessors. The arithmetic
 * members combine the fare in precio with the four fee amounts (outros, pedagio, seguro, taxa de
 * embarque) and with the discount, penalty and extra-charge fields to produce totals.
 * getPrecioTotal and getPrecioTotalBase reset a negative precio to zero before summing, and
 * getPrecioTotalBase can also raise and store precioBase, so these reads change the item's state.
 * Fields tagged with XStreamConverter are written and read through the named converters when the
 * item is serialized with XStream.
 */
package com.lanbemex.ventaboletos.transporte.carrito;

import com.lanbemex.ventaboletos.transporte.FormaPago;
import com.lanbemex.ventaboletos.transporte.InformacoesRemarcacaoANTT;
import com.lanbemex.ventaboletos.transporte.ItemRedondeo;
import com.lanbemex.ventaboletos.transporte.ItemRedondeoArtesp;
import com.lanbemex.ventaboletos.transporte.Parada;
import com.lanbemex.ventaboletos.transporte.TipoOcupacion;
import com.lanbemex.ventaboletos.transporte.boleto.ItemBoleto;
import com.lanbemex.ventaboletos.transporte.convenio.ConvenioDet;
import com.lanbemex.ventaboletos.transporte.corrida.ItemServicioCorrida;
import com.lanbemex.ventaboletos.transporte.ocd.ItemEstornoOCPix;
import com.lanbemex.ventaboletos.transporte.pasajerofrecuente.ItemCliente;
import com.lanbemex.ventaboletos.transporte.pasajerofrecuente.ItemClienteDireccionSA;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Implementing Cloneable is what lets clone call Object.clone without a
 * CloneNotSupportedException. Every field is mutable and the class holds no locks, so an instance
 * shared between threads needs coordination from outside.
 */
public class ItemCarrito implements Cloneable {

	private String boleto_id;
	
	/**
	 * XStream converts this field with IntegerStringNullConverter instead of its default Integer
	 * handling. The same annotation recurs on most Integer fields below, and
	 * FloatStringNullConverter and LongStringNullConverter do the same job for the Float and Long
	 * fields. Fields without an annotation, such as boleto_id or precioPricingOriginal, fall back
	 * to XStream's default conversion for their type.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer claseServicio_id;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer codReserva;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer corrida_id;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer destino_id;
	
	private String documentoPasajero;
	
	private String estadoTransacion;
	
	private String fecHorViaje;
	
	private String fecHorSalFuso;
	
	private String fecHorLleFuso;
	
	/**
	 * The three payment slots pair an id here with an amount in valorFormaPago1 to
	 * valorFormaPago3. getValorTotalFormapagoEmDinheiro adds a slot's amount only when that slot's
	 * id equals 1. Ids with any other value, or null, are ignored there.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer formaPago1_id;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer formaPago2_id;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer formaPago3_id;
	
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float kmViaje;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer marca_id;
	
	private String nombPasajero;
	
	private String fecNacimiento;
	
	private String numeAsiento;
	
	private String numeOperacion;
	
	private String enderecoPasajero;

	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer origen_id;	
	
	/**
	 * Fare of the segment. getPrecioTotal, getPrecioConCyberViaje,
	 * getPrecioTotalComDescuentoAmparado and getPrecioTotalBase overwrite a negative value with 0
	 * before they sum, so after any of them runs this field is never below zero. setPrecio itself
	 * accepts negative values.
	 */
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float precio;

	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer puntoVenta_id;
	
	private String telefono;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer categoria_id;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer tipoSistema;

	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer tipoVenta_id;
	
	/**
	 * Not set by either full constructor, unlike tipoVenta_id, so it stays null until
	 * setTipoCanalVenta is called.
	 */
	private String tipoCanalVenta;
	
	/**
	 * An Integer, unlike the other money fields. The two CyberViaje totals convert it to float and
	 * then to BigDecimal, so it contributes whole units only: a value of 3 adds 3.00.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer valorCargosExtras;

	/**
	 * Amount for payment slot 1. It is paired with formaPago1_id in
	 * getValorTotalFormapagoEmDinheiro; slots 2 and 3 follow the same pattern.
	 */
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float valorFormaPago1;
	
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float valorFormaPago2;
	
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float valorFormaPago3;
	
	/**
	 * Stored and printed by toString only. None of the totals in this class include it.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorIVA;
	
	private String fecHorLle;
	
	private String numePasajeroFre;
	
	// variable utilizada para eliminar e item que selecciona o usuario
	private boolean eliminarItem;
	
	// variable para o valor do desconto que o usuario aplica em todo carrito
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float valorDescuento;
	
	// variables para o valor do aumento que o usuario aplica em todo o carrito
	@XStreamConverter(FloatStringNullConverter.class)
	private Float valorCargosAdicionales;

	private String folio;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer promocion_id;
	
	// camampos relacionada a vendapasajeX
	private String numePuerta;
	
	private String numeAnden;
	
	private String numeAutobus;
	
	private String fecCorrida;
	
	private ItemCliente clienteComprador;
	
	// Origen e destino para mostrar no ticket
	private String descOrigen;
	
	private String descDestino;
	
	private String pricingAplicado;
	
	private Integer pricingEspecifico;
	
	// Número Cupon que poderar ser informado pelo usuario
	private String cuponIMSS;
	
	/**
	 * Valor de la tarifa de servicio si aplica o que
	 * se uso como tarifa de ciberviajero en este registro
	 */
	private Double tarifaCiberViaje;
	
	/**
	 * Indica si tiene cobro por uso de
	 * tarifa de servicio
	 */
	private Boolean aplicaCiberViaje;
	
	/**
	 * Informacion fiscal del cliente utilizado para facturar
	 * sus historicos de consumo de ciberViaje
	 */
	private Integer servicioCiberViajeId;
	
	private Boolean ordenServicio;
	
	private Boolean cortesia;
	
	private ConvenioDet convenioDet;
	
	private String foliodescuento;
	
	/**
	 * Read with a zero default through getDescAmparado, and subtracted as one amount from
	 * getPrecioTotal in getPrecioTotalComDescuentoAmparado. The per-component descAmparado fields
	 * further down are separate values that no computation here combines with this one.
	 */
	private BigDecimal descAmparado;
	
	private String boletoReservacionId;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer usuarioAutoriza;
	
	private ItemBoleto boletoATransferir;
	
	private Boolean nombreObligatorio;
	
	private Boolean telefoneObrigatorio;
	
	private Boolean nombreRGObligatorio;
	
	/**
	 * Has no default list, so getListServicioCorrida returns null until a list is set.
	 */
	private List<ItemServicioCorrida> listServicioCorrida;
	
	/**
	 * Added on top of precioBase in getPrecioTotalBase. This happens only when the value is
	 * positive and only when precioBase was not replaced by the paid fare during that call.
	 */
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float precioPricing;
	
	private Float precioPricingOriginal;
	
	private FormaPago formaPagoQuitoPricing;
	
	/**
	 * impDescuento and porcDescuento are stored only. No calculation in this class reads them;
	 * getPrecioOrdemServico takes its discount factor as a parameter instead.
	 */
	private Float impDescuento;
	
	private Float porcDescuento;
	
	/**
	 * Only the deprecated accessors and toString touch this field. No total in this class reads
	 * it.
	 */
	private Float precioCompleto;
	
	private ItemClienteDireccionSA direccionCliente;
	
	private String boletoIda_id;
	
	// Tabla descuentomonedaExtranjera
	private BigDecimal totMonedaExt = null;
	
	
	// Descripcion del Pago de la Diferencia
	private String leyendaPagoDiferencia = null;
	
	/**
	 * Has no default, so getListItemRedondeo returns null until a list is set. By contrast,
	 * itensRedondeoArtesp starts as an empty ArrayList.
	 */
	private List<ItemRedondeo> listItemRedondeo;
	
	/**
	 * Set to the moment the instance is created, whichever constructor runs. clone shares this
	 * same Date object with the copy.
	 */
	private Date fecCreacion = new Date();
	
	/**
	 * Also initialized at construction time, independently of fecCreacion, so the two timestamps
	 * can differ by the time between their initializers.
	 */
	private Date tiempoEnVenta = new Date();
	
	private Integer grupoConexao;
	
	private Integer secuenciaConexao;
	
	/**
	 * The four importe fields are the fee amounts. getPrecioTotal, getPrecioTotalSinTarifa and
	 * getPrecioTotalBase add them to the fare, and getPrecioOrdemServico scales each one by a
	 * factor supplied by the caller. A null amount counts as 0 in each of these methods.
	 */
	private Float importeTaxaEmbarque;
	
	private Float importeSeguro;
	
	private Float importePedagio;
	
	private Float importeOutros;
	
	private String descTipoDoc;
	
	private String descNumDoc;
	
	private String descTipoDoc2;

	private String descNumDoc2;
	
	private String descOrgaoDoc;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer empresaCorridaId;
	
	private Integer clienteId;
	
	private Boolean indImprimeBoleto;
	
	private String numruta;
	
	private String numFidelidade;
	
	private String descEmbarque;
	
	private String descObservacao;
	
	private String infoPasajero;
	
	private Parada embarque;
	
	private Parada desembarque;
	
	private String numSerieVendaManual;
	
	private String numFormularioVendaManual;
	
	// numero de DAV
	private String numDav;
	
	// numero de CCE
	private String numCce;
	
	private Integer levanteId;
	
	private String descLevante;

	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer rutaId;
	
	private String descRuta;
	
	private Integer conexionGrupoCont;
	
	// Campos utilizados para Seguro Obrigatorio Opcional
	private Integer seguroOpcionalId;
	
	/**
	 * Scaled by the factor passed to getPrecioOrdemServicoSeguroOpcional. It is not part of
	 * getPrecioTotal or any other total here.
	 */
	private BigDecimal seguroOpcionalValor;
	
	private Long seguroOpcionalKm;
	
	private Integer taxPolCId;
	
	// Fecha de Nacimiento del Pasajero
	private Date seguroOpcionalDataNascimento;
	
	// RG del Pasajero
	private String seguroOpcionalRG;
	
	// CPF del Pasajero
	private String seguroOpcionalCPF;
	
	// Sexo del Pasajero
	private String seguroOpcionalSexo;
	
	// Telefono del Pasajero
	private String seguroOpcionalTelefone;	
	
	private String descCorreo;
	
	private String descEndereco;
	
	
	private String descTelefono;

	private Double icms;
	
	private String ncm;
	private String cest;
	
	// variables que grava se incide ou nao icms em imposto opcionais
	private Boolean tributaTarifa;
	
	private Boolean tributaPedagio;
	
	private Boolean tributaTaxaEmbarque;
	
	private String taxaConveniencia;
	
	private String numeAsientoVinculado;
	
	private String boletoIdGratuidadeCrianca;
	
	private String statusVendaAsientoVinculado;
	
	private Integer numeroBilheteEmbarcada;
	
	/**
	 * Stored exactly as given. getNumDIV left-pads the value with zeros to 11 characters on every
	 * read, so the stored value and the returned value can differ.
	 */
	private String numDIV;
	
	private String numDIVSubs;
	
	private String datahoraVendaEmbarcada;
	
	/**
	 * One of the three flags that isDocumentoObrigatorio ORs together, along with
	 * nombreObligatorio and nombreRGObligatorio. The other indexige and indExige flags play no
	 * part in that check.
	 */
	private Boolean indexigedocpasajero;
	
	private Boolean indexigefecnacimientopasajero;
	
	/**
	 * Controla si requiere nombre en Perfil Transporte empresa
	 */
	private Boolean indexigenombpasajero;
	
	/**
	 * Controla si requiere telefono en Perfil Transporte empresa
	 */
	private Boolean indexigetelefonopasajero;
	
	private Boolean indExigeDoc2Passageiro;
	
	private Boolean indExigeEnderecoPassageiro;
	
	private Boolean indExigeEmailPassageiro;
	
	private Long boletoabiertoIdPagamento;
	
	private Long boletoAnteriorId;
	
	/**
	 * A primitive field exposed through Boolean accessors. getOcdTroca boxes the value, and
	 * setOcdTroca unboxes its argument, so passing null throws a NullPointerException.
	 * ocdTransferencia below works the same way.
	 */
	private boolean ocdTroca;
	
	private boolean ocdTransferencia;
	
	/**
	 * A primitive field, so it reads false until it is set. Its accessors use plain boolean, and
	 * null cannot be passed to the setter.
	 */
	private boolean indRutaInternacional;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer orgaoConcedenteId;

	@XStreamConverter(LongStringNullConverter.class)
	private Long pacotetarifaId;
	
	private TipoOcupacion tipoOcupacion;
	
	// Identificador si o ecf esta habilidado para emitir encargo por viaje rodoviario
	private Boolean indEncargoVenta;
	
	// nacionalidade pasajeiro
	private String nacionalidade;
	
	// sexo do pasajero
	private String sexo;
	
	// etado civil identificador
	private Long estadoCivilId;
	
	// pais de residencia
	private String paisResidencia;

	// UFOrigem do Embarque
	private String ufOrigem;
	
	// usado para saber si la UF donde se vende la corrrida permite vender items en el mismo carrito
	private Boolean indnaopermitevdamesmodocviagem;
	
	// usado para saber se permite vender mas de dos boletos gratuidad em el mismo carrito
	private Boolean indNaoPermiteVendaDuasGrat;
	
	private Integer cantMaxVendaMes;
	
	private Double diferencaTrocaOperacionOCD;
	
	private BigDecimal descAmparadoTaxaEmbarque;

	private BigDecimal descAmparadoSeguro;
	
	private BigDecimal descAmparadoPedagio;
	
	private BigDecimal descAmparadoOutros;
	
	private BigDecimal descAmparadoTarifa;
	
	private Integer tempoReservaFidelidade;
	
	/**
	 * Each instance starts with its own empty list, so getItensRedondeoArtesp returns non-null
	 * unless a caller sets null. clone shares this list between the original and the copy.
	 */
	private List<ItemRedondeoArtesp> itensRedondeoArtesp = new ArrayList<ItemRedondeoArtesp>();
	
	private Boolean numFidelidadObligatorio;
	
	//aplicavel a BPe
	private Boolean indUFBPe;
	
	// Cupom de desconto
	private Double valorTotalDescuentoConvenio;

	// Diferenca de Troca de Cupom de Embarque ECF
	private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	
	private Boolean indBilheteVoltaViajeRedondo;

	/**
	 * Classe de Servico (DSTClass) - Tabela class
	 */
	private String claseServicio;
	
	/**
	 * Descricao da Marca (DSTMarca) - Tabela Marca
	 */
	private String descMarca;
	
	/**
	 * Valor de Multa
	 */
	private BigDecimal multa;
	
	/**
	 * Valor da Diferenca
	 */
	private BigDecimal diferenca;
	
	/**
	 * Total a Cobrar
	 */
	private BigDecimal totalACobrar;
	
	/**
	 * Indica se gera lancamento de diferenca menor
	 */
	private Boolean geraLancamentoDifMenor;
	
	/**
	 * Informacoes de Remarcacao de Bilhetes
	 */
	private InformacoesRemarcacaoANTT informacoesRemarcacaoANTT;
	
	/**
	 * getIndtipoocupacao reports an unset value as false, and the field itself stays null.
	 */
	private Boolean indtipoocupacao;
	
	/**
	 * getPrecioTotalBase may replace this field. A null value is stored back as ZERO, and a value
	 * below the paid fare is stored back as that fare at scale 2, so later calls to getPrecioBase
	 * see the raised value.
	 */
	private BigDecimal precioBase;

	private BigDecimal troco;
	
	private Boolean indPcd;
	
	private String infoPcd;
	
	private String pricingAplicadoDivideIdaEVolta;
	
	private String boletoIdIdaPricingAplicadoIdaEVolta;
	
	private BigDecimal valorPricingAplicadoIdaEVolta;
	
	/**
	 * Este atributo contera os ids de pricing configurado com a opcao Pricing de Ida e Volta = Sim
	 */
	private List<String> idsPricingAplicadoIdaEVolta;
	
	//Taxa de Conveniencia SVI
	private BigDecimal taxaDeConvenienciaSVIValor;
	
    private Integer eventoExtraTaxaSVI;
	
	private Integer cantBoletosPricing;
	
	private Boolean indExigeNumFidelidade;
	
	private Integer tipoOcupacionId;
	
	private Integer tipoOcupacionCliente;
	
	private BigDecimal descuentoFormaPago;
	
	/**
	 * A primitive field, so it reads false until setConfirmadoSafer is called.
	 */
	private boolean confirmadoSafer;
	
	private Integer tipoIdentificacionDoc2;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer aliasClasseId;
	
	private String descAliasClasse;
	
	private String msgAlias;
	
	// valor de penalizacion para poder devolver
	@XStreamConverter(value=FloatStringNullConverter.class)
	private Float valorPenalizacion;
	
	public Integer getTipoOcupacionCliente() {
		return tipoOcupacionCliente;
	}

	public void setTipoOcupacionCliente(Integer tipoOcupacionCliente) {
		this.tipoOcupacionCliente = tipoOcupacionCliente;
	}

	public Boolean getIndExigeNumFidelidade() {
		// Reports an unset flag as false, so callers can unbox the result without a null check.
		// The field itself stays null.
		return indExigeNumFidelidade == null ? false : indExigeNumFidelidade;
	}

	public void setIndExigeNumFidelidade(Boolean indExigeNumFidelidade) {
		this.indExigeNumFidelidade = indExigeNumFidelidade;
	}

	public Integer getTipoOcupacionId() {
		return tipoOcupacionId;
	}

	public void setTipoOcupacionId(Integer tipoOcupacionId) {
		this.tipoOcupacionId = tipoOcupacionId;
	}

	public BigDecimal getTaxaDeConvenienciaSVIValor() {
		return taxaDeConvenienciaSVIValor;
	}

	public void setTaxaDeConvenienciaSVIValor(BigDecimal taxaDeConvenienciaSVIValor) {
		this.taxaDeConvenienciaSVIValor = taxaDeConvenienciaSVIValor;
	}

	public Integer getEventoExtraTaxaSVI() {
		return eventoExtraTaxaSVI;
	}

	public void setEventoExtraTaxaSVI(Integer eventoExtraTaxaSVI) {
		this.eventoExtraTaxaSVI = eventoExtraTaxaSVI;
	}

	public Boolean getIndUFBPe() {
		// BooleanUtils.toBoolean maps both null and false to false, so this getter never returns
		// null even when the field is unset.
		return BooleanUtils.toBoolean(indUFBPe);
	}

	public void setIndUFBPe(Boolean indUFBPe) {
		this.indUFBPe = indUFBPe;
	}

	public Integer getUsuarioAutoriza() {
		return usuarioAutoriza;
	}

	public void setUsuarioAutoriza(Integer usuarioAutoriza) {
		this.usuarioAutoriza = usuarioAutoriza;
	}

	/**
	 * informacion de integracao de desconto aplicado por Sistema SITRAPAC
	 */
	private HashMap<String, String> infoFolioSitrapac = null;

	private Boolean indEmiteSomenteCupomEmbarque;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer qtdeViasCupomEmbarque;
	
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer qtdeLimiteNaoEmbarque;

	private Boolean indClientePcdCategoria;
	
	private Boolean indClientePcdFidelidade;

	private Date fecbloqueiopcd;
	
	private String descCategoria;
	
	/**
	 * Controle se fara o estorno do Pix se correu erro na emissao
	 */
	private Boolean indEstornoOcdPix;
	
	private ItemEstornoOCPix itemEstornoOCPix;
		
	/**
	 * Copies each argument into the field of the same name. The int parameters for the class,
	 * trip, destination and origin ids are autoboxed into their Integer fields, so those four
	 * fields always hold a value after this constructor runs. Fields that are not parameters, such
	 * as the fee amounts, stay null or take their initializer. ordenServicio is set to false here,
	 * whereas the no-argument constructor leaves it null.
	 */
	public ItemCarrito(String boleto_id, int claseServicio_id, Integer codReserva, int corrida_id, int destino_id,
			String documentoPasajero, String estadoTransacion, String fecHorViaje, Integer formaPago1_id,
			Integer formaPago2_id, Integer formaPago3_id, Float kmViaje, Integer marca_id, String nombPasajero,
			String fecNacimiento, String numeAsiento, String numeOperacion, int origen_id, Float precio,
			Integer puntoVenta_id, String telefono, Integer categoria_id, Integer tipoSistema,
			Integer tipoVenta_id, Integer valorCargosExtras, Float valorFormaPago1, Float valorFormaPago2,
			Float valorFormaPago3, Float valorIVA, String fecHorLle, String numePasajeroFre,
			boolean eliminarItem, Float valorDescuento, Float valorCargosAdicionales, String folio,
			Integer promocion_id,String numePuerta,String numeAnden, String numeAutobus,  String fecCorrida, Integer usuarioAutoriza) {
		super();

		this.boleto_id = boleto_id;
		this.claseServicio_id = claseServicio_id;
		this.codReserva = codReserva;
		this.corrida_id = corrida_id;
		this.destino_id = destino_id;
		this.documentoPasajero = documentoPasajero;
		this.estadoTransacion = estadoTransacion;
		this.fecHorViaje = fecHorViaje;
		this.formaPago1_id = formaPago1_id;
		this.formaPago2_id = formaPago2_id;
		this.formaPago3_id = formaPago3_id;
		this.kmViaje = kmViaje;
		this.marca_id = marca_id;
		this.nombPasajero = nombPasajero;
		this.fecNacimiento = fecNacimiento;
		this.numeAsiento = numeAsiento;
		this.numeOperacion = numeOperacion;
		this.origen_id = origen_id;
		this.precio = precio;
		this.puntoVenta_id = puntoVenta_id;
		this.telefono = telefono;
		this.categoria_id = categoria_id;
		this.tipoSistema = tipoSistema;
		this.tipoVenta_id = tipoVenta_id;
		this.valorCargosExtras = valorCargosExtras;
		this.valorFormaPago1 = valorFormaPago1;
		this.valorFormaPago2 = valorFormaPago2;
		this.valorFormaPago3 = valorFormaPago3;
		this.valorIVA = valorIVA;
		this.fecHorLle = fecHorLle;
		this.numePasajeroFre = numePasajeroFre;
		this.eliminarItem = eliminarItem;
		this.valorDescuento = valorDescuento;
		this.valorCargosAdicionales = valorCargosAdicionales;
		this.folio = folio;
		this.promocion_id = promocion_id;
		this.numePuerta = numePuerta;
		this.numeAnden = numeAnden;
		this.numeAutobus = numeAutobus;
		this.fecCorrida = fecCorrida;
		this.ordenServicio = false;
		this.usuarioAutoriza = usuarioAutoriza;
	}

	/**
	 * Leaves every field at its default or initializer: fecCreacion and tiempoEnVenta get the
	 * current time, itensRedondeoArtesp gets an empty list, and everything else is null, false or
	 * 0. Any value must then come through the setters.
	 */
	public ItemCarrito() {}

	/**
	 * Delegates every shared argument to the main constructor, so the same defaults apply, and
	 * then stores the extra trailing numruta argument.
	 */
	public ItemCarrito(String boleto_id, int claseServicio_id, Integer codReserva, int corrida_id, int destino_id,
			String documentoPasajero, String estadoTransacion, String fecHorViaje, Integer formaPago1_id,
			Integer formaPago2_id, Integer formaPago3_id, Float kmViaje, Integer marca_id, String nombPasajero,
			String fecNacimiento, String numeAsiento, String numeOperacion, int origen_id, Float precio,
			Integer puntoVenta_id, String telefono, Integer categoria_id, Integer tipoSistema, Integer tipoVenta_id,
			Integer valorCargosExtras, Float valorFormaPago1, Float valorFormaPago2, Float valorFormaPago3,
			Float valorIVA, String fecHorLle, String numePasajeroFre, boolean eliminarItem, Float valorDescuento,
			Float valorCargosAdicionales, String folio, Integer promocion_id,String numePuerta,String numeAnden, String numeAutobus,  String fecCorrida, Integer usuarioAutoriza, String numruta){
		this(boleto_id, claseServicio_id, codReserva, corrida_id, destino_id, documentoPasajero, estadoTransacion, 
				fecHorViaje, formaPago1_id, formaPago2_id, formaPago3_id, kmViaje, marca_id, nombPasajero, fecNacimiento, 
				numeAsiento, numeOperacion, origen_id, precio, puntoVenta_id, telefono, categoria_id, tipoSistema, 
				tipoVenta_id, valorCargosExtras, valorFormaPago1, valorFormaPago2, valorFormaPago3, valorIVA, fecHorLle, 
				numePasajeroFre, eliminarItem, valorDescuento, valorCargosAdicionales, folio, promocion_id, numePuerta, 
				numeAnden, numeAutobus, fecCorrida, usuarioAutoriza);
		this.numruta = numruta;
	}
	
	public Integer getFormaPago1_id() {
		return formaPago1_id;
	}
	public void setFormaPago1_id(Integer formaPago1_id) {
		this.formaPago1_id = formaPago1_id;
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
	public String getBoleto_id() {
		return boleto_id;
	}
	public void setBoleto_id(String boleto_id) {
		this.boleto_id = boleto_id;
	}
	public Integer getClaseServicio_id() {
		return claseServicio_id;
	}
	public void setClaseServicio_id(Integer claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}
	public Integer getCodReserva() {
		return codReserva;
	}
	public void setCodReserva(Integer codReserva) {
		this.codReserva = codReserva;
	}
	public Integer getCorrida_id() {
		return corrida_id;
	}
	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}
	public Integer getDestino_id() {
		return destino_id;
	}
	public void setDestino_id(Integer destino_id) {
		this.destino_id = destino_id;
	}
	public String getDocumentoPasajero() {
		return documentoPasajero;
	}
	public void setDocumentoPasajero(String documentoPasajero) {
		this.documentoPasajero = documentoPasajero;
	}
	public String getEstadoTransacion() {
		return estadoTransacion;
	}
	public void setEstadoTransacion(String estadoTransacion) {
		this.estadoTransacion = estadoTransacion;
	}
	public String getFecHorViaje() {
		return fecHorViaje;
	}
	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}
	public String getFecHorSalFuso() {
		return fecHorSalFuso;
	}

	public void setFecHorSalFuso(String fecHorSalFuso) {
		this.fecHorSalFuso = fecHorSalFuso;
	}

	public String getFecHorLleFuso() {
		return fecHorLleFuso;
	}

	public void setFecHorLleFuso(String fecHorLleFuso) {
		this.fecHorLleFuso = fecHorLleFuso;
	}

	public Float getKmViaje() {
		return kmViaje;
	}
	public void setKmViaje(Float kmViaje) {
		this.kmViaje = kmViaje;
	}
	public Integer getMarca_id() {
		return marca_id;
	}
	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}
	public String getNombPasajero() {
		return nombPasajero;
	}
	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public String getFecNacimiento() {
		return fecNacimiento;
	}

	public void setFecNacimiento(String fecNacimiento) {
		this.fecNacimiento = fecNacimiento;
	}

	public String getNumeAsiento() {
		return numeAsiento;
	}
	public void setNumeAsiento(String numeAsiento) {
		this.numeAsiento = numeAsiento;
	}
	public String getNumeOperacion() {
		return numeOperacion;
	}
	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}
	
	
	public Integer getOrigen_id() {
		return origen_id;
	}
	public void setOrigen_id(Integer origen_id) {
		this.origen_id = origen_id;
	}
	
	/**
	 * Retorna el valor de la tarifa con descuentos calculados
	 */
	public Float getPrecioOrdemServico(BigDecimal porcdescuento, BigDecimal porcoutros, BigDecimal porcpedagio, BigDecimal porcseguro, BigDecimal porctxEmbarque) {
		// Adds one term per component. Each term is the stored amount times the caller's factor,
		// and a null stored amount adds 0. Outside the convenio branch, a factor that is null or
		// not positive drops its component. Example: precio 100, porcdescuento 0.1 and no convenio
		// total give 10; adding importePedagio 8 with porcpedagio 0.5 makes the result 14.
		Float total = 0f;
		
		// al calcular el historico de descuentos
		// se puede hacer sobre la totalidad del registro si no hay descuentos amparados o usar el descuento amparado autorizado si existe
		if (valorTotalDescuentoConvenio != null && valorTotalDescuentoConvenio > 0) {
			// This branch is reached only when the convenio total is non-null and positive, so the
			// inner null test skips the multiplication only when the factor is null.
			total += (valorTotalDescuentoConvenio == null || porcdescuento == null ? 0f : valorTotalDescuentoConvenio.floatValue() * porcdescuento.floatValue());
		} else {
			//solo se descuenta si se marca el excento a descuento por el usuario.. el resto ya viene descontado
			if (porcdescuento != null && porcdescuento.floatValue() > 0) {
				// Used only when valorTotalDescuentoConvenio is null or not positive. The bare
				// fare is multiplied here, not getPrecioTotal, so fee amounts never enter the
				// discount term. This path also skips the negative-fare reset, so a negative
				// precio would produce a negative term.
				total += (precio == null ? 0f : precio * porcdescuento.floatValue());
			}
		}
		
		// Each fee is scaled by its own factor. For example, porcpedagio 1 adds the full toll
		// while porcseguro 0 adds none of the insurance in the same call.
		if (porcoutros != null && porcoutros.floatValue() > 0) {
			total += (importeOutros == null ? 0f : importeOutros * porcoutros.floatValue());
		}
		
		if (porcpedagio != null && porcpedagio.floatValue() > 0) {
			total += (importePedagio == null ? 0f : importePedagio * porcpedagio.floatValue());
		}
		
		if (porcseguro != null && porcseguro.floatValue() > 0) {
			total += (importeSeguro == null ? 0f : importeSeguro * porcseguro.floatValue());
		}
		
		 if (porctxEmbarque != null && porctxEmbarque.floatValue() > 0) {
			total += (importeTaxaEmbarque == null ? 0f : importeTaxaEmbarque * porctxEmbarque.floatValue());
		}
		return total;
	}
	
	/**
	 * Devolve o preco/da tarifa do trecho
	 */
	public Float getPrecio() {
		// Returns the raw field. It can still be negative if none of the totals that reset it has
		// run since it was last set.
		return precio;
	}
	
	/**
	 * Retorna o valor total do boleto (preco + seguros + outros + taxEmbarque + pedagio)
	 */
	public Float getPrecioTotal() {
		
		// Runs first so that a negative fare is stored as 0 before the sum. The change stays in
		// the field, so later getPrecio calls also see 0.
		validarPrecioNegativo();
		
		// Example: precio 100, importeOutros 5, importePedagio 3.5, importeSeguro 2 and
		// importeTaxaEmbarque 4.5 give 115. With precio -20 instead, the fare counts as 0 and the
		// result is 15.
		Float total = (precio == null ? 0f : precio);
		
		total += (importeOutros == null ? 0f : importeOutros);

		total += (importePedagio == null ? 0f : importePedagio);
		
		total += (importeSeguro == null ? 0f : importeSeguro);
		
		total += (importeTaxaEmbarque == null ? 0f : importeTaxaEmbarque);
		
		return total;
	}
	
	/**
	 * Clears a negative fare in place. A null fare is left null, and the totals then count it as
	 * 0.
	 */
	private void validarPrecioNegativo() {
		if (precio != null && precio < 0) {
			precio =  0f;
		}
	}
	
	/**
	 * Retorna o valor total do boleto sem o preco da tarifa
	 */
	public Float getPrecioTotalSinTarifa() {
		// The same sum as getPrecioTotal without the fare. It also skips the negative-fare reset,
		// so calling it never changes state. With the fees from the getPrecioTotal example it
		// returns 15.
		Float total = 0f;
		
		total += (importeOutros == null ? 0f : importeOutros);

		total += (importePedagio == null ? 0f : importePedagio);
		
		total += (importeSeguro == null ? 0f : importeSeguro);
		
		total += (importeTaxaEmbarque == null ? 0f : importeTaxaEmbarque);
		
		return total;
	}

	public void setPrecio(Float precio) {
		this.precio = precio;
	}
	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}
	public void setPuntoVenta_id(Integer puntoVenta_id) {
		this.puntoVenta_id = puntoVenta_id;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public Integer getCategoria_id() {
		return categoria_id;
	}
	public void setCategoria_id(Integer categoria_id) {
		this.categoria_id = categoria_id;
	}
	public Integer getTipoSistema() {
		return tipoSistema;
	}
	public void setTipoSistema(Integer tipoSistema) {
		this.tipoSistema = tipoSistema;
	}
	public Integer getTipoVenta_id() {
		return tipoVenta_id;
	}
	public void setTipoVenta_id(Integer tipoVenta_id) {
		this.tipoVenta_id = tipoVenta_id;
	}
	
	
	public String getTipoCanalVenta() {
		return tipoCanalVenta;
	}
	public void setTipoCanalVenta(String tipoCanalVenta) {
		this.tipoCanalVenta = tipoCanalVenta;
	}
	public Integer getValorCargosExtras() {
		return valorCargosExtras;
	}
	public void setValorCargosExtras(Integer valorCargosExtras) {
		this.valorCargosExtras = valorCargosExtras;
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
	public Float getValorIVA() {
		return valorIVA;
	}
	public void setValorIVA(Float valorIVA) {
		this.valorIVA = valorIVA;
	}
	/**
	 * @return fecha de llegada del asiento
	 */
	public String getFecHorLle() {
		return fecHorLle;
	}
	/**
	 * @param fecHorLle: fecha de llegada del asiento
	 */
	public void setFecHorLle(String fecHorLle) {
		this.fecHorLle = fecHorLle;
	}
	public String getNumePasajeroFre() {
		return numePasajeroFre;
	}
	public void setNumePasajeroFre(String numePasajeroFre) {
		this.numePasajeroFre = numePasajeroFre;
	}
	public boolean isEliminarItem() {
		return eliminarItem;
	}
	public void setEliminarItem(boolean eliminarItem) {
		this.eliminarItem = eliminarItem;
	}
	public Float getValorDescuento() {
		return valorDescuento;
	}
	public void setValorDescuento(Float valorDescuento) {
		this.valorDescuento = valorDescuento;
	}
	public Float getValorCargosAdicionales() {
		return valorCargosAdicionales;
	}
	public void setValorCargosAdicionales(Float valorCargosAdicionales) {
		this.valorCargosAdicionales = valorCargosAdicionales;
	}
	
	
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public Integer getPromocion_id() {
		return promocion_id;
	}
	public void setPromocion_id(Integer promocion_id) {
		this.promocion_id = promocion_id;
	}

	public String getNumePuerta() {
		return numePuerta;
	}

	public void setNumePuerta(String numePuerta) {
		this.numePuerta = numePuerta;
	}

	public String getNumeAnden() {
		return numeAnden;
	}

	public void setNumeAnden(String numeAnden) {
		this.numeAnden = numeAnden;
	}

	public String getNumeAutobus() {
		return numeAutobus;
	}

	public void setNumeAutobus(String numeAutobus) {
		this.numeAutobus = numeAutobus;
	}

	public String getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(String fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public Float getValorPenalizacion() {
		return valorPenalizacion;
	}

	public void setValorPenalizacion(Float valorPenalizacion) {
		this.valorPenalizacion = valorPenalizacion;
	}

	public String getPricingAplicado() {
		return pricingAplicado;
	}

	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	public Integer getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(Integer pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public String getCuponIMSS() {
		return cuponIMSS;
	}

	public void setCuponIMSS(String cuponIMSS) {
		this.cuponIMSS = cuponIMSS;
	}
	
	public Double getTarifaCiberViaje() {
		return tarifaCiberViaje;
	}

	public void setTarifaCiberViaje(Double tarifaCiberViaje) {
		this.tarifaCiberViaje = tarifaCiberViaje;
	}

	public Boolean getAplicaCiberViaje() {
		return aplicaCiberViaje;
	}

	public void setAplicaCiberViaje(Boolean aplicaCiberViaje) {
		this.aplicaCiberViaje = aplicaCiberViaje;
	}
	
	

	/**
	 * Returns the stored map itself, which is null until set. Changes made through it affect this
	 * item and, after clone, the copy as well, because the copy shares the same map.
	 */
	public HashMap<String, String> getInfoFolioSitrapac() {
		return infoFolioSitrapac;
	}

	public void setInfoFolioSitrapac(HashMap<String, String> infoFolioSitrapac) {
		this.infoFolioSitrapac = infoFolioSitrapac;
	}

	public Boolean getOrdenServicio() {
		return ordenServicio;
	}

	public void setOrdenServicio(Boolean ordenServicio) {
		this.ordenServicio = ordenServicio;
	}

	public Boolean getCortesia() {
		return cortesia;
	}

	public void setCortesia(Boolean cortesia) {
		this.cortesia = cortesia;
	}
	
	/**
	 * Retorna a penalizacao mais ciber viajero se o caso
	 */
	public BigDecimal getValorPenalizacionConCyberViaje() {
		
		// Adds the penalty, the extra charges and, only when aplicaCiberViaje is TRUE, the service
		// fee; any null part counts as 0. Each part is narrowed to float, passed to
		// BigDecimal.valueOf as a double, and the sum is rounded once at the end. Example: penalty
		// 12.5, extra charges 3 and a fee of 1.25 give 16.75 when aplicaCiberViaje is TRUE, and
		// 15.50 when it is null or FALSE.
		BigDecimal total = BigDecimal.ZERO;

		total = total.add(BigDecimal.valueOf(getValorPenalizacion() == null ? 0.0 : getValorPenalizacion().floatValue()));
		total = total.add(BigDecimal.valueOf(getValorCargosExtras() == null ? 0.0 : getValorCargosExtras().floatValue()));
		
		if ( getAplicaCiberViaje() != null && getAplicaCiberViaje()  ) {
			total = total.add(BigDecimal.valueOf(getTarifaCiberViaje() == null ? 0.0 : getTarifaCiberViaje().floatValue()));
		}
		
		// Two decimals with HALF_EVEN: an exact tie rounds to the even neighbour, so 0.125 becomes
		// 0.12 and 0.375 becomes 0.38. The same rounding closes getPrecioConCyberViaje.
		return total.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}
	
	/**
	 * Retorna el precio compra
	 */
	public BigDecimal getPrecioConCyberViaje() {
		
		// Follows the same steps as getValorPenalizacionConCyberViaje but starts from
		// getPrecioTotal instead of the penalty, so it also resets a negative precio to 0 as a
		// side effect. Example: getPrecioTotal 115, extra charges 3 and an applied fee of 2 give
		// 120.00.
		BigDecimal total = BigDecimal.ZERO;

		total = total.add(BigDecimal.valueOf(getPrecioTotal().floatValue()));
		total = total.add(BigDecimal.valueOf(getValorCargosExtras() == null ? 0.0 : getValorCargosExtras().floatValue()));
		
		if ( getAplicaCiberViaje() != null && getAplicaCiberViaje()  ) {
			total = total.add(BigDecimal.valueOf(getTarifaCiberViaje() == null ? 0.0 : getTarifaCiberViaje().floatValue()));
		}
		
		return total.setScale(2, BigDecimal.ROUND_HALF_EVEN);
	}

	public Integer getServicioCiberViajeId() {
		return servicioCiberViajeId;
	}

	public void setServicioCiberViajeId(Integer servicioCiberViajeId) {
		this.servicioCiberViajeId = servicioCiberViajeId;
	}
	
	public ConvenioDet getConvenioDet() {
		return convenioDet;
	}

	public void setConvenioDet(ConvenioDet convenioDet) {
		this.convenioDet = convenioDet;
	}

	public String getFoliodescuento() {
		return foliodescuento;
	}

	public void setFoliodescuento(String foliodescuento) {
		this.foliodescuento = foliodescuento;
	}

	/**
	 * Returns a new zero when the field is unset, without storing it. The field therefore stays
	 * null, and toString still prints null.
	 */
	public BigDecimal getDescAmparado() {
		return descAmparado == null ? new BigDecimal(0) : descAmparado;
	}

	/**
	 * The value is subtracted as an amount in getPrecioTotalComDescuentoAmparado.
	 */
	public void setDescAmparado(BigDecimal descAmparado) {
		this.descAmparado = descAmparado;
	}
	
	public List<ItemServicioCorrida> getListServicioCorrida() {
		return listServicioCorrida;
	}

	public void setListServicioCorrida(List<ItemServicioCorrida> listServicioCorrida) {
		this.listServicioCorrida = listServicioCorrida;
	}

	public ItemBoleto getBoletoATransferir() {
		return boletoATransferir;
	}

	public void setBoletoATransferir(ItemBoleto boletoATransferir) {
		this.boletoATransferir = boletoATransferir;
	}

	public Boolean getNombreObligatorio() {
		return nombreObligatorio;
	}

	public void setNombreObligatorio(Boolean nombreObligatorio) {
		this.nombreObligatorio = nombreObligatorio;
	}

	public Boolean getTelefoneObrigatorio() {
		return telefoneObrigatorio;
	}

	public void setTelefoneObrigatorio(Boolean telefoneObrigatorio) {
		this.telefoneObrigatorio = telefoneObrigatorio;
	}
	
	public Float getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(Float precioPricing) {
		this.precioPricing = precioPricing;
	}
	
	public Float getImpDescuento() {
		return impDescuento;
	}

	public void setImpDescuento(Float impDescuento) {
		this.impDescuento = impDescuento;
	}

	public Float getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(Float porcDescuento) {
		this.porcDescuento = porcDescuento;
	}

	public ItemClienteDireccionSA getDireccionCliente() {
		return direccionCliente;
	}

	public void setDireccionCliente(ItemClienteDireccionSA direccionCliente) {
		this.direccionCliente = direccionCliente;
	}

	public String getBoletoIda_id() {
		return boletoIda_id;
	}

	public void setBoletoIda_id(String boletoIdaId) {
		this.boletoIda_id = boletoIdaId;
	}
	
	public String getBoletoReservacionId() {
		return boletoReservacionId;
	}

	public void setBoletoReservacionId(String boletoReservacionId) {
		this.boletoReservacionId = boletoReservacionId;
	}

	public BigDecimal getTotMonedaExt() {
		return totMonedaExt;
	}

	public void setTotMonedaExt(BigDecimal totMonedaExt) {
		this.totMonedaExt = totMonedaExt;
	}
	
	public String getLeyendaPagoDiferencia() {
		return leyendaPagoDiferencia;
	}
	
	public void setLeyendaPagoDiferencia(String leyendaPagoDiferencia) {
		this.leyendaPagoDiferencia = leyendaPagoDiferencia;
	}

	public List<ItemRedondeo> getListItemRedondeo() {
		return listItemRedondeo;
	}

	public void setListItemRedondeo(List<ItemRedondeo> listItemRedondeo) {
		this.listItemRedondeo = listItemRedondeo;
	}

	/**
	 * Returns the stored Date object itself, so changing it through the returned reference changes
	 * this item's creation time.
	 */
	public Date getFecCreacion() {
		return fecCreacion;
	}

	public void setFecCreacion(Date fecCreacion) {
		this.fecCreacion = fecCreacion;
	}

	public Date getTiempoEnVenta() {
		return tiempoEnVenta;
	}

	public void setTiempoEnVenta(Date tiempoEnVenta) {
		this.tiempoEnVenta = tiempoEnVenta;
	}

	public Integer getGrupoConexao() {
		return grupoConexao;
	}

	public void setGrupoConexao(Integer grupoConexao) {
		this.grupoConexao = grupoConexao;
	}

	public Integer getSecuenciaConexao() {
		return secuenciaConexao;
	}

	public void setSecuenciaConexao(Integer secuenciaConexao) {
		this.secuenciaConexao = secuenciaConexao;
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

	public String getDescTipoDoc() {
		return descTipoDoc;
	}

	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}

	public String getDescNumDoc() {
		return descNumDoc;
	}

	public void setDescNumDoc(String descNumDoc) {
		this.descNumDoc = descNumDoc;
	}

	public String getDescOrgaoDoc() {
		return descOrgaoDoc;
	}

	public void setDescOrgaoDoc(String descOrgaoDoc) {
		this.descOrgaoDoc = descOrgaoDoc;
	}

	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}

	public Boolean getIndImprimeBoleto() {
		return indImprimeBoleto;
	}
	
	public void setIndImprimeBoleto(Boolean indImprimeBoleto) {
		this.indImprimeBoleto = indImprimeBoleto;
	}
	
	public String getNumruta() {
		return numruta;
	}

	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}

	public String getDescEmbarque() {
		return descEmbarque;
	}

	public void setDescEmbarque(String descEmbarque) {
		this.descEmbarque = descEmbarque;
	}

	public String getDescObservacao() {
		return descObservacao;
	}
	
	public void setDescObservacao(String descObservacao) {
		this.descObservacao = descObservacao;
	}
	
	public String getInfoPasajero() {
		return infoPasajero;
	}
	
	public void setInfoPasajero(String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}
	
	public String getNumFidelidade() {
		return numFidelidade;
	}

	public void setNumFidelidade(String numFidelidade) {
		this.numFidelidade = numFidelidade;
	}
	
	public String getNumSerieVendaManual() {
		return numSerieVendaManual;
	}

	public void setNumSerieVendaManual(String numSerieVendaManual) {
		this.numSerieVendaManual = numSerieVendaManual;
	}

	public String getNumFormularioVendaManual() {
		return numFormularioVendaManual;
	}

	public void setNumFormularioVendaManual(String numFormularioVendaManual) {
		this.numFormularioVendaManual = numFormularioVendaManual;
	}
	
	

	public Float getPrecioPricingOriginal() {
		return precioPricingOriginal;
	}

	public void setPrecioPricingOriginal(Float precioPricingOriginal) {
		this.precioPricingOriginal = precioPricingOriginal;
	}
	
	

	public FormaPago getFormaPagoQuitoPricing() {
		return formaPagoQuitoPricing;
	}

	public void setFormaPagoQuitoPricing(FormaPago formaPagoQuitoPricing) {
		this.formaPagoQuitoPricing = formaPagoQuitoPricing;
	}

	public Integer getLevanteId() {
		return levanteId;
	}

	public void setLevanteId(Integer levanteId) {
		this.levanteId = levanteId;
	}

	public String getDescLevante() {
		return descLevante;
	}

	public void setDescLevante(String descLevante) {
		this.descLevante = descLevante;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public Integer getConexionGrupoCont() {
		return conexionGrupoCont;
	}

	public void setConexionGrupoCont(Integer conexionGrupoCont) {
		this.conexionGrupoCont = conexionGrupoCont;
	}

	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}

	public BigDecimal getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}

	public void setSeguroOpcionalValor(BigDecimal seguroOpcionalValor) {
		this.seguroOpcionalValor = seguroOpcionalValor;
	}

	public Long getSeguroOpcionalKm() {
		return seguroOpcionalKm;
	}

	public void setSeguroOpcionalKm(Long seguroOpcionalKm) {
		this.seguroOpcionalKm = seguroOpcionalKm;
	}

	public Date getSeguroOpcionalDataNascimento() {
		return seguroOpcionalDataNascimento;
	}

	public String getSeguroOpcionalRG() {
		return seguroOpcionalRG;
	}

	public String getSeguroOpcionalCPF() {
		return seguroOpcionalCPF;
	}

	public String getSeguroOpcionalSexo() {
		return seguroOpcionalSexo;
	}

	public String getSeguroOpcionalTelefone() {
		return seguroOpcionalTelefone;
	}

	public void setSeguroOpcionalDataNascimento(Date seguroOpcionalDataNascimento) {
		this.seguroOpcionalDataNascimento = seguroOpcionalDataNascimento;
	}

	public void setSeguroOpcionalRG(String seguroOpcionalRG) {
		this.seguroOpcionalRG = seguroOpcionalRG;
	}

	public void setSeguroOpcionalCPF(String seguroOpcionalCPF) {
		this.seguroOpcionalCPF = seguroOpcionalCPF;
	}

	public void setSeguroOpcionalSexo(String seguroOpcionalSexo) {
		this.seguroOpcionalSexo = seguroOpcionalSexo;
	}

	public void setSeguroOpcionalTelefone(String seguroOpcionalTelefone) {
		this.seguroOpcionalTelefone = seguroOpcionalTelefone;
	}
	
	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}
	
	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}
	
	/**
	 * Retorna el preco (deprecated, ahora debe usarse getPrecio())
	 */
	@Deprecated
	public Float getPrecioCompleto() {
		// Returns the stored value only. None of the totals here read precioCompleto, so setting
		// it has no effect on getPrecioTotal.
		return precioCompleto;
	}
	
	/**
	 * Setea el precio con valor de todos los impuestos aplicados (deprecated, ahora debe usarse setPrecio())
	 */
	@Deprecated
	public void setPrecioCompleto(Float precioCompleto) {
		this.precioCompleto = precioCompleto;
	}

	public Double getIcms() {
		return icms;
	}

	public void setIcms(Double icms) {
		this.icms = icms;
	}
	
	public String getEnderecoPasajero() {
		return enderecoPasajero;
	}

	public void setEnderecoPasajero(String enderecoPasajero) {
		this.enderecoPasajero = enderecoPasajero;
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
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
	
	public Boolean getNombreRGObligatorio() {
		return nombreRGObligatorio;
	}

	public void setNombreRGObligatorio(Boolean nombreRGObligatorio) {
		this.nombreRGObligatorio = nombreRGObligatorio;
	}

	public String getDescTipoDoc2() {
		return descTipoDoc2;
	}

	public void setDescTipoDoc2(String descTipoDoc2) {
		this.descTipoDoc2 = descTipoDoc2;
	}

	public String getDescNumDoc2() {
		return descNumDoc2;
	}

	public void setDescNumDoc2(String descNumDoc2) {
		this.descNumDoc2 = descNumDoc2;
	}

	public String getNumeAsientoVinculado() {
		return numeAsientoVinculado;
	}

	public void setNumeAsientoVinculado(String numeAsientoVinculado) {
		this.numeAsientoVinculado = numeAsientoVinculado;
	}
	
	public String getBoletoIdGratuidadeCrianca() {
		return boletoIdGratuidadeCrianca;
	}

	public void setBoletoIdGratuidadeCrianca(String boletoIdGratuidadeCrianca) {
		this.boletoIdGratuidadeCrianca = boletoIdGratuidadeCrianca;
	}
	
	public String getStatusVendaAsientoVinculado() {
		return statusVendaAsientoVinculado;
	}

	public void setStatusVendaAsientoVinculado(String statusVendaAsientoVinculado) {
		this.statusVendaAsientoVinculado = statusVendaAsientoVinculado;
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

	@Override
	public String toString() {
		// Builds the text from a fixed list of fields, calling toString on nested objects and
		// lists. Fields such as numDIV, multa and indPcd are not included. The output carries the
		// passenger's name, document and phone, so it contains personal data wherever it is
		// written.
		return "ItemCarrito [boleto_id=" + boleto_id + ", claseServicio_id=" + claseServicio_id + ", codReserva="
				+ codReserva + ", corrida_id=" + corrida_id + ", destino_id=" + destino_id + ", documentoPasajero="
				+ documentoPasajero + ", estadoTransacion=" + estadoTransacion + ", fecHorViaje=" + fecHorViaje
				+ ", formaPago1_id=" + formaPago1_id + ", formaPago2_id=" + formaPago2_id + ", formaPago3_id="
				+ formaPago3_id + ", kmViaje=" + kmViaje + ", marca_id=" + marca_id + ", nombPasajero=" + nombPasajero
				+ ", fecNacimiento=" + fecNacimiento + ", numeAsiento=" + numeAsiento + ", numeOperacion="
				+ numeOperacion + ", enderecoPasajero=" + enderecoPasajero + ", origen_id=" + origen_id + ", precio="
				+ precio + ", puntoVenta_id=" + puntoVenta_id + ", telefono=" + telefono + ", categoria_id="
				+ categoria_id + ", tipoSistema=" + tipoSistema + ", tipoVenta_id=" + tipoVenta_id + ", tipoCanalVenta="
				+ tipoCanalVenta + ", valorCargosExtras=" + valorCargosExtras + ", valorFormaPago1=" + valorFormaPago1
				+ ", valorFormaPago2=" + valorFormaPago2 + ", valorFormaPago3=" + valorFormaPago3 + ", valorIVA="
				+ valorIVA + ", fecHorLle=" + fecHorLle + ", numePasajeroFre=" + numePasajeroFre + ", eliminarItem="
				+ eliminarItem + ", valorDescuento=" + valorDescuento + ", valorCargosAdicionales="
				+ valorCargosAdicionales + ", folio=" + folio + ", promocion_id=" + promocion_id + ", numePuerta="
				+ numePuerta + ", numeAnden=" + numeAnden + ", numeAutobus=" + numeAutobus + ", fecCorrida="
				+ fecCorrida + ", descOrigen=" + descOrigen + ", descDestino=" + descDestino + ", pricingAplicado="
				+ pricingAplicado + ", pricingEspecifico=" + pricingEspecifico + ", cuponIMSS=" + cuponIMSS
				+ ", tarifaCiberViaje=" + tarifaCiberViaje + ", aplicaCiberViaje=" + aplicaCiberViaje
				+ ", servicioCiberViajeId=" + servicioCiberViajeId + ", ordenServicio=" + ordenServicio + ", cortesia="
				+ cortesia + ", convenioDet=" + convenioDet + ", foliodescuento=" + foliodescuento + ", descAmparado="
				+ descAmparado + ", boletoReservacionId=" + boletoReservacionId + ", usuarioAutoriza=" + usuarioAutoriza
				+ ", boletoATransferir=" + boletoATransferir + ", nombreObligatorio=" + nombreObligatorio
				+ ", nombreRGObligatorio=" + nombreRGObligatorio + ", listServicioCorrida=" + listServicioCorrida
				+ ", precioPricing=" + precioPricing + ", precioPricingOriginal=" + precioPricingOriginal
				+ ", formaPagoQuitoPricing=" + formaPagoQuitoPricing + ", impDescuento=" + impDescuento
				+ ", porcDescuento=" + porcDescuento + ", precioCompleto=" + precioCompleto + ", direccionCliente="
				+ direccionCliente + ", boletoIda_id=" + boletoIda_id + ", totMonedaExt=" + totMonedaExt
				+ ", leyendaPagoDiferencia=" + leyendaPagoDiferencia + ", listItemRedondeo=" + listItemRedondeo
				+ ", fecCreacion=" + fecCreacion + ", tiempoEnVenta=" + tiempoEnVenta + ", grupoConexao=" + grupoConexao
				+ ", secuenciaConexao=" + secuenciaConexao + ", importeTaxaEmbarque=" + importeTaxaEmbarque
				+ ", importeSeguro=" + importeSeguro + ", importePedagio=" + importePedagio + ", importeOutros="
				+ importeOutros + ", descTipoDoc=" + descTipoDoc + ", descNumDoc=" + descNumDoc + ", descTipoDoc2="
				+ descTipoDoc2 + ", descNumDoc2=" + descNumDoc2 + ", descOrgaoDoc=" + descOrgaoDoc
				+ ", empresaCorridaId=" + empresaCorridaId + ", clienteId=" + clienteId + ", indImprimeBoleto="
				+ indImprimeBoleto + ", numruta=" + numruta + ", numFidelidade=" + numFidelidade + ", descEmbarque="
				+ descEmbarque + ", numSerieVendaManual=" + numSerieVendaManual + ", numFormularioVendaManual="
				+ numFormularioVendaManual + ", levanteId=" + levanteId + ", descLevante=" + descLevante + ", rutaId="
				+ rutaId + ", descRuta=" + descRuta + ", conexionGrupoCont=" + conexionGrupoCont + ", seguroOpcionalId="
				+ seguroOpcionalId + ", seguroOpcionalValor=" + seguroOpcionalValor + ", seguroOpcionalKm="
				+ seguroOpcionalKm + ", seguroOpcionalDataNascimento=" + seguroOpcionalDataNascimento 
				+ ", seguroOpcionalRG=" + seguroOpcionalRG + ", seguroOpcionalCPF=" + seguroOpcionalCPF
				+ ", seguroOpcionalSexo=" + seguroOpcionalSexo + ", seguroOpcionalTelefone=" + seguroOpcionalTelefone 
				+ ", descCorreo=" + descCorreo + ", descTelefono=" + descTelefono + ", icms=" + icms + 
				", tributaTarifa=" + tributaTarifa + ", tributaPedagio=" + tributaPedagio + 
				", tributaTaxaEmbarque=" + tributaTaxaEmbarque + ", numeAsientoVinculado=" + numeAsientoVinculado 
				+ ", boletoIdGratuidadeCrianca=" + boletoIdGratuidadeCrianca + ", statusVendaAsientoVinculado=" + statusVendaAsientoVinculado 
				+ ", valorPenalizacion=" + valorPenalizacion + ", infoFolioSitrapac=" + infoFolioSitrapac + "]";
	}

	public Boolean getIndexigedocpasajero() {
		return indexigedocpasajero;
	}

	public void setIndexigedocpasajero(Boolean indexigedocpasajero) {
		this.indexigedocpasajero = indexigedocpasajero;
	}

	public Boolean getIndexigefecnacimientopasajero() {
		return indexigefecnacimientopasajero;
	}

	public void setIndexigefecnacimientopasajero(
			Boolean indexigefecnacimientopasajero) {
		this.indexigefecnacimientopasajero = indexigefecnacimientopasajero;
	}
	
	public Boolean getIndexigenombpasajero() {
		return indexigenombpasajero;
	}

	public void setIndexigenombpasajero(Boolean indexigenombpasajero) {
		this.indexigenombpasajero = indexigenombpasajero;
	}

	public Boolean getIndexigetelefonopasajero() {
		return indexigetelefonopasajero;
	}

	public void setIndexigetelefonopasajero(Boolean indexigetelefonopasajero) {
		this.indexigetelefonopasajero = indexigetelefonopasajero;
	}	

	public Long getBoletoabiertoIdPagamento() {
		return boletoabiertoIdPagamento;
	}

	public void setBoletoabiertoIdPagamento(Long boletoabiertoIdPagamento) {
		this.boletoabiertoIdPagamento = boletoabiertoIdPagamento;
	}

	public Boolean getOcdTroca() {
		return ocdTroca;
	}

	public void setOcdTroca(Boolean ocdTroca) {
		this.ocdTroca = ocdTroca;
	}

	public Boolean getOcdTransferencia() {
		return ocdTransferencia;
	}

	public void setOcdTransferencia(Boolean ocdTransferencia) {
		this.ocdTransferencia = ocdTransferencia;
	}

	public Boolean getIndExigeDoc2Passageiro() {
		return indExigeDoc2Passageiro;
	}

	public void setIndExigeDoc2Passageiro(Boolean indExigeDoc2Passageiro) {
		this.indExigeDoc2Passageiro = indExigeDoc2Passageiro;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public Long getPacotetarifaId() {
		return pacotetarifaId;
	}

	public void setPacotetarifaId(Long pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
	}
	
	/**
	 * StringUtils.leftPad fills with zeros on the left up to 11 characters. For example, 12345
	 * reads as 00000012345. A value of 11 or more characters comes back unchanged, and null stays
	 * null.
	 */
	public String getNumDIV() {
		return StringUtils.leftPad(numDIV, 11, "0");
	}

	public void setNumDIV(String numDIV) {
		this.numDIV = numDIV;
	}

	/**
	 * Applies the same 11-character zero padding as getNumDIV, this time to numDIVSubs.
	 */
	public String getNumDIVSubs() {
		return StringUtils.leftPad(numDIVSubs, 11, "0");
	}

	public void setNumDIVSubs(String numDIVSubs) {
		this.numDIVSubs = numDIVSubs;
	}

	public Boolean getIndEncargoVenta() {
		return indEncargoVenta;
	}

	public void setIndEncargoVenta(Boolean indEncargoVenta) {
		this.indEncargoVenta = indEncargoVenta;
	}

	public boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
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

	public Long getEstadoCivilId() {
		return estadoCivilId;
	}

	public void setEstadoCivilId(Long estadoCivilId) {
		this.estadoCivilId = estadoCivilId;
	}
	
	public String getPaisResidencia() {
		return paisResidencia;
	}

	public void setPaisResidencia(String paisResidencia) {
		this.paisResidencia = paisResidencia;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public Parada getEmbarque() {
		return embarque;
	}

	public void setEmbarque(Parada embarque) {
		this.embarque = embarque;
	}

	public Parada getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(Parada desembarque) {
		this.desembarque = desembarque;
	}

	public ItemCliente getClienteComprador() {
		return clienteComprador;
	}

	public void setClienteComprador(ItemCliente clienteComprador) {
		this.clienteComprador = clienteComprador;
	}

	public Boolean getIndnaopermitevdamesmodocviagem() {
		return indnaopermitevdamesmodocviagem;
	}

	public void setIndnaopermitevdamesmodocviagem(Boolean indnaopermitevdamesmodocviagem) {
		this.indnaopermitevdamesmodocviagem = indnaopermitevdamesmodocviagem;
	}
	
	public Double getDiferencaTrocaOperacionOCD() {
		return diferencaTrocaOperacionOCD;
	}

	public void setDiferencaTrocaOperacionOCD(Double diferencaTrocaOperacionOCD) {
		this.diferencaTrocaOperacionOCD = diferencaTrocaOperacionOCD;
	}

	public Integer getTaxPolCId() {
		return taxPolCId;
	}

	public void setTaxPolCId(Integer taxPolCId) {
		this.taxPolCId = taxPolCId;
	}

	public BigDecimal getDescAmparadoTaxaEmbarque() {
		return descAmparadoTaxaEmbarque;
	}

	public void setDescAmparadoTaxaEmbarque(BigDecimal descAmparadoTaxaEmbarque) {
		this.descAmparadoTaxaEmbarque = descAmparadoTaxaEmbarque;
	}

	public BigDecimal getDescAmparadoSeguro() {
		return descAmparadoSeguro;
	}

	public void setDescAmparadoSeguro(BigDecimal descAmparadoSeguro) {
		this.descAmparadoSeguro = descAmparadoSeguro;
	}

	public BigDecimal getDescAmparadoPedagio() {
		return descAmparadoPedagio;
	}

	public void setDescAmparadoPedagio(BigDecimal descAmparadoPedagio) {
		this.descAmparadoPedagio = descAmparadoPedagio;
	}

	public BigDecimal getDescAmparadoOutros() {
		return descAmparadoOutros;
	}

	public void setDescAmparadoOutros(BigDecimal descAmparadoOutros) {
		this.descAmparadoOutros = descAmparadoOutros;
	}

	public BigDecimal getDescAmparadoTarifa() {
		return descAmparadoTarifa;
	}

	public void setDescAmparadoTarifa(BigDecimal descAmparadoTarifa) {
		this.descAmparadoTarifa = descAmparadoTarifa;
	}

	public Integer getTempoReservaFidelidade() {
		return tempoReservaFidelidade;
	}

	public void setTempoReservaFidelidade(Integer tempoReservaFidelidade) {
		this.tempoReservaFidelidade = tempoReservaFidelidade;
	}

	public List<ItemRedondeoArtesp> getItensRedondeoArtesp() {
		return itensRedondeoArtesp;
	}

	public void setItensRedondeoArtesp(List<ItemRedondeoArtesp> itensRedondeoArtesp) {
		this.itensRedondeoArtesp = itensRedondeoArtesp;
	}

	/**
	 * Somatoria del tarifa y los impuestos con el descuento amparado aplicado
	 */
	public Float getPrecioTotalComDescuentoAmparado() {
		// Starts from getPrecioTotal, so the negative-fare reset applies, then subtracts the raw
		// descAmparado field rather than the zero-defaulting getter. Example: a total of 115 and
		// descAmparado 15 give 100, and descAmparado null leaves 115. No floor is applied, so a
		// discount larger than the total yields a negative result.
		Float total = getPrecioTotal();
		if (descAmparado != null) {
			total -= descAmparado.floatValue();
		}
		return total;
	}
	
	public Boolean getNumFidelidadObligatorio() {
		return numFidelidadObligatorio;
	}

	public void setNumFidelidadObligatorio(Boolean numFidelidadObligatorio) {
		this.numFidelidadObligatorio = numFidelidadObligatorio;
	}

	public Boolean getIndExigeEnderecoPassageiro() {
		return indExigeEnderecoPassageiro;
	}

	public void setIndExigeEnderecoPassageiro(Boolean indExigeEnderecoPassageiro) {
		this.indExigeEnderecoPassageiro = indExigeEnderecoPassageiro;
	}

	public Boolean getIndExigeEmailPassageiro() {
		return indExigeEmailPassageiro;
	}

	public void setIndExigeEmailPassageiro(Boolean indExigeEmailPassageiro) {
		this.indExigeEmailPassageiro = indExigeEmailPassageiro;
	}

	public String getDescEndereco() {
		return descEndereco;
	}

	public void setDescEndereco(String descEndereco) {
		this.descEndereco = descEndereco;
	}
	
	public String getNcm() {
		return ncm;
	}

	public void setNcm(String ncm) {
		this.ncm = ncm;
	}

	public String getCest() {
		return cest;
	}

	public void setCest(String cest) {
		this.cest = cest;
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

	public Double getValorTotalDescuentoConvenio() {
		return valorTotalDescuentoConvenio;
	}

	public void setValorTotalDescuentoConvenio(Double valorTotalDescuentoConvenio) {
		this.valorTotalDescuentoConvenio = valorTotalDescuentoConvenio;
	}

	public Boolean getIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
		return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(
			Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf) {
		this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	/**
	 * Returns TRUE when any of nombreRGObligatorio, nombreObligatorio or indexigedocpasajero is
	 * TRUE. Null flags count as false, so the result is never null.
	 */
	public Boolean isDocumentoObrigatorio() {
		return (nombreRGObligatorio != null && nombreRGObligatorio)
				|| ((nombreObligatorio != null && nombreObligatorio))
				|| (indexigedocpasajero != null && indexigedocpasajero);
	}

	public String getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(String taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	/**
	 * Reports an unset flag as false. getIndtipoocupacao, getIndClientePcdFidelidade,
	 * getIndClientePcdCategoria and getIndEstornoOcdPix follow the same rule, and none of them
	 * stores the default.
	 */
	public Boolean getIndBilheteVoltaViajeRedondo() {
		return indBilheteVoltaViajeRedondo != null ? indBilheteVoltaViajeRedondo : false;
	}

	public void setIndBilheteVoltaViajeRedondo(Boolean indBilheteVoltaViajeRedondo) {
		this.indBilheteVoltaViajeRedondo = indBilheteVoltaViajeRedondo;
	}

	public String getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(String claseServicio) {
		this.claseServicio = claseServicio;
	}

	public String getDescMarca() {
		return descMarca;
	}

	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	
	public BigDecimal getMulta() {
		return multa;
	}

	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}

	public BigDecimal getDiferenca() {
		return diferenca;
	}

	public void setDiferenca(BigDecimal diferenca) {
		this.diferenca = diferenca;
	}

	public BigDecimal getTotalACobrar() {
		return totalACobrar;
	}

	public void setTotalACobrar(BigDecimal totalACobrar) {
		this.totalACobrar = totalACobrar;
	}

	/**
	 * Decides from totalACobrar alone, not from multa. compareTo ignores scale, so 0 and 0.00 both
	 * give false, while any positive or negative amount gives true. A null value gives false.
	 */
	public Boolean isCobrarMulta() {
		return totalACobrar != null && totalACobrar.compareTo(BigDecimal.ZERO) != 0;
	}

	public Boolean getGeraLancamentoDifMenor() {
		return geraLancamentoDifMenor;
	}

	public void setGeraLancamentoDifMenor(Boolean geraLancamentoDifMenor) {
		this.geraLancamentoDifMenor = geraLancamentoDifMenor;
	}

	public InformacoesRemarcacaoANTT getInformacoesRemarcacaoANTT() {
		return informacoesRemarcacaoANTT;
	}

	public void setInformacoesRemarcacaoANTT(
			InformacoesRemarcacaoANTT informacoesRemarcacaoANTT) {
		this.informacoesRemarcacaoANTT = informacoesRemarcacaoANTT;
	}

	public TipoOcupacion getTipoOcupacion() {
		return tipoOcupacion;
	}

	public void setTipoOcupacion(TipoOcupacion tipoOcupacion) {
		this.tipoOcupacion = tipoOcupacion;
	}	
	
	public Boolean getIndtipoocupacao() {
		return indtipoocupacao == null ? false : indtipoocupacao;
	}

	public void setIndtipoocupacao(Boolean indtipoocupacao) {
		this.indtipoocupacao = indtipoocupacao;
	}

	@Override
	public ItemCarrito clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy. Primitive fields are independent in the copy, but
		// lists, the HashMap, the Date fields and nested items such as convenioDet or
		// boletoATransferir are the same objects in the original and the copy. The declared
		// CloneNotSupportedException does not occur, because the class implements Cloneable.
		return (ItemCarrito) super.clone();
	}
	
	/**
	 * Sums, in slot order, the amounts of the payment slots whose id is 1; slots with a null or
	 * different id add nothing. Each float amount is widened to double before BigDecimal.valueOf,
	 * and no scale is set. Example: slot 1 with id 1 and 50, slot 2 with id 4 and 30, and slot 3
	 * with id 1 and 20.5 give 70.5.
	 */
	public BigDecimal getValorTotalFormapagoEmDinheiro() {
		BigDecimal totalDinheiro = BigDecimal.ZERO;
		// A slot whose id is 1 needs a non-null amount, because valueOf receives the unboxed float
		// value.
		if (formaPago1_id != null && formaPago1_id == 1) {
			totalDinheiro = totalDinheiro.add(BigDecimal.valueOf(valorFormaPago1));
		}
		
		if (formaPago2_id != null && formaPago2_id == 1) {
			totalDinheiro = totalDinheiro.add(BigDecimal.valueOf(valorFormaPago2));
		}
		
		if (formaPago3_id != null && formaPago3_id == 1) {
			totalDinheiro = totalDinheiro.add(BigDecimal.valueOf(valorFormaPago3));
		}
		
		return totalDinheiro; 
	}

	public BigDecimal getPrecioBase() {
		// Returns ZERO for an unset value without storing it. getPrecioTotalBase, by contrast,
		// writes ZERO into the field.
		return precioBase != null ? precioBase : BigDecimal.ZERO;
	}

	public void setPrecioBase(BigDecimal precioBase) {
		this.precioBase = precioBase;
	}

	public BigDecimal getTroco() {
		return troco;
	}

	public void setTroco(BigDecimal troco) {
		this.troco = troco;
	}

	/**
	 * Performs the same negative-fare reset as validarPrecioNegativo. Only precio is touched,
	 * never precioBase.
	 */
	private void validarPrecioBaseNegativo() {
		if (precio != null && precio < 0) {
			precio =  0f;
		}
	}

	public Float getPrecioTotalBase() {
		
		// Clears precio first so that the paid-fare comparison below never uses a negative number.
		validarPrecioBaseNegativo();
		
		// Writes ZERO into the field when it was null, and this change persists after the call
		// returns.
		precioBase = precioBase == null ? BigDecimal.ZERO : precioBase;
		boolean isNotPrecioBaseUsandoPrecioPagado = true;
		// Turns the paid fare into a BigDecimal rounded to two decimals with HALF_EVEN. new
		// BigDecimal(float) widens the value to double first, and the rounding drops the float's
		// binary tail, so a fare of 10.1f becomes 10.10.
		BigDecimal precioPagado = new BigDecimal(precio == null ? 0f : precio.floatValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		// When the base is below the paid fare, the paid fare replaces it, in the field as well,
		// and the flag stops precioPricing from being added. Example: base 80 and fare 100 make
		// the base 100.00. Base 120, fare 100 and precioPricing 10 keep the base and give 130 plus
		// fees. When the two are equal, the base is kept and precioPricing can still be added.
		if (precioBase.compareTo(precioPagado) < 0) {
			precioBase = precioPagado;
			isNotPrecioBaseUsandoPrecioPagado = false;
		}
		Float total = (precioBase == null ? 0f : precioBase.floatValue());
		
		// Adds the four fees exactly as getPrecioTotal does, with null counting as 0.
		total += (importeOutros == null ? 0f : importeOutros);

		total += (importePedagio == null ? 0f : importePedagio);
		
		total += (importeSeguro == null ? 0f : importeSeguro);
		
		total += (importeTaxaEmbarque == null ? 0f : importeTaxaEmbarque);
		
		// Adds precioPricing only when it is positive and only when the base kept its own value
		// during this call.
		if ( isNotPrecioBaseUsandoPrecioPagado && precioPricing != null && precioPricing > 0) {
			total += precioPricing;
		}

		return total;
	}
	
	public Boolean getIndPcd() {
		return indPcd;
	}

	public void setIndPcd(Boolean indPcd) {
		this.indPcd = indPcd;
	}

	public String getInfoPcd() {
		return infoPcd;
	}

	public void setInfoPcd(String infoPcd) {
		this.infoPcd = infoPcd;
	}
	
	/**
	 * Returns seguroOpcionalValor times the factor, computed in float. The result is 0 when the
	 * factor is null or not positive, or when the value is unset. Example: a value of 12 and a
	 * factor of 0.5 give 6.
	 */
	public Float getPrecioOrdemServicoSeguroOpcional(BigDecimal porcseguroOpcional) {
		Float total = 0f;
		
		if (porcseguroOpcional != null && porcseguroOpcional.floatValue() > 0) {
			total += (seguroOpcionalValor == null ? 0f : seguroOpcionalValor.floatValue() * porcseguroOpcional.floatValue());
		}
		
		return total;
	}

	public Boolean getIndNaoPermiteVendaDuasGrat() {
		return indNaoPermiteVendaDuasGrat;
	}

	public void setIndNaoPermiteVendaDuasGrat(Boolean indNaoPermiteVendaDuasGrat) {
		this.indNaoPermiteVendaDuasGrat = indNaoPermiteVendaDuasGrat;
	}
	
	public Boolean getIndEmiteSomenteCupomEmbarque() {
		return indEmiteSomenteCupomEmbarque;
	}

	public void setIndEmiteSomenteCupomEmbarque(Boolean indEmiteSomenteCupomEmbarque) {
		this.indEmiteSomenteCupomEmbarque = indEmiteSomenteCupomEmbarque;
	}

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	public Integer getQtdeLimiteNaoEmbarque() {
		return qtdeLimiteNaoEmbarque;
	}

	public void setQtdeLimiteNaoEmbarque(Integer qtdeLimiteNaoEmbarque) {
		this.qtdeLimiteNaoEmbarque = qtdeLimiteNaoEmbarque;
	}
	
	public Boolean getIndClientePcdFidelidade() {
		return indClientePcdFidelidade != null ? indClientePcdFidelidade : false;
	}

	public void setIndClientePcdFidelidade(Boolean indClientePcdFidelidade) {
		this.indClientePcdFidelidade = indClientePcdFidelidade;
	}

	public Date getFecbloqueiopcd() {
		return fecbloqueiopcd;
	}

	public void setFecbloqueiopcd(Date fecbloqueiopcd) {
		this.fecbloqueiopcd = fecbloqueiopcd;
	}

	public Boolean getIndClientePcdCategoria() {
		return indClientePcdCategoria != null ? indClientePcdCategoria : false;
	}

	public void setIndClientePcdCategoria(Boolean indClientePcdCategoria) {
		this.indClientePcdCategoria = indClientePcdCategoria;
	}

	public String getDescCategoria() {
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}

	public String getBoletoIdIdaPricingAplicadoIdaEVolta() {
		return boletoIdIdaPricingAplicadoIdaEVolta;
	}

	public void setBoletoIdIdaPricingAplicadoIdaEVolta(String boletoIdIdaPricingAplicadoIdaEVolta) {
		this.boletoIdIdaPricingAplicadoIdaEVolta = boletoIdIdaPricingAplicadoIdaEVolta;
	}

	public BigDecimal getValorPricingAplicadoIdaEVolta() {
		return valorPricingAplicadoIdaEVolta;
	}

	public void setValorPricingAplicadoIdaEVolta(BigDecimal valorPricingAplicadoIdaEVolta) {
		this.valorPricingAplicadoIdaEVolta = valorPricingAplicadoIdaEVolta;
	}

	public List<String> getIdsPricingAplicadoIdaEVolta() {
		// Returns a new empty list when the field is unset, without storing it. Elements added to
		// that returned list are therefore lost; ids are kept only after a list has been set.
		return idsPricingAplicadoIdaEVolta != null ? idsPricingAplicadoIdaEVolta : new ArrayList<String>();
	}

	public void setIdsPricingAplicadoIdaEVolta(List<String> idsPricingAplicadoIdaEVolta) {
		this.idsPricingAplicadoIdaEVolta = idsPricingAplicadoIdaEVolta;
	}
	
	public String getPricingAplicadoDivideIdaEVolta() {
		return pricingAplicadoDivideIdaEVolta;
	}

	public void setPricingAplicadoDivideIdaEVolta(
			String pricingAplicadoDivideIdaEVolta) {
		this.pricingAplicadoDivideIdaEVolta = pricingAplicadoDivideIdaEVolta;
	}

	public Integer getCantBoletosPricing() {
		return cantBoletosPricing;
	}

	public void setCantBoletosPricing(Integer cantBoletosPricing) {
		this.cantBoletosPricing = cantBoletosPricing;
	}

	public Long getBoletoAnteriorId() {
		return boletoAnteriorId;
	}

	public void setBoletoAnteriorId(Long boletoAnteriorId) {
		this.boletoAnteriorId = boletoAnteriorId;
	}

	public BigDecimal getDescuentoFormaPago() {
		return descuentoFormaPago;
	}

	public void setDescuentoFormaPago(BigDecimal descuentoFormaPago) {
		this.descuentoFormaPago = descuentoFormaPago;
	}

	public Integer getCantMaxVendaMes() {
		return cantMaxVendaMes;
	}

	public void setCantMaxVendaMes(Integer cantMaxVendaMes) {
		this.cantMaxVendaMes = cantMaxVendaMes;
	}

	public boolean isConfirmadoSafer() {
		return confirmadoSafer ;
	}

	public void setConfirmadoSafer(boolean confirmadoSafer) {
		this.confirmadoSafer = confirmadoSafer;
	}

	public Integer getTipoIdentificacionDoc2() {
		return tipoIdentificacionDoc2;
	}

	public void setTipoIdentificacionDoc2(Integer tipoIdentificacionDoc2) {
		this.tipoIdentificacionDoc2 = tipoIdentificacionDoc2;
	}

	public Boolean getIndEstornoOcdPix() {
		return indEstornoOcdPix == null ? false : indEstornoOcdPix;
	}

	public void setIndEstornoOcdPix(Boolean indEstornoOcdPix) {
		this.indEstornoOcdPix = indEstornoOcdPix;
	}

	public ItemEstornoOCPix getItemEstornoOCPix() {
		return itemEstornoOCPix;
	}

	public void setItemEstornoOCPix(ItemEstornoOCPix itemEstornoOCPix) {
		this.itemEstornoOCPix = itemEstornoOCPix;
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
