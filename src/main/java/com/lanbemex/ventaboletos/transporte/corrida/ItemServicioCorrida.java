/*
 * Holds one optional service offered with a trip: product id, price, description, three type
 * flags, a selection state, policy text, a seat string and a list of AssistCard items. Instances
 * come either from the six-argument constructor or by copying another instance, and all other
 * fields are then set through the setters.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemServicioCorrida {
	
	private Integer servicioProductoId;
	private BigDecimal precioServicio;
	private String descServicio;
	private Boolean esCiberviaje;
	private Boolean esAssistCard;
	private Boolean esOtroServ;
	/**
	 * Defaults to true, so every object built by the six-argument constructor starts selected; the
	 * copy constructor replaces this with the source's value.
	 */
	private Boolean servicioSelected = true;
	private String descPolitica;
	
	//Indica uma/s string/s con el/los asiento/s para los servicios AssistCard que lo necesitan:
	private String asientosServicio;
	
	/**
	 * Each instance starts with its own empty list, so the getter returns non-null unless null is
	 * passed to the setter; the getter hands out the live list, so callers that add to it change
	 * this object.
	 */
	private List<ItemAsistCard> itensAsistCard = new ArrayList<ItemAsistCard>();
	
	public List<ItemAsistCard> getItensAsistCard() {
		return itensAsistCard;
	}
	public void setItensAsistCard(List<ItemAsistCard> itensAsistCard) {
		this.itensAsistCard = itensAsistCard;
	}
	public String getDescPolitica() {
		return descPolitica;
	}
	public void setDescPolitica(String descPolitica) {
		this.descPolitica = descPolitica;
	}
	public Integer getServicioProductoId() {
		return servicioProductoId;
	}
	public void setServicioProductoId(Integer servicioProductoId) {
		this.servicioProductoId = servicioProductoId;
	}
	public BigDecimal getPrecioServicio() {
		return precioServicio;
	}
	public void setPrecioServicio(BigDecimal precio) {
		this.precioServicio = precio;
	}
	public String getDescServicio() {
		return descServicio;
	}
	public void setDescServicio(String descServicio) {
		this.descServicio = descServicio;
	}

	public Boolean getEsCiberviaje() {
		return esCiberviaje;
	}
	public void setEsCiberviaje(Boolean esCiberviaje) {
		this.esCiberviaje = esCiberviaje;
	}
	public Boolean getEsAssistCard() {
		return esAssistCard;
	}
	public void setEsAssistCard(Boolean esAssistCard) {
		this.esAssistCard = esAssistCard;
	}
	public Boolean getEsOtroServ() {
		return esOtroServ;
	}
	public void setEsOtroServ(Boolean esOtroServ) {
		this.esOtroServ = esOtroServ;
	}

	/**
	 * Leaves descPolitica and asientosServicio null, and servicioSelected at its default of true.
	 */
	public ItemServicioCorrida(Integer servicioProductoId,
			BigDecimal precio, String descServicio, Boolean esCiberviaje,
			Boolean esAssistCard, Boolean esOtroServ) {
		super();
		this.servicioProductoId = servicioProductoId;
		this.precioServicio = precio;
		this.descServicio = descServicio;
		this.esCiberviaje = esCiberviaje;
		this.esAssistCard = esAssistCard;
		this.esOtroServ = esOtroServ;
	}

	public Boolean getServicioSelected() {
		return servicioSelected;
	}

	public void setServicioSelected(Boolean servicioSelected) {
		this.servicioSelected = servicioSelected;
	}
	
	/**
	 * Construtor de cópia (não copia asientosServicio nem itensAsistCard).
	 * @param otroServicio
	 */
	public ItemServicioCorrida(ItemServicioCorrida otroServicio) {
		// The source must be non-null because its getters are called directly; field initializers
		// have already run, so the copy keeps its own empty itensAsistCard list rather than
		// sharing the source's items.
		this.servicioProductoId = otroServicio.getServicioProductoId();
		this.precioServicio = otroServicio.getPrecioServicio();
		this.descServicio = otroServicio.getDescServicio();
		this.esCiberviaje = otroServicio.getEsCiberviaje();
		this.esAssistCard = otroServicio.getEsAssistCard();
		this.esOtroServ = otroServicio.getEsOtroServ();
		this.servicioSelected = otroServicio.getServicioSelected();
		this.descPolitica = otroServicio.getDescPolitica();
	}
	
	public String getAsientosServicio() {
		return asientosServicio;
	}
	public void setAsientosServicio(String asientosServicio) {
		this.asientosServicio = asientosServicio;
	}
	
}
