/*
 * Carries one origin and destination pair of a pricing rule as a stop id and description for each
 * end. Either end may be absent on the entity, and each end is checked on its own.
 */
package com.lanbemex.ventaboletos.vo.pricing;

public class PricingMercado {

	private String descorigem;
	private Integer origemId;
	private String descdestino;
	private Integer destinoId;
	
	public PricingMercado() {}

	public PricingMercado(com.lanbemex.ventaboletos.entidad.PricingMercado pricingMercado) {
		this();
		// When the origin is null both origin fields become null. The destination lines below test
		// their own reference, so an entity with no origin but destination stop 40 gives origemId
		// null and destinoId 40.
		this.origemId = pricingMercado.getOrigen()!=null?pricingMercado.getOrigen().getParadaId():null;
		this.descorigem = pricingMercado.getOrigen()!=null?pricingMercado.getOrigen().getDescparada():null;
		this.destinoId = pricingMercado.getDestino()!=null?pricingMercado.getDestino().getParadaId():null;
		this.descdestino = pricingMercado.getDestino()!=null?pricingMercado.getDestino().getDescparada():null;
	}

	public String getDescorigem() {
		return descorigem;
	}

	public void setDescorigem(String descorigem) {
		this.descorigem = descorigem;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public String getDescdestino() {
		return descdestino;
	}

	public void setDescdestino(String descdestino) {
		this.descdestino = descdestino;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	
}
