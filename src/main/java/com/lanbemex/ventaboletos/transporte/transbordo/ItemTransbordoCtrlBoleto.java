/*
 * Holds two matching sets of ticket data side by side in one serializable record. Fields ending in
 * Original mirror fields ending in Transbordo: ids, origin and destination keys, route, category,
 * seat, folio, passenger name and paid price. After them come two stop groups, two kilometre
 * figures, a departure date and five BigDecimal amounts. The constructor fills every field at
 * once, and each field then has a plain getter and setter that read or replace it with no checks
 * or conversions. No method computes or combines values, so any relation between the amounts is up
 * to whoever builds or reads the object.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ItemTransbordoCtrlBoleto implements Serializable {

	/**
	 * The version id is fixed at 1L, so serialized instances stay readable only as far as Java's
	 * default compatibility rules allow after field changes, and changing this value makes all
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every id, number and amount field uses a wrapper type, so each may hold null, and code that
	 * unboxes one, for example into a long, gets a NullPointerException when it is null.
	 */
	private Long transbordoBoletoId;	
	
	/**
	 * The ten fields from here to precioPagadoOriginal are matched one for one, in the same order
	 * and types, by the ten from boletoTransbordoId to precioPagadoTransbordo, and the constructor
	 * takes both groups in that same order.
	 */
	private Long boletoOriginalId;
	private String cveOrigenOriginal;
	private String cveDestinoOriginal;
	
	private String rutaOriginal;
	private String descCategoriaOriginal;
	private String numAsientoOriginal;
	private String numFoliosistemaOriginal;
	private String nombPasajeroOriginal;
	private String apellidoOriginal;
	/**
	 * Amounts are BigDecimal, so they keep their scale exactly, and equals treats 10.0 and 10.00
	 * as different while compareTo treats them as equal.
	 */
	private BigDecimal precioPagadoOriginal;
	
	private Long boletoTransbordoId;
	private String cveOrigenTransbordo;
	private String cveDestinoTransbordo;
	
	private String rutaTransbordo;
	private String descCategoriaTransbordo;
	private String numAsientoTransbordo;
	private String numFoliosistemaTransbordo;
	private String nombPasajeroTransbordo;
	private String apellidoTransbordo;
	private BigDecimal precioPagadoTransbordo;
	
	/**
	 * Stop ids are Integer while ticket ids are Long, and each stop is carried as id, key and
	 * description with nothing here checking that the three agree.
	 */
	private Integer paradaTransbordoId;
	private String cveParadaTransbordo;
	private String descParadaTransbordo;
	
	private Integer paradaDestinoId;
	private String cveParadaDestino;
	private String descParadaDestino;
	
	/**
	 * Kilometre figures are Float, unlike the BigDecimal amounts, so mixing them needs a
	 * conversion: BigDecimal.valueOf(0.1f) widens to double and yields 0.10000000149011612,
	 * whereas new BigDecimal(Float.toString(0.1f)) yields 0.1.
	 */
	private Float cantkmRealOriginal;
	private Float cantKmRealTransbordo;
	
	/**
	 * java.util.Date is mutable, and the constructor, getter and setter all pass the same
	 * reference through, so changing a Date obtained from getFecHorSalOriginal also changes the
	 * value held here.
	 */
	private Date fecHorSalOriginal;
	
	/**
	 * The three amounts ending in Liquidacion or Despacho and the two ending in Pasajero are
	 * stored exactly as given, and the class never derives one from another.
	 */
	private BigDecimal valorLiquidacionDespacho;
	private BigDecimal valorKmLiquidacion;
	private BigDecimal valorTransbordoLiquidacion;
	
	private BigDecimal valorKmPasajero;
	private BigDecimal valorTransbordoPasajero;
	
	/**
	 * Parameters follow the field declaration order and many neighbours share a type, so swapping
	 * two, such as cveOrigenOriginal and cveDestinoOriginal, still compiles and stores each value
	 * in the other's field. Arguments are stored as given: a null argument leaves its field null
	 * and nothing is copied.
	 */
	public ItemTransbordoCtrlBoleto(
			Long transbordoBoletoId,
			Long boletoOriginalId, String cveOrigenOriginal, String cveDestinoOriginal, String rutaOriginal,
			String descCategoriaOriginal, String numAsientoOriginal, String numFoliosistemaOriginal,
			String nombPasajeroOriginal, String apellidoOriginal, BigDecimal precioPagadoOriginal, Long boletoTransbordoId,
			String cveOrigenTransbordo, String cveDestinoTransbordo, String rutaTransbordo,
			String descCategoriaTransbordo, String numAsientoTransbordo, String numFoliosistemaTransbordo,
			String nombPasajeroTransbordo, String apellidoTransbordo,
			BigDecimal precioPagadoTransbordo, Integer paradaTransbordoId, String cveParadaTransbordo, 
			String descParadaTransbordo, Integer paradaDestinoId, String cveParadaDestino, String descParadaDestino, 
			Float cantkmRealOriginal, Float cantKmRealTransbordo, Date fecHorSalOriginal,
			BigDecimal valorLiquidacionDespacho, BigDecimal valorKmLiquidacion,
			BigDecimal valorTransbordoLiquidacion, BigDecimal valorKmPasajero,
			BigDecimal valorTransbordoPasajero) {
		// Java inserts this call to Object's constructor when it is omitted, so writing it out has
		// no extra effect.
		super();
		
		this.transbordoBoletoId = transbordoBoletoId;
		
		this.boletoOriginalId = boletoOriginalId;
		this.cveOrigenOriginal = cveOrigenOriginal;
		this.cveDestinoOriginal = cveDestinoOriginal;
		this.rutaOriginal = rutaOriginal;
		this.descCategoriaOriginal = descCategoriaOriginal;
		this.numAsientoOriginal = numAsientoOriginal;
		this.numFoliosistemaOriginal = numFoliosistemaOriginal;
		this.nombPasajeroOriginal = nombPasajeroOriginal;
		this.apellidoOriginal = apellidoOriginal;
		this.precioPagadoOriginal = precioPagadoOriginal;
		
		
		this.boletoTransbordoId =  boletoTransbordoId;
		this.cveOrigenTransbordo = cveOrigenTransbordo;
		this.cveDestinoTransbordo = cveDestinoTransbordo;
		this.rutaTransbordo = rutaTransbordo;
		this.descCategoriaTransbordo = descCategoriaTransbordo;
		this.numAsientoTransbordo = numAsientoTransbordo;
		this.numFoliosistemaTransbordo = numFoliosistemaTransbordo;
		this.nombPasajeroTransbordo = nombPasajeroTransbordo;
		this.apellidoTransbordo = apellidoTransbordo;
		this.precioPagadoTransbordo = precioPagadoTransbordo;
		
		this.paradaTransbordoId = paradaTransbordoId;
		this.cveParadaTransbordo = cveParadaTransbordo;
		this.descParadaTransbordo = descParadaTransbordo;
		this.paradaDestinoId = paradaDestinoId;
		this.cveParadaDestino = cveParadaDestino;
		this.descParadaDestino = descParadaDestino;
		
		
		this.cantkmRealOriginal = cantkmRealOriginal;
		this.cantKmRealTransbordo = cantKmRealTransbordo;
		
		
		this.fecHorSalOriginal = fecHorSalOriginal;
		
		
		this.valorLiquidacionDespacho = valorLiquidacionDespacho;
		this.valorKmLiquidacion = valorKmLiquidacion;
		this.valorTransbordoLiquidacion = valorTransbordoLiquidacion;
		
		
		this.valorKmPasajero = valorKmPasajero;
		this.valorTransbordoPasajero = valorTransbordoPasajero;
	}

	/**
	 * From here down, each getter returns the stored reference and each setter replaces it,
	 * accepting null without validation, so an instance can hold any mix of set and null fields.
	 */
	public Long getTransbordoBoletoId() {
		return transbordoBoletoId;
	}

	public void setTransbordoBoletoId(Long transbordoBoletoId) {
		this.transbordoBoletoId = transbordoBoletoId;
	}

	public Long getBoletoOriginalId() {
		return boletoOriginalId;
	}

	public void setBoletoOriginalId(Long boletoOriginalId) {
		this.boletoOriginalId = boletoOriginalId;
	}

	public String getCveOrigenOriginal() {
		return cveOrigenOriginal;
	}

	public void setCveOrigenOriginal(String cveOrigenOriginal) {
		this.cveOrigenOriginal = cveOrigenOriginal;
	}

	public String getCveDestinoOriginal() {
		return cveDestinoOriginal;
	}

	public void setCveDestinoOriginal(String cveDestinoOriginal) {
		this.cveDestinoOriginal = cveDestinoOriginal;
	}

	public String getRutaOriginal() {
		return rutaOriginal;
	}

	public void setRutaOriginal(String rutaOriginal) {
		this.rutaOriginal = rutaOriginal;
	}

	public String getDescCategoriaOriginal() {
		return descCategoriaOriginal;
	}

	public void setDescCategoriaOriginal(String descCategoriaOriginal) {
		this.descCategoriaOriginal = descCategoriaOriginal;
	}

	public String getNumAsientoOriginal() {
		return numAsientoOriginal;
	}

	public void setNumAsientoOriginal(String numAsientoOriginal) {
		this.numAsientoOriginal = numAsientoOriginal;
	}

	public String getNumFoliosistemaOriginal() {
		return numFoliosistemaOriginal;
	}

	public void setNumFoliosistemaOriginal(String numFoliosistemaOriginal) {
		this.numFoliosistemaOriginal = numFoliosistemaOriginal;
	}

	public String getNombPasajeroOriginal() {
		return nombPasajeroOriginal;
	}

	public void setNombPasajeroOriginal(String nombPasajeroOriginal) {
		this.nombPasajeroOriginal = nombPasajeroOriginal;
	}

	public String getApellidoOriginal() {
		return apellidoOriginal;
	}

	public void setApellidoOriginal(String apellidoOriginal) {
		this.apellidoOriginal = apellidoOriginal;
	}

	public BigDecimal getPrecioPagadoOriginal() {
		return precioPagadoOriginal;
	}

	public void setPrecioPagadoOriginal(BigDecimal precioPagadoOriginal) {
		this.precioPagadoOriginal = precioPagadoOriginal;
	}

	public Long getBoletoTransbordoId() {
		return boletoTransbordoId;
	}

	public void setBoletoTransbordoId(Long boletoTransbordoId) {
		this.boletoTransbordoId = boletoTransbordoId;
	}

	public String getCveOrigenTransbordo() {
		return cveOrigenTransbordo;
	}

	public void setCveOrigenTransbordo(String cveOrigenTransbordo) {
		this.cveOrigenTransbordo = cveOrigenTransbordo;
	}

	public String getCveDestinoTransbordo() {
		return cveDestinoTransbordo;
	}

	public void setCveDestinoTransbordo(String cveDestinoTransbordo) {
		this.cveDestinoTransbordo = cveDestinoTransbordo;
	}

	public String getRutaTransbordo() {
		return rutaTransbordo;
	}

	public void setRutaTransbordo(String rutaTransbordo) {
		this.rutaTransbordo = rutaTransbordo;
	}

	public String getDescCategoriaTransbordo() {
		return descCategoriaTransbordo;
	}

	public void setDescCategoriaTransbordo(String descCategoriaTransbordo) {
		this.descCategoriaTransbordo = descCategoriaTransbordo;
	}

	public String getNumAsientoTransbordo() {
		return numAsientoTransbordo;
	}

	public void setNumAsientoTransbordo(String numAsientoTransbordo) {
		this.numAsientoTransbordo = numAsientoTransbordo;
	}

	public String getNumFoliosistemaTransbordo() {
		return numFoliosistemaTransbordo;
	}

	public void setNumFoliosistemaTransbordo(String numFoliosistemaTransbordo) {
		this.numFoliosistemaTransbordo = numFoliosistemaTransbordo;
	}

	public String getNombPasajeroTransbordo() {
		return nombPasajeroTransbordo;
	}

	public void setNombPasajeroTransbordo(String nombPasajeroTransbordo) {
		this.nombPasajeroTransbordo = nombPasajeroTransbordo;
	}

	public String getApellidoTransbordo() {
		return apellidoTransbordo;
	}

	public void setApellidoTransbordo(String apellidoTransbordo) {
		this.apellidoTransbordo = apellidoTransbordo;
	}

	public BigDecimal getPrecioPagadoTransbordo() {
		return precioPagadoTransbordo;
	}

	public void setPrecioPagadoTransbordo(BigDecimal precioPagadoTransbordo) {
		this.precioPagadoTransbordo = precioPagadoTransbordo;
	}

	public Integer getParadaTransbordoId() {
		return paradaTransbordoId;
	}

	public void setParadaTransbordoId(Integer paradaTransbordoId) {
		this.paradaTransbordoId = paradaTransbordoId;
	}

	public String getCveParadaTransbordo() {
		return cveParadaTransbordo;
	}

	public void setCveParadaTransbordo(String cveParadaTransbordo) {
		this.cveParadaTransbordo = cveParadaTransbordo;
	}

	public String getDescParadaTransbordo() {
		return descParadaTransbordo;
	}

	public void setDescParadaTransbordo(String descParadaTransbordo) {
		this.descParadaTransbordo = descParadaTransbordo;
	}

	public Integer getParadaDestinoId() {
		return paradaDestinoId;
	}

	public void setParadaDestinoId(Integer paradaDestinoId) {
		this.paradaDestinoId = paradaDestinoId;
	}

	public String getCveParadaDestino() {
		return cveParadaDestino;
	}

	public void setCveParadaDestino(String cveParadaDestino) {
		this.cveParadaDestino = cveParadaDestino;
	}

	public String getDescParadaDestino() {
		return descParadaDestino;
	}

	public void setDescParadaDestino(String descParadaDestino) {
		this.descParadaDestino = descParadaDestino;
	}

	/**
	 * The getters keep each field's own casing, so bean-style tools that derive property names
	 * from accessors see this property as cantkmRealOriginal and the next as cantKmRealTransbordo.
	 */
	public Float getCantkmRealOriginal() {
		return cantkmRealOriginal;
	}

	public void setCantkmRealOriginal(Float cantkmRealOriginal) {
		this.cantkmRealOriginal = cantkmRealOriginal;
	}

	public Float getCantKmRealTransbordo() {
		return cantKmRealTransbordo;
	}

	public void setCantKmRealTransbordo(Float cantKmRealTransbordo) {
		this.cantKmRealTransbordo = cantKmRealTransbordo;
	}

	public BigDecimal getValorLiquidacionDespacho() {
		return valorLiquidacionDespacho;
	}

	public void setValorLiquidacionDespacho(BigDecimal valorLiquidacionDespacho) {
		this.valorLiquidacionDespacho = valorLiquidacionDespacho;
	}

	public BigDecimal getValorKmLiquidacion() {
		return valorKmLiquidacion;
	}

	public void setValorKmLiquidacion(BigDecimal valorKmLiquidacion) {
		this.valorKmLiquidacion = valorKmLiquidacion;
	}

	public BigDecimal getValorTransbordoLiquidacion() {
		return valorTransbordoLiquidacion;
	}

	public void setValorTransbordoLiquidacion(BigDecimal valorTransbordoLiquidacion) {
		this.valorTransbordoLiquidacion = valorTransbordoLiquidacion;
	}

	public BigDecimal getValorKmPasajero() {
		return valorKmPasajero;
	}

	public void setValorKmPasajero(BigDecimal valorKmPasajero) {
		this.valorKmPasajero = valorKmPasajero;
	}

	public BigDecimal getValorTransbordoPasajero() {
		return valorTransbordoPasajero;
	}

	public void setValorTransbordoPasajero(BigDecimal valorTransbordoPasajero) {
		this.valorTransbordoPasajero = valorTransbordoPasajero;
	}
	
	public Date getFecHorSalOriginal() {
		return fecHorSalOriginal;
	}

	/**
	 * The setter keeps the caller's Date instance, so later changes the caller makes to that
	 * instance show through getFecHorSalOriginal.
	 */
	public void setFecHorSalOriginal(Date fecHorSalOriginal) {
		this.fecHorSalOriginal = fecHorSalOriginal;
	}
	
}
