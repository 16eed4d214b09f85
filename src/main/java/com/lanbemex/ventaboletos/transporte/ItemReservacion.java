/*
 * Holds the data of one reservation entry as a mutable bean: a no-argument constructor and one
 * getter and setter per field, with no validation and no field derived from another. Numeric
 * fields carry XStream converter annotations, so when XStream maps this class to or from XML each
 * such field goes through the named converter class rather than the default one. Dates, times and
 * counts are kept as strings exactly as set. Among the accessors only getSelSeguroOpcional adds
 * logic, reading an unset value as true.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;

/**
 * Does not override equals, hashCode or toString, so two instances with the same field values are
 * still different keys in a HashSet or HashMap and compare unequal.
 */
public class ItemReservacion {
	/**
	 * A Boolean wrapper that stays null until set; unlike SelSeguroOpcional, its getter applies no
	 * default, so callers that test it in a condition must handle null.
	 */
	private Boolean sel;
	private String fecHorViaje;
	private String numReservacion;
	private String nombPasajero;
	/**
	 * The annotation replaces XStream's default conversion for this field with
	 * IntegerStringNullConverter; every other annotated field below follows the same pattern, with
	 * the converter matching its type.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer marca_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer origen_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer destino_id;
	/**
	 * Kept as a String, unlike the other fields ending in _id, so it is neither annotated nor
	 * converted and any text is accepted.
	 */
	private String boleto_id;
	/**
	 * A primitive double, so it can never hold null: a new instance starts at 0.0, and an unset
	 * value cannot be told apart from a price of zero.
	 */
	@XStreamConverter(DoubleStringNullConverter.class)
	private double precio;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer categoria_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer claseServicio_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer corrida_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer numeAsiento;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer puntoVenta_id;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoVenta_id;
	/**
	 * Float here while seguroOpcionalKm is a Long; nothing in this class converts one to the
	 * other, so copying between them is left to callers.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float kmViaje;
	private String descParadaOrigen;
	private String descParadaDestino;
	private String nombMarca;
	private String descTipoServicio;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoServicio_id;
	private String descClaseServ;
	/**
	 * Stored as text with no format check, so ordering or comparing these values, or fecHorViaje,
	 * needs parsing elsewhere; string order matches time order only if every value shares one
	 * fixed-width format.
	 */
	private String fecHorSal;
	private String fecHorLle;
	private String tiempoRecorrido;
	/**
	 * Counts held as strings, so a caller must parse them, and a null or non-numeric value
	 * surfaces only at that point.
	 */
	private String cantParadas;
	private String cantDisponible;
	private String descConvenio;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer convenio_id;
	/**
	 * A primitive boolean, so it starts false and cannot be null.
	 */
	private boolean tarjetaEmitida;
	private String cveOrigen;
	private String cveDestino;
	//flujo ida volta
	private String empleado;
	private String mensajeError;
	private String salidaLocal;
	
	//atributos do pricing
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;
	/**
	 * These pricing amounts are Float while precio is double and seguroOpcionalValor is
	 * BigDecimal; moving a double into one of them narrows it and may lose precision.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porCategoria;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float impCategoria;
	private String pricingAplicado;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer pricingEspecifico;
	
	//seguro opcional
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer empresaId;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer rutaId;
	private String descRuta;
	private String numoperacion;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer seguroOpcionalId;
	/**
	 * BigDecimal keeps the exact decimal value; it is immutable, so sharing the reference returned
	 * by the getter cannot change this field.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal seguroOpcionalValor;
	@XStreamConverter(LongStringNullConverter.class)
	private Long seguroOpcionalKm;
	/**
	 * Named with a leading capital, unlike the other fields; read it through getSelSeguroOpcional,
	 * since the raw field may be null while the getter never returns null.
	 */
	private Boolean SelSeguroOpcional;
	//Telefono y passaporte
	private String desctipodoc;
	private String descnumdoc;
	private String descTelefono;
	private String descEndereco;
	private String infoPasajero;
	private String descObservacao;
	
	
	/**
	 * Sets no field, so every reference field starts null, precio 0.0 and tarjetaEmitida false,
	 * while getSelSeguroOpcional already reads true.
	 */
	public ItemReservacion() {
		super();
	}
	
	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
	}

	public String getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public String getNumReservacion() {
		return numReservacion;
	}

	public void setNumReservacion(String numReservacion) {
		this.numReservacion = numReservacion;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	/**
	 * Like each wrapper-typed getter here except getSelSeguroOpcional, this may return null;
	 * assigning the result to an int unboxes it and throws NullPointerException.
	 */
	public Integer getMarca_id() {
		return marca_id;
	}
	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}
	public Integer getOrigen_id() {
		return origen_id;
	}
	public void setOrigen_id(Integer origen_id) {
		this.origen_id = origen_id;
	}
	public Integer getDestino_id() {
		return destino_id;
	}
	public void setDestino_id(Integer destino_id) {
		this.destino_id = destino_id;
	}
	public String getBoleto_id() {
		return boleto_id;
	}
	public void setBoleto_id(String boleto_id) {
		this.boleto_id = boleto_id;
	}
	public double getPrecio() {
		return precio;
	}
	public void setPrecio(double precio) {
		this.precio = precio;
	}
	public Integer getCategoria_id() {
		return categoria_id;
	}
	public void setCategoria_id(Integer categoria_id) {
		this.categoria_id = categoria_id;
	}
	public Integer getClaseServicio_id() {
		return claseServicio_id;
	}
	public void setClaseServicio_id(Integer claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}
	public Integer getCorrida_id() {
		return corrida_id;
	}
	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}
	public Integer getNumeAsiento() {
		return numeAsiento;
	}
	public void setNumeAsiento(Integer numeAsiento) {
		this.numeAsiento = numeAsiento;
	}
	public Integer getPuntoVenta_id() {
		return puntoVenta_id;
	}
	public void setPuntoVenta_id(Integer puntoVenta_id) {
		this.puntoVenta_id = puntoVenta_id;
	}
	public Integer getTipoVenta_id() {
		return tipoVenta_id;
	}
	public void setTipoVenta_id(Integer tipoVenta_id) {
		this.tipoVenta_id = tipoVenta_id;
	}
	public Float getKmViaje() {
		return kmViaje;
	}
	public void setKmViaje(Float kmViaje) {
		this.kmViaje = kmViaje;
	}
	public String getDescParadaOrigen() {
		return descParadaOrigen;
	}
	public void setDescParadaOrigen(String descParadaOrigen) {
		this.descParadaOrigen = descParadaOrigen;
	}
	public String getDescParadaDestino() {
		return descParadaDestino;
	}
	public void setDescParadaDestino(String descParadaDestino) {
		this.descParadaDestino = descParadaDestino;
	}
	public String getNombMarca() {
		return nombMarca;
	}
	public void setNombMarca(String nombMarca) {
		this.nombMarca = nombMarca;
	}
	public String getDescTipoServicio() {
		return descTipoServicio;
	}
	public void setDescTipoServicio(String descTipoServicio) {
		this.descTipoServicio = descTipoServicio;
	}
	public Integer getTipoServicio_id() {
		return tipoServicio_id;
	}
	public void setTipoServicio_id(Integer tipoServicio_id) {
		this.tipoServicio_id = tipoServicio_id;
	}
	public String getDescClaseServ() {
		return descClaseServ;
	}
	public void setDescClaseServ(String descClaseServ) {
		this.descClaseServ = descClaseServ;
	}
	public String getFecHorSal() {
		return fecHorSal;
	}
	public void setFecHorSal(String fecHorSal) {
		this.fecHorSal = fecHorSal;
	}
	public String getFecHorLle() {
		return fecHorLle;
	}
	public void setFecHorLle(String fecHorLle) {
		this.fecHorLle = fecHorLle;
	}
	public String getTiempoRecorrido() {
		return tiempoRecorrido;
	}
	public void setTiempoRecorrido(String tiempoRecorrido) {
		this.tiempoRecorrido = tiempoRecorrido;
	}
	public String getCantParadas() {
		return cantParadas;
	}
	public void setCantParadas(String cantParadas) {
		this.cantParadas = cantParadas;
	}
	
	public String getCantDisponible() {
		return cantDisponible;
	}

	public void setCantDisponible(String cantDisponible) {
		this.cantDisponible = cantDisponible;
	}

	/**
	 * @return the descConvenio
	 */
	public String getDescConvenio() {
		return descConvenio;
	}

	/**
	 * @param descConvenio the descConvenio to set
	 */
	public void setDescConvenio(String descConvenio) {
		this.descConvenio = descConvenio;
	}

	/**
	 * @return the convenio_id
	 */
	public Integer getConvenio_id() {
		return convenio_id;
	}

	/**
	 * @param convenio_id the convenio_id to set
	 */
	public void setConvenio_id(Integer convenio_id) {
		this.convenio_id = convenio_id;
	}

	/**
	 * @return the tarjetaEmitida
	 */
	public boolean isTarjetaEmitida() {
		return tarjetaEmitida;
	}

	/**
	 * @param tarjetaEmitida the tarjetaEmitida to set
	 */
	public void setTarjetaEmitida(boolean tarjetaEmitida) {
		this.tarjetaEmitida = tarjetaEmitida;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public String getEmpleado() {
		return empleado;
	}

	public void setEmpleado(String empleado) {
		this.empleado = empleado;
	}

	/**
	 * @return the salidaLocal
	 */
	public String getSalidaLocal() {
		return salidaLocal;
	}

	/**
	 * @param salidaLocal the salidaLocal to set
	 */
	public void setSalidaLocal(String salidaLocal) {
		this.salidaLocal = salidaLocal;
	}

	/**
	 * Nothing in this class sets this field on its own; it holds whatever text a caller stored and
	 * stays null otherwise.
	 */
	public String getMensajeError() {
		return mensajeError;
	}

	public void setMensajeError(String mensajeError) {
		this.mensajeError = mensajeError;
	}

	public Float getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(Float precioPricing) {
		this.precioPricing = precioPricing;
	}

	public Float getPorCategoria() {
		return porCategoria;
	}

	public void setPorCategoria(Float porCategoria) {
		this.porCategoria = porCategoria;
	}

	public Float getImpCategoria() {
		return impCategoria;
	}

	public void setImpCategoria(Float impCategoria) {
		this.impCategoria = impCategoria;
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

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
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

	public String getNumoperacion() {
		return numoperacion;
	}

	public void setNumoperacion(String numoperacion) {
		this.numoperacion = numoperacion;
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
	
	/**
	 * Maps null to true and returns any set value unchanged: a new instance reads true, after
	 * setSelSeguroOpcional(false) it reads false, and after setSelSeguroOpcional(null) it reads
	 * true again.
	 */
	public Boolean getSelSeguroOpcional() {
		return SelSeguroOpcional == null ? true : SelSeguroOpcional;
	}

	/**
	 * Stores the argument as given, null included; only an explicit false makes the getter report
	 * false.
	 */
	public void setSelSeguroOpcional(Boolean selSeguroOpcional) {
		SelSeguroOpcional = selSeguroOpcional;
	}

	/**
	 * Set independently of descnumdoc; nothing here requires both to be present or checks one
	 * against the other.
	 */
	public String getDesctipodoc() {
		return desctipodoc;
	}

	public void setDesctipodoc(String desctipodoc) {
		this.desctipodoc = desctipodoc;
	}

	public String getDescnumdoc() {
		return descnumdoc;
	}

	public void setDescnumdoc(String descnumdoc) {
		this.descnumdoc = descnumdoc;
	}

	public String getDescTelefono() {
		return descTelefono;
	}

	public void setDescTelefono(String descTelefono) {
		this.descTelefono = descTelefono;
	}
	
	public String getDescEndereco() {
		return descEndereco;
	}

	public void setDescEndereco(String descEndereco) {
		this.descEndereco = descEndereco;
	}

	public String getInfoPasajero() {
		return infoPasajero;
	}

	public void setInfoPasajero(String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}

	/**
	 * Returns the stored reference as is, with no trimming and no mapping of null to an empty
	 * string; the same holds for every String getter in this class.
	 */
	public String getDescObservacao() {
		return descObservacao;
	}

	public void setDescObservacao(String descObservacao) {
		this.descObservacao = descObservacao;
	}

}
