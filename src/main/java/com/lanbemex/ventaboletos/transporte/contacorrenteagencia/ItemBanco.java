/*
 * Holds one bank account entry tied to a point of sale, a company and a currency, together with
 * audit fields for the modifying user and date and an active flag. Apart from plain accessors, the
 * only behaviour is toString, which presents the entry by its bank name alone.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.util.Date;

public class ItemBanco {

	/**
	 * Primitive, so it reads 0 until set, while the other ids are boxed and start as null.
	 */
	private int bancoId;	
	private String refcontrato;
	private String nombbanco;
	private Long numcuenta;
	private Integer puntoventaId;
	private Integer empresaId;
	private Integer monedaId;
	private Integer usuarioId;
	private Date fecmodif;
	private Boolean activo;		
	
	/**
	 * Any code that turns this object into text, such as a list display or string concatenation,
	 * shows only nombbanco. The method returns null when no name has been set.
	 */
	@Override
	public String toString(){
		return nombbanco;
	}
	
	public int getBancoId() {
		return bancoId;
	}
	public void setBancoId(int bancoId) {
		this.bancoId = bancoId;
	}
	public String getRefcontrato() {
		return refcontrato;
	}
	public void setRefcontrato(String refcontrato) {
		this.refcontrato = refcontrato;
	}
	public String getNombbanco() {
		return nombbanco;
	}
	public void setNombbanco(String nombbanco) {
		this.nombbanco = nombbanco;
	}
	public Long getNumcuenta() {
		return numcuenta;
	}
	public void setNumcuenta(Long numcuenta) {
		this.numcuenta = numcuenta;
	}
	public Integer getPuntoventaId() {
		return puntoventaId;
	}
	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	public Integer getMonedaId() {
		return monedaId;
	}
	public void setMonedaId(Integer monedaId) {
		this.monedaId = monedaId;
	}	
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}			

}
