/*
 * Mutable holder that pairs a Parada and a Ruta with route ids, route numbers, descriptions, tramo
 * strings and an Integer control value. Equality and hashing use only the parada field, so a
 * hash-based set or map keeps one instance per Parada value whatever the other fields hold.
 * toString prints every field.
 */
package com.lanbemex.ventaboletos.vo.conexion;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

public class ConexionRutaVO {
	
	private Integer rutaOrigenId;
	private Integer numRutaOrigen;
	private String descLinhaOrigem;
	private Integer numRutaDestino;
	private Integer rutaDestinoId;
	private String descLinhaDestino;
	private String tramoOrigen;
	private String tramoDestino;
	private Integer conexionRutaCtrl;
	private Parada parada;
	private Ruta ruta;
	
	public ConexionRutaVO(){
		super();
	}
	
	/**
	 * Sets only parada and ruta; every other field stays null until its setter runs.
	 */
	public ConexionRutaVO(Parada parada, Ruta ruta){
		super();
		this.parada = parada;
		this.ruta = ruta;
	}
	
	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	public Integer getRutaOrigenId() {
		return rutaOrigenId;
	}
	public void setRutaOrigenId(Integer rutaOrigenId) {
		this.rutaOrigenId = rutaOrigenId;
	}
	public Integer getNumRutaOrigen() {
		return numRutaOrigen;
	}
	public void setNumRutaOrigen(Integer numRutaOrigen) {
		this.numRutaOrigen = numRutaOrigen;
	}
	public Integer getNumRutaDestino() {
		return numRutaDestino;
	}
	public void setNumRutaDestino(Integer numRutaDestino) {
		this.numRutaDestino = numRutaDestino;
	}
	public Integer getRutaDestinoId() {
		return rutaDestinoId;
	}
	public void setRutaDestinoId(Integer rutaDestinoId) {
		this.rutaDestinoId = rutaDestinoId;
	}
	public String getDescLinhaOrigem() {
		return descLinhaOrigem;
	}
	public void setDescLinhaOrigem(String descLinhaOrigem) {
		this.descLinhaOrigem = descLinhaOrigem;
	}
	public String getDescLinhaDestino() {
		return descLinhaDestino;
	}
	public void setDescLinhaDestino(String descLinhaDestino) {
		this.descLinhaDestino = descLinhaDestino;
	}

	public String getTramoOrigen() {
		return tramoOrigen;
	}

	public void setTramoOrigen(String tramoOrigen) {
		this.tramoOrigen = tramoOrigen;
	}

	public String getTramoDestino() {
		return tramoDestino;
	}

	public void setTramoDestino(String tramoDestino) {
		this.tramoDestino = tramoDestino;
	}

	public Integer getConexionRutaCtrl() {
		return conexionRutaCtrl;
	}

	public void setConexionRutaCtrl(Integer conexionRutaCtrl) {
		this.conexionRutaCtrl = conexionRutaCtrl;
	}

	public Parada getParada() {
		return parada;
	}

	/**
	 * Changing parada changes both hashCode and equals, so an instance must not be given a new
	 * parada while it is held in a hash-based collection, or lookups will no longer find it.
	 */
	public void setParada(Parada parada) {
		this.parada = parada;
	}

	@Override
	public int hashCode() {
		// The hash depends only on parada: 31 * 1 plus parada.hashCode(), which gives 31 when
		// parada is null and so agrees with equals treating two null paradas as equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((parada == null) ? 0 : parada.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain ConexionRutaVO, which keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		ConexionRutaVO other = (ConexionRutaVO) obj;
		// Two null paradas count as equal; otherwise Parada's own equals decides, and ruta, the
		// ids, the numbers and the text fields are all ignored.
		if (parada == null) {
			if (other.parada != null)
				return false;
		} else if (!parada.equals(other.parada))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConexionRutaVO [rutaOrigenId=" + rutaOrigenId
				+ ", numRutaOrigen=" + numRutaOrigen + ", descLinhaOrigem="
				+ descLinhaOrigem + ", numRutaDestino=" + numRutaDestino
				+ ", rutaDestinoId=" + rutaDestinoId + ", descLinhaDestino="
				+ descLinhaDestino + ", tramoOrigen=" + tramoOrigen
				+ ", tramoDestino=" + tramoDestino + ", conexionRutaCtrl="
				+ conexionRutaCtrl + ", parada=" + parada + ", ruta=" + ruta
				+ "]";
	}
		
}
