/*
 * Builds a daily demand report. The constructor passes the parameters and connection to
 * RelatorioDemandas and installs an ArrayDataSource. Its initDados runs one grouped SQL query over
 * non-cancelled tickets and adds each row to dados as a map. The query filters either by a bound
 * travel-time range or, when both HORA_INICIAL and HORA_FINAL are present, by one OR'd BETWEEN
 * window per day written as to_date literals. Each optional clause added to the SQL has a matching
 * bind step further down, guarded by the same null test, so the two must change together.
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

public class RelatorioDemandasDiario extends RelatorioDemandas {

	public RelatorioDemandasDiario(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		this.setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();

				Calendar dataInicial = Calendar.getInstance();
				dataInicial.setTime((Date) parametros.get("DATA_INICIAL"));

				Calendar dataFinal = Calendar.getInstance();
				dataFinal.setTime(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")));

				// When only one of the two hours is given, the date range is applied and the hour
				// is ignored.
				Calendar horaInicial = Calendar.getInstance();
				// When its parameter is missing, horaInicial or horaFinal keeps the current time,
				// but both are read only in the per-day branch, which needs both present.
				if (parametros.get("HORA_INICIAL") != null) {
					horaInicial.setTime((Date) parametros.get("HORA_INICIAL"));
				}

				Calendar horaFinal = Calendar.getInstance();
				if (parametros.get("HORA_FINAL") != null) {
					horaFinal.setTime((Date) parametros.get("HORA_FINAL"));
				}

				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				StringBuilder sql = new StringBuilder();
				sql.append(" SELECT  ");
				sql.append("   bol.FECCORRIDA DATA,  ");
				sql.append("   r.DESCRUTA LINHA,  ");
				sql.append("   bol.CORRIDA_ID SERVICO, ");
				sql.append("   bol.fechorviaje HORARIO, ");
				// Oracle decode maps direction 0 to 'I' and 1 to 'V'; any other value, or a route
				// missing from the left join, gives NULL.
				sql.append("   decode(r.INDSENTIDOIDA,0,'I',1,'V') SENTIDO, ");
				sql.append("   cs.DESCCLASE CLASSE, ");
				sql.append("   da.CANTASIENTOSVENDIBLES CAPACIDADE, ");
				sql.append("   e.NOMBEMPRESA EMPRESA,");
				// OCUPACAO counts the tickets in each group; because bol.fechorviaje is in the
				// GROUP BY, a service on one date gives a separate row for each distinct travel
				// time and class.
				sql.append("   COUNT(bol.BOLETO_ID) OCUPACAO, ");
				sql.append("   r.NUMRUTA CODLINHA  ");
				sql.append("   FROM ");
				sql.append("   boleto bol  ");
				sql.append(" LEFT JOIN ruta r ");
				sql.append(" ON ");
				sql.append("   r.RUTA_ID = bol.RUTA_ID ");
				sql.append(" LEFT JOIN CLASE_SERVICIO cs ");
				sql.append(" ON ");
				sql.append("   cs.CLASESERVICIO_ID = bol.CLASESERVICIO_ID ");
				sql.append(" LEFT JOIN corrida c ");
				sql.append(" ON ");
				// Corrida is matched on both its id and its run date, so rows for the same service
				// id on other dates do not multiply ticket rows.
				sql.append("   c.CORRIDA_ID   = bol.CORRIDA_ID and bol.FECCORRIDA = c.FECCORRIDA ");
				sql.append(" LEFT JOIN TIPO_SERVICIO ts ");
				sql.append(" ON ");
				sql.append("   ts.TIPOSERVICIO_ID = c.TIPOSERVICIO_ID ");
				sql.append(" AND c.FECCORRIDA = bol.FECCORRIDA ");
				sql.append(" LEFT JOIN rol_operativo ro ");
				sql.append(" ON ");
				sql.append("   ro.ROLOPERATIVO_ID = c.ROLOPERATIVO_ID ");
				sql.append(" LEFT JOIN diagrama_autobus da ");
				sql.append(" ON ");
				sql.append("   da.diagramaautobus_id = ro.diagramaautobus_id ");
				sql.append(" LEFT JOIN empresa e ");
				sql.append(" ON ");
				sql.append("   e.EMPRESA_ID = bol.EMPRESACORRIDA_ID ");
				sql.append(" WHERE 1=1 ");
				// Range mode applies when at least one hour is missing; the DATA_INICIAL and
				// DATA_FINAL binding below uses the identical test.
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					sql.append(" and bol.FECHORVIAJE >= :DATA_INICIAL ");
					sql.append(" AND bol.FECHORVIAJE <= :DATA_FINAL ");
				}

				// Tickets with a MOTIVOCANCELACION_ID are left out of the counts.
				sql.append(" AND bol.MOTIVOCANCELACION_ID is null ");
				if (parametros.get("RUTA_ID") != null) {
					sql.append(" AND r.RUTA_ID  = :RUTA_ID  ");
				}
				if (parametros.get("EMPRESA_ID") != null) {
					sql.append(" AND e.EMPRESA_ID      = :EMPRESA_ID ");
				}
				if (parametros.get("PARADA_ID") != null) {
					sql.append(" AND bol.ORIGEN_ID      = :PARADA_ID ");
				}

				// The per-day windows sit inside one parenthesised group so their ORs do not
				// combine with the surrounding AND filters.
				if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
					sql.append(" AND ");

					sql.append(" ( ");
					// As a do-while, it always writes at least one window. Each pass formats
					// dataInicial after mesclarDataHora with horaInicial and again after
					// mesclarDataHora with horaFinal, giving that day's two bounds, then moves
					// forward one day. OR is appended only when another pass follows, so N windows
					// get N-1 ORs: two passes give ( BETWEEN a AND b OR BETWEEN c AND d ).
					do {
						mesclarDataHora(dataInicial, horaInicial);
						sql.append(" bol.FECHORVIAJE BETWEEN to_date('" + format.format(dataInicial.getTime())
								+ "', 'dd/MM/yyyy HH24:MI:ss') ");
						mesclarDataHora(dataInicial, horaFinal);
						sql.append(" AND to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss')");

						dataInicial.add(Calendar.DATE, 1);
						if (!dataInicial.after(dataFinal)) {
							sql.append(" OR ");
						}
					} while (!dataInicial.after(dataFinal));

					sql.append("   ) ");
				}
				if (parametros.get("TIPO_SERVICO") != null) {
					sql.append(" AND ts.TIPOSERVICIO_ID = :TIPO_SERVICO ");
				}
				sql.append(" GROUP BY ");
				sql.append("   e.NOMBEMPRESA, ");
				sql.append("   r.DESCRUTA, ");
				sql.append("   bol.CORRIDA_ID, ");
				sql.append("   bol.FECCORRIDA, ");
				sql.append("   decode(r.INDSENTIDOIDA,0,'I',1,'V'), ");
				sql.append("   cs.DESCCLASE, ");
				sql.append("   bol.fechorviaje, ");
				sql.append("   da.CANTASIENTOSVENDIBLES, ");
				sql.append("   r.NUMRUTA ");
				sql.append(" ORDER BY ");
				sql.append("   e.NOMBEMPRESA, ");
				sql.append("   bol.CORRIDA_ID, ");
				sql.append("   bol.FECCORRIDA, ");
				sql.append("   decode(r.INDSENTIDOIDA,0,'I',1,'V'), ");
				sql.append("   cs.DESCCLASE, ");
				sql.append("   bol.FECHORVIAJE ");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

				// Ids go through toString and Integer.valueOf, so an Integer, a Long or a numeric
				// String is accepted; a non-numeric value throws NumberFormatException before the
				// query runs.
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				if (parametros.get("PARADA_ID") != null) {
					stmt.setInt("PARADA_ID", Integer.valueOf(parametros.get("PARADA_ID").toString()));
				}
				if (parametros.get("RUTA_ID") != null) {
					stmt.setInt("RUTA_ID", Integer.valueOf(parametros.get("RUTA_ID").toString()));
				}
				if (parametros.get("TIPO_SERVICO") != null) {
					stmt.setInt("TIPO_SERVICO", Integer.valueOf(parametros.get("TIPO_SERVICO").toString()));
				}
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					// Bounds are DateUtil.inicioFecha of DATA_INICIAL and DateUtil.fimFecha of
					// DATA_FINAL, passed as Timestamps for the FECHORVIAJE comparison.
					stmt.setTimestamp("DATA_INICIAL", new Timestamp(
							DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
					stmt.setTimestamp("DATA_FINAL", new Timestamp(
							DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				}

				ResultSet rset = stmt.executeQuery();

				// Each row becomes a map keyed by the SQL aliases; getInt returns 0 for SQL NULL,
				// so a service with no matched bus diagram reports CAPACIDADE 0.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("DATA", rset.getDate("DATA"));
					dataResult.put("LINHA", rset.getString("LINHA"));
					dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
					dataResult.put("HORARIO", rset.getTimestamp("HORARIO"));
					dataResult.put("SENTIDO", rset.getString("SENTIDO"));
					dataResult.put("CLASSE", rset.getString("CLASSE"));
					dataResult.put("CAPACIDADE", rset.getInt("CAPACIDADE"));
					dataResult.put("OCUPACAO", rset.getInt("OCUPACAO"));
					dataResult.put("EMPRESA", rset.getString("EMPRESA"));
					dataResult.put("CODLINHA", rset.getString("CODLINHA"));
					dados.add(dataResult);
				}

				// The result set, already read to its end, is kept in the inherited resultSet
				// field.
				this.resultSet = rset;
			}

		});
	}

}
