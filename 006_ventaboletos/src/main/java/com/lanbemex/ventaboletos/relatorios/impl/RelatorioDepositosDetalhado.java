/*
 * Produces the detailed deposit report: one row per deposit linked to an account closing, with
 * company, point of sale, bank, account, three dates and the amount. initDados copies the filters
 * from the parameter map into fields. processarDepositosDetalhados then builds a
 * NamedParameterStatement from getSqlPacotes, binds only the filters that were given and maps each
 * row to a RelatorioDepositosDetalhadosBean. setLsDadosRelatorio wraps the list for JasperReports.
 * The fields must be filled before the SQL is built, because getSqlPacotes reads puntoVenta and
 * the movement dates to decide which clauses to add.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDepositosDetalhadosBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioDepositosDetalhado extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioDepositosDetalhado.class);
	
	/**
	 * Filled by processarResultado and wrapped by setLsDadosRelatorio; it is created lazily in
	 * processarDepositosDetalhados.
	 */
	private List<RelatorioDepositosDetalhadosBean> lsDadosRelatorio;
	/**
	 * Bounds on the deposit creation date FD.FECCREACION, both inclusive through BETWEEN.
	 */
	private Timestamp fecInicio;
	private Timestamp fecFinal;
	/**
	 * Filters by e.empresa_id when present.
	 */
	private Integer marcaId;
	/**
	 * Filters by the financial institution id when present.
	 */
	private Integer instFinanceira;
	/**
	 * Its id is written straight into the SQL text instead of being bound.
	 */
	private PuntoVenta puntoVenta;
	/**
	 * Inclusive bounds on the closing date FC.FECFECHAMENTO; each is applied only when it is set.
	 */
	private Date dataMovimentoInicial;
	private Date dataMovimentoFinal;

	/**
	 * Unlike the deposit summary report, failures while registering the DataSource are not caught
	 * here and reach the caller.
	 */
	public RelatorioDepositosDetalhado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				// These casts need values of exactly these types in the map; any other type throws
				// ClassCastException, while a missing key just gives null.
				fecInicio = (Timestamp) parametros.get("dataFiltroInicial");
				fecFinal = (Timestamp) parametros.get("dataFiltroFinal");
				dataMovimentoInicial = (Date) parametros.get("dataMovimentoInicial");
				dataMovimentoFinal = (Date) parametros.get("dataMovimentoFinal");
				if (parametros.get("MARCA_ID") != null) {
					// Converting through toString accepts an Integer or a numeric String; anything
					// else throws NumberFormatException.
					marcaId = Integer.valueOf(parametros.get("MARCA_ID").toString());
				}
				if(parametros.get("INST_FINANCEIRA") != null) {
					instFinanceira = Integer.valueOf(parametros.get("INST_FINANCEIRA").toString());
				}
				if (parametros.get("puntoVenta") != null) {
					puntoVenta = (PuntoVenta) parametros.get("puntoVenta");
				}

				Connection conexao = relatorio.getConexao();

				// Must run after the fields above are set, since both the SQL text and the
				// bindings read them.
				processarDepositosDetalhados(conexao);

				// The collection data source is set even when no rows came back, so the report
				// receives an empty source rather than none.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	/**
	 * Wraps the list in a JasperReports bean data source and keeps the same reference in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioDepositosDetalhadosBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	private void processarDepositosDetalhados(Connection conexao) {

		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			// Reuses a list that already exists, so rows are appended to it rather than replacing
			// it.
			if (lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<>();
			}

			stmt = carregarNamedParameterStatement(conexao);
			rset = stmt.executeQuery();
			processarResultado(rset);

			// Closed only on success; when an exception is thrown, statement and result set stay
			// open and the error is logged and rethrown so the report is not generated.
			fecharConexaoBanco(stmt, rset);

		} catch (Exception e) {
			// Any failure, whether in SQL, binding or row mapping, is logged and rethrown
			// unchecked, which stops initDados.
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each named parameter is bound only when its field is non-null, matching the clauses that
	 * getSqlPacotes adds under the same conditions.
	 */
	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao)
			throws SQLException {
		String sql = getSqlPacotes();
		// The full SQL text is logged at info level on every run.
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
		if (fecInicio != null) {
			stmt.setTimestamp("fecInicio", fecInicio);
		}
		if (fecFinal != null) {
			stmt.setTimestamp("fecFinal", fecFinal);
		}
		if (marcaId != null) {
			stmt.setInt("MARCA_ID", marcaId);
		}
		if (instFinanceira != null) {
			stmt.setInt("INST_FINANCEIRA", instFinanceira);
		}
		if (dataMovimentoInicial != null) {
			// setDate takes a java.sql.Date, so the util Date is wrapped with the same millisecond
			// value.
			stmt.setDate("dataMovimentoInicial", new java.sql.Date(dataMovimentoInicial.getTime()));
		}
		if (dataMovimentoFinal != null) {
			stmt.setDate("dataMovimentoFinal", new java.sql.Date(dataMovimentoFinal.getTime()));
		}
		return stmt;
	}

	/**
	 * The column labels read here are the aliases in getSqlPacotes; renaming an alias there
	 * requires the same change here.
	 */
	private void processarResultado(ResultSet rset) throws SQLException {
		while (rset.next()) {
			RelatorioDepositosDetalhadosBean relatorioDepositosDetalhadosBean = new RelatorioDepositosDetalhadosBean();
			
			relatorioDepositosDetalhadosBean.setEmpresa(rset.getString("Empresa"));
			relatorioDepositosDetalhadosBean.setNombPuntoVenta(rset.getString("Ponto_de_venda"));
			relatorioDepositosDetalhadosBean.setBanco(rset.getString("Banco"));
			// The dates arrive as dd/MM/yyyy text produced by TO_CHAR and are kept as strings.
			relatorioDepositosDetalhadosBean.setFechaDeposito(rset.getString("data_deposito"));
			relatorioDepositosDetalhadosBean.setFechaMovimiento(rset.getString("data_movimento"));
			relatorioDepositosDetalhadosBean.setFechaInclusion(rset.getString("data_inclusao"));
			relatorioDepositosDetalhadosBean.setNumAgencia(rset.getString("Agencia"));
			relatorioDepositosDetalhadosBean.setNumConta(rset.getString("Conta"));
			relatorioDepositosDetalhadosBean.setNumDeposito(rset.getString("Numero_deposito"));
			// The amount is FCD.VALOR_PAGO, the value of one link between a deposit and a closing.
			relatorioDepositosDetalhadosBean.setValorDeposito(rset.getBigDecimal("valor_deposito"));

			lsDadosRelatorio.add(relatorioDepositosDetalhadosBean);
		}
	}

	/**
	 * Joins deposit to its closing links, each closing, the company, the point of sale and the
	 * company bank account with its institution, keeping only active deposits, links, closings,
	 * companies and points of sale.
	 */
	protected String getSqlPacotes() {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append(" SELECT                                                                                             ");
		sQuery.append("    fd.FECHAMENTODEPOSITO_ID,                                                                       ");
		sQuery.append("    E.NOMBEMPRESA Empresa,                                                                          ");
		sQuery.append("    PV.NOMBPUNTOVENTA Ponto_de_venda,                                                               ");
		sQuery.append("    FD.NUMDEPOSITO Numero_deposito,                                                                 ");
		sQuery.append("    TO_CHAR(FD.FECHA_DEPOSITO, 'dd/MM/yyyy') data_deposito,                                         ");
		sQuery.append("    TO_CHAR(FC.FECFECHAMENTO, 'dd/MM/yyyy')  data_movimento,                                        ");
		sQuery.append("    TO_CHAR(FD.FECCREACION, 'dd/MM/yyyy')    data_inclusao,                                         ");
		// The institution table is aliased as "if", and that alias is used throughout the query.
		sQuery.append("    if.NOME Banco,                                                                                  ");
		sQuery.append("    EC.NUMCONTA Conta,                                                                              ");
		sQuery.append("    EC.NUMAGENCIA Agencia,                                                                          ");
		sQuery.append("    FCD.VALOR_PAGO valor_deposito                                                                   ");
		sQuery.append("  FROM                                                                                              ");
		sQuery.append("    FECHAMENTO_DEPOSITO fd                                                                          ");
		sQuery.append("  JOIN FECHAMENTO_CCT_DEPOSITO fcd                                                                  ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("    FCD.FECHAMENTODEPOSITO_ID = FD.FECHAMENTODEPOSITO_ID                                            ");
		sQuery.append("  JOIN FECHAMENTO_CNTCORRENTE fc                                                                    ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("    FCD.FECHAMENTOCNTCORRENTE_ID = FC.FECHAMENTOCNTCORRENTE_ID                                      ");
		sQuery.append("  JOIN EMPRESA e                                                                                    ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("    E.EMPRESA_ID = FC.EMPRESA_ID                                                                    ");
		sQuery.append("  JOIN PUNTO_VENTA pv                                                                               ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("    PV.PUNTOVENTA_ID = FC.PUNTOVENTA_ID                                                             ");
		sQuery.append("  JOIN EMPRESA_CONTABANCARIA ec                                                                     ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("  	fd.EMPRESACONTABANCARIA_ID = EC.EMPRESACONTABANCARIA_ID                                        ");
		sQuery.append("  JOIN INSTI_FINANCEIRA IF                                                                          ");
		sQuery.append("  ON                                                                                                ");
		sQuery.append("     EC.INSTIFINANCEIRA_ID = if.INSTIFINANCEIRA_ID                                                  ");
		sQuery.append("                                                                                                    ");
		sQuery.append("  WHERE                                                                                             ");
		sQuery.append("    FD.ACTIVO    = 1                                                                                ");
		sQuery.append("  AND FCD.ACTIVO = 1                                                                                ");
		sQuery.append("  AND FC.ACTIVO  = 1                                                                                ");
		sQuery.append("  AND E.ACTIVO   = 1                                                                                ");
		sQuery.append("  AND PV.ACTIVO  = 1                                                                                ");
		// This tests the map key rather than marcaId, but both come from the same key, so the
		// clause and its binding appear together.
		if (parametros.get("MARCA_ID") != null) {
			sQuery.append(" 	   and e.empresa_id =:MARCA_ID                                                             ");
		}
		if(parametros.get("INST_FINANCEIRA") != null) {
			sQuery.append(" 	   and if.INSTIFINANCEIRA_ID =:INST_FINANCEIRA                                             ");
		}
		// Adds the point of sale's id directly to the text; a PuntoVenta with a null id would add
		// the word null.
		if(puntoVenta != null) {
			sQuery.append("and pv.PUNTOVENTA_ID = " + puntoVenta.getPuntoventaId());
		}
		// Both movement-date bounds are inclusive, and each one is added on its own, so a single
		// bound leaves the other side open.
		if (dataMovimentoInicial != null) {
			sQuery.append("and FC.FECFECHAMENTO >= :dataMovimentoInicial ");
		}
		if (dataMovimentoFinal != null) {
			sQuery.append("and FC.FECFECHAMENTO <= :dataMovimentoFinal ");
		}
		// The creation-date range is always part of the query, so every run filters on fecInicio
		// and fecFinal.
		sQuery.append("  and FD.FECCREACION between :fecInicio and  :fecFinal");
		// Grouping by every selected column collapses identical join rows into one.
		sQuery.append("  GROUP BY                                                                                          ");
		sQuery.append("  fd.FECHAMENTODEPOSITO_ID,                                                                         ");
		sQuery.append("   E.NOMBEMPRESA,                                                                                   ");
		sQuery.append("   PV.NOMBPUNTOVENTA,                                                                               ");
		sQuery.append("   FD.FECHA_DEPOSITO,                                                                               ");
		sQuery.append("   FD.NUMDEPOSITO,                                                                                  ");
		sQuery.append("   FC.FECFECHAMENTO,                                                                                ");
		sQuery.append("   FD.FECCREACION,                                                                                  ");
		sQuery.append("   if.NOME,                                                                                         ");
		sQuery.append("   EC.NUMCONTA,                                                                                     ");
		sQuery.append("   EC.NUMAGENCIA,                                                                                   ");
		sQuery.append("   FCD.VALOR_PAGO                                                                                   ");
		// Orders rows by company, then point of sale, then creation and deposit dates, so the
		// report lists each point of sale's deposits together.
		sQuery.append("  ORDER BY                                                                                          ");
		sQuery.append("   E.NOMBEMPRESA,                                                                                   ");
		sQuery.append("   PV.NOMBPUNTOVENTA,                                                                               ");
		sQuery.append("   FD.FECCREACION,                                                                                  ");
		sQuery.append("   FD.FECHA_DEPOSITO,                                                                               ");
		sQuery.append("   FD.NUMDEPOSITO,                                                                                  ");
		sQuery.append("   if.NOME,                                                                                         ");
		sQuery.append("   EC.NUMCONTA,                                                                                     ");
		sQuery.append("   EC.NUMAGENCIA,                                                                                   ");
		sQuery.append("   FCD.VALOR_PAGO                                                                                   ");
		return sQuery.toString();
	}

	/**
	 * Closes the result set before its statement; an SQLException while closing is logged and not
	 * propagated.
	 */
	private void fecharConexaoBanco(NamedParameterStatement stmt, ResultSet rset) {
		try {
			if (rset != null) {
				rset.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}
	
	

	/**
	 * No-op: the filters are read in initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {
		// Não é necessário nenhum processamento nos parametros do relatório		
	}
}
