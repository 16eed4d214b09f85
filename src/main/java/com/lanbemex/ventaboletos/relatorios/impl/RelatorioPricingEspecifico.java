/*
 * Lists active specific pricing rules for a report. When the data source's initDados runs, getSql
 * builds one Oracle query (LISTAGG, TO_DATE) from the optional filters in the parameter map. Every
 * filter whose value is absent or null is left out of the WHERE clause, so an empty map lists
 * every active rule. Each result row becomes a map in the data source's list of rows, keyed by the
 * SQL column aliases. Rows come out ordered by pricing id.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioPricingEspecifico extends Relatorio {
	
	/**
	 * Rows are loaded only inside the data source's initDados, so the query reads whatever
	 * parameters the map holds at that point.
	 */
	public RelatorioPricingEspecifico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros,conexao);
		
		setCustomDataSource(new ArrayDataSource(this){
			@Override
			public void initDados() throws Exception {
				// relatorio is this report, passed to the ArrayDataSource constructor, so
				// connection and parameters come from the super call.
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String sql = getSql(parametros);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				ResultSet rset = stmt.executeQuery();

				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					
					// Map keys must match the SQL aliases exactly, because each value is read by
					// column label.
					dataResult.put("PRICINGESPECIFICO_ID", rset.getInt("PRICINGESPECIFICO_ID"));
					dataResult.put("NOMBPRICING", rset.getString("NOMBPRICING"));
					dataResult.put("DATAINICIOVIAGEM", rset.getTimestamp("DATAINICIOVIAGEM"));
					dataResult.put("DATAFIMVIAGEM", rset.getTimestamp("DATAFIMVIAGEM"));
					dataResult.put("DATAINICIOVENDA", rset.getTimestamp("DATAINICIOVENDA"));
					dataResult.put("DATAFIMVENDA", rset.getTimestamp("DATAFIMVENDA"));
					// getInt returns 0 for SQL NULL, so getObject is checked first to keep a rule
					// without a trip as null instead of trip 0.
					dataResult.put("CORRIDA_ID", rset.getObject("CORRIDA_ID") == null ? null : rset.getInt("CORRIDA_ID"));
					dataResult.put("DESCCLASE", rset.getString("DESCCLASE"));
					dataResult.put("DESCMARCA", rset.getString("DESCMARCA"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("MOEDA", rset.getString("MOEDA"));
					// TARIFAVOLTA is the alias the query gives to the tarifaredabierto column.
					dataResult.put("TARIFAVOLTA", rset.getBigDecimal("TARIFAVOLTA"));
					// getBoolean turns a NULL column into false.
					dataResult.put("EXIBEVENDA", rset.getBoolean("EXIBEVENDA"));
					dataResult.put("OCUPACAO", rset.getString("OCUPACAO"));
					
					// These four columns are text already joined in SQL, not child rows, so each
					// pricing id yields exactly one map.
					dataResult.put("DIASSEMANA", rset.getString("DIASSEMANA"));
					dataResult.put("CATEGORIAS", rset.getString("CATEGORIAS"));
					dataResult.put("PONTOSDEVENDA", rset.getString("PONTOSDEVENDA"));
					dataResult.put("CANALDEVENDA", rset.getString("CANALDEVENDA"));
					
					dados.add(dataResult);
				}
				// Assigned after the loop, when the cursor has already passed the last row.
				resultSet = rset;
			}
		});
	}

	/**
	 * Empty: getSql reads the raw parameter map, so no parameters are converted beforehand.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	/**
	 * Each parameter is cast to a fixed type, so a value of another type throws
	 * ClassCastException; for example TARIFAVOLTA must be a Double, not a BigDecimal or String.
	 */
	private String getSql(Map<String, Object> parametros){
		
		StringBuilder sql = new StringBuilder();

		// The Oracle mask uses hh24 to match the 24-hour HH in the Java pattern, so a time of
		// 14:30 is written as 14:30:00 and parsed back as the same time.
		String formatoData = "'dd/MM/yyyy hh24:mi:ss'";
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		Date DATA_INICIO_VIAGEM = (Date)parametros.get("DATA_INICIO_VIAGEM");
		Date DATA_FIM_VIAGEM = (Date)parametros.get("DATA_FIM_VIAGEM"); 
		Date DATA_INICIO_VENDA = (Date)parametros.get("DATA_INICIO_VENDA");
		Date DATA_FIM_VENDA = (Date)parametros.get("DATA_FIM_VENDA"); 
		
		
		String NOMBPRICING = (String)parametros.get("NOMBPRICING");
		Integer ORIGEM = (Integer)parametros.get("ORIGEM");
		Integer DESTINO = (Integer)parametros.get("DESTINO");
		Integer MARCA_ID = (Integer)parametros.get("MARCA_ID");
		Integer TIPO_PASSAGEIRO = (Integer)parametros.get("TIPO_PASSAGEIRO");
		Integer TIPO_CLASSE = (Integer)parametros.get("TIPO_CLASSE");
		Integer CANAL_DE_VENDA = (Integer)parametros.get("CANAL_DE_VENDA");
		Integer CORRIDA_ID = (Integer)parametros.get("CORRIDA_ID");
		String puntoVentas = (String) parametros.get("NUMPUNTOVENTA");
		
		Boolean domingo = (Boolean)parametros.get("DOMINGO");
		Boolean segunda = (Boolean)parametros.get("SEGUNDA");
		Boolean terca 	= (Boolean)parametros.get("TERCA");
		Boolean quarta 	= (Boolean)parametros.get("QUARTA");
		Boolean quinta 	= (Boolean)parametros.get("QUINTA");
		Boolean sexta 	= (Boolean)parametros.get("SEXTA");
		Boolean sabado 	= (Boolean)parametros.get("SABADO");
		
		Double tarifaVolta = (Double)parametros.get("TARIFAVOLTA");
		
		Integer ocupacaoInicial = (Integer)parametros.get("OCUPACAOINICIAL");
		Integer ocupacaoFinal = (Integer)parametros.get("OCUPACAOFINAL"); 
		
		Double tarifaOcupacao = (Double)parametros.get("TARIFAOCUPACAO");
		Double descontoOcupacao = (Double)parametros.get("DESCONTOOCUPACAO"); 
		
		sql.append(" SELECT  ");
		sql.append("	PE.PRICINGESPECIFICO_ID, PE.NOMBPRICING, PE.DATAINICIOVIAGEM, PE.DATAFIMVIAGEM, PE.DATAINICIOVENDA, PE.DATAFIMVENDA, ");
		sql.append("	PE.CORRIDA_ID, cs.DESCCLASE, m.DESCMARCA, ORIGEM.DESCPARADA as ORIGEM, DESTINO.DESCPARADA as DESTINO, ");
		sql.append("	MOEDA.DESCMONEDA AS MOEDA, pe.tarifaredabierto AS TARIFAVOLTA, PE.EXIBEVENDA, ");
		sql.append("	( SELECT");
		// Joins each active occupancy range into one cell; a range 0 to 50 with no fixed fare and
		// a discount of 10 renders as "0 a 50, Desconto: 10", with ranges separated by "; ".
		sql.append("		LISTAGG(PEO.OCUPACIONINICIAL || ' a ' || PEO.OCUPACIONFINAL || ', ' || CASE WHEN PEO.TARIFA IS NULL THEN 'Desconto: ' ||PEO.DESCUENTO ELSE 'Tarifa: ' || PEO.TARIFA END, '; ' ) ");
		sql.append("		WITHIN GROUP (ORDER BY PEO.PRICINGESPECIFICO_ID)  OCUPACAO ");
		sql.append("	  FROM  ");
		sql.append("		 PRICING_ESPECIFICO_OCUPACION PEO  ");
		sql.append("	  WHERE  ");
		sql.append("		PEO.ACTIVO = 1 AND PEO.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) AS OCUPACAO, ");
		// Only flagged days are listed. Saturday has no trailing comma, so a list without Saturday
		// ends in one; for example Monday and Wednesday give "Seg,Qua,".
		sql.append("	( CASE WHEN PE.DOMINGO = 0 THEN '' ELSE 'Dom,' END ||  ");
		sql.append("	  CASE WHEN PE.SEGUNDA = 0 THEN '' ELSE 'Seg,' END ||  ");
		sql.append("	  CASE WHEN PE.TERCA   = 0 THEN '' ELSE 'Ter,' END ||  ");
		sql.append("	  CASE WHEN PE.QUARTA  = 0 THEN '' ELSE 'Qua,' END ||  ");
		sql.append("	  CASE WHEN PE.QUINTA  = 0 THEN '' ELSE 'Qui,' END ||  ");
		sql.append("	  CASE WHEN PE.SEXTA   = 0 THEN '' ELSE 'Sex,' END ||  ");
		sql.append("	  CASE WHEN PE.SABADO  = 0 THEN '' ELSE 'Sab' END ) AS DIASSEMANA,");
		sql.append("	 ( SELECT");
		// The inner OCUPACAO alias here and in the next two subqueries has no effect; the outer AS
		// name is the column the data source reads.
		sql.append("	 	LISTAGG(CA.DESCCATEGORIA, '; ' ) WITHIN GROUP (ORDER BY PEC.PRICINGESPECIFICO_ID)  OCUPACAO ");
		sql.append("	  FROM ");
		sql.append("	  	PRICING_ESPECIFICO_CATEGORIA PEC INNER JOIN ");
		sql.append("	  	CATEGORIA CA ON PEC.CATEGORIA_ID = CA.CATEGORIA_ID ");
		sql.append("	  WHERE ");
		sql.append("	  	PEC.ACTIVO = 1 AND PEC.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) AS CATEGORIAS, ");
		sql.append("	 ( SELECT  ");
		sql.append("	  	LISTAGG(PTV.NOMBPUNTOVENTA, '; ' ) WITHIN GROUP (ORDER BY PEPV.PRICINGESPECIFICO_ID)  OCUPACAO ");
		sql.append("	   FROM ");
		sql.append("	  	PRICING_ESP_PUNTO_VENTA PEPV INNER JOIN ");
		sql.append("	  	PUNTO_VENTA PTV ON PEPV.PUNTOVENTA_ID = PTV.PUNTOVENTA_ID ");
		sql.append("	   WHERE ");
		sql.append("	  	PEPV.ACTIVO = 1 AND PEPV.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) AS PONTOSDEVENDA, ");
		sql.append("     ( SELECT  ");
		sql.append("      	LISTAGG(TPV.DESCTIPO, '; ' ) WITHIN GROUP (ORDER BY PECV.PRICINGESPECIFICO_ID)  OCUPACAO ");
		sql.append("       FROM ");
		sql.append("      	PRICING_ESP_CANAL_VENTA PECV INNER JOIN ");
		sql.append("      	TIPO_PTOVTA TPV ON PECV.TIPOPTOVTA_ID = TPV.TIPOPTOVTA_ID ");
		sql.append("       WHERE  ");
		sql.append("      	PECV.ACTIVO = 1 AND PECV.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) AS CANALDEVENDA ");
		sql.append(" FROM    ");
		// The LEFT JOINs keep a pricing even when its class, brand, stops or currency are unset,
		// with the matching description columns null.
		sql.append(" 	PRICING_ESPECIFICO PE LEFT JOIN     ");
		sql.append("    CLASE_SERVICIO CS ON PE.CLASESERVICIO_ID = CS.CLASESERVICIO_ID LEFT JOIN  ");
		sql.append("    MARCA M ON PE.MARCA_ID = M.MARCA_ID LEFT JOIN ");
		sql.append("    PARADA ORIGEM ON PE.ORIGEN_ID = ORIGEM.PARADA_ID LEFT JOIN  ");
		sql.append("    PARADA DESTINO ON PE.DESTINO_ID = DESTINO.PARADA_ID LEFT JOIN  ");
		sql.append("    MONEDA MOEDA ON PE.MONEDA_ID = MOEDA.MONEDA_ID  ");
		sql.append(" WHERE   ");
		sql.append(" 	PE.ACTIVO = 1    ");
		
		// Each weekday flag is a three-way filter: true keeps rules active on that day, false
		// keeps rules not active on it, and null leaves the day unfiltered.
		if(domingo != null && domingo) {
			sql.append(" AND PE.DOMINGO <> 0 ");
		} else if(domingo != null) {
			sql.append (" AND PE.DOMINGO = 0");
		}
		if(segunda != null && segunda) {
			sql.append(" AND PE.SEGUNDA <> 0 ");
		} else if(segunda != null) {
			sql.append (" AND PE.SEGUNDA = 0");
		}
		if(terca != null && terca) {
			sql.append(" AND PE.TERCA <> 0 ");
		} else if(terca != null) {
			sql.append (" AND PE.TERCA = 0");
		}
		if(quarta != null && quarta) {
			sql.append(" AND PE.QUARTA <> 0 ");
		} else if(quarta != null) {
			sql.append (" AND PE.QUARTA = 0");
		}
		if(quinta != null && quinta) {
			sql.append(" AND PE.QUINTA <> 0 ");
		} else if(quinta != null) {
			sql.append (" AND PE.QUINTA = 0");
		}
		if(sexta != null && sexta) {
			sql.append(" AND PE.SEXTA <> 0 ");
		} else if(sexta != null) {
			sql.append (" AND PE.SEXTA = 0");
		}
		if(sabado != null && sabado) {
			sql.append(" AND PE.SABADO <> 0 ");
		} else if(sabado != null) {
			sql.append(" AND PE.SABADO = 0");
		}
		
		if(tarifaVolta != null) {
			// The Double is appended through its toString, so 12.5 becomes the literal 12.5.
			sql.append(" AND pe.TARIFAREDABIERTO = ").append(tarifaVolta);
		}
		
		// keeps only pricings with an active occupancy range covering both the initial and the final occupancy
		if(ocupacaoInicial != null && ocupacaoFinal != null) {
			sql.append(" AND	( SELECT  					 ");
			sql.append("		COUNT(PEO.PRICINGESPECIFICOOCUPACION_ID) ");
			sql.append("	  FROM  ");
			sql.append("		 PRICING_ESPECIFICO_OCUPACION PEO  ");
			sql.append("	  WHERE  ");
			sql.append("		PEO.ACTIVO = 1 AND PEO.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID");
			if(tarifaOcupacao != null) {
				sql.append("	AND	PEO.TARIFA = ").append(tarifaOcupacao);
			}
			if(descontoOcupacao != null) {
				sql.append("	AND	PEO.DESCUENTO = ").append(descontoOcupacao);
			}
			sql.append("	    AND ").append(ocupacaoInicial)
				.append(" BETWEEN PEO.OCUPACIONINICIAL AND PEO.OCUPACIONFINAL  ");
			sql.append("	    AND ").append(ocupacaoFinal)
				.append(" BETWEEN PEO.OCUPACIONINICIAL AND PEO.OCUPACIONFINAL ) > 0  ");
		}
		
		if(CANAL_DE_VENDA != null) {
			// The given channel id must be among the rule's active channel ids, so a rule with no
			// active channels is dropped.
			sql.append("  AND ").append(CANAL_DE_VENDA).append(" in ");
			sql.append("     ( SELECT PECV.TIPOPTOVTA_ID  ");
			sql.append("       FROM ");
			sql.append("      	PRICING_ESP_CANAL_VENTA PECV ");
			sql.append("       WHERE  ");
			sql.append("      	PECV.ACTIVO = 1 AND PECV.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) ");
		}
		
		if(TIPO_PASSAGEIRO != null) {
			// The passenger type is compared with the category ids linked to the rule.
			sql.append("  AND ").append(TIPO_PASSAGEIRO).append(" IN ");
			sql.append("	 ( SELECT");
			sql.append("	 	PEC.CATEGORIA_ID ");
			sql.append("	  FROM ");
			sql.append("	  	PRICING_ESPECIFICO_CATEGORIA PEC  ");
			sql.append("	  WHERE ");
			sql.append("	  	PEC.ACTIVO = 1 AND PEC.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID) ");
		}
		
		// An empty string is treated like null and adds no point-of-sale filter.
		if (puntoVentas != null && !puntoVentas.isEmpty()){
			sql.append("  AND ");
			sql.append("	 ( SELECT  ");
			sql.append("	  	COUNT(PEPV.PUNTOVENTA_ID) ");
			sql.append("	   FROM ");
			sql.append("	  	PRICING_ESP_PUNTO_VENTA PEPV ");
			sql.append("	   WHERE ");
			sql.append("	  	PEPV.ACTIVO = 1 AND PEPV.PRICINGESPECIFICO_ID = PE.PRICINGESPECIFICO_ID ");
			sql.append("	  	AND PEPV.PUNTOVENTA_ID IN (" + listaIdsNumericos(puntoVentas) + ") ) > 0 ");
		}
		
		if(NOMBPRICING != null) {
			// Quotes are doubled so the name stays inside the SQL literal. The value is used as a
			// LIKE pattern as given, so % and _ in it act as wildcards, and without them the name
			// must match exactly.
			sql.append(" AND PE.NOMBPRICING LIKE '" + NOMBPRICING.replace("'", "''") +"' ");
		}
		if(DATA_INICIO_VIAGEM != null && DATA_FIM_VIAGEM != null) {
			// Both the trip start and the trip end must fall inside the requested range. A rule
			// that starts inside it but ends after it is excluded. The filter applies only when
			// both bounds are given.
			sql.append(" AND PE.DATAINICIOVIAGEM BETWEEN TO_DATE('"+format.format(DATA_INICIO_VIAGEM) + "', "+formatoData+") AND TO_DATE('"+format.format(DATA_FIM_VIAGEM) + "', "+formatoData+") ");
			sql.append(" AND PE.DATAFIMVIAGEM BETWEEN TO_DATE('"+format.format(DATA_INICIO_VIAGEM) + "', "+formatoData+") AND TO_DATE('"+format.format(DATA_FIM_VIAGEM) + "', "+formatoData+") ");
		}
		if(DATA_INICIO_VENDA != null && DATA_FIM_VENDA != null) {
			// The sale period works like the trip period: both the rule's sale start and sale end
			// must lie within the given bounds.
			sql.append(" AND PE.DATAINICIOVENDA BETWEEN TO_DATE('"+format.format(DATA_INICIO_VENDA) + "', "+formatoData+") AND TO_DATE('"+format.format(DATA_FIM_VENDA) + "', "+formatoData+") ");
			sql.append(" AND PE.DATAFIMVENDA BETWEEN TO_DATE('"+format.format(DATA_INICIO_VENDA) + "', "+formatoData+") AND TO_DATE('"+format.format(DATA_FIM_VENDA) + "', "+formatoData+") ");
		}
		if(ORIGEM != null) {
			// Filtering on the joined stop row drops pricings without an origin, even though the
			// join is a LEFT JOIN; the destination filter below does the same.
			sql.append(" AND ORIGEM.PARADA_ID = " + ORIGEM);
		}
		if(DESTINO != null) {
			sql.append(" AND DESTINO.PARADA_ID = "+DESTINO);
		}
		if(MARCA_ID != null) {
			sql.append(" AND PE.MARCA_ID = " + MARCA_ID );
		}
		
		if(TIPO_CLASSE != null) {
			sql.append(" AND PE.CLASESERVICIO_ID = ").append(TIPO_CLASSE);
		}
		if(CORRIDA_ID != null) {
			sql.append(" AND PE.CORRIDA_ID = " + CORRIDA_ID);
		}

		sql.append("  ORDER BY    ");
		sql.append("  	PE.PRICINGESPECIFICO_ID    ");

		return sql.toString();
	}

	/**
	 * Turns a comma-separated id list into a numeric list for SQL IN. Blank entries are skipped,
	 * so "12, 7,,30" becomes "12,7,30". Any entry that is not a whole number throws
	 * NumberFormatException from Long.parseLong. If every entry is blank, an empty string is
	 * returned.
	 */
	private String listaIdsNumericos(String lista) {
		StringBuilder ids = new StringBuilder();
		for (String id : lista.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			// A comma is added only between numbers, so no leading or trailing comma appears even
			// when blank entries are skipped.
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.parseLong(valor));
		}
		return ids.toString();
	}
}
