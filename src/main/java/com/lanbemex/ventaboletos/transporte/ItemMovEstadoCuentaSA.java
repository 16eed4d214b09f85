/*
 * Carries one movement record: numeric ids, point amounts, a cancellation indicator and
 * descriptive text such as origen, destino and the movement-type description. It is filled either
 * by the full constructor or by the no-arg constructor followed by setters, and XStream marshals
 * it with converters declared per field. Several ids are primitives, so they hold 0 rather than
 * null when unset, while the point amounts and corrida_id are boxed Integers that may be null.
 * Dates are kept as Strings with no parsing.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemMovEstadoCuentaSA {

	/**
	 * The converter is attached to a primitive long, so the field always holds a number, never
	 * null, and reads 0 when the object comes from the no-arg constructor.
	 */
	@XStreamConverter(value = LongStringNullConverter.class)
	private long movimientotarjetaId;
	/**
	 * Primitive int with an Integer converter; it reads 0 when unset, so 0 can't be told from a
	 * real id.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int empresaByEmpresaotorgaId;
	private String tipoMovimiento;
	@XStreamConverter(value = LongStringNullConverter.class)
	private long caja;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private int empresaByEmpresaeliminaId;
	@XStreamConverter(value = LongStringNullConverter.class)
	private long clienteFidelidad;
	private String fecoperacion;
	/**
	 * Boxed Integer, unlike the primitive id fields above, so an absent amount stays null; code
	 * that adds these values must check for null before unboxing.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer cantpuntosotorga;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer cantpuntoselimina;
	private String indcancelacion;
	
	/**
	 * The underscore in this name carries into the accessor names getCorrida_id and setCorrida_id
	 * and, unless aliased, into XStream's element name.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer corrida_id;
	private String feccorrida;
	private String origen;
	private String destino;
	private String tipoMovimientoDesc;
	
	/**
	 * Leaves the long and int fields at 0 and every object field null.
	 */
	public ItemMovEstadoCuentaSA() {
		super();
	}

	/**
	 * Assigns arguments to the fields of the same name without copying or checks; adjacent
	 * parameters share types, so swapped arguments still compile and store wrong values.
	 */
	public ItemMovEstadoCuentaSA(long movimientotarjetaId, int empresaByEmpresaotorgaId, String tipoMovimiento, long caja,
			int empresaByEmpresaeliminaId, long clienteFidelidad, String fecoperacion, Integer cantpuntosotorga,
			Integer cantpuntoselimina, String indcancelacion, Integer corrida_id, String feccorrida, String origen, 
			String destino, String tipoMovimientoDesc, Integer puntoPendientes, Integer puntosUtilizados, Integer puntosDisponibles) {
		super();
		this.movimientotarjetaId = movimientotarjetaId;
		this.empresaByEmpresaotorgaId = empresaByEmpresaotorgaId;
		this.tipoMovimiento = tipoMovimiento;
		this.caja = caja;
		this.empresaByEmpresaeliminaId = empresaByEmpresaeliminaId;
		this.clienteFidelidad = clienteFidelidad;
		this.fecoperacion = fecoperacion;
		this.cantpuntosotorga = cantpuntosotorga;
		this.cantpuntoselimina = cantpuntoselimina;
		this.indcancelacion = indcancelacion;		
		this.corrida_id = corrida_id;
		this.feccorrida = feccorrida;
		this.origen = origen;
		this.destino = destino;
		this.tipoMovimientoDesc = tipoMovimientoDesc;
	}
	
	public Integer getCorrida_id() {
		return corrida_id;
	}

	/**
	 * The parameter name differs from the field, so the assignment needs no this qualifier.
	 */
	public void setCorrida_id(Integer corridaId) {
		corrida_id = corridaId;
	}	

	public String getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}

	public long getMovimientotarjetaId() {
		return movimientotarjetaId;
	}

	public void setMovimientotarjetaId(long movimientotarjetaId) {
		this.movimientotarjetaId = movimientotarjetaId;
	}

	public int getEmpresaByEmpresaotorgaId() {
		return empresaByEmpresaotorgaId;
	}

	public void setEmpresaByEmpresaotorgaId(int empresaByEmpresaotorgaId) {
		this.empresaByEmpresaotorgaId = empresaByEmpresaotorgaId;
	}

	public String getTipoMovimiento() {
		return tipoMovimiento;
	}

	public void setTipoMovimiento(String tipoMovimiento) {
		this.tipoMovimiento = tipoMovimiento;
	}

	public long getCaja() {
		return caja;
	}

	public void setCaja(long caja) {
		this.caja = caja;
	}

	public int getEmpresaByEmpresaeliminaId() {
		return empresaByEmpresaeliminaId;
	}

	public void setEmpresaByEmpresaeliminaId(int empresaByEmpresaeliminaId) {
		this.empresaByEmpresaeliminaId = empresaByEmpresaeliminaId;
	}

	public long getClienteFidelidad() {
		return clienteFidelidad;
	}

	public void setClienteFidelidad(long clienteFidelidad) {
		this.clienteFidelidad = clienteFidelidad;
	}

	public String getFecoperacion() {
		return fecoperacion;
	}

	public void setFecoperacion(String fecoperacion) {
		this.fecoperacion = fecoperacion;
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

	public String getIndcancelacion() {
		return indcancelacion;
	}

	public void setIndcancelacion(String indcancelacion) {
		this.indcancelacion = indcancelacion;
	}
	
	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getTipoMovimientoDesc() {
		return tipoMovimientoDesc;
	}

	public void setTipoMovimientoDesc(String tipoMovimientoDesc) {
		this.tipoMovimientoDesc = tipoMovimientoDesc;
	}
 	
}
