/*
 * Holds one report row per run and bus: company, day, bus number, route ends, time, kilometres and
 * a sequence number, each with a plain getter and setter.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

public class RelatorioEmpresaOnibusBean {

	/**
	 * Fields are protected, so subclasses and classes in the same package can read and write them
	 * without going through the setters.
	 */
	protected Integer corridaId;
	protected String empresa;
	
	/**
	 * dia is a mutable Date kept by reference in both the getter and the setter. hora is a plain
	 * string whose format nothing here checks.
	 */
	protected Date dia;
	protected Integer coche;
	protected String origem;
	protected String destino;
	
    protected String hora;
    
	protected Integer kmts;
	protected Integer numsecuencia;
	
	
	public Date getDia() {
		return dia;
	}
	public void setDia(Date dia) {
		this.dia = dia;
	}
	public Integer getCoche() {
		return coche;
	}
	public void setCoche(Integer coche) {
		this.coche = coche;
	}
	public String getOrigem() {
		return origem;
	}
	public void setOrigem(String origem) {
		this.origem = origem;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public Integer getKmts() {
		return kmts;
	}
	public void setKmts(Integer kmts) {
		this.kmts = kmts;
	}
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public Integer getNumsecuencia() {
		return numsecuencia;
	}
	public void setNumsecuencia(Integer numsecuencia) {
		this.numsecuencia = numsecuencia;
	}
	
	
}
