/*
 * Summarizes ticket sales per point of sale and user for one or more authorizing companies, giving
 * counts and totals of sold versus cancelled caja rows. The constructor registers an
 * ArrayDataSource. Its initDados first builds the SQL and statement, then binds the dates and the
 * optional company, runs the query and copies each row into a map in dados. The two steps must
 * agree: the :EMPRESA_ID placeholder exists only when EMPRESA_ID is set, and it is bound under the
 * same condition.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendaBilhetePorEmpresaAutorizadora extends Relatorio {

    public RelatorioVendaBilhetePorEmpresaAutorizadora(final Map<String, Object> parametros, final Connection conexao) throws Exception {

        super(parametros, conexao);
        setCustomDataSource(new ArrayDataSource(this) {

            @SuppressWarnings( { "unchecked" })
            @Override
            public void initDados() throws Exception {
                final Connection conexao = relatorio.getConexao();
                final Map<String, Object> parametros = relatorio.getParametros();
                StringBuilder sql = new StringBuilder();
                // getSql fills the passed builder and returns the prepared statement built from
                // it.
                NamedParameterStatement stmt = getSql(conexao, parametros, sql);

                setarParmetrosObrigatorios(parametros, stmt);

                ResultSet rset = stmt.executeQuery();
                // A driver hint to fetch up to 1000 rows per round trip; it does not change the
                // rows returned.
                rset.setFetchSize(1000);

                getResultSet(rset);

                resultSet = rset;
            }

            private void getResultSet(ResultSet rset) throws SQLException {
                while ( rset.next() ) {
                    Map<String, Object> dataResult = new HashMap<String, Object>();
                    carregarDataResult(rset, dataResult);
                    dados.add(dataResult);
                }
            }

            // JDBC matches column labels case-insensitively, so alias qtdVendas is read as
            // "QTDVENDAS". The map keys are the names the report uses for its fields.
            private void carregarDataResult(ResultSet rset, Map<String, Object> dataResult) throws SQLException {

                dataResult.put("NUMPUNTOVENTA", rset.getString("NUMPUNTOVENTA"));
                dataResult.put("CVEUSUARIO", rset.getString("CVEUSUARIO"));
                dataResult.put("NOMBUSUARIO", rset.getString("NOMBUSUARIO"));
                dataResult.put("QTDVENDAS", rset.getInt("QTDVENDAS"));
                dataResult.put("VLRVENDAS", rset.getBigDecimal("VLRVENDAS"));
                dataResult.put("QTDCANCELADOS", rset.getInt("QTDCANCELADOS"));
                dataResult.put("VLRCANCELADOS", rset.getBigDecimal("VLRCANCELADOS"));
                dataResult.put("DESCTIPO", rset.getString("DESCTIPO"));
            }

            // DATA_INICIAL and DATA_FINAL must be non-null java.util.Date values. The start is
            // bound as a date-only value, while the end is bound as a timestamp derived by
            // DateUtil.fimFecha.
            private void setarParmetrosObrigatorios(Map<String, Object> parametros,
                                                    NamedParameterStatement stmt) throws SQLException {

                if ( parametros.get("EMPRESA_ID") != null ) {
                    stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
                }

                java.sql.Date d = new java.sql.Date(((java.util.Date)parametros.get("DATA_INICIAL")).getTime());
                stmt.setDate("DATA_INICIAL", d);

                stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((java.util.Date)parametros.get("DATA_FINAL")).getTime()));
            }

            private NamedParameterStatement getSql(final Connection conexao, final Map<String, Object> parametros,
                                                   StringBuilder sql) throws SQLException {

                sql.append("select ");
                sql.append("    pv.NUMPUNTOVENTA, us.cveusuario , tpv.DESCTIPO, ");
                sql.append("  us.NOMBUSUARIO,  ");
                // A caja row counts as a sale when motivocancelacion_id is null and as a
                // cancellation otherwise. Its value is the sum of four amounts, with null treated
                // as 0. Example: preciopagado 100, importepedagio null, taxa 5, seguro 2 adds 107
                // to vlrVendas.
                sql.append("    sum (case when ca.motivocancelacion_id is null then 1 else 0 end) qtdVendas, ");
                sql.append("    sum (case when ca.motivocancelacion_id is null then ");
                sql.append("        (");

                sql.append(" coalesce(ca.preciopagado,0) ");
                sql.append("        + coalesce(ca.importepedagio,0) ");
                sql.append(" + coalesce(ca.importetaxaembarque,0) ");
                sql.append(" + coalesce(ca.importeseguro,0) ");

                sql.append("  ) else 0 end ) vlrVendas, ");
                // This opening parenthesis only wraps the qtdCancelados sum and closes right after
                // it.
                sql.append("        (");

                sql.append("    sum (case when ca.motivocancelacion_id is not null then 1 else 0 end)) qtdCancelados, ");
                sql.append("    sum (case when ca.motivocancelacion_id is not null then (");
                sql.append(" coalesce(ca.preciopagado,0) ");
                sql.append("        + coalesce(ca.importepedagio,0) ");
                sql.append(" + coalesce(ca.importetaxaembarque,0) ");
                sql.append(" + coalesce(ca.importeseguro,0) ");
                sql.append("  ) else 0 end ) vlrCancelados ");

                sql.append("from ");
                sql.append("    caja ca ");
                sql.append("    inner join usuario us on us.usuario_id = ca.usuario_id ");
                sql.append("    inner join punto_venta pv on pv.puntoventa_id = ca.puntoventa_id ");
                sql.append("    INNER JOIN  TIPO_PTOVTA tpv ON tpv.TIPOPTOVTA_ID = pv.TIPOPTOVTA_ID ");

                sql.append("    INNER JOIN ruta_empresa re on re.ruta_id=ca.ruta_id and re.activo = 1 ");
                sql.append(" \tjoin MARCA m on m.marca_id = ca.marca_id ");
                sql.append("where ");

                sql.append(" ca.activo = 1  ");

                // With the flag "1", reprinted rows are excluded. Otherwise reprints whose
                // motivoreimpresion_id is 99 are kept along with original rows.
                if ( parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR") != null &&
                     parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR").equals("1") ) {
                    sql.append("       AND  ca.indreimpresion = 0 ");
                } else {
                    sql.append("       AND ((ca.indreimpresion = 1 AND (ca.motivoreimpresion_id = 99)) or  ca.indreimpresion = 0) ");
                }

                sql.append(" and CA.FECHORVENTA >= :DATA_INICIAL  AND CA.FECHORVENTA <= :DATA_FINAL ");

                // EMPRESAAUTORIZADORA_ID is required; toString is called on it without a null
                // check. The ids pass through listaIds before entering the SQL text.
                sql.append(" and re.empresa_autorizadora_id  in ( ");
                sql.append(listaIds(parametros.get("EMPRESAAUTORIZADORA_ID").toString()));
                sql.append(" ) ");
                if ( parametros.get("EMPRESA_ID") != null ) {

                    sql.append(" and m.EMPRESA_ID = :EMPRESA_ID"); 
                }
                // A point-of-sale or user list containing "-1" turns that filter off, so all are
                // included.
                if ( parametros.get("NUMPUNTOVENTA") != null && 
                     ! parametros.get("NUMPUNTOVENTA").toString().contains("-1")) {
		
                    sql.append(" and ca.puntoventa_id IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");   
                }
                if ( parametros.get("USUARIOIDS") != null &&
                     ! parametros.get("USUARIOIDS").toString().contains("-1")) {

                    sql.append(" and ca.usuario_id IN (" + listaIds(parametros.get("USUARIOIDS").toString()) + ")");
                }
		
                // The group by lists every non-aggregated selected column; the two counts and two
                // sums are computed per group.
                sql.append(" group by pv.NUMPUNTOVENTA, us.cveusuario, tpv.DESCTIPO, ");
                sql.append("  us.NOMBUSUARIO  ");
                sql.append(" order by pv.NUMPUNTOVENTA,  ");
                sql.append("  us.NOMBUSUARIO  ");

                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

                return stmt;
            }

        });
    }

    /**
     * Splits on commas, skips blank entries and writes each id back as a parsed long. "4, 9"
     * becomes "4,9", and a non-numeric entry throws NumberFormatException.
     */
    private static String listaIds(String ids) {
        StringBuilder lista = new StringBuilder();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (lista.length() > 0) {
                lista.append(",");
            }
            lista.append(Long.parseLong(id.trim()));
        }
        return lista.toString();
    }

    /**
     * Nothing to prepare; initDados reads the parameter map directly.
     */
    @Override
    protected void processaParametros() throws Exception { }

}
