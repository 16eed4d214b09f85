/*
 * Describes one date period with a start date, an end date, an active flag and the modifying user
 * and date, as listed by ItemCategoriaDescuento.
 */
package com.lanbemex.ventaboletos.transporte.categoria;

import java.util.Date;

public class ItemCategoriaPeriodo {
	
	private int categoriaperiodoId;	
	private Date fecinicio;
	/**
	 * Nothing here checks that fecfin falls after fecinicio. The setters store the given Date
	 * objects themselves, so later changes to those objects show through this bean.
	 */
	private Date fecfin;	
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	
	public int getCategoriaperiodoId() {
		return categoriaperiodoId;
	}
	public void setCategoriaperiodoId(int categoriaperiodoId) {
		this.categoriaperiodoId = categoriaperiodoId;
	}
	public Date getFecinicio() {
		return fecinicio;
	}
	public void setFecinicio(Date fecinicio) {
		this.fecinicio = fecinicio;
	}
	public Date getFecfin() {
		return fecfin;
	}
	public void setFecfin(Date fecfin) {
		this.fecfin = fecfin;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}			
	
}
