/*
 * Models one fare for a via: a base fare, four surcharge amounts, the ids and texts of route,
 * origin, destination, brand, service class and company, and several Boolean flags. Both
 * constructors that take arguments first call the no-arg one, which sets the four surcharge
 * amounts to zero and creates an empty rounding list, so every new instance starts with those
 * non-null. getTarifaTotal adds the surcharges to the base fare, and getDisplay gives descRuta to
 * DisplayItemCombobox as its label. Setters store values as given, with no checks.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemTarifaVia implements Serializable, DisplayItemCombobox {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Base fare; unlike the four surcharge amounts it has no default, so it stays null until a
	 * constructor with arguments or setTarifa supplies it, and getTarifaTotal needs it non-null.
	 */
	private BigDecimal tarifa;
	private String nombVia;
	private Integer viaId;
	private Integer marcaId;
	private Integer claseServId;
	private String nombMarca;
	private String descClaseServ;	
	private String cveOrigen;	
	private String cveDestino;
	private Integer origenId;
	private Integer destinoId;
	private String descRuta;
	private Integer rutaId;
	private Integer empresaId;
	/**
	 * The four amounts from here down to importeseguro start at BigDecimal.ZERO and are what
	 * getTarifaTotal adds on top of tarifa.
	 */
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;
	private String ufOrigem;
	private Boolean nombreObligatorio;
	private Boolean telefoneObrigatorio;
	/**
	 * Starts as an empty ArrayList; the getter hands out this same list, so callers that add to it
	 * change this object.
	 */
	private List<ItemRedondeoArtesp> itensRedondeo;
	private Boolean numFidelidadObligatorio;
	/**
	 * These PV ids are kept apart from origenId, destinoId, rutaId, viaId and claseServId; nothing
	 * here copies one set into the other.
	 */
	private Integer origenIdPV;
	private Integer destinoIdPV;
	private Integer rutaIdPV;
	private Integer viaIdPV;
	private Integer claseServIdPV;		
	private Boolean indexigedocpasajero;
	private Boolean nombreRGObligatorio;
	private Boolean indRutaInternacional;
	private Integer pricingEspecifico;
	private String pricingAplicado;
	/**
	 * Left null unless set; its getter reports null as false.
	 */
	private Boolean indNaoVendeSeguroOpcional;
	
	/**
	 * Sets the defaults the other constructors rely on through this(): zeroed surcharge amounts
	 * and an empty rounding list. All ids, names, flags and tarifa remain null.
	 */
	public ItemTarifaVia(){
		this.itensRedondeo = new ArrayList<ItemRedondeoArtesp>();
		this.importetaxaembarque = BigDecimal.ZERO;
		this.importepedagio = BigDecimal.ZERO;
		this.importeoutros = BigDecimal.ZERO;
		this.importeseguro = BigDecimal.ZERO;
	}
	
	/**
	 * Calls this() first so the surcharge defaults and the list exist before the fare, via name
	 * and via id are stored.
	 */
	public ItemTarifaVia(BigDecimal tarifa, String nombVia, Integer viaId) {
		this();
		this.tarifa = tarifa;
		this.nombVia = nombVia;
		this.viaId = viaId;
	}
	
	/**
	 * Same as the three-argument form, adding brand and service class name and id; every other
	 * field keeps its default.
	 */
	public ItemTarifaVia(BigDecimal tarifa, String nombVia, Integer viaId, String nombMarca, Integer marcaId, String descClaseServ, Integer claseServId) {
		this();
		this.tarifa = tarifa;
		this.nombVia = nombVia;
		this.viaId = viaId;
		this.nombMarca = nombMarca;
		this.marcaId = marcaId;
		this.descClaseServ = descClaseServ;
		this.claseServId = claseServId;		
	}
	
	public BigDecimal getTarifa() {
		return tarifa;
	}
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	public String getNombVia() {
		return nombVia;
	}
	public void setNombVia(String nombVia) {
		this.nombVia = nombVia;
	}
	public Integer getViaId() {
		return viaId;
	}
	public void setViaId(Integer viaId) {
		this.viaId = viaId;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getClaseServId() {
		return claseServId;
	}
	public void setClaseServId(Integer claseServId) {
		this.claseServId = claseServId;
	}
	public String getNombMarca() {
		return nombMarca;
	}
	public void setNombMarca(String nombMarca) {
		this.nombMarca = nombMarca;
	}
	public String getDescClaseServ() {
		return descClaseServ;
	}
	public void setDescClaseServ(String descClaseServ) {
		this.descClaseServ = descClaseServ;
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
	public String getDescRuta() {
		return descRuta;
	}
	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}
	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}
	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}
	public BigDecimal getImportepedagio() {
		return importepedagio;
	}
	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}
	public BigDecimal getImporteoutros() {
		return importeoutros;
	}
	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}
	public BigDecimal getImporteseguro() {
		return importeseguro;
	}
	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}
	
	/**
	 * Adds importeoutros, importepedagio, importeseguro and importetaxaembarque to tarifa, using
	 * zero for any amount a setter has set to null. Example: tarifa 100.00, outros 0, pedagio
	 * 5.50, seguro null, taxa 2.00 gives 107.50. BigDecimal.add keeps the larger scale, so 100
	 * plus 5.50 yields 105.50.
	 */
	public BigDecimal getTarifaTotal(){
		// Starts from tarifa with no null guard, so tarifa must be set before calling; a null
		// tarifa makes the first add throw NullPointerException.
		BigDecimal tarifaTotal = this.tarifa;
		tarifaTotal = tarifaTotal.add((this.importeoutros == null ? BigDecimal.ZERO : this.importeoutros));
		tarifaTotal = tarifaTotal.add((this.importepedagio == null ? BigDecimal.ZERO : this.importepedagio));
		tarifaTotal = tarifaTotal.add((this.importeseguro == null ? BigDecimal.ZERO : this.importeseguro));
		tarifaTotal = tarifaTotal.add((this.importetaxaembarque == null ? BigDecimal.ZERO : this.importetaxaembarque));
		return tarifaTotal;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * The label is the route description alone; it is null until setDescRuta is called, since no
	 * constructor sets it.
	 */
	@Override
	public String getDisplay() {
		return descRuta;
	}

	public String getUfOrigem() {
		return ufOrigem;
	}

	public void setUfOrigem(String ufOrigem) {
		this.ufOrigem = ufOrigem;
	}

	public Boolean getNombreObligatorio() {
		return nombreObligatorio;
	}

	public void setNombreObligatorio(Boolean nombreObligatorio) {
		this.nombreObligatorio = nombreObligatorio;
	}

	public Boolean getTelefoneObrigatorio() {
		return telefoneObrigatorio;
	}

	public void setTelefoneObrigatorio(Boolean telefoneObrigatorio) {
		this.telefoneObrigatorio = telefoneObrigatorio;
	}

	public List<ItemRedondeoArtesp> getItensRedondeo() {
		return itensRedondeo;
	}

	/**
	 * Replaces the list reference outright; passing null leaves getItensRedondeo returning null
	 * instead of the empty list made by the constructor.
	 */
	public void setItensRedondeo(List<ItemRedondeoArtesp> itensRedondeo) {
		this.itensRedondeo = itensRedondeo;
	}

	public Integer getOrigenIdPV() {
		return origenIdPV;
	}

	public void setOrigenIdPV(Integer origenIdPV) {
		this.origenIdPV = origenIdPV;
	}

	public Integer getDestinoIdPV() {
		return destinoIdPV;
	}

	public void setDestinoIdPV(Integer destinoIdPV) {
		this.destinoIdPV = destinoIdPV;
	}

	public Integer getRutaIdPV() {
		return rutaIdPV;
	}

	public void setRutaIdPV(Integer rutaIdPV) {
		this.rutaIdPV = rutaIdPV;
	}

	public Integer getViaIdPV() {
		return viaIdPV;
	}

	public void setViaIdPV(Integer viaIdPV) {
		this.viaIdPV = viaIdPV;
	}

	public Boolean getNumFidelidadObligatorio() {
		return numFidelidadObligatorio;
	}

	public void setNumFidelidadObligatorio(Boolean numFidelidadObligatorio) {
		this.numFidelidadObligatorio = numFidelidadObligatorio;
	}

	public Boolean getIndexigedocpasajero() {
		return indexigedocpasajero;
	}

	public void setIndexigedocpasajero(Boolean indexigedocpasajero) {
		this.indexigedocpasajero = indexigedocpasajero;
	}

	public Boolean getNombreRGObligatorio() {
		return nombreRGObligatorio;
	}

	public void setNombreRGObligatorio(Boolean nombreRGObligatorio) {
		this.nombreRGObligatorio = nombreRGObligatorio;
	}

	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}

	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}

	public Integer getClaseServIdPV() {
		return claseServIdPV;
	}

	public void setClaseServIdPV(Integer claseServIdPV) {
		this.claseServIdPV = claseServIdPV;
	}

	public Integer getPricingEspecifico() {
		return pricingEspecifico;
	}

	public void setPricingEspecifico(Integer pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public String getPricingAplicado() {
		return pricingAplicado;
	}

	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	/**
	 * Unlike the other Boolean getters, this one never returns null: an unset flag reads as false,
	 * while the field itself stays null.
	 */
	public Boolean getIndNaoVendeSeguroOpcional() {
		return indNaoVendeSeguroOpcional != null ? indNaoVendeSeguroOpcional : false;
	}

	public void setIndNaoVendeSeguroOpcional(Boolean indNaoVendeSeguroOpcional) {
		this.indNaoVendeSeguroOpcional = indNaoVendeSeguroOpcional;
	}

}
