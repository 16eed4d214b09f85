/*
 * Supplies the data for the consolidated demand report: it reuses the RelatorioDemandas setup and
 * replaces the data source with one whose initDados runs a single grouped SQL query. The query
 * counts non-cancelled tickets per company, route and service class, and splits each count into a
 * normal column and an extra column through two conditional joins on the trip's service type.
 * Optional filters in the parameter map add WHERE clauses, and the same map checks decide which
 * named parameters get bound. Each result row becomes a map appended to dados.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDemandas;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioDemandasConsolidado extends RelatorioDemandas{
	
	
	public RelatorioDemandasConsolidado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// initDados reads the connection and parameters back from the report object (relatorio),
		// not from the constructor arguments.
		this.setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Calendar dataInicial = Calendar.getInstance();
				dataInicial.setTime((Date) parametros.get("DATA_INICIAL"));
				Calendar dataFinal = Calendar.getInstance();
				dataFinal.setTime(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")));
				// If an hour parameter is absent, its calendar keeps the current time, but the
				// hours are only read when both are present.
				Calendar horaInicial = Calendar.getInstance();
				if (parametros.get("HORA_INICIAL") != null)
					horaInicial.setTime((Date) parametros.get("HORA_INICIAL"));
				Calendar horaFinal = Calendar.getInstance();
				if (parametros.get("HORA_FINAL") != null)
					horaFinal.setTime((Date) parametros.get("HORA_FINAL"));

				// This pattern matches the to_date mask 'dd/MM/yyyy HH24:MI:ss' used below, so
				// each formatted literal parses back to the same instant.
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				StringBuilder sql = new StringBuilder();
				
				sql.append(" SELECT  ");
				sql.append("   r.DESCRUTA LINHA,  " );
				sql.append("   cs.DESCCLASE CLASSE, ");
				sql.append("   e.NOMBEMPRESA EMPRESA," );
				// COUNT skips nulls, so a ticket counts as normal only when its trip's type
				// matched the ts_normal join (type 1) and as extra only for type 2. A ticket that
				// matches neither type is in neither column.
				sql.append("   COUNT(ts_normal.TIPOSERVICIO_ID) OCUPACAO_NORMAL, " );
				sql.append("   COUNT(ts_extra.TIPOSERVICIO_ID) OCUPACAO_EXTRA , " );
				sql.append("   r.NUMRUTA CODLINHA  " );
				sql.append("   FROM ");
				sql.append("   boleto bol  " );
				sql.append(" LEFT JOIN ruta r ON r.RUTA_ID = bol.RUTA_ID ");
				// The trip is matched on both its id and its date, so a ticket joins only to the
				// run on its own date.
				sql.append(" left join corrida cor on cor.CORRIDA_ID = bol.CORRIDA_ID and cor.FECCORRIDA = bol.FECCORRIDA ");
				sql.append(" LEFT JOIN CLASE_SERVICIO cs ON cs.CLASESERVICIO_ID = bol.CLASESERVICIO_ID ");
				sql.append(" LEFT JOIN TIPO_SERVICIO ts_normal ON ts_normal.TIPOSERVICIO_ID = cor.TIPOSERVICIO_ID and ts_normal.TIPOSERVICIO_ID = 1 ");
				sql.append(" LEFT JOIN TIPO_SERVICIO ts_extra  ON ts_extra.TIPOSERVICIO_ID = cor.TIPOSERVICIO_ID and ts_extra.TIPOSERVICIO_ID = 2 ");
				sql.append(" LEFT JOIN empresa e ON e.EMPRESA_ID = bol.EMPRESACORRIDA_ID ");
				// 1=1 lets every optional condition that follows start with AND.
				sql.append(" WHERE 1=1 ");
				
				
				// The date range is bound as parameters unless both hours are set; then the
				// per-day windows below replace it. If just one is set, the hour is ignored.
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					sql.append(" and bol.FECHORVIAJE >= :DATA_INICIAL ");
					sql.append(" AND bol.FECHORVIAJE <= :DATA_FINAL ");
				}
				sql.append(" AND bol.MOTIVOCANCELACION_ID is null ");
				if (parametros.get("RUTA_ID") != null)
					sql.append(" AND r.RUTA_ID  = :RUTA_ID  ");

				if (parametros.get("EMPRESA_ID") != null)
					sql.append(" AND e.EMPRESA_ID      = :EMPRESA_ID ");

				if (parametros.get("PARADA_ID") != null)
					sql.append(" AND bol.ORIGEN_ID      = :PARADA_ID ");
				
				// Example: dates 01/03 to 03/03 with hours 08:00 and 10:00 give three BETWEEN
				// windows joined by OR, one for each day. The do-while always emits at least one
				// window, even when the start date is after the end date.
				if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
					sql.append(" AND ");
					sql.append(" ( ");
					// one hour window per day of the date range
					do {
						RelatorioDemandasConsolidado.this.mesclarDataHora(dataInicial, horaInicial);
						sql.append(" bol.FECHORVIAJE BETWEEN to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss') ");
						RelatorioDemandasConsolidado.this.mesclarDataHora(dataInicial, horaFinal);
						sql.append(" AND to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss')");
						// dataInicial itself is advanced, so it no longer holds the start date
						// after the loop. OR is only added when another pass follows, so no
						// trailing OR remains.
						dataInicial.add(Calendar.DAY_OF_MONTH, 1);
						if (!dataInicial.after(dataFinal))
							sql.append(" OR ");
					} while (!dataInicial.after(dataFinal));
					sql.append("   ) ");
				}
				
				if (parametros.get("TIPO_SERVICO") != null) {
					// Only "1" selects the ts_normal alias. Any other value filters on ts_extra,
					// whose join only matches type 2, so a value such as 3 returns no rows.
					if (parametros.get("TIPO_SERVICO").toString().equals("1"))
						sql.append(" AND ts_normal.TIPOSERVICIO_ID = :TIPO_SERVICO ");
					else
						sql.append(" AND ts_extra.TIPOSERVICIO_ID = :TIPO_SERVICO ");
				}
									
				// r.NUMRUTA is selected without an aggregate, so it must be in the GROUP BY.
				sql.append(" GROUP BY ");
				sql.append(" e.NOMBEMPRESA, ");
				sql.append("   r.DESCRUTA, ");
				sql.append("   cs.DESCCLASE, ");
				sql.append("   r.NUMRUTA ");
				sql.append(" ORDER BY ");
				sql.append(" e.NOMBEMPRESA, ");
				sql.append("   r.DESCRUTA, ");
				sql.append("   cs.DESCCLASE ");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				if (parametros.get("EMPRESA_ID") != null)
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));

				if (parametros.get("PARADA_ID") != null)
					stmt.setInt("PARADA_ID", Integer.valueOf(parametros.get("PARADA_ID").toString()));	

				if (parametros.get("RUTA_ID") != null)
					stmt.setInt("RUTA_ID", Integer.valueOf(parametros.get("RUTA_ID").toString()));

				if (parametros.get("TIPO_SERVICO") != null)
					stmt.setInt("TIPO_SERVICO", Integer.valueOf(parametros.get("TIPO_SERVICO").toString()));

				// This test mirrors the one that added the date clauses, so the DATA_INICIAL and
				// DATA_FINAL placeholders are bound exactly when they exist in the SQL.
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					stmt.setTimestamp("DATA_INICIAL", new java.sql.Timestamp(DateUtil.inicioFecha(dataInicial.getTime()).getTime()));
					stmt.setTimestamp("DATA_FINAL", new java.sql.Timestamp(DateUtil.fimFecha(dataFinal.getTime()).getTime()));
				}

				ResultSet rset = stmt.executeQuery();
				
				// The map keys are the SQL column aliases. CODLINHA is read as a string.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("LINHA", rset.getString("LINHA"));
					dataResult.put("CLASSE", rset.getString("CLASSE"));
					dataResult.put("EMPRESA", rset.getString("EMPRESA"));
					dataResult.put("OCUPACAO_NORMAL", rset.getInt("OCUPACAO_NORMAL"));
					dataResult.put("OCUPACAO_EXTRA", rset.getInt("OCUPACAO_EXTRA"));
					dataResult.put("CODLINHA", rset.getString("CODLINHA"));
					dados.add(dataResult);
					}
				this.resultSet = rset;
				}
			});		
		
		}
	}
