/*
 * Builds a summarized report of package sales. The data source's initDados reads the date range
 * and an optional company from the report parameters into fields, then runs two grouped queries
 * over VENDA_PACOTE and merges their results into one bean list that feeds a JasperReports
 * collection data source. The package query runs first and makes one row per active package with
 * its sale count and summed total. The ticket query then matches rows through the bean's equals
 * and replaces each matched package total with the package total minus the ticket total. The
 * fields carry the filters between initDados, the SQL builders and the binding code, so they must
 * be set before either query runs.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPacotesResumidoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioVendasPacotesResumido extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioVendasPacotesResumido.class);
	/**
	 * Parses the dd/MM/yyyy text given in fecInicio and fecFinal; it belongs to this instance and
	 * is used only inside initDados.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Result list shared by both query methods: whichever runs first creates it, both add to it,
	 * and initDados hands it to the Jasper data source at the end.
	 */
	private List<RelatorioVendasPacotesResumidoBean> lsDadosRelatorio;
	private Timestamp fecInicio;
	private Timestamp fecFinal;
	private Integer empresaId;

	public RelatorioVendasPacotesResumido(Map<String, Object> parametros,
			Connection conexao) throws Exception {

		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				Map<String, Object> parametros = relatorio.getParametros();
				// DateUtil.inicioFecha and fimFecha adjust the parsed days before they become the
				// bounds compared with VP.DATAPACOTE; a missing fecInicio or fecFinal parameter
				// throws on toString here, out of initDados.
				fecInicio = new java.sql.Timestamp(DateUtil.inicioFecha(
						sdf.parse(parametros.get("fecInicio").toString()))
						.getTime());
				fecFinal = new java.sql.Timestamp(DateUtil.fimFecha(
						sdf.parse(parametros.get("fecFinal").toString()))
						.getTime());

				// A null value, the text "null" or an empty string each leave empresaId null,
				// which drops the company filter from both SQL strings; any other text must be an
				// integer, or Integer.valueOf throws.
				empresaId = (parametros.get("empresaId") != null && !parametros
						.get("empresaId").equals("null")
						&& !parametros.get("empresaId").toString().isEmpty()) ? Integer
						.valueOf(parametros.get("empresaId").toString()) : null;

				Connection conexao = relatorio.getConexao();
				// Order matters: processarTotalBoletos looks up the rows built here and subtracts
				// from their totalPacotes, so reversing the calls would leave package and ticket
				// rows unmerged.
				processarTotalPacote(conexao);
				processarTotalBoletos(conexao);
				// Passing the field to its own setter wraps the finished list in a
				// JRBeanCollectionDataSource; errors inside the two query methods are only logged,
				// so the list may be partial at this point.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	private void processarTotalPacote(Connection conexao) {
		
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		
		try {
			
			String sql = getSqlPacotes();
			log.info(sql);
			stmt = new NamedParameterStatement(conexao, sql);
			
			if (fecInicio != null) {
				stmt.setTimestamp("fecInicio", fecInicio);				
			}
			
			if (fecFinal != null) {
				stmt.setTimestamp("fecFinal", fecFinal);				
			}
			
			if (empresaId != null && empresaId > 0) {
				stmt.setInt("empresaId", empresaId);
			}
					
			rset = stmt.executeQuery();
			
			if (lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesResumidoBean>();
			}
			
			while(rset.next()) {
				
				RelatorioVendasPacotesResumidoBean relatorioVendasPacotesResumidoBean = new RelatorioVendasPacotesResumidoBean();				
				relatorioVendasPacotesResumidoBean.setPacoteId(rset.getLong("pacote_id"));
				relatorioVendasPacotesResumidoBean.setNompacote(rset.getString("nompacote"));
				relatorioVendasPacotesResumidoBean.setTotalPacotes(rset.getBigDecimal("totalpacote"));
				relatorioVendasPacotesResumidoBean.setQtdePacotes(rset.getLong("qtdepacote"));
				
				lsDadosRelatorio.add(relatorioVendasPacotesResumidoBean);
				
			}
			
		} catch (Exception e) {
			// Any SQL or binding error is logged and swallowed, so initDados carries on with
			// whatever rows were added before the failure.
			log.error(e.getMessage(), e);
		} finally {
			try {
				// Closing happens in finally so the result set and statement are released whether
				// or not the query succeeded.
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
		
	}
	
	private void processarTotalBoletos(Connection conexao) {
		
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		
		try {
			
			String sql = getSqlBoletos();
			log.info(sql);
			stmt = new NamedParameterStatement(conexao, sql);
			
			if (fecInicio != null) {
				stmt.setTimestamp("fecInicio", fecInicio);				
			}
			if (fecFinal != null) {
				stmt.setTimestamp("fecFinal", fecFinal);				
			}
			if (empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
					
			rset = stmt.executeQuery();
			
			if (lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesResumidoBean>();
			}
			
			while(rset.next()) {
				
				RelatorioVendasPacotesResumidoBean relatorioVendasPacotesResumidoBean = new RelatorioVendasPacotesResumidoBean();				
				relatorioVendasPacotesResumidoBean.setPacoteId(rset.getLong("pacote_id"));
				relatorioVendasPacotesResumidoBean.setNompacote(rset.getString("nompacote"));
				relatorioVendasPacotesResumidoBean.setTotalBoletos(rset.getBigDecimal("totalboletos"));
				
				// contains and indexOf use the bean's equals, so a ticket row merges into the
				// package row it equals; otherwise it is appended with only id, name and ticket
				// total set.
				if (lsDadosRelatorio.contains(relatorioVendasPacotesResumidoBean)) {
					RelatorioVendasPacotesResumidoBean relatorioVendasPacotesBeanAux = lsDadosRelatorio.get(lsDadosRelatorio.indexOf(relatorioVendasPacotesResumidoBean));
					relatorioVendasPacotesBeanAux.setTotalBoletos(relatorioVendasPacotesResumidoBean.getTotalBoletos());
					// The merged totalPacotes becomes the package sales total minus the ticket
					// total; for example, a package total of 500.00 and tickets of 320.00 leave
					// 180.00.
					relatorioVendasPacotesBeanAux.setTotalPacotes(relatorioVendasPacotesBeanAux.getTotalPacotes().subtract(relatorioVendasPacotesBeanAux.getTotalBoletos()));
				} else {
					lsDadosRelatorio.add(relatorioVendasPacotesResumidoBean);
				}
				
			}
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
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
		
	}

	/**
	 * Sums VP.TOTAL and counts sale rows per active package, with NVL turning null totals into 0
	 * before SUM; each optional filter is appended only when its field is set, and
	 * processarTotalPacote binds the named placeholders.
	 */
	private String getSqlPacotes() {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery
			.append("SELECT P.PACOTE_ID, P.NOMPACOTE, COUNT(NVL(P.PACOTE_ID,0)) AS QTDEPACOTE, SUM(NVL(VP.TOTAL,0)) AS TOTALPACOTE ")
			.append("FROM VENDA_PACOTE VP ")
			.append("LEFT JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ")
			.append("WHERE P.ACTIVO = 1 ");
		if (empresaId != null) {
			sQuery.append("AND P.EMPRESA_ID = :empresaId ");
		}
		if (fecInicio != null) {
			sQuery.append("AND VP.DATAPACOTE >= :fecInicio ");
		}
		if (fecFinal != null) {
			sQuery.append("AND VP.DATAPACOTE <= :fecFinal ");
		}
		sQuery.append("GROUP BY P.PACOTE_ID, P.NOMPACOTE ");
		return sQuery.toString();
		
	}
	
	/**
	 * Sums TARIFA_VENDA_PACOTE.VALOR per active package, counting only ticket rows with B.ACTIVO =
	 * 1, status 'V' and no cancellation reason; the WHERE conditions on P and B discard rows where
	 * the left joins found no match.
	 */
	private String getSqlBoletos() {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery
			.append("SELECT P.PACOTE_ID, P.NOMPACOTE, SUM(NVL(TVP.VALOR,0)) AS TOTALBOLETOS ")
			.append("FROM VENDA_PACOTE VP ")
			.append("LEFT JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ")
			.append("LEFT JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ")
			.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ")
			.append("WHERE P.ACTIVO = 1 ")
			.append("AND B.ACTIVO = 1 ")
			.append("AND B.INDSTATUSBOLETO = 'V' ")
			.append("AND B.MOTIVOCANCELACION_ID IS NULL ");
		if (empresaId != null) {
			sQuery.append("AND P.EMPRESA_ID = :empresaId ");
		}
		if (fecInicio != null) {
			sQuery.append("AND VP.DATAPACOTE >= :fecInicio ");
		}
		if (fecFinal != null) {
			sQuery.append("AND VP.DATAPACOTE <= :fecFinal ");
		}
		sQuery.append("GROUP BY P.PACOTE_ID, P.NOMPACOTE ");
		return sQuery.toString();
		
	}

	/**
	 * Does nothing; all parameter handling happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	public List<RelatorioVendasPacotesResumidoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Besides storing the list, this wraps it as the report's collection data source, so calling
	 * it is what makes the rows reach the report.
	 */
	public void setLsDadosRelatorio(List<RelatorioVendasPacotesResumidoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
