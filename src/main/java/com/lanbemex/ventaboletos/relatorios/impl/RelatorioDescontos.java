/*
 * Builds a discount report of ticket sales. When data is loaded, the anonymous DataSource reads
 * the date range and optional filters from the report parameters. getQuery assembles SQL whose
 * optional clauses follow those same filters, and NamedParameterStatement binds the values.
 * preencherDadosRelatorio then turns each result row into a map in dadosRelatorio. The filter
 * checks in initDados and getQuery must stay identical, because a named placeholder exists in the
 * SQL only when its value is bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioDescontos extends Relatorio {

	/**
	 * Holds one map per result row; the list is only appended to, and it becomes the report's
	 * collection data source as a whole.
	 */
	List<HashMap<String, Object>> dadosRelatorio = new ArrayList<HashMap<String, Object>>();

	/**
	 * The constructor itself runs no query; it only registers the DataSource whose initDados does.
	 */
	public RelatorioDescontos(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		/** Customizações do relatório, caso haja **/
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection coneConnection = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// A null or -1 point of sale or point-of-sale type, and a null or empty agreement
				// code, each mean "no filter" on that column.
				Integer idPuntoVenta = (Integer) parametros.get("idPuntoVenta");
				Timestamp fecVentaInicial = new Timestamp(DateUtil.inicioFecha((Date) parametros.get("fecVentaInicial")).getTime());
				Timestamp fecVentaFinal = new Timestamp(DateUtil.fimFecha((Date) parametros.get("fecVentaFinal")).getTime());
				String codconvenio = (String) parametros.get("codconvenio");
				Integer tipoPuntoVenta = (Integer) parametros.get("tipoPuntoVenta");
				
				String query = getQuery(idPuntoVenta, codconvenio, tipoPuntoVenta);
				System.out.println(query);
				
				// Each optional value is bound under the same condition that made getQuery add its
				// placeholder, so the two sets of checks must change together.
				NamedParameterStatement statement = new NamedParameterStatement(coneConnection, query);
				statement.setTimestamp("fecVentaInicial", fecVentaInicial);
				statement.setTimestamp("fecVentaFinal", fecVentaFinal);
				if (idPuntoVenta != null && idPuntoVenta != -1)
					statement.setInt("idPuntoVenta", idPuntoVenta);
				if (codconvenio != null && !codconvenio.isEmpty())
					statement.setString("codconvenio", codconvenio);
				if (tipoPuntoVenta != null && tipoPuntoVenta != -1)
					statement.setInt("tipoPuntoVenta", tipoPuntoVenta);
				ResultSet resultSet = statement.executeQuery();
				
				preencherDadosRelatorio(resultSet);
			}

		});
	}
	
	/**
	 * Keys are the SQL column aliases, which the report fields must match; getDouble and getInt
	 * give 0 for SQL NULL.
	 */
	private void preencherDadosRelatorio(ResultSet resultSet) throws SQLException {
		while(resultSet.next()) {
			
			HashMap<String, Object> singleData = new HashMap<String, Object>();
			singleData.put("codConvenio", resultSet.getString("codConvenio"));
			singleData.put("nomeAgencia", resultSet.getString("nomeAgencia"));
			singleData.put("dataEmissao", resultSet.getDate("dataEmissao"));
			singleData.put("dataViagem", resultSet.getDate("dataViagem"));
			singleData.put("codServico", resultSet.getString("codServico"));
			singleData.put("codOrigem", resultSet.getString("codOrigem"));
			singleData.put("codDestino", resultSet.getString("codDestino"));
			singleData.put("tarifaComDesconto", resultSet.getDouble("tarifaComDesconto"));
			singleData.put("tut", resultSet.getDouble("tut"));
			singleData.put("pedagio", resultSet.getDouble("pedagio"));
			singleData.put("nomepassageiro", resultSet.getString("nomepassageiro"));
			singleData.put("documento", resultSet.getString("documento"));
			singleData.put("bilheteiro", resultSet.getString("bilheteiro"));
			singleData.put("empresacorrida", resultSet.getInt("empresacorrida"));
			singleData.put("empresa", resultSet.getString("empresa"));
			
			dadosRelatorio.add(singleData);
		}
		
		// With no rows the collection data source is left unset instead of getting an empty list.
		if(!dadosRelatorio.isEmpty())
			setCollectionDataSource(new JRBeanCollectionDataSource(dadosRelatorio));
	}
	
	/**
	 * Every join is inner, so a ticket is dropped when any of its agreement detail, point of sale
	 * and type, stops, user or company rows is missing.
	 */
	private String getQuery(Integer idPuntoVenta, String codconvenio, Integer tipoPuntoVenta) {
		// For cancelled tickets (INDCANCELACION = 1), fare, boarding fee and toll become -1 *
		// ABS(value), so 50.00 and -50.00 both give -50.00. Other tickets keep the stored sign.
		String query = " "
				+ "SELECT  "
				+ "  (CONV.CVECONVENIO  " // CODIGO
				+ "|| ' - ' " // CONCATENADO
				+ "|| CONV.DESCCONVENIO) AS codConvenio, "
				+ "   PUNT_V.NOMBPUNTOVENTA   AS nomeAgencia, "
				+ "   BOL.FECHORVENTA         AS dataEmissao, "
				+ "   BOL.FECHORVIAJE         AS dataViagem, "
				+ "   BOL.CORRIDA_ID          AS codServico, "
				+ "   ORIG.CVEPARADA          AS codOrigem, "
				+ "   DEST.CVEPARADA          AS codDestino, "
				+ " (case    "
				+ " \t  when ( bol.indcancelacion = 1 ) "
				+ " \t         then (-1 *(Abs(  BOL.PRECIOPAGADO ) )) "
				+ " \t  else "
				+ " \t      \t BOL.PRECIOPAGADO "
				+ "  END) "
				+ " \t\t\t\t      AS tarifaComDesconto, "

				+ " (case    "
				+ " \t  when ( bol.indcancelacion = 1 ) "
				+ " \t        then (-1 *(Abs( BOL.IMPORTETAXAEMBARQUE ) )) "
				+ " \telse "
				+ " \t        BOL.IMPORTETAXAEMBARQUE "
				+ "   END) "
				+ "         \t\t\t\t  AS tut, "

				+ "  (case    "
				+ " \t when ( bol.indcancelacion = 1 ) "
				+ "      \t        then (-1 *(Abs(  BOL.IMPORTEPEDAGIO  ) )) "
				+ " \t else  "
				+ " \t        BOL.IMPORTEPEDAGIO "
				+ "\t\t\t\t\t  END) "
				+ "    \t\t\t\t\t  AS pedagio,   "

				+ "   BOL.NOMBPASAJERO        AS nomepassageiro, "
				+ "   BOL.DESCNUMDOC          AS documento, "

				+ "  U.CVEUSUARIO           AS bilheteiro, "
				+ "   BOL.EMPRESACORRIDA_ID   AS empresacorrida, "
				+ "   EMP.NOMBEMPRESA         AS empresa "

				+ " FROM BOLETO BOL "
				+ " JOIN CONVENIO_DET CONV_D ON CONV_D.CONVENIODET_ID = BOL.CONVENIODET_ID "
				+ " JOIN CONVENIO       CONV ON CONV.CONVENIO_ID      = CONV_D.CONVENIO_ID "
				+ " JOIN PUNTO_VENTA  PUNT_V ON PUNT_V.PUNTOVENTA_ID  = BOL.PUNTOVENTA_ID "
				+ " JOIN TIPO_PTOVTA TPVTA ON PUNT_V.TIPOPTOVTA_ID = TPVTA.TIPOPTOVTA_ID "
				+ " JOIN PARADA         ORIG ON ORIG.PARADA_ID        = BOL.ORIGEN_ID "
				+ " JOIN PARADA         DEST ON DEST.PARADA_ID        = BOL.DESTINO_ID "
				+ " INNER JOIN USUARIO U ON U.USUARIO_ID              = BOL.USUARIO_ID "
				+ " JOIN EMPRESA        EMP ON EMP.EMPRESA_ID         = BOL.EMPRESACORRIDA_ID "
				+ " WHERE  BOL.INDSTATUSOPERACION\t= 'F' "
				+ " AND BOL.ACTIVO \t\t\t= 1 "
				+ " AND BOL.FECHORVENTA BETWEEN :fecVentaInicial AND :fecVentaFinal ";

		// EMPRESAIDS must be a non-null String; empty means every company, otherwise the rebuilt
		// ids are written into the SQL text, not bound.
		if (!((String) parametros.get("EMPRESAIDS")).equals("")) {
			query += " AND BOL.EMPRESACORRIDA_ID IN " + "( " + formatarEmpresaIds((String) parametros.get("EMPRESAIDS")) + ")";
		}
		if(idPuntoVenta != null && idPuntoVenta != -1)
			query += " AND (BOL.PUNTOVENTA_ID = :idPuntoVenta) ";
		if(codconvenio!=null && !codconvenio.isEmpty())
			query += " AND (CONV.CVECONVENIO  = :codconvenio)"; 
		if(tipoPuntoVenta!=null && tipoPuntoVenta!=-1)
			query += " AND (PUNT_V.TIPOPTOVTA_ID = :tipoPuntoVenta)";

		// Only the exact value "NAO" removes rows with INDREIMPRESION other than 0; the parameter
		// must be non-null.
		if (((String) parametros.get("incluirOperacoesNaoGeramCaixa")).equals("NAO")) {
			query = query + " AND BOL.INDREIMPRESION = 0 ";
		}

		// Groups rows by company, then by the same agreement label as the codConvenio column.
		query += " ORDER BY BOL.EMPRESACORRIDA_ID, "
				+ "(CONV.CVECONVENIO  " // CODIGO
				+ "|| ' - ' " // CONCATENADO
				+ "|| CONV.DESCCONVENIO)";

		return query;
		
	}

	/**
	 * Blank tokens are skipped and every other token is trimmed and parsed as a long, so "3, ,07"
	 * yields "3,7", and non-numeric text throws NumberFormatException.
	 */
	private String formatarEmpresaIds(String empresaIds) {
		StringBuilder ids = new StringBuilder();
		for (String id : empresaIds.split(",")) {
			if (id.trim().isEmpty())
				continue;
			if (ids.length() > 0)
				ids.append(",");
			ids.append(Long.parseLong(id.trim()));
		}
		return ids.toString();
	}

	/**
	 * Nothing to prepare here; initDados reads the parameters directly.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

}
