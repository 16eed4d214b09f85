/*
 * Groups three sets of fields, marked by its section comments, into one mutable bean whose fields
 * are all wrapper types or Strings and stay null until their setters run. No method computes or
 * checks anything: each getter returns exactly what its setter last stored. Some values appear
 * under several fields, such as tipoMovimiento (Integer), tipomovimiento_id (Byte),
 * tipoMovimientoDesc and descTipoMovimiento, and none is kept in step with the others.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemFraudesIdentificador {


	 // Identificador de Clientes
	
    private Long tarjetaFidelidad;	 
	    
    private String nombcliente;	    
    	    
    /**
     * Date fields here are plain Strings, so no format is enforced. Sorting them as Strings orders
     * them by characters, not by time.
     */
    private String fechorventa;
    
    private String apellidopaterno;
    
    private String apellidomaterno;
    
	    /*Identificador Hist*/   
    private String tipoMovimientoDesc;
	    
    /**
     * Point quantities are independent Integers. The class never derives saldoAcumulado from them:
     * with 100 here and 30 in cantpuntoselimina, saldoAcumulado still holds whatever was set, not
     * 70.
     */
    private Integer cantpuntosotorga;
	    
    private Integer cantpuntoselimina;
	    
    private Integer saldoAcumulado;
	    
    private String fecoperacion;
	    
    /**
     * Kept apart from tarjetaFidelidad, numtarjeta and clienteId; setting one never fills the
     * others.
     */
    private Long clienteFidelidad;
	    
    /**
     * Integer, while tipomovimiento_id further down is a Byte limited to -128 to 127. Nothing
     * copies one into the other, so a caller reading both sees only what was set on each.
     */
    private Integer tipoMovimiento;
	    
    private Integer usuarioId;
	    
    private Integer cantpuntosoBonificados;
	    
    /**
     * Stored as text, like the other dates, and not tied to fecoperacion.
     */
    private String fecBonificados;  
	    
	    /*Identificador*/ 
    private Integer clienteId;
	    
    private Long numtarjeta;
	    
    /**
     * Because the getter and setter keep the underscore, bean tools that derive property names
     * from accessors see the property as tipomovimiento_id.
     */
    private Byte tipomovimiento_id;
    
    /**
     * Separate from descUsuario; both are free text set independently.
     */
    private String nombreUsuario;
	    
	    
	    // Boleto
	    
	    private Integer origenId;
	    
	    private Integer destinoId;
	    
	    private Integer categoria;
	    
	    private String numasiento;
	    
	    private String nombpasajero;
	    
	    /**
	     * BigDecimal keeps exact amounts; compare with compareTo, since equals treats 5.0 and 5.00
	     * as different.
	     */
	    private BigDecimal preciopagado;
	       
	    private Integer formaPagoId;
	    
	    private Integer corridaId;
	    
	    private String descFormaPago;
	    
	    private String descUsuario;
	    
	    private String descClaseServicio;
	    
	    private String descTipoMovimiento;
	    
	    private String desctipoventa;
	    
	    private String desccategoria;
	    
	    private String descparadaOrigen;
	    
	    private String descparadaDestino;
	    
	    private Integer puntoVenta;
	    
		private Long cajaId;
		
	    /**
	     * Free text. Nothing ties it to fechorventa or fecoperacion, so it can disagree with
	     * either.
	     */
	    private String dia;
		
	/**
	 * Returns the Long wrapper or null, so unboxing an unset value into a long throws
	 * NullPointerException.
	 */
	public Long getCajaId() {
			return cajaId;
		}

		public void setCajaId(Long cajaId) {
			this.cajaId = cajaId;
		}

	public Integer getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(Integer puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	    public Long getTarjetaFidelidad() {
			return tarjetaFidelidad;
		}

		public void setTarjetaFidelidad(Long tarjetaFidelidad) {
			this.tarjetaFidelidad = tarjetaFidelidad;
		}

		public String getNombcliente() {
			return nombcliente;
		}

		public void setNombcliente(String nombcliente) {
			this.nombcliente = nombcliente;
		}


		public String getApellidopaterno() {
			return apellidopaterno;
		}

		public void setApellidopaterno(String apellidopaterno) {
			this.apellidopaterno = apellidopaterno;
		}

		public String getApellidomaterno() {
			return apellidomaterno;
		}

		public void setApellidomaterno(String apellidomaterno) {
			this.apellidomaterno = apellidomaterno;
		}

	    public String getTipoMovimientoDesc() {
			return tipoMovimientoDesc;
		}

		public void setTipoMovimientoDesc(String tipoMovimientoDesc) {
			this.tipoMovimientoDesc = tipoMovimientoDesc;
		}

	    public Integer getCantpuntosotorga() {
			return cantpuntosotorga;
		}

		public void setCantpuntosotorga(Integer cantpuntosotorga) {
			this.cantpuntosotorga = cantpuntosotorga;
		}

	    public Integer getCantpuntoselimina() {
			return cantpuntoselimina;
		}

		public void setCantpuntoselimina(Integer cantpuntoselimina) {
			this.cantpuntoselimina = cantpuntoselimina;
		}

	    /**
	     * Returns exactly what was last set, or null. No running total is kept by this class.
	     */
	    public Integer getSaldoAcumulado() {
			return saldoAcumulado;
		}

		public void setSaldoAcumulado(Integer saldoAcumulado) {
			this.saldoAcumulado = saldoAcumulado;
		}

	    public String getFecoperacion() {
			return fecoperacion;
		}

		public void setFecoperacion(String fecoperacion) {
			this.fecoperacion = fecoperacion;
		}

	    public Long getClienteFidelidad() {
			return clienteFidelidad;
		}

		public void setClienteFidelidad(Long clienteFidelidad) {
			this.clienteFidelidad = clienteFidelidad;
		}

	    public Integer getTipoMovimiento() {
			return tipoMovimiento;
		}

		public void setTipoMovimiento(Integer tipoMovimiento) {
			this.tipoMovimiento = tipoMovimiento;
		}

	    public Integer getUsuarioId() {
			return usuarioId;
		}

		public void setUsuarioId(Integer usuarioId) {
			this.usuarioId = usuarioId;
		}

	    public Integer getCantpuntosoBonificados() {
			return cantpuntosoBonificados;
		}

		/**
		 * Stored alongside fecBonificados, but the class does not require both to be set together.
		 */
		public void setCantpuntosoBonificados(Integer cantpuntosoBonificados) {
			this.cantpuntosoBonificados = cantpuntosoBonificados;
		}

	    public String getFecBonificados() {
			return fecBonificados;
		}

		public void setFecBonificados(String fecBonificados) {
			this.fecBonificados = fecBonificados;
		}

	    public Integer getClienteId() {
			return clienteId;
		}

		public void setClienteId(Integer clienteId) {
			this.clienteId = clienteId;
		}

	    public Long getNumtarjeta() {
			return numtarjeta;
		}

		public void setNumtarjeta(Long numtarjeta) {
			this.numtarjeta = numtarjeta;
		}

	    public Byte getTipomovimiento_id() {
			return tipomovimiento_id;
		}

		public void setTipomovimiento_id(Byte tipomovimiento_id) {
			this.tipomovimiento_id = tipomovimiento_id;
		}

	    public String getNombreUsuario() {
			return nombreUsuario;
		}

		public void setNombreUsuario(String nombreUsuario) {
			this.nombreUsuario = nombreUsuario;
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

		public Integer getCategoria() {
			return categoria;
		}

		public void setCategoria(Integer categoria) {
			this.categoria = categoria;
		}

		public String getNumasiento() {
			return numasiento;
		}

		public void setNumasiento(String numasiento) {
			this.numasiento = numasiento;
		}

		public String getNombpasajero() {
			return nombpasajero;
		}

		public void setNombpasajero(String nombpasajero) {
			this.nombpasajero = nombpasajero;
		}

		public BigDecimal getPreciopagado() {
			return preciopagado;
		}

		public void setPreciopagado(BigDecimal preciopagado) {
			this.preciopagado = preciopagado;
		}

		public Integer getFormaPagoId() {
			return formaPagoId;
		}

		public void setFormaPagoId(Integer formaPagoId) {
			this.formaPagoId = formaPagoId;
		}

		public Integer getCorridaId() {
			return corridaId;
		}

		public void setCorridaId(Integer corridaId) {
			this.corridaId = corridaId;
		}

		public String getDescFormaPago() {
			return descFormaPago;
		}

		public void setDescFormaPago(String descFormaPago) {
			this.descFormaPago = descFormaPago;
		}

		public String getDescUsuario() {
			return descUsuario;
		}

		public void setDescUsuario(String descUsuario) {
			this.descUsuario = descUsuario;
		}
		
		public String getDescClaseServicio() {
			return descClaseServicio;
		}

		public void setDescClaseServicio(String descClaseServicio) {
			this.descClaseServicio = descClaseServicio;
		}
		
		public String getDescTipoMovimiento() {
			return descTipoMovimiento;
		}

		public void setDescTipoMovimiento(String descTipoMovimiento) {
			this.descTipoMovimiento = descTipoMovimiento;
		}

		public String getDesctipoventa() {
			return desctipoventa;
		}

		public void setDesctipoventa(String desctipoventa) {
			this.desctipoventa = desctipoventa;
		}

		public String getDesccategoria() {
			return desccategoria;
		}

		public void setDesccategoria(String desccategoria) {
			this.desccategoria = desccategoria;
		}

		public String getDescparadaOrigen() {
			return descparadaOrigen;
		}

		public void setDescparadaOrigen(String descparadaOrigen) {
			this.descparadaOrigen = descparadaOrigen;
		}

		public String getDescparadaDestino() {
			return descparadaDestino;
		}

		public void setDescparadaDestino(String descparadaDestino) {
			this.descparadaDestino = descparadaDestino;
		}


		/**
		 * The accessors for this field sit apart from the other date accessors, but they behave
		 * like every other getter and setter here.
		 */
		public String getFechorventa() {
			return fechorventa;
		}

		public void setFechorventa(String fechorventa) {
			this.fechorventa = fechorventa;
		}

		public String getDia() {
			return dia;
		}

		public void setDia(String dia) {
			this.dia = dia;
		}

	
}
