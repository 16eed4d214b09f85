/*
 * Builds the rows of a boarding-tax report from the database and hands them to JasperReports as a
 * bean collection. The custom data source's initDados reads the request parameters, asks getSql
 * for a query sized to the filters, binds the named parameters, maps each result row to a
 * RelatorioW2IBean and passes the list to setLsDadosRelatorio. Sales of the tax come out positive
 * with status 'V' and cancellations come out negative with status 'C'. getSql adds the company,
 * origin, destination and agency clauses only under the same null and count checks that initDados
 * uses to bind them, so the two must change together.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2IBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Relatório W2I - Taxa Embarque Analítico
 *
 *
 */
public class RelatorioW2ITaxaEmbarqueAnalitico extends Relatorio {

    /**
     * Rows of the last query; initDados replaces it with a new list on each run, and
     * setLsDadosRelatorio stores the list it also gives to the report.
     */
    private List<RelatorioW2IBean> lsDadosRelatorio;

    public RelatorioW2ITaxaEmbarqueAnalitico(final Map<String, Object> parametros,
                                             final Connection conexao) throws Exception {
        super(parametros, conexao);
        // The query and row mapping live in this anonymous DataSource rather than in the
        // constructor; it reaches connection and parameters through its relatorio reference.
        setCustomDataSource(new DataSource(this) {
            @Override
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();
                String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");
                List<Integer> puntosVentaIdsList = new ArrayList<>();
                boolean isTodasAgencias = false;
                // A "-1" anywhere in the comma-separated list means all agencies; ids before it
                // are discarded by not being used, and no agency filter is added. A missing parameter
                // counts as all agencies, and a non-numeric or blank entry (e.g. "3,,5") throws
                // NumberFormatException.
                for (String id : (puntosVentaIds == null ? "-1" : puntosVentaIds).split(",")) {
                    if("-1".equals(id)) {
                        isTodasAgencias = true;
                        break;
                    }
                    puntosVentaIdsList.add(Integer.valueOf(Integer.parseInt(id)));
                }

                lsDadosRelatorio = new ArrayList<>();
                Integer empresaID = (Integer) relatorio.getParametros().get("EMPRESA_ID");
                Integer origemID = (Integer) relatorio.getParametros().get("ORIGEN_ID");
                Integer destinoID = (Integer) relatorio.getParametros().get("DESTINO_ID");

                // Passing 0 when all agencies are chosen makes getSql leave out the IN clause, so
                // no PUNTO_VENTA_n names are expected; otherwise the count must equal the number
                // of ids bound below.
                String sql = getSql(isTodasAgencias ? 0 : puntosVentaIdsList.size(), empresaID, origemID, destinoID);
                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
                ResultSet rset = null;
                try {

               // The sale range runs the raw DATA_INICIAL and DATA_FINAL through DateUtil before
               // converting them to java.sql.Date for the BETWEEN on the sale timestamp.
               java.sql.Date dataInicial = new java.sql.Date(DateUtil.inicioFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());
               java.sql.Date dataFinal = new java.sql.Date(DateUtil.fimFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime());

               stmt.setDate("DATA_INICIAL", dataInicial);
               stmt.setDate("DATA_FINAL", dataFinal);
               // The cancellation range is bound as six-character text (two-digit day, month and
               // year) built from the unadjusted parameters, because the cancellation half of the
               // query compares through a database function instead of a date column.
               SimpleDateFormat formatter = new SimpleDateFormat("ddMMyy");
               String dataCancelInicial = formatter.format(parametros.get("DATA_INICIAL"));
               String dataCancelFinal = formatter.format(parametros.get("DATA_FINAL"));

               stmt.setString("DATA_INICIAL_CANCEL", dataCancelInicial);
               stmt.setString("DATA_FINAL_CANCEL", dataCancelFinal);

                // Each of these binds is set under the same null check that made getSql add its
                // clause; binding a name that is not in the SQL, or leaving out one that is, would
                // break the statement.
                if (empresaID != null) {
                    stmt.setInt("EMPRESA_ID", empresaID);
                }

              if (origemID != null) {
                stmt.setInt("ORIGEN_ID", origemID);
              }

              if (destinoID != null) {
                stmt.setInt("DESTINO_ID", destinoID);
              }

                // Numbering starts at 0 to match gerarBindPuntoVenta; for the list "3,5" this
                // binds PUNTO_VENTA_0 to 3 and PUNTO_VENTA_1 to 5.
                int paramIndex = 0;
                if (!isTodasAgencias) {
                    for (Integer id : puntosVentaIdsList) {
                        stmt.setInt("PUNTO_VENTA_" + paramIndex, id);
                        paramIndex++;
                    }
                }

                rset = stmt.executeQuery();

                RelatorioW2IBean relatorioW2IBean = null;
                while (rset.next()) {
                    relatorioW2IBean = new RelatorioW2IBean();
                    relatorioW2IBean.setEmpresaId(rset.getInt("empresaId"));
                    relatorioW2IBean.setEmpresa(rset.getString("empresa"));
                    relatorioW2IBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
                    relatorioW2IBean.setAgencia(rset.getString("agencia"));
                    relatorioW2IBean.setNumBilhete(rset.getLong("numBilhete"));
                    relatorioW2IBean.setOrigem(rset.getString("origem"));
                    relatorioW2IBean.setDestino(rset.getString("destino"));
                    relatorioW2IBean.setDataVenda(rset.getDate("dataVenda"));
                    relatorioW2IBean.setDataViaje(rset.getDate("dataViaje"));
                    relatorioW2IBean.setPoltrona(rset.getString("poltrona"));
                    relatorioW2IBean.setStatus(rset.getString("status"));
                    // A null tax from the sales half becomes BigDecimal.ZERO, so the report never
                    // gets a null amount.
                    relatorioW2IBean.setValorTaxa(rset.getBigDecimal("valorTaxa") == null ? BigDecimal.ZERO : rset.getBigDecimal("valorTaxa"));

                    lsDadosRelatorio.add(relatorioW2IBean);
                }
                } finally {
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                    } finally {
                        stmt.close();
                    }
                }

                // An empty result leaves the collection data source unset; only a non-empty list
                // is passed to the report.
                if (lsDadosRelatorio.size() > 0) {
                    setLsDadosRelatorio(lsDadosRelatorio);
                }
            }
        });
    }

    /**
     * Wraps the list in a JRBeanCollectionDataSource for the report and keeps it in the field.
     */
    public void setLsDadosRelatorio(List<RelatorioW2IBean> lsDadosRelatorio) {
        this.setCollectionDataSource((new JRBeanCollectionDataSource(lsDadosRelatorio)));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

    /**
     * Nothing is prepared in advance; initDados reads every parameter itself.
     */
    @Override
    protected void processaParametros() throws Exception {
    }

    /**
     * Builds two SELECTs with the same columns joined by UNION: sales filtered by sale timestamp
     * and active tax, and cancellations filtered by cancellation date and the cancelled flag. The
     * same optional filters are appended to both halves.
     */
    private String getSql(int numPuntosVentaIds, Integer empresaID, Integer origemID, Integer destinoID) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT DISTINCT ");
        sql.append("em.empresa_id AS empresaId, ");
        sql.append("em.nombempresa AS empresa, ");
        sql.append("pv.puntoventa_id AS puntoVentaId, ");
        sql.append("pv.nombpuntoventa As agencia, ");
        sql.append("b.numfoliosistema AS numBilhete, ");
        sql.append("po.descparada AS origem, ");
        sql.append("pd.descparada AS destino, ");
        sql.append("b.fechorviaje dataViaje, ");
        sql.append("b.fechorventa dataVenda, ");
        sql.append("b.numasiento AS poltrona, ");
        sql.append("sx.valortaxa AS valorTaxa, ");
        // Literal status that marks these rows as sales; the other half uses 'C'.
        sql.append("'V' AS status ");
        sql.append("FROM taxpolv sx ");
        sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
        sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
        sql.append("INNER JOIN empresa em ON em.empresa_id=sx.empresa_id ");
        sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
        sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
        sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
        sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
        // Sales are chosen by FECHORVENTA_H, while the reported dataVenda column is FECHORVENTA.
        sql.append("WHERE b.FECHORVENTA_H BETWEEN :DATA_INICIAL AND :DATA_FINAL " );
        sql.append("AND sx.ACTIVO = 1 " );

        if (empresaID != null) {
            sql.append("AND sx.empresa_id = :EMPRESA_ID ");
        }

      if (origemID != null) {
        sql.append("AND po.parada_id = :ORIGEN_ID ");
      }

      if (destinoID != null) {
        sql.append("AND pd.parada_id = :DESTINO_ID  ");
      }

        // Adds an IN clause with one placeholder per agency id; a count of 0 means no agency
        // filter.
        if (numPuntosVentaIds > 0) {
            gerarBindPuntoVenta(numPuntosVentaIds, sql);
        }

        // UNION, not UNION ALL, so a row that is identical in both halves appears once in the
        // result.
        sql.append(" UNION ");

        sql.append("SELECT DISTINCT ");
        sql.append("em.empresa_id AS empresaId, ");
        sql.append("em.nombempresa AS empresa, ");
        sql.append("pv.puntoventa_id AS puntoVentaId, ");
        sql.append("pv.nombpuntoventa As agencia, ");
        sql.append("b.numfoliosistema AS numBilhete, ");
        sql.append("po.descparada AS origem, ");
        sql.append("pd.descparada AS destino, ");
        sql.append("b.fechorviaje dataViaje, ");
        sql.append("b.fechorventa dataVenda, ");
        sql.append("b.numasiento AS poltrona, ");
        // Cancellations subtract the tax: a null tax becomes 0 and a tax of 5.00 comes out as
        // -5.00.
        sql.append("(COALESCE(sx.valortaxa, 0) * -1) AS valorTaxa, ");
        sql.append("'C' AS status ");
        sql.append("FROM taxpolv sx ");
        sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
        sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
        sql.append("INNER JOIN empresa em ON em.empresa_id=sx.empresa_id ");
        sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
        sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
        sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
        sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
        // Both the stored cancellation value and the bound ddMMyy strings go through
        // f_to_date_deterministic, so they are compared as dates and not as text.
        sql.append("WHERE f_to_date_deterministic(sx.DATACANCELAMENTO) BETWEEN f_to_date_deterministic(:DATA_INICIAL_CANCEL) AND f_to_date_deterministic(:DATA_FINAL_CANCEL) ");
        sql.append("AND sx.indcancelado = 1 ");

        if (empresaID != null) {
            sql.append("AND sx.empresa_id = :EMPRESA_ID ");
        }

      if (origemID != null) {
        sql.append("AND po.parada_id = :ORIGEN_ID ");
      }

      if (destinoID != null) {
        sql.append("AND pd.parada_id = :DESTINO_ID  ");
      }

        // The cancellation half gets the same agency placeholders, so one bind per name covers
        // both halves.
        if (numPuntosVentaIds > 0) {
            gerarBindPuntoVenta(numPuntosVentaIds, sql);
        }

        // This ORDER BY applies to the whole UNION result and sorts by the dataVenda alias shared
        // by both halves.
        sql.append("ORDER BY dataVenda ASC ");
        return sql.toString();
    }

    /**
     * Appends the agency filter; for a count of 3 it writes "AND b.puntoventa_id IN
     * (:PUNTO_VENTA_0, :PUNTO_VENTA_1, :PUNTO_VENTA_2) ".
     */
    private void gerarBindPuntoVenta(int numPuntosVentaIds, StringBuilder sql) {
        if (numPuntosVentaIds > 0) {
            sql.append("AND b.puntoventa_id IN (");
            for (int i = 0; i < numPuntosVentaIds; i++) {
                if(i > 0) {
                    sql.append(", ");
                }
                sql.append(":PUNTO_VENTA_" + i);
            }
            sql.append(") ");
        }
    }
}
