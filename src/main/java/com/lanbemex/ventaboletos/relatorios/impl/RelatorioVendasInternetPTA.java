/*
 * Builds a report of ticket sales labelled 'INTERNET' or 'PTA' for one company and date range.
 * processaParametros installs a data source whose initDados reads the report parameters, asks
 * getSql for a query chosen by the ticket-situation parameter, runs it, and turns each row into a
 * RelatorioVendasInternetPTABean. Sold rows and cancelled rows are classified and summed
 * separately, and the sums are written back into the shared parameter map as SALDO and TOTAL.
 * setLsDadosRelatorio keeps the bean list and hands it to Jasper as the collection data source,
 * while listaIds normalises the point-of-sale filter before getSql splices it into the SQL.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasInternetPTABean;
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

/**
 * Report whose rows come from a query assembled at run time; the parameter map and connection
 * given to the constructor are read back through getConexao and getParametros when the data is
 * loaded.
 */
public class RelatorioVendasInternetPTA extends Relatorio {
	
	/**
	 * Bean list built by the last initDados run; it is replaced on every run, and
	 * setLsDadosRelatorio also assigns it.
	 */
	private List<RelatorioVendasInternetPTABean> lsDadosRelatorio;

	public RelatorioVendasInternetPTA(Map<String, Object> parametros,
			Connection conexao) {
		super(parametros, conexao);
	}

	/**
	 * Only registers the custom data source here; the query runs later, when initDados is invoked
	 * on it.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// DATA_INICIAL and DATA_FINAL must be present and be Timestamps: they are read
				// here through toString and cast to Timestamp below for binding, so a missing key
				// throws NullPointerException and any other type throws ClassCastException.
				String dataInicial = (parametros.get("DATA_INICIAL").toString() + " 00:00:00");
				String dataFinal = (parametros.get("DATA_FINAL").toString() + " 23:59:59");
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				// PUNTOVENTA is "-1" or "TODAS" for no point-of-sale filter, otherwise a
				// comma-separated list of numeric ids; a null value fails inside getSql at the
				// first equals call.
				String agencia = (String) parametros.get("PUNTOVENTA");
				// The codigo of this situation picks which query getSql builds, so a null value
				// also fails there.
				RelatorioVendasPTA.SituacaoBoleto situacaoBoleto = (RelatorioVendasPTA.SituacaoBoleto) parametros.get("SITUACAO_BOLETO");
				
				String sql = getSql(empresa, agencia, dataInicial, dataFinal, situacaoBoleto);
								
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// Binds the timestamps to the :DATA_INICIAL and :DATA_FINAL placeholders, which
				// every query branch compares with the sale date.
				stmt.setTimestamp("DATA_INICIAL", (Timestamp) parametros.get("DATA_INICIAL"));
				stmt.setTimestamp("DATA_FINAL", (Timestamp) parametros.get("DATA_FINAL"));

				ResultSet rset = null;

				rset = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList<RelatorioVendasInternetPTABean>();
				
				// saldo collects the prices of sold rows and total collects the prices of
				// cancelled rows; both start at zero so an all-sold or all-cancelled result still
				// gives numbers.
				BigDecimal saldo = BigDecimal.ZERO;
				BigDecimal total = BigDecimal.ZERO;

				while (rset.next()) {

					RelatorioVendasInternetPTABean vendasPTABean = new RelatorioVendasInternetPTABean();

					// Column labels match the aliases in getSql; the casts expect the driver to
					// return BigDecimal for numeric columns, String for text and a Date subclass
					// for dates, and any other type throws ClassCastException.
					vendasPTABean.setPreco((BigDecimal) rset.getObject("preco"));
					vendasPTABean.setTaxas((BigDecimal) rset.getObject("taxas"));
					vendasPTABean.setBilhete((String) rset.getObject("bilhete"));
					vendasPTABean.setNomeAgenciaVenda((String) rset.getObject("nomeAgenciaVenda"));
					vendasPTABean.setAgencia((String) rset.getObject("agencia"));
					vendasPTABean.setStatus((String) rset.getObject("status"));
					vendasPTABean.setIndStatusBoleto((String) rset.getObject("indStatusBoleto"));
					vendasPTABean.setServico((BigDecimal) rset.getObject("servico"));
					vendasPTABean.setPoltrona((String) rset.getObject("poltrona"));
					vendasPTABean.setDescricaoLinha((String) rset.getObject("descricaoLinha"));
					vendasPTABean.setDescricaoOrigem((String) rset.getObject("descricaoOrigem"));
					vendasPTABean.setDescricaoDestino((String) rset.getObject("descricaoDestino"));
					vendasPTABean.setDataEmbarque((Date) rset.getObject("dataEmbarque"));
					vendasPTABean.setDataEmissao((Date) rset.getObject("dataEmissao"));
					vendasPTABean.setDataVenda((Date) rset.getObject("dataVenda"));
					vendasPTABean.setTipoVenta((String) rset.getObject("tipoVenta"));
					
					// status is a literal from the query, 'VENDIDO' or 'CANCELADO', so it is never
					// null and every non-VENDIDO row is a cancellation.
					if (vendasPTABean.getStatus().equals("VENDIDO")){
						
						// On sold rows indStatusBoleto comes from a joined ticket whose join
						// requires status 'E', so the value is 'E' or null, and null is reported
						// as "V".
						if (vendasPTABean.getIndStatusBoleto() != null) {
							if (vendasPTABean.getIndStatusBoleto().equals("V")) {
								vendasPTABean.setSituacaoVendido("V");
							} else if (vendasPTABean.getIndStatusBoleto().equals("E")) {
								vendasPTABean.setSituacaoVendido("E");
							}
						}else{
							vendasPTABean.setSituacaoVendido("V");
						}
						// A null price counts as zero, so for sold prices 100, null and 50 saldo
						// ends at 150.
						BigDecimal preco = vendasPTABean.getPreco() != null ? vendasPTABean.getPreco() : BigDecimal.ZERO;
						saldo = saldo.add(preco);
						
					}else{
						
						// Read straight from the row because only cancelled rows use it; the query
						// returns the cancellation code as a number.
						BigDecimal situacao = (BigDecimal) rset.getObject("situacaoCancelado");
						
						if (situacao != null){
							vendasPTABean.setSituacaoCancelado(situacao.toString());
							
							// Replaces the numeric code 31, 32, 23 or 10 with its letter code. Any
							// other code stays as its numeric text, and a null code leaves the
							// field unset, although the cancelled queries filter on these four
							// codes.
							if (vendasPTABean.getSituacaoCancelado().equals("31")) {
								vendasPTABean.setSituacaoCancelado("A");
							} else if (vendasPTABean.getSituacaoCancelado().equals("32")) {
								vendasPTABean.setSituacaoCancelado("D");
							} else if (vendasPTABean.getSituacaoCancelado().equals("23")) {
								vendasPTABean.setSituacaoCancelado("R");
							} else if (vendasPTABean.getSituacaoCancelado().equals("10")) {
								vendasPTABean.setSituacaoCancelado("TP");
							}
						}
						// Same null-as-zero rule as for sold rows, but the amount goes into total.
						BigDecimal preco = vendasPTABean.getPreco() != null ? vendasPTABean.getPreco() : BigDecimal.ZERO;
						total = total.add(preco);
					}
					
					
					// Every row is kept whatever its status, in the order the query returned.
					lsDadosRelatorio.add(vendasPTABean);

				}

				// With sold prices 100 and 50 and a cancelled price of 30, SALDO is 150 - 30 = 120
				// and TOTAL is 30. With no rows, neither the data source nor SALDO and TOTAL are
				// set by this code.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
					parametros.put("SALDO", saldo.subtract(total));
					parametros.put("TOTAL", total);
				}
			}
		});
	}


	public void setLsDadosRelatorio(List<RelatorioVendasInternetPTABean> lsDadosRelatorio) {
		// Wraps the list so Jasper reads each bean's properties as report fields; the data source
		// is set before the field is updated.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Chooses one of five query shapes by situacaoBoleto.getCodigo(): 1, -1, 2, 3, or any other
	 * code, which is treated as a cancellation reason. The dates reach the SQL only through the
	 * named parameters, and the company id and id list are concatenated into the text.
	 */
	private String getSql(Empresa empresa, String agencia, String fecInicio, 
			String fecFinal, RelatorioVendasPTA.SituacaoBoleto situacaoBoleto ) {
		
		StringBuilder sql = new StringBuilder();
		String motivoCancelacion = "";
		
		// Normalises the id list, so a non-numeric entry throws NumberFormatException out of
		// initDados before any SQL runs.
		if (!agencia.equals("-1") && !agencia.equals("TODAS")) {
			agencia = listaIds(agencia);
		}
		
		// Codes 31, 32, 23 and 10 narrow the cancellation filter to that one reason, and every
		// other code uses all four. Only the -1 branch and the final branch read this value, so in
		// the -1 branch it is always the full list.
		if (situacaoBoleto.getCodigo().equals(31)){
			motivoCancelacion = "31";
		}else if (situacaoBoleto.getCodigo().equals(32)){
			motivoCancelacion = "32";
		}else if (situacaoBoleto.getCodigo().equals(23)){
			motivoCancelacion = "23";
		}else if (situacaoBoleto.getCodigo().equals(10)){
			motivoCancelacion = "10";
		}else{ 
			motivoCancelacion = "31, 32, 23, 10";
		}
		
		//SITUAÇÃO 01- VENDIDOS
		if (situacaoBoleto.getCodigo().equals(1)){
			
			// Tickets with status V or T, each left-joined to a ticket with status 'E' whose
			// boletooriginal_id points back at it. Tickets with and without that 'E' ticket both
			// appear; agencia is the 'E' ticket's point of sale and nomeAgenciaVenda the
			// original's.
			sql.append("select * from ( ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			// The WHERE clause allows exactly the six sale types named in this CASE, so tipoVenta
			// is always 'INTERNET' or 'PTA'.
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA'  END tipoVenta, ");
			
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
			// In SQL a null in any of the four amounts makes the whole sum null, and the bean then
			// receives null taxes.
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
			// Converts the sale date with to_date before the inclusive BETWEEN against the two
			// bound timestamps.
			sql.append("WHERE to_date(ORIGINAL.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('V','T') ");
			sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			// The point-of-sale filter is added only when a real id list was given, using the list
			// listaIds produced.
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : "" );
			// The company id is concatenated as text, so a null empresa throws
			// NullPointerException here.
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " ");
			// The outer select exists so the aliases can be used for ordering: 'INTERNET' rows
			// come before 'PTA' rows, and within each, 'CANCELADO' sorts before 'VENDIDO'.
			sql.append(") tab order by tab.tipoVenta, tab.status ");
		
		//SITUAÇÃO (TODOS)
		}else if (situacaoBoleto.getCodigo().equals(-1)){
			
			// All situations: the same sold query as code 1, plus cancelled tickets through UNION
			// ALL.
			sql.append("select * from ( ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA' END tipoVenta, ");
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
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : "" );
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " ");
			// UNION ALL matches columns by position, so both halves must keep the same column
			// order and count.
			sql.append("UNION ALL ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'CANCELADO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA' END tipoVenta, ");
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
			// For cancelled tickets the link runs the other way: the cancelled ticket's
			// BOLETOoriginal_ID points at a V or T ticket. That ticket's point of sale is reported
			// as nomeAgenciaVenda, and the cancelled ticket's own point of sale as agencia.
			sql.append("LEFT JOIN BOLETO UTILIZADO ON (ORIGINAL.BOLETOoriginal_ID = UTILIZADO.BOLETO_ID AND UTILIZADO.INDSTATUSBOLETO IN ('V','T')) ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pc on(UTILIZADO.PUNTOVENTA_ID = pc.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			sql.append("WHERE to_date(original.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			// Here motivoCancelacion is always the list of all four codes, because the code
			// selecting this branch is -1.
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('C')  AND ORIGINAL.MOTIVOCANCELACION_ID in ("+motivoCancelacion+") ");
			sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			// The agency filter tests the linked ticket's point of sale. Because that ticket comes
			// from a left join, cancelled rows with no linked ticket drop out whenever a filter is
			// applied.
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND (utilizado.PUNTOVENTA_ID in ("+agencia+"))  AND ORIGINAL.MOTIVOCANCELACION_ID IN ( "+ motivoCancelacion +") " : "" );
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " ");
			sql.append(") tab order by tab.tipoVenta, tab.status ");
		
		//SITUAÇÃO 02- VENDIDOS COM BILHETE EMITIDO (E)
		}else if (situacaoBoleto.getCodigo().equals(2)){
			
			// Code 2 uses an INNER JOIN to the 'E' ticket, so only tickets that have one are
			// returned, and indStatusBoleto is always 'E'.
			sql.append("select * from ( ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA' END tipoVenta, ");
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
			sql.append("INNER JOIN BOLETO UTILIZADO ON (original.boleto_id = UTILIZADO.boletooriginal_id AND utilizado.INDSTATUSBOLETO = 'E') ");
			sql.append("LEFT JOIN PUNTO_VENTA pv on(ORIGINAL.PUNTOVENTA_ID = pv.PUNTOVENTA_ID) ");
			sql.append("LEFT JOIN PUNTO_VENTA pe on(UTILIZADO.PUNTOVENTA_ID = pe.PUNTOVENTA_ID) ");
			sql.append("INNER JOIN RUTA r on(original.ruta_id = r.ruta_id) ");
			sql.append("INNER JOIN PARADA po ON (ORIGINAL.ORIGEN_ID = po.PARADA_ID) ");
			sql.append("INNER JOIN PARADA pd ON (ORIGINAL.DESTINO_ID = pd.PARADA_ID) ");
			sql.append("WHERE to_date(ORIGINAL.FECHORVENTA,'dd/MM/yy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('V','T') ");
			sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : "" );
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " ");
			sql.append(") tab order by tab.tipoVenta, tab.status ");
		
		//SITUAÇÃO 03- NÃO USADOS 
		}else if (situacaoBoleto.getCodigo().equals(3)){
			
			// Code 3 keeps the left join but filters on the 'E' ticket being absent, so every row
			// has a null indStatusBoleto and the report shows "V".
			sql.append("select * from ( ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'VENDIDO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA' END tipoVenta, ");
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
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND ORIGINAL.PUNTOVENTA_ID in ("+agencia+") " : "" );
			// The IS NULL test goes after the company clause and needs the leading space before
			// AND.
			sql.append("AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " AND utilizado.INDSTATUSBOLETO IS NULL");
			sql.append(") tab order by tab.tipoVenta, tab.status ");
		
		
		//CANCELADOS (MOTIVOS 31, 32, 23, 10)
		}else{
			
			// Cancelled tickets for the chosen reason or all four reasons; the price column here
			// is PRECIOBASE, whereas the cancelled half of the -1 query uses PRECIOPAGADO.
			sql.append("select * from (  ");
			sql.append("SELECT ORIGINAL.BOLETO_ID, ");
			sql.append("       'CANCELADO' AS status, ");
			sql.append("       UTILIZADO.INDSTATUSBOLETO as indStatusBoleto, ");
			sql.append("       case when ORIGINAL.tipoventa_id = 12 then 'INTERNET' WHEN ORIGINAL.tipoventa_id in(5,18,41,49,81)  then 'PTA' END tipoVenta, ");
			sql.append("       pc.NOMBPUNTOVENTA AS nomeAgenciaVenda, ");
			sql.append("       pv.NOMBPUNTOVENTA AS agencia, ");
			sql.append("       ORIGINAL.NUMFOLIOSISTEMA AS bilhete, ");
			sql.append("       original.CORRIDA_ID AS servico, ");
			sql.append("       original.NUMASIENTO AS poltrona, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID AS situacaoCancelado, ");
			sql.append("       ORIGINAL.FECHORVENTA AS dataEmissao, ");
			sql.append("       ORIGINAL.FECHORVIAJE AS dataEmbarque, ");
			sql.append("       ORIGINAL.MOTIVOCANCELACION_ID, ");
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
			// motivoCancelacion holds one code or the comma-separated list of all four, spliced
			// directly into the IN list.
			sql.append("  AND ORIGINAL.INDSTATUSBOLETO IN('C')  AND ORIGINAL.MOTIVOCANCELACION_ID in ("+motivoCancelacion+")");
			sql.append("  AND ORIGINAL.TIPOVENTA_ID IN (5,12,18,41,49,81) ");
			sql.append(" AND ORIGINAL.EMPRESACORRIDA_ID =" + empresa.getEmpresaId() + " ");
			// The agency filter comes after the company clause and, as in the -1 branch, tests the
			// linked V or T ticket's point of sale.
			sql.append( !agencia.equals("-1") && !agencia.equals("TODAS") ? "  AND (utilizado.PUNTOVENTA_ID in ("+agencia+")) " : "" );
			sql.append(") tab order by tab.tipoVenta, tab.status ");
	
		}
		
		return sql.toString();
	}

	/**
	 * Splits on commas, trims each piece and re-joins the parsed longs with ", ". For example "
	 * 12,7 " becomes "12, 7" and "12," becomes "12" because split drops trailing empty pieces,
	 * while "12,,7" or "a" throws NumberFormatException.
	 */
	private String listaIds(String valores) {
		StringBuilder ids = new StringBuilder();
		for (String valor : valores.split(",")) {
			if (ids.length() > 0) {
				ids.append(", ");
			}
			ids.append(Long.parseLong(valor.trim()));
		}
		return ids.toString();
	}
	

}
