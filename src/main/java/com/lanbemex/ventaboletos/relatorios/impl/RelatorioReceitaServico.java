/*
 * Builds a per-ticket revenue report for active tickets with no cancellation reason. getSql
 * assembles a query over BOLETO with its run, active route, brand, service class and sales point,
 * joining origin, destination and category through WHERE. The anonymous ArrayDataSource binds the
 * dates, company and optional filters, then maps each row into a field map. Both the optional
 * clauses and the parameters that get bound rest on the same four null-or-empty tests, so the two
 * sides must stay in step. Passenger, ticket number, service type and prefix are stored as empty
 * strings instead of null.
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

public class RelatorioReceitaServico extends Relatorio {

	public RelatorioReceitaServico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		this.setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();

                // Empty values count as not selected;
                // each flag adds the filter whose named parameter is bound below.
                String sql = getSql(parametros.get("ORIGEN_ID") != null && !"".equals(parametros.get("ORIGEN_ID")),
						parametros.get("DESTINO_ID") != null && !"".equals(parametros.get("DESTINO_ID")),
						parametros.get("CORRIDA_ID") != null && !"".equals(parametros.get("CORRIDA_ID")),
                        parametros.get("CLASESERVICIO_ID") != null && !"".equals(parametros.get("CLASESERVICIO_ID")));

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// Dates must be java.util.Date values under DATA_INICIAL and DATA_FINAL; the
				// DateUtil helpers adjust them before the inclusive BETWEEN on b.feccorrida.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				// The casts require a String for CORRIDA_ID and Integers for the id filters; any
				// other type throws ClassCastException.
				if (parametros.get("CORRIDA_ID") != null && !"".equals(parametros.get("CORRIDA_ID")))
					stmt.setString("CORRIDA_ID", (String) parametros.get("CORRIDA_ID"));

				if (parametros.get("ORIGEN_ID") != null && !"".equals(parametros.get("ORIGEN_ID")))
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));

				if (parametros.get("DESTINO_ID") != null && !"".equals(parametros.get("DESTINO_ID")))
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));

				// With no company (absent or empty) the parameter is NULL and "EMPRESA_ID = NULL"
				// never matches, giving an empty report.
				if (parametros.get("EMPRESA_ID") != null && !"".equals(parametros.get("EMPRESA_ID")))
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				else
					stmt.setNull("EMPRESA_ID", Types.INTEGER);

				if (parametros.get("CLASESERVICIO_ID") != null && !parametros.get("CLASESERVICIO_ID").equals(""))
					stmt.setInt("CLASESERVICIO_ID", (Integer) parametros.get("CLASESERVICIO_ID"));

				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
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
					// telefone has no null guard, unlike passageiro below, so its map value can be
					// null.
					dataResult.put("telefone", rset.getString("telefone"));
					dataResult.put("dataHoraCompra", rset.getTimestamp("dataHoraCompra"));
					dataResult.put("passageiro", rset.getString("passageiro") != null ? rset.getString("passageiro") : "" );
					dataResult.put("nrBilhete", rset.getString("nrBilhete") != null ? rset.getString("nrBilhete") : "");
                    // The CASE yields 'O', 'E' or an empty string, and a null is stored as empty
                    // as well.
                    dataResult.put("tipoServico", rset.getString("tipoServico") != null ? rset.getString("tipoServico") : "");
                    // The prefix is null when the ticket has no route or the route is not active,
                    // because of the left join condition; that null becomes "".
                    dataResult.put("prefixo", rset.getString("prefixo") != null ? rset.getString("prefixo") : "");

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
     * Flags only add clauses, and all values remain named parameters. For example, selecting
     * origin and class adds "AND b.origen_id = (:ORIGEN_ID)" and "AND cl_ser.CLASESERVICIO_ID =
     * :CLASESERVICIO_ID", so exactly those two must be bound along with the dates and company.
     */
    private String getSql(boolean origemSelected, boolean destinoSelected, boolean servicoSelected, boolean claseServicioSelected) {

		final StringBuilder sql = new StringBuilder();
        sql.append("SELECT b.feccorrida   AS data, ");
        sql.append("b.corrida_id \t\t  AS servico, ");
        sql.append("mar.descmarca \t\t  AS empresa, ");
        sql.append("origem.cveparada      AS Origem, ");
        sql.append("destino.cveparada \t  AS Destino, ");
        sql.append("cl_ser.descclase      AS Classe, ");
        sql.append("COALESCE(b.preciobase,0) AS preciobase, ");
        sql.append("COALESCE(b.preciopagado,0) \t      AS tarifa, ");
        sql.append("COALESCE(b.importetaxaembarque,0) AS tut, ");
        sql.append("COALESCE(b.importepedagio,0) \t  AS pedagio, ");
        // Total sums fare, boarding fee and toll with nulls counted as 0, so 40 + 4 + null gives
        // 44.
        sql.append("(COALESCE(b.preciopagado,0) + COALESCE(b.importetaxaembarque,0) + COALESCE(b.importepedagio,0) ) AS total, ");
        sql.append("cat.desccategoria \t  AS tipo, ");
        sql.append("p.nombpuntoventa \t  AS agencia, ");
        sql.append("b.fechorventa \t\t  AS dataHoraCompra, ");
        sql.append("b.nombpasajero \t\t  AS passageiro, ");
        sql.append("b.desctelefono \t\t  AS telefone, ");
        sql.append("b.NUMFOLIOSISTEMA \t  AS nrBilhete, ");
        sql.append("       CASE ");
        // Service type 1 becomes 'O' and 2 becomes 'E'; any other value, or a missing run, gives
        // an empty string.
        sql.append("           WHEN c.tiposervicio_id = 1 THEN 'O' ");
        sql.append("           WHEN c.tiposervicio_id = 2 THEN 'E' ");
        sql.append("           ELSE ''                        ");
        sql.append("       END AS tipoServico,");
        sql.append("       r.prefixo ");
        sql.append("FROM BOLETO b ");

        // Left joins keep tickets whose run or route is missing, and the route joins only while
        // r.activo = 1.
        sql.append(" left join corrida c on (b.corrida_id = c.corrida_id and b.feccorrida = c.feccorrida)");
        sql.append(" left join ruta r on (b.ruta_id = r.ruta_id and r.activo = 1) ");
        sql.append("INNER JOIN marca   \t \t      mar ON b.marca_id              = mar.marca_id ");
        sql.append("INNER JOIN clase_servicio  cl_ser ON cl_ser.claseservicio_id = b.claseservicio_id ");
        sql.append("LEFT JOIN PARADA \t\t  levante ON levante.parada_id       = b.levante_id ");
        sql.append("LEFT OUTER JOIN PUNTO_VENTA \tp ON b.puntoventa_id         = p.puntoventa_id ");
        // After this comma, origem, destino and cat are listed as implicit joins and narrowed by
        // equalities in WHERE.
        sql.append("LEFT OUTER JOIN PARADA \t   parada ON p.PARADA_ID             = parada.PARADA_ID, ");
        sql.append("PARADA origem, ");
        sql.append("PARADA destino, ");
        sql.append("CATEGORIA cat ");
        sql.append("WHERE b.activo = 1 ");
        sql.append("AND b.feccorrida BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
        sql.append("AND b.origen_id = origem.parada_id ");
        sql.append("AND b.destino_id = destino.parada_id ");

        if (origemSelected)
			sql.append("AND b.origen_id = (:ORIGEN_ID) ");

		if (destinoSelected)
			sql.append("AND b.destino_id = (:DESTINO_ID) ");

		if (servicoSelected)
			sql.append("AND b.corrida_id= :CORRIDA_ID ");

        if (claseServicioSelected)
            sql.append(" AND cl_ser.CLASESERVICIO_ID  =  :CLASESERVICIO_ID ");

        sql.append("AND b.categoria_id=cat.categoria_id ");
        sql.append("AND b.motivocancelacion_id IS NULL ");
        sql.append("AND mar.EMPRESA_ID =  :EMPRESA_ID ");

		return sql.toString();

	}

}
