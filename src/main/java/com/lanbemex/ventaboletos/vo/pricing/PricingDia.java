/*
 * Carries the weekday and time-window part of a pricing rule. The constructor turns each weekday
 * flag of the entity into 1 or 0 and formats the start and end times as hour:minute text with the
 * application's date utility. An unset time stays null, not an empty string, so readers must
 * handle null for either bound.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.io.Serializable;

public class PricingDia implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The seven weekday fields run from Monday to Sunday in the entity's order and each holds 1
	 * when the rule applies that day, else 0.
	 */
	private Integer segunda;
	private Integer terca;
	private Integer quarta;
	private Integer quinta;
	private Integer sexta;
	private Integer sabado;
	private Integer domingo;
	private String horarioinicio;
	private String horariofim;
	/**
	 * Holds 1 or 0 copied from the entity's indfecventa flag.
	 */
	private Integer dataviagem;
	
	public PricingDia() {}
	
	public PricingDia(com.lanbemex.ventaboletos.entidad.PricingDia pricingDia) {
		this();
		// Traced: an entity flagged only for Saturday and Sunday gives segunda through sexta 0 and
		// sabado and domingo 1.
		this.segunda = pricingDia.getIndlunes() ? 1 : 0;
		this.terca = pricingDia.getIndmartes() ? 1 : 0;
		this.quarta = pricingDia.getIndmiercoles() ? 1 : 0;
		this.quinta = pricingDia.getIndjueves() ? 1 : 0;
		this.sexta = pricingDia.getIndviernes() ? 1 : 0;
		this.sabado = pricingDia.getIndsabado() ? 1 : 0;
		this.domingo = pricingDia.getInddomingo() ? 1 : 0;
		// Only the hour and minute survive the formatting with the pattern HH:mm, so a start time
		// of 14:05 gives the string "14:05" and any seconds are dropped.
		this.horarioinicio = pricingDia.getHorarioinicio()!=null?DateUtil.getStringDate(pricingDia.getHorarioinicio(), "HH:mm"):null;
		// The end time follows the same rule as the start: null stays null, otherwise hour and
		// minute only.
		this.horariofim = pricingDia.getHorariofin()!=null?DateUtil.getStringDate(pricingDia.getHorariofin(), "HH:mm"):null;
		this.dataviagem = pricingDia.getIndfecventa() ? 1 : 0;
	}

	public Integer getSegunda() {
		return segunda;
	}

	public void setSegunda(Integer segunda) {
		this.segunda = segunda;
	}

	public Integer getTerca() {
		return terca;
	}

	public void setTerca(Integer terca) {
		this.terca = terca;
	}

	public Integer getQuarta() {
		return quarta;
	}

	public void setQuarta(Integer quarta) {
		this.quarta = quarta;
	}

	public Integer getQuinta() {
		return quinta;
	}

	public void setQuinta(Integer quinta) {
		this.quinta = quinta;
	}

	public Integer getSexta() {
		return sexta;
	}

	public void setSexta(Integer sexta) {
		this.sexta = sexta;
	}

	public Integer getSabado() {
		return sabado;
	}

	public void setSabado(Integer sabado) {
		this.sabado = sabado;
	}

	public Integer getDomingo() {
		return domingo;
	}

	public void setDomingo(Integer domingo) {
		this.domingo = domingo;
	}

	public String getHorarioinicio() {
		return horarioinicio;
	}

	public void setHorarioinicio(String horarioinicio) {
		this.horarioinicio = horarioinicio;
	}

	public String getHorariofim() {
		return horariofim;
	}

	public void setHorariofim(String horariofim) {
		this.horariofim = horariofim;
	}

	public Integer getDataviagem() {
		return dataviagem;
	}

	public void setDataviagem(Integer dataviagem) {
		this.dataviagem = dataviagem;
	}
	
}
