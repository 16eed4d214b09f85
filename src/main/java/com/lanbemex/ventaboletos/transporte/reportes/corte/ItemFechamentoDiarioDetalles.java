/*
 * Carries one row of the daily closing details: login, bilheteiro, turno, company description, cut
 * date and total value. Every field is a plain property with no checks or defaults, so each stays
 * null until it is assigned.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;
import java.util.Date;

public class ItemFechamentoDiarioDetalles {

	private String login;
	private String bilheteiro;
	private String turno;
	private String descEmpresa;
	/**
	 * Unlike the string dates in the report rows of this package, this is a Date. The getter
	 * returns the stored instance itself.
	 */
	private Date feccorte;
	private BigDecimal valorTotal;
	
	public String getBilheteiro() {
		return bilheteiro;
	}
	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}
	public String getTurno() {
		return turno;
	}
	public void setTurno(String turno) {
		this.turno = turno;
	}
	public String getDescEmpresa() {
		return descEmpresa;
	}
	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}
	public Date getFeccorte() {
		return feccorte;
	}
	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}
	public BigDecimal getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	
}
