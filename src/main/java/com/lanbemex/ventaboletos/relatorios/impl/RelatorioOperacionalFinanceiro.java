/*
 * Builds the data for an operational-financial ticket report. A data source installed by the
 * constructor reads the filter parameters, has getSql assemble an aggregated query over CAJA rows
 * that uses Oracle functions such as NVL, binds dates, company and currency, and maps each result
 * row into a RelatorioOperacionalFinanceiroBean. The resulting list reaches the report through
 * setLsDadosRelatorio, which wraps it in a JasperReports bean collection data source. The
 * CONTERMPLAIMPPOSTERIOR parameter changes the SQL in three places, which getSql reads straight
 * from the inherited parametros map. Tramo and linha id lists are concatenated into the text after
 * somenteIds filters them, while every other value is bound as a named parameter.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioOperacionalFinanceiroBean;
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

public class RelatorioOperacionalFinanceiro extends Relatorio {

	/**
	 * Rows built by the latest initDados run; each run assigns a fresh list, which is handed to
	 * the report only when it holds at least one row.
	 */
	private List<RelatorioOperacionalFinanceiroBean> lsDadosRelatorio;
	private static Logger log = Logger.getLogger(RelatorioOperacionalFinanceiro.class);

	/**
	 * Only installs the custom data source. It is set after super returns, so the query runs only
	 * when its initDados is invoked.
	 */
	public RelatorioOperacionalFinanceiro(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try {
					// parâmetros
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					String fecInicioVenda = null;
					// Dates arrive as text; the start is widened to midnight and the end to
					// 23:59:59, so the BETWEEN on feccorte includes both whole days.
					if (parametros.get("fecInicioVenda") != null) {
						fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
					}
					String fecFinalVenda = null;
					if (parametros.get("fecFinalVenda") != null) {
						fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59:59";
					}
					// tramoIds and linhaIds are required: toString on a missing entry throws, and
					// the catch block below logs and rethrows it. The literal "Todas" in either
					// means no filter in getSql.
					String tramoIds = parametros.get("tramoIds").toString();
					String linhaIds = parametros.get("linhaIds").toString();
					// An empty company means no company filter: getSql omits the :empresa_id
					// clause and the bind below is skipped, so placeholders and bindings stay in
					// step.
					String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
					// A missing MOEDA_ID becomes an empty string, which Integer.parseInt rejects
					// with NumberFormatException at the bind, so the currency is effectively
					// mandatory.
					String moeda = parametros.get("MOEDA_ID") != null ? parametros.get("MOEDA_ID").toString() : "";

					// The SQL is built before the statement because the optional clauses decide
					// which named placeholders exist to be bound.
					String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds, tramoIds, empresa);
					// Turns the widened date strings back into instants, reading them in
					// day/month/year order.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

					if (fecInicioVenda != null) {
						stmt.setTimestamp("fecInicioVenda", new java.sql.Timestamp(sdf.parse(fecInicioVenda).getTime()));
					}

					if (fecFinalVenda != null) {
						stmt.setTimestamp("fecFinalVenda", new java.sql.Timestamp(sdf.parse(fecFinalVenda).getTime()));
					}

					if (empresa != null && !empresa.equals("")) {
						stmt.setInt("empresa_id", Integer.parseInt(empresa));
					}

					// Bound on every run, because the main query always filters on :MOEDA_ID, and
					// so does the optional IMPRESSAO_POSTERIOR block.
					stmt.setInt("MOEDA_ID", Integer.parseInt(moeda));

					ResultSet rset = null;

					rset = stmt.executeQuery();

					lsDadosRelatorio = new ArrayList<RelatorioOperacionalFinanceiroBean>();
					// One bean per grouped row. The column labels match the aliases of the outer
					// SELECT: ruta comes from ruta_id as ruta, and descTramo from the origem || '
					// x ' || destino concatenation.
					while (rset.next()) {
						RelatorioOperacionalFinanceiroBean bean = new RelatorioOperacionalFinanceiroBean();
						bean.setDescRuta(rset.getString("descRuta"));
						bean.setRuta(rset.getInt("ruta"));
						bean.setDescTramo(rset.getString("descTramo"));
						bean.setQtde(rset.getInt("qtde"));
						bean.setTarifa(rset.getBigDecimal("tarifa"));
						bean.setTaxaembarque(rset.getBigDecimal("taxaembarque"));
						bean.setPedagio(rset.getBigDecimal("pedagio"));
						bean.setOutros(rset.getBigDecimal("outros"));
						bean.setSeguro(rset.getBigDecimal("seguro"));
						bean.setTipo(rset.getString("tipo"));
						bean.setSinal(rset.getString("sinal"));
						bean.setSinalCancelado(rset.getString("sinalCancelado"));

						lsDadosRelatorio.add(bean);
					}
					
					log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));
					// With zero rows setLsDadosRelatorio is not called, so this run sets no
					// collection data source.
					if ((lsDadosRelatorio.size()) > 0) {
						
						log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
						setLsDadosRelatorio(lsDadosRelatorio);
					}
				} catch (Exception e) {
					// Failures in parsing, binding or querying are logged with the exception text
					// and then rethrown, so the caller of initDados sees them.
					log.error("Erro na gera\u00e7\u00e3o do relatorio Operacional Financeiro: \n" + e);
					e.printStackTrace();
					throw e;
				}
			}
		});
	}

	/**
	 * Wraps the list so that each bean's properties serve as report fields, then keeps the same
	 * list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioOperacionalFinanceiroBean> lsDadosRelatorio) {
		log.info("Setando dados do relatorio Operacional Financeiro ");
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
		log.info("depois de Setar dados do relatorio Operacional Financeiro ");
	}
	/**
	 * Does nothing; this report reads and converts its parameters inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	// mantém apenas dígitos, vírgulas e espaços na lista de ids concatenada ao SQL
	private String somenteIds(String ids) {
		// Drops every character other than digits, commas and whitespace, so "[3, 7]" becomes "3,
		// 7". Callers compare against "Todas" before this runs.
		return ids.replaceAll("[^0-9,\\s]", "");
	}
	
	/**
	 * Returns one statement: an optional WITH block, then an outer SELECT that groups a DISTINCT
	 * inner SELECT. The two date arguments are not written into the text; the caller binds them as
	 * :fecInicioVenda and :fecFinalVenda.
	 */
	private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String tramo, String empresa){ 

        StringBuilder sql = new StringBuilder();
        
		// Only a String "0" takes this branch. The CTE gathers the CAJA ids that the main query
		// later excludes with NOT IN. It repeats the main filters (date, currency, tramo, linha,
		// company), so the excluded set stays within the tickets the report would otherwise show.
		if(parametros.get("CONTERMPLAIMPPOSTERIOR") != null && parametros.get("CONTERMPLAIMPPOSTERIOR").equals("0")) {

	        sql.append("  WITH IMPRESSAO_POSTERIOR AS ( ");
	        sql.append(" SELECT CAJA_ID FROM CAJA C ");
	        sql.append("  INNER JOIN MARCA ma on c.marca_id = ma.marca_id  ");
	        sql.append("  INNER JOIN EMPRESA emp on ma.empresa_id = emp.empresa_id  ");
	        sql.append("  INNER JOIN CATEGORIA cat on c.categoria_id = cat.categoria_id ");
	        sql.append("  LEFT JOIN TIPO_VENTA tv ON tv.TIPOVENTA_ID = c.TIPOVENTA_ID  ");
	        sql.append("  LEFT JOIN RUTA r ON r.RUTA_ID = c.RUTA_ID and r.ACTIVO = 1 ");
	        sql.append("  LEFT JOIN CORRIDA cor ON c.CORRIDA_ID = cor.CORRIDA_ID and cor.FECCORRIDA = c.FECCORRIDA and cor.ACTIVO = 1 ");
	        sql.append("  LEFT JOIN CORRIDA_TRAMO ct ON ct.CORRIDA_ID = cor.CORRIDA_ID and ct.FECCORRIDA = cor.FECCORRIDA and ct.ACTIVO = 1 ");
	        sql.append("  LEFT JOIN TRAMO t ON t.TRAMO_ID = ct.TRAMO_ID and t.ACTIVO = 1 ");
	        sql.append("  LEFT JOIN parada ORI ON ORI.parada_id = c.origen_id ");
	        sql.append("  LEFT JOIN parada DES ON DES.parada_id = c.destino_id ");
	        sql.append("  WHERE C.ACTIVO = 1 AND C.TIPOVENTA_ID <> 6  ");
	        sql.append("    AND NVL(c.MONEDA_ID, 1) = :MOEDA_ID ");

	        
	        sql.append("    AND C.FECCORTE BETWEEN :fecInicioVenda AND :fecFinalVenda ");

	        // Reprinted tickets with no reprint reason, status E and sale type 5, 12 or 18. This
	        // is the same condition the "1" branch labels IMPRESSAO POSTERIOR.
	        sql.append("    AND C.MOTIVOCANCELACION_ID IS NULL  AND C.INDREIMPRESION = 1 AND C.MOTIVOREIMPRESION_ID IS NULL ");
	        sql.append("    AND (C.INDSTATUSBOLETO = 'E' AND C.TIPOVENTA_ID in (5,12,18))  ");

	        if(tramo != null && !tramo.equals("Todas")){
	            sql.append(" AND t.TRAMO_ID in (").append(somenteIds(tramo)).append(")  ");
	        }
	        if(linha != null && !linha.equals("Todas")){
	            sql.append(" AND r.ruta_id in (").append(somenteIds(linha)).append(")  ");
	        }
	        if(!empresa.isEmpty()) {
	        	sql.append("AND C.EMPRESACORRIDA_ID = :empresa_id   ");
	        }
	        
	        sql.append(") ");
		}

        // The outer query counts and sums per origin, destination, route, tipo and signs.
        // count(caja_id) equals the number of tickets, because the inner query yields one row per
        // caja.
        sql.append("  SELECT ");
        sql.append("     origem || ' x ' ||  destino as DESCTRAMO, ");
        sql.append("     DESCRUTA, ");
        sql.append("     count(caja_id) as qtde, ");
        sql.append("     SUM(tarifa) as tarifa,  ");
        sql.append("     SUM(taxaembarque) as taxaembarque,  ");
        sql.append("     SUM(pedagio) as pedagio,  ");
        sql.append("     SUM(outros) as outros,  ");
        sql.append("     SUM(seguro) as seguro, ");
        sql.append("     tipo, ");
        sql.append("     ruta_id as ruta, ");
        sql.append("     sinal, ");
        sql.append("     sinalCancelado ");
        sql.append("  from ( ");
        sql.append("     SELECT  ");
        // DISTINCT collapses copies made by the CORRIDA_TRAMO and TRAMO joins. A corrida with
        // several tramos repeats each caja row, but no selected column comes from those tables, so
        // the copies are identical and each caja counts and sums once.
        sql.append("      	 distinct ");
        sql.append("         ORI.DESCPARADA  as origem, ");
        sql.append("         DES.DESCPARADA  as destino, ");
        sql.append("         r.ruta_id, ");
        sql.append("         r.DESCRUTA, ");
        sql.append("         c.TIPOVENTA_ID as tipoVenda, ");
        sql.append("         c.caja_id, ");
        // COALESCE makes missing amounts 0, so a group whose amounts are all null sums to 0
        // instead of null.
        sql.append("         COALESCE(c.PRECIOPAGADO, 0) as tarifa,  ");
        sql.append("         COALESCE(c.IMPORTETAXAEMBARQUE, 0) as taxaembarque,  ");
        sql.append("         COALESCE(c.IMPORTEPEDAGIO, 0) as pedagio,  ");
        sql.append("         COALESCE(c.IMPORTEOUTROS, 0) as outros,  ");
        sql.append("         COALESCE(c.IMPORTESEGURO, 0) as seguro, ");
        sql.append("         (case  ");
        sql.append("           when (r.INDSENTIDOIDA = 1)  ");
        sql.append("           then 'I'  ");
        sql.append("           else 'V'  ");
        sql.append("         end)  as sentido, ");
        sql.append("         ( ");
        sql.append("           (  ");
        // The WHEN branches are tested in order and the first match wins. For example, the
        // DESCCATEGORIA branch shares every condition with the first branch except PORCCATEGORIA >
        // 0. Any value other than 100 already matches the first branch, so a row is labelled with
        // its category only when PORCCATEGORIA = 100.
        sql.append("            CASE  ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN 'VENDA NORMAL'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,9,12,18,39,99))  ");
        sql.append("              THEN 'VENDA TRANSITO'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND c.PORCCATEGORIA > 0 ");
        sql.append("              AND (c.INDREMOTOINVERSO     IS NULL OR c.INDREMOTOINVERSO        =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN cat.DESCCATEGORIA ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0)");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (9,39))  ");
        sql.append("              THEN 'VENDA ANTECIPADA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (99))  ");
        sql.append("              THEN 'VENDA EMBARCADA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 5)  ");
        sql.append("              THEN 'VENDA CENTRAL TELEFONICA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 18)  ");
        sql.append("              THEN 'VENDA PRE-PAGA'  ");
        sql.append("               ");
        // Without this branch, a row with indreimpresion = 1 falls through to ELSE 'OUTROS',
        // because every other branch requires indreimpresion = 0.
        if(parametros.get("CONTERMPLAIMPPOSTERIOR") != null && parametros.get("CONTERMPLAIMPPOSTERIOR").equals("1")) {
	        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL  AND c.indreimpresion = 1 AND c.MOTIVOREIMPRESION_ID IS NULL");
	        sql.append("              AND (c.INDSTATUSBOLETO = 'E' AND c.TIPOVENTA_ID in (5,12,18))  ");
	        sql.append("              THEN 'IMPRESSAO POSTERIOR'  ");
	        sql.append("               ");
        }
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 12  ");
        sql.append("              THEN 'VENDA INTERNET' ");
        sql.append("               ");
        // Cancellation counts only with indreimpresion = 0. A cancelled row that was reprinted
        // ends in ELSE 'OUTROS'.
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NOT NULL AND c.indreimpresion = 0 ");
        sql.append("		      THEN 'CANCELADO' ");
        sql.append("		      ELSE 'OUTROS' ");
        sql.append("		   END)  ");
        sql.append("    ) AS tipo, ");
        sql.append("         ( ");
        sql.append("           (  ");
        // The sign mirrors the tipo CASE branch for branch, with the same conditions in the same
        // order: sales give '(+)', posterior printing '(0)', cancellation '(-)' and ELSE '(+)'.
        // Both columns are in the GROUP BY, so an edit to one CASE must be copied to the other.
        sql.append("            CASE  ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN '(+)'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,9,12,18,39,99))  ");
        sql.append("              THEN '(+)'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND c.PORCCATEGORIA > 0 ");
        sql.append("              AND (c.INDREMOTOINVERSO     IS NULL OR c.INDREMOTOINVERSO        =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN '(+)' ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0)");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (9,39))  ");
        sql.append("              THEN '(+)'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (99))  ");
        sql.append("              THEN '(+)'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 5)  ");
        sql.append("              THEN '(+)' ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 18)  ");
        sql.append("              THEN '(+)'  ");
        sql.append("               ");
        // Uses the same test as the tipo branch above, so an IMPRESSAO POSTERIOR row always gets
        // '(0)' rather than the ELSE '(+)'.
        if(parametros.get("CONTERMPLAIMPPOSTERIOR") != null && parametros.get("CONTERMPLAIMPPOSTERIOR").equals("1")) {
	        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL  AND c.indreimpresion = 1 AND c.MOTIVOREIMPRESION_ID IS NULL");
	        sql.append("              AND (c.INDSTATUSBOLETO = 'E' AND c.TIPOVENTA_ID in (5,12,18))  ");
	        sql.append("              THEN '(0)'  ");
	        sql.append("               ");
        }
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 12  ");
        sql.append("              THEN '(+)' ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NOT NULL AND c.indreimpresion = 0 ");
        sql.append("		      THEN '(-)' ");
        sql.append("		      ELSE '(+)' ");
        sql.append("		   END)  ");
        sql.append("    ) AS sinal, ");
        sql.append("    ( ");
        sql.append("           CASE  ");
        // Gives '-' exactly for the rows tipo labels CANCELADO, since every earlier tipo branch
        // requires MOTIVOCANCELACION_ID IS NULL; all other rows get a single space.
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NOT NULL AND c.indreimpresion = 0 ");
        sql.append("		      THEN '-' ");
        sql.append("		      ELSE ' ' ");
        sql.append("		   END  ");
        sql.append("    ) AS sinalCancelado ");
        // The joins repeat those of the CTE. The INNER JOINs drop cajas without a matching marca,
        // empresa or categoria.
        sql.append("FROM caja c  ");
        sql.append("  INNER JOIN MARCA ma on c.marca_id = ma.marca_id  ");
        sql.append("  INNER JOIN EMPRESA emp on ma.empresa_id = emp.empresa_id  ");
        sql.append("  INNER JOIN CATEGORIA cat on c.categoria_id = cat.categoria_id ");
        sql.append("  LEFT JOIN TIPO_VENTA tv ON tv.TIPOVENTA_ID = c.TIPOVENTA_ID  ");
        sql.append("  LEFT JOIN RUTA r ON r.RUTA_ID = c.RUTA_ID and r.ACTIVO = 1 ");
        sql.append("  LEFT JOIN CORRIDA cor ON c.CORRIDA_ID = cor.CORRIDA_ID and cor.FECCORRIDA = c.FECCORRIDA and cor.ACTIVO = 1 ");
        sql.append("  LEFT JOIN CORRIDA_TRAMO ct ON ct.CORRIDA_ID = cor.CORRIDA_ID and ct.FECCORRIDA = cor.FECCORRIDA and ct.ACTIVO = 1 ");
        sql.append("  LEFT JOIN TRAMO t ON t.TRAMO_ID = ct.TRAMO_ID and t.ACTIVO = 1 ");
        sql.append("  LEFT JOIN parada ORI ON ORI.parada_id = c.origen_id ");
        sql.append("  LEFT JOIN parada DES ON DES.parada_id = c.destino_id ");
        sql.append(" where c.ACTIVO = 1  ");
        // Sale type 6 is excluded both here and in the CTE.
        sql.append("    AND c.tipoventa_id <> 6 ");
        sql.append("    AND c.feccorte BETWEEN :fecInicioVenda AND :fecFinalVenda ");
        // NVL treats a caja with no currency as currency 1.
        sql.append("    AND NVL(c.MONEDA_ID, 1) = :MOEDA_ID ");
        // Filtering on the LEFT JOINed TRAMO drops rows without an active tramo, because a null
        // TRAMO_ID never satisfies IN.
        if(tramo != null && !tramo.equals("Todas")){
            sql.append(" AND t.TRAMO_ID in (").append(somenteIds(tramo)).append(")  ");
        }
        if(linha != null && !linha.equals("Todas")){
            sql.append(" AND r.ruta_id in (").append(somenteIds(linha)).append(")  ");
        }
        if(!empresa.isEmpty()) {
        	sql.append("AND c.empresacorrida_id = :empresa_id   ");
        }
        // Must keep the exact test used for the WITH block: IMPRESSAO_POSTERIOR only exists when
        // that block was appended.
        if(parametros.get("CONTERMPLAIMPPOSTERIOR") != null && parametros.get("CONTERMPLAIMPPOSTERIOR").equals("0")) {
            sql.append(" AND c.caja_id not in (SELECT CAJA_ID FROM IMPRESSAO_POSTERIOR ) ");
        }
        sql.append("  ) dados  ");
        // Groups on origem and destino separately, since DESCTRAMO is built from both and so takes
        // a single value per group.
        sql.append("  GROUP BY  ");
        sql.append("     origem, ");
        sql.append("     destino,  ");
        sql.append("     descruta,  ");
        sql.append("     tipo, ");
        sql.append("     ruta_id,");
        sql.append("     sinal, ");
        sql.append("     sinalCancelado ");
        // Rows come out by route id and name, then origin, destination and tipo, matching the
        // order in which the beans are added to the list.
        sql.append(" ORDER BY ruta_id, descruta, origem, destino, tipo ");

        return sql.toString();
    }

}
