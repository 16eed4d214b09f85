/*
 * Builds a per-ticket revenue report for boarded services. getSql assembles a query over BOLETO
 * joined to brand, service class, sales point, check-in, run and bus diagrams, with origin,
 * destination and category joined through WHERE. The anonymous ArrayDataSource then binds the date
 * range, company and any optional filters before reading the rows. The same selected-or-not tests
 * decide both which clauses getSql emits and which parameters are bound, so the two must change
 * together. Each row becomes a map of report fields, with a null passenger, ticket number or
 * check-in flag turned into an empty string.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class RelatorioReceitaEmbarcadaServico extends Relatorio {

    public RelatorioReceitaEmbarcadaServico(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);

        this.setCustomDataSource(new ArrayDataSource(this) {



            @Override
            public void initDados() throws Exception {

                Connection conexao = relatorio.getConexao();

                Map<String, Object> parametros = relatorio.getParametros();

                // The empty tests compare values, so any empty string counts as empty; each flag
                // decides whether getSql adds the matching filter, and every
                // filter added must be bound below.
                String sql = getSql(parametros.get("ORIGEN_ID") != null && !"".equals(parametros.get("ORIGEN_ID")),
                        parametros.get("DESTINO_ID") != null && !"".equals(parametros.get("DESTINO_ID")),
                        parametros.get("CORRIDA_ID") != null && !"".equals(parametros.get("CORRIDA_ID")),
                        parametros.get("CLASESERVICIO_ID") != null && !"".equals(parametros.get("CLASESERVICIO_ID")),
                        parametros.get("NO_SHOW") != null && !"".equals(parametros.get("NO_SHOW")) && BooleanUtils.toBoolean(parametros.get("NO_SHOW").toString()));

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The day bounds come from DateUtil.inicioFecha and fimFecha applied to the
				// DATA_INICIAL and DATA_FINAL Date values, and they are compared with b.feccorrida
				// through an inclusive BETWEEN.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				// Binding uses the same null and empty checks as the SQL clauses, so a parameter
				// is bound only when it appears in the query text.
				if (parametros.get("CORRIDA_ID") != null && !"".equals(parametros.get("CORRIDA_ID")))
					stmt.setString("CORRIDA_ID", (String) parametros.get("CORRIDA_ID"));

				// CORRIDA_ID must be held as a String, while ORIGEN_ID, DESTINO_ID,
				// CLASESERVICIO_ID and EMPRESA_ID must be Integers; otherwise these casts throw
				// ClassCastException.
				if (parametros.get("ORIGEN_ID") != null && !"".equals(parametros.get("ORIGEN_ID")))
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));

				if (parametros.get("DESTINO_ID") != null && !"".equals(parametros.get("DESTINO_ID")))
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));

                // Without a company the parameter is bound as SQL NULL. Because getSql always
                // compares mar.EMPRESA_ID by equality, no row matches and the report comes out
                // empty.
                if (parametros.get("EMPRESA_ID") != null)
                    stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
                else
                    stmt.setNull("EMPRESA_ID", Types.INTEGER);

                if (parametros.get("CLASESERVICIO_ID") != null && !parametros.get("CLASESERVICIO_ID").equals(""))
                    stmt.setInt("CLASESERVICIO_ID", (Integer) parametros.get("CLASESERVICIO_ID"));

				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String,Object> dataResult = new HashMap<String, Object>();
					// cantasientos is read with getInt, so a null seat count from both diagrams
					// arrives as 0.
					dataResult.put("cantasientos", rset.getInt("cantasientos"));
					dataResult.put("data", rset.getDate("data"));
					dataResult.put("servico", rset.getString("servico"));
					dataResult.put("empresa", rset.getString("empresa"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("classe", rset.getString("classe"));
					dataResult.put("preciobase", rset.getBigDecimal("preciobase"));
					dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
					dataResult.put("tut", rset.getBigDecimal("tut"));
					dataResult.put("pedagio", rset.getBigDecimal("pedagio"));
					dataResult.put("total", rset.getBigDecimal("total"));
					dataResult.put("tipo", rset.getString("tipo"));
					dataResult.put("agencia", rset.getString("agencia"));
					dataResult.put("dataHoraCompra", rset.getTimestamp("dataHoraCompra"));
					dataResult.put("passageiro", rset.getString("passageiro") != null ? rset.getString("passageiro") : "" );
					dataResult.put("nrBilhete", rset.getString("nrBilhete") != null ? rset.getString("nrBilhete") : "");
					// The column is 1 or 0 from the CASE in getSql. getBoolean maps 1 to true and
					// 0 to false, and a null is stored as an empty string.
					dataResult.put("noShow", rset.getString("noShow")!= null ? rset.getBoolean("noShow") : "");
					this.dados.add(dataResult);
				}
				resultSet = rset;
            }
        });

    }

    /**
     * Left empty because initDados reads the parameter map directly.
     */
    @Override
    protected void processaParametros() throws Exception {

    }

	/**
	 * Only the boolean flags shape the text, and every filter value stays a named parameter.
	 * isNoShow switches the cancellation rule. Without it, only tickets with no cancellation
	 * reason are kept. With it, a ticket must have status 'V', or 'E' with no reason, and its
	 * reason must be absent or 27.
	 */
	private String getSql(boolean origemSelected, boolean destinoSelected, boolean servicoSelected, boolean claseServicioSelected, boolean isNoShow) {


        final StringBuilder sql = new StringBuilder();

        sql.append("SELECT  ");
        // The seat count comes from the run's own bus diagram and falls back to the diagram of its
        // operating role when the first is null or not joined.
        sql.append("\tcase when dab.cantasientos is null then dab2.cantasientos else dab.cantasientos end as cantasientos, ");
        sql.append("\tb.feccorrida   AS data, ");
        sql.append("\tb.corrida_id \t\t  AS servico, ");
        sql.append("\tmar.descmarca \t\t  AS empresa, ");
        sql.append("\torigem.cveparada      AS Origem, ");
        sql.append("\tdestino.cveparada \t  AS Destino, ");
        sql.append("\tcl_ser.descclase      AS Classe, ");
        sql.append("\tCOALESCE(b.preciobase,0) AS preciobase, ");
        sql.append("\tCOALESCE(b.preciopagado,0) \t      AS tarifa, ");
        sql.append("\tCOALESCE(b.importetaxaembarque,0) AS tut, ");
        sql.append("\tCOALESCE(b.importepedagio,0) \t  AS pedagio, ");
        // Total is fare plus boarding fee plus toll, each null counted as 0, so 50 + null + 3.5
        // gives 53.5.
        sql.append("\t(COALESCE(b.preciopagado,0) + COALESCE(b.importetaxaembarque,0) + COALESCE(b.importepedagio,0) ) AS total, ");
        sql.append("\tcat.desccategoria \t  AS tipo, ");
        sql.append("\tp.nombpuntoventa \t  AS agencia, ");
        sql.append("\tb.fechorventa \t\t  AS dataHoraCompra, ");
        sql.append("\tb.nombpasajero \t\t  AS passageiro, ");
        sql.append("\tb.NUMFOLIOSISTEMA \t  AS nrBilhete, ");
        // A ticket is flagged 1 when some BOLETO_CHECKIN row names it as boletooriginal_id.
        sql.append("\tCASE WHEN bc.boletooriginal_id IS NULL THEN 0 ELSE 1 END AS noShow ");
        sql.append("FROM BOLETO b ");
        sql.append("    INNER JOIN marca   \t \t      mar ON b.marca_id              = mar.marca_id ");
        sql.append("    INNER JOIN clase_servicio  cl_ser ON cl_ser.claseservicio_id = b.claseservicio_id ");
        sql.append("    LEFT JOIN PARADA \t\t  levante ON levante.parada_id       = b.levante_id ");
        sql.append("    LEFT OUTER JOIN PUNTO_VENTA \tp ON b.puntoventa_id         = p.puntoventa_id ");
        sql.append("    LEFT OUTER JOIN PARADA \t   parada ON p.PARADA_ID             = parada.PARADA_ID ");
        sql.append("    LEFT JOIN BOLETO_CHECKIN bc ON bc.boletooriginal_id = b.boleto_id ");
        // The run is matched on both id and date, so a ticket joins only the run instance of its
        // own feccorrida. This inner join drops tickets that have no matching run.
        sql.append("    inner join corrida c on c.corrida_id = b.corrida_id and c.feccorrida = b.feccorrida ");
        sql.append("    left join diagrama_autobus dab on dab.diagramaautobus_id = c.diagramaautobus_id ");
        sql.append("    left join rol_operativo rop on rop.roloperativo_id = c.roloperativo_id ");
        // The trailing comma switches to implicit joins: origem, destino and cat are cross-joined
        // here and narrowed by the equality conditions in WHERE.
        sql.append("    left join diagrama_autobus dab2 on dab2.diagramaautobus_id = rop.diagramaautobus_id, ");
        sql.append("    PARADA origem, ");
        sql.append("    PARADA destino, ");
        sql.append("    CATEGORIA cat ");
        sql.append("WHERE b.feccorrida BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
        sql.append("    AND b.origen_id = origem.parada_id ");
        sql.append("    AND b.destino_id = destino.parada_id ");

        if (origemSelected)
            sql.append("AND b.origen_id = (:ORIGEN_ID) ");

        if (destinoSelected)
            sql.append("AND b.destino_id = (:DESTINO_ID) ");

        if (servicoSelected)
            sql.append("AND b.corrida_id= :CORRIDA_ID ");

        if (claseServicioSelected)
            sql.append(" AND cl_ser.CLASESERVICIO_ID  =  :CLASESERVICIO_ID ");

        sql.append("    AND b.categoria_id=cat.categoria_id ");

        if(isNoShow) {
            sql.append(" AND (b.indstatusboleto = 'V' OR (b.indstatusboleto = 'E' AND b.motivocancelacion_id IS NULL)) ");
            sql.append(" AND ( b.motivocancelacion_id IS NULL OR b.motivocancelacion_id IN ( 27) ) ");
        } else {
            sql.append(" AND (b.motivocancelacion_id IS NULL  )");
        }

        sql.append("    AND mar.EMPRESA_ID =  :EMPRESA_ID  ");
        // Rows without a system folio number are excluded in both modes.
        sql.append("    AND b.NUMFOLIOSISTEMA is not null ");


        sql.append("order by  ");
        sql.append("    b.corrida_id,  ");
        sql.append("    b.feccorrida ");

        return sql.toString();

    }

}
