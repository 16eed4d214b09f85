/*
 * Builds a per-route report of ticket revenue, passengers and kilometres for runs in a date range,
 * optionally limited to one company. initDados widens fecInicio and fecFinal to whole-day bounds
 * and runs the query from getSql through a NamedParameterStatement. It then passes the ResultSet
 * to setDadosRelatorio, which fills RelatorioEmpresaCorridaBean objects. Here, rows with the same
 * ruta_id are merged into one bean by summing their numbers. Subclasses can override getSql,
 * setDadosRelatorio and setDadosBean to change the query or the grouping.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEmpresaCorridaBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioEmpresaCorrida extends Relatorio {

	/**
	 * FILED_FEC_INICIO, FIELD_FEC_FINAL and FIELD_EMPRESA_ID serve as parameter keys and as named
	 * SQL placeholders. The other constants are result column labels read from the ResultSet.
	 */
	protected static final String FIELD_FEC_FINAL = "fecFinal";
	protected static final String FILED_FEC_INICIO = "fecInicio";
	protected static final String FIELD_EMPRESA_ID = "empresa_id";
	protected static final String FIELD_KM_TOTAL = "kmTotal";
	protected static final String FIELD_KM_ONIBUS_PROPRIO = "kmOnibusProprio";
	protected static final String FIELD_KM_ONIBUS_ARRENDADOS = "kmOnibusArrendados";
	protected static final String FIELD_PASSAGEIROS_TRANSP = "passageirosTransp";
	protected static final String FIELD_LINEA = "linea";
	protected static final String FIELD_NOMB_EMPRESA = "nombempresa";
	protected static final String FIELD_BOLETOS = "boletos";
	protected static final String FIELD_ABONOS = "abonos";
	protected static final String FIELD_RUTA_ID = "ruta_id";
	protected static final String FIELD_DESTINO = "destino";
	protected static final String FIELD_ORIGEM = "origem";
	protected static final String FIELD_TURNO_ORIGEM = "turnoOrigem";
	protected static final String FIELD_DATA_CORRIDA = "dataCorrida";
	protected static final String FIELD_CORRIDA_ID = "corrida_id";
	/**
	 * Set in the constructor and used by the data source and by subclasses.
	 */
	protected Logger log;

	public RelatorioEmpresaCorrida(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		log=Logger.getLogger(RelatorioEmpresaCorrida.class);
		
		setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// The time suffix makes BETWEEN cover the whole first and last day. The parameter
				// must be DD/MM/YYYY text to match the TO_DATE format in getSql, and a missing
				// entry throws NullPointerException here.
				String fecInicio= (parametros.get(FILED_FEC_INICIO)).toString() + " 00:00:00";
				String fecFinal = (parametros.get(FIELD_FEC_FINAL)).toString() + " 23:59:59";
				// An absent company becomes the empty string, which tells both getSql and the
				// binding below to skip the company filter.
				String empresa = parametros.get("empresa")!=null ? parametros.get("empresa").toString():"";
				log.info("empresa:"+empresa + ";fecinicio:"+fecInicio+";fecFinal:"
						+fecFinal);
				String sql = getSql(empresa);

				log.info(sql);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;

				stmt.setString(FILED_FEC_INICIO, fecInicio);
				stmt.setString(FIELD_FEC_FINAL, fecFinal);
				// Binds :empresa_id only when getSql added that placeholder. A non-numeric value
				// makes parseInt throw NumberFormatException.
				if(empresa!=null&&!empresa.equals("")){
					stmt.setInt(FIELD_EMPRESA_ID, Integer.parseInt(empresa));
				}
				log.info("Antes  de enviar consulta para o banco:"+System.currentTimeMillis());
				rset = stmt.executeQuery();
				
				log.info("Depois de enviar consulta para o banco:"+System.currentTimeMillis());
				
				List<RelatorioEmpresaCorridaBean> lsDadosRelatorio = new ArrayList<RelatorioEmpresaCorridaBean>();
				log.info("Preenchendo bean:"+System.currentTimeMillis());
				setDadosRelatorio(rset, lsDadosRelatorio);
				log.info("Fim bean:"+System.currentTimeMillis());
				
				// With no rows, no collection data source is registered at all.
				if (lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	/**
	 * Relies on the query's ORDER BY RUTA_ID, so rows of one route arrive together and the
	 * variable bean still points to that route's bean when a repeat appears. Example: rows (ruta
	 * 7, boletos 10), (ruta 7, boletos 5), (ruta 9, boletos 3) give two beans, 7 with 15 and 9
	 * with 3. The first bean created is never used, because the first row always finds an empty
	 * list.
	 */
	protected void setDadosRelatorio(ResultSet rset, List<RelatorioEmpresaCorridaBean> lsDadosRelatorio) throws SQLException{
		RelatorioEmpresaCorridaBean bean = new RelatorioEmpresaCorridaBean();
		while(rset.next()) {
			// The search covers every bean in the list, but only the most recent bean is updated.
			if(possuiRutaNoBean(rset.getInt(FIELD_RUTA_ID), lsDadosRelatorio)){
				setValoresAgrupados(rset, bean);
				continue;
			} 
			bean = new RelatorioEmpresaCorridaBean();
			setDadosBean(rset, bean);
			lsDadosRelatorio.add(bean);
		}
	}
	
	/**
	 * Linear scan, so grouping costs one pass over the list for each result row.
	 */
	private boolean possuiRutaNoBean(int ruta_id, List<RelatorioEmpresaCorridaBean> lsDadosRelatorio){
		for (RelatorioEmpresaCorridaBean relatorioBean : lsDadosRelatorio) {
			if(ruta_id == relatorioBean.getRutaId()){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Copies only the route-level columns; run-level columns are left to overrides.
	 */
	protected void setDadosBean(ResultSet rset, RelatorioEmpresaCorridaBean bean) throws SQLException{
		bean.setRutaId(rset.getInt(FIELD_RUTA_ID));
		bean.setEmpresa(rset.getString(FIELD_NOMB_EMPRESA));
		bean.setLinea(rset.getString(FIELD_LINEA));
		bean.setAbonos(rset.getBigDecimal(FIELD_ABONOS));
		bean.setBoletos(rset.getBigDecimal(FIELD_BOLETOS));
		bean.setPasajerosTransportados(rset.getInt(FIELD_PASSAGEIROS_TRANSP));
		bean.setKmOnibusArrendados(rset.getBigDecimal(FIELD_KM_ONIBUS_ARRENDADOS));
		bean.setKmOnibusProprio(rset.getBigDecimal(FIELD_KM_ONIBUS_PROPRIO));
		bean.setKmTotal(rset.getBigDecimal(FIELD_KM_TOTAL));
	}

	/**
	 * Adds the current row onto the bean. The row values come from COALESCE or COUNT in the query,
	 * so they are non-null, and getValorBigDecimal treats a null bean total as zero.
	 */
	private void setValoresAgrupados(ResultSet rset, RelatorioEmpresaCorridaBean bean) throws SQLException{
		bean.setAbonos(rset.getBigDecimal(FIELD_ABONOS).add(getValorBigDecimal(bean.getAbonos())));
		bean.setBoletos(rset.getBigDecimal(FIELD_BOLETOS).add(getValorBigDecimal(bean.getBoletos())));
		bean.setPasajerosTransportados(rset.getInt(FIELD_PASSAGEIROS_TRANSP) + (bean.getPasajerosTransportados() == null ? 0 : bean.getPasajerosTransportados()));
		bean.setKmOnibusArrendados(rset.getBigDecimal(FIELD_KM_ONIBUS_ARRENDADOS).add(getValorBigDecimal(bean.getKmOnibusArrendados())));
		bean.setKmOnibusProprio(rset.getBigDecimal(FIELD_KM_ONIBUS_PROPRIO).add(getValorBigDecimal(bean.getKmOnibusProprio())));
		bean.setKmTotal(rset.getBigDecimal(FIELD_KM_TOTAL).add(getValorBigDecimal(bean.getKmTotal())));
	}
	
	private BigDecimal getValorBigDecimal(BigDecimal valor){
		return valor == null ? BigDecimal.ZERO : valor;
	}
	
	/**
	 * Only wraps the list for Jasper; unlike the ECF report, no field keeps it.
	 */
	public void setLsDadosRelatorio(List<RelatorioEmpresaCorridaBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}

	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * The inner query yields one row per run section (CORRIDA_TRAMO) with that section's real km
	 * and the company owning the bus. The outer query groups these back into one row per run and
	 * sums the km. The ticket subqueries depend only on the run, so they repeat on every section
	 * row and are grouped rather than summed.
	 */
	protected String getSql(String empresa) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");
		sql.append("	EMPRESA_ID, ");
		sql.append("	NOMBEMPRESA, ");
		sql.append("	RUTA_ID, ");
		sql.append("	LINEA, ");
		sql.append("	BOLETOS, ");
		sql.append("	ABONOS, ");
		sql.append("	PASSAGEIROSTRANSP, ");
		sql.append("	DATACORRIDA, ");
		sql.append("	TURNOORIGEM, ");
		sql.append("	ORIGEM, ");
		sql.append("	DESTINO, ");
		sql.append("	CORRIDA_ID, ");
		// KMTOTAL adds up every section of the run; the two CASE sums below split the same
		// kilometres by whether the bus's company equals the run's company.
		sql.append("	COALESCE(SUM(CANTKMREAL),0) KMTOTAL,  ");
		sql.append("	COALESCE(SUM(  ");
		sql.append("			CASE   ");
		sql.append("			WHEN EMPRESA_ID_AUTOBUS = EMPRESACORRIDA_ID THEN CANTKMREAL   ");
		sql.append("			ELSE 0   ");
		sql.append("			END   ");
		sql.append("			),0) KMONIBUSPROPRIO,   ");
		sql.append("	COALESCE(SUM(  ");
		sql.append("			CASE   ");
		sql.append("				WHEN EMPRESA_ID_AUTOBUS <> EMPRESACORRIDA_ID THEN CANTKMREAL   ");
		sql.append("				ELSE 0   ");
		sql.append("			END  ");
		sql.append("			),0) KMONIBUSARRENDADOS  ");
		sql.append("FROM ( ");
		sql.append("		SELECT  ");
		sql.append("		E.EMPRESA_ID,  ");
		sql.append("		E.NOMBEMPRESA,  ");
		sql.append("		R.RUTA_ID,  ");
		sql.append("		R.DESCRUTA AS LINEA,  ");
		sql.append("		(SELECT COALESCE(SUM(  ");
		// Tickets with no category or a category group other than 4 count as BOLETOS, and only
		// group 4 counts as ABONOS, so each ticket falls into exactly one of the two.
		sql.append("			CASE WHEN(CAT.GRUPOCATEGORIA_ID IS NULL OR CAT.GRUPOCATEGORIA_ID <> 4) THEN  ");
		sql.append("					B.PRECIOPAGADO   ");
		sql.append("				ELSE 0   ");
		sql.append("			END  ");
		sql.append("		),0) FROM BOLETO B ");
		sql.append("		LEFT JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = B.CATEGORIA_ID ");
		sql.append("		WHERE B.CORRIDA_ID = C.CORRIDA_ID   ");
		sql.append("		AND B.FECCORRIDA = C.FECCORRIDA   ");
		sql.append("		AND B.MOTIVOCANCELACION_ID IS NULL) BOLETOS,   ");
		sql.append("		(SELECT COALESCE(SUM(  ");
		sql.append("			CASE WHEN CAT.GRUPOCATEGORIA_ID = 4 THEN B.PRECIOPAGADO   ");
		sql.append("				ELSE 0   ");
		sql.append("			END  ");
		sql.append("		),0) FROM BOLETO B ");
		sql.append("		LEFT JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = B.CATEGORIA_ID ");
		sql.append("		WHERE B.CORRIDA_ID = C.CORRIDA_ID   ");
		sql.append("		AND B.FECCORRIDA = C.FECCORRIDA   ");
		sql.append("		AND B.MOTIVOCANCELACION_ID IS NULL) ABONOS,   ");
		// Counts non-cancelled tickets of the run, whatever their category.
		sql.append("		(SELECT COUNT(B.BOLETO_ID) FROM BOLETO B  ");
		sql.append("		WHERE B.CORRIDA_ID = C.CORRIDA_ID   ");
		sql.append("		AND B.FECCORRIDA = C.FECCORRIDA   ");
		sql.append("		AND B.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("		) PASSAGEIROSTRANSP, ");
		// The date and departure time are formatted in SQL, so the beans receive ready-to-print
		// strings.
		sql.append("		TO_CHAR(C.FECCORRIDA, 'DD/MM/YYYY') DATACORRIDA,  ");
		sql.append("		TO_CHAR(C.FECHORSALIDA, 'HH24:MI') TURNOORIGEM,  ");
		sql.append("		PO.DESCPARADA ORIGEM,  ");
		sql.append("		PD.DESCPARADA DESTINO,  ");
		sql.append("		C.CORRIDA_ID,  ");
		sql.append("		T.CANTKMREAL, ");
		sql.append("		C.EMPRESACORRIDA_ID, ");
		sql.append("		A.EMPRESA_ID EMPRESA_ID_AUTOBUS ");
		sql.append("		FROM CORRIDA C  ");
    	sql.append("		INNER JOIN RUTA R ON C.RUTA_ID = R.RUTA_ID  ");
    	sql.append("		INNER JOIN CORRIDA_TRAMO CT ON CT.CORRIDA_ID = C.CORRIDA_ID   ");
		sql.append("									AND C.FECCORRIDA = CT.FECCORRIDA  ");
    	sql.append("		INNER JOIN TRAMO T ON T.TRAMO_ID = CT.TRAMO_ID  ");
    	sql.append("		INNER JOIN AUTOBUS A ON A.AUTOBUS_ID = CT.AUTOBUS_ID  ");
    	sql.append("		INNER JOIN MARCA M ON  M.MARCA_ID = C.MARCA_ID  ");
    	sql.append("		INNER JOIN EMPRESA E ON  E.EMPRESA_ID = M.EMPRESA_ID  ");
    	sql.append("		LEFT JOIN PARADA PO ON PO.PARADA_ID = C.ORIGEN_ID  ");
    	sql.append("		LEFT JOIN PARADA PD ON PD.PARADA_ID = C.DESTINO_ID  ");
    	sql.append("		WHERE C.ACTIVO <> 0  ");
    	sql.append("		AND R.ACTIVO = 1  ");
		sql.append("		AND CT.ACTIVO = 1  ");
        // Must agree with the empresa check in initDados, which decides whether :empresa_id is
        // bound.
        sql.append(StringUtils.isBlank(empresa) ? "" : "AND E.EMPRESA_ID  = :empresa_id  ");
        sql.append("		AND C.FECCORRIDA BETWEEN TO_DATE(:fecInicio, 'DD/MM/YYYY HH24:MI:SS') AND TO_DATE(:fecFinal, 'DD/MM/YYYY HH24:MI:SS') "); 
        sql.append(") TMP ");
        sql.append("GROUP BY  ");
        sql.append("EMPRESA_ID,  ");
        sql.append("NOMBEMPRESA,  ");
        sql.append("RUTA_ID, ");
        sql.append("LINEA, ");
        // The ticket totals sit in GROUP BY because they are already per-run values; summing them
        // would multiply them by the section count.
        sql.append("BOLETOS, ");
        sql.append("ABONOS, ");
        sql.append("PASSAGEIROSTRANSP, ");
        sql.append("DATACORRIDA, ");
        sql.append("TURNOORIGEM, ");
        sql.append("ORIGEM, ");
        sql.append("DESTINO, ");
        sql.append("CORRIDA_ID ");
        // This ordering is what lets setDadosRelatorio merge consecutive rows of the same route.
        sql.append("ORDER BY  ");
        sql.append("RUTA_ID ");
		return sql.toString();
	}
}
