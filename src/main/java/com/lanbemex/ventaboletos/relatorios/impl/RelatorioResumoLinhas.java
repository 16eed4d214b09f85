/*
 * Builds a summary per route, direction flag, trip date and operating role, giving passengers,
 * trips, route length and passenger-kilometres, and feeds it to a JasperReports report. The
 * constructor installs a DataSource, and all the work happens in its initDados. That method parses
 * the filter parameters and looks up the child free-ticket constant through the Spring context. It
 * then builds the SQL with getSql, binds the named parameters and maps each row to a
 * RelatorioResumoLinhasBean. setLsDadosRelatorio wraps the collected beans in a
 * JRBeanCollectionDataSource and keeps them in lsDadosRelatorio. processaParametros does nothing.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioResumoLinhasBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioResumoLinhas extends Relatorio  {

	/**
	 * Null until initDados runs, then replaced by a new list on each run.
	 */
	private List<RelatorioResumoLinhasBean> lsDadosRelatorio;
	
	/**
	 * Static, so the last value looked up is shared by every instance of this report; initDados
	 * reassigns it before each query.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

			
	public RelatorioResumoLinhas(Map<String, Object> parametros, Connection conexao) throws Exception{
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {


			@Override
			public void initDados() throws Exception {
				
				// Each id is parsed from the parameter's toString(). An absent key gives null, and
				// a non-numeric value throws NumberFormatException.
				final Integer rutaId = parametros.get("RUTA_ID") != null ? Integer.valueOf(parametros.get("RUTA_ID").toString()) : null;
				final Integer empresaId = parametros.get("EMPRESA_ID") != null ? Integer.valueOf(parametros.get("EMPRESA_ID").toString()) : null;
				final Integer grupoRutaId = parametros.get("GRUPORUTA_ID") != null ? Integer.valueOf(parametros.get("GRUPORUTA_ID").toString()) : null;

				// Bound as :CRIANCA_ID so that the PAX_KM subquery leaves out tickets of this
				// category.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				
				// rutaId and grupoRutaId decide whether the :RUTA_ID and :GRUPORUTA_ID filters
				// appear in the SQL, so the bindings below must use the same null checks.
				String sql = getSql(rutaId, grupoRutaId);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				ResultSet rset = null;
				
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				
				// Dates are bound as dd/MM/yyyy HH:mm:ss text and converted by TO_DATE inside the
				// SQL. A missing date is not set here, even though the SQL always contains
				// :DATA_INICIAL and :DATA_FINAL.
				if(parametros.get("DATA_INICIAL") != null){
					Date dataInicio = (Date)parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL", sdf.format(dataInicio));
				}
				
				if(parametros.get("DATA_FINAL") != null){
					Date dataFinal = (Date)parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				
				if(rutaId != null)
					stmt.setInt("RUTA_ID", rutaId);
				
				if(grupoRutaId != null)
					stmt.setInt("GRUPORUTA_ID", grupoRutaId);
				
				// Bound every time, because both the outer query and the PAX_KM subquery filter on
				// the company.
				stmt.setInt("EMPRESA_ID", empresaId);
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
				
				rset = stmt.executeQuery();

								
				lsDadosRelatorio = new ArrayList<RelatorioResumoLinhasBean>();

				// Rows pass through a LinkedHashSet, so the list keeps the query's order.
				Set<RelatorioResumoLinhasBean> setDadosRelatorio   = new LinkedHashSet<RelatorioResumoLinhasBean>();
				RelatorioResumoLinhasBean relatorioBean=null;

				// One bean per row of the outer query, reading each column by name.
				while (rset.next()) {

					//Criando o bean para o registro.
					relatorioBean = new RelatorioResumoLinhasBean();
					relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
					relatorioBean.setDESCRUTA(rset.getString("DESCRUTA"));
					// getInt returns 0 when the column is SQL NULL.
					relatorioBean.setROLOPERATIVO_ID(rset.getInt("ROLOPERATIVO_ID"));
					relatorioBean.setEXTENSAO_KM(rset.getBigDecimal("EXTENSAO_KM"));
					relatorioBean.setPASSAGEIROS(rset.getBigDecimal("PASSAGEIROS"));
					relatorioBean.setVIAGENS(rset.getBigDecimal("VIAGENS"));
					relatorioBean.setPAX_KM(rset.getBigDecimal("PAX_KM"));
					relatorioBean.setNUMRUTA(rset.getString("NUMRUTA"));
					relatorioBean.setINDSENTIDOIDA(rset.getInt("INDSENTIDOIDA"));
					relatorioBean.setFECCORRIDA(rset.getDate("FECCORRIDA"));
					

					setDadosRelatorio.add(relatorioBean);

				 }

				// The collection data source is set only when at least one row came back;
				// otherwise lsDadosRelatorio stays an empty list.
				if (setDadosRelatorio.size() > 0){								
					lsDadosRelatorio.addAll(setDadosRelatorio);
					
					setLsDadosRelatorio(lsDadosRelatorio);					
				} else  {
					// Quando o relatório vem vazio, e houver pelo menos uma ruta selecionada
					if (rset.getRow() == 0 && rutaId != null && relatorioBean != null) {
						lsDadosRelatorio.add(relatorioBean);
						setLsDadosRelatorio(lsDadosRelatorio);
					}
				}
			}
		});

	}
	
	
	@Override
	public void processaParametros() throws Exception {
	}
	
	/**
	 * The inner query TAB keeps active, non-cancelled tickets with operation status 'F' on active
	 * trips. It groups them by direction flag, trip date, route and operating role, counting one
	 * passenger per ticket. The outer query adds PAX_KM and drops groups whose route length is
	 * zero or null.
	 */
	private String getSql(Integer rutaId, Integer grupoRutaId){
		
		StringBuilder sqlSb = new StringBuilder();
		
		sqlSb.append(" SELECT TAB.*, ");
		// PAX_KM takes each segment of the route's trips in the period and counts the tickets that
		// span it. It weights that count by the segment's km over the route length, sums, rounds
		// to 2 decimals and multiplies back by the route length. A segment with 0 or null km
		// counts as 1. Example: a 100 km route with segment A (40 km, 10 tickets) and segment B
		// (60 km, 5 tickets) gives 0.4·10 + 0.6·5 = 7.00, and 7.00 · 100 = 700.
		sqlSb.append("     ROUND((SELECT SUM((DECODE(NVL(TR.CANTKMREAL,0), 0, 1, NVL(TR.CANTKMREAL,0)) / NVL(TAB.EXTENSAO_KM,0)) * COUNT(1)) ");
		sqlSb.append("              FROM CORRIDA       CR, ");
		sqlSb.append("                   CORRIDA_TRAMO CT, ");
		sqlSb.append("                   TRAMO         TR,");
		sqlSb.append("                   BOLETO        BO, ");
		sqlSb.append("                   CORRIDA_TRAMO CTD, ");
		sqlSb.append("                   CORRIDA_TRAMO CTO\t ");
		sqlSb.append("             WHERE CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
		sqlSb.append("               AND CR.RUTA_ID = TAB.RUTA_ID ");
		sqlSb.append("               AND CR.ROLOPERATIVO_ID = TAB.ROLOPERATIVO_ID ");
		sqlSb.append("               AND CT.FECCORRIDA = CR.FECCORRIDA ");
		sqlSb.append("               AND CT.CORRIDA_ID = CR.CORRIDA_ID ");
		sqlSb.append("               AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID ");
		sqlSb.append("               AND TR.TRAMO_ID = CT.TRAMO_ID ");
		sqlSb.append("               AND BO.FECCORRIDA = CT.FECCORRIDA ");
		sqlSb.append("               AND BO.ORIGEN_ID = CTO.ORIGEN_ID ");
		sqlSb.append("               AND BO.DESTINO_ID = CTD.DESTINO_ID  ");
		sqlSb.append("               AND CTD.CORRIDA_ID = CT.CORRIDA_ID  ");
		sqlSb.append("               AND BO.CORRIDA_ID = CT.CORRIDA_ID ");
		sqlSb.append("               AND CTD.FECCORRIDA = CT.FECCORRIDA ");
		sqlSb.append("               AND CTO.CORRIDA_ID = CT.CORRIDA_ID ");
		sqlSb.append("               AND CTO.FECCORRIDA = CT.FECCORRIDA ");
		sqlSb.append("               AND CTO.ACTIVO = 1 ");
		sqlSb.append("               AND CTD.ACTIVO = 1 ");
		// A ticket spans a segment when the segment's sequence number lies between those of the
		// trip segments matching the ticket's origin and destination.
		sqlSb.append("               AND CT.NUMSECUENCIA BETWEEN CTO.NUMSECUENCIA AND CTD.NUMSECUENCIA  ");
		sqlSb.append("               AND BO.ACTIVO = 1 ");
		sqlSb.append("               AND ((BO.MOTIVOCANCELACION_ID IS NULL OR ");
		sqlSb.append("                    BO.MOTIVOCANCELACION_ID = 0) AND BO.CATEGORIA_ID <> :CRIANCA_ID) ");
		sqlSb.append("             GROUP BY CT.TRAMO_ID, TR.CANTKMREAL), 2) * TAB.EXTENSAO_KM PAX_KM ");
		sqlSb.append("     FROM (SELECT RT.INDSENTIDOIDA, CR.FECCORRIDA, ");
		sqlSb.append("                  RT.RUTA_ID, ");
		sqlSb.append("                  RT.NUMRUTA, ");
		sqlSb.append("                  RT.DESCRUTA, ");
		sqlSb.append("                  CR.ROLOPERATIVO_ID, ");
		// equals is called on the parameter, so SOMAR_KM_RODADOS_POR must be present. "SEQUENCIA"
		// sums the sequence's KMORIGINAL; any other value sums the segments' CANTKMREAL.
		if(parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
			sqlSb.append("                 (SELECT SUM(NVL(RS.KMORIGINAL,0)) ");
		} else {
		sqlSb.append("                 (SELECT SUM(NVL(TR.CANTKMREAL,0))  ");
		}
		// Route length counts only active sequence entries whose segment is also active.
		sqlSb.append("                    FROM RUTA_SECUENCIA RS, TRAMO TR  ");
		sqlSb.append("                   WHERE RS.RUTA_ID = RT.RUTA_ID ");
		sqlSb.append("                     AND RS.TRAMO_ID = TR.TRAMO_ID ");
		sqlSb.append("                     AND  RS.ACTIVO =1           ");
		sqlSb.append("                     AND  TR.ACTIVO =1           ");
		sqlSb.append("                 ) EXTENSAO_KM,");
		sqlSb.append("                 COUNT(1) PASSAGEIROS,           ");
		// Trips are counted as distinct date-and-trip-id concatenations, so the same trip id on
		// two dates counts as two trips.
		sqlSb.append("                 COUNT(DISTINCT CR.FECCORRIDA || CR.CORRIDA_ID) VIAGENS ");
		sqlSb.append("                 FROM RUTA RT, BOLETO BL, CORRIDA CR  ");
		sqlSb.append("           WHERE RT.RUTA_ID = CR.RUTA_ID         ");
		sqlSb.append("             AND CR.FECCORRIDA = BL.FECCORRIDA ");
		sqlSb.append("             AND CR.CORRIDA_ID = BL.CORRIDA_ID   ");
		sqlSb.append("             AND BL.MOTIVOCANCELACION_ID IS NULL ");
		sqlSb.append("             AND BL.INDSTATUSOPERACION = 'F'     ");		
		sqlSb.append("             AND BL.ACTIVO = 1 ");
		sqlSb.append("             AND CR.ACTIVO = 1 ");
		// Appended only when a route id is given, matching the conditional binding in initDados.
		if(rutaId !=null)
			sqlSb.append(" AND CR.RUTA_ID = :RUTA_ID  ");
		
		sqlSb.append("             AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID ");
		
		if(grupoRutaId != null)
			sqlSb.append("             AND RT.GRUPORUTA_ID = :GRUPORUTA_ID ");

		sqlSb.append("             AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
		sqlSb.append("           GROUP BY RT.INDSENTIDOIDA, CR.FECCORRIDA,");
		sqlSb.append("                 RT.RUTA_ID,   ");
		sqlSb.append("                 RT.NUMRUTA,   ");
		sqlSb.append("                 RT.DESCRUTA,  ");
		sqlSb.append("                 CR.ROLOPERATIVO_ID) TAB\t");
		sqlSb.append("  WHERE NVL(TAB.EXTENSAO_KM,0) != 0 ");
	
		
		return sqlSb.toString();
		
	}
	
	/**
	 * Fetches the constanteService bean from the Spring application context on every call and
	 * returns the stored value of the named constant.
	 */
	private String buscarConstante(String nomeConstante){
        ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
        return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	/**
	 * Gives the report a JRBeanCollectionDataSource over this list and keeps the same list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioResumoLinhasBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}


}
