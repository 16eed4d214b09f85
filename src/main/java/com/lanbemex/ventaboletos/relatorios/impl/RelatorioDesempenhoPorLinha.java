/*
 * Builds the rows of a per-line performance report, one row per trip (corrida): departure date and
 * time, route prefix and description, revenue from active tickets, ticket count, trip distance and
 * revenue per kilometre. The constructor installs an ArrayDataSource whose initDados does the work
 * in three steps: getSQL builds the query, setarParametrosDaConsulta binds the company and the
 * dates, and setarResult appends each row to the shared dados list. When TRECHOS is given,
 * gerarCombinacaoTrechos adds an origin/destination/route restriction, and the query may run once
 * per MAPRUTATRECHO key. Otherwise a single query covers everything. Rows from repeated queries
 * accumulate in the same list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.parada.ParadaVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class RelatorioDesempenhoPorLinha extends Relatorio {
	
    @SuppressWarnings("unused")
	private static Logger log = Logger.getLogger(RelatorioDesempenhoPorLinha.class);
    	
	public RelatorioDesempenhoPorLinha(final Map<String,Object> parametros, Connection conexao) throws Exception {
	    super(parametros, conexao);
        setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String,Object> parametros = relatorio.getParametros();
				
				// Only the keys of this map are used, as route ids. It is cast here but only
				// iterated when TRECHOS is present.
				Map<Integer, List<RutaVO>> mapRutaTrecho = (Map<Integer, List<RutaVO>>) parametros.get("MAPRUTATRECHO"); 
				
				if(parametros.get("TRECHOS") != null){
					
					for (Map.Entry<Integer, List<RutaVO>> entry : mapRutaTrecho.entrySet()) {
						 
						// The clause depends only on TRECHOS, not on the current key, so it comes
						// out identical on every pass.
						String sqlCombinacoes = gerarCombinacaoTrechos(parametros);

						// The key becomes the single ruta_id filter when LINHAS is also set.
						// Otherwise getSQL ignores it.
						StringBuilder sql = this.getSQL(parametros, sqlCombinacoes,entry.getKey());

					    NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
					    this.setarParametrosDaConsulta(parametros, stmt);
					    
					    ResultSet rset2 = stmt.executeQuery();
					    this.setarResult(rset2);
					    // The statement is closed only after setarResult has read every row into
					    // dados.
					    stmt.close();
					    // Without a line filter the query does not depend on the key, so it runs once.
					    if (parametros.get("LINHAS") == null || possuiFiltroTodos("LINHAS")) {
					        break;
					    }
					}
					
				}else{
					
					// Without TRECHOS there is no combination clause and rutaId is null, so only
					// the LINHAS list, if given, restricts routes.
					StringBuilder sql = this.getSQL(parametros, null,null);

				    NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				    this.setarParametrosDaConsulta(parametros, stmt);
				    
				    ResultSet rset2 = stmt.executeQuery();
				    this.setarResult(rset2);
				    stmt.close();
				}				
				
			}

			private void setarParametrosDaConsulta(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
				// The company id is parsed from its string form, so a non-numeric value throws
				// NumberFormatException.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				// Both bounds go through DateUtil before becoming Timestamps. The same named
				// parameters appear both in the ticket subquery and in the outer WHERE.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
			}

			private void setarResult(ResultSet rset2) throws SQLException {
				// Each call appends to the shared dados list, so in the per-route loop the rows of
				// all routes end up together, each batch in its query's order.
				while(rset2.next()){
				    Map<String,Object> dataResult = new HashMap<String,Object>();
				    
				    dataResult.put("DATA", rset2.getString("data"));
				    dataResult.put("PREFIXO", rset2.getString("prefixo"));
				    dataResult.put("ITINERARIO", rset2.getString("itinerario"));
				    dataResult.put("HORA", rset2.getString("hora"));
				    dataResult.put("TARIFASARRECADA", rset2.getBigDecimal("tarifasArrecada"));
				    dataResult.put("QTDPASSAGENS", rset2.getInt("qtdPassagens"));
				    // Each result row is one trip because the SQL groups by corrida_id, so the
				    // trip count is the constant 1.
				    dataResult.put("QTDVIAGENS", 1);
				    dataResult.put("EXTENSAO", rset2.getInt("extensao"));
				    // For a single trip the total distance equals its extension, so the same
				    // column fills both keys.
				    dataResult.put("TOTALKM",  rset2.getInt("extensao"));
				    // mediaKm already arrives as revenue divided by distance (0 when the distance
				    // is 0). Here it is only rounded.
				    dataResult.put("MEDIAKM", MoneyHelper.arredondar(rset2.getBigDecimal("mediaKm")));
								    
				    dados.add(dataResult);
				}
			}

			@SuppressWarnings("unused")
			private StringBuilder getSQL(Map<String, Object> parametros, String sqlCombinacoes, Integer rutaId) {

				
		    	// The outer query yields one row per trip. The trip is joined to the tramo whose
		    	// origin and destination equal its own, and that tramo supplies cantkmreal as the
		    	// trip distance.
		    	StringBuilder sql = new StringBuilder();
				sql.append("	SELECT	");
				sql.append("	    c.corrida_id,	");
				sql.append("	    to_char(c.fechorsalida,'DD/MM/YYYY') as data,	");
				sql.append("	    to_char(c.fechorsalida, 'HH24:MI') AS hora,	");
				sql.append("	    r.prefixo prefixo,	");
				sql.append("	    r.descruta itinerario,	");
				// The LEFT JOIN keeps trips without matching tickets. coalesce gives them 0
				// revenue, and COUNT over the null boleto_id gives 0 passengers.
				sql.append("	    coalesce(SUM(cj.preciopagado),0)  tarifasArrecada,	");
				sql.append("	    COUNT(cj.boleto_id) qtdPassagens,  	");
				sql.append("	    tr.cantkmreal extensao,	");
				// nullif turns a zero distance into null, so the division yields null instead of
				// failing, and the outer coalesce makes that 0. For example, 500 collected over
				// 250 km gives 2.
				sql.append("	    coalesce(coalesce(SUM(cj.preciopagado),0) / nullif(tr.cantkmreal,0),0) as mediaKm	");
				sql.append("	FROM	");
				sql.append("	    corrida c	");
				sql.append("	    INNER JOIN ruta             r ON r.ruta_id = c.ruta_id	");
				sql.append("	    INNER JOIN parada           origem ON ( c.origen_id = origem.parada_id )	");
				sql.append("	    INNER JOIN parada           destino ON ( c.destino_id = destino.parada_id )	");
				sql.append("	    INNER JOIN ruta_combinacion rc ON ( rc.ruta_id = c.ruta_id	");
				sql.append("	                                        AND rc.activo = 1 )	");
				sql.append("	    INNER JOIN tramo            tr ON ( tr.tramo_id = rc.tramo_id	");
				sql.append("	                             AND tr.origen_id = c.origen_id	");
				sql.append("	                             AND tr.destino_id = c.destino_id )	");
				sql.append("  inner join MARCA m ");
				sql.append("    on m.marca_id = c.marca_id ");
				sql.append("    and m.activo = 1 ");
				// In the ticket subquery, grouping by boleto_id collapses the duplicate rows that
				// the ruta_combinacion and tramo joins can produce. Each ticket is therefore
				// counted and summed once per trip and date.
				sql.append("	    LEFT JOIN (	");
				sql.append("	        SELECT	");
				sql.append("	            co.corrida_id corrida_id,	");
				sql.append("	            co.feccorrida feccorrida,	");
				sql.append("	            bo.boleto_id,	");
				sql.append("	            bo.preciopagado	");
				sql.append("	        FROM	");
				sql.append("	                 corrida co	");
				sql.append("	            INNER JOIN boleto           bo ON co.corrida_id = bo.corrida_id	");
				sql.append("	                                    AND co.feccorrida = bo.feccorrida	");
				sql.append("	                                    AND bo.activo = 1	");
				sql.append("	            INNER JOIN ruta_combinacion rc ON rc.ruta_id = co.ruta_id	");
				sql.append("	            INNER JOIN tramo            t ON rc.tramo_id = t.tramo_id	");
				sql.append("	                                  AND t.origen_id = bo.origen_id	");
				sql.append("	                                  AND t.destino_id = bo.destino_id	");
				sql.append("	            INNER JOIN ruta             r ON r.ruta_id = co.ruta_id	");
				sql.append("	            INNER JOIN ruta_combinacion rc2 ON ( rc2.ruta_id = r.ruta_id	");
				sql.append("	                                                 AND rc2.activo = 1 )	");
				sql.append("	            INNER JOIN tramo            tr ON ( tr.tramo_id = rc2.tramo_id	");
				sql.append("	                                     AND tr.origen_id = co.origen_id	");
				sql.append("	                                     AND tr.destino_id = co.destino_id )	");
				sql.append("	        WHERE	");
				// A ticket contributes only if its trip's activo is neither 0 nor 2, its status is
				// not 'S' and it has no cancellation reason.
				sql.append("	            co.activo NOT IN ( 0, 2 )	");
				sql.append("	            AND rc.activo = 1	");
				sql.append("	            AND t.activo = 1	");
				sql.append("	            AND bo.indstatusboleto != 'S'	");
				sql.append("	            AND bo.motivocancelacion_id IS NULL	");
				sql.append("    and co.FECCORRIDA >= :DATA_INICIAL ");
				sql.append("    and co.FECCORRIDA <= :DATA_FINAL ");
				sql.append("	        GROUP BY	");
				sql.append("	            co.corrida_id,	");
				sql.append("	            co.feccorrida,	");
				sql.append("	            bo.boleto_id,	");
				sql.append("	            bo.preciopagado	");
				// Matching on both corrida_id and feccorrida ties tickets to the same trip on the
				// same service date.
				sql.append("	    )                cj ON ( cj.corrida_id = c.corrida_id	");
				sql.append("	              AND cj.feccorrida = c.feccorrida )	");
				sql.append("	WHERE	");
				sql.append("    m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append("    and c.FECCORRIDA >= :DATA_INICIAL ");
				sql.append("    and c.FECCORRIDA <= :DATA_FINAL ");
				// With LINHAS set (and not the all option) and TRECHOS present, the filter is the
				// single route of the current map key. With LINHAS alone, the whole id list is
				// used after formatarListaIds.
				if(parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS") && parametros.get("TRECHOS") != null){
					sql.append("    and c.ruta_id IN (" +rutaId+")");
				}else if(parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")){
					sql.append("    and c.ruta_id IN (" +formatarListaIds(parametros.get("LINHAS").toString())+")");
				}
				// The combination text already begins with AND, so it is appended unchanged after
				// the other conditions.
				if(null != sqlCombinacoes && !sqlCombinacoes.isEmpty()){
					sql.append("    "+sqlCombinacoes+" ");
				}
				// The date and time in the SELECT are derived from fechorsalida, which is grouped,
				// so they stay valid under this GROUP BY.
				sql.append("	GROUP BY	");
				sql.append("	    c.corrida_id,	");
				sql.append("	    c.fechorsalida,	");
				sql.append("	    to_char(c.fechorsalida, 'HH24:MI'),	");
				sql.append("	    r.descruta,	");
				sql.append("	    r.prefixo,	");
				sql.append("	    tr.cantkmreal	");
				sql.append("	    order by  c.fechorsalida asc	");
				return sql;
			}
		});
	}
	

    @Override
	protected void processaParametros() throws Exception { }
    
	/**
	 * Splits a comma-separated id list, trims each piece, skips blank ones and re-emits each as a
	 * Long, so "3, 7,,12" becomes "3,7,12". A non-numeric piece throws NumberFormatException.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.valueOf(valor));
		}
		return sb.toString();
	}
    
	
	/**
	 * Builds an "AND (...)" clause of OR-joined origin/destination/route triples from the TRECHOS
	 * list.
	 */
	private String gerarCombinacaoTrechos(Map<String,Object> parametros) {
		List<RutaVO> trechos = (List<RutaVO>) parametros.get("TRECHOS");

		List<ParadaVO> listParada1 = new ArrayList<ParadaVO>();
		List<ParadaVO> listParada2 = new ArrayList<ParadaVO>();
		
		StringBuilder sql = new StringBuilder();
		
		
		for (RutaVO tramoVO : trechos) {
			// Each trecho contributes its origin stop id paired with its route id. listParada2
			// holds the same entries, so the product below is origins by origins.
			listParada1.add(new ParadaVO(tramoVO.getOrigenId(),Integer.valueOf(tramoVO.getRutaId().intValue())));
		}
		listParada2.addAll(listParada1);
		
		
		
		if (trechos != null){
			LinkedList<List<ParadaVO>> lists = new LinkedList<List<ParadaVO>>();
			lists.add(listParada1);
			lists.add(listParada2);
			
			// The TreeSet drops repeated origin ids and keeps them in string order.
			Set<String> combinacoes = new TreeSet<String>();
			
			sql.append("AND (");
			
			for (ParadaVO s : lists.removeFirst())
				combinacoes.add(s.getParadaId().toString());
			// With two lists the loop runs once, pairing every origin s1 with every entry s2,
			// itself included, while s2 supplies the route. For example, origins 10 and 20 on
			// route 5 give four clauses: 10-10, 10-20, 20-10 and 20-20, all on route 5.
			while (!lists.isEmpty()) {
				List<ParadaVO> next = lists.removeFirst();
				Set<String> novasCombinacoes = new TreeSet<String>();
				for (String s1 : combinacoes)
					for (ParadaVO s2 : next) {
						novasCombinacoes.add(s1 + ";" + s2.getParadaId());
						sql.append("(c.origen_id = ").append(s1).append(" AND c.destino_id = ").append(s2.getParadaId()).append(" and c.ruta_id = "+s2.getRutaId()+" ) OR ");
					}
				combinacoes = novasCombinacoes;
			}
			
			// A non-empty set means at least one " OR " (four characters) was appended. This
			// removes the trailing one before the closing parenthesis.
			if(combinacoes.size() > 0){
				sql.delete(sql.length() - 4, sql.length());
			}
			
			sql.append(")");

		}
		
		
		return sql.toString();
	}
	
	
	
	 
}
