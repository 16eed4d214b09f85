/*
 * Lists tickets with INDSTATUSBOLETO 'E' created within a date range, optionally for a single
 * punto de venta, giving one row per ticket with the user, the stop names and the amounts.
 * processaParametros builds the SQL with getSql, binds the dates and the optional point, and fills
 * the report's parameter map. It then runs the query and wraps the beans from transformResultSet
 * in a JRBeanCollectionDataSource.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBaixasVendasInternetBean;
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

public class RelatorioBaixasVendasInternet extends Relatorio {

	/**
	 * These filter values are captured by the constructor. fecInicio and fecFinal are formatted
	 * and dereferenced in processaParametros, so neither may be null there.
	 */
	private Date fecInicio;
	private Date fecFinal;
	private PuntoVenta puntoVenta;
	
	public RelatorioBaixasVendasInternet(Connection conexao, Date fecInicio, Date fecFinal, PuntoVenta puntoVenta) {
		super(new HashMap<String, Object>(), conexao);
		this.fecInicio = fecInicio;
		this.fecFinal = fecFinal;
		this.puntoVenta = puntoVenta;
	}

	@Override
	protected void processaParametros() throws Exception {
		NamedParameterStatement namedParameterStatement = new NamedParameterStatement(getConexao(), getSql());
		// getSql uses the same three-part test, so the :puntoVentaId placeholder exists only when
		// this branch binds it. A null point, a null id or an id of -1 selects the query without
		// the point filter.
		if(this.puntoVenta != null && this.puntoVenta.getPuntoventaId() != null && this.puntoVenta.getPuntoventaId() != -1) {
			namedParameterStatement.setInt("puntoVentaId", this.puntoVenta.getPuntoventaId());
			parametros.put("nombPuntoVenta", this.puntoVenta.getNombpuntoventa());	
		}

		// These string copies go into the report's parameter map; the query itself filters with
		// the Date values bound below.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		parametros.put("fecInicio", dateFormat.format(fecInicio));
		parametros.put("fecFinal", dateFormat.format(fecFinal));
		
		// java.sql.Date drops the time of day, so FECCREACION is compared with a strict less-than
		// against midnight of the day after the end date, which keeps the whole final day.
		namedParameterStatement.setDate("fecInicio", new java.sql.Date(this.fecInicio.getTime()));
		namedParameterStatement.setDate("fecFinal", new java.sql.Date(DateUtil.somarDias(DateUtil.inicioFecha(this.fecFinal), 1).getTime()));
		
		ResultSet resultSet = namedParameterStatement.executeQuery();
		
		List<RelatorioBaixasVendasInternetBean> resultBean = transformResultSet(resultSet);

		setCollectionDataSource(new JRBeanCollectionDataSource(resultBean));
	}

	/**
	 * Copies each row into a bean. FECCREACION is read as a timestamp, so the time of issue is
	 * kept even though the bound range values carry only the day.
	 */
	private List<RelatorioBaixasVendasInternetBean> transformResultSet(ResultSet resultSet) throws SQLException {
		List<RelatorioBaixasVendasInternetBean> resultBean = new ArrayList<RelatorioBaixasVendasInternetBean>();
		while (resultSet.next()) {
			RelatorioBaixasVendasInternetBean bean = new RelatorioBaixasVendasInternetBean();
			bean.setFecImpresion(resultSet.getTimestamp("FECCREACION"));
			bean.setNumFolioSistema(resultSet.getString("NUMFOLIOSISTEMA"));
			bean.setOrigen(resultSet.getString("ORIGEN"));
			bean.setDestino(resultSet.getString("DESTINO"));
			// VALOR is the full amount computed in SQL, while VALOR_PAGO is only PRECIOPAGADO and
			// may be null.
			bean.setValor(resultSet.getBigDecimal("VALOR"));
			bean.setUsuarioId(resultSet.getInt("USUARIO_ID"));
			bean.setNombUsuario(resultSet.getString("NOMBUSUARIO"));
			bean.setValorPago(resultSet.getBigDecimal("VALOR_PAGO"));
			resultBean.add(bean);
		}
		return resultBean;
	}
	
	private String getSql() {
		String sql = "";
		if(this.puntoVenta != null && this.puntoVenta.getPuntoventaId() != null && this.puntoVenta.getPuntoventaId() != -1) {
			// VALOR adds PRECIOPAGADO, IMPORTETAXAEMBARQUE, IMPORTESEGURO, IMPORTEPEDAGIO and
			// IMPORTEOUTROS, taking nulls as 0. For example, a ticket paying 50 with a boarding
			// fee of 5 and nothing else gives 55. Rows come ordered by USUARIO_ID.
			sql = "SELECT DISTINCT B.FECCREACION, B.NUMFOLIOSISTEMA, U.USUARIO_ID, U.NOMBUSUARIO, O.DESCPARADA ORIGEN, D.DESCPARADA DESTINO, " +
					"COALESCE(COALESCE(B.PRECIOPAGADO, 0) + COALESCE(B.IMPORTETAXAEMBARQUE, 0) + COALESCE(B.IMPORTESEGURO, 0) + COALESCE(B.IMPORTEPEDAGIO, 0) + COALESCE(B.IMPORTEOUTROS, 0), 0) AS VALOR, " +
					"B.PRECIOPAGADO as VALOR_PAGO FROM BOLETO B JOIN PARADA O ON B.ORIGEN_ID = O.PARADA_ID JOIN PARADA D ON B.DESTINO_ID = D.PARADA_ID JOIN USUARIO U ON B.USUARIO_ID = U.USUARIO_ID " +
					"WHERE B.INDSTATUSBOLETO = 'E' AND B.FECCREACION >= :fecInicio AND B.FECCREACION < :fecFinal AND PUNTOVENTA_ID = :puntoVentaId " +
					"ORDER BY U.USUARIO_ID ";
		}else {
			// This query is identical to the one above except that it has no PUNTOVENTA_ID
			// condition.
			sql = "SELECT DISTINCT B.FECCREACION, B.NUMFOLIOSISTEMA, U.USUARIO_ID, U.NOMBUSUARIO, O.DESCPARADA ORIGEN, D.DESCPARADA DESTINO, " +
					"COALESCE(COALESCE(B.PRECIOPAGADO, 0) + COALESCE(B.IMPORTETAXAEMBARQUE, 0) + COALESCE(B.IMPORTESEGURO, 0) + COALESCE(B.IMPORTEPEDAGIO, 0) + COALESCE(B.IMPORTEOUTROS, 0), 0) AS VALOR, " +
					"B.PRECIOPAGADO as VALOR_PAGO FROM BOLETO B JOIN PARADA O ON B.ORIGEN_ID = O.PARADA_ID JOIN PARADA D ON B.DESTINO_ID = D.PARADA_ID JOIN USUARIO U ON B.USUARIO_ID = U.USUARIO_ID " +
					"WHERE B.INDSTATUSBOLETO = 'E' AND B.FECCREACION >= :fecInicio AND B.FECCREACION < :fecFinal " +
					"ORDER BY U.USUARIO_ID ";	
		}
		return sql;
	}

}
