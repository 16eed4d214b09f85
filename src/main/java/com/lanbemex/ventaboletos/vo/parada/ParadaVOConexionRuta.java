/*
 * Describes one stop pair of a route connection: the overall origin and destination, the segment
 * origin and destination, and the route's id, number, sequence and direction. It also holds a
 * group number, a validity flag, links to the connection-control value objects and a pricing
 * entity. equals and hashCode use only origin, destination and route id, and delegate to Parada's
 * own equals and hashCode. Two entries for the same pair on the same route are therefore
 * duplicates even when segment, sequence, group or direction differ.
 */
package com.lanbemex.ventaboletos.vo.parada;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingConexao;

public class ParadaVOConexionRuta {

	private Long conexionRutaTramoId;

	private Parada paradaOrigem;

	private Parada paradaDestino;

	private Parada paradaOrigemTrecho;

	private Parada paradaDestinoTrecho;

	private Integer rutaId;

	private String numRuta;

	private Short secuencia;

	/**
	 * False after the no-argument constructor.
	 */
	private boolean valido;

	/**
	 * Null after the no-argument constructor; the full constructor takes a primitive int, so there
	 * it is never null.
	 */
	private Integer grupo;

	private String sentido;

	private ConexionCtrlVO conexionCtrl;

	private ConexionRutaCtrlVO conexionRutaCtrl;
	
	private PricingConexao pricingConexao;

	public ParadaVOConexionRuta() {
	}

	/**
	 * Sets every field except conexionRutaTramoId and pricingConexao, which only their setters
	 * set.
	 */
	public ParadaVOConexionRuta(int grupo, Parada paradaOrigem, Parada paradaDestino, Integer rutaId, String numRuta,
			Short secuencia, boolean valido, Parada paradaOrigemTrecho, Parada paradaDestinoTrecho,
			ConexionCtrlVO conexionCtrl, ConexionRutaCtrlVO conexionRutaCtrl, String sentido) {
		super();
		this.grupo = grupo;
		this.paradaOrigem = paradaOrigem;
		this.paradaDestino = paradaDestino;
		this.rutaId = rutaId;
		this.numRuta = numRuta;
		this.secuencia = secuencia;
		this.valido = valido;
		this.paradaOrigemTrecho = paradaOrigemTrecho;
		this.paradaDestinoTrecho = paradaDestinoTrecho;
		this.conexionCtrl = conexionCtrl;
		this.conexionRutaCtrl = conexionRutaCtrl;
		this.sentido = sentido;
	}

	public Parada getParadaOrigem() {
		return paradaOrigem;
	}

	public void setParadaOrigem(Parada paradaOrigem) {
		this.paradaOrigem = paradaOrigem;
	}

	public Parada getParadaDestino() {
		return paradaDestino;
	}

	public void setParadaDestino(Parada paradaDestino) {
		this.paradaDestino = paradaDestino;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Short getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Short secuencia) {
		this.secuencia = secuencia;
	}

	public boolean isValido() {
		return valido;
	}

	public void setValido(boolean valido) {
		this.valido = valido;
	}

	public Parada getParadaOrigemTrecho() {
		return paradaOrigemTrecho;
	}

	public void setParadaOrigemTrecho(Parada paradaOrigemTrecho) {
		this.paradaOrigemTrecho = paradaOrigemTrecho;
	}

	public Parada getParadaDestinoTrecho() {
		return paradaDestinoTrecho;
	}

	public void setParadaDestinoTrecho(Parada paradaDestinoTrecho) {
		this.paradaDestinoTrecho = paradaDestinoTrecho;
	}

	public String getNumRuta() {
		return numRuta;
	}

	public void setNumRuta(String numRuta) {
		this.numRuta = numRuta;
	}

	public Integer getGrupo() {
		return grupo;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}

	@Override
	public String toString() {
		// Lists stops, route, sequence and validity, and leaves out group, direction, the tramo id
		// and the linked control and pricing objects.
		return "ParadaVOConexionRuta [paradaOrigem=" + paradaOrigem + ", paradaDestino=" + paradaDestino
				+ ", paradaOrigemTrecho=" + paradaOrigemTrecho + ", paradaDestinoTrecho=" + paradaDestinoTrecho
				+ ", rutaId=" + rutaId + ", numRuta=" + numRuta + ", secuencia=" + secuencia + ", valido=" + valido
				+ "]";
	}

	public ConexionCtrlVO getConexionCtrl() {
		return conexionCtrl;
	}

	public void setConexionCtrl(ConexionCtrlVO conexionCtrl) {
		this.conexionCtrl = conexionCtrl;
	}

	/**
	 * Uses the same three fields as equals; the setters for origin, destination and route change
	 * the hash, so an instance must not be changed through them while it sits in a HashSet or
	 * serves as a HashMap key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (getParadaDestino() == null ? 0 : getParadaDestino().hashCode());
		result = prime * result + (getParadaOrigem() == null ? 0 : getParadaOrigem().hashCode());
		result = prime * result + (getRutaId() == null ? 0 : getRutaId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ParadaVOConexionRuta))
			return false;
		ParadaVOConexionRuta other = (ParadaVOConexionRuta) obj;
		if (this.getParadaDestino() == null) {
			if (other.getParadaDestino() != null)
				return false;
		} else if (!this.getParadaDestino().equals(other.getParadaDestino()))
			return false;
		if (this.getParadaOrigem() == null) {
			if (other.getParadaOrigem() != null)
				return false;
		} else if (!this.getParadaOrigem().equals(other.getParadaOrigem()))
			return false;
		if (this.getRutaId() == null) {
			if (other.getRutaId() != null)
				return false;
		} else if (!this.getRutaId().equals(other.getRutaId()))
			return false;
		
		return true;
	}

	public ConexionRutaCtrlVO getConexionRutaCtrl() {
		return conexionRutaCtrl;
	}

	public void setConexionRutaCtrl(ConexionRutaCtrlVO conexionRutaCtrl) {
		this.conexionRutaCtrl = conexionRutaCtrl;
	}

	public Long getConexionRutaTramoId() {
		return conexionRutaTramoId;
	}

	public void setConexionRutaTramoId(Long conexionRutaTramoId) {
		this.conexionRutaTramoId = conexionRutaTramoId;
	}

	public String getSentido() {
		return sentido;
	}

	public void setSentido(String sentido) {
		this.sentido = sentido;
	}
	
	/**
	 * Joins number and direction with " - ", e.g. "101" and "A" give "101 - A"; string
	 * concatenation turns a null part into the text null.
	 */
	public String getNumRutaSentido() {
        return this.numRuta + " - " + this.sentido;
	}
	
	public PricingConexao getPricingConexao() {
		return pricingConexao;
	}

	public void setPricingConexao(PricingConexao pricingConexao) {
		
		this.pricingConexao = pricingConexao;
	}
	
}
