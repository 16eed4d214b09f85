/*
 * XStream-mapped outcome of a ticket cancellation. It holds four flags and texts written as XML
 * attributes, plus the cancelled ticket as a nested ItemBoleto element.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.boleto.ItemBoleto;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

public class BoletoCancelado {

	/**
	 * These four fields are written as attributes of the enclosing element rather than as child
	 * elements.
	 */
	@XStreamAsAttribute
	private String direccionRed;
	/**
	 * Boolean wrappers, so a missing attribute leaves the value null rather than false.
	 */
	@XStreamAsAttribute
	private Boolean politicaValida;
	@XStreamAsAttribute
	private Boolean tiempoValido;
	@XStreamAsAttribute
	private String razonNoCancela;

	/**
	 * Serialized under the element name ItemBoleto, with ItemBoleto given as the class for that
	 * alias.
	 */
	@XStreamAlias(value = "ItemBoleto", impl = ItemBoleto.class)
	private ItemBoleto itemBoleto;

	public BoletoCancelado() {
		super();
	}


	public String getDireccionRed() {
		return direccionRed;
	}

	public void setDireccionRed(String direccionRed) {
		this.direccionRed = direccionRed;
	}

	public Boolean getPoliticaValida() {
		return politicaValida;
	}

	public void setPoliticaValida(Boolean politicaValida) {
		this.politicaValida = politicaValida;
	}

	public Boolean getTiempoValido() {
		return tiempoValido;
	}

	public void setTiempoValido(Boolean tiempoValido) {
		this.tiempoValido = tiempoValido;
	}

	public String getRazonNoCancela() {
		return razonNoCancela;
	}

	public void setRazonNoCancela(String razonNoCancela) {
		this.razonNoCancela = razonNoCancela;
	}


	public ItemBoleto getItemBoleto() {
		return itemBoleto;
	}


	public void setItemBoleto(ItemBoleto itemBoleto) {
		this.itemBoleto = itemBoleto;
	}

}
