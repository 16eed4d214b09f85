/*
 * Carries one cash-desk shift row for comparing printed form numbers with system ticket numbers.
 * Every value is set from outside: dif1, dif2 and total are stored as given, and nothing in this
 * class derives them from the ticket numbers or checks that the ranges agree.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

/**
 * One row of the physical form check: a cash desk's shift with its first and last printed
 * (physical) and system (logical) ticket numbers.
 */
public class ConferenciaFormularioFisico {

	/**
	 * The numeric fields are boxed Integers, so a value the source lacks stays null rather than
	 * becoming zero.
	 */
	private Integer terminal;
	private String caixa;
	private String serie;
	private String usuario;
	private Integer turno;
	/**
	 * Date carries date and time. Nothing here checks that opening comes before closing.
	 */
	private Date abertura;
	private Date fechamento;
	/**
	 * The printed form numbers at the start and end of the shift. The logical pair below holds the
	 * system's numbers for the same shift, so the two ranges can be shown side by side.
	 */
	private Integer bilheteFisicoAbertura;
	private Integer bilheteFisicoFechamento;
	/**
	 * Held exactly as set. No arithmetic on the other fields happens in this class.
	 */
	private Integer dif1;
	private Integer dif2;
	private Integer total;
	/**
	 * The system numbering for the shift, independent of the physical pair above and not validated
	 * against it.
	 */
	private Integer bilheteLogicoAbertura;
	private Integer bilheteLogicoFechamento;

	public Integer getTerminal() {
		return terminal;
	}

	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}

	public String getCaixa() {
		return caixa;
	}

	public void setCaixa(String caixa) {
		this.caixa = caixa;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Integer getTurno() {
		return turno;
	}

	public void setTurno(Integer turno) {
		this.turno = turno;
	}

	public Date getAbertura() {
		return abertura;
	}

	public void setAbertura(Date abertura) {
		this.abertura = abertura;
	}

	public Date getFechamento() {
		return fechamento;
	}

	public void setFechamento(Date fechamento) {
		this.fechamento = fechamento;
	}

	public Integer getBilheteFisicoAbertura() {
		return bilheteFisicoAbertura;
	}

	public void setBilheteFisicoAbertura(Integer bilheteFisicoAbertura) {
		this.bilheteFisicoAbertura = bilheteFisicoAbertura;
	}

	public Integer getBilheteFisicoFechamento() {
		return bilheteFisicoFechamento;
	}

	public void setBilheteFisicoFechamento(Integer bilheteFisicoFechamento) {
		this.bilheteFisicoFechamento = bilheteFisicoFechamento;
	}

	public Integer getDif1() {
		return dif1;
	}

	public void setDif1(Integer dif1) {
		this.dif1 = dif1;
	}

	public Integer getDif2() {
		return dif2;
	}

	public void setDif2(Integer dif2) {
		this.dif2 = dif2;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getBilheteLogicoAbertura() {
		return bilheteLogicoAbertura;
	}

	public void setBilheteLogicoAbertura(Integer bilheteLogicoAbertura) {
		this.bilheteLogicoAbertura = bilheteLogicoAbertura;
	}

	public Integer getBilheteLogicoFechamento() {
		return bilheteLogicoFechamento;
	}

	public void setBilheteLogicoFechamento(Integer bilheteLogicoFechamento) {
		this.bilheteLogicoFechamento = bilheteLogicoFechamento;
	}
}
