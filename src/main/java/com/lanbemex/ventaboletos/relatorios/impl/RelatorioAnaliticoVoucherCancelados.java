/*
 * Builds an analytic report of cancelled vouchers. A custom data source's initDados reads the
 * start date, end date and company from the parameter map and runs an aggregated SQL query. The
 * query joins each ticket to its cancellation record and groups rows by sale month and
 * cancellation month. Each group carries summed fare, toll, insurance and boarding fee plus a
 * ticket count, and the rows are stored in listdata. The query method closes the report's
 * connection after reading the rows.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemRelatorioVoucher;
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

public class RelatorioAnaliticoVoucherCancelados extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioAnaliticoVoucherCancelados.class);

	/**
	 * Filled by the data source's initDados and stays null until that runs.
	 */
	List<ItemRelatorioVoucher> listdata = null;

	public RelatorioAnaliticoVoucherCancelados (Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try {

					// Values are cast straight from the map, and a missing "empresa" entry fails
					// at getEmpresaId with a NullPointerException that is not caught here.
					Date inicio = (Date) parametros.get("inicio");
					Date fim = (Date) parametros.get("fim");
					Empresa empresa = (Empresa) parametros.get("empresa");

					RelatorioAnaliticoVoucherCancelados.this.listdata = buscarMovimentosAnaliticos (
							inicio,
							fim, empresa.getEmpresaId());
				} catch (SQLException e) {
					// On SQLException the error is only logged and listdata keeps its earlier
					// value.
					log.error("", e);
				}
			}

		});

		this.setCollectionDataSource(new JRBeanCollectionDataSource(listdata));

	}

	public List<ItemRelatorioVoucher> buscarMovimentosAnaliticos(Date inicio, Date fim, Integer empresaId)
			throws SQLException {

		// Both bounds are normalized by DateUtil before binding, since BETWEEN compares full
		// timestamps and includes both ends.
		inicio = DateUtil.inicioFecha(inicio);
		fim = DateUtil.fimFecha(fim);

		NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), getSql());

		stmt.setTimestamp("dataInicial", new Timestamp(inicio.getTime()));
		stmt.setTimestamp("dataFinal", new Timestamp(fim.getTime()));
		stmt.setInt("empresaId", empresaId);

		ResultSet rset = stmt.executeQuery();

		ItemRelatorioVoucher item = null;

		List<ItemRelatorioVoucher> list = new ArrayList<ItemRelatorioVoucher>();

		// One item per grouped row; getBigDecimal gives null for a null sum, while getInt gives 0.
		while (rset.next()) {
			item = new ItemRelatorioVoucher();


			item.setSituacao(rset.getString("SITUACAO"));
			item.setCompetenciaVenda(rset.getString("COMPETENCIA_VENDA"));
			item.setCompetenciaCancelamento(rset.getString("COMPETENCIA_CANCELAMENTO"));
			item.setTarifa(rset.getBigDecimal("TARIFA"));
			item.setPedagio(rset.getBigDecimal("PEDAGIO"));
			item.setEmbarque(rset.getBigDecimal("TAXA_EMBARQUE"));
			item.setSeguro(rset.getBigDecimal("SEGURO"));
			item.setQtde(rset.getInt("QTDE"));

			list.add(item);

		}

		// Closes the report's shared connection once all rows are read, so later getConexao calls
		// on this instance return a closed connection.
		if (!getConexao().isClosed()) {
			getConexao().close();
		}

		return list;
	}

	private String getSql() {
		StringBuilder sQuery = new StringBuilder();

		sQuery.append("SELECT 'CANCELADOS NA COMPETÊNCIA' AS SITUACAO, ");
		sQuery.append("TO_CHAR(B.FECHORVENTA,'MM/YYYY') AS COMPETENCIA_VENDA, ");
		sQuery.append("TO_CHAR(BE.FECHORVENTA,'MM/YYYY') AS COMPETENCIA_CANCELAMENTO, ");
		sQuery.append("SUM(B.PRECIOPAGADO) AS TARIFA, ");
		sQuery.append("SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ");
		sQuery.append("SUM(B.IMPORTESEGURO) AS SEGURO, ");
		sQuery.append("SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ");
		sQuery.append("COUNT(B.BOLETO_ID) AS QTDE ");
		sQuery.append("FROM BOLETO B ");
		// Self-join pairs an original ticket B with the ticket BE whose BOLETOORIGINAL_ID points
		// to it. B supplies the amounts and sale date, and BE supplies the cancellation date,
		// company and status 'C'.
		sQuery.append("JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ");
		sQuery.append("WHERE B.TIPOVENTA_ID IN (5,12,18) ");
		sQuery.append("AND BE.FECHORVENTA BETWEEN :dataInicial AND :dataFinal ");
		sQuery.append("AND BE.EMPRESACORRIDA_ID = :empresaId  ");
		sQuery.append("AND B.MOTIVOCANCELACION_ID IN (31,32,10) ");
		sQuery.append("AND BE.INDSTATUSBOLETO = 'C' ");
		// Compares months only, by truncating both timestamps to MM/YYYY. A ticket sold in one
		// month and cancelled in the next passes, and a sale in the same month as its cancellation
		// also passes.
		sQuery.append("AND TO_DATE(TO_CHAR(B.FECHORVENTA,'MM/YYYY'),'MM/YYYY') <= TO_DATE(TO_CHAR(BE.FECHORVENTA,'MM/YYYY'),'MM/YYYY') ");
		sQuery.append("GROUP BY 'VENDIDO EM COMPETÊNCIA ANTERIOR', ");
		sQuery.append("			TO_CHAR(B.FECHORVENTA,'MM/YYYY'), ");
		sQuery.append("			TO_CHAR(BE.FECHORVENTA,'MM/YYYY') ");
		// SITUACAO is constant, so rows sort by cancellation month and then sale month as MM/YYYY
		// text, where the month comes before the year.
		sQuery.append("ORDER BY SITUACAO, COMPETENCIA_CANCELAMENTO, COMPETENCIA_VENDA ");

		return sQuery.toString();
	}


	/**
	 * Left empty because the parameters are read inside initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}
}
