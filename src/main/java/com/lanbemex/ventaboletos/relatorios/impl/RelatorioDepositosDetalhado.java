/*
 * Builds the detailed deposits report: the constructor installs a data source whose initDados
 * copies the filter values from the parameter map into this object's fields, then runs the query
 * and hands the rows to Jasper. processarDepositosDetalhados drives the query: getSqlPacotes
 * assembles the SQL text, carregarNamedParameterStatement binds the named values,
 * processarResultado turns each row into a RelatorioDepositosDetalhadosBean, and
 * fecharConexaoBanco closes the statement and result set. The fields are shared state between
 * these steps, so they must be filled before the SQL is built and bound. The finished list is
 * wrapped by setLsDadosRelatorio as the report's collection data source.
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

/**
 * Relatorio do Depositos Detalhados no sistema
 * 
 */
public class RelatorioDepositosDetalhado extends Relatorio {

	/**
	 * Receives the full SQL text before each execution and any exception raised while querying or
	 * closing.
	 */
	private static Logger log = Logger.getLogger(RelatorioDepositosDetalhado.class);
	/**
	 * Created on first use in processarDepositosDetalhados and never cleared, so a second run on
	 * the same instance appends its rows to the existing ones.
	 */
	private List<RelatorioDepositosDetalhadosBean> lsDadosRelatorio;

	/**
	 * Lower and upper bounds for FD.FECCREACION in the BETWEEN clause that every query text
	 * contains.
	 */
	private Timestamp fecInicio;
	private Timestamp fecFinal;
	/**
	 * Optional company and financial institution ids; null means the matching WHERE clause is not
	 * appended and nothing is bound.
	 */
	private Integer marcaId;
	private Integer instFinanceira;
	/**
	 * Optional point of sale; its id is written into the SQL text rather than bound.
	 */
	private PuntoVenta puntoVenta;
	/**
	 * Optional bounds on FC.FECFECHAMENTO, turned into java.sql.Date values when bound.
	 */
	private Date dataMovimentoInicial;
	private Date dataMovimentoFinal;

	/**
	 * Only stores the parameters and installs the data source; the query runs later, when
	 * initDados is called.
	 */
	public RelatorioDepositosDetalhado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous data source receives this report, and its assignments go to the outer
		// instance's fields.
		setCustomDataSource(new DataSource(this) {

			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {

				Map<String, Object> parametros = relatorio.getParametros();

				// These casts throw ClassCastException for values of another type; a Timestamp
				// also passes the Date casts because it extends java.util.Date.
				fecInicio = (java.sql.Timestamp) parametros.get("dataFiltroInicial");
				fecFinal = (java.sql.Timestamp) parametros.get("dataFiltroFinal");
				dataMovimentoInicial = (Date) parametros.get("dataMovimentoInicial");
				dataMovimentoFinal = (Date) parametros.get("dataMovimentoFinal");

				if (parametros.get("MARCA_ID") != null) {
					// Going through toString accepts an Integer, a Long or a numeric String, so
					// "12" becomes 12; non-numeric text throws NumberFormatException.
					marcaId = Integer.valueOf(parametros.get("MARCA_ID").toString());
				}

				if (parametros.get("INST_FINANCEIRA") != null) {
					instFinanceira = Integer.valueOf(parametros.get("INST_FINANCEIRA").toString());
				}

				if (parametros.get("puntoVenta") != null) {
					puntoVenta = (PuntoVenta) parametros.get("puntoVenta");
				}

				Connection conexao = relatorio.getConexao();

				// Must follow the field assignments, because both the SQL text and the bindings
				// read those fields.
				processarDepositosDetalhados(conexao);

				// Passes the list just filled, so the field keeps pointing to it while Jasper
				// receives a wrapper around it.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	/**
	 * Utilitário para popular o DataSoucer do objeto Jasper com a lista
	 * customizada
	 */
	public void setLsDadosRelatorio(List<RelatorioDepositosDetalhadosBean> lsDadosRelatorio) {
		// Jasper reads bean properties from this wrapper; an empty list yields a report with no
		// detail rows.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Any failure is logged and rethrown as an unchecked RuntimeException with the original as its
	 * cause, which reaches the caller of initDados.
	 */
	private void processarDepositosDetalhados(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			if (lsDadosRelatorio == null)
				lsDadosRelatorio = new ArrayList<RelatorioDepositosDetalhadosBean>();

			stmt = carregarNamedParameterStatement(conexao);
			rset = stmt.executeQuery();
			processarResultado(rset);
			// Reached only when the query and the row mapping succeed.
			fecharConexaoBanco(stmt, rset);

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Binds a named value only when its field is non-null, mirroring the conditions under which
	 * getSqlPacotes appends each clause.
	 */
	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao) throws SQLException {
		String sql = getSqlPacotes();
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

		// The BETWEEN clause using these two names is appended in every case, while binding here
		// depends on the fields being non-null.
		if (fecInicio != null) {
			stmt.setTimestamp("fecInicio", fecInicio);
		}
		if (fecFinal != null) {
			stmt.setTimestamp("fecFinal", fecFinal);
		}
		// The clause for this name is appended when the MARCA_ID entry in the parameter map is
		// non-null, the same test that fills the field in initDados.
		if (marcaId != null) {
			stmt.setInt("MARCA_ID", marcaId);
		}
		if (instFinanceira != null) {
			stmt.setInt("INST_FINANCEIRA", instFinanceira);
		}

		if (dataMovimentoInicial != null) {
			// Keeps the millisecond value of the java.util.Date and passes it through the JDBC
			// date type.
			stmt.setDate("dataMovimentoInicial", new java.sql.Date(dataMovimentoInicial.getTime()));
		}
		if (dataMovimentoFinal != null) {
			stmt.setDate("dataMovimentoFinal", new java.sql.Date(dataMovimentoFinal.getTime()));
		}

		return stmt;
	}

	/**
	 * Column labels must equal the aliases in getSqlPacotes, for example "Ponto_de_venda" for
	 * PV.NOMBPUNTOVENTA; a renamed alias makes getString throw SQLException.
	 */
	private void processarResultado(ResultSet rset) throws SQLException {
		while (rset.next()) {
			RelatorioDepositosDetalhadosBean relatorioDepositosDetalhadosBean = new RelatorioDepositosDetalhadosBean();
			relatorioDepositosDetalhadosBean.setEmpresa(rset.getString("Empresa"));
			relatorioDepositosDetalhadosBean.setNombPuntoVenta(rset.getString("Ponto_de_venda"));
			relatorioDepositosDetalhadosBean.setBanco(rset.getString("Banco"));
			// The three date columns arrive as text already formatted as dd/MM/yyyy by TO_CHAR, so
			// the bean receives strings, not dates.
			relatorioDepositosDetalhadosBean.setFechaDeposito(rset.getString("data_deposito"));
			relatorioDepositosDetalhadosBean.setFechaMovimiento(rset.getString("data_movimento"));
			relatorioDepositosDetalhadosBean.setFechaInclusion(rset.getString("data_inclusao"));
			relatorioDepositosDetalhadosBean.setNumAgencia(rset.getString("Agencia"));
			relatorioDepositosDetalhadosBean.setNumConta(rset.getString("Conta"));
			relatorioDepositosDetalhadosBean.setNumDeposito(rset.getString("Numero_deposito"));
			// BigDecimal keeps the exact paid amount from FCD.VALOR_PAGO.
			relatorioDepositosDetalhadosBean.setValorDeposito(rset.getBigDecimal("valor_deposito"));
			lsDadosRelatorio.add(relatorioDepositosDetalhadosBean);
		}
	}

	/**
	 * Fixed select, joins and active-row filters come first, then the optional filters, then the
	 * creation-date range, grouping and ordering, in that order, since the SQL needs WHERE
	 * conditions before GROUP BY.
	 */
	protected String getSqlPacotes() {
		StringBuilder sQuery = new StringBuilder();

		sQuery.append(
				" SELECT                                                                                             ");
		// Listed in the select and in GROUP BY, so two deposits whose other columns are identical
		// still come out as separate rows.
		sQuery.append(
				"    fd.FECHAMENTODEPOSITO_ID,                                                                       ");
		sQuery.append(
				"    E.NOMBEMPRESA Empresa,                                                                          ");
		sQuery.append(
				"    PV.NOMBPUNTOVENTA Ponto_de_venda,                                                               ");
		sQuery.append(
				"    FD.NUMDEPOSITO Numero_deposito,                                                                 ");
		sQuery.append(
				"    TO_CHAR(FD.FECHA_DEPOSITO, 'dd/MM/yyyy') data_deposito,                                         ");
		sQuery.append(
				"    TO_CHAR(FC.FECFECHAMENTO, 'dd/MM/yyyy')  data_movimento,                                        ");
		sQuery.append(
				"    TO_CHAR(FD.FECCREACION, 'dd/MM/yyyy')    data_inclusao,                                         ");
		sQuery.append(
				"    if.NOME Banco,                                                                                  ");
		sQuery.append(
				"    EC.NUMCONTA Conta,                                                                              ");
		sQuery.append(
				"    EC.NUMAGENCIA Agencia,                                                                          ");
		sQuery.append(
				"    FCD.VALOR_PAGO valor_deposito                                                                   ");
		sQuery.append(
				"  FROM                                                                                              ");
		// A deposit joins through FECHAMENTO_CCT_DEPOSITO to the account closings it covers, which
		// give the company and point of sale; the deposit's bank account gives the financial
		// institution.
		sQuery.append(
				"    FECHAMENTO_DEPOSITO fd                                                                          ");
		sQuery.append(
				"  JOIN FECHAMENTO_CCT_DEPOSITO fcd                                                                  ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"    FCD.FECHAMENTODEPOSITO_ID = FD.FECHAMENTODEPOSITO_ID                                            ");
		sQuery.append(
				"  JOIN FECHAMENTO_CNTCORRENTE fc                                                                    ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"    FCD.FECHAMENTOCNTCORRENTE_ID = FC.FECHAMENTOCNTCORRENTE_ID                                      ");
		sQuery.append(
				"  JOIN EMPRESA e                                                                                    ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"    E.EMPRESA_ID = FC.EMPRESA_ID                                                                    ");
		sQuery.append(
				"  JOIN PUNTO_VENTA pv                                                                               ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"    PV.PUNTOVENTA_ID = FC.PUNTOVENTA_ID                                                             ");
		sQuery.append(
				"  JOIN EMPRESA_CONTABANCARIA ec                                                                     ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"  \tfd.EMPRESACONTABANCARIA_ID = EC.EMPRESACONTABANCARIA_ID                                        ");
		sQuery.append(
				"  JOIN INSTI_FINANCEIRA IF                                                                          ");
		sQuery.append(
				"  ON                                                                                                ");
		sQuery.append(
				"     EC.INSTIFINANCEIRA_ID = if.INSTIFINANCEIRA_ID                                                  ");
		sQuery.append(
				"                                                                                                    ");
		sQuery.append(
				"  WHERE                                                                                             ");
		// Rows are kept only when deposit, link, closing, company and point of sale are all
		// flagged active.
		sQuery.append(
				"    FD.ACTIVO    = 1                                                                                ");
		sQuery.append(
				"  AND FCD.ACTIVO = 1                                                                                ");
		sQuery.append(
				"  AND FC.ACTIVO  = 1                                                                                ");
		sQuery.append(
				"  AND E.ACTIVO   = 1                                                                                ");
		sQuery.append(
				"  AND PV.ACTIVO  = 1                                                                                ");

		// Checks the parameter map directly, so the placeholder appears exactly when initDados set
		// marcaId and the bind step will fill it.
		if (parametros.get("MARCA_ID") != null) {
			sQuery.append(
					" \t   and e.empresa_id =:MARCA_ID                                                             ");

		}

		if (parametros.get("INST_FINANCEIRA") != null) {
			sQuery.append(
					" \t   and if.INSTIFINANCEIRA_ID =:INST_FINANCEIRA                                             ");
		}

		if (puntoVenta != null) {
			// Concatenates the numeric id into the text, for example id 7 appends "and
			// pv.PUNTOVENTA_ID = 7 "; no named value is bound for it.
			sQuery.append("and pv.PUNTOVENTA_ID = " + puntoVenta.getPuntoventaId() + " ");
		}

		if (dataMovimentoInicial != null) {
			sQuery.append("and FC.FECFECHAMENTO >= :dataMovimentoInicial ");
		}

		if (dataMovimentoFinal != null) {
			sQuery.append("and FC.FECFECHAMENTO <= :dataMovimentoFinal ");
		}

		// BETWEEN includes both ends, so a deposit created at exactly fecFinal is still listed.
		sQuery.append(
				"  and FD.FECCREACION between :fecInicio and  :fecFinal");

		// No aggregate is selected and every selected column is listed here, so grouping only
		// merges rows that are identical in all columns.
		sQuery.append(
				"  GROUP BY                                                                                          ");
		sQuery.append(
				"  fd.FECHAMENTODEPOSITO_ID,                                                                         ");
		sQuery.append(
				"   E.NOMBEMPRESA,                                                                                   ");
		sQuery.append(
				"   PV.NOMBPUNTOVENTA,                                                                               ");
		sQuery.append(
				"   FD.FECHA_DEPOSITO,                                                                               ");
		sQuery.append(
				"   FD.NUMDEPOSITO,                                                                                  ");
		sQuery.append(
				"   FC.FECFECHAMENTO,                                                                                ");
		sQuery.append(
				"   FD.FECCREACION,                                                                                  ");
		sQuery.append(
				"   if.NOME,                                                                                         ");
		sQuery.append(
				"   EC.NUMCONTA,                                                                                     ");
		sQuery.append(
				"   EC.NUMAGENCIA,                                                                                   ");
		sQuery.append(
				"   FCD.VALOR_PAGO                                                                                   ");
		// Sets the row sequence the report shows: company, point of sale, creation date, deposit
		// date, deposit number, then bank, account, agency and amount.
		sQuery.append(
				"  ORDER BY                                                                                          ");
		sQuery.append(
				"   E.NOMBEMPRESA,                                                                                   ");
		sQuery.append(
				"   PV.NOMBPUNTOVENTA,                                                                               ");
		sQuery.append(
				"   FD.FECCREACION,                                                                                  ");
		sQuery.append(
				"   FD.FECHA_DEPOSITO,                                                                               ");
		sQuery.append(
				"   FD.NUMDEPOSITO,                                                                                  ");
		sQuery.append(
				"   if.NOME,                                                                                         ");
		sQuery.append(
				"   EC.NUMCONTA,                                                                                     ");
		sQuery.append(
				"   EC.NUMAGENCIA,                                                                                   ");
		sQuery.append(
				"   FCD.VALOR_PAGO                                                                                   ");

		return sQuery.toString();
	}

	/**
	 * Closes the result set before its statement; a SQLException here is only logged and does not
	 * reach the caller.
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
	 * Left empty because parameters are read in initDados when the data source loads.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
