/*
 * Holds one levante entry with its amount, route and origin and destination ids, and supplies a
 * combobox label built from descLevante and importe. Fields are plain and mutable; the no-arg
 * constructor leaves them all null.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ItemTaxaEmbLevante implements DisplayItemCombobox{

	private Integer levanteId;
	private BigDecimal importe;
	private Integer rutaId;
	private String descRuta;
	private Integer origenId;
	private Integer destinoId;
	private String descLevante;
	
	public Integer getLevanteId() {
		return levanteId;
	}
	public void setLevanteId(Integer levanteId) {
		this.levanteId = levanteId;
	}
	public BigDecimal getImporte() {
		return importe;
	}
	public void setImporte(BigDecimal importe) {
		this.importe = importe;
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
	public String getDescLevante() {
		return descLevante;
	}
	public void setDescLevante(String descLevante) {
		this.descLevante = descLevante;
	}
	@Override
	public String getDisplay() {
		// The label is descLevante, then " - Tasa $ ", then importe through BigDecimal.toString;
		// descLevante X with importe 12.50 gives "X - Tasa $ 12.50". Null fields print as the text
		// null rather than throwing.
		return descLevante + " - Tasa $ "+ importe;
	}
	
	public ItemTaxaEmbLevante(){}
	
	/**
	 * Sets all seven fields in one call; the argument order matches the field declarations.
	 */
	public ItemTaxaEmbLevante(Integer levanteId, BigDecimal importe, Integer rutaId, String descRuta, Integer origenId,
			Integer destinoId, String descLevante) {
		super();
		this.levanteId = levanteId;
		this.importe = importe;
		this.rutaId = rutaId;
		this.descRuta = descRuta;
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.descLevante = descLevante;
	}
	
}
