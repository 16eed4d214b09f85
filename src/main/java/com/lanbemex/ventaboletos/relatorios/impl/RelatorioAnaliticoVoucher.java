/*
 * Builds a Jasper report of voucher sales for one company over a date range, grouped by situation
 * and by sale and delivery month. The constructor registers a DataSource whose initDados reads
 * inicio, fim and empresa and calls buscarMovimentosAnaliticos. That method binds three named
 * parameters into the query from getSql and maps each row to an ItemRelatorioVoucher. The query
 * pairs a sale ticket B with the ticket BE whose BOLETOORIGINAL_ID points to it.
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

public class RelatorioAnaliticoVoucher extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioAnaliticoVoucher.class);
	/**
	 * Assigned by initDados; if the query fails, it keeps its previous value, null at first.
	 */
	List<ItemRelatorioVoucher> listdata = null;

	/**
	 * construtor do relatório analítico de voucher. inicializa o custom
	 * datasource
	 * 
	 * @param parametros
	 * @throws Exception
	 */
	public RelatorioAnaliticoVoucher(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// inicializa o custom data source para plugar nos detalhes do relatorio
		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				try {

					Date inicio = (Date) parametros.get("inicio");
					Date fim = (Date) parametros.get("fim");
					Empresa empresa = (Empresa) parametros.get("empresa");

					listdata = buscarMovimentosAnaliticos(inicio, fim, empresa.getEmpresaId());

				} catch (SQLException e) {
					// A SQLException is only logged here, not rethrown, so report building
					// continues with listdata unchanged. Other exceptions, such as a
					// NullPointerException from a missing empresa, still propagate.
					log.error("", e);
				}

			}
		});

		// Wraps the list listdata refers to at this moment; a later reassignment of the field does
		// not reach this data source.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(listdata));
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	@SuppressWarnings("deprecation")
	public List<ItemRelatorioVoucher> buscarMovimentosAnaliticos(Date inicio, Date fim, Integer empresaId) throws SQLException {

		// Both bounds are normalized through DateUtil; every BETWEEN in getSql includes both ends.
		inicio = DateUtil.inicioFecha(inicio);
		fim = DateUtil.fimFecha(fim);

		// Each name appears several times in getSql and is set once here. setInt unboxes
		// empresaId, so a null id throws.
		NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), getSql());
		stmt.setTimestamp("dataInicial", new Timestamp(inicio.getTime()));
		stmt.setTimestamp("dataFinal", new Timestamp(fim.getTime()));
		stmt.setInt("empresaId", empresaId);

		ResultSet rset = stmt.executeQuery();

		List<ItemRelatorioVoucher> list = new ArrayList<ItemRelatorioVoucher>();
		while (rset.next()) {
			ItemRelatorioVoucher item = new ItemRelatorioVoucher();
			item.setSituacao(rset.getString("SITUACAO"));
			item.setCompetenciaEntrega(rset.getString("COMPETENCIA_ENTREGA"));
			item.setCompetenciaVenda(rset.getString("COMPETENCIA_VENDA"));
			item.setTarifa(rset.getBigDecimal("TARIFA"));
			item.setPedagio(rset.getBigDecimal("PEDAGIO"));
			item.setEmbarque(rset.getBigDecimal("TAXA_EMBARQUE"));
			item.setSeguro(rset.getBigDecimal("SEGURO"));
			item.setQtde(rset.getInt("QTDE"));
			list.add(item);
		}

		// The report's connection is closed after reading, so it is not available for later
		// queries on this instance.
		if (!getConexao().isClosed()) {
			getConexao().close();
		}

		return list;
	}

	/**
	 * Every branch requires a sale ticket of type 5, 12 or 18 with status 'V' for the given
	 * company. Amounts are summed and tickets counted per situation and month pair.
	 */
	private String getSql() {
		StringBuilder sQuery = new StringBuilder();
		// Branch one: the sale was created inside the range, its 'E' ticket was also created
		// inside the range, and the sale carries MOTIVOCANCELACION_ID 16.
		sQuery.append("SELECT 'VENDIDO E ENTREGUE MESMA COMPETÊNCIA' AS SITUACAO, ")
				.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') AS COMPETENCIA_ENTREGA, ")
				.append("  TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("  SUM(B.PRECIOPAGADO) AS TARIFA, ").append("  SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("  SUM(B.IMPORTESEGURO) AS SEGURO, ").append("  SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("  COUNT(B.BOLETO_ID) AS QTDE ").append("FROM BOLETO B ")
				.append("JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ")
				.append("               AND BE.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
				.append("               AND BE.INDSTATUSBOLETO = 'E' ").append("WHERE B.TIPOVENTA_ID IN (5,12,18) ")
				.append("  AND B.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
				.append("  AND B.EMPRESACORRIDA_ID = :empresaId ").append("  AND B.MOTIVOCANCELACION_ID = 16 ")
				.append("  AND B.INDSTATUSBOLETO = 'V' ")
				.append("GROUP BY 'VENDIDO E ENTREGUE MESMA COMPETÊNCIA', ").append("\tTO_CHAR(B.FECCREACION,'MM/YYYY'), ")
				.append("\tTO_CHAR(BE.FECCREACION,'MM/YYYY') ");
		sQuery.append("UNION ");
		// Branch two: the 'E' ticket falls inside the range but the sale was created before
		// dataInicial; for example, a March sale delivered in April appears here in an April
		// report.
		sQuery.append("SELECT 'VENDIDO EM COMPETÊNCIA ANTERIOR' AS SITUACAO, ")
				.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') AS COMPETENCIA_ENTREGA, ")
				.append("  TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("  SUM(B.PRECIOPAGADO) AS TARIFA, ").append("  SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("  SUM(B.IMPORTESEGURO) AS SEGURO, ").append("  SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("  COUNT(B.BOLETO_ID) AS QTDE ").append("FROM BOLETO B ")
				.append("  JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ")
				.append("  AND BE.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
				.append("WHERE B.TIPOVENTA_ID IN (5,12,18) ").append("  AND B.EMPRESACORRIDA_ID = :empresaId ")
				.append("  AND B.INDSTATUSBOLETO = 'V' ").append("AND B.MOTIVOCANCELACION_ID = 16 ")
				.append("  AND B.FECCREACION < :dataInicial ").append("  AND BE.INDSTATUSBOLETO = 'E' ")
				.append("GROUP BY 'VENDIDO EM COMPETÊNCIA ANTERIOR', ").append("  TO_CHAR(B.FECCREACION,'MM/YYYY'), ")
				.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') ");
		sQuery.append("UNION ");
		// Branch three: sales created inside the range with either no linked ticket or an 'E'
		// ticket created after dataFinal. The reason-16 check applies only to the second case. A
		// linked ticket with any other status drops the sale from this branch.
		sQuery.append("SELECT 'VENDIDO E NÃO ENTREGUE NA COMPETÊNCIA' AS SITUACAO, ").append("'' AS COMPETENCIA_ENTREGA, ")
				.append("TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("SUM(B.PRECIOPAGADO) AS TARIFA, ").append("SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("SUM(B.IMPORTESEGURO) AS SEGURO, ").append("SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("COUNT(B.BOLETO_ID) AS QTDE ").append("FROM BOLETO B ")
				.append("LEFT JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ").append("WHERE B.TIPOVENTA_ID IN (5,12,18) ")
				.append("AND B.FECCREACION BETWEEN :dataInicial AND :dataFinal ").append("AND B.EMPRESACORRIDA_ID = :empresaId ")
				.append("AND B.INDSTATUSBOLETO = 'V' ").append("AND (BE.BOLETO_ID IS NULL ")
				.append("    OR (BE.INDSTATUSBOLETO = 'E' ").append("\t AND B.MOTIVOCANCELACION_ID = 16 ")
				.append("    AND BE.FECCREACION > :dataFinal )) ")
				.append("GROUP BY 'VENDIDO E NÃO ENTREGUE NA COMPETÊNCIA', ").append("\t\t\tTO_CHAR(B.FECCREACION,'MM/YYYY') ");
		// Months are 'MM/YYYY' text, so they sort as strings: '12/2023' comes after '01/2024'.
		sQuery.append("ORDER BY SITUACAO, COMPETENCIA_ENTREGA, COMPETENCIA_VENDA");
		return sQuery.toString();
	}
}
