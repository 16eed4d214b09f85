/*
 * Builds a contract detail report listing the vouchers charged against corporate contracts, with
 * that contract's totals supplied as report parameters. The constructor installs a DataSource
 * whose initDados reads the filters from the parameter map. It then asks getSql for a query
 * holding only the clauses those filters need, binds the matching named parameters and maps each
 * row to a bean. The bean list goes to setLsDadosRelatorio, which also makes it the report's
 * collection data source. When rows exist, totals from CaixaContratoService and the contract value
 * are put back into the same parameter map.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.DataGeracaoLegalizacaoEnum;
import com.lanbemex.ventaboletos.enums.EstadoBilheteConsultarEnum;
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

public class RelatorioDetalheContrato extends Relatorio {

	/**
	 * Rows from the last run of initDados; set only through setLsDadosRelatorio so the list and
	 * the Jasper data source stay in step.
	 */
	private List<RelatorioDetalheContratoBean> lsDadosRelatorio;
	/**
	 * Used after the detail query to fetch the balance, additions and executed amount for the
	 * contract found in the first row.
	 */
	private CaixaContratoService caixaContratoService;

	public RelatorioDetalheContrato(Map<String, Object> parametros, Connection conexao,
			CaixaContratoService caixaContratoService) throws Exception {
		super(parametros, conexao);
		this.caixaContratoService = caixaContratoService;
		// The query runs inside this DataSource's initDados, not in the constructor; it reads the
		// connection and parameters back through relatorio.
		this.setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				Date dataInicial = (Date) parametros.get("DATA_DE");
				Date dataFinal = (Date) parametros.get("DATA_ATE");
				DataGeracaoLegalizacaoEnum geracao = (DataGeracaoLegalizacaoEnum) parametros.get("GERACAO");
				EstadoBilheteConsultarEnum estadoBilhetes = (EstadoBilheteConsultarEnum) parametros
						.get("ESTADO_BILHETES");
				// NUM_CONTRATO may hold any type and toString makes it the text compared with
				// corp.numcontrato; a missing key gives null, which drops the contract filter.
				String numContrato = parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString()
						: null;
				// Only a Boolean TRUE counts; a missing key, null or any other value gives false,
				// which later leaves QUOTA_ATUAL null.
				Boolean isSaldoContrato = Boolean.TRUE.equals(parametros.get("SALDO_CONTRATO"));

				NamedParameterStatement nps = new NamedParameterStatement(conexao,
						getSql(dataInicial, dataFinal, geracao, estadoBilhetes, numContrato));

				// These bind conditions mirror the ones in getSql; if one side changes without the
				// other, a placeholder is left unbound or a name is bound that the SQL lacks. A
				// single date alone binds nothing and adds no date filter.
				if (dataInicial != null && dataFinal != null) {
					nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
				}

				if (numContrato != null && !numContrato.isEmpty()) {
					nps.setString("numContrato", numContrato);
				}

				ResultSet rset = nps.executeQuery();
				List<RelatorioDetalheContratoBean> ls = new ArrayList<RelatorioDetalheContratoBean>();
				// Only the first row's contract id is kept, so the totals below are for that one
				// contract, which matches the rows when NUM_CONTRATO narrows them to a single
				// contract.
				Long contratoId = null;
				while (rset.next()) {
					if (contratoId == null) {
						contratoId = rset.getLong("contratoId");
					}
					RelatorioDetalheContratoBean detalhe = new RelatorioDetalheContratoBean();
					detalhe.setTiquete(rset.getString("tiquete"));
					detalhe.setDataVenda((Date) rset.getObject("dataVenda"));
					detalhe.setDestino(rset.getString("destino"));
					detalhe.setOrigem(rset.getString("origem"));
					detalhe.setEmpresa(rset.getString("empresa"));
					// The stored status integer indexes the enum's declaration order, e.g. 0 picks
					// the first constant, and that constant's toString becomes the displayed
					// state.
					detalhe.setEstado(EstadoBilheteConsultarEnum.values()[rset.getInt("estado")].toString());
					detalhe.setFatura(rset.getString("fatura"));
					detalhe.setNomePassageiro(rset.getString("cliente"));
					detalhe.setNomeUsuario(rset.getString("usuario"));
					detalhe.setPassagem(rset.getString("passagem"));
					// valorunit and valortiquete are literal zeros in the SQL, so both prices are
					// 0 on every row.
					detalhe.setPrecioPagado(rset.getBigDecimal("valorUnit"));
					detalhe.setPreco(rset.getBigDecimal("valorTiquete"));
					detalhe.setTipoDoc(rset.getString("tipoDoc"));
					detalhe.setClienteId(rset.getLong("clientecorporativo_id"));
					detalhe.setNomCliente(rset.getString("nomclientecorp"));
					detalhe.setLegalizado(rset.getInt("legalizado"));
					ls.add(detalhe);

				}
				setLsDadosRelatorio(ls);

				// With no rows there is no contract id, so the service calls are skipped and no
				// contract totals are added to the parameters.
				if (!ls.isEmpty()) {
					BigDecimal saldoAtual = caixaContratoService.obterSaldo(contratoId);
					BigDecimal adicao = caixaContratoService.obterAdicao(contratoId);
					BigDecimal executado = caixaContratoService.obterExecutado(contratoId);
					// The contract's face value comes from a second query keyed by contract
					// number, while the service totals use the id from the first row.
					nps = new NamedParameterStatement(conexao,
							"select numContrato, valor_contrato from contrato_corporativo where numContrato = :numContrato");
					nps.setString("numContrato", numContrato);
					rset = nps.executeQuery();
					if (rset.next()) {
						BigDecimal valorContrato = rset.getBigDecimal("valor_contrato");
						// Totals travel back through the parameter map taken from relatorio rather
						// than through the bean list; nothing is put when the number finds no
						// contract row.
						parametros.put("CONTRATO", numContrato);
						parametros.put("VALOR_CONTRATO", valorContrato);
						parametros.put("VALOR_ADICIONADO", adicao);
						parametros.put("EXECUTADO", executado);
						parametros.put("QUOTA_ATUAL", isSaldoContrato ? saldoAtual : null);
					}
				}

			}
		});
	}

	/**
	 * Starts from active caixa_contrato rows with a fixed set of left joins and appends one AND
	 * clause for each filter present, so the caller must bind exactly the placeholders added here.
	 */
	private String getSql(Date dataInicial, Date dataFinal, DataGeracaoLegalizacaoEnum geracao,
			EstadoBilheteConsultarEnum status, String numContrato) {
		StringBuilder sb = new StringBuilder();

		sb.append("SELECT ");
		sb.append("    corp.contrato_id AS contratoId, ");
		sb.append("    v.voucher_id AS tiquete, ");
		sb.append("    v.data_inclusao AS datavenda, ");
		sb.append("    'Bono' AS tipodoc, ");
		sb.append("    v.num_fatura AS fatura, ");
		sb.append("    v.status AS estado, ");
		sb.append("    origen.descparada AS origem, ");
		sb.append("    destino.descparada AS destino, ");
		sb.append("    1 AS passagem, ");
		sb.append("    0 AS valorunit, ");
		sb.append("    0 AS valortiquete, ");
		sb.append("    t.nome_transportadora AS empresa, ");
		sb.append("    v.nome_passageiro cliente, ");
		sb.append("    u.nombusuario AS usuario, ");
		sb.append("    v.valor_legalizado as legalizado, ");
		sb.append("    clicorp.clientecorporativo_id, ");
		sb.append("    clicorp.nomclientecorp ");
		sb.append("FROM caixa_contrato cc ");
		sb.append("LEFT JOIN contrato_corporativo corp ON corp.contrato_id = cc.contrato_id ");
		sb.append("LEFT JOIN cliente_corporativo clicorp ON clicorp.clientecorporativo_id = corp.clientecorporativo_id ");
		sb.append("LEFT JOIN voucher v ON v.voucher_id = cc.voucher_id ");
		sb.append("LEFT JOIN transportadora t ON t.transportadora_id = v.transportadora_id ");
		sb.append("LEFT JOIN parada origen ON v.origen_id = origen.parada_id ");
		sb.append("LEFT JOIN parada destino ON v.destino_id = destino.parada_id ");
		sb.append("LEFT JOIN usuario u ON u.usuario_id = v.usuario_id ");
		sb.append("WHERE cc.activo = 1 ");

		if (dataInicial != null && dataFinal != null) {
			// Any value other than GERACAO, including null, filters on the legalization date
			// instead of the creation date.
			if (geracao == DataGeracaoLegalizacaoEnum.GERACAO) {
				sb.append("    and v.data_inclusao between :dataInicial and :dataFinal ");
			} else {
				sb.append("    and v.data_legaliza between :dataInicial and :dataFinal ");
			}
		}

		// Only FATURADO and NAO_FATURADO narrow the rows, to status 0 and 1 respectively; any
		// other constant keeps every status.
		if (status != null) {
			if (status == EstadoBilheteConsultarEnum.FATURADO) {
				sb.append("   and v.status = 0 ");
			} else if (status == EstadoBilheteConsultarEnum.NAO_FATURADO) {
				sb.append("   and v.status = 1 ");
			}
		}

		if (numContrato != null && !numContrato.isEmpty()) {
			sb.append("   and corp.numcontrato = :numContrato  ");
		}

		return sb.toString();
	}

	/**
	 * Nothing to prepare here; all parameter handling happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	public List<RelatorioDetalheContratoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * A new JRBeanCollectionDataSource is built on each call, so replacing the list also replaces
	 * what the report iterates.
	 */
	public void setLsDadosRelatorio(List<RelatorioDetalheContratoBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

}
