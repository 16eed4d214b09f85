/*
 * Holds one row of ticket and cash-box data as a mutable bean. Every field is a wrapper type or a
 * String that starts as null and is read and written only through its paired getter and setter,
 * with no validation, defaults or cross-field checks. Several numeric ids sit beside a matching
 * description String, and the class never reconciles the two. With no equals, hashCode or toString
 * declared, two instances holding the same values still compare unequal, because comparison falls
 * back to identity.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

public class ItemFraude {


	 // Boleto
	
	private String fechorventa;
    
    /**
     * Kept as text rather than a number, so any leading zeros or separators are stored exactly as
     * given.
     */
    private String numseriepreimpresa;
	
    private String numfoliosistema;
    
    /**
     * Both this id and its text counterpart descparadaOrigen must be set separately; setting one
     * leaves the other untouched.
     */
    private Integer origenId;
    
    private Integer destinoId;
    
    private Integer categoria;
    
    private String numasiento;
    
    private String nombpasajero;
    
    /**
     * Money fields use BigDecimal so amounts stay exact. Compare them with compareTo, not equals,
     * because equals also checks scale: 2.0 and 2.00 are compareTo-equal but not equals-equal.
     */
    private BigDecimal preciopagado;

    /**
     * Stored on its own; the class never derives preciopagado from preciobase minus this value, so
     * all three keep whatever their setters were given.
     */
    private BigDecimal descuentoamparado;
    
    private String feccorte;
       
    private Integer formaPagoId;
    
    private String feccorrida;
    
    private Integer corridaId;
    
    private String numfoliopreimpreso;
    
    private Integer empresaId;

    /**
     * Float keeps about seven significant digits, so a value such as 1234.567 reads back as the
     * nearest binary float, not the exact decimal.
     */
    private Float numkmviaje;
    
    private String fechorviaje;

    /**
     * Byte holds only -128 to 127. A caller casting a larger int wraps it: (byte) 200 becomes -56.
     */
    private Byte tipoVentaId;
    
    private String indstatusboleto;
    
    /**
     * These Boolean flags have three states: null until set, then true or false. Unboxing a null
     * one into a boolean throws NullPointerException.
     */
    private Boolean indcancelacion;
    
    private Boolean indreimpresion;
    
    /**
     * Unlike the two flags above, this indicator is an Integer, so it can hold values other than
     * two states and is also null until set.
     */
    private Integer indviajeredondo;
    
    private Integer motivoCancelacion;
    
    private Integer motivoReimpresion;
	
    // Caja 

    private String indstatusoperacion;

    /**
     * The numeric id and descTipoMovimiento are independent fields. A caller that changes the id
     * must also set the description, or the two disagree.
     */
    private Integer tipoMovimiento;
    
    private String nombempresa;
    
    private String desctipoventa;
    
    private String desccategoria;
    
    private String descparadaOrigen;
    
    private String descparadaDestino;
    
    /**
     * Same -128 to 127 Byte range as tipoVentaId.
     */
    private Byte claseServicioId;
    
    private Integer usuarioId;
    
    private String descUsuario;
    
    private String descClaseServicio;
    
    private String descTipoMovimiento;
    
    private BigDecimal preciobase;
    
    private Integer puntoVenta;
    
    private String descPuntoVenta;
    
	/**
	 * Long, while the other ids are Integer or Byte, so values above 2147483647 fit here.
	 */
	private Long cajaId;

	private String descFormaPago;
	
	private Integer numooperacioncorte;
	
	/**
	 * Stored as free text; the class neither parses it nor checks it against any other field.
	 */
	private String boletoAsociado;
	
	/**
	 * Getters return the stored reference directly. The String and BigDecimal values are
	 * immutable, so a caller cannot change this object through what it receives.
	 */
	public String getFechorventa() {
		return fechorventa;
	}

	/**
	 * Setters accept null or any value and replace the field without checks, so a partly filled
	 * instance is always possible.
	 */
	public void setFechorventa(String fechorventa) {
		this.fechorventa = fechorventa;
	}

	public String getNumseriepreimpresa() {
		return numseriepreimpresa;
	}

	public void setNumseriepreimpresa(String numseriepreimpresa) {
		this.numseriepreimpresa = numseriepreimpresa;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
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

	/**
	 * Returns null if never set, so arithmetic such as subtract or compareTo on the result then
	 * throws NullPointerException.
	 */
	public BigDecimal getPreciopagado() {
		return preciopagado;
	}

	public void setPreciopagado(BigDecimal preciopagado) {
		this.preciopagado = preciopagado;
	}

	public BigDecimal getDescuentoamparado() {
		return descuentoamparado;
	}

	public void setDescuentoamparado(BigDecimal descuentoamparado) {
		this.descuentoamparado = descuentoamparado;
	}

	public String getFeccorte() {
		return feccorte;
	}

	public void setFeccorte(String feccorte) {
		this.feccorte = feccorte;
	}


	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public String getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public void setNumfoliopreimpreso(String numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Float getNumkmviaje() {
		return numkmviaje;
	}

	public void setNumkmviaje(Float numkmviaje) {
		this.numkmviaje = numkmviaje;
	}

	public String getFechorviaje() {
		return fechorviaje;
	}

	public void setFechorviaje(String fechorviaje) {
		this.fechorviaje = fechorviaje;
	}

	public Byte getTipoVentaId() {
		return tipoVentaId;
	}

	public void setTipoVentaId(Byte tipoVentaId) {
		this.tipoVentaId = tipoVentaId;
	}


	public String getIndstatusboleto() {
		return indstatusboleto;
	}

	public void setIndstatusboleto(String indstatusboleto) {
		this.indstatusboleto = indstatusboleto;
	}

	/**
	 * Returns the wrapper, so if (item.getIndcancelacion()) throws when the flag is unset;
	 * Boolean.TRUE.equals(item.getIndcancelacion()) treats null as false.
	 */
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

	public Integer getIndviajeredondo() {
		return indviajeredondo;
	}

	public void setIndviajeredondo(Integer indviajeredondo) {
		this.indviajeredondo = indviajeredondo;
	}

	public Integer getMotivoCancelacion() {
		return motivoCancelacion;
	}

	public void setMotivoCancelacion(Integer motivoCancelacion) {
		this.motivoCancelacion = motivoCancelacion;
	}

	public Integer getMotivoReimpresion() {
		return motivoReimpresion;
	}

	public void setMotivoReimpresion(Integer motivoReimpresion) {
		this.motivoReimpresion = motivoReimpresion;
	}

	public String getIndstatusoperacion() {
		return indstatusoperacion;
	}

	public void setIndstatusoperacion(String indstatusoperacion) {
		this.indstatusoperacion = indstatusoperacion;
	}

	public Integer getTipoMovimiento() {
		return tipoMovimiento;
	}

	public void setTipoMovimiento(Integer tipoMovimiento) {
		this.tipoMovimiento = tipoMovimiento;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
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

	public Byte getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Byte claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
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

	public BigDecimal getPreciobase() {
		return preciobase;
	}

	public void setPreciobase(BigDecimal preciobase) {
		this.preciobase = preciobase;
	}

	public Integer getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(Integer puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	/**
	 * Returns the Long wrapper; comparing two of these with == checks identity, and gives false
	 * for equal values outside the small cached range -128 to 127.
	 */
	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public String getDescFormaPago() {
		return descFormaPago;
	}

	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}

	public Integer getNumooperacioncorte() {
		return numooperacioncorte;
	}

	public void setNumooperacioncorte(Integer numooperacioncorte) {
		this.numooperacioncorte = numooperacioncorte;
	}

	public String getBoletoAsociado() {
		return boletoAsociado;
	}

	public void setBoletoAsociado(String boletoAsociado) {
		this.boletoAsociado = boletoAsociado;
	}
}
