/*
 * Holds an int id, an int operation number and a String numCorte for one corte de turno, with
 * plain accessors.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

public class ItemCorteTurno {
	/**
	 * Primitive ints read 0 until set, so an unset value cannot be told apart from a real zero.
	 */
	private int corteturnoId;
	private int numooperacioncorte;
	private String numCorte;
	
	public int getCorteturnoId() {
		return corteturnoId;
	}
	public void setCorteturnoId(int corteturnoId) {
		this.corteturnoId = corteturnoId;
	}
	public int getNumooperacioncorte() {
		return numooperacioncorte;
	}
	public void setNumooperacioncorte(int numooperacioncorte) {
		this.numooperacioncorte = numooperacioncorte;
	}
	public String getNumCorte() {
		return numCorte;
	}
	public void setNumCorte(String numCorte) {
		this.numCorte = numCorte;
	}
}
