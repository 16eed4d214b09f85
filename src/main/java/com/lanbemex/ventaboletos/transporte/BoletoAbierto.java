/*
 * XStream-mapped data for an open ticket, holding ids, passenger and company names, amounts, a
 * validity date and a cash-only flag. Most wrapper-typed fields name a custom XStream converter,
 * which applies instead of XStream's default for that type. getPrecioTotal derives the amount
 * payable from precio and the boarding fee. equals and hashCode treat two tickets as the same when
 * both boleto_id and numeFolio match, nulls included.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.ByteStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.util.Date;

public class BoletoAbierto {

	@XStreamConverter ( LongStringNullConverter.class )
	private Long boleto_id;
	private String numeFolio;
	
	@XStreamConverter ( BigDecimalStringNullConverter.class )
	private BigDecimal precio;
	
	@XStreamConverter ( BigDecimalStringNullConverter.class )
	private BigDecimal importetaxaembarque;
	
	private String nombPasajero;
	
	@XStreamConverter ( ByteStringNullConverter.class )
	private Byte motivoCancelacion_id;
	/**
	 * marca_id and fechaVigencia have no converter annotation, so XStream's default converters
	 * handle them.
	 */
	private Short marca_id;
 
	/**
	 * The getter and setter pass the same mutable Date reference, so changing the returned Date
	 * changes this ticket.
	 */
	private Date fechaVigencia;
	
	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer origen_id;

	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer destino_id;

	@XStreamConverter ( ByteStringNullConverter.class )
	private Byte claseServicio_id;
	
	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer tipoBoleto_id;

	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer promocion_id;

	@XStreamConverter(LongStringNullConverter.class)
	private Long boletoNormal_id;

	
	@XStreamConverter ( BigDecimalStringNullConverter.class )
	private BigDecimal descuentoAmparado;
	
	/**
	 * Primitive, so it is never null and reads false until set.
	 */
	private boolean soloEfectivo = false;

	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer empresaId;

	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer orgaoConcedenteId;

	private String desccategoria;
	
	private String nombEmpresa;
	
	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer clienteId;

	@XStreamConverter ( IntegerStringNullConverter.class )
	private Integer ptovtaventaId;

	public Long getBoleto_id() {
		return boleto_id;
	}

	public void setBoleto_id(Long boleto_id) {
		this.boleto_id = boleto_id;
	}

	public String getNumeFolio() {
		return numeFolio;
	}

	public void setNumeFolio(String numeFolio) {
		this.numeFolio = numeFolio;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}
	
	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public Byte getMotivoCancelacion_id() {
		return motivoCancelacion_id;
	}

	public void setMotivoCancelacion_id(Byte motivoCancelacion_id) {
		this.motivoCancelacion_id = motivoCancelacion_id;
	}

	public Short getMarca_id() {
		return marca_id;
	}

	public void setMarca_id(Short marca_id) {
		this.marca_id = marca_id;
	}

	public Date getFechaVigencia() {
		return fechaVigencia;
	}

	public void setFechaVigencia(Date fechaVigencia) {
		this.fechaVigencia = fechaVigencia;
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

	public Byte getClaseServicio_id() {
		return claseServicio_id;
	}

	public void setClaseServicio_id(Byte claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}

	public Integer getTipoBoleto_id() {
		return tipoBoleto_id;
	}

	public void setTipoBoleto_id(Integer tipoBoleto_id) {
		this.tipoBoleto_id = tipoBoleto_id;
	}

	public Integer getPromocion_id() {
		return promocion_id;
	}

	public void setPromocion_id(Integer promocion_id) {
		this.promocion_id = promocion_id;
	}

	public Long getBoletoNormal_id() {
		return boletoNormal_id;
	}

	public void setBoletoNormal_id(Long boletoNormal_id) {
		this.boletoNormal_id = boletoNormal_id;
	}

	public boolean isSoloEfectivo() {
		return soloEfectivo;
	}

	public void setSoloEfectivo(boolean soloEfectivo) {
		this.soloEfectivo = soloEfectivo;
	}

	public BigDecimal getDescuentoAmparado() {
		return descuentoAmparado;
	}

	public void setDescuentoAmparado(BigDecimal descuentoAmparado) {
		this.descuentoAmparado = descuentoAmparado;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}
	
	/**
	 * The boarding fee counts as zero when null, so 150.00 with no fee gives 150.00 and 150.00
	 * plus 12.50 gives 162.50. precio must be set, because add is called on it directly and a null
	 * precio throws NullPointerException.
	 */
	public BigDecimal getPrecioTotal()
	{
		return precio.add( importetaxaembarque == null ? BigDecimal.ZERO : importetaxaembarque );
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}
	
	public String getDesccategoria() {
		return desccategoria;
	}

	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}

	public Integer getPtovtaventaId() {
		return ptovtaventaId;
	}

	public void setPtovtaventaId(Integer ptovtaventaId) {
		this.ptovtaventaId = ptovtaventaId;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, with each null contributing 0, so
		// equal tickets always hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((boleto_id == null) ? 0 : boleto_id.hashCode());
		result = prime * result + ((numeFolio == null) ? 0 : numeFolio.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, so a subclass instance can equal a BoletoAbierto with the same id and
		// folio.
		if (!(obj instanceof BoletoAbierto))
			return false;
		BoletoAbierto other = (BoletoAbierto) obj;
		// A null id matches only another null id; the same null-aware rule then applies to
		// numeFolio.
		if (boleto_id == null) {
			if (other.boleto_id != null)
				return false;
		} else if (!boleto_id.equals(other.boleto_id))
			return false;
		if (numeFolio == null) {
			if (other.numeFolio != null)
				return false;
		} else if (!numeFolio.equals(other.numeFolio))
			return false;
		return true;
	}

}
