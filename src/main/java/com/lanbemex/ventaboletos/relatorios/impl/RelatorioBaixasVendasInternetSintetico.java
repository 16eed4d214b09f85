/*
 * Summarises tickets with INDSTATUSBOLETO 'E' created in a date range into one row per punto de
 * venta, with the ticket count and summed amounts. processaParametros binds the two dates to the
 * query from getSql and stores the formatted dates as report parameters. It then turns each
 * grouped row into a bean for a JRBeanCollectionDataSource.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBaixasVendasInternetSinteticoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioBaixasVendasInternetSintetico extends Relatorio {
	
	/**
	 * Both dates are dereferenced in processaParametros, so neither may be null.
	 */
	private Date fecInicio;
	private Date fecFinal;
	
	public RelatorioBaixasVendasInternetSintetico(Connection conexao, Date fecInicio, Date fecFinal) {
		super(new HashMap<String, Object>(), conexao);
		this.fecInicio = fecInicio;
		this.fecFinal = fecFinal;
	}

	@Override
	protected void processaParametros() throws Exception {
		NamedParameterStatement namedParameterStatement = new NamedParameterStatement(getConexao(), getSql());

		// These are display copies of the range for the report; the filtering uses the dates bound
		// below.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		parametros.put("fecInicio", dateFormat.format(fecInicio));
		parametros.put("fecFinal", dateFormat.format(fecFinal));
		
		// The dates are bound as java.sql.Date, so the time of day is dropped. The upper bound is
		// midnight of the day after fecFinal, excluded, so the whole of fecFinal is included.
		namedParameterStatement.setDate("fecInicio", new java.sql.Date(this.fecInicio.getTime()));
		namedParameterStatement.setDate("fecFinal", new java.sql.Date(DateUtil.somarDias(DateUtil.inicioFecha(this.fecFinal), 1).getTime()));
		
		ResultSet resultSet = namedParameterStatement.executeQuery();
		
		List<RelatorioBaixasVendasInternetSinteticoBean> resultBean = transformResultSet(resultSet);

		setCollectionDataSource(new JRBeanCollectionDataSource(resultBean));
	}

	/**
	 * Makes one bean per punto de venta group. getInt on QTD_PASSAGENS always receives a number,
	 * because COUNT(*) is never null.
	 */
	private List<RelatorioBaixasVendasInternetSinteticoBean> transformResultSet(ResultSet resultSet) throws SQLException {
		List<RelatorioBaixasVendasInternetSinteticoBean> resultBean = new ArrayList<RelatorioBaixasVendasInternetSinteticoBean>();
		while (resultSet.next()) {
			RelatorioBaixasVendasInternetSinteticoBean bean = new RelatorioBaixasVendasInternetSinteticoBean();
			bean.setPuntoventaId(resultSet.getInt("PUNTOVENTA_ID"));
			bean.setQtdPassagens(resultSet.getInt("QTD_PASSAGENS"));
			bean.setNombPuntoventa(resultSet.getString("NOMBPUNTOVENTA"));
			bean.setValor(resultSet.getBigDecimal("VALOR"));
			bean.setValorPago(resultSet.getBigDecimal("VALOR_PAGO"));
			resultBean.add(bean);
		}
		return resultBean;
	}
	
	
	private String getSql() {
		String sql = "";
		// Totals per point: two tickets, one paying 50 plus a fee of 5 and one paying 30 with no
		// fees, give QTD_PASSAGENS 2, VALOR 85 and VALOR_PAGO 80. The inner joins to PARADA and
		// USUARIO drop tickets lacking those rows from the totals, even though no column from them
		// is selected.
		sql = "SELECT DISTINCT B.PUNTOVENTA_ID, PV.NOMBPUNTOVENTA, COUNT(*) as QTD_PASSAGENS," +
				" SUM(B.PRECIOPAGADO) AS VALOR_PAGO," +
				" SUM(COALESCE((COALESCE(B.PRECIOPAGADO, 0) + COALESCE(B.IMPORTETAXAEMBARQUE, 0) + " +
				"COALESCE(B.IMPORTESEGURO, 0) + COALESCE(B.IMPORTEPEDAGIO, 0) + COALESCE(B.IMPORTEOUTROS, 0)), 0)) AS VALOR " +
				"FROM BOLETO B " +
				"JOIN PARADA O ON B.ORIGEN_ID = O.PARADA_ID " +
				"JOIN PARADA D ON B.DESTINO_ID = D.PARADA_ID " +
				"JOIN USUARIO U ON B.USUARIO_ID = U.USUARIO_ID " +
				"JOIN PUNTO_VENTA PV ON B.PUNTOVENTA_ID = PV.PUNTOVENTA_ID " +
				"WHERE B.INDSTATUSBOLETO = 'E' AND B.FECCREACION >= :fecInicio AND B.FECCREACION < :fecFinal " +
				"GROUP BY B.PUNTOVENTA_ID, PV.NOMBPUNTOVENTA ";
		return sql;
	}
	
}
