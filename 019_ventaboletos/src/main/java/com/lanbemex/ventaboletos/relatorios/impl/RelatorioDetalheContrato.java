/*
 * Builds a detail report of the documents tied to corporate contracts: tickets, vouchers and extra
 * events linked through caixa_contrato. It has optional filters for date range, voucher billing
 * state and document number. initDados runs the query from getSql and maps each row to a
 * RelatorioDetalheContratoBean, summing paid values into valorAdicionado and executado. It hands
 * the list to JasperReports through setLsDadosRelatorio. A second query then reads the contract
 * value for NUMCONTRATO and writes it, together with the totals, into the parameter map.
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

    /**
     * Rows of the last load. setLsDadosRelatorio also makes them the report's collection data
     * source.
     */
    private List<RelatorioDetalheContratoBean> lsDadosRelatorio;
    /**
     * The running totals start at zero with the report. initDados adds to them without resetting,
     * so they hold the sum of every row it has read.
     */
    private BigDecimal valorAdicionado = BigDecimal.ZERO;
    private BigDecimal executado = BigDecimal.ZERO;

    @Override
    protected void processaParametros() throws Exception {}

    public RelatorioDetalheContrato(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);

        setCustomDataSource(new DataSource(this) {
            @Override
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                Date dataInicial = (Date) parametros.get("DATA_DE");
                Date dataFinal = (Date) parametros.get("DATA_ATE");
                DataGeracaoLegalizacaoEnum geracao = (DataGeracaoLegalizacaoEnum) parametros.get("GERACAO");
                EstadoBilheteConsultarEnum estadoBilhetes = (EstadoBilheteConsultarEnum) parametros.get("ESTADO_BILHETES");
                // Kept as text so one value can be compared with the ticket folio, voucher id and
                // event id.
                String numContrato = parametros.get("NUM_CONTRATO") != null ? parametros.get("NUM_CONTRATO").toString() : null;
                Boolean saldoContrato = (Boolean) parametros.get("SALDO_CONTRATO");

                NamedParameterStatement nps = new NamedParameterStatement(conexao,
                        getSql(dataInicial, dataFinal, geracao, estadoBilhetes, numContrato));
                // Binds the dates only when both are given, the same condition under which getSql
                // adds the date clause.
                if (dataInicial != null && dataFinal != null) {
                    nps.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
                    nps.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
                }
                // Bound only when getSql has added the numContrato clause.
                if (numContrato != null) {
                    nps.setString("numContrato", numContrato);
                }

                ResultSet rset = nps.executeQuery();
                List<RelatorioDetalheContratoBean> ls = new ArrayList<>();
                while(rset.next()) {

                    RelatorioDetalheContratoBean detalhe = new RelatorioDetalheContratoBean();

                    detalhe.setTiquete(rset.getString("contratoId"));
                    detalhe.setDataVenda((Date) rset.getObject("dataVenda"));
                    detalhe.setDestino(rset.getString("destino"));
                    detalhe.setOrigem(rset.getString("origem"));
                    detalhe.setEmpresa(rset.getString("empresa"));
                    detalhe.setEstado(rset.getString("estado"));
                    detalhe.setFatura(rset.getString("fatura"));
                    detalhe.setNomePassageiro(rset.getString("cliente"));
                    detalhe.setNomeUsuario(rset.getString("usuario"));
                    detalhe.setPassageiroCod((Long) rset.getObject("clicod"));
                    detalhe.setPassagem(rset.getString("passagem"));
                    detalhe.setPrecioPagado(rset.getBigDecimal("valorUnit"));
                    detalhe.setPreco(rset.getBigDecimal("valorTiquete"));
                    detalhe.setTipoDoc(rset.getString("tipoDoc"));
                    detalhe.setClienteId(rset.getLong("clientecorporativo_id"));
                    detalhe.setNomCliente(rset.getString("nomclientecorp"));

                    // Rows typed 'Evento Extra' by the SQL CASE count as added value, and every
                    // row counts as executed. For example, a 200 event and a 300 ticket give 200
                    // added and 500 executed. valorUnit is coalesced to 0 in SQL, so add never
                    // receives null.
                    if(detalhe.getTipoDoc() != null && detalhe.getTipoDoc().equals("Evento Extra")) {
                        valorAdicionado = valorAdicionado.add(detalhe.getPrecioPagado());
                    }
                    executado = executado.add(detalhe.getPrecioPagado());

                    ls.add(detalhe);
                }
                // Publishes the list as the report data before the contract lookup runs.
                setLsDadosRelatorio(ls);

                // Uses the NUMCONTRATO key, not NUM_CONTRATO. It must be present, or toString
                // throws NullPointerException.
                nps = new NamedParameterStatement(conexao,
                                                  "select numContrato, valor_contrato from contrato_corporativo where numContrato = :numContrato");
                nps.setString("numContrato", parametros.get("NUMCONTRATO").toString());
                rset = nps.executeQuery();
                // If no contract matches, none of the summary parameters are set.
                if ( rset.next() ) {
                    BigDecimal valorContrato = rset.getBigDecimal("valor_contrato");
                    parametros.put("CONTRATO", rset.getString("numContrato"));
                    parametros.put("VALOR_CONTRATO", valorContrato);
                    parametros.put("VALOR_ADICIONADO", valorAdicionado);
                    parametros.put("EXECUTADO", executado);
                    // Remaining quota = contract + added - executed, kept with its sign.
                    // For example, 1000 + 200 - 1500 = -300, so overspending shows as negative.
                    parametros.put("QUOTA_ATUAL", valorContrato.add(valorAdicionado).subtract(executado));
                }
            }
        });
    }

    /**
     * Starts from caixa_contrato with every join a left join, so each active link row appears even
     * when it points to only a ticket, a voucher or an event. COALESCE and CASE take the fields of
     * whichever document is present, checking the ticket first.
     */
    private String getSql(Date dataInicial, Date dataFinal, DataGeracaoLegalizacaoEnum geracao, EstadoBilheteConsultarEnum status, String numContrato) {
        StringBuilder sb = new StringBuilder();
        sb.append("select ");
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
        // Each row counts as one passage.
        sb.append("    1 as passagem, ");
        sb.append("    coalesce(c.preciopagado, 0) as valorUnit, ");
        sb.append("    coalesce(c.preciobase, 0) as valorTiquete, ");
        sb.append("    t.nome_transportadora as empresa, ");
        sb.append("    c.cliente_id as clicod, ");
        sb.append("    cli.nombcliente cliente, ");
        sb.append("    u.nombusuario as usuario, ");
        sb.append("    clicorp.clientecorporativo_id, ");
        sb.append("    clicorp.nomclientecorp ");
        sb.append("from caixa_contrato cc ");
        sb.append("left join contrato_corporativo corp on corp.contrato_id = cc.contrato_id ");
        sb.append("left join cliente_corporativo clicorp on clicorp.clientecorporativo_id = corp.clientecorporativo_id  ");
        sb.append("left join caja c on cc.caja_id = c.caja_id ");
        sb.append("left join voucher v on v.voucher_id = cc.voucher_id ");
        sb.append("left join transportadora t on t.transportadora_id = v.transportadora_id ");
        sb.append("left join evento_extra e on e.eventoextra_id = cc.eventoextra_id ");
        sb.append("left join cliente cli on cli.cliente_id = c.cliente_id ");
        sb.append("left join parada porigen on c.origen_id = porigen.parada_id ");
        sb.append("left join parada pdestino on c.destino_id = pdestino.parada_id ");
        sb.append("left join usuario u on u.usuario_id = c.usuario_id ");
        sb.append("where cc.activo = 1 ");

        // The sale-date, extra-event-date and voucher-date filters are ORed, so a row matches on
        // the date of whichever document it links.
        if(dataInicial != null && dataFinal != null) {
            sb.append("   and (c.fechorventa between :dataInicial and :dataFinal or e.fechoringreso between :dataInicial and :dataFinal   ");

            // GERACAO filters vouchers by inclusion date; any other value, including null, uses
            // the legalization date.
            if(geracao == DataGeracaoLegalizacaoEnum.GERACAO) {
                sb.append("    or v.data_inclusao between :dataInicial and :dataFinal) ");
            } else {
                sb.append("    or v.data_legaliza between :dataInicial and :dataFinal) ");
            }
        }

        // FATURADO keeps vouchers with status 2 and NAO_FATURADO the rest. A comparison with NULL
        // is never true in SQL, so both exclude rows without a voucher. Other values add no
        // filter.
        if(status != null) {
            if(status == EstadoBilheteConsultarEnum.FATURADO) {
                sb.append("   and v.status = 2 ");
            } else if(status == EstadoBilheteConsultarEnum.NAO_FATURADO) {
                sb.append("   and v.status <> 2 ");
            }
        }

        if(numContrato != null) {
            // The same text is compared with all three document ids, so it matches whichever
            // document carries that number.
            sb.append("   and (c.numfoliosistema = :numContrato or v.voucher_id = :numContrato or e.eventoextra_id = :numContrato)  ");
        }

        return sb.toString();
    }

    public List<RelatorioDetalheContratoBean> getLsDadosRelatorio() {
        return lsDadosRelatorio;
    }

    /**
     * Wraps the list in a JRBeanCollectionDataSource so the report reads each bean's properties as
     * fields, and keeps it for getLsDadosRelatorio.
     */
    public void setLsDadosRelatorio(List<RelatorioDetalheContratoBean> lsDadosRelatorio) {
        this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

}
