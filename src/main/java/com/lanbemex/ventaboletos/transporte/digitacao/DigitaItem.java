/*
 * Mutable, serializable holder for one line of a DigitaVenta. It keeps a back reference to the
 * owning DigitaVenta, the ItemCorrida it belongs to, quantity and numbering data, and several
 * optional monetary amounts. The fields are read and written only through plain accessors, and no
 * value is validated or derived here. The novoItem flag travels with the object so callers can
 * tell new lines from existing ones.
 */
package com.lanbemex.ventaboletos.transporte.digitacao;

import com.lanbemex.ventaboletos.transporte.Categoria;
import com.lanbemex.ventaboletos.transporte.FormaPago;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCorrida;

import java.io.Serializable;

/**
 * Serializing an item also walks the DigitaVenta, ItemCorrida, Categoria and FormaPago it
 * references. Any of these that is non-null must be Serializable, or writing fails with
 * NotSerializableException.
 */
public class DigitaItem implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Exposed as getDigitaitemid/setDigitaitemid with a lowercase "item", so bean introspection
	 * sees the property "digitaitemid" rather than "digitaItemId".
	 */
	private Integer digitaItemId;
	
	/**
	 * Points back to the owning sale, whose itensVenda list holds this item. Java serialization
	 * keeps that cycle as a single shared object instead of recursing endlessly.
	 */
	private DigitaVenta digitaVenta;
	
	private ItemCorrida corrida;
	
	/**
	 * Kept as a raw String; no date parsing or format check happens in this class.
	 */
	private String fechorviaje;
	
	private Integer tipoVentaid;
	
	/**
	 * Boxed so that "not set" (null) can be told apart from zero. Callers that unbox it must check
	 * for null first.
	 */
	private Integer cantpasaje;
	
	private String serie;
	
	private String subserie;
	
	private Integer numinicial;
	
	/**
	 * Price, discount and the four importe fields are independent nullable Doubles. No total is
	 * computed from them here, so any summing must handle nulls itself.
	 */
	private Double precio;
	
	private Double descuento;
	
	private Double importeTaxaEmbarque;
	
	private Double importeSeguro;
	
	private Double importeOutros;
	
	private Double importePedagio;
	
	private Categoria categoria;
	
	private FormaPago formaPago;
	
	private boolean novoItem; //Esse campo não é persistido no banco, ele informa se o item já existe ou deve ser adicionado
	
	/**
	 * A primitive flag, so it reads false until set, unlike the boxed fields, which start as null.
	 */
	private boolean indCancelamento;
	
	private String fecventadigita;
	
	private String dataLancamento;

	public Integer getDigitaitemid() {
		return digitaItemId;
	}

	public void setDigitaitemid(Integer digitaItemId) {
		this.digitaItemId = digitaItemId;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public String getFechorviaje() {
		return fechorviaje;
	}

	public void setFechorviaje(String fechorviaje) {
		this.fechorviaje = fechorviaje;
	}

	public Integer getCantpasaje() {
		return cantpasaje;
	}

	public void setCantpasaje(Integer cantpasaje) {
		this.cantpasaje = cantpasaje;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSubserie() {
		return subserie;
	}

	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}

	public Integer getNuminicial() {
		return numinicial;
	}

	public void setNuminicial(Integer numinicial) {
		this.numinicial = numinicial;
	}

	public Double getDescuento() {
		return descuento;
	}

	public void setDescuento(Double descuento) {
		this.descuento = descuento;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Integer getTipoVentaid() {
		return tipoVentaid;
	}

	public void setTipoVentaid(Integer tipoVentaid) {
		this.tipoVentaid = tipoVentaid;
	}

	public DigitaVenta getDigitaVenta() {
		return digitaVenta;
	}

	public void setDigitaVenta(DigitaVenta digitaVenta) {
		this.digitaVenta = digitaVenta;
	}

	public ItemCorrida getCorrida() {
		return corrida;
	}

	public void setCorrida(ItemCorrida corrida) {
		this.corrida = corrida;
	}

	/**
	 * Uses a "get" prefix on a primitive boolean, which JavaBeans introspection still accepts as
	 * the read method for novoItem.
	 */
	public boolean getNovoItem() {
		return novoItem;
	}

	public void setNovoItem(boolean novoItem) {
		this.novoItem = novoItem;
	}

	public Double getPrecio() {
		return precio;
	}

	public void setPrecio(Double precio) {
		this.precio = precio;
	}

	public Double getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(Double importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public Double getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(Double importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public Double getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(Double importeOutros) {
		this.importeOutros = importeOutros;
	}

	public Double getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(Double importePedagio) {
		this.importePedagio = importePedagio;
	}

	public String getFecventadigita() {
		return fecventadigita;
	}

	public void setFecventadigita(String fecventadigita) {
		this.fecventadigita = fecventadigita;
	}

	public String getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(String dataLancamento) {
		this.dataLancamento = dataLancamento;
	}

	public boolean isIndCancelamento() {
		return indCancelamento;
	}

	public void setIndCancelamento(boolean indCancelamento) {
		this.indCancelamento = indCancelamento;
	}

}
