/*
 * Builds a ticket sales and cancellation report from one SQL query. processaParametros installs a
 * DataSource whose initDados reads the date range, company, sales-point list and ticket situation
 * from the parameter map, asks getSql for the query text, runs it and turns each row into a
 * RelatorioVendasPTABean. Sold rows add to saldo and other rows add to total. When at least one
 * row comes back, the list becomes the JasperReports collection data source, and SALDO and TOTAL
 * are written back into the same parameter map. getSql picks one of three query shapes from the
 * situation code, and formatarIds normalizes the sales-point list before it is spliced into the
 * SQL.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPTABean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioVendasPTA extends Relatorio {

	/**
	 * Rows from the latest initDados run. Each run assigns a fresh list, but the list reaches the
	 * report only when it is non-empty.
	 */
	private List<RelatorioVendasPTABean> lsDadosRelatorio;
	
	public RelatorioVendasPTA(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	/**
	 * Situations that can be chosen as a filter. For the cancellation kinds, codigo is matched
	 * against MOTIVOCANCELACION_ID. For the others it only selects a query shape (-1 all, 1 sold).
	 * A non-empty siglaCancelamento marks a cancellation kind, and DEVOLVIDO and CONTIGENCIA_100
	 * share the sigla "D".
	 */
	public static enum SituacaoBoleto {
		
		TODAS(-1, "Todas", ""),
		ANULADO(31, "Anulado", "A"),
		DEVOLVIDO(32, "Devolvido", "D"),
		REMARCADO(23, "Remarcado", "R"),
		TROCADO(10, "Trocado", "TP"),
		VENDIDO(1, "Vendido", ""),
		ENTREGUE(2, "Entregue", ""),
		NAO_ENTREGUE(3, "Não Entregue", ""),
		CONTIGENCIA_100(37, "Contingencia 100%", "D");
		
		private String situacao;
		private Integer codigo;
		private String siglaCancelamento;
		
		SituacaoBoleto(Integer codigo, String situacao, String siglaCancelamento) {
			this.situacao = situacao;
			this.codigo = codigo;
			this.siglaCancelamento = siglaCancelamento;
		}
		
		public String getSituacao() {
			return situacao;
		}
		
		public Integer getCodigo() {
			return codigo;
		}
		
		public String getSiglaCancelamento() {
			return siglaCancelamento;
		}
		
		/**
		 * Walks the constants in declaration order and returns the first one that has a non-empty
		 * sigla and an equal code; for example 37 gives CONTIGENCIA_100. It never returns null: a
		 * code such as 1 (VENDIDO, empty sigla), an unknown code or a null code falls through to
		 * the exception.
		 */
		public static SituacaoBoleto getSituacaoBoletoCancelado(Integer codigo) {
			for (SituacaoBoleto situacao : SituacaoBoleto.values()) {
				if (!situacao.siglaCancelamento.isEmpty() && situacao.getCodigo().equals(codigo))
					return situacao;
			}
			throw new IllegalArgumentException("Situação de cancelamento inválido.");
		}
	}
	
	@Override
	protected void processaParametros() throws Exception {
		// The anonymous DataSource receives this report as relatorio, and its assignments to
		// lsDadosRelatorio write the outer field.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao 					= 	relatorio.getConexao();
				Map<String, Object> parametros 		= 	relatorio.getParametros();
				String dataInicial					=	parametros.get("DATA_INICIAL").toString() + " 00:00:00";
				String dataFinal					=	parametros.get("DATA_FINAL").toString() + " 23:59:59";
				Empresa empresa 					=  (Empresa) parametros.get("EMPRESA");
				String agencia		 				= 	(String)parametros.get("PUNTOVENTA");
				SituacaoBoleto situacaoBoleto		=	(SituacaoBoleto) parametros.get("SITUACAO_BOLETO");
				// getSql dereferences empresa, agencia and situacaoBoleto, so each of them must be
				// present in the map. An agencia of "-1" or "TODAS" means no sales-point filter.
				String sql							= 	getSql(empresa, agencia, dataInicial, dataFinal, situacaoBoleto);
				NamedParameterStatement stmt 		= 	new NamedParameterStatement(conexao, sql);
				// Every query branch uses :DATA_INICIAL and :DATA_FINAL, and the union branch uses
				// them in both halves. The map values are cast to Timestamp here, so they must be
				// Timestamp instances.
				stmt.setTimestamp("DATA_INICIAL", 	(Timestamp)parametros.get("DATA_INICIAL"));
				stmt.setTimestamp("DATA_FINAL", 	(Timestamp)parametros.get("DATA_FINAL"));
				ResultSet rset 						= 	null;
				rset 								= 	stmt.executeQuery();
				lsDadosRelatorio 					= 	new ArrayList<RelatorioVendasPTABean>();
				BigDecimal saldo					= 	BigDecimal.ZERO;
				BigDecimal total					= 	BigDecimal.ZERO;
				
				// Each getObject name must match a column alias in getSql's SELECT lists, so
				// renaming an alias there breaks the lookup here. The casts expect numeric columns
				// as BigDecimal and date columns as java.util.Date.
				while (rset.next()) {
					RelatorioVendasPTABean vendasPTABean = new RelatorioVendasPTABean();
					vendasPTABean.setPreco((BigDecimal) rset.getObject("preco"));
					vendasPTABean.setTaxas((BigDecimal) rset.getObject("taxas"));
					vendasPTABean.setBilhete((String) rset.getObject("bilhete"));
					vendasPTABean.setNomeAgenciaVenda((String) rset.getObject("nomeAgenciaVenda"));
					vendasPTABean.setAgencia((String) rset.getObject("agencia"));
					vendasPTABean.setStatus((String) rset.getObject("status"));
					vendasPTABean.setServico((BigDecimal) rset.getObject("servico"));
					vendasPTABean.setPoltrona((String) rset.getObject("poltrona"));
					vendasPTABean.setDescricaoLinha((String) rset.getObject("descricaoLinha"));
					vendasPTABean.setDescricaoOrigem((String) rset.getObject("descricaoOrigem"));
					vendasPTABean.setDescricaoDestino((String) rset.getObject("descricaoDestino"));
					vendasPTABean.setDataEmbarque((Date) rset.getObject("dataEmbarque"));
					vendasPTABean.setDataEmissao((Date) rset.getObject("dataEmissao"));
					vendasPTABean.setDataVenda((Date) rset.getObject("dataVenda"));
					// status is the literal 'VENDIDO' or 'CANCELADO' written by the SQL. Only the
					// sold path marks "V" and adds to saldo, and a null price counts as zero.
					if (vendasPTABean.getStatus().equals("VENDIDO")) {						
						vendasPTABean.setSituacaoVendido("V");
						saldo = saldo.add(vendasPTABean.getPreco() != null ? vendasPTABean.getPreco() : BigDecimal.ZERO);
					} else {
						SituacaoBoleto situacaoBoletoCancelado;
						// For cancelled rows this is ORIGINAL.MOTIVOCANCELACION_ID, which the
						// WHERE clause limits to 31, 32, 37, 23 or 10, so the lookup finds a
						// constant. For example, 32 gives DEVOLVIDO and its sigla "D". A code
						// outside the enum would throw and end the run.
						BigDecimal situacao = (BigDecimal) rset.getObject("situacaoCancelado");
						if (situacao != null && (situacaoBoletoCancelado = SituacaoBoleto.getSituacaoBoletoCancelado(situacao.intValue())) != null) {
							vendasPTABean.setSituacaoCancelado(situacaoBoletoCancelado.getSiglaCancelamento());
						}
						// Cancelled prices add up here. In the cancelled-only query preco is
						// PRECIOBASE, while in the union query it is PRECIOPAGADO.
						total = total.add(vendasPTABean.getPreco() != null ? vendasPTABean.getPreco() : BigDecimal.ZERO);
					}
					lsDadosRelatorio.add(vendasPTABean);
				}
				// On an empty result no collection data source is set, and SALDO and TOTAL are not
				// put into the map.
				if (lsDadosRelatorio.size() >  0) {
					setLsDadosRelatorio(lsDadosRelatorio);
					// SALDO is sold minus cancelled. For example, sold 100 and 50 with cancelled
					// 30 gives SALDO 120 and TOTAL 30.
					parametros.put("SALDO", saldo.subtract(total));
					parametros.put("TOTAL", total);
				}
			}
		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report to iterate, then keeps the
	 * list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioVendasPTABean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@SuppressWarnings("unused")
	private String getSql(Empresa empresa, String agencia, String fecInicio, String fecFinal, SituacaoBoleto situacaoBoleto) {

		StringBuilder sql 					= 	new StringBuilder();
		String motivoCancelacion 			= 	"";
		
		// Chooses the reason ids for the IN filter on cancellations. Selecting DEVOLVIDO (32) or
		// CONTIGENCIA_100 (37) returns both reasons. Codes -1, 1, 2 and 3 get all five, although
		// the sold-only branch never uses the list.
		if(situacaoBoleto.getCodigo().equals(31)){
			motivoCancelacion = "31";
		}else if(situacaoBoleto.getCodigo().equals(32) || situacaoBoleto.getCodigo().equals(37)){
			motivoCancelacion = "32, 37";
		}else if(situacaoBoleto.getCodigo().equals(23)){
			motivoCancelacion = "23";
		}else if(situacaoBoleto.getCodigo().equals(10)){
			motivoCancelacion = "10";
		}else{
			motivoCancelacion = "31, 32, 37, 23, 10";
		}
		
		// formatarIds rewrites a list such as " 4, ,12" to "4,12". A non-numeric entry throws
		// NumberFormatException before any SQL runs.
		if (!agencia.equals("-1") && !agencia.equals("TODAS")) {
			agencia = formatarIds(agencia);
		}
		
		// Three shapes: code 1 gives sold tickets only, and -1 gives sold UNION ALL cancelled.
		// Every other code, including ENTREGUE (2) and NAO_ENTREGUE (3), takes the cancelled-only
		// branch with the reasons chosen above.
		if (situacaoBoleto.getCodigo().equals(1)) {
			//VENDIDO
			
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       pv.NOMBPUNTOVENTA AS nomeAgenciaVenda, ");
			sql.append("       pe.NOMBPUNTOVENTA AS agencia, ");
			sql.append("       original.NUMFOLIOSISTEMA AS bilhete, ");
			sql.append("       original.CORRIDA_ID AS servico, ");
			sql.append("       original.NUMASIENTO AS poltrona, ");
			sql.append("       utilizado.MOTIVOCANCELACION_ID AS situacaoCancelado, ");
			sql.append("       UTILIZADO.FECCREACION AS dataEmissao, ");
			sql.append("       ORIGINAL.FECHORVIAJE AS dataEmbarque, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID, ");
			sql.append("       ORIGINAL.PRECIOPAGADO AS preco, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataVenda, ");
			sql.append("       ORIGINAL.IMPORTEPEDAGIO + original.IMPORTESEGURO + original.IMPORTETAXAEMBARQUE + original.IMPORTEOUTROS AS taxas, ");
			sql.append("       r.DESCRUTA AS descricaoLinha, ");
			sql.append("       po.DESCPARADA AS descricaoOrigem, ");
			sql.append("       pd.DESCPARADA AS descricaoDestino ");
			sql.append("FROM BOLETO ORIGINAL ");
			// UTILIZADO is a ticket with status 'E' whose boletooriginal_id points at this ticket.
			// Its sales point becomes agencia and its creation date becomes dataEmissao. The LEFT
			// join keeps sold tickets that have no such row, with those columns null.
			sql.append("LEFT JOIN BOLETO UTILIZADO ON (original.boleto_id = UTILIZADO.boletooriginal_id AND utilizado.INDSTATUSBOLETO = 'E') ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pe on(UTILIZADO.PUNTOVENTA_ID = pe.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			// FECHORVENTA is truncated to a day with the 'dd/MM/yy' mask before it is compared
			// with the bound timestamps.
			sql.append("WHERE to_date(ORIGINAL.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('V','T') ");
            sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			// In the sold query the sales-point filter applies to the point where the original
			// ticket was sold.
			sql.append(!agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : ""); 
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID ="+empresa.getEmpresaId()+" ");
			
		} else if (situacaoBoleto.getCodigo().equals(-1)) {
			//TODAS
			
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       pv.NOMBPUNTOVENTA AS nomeAgenciaVenda, ");
			sql.append("       pe.NOMBPUNTOVENTA AS agencia, ");
			sql.append("       original.NUMFOLIOSISTEMA AS bilhete, ");
			sql.append("       original.CORRIDA_ID AS servico, ");
			sql.append("       original.NUMASIENTO AS poltrona, ");
			sql.append("       utilizado.MOTIVOCANCELACION_ID AS situacaoCancelado, ");
			sql.append("       UTILIZADO.FECCREACION AS dataEmissao, ");
			sql.append("       ORIGINAL.FECHORVIAJE AS dataEmbarque, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID, ");
			sql.append("       ORIGINAL.PRECIOPAGADO AS preco, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataVenda, ");
			sql.append("       ORIGINAL.IMPORTEPEDAGIO + original.IMPORTESEGURO + original.IMPORTETAXAEMBARQUE + original.IMPORTEOUTROS AS taxas, ");
			sql.append("       r.DESCRUTA AS descricaoLinha, ");
			sql.append("       po.DESCPARADA AS descricaoOrigem, ");
			sql.append("       pd.DESCPARADA AS descricaoDestino ");
			sql.append("FROM BOLETO ORIGINAL ");
			sql.append("LEFT JOIN BOLETO UTILIZADO ON (original.boleto_id = UTILIZADO.boletooriginal_id AND utilizado.INDSTATUSBOLETO = 'E') ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pe on(UTILIZADO.PUNTOVENTA_ID = pe.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			sql.append("WHERE to_date(ORIGINAL.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('V','T') ");
            sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			sql.append(!agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : "");
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID ="+empresa.getEmpresaId()+" ");
			// UNION ALL pairs columns by position, so both SELECTs must keep the same count, order
			// and compatible types. A column added to one half must also be added to the other.
			sql.append("UNION ALL ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'CANCELADO' AS status, ");
			sql.append("       pc.NOMBPUNTOVENTA AS nomeAgenciaVenda, ");
			sql.append("       pv.NOMBPUNTOVENTA AS agencia, ");
			sql.append("       ORIGINAL.NUMFOLIOSISTEMA AS bilhete, ");
			sql.append("       original.CORRIDA_ID AS servico, ");
			sql.append("       original.NUMASIENTO AS poltrona, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID AS situacaoCancelado, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataEmissao, ");
			sql.append("       ORIGINAL.FECHORVIAJE AS dataEmbarque, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID, ");
			sql.append("       ORIGINAL.PRECIOPAGADO AS preco, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataVenda, ");
			sql.append("       ORIGINAL.IMPORTEPEDAGIO + original.IMPORTESEGURO + original.IMPORTETAXAEMBARQUE + original.IMPORTEOUTROS AS taxas, ");
			sql.append("       r.DESCRUTA AS descricaoLinha, ");
			sql.append("       po.DESCPARADA AS descricaoOrigem, ");
			sql.append("       pd.DESCPARADA AS descricaoDestino ");
			sql.append("FROM BOLETO ORIGINAL ");
			// The join runs the other way here: the cancelled ticket's BOLETOORIGINAL_ID points to
			// a ticket with status V or T. That ticket's sales point is shown as nomeAgenciaVenda.
			sql.append("LEFT JOIN BOLETO UTILIZADO ON (ORIGINAL.BOLETOoriginal_ID = UTILIZADO.BOLETO_ID AND UTILIZADO.INDSTATUSBOLETO IN ('V','T')) ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pc on(UTILIZADO.PUNTOVENTA_ID = pc.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			sql.append("WHERE to_date(original.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('C') ");
			sql.append(" AND ORIGINAL.MOTIVOCANCELACION_ID in (" + motivoCancelacion + ") ");
            sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			// With a sales-point filter, points are matched on the linked ticket rather than the
			// cancelled row. Because the condition sits in WHERE, cancelled tickets with no linked
			// ticket are dropped.
			sql.append(!agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND (utilizado.PUNTOVENTA_ID in (" + agencia + "))  AND ORIGINAL.MOTIVOCANCELACION_ID IN ( "+motivoCancelacion+") " : ""); 
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID ="+empresa.getEmpresaId()+" ");
			
		} else {
		
			//CANCELADOS
			
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'CANCELADO' AS status, ");
			sql.append("       pc.NOMBPUNTOVENTA AS nomeAgenciaVenda, ");
			sql.append("       pv.NOMBPUNTOVENTA AS agencia, ");
			sql.append("       ORIGINAL.NUMFOLIOSISTEMA AS bilhete, ");
			sql.append("       original.CORRIDA_ID AS servico, ");
			sql.append("       original.NUMASIENTO AS poltrona, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID AS situacaoCancelado, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataEmissao, ");
			sql.append("       ORIGINAL.FECHORVIAJE AS dataEmbarque, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID, ");
			// Unlike the other branches, this one reports PRECIOBASE as preco, so TOTAL for a
			// single cancellation kind is based on base prices.
			sql.append("       ORIGINAL.PRECIOBASE AS preco, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataVenda, ");
			sql.append("       ORIGINAL.IMPORTEPEDAGIO + original.IMPORTESEGURO + original.IMPORTETAXAEMBARQUE + original.IMPORTEOUTROS AS taxas, ");
			sql.append("       r.DESCRUTA AS descricaoLinha, ");
			sql.append("       po.DESCPARADA AS descricaoOrigem, ");
			sql.append("       pd.DESCPARADA AS descricaoDestino ");
			sql.append("FROM BOLETO ORIGINAL ");
			sql.append("LEFT JOIN BOLETO UTILIZADO ON (ORIGINAL.BOLETOoriginal_ID = UTILIZADO.BOLETO_ID AND UTILIZADO.INDSTATUSBOLETO IN ('V','T')) ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pc on(UTILIZADO.PUNTOVENTA_ID = pc.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			sql.append("WHERE to_date(original.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('C') AND ORIGINAL.MOTIVOCANCELACION_ID in (" + motivoCancelacion + ")");
			sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			sql.append(" AND ORIGINAL.EMPRESACORRIDA_ID ="+empresa.getEmpresaId()+" ");
			// As in the union, the sales-point filter uses the linked ticket's point, so
			// cancellations without a linked ticket disappear when a filter is given.
			sql.append(!agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND (utilizado.PUNTOVENTA_ID in (" + agencia + ")) " : "");
		}
		
		return sql.toString();
	}

	/**
	 * Splits on commas, trims each piece, skips blank pieces and reparses each one as a long, so
	 * the result holds only digits and commas. An input with no ids, such as ",", yields an empty
	 * string.
	 */
	private String formatarIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id.trim()));
		}
		return sb.toString();
	}
}
