/*
 * Builds the data for a report of sold tickets. The constructor installs an ArrayDataSource whose
 * initDados assembles one SQL query over the caja table, adding optional filters taken from the
 * parameter map. The same map decides both which filter clauses are appended and which named
 * parameters are bound, so the two steps must stay in step. Each result row is copied into a map
 * keyed by the report's field names and added to the source's dados list, with the series split
 * and the status letter translated on the way.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioBilhetesVendidos extends Relatorio {

    /**
     * Hands the parameters and connection to Relatorio first, because the data source below reads
     * them back through relatorio.getParametros() and getConexao() rather than from these
     * arguments.
     */
    public RelatorioBilhetesVendidos(final Map<String, Object> parametros, final Connection conexao) throws Exception {

        super(parametros, conexao);


        // Defining the data source does not run the query; it runs whenever initDados is invoked.
        setCustomDataSource(new ArrayDataSource(this) {
            @Override
            public void initDados() throws Exception {


                final Connection conexao = relatorio.getConexao();
                final Map<String, Object> parametros = relatorio.getParametros();

                StringBuilder sql = new StringBuilder();

                sql.append(" select ");

                sql.append(" u.CVEUSUARIO CVEBILHETEIRO, ");
                sql.append(" uc.CVEUSUARIO CVEBILHETEIRO_CANCELADO, ");
                // The raw status letter of the caja row is exposed under the name
                // IMPRESSAO_POSTERIOR.
                sql.append(" B.indstatusboleto IMPRESSAO_POSTERIOR, ");

                sql.append(" B.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
                sql.append(" B.NUMSERIEPREIMPRESA SERIE, ");
                sql.append(" B.NUMSERIEPREIMPRESA SUB_SERIE, ");
                sql.append(" B.NUMFOLIOPREIMPRESO PRE_IMPRESSO, ");
                sql.append(" p_origen.PARADA_ID COD_ORIGEM, ");
                sql.append(" p_origen.DESCPARADA ORIGEM, ");
                sql.append(" p_destino.PARADA_ID COD_DESTINO, ");
                sql.append(" p_destino.DESCPARADA DESTINO, ");
                sql.append(" pv.NUMPUNTOVENTA COD_AGENCIA, ");
                sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
                // For status 'E' rows the sale time comes from the linked original boleto
                // (utilizado); for all others it is the caja row's own FECHORVENTA_H.
                sql.append(" CASE WHEN B.indstatusboleto = 'E' THEN utilizado.fechorventa_h  ELSE B.fechorventa_h END DATA_VENDA, ");

                // When the caja row's FECHORVENTA is null, the issue date is the original ticket's
                // FECHORVENTA; otherwise it is the caja row's FECHORVENTA_H.
                sql.append(" CASE WHEN b.fechorventa  is null THEN utilizado.fechorventa ELSE b.fechorventa_h END DATA_EMISSAO, ");
                sql.append(" B.fechorviaje DATA_VIAGEM, ");
                sql.append(" B.CORRIDA_ID SERVICO, ");
                sql.append(" to_char(B.fechorviaje, 'hh24:mi:ss') HORA, ");
                sql.append(" B.NUMASIENTO NUMASIENTO, ");
                sql.append(" ct.DESCCATEGORIA CATEGORIA, ");
                sql.append(" R.INDSENTIDOIDA SENTIDO, ");
                sql.append(" R.NUMRUTA COD_LINHA, ");
                sql.append(" R.DESCRUTA DESC_LINHA, ");

                // Any cancellation reason marks the row 'C', otherwise 'V'; these two letters are
                // turned into display values through IndStatusBoleto below.
                sql.append(" CASE WHEN b.MOTIVOCANCELACION_ID IS NULL THEN 'V' ELSE 'C' END STATUS_PASSAGEM, ");

                sql.append(" B.PRECIOPAGADO TARIFA, ");
                sql.append(" B.IMPORTETAXAEMBARQUE TX_EMBARQUE, ");
                sql.append(" B.IMPORTEPEDAGIO PEDAGIO, ");
                sql.append(" B.IMPORTESEGURO SEGURO, ");
                sql.append(" u.NOMBUSUARIO BILHETEIRO, ");

                sql.append(" uc.NOMBUSUARIO BILHETEIRO_CANCELAMENTO ");


                sql.append(" FROM caja B ");

                // Matches only for status 'C' rows, so the original ticket, and through uc its
                // user, fill the canceller columns only for cancellations; other rows get nulls
                // there.
                sql.append(" LEFT JOIN boleto bo ON (bo.boleto_id = b.transacaooriginal_id  AND b.indstatusboleto = 'C') ");

                // These inner joins drop any caja row lacking a route, point of sale, user, origin
                // or destination stop, category, service class or brand.
                sql.append(" JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ");

                sql.append(" JOIN PUNTO_VENTA pv on B.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
                sql.append(" JOIN USUARIO u on u.USUARIO_ID = B.USUARIO_ID ");
                sql.append(" LEFT JOIN USUARIO uc ON uc.USUARIO_ID = bo.USUARIO_ID ");

                sql.append(" JOIN PARADA p_origen on p_origen.PARADA_ID = B.ORIGEN_ID ");
                sql.append(" JOIN PARADA p_destino on p_destino.PARADA_ID = B.DESTINO_ID ");

                sql.append(" JOIN CATEGORIA ct on ct.CATEGORIA_ID = B.CATEGORIA_ID ");
                sql.append(" JOIN CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = B.CLASESERVICIO_ID ");
                sql.append(" JOIN MARCA m on m.marca_id = b.marca_id ");
                // Left joins keep rows whose origin stop has no city or state; such rows drop out
                // only when the ESTADO_ID filter is added, because est.estado_id is then null.
                sql.append(" left join ciudad co ON co.ciudad_id = p_origen.ciudad_id ");
                sql.append(" left join estado est ON est.estado_id = co.estado_id ");

                // Matches only for status 'E' rows; for every other row the utilizado columns are
                // null.
                sql.append(" LEFT JOIN boleto utilizado ON (utilizado.boleto_id = b.transacaooriginal_id AND b.INDSTATUSBOLETO = 'E') ");



                sql.append(" WHERE ");
                // Reprinted rows are excluded unless their status is 'E'.
                sql.append(" (b.indreimpresion = 0 OR b.INDSTATUSBOLETO = 'E') ");
                // The company is reached through the brand; this parameter is always bound.
                sql.append(" and m.EMPRESA_ID = :EMPRESA_ID ");

                // The date range applies only when both bounds and TIPO_DATA are present. A
                // TIPO_DATA containing DATA_VENDA filters on the caja row's sale time; any other
                // value filters on the original ticket's sale time, which is null unless the row
                // has status 'E', so that choice keeps only 'E' rows.
                if (parametros.get("DATA_INICIAL") != null && parametros.get("DATA_FINAL") != null && parametros.get("TIPO_DATA") != null){
                    if(parametros.get("TIPO_DATA").toString().contains("DATA_VENDA")) {
                        sql.append(" and b.FECHORVENTA_H >= :DATA_INICIAL ");
                        sql.append(" and b.FECHORVENTA_H <= :DATA_FINAL ");
                    } else{
                        sql.append(" and utilizado.FECHORVENTA >= :DATA_INICIAL ");
                        sql.append(" and utilizado.FECHORVENTA <= :DATA_FINAL ");
                    }
                }

                // The point-of-sale list is written into the SQL instead of being bound; listaIds
                // rebuilds it from parsed numbers, so only digits and commas reach the query. A
                // value equal to the string "-1" means all points of sale.
                if (parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")) {
                    sql.append(" and pv.PUNTOVENTA_ID IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");
                }
                if (parametros.get("MOEDA_ID")!= null) {
                    // Rows with no currency count as currency 1.
                    sql.append(" and NVL(B.MONEDA_ID, 1) = :MOEDA_ID ");
                }

                if (parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")){
                    sql.append(" and est.estado_id = :ESTADO_ID ");
                }
               // A status filter is added only when STATUS lacks one of the two letters. For
               // example "C" fails contains("V"), enters, and appends the not-null test; "V" keeps
               // uncancelled rows; "VC", or a value with neither letter, adds nothing.
               if(parametros.get("STATUS") != null && (!parametros.get("STATUS").toString().contains("V") || !parametros.get("STATUS").toString().contains("C"))) {
                   if (parametros.get("STATUS").toString().contains("C")) {
                       sql.append(" AND b.motivocancelacion_id is not null ");
                   } else if (parametros.get("STATUS").toString().contains("V")) {
                       sql.append(" AND b.motivocancelacion_id is null ");
                   }
               }

                sql.append(" and B.ACTIVO = 1 ");

                sql.append(" order by  ");
                // For rows that are not status 'E' the first key is null, so their position is set
                // by the database's null ordering and then by the caja sale time.
                sql.append(" utilizado.FECHORVENTA, ");
                sql.append(" b.FECHORVENTA , ");
                sql.append(" u.NOMBUSUARIO, ");
                sql.append(" pv.NUMPUNTOVENTA, ");
                sql.append(" pv.NOMBPUNTOVENTA, ");
                sql.append(" B.NUMFOLIOSISTEMA, ");
                sql.append(" p_origen.DESCPARADA, ");
                sql.append(" p_destino.DESCPARADA, ");
                sql.append(" ct.DESCCATEGORIA, ");
                sql.append(" B.INDSTATUSBOLETO, ");
                sql.append(" B.FECCORRIDA, ");
                sql.append(" B.CORRIDA_ID ");

                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
                // EMPRESA_ID is required: a missing key makes toString throw, and a non-numeric
                // value makes Integer.valueOf throw.
                stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
                // These bind conditions repeat the ones that appended the matching clauses above,
                // so the two must change together.
                if (parametros.get("MOEDA_ID") != null) {
                    stmt.setInt("MOEDA_ID", Integer.valueOf(parametros.get("MOEDA_ID").toString()));
                }
                if (parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")) {
                    stmt.setInt("ESTADO_ID", Integer.valueOf(parametros.get("ESTADO_ID").toString()));
                }
                if (parametros.get("DATA_INICIAL") != null && parametros.get("DATA_FINAL") != null){
                    // Both bounds pass through DateUtil.inicioFecha and DateUtil.fimFecha before
                    // becoming Timestamps.
                    stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
                    stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));

                }
                ResultSet rset = stmt.executeQuery();

                Map<String, Object> dataResult;

                while (rset.next()) {

                    // A new map per row, since each map is kept in dados.
                    dataResult = new HashMap<String, Object>();
                    dataResult.put("NUMERO_PASSAGEM", rset.getString("NUMERO_PASSAGEM"));

                    // SERIE may carry the sub-series after a "-"
                    if(rset.getString("SERIE")  != null) {
                        // "A-1" gives SERIE "A" and SUB_SERIE "1"; "A" gives SERIE "A" and no
                        // SUB_SERIE key; "A-1-2" keeps only "A" and "1". A null series leaves both
                        // keys absent.
                        if (rset.getString("SERIE").split("-").length == 1) {
                            dataResult.put("SERIE", rset.getString("SERIE"));

                        } else {
                            dataResult.put("SERIE", rset.getString("SERIE").split("-")[0]);
                            dataResult.put("SUB_SERIE", rset.getString("SERIE").split("-")[1]);
                        }
                    }
                    dataResult.put("CVEBILHETEIRO", rset.getString("CVEBILHETEIRO"));
                    dataResult.put("CVEBILHETEIRO_CANCELADO", rset.getString("CVEBILHETEIRO_CANCELADO"));
                    dataResult.put("IMPRESSAO_POSTERIOR", rset.getString("IMPRESSAO_POSTERIOR"));
                    dataResult.put("PRE_IMPRESSO", rset.getString("PRE_IMPRESSO"));
                    dataResult.put("COD_ORIGEM", rset.getString("COD_ORIGEM"));
                    dataResult.put("ORIGEM", rset.getString("ORIGEM"));
                    dataResult.put("COD_DESTINO", rset.getString("COD_DESTINO"));
                    dataResult.put("DESTINO", rset.getString("DESTINO"));

                    dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA"));
                    dataResult.put("COD_AGENCIA", rset.getString("COD_AGENCIA"));
                    // getDate returns a java.sql.Date, so these dates carry no time of day; the
                    // trip time travels separately as text in HORA.
                    dataResult.put("DATA_VENDA",rset.getDate("DATA_VENDA"));
                    dataResult.put("DATA_EMISSAO",rset.getDate("DATA_EMISSAO"));
                    dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
                    dataResult.put("SERVICO", rset.getString("SERVICO"));
                    dataResult.put("HORA", rset.getString("HORA"));
                    dataResult.put("NUMASIENTO", rset.getString("NUMASIENTO"));
                    dataResult.put("CATEGORIA", rset.getString("CATEGORIA"));
                    // getInt turns a null SENTIDO into 0.
                    dataResult.put("SENTIDO", rset.getInt("SENTIDO"));
                    dataResult.put("COD_LINHA", rset.getString("COD_LINHA"));
                    dataResult.put("DESC_LINHA", rset.getString("DESC_LINHA"));
                    if(rset.getString("STATUS_PASSAGEM") != null){
                        // IndStatusBoleto needs constants named V and C, because valueOf throws
                        // for any other name; the CASE above never yields null, so this check
                        // skips no row.
                        dataResult.put("STATUS_PASSAGEM",IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());
                    }
                    dataResult.put("TARIFA", rset.getString("TARIFA"));
                    dataResult.put("TX_EMBARQUE", rset.getString("TX_EMBARQUE"));
                    dataResult.put("PEDAGIO", rset.getString("PEDAGIO"));
                    dataResult.put("SEGURO", rset.getString("SEGURO"));
                    dataResult.put("BILHETEIRO", rset.getString("BILHETEIRO"));
                    dataResult.put("BILHETEIRO_CANCELAMENTO", rset.getString("BILHETEIRO_CANCELAMENTO"));




                    dados.add(dataResult);
                }
                // Stored only after every row has been copied, so the result set is positioned
                // past its last row.
                resultSet = rset;

            }

        });

    }

    /**
     * Nothing is derived from the parameters here; initDados reads the map as given.
     */
    @Override
    protected void processaParametros() throws Exception {

    }

    /**
     * Rebuilds a comma-separated id list from parsed longs: " 12, 7" becomes "12,7". Each entry is
     * trimmed first; an empty entry, as in "12,,7", or a non-number makes Long.parseLong throw
     * NumberFormatException, which aborts the query before it runs.
     */
    private static String listaIds(String valor) {
        StringBuilder ids = new StringBuilder();
        for (String id : valor.split(",")) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(Long.parseLong(id.trim()));
        }
        return ids.toString();
    }

}
