/*
 * Flat copy of a stop with its city and state ids and names, the state key, and an optional route
 * id. Each constructor fills a different subset: all seven values, a copy from a Parada entity, an
 * id only, or an id with a route. Any field a constructor skips stays null. There is no equals or
 * hashCode, so instances compare by identity.
 */
package com.lanbemex.ventaboletos.vo.parada;

import com.lanbemex.ventaboletos.entidad.Parada;

public class ParadaVO {

	
	private Integer paradaId;
	
	private String descparada;
	
	private Integer ciudadId;
	
	private String nombciudad;
	
	private Integer estadoId;
	
	private String nombestado;
	
	private String cveestado;
	
	private Integer rutaId;

	public ParadaVO(Integer paradaId, String descparada, Integer ciudadId, String nombciudad, Integer estadoId,
			String nombestado, String cveestado) {
		this.paradaId = paradaId;
		this.descparada = descparada;
		this.ciudadId = ciudadId;
		this.nombciudad = nombciudad;
		this.estadoId = estadoId;
		this.nombestado = nombestado;
		this.cveestado = cveestado;
	}

	/**
	 * Reads through the stop's city and that city's state, so both must be present or a
	 * NullPointerException is thrown; rutaId is left null.
	 */
	public ParadaVO(Parada parada) {
		paradaId = parada.getParadaId();
		descparada = parada.getDescparada();
		
		ciudadId = parada.getCiudad().getCiudadId();
		nombciudad = parada.getCiudad().getNombciudad();
		
		estadoId = parada.getCiudad().getEstado().getEstadoId();
		nombestado = parada.getCiudad().getEstado().getNombestado();
		cveestado = parada.getCiudad().getEstado().getCveestado();
	}
	
	public ParadaVO(Integer paradaId) {
		this.paradaId = paradaId;
	}

	/**
	 * Only this constructor and setRutaId set rutaId.
	 */
	public ParadaVO(Integer paradaId, Integer rutaId) {
		this.paradaId = paradaId;
		this.rutaId = rutaId;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	public String getDescparada() {
		return descparada;
	}

	public void setDescparada(String descparada) {
		this.descparada = descparada;
	}

	public Integer getCiudadId() {
		return ciudadId;
	}

	public void setCiudadId(Integer ciudadId) {
		this.ciudadId = ciudadId;
	}

	public String getNombciudad() {
		return nombciudad;
	}

	public void setNombciudad(String nombciudad) {
		this.nombciudad = nombciudad;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public String getNombestado() {
		return nombestado;
	}

	public void setNombestado(String nombestado) {
		this.nombestado = nombestado;
	}

	public String getCveestado() {
		return cveestado;
	}

	public void setCveestado(String cveestado) {
		this.cveestado = cveestado;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	
	
}
