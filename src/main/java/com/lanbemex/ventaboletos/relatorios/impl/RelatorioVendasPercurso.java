/*
 * Builds the data for a remote sales report. getSql assembles a query over CAJA rows joined to
 * their origin and destination stops, adding a filter clause only for each optional value that is
 * set. processaParametros binds the matching named parameters, stores readable versions of the
 * filters as report parameters, runs the query and wraps the row beans in a JasperReports
 * bean-collection data source. The point-of-sale list, station, optional dates and optional run id
 * are fixed at construction and read by both methods, so the tests that add SQL clauses and the
 * tests that bind values must stay alike.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPercursoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioVendasPercurso extends Relatorio {

    /**
     * Iterated by both getSql and processaParametros, so it must not be null; each entry adds one
     * numbered placeholder and one name to the label.
     */
    private List<PuntoVenta> lsPuntoVenta;
    /**
     * Optional lower bound; when null, neither the clause nor its binding is added, so the range
     * is open on that side.
     */
    private Date fecInicio;
    private Date fecFinal;
    /**
     * Required: its id is bound with no null check.
     */
    private Estacion estacion;
    private Integer corridaId;

    /**
     * Construtor da classe relatório vendas remoto
     *  @param conexao
     * @param lsPuntoVenta
     * @param fecInicio
     * @param fecFinal
     * @param estacion
     * @param corridaId
     */
    public RelatorioVendasPercurso(Connection conexao, List<PuntoVenta> lsPuntoVenta, Date fecInicio, Date fecFinal,
            Estacion estacion, Integer corridaId) {
        // The parameter map is created here rather than supplied by the caller; processaParametros
        // adds the display values through parametros.
        super(new HashMap<String, Object>(), conexao);
        this.lsPuntoVenta = lsPuntoVenta;
        this.fecInicio = fecInicio;
        this.fecFinal = fecFinal;
        this.estacion = estacion;
        this.corridaId = corridaId;
    }

    @Override
    protected void processaParametros() throws Exception {
        // getSql reads the same fields as the code below, so the placeholders in the text are
        // exactly the ones bound here.
        @SuppressWarnings("deprecation")
        NamedParameterStatement namedParameterStatement = new NamedParameterStatement(getConexao(), getSql());
        
        List<Integer> lsPuntoVentaId = new ArrayList<>();
        List<String> lsNombPuntoVenta = new ArrayList<>();
        
        // Ids and names are gathered in list order, so index i of the ids matches the placeholder
        // lsPuntoVentaId plus i.
        for (PuntoVenta puntoVenta : lsPuntoVenta) {
            lsPuntoVentaId.add(puntoVenta.getPuntoventaId());
            lsNombPuntoVenta.add(puntoVenta.getNombpuntoventa());
        }
        
        // Each id is bound as its own numeric parameter, matching the placeholders built in getSql.
        for (int i = 0; i < lsPuntoVentaId.size(); i++) {
            namedParameterStatement.setInt("lsPuntoVentaId" + i, lsPuntoVentaId.get(i));
        }
        // For example, names "Centro" and "Norte" become the label "Centro, Norte".
        parametros.put("lsNombPuntoVenta", StringUtils.join(lsNombPuntoVenta.toArray(new String[0]), ", "));
        
        namedParameterStatement.setInt("estacionId", estacion.getEstacionId());
        parametros.put("estacion", estacion.toString());
        
        // Used only for the display parameters, as day/month/four-digit year; the query itself
        // receives SQL dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        
        if(fecInicio != null) {
            // The SQL date is built from the epoch milliseconds of the given date.
            namedParameterStatement.setDate("fecInicio", new java.sql.Date(fecInicio.getTime()));
            parametros.put("fecInicio", dateFormat.format(fecInicio));
        }
        if(fecFinal != null) {
            namedParameterStatement.setDate("fecFinal", new java.sql.Date(fecFinal.getTime()));
            parametros.put("fecFinal", dateFormat.format(fecFinal));
        }
        if (corridaId != null) {
            namedParameterStatement.setInt("corridaId", corridaId);
        }

        ResultSet resultSet = namedParameterStatement.executeQuery();
        // especifica o datasource como um jrdatasource, especificamente, um jrbeancollectiondatasource
        List<RelatorioVendasPercursoBean> resultBean = transformResultSet(resultSet);
        this.setCollectionDataSource(new JRBeanCollectionDataSource(resultBean));
    }

    
    /**
     * Maps each row to one bean in query order; an empty result gives an empty list and so an
     * empty data source.
     */
    private List<RelatorioVendasPercursoBean> transformResultSet(ResultSet resultSet) throws SQLException {
        List<RelatorioVendasPercursoBean> resultBean = new ArrayList<>();
        
        while (resultSet.next()) {
            RelatorioVendasPercursoBean bean = new RelatorioVendasPercursoBean();
            bean.setCorridaId(resultSet.getInt("CORRIDA_ID"));
            bean.setNumFolioSistema(resultSet.getString("NUMFOLIOSISTEMA"));
            bean.setOrigen(resultSet.getString("ORIGEN"));
            bean.setDestino(resultSet.getString("DESTINO"));
            // VALOR is the sum computed in the SELECT, not a stored column.
            bean.setValor(resultSet.getBigDecimal("VALOR"));
            resultBean.add(bean);
        }
        
        return resultBean;
    }

    private String getSql() {    	
        StringBuilder sql = new StringBuilder("SELECT C.CORRIDA_ID, C.NUMFOLIOSISTEMA, O.DESCPARADA ORIGEN, D.DESCPARADA DESTINO, ");
        // For example, a paid price of 100 with fees of 5, 2, 3 and 0 gives a VALOR of 110.
        sql.append("(C.PRECIOPAGADO + C.IMPORTETAXAEMBARQUE + C.IMPORTESEGURO + C.IMPORTEPEDAGIO + C.IMPORTEOUTROS) AS VALOR ");
		sql.append("FROM CAJA C ");
		sql.append("JOIN PARADA O ON C.ORIGEN_ID = O.PARADA_ID ");
		sql.append("JOIN PARADA D ON C.DESTINO_ID = D.PARADA_Id ");
        sql.append("WHERE USUARIOREMOTO_ID IS NOT NULL AND INDREMOTOINVERSO = 1 ");
        List<String> lsParametros = new ArrayList<>();
        // With two points of sale this yields "IN(:lsPuntoVentaId0, :lsPuntoVentaId1)".
        for (int i = 0; i < lsPuntoVenta.size(); i++) {
            lsParametros.add(":lsPuntoVentaId" + i);
        }
        sql.append("AND C.PUNTOVENTA_ID IN(" + StringUtils.join(lsParametros.toArray(), ", ") + ") ");
        sql.append("AND C.ESTACION_ID = :estacionId ");
        
        // Both date bounds are inclusive.
        if(fecInicio != null) {
            sql.append("AND C.FECHORVENTA >= :fecInicio ");
        }
        if(fecFinal != null) {
            sql.append("AND C.FECHORVENTA <= :fecFinal ");
        }
        
        if (corridaId != null) {
            sql.append("AND C.CORRIDA_ID = :corridaId ");
        }

        return sql.toString();
    }

}
