/*
 * Builds a ticket stock report from active supply batches, with optional company, point-of-sale
 * and acquisition-date filters. getSql assembles the query; the data source set in the constructor
 * binds the date placeholders, runs the query and copies each row into a map in dados. For
 * manual-sale batches it replaces the starting folio with the next unused folio that the query
 * computes, so each row shows the part of the range still left.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.EnumTipoVenda;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioEstoque extends Relatorio {

	public RelatorioEstoque(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
				
		// The data source loads every row up front in initDados and keeps them in dados for the
		// report to read.
		setCustomDataSource( new ArrayDataSource(this){

			
			@Override
			public void initDados() throws Exception {
				Connection conexao = (Connection)relatorio.getConexao();
				String sql = getSql();
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);				
				Date dtInicio = (Date) parametros.get("DATA_INICIO");
				Date dtFim = (Date) parametros.get("DATA_FIM");
				
				
				// These branches follow the same conditions getSql uses to add placeholders, so
				// each named placeholder in the SQL gets a value. When only DATA_FIM is set, no
				// date filter is added and nothing is bound. The times make both whole days count:
				// a start day and end day become start 00:00:00 through end 23:59:59.
				if(dtInicio != null && dtFim != null){
					stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					stmt.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
				}else if(dtInicio != null){
					stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
				}

				ResultSet rset = stmt.executeQuery();
 



				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>();
					String tipoVenta =rset.getString("tipoVenta"); 
					String formfinal =rset.getString("formfinal"); 
					String formInicio =rset.getString("forminicial"); 

					// Only manual-sale batches change the start folio. ultimoFolioCaja is the
					// folio after the highest one already sold in the batch range.
					if(tipoVenta.equals(EnumTipoVenda.TPV_MANUAL.getId().toString())) {
						String ultimoFolioCaja = rset.getString("ultimoFolioCaja");
						boolean isFormularioMaior = false;
						// If the folio is null or not numeric, parseInt throws and the exception
						// is swallowed. isFormularioMaior then stays false, and the fallback below
						// still uses the raw string when it is non-null.
						try {
							int ultimoFolioCajaInt = Integer.parseInt(ultimoFolioCaja);
							int formfinalInt = Integer.parseInt(formfinal);
							if ( ultimoFolioCaja != null && ultimoFolioCajaInt > formfinalInt) {
								isFormularioMaior = true;
							}
						}catch (Exception er  ) {
						}
						// Example: for range 100..200 with folio 200 sold, ultimoFolioCaja is 201.
						// That exceeds 200, so the start is shown as 200. With 150 sold, the start
						// is shown as 151.
						if(isFormularioMaior) {
							formInicio = formfinal;
						}else {
							formInicio = ultimoFolioCaja != null ? ultimoFolioCaja:formInicio;
						}
					}
					
					dataResult.put("dataVencimento", rset.getDate("dataVencimento"));
					dataResult.put("dataAquicision", rset.getDate("dataAquicision"));
					dataResult.put("aidf", rset.getString("aidf"));
					dataResult.put("empresa", rset.getString("nombempresa"));
					dataResult.put("estacao", rset.getString("estacao"));
					dataResult.put("agencia", rset.getString("nombpuntoventa"));
					dataResult.put("serie", rset.getString("serie"));
					dataResult.put("forminicio", formInicio);
					dataResult.put("formfinal", formfinal);
					dataResult.put("estado", rset.getString("nombestado"));					
					dataResult.put("tipo", rset.getString("tipo"));
					


					dados.add(dataResult);
				}
				// The result set is kept on the data source after all its rows have been copied.
				this.resultSet = rset;
			}
		});
	}

	/**
	 * Does nothing; the parameters named below are read directly in getSql and initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
		// EMPRESA_ID, DATA_INICIO, DATA_FIM, NUMPUNTOVENTA,
	
	}
	

	
	
	/**
	 * Returns the query text. Company and point-of-sale values are parsed to numbers and
	 * concatenated into the SQL. Dates go through the named placeholders dataInicio and dataFinal,
	 * which initDados binds.
	 */
	private String getSql(){
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ai.fecvencimiento as dataVencimento, ai.fecadquisicion as dataAquicision, dab.aidf_id AS aidf, ");
		sql.append("	e.nombempresa, ");
		sql.append("	p.nombpuntoventa, ");
		sql.append("	dab.NUMSERIEPREIMPRESA AS serie, ");
		sql.append("	coalesce(es.descestacion, 'Todas') AS estacao, ");
		sql.append("	tp.desctipo AS tipo, ");
		// forminicial is the batch's initial folio when STATUSOPERACION is 0. Otherwise it is the
		// active preprinted folio for the same AIDF, company and station, falling back to the
		// initial folio.
		sql.append(" 	( case  ");
		sql.append("    	 when ");
		sql.append("			dab.STATUSOPERACION = 0 ");
		sql.append("     	then  ");
		sql.append("			dab.NUMFOLIOINICIAL");
		sql.append("     	else ");
		sql.append("     		coalesce(fp.FOLIOPREIMPRESO,dab.NUMFOLIOINICIAL) ");
		sql.append(" 	end ) AS forminicial,");
		sql.append(" 	dab.NUMFOLIOFINAL AS formfinal, ");
		// ultimoFolioCaja is the preprinted folio when the status is 1. Otherwise it is one past
		// the highest folio sold in caja within the batch range, counting non-reprints or reprints
		// with status 'E', for the same series and brand. Failing that, it is one past the highest
		// in caja_diversos, and finally the initial folio. Only the caja match treats two null
		// series as equal.
		sql.append("   CASE                                                                                                        ");
      	sql.append("  WHEN dab.STATUSOPERACION = 1 THEN fp.FOLIOPREIMPRESO                                                      ");
      	sql.append("   ELSE COALESCE(                                                                                           ");
      	sql.append("                                                                                                            ");
      	sql.append("                (SELECT TO_CHAR(MAX(to_number(c.numfoliopreimpreso))+1)                                        ");
      	sql.append("                 FROM caja c                                                                                ");
      	sql.append("                 WHERE (c.numseriepreimpresa = dab.numseriepreimpresa                                       ");
      	sql.append("                        OR (c.numseriepreimpresa IS NULL                                                    ");
      	sql.append("                            AND dab.numseriepreimpresa IS NULL))                                            ");
      	sql.append("                   AND to_number(c.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal    ");
      	sql.append("                   AND (c.indreimpresion = 0                                                                ");
      	sql.append("                        OR (c.indreimpresion = 1                                                            ");
      	sql.append("                            AND c.indstatusboleto = 'E'))                                                   ");
      	sql.append("                   AND c.marca_id = m.marca_id), (SELECT to_char(MAX(to_number(cd.numfoliopreimpreso))+1)     ");
      	sql.append("                 FROM caja_diversos cd                                                                      ");
      	sql.append("                 WHERE cd.numseriepreimpresa = dab.numseriepreimpresa  AND to_number(cd.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal ) , dab.NUMFOLIOINICIAL)              ");
      	sql.append("   END AS ultimoFolioCaja,                                                                                  ");
		sql.append(" 	ar.articulo_id  AS tipoventa,");
		sql.append(" 	ar.descarticulo, ");
		sql.append(" 	est.nombestado ");
		sql.append(" FROM abasto_boleto ab ");
		sql.append(" 	INNER JOIN det_abasto_boleto dab ON ( dab.abastoboleto_id = ab.abastoboleto_id and dab.ACTIVO = 1 )");
		sql.append(" 	INNER JOIN aidf ai ON ( ai.aidf_id =dab.aidf_id )");
		sql.append(" 	INNER JOIN estado est ON ( est.estado_id = ai.ESTADO_ID ) ");
		sql.append(" 	INNER JOIN empresa e ON ( e.empresa_id = ab.empresa_id and ab.ACTIVO = 1 )");
		sql.append(" 	INNER JOIN punto_venta p ON ( p.puntoventa_id = ab.puntoventa_id and p.ACTIVO = 1 )");
		sql.append(" 	INNER JOIN ARTICULO ar ON ( ar.ARTICULO_ID = ab.ARTICULO_ID )");
		sql.append(" 	LEFT JOIN  TIPO_PTOVTA tp ON ( tp.TIPOPTOVTA_ID = p.TIPOPTOVTA_ID and tp.ACTIVO = 1 )");
		sql.append(" 	LEFT JOIN estacion es ON ( es.ESTACION_ID = ab.ESTACION_ID )");
		sql.append(" 	LEFT JOIN  FOLIO_PREIMPRESO fp ON ( fp.AIDF_ID = dab.AIDF_ID and fp.EMPRESA_ID = e.EMPRESA_ID and fp.ESTACION_ID = ab.ESTACION_ID and fp.activo = 1 )");
		sql.append("  LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID ");
      	sql.append("  LEFT  JOIN MARCA m ON m.EMPRESA_ID = em.EMPRESA_ID AND m.ACTIVO = 1 ");
		sql.append(" WHERE ");
		sql.append(" 	dab.statusoperacion in (0,1) and dab.activo = 1 and ab.activo = 1 and ai.activo = 1 ");
		
		// Long.parseLong throws NumberFormatException for non-numeric input before any SQL runs.
		if(parametros.get("EMPRESA_ID") != null){
			sql.append(" AND e.empresa_id = ").append(Long.parseLong(parametros.get("EMPRESA_ID").toString().trim()));
		}
		
		if(parametros.get("NUMPUNTOVENTA") != null){					 
			sql.append(" AND ab.puntoventa_id in(").append(formatarListaIds(parametros.get("NUMPUNTOVENTA").toString())).append(") ");
		}
		
		// The order of these conditions must stay in step with the binding in initDados.
		if(parametros.get("DATA_INICIO") != null && parametros.get("DATA_FIM") != null){
			sql.append(" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		}else if(parametros.get("DATA_INICIO") != null){
			sql.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}
		
		
		// Ordering uses the SQL-computed forminicial, not the start folio adjusted in Java.
		sql.append(" ORDER BY e.nombempresa, p.nombpuntoventa,es.descestacion, ar.descarticulo, forminicial");
		
		return sql.toString();
	}

	/**
	 * Turns a comma-separated id string into parsed longs joined by commas, skipping blank
	 * entries: " 3, ,7" becomes "3,7". Any non-numeric entry throws NumberFormatException.
	 */
	private static String formatarListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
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
		

}
