package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Ticket sold earlier and printed later at the agency: the ticket, when it was sold and printed,
 * and its value.
 */
public class ItemRelatorioImpressaoPosterior {

	private String numFolioSistema;
	/**
	 * Sale and print times are separate Date objects. The setters keep the references passed in,
	 * so later changes to those Dates show here.
	 */
	private Date fechorVenta;
	private Date fechorImpressao;
	private BigDecimal precioPagado;

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	public void setNumFolioSistema(String numFolioSistema) {
		this.numFolioSistema = numFolioSistema;
	}

	public Date getFechorVenta() {
		return fechorVenta;
	}

	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
	}

	public Date getFechorImpressao() {
		return fechorImpressao;
	}

	public void setFechorImpressao(Date fechorImpressao) {
		this.fechorImpressao = fechorImpressao;
	}

	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}

	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}
}
