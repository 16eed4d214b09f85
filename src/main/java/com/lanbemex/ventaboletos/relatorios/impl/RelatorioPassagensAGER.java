/*
 * Produces the passenger-ticket report rows for the AGER report. The constructor registers an
 * anonymous DataSource whose initDados reads the report parameters and builds the query with
 * getSql. It then binds the named parameters, maps each result row to a RelatorioPassagensAGERBean
 * and hands the list to setLsDadosRelatorio. That setter wraps the list in a
 * JRBeanCollectionDataSource for the report. getSql must run before binding because the named
 * placeholders that exist depend on which optional clauses it appended.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioPassagensAGERBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Report whose rows come from the custom DataSource set in the constructor; processaParametros has
 * nothing to do because all parameter handling happens inside initDados.
 */
public class RelatorioPassagensAGER extends Relatorio {
    /**
     * Rebuilt as a new list on every initDados run; it only reaches the report's collection data
     * source when it has at least one row.
     */
    private List<RelatorioPassagensAGERBean> lsDadosRelatorio;
    private static Logger log = Logger.getLogger(RelatorioPassagensAGER.class);

    /**
     * The constructor runs no query itself; it only stores parameters and connection through
     * Relatorio and installs the DataSource that later does the work.
     */
    public RelatorioPassagensAGER(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);

        this.setCustomDataSource(new DataSource(this) {
            @Override
            public void initDados() throws Exception {
                NamedParameterStatement stmt = null;
                ResultSet rset = null;
                try {
                    // this.relatorio is the RelatorioPassagensAGER passed to the DataSource, so
                    // these are the same connection and parameter map given to the constructor.
                    Connection conexao = this.relatorio.getConexao();
                    Map<String, Object> parametros = this.relatorio.getParametros();

                    String fecInicioVenda = null;
                    // The sale start date is optional; appending midnight makes the range start at
                    // the first second of that day.
                    if ((parametros.get("fecInicioVenda") != null)) {
                        fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
                    }

                    String fecFinalVenda = null;
                    if ((parametros.get("fecFinalVenda") != null)) {
                        // Appending 23:59:59 makes the range include the whole final day rather
                        // than stopping at its midnight.
                        fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59:59";
                    }

                    // linhaIds is required: toString on a missing key throws NullPointerException,
                    // which the catch below logs and rethrows.
                    String linhaIds = parametros.get("linhaIds").toString();

                    // A missing company becomes the empty string, which both getSql and the
                    // binding below read as "no company filter".
                    String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";

                    // Read from the key CodOrgaoConcedente with a capital C, while the SQL
                    // placeholder is codOrgaoConcedente; like linhaIds it must be present.
                    String codOrgaoConcedente = parametros.get("CodOrgaoConcedente").toString();
                    // The SQL is built before binding so that only placeholders actually present
                    // in the text are set.
                    String sql = getSql(fecInicioVenda, fecFinalVenda, linhaIds, empresa, codOrgaoConcedente);

                    // The date strings built above are parsed with this pattern, so the incoming
                    // date parameters must be in dd/MM/yyyy form or parse throws ParseException.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

                    stmt = new NamedParameterStatement(conexao, sql);
                    if (fecInicioVenda != null) stmt.setTimestamp("fecInicioVenda", new Timestamp(sdf.parse(fecInicioVenda).getTime()));
                    if (fecFinalVenda != null) stmt.setTimestamp("fecFinalVenda", new Timestamp(sdf.parse(fecFinalVenda).getTime()));
                    // Non-numeric company text throws NumberFormatException here, which propagates
                    // through the catch block.
                    if (empresa != null && !empresa.equals(""))
                        stmt.setInt("empresa_id", Integer.parseInt(empresa));
                    // Same condition that getSql uses to add the OC.ORGAOCONCEDENTE_ID clause, so
                    // the placeholder is bound exactly when it exists.
                    if (codOrgaoConcedente != null)
                        stmt.setString("codOrgaoConcedente", codOrgaoConcedente);

                    rset = stmt.executeQuery();


                    lsDadosRelatorio = new ArrayList<RelatorioPassagensAGERBean>();

                    RelatorioPassagensAGERBean bean = null;


                    // One bean per result row, read by column label; JDBC matches labels
                    // case-insensitively, so aliases such as codorigem in the SQL match codOrigem
                    // here.
                    while (rset.next()) {
                        bean = new RelatorioPassagensAGERBean();
                        bean.setEmpresa(rset.getString("empresa"));
                        bean.setCnpj(rset.getString("cnpj"));
                        bean.setDescLinha(rset.getString("descruta"));
                        bean.setDataVenda(rset.getString("datavenda"));
                        bean.setCategoria(rset.getString("categoria"));
                        bean.setStatus(rset.getString("status"));
                        bean.setChbpe(rset.getString("chbpe"));
                        bean.setNomePassageiro(rset.getString("NOMBPASAJERO"));
                        bean.setDataViagem(rset.getString("dataViagem"));
                        bean.setHoraViagem(rset.getString("horaViagem"));
                        bean.setCodOrigem(rset.getString("codOrigem"));
                        bean.setDescOrigem(rset.getString("descOrigem"));
                        bean.setCodDestino(rset.getString("codDestino"));
                        bean.setDescDestino(rset.getString("descDestino"));
                        bean.setPoltrona(rset.getString("poltrona"));
                        bean.setLinha(rset.getString("linha"));
                        bean.setNumBilhete(rset.getString("numBilhete"));
                        bean.setRG(rset.getString("RG"));
                        bean.setUfOrgaoDoc(rset.getString("uforgaodoc"));
                        bean.setCPF(rset.getString("CPF"));
                        bean.setTel(rset.getString("tel"));
                        bean.setEmail(rset.getString("email"));
                        bean.setEndereco(rset.getString("endereco"));
                        // DESISTENCIA is produced as 1 or 0 by the SQL CASE, read here as true or
                        // false.
                        bean.setDesistencia(rset.getBoolean("desistencia"));
                        bean.setOcupacao(rset.getString("ocupacao"));
                        // vlrTotal is the tariff total minus the amount paid, computed in the SQL.
                        bean.setVlrTotal(rset.getBigDecimal("vlrTotal"));

                        lsDadosRelatorio.add(bean);
                    }
                    log.info("TAMANHO == null ? " + (RelatorioPassagensAGER.this.lsDadosRelatorio == null));
                    // With no rows the setter is not called, so this run leaves the collection
                    // data source untouched.
                    if (RelatorioPassagensAGER.this.lsDadosRelatorio.size() > 0) {
                        log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
                        RelatorioPassagensAGER.this.setLsDadosRelatorio(RelatorioPassagensAGER.this.lsDadosRelatorio);
                    }

                } catch (Exception e) {
                    // The error is logged and printed, then rethrown so the report generation
                    // fails instead of continuing with partial data.
                    log.error("Erro na gera\ufffd\ufffdo do relatorio AGER: \n" + e);
                    e.printStackTrace();
                    throw e;
                } finally {
                    // The nested try/finally still closes the statement when closing the result
                    // set throws.
                    try {
                        if (rset != null) rset.close();
                    } finally {
                        if (stmt != null) stmt.close();
                    }
                }
            }
        });
    }

    /**
     * Replaces the report's collection data source with a fresh JRBeanCollectionDataSource over
     * the given list and keeps the list reference.
     */
    public void setLsDadosRelatorio(List<RelatorioPassagensAGERBean> lsDadosRelatorio) {
        this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }


    @Override
    protected void processaParametros() throws Exception {

    }


    /**
     * Builds the query text. Dates, company and granting body are left as named placeholders for
     * NamedParameterStatement, while the route id list is inlined.
     */
    private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String empresa, String codOrgaoConcedente) {

        StringBuilder sql = new StringBuilder();

        sql.append("SELECT OC.DESCORGAO \t\t\t\t     AS ORGAO, ");

        sql.append("e.cnpj                     AS cnpj,");
        // Dates are formatted to DD/MM/YY text in SQL, which is why the bean receives strings for
        // the sale and travel dates.
        sql.append("TO_CHAR(bpe.dt_venda, 'DD/MM/YY')       AS datavenda, ");
        sql.append("r.descruta       AS descruta, ");
        sql.append("ca.desccategoria  AS categoria, ");
        sql.append("bpe.chbpe  AS chbpe, ");
        sql.append("b.preciopagado          AS tarifa, ");
        // Example: codstat '100' with tiposubstituicao null, no substituting record and
        // indcontingencia 1 gives 'Aut.Conting.'. With tiposubstituicao set, the result is the
        // substitution label instead.
        sql.append("  case bpe.codstat ");
        sql.append("  when '100' then ( ");
        sql.append("                  case ");
        sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 0 then 'Autorizado' ");
        sql.append("                    when bpe.tiposubstituicao is null and bpeSub.bpe_id is null and bpe.indcontingencia = 1 then 'Aut.Conting.' ");
        sql.append("                    when bpe.tiposubstituicao is not null then 'Autorizado/Substitui\ufffd\ufffdo' ");
        sql.append("                    when bpeSub.bpe_id is not null then 'Autorizado/Substitu\ufffddo' ");
        sql.append("                    else 'Autorizado' ");
        sql.append("                  end ");
        sql.append("                  ) ");
        sql.append("  when '102' then ( ");
        sql.append("                case ");
        sql.append("                    when bpe.tiposubstituicao is not null then 'Substitui\ufffd\ufffdo' ");
        sql.append("                    when bpeSub.bpe_id is not null then 'Substitu\ufffddo' ");
        sql.append("                end ");
        sql.append("                ) ");
        // For codstat '135' the label depends on tipoevento; any event other than the two listed
        // yields an empty string.
        sql.append("  when '135' then ( ");
        sql.append("                case bpe.tipoevento ");
        sql.append("                    when '110111' then 'Cancelado' ");
        sql.append("                    when '110115' then 'N\ufffdo embarcado' ");
        sql.append("                    else '' ");
        sql.append("                end ");
        sql.append("                ) ");
        sql.append("  when '150' then 'Aut.Conting.' ");
        sql.append("  when '-1' then 'Pendente Envio' ");
        sql.append("  when '-2' then 'Pendente Envio' ");
        sql.append("  when '-10' then 'Rejeitado Envio Conting\ufffdncia' ");
        sql.append("  when '-20' then 'Rejeitado Envio Conting\ufffdncia' ");
        // Any other code, including a null codstat from a ticket without a bpe row, falls through
        // to 'Rejeitado'.
        sql.append("  else 'Rejeitado' ");
        sql.append("  end as status, ");


        sql.append("O.CODEMPRESAPORORGAO                     AS empresa,");
        sql.append("TO_CHAR(B.FECHORVIAJE, 'DD/MM/YY')       AS dataViagem, ");
        sql.append("TO_CHAR(b.FECHORVIAJE, 'HH24:MI') \t\t AS horaViagem, ");
        sql.append("ori.cveparada                     \t\t AS codorigem, ");
        sql.append("ori.descparada                    \t\t AS descorigem, ");
        sql.append("des.cveparada                     \t\t AS coddestino, ");
        sql.append("des.descparada                    \t\t AS descdestino, ");
        sql.append("B.NUMASIENTO                      \t\t AS POLTRONA, ");
        sql.append("b.NUMFOLIOSISTEMA                \t\t AS NUMBILHETE, ");
        sql.append("b.NOMBPASAJERO                           AS NOMBPASAJERO, ");
        // The document number stored on the ticket is preferred; the client's identification is
        // the fallback when the ticket has none.
        sql.append("CASE ");
        sql.append("WHEN b.DESCNUMDOC IS NOT NULL ");
        sql.append("THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO ");
        sql.append("END  \t\t\t\t\t\t\t\t\t AS RG, ");
        sql.append("b.descorgaodoc uforgaodoc, ");
        sql.append("CASE ");
        sql.append("WHEN b.DESCNUMDOC2 IS NOT NULL ");
        sql.append("THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS ");
        sql.append("END \t\t\t\t\t\t\t\t\t AS CPF, ");

        sql.append("r.PREFIXO      \t\t\t\t\t\t\t AS LINHA, ");

        sql.append("cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || ");
        sql.append("cd.DESCIUDAD || '/' || cd.DESESTADO\t\t AS ENDERECO, ");

        sql.append("c.NUMTELEFONO \t\t\t\t\t\t\t AS tel,");
        sql.append("c.DESCCORREO \t\t\t\t\t\t\t AS email, ");
        sql.append("toc.DESCTIPO                             AS ocupacao, ");

        sql.append("CASE ");
        sql.append("WHEN B.MOTIVOCANCELACION_ID IN (31, 32, 90) ");
        sql.append("THEN 1 ELSE 0 ");
        sql.append("END  \t\t\t\t\t\t\t\t\tAS DESISTENCIA, ");


        // Example: tariff PRECIO 50 plus toll 5, minus PRECIOPAGADO 40 plus toll 5, gives vlrTotal
        // 10; missing values count as 0 through COALESCE.
        sql.append(" (COALESCE(T.PRECIO, 0)  \t   + COALESCE(T.IMPORTEPEDAGIO,0)) ");
        sql.append("-(COALESCE(b.PRECIOPAGADO, 0)  + COALESCE(b.IMPORTEPEDAGIO,0))\t\t\tAS vlrTotal ");

        sql.append("FROM BOLETO b ");
        sql.append("LEFT JOIN categoria \t\t ca ON b.categoria_id = ca.categoria_id ");
        sql.append("LEFT JOIN empresa \t\t  \t e ON e.empresa_id   = b.EMPRESACORRIDA_ID ");
        sql.append("LEFT JOIN marca              m ON m.EMPRESA_ID = e.EMPRESA_ID ");
        sql.append("LEFT JOIN parada   \t\t\t ori ON ori.parada_id  = b.origen_id ");
        sql.append("LEFT JOIN parada  \t     \t des ON des.parada_id  = b.destino_id ");
        sql.append("LEFT JOIN ruta \t\t\t     r ON r.ruta_id      = b.ruta_id ");
        sql.append("LEFT JOIN cliente            c ON c.cliente_id   = b.cliente_id ");
        sql.append("LEFT JOIN CLIENTE_DIRECCION  cd ON cd.cliente_id  = c.cliente_id AND cd.ACTIVO = 1 ");
        sql.append("LEFT JOIN TIPO_OCUPACION     toc ON toc.TIPOOCUPACION_ID = b.TIPOOCUPACION_ID ");
        sql.append("LEFT JOIN ORGAO_CONCEDENTE \t OC ON r.ORGAOCONCEDENTE_ID = OC.ORGAOCONCEDENTE_ID ");
        // Supplies the company's code for the granting body (CODEMPRESAPORORGAO), matched on
        // company and granting body and restricted to active rows.
        sql.append("LEFT JOIN ORGAO_EMP_PARAM    O ON e.empresa_id = O.EMPRESA_ID AND OC.ORGAOCONCEDENTE_ID = O.ORGAOCONCEDENTE_ID AND O.ACTIVO = 1 ");
        // The tariff must match route, origin, destination, service class, brand and granting body
        // of the ticket.
        sql.append("LEFT JOIN TARIFA \t\t   \t T ON r.RUTA_ID = T.RUTA_ID AND b.ORIGEN_ID = T.ORIGEN_ID AND b.DESTINO_ID = T.DESTINO_ID AND b.CLASESERVICIO_ID = T.CLASESERVICIO_ID AND m.MARCA_ID = T.MARCA_ID AND oc.ORGAOCONCEDENTE_ID = T.ORGAOCONCEDENTE_ID ");
        // Being an INNER JOIN, this drops every ticket with no tariff whose validity period
        // contains the ticket's travel date and time.
        sql.append("INNER JOIN VIGENCIA_TARIFA   vt ON vt.VIGENCIATARIFA_ID = t.VIGENCIATARIFA_ID AND b.FECHORVIAJE BETWEEN vt.FECINICIOVIGENCIA AND vt.FECFINVIGENCIA ");
        sql.append("LEFT JOIN bpe               bpe ON b.boleto_id = bpe.boleto_id ");
        // Finds an active bpe record that substitutes this one; the status CASE uses its presence
        // to label the document as substituted.
        sql.append("LEFT JOIN bpe               bpesub ON ( bpesub.bpesubstituicao_id = bpe.bpe_id    AND bpesub.activo = 1 ) ");

        sql.append("WHERE b.MOTIVOCANCELACION_ID IS NULL ");

        // Both date placeholders are always in the text, matching the two setTimestamp calls in
        // initDados.
        sql.append("AND b.fechorventa BETWEEN :fecInicioVenda AND :fecFinalVenda  ");
        sql.append("AND (b.MOTIVOCANCELACION_ID not in (4) or b.MOTIVOCANCELACION_ID is null) ");

        // Example: "12, 15" passes the check and adds "AND r.ruta_id in (12, 15)"; "Todas" adds no
        // route filter; "12;x" throws IllegalArgumentException.
        if ((linha != null) && (!linha.equals("Todas"))) {
            // the id list is inlined into the SQL, so only numeric ids are accepted
            if (!linha.matches("[-\\d\\s,]*")) {
                throw new IllegalArgumentException("linhaIds invalido: " + linha);
            }
            sql.append(" AND r.ruta_id in (").append(linha).append(") ");
        }

        // Paired with the setInt("empresa_id") binding, which uses the same empty-string test.
        if (!empresa.isEmpty()) {
            sql.append("AND b.empresacorrida_id = :empresa_id  ");
        }

        if (codOrgaoConcedente != null) {
            sql.append(" AND OC.ORGAOCONCEDENTE_ID = :codOrgaoConcedente");
        }

        // With GROUP BY, every non-aggregated expression in the SELECT must also appear here, so a
        // new selected column needs a matching entry in this list.
        sql.append(" group by OC.DESCORGAO, O.CODEMPRESAPORORGAO,  B.FECHORVIAJE, ca.desccategoria, ");
        sql.append(" ori.cveparada, ori.descparada, des.cveparada, B.NUMASIENTO, des.descparada,  ");
        sql.append(" b.FECCORRIDA, C.NUMTELEFONO,toc.DESCTIPO, c.DESCCORREO, CASE WHEN b.DESCNUMDOC  IS NOT NULL THEN  b.DESCNUMDOC ELSE c.NUMIDENTIFICAUNO END,  ");
        sql.append(" b.NUMFOLIOSISTEMA, CASE WHEN b.DESCNUMDOC2 IS NOT NULL THEN  b.DESCNUMDOC2 ELSE c.NUMIDENTIFICADOS END, b.NOMBPASAJERO, b.NUMIDENTIFICACION,  T.PRECIO, b.PRECIOPAGADO, b.descorgaodoc, r.PREFIXO, cd.DESCCALLE || ', ' || cd.NUMEXTERIOR || '-' || cd.DESCIUDAD || '/' || cd.DESESTADO, B.MOTIVOCANCELACION_ID, ");
        sql.append(" T.IMPORTEOUTROS, T.IMPORTEPEDAGIO, T.IMPORTESEGURO, T.IMPORTETAXAEMBARQUE, T.IMPORTETPP, b.descorgaodoc, ");
        sql.append(" b.IMPORTECATEGORIA, b.IMPORTEOUTROS, b.IMPORTEPEDAGIO, b.IMPORTESEGURO, b.IMPORTETAXAEMBARQUE, b.IMPORTETPP, e.nombempresa, e.cnpj, bpe.dt_venda, r.descruta, bpe.codstat, bpe.tiposubstituicao, bpesub.bpe_id,   bpe.indcontingencia, bpe.tipoevento,  bpe.chbpe ");
        // Rows come out sorted by granting body, company code, travel date and time, then origin
        // and destination names, which is the order the report receives them in.
        sql.append(" ORDER BY OC.DESCORGAO, O.CODEMPRESAPORORGAO,  b.FECHORVIAJE, descorigem, descdestino ");

        return sql.toString();
    }

}
