/*
 * Produces a balance report with one row per active corporate contract, showing contract value,
 * additions, executed amount and the resulting balance. The constructor registers a DataSource
 * whose initDados builds the query through getSql from the optional filters in the parameter map.
 * It then binds just the placeholders getSql added and turns each row into a bean. The list goes
 * to setLsDadosRelatorio, which also feeds it to the report as a collection data source. The
 * statement is closed in a finally block once reading ends.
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
	 * Rows from the last run of initDados; set only through setLsDadosRelatorio so the list and
	 * the Jasper data source stay in step.
	 */
	private List<RelatorioSaldosContratosBean> lsDadosRelatorio;

	public RelatorioSaldosDeContratos(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				// EMPRESA_ID must be an Integer and GRUPOCONTRATO_ID a Long; any other numeric
				// type in the map throws ClassCastException at these casts.
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");
				String numContrato = parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString()
						: null;
				Long grupoContratoId = (Long) parametros.get("GRUPOCONTRATO_ID");
				Integer status = (Integer) parametros.get("STATUS");

				NamedParameterStatement nps = new NamedParameterStatement(conexao,
						getSql(dataInicial, dataFinal, empresaId, numContrato, grupoContratoId, status));

				// Each bind below runs under the same condition that made getSql append the
				// matching clause, so the two methods must change together.
				if (dataInicial != null && dataFinal != null) {
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}

				if (empresaId != null) {
					// The Integer widens to long for setLong.
					nps.setLong("empresaId", empresaId);
				}

				if (numContrato != null && !numContrato.isEmpty()) {
					nps.setString("numContrato", numContrato);
				}

				if (grupoContratoId != null) {
					nps.setLong("grupoContratoId", grupoContratoId);
				}

				if (status != null) {
					nps.setInt("status", status);
				}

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
					// The SQL coalesces valor_contrato, adicao and executado to 0, so the
					// arithmetic below never receives a null from those columns.
					saldo.setValorContrato(rset.getBigDecimal("valor_contrato"));
					// The balance is contract value plus additions minus executed. For example,
					// 1000 + 200 - 1500 gives -300, so overspending shows as a negative balance.
					saldo.setSaldoAtual(saldo.getValorContrato().add(saldo.getAdicional()).subtract(saldo.getExecutado()));

					ls.add(saldo);
				}
				setLsDadosRelatorio(ls);
				} finally {
					// The statement is closed after the bean list is set, whether the loop
					// finishes or throws.
					nps.close();
				}
			}
		});
	}

	/**
	 * Additions are summed in a subquery over active caixa_contrato rows that carry
	 * eventoextra_id, and the executed amount over active rows without one, so each movement
	 * counts in only one total. Summing additions beforehand keeps them from being multiplied by
	 * the number of joined executed rows.
	 */
	private String getSql(Date dataInicial, Date dataFinal, Integer empresaId, String numContrato,
			Long grupoContratoId, Integer status) {
		StringBuilder sb = new StringBuilder();

		sb.append("select ");
		sb.append("   cli.identificacao, ");
		sb.append("   cli.nomclientecorp, ");
		sb.append("   c.numcontrato, ");
		sb.append("   c.data_inicial, ");
		sb.append("   coalesce(c.valor_contrato,0) as valor_contrato, ");
		sb.append("   coalesce(a.adicao, 0) as adicao, ");
		sb.append("   coalesce(sum(cc.valor),0) as executado ");
		sb.append(" from contrato_corporativo c ");
		sb.append(" left join (select coalesce(SUM(cc2.valor), 0) as adicao, cc2.contrato_id as contrato_id ");
		sb.append("        from caixa_contrato cc2 ");
		sb.append("        where cc2.eventoextra_id is not null and cc2.activo = 1 ");
		sb.append("        group by cc2.contrato_id) a on a.contrato_id = c.contrato_id ");
		sb.append(" left join caixa_contrato cc on cc.contrato_id = c.contrato_id and cc.eventoextra_id is null and cc.activo = 1 ");
		sb.append(" left join cliente_corporativo cli on cli.clientecorporativo_id = c.clientecorporativo_id ");
		sb.append(" where c.activo = 1 ");

		if (dataInicial != null && dataFinal != null) {
			// The date range tests the joined movement rows, so only movements dated in the range
			// add to executado.
			sb.append("   and cc.data_lancamento between :dataInicial and :dataFinal   ");
		}

		if (empresaId != null) {
			sb.append("   and cli.empresa_id = :empresaId   ");
		}

		if (numContrato != null && !numContrato.isEmpty()) {
			// The single bound string fills the IN list, so it matches one contract number.
			sb.append("   and c.numcontrato in (:numContrato)  ");
		}

		if (grupoContratoId != null) {
			sb.append("   and c.grupocontrato_id = :grupoContratoId  ");
		}

		if (status != null) {
			sb.append("   and c.status_contrato = :status ");
		}

		// a.adicao is in the grouping because the subquery already gives one value per contract;
		// it is not aggregated here.
		sb.append(" group by ");
		sb.append("    cli.identificacao, ");
		sb.append("   cli.nomclientecorp, ");
		sb.append("   c.numcontrato, ");
		sb.append("   c.data_inicial, ");
		sb.append("   c.valor_contrato,  a.adicao");

		return sb.toString();
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	public List<RelatorioSaldosContratosBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * A new JRBeanCollectionDataSource is built on each call, so replacing the list also replaces
	 * what the report iterates.
	 */
	public void setLsDadosRelatorio(List<RelatorioSaldosContratosBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
