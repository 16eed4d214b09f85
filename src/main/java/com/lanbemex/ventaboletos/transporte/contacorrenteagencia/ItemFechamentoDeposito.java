/*
 * Describes one bank deposit, with its account, number, amount, user and dates, and the list of
 * closing records it pays toward. ItemFechamentoCntcorrente reads this list, and the paid amount
 * on each entry in it, to work out a closing's open balance. It also filters deposits by
 * fechamentodepositoId when one deposit must be left out.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ItemFechamentoDeposito {

	/**
	 * When this id is null, the exclude-one-deposit balance calculation ignores the deposit
	 * entirely.
	 */
	private Integer fechamentodepositoId;
	private ItemEmpresaContaBancaria banco;
	/**
	 * Not initialized, so it stays null until set. The balance loops iterate it directly, so it
	 * must be set whenever this deposit sits in a closing's deposit list.
	 */
	private List<ItemFechamentoCntcorrente> fechamentocntcorrente;
	private String numdeposito;
	private BigDecimal valor;
	private Integer usuarioId;
	private String usuarioDeposito;
	private Date fechaDeposito;
	private Date fecmodif;
	private Date feccreacion;
	private Boolean activo;

	public Integer getFechamentodepositoId() {
		return fechamentodepositoId;
	}

	public void setFechamentodepositoId(Integer fechamentodepositoId) {
		this.fechamentodepositoId = fechamentodepositoId;
	}

	public ItemEmpresaContaBancaria getBanco() {
		return banco;
	}

	public void setBanco(ItemEmpresaContaBancaria banco) {
		this.banco = banco;
	}

	public String getNumdeposito() {
		return numdeposito;
	}

	public void setNumdeposito(String numdeposito) {
		this.numdeposito = numdeposito;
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

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFechaDeposito() {
		return fechaDeposito;
	}

	public void setFechaDeposito(Date fechaDeposito) {
		this.fechaDeposito = fechaDeposito;
	}

	public List<ItemFechamentoCntcorrente> getFechamentocntcorrente() {
		return fechamentocntcorrente;
	}

	public void setFechamentocntcorrente(List<ItemFechamentoCntcorrente> fechamentocntcorrente) {
		this.fechamentocntcorrente = fechamentocntcorrente;
	}

	public Date getFeccreacion() {
		return feccreacion;
	}

	public void setFeccreacion(Date feccreacion) {
		this.feccreacion = feccreacion;
	}

	public String getUsuarioDeposito() {
		return usuarioDeposito;
	}

	public void setUsuarioDeposito(String usuarioDeposito) {
		this.usuarioDeposito = usuarioDeposito;
	}
	
	
}
