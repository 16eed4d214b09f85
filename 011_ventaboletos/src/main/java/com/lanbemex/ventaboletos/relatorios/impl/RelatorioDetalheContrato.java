/*
 * Builds the contract detail report. The constructor gives the base report a data source whose
 * initDados runs one SQL query over contract links. It turns each row into a
 * RelatorioDetalheContratoBean and totals the amounts as it goes. getSql assembles that query and
 * adds a filter only for each parameter that is present, so the bind calls in initDados must match
 * the placeholders it writes. The bean list goes to the report engine through setLsDadosRelatorio.
 * A second query by contract number then puts the contract value, the totals and the balance into
 * the parameter map for the report.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.DataGeracaoLegalizacaoEnum;
import com.lanbemex.ventaboletos.enums.EstadoBilheteConsultarEnum;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDetalheContratoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioDetalheContrato extends Relatorio {
	
	private List<RelatorioDetalheContratoBean> lsDadosRelatorio;
	/**
	 * Sum of paid amounts on 'Evento Extra' rows. It starts at zero, grows with each row initDados
	 * reads, and feeds VALOR_ADICIONADO and the balance.
	 */
	private BigDecimal valorAdicionado = BigDecimal.ZERO;
	/**
	 * Sum of paid amounts over every row read, whatever its type. For example, rows of 100
	 * (Bilhete) and 50 (Evento Extra) give executado 150 and valorAdicionado 50.
	 */
	private BigDecimal executado = BigDecimal.ZERO;
	
	public RelatorioDetalheContrato(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {

			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// The date filter applies only when both dates are set; with just one of them,
				// getSql and the binds below skip it.
				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				DataGeracaoLegalizacaoEnum geracao = (DataGeracaoLegalizacaoEnum) parametros.get("GERACAO");
				EstadoBilheteConsultarEnum estadoBilhetes =  (EstadoBilheteConsultarEnum) parametros.get("ESTADO_BILHETES");
				// The contract number is taken as text whatever its stored type, so it binds as a
				// string to all three id columns the filter compares.
				String numContrato =  (String) (parametros.get("NUMCONTRATO") != null ? parametros.get("NUMCONTRATO").toString() : null);
				Boolean saldoContrato =  (Boolean) parametros.get("SALDO_CONTRATO");
				
				//Lista com resultado da pesquisa
				NamedParameterStatement nps = new NamedParameterStatement(
						conexao, getSql(dataInicial, dataFinal, geracao, estadoBilhetes, numContrato));
								
				//Seta os valores dos parametros	
				if(dataInicial != null && dataFinal != null) {
					// Binds only the names getSql wrote into the SQL, under the same conditions,
					// so the two places must change together.
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}
				
				if(numContrato != null) {					
					nps.setString("numContrato", numContrato);
				}
				
				ResultSet rset = nps.executeQuery();
				List<RelatorioDetalheContratoBean> ls = new ArrayList<RelatorioDetalheContratoBean>();
				
				while (rset.next()) {
					RelatorioDetalheContratoBean detalhe = new RelatorioDetalheContratoBean();
					// Every column read through toString must be non-null, or reading the row
					// throws NullPointerException. Voucher and caja columns may be null, as links
					// without a caja row have no stops, client or user, and are read with getString.
					detalhe.setBoleto(rset.getObject("contratoId").toString());
					detalhe.setDataVenda((Date) rset.getObject("dataVenda"));
					detalhe.setDestino(rset.getString("destino"));
					detalhe.setOrigem(rset.getString("origem"));
					detalhe.setEmpresa(rset.getString("empresa"));
					detalhe.setEstado(rset.getString("estado"));
					detalhe.setFatura(rset.getString("fatura"));
					detalhe.setNomePassageiro(rset.getString("cliente"));
					detalhe.setNomeUsuario(rset.getString("usuario"));
					detalhe.setPassageiroCod((Long) rset.getObject("clicod"));
					detalhe.setPassagem(rset.getObject("passagem").toString());
					detalhe.setPrecioPagado(rset.getBigDecimal("valorUnit"));
					detalhe.setPreco(rset.getBigDecimal("valorTiquete"));
					detalhe.setTipoDoc(rset.getObject("tipoDoc").toString());
					
					// tipoDoc is the label from the SQL CASE, so this text must match it exactly
					// for extra events to count toward valorAdicionado.
					if (detalhe.getTipoDoc().equals("Evento Extra")){
						valorAdicionado = valorAdicionado.add(detalhe.getPrecioPagado());
					}
					
					executado = executado.add(detalhe.getPrecioPagado());
					
					ls.add(detalhe);
				}
				
				// Going through the setter also registers the list as the report's bean data
				// source.
				setLsDadosRelatorio(ls);
				
				nps = new NamedParameterStatement(conexao, "select numContrato, valor_contrato from contrato_corporativo where numContrato = :numContrato");
				// NUMCONTRATO is read here with no null check, so this step expects the parameter
				// to be present; when it is null, toString throws NullPointerException.
				nps.setString("numContrato", parametros.get("NUMCONTRATO").toString());
				rset = nps.executeQuery();
				// The header values are put only when the contract row exists; with no match,
				// CONTRATO, VALOR_CONTRATO, the totals and QUOTA_ATUAL stay out of the map.
				if (rset.next()) {
					BigDecimal valorContrato = rset.getBigDecimal("valor_contrato");
					parametros.put("CONTRATO", rset.getString("numContrato"));
					parametros.put("VALOR_CONTRATO", valorContrato);
					parametros.put("VALOR_ADICIONADO", valorAdicionado);
					parametros.put("EXECUTADO", executado);
					// This is the remaining balance, kept with its sign. For example, 1000 + 200 − 1500
					// = −300, so overspending shows as negative.
					parametros.put("QUOTA_ATUAL", valorContrato.add(valorAdicionado).subtract(executado));
				}
			}
		});
	}
	
	
	/**
	 * Builds the SQL text, and 'where 1 = 1' lets every optional filter start with 'and'. Each row
	 * is one caixa_contrato link, reported as a ticket, voucher or extra event by whichever of its
	 * three ids joins.
	 */
	private String getSql(Date dataInicial, Date dataFinal,
			DataGeracaoLegalizacaoEnum geracao, EstadoBilheteConsultarEnum status, String numContrato) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("select ");
		// The caja column is taken first, then the voucher, then the event, the same order the
		// tipoDoc CASE uses.
		sb.append("    COALESCE(c.numfoliosistema, TO_CHAR(v.voucher_id), TO_CHAR(e.eventoextra_id)) as contratoId, ");
		sb.append("    COALESCE(c.fechorventa, v.data_inclusao, e.fechoringreso) as dataVenda, ");
		sb.append("    case ");
		sb.append("        when c.caja_id is not null then 'Bilhete' ");
		sb.append("        when v.voucher_id is not null then 'Bono' ");
		sb.append("        when e.eventoextra_id is not null then 'Evento Extra' ");
		sb.append("    end as tipoDoc, ");
		sb.append("    v.num_fatura as fatura, ");
		sb.append("    v.status as estado, ");
		sb.append("    porigen.descparada as origem, ");
		sb.append("    pdestino.descparada as destino, ");
		// Every row counts as one passage.
		sb.append("    1 as passagem, ");
		sb.append("    COALESCE(c.preciopagado, v.valor_licitado, e.impingreso) as valorUnit, ");
		sb.append("    c.preciobase as valorTiquete, ");
		sb.append("    t.nome_transportadora as empresa, ");
		sb.append("    c.cliente_id as clicod, ");
		sb.append("    cli.nombcliente cliente, ");
		sb.append("    u.nombusuario as usuario ");
		sb.append("from caixa_contrato cc ");
		sb.append("left join caja c on cc.caja_id = c.caja_id ");
		sb.append("left join voucher v on v.voucher_id = cc.voucher_id ");
		sb.append("left join transportadora t on t.transportadora_id = v.transportadora_id ");
		sb.append("left join evento_extra e on e.eventoextra_id = cc.eventoextra_id ");
		// These joins match on caja columns; they are left joins, so links without a caja row
		// (vouchers and extra events) stay in the result with these columns null.
		sb.append("left join cliente cli on cli.cliente_id = c.cliente_id ");
		sb.append("left join parada porigen on c.origen_id = porigen.parada_id ");
		sb.append("left join parada pdestino on c.destino_id = pdestino.parada_id ");
		sb.append("left join usuario u on u.usuario_id = c.usuario_id ");
		sb.append("where 1 = 1 ");
		
		if (dataInicial != null && dataFinal != null) {
			
			sb.append("   and c.fechorventa between :dataInicial and :dataFinal   ");
			
			// Only GERACAO filters by generation date; any other value, null included, filters by
			// legalization date.
			if (geracao == DataGeracaoLegalizacaoEnum.GERACAO) {
				sb.append("    and v.dataGeracao between :dataInicial and :dataFinal ");
			} else {
				sb.append("    and v.dataLegalizacao between :dataInicial and :dataFinal " );
			}
		}		
		
		if (status != null) { 
			// FATURADO keeps voucher status 2 and NAO_FATURADO any other status. Under SQL
			// comparison rules a null v.status passes neither, and any other enum value adds no
			// condition.
			if (status == EstadoBilheteConsultarEnum.FATURADO) {
				sb.append("   and v.status = 2 ");
			} else if (status == EstadoBilheteConsultarEnum.NAO_FATURADO) {
				sb.append("   and v.status <> 2 ");
			}
		} 
		
		if (numContrato != null) { 
			// The same string is compared to the caja folio and to both ids.
			sb.append("   and (c.numfoliosistema = :numContrato or v.voucher_id = :numContrato or e.eventoextra_id = :numContrato)  ");
		} 
		
		return sb.toString();
	}

	/**
	 * Does nothing; the parameters are read in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	public List<RelatorioDetalheContratoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	public void setLsDadosRelatorio(
			List<RelatorioDetalheContratoBean> lsDadosRelatorio) {
		// The engine reads each bean's fields through its getters via this wrapper, so the list
		// set here becomes the report's rows.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}


}
