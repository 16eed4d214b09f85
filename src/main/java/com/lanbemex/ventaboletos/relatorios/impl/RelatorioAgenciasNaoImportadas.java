/*
 * Lists points of sale that have integration titles with a cutoff date inside the requested period
 * and no integration date yet. The query runs inside the custom DataSource's initDados, using the
 * report's connection and parameters. Each row becomes a bean, and a non-empty list is wrapped in
 * a Jasper bean collection data source through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioAgenciasNaoImportadasBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioAgenciasNaoImportadas extends Relatorio {

	/**
	 * Rows of the last load, assigned both inside initDados and by setLsDadosRelatorio.
	 */
	private List<RelatorioAgenciasNaoImportadasBean> lsDadosRelatorio;

	public RelatorioAgenciasNaoImportadas(final Map<String, Object> parametros, final Connection conexao) {
		super(parametros, conexao);

		// An exception while installing the data source is printed and swallowed, so the
		// constructor still returns normally.
		try {
			setCustomDataSource(new DataSource(this) {
				@Override
				public void initDados() throws Exception {

					final Connection conexao = relatorio.getConexao();
					final Map<String, Object> parametros = relatorio.getParametros();

					// fecInicio and fecFinal are expected as dd/MM/yyyy text; adding the start and
					// end times widens the range to whole days. A missing parameter throws
					// NullPointerException here.
					final String fecInicio = parametros.get("fecInicio").toString() + " 00:00:00";
					final String fecFinal = parametros.get("fecFinal").toString() + " 23:59:59";

					final String empresas = getEmpresas(conexao);

					final String sql = getSQL(empresas);

					final PreparedStatement stmt = conexao.prepareStatement(sql);

					ResultSet rs = null;

					final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

					// Binds the two ? placeholders in order: period start, then period end.
					stmt.setTimestamp(1, new Timestamp(sdf.parse(fecInicio).getTime()));
					stmt.setTimestamp(2, new Timestamp(sdf.parse(fecFinal).getTime()));

					rs = stmt.executeQuery();

					lsDadosRelatorio = new ArrayList<RelatorioAgenciasNaoImportadasBean>();

					while (rs.next()) {

						final RelatorioAgenciasNaoImportadasBean agencia = new RelatorioAgenciasNaoImportadasBean();
						agencia.setNumpuntoventa(rs.getString(1));
						agencia.setNombpuntoventa(rs.getString(2));
						// getDate keeps only the date part of feccorte.
						agencia.setFecha(rs.getDate(3));
						lsDadosRelatorio.add(agencia);
					}

					// When the query returns no rows, no collection data source is set here.
					if (lsDadosRelatorio.size() > 0) {

						setLsDadosRelatorio(lsDadosRelatorio);

					}

				}

			});

		} catch (final Exception e) {
			System.out.println(e.toString());
		}

	}

	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * JRBeanCollectionDataSource exposes each bean's properties to the report as fields.
	 */
	public void setLsDadosRelatorio(final List<RelatorioAgenciasNaoImportadasBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));

		this.lsDadosRelatorio = lsDadosRelatorio;

	}

	/**
	 * Reads the EMPRESAS_INTEGRACAO constant from the first matching row. It returns "" when there
	 * is no row or when any exception occurs, which is printed.
	 */
	private String getEmpresas(final Connection conexao) {
		final String sql = "select valorconstante from constante where nombconstante = 'EMPRESAS_INTEGRACAO'";
		ResultSet rs = null;
		PreparedStatement stmt = null;

		try {
			stmt = conexao.prepareStatement(sql);

			rs = stmt.executeQuery();

			if (rs.next()) {
				return rs.getString(1);
			} else {
				return "";
			}

		} catch (final Exception e) {
			System.out.println(e.toString());
		}

		return "";
	}

	private String getSQL(final String empresas) {
		final StringBuilder sql = new StringBuilder();

		// DISTINCT collapses several titles of the same point of sale and cutoff date into one
		// line.
		sql.append(" select distinct p.numpuntoventa, p.nombpuntoventa, t.feccorte  ");
		sql.append(" from punto_venta p  ");
		sql.append(" inner join titulo_integracion t on t.puntoventa_id = p.puntoventa_id ");
		sql.append(" where t.feccorte between ? AND ? and t.fecintegracion is null ");
		sql.append(" order by  t.feccorte, p.nombpuntoventa ");

		return sql.toString();
	}

}
