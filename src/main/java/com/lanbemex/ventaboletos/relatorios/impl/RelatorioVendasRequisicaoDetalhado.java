/*
 * Builds the detailed sales-by-requisition report. When the report loads its data, the DataSource
 * callback copies the date, company, sale point and secretaria filters from the parameter map into
 * fields. processarVendasRequisicao then builds the SQL with getSql, binds the same filters in
 * carregarNamedParameterStatement and maps each row into a bean in lsDadosRelatorio, which becomes
 * the Jasper collection data source. getSql and carregarNamedParameterStatement test identical
 * conditions, so a named parameter is bound exactly when its clause exists. agruparCliente picks
 * both each bean's group label and the ORDER BY.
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
 * Vendas por Requisição
 *
 */
public class RelatorioVendasRequisicaoDetalhado extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioVendasRequisicaoDetalhado.class);

	/**
	 * Created in processarResultado and wrapped for Jasper in initDados; it stays null until the
	 * data source has been initialised.
	 */
	private List<RelatorioVendasRequisicaoBean> lsDadosRelatorio;

	/**
	 * Date filter strings taken as given; getSql parses them with the pattern dd/mm/yyyy hh24:mi,
	 * so callers must supply that format.
	 */
	private String fecInicio;
	private String fecFinal;
	/**
	 * Null means no filter; for puntoventaId and secretariaId a value of -1 also means no filter.
	 */
	private Integer empresaId;
	private Integer puntoventaId;
	private Integer secretariaId;

	/**
	 * True groups the report by secretaria, false by sale point; it affects both the group label
	 * and the SQL ordering.
	 */
	private boolean agruparCliente;

	public RelatorioVendasRequisicaoDetalhado(Map<String, Object> parametros, Connection conexao, boolean agruparCliente) throws Exception {
		super(parametros, conexao);
		this.agruparCliente = agruparCliente;

		// The filter fields are filled here rather than in the constructor, so getSql sees null
		// filters until initDados has run.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();

				// Both date keys are required: calling toString on a missing entry throws
				// NullPointerException.
				fecInicio = parametros.get("dataFiltroInicial").toString();
				fecFinal = parametros.get("dataFiltroFinal").toString();

				if (parametros.get("EMPRESA_ID") != null) {
					// Going through toString accepts either an Integer or a numeric String;
					// anything else makes Integer.valueOf throw NumberFormatException.
					empresaId = Integer.valueOf((parametros.get("EMPRESA_ID")).toString());
				}

				if (parametros.get("PUNTOVENTA_ID") != null) {
					puntoventaId = Integer.valueOf((parametros.get("PUNTOVENTA_ID")).toString());
				}

				if (parametros.get("SECRETARIA_ID") != null) {
					secretariaId = Integer.valueOf((parametros.get("SECRETARIA_ID")).toString());
				}

				Connection conexao = relatorio.getConexao();
				processarVendasRequisicao(conexao);

				setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
			}
		});

	}

	/**
	 * Any failure is logged and rethrown unchecked, and the finally block closes the result set,
	 * the statement and the report's connection, so that connection cannot be used after this
	 * call.
	 */
	private void processarVendasRequisicao(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			stmt = carregarNamedParameterStatement(conexao);
			rset = stmt.executeQuery();
			processarResultado(rset);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// Fechar Conexões do Banco
			fecharConexaoBanco(conexao, stmt, rset);
		}
	}

	/**
	 * Closes in reverse order of opening; a SQLException while closing is only logged, so it never
	 * replaces an exception already thrown by the query.
	 */
	private void fecharConexaoBanco(Connection conexao, NamedParameterStatement stmt, ResultSet rset) {
		try {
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

	private void processarResultado(ResultSet rset) throws SQLException {
		// Because the list is reused when already present, a second run would append rows to the
		// first run's results.
		if (lsDadosRelatorio == null) {
			lsDadosRelatorio = new ArrayList<RelatorioVendasRequisicaoBean>();
		}

		while (rset.next()) {
			RelatorioVendasRequisicaoBean bean = new RelatorioVendasRequisicaoBean();

			bean.setNumdocumento(rset.getString("REQUISICAO"));
			// The column aliased SECRETARIA_ID holds SEC.CVESECRETARIA; getInt returns 0 when the
			// column is SQL NULL.
			bean.setSecretariaId(rset.getInt("SECRETARIA_ID"));
			bean.setDescsecretaria(rset.getString("DESCSECRETARIA"));
			bean.setPuntoventaId(rset.getInt("PUNTOVENTA_ID"));
			bean.setBpe(rset.getInt("BPE"));
			bean.setPassageiro(rset.getString("nombpasajero"));
			bean.setDataVenda(rset.getDate("FECHORVENTA"));
			bean.setNombpuntoventa(rset.getString("NOMBPUNTOVENTA"));
			bean.setNombempresa(rset.getString("NOMBEMPRESA"));
			bean.setEmpresaId(rset.getInt("EMPRESA_ID"));
			bean.setOrigemId(rset.getString("ORIGEM_ID"));
			bean.setOrigem(rset.getString("ORIGEM"));
			bean.setDestinoId(rset.getString("DESTINO_ID"));
			bean.setDestino(rset.getString("DESTINO"));
			bean.setImporte(rset.getBigDecimal("IMPORTE"));

			// The secretaria label joins id and description, e.g. id 12 and description SAUDE give
			// "12- SAUDE".
			if (this.agruparCliente) {
				bean.setDescricaogrupo(
						bean.getSecretariaId() + "- " + bean.getDescsecretaria()
				);
			} else {
				bean.setDescricaogrupo(bean.getNombpuntoventa());
			}

			lsDadosRelatorio.add(bean);

		}
	}

	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao) throws SQLException {
		String sql = getSql();
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

		// Each bind mirrors a condition in getSql; binding a name whose clause was not appended,
		// or skipping one that was, would break the statement.
		if (fecInicio != null) {
			stmt.setString("fecInicio", fecInicio);
		}
		if (fecFinal != null) {
			stmt.setString("fecFinal", fecFinal);
		}
		if (empresaId != null) {
			stmt.setInt("EMPRESA_ID", empresaId);
		}
		if (puntoventaId != null && puntoventaId > -1) {
			stmt.setInt("PUNTOVENTA_ID", puntoventaId);
		}

		if (secretariaId != null && secretariaId > -1) {
			stmt.setInt("SECRETARIA_ID", secretariaId);
		}

		return stmt;
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	protected String getSql() {

		StringBuilder sQuery = new StringBuilder();
		// Aliases match the column names read in processarResultado.
		sQuery.append("SELECT CDP.NUMDOCUMENTO AS REQUISICAO, SEC.CVESECRETARIA AS SECRETARIA_ID, SEC.DESCSECRETARIA, ");
		sQuery.append("ORI.CVEPARADA AS ORIGEM_ID, ORI.DESCPARADA  AS ORIGEM, DES.CVEPARADA AS DESTINO_ID, DES.DESCPARADA   AS DESTINO, ");
		sQuery.append("PV.PUNTOVENTA_ID AS PUNTOVENTA_ID, PV.NOMBPUNTOVENTA, E.NOMBEMPRESA, E.EMPRESA_ID, FP.DESCPAGO AS DESCPAGO, ");
		sQuery.append("CFP.FORMAPAGO_ID, bpe.nbp as BPE, c.nombpasajero, C.FECHORVENTA, ");
		// Rows with a cancellation reason count negatively, e.g. a cancelled row with importe 50
		// adds -50 to the sum.
		sQuery.append(" CASE WHEN C.MOTIVOCANCELACION_ID IS NULL THEN COUNT(*)  ELSE  COUNT(*)  * -1 end AS qtde, ");
		sQuery.append(" SUM( CASE WHEN C.MOTIVOCANCELACION_ID IS NULL THEN cfp.importe ELSE  cfp.importe * -1 end) AS importe ");

		sQuery.append("FROM CAJA C ");
		sQuery.append("JOIN PARADA ORI ON ORI.PARADA_ID = C.ORIGEN_ID ");
		sQuery.append("JOIN PARADA DES ON DES.PARADA_ID = C.DESTINO_ID ");
		sQuery.append("JOIN CAJA_FORMAPAGO CFP ON CFP.CAJA_ID = C.CAJA_ID AND CFP.ACTIVO = 1 ");
		sQuery.append("LEFT JOIN CAJA_DET_PAGO CDP ON CDP.CAJAFORMAPAGO_ID = CFP.CAJAFORMAPAGO_ID AND CDP.ACTIVO = 1 ");
		sQuery.append("JOIN SECRETARIA SEC ON CDP.OPCIONAL1 = SEC.SECRETARIA_ID ");
		sQuery.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = CFP.FORMAPAGO_ID ");
		sQuery.append("JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ");
		sQuery.append("JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID ");
		sQuery.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID ");
		sQuery.append("LEFT JOIN BPE bpe on ( c.transacao_id = bpe.boleto_id ) ");

		// Only payment forms with id 11 or TIPO_PAGO 6 are reported, excluding inactive and
		// reprinted cash rows.
		sQuery.append("WHERE (FP.FORMAPAGO_ID = 11 OR FP.TIPO_PAGO = 6) ");
		sQuery.append("AND C.ACTIVO = 1 ");
		sQuery.append("AND C.INDREIMPRESION = 0 ");

		if (fecInicio != null) {
			// The sale time used for filtering is FECHORVENTA_H when present, otherwise
			// FECHORVENTA.
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) >= TO_DATE(:fecInicio, 'dd/mm/yyyy hh24:mi') ");
		}
		if (fecFinal != null) {
			sQuery.append("AND NVL(C.FECHORVENTA_H,C.FECHORVENTA) <= TO_DATE(:fecFinal, 'dd/mm/yyyy hh24:mi') ");
		}
		if (empresaId != null) {
			sQuery.append("AND E.EMPRESA_ID = :EMPRESA_ID ");
		}
		if (puntoventaId != null && puntoventaId > -1) {
			sQuery.append("AND C.PUNTOVENTA_ID = :PUNTOVENTA_ID ");
		}

		if (secretariaId != null && secretariaId > -1) {
			sQuery.append("AND SEC.SECRETARIA_ID = :SECRETARIA_ID ");
		}

		// Every non-aggregated selected column is grouped, including MOTIVOCANCELACION_ID, so
		// sales and cancellations of the same document stay on separate rows.
		sQuery.append(
				"GROUP BY CDP.NUMDOCUMENTO, SEC.CVESECRETARIA, SEC.DESCSECRETARIA,PV.NOMBPUNTOVENTA, PV.NOMBPUNTOVENTA, E.NOMBEMPRESA, E.EMPRESA_ID, FP.DESCPAGO, CFP.FORMAPAGO_ID, ORI.DESCPARADA, DES.DESCPARADA, CFP.IMPORTE, ");
		sQuery.append("ORI.CVEPARADA, DES.CVEPARADA, PV.PUNTOVENTA_ID, C.MOTIVOCANCELACION_ID, bpe.NBP, c.nombpasajero, C.FECHORVENTA ");

		// The ordering follows the group label chosen in processarResultado, so rows for the same
		// group arrive together.
		if (this.agruparCliente) {
			sQuery.append("ORDER BY SEC.DESCSECRETARIA, PV.NOMBPUNTOVENTA, FP.DESCPAGO");
		} else {
			sQuery.append("ORDER BY PV.NOMBPUNTOVENTA, SEC.DESCSECRETARIA, ori.cveparada, des.cveparada ");
		}
		return sQuery.toString();
	}

	public List<RelatorioVendasRequisicaoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	@Override
	public String getNome() {

		return super.getNome();
	}
}
