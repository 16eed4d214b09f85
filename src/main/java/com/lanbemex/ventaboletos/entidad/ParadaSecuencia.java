/*
 * Unmapped view model for one stop in an ordered route, holding its position, Parada, Via, toll
 * booths and the kmReal, kmEntradaSaida and tempoReal text fields. Those text fields and
 * casetasTxt start as empty strings rather than null. toString shows the stop, and the booth list
 * is rendered as a comma-separated string on every read.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.List;

public class ParadaSecuencia {

	private Short secuencia;
	private Parada parada;
	private Via via;
	private List<RutaCaseta> casetas;
	/**
	 * Default text while casetas is null; it is replaced on every getCasetasTxt call once a list
	 * is set.
	 */
	private String casetasTxt = "";
	private String kmReal = "";
	private String kmEntradaSaida = "";
	private String tempoReal = "";

	@Override
	public String toString() {
		// With no stop set, falls back to Object's class-name@hash text.
		if (parada != null) {
			return parada.toString();
		} else {
			return super.toString();
		}
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public Short getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Short secuencia) {
		this.secuencia = secuencia;
	}

	public Via getVia() {
		return via;
	}

	public void setVia(Via via) {
		this.via = via;
	}

	public List<RutaCaseta> getCasetas() {
		return casetas;
	}

	public void setCasetas(List<RutaCaseta> casetas) {
		this.casetas = casetas;
	}

	public String getCasetasTxt() {
		// Rebuilds the text from the list on each call and overwrites any value given to
		// setCasetasTxt. Each RutaCaseta needs a non-null CasetaPeaje. For example, booths A and B
		// give "A, B", and an empty list gives "".
		if (casetas != null) {
			casetasTxt = "";
			for(int i=0; i<casetas.size(); i++) {
				RutaCaseta cs = casetas.get(i);
				if(i==casetas.size()-1){
					casetasTxt += cs.getCasetaPeaje().getDesccaseta();
				}
				else{
					casetasTxt += cs.getCasetaPeaje().getDesccaseta()+", ";
				}
			}
		}
		return casetasTxt;
	}

	public void setCasetasTxt(String casetasTxt) {
		this.casetasTxt = casetasTxt;
	}

	public String getKmReal() {
		return kmReal;
	}

	public void setKmReal(String kmReal) {
		this.kmReal = kmReal;
	}

	public String getTempoReal() {
		return tempoReal;
	}

	public void setTempoReal(String tempoReal) {
		this.tempoReal = tempoReal;
	}

	public String getKmEntradaSaida() {
		return kmEntradaSaida;
	}

	public void setKmEntradaSaida(String kmEntradaSaida) {
		this.kmEntradaSaida = kmEntradaSaida;
	}
	
}
