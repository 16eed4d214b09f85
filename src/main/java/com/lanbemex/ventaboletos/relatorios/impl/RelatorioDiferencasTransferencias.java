/*
 * Builds the data for a report comparing the total of each transfer ticket with the total of the
 * ticket it came from. The constructor installs ArrayDataSourceTransferencia, whose initDados
 * builds SQL from the parameter map, binds the two required date bounds and runs the query. It
 * stores each row as a map keyed by the FIELD constants, adding the computed difference. Company
 * and point-of-sale filters are added only when present and not set to "-1".
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 	Relatorio das diferenças entre valores das transferências
 *
 */
public class RelatorioDiferencasTransferencias extends Relatorio {

	public RelatorioDiferencasTransferencias(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSourceTransferencia(this));
	}

	private final class ArrayDataSourceTransferencia extends ArrayDataSource {
		
		/**
		 * An id list containing this entry means no filter on that parameter.
		 */
		private static final String FILTRO_POR_TODOS = "-1";

		/**
		 * The FIELD constants are both the result-set labels read here and the map keys the report
		 * reads. The SQL aliases are upper case, and JDBC label lookup ignores case.
		 */
		private static final String FIELD_VALOR_DIFERENCA = "valor_diferenca";

		private static final String FIELD_DATA_FINAL = "DATA_FINAL";
		
		/**
		 * DATA_INICIAL and DATA_FINAL are used both as the parameter map keys and as the named
		 * placeholders in the SQL.
		 */
		private static final String FIELD_DATA_INICIAL = "DATA_INICIAL";
		
		private static final String FIELD_TOTAL_TRANSF = "total_transf";
		
		private static final String FIELD_CLASSE_TRANSF = "classe_transf";
		
		private static final String FIELD_TOTAL_ORIGINAL = "total_original";
		
		private static final String FIELD_CLASSE_ORIGINAL = "classe_original";
		
		private static final String FIELD_DESTINO = "destino";
		
		private static final String FIELD_ORIGEM = "origem";
		
		private static final String FIELD_BILHETE = "bilhete";
		
		private static final String FIELD_AGENCIA_TRANSF = "agencia_transf";
		
		private static final String FIELD_EMPRESA = "empresa";
		

		private ArrayDataSourceTransferencia(Relatorio relatorio) throws Exception {
			super(relatorio);
		}

		@Override
		public void initDados() throws Exception {
			Connection conexao = relatorio.getConexao();
			Map<String, Object> parametros = relatorio.getParametros();

			String sql = getSql(parametros);

			NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
			
			// Both date parameters are required, because the SQL always has both placeholders.
			// Each is passed through DateUtil before becoming a Timestamp.
			stmt.setTimestamp(FIELD_DATA_INICIAL, new Timestamp(DateUtil.inicioFecha(((Date)parametros.get(FIELD_DATA_INICIAL))).getTime()));
			stmt.setTimestamp(FIELD_DATA_FINAL, new Timestamp(DateUtil.fimFecha(((Date)parametros.get(FIELD_DATA_FINAL))).getTime()));
			
			ResultSet rset = stmt.executeQuery();

			while (rset.next()) {
				Map<String, Object> dataResult = new HashMap<>();

				dataResult.put(FIELD_EMPRESA, rset.getString(FIELD_EMPRESA));
				dataResult.put(FIELD_AGENCIA_TRANSF, rset.getString(FIELD_AGENCIA_TRANSF));
				dataResult.put(FIELD_BILHETE, rset.getString(FIELD_BILHETE));
				dataResult.put(FIELD_ORIGEM, rset.getString(FIELD_ORIGEM));
				dataResult.put(FIELD_DESTINO, rset.getString(FIELD_DESTINO));
				dataResult.put(FIELD_CLASSE_ORIGINAL, rset.getString(FIELD_CLASSE_ORIGINAL));
				dataResult.put(FIELD_TOTAL_ORIGINAL, rset.getBigDecimal(FIELD_TOTAL_ORIGINAL));
				dataResult.put(FIELD_CLASSE_TRANSF, rset.getString(FIELD_CLASSE_TRANSF));
				dataResult.put(FIELD_TOTAL_TRANSF, rset.getBigDecimal(FIELD_TOTAL_TRANSF));
				// The difference is the transfer total minus the original total. For example,
				// 120.00 - 100.00 gives 20.00. Both sums use COALESCE, so neither is null.
				dataResult.put(FIELD_VALOR_DIFERENCA, rset.getBigDecimal(FIELD_TOTAL_TRANSF).subtract(rset.getBigDecimal(FIELD_TOTAL_ORIGINAL)));
				
				dados.add(dataResult);
			}

			// The ResultSet is kept in the inherited field after the loop has read every row into
			// dados.
			this.resultSet = rset;
		}

		private String getSql(Map<String, Object> parametros) {
			StringBuilder sql = new StringBuilder();

			sql.append(" SELECT E.NOMBEMPRESA EMPRESA, PV.NOMBPUNTOVENTA AGENCIA_TRANSF, B.NUMFOLIOSISTEMA BILHETE, ");
			sql.append(" PO.DESCPARADA ORIGEM, PD.DESCPARADA DESTINO, CSO.DESCCLASE CLASSE_ORIGINAL, ");
			sql.append(" COALESCE(BO.PRECIOPAGADO,0) + COALESCE(BO.IMPORTEOUTROS,0) + ");
			sql.append(" COALESCE(BO.IMPORTEPEDAGIO,0) + COALESCE(BO.IMPORTESEGURO,0) + ");
			sql.append(" COALESCE(BO.IMPORTETAXAEMBARQUE,0) TOTAL_ORIGINAL, ");
			sql.append(" CS.DESCCLASE CLASSE_TRANSF,  ");
			sql.append(" COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTEOUTROS,0) +  ");
			sql.append(" COALESCE(B.IMPORTEPEDAGIO,0) + COALESCE(B.IMPORTESEGURO,0) + ");
			sql.append(" COALESCE(B.IMPORTETAXAEMBARQUE,0) TOTAL_TRANSF ");
			sql.append(" FROM BOLETO B ");
			sql.append(" INNER JOIN MARCA M ON B.MARCA_ID = M.MARCA_ID ");
			sql.append(" INNER JOIN EMPRESA E ON M.EMPRESA_ID = E.EMPRESA_ID ");
			sql.append(" INNER JOIN PUNTO_VENTA PV ON B.PUNTOVENTA_ID = PV.PUNTOVENTA_ID ");
			// The INNER JOIN keeps only tickets that have an original ticket, so TOTAL_ORIGINAL
			// can always be computed.
			sql.append(" INNER JOIN BOLETO BO ON BO.BOLETO_ID = B.BOLETOORIGINAL_ID ");
			sql.append(" LEFT JOIN CLASE_SERVICIO CS ON CS.CLASESERVICIO_ID = B.CLASESERVICIO_ID ");
			sql.append(" LEFT JOIN CLASE_SERVICIO CSO ON CSO.CLASESERVICIO_ID = BO.CLASESERVICIO_ID ");
			sql.append(" LEFT JOIN PARADA PO ON PO.PARADA_ID = B.ORIGEN_ID  ");
			sql.append(" LEFT JOIN PARADA PD ON PD.PARADA_ID = B.DESTINO_ID ");
			// Only sale type 81 is included, within the inclusive date bounds.
			sql.append(" WHERE B.TIPOVENTA_ID = 81 ");
			sql.append(" AND B.FECHORVENTA >= :"+FIELD_DATA_INICIAL+" ");
			sql.append(" AND B.FECHORVENTA <= :"+FIELD_DATA_FINAL+" ");
			
			// A filter is added only when its parameter is present and filtrarTodos finds no "-1"
			// in it.
			if((String)parametros.get("EMPRESA_ID") != null && !filtrarTodos("EMPRESA_ID")){
				sql.append(" AND M.EMPRESA_ID IN ("+listaIds((String)parametros.get("EMPRESA_ID"))+")");
			}
			if((String)parametros.get("PUNTOVENTA_ID") != null && !filtrarTodos("PUNTOVENTA_ID")){
				sql.append(" AND B.PUNTOVENTA_ID IN ("+listaIds((String)parametros.get("PUNTOVENTA_ID"))+")");
			}
			
			sql.append(" ORDER BY E.NOMBEMPRESA, PV.NOMBPUNTOVENTA ");

			return sql.toString();
		}

		/**
		 * Splits on commas, trims each part and parses it as a long, so any entry that is not a
		 * number throws NumberFormatException. For example, "3,8" gives "3, 8".
		 */
		private String listaIds(String ids) {
			StringBuilder lista = new StringBuilder();
			for (String id : ids.split(",")) {
				if (lista.length() > 0) {
					lista.append(", ");
				}
				lista.append(Long.parseLong(id.trim()));
			}
			return lista.toString();
		}

		/**
		 * Reads the outer class's parametros and splits only on ", ". For example, "-1, 5" returns
		 * true, but in "-1,5" the single part "-1,5" never equals "-1", so it returns false.
		 */
		private boolean filtrarTodos(String parametro) {
			String ids = (String)RelatorioDiferencasTransferencias.this.parametros.get(parametro);
			
			for(int i = 0; i<ids.split(", ").length;i++){
				if(FILTRO_POR_TODOS.equals(ids.split(", ")[i])){
					return true;
				}
			}
			
			return false;
		}

	}

	/**
	 * Nothing is prepared here; initDados uses the parameter map as given.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

}
