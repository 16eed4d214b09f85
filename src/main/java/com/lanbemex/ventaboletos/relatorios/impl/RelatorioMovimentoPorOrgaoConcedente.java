/*
 * Builds a per-segment movement report for one company: for each stop-to-stop segment of the
 * routes that sold tickets in a date range, it counts uncancelled tickets and multiplies that
 * count by the segment fare. The constructor installs an anonymous data source whose initDados
 * builds the SQL with getSql, binds the named parameters, and turns each result row into a map of
 * display strings added to dados. getSql and initDados read the same parameter map and use the
 * same tests for the optional filters, so each placeholder that getSql emits gets bound.
 * formatarListaIds normalises the comma-separated id lists that go into the SQL as literal IN
 * lists.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioMovimentoPorOrgaoConcedente extends Relatorio {
	public RelatorioMovimentoPorOrgaoConcedente(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, getSql());

				Calendar dataInicial = Calendar.getInstance();
				dataInicial.setTime((Date) parametros.get("DATA_DE"));
				Calendar dataFinal = Calendar.getInstance();
				dataFinal.setTime((Date) parametros.get("DATA_ATE"));
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");
				
				stmt.setInt("empresa_id", empresaId);
				
				// Same test as in getSql: the placeholder exists only when a concession body id is
				// given, so binding it without this check would fail on a statement that lacks it.
				// An empty string counts as not given.
				if(parametros.get("ORGAOCONCEDENTE_ID") != null && !"".equals(parametros.get("ORGAOCONCEDENTE_ID"))) {
					stmt.setInt("orgaoconcedenteId", (Integer) parametros.get("ORGAOCONCEDENTE_ID"));	
				}
				
				// "-1" means no service-type filter. The value arrives as a String and is parsed,
				// so a non-numeric value throws NumberFormatException here.
				if(parametros.get("TIPOSERVICIO_ID") != null && !"-1".equals(parametros.get("TIPOSERVICIO_ID"))) {
					stmt.setInt("tiposervicio_id", Integer.parseInt((String)parametros.get("TIPOSERVICIO_ID")));	
				}
				
				// The date parameters must be java.sql.Date instances; a plain java.util.Date in
				// the map fails this cast with ClassCastException.
				stmt.setDate("DATA_DE", (java.sql.Date) parametros
						.get("DATA_DE"));
				stmt.setDate("DATA_ATE", (java.sql.Date) parametros
						.get("DATA_ATE"));

				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					/** SECCOES **/
					dataResult.put("SECCOES", rset.getString("PORIGDESCPARADA")
							+ "  " + rset.getString("PDESTDESCPARADA"));

					/** KILOMETROS **/
					dataResult.put("KM", rset.getString("TCANTKMREAL"));

					dataResult.put("SENTIDO", rset.getString("RUSENTIDO"));

					dataResult.put("SOMA", rset.getString("QTD"));

					// QTD and TARIFA come back as strings and are parsed to compute the line
					// total; for example QTD 3 and TARIFA 12.5 give 37.5, formatted with two
					// decimals as 37.50, with the decimal separator taken from the default locale.
					Double m1 = Double.parseDouble(rset.getString("QTD"));
					Double m2 = Double.parseDouble(rset.getString("TARIFA"));
					dataResult.put("TOTAL", String.format("%.02f", m1 * m2));
					
					/** TARIFA **/
					dataResult.put("TARIFA", rset.getString("TARIFA"));
					
					// Segments with no matching tickets come out of the LEFT JOIN with a null run
					// id, which is shown as a dash.
					dataResult.put("SERVICO", rset.getString("SERVICO") != null ? rset.getString("SERVICO") : "-");

					dados.add(dataResult);
				}

				// Keeps the executed result set in the inherited field after its rows have been
				// copied into dados.
				resultSet = rset;

			}

		});
	}

	/**
	 * Reads the inherited parametros map, so it is only usable once the superclass constructor has
	 * stored it. The query has three steps: boletos picks the company's uncancelled tickets whose
	 * run date lies in the range, with optional route, run, concession-body and service-type
	 * filters; combinacion lists each segment of the routes in boletos once, with its stop names,
	 * real km, fare and direction; resultado left-joins those segments to tickets by origin and
	 * destination stop.
	 */
	private String getSql() {
		StringBuilder sql = new StringBuilder();

		sql.append(" 	WITH boletos AS	 ");
		sql.append(" 	  (SELECT b.boleto_id   AS bboleto_id,	 ");
		sql.append(" 	    b.ruta_id           AS bruta_id,	 ");
		sql.append(" 	    b.ORIGEN_ID         AS bORIGEN_ID,	 ");
		sql.append(" 	    b.DESTINO_ID        AS bDESTINO_ID,	 ");
		sql.append(" 	    b.CORRIDA_ID        AS bCORRIDA_ID,	 ");
		sql.append(" 	    b.FECCORRIDA        AS bFECCORRIDA,	 ");
		sql.append(" 	    b.FECHORVIAJE       AS bFECHORVIAJE ,	 ");
		sql.append(" 	    b.EMPRESACORRIDA_ID AS bEMPRESACORRIDA_ID,	 ");
		sql.append(" 	    r.INDSENTIDOIDA     AS rINDSENTIDOIDA	 ");
		sql.append(" 	  FROM boleto b	 ");
		sql.append(" 	  INNER JOIN empresa e	 ");
		sql.append(" 	  ON e.empresa_id         = b.empresacorrida_Id	 ");
		sql.append(" 	  AND b.empresacorrida_Id = :empresa_id	 ");
		
		// The id list is spliced straight into the SQL text, not bound as a parameter. It relies
		// on formatarListaIds letting only digits through. If that list comes out empty, no
		// line filter is added.
		if (parametros.get("LINHA_ID") != null && !formatarListaIds(parametros.get("LINHA_ID")).isEmpty()) {
			sql.append(" 	  AND b.ruta_Id          IN("
					+ formatarListaIds(parametros.get("LINHA_ID")) + " )	 ");
		}
		
		sql.append(" 	  INNER JOIN ruta r	 ");
		sql.append(" 	  ON r.ruta_id = b.ruta_id	 ");
		sql.append(" 	  INNER JOIN corrida c	 "); 
		sql.append(" 	  ON c.corrida_id = b.corrida_id  AND b.FECCORRIDA  = c.FECCORRIDA ");
		sql.append(" 	  WHERE b.FECCORRIDA BETWEEN :DATA_DE AND :DATA_ATE ");
		sql.append(" 	  AND b.MOTIVOCANCELACION_ID IS NULL	 ");
		// Run ids are spliced into the SQL text the same way as the route ids above.
		if (parametros.get("SERVICO_ID") != null) {
			sql.append(" 	  AND b.corrida_id     IN("
					+ formatarListaIds(parametros.get("SERVICO_ID")) + ")	 ");
		}
		
		if(parametros.get("ORGAOCONCEDENTE_ID") != null && !"".equals(parametros.get("ORGAOCONCEDENTE_ID"))) {
			sql.append(" 	  and r.ORGAOCONCEDENTE_ID = :orgaoconcedenteId	 ");	
		}
		
		if(parametros.get("TIPOSERVICIO_ID") != null && !"-1".equals(parametros.get("TIPOSERVICIO_ID"))) {
			sql.append(" 	  AND c.tiposervicio_id = :tiposervicio_id");
		}
		
		sql.append(" 	  ) ,	 ");
		sql.append(" 	  combinacion AS	 ");
		sql.append(" 	  ( SELECT DISTINCT rc.ruta_id AS rcruta_id,	 ");
		sql.append(" 	    rc.tramo_id                AS rctramo_id,	 ");
		sql.append(" 	    porig.descparada           AS porigdescparada,	 ");
		sql.append(" 	    porig.parada_id            AS porigparada_id,	 ");
		sql.append(" 	    pdest.descparada           AS pdestdescparada,	 ");
		sql.append(" 	    pdest.parada_id            AS pdestparada_id,	 ");
		sql.append(" 	    t.CANTKMREAL               AS tCANTKMREAL,	 ");
		sql.append(" 	    ta.PRECIO                  AS taPRECIO,	 ");
		sql.append(" 	    ru.indsentidoida                  AS rusentido	 ");
		sql.append(" 	  FROM ruta_combinacion rc	 ");
		sql.append(" 	  INNER JOIN tramo t	 ");
		sql.append(" 	  ON t.tramo_id = rc.tramo_id	 ");
		sql.append(" 	  INNER JOIN parada porig	 ");
		sql.append(" 	  ON porig.parada_id = t.origen_id	 ");
		sql.append(" 	  INNER JOIN parada pdest	 ");
		sql.append(" 	  ON pdest.parada_id = t.destino_id	 ");
		sql.append(" 	  INNER JOIN boletos b	 ");
		sql.append(" 	  ON b.bruta_id = rc.ruta_id	 ");
		sql.append(" 	  INNER JOIN tarifa ta	 ");
		sql.append(" 	  ON ta.tramo_id         = t.tramo_id	 ");
		sql.append(" 	  INNER JOIN ruta ru	 ");
		sql.append(" 	  ON ru.ruta_id = rc.ruta_id	 ");
		sql.append(" 	    ) ,	 ");
		sql.append(" 	  resultado AS	 ");
		sql.append(" 	  (SELECT *	 ");
		sql.append(" 	  FROM combinacion c	 ");
		sql.append(" 	  LEFT JOIN boletos b	 ");
		sql.append(" 	  ON c.porigparada_id  = b.bORIGEN_ID	 ");
		sql.append(" 	  AND c.pdestparada_id = b.bdestino_ID	 ");
		sql.append(" 	  )	 ");
		sql.append(" 	SELECT RCRUTA_ID,	 ");
		sql.append(" 	  RCTRAMO_ID,	 ");
		sql.append(" 	  PORIGDESCPARADA,	 ");
		sql.append(" 	  PORIGPARADA_ID,	 ");
		sql.append(" 	  PDESTDESCPARADA,	 ");
		sql.append(" 	  PDESTPARADA_ID,	 ");
		sql.append(" 	  TCANTKMREAL,	 ");
		sql.append(" 	  taPRECIO          AS TARIFA,	 ");
		// COUNT on the ticket id skips the nulls produced by the LEFT JOIN, so a segment with no
		// tickets still yields a row, with QTD 0.
		sql.append(" 	  COUNT(BBOLETO_ID) AS QTD,	 ");
		sql.append(" 	  BRUTA_ID,	 ");
		sql.append(" 	  BORIGEN_ID,	 ");
		sql.append(" 	  BDESTINO_ID,	 ");
		sql.append(" 	  BCORRIDA_ID as servico,	 ");
		sql.append(" 	  BFECCORRIDA,	 ");
		sql.append(" 	  BFECHORVIAJE,	 ");
		sql.append(" 	  BEMPRESACORRIDA_ID,	 ");
		sql.append(" 	  RINDSENTIDOIDA,	 ");
		sql.append(" 	  rusentido	 ");
		sql.append(" 	FROM resultado	 ");
		sql.append(" 	GROUP BY RCRUTA_ID,	 ");
		sql.append(" 	  RCTRAMO_ID,	 ");
		sql.append(" 	  PORIGDESCPARADA,	 ");
		sql.append(" 	  PORIGPARADA_ID,	 ");
		sql.append(" 	  PDESTDESCPARADA,	 ");
		sql.append(" 	  PDESTPARADA_ID,	 ");
		sql.append(" 	  TCANTKMREAL,	 ");
		sql.append(" 	  taPRECIO,	 ");
		sql.append(" 	  BRUTA_ID,	 ");
		sql.append(" 	  BORIGEN_ID,	 ");
		sql.append(" 	  BDESTINO_ID,	 ");
		sql.append(" 	  BCORRIDA_ID, ");
		sql.append(" 	  BFECCORRIDA,	 ");
		sql.append(" 	  BFECHORVIAJE,	 ");
		sql.append(" 	  BEMPRESACORRIDA_ID,	 ");
		sql.append(" 	  RINDSENTIDOIDA ,	 ");
		sql.append(" 	  rusentido 	 ");
		// Rows are grouped per segment and per ticket run, date and route fields, then sorted by
		// origin name, destination name and direction.
		sql.append(" 	  order by PORIGDESCPARADA, PDESTDESCPARADA, rusentido");

		return sql.toString();
	}

	/**
	 * Splits the value's text on commas, drops blank entries and rebuilds the list from parsed
	 * longs, so only numbers reach the SQL. Example: " 7, 012 ,," becomes "7,12". A non-numeric
	 * entry throws NumberFormatException; an empty string yields an empty result.
	 */
	private String formatarListaIds(Object valor) {
		StringBuilder lista = new StringBuilder();
		for (String id : String.valueOf(valor).split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.parseLong(id.trim()));
		}
		return lista.toString();
	}

	/**
	 * Nothing to prepare here: initDados and getSql read the parameters directly.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}
}
