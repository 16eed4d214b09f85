/*
 * Builds a report of balances for active corporate contracts. The constructor registers a data
 * source whose initDados reads optional filters from the parameter map. It passes them to getSql,
 * which adds one WHERE clause per filter that is present, and binds exactly those named
 * parameters. Each result row becomes a bean with a computed balance. The list goes through
 * setLsDadosRelatorio, which also makes it the report's collection data source. The null checks in
 * initDados and getSql must stay identical so that every placeholder in the SQL is bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioSaldosContratosBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioSaldosDeContratos extends Relatorio {

	/**
	 * Assigned only through setLsDadosRelatorio, so it always matches the collection data source
	 * set with it.
	 */
	private List<RelatorioSaldosContratosBean> lsDadosRelatorio;

	public RelatorioSaldosDeContratos(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// Nothing is queried here; the SQL runs only when initDados is called on this data source.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Each filter is cast straight to its type, so a map value of another type throws
				// ClassCastException. NUM_CONTRATO goes through toString and accepts any type.
				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");
				String numContrato = parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString() : null;
				Long grupoContratoId = (Long) parametros.get("GRUPOCONTRATO_ID");
				Integer status = (Integer) parametros.get("STATUS");
				NamedParameterStatement nps = new NamedParameterStatement(conexao, getSql(dataInicial, dataFinal, empresaId, numContrato, grupoContratoId, status));
				// These conditions mirror getSql clause for clause. The date range is bound only
				// when both ends are given.
				if (dataInicial != null && dataFinal != null) {
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}
				// empresaId is an Integer bound through setLong, which widens it.
				if (empresaId != null)
					nps.setLong("empresaId", empresaId);
				// An empty contract number is treated like null, so no contract filter is applied.
				if (numContrato != null && !numContrato.isEmpty())
					nps.setString("numContrato", numContrato);
				if (grupoContratoId != null)
					nps.setLong("grupoContratoId", grupoContratoId);
				if (status != null)
					nps.setInt("status", status);
				ResultSet rset = nps.executeQuery();
				try {

				List<RelatorioSaldosContratosBean> ls = new ArrayList<RelatorioSaldosContratosBean>();
				while (rset.next()) {
					RelatorioSaldosContratosBean saldo = new RelatorioSaldosContratosBean();
					saldo.setAdicional(rset.getBigDecimal("adicao"));
					saldo.setDataInicio(rset.getDate("data_inicial"));
					saldo.setExecutado(rset.getBigDecimal("executado"));
					saldo.setNit(rset.getString("identificacao"));
					saldo.setNumContrato(rset.getString("numContrato"));
					saldo.setRazaoSocial(rset.getString("nomclientecorp"));
					saldo.setValorContrato(rset.getBigDecimal("valor_contrato"));
					// The stored balance is the absolute value of contract value plus additions
					// plus executed amount, so the sign is dropped: 1000 + 200 + (-1500) = -300
					// gives 300. A null adicao, valor_contrato or executado cannot occur because the
					// query coalesces them, including the sum for a contract with no caixa_contrato rows.
					saldo.setSaldoAtual(saldo.getValorContrato().add(saldo.getAdicional()).add(saldo.getExecutado()).abs());
					ls.add(saldo);
				}
				// An empty result still produces an empty list and data source rather than null.
				setLsDadosRelatorio(ls);
				} finally {
					// The statement is taken from the result set before closing it, so the nested
					// finally still closes it if rset.close throws.
					java.sql.Statement stmt = rset.getStatement();
					try {
						rset.close();
					} finally {
						if (stmt != null)
							stmt.close();
					}
				}
			}
		});
	}

	/**
	 * Each optional filter's text is appended only under the same test initDados uses to bind it.
	 * Grouping by the contract columns makes executado one sum per contract.
	 */
	private String getSql(Date dataInicial, Date dataFinal, Integer empresaId, String numContrato, Long grupoContratoId, Integer status) {
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		sb.append("   cli.identificacao, ");
		sb.append("   cli.nomclientecorp, ");
		sb.append("   c.numcontrato, ");
		sb.append("   c.data_inicial, ");
		sb.append("   coalesce(c.valor_contrato,0) as valor_contrato, ");
		sb.append("   coalesce(a.adicao, 0) as adicao, ");
		// Entries of type 9 or 0 add their value and all others subtract it. For example, 500 of
		// type 9 and 200 of type 3 give 300.
		sb.append("   coalesce(sum(CASE WHEN tipo_lancamento_id in (9,0) THEN cc.valor ELSE -cc.valor END), 0) as executado ");
		sb.append(" from contrato_corporativo c ");
		// The subquery sums only rows with an eventoextra_id, one total per contract. The left
		// join keeps contracts that have none.
		sb.append(" left join (select coalesce(SUM(cc2.valor), 0) as adicao, cc2.contrato_id as contrato_id ");
		sb.append("        from caixa_contrato cc2 ");
		sb.append("        where cc2.eventoextra_id is not null ");
		sb.append("        group by cc2.contrato_id) a on a.contrato_id = c.contrato_id ");
		sb.append(" left join caixa_contrato cc on cc.contrato_id = c.contrato_id ");
		sb.append(" left join cliente_corporativo cli on cli.clientecorporativo_id = c.clientecorporativo_id ");
		sb.append(" where c.activo = 1 ");
		if (dataInicial != null && dataFinal != null)
			sb.append("   and cc.data_lancamento between :dataInicial and :dataFinal   ");
		if (empresaId != null)
			sb.append("   and cli.empresa_id = :empresaId   ");
		if (numContrato != null && !numContrato.isEmpty())
			sb.append("   and c.numcontrato in (:numContrato)  ");
		if (grupoContratoId != null)
			sb.append("   and c.grupocontrato_id = :grupoContratoId  ");
		if (status != null)
			sb.append("   and c.status_contrato = :status ");
		sb.append(" group by ");
		sb.append("   cli.identificacao, ");
		sb.append("   cli.nomclientecorp, ");
		sb.append("   c.numcontrato, ");
		sb.append("   c.data_inicial, ");
		// a.adicao is grouped on because it is selected without an aggregate.
		sb.append("   c.valor_contrato,  a.adicao");
		return sb.toString();
	}

	/**
	 * No preprocessing is done; initDados reads the raw parameters itself.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	public List<RelatorioSaldosContratosBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Replacing the list also replaces the report's collection data source.
	 */
	public void setLsDadosRelatorio(List<RelatorioSaldosContratosBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
}
