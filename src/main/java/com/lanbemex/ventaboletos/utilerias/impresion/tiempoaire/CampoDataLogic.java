/*
 * Holds two strings and an int; the no-argument constructor leaves both strings null and the int 0
 * until the setters fill them.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

public class CampoDataLogic {
	
	private String sCampo;	
	private String sValor;
	private int iClase;
	
	public CampoDataLogic() {}
	
	public CampoDataLogic(String sCampo, String sValor, int iClase) {
		this.sCampo = sCampo;
		this.sValor = sValor;
		this.iClase = iClase;
	}
	
	public String getsCampo() {
		return sCampo;
	}
	
	public void setsCampo(String sCampo) {
		this.sCampo = sCampo;
	}
	
	public String getsValor() {
		return sValor;
	}
	
	public void setsValor(String sValor) {
		this.sValor = sValor;
	}
	
	public int getiClase() {
		return iClase;
	}
	
	public void setiClase(int iClase) {
		this.iClase = iClase;
	}
}
