/*
 * Mutable pair of a nullable Integer categoriaId and a String descCategoria, set and read only
 * through its accessors, with no validation.
 */
package com.lanbemex.ventaboletos.transporte.handheld;

public class ItemCategoriaHandHeld {
	
	private Integer categoriaId;
	private String descCategoria;
	
	public Integer getCategoriaId() {
		return categoriaId;
	}
	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}
	public String getDescCategoria() {
		return descCategoria;
	}
	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}
	
}
