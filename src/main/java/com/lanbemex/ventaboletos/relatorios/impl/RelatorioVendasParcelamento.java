/*
 * Builds a report of card sales paid in installments. initDados reads the date range, the
 * installment range, the company, the company name and the points of sale from the parameters. It
 * builds the SQL in carregarVendasComParcelamento, binds its named parameters and maps each result
 * row to a bean. For each row it fills in the sale, trip, fare and card details, defaults a
 * missing interest or card amount to zero, and computes the card amount as a percentage of the row
 * total. The list goes to the Jasper collection data source only when at least one row was read.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.constantes.TipoEventoExtra;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasParcelamentoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioVendasParcelamento extends Relatorio{
	
	private static Logger log = Logger.getLogger(RelatorioVendasParcelamento.class);
	private List<RelatorioVendasParcelamentoBean> lsDadosRelatorio;
	
	public RelatorioVendasParcelamento(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(RelatorioVendasParcelamento.this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// Appending 00:00:00 and 23:59:59 lets the BETWEEN on :de and :ate cover the first
				// and last days up to their final second; the parameters must be dd/MM/yyyy text,
				// and a missing one throws here.
				String fecInicio = parametros.get("fecInicio").toString()+ " 00:00:00";
				String fecFinal = parametros.get("fecFinal").toString()+ " 23:59:59";
				String parcInicio = parametros.get("parInicial").toString();
				String parcFinal = parametros.get("parFinal").toString();
				// -1 means no company filter, both here and in the SQL builder and the binding
				// check below.
				String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "-1";
				String empresaNome = parametros.get("empresaNome") != null ? parametros.get("empresaNome").toString() : "";
				// A null NUMPUNTOVENTA leaves out the point-of-sale filter.
				String puntoVenta = parametros.get("NUMPUNTOVENTA") != null ? parametros.get("NUMPUNTOVENTA").toString() : null;
				// A new list is made on each run, so repeated initDados calls do not pile up rows.
				lsDadosRelatorio = new ArrayList<>();
				String sql = carregarVendasComParcelamento(puntoVenta, empresa);
				log.debug(sql);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset1 = null;
				
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
				
				// The named parameters de, ate, parcIni and parcFim always appear in the SQL, so
				// they are always bound; a non-numeric installment bound makes Integer.parseInt
				// throw out of initDados.
				stmt.setTimestamp("de", new java.sql.Timestamp(sdf.parse(fecInicio).getTime()));
				stmt.setTimestamp("ate", new java.sql.Timestamp(sdf.parse(fecFinal).getTime()));
				stmt.setInt("parcIni", Integer.parseInt(parcInicio));
				stmt.setInt("parcFim", Integer.parseInt(parcFinal));
				
				// Bound under the same condition that makes carregarVendasComParcelamento add
				// :empresaId, so the placeholder and its value appear together.
				if (empresa != null && !empresa.equals("-1")) {
					stmt.setInt("empresaId", Integer.parseInt(empresa));
				}
				
				// The CASE in the SELECT compares each extra event's type code with this value to
				// pick out card interest amounts.
				stmt.setString("juros", TipoEventoExtra.JUROS_CARTAO_CREDITO.toString());
				
				rset1 = stmt.executeQuery();
				RelatorioVendasParcelamentoBean vendasParcelamento;
				
				while(rset1.next()) {
					
					vendasParcelamento = new RelatorioVendasParcelamentoBean();
					BigDecimal percentual = BigDecimal.ZERO;
					
					vendasParcelamento.setEmpresaNome(empresaNome);
					vendasParcelamento.setEmpresa(rset1.getString("empresa"));
					vendasParcelamento.setAgencia(rset1.getString("agencia"));
					vendasParcelamento.setBilheteiro(rset1.getString("bilheteiro"));
					// The cast expects the driver to return a java.util.Date subtype for these
					// columns, such as Timestamp.
					vendasParcelamento.setDataVenda((Date)rset1.getObject("dataVenda"));
					vendasParcelamento.setDataServico((Date)rset1.getObject("dataServico"));
					vendasParcelamento.setLinha(rset1.getString("linha"));
					vendasParcelamento.setServico(rset1.getString("servico"));
					vendasParcelamento.setOrigem(rset1.getString("origem"));
					vendasParcelamento.setDestino(rset1.getString("destino"));
					vendasParcelamento.setBilhete(rset1.getString("bilhete"));					
					vendasParcelamento.setPreImpresso(rset1.getString("preImpresso"));
					vendasParcelamento.setPoltrona(rset1.getString("poltrona"));
					vendasParcelamento.setTarifa(rset1.getBigDecimal("tarifa"));
					vendasParcelamento.setSeguro(rset1.getBigDecimal("seguro"));
					vendasParcelamento.setPedagio(rset1.getBigDecimal("pedagio"));
					vendasParcelamento.setTaxa(rset1.getBigDecimal("taxa"));
					vendasParcelamento.setOutros(rset1.getBigDecimal("outros"));
					vendasParcelamento.setTotal(rset1.getBigDecimal("total"));
					vendasParcelamento.setFormaPagamento(rset1.getString("formaPagamento"));
					vendasParcelamento.setAutorizacao(rset1.getString("autorizacao"));
					vendasParcelamento.setNsu(rset1.getString("nsu"));
					vendasParcelamento.setParcelas(rset1.getString("parcelas"));
					
					// Juros and valor are kept non-null so the report and the percentage test
					// below never see null.
					BigDecimal juros = rset1.getBigDecimal("juros");
					vendasParcelamento.setJuros(juros != null ? juros : BigDecimal.ZERO);
					
					BigDecimal valor = rset1.getBigDecimal("valor");
					vendasParcelamento.setValor(valor != null ? valor : BigDecimal.ZERO);
					
					// The percentage is computed only when both amounts are non-zero, which also
					// avoids dividing by a zero total; otherwise it stays 0 and becomes 0.00. For
					// example, valor 50.00 and total 150.00 give 5000.00 / 150.00 = 33.3333, shown
					// as 33.33.
					if(vendasParcelamento.getValor()!=null 
							&& vendasParcelamento.getTotal() !=null 
							&& vendasParcelamento.getValor().doubleValue()!=0 
							&& vendasParcelamento.getTotal().doubleValue() !=0 ){
						
						percentual = vendasParcelamento.getValor().multiply(new BigDecimal("100"));
						// The quotient keeps four decimals and rounds half-up.
						percentual = percentual.divide(vendasParcelamento.getTotal(), 4, RoundingMode.HALF_UP);
					}
					
					// setScale(2) rounds the quotient half-up to two decimals.
					vendasParcelamento.setPercentual(percentual.setScale(2, RoundingMode.HALF_UP));
					
					lsDadosRelatorio.add(vendasParcelamento);
				}
				
				rset1.close();
				
				// With no rows, setLsDadosRelatorio is not called and this run sets no collection
				// data source.
				if(lsDadosRelatorio.size()>0){
					
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}
	
	/**
	 * Stores the list and wraps it in a JRBeanCollectionDataSource for the report.
	 */
	public void setLsDadosRelatorio(List<RelatorioVendasParcelamentoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Empty; parameters are read inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}	
	
	/**
	 * Returns the SQL text for the sales query; puntoVenta is written into the text directly,
	 * while the company id stays a named parameter.
	 */
	private String carregarVendasComParcelamento(String puntoVenta, String empresa) {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT m.DESCMARCA AS empresa, ");
		sql.append("    pv.PUNTOVENTA_ID AS agencia, ");
		sql.append("    c.NUMOPERACION, ");
		sql.append("    u.CVEUSUARIO AS bilheteiro, ");
		sql.append("    c.FECHORVENTA AS dataVenda, ");
		sql.append("    co.FECCORRIDA AS dataServico, ");
		sql.append("    r.NUMRUTA AS linha, ");
		sql.append("    co.corrida_id AS servico, ");
		sql.append("    orig.DESCPARADA AS origem, ");
		sql.append("    dest.DESCPARADA AS destino, ");
		sql.append("    c.NUMFOLIOSISTEMA AS bilhete, ");
		sql.append("    c.NUMFOLIOPREIMPRESO AS preImpresso, ");
		sql.append("    c.NUMASIENTO AS poltrona, ");
		sql.append("    COALESCE(c.PRECIOPAGADO,0) AS tarifa, ");
		sql.append("    COALESCE(c.IMPORTESEGURO,0) AS seguro, ");
		sql.append("    COALESCE(c.IMPORTEPEDAGIO,0) AS pedagio, ");
		sql.append("    COALESCE(c.IMPORTETAXAEMBARQUE,0) AS taxa, ");
		sql.append("    COALESCE(c.IMPORTEOUTROS,0) AS outros, ");
		// total adds the fare, insurance, toll, boarding tax and other amounts, each coalesced to
		// 0, and serves as the divisor of the percentage computed per row.
		sql.append("    ( COALESCE(c.IMPORTESEGURO,0)+ COALESCE(c.IMPORTEOUTROS,0) + COALESCE(c.IMPORTEPEDAGIO,0) +COALESCE(IMPORTETAXAEMBARQUE ,0)+COALESCE(c.PRECIOPAGADO,0)) AS total, ");	
		sql.append("    ct.tipotarjeta AS formaPagamento, ");
		sql.append("    ct.numautorizacion AS autorizacao, ");
		sql.append("    ct.NSU AS nsu, ");
		sql.append("    ct.cantparcelas AS parcelas, ");
		sql.append("    ct.importe AS valor, ");
		// Yields the extra event's income only when its type matches :juros, otherwise 0; the
		// outer coalesce also covers sales with no matching extra event.
		sql.append("    coalesce(case when tee.cvetipoevento = :juros then ee.impingreso else 0 end, 0) as juros ");
		sql.append(" FROM caja c ");
		
		sql.append("    INNER JOIN PUNTO_VENTA pv ON c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		sql.append("    INNER JOIN marca m ON m.marca_id = c.marca_id ");
		sql.append("    INNER JOIN usuario u ON c.USUARIO_ID = u.USUARIO_ID ");
		sql.append("    INNER JOIN ruta r ON c.RUTA_ID = r.RUTA_ID ");
		// The trip join matches both the corrida id and its date.
		sql.append("    INNER JOIN corrida co ON co.corrida_id = c.corrida_id AND co.feccorrida = c.feccorrida ");
		sql.append("    INNER JOIN parada orig ON orig.PARADA_ID = co.ORIGEN_ID ");
		sql.append("    INNER JOIN parada dest ON dest.PARADA_ID = co.DESTINO_ID ");
		
		// These three card joins are inner, so only sales with a caja_tarjeta record appear; a
		// sale with several card records or extra events yields one row per combination.
		sql.append("    INNER JOIN caja_formapago cfp ON cfp.caja_id = c.caja_id ");
		sql.append("    INNER JOIN caja_det_pago cdp ON cdp.cajaformapago_id = cfp.cajaformapago_id ");
		sql.append("    INNER JOIN caja_tarjeta ct ON ct.cajadetpago_id = cdp.cajadetpago_id ");
		sql.append("    LEFT  JOIN evento_extra ee ON (ee.boleto_id = c.TRANSACAO_ID) ");
		sql.append("    LEFT  JOIN tipo_evento_extra tee on tee.tipoeventoextra_id = ee.tipoeventoextra_id ");
		
		
		sql.append(" WHERE ");
		sql.append("    fechorventa BETWEEN :de AND :ate ");
		// Keeps only card payments whose installment count lies within the bound range, inclusive
		// at both ends.
		sql.append("    AND ct.CANTPARCELAS BETWEEN :parcIni AND :parcFim ");
		
		// the list of points of sale is concatenated, so only digits, commas and spaces are accepted
		if (puntoVenta != null && !puntoVenta.equals("-1") && puntoVenta.matches("[0-9,\\s]+")) {
			sql.append("    AND c.PUNTOVENTA_ID in (" + puntoVenta + ") ");
		}
		
		if (empresa != null && !empresa.equals("-1")) {
			sql.append(" AND m.empresa_id     = :empresaId ");
		}
		
		// Sales that have a cancellation reason are excluded.
		sql.append("    AND c.motivocancelacion_id IS NULL ");
		
		// Rows come out ordered by operation number first, then sale time, brand, point of sale
		// and user login.
		sql.append(" ORDER BY c.NUMOPERACION,  ");
		sql.append("    c.fechorventa ASC,\t ");
		sql.append("    m.DESCMARCA,  ");
		sql.append(" \tpv.PUNTOVENTA_ID,  ");
		sql.append(" \tu.cveusuario ");
		
		return sql.toString();
	}	
}
