/*
 * Describes one stop of a disembarkation map: the stop id and description, a date and a date-time
 * as strings, the counts of passengers boarding and leaving, and the seats freed there. The counts
 * and the seat list are stored independently, so nothing ties the list size to the disembark
 * count.
 */
package com.lanbemex.ventaboletos.transporte.reportes.tarjetaviaje;

import java.util.ArrayList;
import java.util.List;

public class ItemMapaDesembarque {

	private Long idParada;
	private String descParada;
	/**
	 * Both date fields are kept as given; nothing here parses or checks their format.
	 */
	private String data;
	private String dataHora;
	private Integer qtPassageirosEmb;
	private Integer qtPassageirosDesemb;
	private List<String> poltronasDesembarque;
	
	/**
	 * Counts are Integer, so null is stored as is; the seat list always starts empty.
	 */
	public ItemMapaDesembarque(Long idParada, String descParada, String data, String dataHora, Integer qtPassageirosEmb,
			Integer qtPassageirosDesemb) {
		this.idParada = idParada;
		this.descParada = descParada;
		this.data = data;
		this.dataHora = dataHora;
		this.qtPassageirosEmb = qtPassageirosEmb;
		this.qtPassageirosDesemb = qtPassageirosDesemb;
		this.poltronasDesembarque = new ArrayList<String>();
	}
	public Long getIdParada() {
		return idParada;
	}
	public void setIdParada(Long idParada) {
		this.idParada = idParada;
	}
	public String getDescParada() {
		return descParada;
	}
	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}
	public String getDataHora() {
		return dataHora;
	}
	public void setDataHora(String dataHora) {
		this.dataHora = dataHora;
	}
	public Integer getQtPassageirosEmb() {
		return qtPassageirosEmb;
	}
	public void setQtPassageirosEmb(Integer qtPassageirosEmb) {
		this.qtPassageirosEmb = qtPassageirosEmb;
	}
	public Integer getQtPassageirosDesemb() {
		return qtPassageirosDesemb;
	}
	public void setQtPassageirosDesemb(Integer qtPassageirosDesemb) {
		this.qtPassageirosDesemb = qtPassageirosDesemb;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so seats the caller appends show in this item.
	 */
	public List<String> getPoltronasDesembarque() {
		return poltronasDesembarque;
	}
	
	/**
	 * Replaces the list reference; passing null makes the getter return null.
	 */
	public void setPoltronasDesembarque(List<String> poltronasDesembarque) {
		this.poltronasDesembarque = poltronasDesembarque;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
}
