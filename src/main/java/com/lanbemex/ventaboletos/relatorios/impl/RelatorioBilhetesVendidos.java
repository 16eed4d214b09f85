/*
 * Builds the sold-tickets report: the constructor installs an ArrayDataSource whose initDados gets
 * SQL from getSQL, binds named parameters from the parameter map, runs the query and turns each
 * row into a map added to dados. getSQL assembles up to two SELECTs over caja: one for round-trip
 * rows when IDAVOLTA is "1", and one for other active rows when STATUS contains "C" or "V", joined
 * by UNION ALL and followed by one ORDER BY. Each optional bind in initDados is guarded by the
 * same null and "-1" tests as its SQL clause in getSQL, so the two must be changed together.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioBilhetesVendidos extends Relatorio {

	private static final String DATA_VENDA = "DATA_VENDA";
	/**
	 * Parameter-map keys; DATA_INICIAL and DATA_FINAL double as the named SQL parameters bound in
	 * initDados.
	 */
	private static final String DATA_FINAL = "DATA_FINAL";
	private static final String DATA_INICIAL = "DATA_INICIAL";
	private static final String TIPO_DATA = "TIPO_DATA";

	/**
	 * Only registers the data source; the query runs later, inside initDados, against the
	 * connection and parameters kept by Relatorio.
	 */
	public RelatorioBilhetesVendidos(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				StringBuilder sql = getSQL(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				// EMPRESA_ID is required, since every SELECT getSQL builds filters on :EMPRESA_ID;
				// toString then Integer.valueOf accepts either an Integer or numeric text such as
				// "3".
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				// Bound only under the same condition that made getSQL append the MOEDA_ID clause.
				if(parametros.get("MOEDA_ID") != null) {
					stmt.setInt("MOEDA_ID", Integer.valueOf(parametros.get("MOEDA_ID").toString()));
				}
				if(parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")) {
					stmt.setInt("ESTADO_ID", Integer.valueOf(parametros.get("ESTADO_ID").toString()));
				}
				// Binds the range whenever both dates are present; getSQL only places the
				// placeholders when TIPO_DATA is also set and matches one of its three values.
				if(parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null) {
					stmt.setTimestamp(DATA_INICIAL, new Timestamp(DateUtil.inicioFecha((Date)parametros.get(DATA_INICIAL)).getTime()));
					stmt.setTimestamp(DATA_FINAL, new Timestamp(DateUtil.fimFecha((Date)parametros.get(DATA_FINAL)).getTime()));	
				}
				ResultSet rset = stmt.executeQuery();
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<>();
					dataResult.put("NUMERO_PASSAGEM", rset.getString("NUMERO_PASSAGEM"));
					// SERIE text is split on "-": "A-12" gives SERIE "A" and SUB_SERIE "12", "A"
					// gives only SERIE, and for "A-12-3" everything after "12" is dropped. A null
					// SERIE leaves both keys absent, and the SQL's SUB_SERIE column is never read.
					if(rset.getString("SERIE") != null){
						if(rset.getString("SERIE").split("-").length == 1){
							dataResult.put("SERIE", rset.getString("SERIE"));
						}else{
							dataResult.put("SERIE", rset.getString("SERIE").split("-")[0]);
							dataResult.put("SUB_SERIE", rset.getString("SERIE").split("-")[1]);
						}
					}
					dataResult.put("CVEBILHETEIRO", rset.getString("CVEBILHETEIRO"));
					dataResult.put("CVEBILHETEIRO_CANCELADO", rset.getString("CVEBILHETEIRO_CANCELADO"));
					dataResult.put("IMPRESSAO_POSTERIOR", rset.getString("IMPRESSAO_POSTERIOR"));
					dataResult.put("PRE_IMPRESSO", rset.getString("PRE_IMPRESSO"));
					dataResult.put("COD_ORIGEM",rset.getString("COD_ORIGEM"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("COD_DESTINO",rset.getString("COD_DESTINO"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA"));
					dataResult.put("COD_AGENCIA", rset.getString("COD_AGENCIA"));
					// HORA below carries the travel time separately as hh24:mi:ss text produced by
					// to_char.
					dataResult.put("DATA_VENDA", rset.getDate("DATA_VENDA"));
					dataResult.put("DATA_EMISSAO", rset.getDate("DATA_EMISSAO"));
					dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
					dataResult.put("SERVICO", rset.getString("SERVICO"));
					dataResult.put("HORA", rset.getString("HORA"));
					dataResult.put("NUMASIENTO", rset.getString("NUMASIENTO"));
					dataResult.put("CATEGORIA", rset.getString("CATEGORIA"));
					// getInt yields 0 when INDSENTIDOIDA is NULL, per JDBC.
					dataResult.put("SENTIDO", rset.getInt("SENTIDO"));
					dataResult.put("COD_LINHA", rset.getString("COD_LINHA"));
					dataResult.put("DESC_LINHA", rset.getString("DESC_LINHA"));
					// The SQL CASE yields only "V" or "C", so valueOf gets one of those names and
					// its getValue() result replaces the raw letter.
					if(rset.getString("STATUS_PASSAGEM") != null){
						dataResult.put("STATUS_PASSAGEM", IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());
					}
					// Monetary columns are kept as strings, not numbers.
					dataResult.put("TARIFA", rset.getString("TARIFA"));
					dataResult.put("TX_EMBARQUE", rset.getString("TX_EMBARQUE"));
					dataResult.put("PEDAGIO", rset.getString("PEDAGIO"));
					dataResult.put("SEGURO", rset.getString("SEGURO"));
					dataResult.put("BILHETEIRO", rset.getString("BILHETEIRO"));
					dataResult.put("BILHETEIRO_CANCELAMENTO", rset.getString("BILHETEIRO_CANCELAMENTO"));
					dataResult.put("PASSAGEIRO", rset.getString("PASSAGEIRO"));
					dataResult.put("DOC", rset.getString("DOC"));
					dataResult.put("LOCALIZADOR", rset.getString("LOCALIZADOR"));
					dados.add(dataResult);
				}
				// Stores the already-iterated ResultSet on the data source.
				this.resultSet = rset;
			}
		});
	}
	
	/**
	 * Output column aliases are identical in both SELECTs, because UNION ALL pairs columns by
	 * position and initDados reads them by these names.
	 */
	private StringBuilder getSQL(Map<String, Object> parametros) {
		StringBuilder sql = new StringBuilder();
		// IDAVOLTA must be non-null and equal the String "1"; this branch selects round-trip rows
		// (INDVIAJEREDONDO = 1).
		if(parametros.get("IDAVOLTA").equals("1")){
			sql.append(" select ");
			sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
			sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
			sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");
			sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
			sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
			sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
			sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");
			sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
			sql.append(" p_origen.DESCPARADA ORIGEM, ");
			sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
			sql.append(" p_destino.DESCPARADA DESTINO, ");
			sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
			sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
			// For status 'E' the sale time comes from the original boleto joined as utilizado;
			// otherwise from the row's own fechorventa_h.
			sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h "
					+ " ELSE B.fechorventa_h END DATA_VENDA, ");
			// When the row has no fechorventa, emission falls back to the original boleto's
			// fechorventa.
			sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa"
					+ " ELSE b.fechorventa_h END DATA_EMISSAO, ");
			sql.append(" B.fechorviaje DATA_VIAGEM, ");
			sql.append(" B.CORRIDA_ID SERVICO, ");
			sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
			sql.append(" B.NUMASIENTO NUMASIENTO, ");
			sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
			sql.append(" R.INDSENTIDOIDA SENTIDO, ");
			sql.append(" R.NUMRUTA COD_LINHA, ");
			sql.append(" R.DESCRUTA DESC_LINHA, ");
			// Rows with a cancellation reason are reported as 'C', all others as 'V'.
			sql.append(" CASE WHEN b.MOTIVOCANCELACION_ID IS NULL THEN 'V' ELSE 'C' END STATUS_PASSAGEM, ");
			sql.append(" B.PRECIOPAGADO TARIFA, ");
			sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
			sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
			sql.append(" B.IMPORTESEGURO SEGURO, ");
			sql.append(" u.NOMBUSUARIO BILHETEIRO, ");
			sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO, ");
			sql.append(" B.NOMBPASAJERO AS PASSAGEIRO, ");	
			sql.append(" B.DESCNUMDOC AS DOC, ");
			// A cancellation row without its own operation number takes the one from the cancelled
			// boleto.
			sql.append(" COALESCE(b.NUMOPERACION, bo.NUMOPERACION) AS LOCALIZADOR ");
			sql.append(" FROM caja B ");
			// bo, and through it the canceller uc, only match rows whose status is 'C'; other rows
			// get NULLs.
			sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id "
					+ " AND b.indstatusboleto = 'C') ");
			sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");
			sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
			sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");
			sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");
			sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");
			sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");
			sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
			sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID "); 
			sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");
			sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id ");
			sql.append(" left join estado est ON est.estado_id = co.estado_id ");
			// utilizado only matches rows whose status is 'E', feeding the DATA_VENDA and
			// DATA_EMISSAO expressions.
			sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id"
					+ " AND b.INDSTATUSBOLETO = 'E') ");
			sql.append(" WHERE ");
			// Reprinted rows are excluded unless their status is 'E'.
			sql.append(" (b.indreimpresion = 0 OR b.INDSTATUSBOLETO = 'E') ");
			sql.append(" and m.EMPRESA_ID = :EMPRESA_ID ");
			
			// A date filter is added only when both dates and TIPO_DATA are given; any TIPO_DATA
			// other than the three values below adds none.
			if(parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null && 
					parametros.get(TIPO_DATA) != null) {
				if(parametros.get(TIPO_DATA).toString().equals("DATA_VENDA")) {
					sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
					sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");
				}
				if(parametros.get(TIPO_DATA).toString().equals("DATA_EMISSAO")) {
					// The DATA_EMISSAO expression is repeated because a SELECT alias cannot be
					// referenced in WHERE.
					sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa"
							+ " ELSE b.fechorventa_h END >= :DATA_INICIAL ");
					sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa"
							+ " ELSE b.fechorventa_h END <= :DATA_FINAL ");
				}
				if(parametros.get(TIPO_DATA).toString().equals("DATA_VIAGEM")) {
					// Travel-date filtering uses FECCORRIDA, while the DATA_VIAGEM column shows
					// fechorviaje.
					sql.append(" and b.FECCORRIDA >= :DATA_INICIAL ");
					sql.append(" and b.FECCORRIDA <= :DATA_FINAL ");
				}	
				
			}
			
			// Sales points are inlined, not bound; getListaIds parses every id as a long, so only
			// digits and commas reach the SQL.
			if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1"))
				sql.append(" and pv.PUNTOVENTA_ID IN (" + getListaIds(parametros.get("NUMPUNTOVENTA")) + ")");
			if(parametros.get("MOEDA_ID") != null)
				sql.append(" and NVL(B.MONEDA_ID, 1) = :MOEDA_ID ");
			if(parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1"))
					sql.append(" and est.estado_id = :ESTADO_ID ");
			
			// This branch applies no STATUS or ACTIVO filter.
			sql.append(" AND b.INDVIAJEREDONDO = 1 ");
		}
		
		// The second SELECT is built when STATUS mentions "C" or "V"; with IDAVOLTA "1" it is
		// appended to the first.
		if(parametros.get("STATUS").toString().contains("C") || parametros.get("STATUS").toString().contains("V")){
			if(parametros.get("IDAVOLTA").equals("1")){
				// UNION ALL keeps duplicate rows from the two branches.
				sql.append(" UNION ALL ");
			}
			sql.append(" select ");
			sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
			sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
			sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");
			sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
			sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
			sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
			sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");
			sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
			sql.append(" p_origen.DESCPARADA ORIGEM, ");
			sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
			sql.append(" p_destino.DESCPARADA DESTINO, ");
			sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
			sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
			sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h "
					+ " ELSE B.fechorventa_h END DATA_VENDA, ");
			sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa"
					+ " ELSE b.fechorventa_h END DATA_EMISSAO, ");
			sql.append(" B.fechorviaje DATA_VIAGEM, ");
			sql.append(" B.CORRIDA_ID SERVICO, ");
			sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
			sql.append(" B.NUMASIENTO NUMASIENTO, ");
			sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
			sql.append(" R.INDSENTIDOIDA SENTIDO, ");
			sql.append(" R.NUMRUTA COD_LINHA, ");
			sql.append(" R.DESCRUTA DESC_LINHA, ");
			sql.append(" CASE WHEN b.MOTIVOCANCELACION_ID IS NULL THEN 'V' ELSE 'C' END STATUS_PASSAGEM, ");
			sql.append(" B.PRECIOPAGADO TARIFA, ");
			sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
			sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
			sql.append(" B.IMPORTESEGURO SEGURO, ");
			sql.append(" u.NOMBUSUARIO BILHETEIRO, ");
			sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO, ");
			sql.append(" B.NOMBPASAJERO AS PASSAGEIRO, ");	
			sql.append(" B.DESCNUMDOC AS DOC, ");
			sql.append(" COALESCE(b.NUMOPERACION, bo.NUMOPERACION) AS LOCALIZADOR ");
			sql.append(" FROM caja B ");
			sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id "
					+ " AND b.indstatusboleto = 'C') ");
			sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");
			sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
			sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");
			sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");
			sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");
			sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");
			sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
			sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID "); 
			sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");
			sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id ");
			sql.append(" left join estado est ON est.estado_id = co.estado_id ");
			sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id"
					+ " AND b.INDSTATUSBOLETO = 'E') ");
			sql.append(" WHERE ");
			sql.append(" (b.indreimpresion = 0 OR b.INDSTATUSBOLETO = 'E') ");
			sql.append(" and m.EMPRESA_ID = :EMPRESA_ID ");
			
			if(parametros.get(DATA_INICIAL) != null && parametros.get(DATA_FINAL) != null && 
					parametros.get(TIPO_DATA) != null) {
				if(parametros.get(TIPO_DATA).toString().equals("DATA_VENDA")) {
					sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
					sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");
				}
				if(parametros.get(TIPO_DATA).toString().equals("DATA_EMISSAO")) {
					sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa"
							+ " ELSE b.fechorventa_h END >= :DATA_INICIAL ");
					sql.append(" and CASE WHEN b.fechorventa is null THEN utilizado.fechorventa"
							+ " ELSE b.fechorventa_h END <= :DATA_FINAL ");
				}
				if(parametros.get(TIPO_DATA).toString().equals("DATA_VIAGEM")) {
					sql.append(" and b.FECCORRIDA >= :DATA_INICIAL ");
					sql.append(" and b.FECCORRIDA <= :DATA_FINAL ");
				}
				
			}
			
			if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1"))
				sql.append(" and pv.PUNTOVENTA_ID IN (" + getListaIds(parametros.get("NUMPUNTOVENTA")) + ")");
			if(parametros.get("MOEDA_ID") != null)
				sql.append(" and NVL(B.MONEDA_ID, 1) = :MOEDA_ID ");
			if(parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1"))
					sql.append(" and est.estado_id = :ESTADO_ID ");
			
			// The cancellation filter applies only when STATUS lacks one of the letters: "C" keeps
			// cancelled rows, "V" keeps the rest, "CV" keeps both.
			if(!parametros.get("STATUS").toString().contains("V") || !parametros.get("STATUS").toString().contains("C")){
				if(parametros.get("STATUS").toString().contains("C")){
					sql.append(" AND b.motivocancelacion_id is not null ");
				}else if(parametros.get("STATUS").toString().contains("V")){
					sql.append(" AND b.motivocancelacion_id is null ");
				}
			}
			// This branch takes active, non-round-trip rows only.
			sql.append(" and B.ACTIVO = 1 AND b.INDVIAJEREDONDO IS NULL ");
		}
		// The ORDER BY uses output aliases and sorts the whole union, not each SELECT.
		sql.append(" order by  ");
		// Round-trip reports sort by ticket clerk first, the others by emission date first.
		if(parametros.get("IDAVOLTA").equals("1")){
			sql.append(" BILHETEIRO, ");
			sql.append(" DATA_EMISSAO, ");
		}else{
			sql.append(" DATA_EMISSAO, ");
			sql.append(" BILHETEIRO, ");
		}
		sql.append(" COD_AGENCIA, ");
		sql.append(" NOME_AGENCIA, ");
		sql.append(" NUMERO_PASSAGEM, ");
		sql.append(" ORIGEM, ");	
		sql.append(" DESTINO, ");
		sql.append(" CATEGORIA, ");
		sql.append(" IMPRESSAO_POSTERIOR, ");
		sql.append(" SERVICO ");	

		return sql;
	}

	/**
	 * Normalises comma-separated id text: " 3,,12 " becomes "3,12", blank items are skipped, and a
	 * non-numeric item throws NumberFormatException.
	 */
	private String getListaIds(Object valor) {
		StringBuilder ids = new StringBuilder();
		for (String id : valor.toString().split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.parseLong(id.trim()));
		}
		return ids.toString();
	}

	/**
	 * No preprocessing; initDados and getSQL read the parameter map as supplied.
	 */
	@Override
	protected void processaParametros() throws Exception {}

}
