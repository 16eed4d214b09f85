/*
 * Builds the rows of an analytic voucher report for one company over a date range, grouped by
 * situation, month of delivery and month of sale. The constructor's DataSource reads "inicio",
 * "fim" and "empresa" from the parameter map and fills listdata through
 * buscarMovimentosAnaliticos, which the report then wraps as a bean collection.
 * buscarMovimentosAnaliticos runs the three-part UNION text from getSql with named parameters
 * bound through NamedParameterStatement and copies each row into an ItemRelatorioVoucher. The
 * connection is closed after the rows are read and before the list is returned.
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

public class RelatorioAnaliticoVoucher extends Relatorio{

	private static Logger log = Logger.getLogger(RelatorioAnaliticoVoucher.class);
	/**
	 * Assigned by the anonymous DataSource in initDados and wrapped by the constructor for the
	 * report.
	 */
	List<ItemRelatorioVoucher> listdata = null;
	
	public RelatorioAnaliticoVoucher(Map<String, Object> parametros,Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this){

			@Override
			public void initDados() throws Exception {
				try{
					Date inicio = (Date)parametros.get("inicio");
					Date fim = (Date)parametros.get("fim");
					Empresa empresa = (Empresa)parametros.get("empresa");
					listdata = buscarMovimentosAnaliticos(inicio,fim,empresa.getEmpresaId());
				}catch(SQLException e){
					// The SQLException is logged and initDados returns normally, leaving listdata
					// as it was.
					log.error("", e);
				}
			}
		});
		setCollectionDataSource(new JRBeanCollectionDataSource(listdata));
	}

	@Override
	protected void processaParametros() throws Exception{
		//nenhum processamento
	}
	
	
	public List<ItemRelatorioVoucher> buscarMovimentosAnaliticos(Date inicio, Date fim,Integer empresaId)throws SQLException{

		// The bounds are normalised through DateUtil before being bound to :dataInicial and
		// :dataFinal.
		inicio = DateUtil.inicioFecha(inicio);
		fim = DateUtil.fimFecha(fim);
		
		// Parameters are bound by name, so the three values do not depend on how often or in what
		// order the placeholders appear in getSql.
		NamedParameterStatement stmt = new NamedParameterStatement(getConexao(), getSql());

		stmt.setTimestamp("dataInicial",new java.sql.Timestamp(inicio.getTime()));
		stmt.setTimestamp("dataFinal",new java.sql.Timestamp(fim.getTime()));
		stmt.setInt("empresaId", empresaId);

		
		ResultSet rset = stmt.executeQuery();
		
		List<ItemRelatorioVoucher> list = new ArrayList<ItemRelatorioVoucher>();
		while(rset.next()){
			ItemRelatorioVoucher item = new ItemRelatorioVoucher();
			// Every column name read here must match an alias in getSql exactly, including the
			// uppercase spelling.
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
		
		// The connection is closed once the list is complete.
		if (!getConexao().isClosed()) {
			getConexao().close();
		}

		return list;
	}

	/**
	 * Unions three grouped branches over tickets B with TIPOVENTA_ID 5, 12 or 18, status 'V' and
	 * the company given by :empresaId, each linked to a ticket BE whose BOLETOORIGINAL_ID points
	 * back to B. The first branch counts B created in the range with BE status 'E' and
	 * cancellation reason 16, where BE is also created in the range. The second branch applies the
	 * same BE rules but counts B created before :dataInicial. The third branch counts B created in
	 * the range that has no linked BE, or whose linked BE is status 'E' and created after
	 * :dataFinal with reason 16.
	 */
	private String getSql() {
		// Case trace: B and BE both created in the range go to the first branch; B created before
		// the range with BE in the range goes to the second; B in the range with BE created after
		// :dataFinal goes to the third with an empty delivery month. Unmatched tickets in the
		// third branch skip the reason-16 check entirely. Months are formatted as MM/YYYY text, so
		// the final ORDER BY compares the month digits before the year.
		StringBuilder sQuery = new StringBuilder();
		
		//----------------- ENTREGUES MESMA COMPETENCIA -----------------
		sQuery.append("SELECT 'VENDIDO E ENTREGUE MESMA COMPET\ufffdNCIA' AS SITUACAO, ")
				.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') AS COMPETENCIA_ENTREGA, ")
				.append("  TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("  SUM(B.PRECIOPAGADO) AS TARIFA, ")
				.append("  SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("  SUM(B.IMPORTESEGURO) AS SEGURO, ")
				.append("  SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("  COUNT(B.BOLETO_ID) AS QTDE ")
			.append("FROM BOLETO B ")
			.append("JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ")
						.append("               AND BE.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
						.append("               AND BE.INDSTATUSBOLETO = 'E' ")
			.append("WHERE B.TIPOVENTA_ID IN (5,12,18) ")
			.append("  AND B.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
			.append("  AND B.EMPRESACORRIDA_ID = :empresaId ")
		   .append("  AND B.MOTIVOCANCELACION_ID = 16 ")
			.append("  AND B.INDSTATUSBOLETO = 'V' ")
			.append("GROUP BY 'VENDIDO E ENTREGUE MESMA COMPET\ufffdNCIA', ")
			.append("\tTO_CHAR(B.FECCREACION,'MM/YYYY'), ")
			.append("\tTO_CHAR(BE.FECCREACION,'MM/YYYY') ");
		//----------------- ENTREGUES MESMA COMPETENCIA -----------------
		
		//----------------- ENTREGUES COMPETENCIA ANTERIOR -----------------
		sQuery.append("UNION ")
				.append("SELECT 'VENDIDO EM COMPET\ufffdNCIA ANTERIOR' AS SITUACAO, ")
				.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') AS COMPETENCIA_ENTREGA, ")
				.append("  TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("  SUM(B.PRECIOPAGADO) AS TARIFA, ")
				.append("  SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("  SUM(B.IMPORTESEGURO) AS SEGURO, ")
				.append("  SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("  COUNT(B.BOLETO_ID) AS QTDE ")
			.append("FROM BOLETO B ")
			.append("  JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ")
						.append("  AND BE.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
			.append("WHERE B.TIPOVENTA_ID IN (5,12,18) ")
			.append("  AND B.EMPRESACORRIDA_ID = :empresaId ")
			.append("  AND B.INDSTATUSBOLETO = 'V' ")
		   .append("AND B.MOTIVOCANCELACION_ID = 16 ")
			.append("  AND B.FECCREACION < :dataInicial ")
			.append("  AND BE.INDSTATUSBOLETO = 'E' ")
			.append("GROUP BY 'VENDIDO EM COMPET\ufffdNCIA ANTERIOR', ")
			.append("  TO_CHAR(B.FECCREACION,'MM/YYYY'), ")
			.append("  TO_CHAR(BE.FECCREACION,'MM/YYYY') ");
		//----------------- ENTREGUES COMPETENCIA ANTERIOR -----------------
		
		//----------------- NAO ENTREGUES -----------------
		sQuery.append("UNION ")
				.append("SELECT 'VENDIDO E N\ufffdO ENTREGUE NA COMPET\ufffdNCIA' AS SITUACAO, ")
				.append("'' AS COMPETENCIA_ENTREGA, ")
				.append("TO_CHAR(B.FECCREACION,'MM/YYYY') AS COMPETENCIA_VENDA, ")
				.append("SUM(B.PRECIOPAGADO) AS TARIFA, ")
				.append("SUM(B.IMPORTEPEDAGIO) AS PEDAGIO, ")
				.append("SUM(B.IMPORTESEGURO) AS SEGURO, ")
				.append("SUM(B.IMPORTETAXAEMBARQUE) AS TAXA_EMBARQUE, ")
				.append("COUNT(B.BOLETO_ID) AS QTDE ")
			.append("FROM BOLETO B ")
			.append("LEFT JOIN BOLETO BE ON B.BOLETO_ID = BE.BOLETOORIGINAL_ID ")
			.append("WHERE B.TIPOVENTA_ID IN (5,12,18) ")
			.append("AND B.FECCREACION BETWEEN :dataInicial AND :dataFinal ")
			.append("AND B.EMPRESACORRIDA_ID = :empresaId ")
			.append("AND B.INDSTATUSBOLETO = 'V' ")
			.append("AND (BE.BOLETO_ID IS NULL ")
						.append("    OR (BE.INDSTATUSBOLETO = 'E' ")
						.append("\t AND B.MOTIVOCANCELACION_ID = 16 ")
						.append("    AND BE.FECCREACION > :dataFinal )) ")
			.append("GROUP BY 'VENDIDO E N\ufffdO ENTREGUE NA COMPET\ufffdNCIA', ")
							.append("\t\t\tTO_CHAR(B.FECCREACION,'MM/YYYY') ");
		//----------------- NAO ENTREGUES -----------------
		sQuery.append("ORDER BY SITUACAO, COMPETENCIA_ENTREGA, COMPETENCIA_VENDA");
		return sQuery.toString();
	}
}
