/*
 * Holds the data printed on one passenger ticket: route and run, departure times, seat and folio,
 * passenger and company details, up to three payment forms, price and tax amounts, and
 * cancellation and reprint flags. The object is filled either by one of two constructors or field
 * by field through the setters. Every field is otherwise read back unchanged by its getter. The
 * class has no no-argument constructor, so code that creates an instance must supply one of the
 * two argument lists. It is Serializable, so instances can be written out and rebuilt with all
 * their fields.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Only the constructors and the setters change fields. The getters and setters copy references
 * without validation, so null is accepted and returned everywhere except where the full
 * constructor converts the price.
 */
public class ItemImpresionBoleto implements Serializable{

	/**
	 * A fixed serialVersionUID means a stream written before fields are added or removed still
	 * deserializes. Added fields come back null, or 0 for boletoId, instead of failing with a
	 * version mismatch.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The third of three original payment-form strings; the other two are formaPagoOriginal1 and
	 * formaPagoOriginal2 further down. None of the three is set by either constructor, only by its
	 * setter.
	 */
	private String formaPagoOriginal3;
	private String descDestino;
	private String descOrigen;
	private String desClaseServicio;
	private String descRazonSocial;
	/**
	 * The payment forms come in three numbered slots, each with a description string here and a
	 * Long id (formaPago1_id, formaPago2_id, formaPago3_id). Only slot 1's id is set by the full
	 * constructor, while all three descriptions are.
	 */
	private String descFormaPago1;
	private String descFormaPago2;
	private String descFormaPago3;
	private String descTipoBoleto;
	private String nombMarca;
	private String marca_id;
	private Long bolven_id;
	/**
	 * The monetary amounts in this class mix types: Float for charges, tax and price, BigDecimal
	 * for precioPagado and tipoMoneda, and Long for importeCargo. Arithmetic across them needs
	 * explicit conversion.
	 */
	private Float cargosExtras;
	private Integer corrida_id;
	private String cveDestino;
	private String cveOrigen;
	private String cvePuntoVenta;
	private String cveTipoVenta;
	private Date fecHorAct;
	private Date fecHorSal;
	private Date fecHorViaje;
	private String numeAsiento;
	private String numeFolio;
	private String numePreimpreso;
	private String seriePreimpresa;
	private Long tipoVenta_id;
	private String telefono;
	private Float valorIVA;
	private String razonSocial;
	private String nombPasajero;
	private Float cargosAdicionales;
	/**
	 * Stored as Float even though the full constructor receives the price as BigDecimal. The value
	 * kept is the nearest float, not the exact decimal.
	 */
	private Float precio;
	private Long promocion_id;
	private String numeAnden;
	private String numePuerta;
	private String agencia;
	private String numeCupon;
	private String abrevMarca;
	private String convenio_id;
	private String descBolRuta;
	private Long formaPago1_id;
	private String numeAutobus;


	private String numeOrdenServSed;

	private Integer tipoSistema;

	private String cuponRaspaCtrl_id;

	private String promocionRaspaGana;

	private String leyendaPrecio;


	private String cveOrigenCorrida;

	private String descOrigenCorrida;

	private String cveDestinoCorrida;

	private String descDestinoCorrida;

	private String rfc;

	private Long entregaBoleto_id;

	private String claveCiberViaje;

	private String descEmpresa;

	private Long formaPago2_id;

	private Long formaPago3_id;

	private Date fecVigencia;

	private String cveClaseServicio;

	private String cveTipoBoleto;

	private String numeOperacion;

	private Integer vecesReimpreso;

	private String descImpresionExtra;

	private String formaPagoOriginal1;

	private String formaPagoOriginal2;

	private Date fecHorVenta;

	private String monedaId;

	private Boolean indviajeredondo;

	private String puntoVenta;

	private String nombreUsuario;

	/**
	 * Separate from precio and kept as BigDecimal, so it keeps exact decimal digits. No
	 * constructor sets it, so it stays null until setPrecioPagado is called.
	 */
	private BigDecimal precioPagado;

	private String descPuntoVenta;

	private Boolean indCancelacion;

	private BigDecimal tipoMoneda;

	private Integer categoriaId;

	private Boolean indReimpresion;

	private Integer empresaId;

	private String motivoCancelacion;

	private String equivalenciaTipoServicio;

	private Integer usuarioId;

	/**
	 * The only primitive field besides serialVersionUID: it starts at 0 rather than null, so a
	 * caller cannot tell "not set" from an explicit 0.
	 */
	private long boletoId;

	private String nombreEmpleado;

	private Long importeCargo;

	private String formaPagoEq;



	private String observacaoCategoria;

	public String getFormaPagoEq() {
		return formaPagoEq;
	}

	public void setFormaPagoEq(String formaPagoEq) {
		this.formaPagoEq = formaPagoEq;
	}

	public Long getImporteCargo() {
		return importeCargo;
	}

	public void setImporteCargo(Long importeCargo) {
		this.importeCargo = importeCargo;
	}

	public String getNumeOperacionDiversos() {
		return numeOperacionDiversos;
	}

	public void setNumeOperacionDiversos(String numeOperacionDiversos) {
		this.numeOperacionDiversos = numeOperacionDiversos;
	}

	/**
	 * Declared after its accessors. Java resolves fields regardless of declaration order, and like
	 * other fields it starts null.
	 */
	private String numeOperacionDiversos;


	public String getDescEmpresa() {
		return descEmpresa;
	}




	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}




	public Long getFormaPago2_id() {
		return formaPago2_id;
	}




	public void setFormaPago2_id(Long formaPago2_id) {
		this.formaPago2_id = formaPago2_id;
	}




	public Long getFormaPago3_id() {
		return formaPago3_id;
	}




	public void setFormaPago3_id(Long formaPago3_id) {
		this.formaPago3_id = formaPago3_id;
	}




	public String getCveClaseServicio() {
		return cveClaseServicio;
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




	public String getDescImpresionExtra() {
		return descImpresionExtra;
	}




	public void setDescImpresionExtra(String descImpresionExtra) {
		this.descImpresionExtra = descImpresionExtra;
	}




	public Date getFecHorVenta() {
		return fecHorVenta;
	}




	public void setFecHorVenta(Date fecHorVenta) {
		this.fecHorVenta = fecHorVenta;
	}




	public String getMonedaId() {
		return monedaId;
	}




	public void setMonedaId(String monedaId) {
		this.monedaId = monedaId;
	}




	public Boolean getIndviajeredondo() {
		return indviajeredondo;
	}




	public void setIndviajeredondo(Boolean indviajeredondo) {
		this.indviajeredondo = indviajeredondo;
	}




	public String getPuntoVenta() {
		return puntoVenta;
	}




	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}




	public String getNombreUsuario() {
		return nombreUsuario;
	}




	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}




	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}




	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}




	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}




	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}




	public Boolean getIndCancelacion() {
		return indCancelacion;
	}




	public void setIndCancelacion(Boolean indCancelacion) {
		this.indCancelacion = indCancelacion;
	}




	public BigDecimal getTipoMoneda() {
		return tipoMoneda;
	}




	public void setTipoMoneda(BigDecimal tipoMoneda) {
		this.tipoMoneda = tipoMoneda;
	}




	public Integer getCategoriaId() {
		return categoriaId;
	}




	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}




	public Boolean getIndReimpresion() {
		return indReimpresion;
	}




	public void setIndReimpresion(Boolean indReimpresion) {
		this.indReimpresion = indReimpresion;
	}




	public Integer getEmpresaId() {
		return empresaId;
	}




	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}




	public String getMotivoCancelacion() {
		return motivoCancelacion;
	}




	public void setMotivoCancelacion(String motivoCancelacion) {
		this.motivoCancelacion = motivoCancelacion;
	}




	public String getEquivalenciaTipoServicio() {
		return equivalenciaTipoServicio;
	}




	public void setEquivalenciaTipoServicio(String equivalenciaTipoServicio) {
		this.equivalenciaTipoServicio = equivalenciaTipoServicio;
	}




	public Integer getUsuarioId() {
		return usuarioId;
	}




	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}




	/**
	 * Returns 0 when setBoletoId was never called, because the field is a primitive long.
	 */
	public long getBoletoId() {
		return boletoId;
	}




	public void setBoletoId(long boletoId) {
		this.boletoId = boletoId;
	}




	public String getNombreEmpleado() {
		return nombreEmpleado;
	}




	public void setNombreEmpleado(String nombreEmpleado) {
		this.nombreEmpleado = nombreEmpleado;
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




	public String getCveDestinoCorrida() {
		return cveDestinoCorrida;
	}




	public void setCveDestinoCorrida(String cveDestinoCorrida) {
		this.cveDestinoCorrida = cveDestinoCorrida;
	}




	/**
	 * The setter for descDestinoCorrida sits after the observacaoCategoria accessors. The pair
	 * still reads and writes the same field.
	 */
	public String getDescDestinoCorrida() {
		return descDestinoCorrida;
	}




	public String getObservacaoCategoria() {
		return observacaoCategoria;
	}




	public void setObservacaoCategoria(String observacaoCategoria) {
		this.observacaoCategoria = observacaoCategoria;
	}




	public void setDescDestinoCorrida(String descDestinoCorrida) {
		this.descDestinoCorrida = descDestinoCorrida;
	}




	/**
	 * Copies each argument into the field of the same name, except that precio arrives as
	 * BigDecimal and is narrowed to Float. Fields outside this list, such as agencia, numeCupon,
	 * rfc, the cancellation and reprint flags, formaPago2_id and formaPago3_id, are left null.
	 * They must be set through setters afterwards.
	 */
	public ItemImpresionBoleto(String descDestino, String descOrigen,
			String desClaseServicio, String descRazonSocial,
			String descFormaPago1, String descFormaPago2,
			String descFormaPago3, String descTipoBoleto, String nombMarca,
			String marca_id, Long bolven_id, Float cargosExtras,
			Integer corrida_id, String cveDestino, String cveOrigen,
			String cvePuntoVenta, String cveTipoVenta, Date fecHorAct,
			Date fecHorSal, Date fecHorViaje, String numeAsiento,
			String numeFolio, BigDecimal precio, String telefono,
			Float valorIVA, String razonSocial, String numePreimpreso,
			String seriePreimpresa, Long tipoVenta_id, String nombPasajero,
			Float cargosAdicionales, Long promocion_id, String numeAnden,
			String numePuerta, String abrevMarca, String convenio_id,
			String descBolRuta, Long formaPago1_id, String numeAutobus,
			Integer tipoSistema) {
		super();
		this.descDestino = descDestino;
		this.descOrigen = descOrigen;
		this.desClaseServicio = desClaseServicio;
		this.descRazonSocial = descRazonSocial;
		this.descFormaPago1 = descFormaPago1;
		this.descFormaPago2 = descFormaPago2;
		this.descFormaPago3 = descFormaPago3;
		this.descTipoBoleto = descTipoBoleto;
		this.nombMarca = nombMarca;
		this.marca_id = marca_id;
		this.bolven_id = bolven_id;
		this.cargosExtras = cargosExtras;
		this.corrida_id = corrida_id;
		this.cveDestino = cveDestino;
		this.cveOrigen = cveOrigen;
		this.cvePuntoVenta = cvePuntoVenta;
		this.cveTipoVenta = cveTipoVenta;
		this.fecHorAct = fecHorAct;
		this.fecHorSal = fecHorSal;
		this.fecHorViaje = fecHorViaje;
		this.numeAsiento = numeAsiento;
		this.numeFolio = numeFolio;
		// precio must not be null here, since floatValue is called on it and a null argument
		// throws NullPointerException before the object is built. The conversion rounds to float
		// precision, e.g. BigDecimal 0.1 becomes 0.100000001490116..., so printed amounts should
		// be formatted to the needed decimals.
		this.precio = new Float(precio.floatValue());
		this.telefono = telefono;
		this.valorIVA = valorIVA;
		this.razonSocial = razonSocial;
		this.numePreimpreso = numePreimpreso;
		this.seriePreimpresa = seriePreimpresa;
		this.tipoVenta_id = tipoVenta_id;
		this.nombPasajero = nombPasajero;
		this.cargosAdicionales = cargosAdicionales;
		this.promocion_id = promocion_id;
		this.numeAnden = numeAnden;
		this.numePuerta = numePuerta;
		this.numeAutobus = numeAutobus;
		this.abrevMarca = abrevMarca;
		this.convenio_id = convenio_id;
		this.descBolRuta = descBolRuta;
		this.formaPago1_id = formaPago1_id;
		// Assignments run in argument order apart from numeAutobus, which is set before
		// abrevMarca. Order does not matter, because each line writes a distinct field.
		this.tipoSistema = tipoSistema;
	}




	/**
	 * A reduced constructor for a ticket that needs only route names, ticket type, seat, folio,
	 * passenger and a date. Every other reference field stays null and boletoId stays 0.
	 */
	public ItemImpresionBoleto(String descDestino, String descOrigen,
			String descTipoBoleto, Date fecHorVta, String numeAsiento,
			String numeFolio, String nombPasajero) {
		super();
		this.descDestino = descDestino;
		this.descOrigen = descOrigen;
		this.descTipoBoleto = descTipoBoleto;
		// The date argument goes into fecHorAct, not fecHorVenta. After this constructor
		// getFecHorAct returns it and getFecHorVenta returns null until setFecHorVenta is called.
		this.fecHorAct = fecHorVta;
		this.numeAsiento = numeAsiento;
		this.numeFolio = numeFolio;
		this.nombPasajero = nombPasajero;
	}


	public Long getBolven_id() {
		return bolven_id;
	}

	public void setBolven_id(Long bolven_id) {
		this.bolven_id = bolven_id;
	}

	public Float getCargosExtras() {
		return cargosExtras;
	}

	public void setCargosExtras(Float cargosExtras) {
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

	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}

	public void setCvePuntoVenta(String cvePuntoVenta) {
		this.cvePuntoVenta = cvePuntoVenta;
	}

	public String getCveTipoVenta() {
		return cveTipoVenta;
	}

	public void setCveTipoVenta(String cveTipoVenta) {
		this.cveTipoVenta = cveTipoVenta;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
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

	public String getDesClaseServicio() {
		return desClaseServicio;
	}

	public void setDesClaseServicio(String desClaseServicio) {
		this.desClaseServicio = desClaseServicio;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getDescRazonSocial() {
		return descRazonSocial;
	}

	public void setDescRazonSocial(String descRazonSocial) {
		this.descRazonSocial = descRazonSocial;
	}

	public String getDescTipoBoleto() {
		return descTipoBoleto;
	}

	public void setDescTipoBoleto(String descTipoBoleto) {
		this.descTipoBoleto = descTipoBoleto;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date fecHorAct) {
		this.fecHorAct = fecHorAct;
	}

	public Date getFecHorSal() {
		return fecHorSal;
	}

	public void setFecHorSal(Date fecHorSal) {
		this.fecHorSal = fecHorSal;
	}

	public Date getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(Date fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public String getMarca_id() {
		return marca_id;
	}

	public void setMarca_id(String marca_id) {
		this.marca_id = marca_id;
	}

	public String getNombMarca() {
		return nombMarca;
	}

	public void setNombMarca(String nombMarca) {
		this.nombMarca = nombMarca;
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

	/**
	 * Returns the Float stored by the full constructor or by setPrecio. setPrecio takes a Float
	 * directly, so a value set this way never passes through the BigDecimal conversion.
	 */
	public Float getPrecio() {
		return precio;
	}

	public void setPrecio(Float precio) {
		this.precio = precio;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public String getNumePreimpreso() {
		return numePreimpreso;
	}

	public void setNumePreimpreso(String numePreimpreso) {
		this.numePreimpreso = numePreimpreso;
	}

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public Long getTipoVenta_id() {
		return tipoVenta_id;
	}

	public void setTipoVenta_id(Long tipoVenta_id) {
		this.tipoVenta_id = tipoVenta_id;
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

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public Float getCargosAdicionales() {
		return cargosAdicionales;
	}

	public void setCargosAdicionales(Float cargosAdicionales) {
		this.cargosAdicionales = cargosAdicionales;
	}

	public Long getPromocion_id() {
		return promocion_id;
	}

	public void setPromocion_id(Long promocion_id) {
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

	/**
	 * Neither agencia nor numeCupon is given to any constructor, so both read null until their
	 * setters run.
	 */
	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getNumeCupon() {
		return numeCupon;
	}

	public void setNumeCupon(String numeCupon) {
		this.numeCupon = numeCupon;
	}

	public String getAbrevMarca() {
		return abrevMarca;
	}

	public void setAbrevMarca(String abrevMarca) {
		this.abrevMarca = abrevMarca;
	}

	public String getConvenio_id() {
		return convenio_id;
	}

	public void setConvenio_id(String convenio_id) {
		this.convenio_id = convenio_id;
	}

	public String getDescBolRuta() {
		return descBolRuta;
	}

	public void setDescBolRuta(String descBolRuta) {
		this.descBolRuta = descBolRuta;
	}

	public Long getFormaPago1_id() {
		return formaPago1_id;
	}

	/**
	 * Among the three payment-form ids, only this one can also come from the full constructor.
	 * Slots 2 and 3 rely on their setters.
	 */
	public void setFormaPago1_id(Long formaPago1_id) {
		this.formaPago1_id = formaPago1_id;
	}

	public String getNumeOrdenServSed() {
		return numeOrdenServSed;
	}

	public void setNumeOrdenServSed(String numeOrdenServSed) {
		this.numeOrdenServSed = numeOrdenServSed;
	}

	public String getNumeAutobus() {
		return numeAutobus;
	}

	public void setNumeAutobus(String numeAutobus) {
		this.numeAutobus = numeAutobus;
	}

	/**
	 * Set by the full constructor and left null by the short one. Unboxing the result into an int
	 * throws NullPointerException when the object came from the short constructor and this setter
	 * was never called.
	 */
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

	/**
	 * The parameter name differs from the field, so the plain assignment reaches the field without
	 * needing "this.".
	 */
	public void setEntregaBoleto_id(Long entregaBoletoId) {
		entregaBoleto_id = entregaBoletoId;
	}

	public String getClaveCiberViaje() {
		return claveCiberViaje;
	}

	public void setClaveCiberViaje(String claveCiberViaje) {
		this.claveCiberViaje = claveCiberViaje;
	}

	public Date getFecVigencia() {
		return fecVigencia;
	}

	public void setFecVigencia(Date fecVigencia) {
		this.fecVigencia = fecVigencia;
	}

	/**
	 * Returns null, not 0, when no count has been set. A caller that unboxes it to int must check
	 * for null first.
	 */
	public Integer getVecesReimpreso() {
		return vecesReimpreso;
	}

	public void setVecesReimpreso(Integer vecesReimpreso) {
		this.vecesReimpreso = vecesReimpreso;
	}



}
