/*
 * Statuses of a FlexBus booking, each with an integer code and an upper-case description; two
 * static lookups turn a code into either the description text or the constant, returning null when
 * no code matches.
 */
package com.lanbemex.ventaboletos.enums;

public enum StatusFlexBus {


	EM_RESERVA(0, "EM RESERVA"),
	CONFIRMADO_AUTOMATICAMENTE(1, "CONFIRMADO AUTOMATICAMENTE"),
	CONFIRMADO_MANUALMENTE(2, "CONFIRMADO MANUALMENTE"),
	CANCELADO_AUTOMATICAMENTE(3, "CANCELADO AUTOMATICAMENTE"),
	CANCELADO_MANUALMENTE(4, "CANCELADO MANUALMENTE");
	
	
	private Integer status;
	private String descricao;
	
	
	StatusFlexBus(Integer status, String descricao){
		this.descricao = descricao;
		this.status = status;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public Integer getStatus(){
		return status;
	}
	
	/**
	 * Constants are shared singletons, so calling either setter changes that status for every user
	 * in the JVM and alters what the lookups below match.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public static String buscarStatus(Integer id){
		for(StatusFlexBus status :StatusFlexBus.values()){
			if(status.getStatus() == id) return status.getDescricao();
		}
		return null;
	}
	
	public static StatusFlexBus buscarPorStatus(Integer id){
		for(StatusFlexBus status :StatusFlexBus.values()){
			if(status.getStatus() == id) return status;
		}
		return null;
	}
	
	public String toString() {
		return this.descricao;
	}
	
}
