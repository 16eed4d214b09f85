/*
 * Holds the data for one printed ticket or voucher in a mutable bean of mostly preformatted text
 * fields, each with plain accessors. A few getters derive their result instead of returning the
 * field. The date getters reformat the raw fecha text and fall back to it when parsing fails. The
 * gettPago getters prefer a card type over the stored payment label. Several flag getters turn
 * null into false, and getPrecioTotalPago adds the fare to the charge fields. XStream annotations
 * on the two BigDecimal fields choose their converter when XStream handles this class.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto.prepago;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.transporte.SeguroOpcionalImprimir;
import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;
import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Instances are mutable and unsynchronized, and nothing validates the values when they are stored.
 * A malformed value only shows up in the getters that parse text. The date getters swallow the
 * error and return the raw text, while getPrecioTotalPago lets a NumberFormatException propagate
 * to its caller.
 */
public class DatosBoletoPrepago {

	private String folio;
	private String origen;
	private String destino;
	/**
	 * Raw date-time text that is read back in two incompatible ways. getFecha parses it as epoch
	 * milliseconds. getHora, getFechaSimple and getNomDia instead pass it to ManejaFecha together
	 * with Constantes.FORMATO_DATE_TIME_NOSEC. A value that suits only one reading is returned
	 * unchanged by the getters using the other, through their catch blocks.
	 */
	private String fecha;
	private String asiento;
	/**
	 * First term of getPrecioTotalPago. It is text that may carry comma grouping, such as
	 * "1,200.00", and the commas are stripped before parsing. A null or empty value counts there
	 * as 0.00.
	 */
	private String precio;
	private String servicio;
	private String adicional;
	private String pasajero;
	private String tPasaje;
	private String empresa;
	private String rfc;
	/**
	 * Stored label for the first payment slot. gettPago returns tipoTarjeta instead whenever that
	 * is non-null, so this value only comes out of the getter when no card type is set. toString
	 * always prints this stored value.
	 */
	private String tPago;
	/**
	 * Same override rule as tPago: gettPago2 prefers tipoTarjeta2 and gettPago3 prefers
	 * tipoTarjeta3 whenever those are non-null.
	 */
	private String tPago2;
	private String tPago3;
	private String nombre;
	/**
	 * The constructors take these two values under the parameter names cveOrigen and cveDestino
	 * and store them here.
	 */
	private String cveOrigenViajen;
	private String cveDestinoViajen;
	private String unidad;
	private String asientoVinculado;
	/**
	 * Stream reference kept exactly as given. Nothing in this class reads, resets or closes it.
	 * toString prints only the stream object's own toString, so closing it stays with whoever
	 * supplied it.
	 */
	private InputStream logo;
	private String descMarca;
	/**
	 * importeSeguro, importePedagio, importeOutros and importeTaxaEmbarque each have two accessor
	 * pairs, importe... and valor..., that write the same field. Whichever setter ran last wins.
	 * These four fields, together with precio, are the terms of getPrecioTotalPago.
	 */
	private String importeSeguro;
	/**
	 * Separate from importeTaxaEmbarque. It has only its own accessor pair and is not added by
	 * getPrecioTotalPago.
	 */
	private String importeTaxa;
	private String importePedagio;
	private String importeOutros;
	private String importeTaxaEmbarque;
	/**
	 * Returned as stored. It is not part of getPrecioTotalPago and does not appear in toString.
	 */
	private String taxaConveniencia;
	private String cvePuntoVenta;
	/**
	 * Distinct from cvePuntoVenta. No constructor sets it, so it stays null until
	 * setCodigoPuntoVenta is called.
	 */
	private String codigoPuntoVenta;
	private String cveUsuario;
	private String leyendaPagoDiferencia;
	private String corrida;
	private String folioPreimpreso;
	private String seriePreimpresa;
	// Campos necessáios para impressão
	private String rangoMadrugada = "";
	/**
	 * Like rangoMadrugada, these start as empty strings rather than null. Their getters therefore
	 * return "" until set, while the other String fields start null.
	 */
	private String rangoDia = "";
	private String rangoTarde = "";
	private String rangoNoche = "";

	/**
	 * Amounts for up to three payment slots, kept as Float numbers, while precio and the importe
	 * fields are text. Only the widest constructor or the setters fill them, and
	 * getPrecioTotalPago does not read them.
	 */
	private Float valorFormaPago1;
	private Float valorFormaPago2;
	private Float valorFormaPago3;
	private String leyendaAsientos;
	private String formaPagoOriginal1;
	private String formaPagoOriginal2;
	private String formaPagoOriginal3;
	/**
	 * Kept apart from descFormaPago; each has its own accessor pair and neither is derived from
	 * the other.
	 */
	private String descFormasPago;
	private String nombreRecibidor;
	private String documentoPassageiro;
	private String documentoPassageiro2;

	/**
	 * First of three parallel groups of card-payment fields. The unsuffixed group pairs with
	 * tPago, the group ending in 2 with tPago2, and the group ending in 3 with tPago3. The link is
	 * the tipoTarjeta fields, which override the stored labels in the gettPago getters. Amounts,
	 * expiry and instalment counts are all kept as text.
	 */
	private String nsuSitef;
	private String nsuHostSitef;
	private String autorizacaoSitef;
	private String numTarjeta;
	/**
	 * Any non-null value, even an empty string, makes gettPago return it in place of tPago.
	 */
	private String tipoTarjeta;
	private String importeTarjeta;
	private String fechaValidadTarjeta;
	private String numTerminalTarjeta;
	private String vendaParceladaTarjetaPor;
	private String cantParcelasTarjeta;
	private String descFormaPagoTarjeta;

	/**
	 * Second card group, with the same layout as the first; tipoTarjeta2 drives gettPago2.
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
	 * Third card group, with the same layout; tipoTarjeta3 drives gettPago3.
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
	 * Single-description counterpart of descFormasPago, with its own accessor pair; toString
	 * prints both.
	 */
	private String descFormaPago;
	private String numFidelidad;

	/**
	 * Object reference stored as given; no getter copies or inspects it.
	 */
	private SeguroOpcionalImprimir seguroOpcional;
	
	/**
	 * May be null in storage, but getPossuiSeguroOpcional reports null as false.
	 */
	private Boolean possuiSeguroOpcional;

	/**
	 * Object form kept apart from the importeTaxaEmbarque text. Setting one does not change the
	 * other, and getPrecioTotalPago reads only the text.
	 */
	private TaxaEmbarqueW2IImprimir taxaEmbarque; 

	/**
	 * Integer identifiers for the three payment slots, stored independently of the labels in
	 * tPago, tPago2 and tPago3.
	 */
	private Integer idFormaPago1;
	private Integer idFormaPago2;
	private Integer idFormaPago3;

	/**
	 * The PuntoVenta fields here and the InscricaoEstadual fields further down hold two separate
	 * sets of identification and address lines. None is derived from another, checked or formatted
	 * here, and none appears in toString.
	 */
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

	/**
	 * Plain text fields from prefixo through idLinha. Each has only a straight getter and setter
	 * and none is printed by toString.
	 */
	private String prefixo;

	private String prefixoAuxiliar;

	private String plataforma;

	private String corridaExtra;

	private String linha;

	private String idLinha;

	/**
	 * empresaTelefone and empresaTelefoneSac are independent; setting one never fills the other.
	 */
	private String empresaTelefone;
	
	private String empresaTelefoneSac;
	/**
	 * %DESCUENTO DEL PASAJERO
	 */
	private Float porcDescuento;

	private String descAmparado;

	/**
	 * Kept as Double while most amounts in the class are text, so callers format them;
	 * getPrecioTotalPago does not include them.
	 */
	private Double anttMulta;
	private Double anttDiferenca;

	/**
	 * Description and identifier of the payment form tied to anttMulta, each stored separately.
	 */
	private String anttMultaDescFormaPago;
	private Integer anttMultaFormaPagoId;

	/**
	 * Caller-supplied text. It is not computed from getPrecioTotalPago and nothing here keeps the
	 * two in step.
	 */
	private String valorTotal;
	private String descTelefone;
	private String fechaVentaOriginal;
	private String descImpresionGratuidade;
	private String numAutobus;
	private String numFolioOriginal;
	/**
	 * Read through two getters, isRemarcacao and getRemarcacao, which both return the stored value
	 * including null.
	 */
	private Boolean remarcacao;
	
	/*
	 * Precio original sin descuentos
	 */
	private Float precioCompleto;
	
	/**
	 * These date-time texts are returned unchanged; unlike fecha, no getter reformats them.
	 */
	private String fechaVenta;
	
	private String fecHorSal;
	
	private String fecCorrida;
	
	private String siteAcesso;
	
	private String chBPe;
	
	private String nProt;
	
	private String dhRecbto;
	
	private String tpAmb;
	
	private String serie;
	
	private String numBpe;
	
	/**
	 * These indicators, like indContingencia, isBPe, isSegundaVia and remarcacao, come back
	 * exactly as stored, so callers must cope with null. Only five flags in the class have getters
	 * that turn null into false: possuiSeguroOpcional, isImprimirVoucherBPe,
	 * indNaoImprimirPoliticasConsumidor, indImprimeVoucherPersonalizado and
	 * indUtiFolioLocaPrepagoAberto.
	 */
	private Boolean indBPeEmpresa;
	
	private Boolean indBPeEstacao;
	
	private Boolean indBPeUF;
	
	private Boolean indContingencia;
	
	private String tipoSubstituicao;
	
	private Long bolven_id; // Nro del boleto vendido mi bpe
	
	private String enderecoAgencia;

	private String cStat;
	
	private Integer marca_id;

	private Boolean isBPe;

	/**
	 * Defaulted to false by its getter when null.
	 */
	private Boolean isImprimirVoucherBPe;
	
	private Integer categoriaId;

	private String infoPasajero;
	
	/**
	 * Stored text, returned without any encoding or check.
	 */
	private String codigoDeBarras;

	private Boolean isSegundaVia;
	
	private Integer empresaId;
	
	private Integer puntoVentaId;
	
	private String numOperacion;
	
	/**
	 * Stored as text and not used by getPrecioTotalPago, which starts from precio.
	 */
	private String precioBase;

	/**
	 * When XStream processes this class's annotations, it converts this field with the named
	 * converter instead of its default BigDecimal handling. troco and valorPago are the only
	 * fields annotated this way.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal troco;
	
	/**
	 * Same converter as troco; like troco, it is not involved in getPrecioTotalPago.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal valorPago;
	
	/**
	 * Numeric identifiers stored as Long objects, so each may be null until set.
	 */
	private Long boletoId;
	
	private Long cajaId;
	
	private Long boletoEntregaId;
	
	private String descCorreo;
	
	private String nombClienteComprador;
	
	private String telefoneClienteComprador;
	
	private String documento1ClienteComprador;
	
	private String documento2ClienteComprador;

	/**
	 * Its getter reports null as false.
	 */
	private Boolean indUtiFolioLocaPrepagoAberto;

	/**
	 * outrosTributos and desconto are stored text that getPrecioTotalPago neither adds nor
	 * subtracts.
	 */
	private String outrosTributos;

	private String desconto;

	private String fecHorAct;
	
	/**
	 * Seta se o boleto avulso não deve imprimir as políticas do consumidor.
	 */
	private Boolean indNaoImprimirPoliticasConsumidor;
	
	/**
	 * Seta se o voucher será impresso como boleto personalizado.
	 */
	private Boolean indImprimeVoucherPersonalizado; 

	/**
	 * Free text returned as stored, with no defaulting.
	 */
	private String campoCustomVoucher;

	/**
	 * Both this flag and indImprimeQRCodeTaxaEmbarqueTTL are returned raw by their getters, so
	 * null reaches callers.
	 */
	private Boolean indFixoTaxaEmbarqueParada;
	
	/** Flag que indica se deve imprimir QR Code da taxa de embarque TTL. **/
	private Boolean indImprimeQRCodeTaxaEmbarqueTTL;
	
	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getCodigoDeBarras() {
		return codigoDeBarras;
	}

	public void setCodigoDeBarras(String codigoDeBarras) {
		this.codigoDeBarras = codigoDeBarras;
	}

	public String getLeyendaAsientos() {
		return leyendaAsientos;
	}

	public void setLeyendaAsientos(String leyendaAsientos) {
		this.leyendaAsientos = leyendaAsientos;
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

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}

	/**
	 * Returns tipoTarjeta2 when it is non-null and the stored tPago2 otherwise. For example, with
	 * tPago2 set to a cash label and tipoTarjeta2 set to a card type, the card type is returned.
	 */
	public String gettPago2() {
		if (getTipoTarjeta2()!= null) {
			return getTipoTarjeta2();
		}
		return tPago2;
	}

	public void settPago2(String tPago2) {
		this.tPago2 = tPago2;
	}

	/**
	 * Same rule for the third slot: a non-null tipoTarjeta3 wins over the stored tPago3.
	 */
	public String gettPago3() {
		if (getTipoTarjeta3()!= null) {
			return getTipoTarjeta3();
		}
		return tPago3;
	}

	public void settPago3(String tPago3) {
		this.tPago3 = tPago3;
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

	/**
	 * Leaves every field null except the four rango fields, which start empty. Callers fill the
	 * rest through setters.
	 */
	public DatosBoletoPrepago() {

	}

	/**
	 * Fills 17 fields: the route, fare and passenger fields plus tPago and unidad. The location,
	 * user, receiver, extra payment slots and all later fields stay at their defaults.
	 */
	public DatosBoletoPrepago(final String folio, final String origen,
			final String destino, final String fecha, final String asiento,
			final String precio, final String servicio,
			final String adicional,
			final String pasajero, final String tPasaje,
			final String empresa, final String rfc, final String tPago,
			final String nombre, final String cveOrigen, final String cveDestino,
			final String unidad) {

		super();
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
		this.tPago = tPago;
		this.nombre = nombre;
		// The cveOrigen and cveDestino parameters land in cveOrigenViajen and cveDestinoViajen.
		this.cveOrigenViajen = cveOrigen;
		this.cveDestinoViajen = cveDestino;
		this.unidad = unidad;
	}

	/**
	 * The same 17 fields as the shorter constructor, plus cvePuntoVenta, cveUsuario and
	 * nombreRecibidor, for 20 in all.
	 */
	public DatosBoletoPrepago(final String folio, final String origen,
			final String destino, final String fecha, final String asiento,
			final String precio, final String servicio,
			final String adicional,
			final String pasajero, final String tPasaje, final String empresa,
			final String rfc, final String tPago, final String nombre,
			final String cveOrigen, final String cveDestino,
			final String unidad, final String cvePuntoVenta,
			final String cveUsuario, final String nombreRecibidor) {

		super();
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
		this.tPago = tPago;
		this.nombre = nombre;
		this.cveOrigenViajen = cveOrigen;
		this.cveDestinoViajen = cveDestino;
		this.unidad = unidad;
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
		this.nombreRecibidor = nombreRecibidor;
	}

	/**
	 * The widest constructor, filling 26 fields. On top of the 20-field form, it adds tPago2,
	 * tPago3, the three Float payment amounts and numFidelidad.
	 */
	public DatosBoletoPrepago(final String folio, final String origen,
			final String destino, final String fecha, final String asiento,
			final String precio, final String servicio,
			final String adicional,
			final String pasajero, final String tPasaje, final String empresa,
			final String rfc, final String tPago, final String tPago2, final String tPago3, final String nombre,
			final String cveOrigen, final String cveDestino,
			final String unidad, final String cvePuntoVenta,
			final String cveUsuario, final String nombreRecibidor,
			final Float valorFormaPago1,
			final Float valorFormaPago2,
			final Float valorFormaPago3,
			final String numFidelidad) {

		super();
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
		this.tPago = tPago;
		// Stored as passed; the gettPago2 and gettPago3 getters may still hide them behind the
		// tipoTarjeta2 and tipoTarjeta3 overrides.
		this.tPago2 = tPago2;
		this.tPago3 = tPago3;
		this.nombre = nombre;
		this.cveOrigenViajen = cveOrigen;
		this.cveDestinoViajen = cveDestino;
		this.unidad = unidad;
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveUsuario = cveUsuario;
		this.nombreRecibidor = nombreRecibidor;
		this.valorFormaPago1 = valorFormaPago1;
		this.valorFormaPago2 = valorFormaPago2;
		this.valorFormaPago3 = valorFormaPago3;
		this.numFidelidad = numFidelidad;
	}

	/**
	 * @return the cveOrigenViajen
	 */
	public String getCveOrigenViajen() {
		return cveOrigenViajen;
	}

	/**
	 * @param cveOrigenViajen the cveOrigenViajen to set
	 */
	public void setCveOrigenViajen(final String cveOrigenViajen) {
		this.cveOrigenViajen = cveOrigenViajen;
	}

	/**
	 * @return the cveDestinoViajen
	 */
	public String getCveDestinoViajen() {
		return cveDestinoViajen;
	}

	/**
	 * @param cveDestinoViajen the cveDestinoViajen to set
	 */
	public void setCveDestinoViajen(final String cveDestinoViajen) {
		this.cveDestinoViajen = cveDestinoViajen;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(final String folio) {
		this.folio = folio;
	}

	public String getOrigen() {
		return origen;

	}

	public void setOrigen(final String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(final String destino) {
		this.destino = destino;
	}

	/**
	 * Reads fecha as epoch milliseconds and builds the weekday name in upper case, a space, the
	 * date as dd/MMM/yyyy, a space, and the time as HH:mm. All of this uses the default locale and
	 * time zone. A null fecha is returned as null, and any text that fails to parse is returned
	 * unchanged.
	 */
	public String getFecha() {

		// The catch takes any Throwable, including the NumberFormatException from parseLong. Text
		// like "" or a formatted date therefore comes back as is instead of breaking printing.
		try {
			if(fecha!=null){
				// Only a plain decimal count of milliseconds parses here; digits with separators
				// or a leading space throw and fall through to the catch.
				final Date fechaDate = new Date(Long.parseLong(fecha));

				// Calendar.getInstance uses the default time zone, so the weekday agrees with the
				// formatters below, which also use it.
				final Calendar fechaCalendar = Calendar.getInstance();
				fechaCalendar.setTime(fechaDate);
				String strDate  = null;
				// New formatters are built on each call rather than shared. SimpleDateFormat keeps
				// internal state while formatting, so per-call instances need no locking.
				final SimpleDateFormat formatterDate = new   SimpleDateFormat("dd/MMM/yyyy",
						Locale.getDefault());
				strDate = formatterDate.format(fechaDate);
				final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm",
						Locale.getDefault());

				// getWeekdays returns an array whose index 0 is empty and whose indexes 1 to 7
				// line up with Calendar.DAY_OF_WEEK values. For example, DAY_OF_WEEK 1 is Sunday
				// and selects dayNames[1].
				final String[] dayNames = new DateFormatSymbols().getWeekdays();

				// The weekday is upper-cased with the default locale, while the date and time keep
				// the formatters' own case. For example, in an English default locale, DAY_OF_WEEK
				// 2 gives "MONDAY" followed by the date and time.
				return dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase()+" "
						+ strDate +" "+formatter.format(fechaDate);
			}else{
				return fecha;
			}
		} catch (final Throwable e) {
			return fecha;
		}


	}

	/**
	 * Returns only the HH:mm time of fecha. ManejaFecha turns fecha into a Date using the pattern
	 * in Constantes.FORMATO_DATE_TIME_NOSEC, then formats that Date with "HH:mm". Null gives null,
	 * and any failure in either step returns fecha unchanged.
	 */
	public String getHora() {
		try {
			if(fecha != null){
				final Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha);
				
				String strDate  = null;
				strDate = ManejaFecha.getFechaHoraFormatada("HH:mm", fechaDate);
			
				return strDate;
			}else{
				return fecha;	
			}
		} catch (final Throwable e) {
			return fecha;
		}
	}

	/**
	 * Same two ManejaFecha steps as getHora, but the output pattern is "dd/MM/yyyy", with a
	 * numeric month where getFecha uses the MMM month abbreviation.
	 */
	public String getFechaSimple() {
		try {
			if(fecha !=null ){
				final Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha);
				
				String strDate  = null;
				strDate = ManejaFecha.getFechaHoraFormatada("dd/MM/yyyy", fechaDate);
				
				return strDate;
			}else{
				return fecha;	
			}
		} catch (final Throwable e) {
			return fecha;
		}
	}

	/**
	 * Returns just the upper-cased weekday name of fecha. The Date comes from ManejaFecha with
	 * Constantes.FORMATO_DATE_TIME_NOSEC, and the name is looked up through Calendar.DAY_OF_WEEK
	 * as in getFecha.
	 */
	public String getNomDia() {
		try {
			if(fecha !=null ){
				final Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha);
				final Calendar fechaCalendar = Calendar.getInstance();
				fechaCalendar.setTime(fechaDate);
		
				final String[] dayNames = new DateFormatSymbols().getWeekdays();
				
				// The Calendar here uses the default time zone, so the weekday can differ from the
				// one implied by the text if the parsed Date was built in another zone.
				return dayNames[fechaCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase();
			}else{
				return fecha;	
			}
		} catch (final Throwable e) {
			return fecha;
		}		
	}
	
	/**
	 * Stores the text without checking it; whether it suits getFecha's millisecond reading or the
	 * ManejaFecha pattern only matters when the date getters are called.
	 */
	public void setFecha(final String fecha) {

		this.fecha = fecha;

	}

	public String getAsiento() {
		return asiento;
	}

	public void setAsiento(final String asiento) {
		this.asiento = asiento;
	}

	public String getPrecio() {
		return precio;
	}

	public void setPrecio(final String precio) {
		this.precio = precio;
	}

	public String getServicio() {
		return servicio;
	}

	public void setServicio(final String servicio) {
		this.servicio = servicio;
	}

	/**
	 * @return the adicional
	 */
	public String getAdicional() {
		return adicional;
	}

	/**
	 * @param adicional the adicional to set
	 */
	public void setAdicional(final String adicional) {
		this.adicional = adicional;
	}

	public String getPasajero() {
		return pasajero;
	}

	public void setPasajero(final String pasajero) {
		this.pasajero = pasajero;
	}

	/**
	 * @return the tPasaje
	 */
	public String gettPasaje() {
		return tPasaje;
	}

	/**
	 * @param tPasaje the tPasaje to set
	 */
	public void settPasaje(final String tPasaje) {
		this.tPasaje = tPasaje;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(final String empresa) {
		this.empresa = empresa;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(final String rfc) {
		this.rfc = rfc;
	}

	/**
	 * Returns tipoTarjeta when it is non-null and tPago otherwise, so setting a card type changes
	 * what this getter reports without touching tPago.
	 */
	public String gettPago() {
		if (getTipoTarjeta()!= null) {
			return getTipoTarjeta();
		}
		return tPago;
	}

	public void settPago(final String tPago) {
		this.tPago = tPago;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Prints the current date with the same dd/MMM/yyyy pattern and default locale that getFecha
	 * uses. The output shows the month abbreviation this JVM will produce.
	 */
	public static void main(final String[] args) {

		String strDate  = null;
		final SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MMM/yyyy",
				Locale.getDefault());
		strDate = formatterDate.format(new Date());
		System.out.println(strDate);
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(final String unidad) {
		this.unidad = unidad;
	}

	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}

	public void setCvePuntoVenta(final String cvePuntoVenta) {
		this.cvePuntoVenta = cvePuntoVenta;
	}

	public String getCodigoPuntoVenta() {
		return this.codigoPuntoVenta;
	}

	public void setCodigoPuntoVenta(final String codigoPuntoVenta) {
		this.codigoPuntoVenta = codigoPuntoVenta;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(final String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getCorrida() {
		return corrida;
	}

	public void setCorrida(final String corrida) {
		this.corrida = corrida;
	}

	public String getFolioPreimpreso() {
		return folioPreimpreso;
	}

	public void setFolioPreimpreso(final String folioPreimpreso) {
		this.folioPreimpreso = folioPreimpreso;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(final String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public String getRangoMadrugada() {
		return rangoMadrugada;
	}

	public void setRangoMadrugada(final String rangoMadrugada) {
		this.rangoMadrugada = rangoMadrugada;
	}

	public String getRangoDia() {
		return rangoDia;
	}

	public void setRangoDia(final String rangoDia) {
		this.rangoDia = rangoDia;
	}

	public String getRangoTarde() {
		return rangoTarde;
	}

	public void setRangoTarde(final String rangoTarde) {
		this.rangoTarde = rangoTarde;
	}

	public String getRangoNoche() {
		return rangoNoche;
	}

	public void setRangoNoche(final String rangoNoche) {
		this.rangoNoche = rangoNoche;
	}

	/**
	 * @return the leyendaPagoDiferencia
	 */
	public String getLeyendaPagoDiferencia() {
		return leyendaPagoDiferencia;
	}

	/**
	 * @param leyendaPagoDiferencia the leyendaPagoDiferencia to set
	 */
	public void setLeyendaPagoDiferencia(final String leyendaPagoDiferencia) {
		this.leyendaPagoDiferencia = leyendaPagoDiferencia;
	}

	public String getDescMarca() {
		return descMarca;
	}

	public void setDescMarca(final String descMarca) {
		this.descMarca = descMarca;
	}

	public String getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(final String importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public String getImporteTaxa() {
		return importeTaxa;
	}

	public void setImporteTaxa(final String importeTaxa) {
		this.importeTaxa = importeTaxa;
	}

	public String getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(final String importePedagio) {
		this.importePedagio = importePedagio;
	}

	public String getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(final String importeOutros) {
		this.importeOutros = importeOutros;
	}

	/**
	 * @return the descFormasPago
	 */
	public String getDescFormasPago() {
		return descFormasPago;
	}

	/**
	 * @param descFormasPago the descFormasPago to set
	 */
	public void setDescFormasPago(final String descFormasPago) {
		this.descFormasPago = descFormasPago;
	}

	/**
	 * @return the logo
	 */
	public InputStream getLogo() {
		return logo;
	}

	/**
	 * @param logo the logo to set
	 */
	public void setLogo(final InputStream logo) {
		this.logo = logo;
	}

	public String getNombreRecibidor() {
		return nombreRecibidor;
	}

	public void setNombreRecibidor(final String nombreRecibidor) {
		this.nombreRecibidor = nombreRecibidor;
	}

	public String getNsuSitef() {
		return nsuSitef;
	}

	public void setNsuSitef(final String nsuSitef) {
		this.nsuSitef = nsuSitef;
	}

	public String getNsuHostSitef() {
		return nsuHostSitef;
	}

	public void setNsuHostSitef(final String nsuHostSitef) {
		this.nsuHostSitef = nsuHostSitef;
	}

	public String getAutorizacaoSitef() {
		return autorizacaoSitef;
	}

	public void setAutorizacaoSitef(final String autorizacaoSitef) {
		this.autorizacaoSitef = autorizacaoSitef;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(final String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getImporteTarjeta() {
		return importeTarjeta;
	}

	public void setImporteTarjeta(final String importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public String getFechaValidadTarjeta() {
		return fechaValidadTarjeta;
	}

	public void setFechaValidadTarjeta(final String fechaValidadTarjeta) {
		this.fechaValidadTarjeta = fechaValidadTarjeta;
	}

	public String getNumTerminalTarjeta() {
		return numTerminalTarjeta;
	}

	public void setNumTerminalTarjeta(final String numTerminalTarjeta) {
		this.numTerminalTarjeta = numTerminalTarjeta;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(final String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getVendaParceladaTarjetaPor() {
		return vendaParceladaTarjetaPor;
	}

	public void setVendaParceladaTarjetaPor(final String vendaParceladaTarjeta) {
		this.vendaParceladaTarjetaPor = vendaParceladaTarjeta;
	}

	public String getCantParcelasTarjeta() {
		return cantParcelasTarjeta;
	}

	public void setCantParcelasTarjeta(final String cantParcelasTarjeta) {
		this.cantParcelasTarjeta = cantParcelasTarjeta;
	}

	public String getNsuSitef2() {
		return nsuSitef2;
	}

	public void setNsuSitef2(final String nsuSitef2) {
		this.nsuSitef2 = nsuSitef2;
	}

	public String getNsuHostSitef2() {
		return nsuHostSitef2;
	}

	public void setNsuHostSitef2(final String nsuHostSitef2) {
		this.nsuHostSitef2 = nsuHostSitef2;
	}

	public String getAutorizacaoSitef2() {
		return autorizacaoSitef2;
	}

	public void setAutorizacaoSitef2(final String autorizacaoSitef2) {
		this.autorizacaoSitef2 = autorizacaoSitef2;
	}

	public String getNumTarjeta2() {
		return numTarjeta2;
	}

	public void setNumTarjeta2(final String numTarjeta2) {
		this.numTarjeta2 = numTarjeta2;
	}

	public String getTipoTarjeta2() {
		return tipoTarjeta2;
	}

	public void setTipoTarjeta2(final String tipoTarjeta2) {
		this.tipoTarjeta2 = tipoTarjeta2;
	}

	public String getImporteTarjeta2() {
		return importeTarjeta2;
	}

	public void setImporteTarjeta2(final String importeTarjeta2) {
		this.importeTarjeta2 = importeTarjeta2;
	}

	public String getFechaValidadTarjeta2() {
		return fechaValidadTarjeta2;
	}

	public void setFechaValidadTarjeta2(final String fechaValidadTarjeta2) {
		this.fechaValidadTarjeta2 = fechaValidadTarjeta2;
	}

	public String getNumTerminalTarjeta2() {
		return numTerminalTarjeta2;
	}

	public void setNumTerminalTarjeta2(final String numTerminalTarjeta2) {
		this.numTerminalTarjeta2 = numTerminalTarjeta2;
	}

	public String getVendaParceladaTarjetaPor2() {
		return vendaParceladaTarjetaPor2;
	}

	public void setVendaParceladaTarjetaPor2(final String vendaParceladaTarjeta2) {
		this.vendaParceladaTarjetaPor2 = vendaParceladaTarjeta2;
	}

	public String getCantParcelasTarjeta2() {
		return cantParcelasTarjeta2;
	}

	public void setCantParcelasTarjeta2(final String cantParcelasTarjeta2) {
		this.cantParcelasTarjeta2 = cantParcelasTarjeta2;
	}

	public SeguroOpcionalImprimir getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(final SeguroOpcionalImprimir seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}

	/**
	 * BooleanUtils.toBoolean maps null and false to false and true to true, so this getter never
	 * returns null.
	 */
	public Boolean getPossuiSeguroOpcional() {
		return BooleanUtils.toBoolean(possuiSeguroOpcional);
	}

	public void setPossuiSeguroOpcional(final Boolean possuiSeguroOpcional) {
		this.possuiSeguroOpcional = possuiSeguroOpcional;
	}

	/**
	 * @return the documentoPassageiro
	 */
	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	/**
	 * @param documentoPassageiro the documentoPassageiro to set
	 */
	public void setDocumentoPassageiro(final String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	/**
	 * @return the documentoPassageiro2
	 */
	public String getDocumentoPassageiro2() {
		return documentoPassageiro2;
	}

	/**
	 * @param documentoPassageiro2 the documentoPassageiro2 to set
	 */
	public void setDocumentoPassageiro2(final String documentoPassageiro2) {
		this.documentoPassageiro2 = documentoPassageiro2;
	}

	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(final String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	public String getDescFormaPagoTarjeta() {
		return descFormaPagoTarjeta;
	}

	public void setDescFormaPagoTarjeta(final String descFormaPagoTarjeta) {
		this.descFormaPagoTarjeta = descFormaPagoTarjeta;
	}

	public String getDescFormaPagoTarjeta2() {
		return descFormaPagoTarjeta2;
	}

	public void setDescFormaPagoTarjeta2(final String descFormaPagoTarjeta2) {
		this.descFormaPagoTarjeta2 = descFormaPagoTarjeta2;
	}

	public Integer getIdFormaPago1() {
		return idFormaPago1;
	}

	public void setIdFormaPago1(final Integer idFormaPago1) {
		this.idFormaPago1 = idFormaPago1;
	}

	public Integer getIdFormaPago2() {
		return idFormaPago2;
	}

	public void setIdFormaPago2(final Integer idFormaPago2) {
		this.idFormaPago2 = idFormaPago2;
	}

	public Integer getIdFormaPago3() {
		return idFormaPago3;
	}

	public void setIdFormaPago3(final Integer idFormaPago3) {
		this.idFormaPago3 = idFormaPago3;
	}

	public String getRazonSocialPuntoVenta() {
		return razonSocialPuntoVenta;
	}

	public void setRazonSocialPuntoVenta(final String razonSocialPuntoVenta) {
		this.razonSocialPuntoVenta = razonSocialPuntoVenta;
	}

	public Float getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(final Float percDescontoPassageiro) {
		this.porcDescuento = percDescontoPassageiro;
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

	public String getAsientoVinculado() {
		return asientoVinculado;
	}

	public void setAsientoVinculado(String asientoVinculado) {
		this.asientoVinculado = asientoVinculado;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}

	public String getDescTelefone() {
		return descTelefone;
	}

	public void setDescTelefone(String descTelefone) {
		this.descTelefone = descTelefone;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}

	public String getFechaVentaOriginal() {
		return fechaVentaOriginal;
	}

	public void setFechaVentaOriginal(String fechaVentaOriginal) {
		this.fechaVentaOriginal = fechaVentaOriginal;
	}

	public String getDescAmparado() {
		return descAmparado;
	}

	public void setDescAmparado(String descAmparado) {
		this.descAmparado = descAmparado;
	}

	public String getNumAutobus() {
		return numAutobus;
	}

	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}

	/**
	 * Returns the stored Boolean, null included; getRemarcacao returns the same field.
	 */
	public Boolean isRemarcacao() {
		return remarcacao;
	}

	public void setRemarcacao(Boolean remarcacao) {
		this.remarcacao = remarcacao;
	}
	
	public String getAnttMultaDescFormaPago() {
		return anttMultaDescFormaPago;
	}

	public void setAnttMultaDescFormaPago(String anttMultaDescFormaPago) {
		this.anttMultaDescFormaPago = anttMultaDescFormaPago;
	}
	
	public TaxaEmbarqueW2IImprimir getTaxaEmbarque() {
		return taxaEmbarque;
	}

	public void setTaxaEmbarque(TaxaEmbarqueW2IImprimir taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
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

	/**
	 * Second getter for remarcacao. Like isRemarcacao, it has no null default, and setRemarcacao
	 * is the only setter for both.
	 */
	public Boolean getRemarcacao() {
		return remarcacao;
	}

	public Boolean getIsBPe() {
		return isBPe;
	}

	public void setIsBPe(Boolean isBPe) {
		this.isBPe = isBPe;
	}

	/**
	 * A null flag is reported as false; otherwise the stored value is returned.
	 */
	public Boolean getIsImprimirVoucherBPe() {
		return isImprimirVoucherBPe != null 
				? isImprimirVoucherBPe
				: false;
	}

	public void setIsImprimirVoucherBPe(Boolean isImprimirVoucherBPe) {
		this.isImprimirVoucherBPe = isImprimirVoucherBPe;
	}
	
	public Long getBolven_id() {
		return bolven_id;
	}

	public void setBolven_id(Long bolven_id) {
		this.bolven_id = bolven_id;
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

	public Float getPrecioCompleto() {
		return precioCompleto;
	}

	public void setPrecioCompleto(Float precioCompleto) {
		this.precioCompleto = precioCompleto;
	}
	
	public String getFechaVenta() {
		return fechaVenta;
	}

	public void setFechaVenta(String fechaVenta) {
		this.fechaVenta = fechaVenta;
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

	/**
	 * Obtenha a informação do passageiro.
	 * @return The information.
	 */
	public String getInfoPasajero() {
		return infoPasajero;
	}

	/**
	 * Atribui a informação do passageiro.
	 * @param infoPasajero The information.
	 */
	public void setInfoPasajero(final String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}

	/**
	 * Obtenha se se trata de uma segunda via.
	 * @return <b>true</b> se é.
	 */
	public Boolean getIsSegundaVia() {
		return isSegundaVia;
	}

	/**
	 * Atribui se é uma segunda via.
	 * @param isSegundaVia <b>true</b> se é
	 */
	public void setIsSegundaVia(final Boolean isSegundaVia) {
		this.isSegundaVia = isSegundaVia;
	}

	/**
	 * Builds a one-line dump by appending fields directly, not through their getters. tPago shows
	 * the stored label even when gettPago would return a card type, and flags that some getters
	 * default to false print as null. Only the fields listed here appear, so a new field needs its
	 * own append to show up.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DatosBoletoPrepago [folio=");
		builder.append(folio);
		builder.append(", origen=");
		builder.append(origen);
		builder.append(", destino=");
		builder.append(destino);
		builder.append(", fecha=");
		builder.append(fecha);
		builder.append(", asiento=");
		builder.append(asiento);
		builder.append(", precio=");
		builder.append(precio);
		builder.append(", servicio=");
		builder.append(servicio);
		builder.append(", adicional=");
		builder.append(adicional);
		builder.append(", pasajero=");
		builder.append(pasajero);
		builder.append(", tPasaje=");
		builder.append(tPasaje);
		builder.append(", empresa=");
		builder.append(empresa);
		builder.append(", rfc=");
		builder.append(rfc);
		builder.append(", tPago=");
		builder.append(tPago);
		builder.append(", tPago2=");
		builder.append(tPago2);
		builder.append(", tPago3=");
		builder.append(tPago3);
		builder.append(", nombre=");
		builder.append(nombre);
		builder.append(", cveOrigenViajen=");
		builder.append(cveOrigenViajen);
		builder.append(", cveDestinoViajen=");
		builder.append(cveDestinoViajen);
		builder.append(", unidad=");
		builder.append(unidad);
		builder.append(", asientoVinculado=");
		builder.append(asientoVinculado);
		// StringBuilder.append(Object) calls the stream's toString and never reads from it.
		builder.append(", logo=");
		builder.append(logo);
		builder.append(", descMarca=");
		builder.append(descMarca);
		builder.append(", importeSeguro=");
		builder.append(importeSeguro);
		builder.append(", importeTaxa=");
		builder.append(importeTaxa);
		builder.append(", importePedagio=");
		builder.append(importePedagio);
		builder.append(", importeOutros=");
		builder.append(importeOutros);
		builder.append(", cvePuntoVenta=");
		builder.append(cvePuntoVenta);
		builder.append(", cveUsuario=");
		builder.append(cveUsuario);
		builder.append(", leyendaPagoDiferencia=");
		builder.append(leyendaPagoDiferencia);
		builder.append(", corrida=");
		builder.append(corrida);
		builder.append(", folioPreimpreso=");
		builder.append(folioPreimpreso);
		builder.append(", seriePreimpresa=");
		builder.append(seriePreimpresa);
		builder.append(", rangoMadrugada=");
		builder.append(rangoMadrugada);
		builder.append(", rangoDia=");
		builder.append(rangoDia);
		builder.append(", rangoTarde=");
		builder.append(rangoTarde);
		builder.append(", rangoNoche=");
		builder.append(rangoNoche);
		builder.append(", valorFormaPago1=");
		builder.append(valorFormaPago1);
		builder.append(", valorFormaPago2=");
		builder.append(valorFormaPago2);
		builder.append(", valorFormaPago3=");
		builder.append(valorFormaPago3);
		builder.append(", leyendaAsientos=");
		builder.append(leyendaAsientos);
		builder.append(", formaPagoOriginal1=");
		builder.append(formaPagoOriginal1);
		builder.append(", formaPagoOriginal2=");
		builder.append(formaPagoOriginal2);
		builder.append(", formaPagoOriginal3=");
		builder.append(formaPagoOriginal3);
		builder.append(", descFormasPago=");
		builder.append(descFormasPago);
		builder.append(", nombreRecibidor=");
		builder.append(nombreRecibidor);
		builder.append(", documentoPassageiro=");
		builder.append(documentoPassageiro);
		builder.append(", nsuSitef=");
		builder.append(nsuSitef);
		builder.append(", nsuHostSitef=");
		builder.append(nsuHostSitef);
		builder.append(", autorizacaoSitef=");
		builder.append(autorizacaoSitef);
		builder.append(", numTarjeta=");
		builder.append(numTarjeta);
		builder.append(", tipoTarjeta=");
		builder.append(tipoTarjeta);
		builder.append(", importeTarjeta=");
		builder.append(importeTarjeta);
		builder.append(", fechaValidadTarjeta=");
		builder.append(fechaValidadTarjeta);
		builder.append(", numTerminalTarjeta=");
		builder.append(numTerminalTarjeta);
		builder.append(", vendaParceladaTarjetaPor=");
		builder.append(vendaParceladaTarjetaPor);
		builder.append(", cantParcelasTarjeta=");
		builder.append(cantParcelasTarjeta);
		builder.append(", descFormaPagoTarjeta=");
		builder.append(descFormaPagoTarjeta);
		builder.append(", nsuSitef2=");
		builder.append(nsuSitef2);
		builder.append(", nsuHostSitef2=");
		builder.append(nsuHostSitef2);
		builder.append(", autorizacaoSitef2=");
		builder.append(autorizacaoSitef2);
		builder.append(", numTarjeta2=");
		builder.append(numTarjeta2);
		builder.append(", tipoTarjeta2=");
		builder.append(tipoTarjeta2);
		builder.append(", importeTarjeta2=");
		builder.append(importeTarjeta2);
		builder.append(", fechaValidadTarjeta2=");
		builder.append(fechaValidadTarjeta2);
		builder.append(", numTerminalTarjeta2=");
		builder.append(numTerminalTarjeta2);
		builder.append(", vendaParceladaTarjetaPor2=");
		builder.append(vendaParceladaTarjetaPor2);
		builder.append(", cantParcelasTarjeta2=");
		builder.append(cantParcelasTarjeta2);
		builder.append(", descFormaPagoTarjeta2=");
		builder.append(descFormaPagoTarjeta2);
		builder.append(", nsuSitef3=");
		builder.append(nsuSitef3);
		builder.append(", nsuHostSitef3=");
		builder.append(nsuHostSitef3);
		builder.append(", autorizacaoSitef3=");
		builder.append(autorizacaoSitef3);
		builder.append(", numTarjeta3=");
		builder.append(numTarjeta3);
		builder.append(", tipoTarjeta3=");
		builder.append(tipoTarjeta3);
		builder.append(", importeTarjeta3=");
		builder.append(importeTarjeta3);
		builder.append(", fechaValidadTarjeta3=");
		builder.append(fechaValidadTarjeta3);
		builder.append(", numTerminalTarjeta3=");
		builder.append(numTerminalTarjeta3);
		builder.append(", vendaParceladaTarjetaPor3=");
		builder.append(vendaParceladaTarjetaPor3);
		builder.append(", cantParcelasTarjeta3=");
		builder.append(cantParcelasTarjeta3);
		builder.append(", descFormaPagoTarjeta3=");
		builder.append(descFormaPagoTarjeta3);
		builder.append(", descFormaPago=");
		builder.append(descFormaPago);
		builder.append(", numFidelidad=");
		builder.append(numFidelidad);
		builder.append(", seguroOpcional=");
		builder.append(seguroOpcional);
		builder.append(", taxaEmbarque=");
		builder.append(taxaEmbarque);
		builder.append(", idFormaPago1=");
		builder.append(idFormaPago1);
		builder.append(", idFormaPago2=");
		builder.append(idFormaPago2);
		builder.append(", idFormaPago3=");
		builder.append(idFormaPago3);
		builder.append(", razonSocialPuntoVenta=");
		builder.append(razonSocialPuntoVenta);
		builder.append(", porcDescuento=");
		builder.append(porcDescuento);
		builder.append(", descAmparado=");
		builder.append(descAmparado);
		builder.append(", anttMulta=");
		builder.append(anttMulta);
		builder.append(", anttDiferenca=");
		builder.append(anttDiferenca);
		builder.append(", anttMultaDescFormaPago=");
		builder.append(anttMultaDescFormaPago);
		builder.append(", anttMultaFormaPagoId=");
		builder.append(anttMultaFormaPagoId);
		builder.append(", valorTotal=");
		builder.append(valorTotal);
		builder.append(", descTelefone=");
		builder.append(descTelefone);
		builder.append(", fechaVentaOriginal=");
		builder.append(fechaVentaOriginal);
		builder.append(", descImpresionGratuidade=");
		builder.append(descImpresionGratuidade);
		builder.append(", numAutobus=");
		builder.append(numAutobus);
		builder.append(", numFolioOriginal=");
		builder.append(numFolioOriginal);
		builder.append(", remarcacao=");
		builder.append(remarcacao);
		builder.append(", precioCompleto=");
		builder.append(precioCompleto);
		builder.append(", fechaVenta=");
		builder.append(fechaVenta);
		builder.append(", fecHorSal=");
		builder.append(fecHorSal);
		builder.append(", siteAcesso=");
		builder.append(siteAcesso);
		builder.append(", chBPe=");
		builder.append(chBPe);
		builder.append(", nProt=");
		builder.append(nProt);
		builder.append(", dhRecbto=");
		builder.append(dhRecbto);
		builder.append(", tpAmb=");
		builder.append(tpAmb);
		builder.append(", indBPeEmpresa=");
		builder.append(indBPeEmpresa);
		builder.append(", indBPeEstacao=");
		builder.append(indBPeEstacao);
		builder.append(", indBPeUF=");
		builder.append(indBPeUF);
		builder.append(", indContingencia=");
		builder.append(indContingencia);
		builder.append(", tipoSubstituicao=");
		builder.append(tipoSubstituicao);
		builder.append(", bolven_id=");
		builder.append(bolven_id);
		builder.append(", enderecoAgencia=");
		builder.append(enderecoAgencia);
		builder.append(", cStat=");
		builder.append(cStat);
		builder.append(", marca_id=");
		builder.append(marca_id);
		builder.append(", isBPe=");
		builder.append(isBPe);
		builder.append(", isImprimirVoucherBPe=");
		builder.append(isImprimirVoucherBPe);
		builder.append(", categoriaId=");
		builder.append(categoriaId);
		builder.append(", infoPasajero=");
		builder.append(infoPasajero);
		builder.append(", codigoDeBarras=");
		builder.append(codigoDeBarras);
		builder.append(", isSegundaVia=");
		builder.append(isSegundaVia);
		// Closes the bracket opened by the "DatosBoletoPrepago [" prefix.
		builder.append("]");
		return builder.toString();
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

	/**
	 * @return the numIEPuntoVenta
	 */
	public String getNumIEPuntoVenta() {
		return numIEPuntoVenta;
	}

	/**
	 * @param numIEPuntoVenta the numIEPuntoVenta to set
	 */
	public void setNumIEPuntoVenta(String numIEPuntoVenta) {
		this.numIEPuntoVenta = numIEPuntoVenta;
	}

	/**
	 * @return the numCNPJPuntoVenta
	 */
	public String getNumCNPJPuntoVenta() {
		return numCNPJPuntoVenta;
	}

	/**
	 * @param numCNPJPuntoVenta the numCNPJPuntoVenta to set
	 */
	public void setNumCNPJPuntoVenta(String numCNPJPuntoVenta) {
		this.numCNPJPuntoVenta = numCNPJPuntoVenta;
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
	 * @return the ufPuntoVenta
	 */
	public String getUfPuntoVenta() {
		return ufPuntoVenta;
	}

	/**
	 * @param ufPuntoVenta the ufPuntoVenta to set
	 */
	public void setUfPuntoVenta(String ufPuntoVenta) {
		this.ufPuntoVenta = ufPuntoVenta;
	}

	/**
	 * @return the numIEInscricaoEstadual
	 */
	public String getNumIEInscricaoEstadual() {
		return numIEInscricaoEstadual;
	}

	/**
	 * @param numIEInscricaoEstadual the numIEInscricaoEstadual to set
	 */
	public void setNumIEInscricaoEstadual(String numIEInscricaoEstadual) {
		this.numIEInscricaoEstadual = numIEInscricaoEstadual;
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

	public String getPrecioBase() {
		return precioBase;
	}

	public void setPrecioBase(String precioBase) {
		this.precioBase = precioBase;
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

	public Long getBoletoId() {
		return this.boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}
	
	public Long getCajaId() {
		return this.cajaId;
	}
	
	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public Long getBoletoEntregaId() {
		return boletoEntregaId;
	}

	public void setBoletoEntregaId(Long boletoEntregaId) {
		this.boletoEntregaId = boletoEntregaId;
	}
	
	public String getDescCorreo() {
		return this.descCorreo;
	}
	
	public void setDescCorreo(final String descCorreo) {
		this.descCorreo = descCorreo;
	}

	/**
	 * @return the empresaTelefone
	 */
	public String getEmpresaTelefone() {
		return empresaTelefone;
	}

	/**
	 * @param empresaTelefone the empresaTelefone to set
	 */
	public void setEmpresaTelefone(String empresaTelefone) {
		this.empresaTelefone = empresaTelefone;
	}

	public String getEmpresaTelefoneSac() {
		return this.empresaTelefoneSac;
	}
	
	public void setEmpresaTelefoneSac(final String empresaTelefoneSac) {
		this.empresaTelefoneSac = empresaTelefoneSac;
	}
	
	/**
	 * 
	 * @return prefixo
	 */
	public String getPrefixo() {
		return this.prefixo;
	}

	/**
	 * 
	 * @param prefixo
	 */
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	/**
	 * 
	 * @return prefixoAuxiliar
	 */
	public String getPrefixoAuxiliar() {
		return this.prefixoAuxiliar;
	}

	/**
	 * 
	 * @param prefixoAuxiliar
	 */
	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}

	/**
	 * 
	 * @return plataforma
	 */
	public String getPlataforma() {
		return this.plataforma;
	}

	/**
	 * 
	 * @param plataforma
	 */
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	/**
	 * 
	 * @return corridaExtra
	 */
	public String getCorridaExtra() {
		return this.corridaExtra;
	}

	/**
	 * 
	 * @param corridaExtra
	 */
	public void setCorridaExtra(String corridaExtra) {
		this.corridaExtra = corridaExtra;
	}

	/**
	 * 
	 * @return linha
	 */
	public String getLinha() {
		return this.linha;
	}

	/**
	 * 
	 * @param linha
	 */
	public void setLinha(String linha) {
		this.linha = linha;
	}

	/**
	 * 
	 * @return idLinha
	 */
	public String getIdLinha() {
		return this.idLinha;
	}

	/**
	 * 
	 * @param idLinha
	 */
	public void setIdLinha(String idLinha) {
		this.idLinha = idLinha;
	}

	/**
	 * 
	 * @return valorTaxaEmbarque
	 */
	public String getValorTaxaEmbarque() {
		// Same field as getImporteTaxaEmbarque under another name; both accessor pairs read and
		// write importeTaxaEmbarque.
		return this.importeTaxaEmbarque;
	}

	/**
	 * 
	 * @param importeTaxaEmbarque
	 */
	public void setValorTaxaEmbarque(String importeTaxaEmbarque) {
		// Writes importeTaxaEmbarque, so the value is included in getPrecioTotalPago just like one
		// set through setImporteTaxaEmbarque.
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	/**
	 * 
	 * @return valorSeguro
	 */
	public String getValorSeguro() {
		// Alias of getImporteSeguro; both return importeSeguro.
		return this.importeSeguro;
	}

	/**
	 * 
	 * @param importeSeguro
	 */
	public void setValorSeguro(String importeSeguro) {
		// Overwrites importeSeguro, replacing anything set through setImporteSeguro.
		this.importeSeguro = importeSeguro;
	}

	/**
	 * 
	 * @return valorPedagio
	 */
	public String getValorPedagio() {
		// Alias of getImportePedagio over the same importePedagio field.
		return this.importePedagio;
	}

	/**
	 * 
	 * @param importePedagio
	 */
	public void setValorPedagio(String importePedagio) {
		this.importePedagio = importePedagio;
	}

	/**
	 * 
	 * @return valorOutros
	 */
	public String getValorOutros() {
		// Alias of getImporteOutros over the same importeOutros field.
		return this.importeOutros;
	}

	/**
	 * 
	 * @param importeOutros
	 */
	public void setValorOutros(String importeOutros) {
		this.importeOutros = importeOutros;
	}

	/**
	 * serie and numBpe are written here and read by getSerie and getNumBpe further down, with no
	 * conversion in between.
	 */
	public void setSerie(String serie) {
		this.serie = serie;
	}
	
	public void setNumBpe (String numBpe) {
		this.numBpe = numBpe;
	}

	/**
	 * @return the importeTaxaEmbarque
	 */
	public String getImporteTaxaEmbarque() {
		// Reads the same field as getValorTaxaEmbarque.
		return importeTaxaEmbarque;
	}

	/**
	 * @param importeTaxaEmbarque the importeTaxaEmbarque to set
	 */
	public void setImporteTaxaEmbarque(String importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}
	
	/***
	 * @return serie
	 */
	public String getSerie() {
		return this.serie;
	}

	/***
	 * @return numBpe
	 */
	public String getNumBpe() {
		return this.numBpe;
	}

	public String getNombClienteComprador() {
		return this.nombClienteComprador;
	}

	public void setNombClienteComprador(final String nombClienteComprador) {
		this.nombClienteComprador = nombClienteComprador;
	}

	/**
	 * Obter o telefone do cliente comprador.
	 * @return
	 */
	public String getTelefoneClienteComprador() {
		return this.telefoneClienteComprador;
	}

	/**
	 * Atribuir o telefone do cliente comprador.
	 * @param telefoneClienteComprador
	 */
	public void setTelefoneClienteComprador(final String telefoneClienteComprador) {
		this.telefoneClienteComprador = telefoneClienteComprador;
	}

	/**
	 * Obter o primeiro documento do cliente comprador.
	 * @return
	 */
	public String getDocumento1ClienteComprador() {
		return this.documento1ClienteComprador;
	}

	/**
	 * Atribuir o primeiro documento do cliente comprador.
	 * @param documento1ClienteComprador
	 */
	public void setDocumento1ClienteComprador(final String documento1ClienteComprador) {
		this.documento1ClienteComprador = documento1ClienteComprador;
	}

	/**
	 * Obter o segundo documento do cliente comprador.
	 * @return
	 */
	public String getDocumento2ClienteComprador() {
		return this.documento2ClienteComprador;
	}

	/**
	 * Atribuir o segundo documento do cliente comprador.
	 * @param documento2ClienteComprador
	 */
	public void setDocumento2ClienteComprador(final String documento2ClienteComprador) {
		this.documento2ClienteComprador = documento2ClienteComprador;
	}

	/**
	 * Obter emissão/autorização
	 * @return data-time
	 */
	public String getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Atribua a data de emissão/autorização
	 * @param fecHorAct data-time
	 */
	public void setFecHorAct(final String fecHorAct) {
		this.fecHorAct = fecHorAct;
	}

	public String getOutrosTributos() {
		return this.outrosTributos;
	}

	public void setOutrosTributos(final String outrosTributos) {
		this.outrosTributos = outrosTributos;
	}

	public String getDesconto() {
		return this.desconto;
	}

	public void setDesconto(final String desconto) {
		this.desconto = desconto;
	}

	/**
	 * Obter taxa de conveniência.
	 * @return taxa de conveniência
	 */
	public String getTaxaConveniencia() {
		return this.taxaConveniencia;
	}

	/**
	 * Atribuir a taxa de conveniência.
	 * @param taxaConveniencia
	 */
	public void setTaxaConveniencia(final String taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	/**
	 * Obter seta se não imprime as políticas para o consumidor.
	 * @return <b>true</b> se não imprime.
	 */
	public Boolean getIndNaoImprimirPoliticasConsumidor() {
		// A null flag counts as false, so the policies are printed unless the flag is explicitly
		// true.
		return this.indNaoImprimirPoliticasConsumidor == null ? false : this.indNaoImprimirPoliticasConsumidor;
	}

	/**
	 * Atribuir se imprime as políticas para o consumidor.
	 * @param indNaoImprimirPoliticasConsumidor <b>true</b> se não imprime.
	 */
	public void setIndNaoImprimirPoliticasConsumidor(final Boolean indNaoImprimirPoliticasConsumidor) {
		this.indNaoImprimirPoliticasConsumidor = indNaoImprimirPoliticasConsumidor;
	}

	/**
	 * Obter se o voucher deve ser impresso como personalizado.
	 * @return <b>true</b> se imprimir.
	 */
	public Boolean getIndImprimeVoucherPersonalizado() {
		// BooleanUtils.toBoolean turns a null flag into false.
		return BooleanUtils.toBoolean(this.indImprimeVoucherPersonalizado);
	}

	/**
	 * Atribuir se o voucher deve ser impresso como personalizado.
	 * @param indImprimeVoucherPersonalizado <b>true</b> se imprimir. 
	 */
	public void setIndImprimeVoucherPersonalizado(final Boolean indImprimeVoucherPersonalizado) {
		this.indImprimeVoucherPersonalizado = indImprimeVoucherPersonalizado;
	}

	/**
	 * Obter se a digitação do número de pré-voucher é manual, ou seja, o número é aberto e não serem fracs.
	 * @return <b>true</b> se é manual.
	 */
	public Boolean getIndUtiFolioLocaPrepagoAberto() {
		// Same null-to-false handling through BooleanUtils.toBoolean.
		return BooleanUtils.toBoolean(this.indUtiFolioLocaPrepagoAberto);
	}

	/**
	 * Atribuir se a digitação do número de pré-voucher é manual, ou seja, o número é aberto e não serem fracs.
	 * @param indUtiFolioLocaPrepagoAberto <b>true</b> se é um voucher manual. 
	 */
	public void setIndUtiFolioLocaPrepagoAberto(final Boolean indUtiFolioLocaPrepagoAberto) {
		this.indUtiFolioLocaPrepagoAberto = indUtiFolioLocaPrepagoAberto;
	}

	/**
	 * Obter o campo customizado que é impresso junto com o voucher.
	 * @return Valores customizados
	 */
	public String getCampoCustomVoucher() {
		return this.campoCustomVoucher;
	}

	/**
	 * Atribuir o campo customizado que é impresso junto com o voucher.
	 * @param campoCustomVoucher Valores customizados 
	 */
	public void setCampoCustomVoucher(final String campoCustomVoucher) {
		this.campoCustomVoucher = campoCustomVoucher;
	}

	/**
	 * No default applies, so a flag that was never set returns null.
	 */
	public Boolean getIndFixoTaxaEmbarqueParada() {
		return this.indFixoTaxaEmbarqueParada;
	}

	public void setIndFixoTaxaEmbarqueParada(final Boolean indFixoTaxaEmbarqueParada) {
		this.indFixoTaxaEmbarqueParada = indFixoTaxaEmbarqueParada;
	}

	/**
	 * Returned raw as well; callers must treat null themselves.
	 */
	public Boolean getIndImprimeQRCodeTaxaEmbarqueTTL() {
		return this.indImprimeQRCodeTaxaEmbarqueTTL;
	}

	public void setIndImprimeQRCodeTaxaEmbarqueTTL(final Boolean indImprimeQRCodeTaxaEmbarqueTTL) {
		this.indImprimeQRCodeTaxaEmbarqueTTL = indImprimeQRCodeTaxaEmbarqueTTL;
	}

	/**
	 * Adds precio, importeSeguro, importeTaxaEmbarque, importeOutros and importePedagio after
	 * removing their commas. For example, "1,200.00", "15.50", "", null and "4.25" give 1200.00 +
	 * 15.50 + 4.25 = 1219.75, with the empty and null terms skipped. Any text that is not a plain
	 * decimal after comma removal throws NumberFormatException to the caller.
	 */
	public BigDecimal getPrecioTotalPago() {
		// precio is not guarded by the null and empty checks used for the other terms; limpaCampo
		// turns null or empty into "0.00", so the sum still starts at zero in that case.
		BigDecimal total = new BigDecimal(limpaCampo(precio));
		// Empty and null terms are skipped here rather than added as zero, which leaves the
		// result's scale set by the terms actually present.
		if (importeSeguro != null && !importeSeguro.isEmpty()){
			total = total.add(new BigDecimal(limpaCampo(importeSeguro)));
		}
		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty()){
			total = total.add(new BigDecimal(limpaCampo(importeTaxaEmbarque)));
		}
		if (importeOutros != null && !importeOutros.isEmpty()){
			total = total.add(new BigDecimal(limpaCampo(importeOutros)));
		}
		if (importePedagio != null && !importePedagio.isEmpty()){
			total = total.add(new BigDecimal(limpaCampo(importePedagio)));
		}
		// BigDecimal addition keeps the largest scale among the terms, so "10" plus "0.5" gives
		// 10.5 and "1200.00" plus "4.25" keeps two decimals.
		return total;
	}
	
	// Removes thousands separators; empty values count as zero
	private String limpaCampo(final String campo) {
		// The regex "," has no special meaning, so replaceAll drops every comma wherever it
		// appears. The "0.00" fallback gives an empty fare a two-decimal zero in
		// getPrecioTotalPago.
		return campo == null || StringUtils.isEmpty(campo) 
				? "0.00" 
				: campo.replaceAll(",", "");
	}
}
