/*
 * Builds the detailed demand report, using one SQL query that counts the seats sold on each bus
 * trip in the chosen period. The same query adds the trips that sold nothing with an occupancy of
 * zero, and each result row is loaded as a map into the report's data list. The constructor only
 * passes the parameters and connection to the parent and installs an ArrayDataSource. That data
 * source's initDados does all the work: it assembles the SQL text, binds the named parameters
 * chosen by the same presence tests, then copies the rows. The two constructor flags and a
 * constant read through ConstanteDAO add extra exclusions to the sold-ticket part only.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Messagebox;

/**
 * Gets its parameters and connection from RelatorioDemandas and supplies its rows through the
 * custom data source set in the constructor.
 */
public class RelatorioDemandasDetalhadoNovoLayout extends RelatorioDemandas {

    /**
     * Seat number that filtrarEmPe removes from the sold-ticket count; it is written into the SQL
     * quoted, so it is compared as text with numasiento.
     */
    public static final String VENDA_EM_PE = "00";

    /**
     * No query runs here. The flags and constanteDao are captured by the anonymous data source and
     * only take effect when initDados runs; filtrarCrianca and filtrarEmPe narrow only the
     * vendidos part, never the trips listed with zero sales.
     */
    public RelatorioDemandasDetalhadoNovoLayout(
    		final Map<String, Object> parametros,
    		final Connection conexao,
    		final boolean filtrarCrianca,
    		final boolean filtrarEmPe,
    		final ConstanteDAO constanteDao) throws Exception {

        // The parent keeps parametros and conexao; initDados reads them back through relatorio
        // rather than from these constructor arguments.
        super(parametros, conexao);

        setCustomDataSource(new ArrayDataSource(this) {

            @Override
            public void initDados() throws Exception {

                // These locals shadow the constructor arguments of the same names and come from
                // the report object instead.
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                // DATA_INICIAL and DATA_FINAL must be non-null Dates, since they are cast and
                // passed to setTime; dataInicial is also the calendar the hour loops move forward
                // one day at a time.
                Calendar dataInicial = Calendar.getInstance();
                dataInicial.setTime((Date)parametros.get("DATA_INICIAL"));
                Calendar dataFinal = Calendar.getInstance();
                dataFinal.setTime(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")));

                // Hours default to the current time when absent. They are only used when both
                // HORA_INICIAL and HORA_FINAL are present. If just one of them is given, the date
                // range is used and the hour is ignored.
                Calendar horaInicial = Calendar.getInstance();
                if (parametros.get("HORA_INICIAL") != null) {
                    horaInicial.setTime((Date)parametros.get("HORA_INICIAL"));
                }
                Calendar horaFinal = Calendar.getInstance();
                if (parametros.get("HORA_FINAL") != null) {
                    horaFinal.setTime((Date)parametros.get("HORA_FINAL"));
                }
                // Used only in the hour mode to write literal timestamps into the SQL; the pattern
                // must stay matched to the 'dd/MM/yyyy HH24:MI:ss' mask given to to_date.
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                StringBuilder sql = new StringBuilder();
                // First common table: one row per trip and its descriptive columns, with ocupacao
                // counting the tickets that pass every filter below.
                sql.append(" with vendidos as ( ");
                sql.append("select ");
                sql.append("  trunc(co.feccorrida) as data_corrida, ");
                sql.append("  trunc(co.fechorsalida) as data, ");
                sql.append("  r.descruta as linha, ");
                sql.append("  r.numruta as codlinha, ");
                sql.append("  co.corrida_id as servico, ");
                // SIM only when both origin and destination have indvisibleinternet null or 1; any
                // other value on either stop gives NÃO.
                sql.append("  case when ((ori.indvisibleinternet is null or ori.indvisibleinternet = 1) ");
                sql.append("      and (des.indvisibleinternet is null or  des.indvisibleinternet = 1)) then 'SIM' else 'NÃO' end as internet, ");
                sql.append("   co.fechorsalida as horario, ");
                sql.append("  ori.descparada as origem, ");
                sql.append("  des.descparada as destino, ");
                sql.append("  cs.descclase as classe, ");
                sql.append("  da.cantasientos as capacidade, ");
                // Counts ticket ids per group, so each kept ticket adds one to the trip's
                // occupancy.
                sql.append("  count(bo.boleto_id) as ocupacao, ");
                sql.append("  ts.descservicio as tipo_servico, ");
                sql.append("  nvl(ct.plataforma,'') AS plataforma, ");
                sql.append("  e.nombempresa as empresa, ");
                sql.append("  r.INDSENTIDOIDA     AS sentido ");
                sql.append("from boleto bo ");
                sql.append("  join corrida co on co.corrida_id = bo.corrida_id and co.feccorrida = bo.feccorrida ");
                sql.append("  join ruta r on co.ruta_id = r.ruta_id ");
                sql.append("  left join empresa e on  e.empresa_id = bo.empresacorrida_id ");
                sql.append("  join parada ori on ori.parada_id = co.origen_id ");
                sql.append("  join parada des on des.parada_id = co.destino_id ");
                sql.append("  join clase_servicio cs on cs.claseservicio_id = co.claseservicio_id ");
                sql.append("  join rol_operativo ro on ro.roloperativo_id = co.roloperativo_id ");
                sql.append("  join diagrama_autobus da on ro.diagramaautobus_id = da.diagramaautobus_id ");
                sql.append("  join tipo_servicio ts on ts.tiposervicio_id = co.tiposervicio_id ");
                // Left join on the active leg with numsecuencia 1 gives the platform of the first
                // leg, and keeps trips that have no such leg with an empty platform.
                sql.append("  left join corrida_tramo ct on ct.corrida_id = bo.corrida_id and ct.feccorrida = bo.feccorrida and ct.numsecuencia = 1 and ct.activo = 1  ");
                // Only tickets with no cancellation reason, a seat number, and status F are
                // counted.
                sql.append("  where bo.motivocancelacion_id is null and bo.numasiento is not null and bo.indstatusoperacion = 'F' ");

                // Date mode, used unless both hours are given: the trip's departure must lie
                // between the bound dates, and ticket creation is limited to 90 days before the
                // day in DATA_BOLETO. The same condition must guard the bindings further down.
                if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null ) {
                    sql.append("  and co.fechorsalida >= :DATA_INICIAL and co.fechorsalida <= :DATA_FINAL ");
                    sql.append("  AND bo.feccreacion >= to_date(:DATA_BOLETO,'dd/mm/yyyy') -90 ");
                }

                sql.append("  and co.activo = 1 and bo.activo = 1 and r.activo = 1 and e.activo = 1 and ori.activo = 1 and  ");
                sql.append("  des.activo = 1 and cs.activo = 1 and ro.activo = 1 and da.activo = 1 and ts.activo = 1  ");
                // When the constant is missing or blank, the error box is shown but the query
                // still runs, without the category exclusion.
                if (filtrarCrianca) {
                    Constante idGratuidadeCrianca = constanteDao.buscarPorNomeConstante("CRIANÇA GRATUIDADE");
                    if (idGratuidadeCrianca != null && StringUtils.isNotBlank(idGratuidadeCrianca.getValorconstante())) {
                        // The constant's text is placed straight into the SQL as a number, so it
                        // must hold a numeric category id.
                        sql.append(" and bo.categoria_id != " + idGratuidadeCrianca.getValorconstante() + " ");
                    } else {
                        Messagebox.show(Labels.getLabel("relatorioDemandasController.ConstanteGratuidadeError"),
                            Labels.getLabel("relatorioDemandasController.window.title"),
                            Messagebox.OK, "z-msgbox z-msgbox-error");
                    }
                }

                if (filtrarEmPe) {
                    sql.append(" and bo.numasiento != '"+ VENDA_EM_PE +"' ");
                }

                sql.append(parametros.get("RUTA_ID") != null ? " and r.ruta_id  = :RUTA_ID  " : "" );
                sql.append(parametros.get("EMPRESA_ID") != null ? " and e.empresa_id = :EMPRESA_ID " : "" );
                // The stop filter is applied twice with the same parameter: both the ticket's
                // origin and the trip's origin must equal PARADA_ID.
                sql.append(parametros.get("PARADA_ID") != null ? " and bo.origen_id = :PARADA_ID " : "" );
                sql.append(parametros.get("PARADA_ID") != null ? " and ori.parada_id =:PARADA_ID " : "" );
                sql.append(parametros.get("TIPO_SERVICO") != null ? " and ts.tiposervicio_id = :TIPO_SERVICO " : "" );


                // Hour mode: one between range on bo.fechorviaje is emitted per day, with the day
                // taken as left by mesclarDataHora with each hour. For a range spanning two days
                // with hours 08:00:00 and 10:00:00, this gives two ranges, each from 08:00:00 to
                // 10:00:00 on its own day, joined by or. The do-while always emits at least one
                // range, even when the start is after the end.
                if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
                    sql.append(" AND ");
                    sql.append(" ( ");
                    do {
                        mesclarDataHora(dataInicial, horaInicial);
                        sql.append(" bo.fechorviaje between to_date('"+ format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss') ");
                        mesclarDataHora(dataInicial, horaFinal);
                        sql.append(" and to_date('"+ format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss')");
                        dataInicial.add(Calendar.DATE, 1);
                        // The separator is added only when another day follows, so the last range
                        // is not followed by a dangling or.
                        if (!dataInicial.after(dataFinal)) {
                            sql.append(" or ");   
                        }
                    } while (!dataInicial.after(dataFinal));
                    sql.append("   ) ");
                }
                

                // The internet CASE is repeated in full because Oracle does not accept select-list
                // aliases in GROUP BY.
                sql.append("group by co.feccorrida, co.fechorsalida, r.descruta, r.numruta, co.corrida_id,  ");
                sql.append("  case when ((ori.indvisibleinternet is null or ori.indvisibleinternet = 1) ");
                sql.append("    and (des.indvisibleinternet is null or  des.indvisibleinternet = 1)) then 'SIM' else 'NÃO' end, ");
                sql.append("   ori.descparada, des.descparada, cs.descclase, ");
                sql.append("  da.cantasientos, ts.descservicio, ct.plataforma, e.nombempresa, r.INDSENTIDOIDA  ");
                sql.append("order by data, horario, servico, linha,  origem, destino , plataforma");



                // Second common table: trips in the period that sold no counted ticket, carrying
                // the same columns in the same order so the union can line them up.
                sql.append(" ), nao_vendidos as ( ");
                sql.append(" SELECT distinct TRUNC(co.FECHORSALIDA) AS data_corrida, ");
                sql.append("   TRUNC(co.FECHORSALIDA)  AS data, ");
                sql.append("   r.descruta                AS linha, ");
                sql.append("   r.numruta                 AS codlinha, ");
                sql.append("   co.corrida_id             AS servico, ");
                sql.append("   CASE ");
                sql.append("     WHEN ((ori.indvisibleinternet IS NULL ");
                sql.append("    OR ori.indvisibleinternet      = 1) ");
                sql.append("AND (des.indvisibleinternet   IS NULL ");
                sql.append("OR des.indvisibleinternet      = 1)) ");
                sql.append("THEN 'SIM' ");
                sql.append("ELSE 'NÃO' ");
                sql.append("END                 AS internet, ");
                sql.append("co.FECHORSALIDA      AS horario, ");
                sql.append("ori.descparada      AS origem, ");
                sql.append("  des.descparada      AS destino, ");
                sql.append(" cs.descclase        AS classe, ");
                sql.append(" da.cantasientos     AS capacidade, ");
                // A literal zero keeps the column compatible with the count in vendidos, so these
                // trips add nothing to the summed occupancy.
                sql.append(" 0 AS ocupacao, ");
                sql.append(" ts.descservicio     AS tipo_servico, ");
                sql.append("  nvl(ct.plataforma,'') AS plataforma, ");
                sql.append(" e.nombempresa       AS empresa, ");
                sql.append(" r.INDSENTIDOIDA     AS sentido ");
                sql.append(" FROM corrida co ");
                sql.append(" JOIN ruta r ");
                sql.append(" ON co.ruta_id = r.ruta_id ");
                sql.append(" LEFT JOIN empresa e ");
                sql.append(" ON e.empresa_id = co.empresacorrida_id ");
                sql.append(" JOIN parada ori ");
                sql.append(" ON ori.parada_id = co.origen_id ");
                sql.append(" JOIN parada des ");
                sql.append(" ON des.parada_id = co.destino_id ");
                sql.append(" JOIN clase_servicio cs ");
                sql.append(" ON cs.claseservicio_id = co.claseservicio_id ");
                sql.append(" JOIN rol_operativo ro ");
                sql.append(" ON ro.roloperativo_id = co.roloperativo_id ");
                sql.append(" JOIN diagrama_autobus da ");
                sql.append(" ON ro.diagramaautobus_id = da.diagramaautobus_id ");
                sql.append(" JOIN tipo_servicio ts ");
                sql.append(" ON ts.tiposervicio_id        = co.tiposervicio_id ");
                sql.append(" left join corrida_tramo ct on ct.corrida_id = co.corrida_id and ct.feccorrida = co.feccorrida and ct.numsecuencia = 1 and ct.activo = 1 ");
                sql.append(" WHERE co.activo              = 1 ");

                // Same date-mode test as for vendidos, but with no ticket-creation limit, since no
                // tickets are joined here.
                if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null ) {
                    sql.append("  and co.FECHORSALIDA           >= :DATA_INICIAL and co.FECHORSALIDA          <= :DATA_FINAL ");
                }

                sql.append(parametros.get("EMPRESA_ID") != null ? " and e.empresa_id = :EMPRESA_ID " : "");
                sql.append(parametros.get("RUTA_ID") != null ? " and r.ruta_id  = :RUTA_ID  " : "");
                sql.append(parametros.get("PARADA_ID") != null ? " and co.origen_id = :PARADA_ID " : "");
                sql.append(parametros.get("PARADA_ID") != null ? " and ori.parada_id =:PARADA_ID " : "");
                sql.append(parametros.get("TIPO_SERVICO") != null ? " and ts.tiposervicio_id = :TIPO_SERVICO " : "");
                // Removes every trip and date pair already present in vendidos, so a trip with
                // counted sales is not listed again as unsold.
                sql.append("  and (co.CORRIDA_ID, co.feccorrida) not in (select servico, data_corrida from vendidos ) ");

                sql.append("  and co.activo = 1 and r.activo = 1 and e.activo = 1 and ori.activo = 1 and des.activo = 1 and  ");
                sql.append("  cs.activo = 1 and ro.activo = 1 and da.activo = 1 and ts.activo = 1  ");

                // Unlike vendidos, this hour filter compares the trip date co.FECCORRIDA with each
                // day's range, not a ticket's travel time.
                if (parametros.get("HORA_INICIAL") != null && parametros.get("HORA_FINAL") != null) {
                    // restart the day loop from the initial date, the previous loop moved it past the final date
                    dataInicial.setTime((Date)parametros.get("DATA_INICIAL"));
                    sql.append(" AND ");
                    sql.append(" ( ");
                    do {
                        mesclarDataHora(dataInicial, horaInicial);
                        sql.append(" co.FECCORRIDA between to_date('"+ format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss') ");
                        mesclarDataHora(dataInicial, horaFinal);
                        sql.append(" and to_date('"+ format.format(dataInicial.getTime()) + "', 'dd/MM/yyyy HH24:MI:ss')");
                        dataInicial.add(Calendar.DATE, 1);
                        if (!dataInicial.after(dataFinal)) {
                            sql.append(" or ");   
                        }
                    } while (!dataInicial.after(dataFinal));
                    sql.append("   ) ");
                }

                // Merges both tables with UNION and sums OCUPACAO over the remaining columns, so
                // rows that describe the same trip fold into one with their total.
                sql.append(" )select ");
                sql.append(" DATA_CORRIDA, DATA, LINHA, CODLINHA, SERVICO, INTERNET, HORARIO, ORIGEM, DESTINO, CLASSE, CAPACIDADE, SUM(OCUPACAO) OCUPACAO, TIPO_SERVICO, EMPRESA, SENTIDO, PLATAFORMA ");
                sql.append("  from ( ");
                sql.append(" select * from vendidos v union select  * from  nao_vendidos )  ");
                sql.append(" GROUP BY DATA_CORRIDA, DATA, LINHA, CODLINHA, SERVICO, INTERNET, HORARIO, ORIGEM, DESTINO, CLASSE, CAPACIDADE,  TIPO_SERVICO, EMPRESA, SENTIDO, PLATAFORMA ");
                sql.append(" order by data, horario, servico, linha,  origem, destino, plataforma  ");


                // Every placeholder appended above must be bound below under the same conditions
                // that added it to the text.
                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

                // Identifiers are read through toString and Integer.valueOf, so any value whose
                // text is an integer works; other text throws NumberFormatException.
                if (parametros.get("EMPRESA_ID") != null) {
                    stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
                }
                if (parametros.get("PARADA_ID") != null) {
                    stmt.setInt("PARADA_ID", Integer.valueOf(parametros.get("PARADA_ID").toString()));
                }
                if (parametros.get("RUTA_ID") != null) {
                    stmt.setInt("RUTA_ID", Integer.valueOf(parametros.get("RUTA_ID").toString()));
                }
                if (parametros.get("TIPO_SERVICO") != null) {
                    stmt.setInt("TIPO_SERVICO", Integer.valueOf(parametros.get("TIPO_SERVICO").toString()));
                }

                // Mirrors the date-mode test used when building the SQL; in the hour mode none of
                // these three placeholders appear in the text, so none are set.
                if (parametros.get("HORA_INICIAL") == null || parametros.get("HORA_FINAL") == null) {
                    stmt.setTimestamp("DATA_INICIAL", new java.sql.Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
                    stmt.setTimestamp("DATA_FINAL", new java.sql.Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
                    // The string must be in day/month/year form to match the 'dd/mm/yyyy' mask in
                    // the to_date call on feccreacion.
                    stmt.setString("DATA_BOLETO", DateUtil.getStringDate((Date)parametros.get("DATA_INICIAL")));
                }

                ResultSet rset = stmt.executeQuery();
                // Each row becomes a map keyed by the column names the report layout reads;
                // DATA_CORRIDA is selected but not copied.
                while(rset.next()) {

                    Map<String, Object> dataResult = new HashMap<String, Object>();
                    dataResult.put("DATA", rset.getDate("DATA"));
                    dataResult.put("LINHA", rset.getString("LINHA"));
                    dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
                    dataResult.put("INTERNET", rset.getString("INTERNET"));
                    dataResult.put("HORARIO", rset.getTimestamp("HORARIO"));
                    dataResult.put("ORIGEM", rset.getString("ORIGEM"));
                    dataResult.put("DESTINO", rset.getString("DESTINO"));
                    dataResult.put("CLASSE", rset.getString("CLASSE"));
                    dataResult.put("CAPACIDADE", rset.getInt("CAPACIDADE"));
                    dataResult.put("TIPO_SERVICO", rset.getString("TIPO_SERVICO"));
                    dataResult.put("PLATAFORMA", rset.getString("PLATAFORMA"));
                    dataResult.put("OCUPACAO", rset.getInt("OCUPACAO"));
                    dataResult.put("EMPRESA", rset.getString("EMPRESA"));
                    dataResult.put("CODLINHA", rset.getString("CODLINHA"));
                    dataResult.put("SENTIDO", rset.getString("SENTIDO"));

                    dados.add(dataResult);
                }

                // The cursor, already read to its end, is stored in resultSet; all row data is
                // already held in dados.
                resultSet = rset;
            }
        });

    }
}
