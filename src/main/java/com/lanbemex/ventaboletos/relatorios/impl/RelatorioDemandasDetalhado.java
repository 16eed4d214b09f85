/*
 * Builds the rows of a detailed demand report from a single SQL query that joins two sets: for
 * each trip and travel time, the count of non-cancelled tickets, and the active trips in range
 * with no tickets, reported with an occupancy of zero. The constructor hands the parameters and
 * connection to the parent, then installs an ArrayDataSource whose initDados reads them back
 * through the report. initDados then builds the SQL with optional filters, binds the named values
 * and copies each row into a map. The date range is bound as two parameters, or, when both hours
 * are given, written out as one literal window per day.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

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

/**
 * Its only member is the constructor, which swaps in a data source built from the query below.
 */
public class RelatorioDemandasDetalhado extends RelatorioDemandas {
	
	/**
	 * DATA_INICIAL and DATA_FINAL are cast to Date and read without a null check, so the parameter
	 * map must hold both.
	 */
	public RelatorioDemandasDetalhado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// initDados fills this.dados with one map per result row and keeps the ResultSet in
		// this.resultSet.
		this.setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {				
				Connection conexao = this.relatorio.getConexao();
				Map<String, Object> parametros = this.relatorio.getParametros();
				Calendar dataInicial = Calendar.getInstance();
				dataInicial.setTime((Date) parametros.get("DATA_INICIAL"));
				Calendar dataFinal = Calendar.getInstance();
				// The day loops below stop once dataInicial goes past this value, which is
				// DATA_FINAL passed through DateUtil.fimFecha.
				dataFinal.setTime(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")));
				// When HORA_INICIAL is absent this calendar keeps the current time, but the hour
				// branch runs only when both hours are present, so that value is never used.
				Calendar horaInicial = Calendar.getInstance();
				if (parametros.get("HORA_INICIAL") != null) {
					horaInicial.setTime((Date) parametros.get("HORA_INICIAL"));
				}
				Calendar horaFinal = Calendar.getInstance();
				if (parametros.get("HORA_FINAL") != null) {
					horaFinal.setTime((Date) parametros.get("HORA_FINAL"));
				}
				// This pattern matches the 'dd/MM/yyyy HH24:MI:ss' mask given to to_date, so the
				// formatted text parses back to the same instant.
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				StringBuilder sql = new StringBuilder();
				// The vendidos CTE counts non-cancelled tickets per trip date, trip, departure
				// time, origin, destination, class and company, giving OCUPACAO.
				sql.append(" with vendidos as ( ");
				sql.append(" SELECT  ");
				sql.append("   bol.FECCORRIDA DATA,  ");
				sql.append("   r.DESCRUTA LINHA,  ");
				sql.append("   bol.CORRIDA_ID SERVICO, ");
				sql.append("   bol.fechorviaje HORARIO, ");
				sql.append("   p_origem.DESCPARADA ORIGEM,  ");
				sql.append("   p_destino.DESCPARADA DESTINO, ");
				sql.append("   cs.DESCCLASE CLASSE, ");
				sql.append("   da.CANTASIENTOSVENDIBLES CAPACIDADE, ");
				sql.append("   ts.DESCSERVICIO TIPO_SERVICO, ");
				sql.append("   nvl(ct.PLATAFORMA,'') PLATAFORMA, ");
				sql.append("   e.NOMBEMPRESA EMPRESA,");
				sql.append("   COUNT(bol.BOLETO_ID) OCUPACAO, ");
				sql.append("   r.NUMRUTA CODLINHA , ");
				sql.append("  r.INDSENTIDOIDA SENTIDO  ");				
				sql.append(" FROM boleto bol  ");
				sql.append(" LEFT JOIN ruta r               ON r.RUTA_ID = bol.RUTA_ID ");
				sql.append(" LEFT JOIN parada p_origem      ON p_origem.PARADA_ID = bol.ORIGEN_ID ");
				sql.append(" LEFT JOIN parada p_destino     ON p_destino.PARADA_ID = bol.DESTINO_ID ");
				sql.append(" LEFT JOIN CLASE_SERVICIO cs    ON cs.CLASESERVICIO_ID = bol.CLASESERVICIO_ID ");
				sql.append(" LEFT JOIN TIPO_SERVICIO ts     ON ts.TIPOSERVICIO_ID = cs.TIPOSERVICO ");
				// With several segments on a trip, joining every segment would repeat each ticket
				// and inflate COUNT, so only the segment with sequence 1 is joined.
				sql.append(" LEFT JOIN corrida_tramo ct     ON ct.CORRIDA_ID = bol.CORRIDA_ID AND ct.FECCORRIDA = bol.FECCORRIDA ");
				sql.append(" and  ct.numsecuencia = 1 ");
				sql.append(" LEFT JOIN corrida c  \t\t    ON c.CORRIDA_ID = bol.CORRIDA_ID AND c.FECCORRIDA = bol.FECCORRIDA ");
				sql.append(" LEFT JOIN rol_operativo ro     ON ro.ROLOPERATIVO_ID = c.ROLOPERATIVO_ID ");
				sql.append(" LEFT JOIN diagrama_autobus da  ON da.diagramaautobus_id = ro.diagramaautobus_id ");
				sql.append(" LEFT JOIN empresa e            ON e.EMPRESA_ID = bol.EMPRESACORRIDA_ID ");
				sql.append(" WHERE ");
				// Any ticket with a cancellation reason is left out of the count.
				sql.append(" BOL.MOTIVOCANCELACION_ID IS NULL ");					
				// The named date parameters are added unless both hours are given; the binding
				// below uses the same condition, so both places must change together or a
				// placeholder goes unbound.
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					sql.append(" and bol.FECHORVIAJE >= :DATA_INICIAL ");
					sql.append(" AND bol.FECHORVIAJE <= :DATA_FINAL ");
				} 
				if (parametros.get("RUTA_ID") != null) {
					sql.append(" AND r.RUTA_ID  = :RUTA_ID  ");
				}
				if (parametros.get("EMPRESA_ID") != null) {
					sql.append(" AND e.EMPRESA_ID      = :EMPRESA_ID ");
				}
				if (parametros.get("PARADA_ID") != null) {
					sql.append(" AND bol.ORIGEN_ID      = :PARADA_ID ");
				}
				// With only one of the two hours given, the date placeholders are used and the
				// hour is ignored.
				if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
					sql.append(" AND ");
					sql.append(" ( ");
					// The do-while adds one BETWEEN clause per day, with both ends built by
					// mesclarDataHora from that day and the two hours. For example, days 1 to 3
					// give three clauses joined by two ORs. At least one clause is written even if
					// DATA_INICIAL is after DATA_FINAL.
					do {
						mesclarDataHora(dataInicial, horaInicial);
						// These timestamps are inlined as text, not bound, so they do not appear
						// in the binding section.
						sql.append(" bol.FECHORVIAJE BETWEEN to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss') ");
						mesclarDataHora(dataInicial, horaFinal);
						sql.append(" AND to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss')");
						dataInicial.add(Calendar.DATE, 1);
						// This check matches the loop condition, so OR goes only between clauses
						// and never after the last.
						if (!dataInicial.after(dataFinal)) {
							sql.append(" OR ");
						}
					} while (!dataInicial.after(dataFinal));
					sql.append("   ) ");
				}
				
				if (parametros.get("TIPO_SERVICO") != null) {
					sql.append(" AND c.TIPOSERVICIO_ID = :TIPO_SERVICO ");
				}				
				// Grouping on ORIGEN_ID and DESTINO_ID keeps separate rows for stops whose
				// descriptions happen to be equal.
				sql.append(" GROUP BY ");
				sql.append("   e.NOMBEMPRESA, ");
				sql.append("   r.DESCRUTA, ");
				sql.append("   bol.fechorviaje, ");
				sql.append("   bol.FECCORRIDA, ");
				sql.append("   bol.CORRIDA_ID, ");
				sql.append("   bol.ORIGEN_ID, ");
				sql.append("   bol.DESTINO_ID, ");
				sql.append("   p_origem.DESCPARADA, ");
				sql.append("   p_destino.DESCPARADA, ");
				sql.append("   cs.DESCCLASE, ");
				sql.append("   ts.DESCSERVICIO, ");
				sql.append("   ct.PLATAFORMA, ");
				sql.append("   da.CANTASIENTOSVENDIBLES, ");
				sql.append("   r.NUMRUTA, ");
				sql.append("   r.INDSENTIDOIDA ");				
				// The final select sorts the union again by empresa alone.
				sql.append(" ORDER BY ");
				sql.append("   e.NOMBEMPRESA, ");
				sql.append("   bol.FECHORVIAJE, ");
				sql.append("   bol.CORRIDA_ID, ");
				sql.append("   p_origem.DESCPARADA, ");
				sql.append("   p_destino.DESCPARADA, ");
				sql.append("   cs.DESCCLASE ");
				// nao_vendidos lists active trips in the same range and filters, with a constant
				// occupancy of zero.
				sql.append("   )  , nao_vendidos as ( ");
				
				// This corrida_tramo join has no sequence filter, so a trip with several segments
				// yields one row per segment; distinct merges only the rows that are fully
				// identical.
				sql.append(" select distinct c.FECCORRIDA data, ");
				sql.append(" r.DESCRUTA LINHA, ");
				sql.append(" c.CORRIDA_ID SERVICO, ");
				sql.append(" c.FECHORSALIDA HORARIO, ");
				sql.append(" p_origem.DESCPARADA ORIGEM, ");
				sql.append(" p_destino.DESCPARADA DESTINO, ");
				sql.append(" cs.DESCCLASE CLASSE, ");
				sql.append(" da.CANTASIENTOSVENDIBLES CAPACIDADE, ");
				sql.append(" ts.DESCSERVICIO TIPO_SERVICO, ");
				sql.append(" NVL(ct.PLATAFORMA,'') PLATAFORMA, ");
				sql.append(" e.NOMBEMPRESA EMPRESA, ");
				// The columns follow the same order as in vendidos, because UNION matches columns
				// by position, not by name.
				sql.append(" 0 as OCUPACAO, ");
				sql.append(" r.NUMRUTA CODLINHA, ");
				sql.append(" r.INDSENTIDOIDA SENTIDO ");
				sql.append(" from corrida c ");
				sql.append(" LEFT JOIN ruta r ");
				sql.append(" ON r.RUTA_ID = c.RUTA_ID ");
				sql.append(" LEFT JOIN parada p_origem ");
				sql.append(" ON p_origem.PARADA_ID = c.ORIGEN_ID ");
				sql.append(" LEFT JOIN parada p_destino ");
				sql.append(" ON p_destino.PARADA_ID = c.DESTINO_ID ");
				sql.append(" LEFT JOIN CLASE_SERVICIO cs ");
				sql.append(" ON cs.CLASESERVICIO_ID = c.CLASESERVICIO_ID ");
				sql.append(" LEFT JOIN TIPO_SERVICIO ts ");
				sql.append(" ON ts.TIPOSERVICIO_ID = cs.TIPOSERVICO ");
				sql.append(" LEFT JOIN corrida_tramo ct ");
				sql.append(" ON ct.CORRIDA_ID  = c.CORRIDA_ID ");
				sql.append(" AND ct.FECCORRIDA = c.FECCORRIDA ");
				sql.append(" LEFT JOIN rol_operativo ro ");
				sql.append(" ON ro.ROLOPERATIVO_ID = c.ROLOPERATIVO_ID ");
				sql.append(" LEFT JOIN diagrama_autobus da ");
				sql.append(" ON da.diagramaautobus_id = ro.diagramaautobus_id ");
				sql.append(" LEFT JOIN empresa e ");
				sql.append(" ON e.EMPRESA_ID               = c.EMPRESACORRIDA_ID ");
				sql.append(" WHERE ");
				sql.append(" c.activo = 1 ");
				
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					sql.append(" and c.FECHORSALIDA >= :DATA_INICIAL ");
					sql.append(" AND c.FECHORSALIDA <= :DATA_FINAL ");
				} 
				
				if (parametros.get("PARADA_ID") != null) {
					sql.append(" AND p_origem.PARADA_ID = :PARADA_ID ");
				}
				if (parametros.get("RUTA_ID") != null) {
					sql.append(" AND r.RUTA_ID  = :RUTA_ID  ");
				}
				if (parametros.get("EMPRESA_ID") != null) {
					sql.append(" AND e.EMPRESA_ID      = :EMPRESA_ID ");
				}
				if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
					// the previous loop advanced dataInicial past the range; start again from the first day
					dataInicial.setTime((Date) parametros.get("DATA_INICIAL"));
					sql.append(" AND ");
					sql.append(" ( ");
					do {
						mesclarDataHora(dataInicial, horaInicial);
						sql.append(" C.FECHORSALIDA BETWEEN to_date('" + format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss') ");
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
					sql.append(" AND c.TIPOSERVICIO_ID = :TIPO_SERVICO ");
				}
				
				// Removes every trip and date pair that already has sold tickets, so a trip shows
				// up in only one of the two sets.
				sql.append(" and (c.corrida_id, c.feccorrida) not in (select  SERVICO, data from  vendidos ) ");
				
				sql.append(" ) ");
				
				sql.append(" select * from ( ");
				// UNION also removes duplicate rows across and within the two sets.
				sql.append(" select * from vendidos union select  * from  nao_vendidos ");
				sql.append(" ) order by empresa ");
				
				// A name such as RUTA_ID can appear in both CTEs, and setInt is called once for
				// each name.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());				
				
				if (parametros.get("EMPRESA_ID") != null) {
					// Each ID is converted from its string form, so any value whose text is an
					// integer is accepted; any other text throws NumberFormatException.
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
				// The same condition that added the :DATA_INICIAL and :DATA_FINAL placeholders in
				// both CTEs. The bound values come fresh from the parameters, not from the
				// dataInicial calendar.
				if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
					stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
					stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				}
				
				ResultSet rset = stmt.executeQuery();
				// Each row becomes a new map keyed by the column aliases. getInt turns a null
				// CAPACIDADE or OCUPACAO into 0.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("DATA", rset.getDate("DATA"));
					dataResult.put("LINHA", rset.getString("LINHA"));
					dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
					dataResult.put("HORARIO", rset.getTimestamp("HORARIO"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("CLASSE", rset.getString("CLASSE"));
					dataResult.put("CAPACIDADE", rset.getInt("CAPACIDADE"));
					dataResult.put("TIPO_SERVICO", rset.getString("TIPO_SERVICO"));
					dataResult.put("PLATAFORMA", rset.getString("PLATAFORMA"));
					dataResult.put("OCUPACAO", rset.getInt("OCUPACAO"));
					dataResult.put("EMPRESA", rset.getString("EMPRESA"));
					dataResult.put("CODLINHA", rset.getString("CODLINHA"));
					dataResult.put("SENTIDO", rset.getString("SENTIDO"));
					this.dados.add(dataResult);
				}
				// The open ResultSet is stored on the data source; this method does not close it.
				this.resultSet = rset;
			}
		});
	}

}
