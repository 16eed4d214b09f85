/*
 * Produces the per-trip rows of a monthly DAER report for one company and one sales point, filling
 * RelatorioMensalDAERBean objects from a single SQL query. The constructor installs a DataSource
 * whose initDados reads the parameters and runs preparaExecutaQuery, which builds the text through
 * getSql and getIdsCategoria and binds the named parameters. initDados then converts the rows with
 * preencheAgrupaRelatorioBean and publishes the list both under RELATORIOLIST and as the bean
 * collection data source. The lsDadosRelatorio field is shared: the converter rebuilds it and
 * setLsDadosRelatorio replaces it.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioMensalDAERBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioMensalDAER extends Relatorio {
	/**
	 * Current report rows; reassigned by preencheAgrupaRelatorioBean and by setLsDadosRelatorio.
	 */
	private List<RelatorioMensalDAERBean> lsDadosRelatorio;
	private static Logger log = Logger.getLogger(RelatorioMensalDAER.class);

	/**
	 * listCategoria restricts the caja counts and sums to those category ids; an empty list means
	 * no category condition.
	 */
	public RelatorioMensalDAER(Map<String, Object> parametros, final Connection conexao, final List<Integer> listCategoria) throws Exception {

		super(parametros, conexao);

		// Set da Fonte de Dados para o Relatório
		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try {

					// AGENCIA may be an Integer or any object whose text is a number, since it is
					// converted through its string form.
					Integer agencia = parametros.get("AGENCIA") != null ? Integer.valueOf((parametros.get("AGENCIA").toString())) : null;
					Empresa empresa = (parametros.get("EMPRESA") != null ? (Empresa) parametros.get("EMPRESA") : null);
					// The returned ResultSet keeps its statement open, so the finally block closes
					// it through getStatement once the rows are read, even if the conversion
					// throws.
					ResultSet rsDados = preparaExecutaQuery(parametros, conexao, empresa, agencia, listCategoria);
					try {
						lsDadosRelatorio = preencheAgrupaRelatorioBean(rsDados);
					} finally {
						rsDados.getStatement().close();
					}
					parametros.put("RELATORIOLIST", lsDadosRelatorio);

					setLsDadosRelatorio(lsDadosRelatorio);

				} catch (Exception e) {
					log.error("Erro ao executar relatório", e);
				}
			}

			// idsCorrida receives the category list; a non-empty list switches on the category
			// condition in getSql. The statement is closed here only when no ResultSet was
			// produced; otherwise it stays open with the ResultSet and the caller closes it.
			private ResultSet preparaExecutaQuery(Map<String, Object> parametros, final Connection conexao, Empresa empresa, Integer agencia, List<Integer> idsCorrida) throws SQLException {
				Boolean istipoVenta = idsCorrida.size() > 0 ? true : false;
				StringBuilder sqlCat = new StringBuilder();
				sqlCat = getIdsCategoria(listCategoria);
				String sql = getSql(istipoVenta, sqlCat);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {

				// Dates are bound as dd/MM/yyyy text to match TO_DATE(..., 'DD/MM/YYYY') in the
				// query; a missing date leaves that placeholder unbound.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

				if (parametros.get("DATA_INICIO") != null) {
					Date dataInicio = (Date) parametros.get("DATA_INICIO");
					stmt.setString("DATA_INICIO", sdf.format(dataInicio));
				}

				if (parametros.get("DATA_FINAL") != null) {
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				// EMPRESA is dereferenced directly, so a missing company throws
				// NullPointerException here, which initDados then logs.
				stmt.setInt("EMPRESA", empresa.getEmpresaId());

				stmt.setInt("AGENCIA", agencia);

				rset = stmt.executeQuery();
				} finally {
					if (rset == null) {
						stmt.close();
					}
				}
				return rset;
			}

		});

	}

	/**
	 * Wraps the list for JasperReports and also keeps it in the field.
	 */
	protected void setLsDadosRelatorio(List<RelatorioMensalDAERBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Reads every row but adds a bean only when no equal bean is already listed and the ticket
	 * count is non-zero. Because getSql orders by trip, route, departure and segment sequence, the
	 * earliest qualifying row among equal beans is the one kept.
	 */
	protected List<RelatorioMensalDAERBean> preencheAgrupaRelatorioBean(ResultSet rset) throws SQLException {

		lsDadosRelatorio = new ArrayList<RelatorioMensalDAERBean>();
		Integer qtBilhetes = null;

		while (rset.next()) {
			// Validação para não alimentar o relatório com duplicados e ter quantidade de bilhetes

			RelatorioMensalDAERBean relatorioMensalDAER = new RelatorioMensalDAERBean(rset.getInt("corrida_id"));
			qtBilhetes = rset.getInt("qtdbilhetes");

			if (!lsDadosRelatorio.contains(relatorioMensalDAER) && !qtBilhetes.equals(0)) {
				// Direction code: sentidoida 0 maps to 1, and any other value maps to 2.
				String sentido = rset.getString("sentidoida").equals("0") ? "1" : "2";

				float manifbilhetes = rset.getFloat("manifbilhetes");
				// Commission is 11% of the ticket total, and the inspection fee is 3% of that
				// commission, both computed in float. A total of 1000 gives 110 and about 3.3, the
				// latter carrying float rounding digits.
				BigDecimal comissaoDAER = BigDecimal.valueOf(manifbilhetes * 0.11F);

				float comissao = comissaoDAER.floatValue();
				BigDecimal taxaFiscal = BigDecimal.valueOf(comissao * 0.03F);

				// The query returns a null inicio for the first segment, so its hour and minute
				// stay null.
				relatorioMensalDAER.setFecHorSalida(retornaHora(rset.getTimestamp("partida"), true));
				relatorioMensalDAER.setFecMinSalida(retornaHora(rset.getTimestamp("partida"), false));
				relatorioMensalDAER.setFecHorInicio(retornaHora(rset.getTimestamp("inicio"), true));
				relatorioMensalDAER.setFecMinInicio(retornaHora(rset.getTimestamp("inicio"), false));
				relatorioMensalDAER.setFecCorrida(rset.getDate("feccorrida"));
				relatorioMensalDAER.setIndSentidoIda(sentido);
				relatorioMensalDAER.setNumRuta(rset.getString("linha"));
				relatorioMensalDAER.setModal(rset.getString("modal"));
				relatorioMensalDAER.setCatVeiculo(rset.getString("catVeiculo"));
				relatorioMensalDAER.setCodDER(rset.getInt("codemp"));
				relatorioMensalDAER.setQtdServNormal(rset.getInt("normal"));
				relatorioMensalDAER.setQtdServExtra(rset.getInt("extra"));
				relatorioMensalDAER.setQtdBilhetes(rset.getInt("qtdbilhetes"));
				relatorioMensalDAER.setManifBilhetes(rset.getBigDecimal("manifbilhetes"));
				// Parcel revenue is always left empty.
				relatorioMensalDAER.setEncomendas(null);
				relatorioMensalDAER.setComissaoPassagem(comissaoDAER);
				relatorioMensalDAER.setTaxaFiscalizacao(taxaFiscal);
				relatorioMensalDAER.setTaxaManutencao(rset.getBigDecimal("embarque"));
				lsDadosRelatorio.add(relatorioMensalDAER);
			}
		}

		return lsDadosRelatorio;
	}

	/**
	 * Each row is one active segment of an active trip of the company, limited to three service
	 * classes, DAER-granting routes, the given sales point and the date range. inicio is null for
	 * segment 1; otherwise it is the departure of segment 1 of the same trip. normal and extra
	 * count trips with that id and service type 1 or 2 in the range. qtdbilhetes, manifbilhetes
	 * and embarque aggregate caja rows of the same trip and route.
	 */
	protected String getSql(Boolean existeTpCategoria, StringBuilder sqlCat) {

		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("( case when  ct.numsecuencia = 1 then null ");
		sql.append("	 else (SELECT cot.fechorsalida FROM corrida cot ");
		sql.append("		   	INNER JOIN corrida_tramo ctt ON ( cot.corrida_id = ctt.corrida_id  AND cot.feccorrida = ctt.feccorrida AND ctt.activo = 1 ) ");
		sql.append("  			where cot.feccorrida = co.feccorrida and cot.corrida_id = co.corrida_id and ctt.numsecuencia = 1) END ) AS inicio, ");
		sql.append("	ct.fechorsalida     AS partida, ");
		sql.append("	co.feccorrida, ");
		sql.append("	co.corrida_id, ");
		sql.append("	 ct.numsecuencia, ");
		sql.append("	rut.indsentidoida    AS sentidoida, ");
		sql.append("	rut.numruta          AS linha, ");
		sql.append("	cs.claseservicio_id  AS modal, ");
		sql.append("	' ' as catVeiculo, ");
		sql.append("	e.codder             AS codemp, ");
		sql.append("	( SELECT COUNT(cn.corrida_id) FROM corrida cn WHERE cn.corrida_id = co.corrida_id AND cn.tiposervicio_id = 1 ");
		sql.append("	AND cn.feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY')) as normal, ");
		sql.append("	( SELECT COUNT(ce.corrida_id) FROM corrida ce WHERE ce.corrida_id = co.corrida_id AND ce.tiposervicio_id = 2 ");
		sql.append("	AND ce.feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY')) as extra, ");
		sql.append("	( SELECT COUNT(caja_id) FROM caja WHERE corrida_id = co.corrida_id AND ruta_id = co.ruta_id ");
		// sqlCat begins with AND, so it slots in between the route condition and the date
		// condition of each caja subquery.
		if (existeTpCategoria) {
			sql.append(sqlCat);
		}
		sql.append("	AND feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY')) AS qtdbilhetes, ");
		sql.append("	( SELECT SUM(caja.preciobase+caja.importeseguro)FROM caja WHERE corrida_id = co.corrida_id AND ruta_id = co.ruta_id ");
		if (existeTpCategoria) {
			sql.append(sqlCat);
		}
		sql.append("	AND feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY')) AS manifbilhetes, ");
		sql.append("   ( SELECT SUM(caja.importetaxaembarque)FROM caja WHERE corrida_id = co.corrida_id AND ruta_id = co.ruta_id  ");
		if (existeTpCategoria) {
			sql.append(sqlCat);
		}
		sql.append(" 		    AND feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY')) AS embarque,  ");
		sql.append("	' ' as encomendas ");
		sql.append("FROM corrida co");
		sql.append("	INNER JOIN empresa 			e 	ON ( e.empresa_id = co.empresacorrida_id) ");
		sql.append("	INNER JOIN tipo_servicio  	ts 	ON ( ts.tiposervicio_id = co.tiposervicio_id) ");
		sql.append("	INNER JOIN corrida_tramo  	ct 	ON ( co.corrida_id = ct.corrida_id AND co.feccorrida = ct.feccorrida AND ct.activo = 1 ) ");
		sql.append("	INNER JOIN ruta           	rut ON ( rut.ruta_id = co.ruta_id AND rut.activo = 1 ) ");
		sql.append("	INNER JOIN ORGAO_CONCEDENTE oc 	ON (rut.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID) ");
		sql.append("	INNER JOIN clase_servicio 	cs  ON ( cs.claseservicio_id = co.claseservicio_id ) ");
		sql.append("	LEFT OUTER JOIN punto_venta pv 	ON ( pv.PARADA_ID = ct.origen_id ) ");
		sql.append("WHERE co.activo = 1	");
		sql.append("	AND cs.descclase in ('CONVENCIONAL', 'EXECUTIVO', 'SEMI-DIRETO')    ");
		sql.append("	AND oc.descorgao like '%DAER%' ");
		sql.append("	AND co.empresacorrida_id = :EMPRESA ");
		sql.append("	AND pv.puntoventa_Id =  :AGENCIA  ");
		sql.append("	AND co.feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY') AND TO_DATE(:DATA_FINAL, 'DD/MM/YYYY') ");
		sql.append("ORDER BY ");
		sql.append("	co.corrida_id,	");
		sql.append("	rut.numruta, 	");
		sql.append("	ct.fechorsalida,");
		sql.append("    ct.numsecuencia	");

		return sql.toString();
	}

	/**
	 * Copies the ids into an array and joins them into an AND ... in (...) condition: [3, 5] gives
	 * " AND caja.categoria_id in ( 3,5)". An empty list gives an empty builder.
	 */
	private StringBuilder getIdsCategoria(List<Integer> lsCategoria) {
		Integer idsCategoria[] = new Integer[lsCategoria.size()];
		StringBuilder ids = new StringBuilder();
		int i = 0;
		for (Integer ec : lsCategoria) {
			idsCategoria[i] = ec;
			i++;
		}
		if (lsCategoria.size() > 0) {
			ids.append(" AND caja.categoria_id in ( " + StringUtils.join(idsCategoria, ",") + ")");
		} else {
			ids.append("");
		}
		return ids;

	}

	/**
	 * Returns the two-digit 24-hour hour when ishora is true and the two-digit minute otherwise,
	 * so 14:05 gives 14 or 05; a null input returns null.
	 */
	public String retornaHora(Date horaCompleta, boolean ishora) {
		String horaMin = null;
		if (horaCompleta == null) {
			return horaMin;
		}

		if (ishora) {
			SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH");
			horaMin = simpleTimeFormat.format(horaCompleta);
			return horaMin;
		}

		SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("mm");
		horaMin = simpleTimeFormat.format(horaCompleta);
		return horaMin;

	}

	/**
	 * Nothing is prepared here, because all parameter reading happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
}
