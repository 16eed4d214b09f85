/*
 * Holds one ticket row of the internet sales write-off report as plain mutable fields and
 * accessors, with no logic.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the internet sales write-off report (analytic): one ticket with its print date, route, value and the user.
 */
public class RelatorioBaixasVendasInternetBean {

	/**
	 * A mutable java.util.Date shared by reference with whoever sets it or reads it through the
	 * getter.
	 */
	private Date fecImpresion;
	private String numFolioSistema;
	private String origen;
	private String destino;
	/**
	 * Ticket value, kept apart from valorPago below; the bean never compares or reconciles the
	 * two.
	 */
	private BigDecimal valor;
	/**
	 * The numeric id and the display name are set independently, so nothing keeps them consistent
	 * with each other.
	 */
	private Integer usuarioId;
	private String nombUsuario;
	private BigDecimal valorPago;

	public Date getFecImpresion() {
		return fecImpresion;
	}

	public void setFecImpresion(Date fecImpresion) {
		this.fecImpresion = fecImpresion;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombUsuario() {
		return nombUsuario;
	}

	public void setNombUsuario(String nombUsuario) {
		this.nombUsuario = nombUsuario;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}
}
