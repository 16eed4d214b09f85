/*
 * Builds a report of scheduled kilometres per route and company. For each active run in a date
 * range, it sums the kilometres of the run's active segments, then groups the runs and counts
 * normal (type 1) and extra (type 2) services. The three-argument constructor installs a data
 * source that builds the SQL with getSql, binds the dates and the optional company and route ids,
 * and copies each row into a map. getSql and the binding test the same EMPRESA_ID and RUTA_ID
 * keys, so a clause is written exactly when its parameter gets bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class RelatorioKmProgramada extends Relatorio {

	/**
	 * This constructor and processaParametros install no data source themselves.
	 */
	public RelatorioKmProgramada(final Map<String, Object> parametros, final Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	public void processaParametros() throws Exception {
	}
	
	public RelatorioKmProgramada(final Map<String, Object> parametros, final Connection conexao, ConstanteService constanteService) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String sql = RelatorioKmProgramada.this.getSql(parametros);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				// DATA_INICIAL and DATA_FINAL arrive as text in day/month/four-digit-year form.
				// SimpleDateFormat.parse throws ParseException on text it cannot read.
				stmt.setTimestamp("fecInicio", new Timestamp(DateUtil.inicioFecha(sdf.parse(parametros.get("DATA_INICIAL").toString())).getTime()));
				stmt.setTimestamp("fecFinal", new Timestamp(DateUtil.inicioFecha(sdf.parse(parametros.get("DATA_FINAL").toString())).getTime()));
				
				if (parametros.get("EMPRESA_ID") != null) {
					// The id is read through toString, so a String or a Number both work.
					// Non-numeric text throws NumberFormatException.
					stmt.setInt("empresaId", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				if (parametros.get("RUTA_ID") != null) {
					stmt.setInt("rutaId", Integer.valueOf(parametros.get("RUTA_ID").toString()));
				}
				
				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					
					dataResult.put("Linhas", rset.getString("Linhas"));
					dataResult.put("DescLinha", rset.getString("DescLinha"));
					dataResult.put("Empresa", rset.getString("Empresa"));
					dataResult.put("KMPadrao", rset.getBigDecimal("KMPadrao"));
					dataResult.put("SRVNormal", rset.getInt("SRVNormal"));
					dataResult.put("SRVExtra", rset.getInt("SRVExtra"));
					dataResult.put("SRVTotal", rset.getInt("SRVTotal"));
					dataResult.put("KMTotal", rset.getBigDecimal("KMTotal"));
					
					dados.add(dataResult);
				}
				
				// The result set is kept in the inherited field only after all of its rows have
				// been copied into dados.
				this.resultSet = rset;
			}
		});
	}

	private String getSql(Map<String, Object> parametros) {

		StringBuilder sql = new StringBuilder();
		
		sql.append(" select");
		sql.append(" geral.Linhas,");
		sql.append(" geral.Empresa,");
		sql.append(" geral.DescLinha,");
		sql.append(" geral.KMPadrao,");
		// COUNT skips NULLs, and the CASE yields 1 only for type 1, so this counts normal
		// services. The same pattern with type 2 counts extra ones.
		sql.append("   COUNT(");
		sql.append("  CASE");
		sql.append("    WHEN geral.TIPOSERVICIO_ID = 1");
		sql.append("    THEN 1");
		sql.append("    ELSE null");
		sql.append("  END) AS SRVNormal,");
		sql.append("  COUNT(");
		sql.append("  CASE");
		sql.append("    WHEN geral.TIPOSERVICIO_ID = 2");
		sql.append("    THEN 1");
		sql.append("    ELSE null");
		sql.append("  END)                AS SRVExtra,");
		// KMTotal is the run kilometres times the normal plus extra count. For example, 450 km
		// with 3 normal and 1 extra gives 1800. A NULL kilometre value counts as 0.
		sql.append("  NVL(geral.KMPadrao, 0 ) * (NVL( COUNT(");
		sql.append("  CASE");
		sql.append("    WHEN geral.TIPOSERVICIO_ID = 1");
		sql.append("    THEN 1");
		sql.append("    ELSE null");
		sql.append("  END), 0 ) + NVL( COUNT(");
		sql.append("  CASE");
		sql.append("    WHEN geral.TIPOSERVICIO_ID = 2");
		sql.append("    THEN 1");
		sql.append("    ELSE null");
		sql.append("  END), 0 )) as KMTotal,");
		// SRVTotal counts only services of type 1 and 2; runs of any other type are grouped but
		// add nothing here.
		sql.append("(NVL( COUNT(");
		sql.append("\t\t  CASE");
		sql.append("\t    WHEN geral.TIPOSERVICIO_ID = 1");
		sql.append("\t\t    THEN 1");
		sql.append("\t\t    ELSE null");
		sql.append("\t\t  END), 0 ) + NVL( COUNT(");
		sql.append("\t\t  CASE");
		sql.append("\t\t    WHEN geral.TIPOSERVICIO_ID = 2");
		sql.append("\t\t    THEN 1");
		sql.append("\t\t    ELSE null");
		sql.append("\t\t  END), 0 )) SRVTotal");
		
		sql.append(" from (SELECT  c.RUTA_ID AS Linhas,");
		sql.append("  c.EMPRESACORRIDA_ID     AS Empresa,");
		sql.append("  r.DESCRUTA              AS DescLinha,");
		sql.append("  c.TIPOSERVICIO_ID,");
		// KMPadrao belongs to a single run: it sums CANTKMREAL over the active segments of the
		// same run and run date, and is NULL when none match.
		sql.append("  (select sum(t.CANTKMREAL) from CORRIDA_TRAMO ct ");
		sql.append(" inner join TRAMO t ON ct.TRAMO_ID = t.TRAMO_ID AND t.ACTIVO = 1 where ct.CORRIDA_ID  = c.CORRIDA_ID AND ct.ACTIVO = 1");
		sql.append(" AND ct.FECCORRIDA = c.FECCORRIDA ) AS KMPadrao");
		sql.append(" FROM CORRIDA c");
		sql.append(" JOIN RUTA r");
		sql.append(" ON c.RUTA_ID = r.RUTA_ID and R.ACTIVO=1");
		sql.append(" WHERE ");
		sql.append(" c.ACTIVO=1");
		sql.append(" and c.FECCORRIDA BETWEEN :fecInicio and  :fecFinal");
		
		if (parametros.get("EMPRESA_ID") != null) {
			sql.append(" and c.EMPRESACORRIDA_ID = :empresaId ");
		}
		if (parametros.get("RUTA_ID") != null) {
			sql.append(" and r.RUTA_ID = :rutaId ");
		}
		
		// Because KMPadrao is part of the grouping, runs of the same route and company with
		// different kilometre sums become separate rows.
		sql.append(") geral group by geral.Linhas, geral.Empresa, geral.DescLinha, geral.KMPadrao");
		return sql.toString();
	}
}
