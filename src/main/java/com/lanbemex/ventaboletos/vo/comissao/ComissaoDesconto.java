/*
 * Describes one commission discount as a name, an amount and a type. The type can be held either
 * as the TipoDesconto enum or as free text, and the enum wins when it is read.
 */
package com.lanbemex.ventaboletos.vo.comissao;

import java.math.BigDecimal;

public class ComissaoDesconto {

	public enum TipoDesconto {
		FIXO, EVENTUAL;
	}

	private String nomeDesconto;
	private BigDecimal valorDesconto;
	private TipoDesconto tipo;
	private String tipoDesconto;

	public String getNomeDesconto() {
		return nomeDesconto;
	}

	public void setNomeDesconto(String nomeDesconto) {
		this.nomeDesconto = nomeDesconto;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	/**
	 * Returns the enum's name when tipo is set, so FIXO gives "FIXO". Otherwise it falls back to
	 * the raw string, which may be null.
	 */
	public String getTipoDesconto() {
		if (tipo != null) {
			return tipo.toString();
		}
		return tipoDesconto;
	}

	public void setTipoDesconto(String tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public TipoDesconto getTipo() {
		return tipo;
	}

	public void setTipo(TipoDesconto tipo) {
		this.tipo = tipo;
	}

	/**
	 * Prints the raw tipoDesconto string rather than the value getTipoDesconto chooses, so a type
	 * set only through setTipo shows as null here.
	 */
	@Override
	public String toString() {
		return "RegistroCalculoDesconto [nomeDesconto=" + nomeDesconto + ", valorDesconto=" + valorDesconto
				+ ", tipoDesconto=" + tipoDesconto + "]";
	}

}
