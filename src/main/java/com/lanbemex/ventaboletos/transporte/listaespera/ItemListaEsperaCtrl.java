/*
 * A serializable record describing one waiting-list control entry: route ids, a date, a time
 * window from horaInicio to horaFin, class and marca ids, and the list of
 * ItemListaEsperaPassageiro entries under it. The only constructor sets everything except
 * listaEsperaCtrlId, which stays null until setListaEsperaCtrlId is called. Dates and the list are
 * held and returned by reference, so changes made by callers show up in this object.
 */
package com.lanbemex.ventaboletos.transporte.listaespera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemListaEsperaCtrl implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable; changing it makes previously
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Not a constructor parameter; null until assigned through its setter.
	 */
	private Long listaEsperaCtrlId;
	private Integer origenId;
	private Integer destinoId;
	private Integer corridaId;
	/**
	 * Date is mutable and stored by reference, so a caller that later changes the Date it passed
	 * in also changes this record.
	 */
	private Date fecCorrida;
	private Date horaInicio;
	private Date horaFin;
	private Integer claseServicioId;
	private Integer marcaId;

	/**
	 * The constructor always overwrites this initial empty list with its argument, so passing null
	 * leaves the field null. Serializing this object also serializes every element, so each
	 * ItemListaEsperaPassageiro must be serializable.
	 */
	private List<ItemListaEsperaPassageiro> listaEsperaPassageiro = new ArrayList<ItemListaEsperaPassageiro>();

	/**
	 * Assigns the arguments directly, with no checks that the ids are non-null or that horaInicio
	 * precedes horaFin.
	 */
	public ItemListaEsperaCtrl(Integer origenId, Integer destinoId, Integer corridaId, Date fecCorrida,
			Date horaInicio, Date horaFin, Integer claseServicioId, Integer marcaId,
			List<ItemListaEsperaPassageiro> listaEsperaPassageiro) {
		super();
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.corridaId = corridaId;
		this.fecCorrida = fecCorrida;
		this.horaInicio = horaInicio;
		this.horaFin = horaFin;
		this.claseServicioId = claseServicioId;
		this.marcaId = marcaId;
		this.listaEsperaPassageiro = listaEsperaPassageiro;
	}

	public Long getListaEsperaCtrlId() {
		return listaEsperaCtrlId;
	}

	public void setListaEsperaCtrlId(Long listaEsperaCtrlId) {
		this.listaEsperaCtrlId = listaEsperaCtrlId;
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

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public Date getHoraInicio() {
		return horaInicio;
	}

	public void setHoraInicio(Date horaInicio) {
		this.horaInicio = horaInicio;
	}

	public Date getHoraFin() {
		return horaFin;
	}

	public void setHoraFin(Date horaFin) {
		this.horaFin = horaFin;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	/**
	 * Returns the stored list itself, so adding or removing passengers through it changes this
	 * object.
	 */
	public List<ItemListaEsperaPassageiro> getListaEsperaPassageiro() {
		return listaEsperaPassageiro;
	}

	public void setListaEsperaPassageiro(List<ItemListaEsperaPassageiro> listaEsperaPassageiro) {
		this.listaEsperaPassageiro = listaEsperaPassageiro;
	}

}
