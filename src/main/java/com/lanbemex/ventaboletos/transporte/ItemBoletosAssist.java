/*
 * Holds the sale and cancellation data of one ticket as a mutable bean with no logic of its own.
 * Values enter through the partial constructor, which fills only a subset of the fields, or
 * through per-field setters, and leave through the matching getters. Every accessor reads or
 * writes its field directly, without validation, defaults or copying, so nulls, negative numbers
 * and shared Date references pass through unchanged. Any field the constructor skips stays null
 * until its setter runs, so a caller building from the partial constructor must set those fields
 * afterwards.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Bean para capturar la informacion que requiere Assist para venta/cancelacion de boletos
 * */
public class ItemBoletosAssist {

	
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	
	/**
	 * k_Servidor is not a constructor parameter, so it is filled only by setK_Servidor; neither it
	 * nor k_Transaccion is checked for format or emptiness.
	 */
	private String k_Servidor;
	private String k_Transaccion;

	/**
	 * k_Consecutivo and k_Tipo_Movimiento_Venta are also left out of the partial constructor and
	 * stay null after it.
	 */
	private String k_Consecutivo;
	/**
	 * Because k_Corrida_Viaja is an Integer rather than an int, it can be null; code that unboxes
	 * it, for example by comparing it with == to an int literal, throws NullPointerException when
	 * it was never set.
	 */
	private Integer k_Corrida_Viaja;
	private String k_Tipo_Movimiento_Venta;
	/**
	 * Date is mutable and is stored by reference, so later changes to the Date object that was
	 * passed in also change what getF_Hora_Transaccion and getF_Hora_Salida return.
	 */
	private Date f_Hora_Transaccion;
	private Date f_Hora_Salida;
	private String asiento_Viaja;
	private String nombre_Pasajero;
	private String k_Punto_Origen;
	private String d_Punto_Origen;
	private String k_Punto_Destino;
	private String d_Punto_Destino;
	/**
	 * k_Tipo_Pasajero and k_Tipo_Pago are primitive int, so unlike the Integer fields they can
	 * never be null; after the no-arg constructor they read as 0, which cannot be told apart from
	 * an explicit 0.
	 */
	private int k_Tipo_Pasajero;
	private String d_Tipo_Pasajero;
	private int k_Tipo_Pago;
	private String d_Tipo_Pago;
	private String serie_PreImpresa_Boleto;
	private String numero_Boleto_PreImpreso;
	private String serie_Boleto;
	private String numero_Boleto;
	/**
	 * The b_ fields mix types: b_Reimpreso, b_Cancelado and b_Es_Redondo are Boolean while
	 * b_Inhibido, b_Cancelable and the rest are Integer, so each one must be tested in the way its
	 * own type allows.
	 */
	private Integer b_Inhibido;
	private Boolean b_Reimpreso;
	private Integer b_Cancelable;
	private Integer b_Transferencia;
	private String d_Usuario;
	private String d_Unidad_Negocio;
	private String k_Empresa_Ingreso;
	private String d_Empresa;
	private String nombre_Empleado;
	/**
	 * Of the cancellation data, b_Cancelado and d_Motivo_Cancelacion come from the constructor,
	 * while f_Hora_Cancelo, d_Usuario_Cancelo and nombre_Empleado_Cancelo are filled only by their
	 * setters.
	 */
	private Boolean b_Cancelado;
	private String d_Motivo_Cancelacion;
	private Date f_Hora_Cancelo;
	private String d_Usuario_Cancelo;
	private String nombre_Empleado_Cancelo;
	/**
	 * importe_Neto, tarifa and importe_Otro_Descuento are Float, whereas tipo_Cambio and
	 * importe_A_Devolver are BigDecimal; combining the two groups needs an explicit conversion,
	 * and a float keeps only about seven significant digits, so 0.1f is stored as an
	 * approximation.
	 */
	private Float importe_Neto;
	/**
	 * porcentaje_Cancelacion is an Integer while porcentaje_Otro_Descuento is a String, so the two
	 * percentages cannot be compared without parsing.
	 */
	private Integer porcentaje_Cancelacion;
	private Integer b_Donativo_Cancelable;
	private Integer b_Venta_Cancelable;
	private Integer k_Moneda;
	/**
	 * BigDecimal instances are immutable, so unlike the Date fields the stored amount changes only
	 * through its setter.
	 */
	private BigDecimal tipo_Cambio;
	private BigDecimal importe_A_Devolver;
	private String k_Folio_PL;
	/**
	 * k_Tipo_Servicio is a byte and holds only -128 to 127; passing an int variable to the
	 * constructor or setter needs an explicit cast, and a cast value above 127 wraps to a negative
	 * number, e.g. (byte) 200 becomes -56.
	 */
	private byte k_Tipo_Servicio;
	private String d_Tipo_Servicio;
	private Boolean b_Es_Redondo;
	private Integer	b_Paciente_Acompanado;
	private Float tarifa;
	private Integer b_Infante;

	/**
	 * The discount fields, b_NoCancelables, b_NoTransferibles, estatus_Corrida and
	 * b_Cargo_Adicional_Cancelable are not constructor parameters and are set only through their
	 * setters.
	 */
	private String k_Otro_Descuento;
	private String porcentaje_Otro_Descuento;
	private Float importe_Otro_Descuento;
	private Integer b_NoCancelables;
	private Integer b_NoTransferibles;
	private String k_Unidad_Negocio_Ingreso;
	private String k_Usuario;
	
	private Integer estatus_Corrida;
	private Integer b_Cargo_Adicional_Cancelable;
	
	/**
	 * Constructor
	 * */
	public ItemBoletosAssist() {
		
	}
	
	/**
	 * Constructor parcial
	 * */
	public ItemBoletosAssist(String pv_k_Transaccion,Integer pv_k_Corrida_Viaja,Date pv_f_Hora_Transaccion,Date pv_f_Hora_Salida
			,String pv_asiento_Viaja, String pv_nombre_Pasajero, String pv_k_Punto_Origen ,String pv_d_Punto_Origen, String pv_k_Punto_Destino, String pv_d_Punto_Destino
			, int pv_k_Tipo_Pasajero, String pv_d_Tipo_Pasajero, int pv_k_Tipo_Pago, String pv_d_Tipo_Pago
			, String pv_serie_PreImpresa_Boleto , String pv_numero_Boleto_PreImpreso	, String pv_serie_Boleto, Boolean pv_b_Reimpreso
			, String pv_d_Usuario, String pv_d_Unidad_Negocio, String pv_k_Empresa_Ingreso, String pv_d_Empresa, String pv_nombre_Empleado
			, Boolean pv_b_Cancelado, String pv_d_Motivo_Cancelacion, Integer pv_k_Moneda, BigDecimal pv_tipo_Cambio, BigDecimal pv_importe_A_Devolver
			, byte pv_k_Tipo_Servicio, String pv_d_Tipo_Servicio, Boolean pv_b_Es_Redondo, String pv_k_Unidad_Negocio_Ingreso, String pv_k_Usuario) {
		// The constructor copies each parameter straight into its like-named field with no checks,
		// so null arguments are stored as null; serie_Boleto is a parameter but numero_Boleto is
		// not, so a ticket built here has a series and a null number until setNumero_Boleto is
		// called.
		this.k_Transaccion = pv_k_Transaccion;
		this.k_Corrida_Viaja = pv_k_Corrida_Viaja;
		this.f_Hora_Transaccion = pv_f_Hora_Transaccion;
		this.f_Hora_Salida = pv_f_Hora_Salida;
		this.asiento_Viaja = pv_asiento_Viaja;
		this.nombre_Pasajero = pv_nombre_Pasajero;
		this.k_Punto_Origen = pv_k_Punto_Origen;
		this.d_Punto_Origen = pv_d_Punto_Origen;
		this.k_Punto_Destino= pv_k_Punto_Destino;
		this.d_Punto_Destino = pv_d_Punto_Destino;
		this.k_Tipo_Pasajero = pv_k_Tipo_Pasajero;
		this.d_Tipo_Pasajero = pv_d_Tipo_Pasajero;
		this.k_Tipo_Pago = pv_k_Tipo_Pago;
		this.d_Tipo_Pago = pv_d_Tipo_Pago;
		this.serie_PreImpresa_Boleto = pv_serie_PreImpresa_Boleto;
		this.numero_Boleto_PreImpreso = pv_numero_Boleto_PreImpreso;
		this.serie_Boleto = pv_serie_Boleto;
		this.b_Reimpreso = pv_b_Reimpreso;
		this.d_Usuario = pv_d_Usuario;
		this.d_Unidad_Negocio = pv_d_Unidad_Negocio;
		this.k_Empresa_Ingreso = pv_k_Empresa_Ingreso;
		this.d_Empresa = pv_d_Empresa;
		this.nombre_Empleado = pv_nombre_Empleado;		
		this.b_Cancelado = pv_b_Cancelado;
		this.d_Motivo_Cancelacion = pv_d_Motivo_Cancelacion;
		this.k_Moneda = pv_k_Moneda;
		this.tipo_Cambio = pv_tipo_Cambio;
		this.importe_A_Devolver = pv_importe_A_Devolver;
		this.k_Tipo_Servicio = pv_k_Tipo_Servicio;
		this.d_Tipo_Servicio = pv_d_Tipo_Servicio;		
		this.b_Es_Redondo = pv_b_Es_Redondo;
		this.k_Unidad_Negocio_Ingreso = pv_k_Unidad_Negocio_Ingreso;
		// k_Usuario is assigned alongside d_Usuario, but they arrive as independent parameters and
		// nothing keeps the two consistent.
		this.k_Usuario = pv_k_Usuario;
	}

	/**
	 * Returns null whenever setK_Servidor has not been called, since no constructor assigns this
	 * field.
	 */
	public String getK_Servidor() {
		return k_Servidor;
	}

	public void setK_Servidor(String k_Servidor) {
		this.k_Servidor = k_Servidor;
	}

	public String getK_Transaccion() {
		return k_Transaccion;
	}

	public void setK_Transaccion(String k_Transaccion) {
		this.k_Transaccion = k_Transaccion;
	}

	public String getK_Consecutivo() {
		return k_Consecutivo;
	}
	
	public void setK_Consecutivo(String k_Consecutivo) {
		this.k_Consecutivo = k_Consecutivo;
	}

	public Integer getK_Corrida_Viaja() {
		return k_Corrida_Viaja;
	}

	public void setK_Corrida_Viaja(Integer k_Corrida_Viaja) {
		this.k_Corrida_Viaja = k_Corrida_Viaja;
	}

	public String getK_Tipo_Movimiento_Venta() {
		return k_Tipo_Movimiento_Venta;
	}

	public void setK_Tipo_Movimiento_Venta(String k_Tipo_Movimiento_Venta) {
		this.k_Tipo_Movimiento_Venta = k_Tipo_Movimiento_Venta;
	}

	/**
	 * Returns the stored Date itself, so a caller that calls setTime on the result alters this
	 * bean's value as well.
	 */
	public Date getF_Hora_Transaccion() {
		return f_Hora_Transaccion;
	}

	public void setF_Hora_Transaccion(Date f_Hora_Transaccion) {
		this.f_Hora_Transaccion = f_Hora_Transaccion;
	}

	public Date getF_Hora_Salida() {
		return f_Hora_Salida;
	}

	public void setF_Hora_Salida(Date f_Hora_Salida) {
		this.f_Hora_Salida = f_Hora_Salida;
	}

	public String getAsiento_Viaja() {
		return asiento_Viaja;
	}

	public void setAsiento_Viaja(String asiento_Viaja) {
		this.asiento_Viaja = asiento_Viaja;
	}

	public String getNombre_Pasajero() {
		return nombre_Pasajero;
	}

	public void setNombre_Pasajero(String nombre_Pasajero) {
		this.nombre_Pasajero = nombre_Pasajero;
	}

	public String getK_Punto_Origen() {
		return k_Punto_Origen;
	}

	public void setK_Punto_Origen(String k_Punto_Origen) {
		this.k_Punto_Origen = k_Punto_Origen;
	}

	public String getD_Punto_Origen() {
		return d_Punto_Origen;
	}

	public void setD_Punto_Origen(String d_Punto_Origen) {
		this.d_Punto_Origen = d_Punto_Origen;
	}

	public String getK_Punto_Destino() {
		return k_Punto_Destino;
	}

	public void setK_Punto_Destino(String k_Punto_Destino) {
		this.k_Punto_Destino = k_Punto_Destino;
	}

	public String getD_Punto_Destino() {
		return d_Punto_Destino;
	}

	public void setD_Punto_Destino(String d_Punto_Destino) {
		this.d_Punto_Destino = d_Punto_Destino;
	}

	/**
	 * Returns the primitive, so a bean from the no-arg constructor reports 0 here rather than
	 * null.
	 */
	public int getK_Tipo_Pasajero() {
		return k_Tipo_Pasajero;
	}

	public void setK_Tipo_Pasajero(int k_Tipo_Pasajero) {
		this.k_Tipo_Pasajero = k_Tipo_Pasajero;
	}
	
	public String getD_Tipo_Pasajero() {
		return d_Tipo_Pasajero;
	}

	public void setD_Tipo_Pasajero(String d_Tipo_Pasajero) {
		this.d_Tipo_Pasajero = d_Tipo_Pasajero;
	}

	public int getK_Tipo_Pago() {
		return k_Tipo_Pago;
	}

	public void setK_Tipo_Pago(int k_Tipo_Pago) {
		this.k_Tipo_Pago = k_Tipo_Pago;
	}

	public String getD_Tipo_Pago() {
		return d_Tipo_Pago;
	}

	public void setD_Tipo_Pago(String d_Tipo_Pago) {
		this.d_Tipo_Pago = d_Tipo_Pago;
	}

	public String getSerie_PreImpresa_Boleto() {
		return serie_PreImpresa_Boleto;
	}

	public void setSerie_PreImpresa_Boleto(String serie_PreImpresa_Boleto) {
		this.serie_PreImpresa_Boleto = serie_PreImpresa_Boleto;
	}

	public String getNumero_Boleto_PreImpreso() {
		return numero_Boleto_PreImpreso;
	}

	public void setNumero_Boleto_PreImpreso(String numero_Boleto_PreImpreso) {
		this.numero_Boleto_PreImpreso = numero_Boleto_PreImpreso;
	}

	public String getSerie_Boleto() {
		return serie_Boleto;
	}

	public void setSerie_Boleto(String serie_Boleto) {
		this.serie_Boleto = serie_Boleto;
	}
	
	public String getNumero_Boleto() {
		return numero_Boleto;
	}

	public void setNumero_Boleto(String numero_Boleto) {
		this.numero_Boleto = numero_Boleto;
	}

	/**
	 * Returns the Integer as stored; a caller writing getB_Inhibido() == 1 unboxes it and gets a
	 * NullPointerException when the field was never set.
	 */
	public Integer getB_Inhibido() {
		return b_Inhibido;
	}

	public void setB_Inhibido(Integer b_Inhibido) {
		this.b_Inhibido = b_Inhibido;
	}

	/**
	 * Returns a Boolean that may be null; using it directly as an if condition unboxes it and
	 * throws NullPointerException in that case.
	 */
	public Boolean getB_Reimpreso() {
		return b_Reimpreso;
	}

	public void setB_Reimpreso(Boolean b_Reimpreso) {
		this.b_Reimpreso = b_Reimpreso;
	}

	public Integer getB_Cancelable() {
		return b_Cancelable;
	}

	public void setB_Cancelable(Integer b_Cancelable) {
		this.b_Cancelable = b_Cancelable;
	}

	public Integer getB_Transferencia() {
		return b_Transferencia;
	}

	public void setB_Transferencia(Integer b_Transferencia) {
		this.b_Transferencia = b_Transferencia;
	}

	public String getD_Usuario() {
		return d_Usuario;
	}

	public void setD_Usuario(String d_Usuario) {
		this.d_Usuario = d_Usuario;
	}

	public String getD_Unidad_Negocio() {
		return d_Unidad_Negocio;
	}

	public void setD_Unidad_Negocio(String d_Unidad_Negocio) {
		this.d_Unidad_Negocio = d_Unidad_Negocio;
	}

	public String getK_Empresa_Ingreso() {
		return k_Empresa_Ingreso;
	}

	public void setK_Empresa_Ingreso(String k_Empresa_Ingreso) {
		this.k_Empresa_Ingreso = k_Empresa_Ingreso;
	}

	public String getD_Empresa() {
		return d_Empresa;
	}

	public void setD_Empresa(String d_Empresa) {
		this.d_Empresa = d_Empresa;
	}

	public String getNombre_Empleado() {
		return nombre_Empleado;
	}

	public void setNombre_Empleado(String nombre_Empleado) {
		this.nombre_Empleado = nombre_Empleado;
	}

	public Boolean getB_Cancelado() {
		return b_Cancelado;
	}

	public void setB_Cancelado(Boolean b_Cancelado) {
		this.b_Cancelado = b_Cancelado;
	}

	public String getD_Motivo_Cancelacion() {
		return d_Motivo_Cancelacion;
	}

	public void setD_Motivo_Cancelacion(String d_Motivo_Cancelacion) {
		this.d_Motivo_Cancelacion = d_Motivo_Cancelacion;
	}

	public Date getF_Hora_Cancelo() {
		return f_Hora_Cancelo;
	}

	public void setF_Hora_Cancelo(Date f_Hora_Cancelo) {
		this.f_Hora_Cancelo = f_Hora_Cancelo;
	}

	public String getD_Usuario_Cancelo() {
		return d_Usuario_Cancelo;
	}

	public void setD_Usuario_Cancelo(String d_Usuario_Cancelo) {
		this.d_Usuario_Cancelo = d_Usuario_Cancelo;
	}

	public String getNombre_Empleado_Cancelo() {
		return nombre_Empleado_Cancelo;
	}

	public void setNombre_Empleado_Cancelo(String nombre_Empleado_Cancelo) {
		this.nombre_Empleado_Cancelo = nombre_Empleado_Cancelo;
	}

	/**
	 * Returns the Float as stored, which is null when the bean was built with the partial
	 * constructor and this setter was never called.
	 */
	public Float getImporte_Neto() {
		return importe_Neto;
	}

	public void setImporte_Neto(Float importe_Neto) {
		this.importe_Neto = importe_Neto;
	}

	public Integer getPorcentaje_Cancelacion() {
		return porcentaje_Cancelacion;
	}

	public void setPorcentaje_Cancelacion(Integer porcentaje_Cancelacion) {
		this.porcentaje_Cancelacion = porcentaje_Cancelacion;
	}

	public Integer getB_Donativo_Cancelable() {
		return b_Donativo_Cancelable;
	}

	public void setB_Donativo_Cancelable(Integer b_Donativo_Cancelable) {
		this.b_Donativo_Cancelable = b_Donativo_Cancelable;
	}

	public Integer getB_Venta_Cancelable() {
		return b_Venta_Cancelable;
	}

	public void setB_Venta_Cancelable(Integer b_Venta_Cancelable) {
		this.b_Venta_Cancelable = b_Venta_Cancelable;
	}

	public Integer getK_Moneda() {
		return k_Moneda;
	}

	public void setK_Moneda(Integer k_Moneda) {
		this.k_Moneda = k_Moneda;
	}

	public BigDecimal getTipo_Cambio() {
		return tipo_Cambio;
	}

	public void setTipo_Cambio(BigDecimal tipo_Cambio) {
		this.tipo_Cambio = tipo_Cambio;
	}

	public BigDecimal getImporte_A_Devolver() {
		return importe_A_Devolver;
	}

	public void setImporte_A_Devolver(BigDecimal importe_A_Devolver) {
		this.importe_A_Devolver = importe_A_Devolver;
	}

	public String getK_Folio_PL() {
		return k_Folio_PL;
	}

	public void setK_Folio_PL(String k_Folio_PL) {
		this.k_Folio_PL = k_Folio_PL;
	}

	/**
	 * Returns the raw byte, so a value stored as (byte) 200 comes back as -56.
	 */
	public byte getK_Tipo_Servicio() {
		return k_Tipo_Servicio;
	}

	public void setK_Tipo_Servicio(byte k_Tipo_Servicio) {
		this.k_Tipo_Servicio = k_Tipo_Servicio;
	}

	public String getD_Tipo_Servicio() {
		return d_Tipo_Servicio;
	}

	public void setD_Tipo_Servicio(String d_Tipo_Servicio) {
		this.d_Tipo_Servicio = d_Tipo_Servicio;
	}

	public Boolean getB_Es_Redondo() {
		return b_Es_Redondo;
	}

	public void setB_Es_Redondo(Boolean b_Es_Redondo) {
		this.b_Es_Redondo = b_Es_Redondo;
	}

	public Integer getB_Paciente_Acompanado() {
		return b_Paciente_Acompanado;
	}

	public void setB_Paciente_Acompanado(Integer b_Paciente_Acompanado) {
		this.b_Paciente_Acompanado = b_Paciente_Acompanado;
	}

	public Float getTarifa() {
		return tarifa;
	}

	public void setTarifa(Float tarifa) {
		this.tarifa = tarifa;
	}

	public Integer getB_Infante() {
		return b_Infante;
	}

	public void setB_Infante(Integer b_Infante) {
		this.b_Infante = b_Infante;
	}

	public String getK_Otro_Descuento() {
		return k_Otro_Descuento;
	}

	public void setK_Otro_Descuento(String k_Otro_Descuento) {
		this.k_Otro_Descuento = k_Otro_Descuento;
	}

	/**
	 * Returns the percentage as text exactly as it was set; turning it into a number needs
	 * parsing, and Integer.parseInt throws NumberFormatException for null or non-numeric text.
	 */
	public String getPorcentaje_Otro_Descuento() {
		return porcentaje_Otro_Descuento;
	}

	public void setPorcentaje_Otro_Descuento(String porcentaje_Otro_Descuento) {
		this.porcentaje_Otro_Descuento = porcentaje_Otro_Descuento;
	}

	public Float getImporte_Otro_Descuento() {
		return importe_Otro_Descuento;
	}

	public void setImporte_Otro_Descuento(Float importe_Otro_Descuento) {
		this.importe_Otro_Descuento = importe_Otro_Descuento;
	}

	public Integer getB_NoCancelables() {
		return b_NoCancelables;
	}

	public void setB_NoCancelables(Integer b_NoCancelables) {
		this.b_NoCancelables = b_NoCancelables;
	}

	public Integer getB_NoTransferibles() {
		return b_NoTransferibles;
	}

	public void setB_NoTransferibles(Integer b_NoTransferibles) {
		this.b_NoTransferibles = b_NoTransferibles;
	}

	public String getK_Unidad_Negocio_Ingreso() {
		return k_Unidad_Negocio_Ingreso;
	}

	public void setK_Unidad_Negocio_Ingreso(String k_Unidad_Negocio_Ingreso) {
		this.k_Unidad_Negocio_Ingreso = k_Unidad_Negocio_Ingreso;
	}

	public String getK_Usuario() {
		return k_Usuario;
	}

	public void setK_Usuario(String k_Usuario) {
		this.k_Usuario = k_Usuario;
	}

	/**
	 * Returns null unless setEstatus_Corrida was called, because no constructor sets this field.
	 */
	public Integer getEstatus_Corrida() {
		return estatus_Corrida;
	}

	public void setEstatus_Corrida(Integer estatus_Corrida) {
		this.estatus_Corrida = estatus_Corrida;
	}

	public Integer getB_Cargo_Adicional_Cancelable() {
		return b_Cargo_Adicional_Cancelable;
	}

	/**
	 * Stores the value as given; like the other Integer b_ setters it accepts any integer, not
	 * only 0 or 1.
	 */
	public void setB_Cargo_Adicional_Cancelable(Integer b_Cargo_Adicional_Cancelable) {
		this.b_Cargo_Adicional_Cancelable = b_Cargo_Adicional_Cancelable;
	}
	
}
