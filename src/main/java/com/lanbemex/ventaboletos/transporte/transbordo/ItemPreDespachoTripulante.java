/*
 * Serializable holder with exactly the same fields and constructors as ItemPreDespacho: corridaId
 * and its date, origin and destination ids, vehicle code and plate, license number, status and
 * fecDespacho. Because it is a separate type, an instance of one cannot be passed where the other
 * is expected, and each has its own serialized form. fecDespacho stays null after either
 * constructor until setFecDespacho is called.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.util.Date;

public class ItemPreDespachoTripulante implements Serializable {

	/**
	 * Instances serialized under this value stop deserializing if it changes or the fields change
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer corridaId;
	private Date fecCorrida;
	private Integer origenId;
	private Integer destinoId;
	private String veiculoCodigo;
	private String veiculoPlaca;
	private String numLicencia;
	private String status;
	private Date fecDespacho;
	
	/**
	 * The parameter order matches ItemPreDespacho, so a row built for one can be copied into the
	 * other argument by argument.
	 */
	public ItemPreDespachoTripulante(Integer corridaId, Date fecCorrida,
			Integer origenId, Integer destinoId, String veiculoCodigo,
			String veiculoPlaca, String numLicencia, String status) {
		this.corridaId = corridaId;
		this.fecCorrida = fecCorrida;
		this.origenId = origenId;
		this.destinoId = destinoId;
		this.veiculoCodigo = veiculoCodigo;
		this.veiculoPlaca = veiculoPlaca;
		this.numLicencia = numLicencia;
		this.status = status;
	}
	
	public ItemPreDespachoTripulante() {
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public String getVeiculoCodigo() {
		return veiculoCodigo;
	}

	public String getVeiculoPlaca() {
		return veiculoPlaca;
	}

	public String getNumLicencia() {
		return numLicencia;
	}

	public String getStatus() {
		return status;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	/**
	 * Stores the caller's Date reference; later mutation of that Date through the caller also
	 * changes this object.
	 */
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public void setVeiculoCodigo(String veiculoCodigo) {
		this.veiculoCodigo = veiculoCodigo;
	}

	public void setVeiculoPlaca(String veiculoPlaca) {
		this.veiculoPlaca = veiculoPlaca;
	}

	public void setNumLicencia(String numLicencia) {
		this.numLicencia = numLicencia;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getFecDespacho() {
		return fecDespacho;
	}

	public void setFecDespacho(Date fecDespacho) {
		this.fecDespacho = fecDespacho;
	}

}
