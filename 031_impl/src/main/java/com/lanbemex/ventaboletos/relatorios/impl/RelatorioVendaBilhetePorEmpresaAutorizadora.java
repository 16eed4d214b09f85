/*
 * Builds a ticket sales report for one authorizing company. For each point of sale, user and
 * point-of-sale type, it counts and totals the tickets sold and cancelled within a date range.
 * initDados first calls getSql, which assembles the query and binds EMPRESAAUTORIZADORA_ID.
 * setarParmetrosObrigatorios then binds the remaining placeholders. Only after that does it run
 * the query and copy each row into a map in dados.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendaBilhetePorEmpresaAutorizadora extends Relatorio {

	public RelatorioVendaBilhetePorEmpresaAutorizadora(
			Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this){
			@Override
			public void initDados() throws Exception {
				// get context
				Connection conexao = (Connection)relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				StringBuilder sql = new StringBuilder();

				// build sql
				NamedParameterStatement stmt = getSql(conexao, parametros, sql);

				// set prepare statement
				setarParmetrosObrigatorios(parametros, stmt);

				// exec sql
				ResultSet rset = stmt.executeQuery();
				// The fetch size is set after execution, so it applies to the rows fetched from
				// then on, in batches of up to 1000.
				rset.setFetchSize(1000);
				
				// create data
				getResultSet(rset);

				this.resultSet = rset;
				
			}
			
			// Produces one map per grouped row, in the query's order by point of sale and user
			// name.
			private void getResultSet(ResultSet rset) throws SQLException{
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>();
					carregarDataResult(rset, dataResult);
					dados.add(dataResult);
				}
			}
			
			private void carregarDataResult(ResultSet rset, Map<String, Object> dataResult) throws SQLException{
				dataResult.put("NUMPUNTOVENTA", rset.getString("NUMPUNTOVENTA"));
				dataResult.put("CVEUSUARIO", rset.getString("CVEUSUARIO"));
				dataResult.put("NOMBUSUARIO", rset.getString("NOMBUSUARIO"));
				dataResult.put("QTDVENDAS", rset.getInt("QTDVENDAS"));
				dataResult.put("VLRVENDAS", rset.getBigDecimal("VLRVENDAS"));
				dataResult.put("QTDCANCELADOS", rset.getInt("QTDCANCELADOS"));
				dataResult.put("VLRCANCELADOS", rset.getBigDecimal("VLRCANCELADOS"));
				dataResult.put("DESCTIPO", rset.getString("DESCTIPO"));
			}

			// EMPRESA_ID is bound under the same condition getSql uses to add :EMPRESA_ID.
			// DATA_INICIAL and DATA_FINAL are required, and a missing one fails with
			// NullPointerException. The start is bound as a SQL date; the end is bound as the
			// timestamp derived from DateUtil.fimFecha.
			private void setarParmetrosObrigatorios(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
				if(parametros.get("EMPRESA_ID") !=null){
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				Date d = new Date(((java.util.Date)parametros.get("DATA_INICIAL")).getTime());
				stmt.setDate("DATA_INICIAL", d);

				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha( 
						(java.util.Date)parametros.get("DATA_FINAL")).getTime()));	
			}

			private NamedParameterStatement getSql(Connection conexao, Map<String, Object> parametros, StringBuilder sql)
					throws SQLException {
				sql.append("select ");
				sql.append("    pv.NUMPUNTOVENTA, us.cveusuario , tpv.DESCTIPO, ");
				sql.append("  us.NOMBUSUARIO,  ");
				// A row counts as a sale when it has no cancellation reason, and as cancelled
				// otherwise. Values add fare, toll, boarding fee and insurance, with nulls taken
				// as 0: 50 + null + 5 + 2 = 57.
				sql.append("    sum (case when ca.motivocancelacion_id is null then 1 else 0 end) qtdVendas, ");
				sql.append("    sum (case when ca.motivocancelacion_id is null then ");
				sql.append("        (");
				sql.append(" coalesce(ca.preciopagado,0) ");
				sql.append("        + coalesce(ca.importepedagio,0) ");
				sql.append(" + coalesce(ca.importetaxaembarque,0) ");
				sql.append(" + coalesce(ca.importeseguro,0) ");
				sql.append("  ) else 0 end ) vlrVendas, ");
				sql.append("        (");
				sql.append("    sum (case when ca.motivocancelacion_id is not null then 1 else 0 end)) qtdCancelados, ");
				sql.append("    sum (case when ca.motivocancelacion_id is not null then (");
				sql.append(" coalesce(ca.preciopagado,0) ");
				sql.append("        + coalesce(ca.importepedagio,0) ");
				sql.append(" + coalesce(ca.importetaxaembarque,0) ");
				sql.append(" + coalesce(ca.importeseguro,0) ");
				sql.append("  ) else 0 end ) vlrCancelados ");
				sql.append("from ");
				sql.append("    caja ca ");
				sql.append("    inner join usuario us on us.usuario_id = ca.usuario_id ");
				sql.append("    inner join punto_venta pv on pv.puntoventa_id = ca.puntoventa_id ");
				sql.append("    INNER JOIN  TIPO_PTOVTA tpv ON tpv.TIPOPTOVTA_ID = pv.TIPOPTOVTA_ID ");
				sql.append("    INNER JOIN ruta_empresa re on re.ruta_id=ca.ruta_id and re.activo = 1 ");
				sql.append(" 	join MARCA m on m.marca_id = ca.marca_id ");
				sql.append("where ");
				sql.append(" ca.activo = 1  ");
				// Only original issues are counted, not reprints.
				sql.append(" and ca.indreimpresion = 0 ");
				sql.append(" and CA.FECHORVENTA >= :DATA_INICIAL  AND CA.FECHORVENTA <= :DATA_FINAL ");
				sql.append(" and re.empresa_autorizadora_id  in ( ");
				sql.append(":EMPRESAAUTORIZADORA_ID");
				sql.append(" ) ");

				if(parametros.get("EMPRESA_ID") != null){
					sql.append(" and m.EMPRESA_ID = :EMPRESA_ID");
				}

				// A list containing "-1" turns this filter off. Otherwise the ids pass through
				// formatarListaIds and are concatenated into the SQL.
				if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").toString().contains("-1")){
					sql.append(" and ca.puntoventa_id IN (" + formatarListaIds(parametros.get("NUMPUNTOVENTA").toString())+ ")");
				}

				if(parametros.get("USUARIOIDS") != null && !parametros.get("USUARIOIDS").toString().contains("-1")){
					sql.append(" and ca.usuario_id IN (" + formatarListaIds(parametros.get("USUARIOIDS").toString())+ ")");
				}
				
				sql.append(" group by pv.NUMPUNTOVENTA, us.cveusuario, tpv.DESCTIPO, ");
				sql.append("  us.NOMBUSUARIO  ");
				sql.append(" order by pv.NUMPUNTOVENTA,  ");
				sql.append("  us.NOMBUSUARIO  ");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao,sql.toString());

				
				// EMPRESAAUTORIZADORA_ID is mandatory and is parsed as an int. A missing value
				// throws NullPointerException, and a non-numeric one throws NumberFormatException.
				stmt.setInt("EMPRESAAUTORIZADORA_ID",Integer.valueOf(parametros.get("EMPRESAAUTORIZADORA_ID").toString()));
				return stmt;
			}
		});
	}

	/**
	 * No preprocessing; every parameter is read inside the data source.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Turns a comma-separated id string into parsed longs joined by commas, skipping blanks: "4,,9
	 * " becomes "4,9". A non-numeric entry throws NumberFormatException.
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
