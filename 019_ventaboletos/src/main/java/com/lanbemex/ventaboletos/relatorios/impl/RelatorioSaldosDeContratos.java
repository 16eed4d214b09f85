/*
 * Builds the data for a contract balance report, one row per active corporate contract. The
 * constructor installs a DataSource whose initDados reads the filters from the report parameters
 * and asks getSql for a query that holds only the filters present. It then binds the matching
 * named parameters, turns each row into a RelatorioSaldosContratosBean with its current balance,
 * and hands the list to setLsDadosRelatorio. getSql and the binding must stay in step: each
 * ":name" placeholder is appended under the same null check that binds it.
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
	 * Holds the rows from the last initDados run and is null before the first run.
	 */
	private List<RelatorioSaldosContratosBean> lsDadosRelatorio;

	public RelatorioSaldosDeContratos(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// The query runs inside initDados, not in the constructor, so building the report object
		// does not touch the database.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// Each parameter must have exactly the type it is cast to, or a ClassCastException
				// ends the load; a missing key gives null, and that filter is then dropped.
				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");
				// NUM_CONTRATO may be any object, and its toString text is bound as one string, so
				// the "in (:numContrato)" clause matches a single contract number.
				String numContrato = (parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString() : null);
				Long grupoContratoId = (Long) parametros.get("GRUPOCONTRATO_ID");
				Integer status = (Integer) parametros.get("STATUS");

				NamedParameterStatement nps = new NamedParameterStatement(conexao, getSql(dataInicial, dataFinal, empresaId, numContrato, grupoContratoId, status));

				// The date range is bound only when both ends are present, mirroring getSql; one
				// end alone is ignored in both places.
				if (dataInicial != null && dataFinal != null) {
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}
				if (empresaId != null) {
					// The Integer company id is bound with setLong under the name clienteId, which
					// is the placeholder getSql writes for c.clientecorporativo_id.
					nps.setLong("clienteId", empresaId);
					
				}
				if (numContrato != null) {
					nps.setString("numContrato", numContrato);
				}
				if (grupoContratoId != null) {
					nps.setLong("grupoContratoId", grupoContratoId);
				}
				if (status != null) {
					nps.setInt("status", status);
				}

				ResultSet rset = nps.executeQuery();

				List<RelatorioSaldosContratosBean> ls = new ArrayList<>();

				while (rset.next()) {
					RelatorioSaldosContratosBean saldo = new RelatorioSaldosContratosBean();
					saldo.setAdicional(rset.getBigDecimal("adicao"));
					saldo.setDataInicio(rset.getDate("data_inicial"));
					saldo.setExecutado(rset.getBigDecimal("executado"));
					saldo.setNit(rset.getString("identificacao"));
					saldo.setNumContrato(rset.getString("numContrato"));
					saldo.setRazaoSocial(rset.getString("nomclientecorp"));
					saldo.setValorContrato(rset.getBigDecimal("valor_contrato"));
					// Current balance is valor_contrato + adicao - executado, e.g. 1000 + 200 -
					// 1500 gives -300, so an overdrawn contract shows as a negative balance. The
					// SQL coalesces all three to 0, so no operand is null here.
					saldo.setSaldoAtual(saldo.getValorContrato().add(saldo.getAdicional()).subtract(saldo.getExecutado()));

					ls.add(saldo);
				}

				// Going through the setter also wraps the list in a new JRBeanCollectionDataSource
				// for the report.
				setLsDadosRelatorio(ls);
			}

		});
	}

	/**
	 * Adds up each contract's entries in caixa_contrato: active entries with an eventoextra_id are
	 * summed as "adicao" and the other active entries as "executado". For example, additions of
	 * 100 and 100 and executed entries of 700 and 800 on a contract give adicao 200 and executado
	 * 1500.
	 */
	private String getSql(Date dataInicial, Date dataFinal, Integer empresaId, String numContrato, Long grupoContratoId, 
			Integer status) {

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
		// Additions are summed in a subquery grouped per contract before the join; summed after
		// joining the executed rows, each addition would be counted once per executed entry.
		sb.append(" left join (select coalesce(SUM(cc2.valor), 0) as adicao, cc2.contrato_id as contrato_id ");
		sb.append("        from caixa_contrato cc2 ");
		sb.append("        where cc2.eventoextra_id is not null and cc2.activo = 1 ");
		sb.append("        group by cc2.contrato_id) a on a.contrato_id = c.contrato_id ");
		sb.append(" left join caixa_contrato cc on cc.contrato_id = c.contrato_id and cc.eventoextra_id is null and cc.activo = 1 ");
		sb.append(" left join cliente_corporativo cli on cli.clientecorporativo_id = c.clientecorporativo_id ");
		sb.append(" where c.activo = 1 ");

		// The date range limits only the executed entries, through cc.data_lancamento; the
		// additions in subquery a are not filtered by date.
		if (dataInicial != null && dataFinal != null) {
			sb.append("   and cc.data_lancamento between :dataInicial and :dataFinal   ");
		}
		
		if(empresaId != null) {
			sb.append("   and c.clientecorporativo_id = :clienteId   ");
		}
		if (numContrato != null) {
			sb.append("   and c.numcontrato in (:numContrato)  ");
		}
		if (grupoContratoId != null) {
			sb.append("   and c.grupocontrato_id = :grupoContratoId  ");
		}
		if (status != null) {
			sb.append("   and c.status_contrato = :status ");
		}
		// Every column outside an aggregate is grouped on, so sum(cc.valor) gives one row per
		// contract and client.
		sb.append(" group by ");
		sb.append("    cli.identificacao, ");
	    sb.append("   cli.nomclientecorp, ");
	    sb.append("   c.numcontrato, ");
	    sb.append("   c.data_inicial, ");
		sb.append("   c.valor_contrato,  a.adicao");

		return sb.toString();
	}

	/**
	 * Nothing is prepared here; initDados reads the filters straight from the parameter map.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	public List<RelatorioSaldosContratosBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	public void setLsDadosRelatorio(List<RelatorioSaldosContratosBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
