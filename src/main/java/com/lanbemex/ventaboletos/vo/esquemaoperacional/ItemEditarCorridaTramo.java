/*
 * Mutable holder for one stop row of a tramo edit, passed to the CorridaTramoService update, add
 * and delete operations. It carries the stop and its state, dwell and exception times, and the
 * arrival both as a String and as Date values, including a summer-time variant. It also holds
 * three flags for edited, removed and added rows. The bus, schema list, service class, status,
 * Nodo and periodoFinal fields match criaCorridaTramoList's parameters by type. No method
 * validates input or ties one field to another.
 */
package com.lanbemex.ventaboletos.vo.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Nodo;

import java.util.Date;
import java.util.List;

public class ItemEditarCorridaTramo {

	/**
	 * The Integer fields start as null until a setter runs, so callers that unbox them must check
	 * for null first.
	 */
	private Integer secuencia;
	private String descParada;
	private Integer paradaId;
	private String estancia;
	private String estado;
	private Integer estadoId;
	/**
	 * Dwell and exception times are held as Date objects rather than as durations.
	 */
	private Date tempoEstancia;
	private Date tempoExcecao;
	private String msgError;
	private Date fechortarjetaviaje;
	private String plataforma;
	/**
	 * This String and the Date fields below are stored independently, and nothing here keeps the
	 * text and the Date in agreement.
	 */
	private String fechorllegada;
	private Date fechaLlegada;
	private Date fechaLlegadaNormal;
	/**
	 * Nullable Integer with no range check, unlike the boolean flags, which default to false.
	 */
	private Integer difFuso;
	private String tipoPassagem;
	private String fechorllegadaHusoVerano;
	private Date fechaLlegadaHusoVerano;
	private Date periodoInicial;
	private Date periodoFinal;	
	/**
	 * The three flags are independent booleans, so a row can be marked edited, removed and added
	 * at once, since nothing here prevents it.
	 */
	private boolean isTramoEditado;
	private boolean isExcluido;
	private boolean isAdicionado;
	private Date fecCorrida;
	private Integer corridaId;
	/**
	 * These fields take no part in the flags and hold the inputs for building new tramos.
	 */
	private Autobus autobus;
	private List<EsquemaTramo> lsEsquemaTramoNova;
	private ClaseServicio claseServicio;
	private String statusCorrida;
	private Nodo nodo;
	
	/**
	 * Returns the stored list itself, so changes a caller makes through it show up in this object.
	 */
	public List<EsquemaTramo> getLsEsquemaTramoNova() {
		return lsEsquemaTramoNova;
	}

	public void setLsEsquemaTramoNova(List<EsquemaTramo> lsEsquemaTramoNova) {
		this.lsEsquemaTramoNova = lsEsquemaTramoNova;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	/**
	 * Stores the caller's Date reference without copying it, so later changes to that Date also
	 * change this field, and the same holds for every Date setter.
	 */
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	/**
	 * The field is named isExcluido, but the accessor pair isExcluido and setExcluido gives the
	 * JavaBeans property name excluido, and the same holds for the other two flags.
	 */
	public boolean isExcluido() {
		return isExcluido;
	}

	public void setExcluido(boolean isExcluido) {
		this.isExcluido = isExcluido;
	}

	public boolean isAdicionado() {
		return isAdicionado;
	}

	public void setAdicionado(boolean isAdicionado) {
		this.isAdicionado = isAdicionado;
	}

	public boolean isTramoEditado() {
		return isTramoEditado;
	}

	public void setTramoEditado(boolean isTramoEditado) {
		this.isTramoEditado = isTramoEditado;
	}

	public Integer getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Integer secuencia) {
		this.secuencia = secuencia;
	}

	public String getDescParada() {
		return descParada;
	}

	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	public String getEstancia() {
		return estancia;
	}

	public void setEstancia(String estancia) {
		this.estancia = estancia;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public Date getTempoEstancia() {
		return tempoEstancia;
	}

	public void setTempoEstancia(Date tempoEstancia) {
		this.tempoEstancia = tempoEstancia;
	}

	public Date getTempoExcecao() {
		return tempoExcecao;
	}

	public void setTempoExcecao(Date tempoExcecao) {
		this.tempoExcecao = tempoExcecao;
	}

	public String getMsgError() {
		return msgError;
	}

	public void setMsgError(String msgError) {
		this.msgError = msgError;
	}

	public Date getFechortarjetaviaje() {
		return fechortarjetaviaje;
	}

	public void setFechortarjetaviaje(Date fechortarjetaviaje) {
		this.fechortarjetaviaje = fechortarjetaviaje;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getFechorllegada() {
		return fechorllegada;
	}

	public void setFechorllegada(String fechorllegada) {
		this.fechorllegada = fechorllegada;
	}

	public Date getFechaLlegada() {
		return fechaLlegada;
	}

	public void setFechaLlegada(Date fechaLlegada) {
		this.fechaLlegada = fechaLlegada;
	}

	public Date getFechaLlegadaNormal() {
		return fechaLlegadaNormal;
	}

	public void setFechaLlegadaNormal(Date fechaLlegadaNormal) {
		this.fechaLlegadaNormal = fechaLlegadaNormal;
	}

	public Integer getDifFuso() {
		return difFuso;
	}

	public void setDifFuso(Integer difFuso) {
		this.difFuso = difFuso;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}

	public String getFechorllegadaHusoVerano() {
		return fechorllegadaHusoVerano;
	}

	/**
	 * The summer-time arrival keeps the same String and Date split as the standard arrival, again
	 * with no link between the two.
	 */
	public void setFechorllegadaHusoVerano(String fechorllegadaHusoVerano) {
		this.fechorllegadaHusoVerano = fechorllegadaHusoVerano;
	}

	public Date getFechaLlegadaHusoVerano() {
		return fechaLlegadaHusoVerano;
	}

	public void setFechaLlegadaHusoVerano(Date fechaLlegadaHusoVerano) {
		this.fechaLlegadaHusoVerano = fechaLlegadaHusoVerano;
	}

	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	/**
	 * Nothing checks that periodoFinal falls after periodoInicial.
	 */
	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	public Autobus getAutobus() {
		return autobus;
	}

	public void setAutobus(Autobus autobus) {
		this.autobus = autobus;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public String getStatusCorrida() {
		return statusCorrida;
	}

	public void setStatusCorrida(String statusCorrida) {
		this.statusCorrida = statusCorrida;
	}

	public Nodo getNodo() {
		return nodo;
	}

	/**
	 * Stores the reference as given, and a null Nodo is accepted.
	 */
	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}
	
	
}
