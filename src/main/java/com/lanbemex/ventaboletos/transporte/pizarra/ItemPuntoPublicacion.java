/*
 * Describes a publication point by id, descripcion and tipo, with its lists of service-class and
 * marca entries. It is Serializable, and as a DisplayItemCombobox it is shown by its descripcion.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.io.Serializable;
import java.util.List;

public class ItemPuntoPublicacion implements Serializable, DisplayItemCombobox {
	private static final long serialVersionUID = 1L;
	
	private int puntoPublicacionId; 
	private String descripcion;
	private String tipo;

	/**
	 * Both lists are stored as passed and stay null until set. Java serialization of this object
	 * succeeds only if the List implementation given is itself serializable.
	 */
	private List<ItemPuntoPublicacionClaseServicio> clasesServicio;
	private List<ItemPuntoPublicacionMarca> marcas;
	
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public int getPuntoPublicacionId() {
		return puntoPublicacionId;
	}
	public void setPuntoPublicacionId(int puntoPublicacionId) {
		this.puntoPublicacionId = puntoPublicacionId;
	}
	public List<ItemPuntoPublicacionClaseServicio> getClasesServicio() {
		return clasesServicio;
	}
	public void setClasesServicio(
			List<ItemPuntoPublicacionClaseServicio> listClasesServicio) {
		this.clasesServicio = listClasesServicio;
	}
	public List<ItemPuntoPublicacionMarca> getMarcas() {
		return marcas;
	}
	public void setMarcas(List<ItemPuntoPublicacionMarca> listMarcas) {
		this.marcas = listMarcas;
	}
	/**
	 * toString and getDisplay both return descripcion, so both show the same text, and both return
	 * null when no descripcion was set.
	 */
	@Override
	public String toString() {
		return descripcion;
	}
	@Override
	public String getDisplay() {
		return descripcion;
	}
}
