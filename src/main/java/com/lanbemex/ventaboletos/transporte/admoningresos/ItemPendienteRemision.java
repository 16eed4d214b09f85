/*
 * Holds one selectable row listing a user's cut that is still pending, with a Boolean selection
 * flag beside the user and operation data. It is Serializable and, like the assignment row,
 * converts to and from a five-slot Object array in a fixed order.
 */
package com.lanbemex.ventaboletos.transporte.admoningresos;

import java.io.Serializable;
import java.util.Date;

public class ItemPendienteRemision implements Serializable{
	
	private static final long serialVersionUID = 1L;	
	
	private Boolean sel;
	private Long usuarioId;
	private String nombUsuario;
	private Long numeOperacionCorte;
	/**
	 * The constructor and setter store the given Date reference directly, so a later change to
	 * that Date object changes this row too.
	 */
	private Date fechaCorte;
	
	
	public ItemPendienteRemision() {}
	
	public ItemPendienteRemision(Boolean sel,
			Long usuarioId, String nombUsuario, Long numeOperacionCorte,
			Date fechaCorte) {		
		this.sel = sel;
		this.usuarioId = usuarioId;
		this.nombUsuario = nombUsuario;
		this.numeOperacionCorte = numeOperacionCorte;
		this.fechaCorte = fechaCorte;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
	}

	public Long getNumeOperacionCorte() {
		return numeOperacionCorte;
	}

	public void setNumeOperacionCorte(Long numeOperacionCorte) {
		this.numeOperacionCorte = numeOperacionCorte;
	}

	public Date getFechaCorte() {
		return fechaCorte;
	}

	public void setFechaCorte(Date fechaCorte) {
		this.fechaCorte = fechaCorte;
	}	
	
	/**
	 * Layout is 0 sel, 1 usuarioId, 2 nombUsuario, 3 numeOperacionCorte, 4 fechaCorte; the
	 * Object[] constructor reads back in this same order.
	 */
	public Object[] toObjectArray(){
		Object miItemObject[]  = new Object[5];
		
		miItemObject[0] = this.sel;
		miItemObject[1] = this.usuarioId;
		miItemObject[2] = this.nombUsuario;	
		miItemObject[3] = this.numeOperacionCorte;
		miItemObject[4] = this.fechaCorte;		
		
    
		return miItemObject;
	}
	
	/**
	 * Each slot is cast to its field type, so a mismatched type throws ClassCastException, and an
	 * array under five elements throws ArrayIndexOutOfBoundsException.
	 */
	public ItemPendienteRemision(Object miItemObject[]){
		this.sel = (Boolean)miItemObject[0];
		this.usuarioId = (Long)miItemObject[1] ;
		this.nombUsuario = (String)miItemObject[2];
		this.numeOperacionCorte = (Long)miItemObject[3];
		this.fechaCorte = (Date)miItemObject[4];
	}

}
