/*
 * Stand-in for com.lanbemex.wsag.GeradorTitulosAG, the title generator of the client library of the
 * external AG (accounts and billing) web service, which neither the project nor any registry
 * provides. It keeps the period, company and point of sale it is given; since the AG service cannot
 * be reached from this build, send answers with an exception saying so, which the callers show as a
 * failed integration (the same path as an unreachable service).
 */
package com.lanbemex.wsag;

import com.lanbemex.wsag.dao.DaoAG;

import java.sql.Connection;
import java.util.Date;

public class GeradorTitulosAG {

	private final Connection con;
	private final Date dataInicio;
	private final Date dataFim;
	private Integer empresaId;
	private Integer puntoventaId;

	public GeradorTitulosAG(Connection con, Date dataInicio, Date dataFim) {
		this.con = con;
		this.dataInicio = dataInicio;
		this.dataFim = dataFim;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * Chooses the point of sale whose titles of the period are generated.
	 */
	public void execute(Integer puntoventaId, boolean adiantamento, boolean boleto, boolean cartao, boolean deposito, boolean comissao) {
		this.puntoventaId = puntoventaId;
	}

	/**
	 * Generates the titles of the period for all points of sale.
	 */
	public void execute(boolean adiantamento, boolean boleto, boolean cartao, boolean deposito, boolean comissao) {
		this.puntoventaId = null;
	}

	/**
	 * Writes the result of the last send to the run log.
	 */
	public void mostraResultado() {
		WSAGLog.getInstance().add("Ponto de venda " + puntoventaId + ", empresa " + empresaId + ": nenhum titulo enviado");
	}

	/**
	 * Sends the generated titles to the AG service named by the constant URL_WS_AG.
	 */
	public void send(boolean adiantamento, boolean boleto, boolean cartao, boolean deposito, boolean comissao) throws Exception {
		DaoAG.getInstance().setDBConnection(con);
		String url = DaoAG.getInstance().obterConstante("URL_WS_AG");
		throw new Exception("Servico AG (" + url + ") nao disponivel nesta versao: titulos do ponto de venda " + puntoventaId
				+ ", empresa " + empresaId + ", periodo " + dataInicio + " a " + dataFim + " nao enviados");
	}
}
