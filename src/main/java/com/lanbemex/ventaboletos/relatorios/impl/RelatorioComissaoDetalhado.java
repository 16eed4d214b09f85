/*
 * Builds the rows of a detailed commission report from COMISSAO_LOG entries. The constructor
 * registers a DataSource whose initDados reads the date, company and point-of-sale parameters,
 * gets a four-branch UNION ALL query from getSqlDadosTotaisdeVenda, binds the dates and optional
 * company id, and turns each result row into a RelatorioComissaoDetalhadoBean. setLsDadosRelatorio
 * then wraps the collected beans in a JRBeanCollectionDataSource for JasperReports. Whether the
 * company and point-of-sale filters are present is decided once when the SQL is built and again
 * when parameters are bound, so both places must agree.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioComissaoDetalhadoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioComissaoDetalhado extends Relatorio {

	/**
	 * Beans from the latest initDados run; replaced by a new list on every run, never appended to
	 * across runs.
	 */
	private List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio;

	public RelatorioComissaoDetalhado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// Only registers the loader here; the query runs when initDados is invoked, not during
		// construction.
		setCustomDataSource(new DataSource(this) {

			@SuppressWarnings("deprecation")
			public void initDados() throws Exception {

				// relatorio is the report passed to the DataSource constructor, so connection and
				// parameters come from what super received.
				Connection conexao = this.relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// A missing EMPRESA_ID becomes "", which both the SQL builder and the bind step
				// below read as no company filter.
				String empresaID = parametros.get("EMPRESA_ID") != null ? parametros.get("EMPRESA_ID").toString() : "";
				// only digits and commas may reach the IN clause of the query
				String puntoVentaID = parametros.get("NUMPUNTOVENTA").equals("-1") ? "" : parametros.get("NUMPUNTOVENTA").toString().replaceAll("[^0-9,]", "");

				// The point-of-sale ids are pasted into the SQL text, not bound, so they are
				// reduced to digits and commas first; for example "12, 7x" becomes "12,7". The
				// value "-1" means every point of sale and yields "".
				String sqlTotaisVendas = getSqlDadosTotaisdeVenda(empresaID, puntoVentaID);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlTotaisVendas);

				// The same two date parameters appear in the WHERE clause of all four SELECT
				// branches.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL",	new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));

				// Must match the isEmpty test in getSqlDadosTotaisdeVenda: :EMPRESA_ID is in the
				// SQL only when empresaID is non-empty. A non-numeric value makes parseInt throw
				// NumberFormatException before the query runs.
				if(empresaID != null && !empresaID.equals(""))
					stmt.setInt("EMPRESA_ID", Integer.parseInt(empresaID));

				ResultSet rset = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<RelatorioComissaoDetalhadoBean>();

				while(rset.next()){

					String descComissao = rset.getString("DESCCOMISSAO");
					String bpe = rset.getString("BPE");
					String bilhete = rset.getString("BILHETE");
					Date dataEmissao = rset.getDate("DATAEMISSAO");
					// The money columns are already wrapped in NVL(..., 0) by the query. ORDENAR
					// is not: in the first and third branches it comes from the left-joined
					// TIPO_VENTA and can be null.
					BigDecimal valor = MoneyHelper.trataCampoNull(rset.getBigDecimal("VALOR"));
					BigDecimal taxaEmbarque = MoneyHelper.trataCampoNull(rset.getBigDecimal("TAXAEMBARQUE"));
					BigDecimal seguro = MoneyHelper.trataCampoNull(rset.getBigDecimal("SEGURO"));
					BigDecimal pedagio = MoneyHelper.trataCampoNull(rset.getBigDecimal("PEDAGIO"));
					BigDecimal baseComissao = MoneyHelper.trataCampoNull(rset.getBigDecimal("BASECOMISSAO"));
					BigDecimal percentComissao = MoneyHelper.trataCampoNull(rset.getBigDecimal("PERCENT_COMISSAO"));
					BigDecimal totalComissao = MoneyHelper.trataCampoNull(rset.getBigDecimal("TOTALCOMISSAO"));
					String tipo = rset.getString("TIPO");
					BigDecimal ordenar = MoneyHelper.trataCampoNull(rset.getBigDecimal("ORDENAR"));
					String agencia = rset.getString("AGENCIA");
					String identificacao = rset.getString("IDENTIFICACAO");

					RelatorioComissaoDetalhadoBean comissaoBean = new RelatorioComissaoDetalhadoBean();

					comissaoBean.setDescComissao(descComissao);
					comissaoBean.setBpe(bpe);
					comissaoBean.setBilhete(bilhete);
					comissaoBean.setDataEmissao(dataEmissao);
					comissaoBean.setValor(valor);
					comissaoBean.setTaxaEmbarque(taxaEmbarque);
					comissaoBean.setSeguro(seguro);
					comissaoBean.setPedagio(pedagio);
					comissaoBean.setBaseComissao(baseComissao);
					comissaoBean.setPercentComissao(percentComissao);
					comissaoBean.setTotalComissao(totalComissao);
					comissaoBean.setTipo(tipo);
					comissaoBean.setOrdenar(ordenar);
					comissaoBean.setAgencia(agencia);
					comissaoBean.setIdentificacao(identificacao);

					lsDadosRelatorio.add(comissaoBean);
				}

				// Replaces the report's collection data source with the freshly built list.
				setLsDadosRelatorio(lsDadosRelatorio);
				resultSet = rset;
			}
		});
	}
	
	/**
	 * Nothing to prepare here; all parameters are read inside initDados.
	 */
	@SuppressWarnings("unused")
	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Monta a query do relatorio com os filtros informados
	 */
	private String getSqlDadosTotaisdeVenda(String empresa, String agencia) {
		// 3400 is only an initial capacity; the builder grows if the query gets longer.
		StringBuilder sql = new StringBuilder(3400);

		// DADOS CAIXA
		sql.append("       SELECT ");
		// Each branch must select the same 15 columns in the same order, because UNION ALL matches
		// by position and the final ORDER BY uses column numbers.
		sql.append("\t\t      TV.DESCTIPOVENTA                       AS DESCCOMISSAO,");
		sql.append("              C.NUMSERIE_BPE                         AS BPE, ");
		sql.append("\t\t      C.NUMFOLIOSISTEMA                      AS BILHETE, ");
		sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		sql.append("              NVL(C.PRECIOPAGADO, 0)                 AS VALOR, ");
		sql.append("              NVL(C.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		sql.append("              NVL(C.IMPORTESEGURO, 0)                AS SEGURO, ");
		sql.append("              NVL(C.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		sql.append("\t\t      CA.DESCCATEGORIA                       AS TIPO, ");
		sql.append("              TV.TIPOVENTA_ID                      AS ORDENAR, ");
		// CASE takes the first WHEN that matches. Tipo venda 8 gives 'TROCA', 81 gives
		// 'TRANSFERÊNCIAS'. Ids not listed fall to ELSE and show the type's own description, which
		// is null when the left join found no TIPO_VENTA row.
		sql.append("\t\t      CASE WHEN TV.TIPOVENTA_ID IN (1,2,3,4,5,6,7,9,10,11,12) THEN  ");
		sql.append("                        'VENDA DE PASSAGENS'         ");
		sql.append("                   WHEN TV.TIPOVENTA_ID IN (8) THEN   ");
		sql.append("                        'TROCA'                \t\t  ");
		sql.append("                   WHEN TV.TIPOVENTA_ID IN (12) THEN  ");
		sql.append("                        'VENDA INTERNET' \t\t\t  ");
		sql.append("                   WHEN TV.TIPOVENTA_ID IN (15) THEN  ");
		sql.append("                         'VENDA RESERVA'              ");
		sql.append("                   WHEN TV.TIPOVENTA_ID IN (16) THEN  ");
		sql.append("                         'VENDA RESERVA INTERNET'     ");
		sql.append("                   WHEN TV.TIPOVENTA_ID IN (81) THEN  ");
		sql.append("                         'TRANSFERÊNCIAS' ");
		sql.append("                   ELSE                   ");
		sql.append("                         TV.DESCTIPOVENTA ");
		sql.append("              END AS IDENTIFICACAO,  ");
		// Agency label is id and name joined by a dash, e.g. point of sale 12 named CENTRO gives
		// "12-CENTRO".
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		// Inner joins drop log rows lacking a matching company, point of sale or CAJA record. Left
		// joins keep the row with null descriptions.
		sql.append("\t\t FROM COMISSAO_LOG CL INNER JOIN EMPRESA        E ON ( CL.EMPRESA_ID = E.EMPRESA_ID ) ");
		sql.append("\t\t      \t\t\t\t  INNER JOIN PUNTO_VENTA   PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )");
		sql.append("\t\t      \t\t\t\t  INNER JOIN CAJA           C ON ( CL.CAJA_ID = C.CAJA_ID ) ");
		sql.append("\t\t      \t\t\t\t   LEFT JOIN ESTACION      EC ON ( EC.ESTACION_ID = C.ESTACION_ID ) ");
		sql.append("\t\t                       LEFT JOIN TIPO_VENTA    TV ON ( C.TIPOVENTA_ID = TV.TIPOVENTA_ID) ");
		sql.append("\t\t                       LEFT JOIN CATEGORIA     CA ON ( C.CATEGORIA_ID = CA.CATEGORIA_ID) ");
		// TRUNC removes the time of day from FECCORTE, so the whole cut date is compared against
		// the bound range.
		sql.append("\t    WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("          AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			// The id list is concatenated as is, e.g. "3,7" gives "IN (3,7)". This branch filters
			// on CL.PUNTOVENTA_ID, the same column shown as AGENCIA.
			sql.append("          AND CL.PUNTOVENTA_ID IN (" + agencia + ") ");
		}

		// This first branch takes active CAJA-based entries with a positive base. The third branch
		// takes the negative ones. A base of zero or null appears in no branch.
		sql.append("          AND CL.ACTIVO = 1 AND (NVL(CL.VALOR_BASE, 0) > 0) ");

		// UNION ALL 01
		sql.append("\t      UNION ALL  ");
		sql.append("  \t    SELECT ");
		sql.append("              TEE.DESCTIPOEVENTO                     AS DESCCOMISSAO, ");
		sql.append("              B.NUMSERIE_BPE                         AS BPE, ");
		sql.append("\t\t      B.NUMFOLIOSISTEMA                      AS BILHETE, ");
		sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		sql.append("              NVL(B.PRECIOPAGADO, 0)                 AS VALOR, ");
		sql.append("              NVL(B.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		sql.append("              NVL(B.IMPORTESEGURO, 0)                AS SEGURO, ");
		sql.append("              NVL(B.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		sql.append("\t\t      CA.DESCCATEGORIA                       AS TIPO, ");
		// Fixed sort key: 100 for extra entries and 101 for outflows sort after the sale-type ids
		// up to 81 listed in the first branch's CASE.
		sql.append("\t\t      100                                    AS ORDENAR, ");
		sql.append("              'OUTRAS ENTRADAS'                      AS IDENTIFICACAO, ");
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		sql.append("\t\t  FROM COMISSAO_LOG CL INNER JOIN EMPRESA              E ON ( CL.EMPRESA_ID = E.EMPRESA_ID )  ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN PUNTO_VENTA         PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )  ");
		// Entries tied to miscellaneous cash records reach a ticket only through EVENTO_EXTRA. The
		// ticket is left-joined, so an event without a ticket still yields a row, with zero
		// amounts and null BPE and BILHETE.
		sql.append("\t\t      \t\t\t\t   INNER JOIN CAJA_DIVERSOS       CJ ON ( CL.CAJADIVERSOS_ID = CJ.CAJADIVERSOS_ID ) ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN EVENTO_EXTRA        EE ON ( CJ.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID )  ");
		sql.append("\t\t      \t\t\t \t    LEFT JOIN TIPO_EVENTO_EXTRA  TEE ON ( EE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID)  ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN BOLETO               B ON ( EE.BOLETO_ID = B.BOLETO_ID ) ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN ESTACION           ECD ON ( ECD.ESTACION_ID = CJ.ESTACION_ID )  ");
		sql.append("\t\t                        LEFT JOIN CATEGORIA           CA ON ( B.CATEGORIA_ID = CA.CATEGORIA_ID) ");
		sql.append("\t\t WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("        AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			// Here and in the fourth branch the point-of-sale filter uses CL.PUNTOVENTA_PROC,
			// while AGENCIA still shows CL.PUNTOVENTA_ID. The filter can therefore keep rows whose
			// label names another agency.
			sql.append("        AND CL.PUNTOVENTA_PROC IN (" + agencia + ") ");
		}

		sql.append("\t        AND CL.ACTIVO = 1 AND (NVL(CL.VALOR_BASE, 0) > 0) ");

		// UNION ALL
		sql.append("\t      UNION ALL  ");
		sql.append("       SELECT ");
		sql.append("\t\t      TV.DESCTIPOVENTA                       AS DESCCOMISSAO,");
		sql.append("              C.NUMSERIE_BPE                         AS BPE, ");
		sql.append("\t\t      C.NUMFOLIOSISTEMA                      AS BILHETE, ");
		sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		sql.append("              NVL(C.PRECIOPAGADO, 0)                 AS VALOR, ");
		sql.append("              NVL(C.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		sql.append("              NVL(C.IMPORTESEGURO, 0)                AS SEGURO, ");
		sql.append("              NVL(C.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		sql.append("\t\t      CA.DESCCATEGORIA                       AS TIPO, ");
		// Same CAJA source as the first branch but with ORDENAR fixed at 101 and labelled
		// 'SAIDAS'. It is selected by the negative-base condition at the end of this branch.
		sql.append("\t\t      101                                    AS ORDENAR, ");
		sql.append("\t\t      'SAIDAS'                               AS IDENTIFICACAO, ");
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		sql.append("\t\t FROM COMISSAO_LOG CL INNER JOIN EMPRESA        E ON ( CL.EMPRESA_ID = E.EMPRESA_ID ) ");
		sql.append("\t\t      \t\t\t\t  INNER JOIN PUNTO_VENTA   PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )");
		sql.append("\t\t      \t\t\t\t  INNER JOIN CAJA           C ON ( CL.CAJA_ID = C.CAJA_ID ) ");
		sql.append("\t\t      \t\t\t\t   LEFT JOIN ESTACION      EC ON ( EC.ESTACION_ID = C.ESTACION_ID ) ");
		sql.append("\t\t                       LEFT JOIN TIPO_VENTA    TV ON ( C.TIPOVENTA_ID = TV.TIPOVENTA_ID) ");
		sql.append("\t\t                       LEFT JOIN CATEGORIA     CA ON ( C.CATEGORIA_ID = CA.CATEGORIA_ID) ");
		sql.append("\t    WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("          AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			sql.append("          AND CL.PUNTOVENTA_ID IN (" + agencia + ") ");
		}

		// Negative base only, the mirror of the first branch's positive test.
		sql.append("          AND CL.ACTIVO = 1 AND (NVL(CL.VALOR_BASE, 0) < 0) ");

		// UNION ALL 01
		sql.append("\t      UNION ALL  ");
		sql.append("  \t    SELECT ");
		sql.append("              TEE.DESCTIPOEVENTO                     AS DESCCOMISSAO, ");
		sql.append("              B.NUMSERIE_BPE                         AS BPE, ");
		sql.append("\t\t      B.NUMFOLIOSISTEMA                      AS BILHETE, ");
		sql.append("              CL.FECCORTE                            AS DATAEMISSAO, ");
		sql.append("              NVL(B.PRECIOPAGADO, 0)                 AS VALOR, ");
		sql.append("              NVL(B.IMPORTETAXAEMBARQUE, 0)          AS TAXAEMBARQUE, ");
		sql.append("              NVL(B.IMPORTESEGURO, 0)                AS SEGURO, ");
		sql.append("              NVL(B.IMPORTEPEDAGIO, 0)               AS PEDAGIO, ");
		sql.append("              NVL(CL.VALOR_BASE, 0)                  AS BASECOMISSAO, ");
		sql.append("              NVL(CL.PORC_COMISSAO, 0)               AS PERCENT_COMISSAO, ");
		sql.append("              NVL(CL.VALOR_COMISSAO, 0)              AS TOTALCOMISSAO, ");
		sql.append("\t\t      CA.DESCCATEGORIA                       AS TIPO, ");
		// Miscellaneous-cash counterpart of the third branch. It shares ORDENAR 101 and 'SAIDAS',
		// so both sources of outflows sort together.
		sql.append("\t\t      101                                    AS ORDENAR, ");
		sql.append("              'SAIDAS'                               AS IDENTIFICACAO, ");
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		sql.append("\t\t  FROM COMISSAO_LOG CL INNER JOIN EMPRESA              E ON ( CL.EMPRESA_ID = E.EMPRESA_ID )  ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN PUNTO_VENTA         PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )  ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN CAJA_DIVERSOS       CJ ON ( CL.CAJADIVERSOS_ID = CJ.CAJADIVERSOS_ID ) ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN EVENTO_EXTRA        EE ON ( CJ.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID )  ");
		sql.append("\t\t      \t\t\t \t    LEFT JOIN TIPO_EVENTO_EXTRA  TEE ON ( EE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID)  ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN BOLETO               B ON ( EE.BOLETO_ID = B.BOLETO_ID ) ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN ESTACION           ECD ON ( ECD.ESTACION_ID = CJ.ESTACION_ID )  ");
		sql.append("\t\t                        LEFT JOIN CATEGORIA           CA ON ( B.CATEGORIA_ID = CA.CATEGORIA_ID) ");
		sql.append("\t\t WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("        AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			sql.append("        AND CL.PUNTOVENTA_PROC IN (" + agencia + ") ");
		}

		sql.append("\t        AND CL.ACTIVO = 1 AND (NVL(CL.VALOR_BASE, 0) < 0) ");

		// Applies to the whole union by position: ORDENAR, BILHETE, TIPO descending, AGENCIA,
		// DATAEMISSAO. Adding or moving a selected column in any branch shifts these numbers.
		sql.append("\t\t  ORDER BY 13, 3, 12 desc, 15, 4 ");

		return sql.toString();
	}

	/**
	 * Called from initDados after the result set is read. It also replaces the field, so the list
	 * shown in the report and the field stay the same object.
	 */
	public void setLsDadosRelatorio(List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
}
