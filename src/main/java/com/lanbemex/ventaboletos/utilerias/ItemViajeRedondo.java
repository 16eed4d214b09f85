/*
 * Carries the parameters of a round-trip search leg: origin and destination stops, whether the
 * return trip is being searched, the service class and optional category, run, outbound departure,
 * granting body and brand. The three constructors differ only in which of these they fill. Each
 * one sets podeMudarClaseServico to false, and only its setter can change it. Fields a constructor
 * does not take stay null until their setters are called.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.transporte.Categoria;
import com.lanbemex.ventaboletos.transporte.ClaseServicio;
import com.lanbemex.ventaboletos.transporte.Parada;

import java.util.Date;

public class ItemViajeRedondo {

	private Parada paradaOrigen;
	private Parada paradaDestino;
	/**
	 * Tells whether this item is used to search the return leg.
	 */
	private boolean buscandoRedondo;
	private ClaseServicio servicio;
	/**
	 * Only the constructor that takes corridaId sets this.
	 */
	private Date fecHorSalidaIda;
	private Categoria categoria;
	/**
	 * Set only through its setter; no constructor takes it.
	 */
	private Integer orgaoConcedenteId;
	/**
	 * Set to false explicitly by every constructor.
	 */
	private boolean podeMudarClaseServico;
	private Integer corridaId;
	/**
	 * Set only through its setter; no constructor takes it.
	 */
	private Integer marcaId;
	
	
	
	/***
	 * 
	 * @param paradaOrigen
	 * @param paradaDestino
	 * @param buscandoRedondo
	 * @param servicio
	 * @param categoria
	 */
	public ItemViajeRedondo(Parada paradaOrigen, Parada paradaDestino, boolean buscandoRedondo, ClaseServicio servicio, Categoria categoria) {
		// Leaves fecHorSalidaIda and corridaId null.
		super();
		this.paradaOrigen = paradaOrigen;
		this.paradaDestino = paradaDestino;
		this.buscandoRedondo = buscandoRedondo;
		this.servicio = servicio;
		this.categoria = categoria;
		this.podeMudarClaseServico = false;
	}
	
	/****
	 * 
	 * @param paradaOrigen
	 * @param paradaDestino
	 * @param buscandoRedondo
	 * @param servicio
	 */
	public ItemViajeRedondo(Parada paradaOrigen, Parada paradaDestino, boolean buscandoRedondo, ClaseServicio servicio) {
		// Like the constructor that takes a category, but categoria stays null.
		super();
		this.paradaOrigen = paradaOrigen;
		this.paradaDestino = paradaDestino;
		this.buscandoRedondo = buscandoRedondo;
		this.servicio = servicio;
		this.podeMudarClaseServico = false;
	}
	
	
	
	
	/***
	 * 
	 * @param paradaOrigen
	 * @param paradaDestino
	 * @param corridaId
	 * @param buscandoRedondo
	 * @param servicio
	 * @param fecHorSalidaIda
	 */
	public ItemViajeRedondo(Parada paradaOrigen, Parada paradaDestino, Integer corridaId, boolean buscandoRedondo, ClaseServicio servicio, Date fecHorSalidaIda) {
		// corridaId comes before buscandoRedondo here, unlike in the other constructors; categoria
		// stays null.
		super();
		this.paradaOrigen = paradaOrigen;
		this.paradaDestino = paradaDestino;
		this.buscandoRedondo = buscandoRedondo;
		this.servicio = servicio;
		this.fecHorSalidaIda = fecHorSalidaIda;
		this.corridaId = corridaId;
		this.podeMudarClaseServico = false;
	}
	
	
	
	public Parada getParadaOrigen() {
		return paradaOrigen;
	}
	public void setParadaOrigen(Parada paradaOrigen) {
		this.paradaOrigen = paradaOrigen;
	}
	public Parada getParadaDestino() {
		return paradaDestino;
	}
	public void setParadaDestino(Parada paradaDestino) {
		this.paradaDestino = paradaDestino;
	}
	public boolean isBuscandoRedondo() {
		return buscandoRedondo;
	}
	public void setBuscandoRedondo(boolean buscandoRedondo) {
		this.buscandoRedondo = buscandoRedondo;
	}
	public ClaseServicio getServicio() {
		return servicio;
	}
	public void setServicio(ClaseServicio servicio) {
		this.servicio = servicio;
	}

	public Date getFecHorSalidaIda() {
		return fecHorSalidaIda;
	}

	public void setFecHorSalidaIda(Date fecHorSalidaIda) {
		this.fecHorSalidaIda = fecHorSalidaIda;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public boolean isPodeMudarClaseServico() {
		return podeMudarClaseServico;
	}

	public void setPodeMudarClaseServico(boolean podeMudarClaseServico) {
		this.podeMudarClaseServico = podeMudarClaseServico;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	
	
	
	
	
}
