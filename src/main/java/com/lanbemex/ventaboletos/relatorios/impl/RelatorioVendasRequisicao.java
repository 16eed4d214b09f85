/*
 * Produces rows for a sales-by-requisition report. The constructor installs a custom data source
 * whose initDados reads the filters from the report parameter map. It then calls
 * processarVendasRequisicao, which builds and binds the query, turns each row into a bean and
 * closes the result set, statement and connection, and finally wraps the collected beans in a
 * JasperReports bean-collection data source. The filter fields are set by initDados and read by
 * both getSql, which decides which clauses to add, and carregarNamedParameterStatement, which
 * binds the same conditions. agruparCliente chooses both the row ordering and each row's group
 * label.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasRequisicaoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Utilizado para gerar o relatório de vendas por requisição
 */
public class RelatorioVendasRequisicao extends Relatorio {

	private static Logger log = Logger
			.getLogger(RelatorioVendasRequisicao.class);


	/**
	 * Created on first use and only appended to, so running the query again adds rows to the
	 * earlier ones.
	 */
	private List<RelatorioVendasRequisicaoBean> lsDadosRelatorio;

	/**
	 * Date strings that the query parses with the pattern 'dd/mm/yyyy hh24:mi'.
	 */
	private String fecInicio;
	private String fecFinal;
	private Integer empresaId;
	/**
	 * For this id and secretariaId, a value of -1 or below means no filter; empresaId has no such
	 * check.
	 */
	private Integer puntoventaId;
	private Integer secretariaId;
	private boolean agruparCliente;


	/**
	 * Construtor da classe relatório vendas requisição
	 * @param parametros
	 * @param conexao
	 * @param agruparCliente
	 * @throws Exception 
	 */
	public RelatorioVendasRequisicao(Map<String, Object> parametros, 
			Connection conexao, boolean agruparCliente) throws Exception {
		super(parametros, conexao);
		this.agruparCliente= agruparCliente;

		// The data loading is deferred to initDados of this data source rather than done in the
		// constructor.
		setCustomDataSource(new DataSource(this){
			@SuppressWarnings("deprecation")
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros= relatorio.getParametros();
				// Both date entries are required: toString is called on them without a null check.
				fecInicio = parametros.get("dataFiltroInicial").toString();
				fecFinal = parametros.get("dataFiltroFinal").toString();
				// Each id is read through toString, so either an Integer or a numeric String
				// works; non-numeric text throws NumberFormatException.
				if(parametros.get("EMPRESA_ID")!=null)
					empresaId=Integer.valueOf(parametros.get("EMPRESA_ID").toString());
				if(parametros.get("PUNTOVENTA_ID")!=null)
					puntoventaId=Integer.valueOf(parametros.get("PUNTOVENTA_ID").toString());
				if(parametros.get("SECRETARIA_ID")!=null)
					secretariaId=Integer.valueOf(parametros.get("SECRETARIA_ID").toString());
				
				//Processar os dados com base nos filtros
				Connection conexao=relatorio.getConexao();
				// The connection is closed once this call returns, so it cannot be reused
				// afterwards.
				processarVendasRequisicao(conexao);


				//especifica o datasource como um jrdatasource, especificamente, um jrbeancollectiondatasource
				setCollectionDataSource(new JRBeanCollectionDataSource
						(lsDadosRelatorio));
			}
		});

	}


	/**
	 * Any failure is logged and rethrown wrapped in a RuntimeException, and the cleanup in finally
	 * still runs.
	 */
	private void processarVendasRequisicao(Connection conexao) {
		ResultSet rset=null;
		NamedParameterStatement stmt=null;
		try{
			stmt = carregarNamedParameterStatement(conexao);
			rset = stmt.executeQuery();
			processarResultado(rset);
		}catch(Exception e){
			log.error(e.getMessage(),e);
			throw new RuntimeException(e);
		}finally{
			// The statement, result set and connection are closed whether or not the query succeeds.
			fecharConexaoBanco(conexao, stmt, rset);
		}

	}

	/**
	 * Each resource is closed only if it is still open. All three share one try block, so an
	 * SQLException from an earlier close skips the later ones, and it is logged rather than
	 * thrown.
	 */
	private void fecharConexaoBanco(Connection conexao,
			NamedParameterStatement stmt,  ResultSet rset) {
		try {
			if(rset!=null && !rset.isClosed())
				rset.close();
			if(stmt!=null && !stmt.isClosed())
				stmt.close();
			if(conexao!=null && !conexao.isClosed())
				conexao.close();
		} catch (SQLException e) {
			log.error(e.getMessage(),e);
		}
	}


	private void processarResultado(ResultSet rset) throws SQLException {
		if(lsDadosRelatorio==null)
			lsDadosRelatorio = new ArrayList<RelatorioVendasRequisicaoBean>();
		while (rset.next()) {
			RelatorioVendasRequisicaoBean bean = new RelatorioVendasRequisicaoBean();
			bean.setNumdocumento(rset.getString("REQUISICAO"));
			bean.setSecretariaId(rset.getInt("SECRETARIA_ID"));
			bean.setDescsecretaria(rset.getString("DESCSECRETARIA"));
			bean.setPuntoventaId(rset.getInt("PUNTOVENTA_ID"));
			bean.setNombpuntoventa(rset.getString("NOMBPUNTOVENTA"));
			bean.setNombempresa(rset.getString("NOMBEMPRESA"));
			bean.setEmpresaId(rset.getInt("EMPRESA_ID"));
			bean.setOrigemId(rset.getString("ORIGEM_ID"));
			bean.setOrigem(rset.getString("ORIGEM"));
			bean.setDestinoId(rset.getString("DESTINO_ID"));
			bean.setDestino(rset.getString("DESTINO"));
			bean.setImporte(rset.getBigDecimal("IMPORTE"));
			bean.setQtde(rset.getInt("QTDE"));
			// For example, code 7 with description "Saude" gives the group label "7- Saude". The
			// id here holds the CVESECRETARIA value aliased as SECRETARIA_ID.
			if(agruparCliente)
				bean.setDescricaogrupo(bean.getSecretariaId()+"- "+
						bean.getDescsecretaria());
			else
				bean.setDescricaogrupo(bean.getNombpuntoventa());
			lsDadosRelatorio.add(bean);
		}

	}


	private NamedParameterStatement carregarNamedParameterStatement(
			Connection conexao) throws SQLException {
		String sql = getSql();
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);


		if(fecInicio!=null)
			stmt.setString("fecInicio", fecInicio);
		if(fecFinal!=null)
			stmt.setString("fecFinal", fecFinal);
		if(empresaId!=null)
			stmt.setInt("EMPRESA_ID",empresaId);
		// The -1 test matches the one in getSql, so a clause is bound only when it exists in the
		// text.
		if(puntoventaId!=null && puntoventaId>-1)
			stmt.setInt("PUNTOVENTA_ID",puntoventaId);
		if(secretariaId!=null && secretariaId>-1)
			stmt.setInt("SECRETARIA_ID",secretariaId);
		return stmt;
	}

	protected String getSql() {


		StringBuilder sQuery = new StringBuilder();

		// qtde counts the rows in each group and is negated for cancelled sales, and importe sums
		// amounts with the same sign, so a group of three cancelled rows gives a qtde of -3.
		// SECRETARIA is inner-joined on CDP.OPCIONAL1, so only payments with a detail row linked
		// to a secretaria reach the result.
		sQuery.append("SELECT CDP.NUMDOCUMENTO AS REQUISICAO, ")
		.append("SEC.CVESECRETARIA AS SECRETARIA_ID, ").append("SEC.DESCSECRETARIA, ")
		.append("ORI.CVEPARADA AS ORIGEM_ID, ").append("ORI.DESCPARADA  AS ORIGEM, ")
		.append("DES.CVEPARADA AS DESTINO_ID, ").append("DES.DESCPARADA   AS DESTINO, ")
		.append("PV.PUNTOVENTA_ID AS PUNTOVENTA_ID, ").append
		("PV.NOMBPUNTOVENTA, ").append("E.NOMBEMPRESA, ").append("E.EMPRESA_ID, ").append
		("FP.DESCPAGO AS DESCPAGO, ").append("CFP.FORMAPAGO_ID, ").append(" CASE WHEN C.MOTIVOCANCELACION_ID IS NULL THEN COUNT(*) "
		 + " ELSE  COUNT(*)  * -1 end AS qtde, ").append(" SUM( CASE WHEN C.MOTIVOCANCELACION_ID IS NULL THEN cfp.importe ELSE  cfp.importe * -1 end) AS importe ")
		.append("FROM CAJA C ")

		.append("JOIN PARADA ORI ON ORI.PARADA_ID = C.ORIGEN_ID ")
		.append("JOIN PARADA DES ON DES.PARADA_ID = C.DESTINO_ID ")
		.append("JOIN CAJA_FORMAPAGO CFP ON CFP.CAJA_ID = C.CAJA_ID AND CFP.ACTIVO = 1 ")
		.append("LEFT JOIN CAJA_DET_PAGO CDP ON CDP.CAJAFORMAPAGO_ID = CFP.CAJAFORMAPAGO_ID AND CDP.ACTIVO = 1 ")
		.append("JOIN SECRETARIA SEC ON CDP.OPCIONAL1 = SEC.SECRETARIA_ID ")
		.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = CFP.FORMAPAGO_ID ")
		.append("JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ")
		.append("JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ")
		.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ")

		.append("WHERE (FP.FORMAPAGO_ID = 11 OR FP.TIPO_PAGO = 6) ")
		.append("AND C.ACTIVO = 1 ")

		.append("AND C.INDREIMPRESION = 0 ");

		// The sale time is taken from FECHORVENTA_H when present, otherwise from FECHORVENTA; both
		// bounds are inclusive.
		if (fecInicio != 	null)
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) >= TO_DATE(:fecInicio, 'dd/mm/yyyy hh24:mi') ");
		if (fecFinal != null)
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) <= TO_DATE(:fecFinal, 'dd/mm/yyyy hh24:mi') ");

		if (empresaId != null)
			sQuery.append("AND E.EMPRESA_ID = :EMPRESA_ID ");

		if (puntoventaId != null && puntoventaId>-1)
			sQuery.append("AND C.PUNTOVENTA_ID = :PUNTOVENTA_ID ");

		if (secretariaId != null && secretariaId>-1)
			sQuery.append("AND SEC.SECRETARIA_ID = :SECRETARIA_ID ");

		// Grouping includes C.MOTIVOCANCELACION_ID, which keeps cancelled and active sales in
		// separate groups so the CASE signs apply per group. CFP.IMPORTE is also grouped, so each
		// distinct amount forms its own row.
		sQuery.append("GROUP BY CDP.NUMDOCUMENTO, ").append("SEC.CVESECRETARIA, ").append
		("SEC.DESCSECRETARIA,")
		.append
		("PV.NOMBPUNTOVENTA, ")
		.append
		("PV.NOMBPUNTOVENTA, ").append("E.NOMBEMPRESA, ").append("E.EMPRESA_ID, ").append
		("FP.DESCPAGO, ").append("CFP.FORMAPAGO_ID, ").append
		("ORI.DESCPARADA, ").append("DES.DESCPARADA, ").append("CFP.IMPORTE, ")
		.append ("ORI.CVEPARADA, ").append("DES.CVEPARADA, ").append("PV.PUNTOVENTA_ID, ")
		.append("C.MOTIVOCANCELACION_ID ");

		// Rows are sorted first by the field used as the group label, so the report's groups
		// appear together.
		if(agruparCliente)
			sQuery.append("ORDER BY SEC.DESCSECRETARIA, ").append("PV.NOMBPUNTOVENTA, ")
			.append("FP.DESCPAGO");
		else sQuery.append("ORDER BY PV.NOMBPUNTOVENTA, ").append
		("SEC.DESCSECRETARIA, ori.cveparada, des.cveparada ");	

		return sQuery.toString();
	}

	@Override
	protected void processaParametros() throws Exception {	

	}

	

	/**
	 * Returns null until initDados has loaded at least once.
	 */
	public List<RelatorioVendasRequisicaoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}


	@Override
	public String getNome() {
		return super.getNome();
	}


}
