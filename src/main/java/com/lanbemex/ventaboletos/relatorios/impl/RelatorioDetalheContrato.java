/*
 * Produces the contract detail report, one bean per active caixa_contrato row, with contract,
 * client, voucher, passenger, stops, user and carrier data. The constructor keeps the
 * CaixaContratoService and installs a DataSource whose initDados reads the filters from the
 * parameter map and gets the SQL from getSql. It binds exactly the parameters getSql wrote and
 * maps each row to a RelatorioDetalheContratoBean. The executed amount comes from the service
 * instead of the query. setLsDadosRelatorio stores the finished list and wraps it in a
 * JRBeanCollectionDataSource.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.DataGeracaoLegalizacaoEnum;
import com.lanbemex.ventaboletos.enums.EstadoBilheteConsultarEnum;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.enums.TipoLancamentoCaixa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDetalheContratoBean;
import com.lanbemex.ventaboletos.service.CaixaContratoService;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.zkoss.util.resource.Labels;

public class RelatorioDetalheContrato extends Relatorio {

	/**
	 * Holds the rows of the last run. It is set only through setLsDadosRelatorio, so the Jasper
	 * collection data source always wraps this same list.
	 */
	private List<RelatorioDetalheContratoBean> lsDadosRelatorio;
	/**
	 * Queried once per result row in initDados for the contract's executed amount.
	 */
	private CaixaContratoService caixaContratoService;
	
	public RelatorioDetalheContrato(final Map<String, Object> parametros, Connection conexao,
			final CaixaContratoService caixaContratoService) throws Exception {
		super(parametros, conexao);
		this.caixaContratoService = caixaContratoService;
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				DataGeracaoLegalizacaoEnum geracao = (DataGeracaoLegalizacaoEnum) parametros.get("GERACAO");
				EstadoBilheteConsultarEnum estadoBilhetes = (EstadoBilheteConsultarEnum) parametros
						.get("ESTADO_BILHETES");
				String numContrato = parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString()
						: null;
				Boolean saldoContrato = Boolean.valueOf(Boolean.TRUE.equals(parametros.get("SALDO_CONTRATO")));

				NamedParameterStatement nps = new NamedParameterStatement(conexao,
						getSql(dataInicial, dataFinal, geracao, estadoBilhetes, numContrato));

				// This must match getSql's test: the date parameters exist in the SQL only when
				// both dates are present, and they are bound only then.
				if (dataInicial != null && dataFinal != null) {
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}

				// Same rule for the contract number, which is bound only when getSql added the
				// :numContrato filter.
				if (numContrato != null && !numContrato.isEmpty()) {
					nps.setString("numContrato", numContrato);
				}

				ResultSet rset = nps.executeQuery();
				// The finally block closes the statement whether the mapping succeeds or throws.
				try {
				
				List<RelatorioDetalheContratoBean> ls = new ArrayList<>();

				while (rset.next()) {
					RelatorioDetalheContratoBean detalhe = new RelatorioDetalheContratoBean();

					detalhe.setContratoId(rset.getLong("contratoId"));
					detalhe.setNumContrato(rset.getString("numContrato"));
					detalhe.setValorContrato(rset.getBigDecimal("valorContrato"));
					
					// The service is called for every row, so a contract spanning many vouchers is
					// looked up once per voucher.
					BigDecimal executado = caixaContratoService.obterExecutado(rset.getLong("contratoId"));
					
					detalhe.setExecutado(executado);
					detalhe.setEmpresaId(rset.getLong("empresaId"));
					detalhe.setNombEmpresa(rset.getString("nombEmpresa"));
					detalhe.setOperacion(
							(Labels.getLabel(TipoLancamentoCaixa.getTipoFormapagoByValor(Integer.valueOf(rset.getString("operacion"))).getDescricao())));
					detalhe.setClienteCorporativoId(rset.getLong("clienteCorporativo"));
					detalhe.setNitCliente(rset.getString("nitCliente"));
					detalhe.setRazonSocialCliente(rset.getString("razonSocialCliente"));
					detalhe.setTiquete(rset.getString("tiquete"));
					detalhe.setNumeroBono(rset.getString("numeroBono"));
					detalhe.setTipoDocumento(rset.getString("tipoDocumento"));
					detalhe.setIdentificacionPasajero(rset.getString("identificacionPasajero"));
					detalhe.setPasajero(rset.getString("pasajero"));
					detalhe.setApellido(rset.getString("apellido")); 
					// Timestamp columns come back through getObject and are cast to
					// java.util.Date.
					detalhe.setFechaTransaccion((Date) rset.getObject("fechaTransaccion")); 
					detalhe.setFechaLegalizado((Date) rset.getObject("fechaLegalizado"));  
					detalhe.setValorLegalizado(rset.getBigDecimal("valorLegalizado"));
					detalhe.setValorLicitado(rset.getBigDecimal("valorLicitado"));
					detalhe.setNumFactura(rset.getString("numFactura"));
					// The SQL maps any status outside 0 to 3 to -1, so buscarPeloValor receives
					// only 0, 1, 2, 3 or -1.
					detalhe.setEstado((SituacaoVoucher.buscarPeloValor(rset.getInt("estado")).getDescricao()));
					detalhe.setLegalizado(rset.getString("legalizado"));
					detalhe.setDestino(rset.getString("destino"));
					detalhe.setOrigem(rset.getString("origem"));
					detalhe.setNomeUsuario(rset.getString("usuario"));
					detalhe.setNitTercero(rset.getString("nitTercero"));
					detalhe.setTercero(rset.getString("tercero"));
					
					ls.add(detalhe);
				}
				setLsDadosRelatorio(ls);
				} finally {
					nps.close();
				}
			}

		});
	}

	/**
	 * Assembles the query starting from caixa_contrato and adds a filter only for each argument
	 * that is set.
	 */
	private String getSql(Date dataInicial, Date dataFinal, DataGeracaoLegalizacaoEnum geracao,
			EstadoBilheteConsultarEnum status, String numContrato) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append("    corp.contrato_id AS contratoId, ");
		sb.append("    corp.numcontrato as numContrato, ");
		sb.append("    coalesce(corp.valor_contrato, 0) as valorContrato, ");
		sb.append("    corp.empresa_id as empresaId, ");
		sb.append("    e.nombempresa as nombEmpresa, ");
		sb.append("    cc.tipo_lancamento_id as operacion, ");
		sb.append("    cli.clientecorporativo_id as clienteCorporativo, ");
		sb.append("    cli.identificacao AS nitCliente, ");
		sb.append("    cli.nomclientecorp as razonSocialCliente, ");
		sb.append("    v.voucher_id AS tiquete, ");
		sb.append("    v.numero_bono as numeroBono, ");
		sb.append("    v.doc_passageiro as tipoDocumento, ");
		sb.append("    v.num_doc_passageiro as identificacionPasajero, ");
		sb.append("    v.nome_passageiro as pasajero, ");
		sb.append("    v.sobrenome_passageiro as apellido, ");
		sb.append("    v.data_inclusao as fechaTransaccion, ");
		sb.append("    v.data_legaliza as fechaLegalizado, ");
		// The legalized and bid values default to 0 when null, which includes rows without a
		// voucher.
		sb.append("    coalesce(v.valor_legalizado, 0) as valorLegalizado, ");
		sb.append("    coalesce(v.valor_licitado, 0) as valorLicitado, ");
		sb.append("    v.num_fatura as numFactura, ");
		sb.append("     CASE  ");
		sb.append("        WHEN v.status in (0,1,2,3) THEN v.status ");
		sb.append("        ELSE -1 ");
		sb.append("    END AS estado, ");
		sb.append("     CASE  ");
		// legalizado is 'S' only for status 1 or 2. Any other status, null included, gives 'N'.
		sb.append("        WHEN v.status in (1,2) THEN 'S' ");
		sb.append("        ELSE 'N' ");
		sb.append("    END AS legalizado, ");
		sb.append("    origen.descparada AS origem, ");
		sb.append("    destino.descparada AS destino, ");
		sb.append("    u.nombusuario AS usuario, ");
		sb.append("    t.nit as nitTercero, ");
		sb.append("    t.nome_transportadora as tercero ");
		sb.append("FROM caixa_contrato cc ");
		// The LEFT JOINs keep cash rows that lack a contract, voucher, stop or user. Those columns
		// then come back null.
		sb.append("LEFT JOIN contrato_corporativo corp ON corp.contrato_id = cc.contrato_id ");
		sb.append("LEFT JOIN cliente_corporativo cli ON cli.clientecorporativo_id = corp.clientecorporativo_id ");
		sb.append("LEFT JOIN voucher v ON v.voucher_id = cc.voucher_id ");
		sb.append("LEFT JOIN transportadora t ON t.transportadora_id = v.transportadora_id ");
		sb.append("LEFT JOIN parada origen ON v.origen_id = origen.parada_id ");
		sb.append("LEFT JOIN parada destino ON v.destino_id = destino.parada_id ");
		sb.append("LEFT JOIN usuario u ON u.usuario_id = v.usuario_id ");
		sb.append("LEFT JOIN empresa e ON corp.empresa_id = e.empresa_id ");
		sb.append("WHERE cc.activo = 1 ");

		// The date range tests voucher columns, so rows without a voucher drop out whenever both
		// dates are given. GERACAO compares the inclusion date, and any other value, null
		// included, compares the legalization date. BETWEEN includes both ends.
		if (dataInicial != null && dataFinal != null) {
			if (geracao == DataGeracaoLegalizacaoEnum.GERACAO) {
				sb.append("    and v.data_inclusao between :dataInicial and :dataFinal ");
			} else {
				sb.append("    and v.data_legaliza between :dataInicial and :dataFinal ");
			}
		}

		if (status != null) {
			// FATURADO keeps status 2 and NAO_FATURADO keeps other statuses, with null statuses
			// failing the != test. Any other estado adds no filter.
			if (status == EstadoBilheteConsultarEnum.FATURADO) {
				sb.append("   and v.status = 2 ");
			} else if (status == EstadoBilheteConsultarEnum.NAO_FATURADO) {
				sb.append("   and v.status != 2 ");
			}
		}

		if (numContrato != null && !numContrato.isEmpty()) {
			sb.append("   and corp.numcontrato = :numContrato  ");
		}

		// Sorting by contract, client and voucher keeps each contract's vouchers together in the
		// report.
		sb.append("order by corp.numcontrato, cli.clientecorporativo_id, v.voucher_id, v.status, origen.descparada, destino.descparada asc ");

		return sb.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	public List<RelatorioDetalheContratoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	public void setLsDadosRelatorio(List<RelatorioDetalheContratoBean> lsDadosRelatorio) {
		// The Jasper data source is built first, wrapping the same list instance that the field
		// then stores.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
