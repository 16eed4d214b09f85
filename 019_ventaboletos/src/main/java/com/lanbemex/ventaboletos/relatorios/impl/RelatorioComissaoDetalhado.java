/*
 * Builds a detailed commission report from commission log rows in a date range. The constructor
 * installs a data source whose initDados builds the SQL with getSqlDadosTotaisdeVenda, binds the
 * dates and optional company, and maps each result row into a RelatorioComissaoDetalhadoBean. The
 * finished list goes through setLsDadosRelatorio, which wraps it as the Jasper collection data
 * source. The query joins ticket sales and miscellaneous cash entries with UNION ALL, so one
 * report lists both kinds of commission.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioComissaoDetalhadoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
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

/**
 * Report whose rows come only from the custom data source set in the constructor;
 * processaParametros adds no preprocessing.
 */
public class RelatorioComissaoDetalhado extends Relatorio {
	/**
	 * Filled by initDados and handed to setLsDadosRelatorio, which also stores it here.
	 */
	private List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio;

	public RelatorioComissaoDetalhado(final Map<String, Object> parametros,
			final Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous DataSource receives this report and reads the connection and parameters
		// back through relatorio, so both must be set by the superclass constructor before
		// initDados runs.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				final Connection conexao = relatorio.getConexao();
				final Map<String, Object> parametros = relatorio.getParametros();

				// A missing EMPRESA_ID becomes an empty string, which removes both the company
				// filter in the SQL and its binding below.
				String empresaID = (parametros.get("EMPRESA_ID") != null ? parametros.get("EMPRESA_ID").toString() : "");
				// The value "-1" means every point of sale: it becomes an empty string, and no IN
				// filter is appended.
				String puntoVentaID = (parametros.get("NUMPUNTOVENTA").equals("-1") ? "" : parametros.get("NUMPUNTOVENTA").toString());

				String sqlTotaisVendas = getSqlDadosTotaisdeVenda(empresaID, puntoVentaID);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sqlTotaisVendas);
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));

				// Must match the isEmpty checks in getSqlDadosTotaisdeVenda. The :EMPRESA_ID
				// placeholder only appears when empresaID is non-empty, and it is bound only in
				// that same case.
				if (empresaID != null && !empresaID.equals("")) {
					stmt.setInt("EMPRESA_ID", Integer.parseInt(empresaID));
				}

				ResultSet rset = stmt.executeQuery();
				// A new list on each call, so rerunning initDados replaces earlier rows instead of
				// adding to them.
				lsDadosRelatorio = new ArrayList<>();

				while (rset.next()) {
					String descComissao = rset.getString("DESCCOMISSAO");
					String bpe 			= rset.getString("BPE");
					String bilhete 		= rset.getString("BILHETE");
					// getDate returns a java.sql.Date, which is a java.util.Date and can be passed
					// to the bean as is.
					java.util.Date dataEmissao = rset.getDate("DATAEMISSAO");
					BigDecimal valor = rset.getBigDecimal("VALOR");
					BigDecimal taxaEmbarque = rset.getBigDecimal("TAXAEMBARQUE");
					BigDecimal seguro = rset.getBigDecimal("SEGURO");
					BigDecimal pedagio = rset.getBigDecimal("PEDAGIO");
					BigDecimal baseComissao = rset.getBigDecimal("BASECOMISSAO");
					BigDecimal percentComissao = rset.getBigDecimal("PERCENT_COMISSAO");
					BigDecimal totalComissao = rset.getBigDecimal("TOTALCOMISSAO");
					String tipo = rset.getString("TIPO"); 
					BigDecimal ordenar = rset.getBigDecimal("ORDENAR");
					String agencia = rset.getString("AGENCIA");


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

					lsDadosRelatorio.add(comissaoBean);
				}

				// Publishes the rows to Jasper only after the loop ends. If the query returns no
				// rows, the report gets an empty collection.
				setLsDadosRelatorio(lsDadosRelatorio);

			}

		});
	}

	/* SQL da query do relátorio */
	private String getSqlDadosTotaisdeVenda(String empresa, String agencia) {
		// The initial capacity is only a sizing hint for the long query text.
		StringBuilder sql = new StringBuilder(3400);

		// Lista de agências concatenada no SQL: mantém apenas dígitos e vírgulas
		String agenciasFiltradas = agencia.replaceAll("[^0-9,]", "");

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
		sql.append("\t\t      'VENDA DE PASSAGEM'                    AS TIPO, ");
		sql.append("\t\t      1                                      AS ORDENAR, ");
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		// The first branch covers ticket sales: each commission log row is matched to its CAJA
		// record for the amounts.
		sql.append("\t\t FROM COMISSAO_LOG CL INNER JOIN EMPRESA        E ON ( CL.EMPRESA_ID = E.EMPRESA_ID ) ");
		sql.append("\t\t      \t\t\t\t  INNER JOIN PUNTO_VENTA   PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )");
		sql.append("\t\t      \t\t\t\t  INNER JOIN CAJA           C ON ( CL.CAJA_ID = C.CAJA_ID ) ");
		sql.append("\t\t      \t\t\t\t   LEFT JOIN ESTACION      EC ON ( EC.ESTACION_ID = C.ESTACION_ID ) ");
		sql.append("\t\t                       LEFT JOIN TIPO_VENTA    TV ON ( C.TIPOVENTA_ID = TV.TIPOVENTA_ID) ");
		// TRUNC drops the time of FECCORTE, so the filter compares by calendar day against the
		// bound timestamps.
		sql.append("\t    WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("          AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			sql.append("          AND CL.PUNTOVENTA_PROC IN (" + agenciasFiltradas + ") ");
		}

		sql.append("          AND CL.ACTIVO = 1  ");
		// UNION ALL keeps every row from both branches, even identical ones. Both branches must
		// keep the same column count and order for the union and the ORDER BY positions.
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
		sql.append("\t\t      'OUTRAS ENTRADAS'                      AS TIPO, ");
		sql.append("\t\t      1                                      AS ORDENAR, ");
		sql.append("\t\t      PV.PUNTOVENTA_ID ||'-'|| PV.NOMBPUNTOVENTA AS AGENCIA ");
		// The second branch covers miscellaneous entries through CAJA_DIVERSOS and EVENTO_EXTRA.
		// BOLETO is a left join, so BPE and BILHETE can be null here, while NVL turns the missing
		// amounts into 0.
		sql.append("\t\t  FROM COMISSAO_LOG CL INNER JOIN EMPRESA              E ON ( CL.EMPRESA_ID = E.EMPRESA_ID )  ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN PUNTO_VENTA         PV ON ( CL.PUNTOVENTA_ID = PV.PUNTOVENTA_ID )  ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN CAJA_DIVERSOS       CJ ON ( CL.CAJADIVERSOS_ID = CJ.CAJADIVERSOS_ID ) ");
		sql.append("\t\t      \t\t\t\t   INNER JOIN EVENTO_EXTRA        EE ON ( CJ.EVENTOEXTRA_ID = EE.EVENTOEXTRA_ID )  ");
		sql.append("\t\t      \t\t\t \t    LEFT JOIN TIPO_EVENTO_EXTRA  TEE ON ( EE.TIPOEVENTOEXTRA_ID = TEE.TIPOEVENTOEXTRA_ID)  ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN BOLETO               B ON ( EE.BOLETO_ID = B.BOLETO_ID ) ");
		sql.append("\t\t       \t\t\t\t\tLEFT JOIN ESTACION           ECD ON ( ECD.ESTACION_ID = CJ.ESTACION_ID )  ");
		sql.append("\t\t WHERE TRUNC(CL.FECCORTE) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

		if (!empresa.isEmpty()) {
			sql.append("        AND CL.EMPRESA_ID = :EMPRESA_ID ");
		}

		if (!agencia.isEmpty()) {
			sql.append("        AND CL.PUNTOVENTA_PROC IN (" + agenciasFiltradas + ") ");
		}

		sql.append("\t        AND CL.ACTIVO = 1 ");
		// Positions refer to the select list: 12 is TIPO, 14 is AGENCIA, 4 is DATAEMISSAO and 3 is
		// BILHETE. Sorting TIPO descending puts 'VENDA DE PASSAGEM' (starting with V) before
		// 'OUTRAS ENTRADAS' (starting with O). Rows are then grouped by agency, date and ticket
		// number.
		sql.append("\t\t  ORDER BY 12 desc, 14, 4,3 ");

		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Replaces the report's collection data source with a new JRBeanCollectionDataSource over the
	 * given list, and keeps the same list in the field.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioComissaoDetalhadoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	private BigDecimal trataCampoNull(BigDecimal campo) {
		if (campo == null) {
			return BigDecimal.ZERO;
		}
		return campo;
	}


}
