/*
 * Holds one commission log entry. It records the sales point, company, cut-off date, user, shift
 * and cash-register ids it refers to, along with a percentage, a base value, a commission amount,
 * an origin tag and free text. It has no logic of its own, so each property is read and written
 * exactly as given.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.math.BigDecimal;
import java.util.Date;

public class ComissaoLogVO {

	private Integer puntoventaId;

	private Integer empresaId;

	/**
	 * The setter keeps the caller's Date reference, so changing that Date afterwards also changes
	 * this entry's cut-off date.
	 */
	private Date feccorte;

	private Integer usuarioId;

	private Integer turnoId;

	/**
	 * cajaId and cajadiversosId are Long while the other ids are Integer, so callers must pass the
	 * matching boxed type.
	 */
	private Long cajaId;

	private Long cajadiversosId;

	/**
	 * Stored independently of valorBase and valorComissao. Nothing in this class derives one from
	 * the others, so callers must keep the three consistent.
	 */
	private BigDecimal porcComissao;
	private BigDecimal valorBase;

	private BigDecimal valorComissao;
	private String origem;

	private String texto;

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Date getFeccorte() {
		return feccorte;
	}

	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Integer getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public Long getCajadiversosId() {
		return cajadiversosId;
	}

	public void setCajadiversosId(Long cajadiversosId) {
		this.cajadiversosId = cajadiversosId;
	}

	public BigDecimal getPorcComissao() {
		return porcComissao;
	}

	public void setPorcComissao(BigDecimal porcComissao) {
		this.porcComissao = porcComissao;
	}

	public BigDecimal getValorBase() {
		return valorBase;
	}

	public void setValorBase(BigDecimal valorBase) {
		this.valorBase = valorBase;
	}

	public BigDecimal getValorComissao() {
		return valorComissao;
	}

	public void setValorComissao(BigDecimal valorComissao) {
		this.valorComissao = valorComissao;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

}
