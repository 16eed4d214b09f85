/*
 * Plain data holder for a point of sale: identifiers, company, currency, four rango strings, fee
 * flags and amounts, address parts and a per-company map of insurance items. Most members are
 * direct getters and setters with no checks. Two collections differ: the preprinted-validation
 * company list is handed out only as a read-only view, and the insurance map is reachable only
 * through putEmpresaSeguro and getEmpresaSeguro keyed by company id. Estacion holds one instance
 * as its puntoVenta.
 */
package com.lanbemex.ventaboletos.seguridad;

import com.lanbemex.ventaboletos.transporte.login.ItemEmpresaSeguro;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PuntoVenta {

	private Long			id;
	private String 			cvePuntoVenta;
	private String 			nombPuntoVenta;
	private Integer			moneda_id;
	private String			equivalenciaId;
	private String 			empresaPuntoVenta;
	private Integer			empresaPuntoVentaId;
	/**
	 * The four rango strings are stored exactly as set; this class does not parse or validate
	 * them.
	 */
	private String			rangoMadrugada;
	private String			rangoDia;
	private String			rangoTarde;
	private String			rangoNoche;
	/**
	 * Starts as an empty list so the read-only getter works before the setter is ever called.
	 */
	private List<Long>  	empresasIdValidaPreimpreso = new ArrayList<>();
	private Boolean 		indvalidastock;
	private Boolean			indPermisoTasaEmbarque;
	private String			numpuntoventa;
	private Integer			tiempoCancelacion;
	/**
	 * Insertion-ordered; no getter exposes the map itself, so entries can only be added, replaced
	 * or looked up one key at a time.
	 */
	private Map<Integer, ItemEmpresaSeguro> mapSeguroEmpresa = new LinkedHashMap<>();
	private String 			razonSocial;
	private Boolean 		indUsaTaxaConversao;
	private Boolean			indUsaTaxaConveniencia;
	/**
	 * Stored as given, like maximoTaxaConveniencia below; this class applies no scale or rounding
	 * to either amount.
	 */
	private BigDecimal		taxaConvenienciaPorc;
	private BigDecimal		maximoTaxaConveniencia;
	private String			pvDirecCalle;
	private String			pvDirecNumero;
	private Integer			tipoPuntoVentaId;
	
	public String getNumpuntoventa() {
		return numpuntoventa;
	}
	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCvePuntoVenta() {
		return cvePuntoVenta;
	}
	public void setCvePuntoVenta(String cvePuntoVenta) {
		this.cvePuntoVenta = cvePuntoVenta;
	}
	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}
	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}
	
	
	public Integer getMoneda_id() {
		return moneda_id;
	}
	public void setMoneda_id(Integer moneda_id) {
		this.moneda_id = moneda_id;
	}
	public String getEquivalenciaId() {
		return equivalenciaId;
	}
	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}
	
	public String getEmpresaPuntoVenta() {
		return empresaPuntoVenta;
	}
	public void setEmpresaPuntoVenta(String empresaPuntoVenta) {
		this.empresaPuntoVenta = empresaPuntoVenta;
	}
	public String getRangoMadrugada() {
		return rangoMadrugada;
	}
	public void setRangoMadrugada(String rangoMadrugada) {
		this.rangoMadrugada = rangoMadrugada;
	}
	public String getRangoDia() {
		return rangoDia;
	}
	public void setRangoDia(String rangoDia) {
		this.rangoDia = rangoDia;
	}
	public String getRangoTarde() {
		return rangoTarde;
	}
	public void setRangoTarde(String rangoTarde) {
		this.rangoTarde = rangoTarde;
	}
	public String getRangoNoche() {
		return rangoNoche;
	}
	public void setRangoNoche(String rangoNoche) {
		this.rangoNoche = rangoNoche;
	}
	
	public Integer getEmpresaPuntoVentaId() {
		return empresaPuntoVentaId;
	}
	public void setEmpresaPuntoVentaId(Integer empresaPuntoVentaId) {
		this.empresaPuntoVentaId = empresaPuntoVentaId;
	}
	public Boolean getIndvalidastock() {
		return indvalidastock;
	}
	public void setIndvalidastock(Boolean indvalidastock) {
		this.indvalidastock = indvalidastock;
	}
	public Boolean getIndPermisoTasaEmbarque() {
		return indPermisoTasaEmbarque;
	}
	public void setIndPermisoTasaEmbarque(Boolean indPermisoTasaEmbarque) {
		this.indPermisoTasaEmbarque = indPermisoTasaEmbarque;
	}
	public Integer getTiempoCancelacion() {
		return tiempoCancelacion;
	}
	public void setTiempoCancelacion(Integer tiempoCancelacion) {
		this.tiempoCancelacion = tiempoCancelacion;
	}
	/**
	 * @return the empresasIdValidaPreimpreso
	 */
	public List<Long> getEmpresasIdValidaPreimpreso() {
		// Returns a read-only view, not a copy: callers get UnsupportedOperationException on add
		// or remove, yet changes made to the underlying list still show through. If the setter
		// stored null, this call throws NullPointerException.
		return Collections.unmodifiableList(empresasIdValidaPreimpreso);
	}
	/**
	 * @param empresasIdValidaPreimpreso the empresasIdValidaPreimpreso to set
	 */
	public void setEmpresasIdValidaPreimpreso(List<Long> empresasIdValidaPreimpreso) {
		// Stores the caller's list itself, so the caller keeps write access to what the getter
		// exposes read-only; pass a non-null list to keep the getter usable.
		this.empresasIdValidaPreimpreso = empresasIdValidaPreimpreso;
	}
	
	public ItemEmpresaSeguro putEmpresaSeguro(Integer key, ItemEmpresaSeguro value) {
		// Replaces any item already stored for the same key and returns the previous one, or null
		// when the key was new.
		return mapSeguroEmpresa.put(key, value);
	}
	public ItemEmpresaSeguro getEmpresaSeguro(Integer key) {
		// Returns null for a company id that was never put.
		return mapSeguroEmpresa.get(key);
	}
	
	public String getRazonSocial() {
		return razonSocial;
	}
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}
	public Boolean getIndUsaTaxaConversao() {
		return indUsaTaxaConversao;
	}
	public void setIndUsaTaxaConversao(Boolean indUsaTaxaConversao) {
		this.indUsaTaxaConversao = indUsaTaxaConversao;
	}
	public Boolean getIndUsaTaxaConveniencia() {
		return indUsaTaxaConveniencia;
	}
	public void setIndUsaTaxaConveniencia(Boolean indUsaTaxaConveniencia) {
		this.indUsaTaxaConveniencia = indUsaTaxaConveniencia;
	}
	public BigDecimal getTaxaConvenienciaPorc() {
		return taxaConvenienciaPorc;
	}
	public void setTaxaConvenienciaPorc(BigDecimal taxaConvenienciaPorc) {
		this.taxaConvenienciaPorc = taxaConvenienciaPorc;
	}
	public BigDecimal getMaximoTaxaConveniencia() {
		return maximoTaxaConveniencia;
	}
	public void setMaximoTaxaConveniencia(BigDecimal maximoTaxaConveniencia) {
		this.maximoTaxaConveniencia = maximoTaxaConveniencia;
	}
	public String getPvDirecCalle() {
		return pvDirecCalle;
	}
	public void setPvDirecCalle(String pvDirecCalle) {
		this.pvDirecCalle = pvDirecCalle;
	}
	public String getPvDirecNumero() {
		return pvDirecNumero;
	}
	public void setPvDirecNumero(String pvDirecNumero) {
		this.pvDirecNumero = pvDirecNumero;
	}
	public Integer getTipoPuntoVentaId() {
		return tipoPuntoVentaId;
	}
	public void setTipoPuntoVentaId(Integer tipoPuntoVentaId) {
		this.tipoPuntoVentaId = tipoPuntoVentaId;
	}
	
	
}
