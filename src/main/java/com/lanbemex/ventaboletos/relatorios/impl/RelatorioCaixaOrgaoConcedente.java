/*
 * Builds the rows of a cash report grouped by ORGAO_CONCEDENTE. The constructor installs a
 * DataSource whose initDados reads the report parameters and asks getSql for query text shaped by
 * which filters are active. It then binds the matching named parameters and turns each result row
 * into a RelatorioCaixaOrgaoConcedenteBean. A non-empty list reaches the Jasper engine through
 * setLsDadosRelatorio, which wraps it as a bean collection data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioCaixaOrgaoConcedenteBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioCaixaOrgaoConcedente extends Relatorio{
	/**
	 * An id equal to -1 means "all": it adds no clause to the SQL and no binding.
	 */
	private static final int TODOS = -1;

	/**
	 * Holds the rows built by initDados and is also set by setLsDadosRelatorio.
	 */
	private List<RelatorioCaixaOrgaoConcedenteBean> lsDadosRelatorio;

	private static Logger log = Logger.getLogger(RelatorioCaixaOrgaoConcedente.class);

	public RelatorioCaixaOrgaoConcedente(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try {
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					// A day in dd/MM/yyyy form becomes its first second here and, for fecFinal,
					// its last second, so the range covers both whole days.
					String fecInicio = null;
					if (parametros.get("fecInicio") != null) {
						 fecInicio = parametros.get("fecInicio").toString() + " 00:00:00";
					}
					String fecFinal = null;
					if (parametros.get("fecFinal") != null) {
						 fecFinal = parametros.get("fecFinal").toString() + " 23:59:59";
					}
					// These three parameters must be present and numeric. A missing key fails on
					// toString and a non-number fails on parseInt, and either error is rethrown by
					// the catch below.
					Integer orgaoConcedenteId = Integer.parseInt(parametros.get("orgao_concedente_id").toString());
					Integer puntoVentaId = Integer.parseInt(parametros.get("puntoVentaId").toString());
					Integer usuarioId = Integer.parseInt(parametros.get("usuarioId").toString());
					// An absent empresa becomes "", which leaves the company filter out of both
					// the SQL and the bindings.
					String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";

					String sql = getSql(fecInicio, fecFinal, orgaoConcedenteId, puntoVentaId, usuarioId, empresa);

					// The date part of each parameter must match dd/MM/yyyy, or parse throws.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

					// Each binding below uses the same condition getSql used to add its
					// placeholder, so the placeholders and the bound values stay in step.
					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
					if (fecInicio != null) {
						stmt.setTimestamp("fecInicio", new Timestamp(sdf.parse(fecInicio).getTime()));
					}
					if (fecFinal != null) {
						stmt.setTimestamp("fecFinal", new Timestamp(sdf.parse(fecFinal).getTime()));
					}
					// The SQL filters on :empresa_id only when empresa is not empty.
					if (empresa != null && !empresa.equals("")) {
						stmt.setInt("empresa_id", Integer.parseInt(empresa));
					}
					// For example, puntoVentaId 5 adds "c.puntoventa_id = :puntoVentaId" and binds
					// 5, while -1 adds neither.
					if (orgaoConcedenteId != null && orgaoConcedenteId != TODOS) {
						stmt.setInt("orgao_concedente_id", orgaoConcedenteId);
					}
					if (puntoVentaId != null && puntoVentaId != TODOS) {
						stmt.setInt("puntoVentaId", puntoVentaId);
					}
					if (usuarioId != null && usuarioId != TODOS) {
						stmt.setInt("usuarioId", usuarioId);
					}

					ResultSet rset = null;
					rset = stmt.executeQuery();
					lsDadosRelatorio = new ArrayList<RelatorioCaixaOrgaoConcedenteBean>();
					// Each result row is one group, so it becomes one bean. getInt returns 0 when
					// orgaoConcedenteId is NULL, which happens for rows with no active route or
					// ORGAO_CONCEDENTE.
					while (rset.next()) {
						RelatorioCaixaOrgaoConcedenteBean bean = new RelatorioCaixaOrgaoConcedenteBean();
						bean.setQtde(rset.getInt("qtde"));
						bean.setTarifa(rset.getBigDecimal("tarifa"));
						bean.setTaxaembarque(rset.getBigDecimal("taxaembarque"));
						bean.setPedagio(rset.getBigDecimal("pedagio"));
						bean.setOutros(rset.getBigDecimal("outros"));
						bean.setSeguro(rset.getBigDecimal("seguro"));
						bean.setCategoria(rset.getString("categoria"));
						bean.setDescOrgaoConcedente(rset.getString("descOrgao"));
						bean.setOrgaoConcedenteId(rset.getInt("orgaoConcedenteId"));
						bean.setTipo(rset.getString("tipo"));
						lsDadosRelatorio.add(bean);
					}
					
					log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));
					// On an empty result the setter is not called, so no collection data source is
					// set from this run.
					if (lsDadosRelatorio.size() > 0) {
					    log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
						setLsDadosRelatorio(lsDadosRelatorio);
					}
				} catch (Exception e) {
					// The error is logged and printed, then rethrown, so the caller sees the
					// failure.
					log.error("Erro na geração do Relatório de Caixa Orgão Concedente: \n" + e);
					e.printStackTrace();
					throw e;
				}
			}
		});
	}
	
	/**
	 * Wraps the list for the Jasper engine and keeps a reference in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioCaixaOrgaoConcedenteBean> lsDadosRelatorio) {
		log.info("Setando dados do relatorio Operacional Financeiro ");
	
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
		log.info("depois de Setar dados do relatorio Operacional Financeiro ");
	}

	/**
	 * Nothing to do here, because initDados reads the parameters itself.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Date arguments are not used in the text; dates are always expressed as named parameters,
	 * empresa only when not empty, and the id filters are added only when an id is not -1.
	 */
	private String getSql(String fecInicioVenda, String fecFinalVenda, Integer orgaoConcedenteId, Integer puntoVentaId, Integer usuarioId, String empresa) {

		StringBuilder sql = new StringBuilder();
		
		 // The outer query counts the caja rows and sums each amount per group of
		 // ORGAO_CONCEDENTE, category and tipo.
		 sql.append(" SELECT COUNT(caja_id) AS qtde, ");
		 sql.append("   SUM(tarifa)         AS tarifa, ");
		 sql.append("   SUM(taxaembarque)   AS taxaembarque, ");
		 sql.append("   SUM(pedagio)        AS pedagio, ");
		 sql.append("   SUM(outros)         AS outros,");
		 sql.append("   SUM(seguro)         AS seguro,");
		 sql.append("   orgaoConcedenteId,");
		 sql.append("   descOrgao,");
		 sql.append("   categoria,");
		 sql.append("   tipo");
		 sql.append(" FROM");
		 // The inner query yields one row per caja line, and COALESCE turns missing amounts into 0
		 // so the sums are not lost to NULL.
		 sql.append("   ( SELECT DISTINCT c.TIPOVENTA_ID AS tipoVenda,");
		 sql.append("     c.caja_id,");
		 sql.append("     OC.ORGAOCONCEDENTE_ID              AS orgaoConcedenteId,");
		 sql.append("     OC.DESCORGAO                       AS descOrgao,");
		 sql.append("     cat.DESCCATEGORIA                  AS categoria,");
		 sql.append("     COALESCE(c.PRECIOPAGADO, 0)        AS tarifa,");
		 sql.append("     COALESCE(c.IMPORTETAXAEMBARQUE, 0) AS taxaembarque,");
		 sql.append("     COALESCE(c.IMPORTEPEDAGIO, 0)      AS pedagio,");
		 sql.append("     COALESCE(c.IMPORTEOUTROS, 0)       AS outros,");
		 sql.append("     COALESCE(c.IMPORTESEGURO, 0)       AS seguro,");
		 sql.append("     ( (");
		 // Rows with motive 34 or 99, or with no motive and a status other than V or T, match no
		 // WHEN. They get a NULL tipo and are grouped together under it.
		 sql.append("     CASE");
		 sql.append("       WHEN c.MOTIVOCANCELACION_ID IS NULL");
		 sql.append("       AND c.indreimpresion         = 0");
		 sql.append("       AND (c.indstatusboleto = 'V' or c.indstatusboleto = 'T' )");
		 sql.append("       THEN 'VENDA'");
		 sql.append("       WHEN c.indreimpresion        = 0");
		 sql.append("       AND (c.MOTIVOCANCELACION_ID IS NOT NULL");
		 sql.append("       AND c.MOTIVOCANCELACION_ID NOT IN (32,34, 35, 36,37, 99))");
		 sql.append("       THEN 'CANCELADO'");
		 sql.append("       WHEN ((c.indreimpresion      = 0");
		 sql.append("         AND c.MOTIVOCANCELACION_ID IS NOT NULL");
		 sql.append("         AND c.MOTIVOCANCELACION_ID IN (32,36,37)))");
		 sql.append("       THEN 'DEVOLUCAO'");
		 //cancelamentos com motivo 35 entram como quitação OCD
		 sql.append("       WHEN c.indreimpresion           = 0 ");
		 sql.append("	      AND (c.MOTIVOCANCELACION_ID    IS NOT NULL ");
		 sql.append("          AND c.MOTIVOCANCELACION_ID IN (35)) ");
		 sql.append("       THEN 'QUITACAO OCD' ");
		 sql.append("     END) ) AS tipo");
		 
		 sql.append("   FROM caja c");
		 // The INNER joins drop caja rows without a matching marca, empresa or categoria. The LEFT
		 // joins keep rows whose route or ORGAO_CONCEDENTE is missing or inactive, with NULL in
		 // those columns.
		 sql.append("   INNER JOIN MARCA ma");
		 sql.append("   ON c.marca_id = ma.marca_id");
		 sql.append("   INNER JOIN EMPRESA emp");
		 sql.append("   ON ma.empresa_id = emp.empresa_id");
	
		 sql.append("   INNER JOIN CATEGORIA cat");
		 sql.append("   ON c.categoria_id = cat.categoria_id");
		 sql.append("   LEFT JOIN TIPO_VENTA tv");
		 sql.append("   ON tv.TIPOVENTA_ID = c.TIPOVENTA_ID");
		 sql.append("   LEFT JOIN RUTA r");
		 sql.append("   ON r.RUTA_ID = c.RUTA_ID");
		 sql.append("   AND r.ACTIVO = 1");
		 sql.append("   LEFT JOIN ORGAO_CONCEDENTE OC");
		 sql.append("   ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID");
		 sql.append("   AND OC.ACTIVO           = 1");
		 sql.append("   WHERE c.ACTIVO          = 1");
		 sql.append("   AND (c.INDREIMPRESION       = 0)");
		 // The date range is always part of the text, whatever filters are chosen.
		 sql.append("  AND c.feccorte BETWEEN :fecInicio AND :fecFinal");
		 
		// The optional filters go inside the subquery, before it is closed and aliased as dados.
		if (orgaoConcedenteId != null && orgaoConcedenteId != TODOS) {
			sql.append("  AND OC.ORGAOCONCEDENTE_ID = :orgao_concedente_id ");
		}
		if (puntoVentaId != null && puntoVentaId != TODOS) {
			sql.append("  AND c.puntoventa_id = :puntoVentaId ");
		}
		if (usuarioId != null && usuarioId != TODOS) {
			sql.append("  AND c.usuario_id = :usuarioId ");
		}
		if (empresa != null && !empresa.equals("")) {
			sql.append("  AND c.empresacorrida_id = :empresa_id");
		}
		 sql.append("  ) dados");
		 // The grouping and ordering columns are the same, so rows come out sorted by
		 // ORGAO_CONCEDENTE, then category, then tipo.
		 sql.append(" GROUP BY ");
		 sql.append("  orgaoConcedenteId,");
		 sql.append("  categoria,");
		 sql.append("  descOrgao,");
		 sql.append("  tipo ");
		 sql.append(" ORDER BY ");
		 sql.append("  orgaoConcedenteId,");
		 sql.append("  categoria,");
		 sql.append("  descOrgao, ");
		 sql.append("  tipo ");

		return sql.toString();
	}

}
