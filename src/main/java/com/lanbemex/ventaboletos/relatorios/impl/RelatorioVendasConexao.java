/*
 * Builds the data for a report of connection sales totals per point of sale, company and payment
 * label. The constructor installs a DataSource whose initDados copies the date, company and
 * point-of-sale filters from the parameter map into fields and then runs processarVendasConexao.
 * That method builds the SQL with getSql, binds the same optional filters, turns each row into a
 * RelatorioVendasConexaoBean and closes the connection. The filled list is then handed to
 * JasperReports as a JRBeanCollectionDataSource, so getSql and the binding step depend on
 * initDados having set the fields first.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasConexaoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioVendasConexao extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioVendasConexao.class);

	/**
	 * Null until initDados runs; processarResultado fills it in place, so a second load appends to
	 * the earlier rows.
	 */
	private List<RelatorioVendasConexaoBean> lsDadosRelatorio;

	private Timestamp fecInicio;
	private Timestamp fecFinal;

	/**
	 * Stays null when EMPRESA_ID is absent, which leaves the company filter out of the query and
	 * marks every row as negated.
	 */
	private Integer empresaId;	
	/**
	 * Null or -1 means no point-of-sale filter.
	 */
	private Integer puntoventaId;
	
	public RelatorioVendasConexao(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				
				fecInicio = (Timestamp)parametros.get("dataFiltroInicial");
				fecFinal = (Timestamp)parametros.get("dataFiltroFinal");
				
				// The value is parsed from its string form, so "3" and an Integer 3 both give 3;
				// non-numeric text throws NumberFormatException out of initDados.
				if (parametros.get("EMPRESA_ID") != null) 
					empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
				
				if (parametros.get("PUNTOVENTA_ID") != null)
					puntoventaId = Integer.valueOf(parametros.get("PUNTOVENTA_ID").toString());
				
				//processar vendas conexao
				Connection conexao = relatorio.getConexao();
				// Must run before the collection is set, because lsDadosRelatorio is only created
				// while the result set is read.
				RelatorioVendasConexao.this.processarVendasConexao(conexao);

				//seta a collection carregada no DataSource Custom.
				RelatorioVendasConexao.this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
			}
		});
	}
	
	private void processarVendasConexao(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			
			// Any failure is logged and rethrown, so the report is not built from missing
			// or partial data. Resources are closed only on success.
			stmt = carregarNamedParameterStatement(conexao);

			rset = stmt.executeQuery();
			processarResultado(rset);
			
			//fecha conexão e statement
			this.fecharConexaoBanco(conexao, stmt, rset);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	//fecha conexões
	private void fecharConexaoBanco(Connection conexao,
			NamedParameterStatement stmt, ResultSet rset) {
		try {
			// Closes in reverse order of opening, ending with the connection taken from
			// relatorio.getConexao(); a SQLException is only logged, so rows already read still
			// reach the report.
			if (rset != null && !rset.isClosed()) {
				rset.close();
			}
			if (stmt != null && !stmt.isClosed()) {
				stmt.close();
			}
			if (conexao != null && !conexao.isClosed()) {
				conexao.close();
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

	//processa resultado da query
	private void processarResultado(ResultSet rset) throws SQLException {
		if (lsDadosRelatorio == null)
			lsDadosRelatorio = new ArrayList<RelatorioVendasConexaoBean>();
		
		while(rset.next()) {
			RelatorioVendasConexaoBean bean = new RelatorioVendasConexaoBean();
			bean.setNombpuntoventa(rset.getString("NOMBPUNTOVENTA"));
			bean.setNombempresa(rset.getString("NOMBEMPRESA"));
			bean.setEmpresaId(rset.getInt("EMPRESA_ID"));
			bean.setDescpago(rset.getString("DESCPAGO"));
			bean.setImporte(rset.getBigDecimal("IMPORTE"));
			
			// True when the row's company differs from the EMPRESA_ID filter, e.g. filter 3 and
			// row company 5; with no filter, equals(null) is false, so every row is true.
			bean.setNegate(!(bean.getEmpresaId().equals(empresaId)));
			
			lsDadosRelatorio.add(bean);
		}
	}
	
	//cria e carrega o NamedParameterStatement
	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao)
			throws SQLException {

		String sql = getSql();
		log.info(sql);

		NamedParameterStatement stmt = new NamedParameterStatement(conexao,
				sql);

		// Each binding is guarded by the same test that added its placeholder in getSql, so the
		// two methods must change together.
		if (fecInicio != null) {
			stmt.setTimestamp("fecInicio", fecInicio);
		}
		if (fecFinal != null) {
			stmt.setTimestamp("fecFinal", fecFinal);
		}
		if (empresaId != null){
			stmt.setInt("EMPRESA_ID", empresaId);
		}
		if (puntoventaId != null && puntoventaId > -1)
			stmt.setInt("PUNTOVENTA_ID", puntoventaId);

		return stmt;
	}
	
	protected String getSql() {

		StringBuilder sQuery = new StringBuilder();
		// NVL shows the card number when a card record is joined, else the payment-method
		// description; IMPORTE is summed per point of sale, company, that label and payment
		// method.
		sQuery.append("SELECT PV.NOMBPUNTOVENTA, E.NOMBEMPRESA, E.EMPRESA_ID, NVL(CT.NUMTARJETA,FP.DESCPAGO) AS DESCPAGO, CFP.FORMAPAGO_ID, SUM(CFP.IMPORTE) AS IMPORTE ");
		sQuery.append("FROM CAJA C ");
		sQuery.append("JOIN CAJA_FORMAPAGO CFP ON CFP.CAJA_ID = C.CAJA_ID ");
		sQuery.append("LEFT JOIN CAJA_DET_PAGO CDP ON CDP.CAJAFORMAPAGO_ID = CFP.CAJAFORMAPAGO_ID ");
		sQuery.append("LEFT JOIN CAJA_TARJETA CT ON CT.CAJADETPAGO_ID = CDP.CAJADETPAGO_ID ");
		sQuery.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = CFP.FORMAPAGO_ID ");
		sQuery.append("JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ");
		sQuery.append("JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sQuery.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ");
		sQuery.append("WHERE C.INDCONEXION = 1 ");
		sQuery.append("AND C.INDREIMPRESION = 0 ");
		sQuery.append("AND C.TIPOVENTA_ID <> 6 ");
		// The date, company and point-of-sale filters apply only in this subquery, so the outer
		// query returns every connection sale sharing a matching operation number, whatever its
		// company.
		sQuery.append("AND C.NUMOPERACION IN ( ");
		sQuery.append("  SELECT C.NUMOPERACION ");
		sQuery.append("  FROM CAJA C ");
		sQuery.append("  JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ");
		sQuery.append("  JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sQuery.append("  JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ");
		sQuery.append("  WHERE C.INDCONEXION = 1 ");
		sQuery.append("  AND C.INDREIMPRESION = 0 ");
		sQuery.append("  AND C.TIPOVENTA_ID <> 6 ");
		
		// The sale time is FECHORVENTA_H when present, else FECHORVENTA; both bounds are
		// inclusive.
		if (fecInicio != null) {
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) >= :fecInicio ");
		}
		if (fecFinal != null) {
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) <= :fecFinal ");
		}
		if (empresaId != null)
		{
			sQuery.append("AND E.EMPRESA_ID = :EMPRESA_ID ");
		}
		
		if (puntoventaId != null && puntoventaId > -1)
			sQuery.append("AND C.PUNTOVENTA_ID = :PUNTOVENTA_ID ");
		
		sQuery.append(") ");
		sQuery.append("GROUP BY PV.NOMBPUNTOVENTA, E.NOMBEMPRESA, E.EMPRESA_ID, NVL(CT.NUMTARJETA,FP.DESCPAGO), CFP.FORMAPAGO_ID ");
		sQuery.append("ORDER BY PV.NOMBPUNTOVENTA, NVL(CT.NUMTARJETA,FP.DESCPAGO)");
		
		return sQuery.toString();
	}


	/**
	 * Parameters are read in initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {
	
	}

	public List<RelatorioVendasConexaoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}
	
	@Override
	public String getNome() {
		return super.getNome();
	}
}
