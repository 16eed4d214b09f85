/*
 * Holds a user's name, shift description and cut date as display strings. The three-argument
 * constructor is the only one, so every instance is built with all three values.
 */
package com.lanbemex.ventaboletos.transporte.admoningresos;

/**
 * Item para la muestra datos de cierre de un usuario
 *
 */
public class ItemUsuarioCierre {
	private String nombUsuario;
	private String descTurno;
	private String fecCorte;
	
	public String getNombUsuario() {
		return nombUsuario;
	}
	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}
	public String getDescTurno() {
		return descTurno;
	}
	public void setDescTurno(String descTurno) {
		this.descTurno = descTurno;
	}
	public String getFecCorte() {
		return fecCorte;
	}
	public void setFecCorte(String fecCorte) {
		this.fecCorte = fecCorte;
	}
	public ItemUsuarioCierre(String nombUsuario, String descTurno,
			String fecCorte) {
		super();
		this.nombUsuario = nombUsuario;
		this.descTurno = descTurno;
		this.fecCorte = fecCorte;
	}
	
	

}
