/*
 * Builds a monthly report that, for each trip schedule returned by a base query, computes one
 * indicator value per day of the month given in DATA_MES, and emits one row holding the day
 * values, their total and their average. The constructor installs an anonymous ArrayDataSource.
 * Its initDados first calls prepareQuery, which loads the child-gratuity constant, runs the base
 * query into resultSet and stores weekday labels in the parameters. It then builds a map from trip
 * to its rol operativo ids. For each base row, getValorByIndicador picks an indicator SQL builder
 * from INDICADOR, getListaValoresIndicadores runs it, and buscarAcompanhamentoEquivalente matches
 * the resulting beans day by day. CONSTANTE_GRATUIDADE_CRIANCA is static state shared with the SQL
 * builders, so prepareQuery must run before any of them.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioAcompanhamentoEquivalenteBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioAcompanhamentoEquivalentes extends Relatorio {

	/**
	 * Bound as :CEM in the IAP query, where it scales the occupancy ratio to a percentage.
	 */
	private static final Integer CEM = 100;
	/**
	 * Scale used both for the MEDIA division in initDados and, bound as :DECIMAL, for the ROUND
	 * calls in the IAP query.
	 */
	private static final Integer DECIMAL = 4;
	/**
	 * Static and reassigned on every prepareQuery call, so all instances share the last value
	 * loaded. It is appended as literal text into the ABSOLUTO, IAP and RECEITA_KM queries to
	 * exclude that ticket category.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;
	/**
	 * Same number as RECEITA_KM's valor; initDados compares INDICADOR with it to skip querying
	 * every rol operativo of a trip.
	 */
	private static final Integer REC_KM = 2;
	
	/**
	 * Maps the integer INDICADOR parameter (1 to 7) to the SQL builder that getValorByIndicador
	 * selects.
	 */
	enum IndicadorRelatorio {
		MPE(1), RECEITA_KM(2), RECEITA_VIAGEM(3), IAP(4), PAXKM(5), ABSOLUTO(6), EQ(7);
		
		public final Integer valor;
		
		private IndicadorRelatorio(Integer valorOpcao) {
			valor = valorOpcao;
		}
		
		/**
		 * Linear search over the seven constants. An unknown number, or null (equals(null) is
		 * false), ends in IllegalArgumentException before any SQL is built.
		 */
		public static IndicadorRelatorio fromInt( Integer value ) {
			for(IndicadorRelatorio b : IndicadorRelatorio.values()) {
				if (b.valor.equals(value)) {
					return b;
				}
			}
			
			throw new IllegalArgumentException( "Indicador inexistente." );
		}
	}
	 
	/**
	 * Parameters must contain DATA_MES as a Date and INDICADOR as an Integer. EMPRESA_ID and
	 * TIPOSERVICIO_ID may be absent, which removes those filters. CONSIDERAR_APENAS_TARIFA is
	 * unboxed only by the EQ and RECEITA_VIAGEM builders.
	 */
	public RelatorioAcompanhamentoEquivalentes(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Must come first: it fills resultSet, which the loop below iterates, and the
				// static constant that later SQL builders append.
				prepareQuery();
				Integer rolOperativoId, corridaId, rutaId, diagramaAutoBusId, assentos;
				String horario;
				boolean isServicoExtra;
				// The map comes from a second run of the base query, so it covers the same trips
				// as resultSet.
				Map<Integer, List<Integer>> mapa = getMapaCorridaIdListaRoloperativoId();
				Integer indicador;
				// Any day of the month may be passed; only its month and year matter, since the
				// calendar below is reset to day 1 and the SQL compares MMYYYY.
				Date dataInicial  = (Date) relatorio.getParametros().get("DATA_MES");
				Boolean considerarApenasTarifa = (Boolean) relatorio.getParametros().get("CONSIDERAR_APENAS_TARIFA");
				while (resultSet.next()) {
					indicador = (Integer) relatorio.getParametros().get("INDICADOR");
					rolOperativoId = resultSet.getInt("ROLOPERATIVO_ID");
					corridaId = resultSet.getInt("CORRIDA_ID");
					assentos = resultSet.getInt("ASSENTOS");
					rutaId = resultSet.getInt("RUTA_ID");
					diagramaAutoBusId = resultSet.getInt("DIAGRAMAAUTOBUS_ID");
					horario = resultSet.getString("HORARIO");
					// The base query yields 'Extra' only for TIPOSERVICIO_ID 2 and null otherwise,
					// so this flag chooses between the "= 2" and "<> 2" filters in every indicator
					// query.
					isServicoExtra = isTipoServicoExtra(resultSet.getString("TIPO_SERVICO"));
					Map<String, Object> row = new HashMap<String, Object>();
					BigDecimal totalMes = BigDecimal.ZERO;
					Integer totalDias = 0;
					// Starts each base row on the first day of the month; the day loop below
					// advances it one day per iteration.
					Calendar cal = Calendar.getInstance();
					cal.setTime(dataInicial);
					cal.set(Calendar.DATE, 1);
					
	                List<RelatorioAcompanhamentoEquivalenteBean> ls = new ArrayList<RelatorioAcompanhamentoEquivalenteBean>();
	                // When the trip has map entries and the indicator is not 2, every rol
	                // operativo found for the trip is queried and all beans are pooled. For
	                // example, trip 10 with rol operativos 3 and 5 runs the indicator query twice;
	                // for each day, the first bean whose date matches is used.
	                List<Integer> listaRoloperativoId = mapa.get(corridaId);
	                if (listaRoloperativoId == null || indicador == REC_KM) {
	                	ls.addAll(getValorByIndicador(corridaId, rolOperativoId, indicador, assentos, dataInicial, rutaId, horario, isServicoExtra, diagramaAutoBusId, considerarApenasTarifa));
	                } else {
	                	for (Integer rolOperativoId2 : listaRoloperativoId) {
	                	ls.addAll(getValorByIndicador(corridaId, rolOperativoId2, indicador, assentos, dataInicial, rutaId, horario, isServicoExtra, diagramaAutoBusId, considerarApenasTarifa));
	                	}
	                }

					// Runs once per day of the actual month length, for example 28 times for a
					// non-leap February and 31 times for January.
					for (int i = 1; i <= cal.getActualMaximum(Calendar.DATE); i++ ) {
		            	BigDecimal valor = null;
		                // Matching uses Date.equals, which compares millisecond values, so a day
		                // matches only if the normalized calendar date and FECCORRIDA carry the
		                // same instant.
		                RelatorioAcompanhamentoEquivalenteBean equivalenteBean = buscarAcompanhamentoEquivalente(ls, DateUtil.inicioFecha(cal.getTime()));

		                if (equivalenteBean != null) {
		                	valor = equivalenteBean.getValor();
		                }
		                
		                // A zero value still counts as a day for the average; only days with no
		                // bean, or a bean with a null VALOR, are left out.
		                if (valor != null) {
		                	totalMes = totalMes.add(valor);
		                	totalDias++;
		                }
		                
		                // The descriptive columns are written only once some day has a value. Each
		                // day's value goes under its day number as a string key, "1" to "31", so
		                // days without data have no key.
		                if (valor != null) {
		                	
		    				row.put("LINHA", resultSet.getString("SIGLA"));
		    				row.put("LOTACAO", resultSet.getInt("ASSENTOS")); 
		    				row.put("SERVICO", resultSet.getString("TIPO_SERVICO"));
		    				row.put("CODIGO", resultSet.getInt("CORRIDA_ID"));
		    				row.put("HORARIO", resultSet.getString("HORARIO"));
		    				row.put("INTERESTADUAL", resultSet.getString("INTERESTADUAL"));
		    				row.put("GRUPO_LINHA", resultSet.getString("GRUPO_LINHA"));
			            	row.put("PREFIXO", resultSet.getString("PREFIXO"));

		            		row.put("" + (cal.get(Calendar.DATE)), valor);
		                }
		            	
		                // Keeps the calendar inside the month on the last day. Without this guard,
		                // February 28 would become March 1, whose actual maximum of 31 would let
		                // the loop continue into March dates.
		                if (cal.get(Calendar.DATE) < cal.getActualMaximum(Calendar.DATE)) {
		            		cal.add(Calendar.DAY_OF_MONTH, 1);
		                }
		            }

		            // A schedule enters the report only when its month total is non-zero. Rows
		            // whose matched days all hold zero, or that match no day, are dropped.
		            if (totalMes != null && !totalMes.equals(BigDecimal.ZERO) && totalDias > 0)
					{
		            	// For example, values 10, 20 and 0 on three days give TOTAL 30 and MEDIA
		            	// 30/3 = 10.0000. A total of 10 over three days gives 3.3333 with HALF_UP
		            	// at scale 4.
		            	row.put("MEDIA", totalMes.divide(BigDecimal.valueOf(totalDias), DECIMAL, RoundingMode.HALF_UP));
		            	row.put("TOTAL", totalMes);
		            	dados.add(row);
					}
				}
				
			}
			
			// Sets up the state initDados depends on: the gratuity constant, the open resultSet
			// and the weekday header parameters.
			protected void prepareQuery() throws SQLException {
				// Fetched again on each run, so a changed constant is picked up by the next
				// report.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String sql = getSql(false);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				// A missing parameter is bound as SQL NULL, so NVL(:EMPRESA_ID,
				// CR.EMPRESACORRIDA_ID) compares the column with itself and the filter no longer
				// restricts rows; TIPOSERVICIO_ID below works the same way.
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					stmt.setNull("EMPRESA_ID", Types.INTEGER);
				}
				
				if (parametros.get("TIPOSERVICIO_ID") != null) {
					stmt.setInt("TIPOSERVICIO_ID", (Integer) parametros.get("TIPOSERVICIO_ID"));
				} else {
					stmt.setNull("TIPOSERVICIO_ID", Types.INTEGER);
				}
				
				// Only month and year reach the query through TO_CHAR(..., 'MMYYYY').
				stmt.setDate("DATA_MES", new java.sql.Date(((Date) parametros.get("DATA_MES")).getTime()));

				resultSet = stmt.executeQuery();
				// The weekday names are localized through LocaleUtil and written into the shared
				// parameters map as DATA_MES_1, DATA_MES_2 and so on, for use as column labels.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy");
				SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat day = new SimpleDateFormat("EEE", LocaleUtil.getLocale());
				String dia = "";
				Calendar cal = new GregorianCalendar();

		        try {
					cal.setTime(date.parse("01/"+sdf.format((Date) parametros.get("DATA_MES"))));
		            // getMaximum(DATE) is 31 for a GregorianCalendar whatever the month, so keys
		            // up to DATA_MES_31 are always written.
		            for (int i = 1; i <= cal.getMaximum(Calendar.DATE); i++ ) {
		            	dia = day.format(date.parse(i+"/"+sdf.format((Date) parametros.get("DATA_MES"))));
		            	parametros.put("DATA_MES_"+i, dia);
		            }
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			
			// Case-insensitive, and a null type (every non-extra service in the base query) gives
			// false.
			private boolean isTipoServicoExtra(String tipoServico) {
				return StringUtils.equalsIgnoreCase(tipoServico, "Extra");
			}

			// Chooses the SQL for the indicator and delegates execution to
			// getListaValoresIndicadores. Every enum constant has a case, so sql is always set
			// once fromInt succeeds.
			protected List<RelatorioAcompanhamentoEquivalenteBean> getValorByIndicador(
					Integer corridaId, Integer rolOperativoId, Integer indicador, Integer assentos, Date dataInicial,
					Integer rutaId, String horario, boolean isServicoExtra, Integer diagramaAutoBusId, Boolean considerarApenasTarifa)
					throws SQLException {
				List<RelatorioAcompanhamentoEquivalenteBean> listaEquivalente;
				String sql = null;
				switch(IndicadorRelatorio.fromInt(indicador)) {
				case MPE:
					sql = getSqlIndicadorEquivalentes(isServicoExtra);
					break;
				case ABSOLUTO:
					sql = getSqlIndicadorAbsoluto(isServicoExtra);
					break;
				case EQ:
					sql = getSqlIndicadorEq(isServicoExtra, considerarApenasTarifa);
					break;
				case IAP:
					sql = getSqlIndicadorIap(isServicoExtra);
					break;
				case PAXKM:
					sql = getSqlIndicadorPax(isServicoExtra);
					break;
				case RECEITA_KM:
					sql = getSqlIndicadorReceitaKm(isServicoExtra);
					break;
				case RECEITA_VIAGEM:
					sql = getSqlIndicadorReceitaViagem(isServicoExtra, considerarApenasTarifa);
					break;
				}
				
				// The returned beans carry one value per trip date, ordered by FECCORRIDA by each
				// query's ORDER BY.
				listaEquivalente = getListaValoresIndicadores(corridaId, rolOperativoId, indicador, assentos, sql, dataInicial, rutaId, horario,
						diagramaAutoBusId);
				
				return listaEquivalente;
			}
			
			// Groups rol operativo ids by trip id. Because the base query is DISTINCT over many
			// columns, the same trip and rol operativo pair can appear on several rows, so a list
			// may hold an id more than once.
			protected Map<Integer, List<Integer>> getMapaCorridaIdListaRoloperativoId() throws SQLException {
				
				Connection conexao = relatorio.getConexao();
				String sql = getSql(true);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				Map<String, Object> parametros = relatorio.getParametros();

				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					stmt.setNull("EMPRESA_ID", Types.INTEGER);
				}
				
				if (parametros.get("TIPOSERVICIO_ID") != null) {
					stmt.setInt("TIPOSERVICIO_ID", (Integer) parametros.get("TIPOSERVICIO_ID"));
				} else {
					stmt.setNull("TIPOSERVICIO_ID", Types.INTEGER);
				}

				stmt.setDate("DATA_MES", new java.sql.Date(((Date) parametros.get("DATA_MES")).getTime()));
				Integer corridaId, rolOperativoId;
				
				Map<Integer, List<Integer>> mapa = new HashMap<Integer, List<Integer>> ();
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					corridaId = rs.getInt("CORRIDA_ID");
					rolOperativoId = rs.getInt("ROLOPERATIVO_ID");
					List<Integer> lista = mapa.get(corridaId);
					// First row for this trip: start its list; later rows append to the list
					// already stored.
					if (lista == null) {
						lista = new ArrayList<Integer>();
					}
					lista.add(rolOperativoId);
					mapa.put(corridaId, lista);
				}
				
				return mapa;
			}
		});
	}
	
	/**
	 * No parameter preprocessing is done; all parameters are read directly inside the data source.
	 */
	@Override
	public void processaParametros() throws Exception {
		
	}
	
	/**
	 * Binds the parameters every indicator query uses, adds the ones only some queries declare,
	 * and turns each result row into a bean. Any exception, including a failed bind, is printed
	 * and rethrown wrapped in SQLException.
	 */
	protected List<RelatorioAcompanhamentoEquivalenteBean> getListaValoresIndicadores(Integer corridaId, Integer rolOperativoId, Integer indicador, Integer assentos, String sql, Date dataInicial, Integer rutaId,
			String horario, Integer diagramaAutoBusId) 
								  throws SQLException
	{
		List<RelatorioAcompanhamentoEquivalenteBean> lsEquivalente = new ArrayList<RelatorioAcompanhamentoEquivalenteBean>();
		try
		{
			Connection conexao = getConexao();
			NamedParameterStatement stmt = new NamedParameterStatement(conexao,sql);
			stmt.setInt("CORRIDA_ID", corridaId);
			stmt.setDate("DATA_MES", new java.sql.Date(dataInicial.getTime()));
			stmt.setInt("ROLOPERATIVO_ID", rolOperativoId);
			stmt.setInt("RUTA_ID", rutaId);
			stmt.setString("HORARIO", horario);
			
			// Only the RECEITA_VIAGEM and IAP queries filter on the bus diagram, so only they
			// receive :DIAGRAMAAUTOBUS_ID.
			if (IndicadorRelatorio.fromInt(indicador).equals(IndicadorRelatorio.RECEITA_VIAGEM) 
					|| IndicadorRelatorio.fromInt(indicador).equals(IndicadorRelatorio.IAP)) {
				stmt.setInt("DIAGRAMAAUTOBUS_ID", diagramaAutoBusId);
			}
			
			// IAP divides by the seat count passed in as assentos (the base query's CANTASIENTOS)
			// and uses CEM and DECIMAL in the SQL.
			if (IndicadorRelatorio.fromInt(indicador).equals(IndicadorRelatorio.IAP)) {
				stmt.setInt("CAPACIDADE", assentos);
				stmt.setInt("CEM", CEM);
				stmt.setInt("DECIMAL", DECIMAL);
			}
			
			ResultSet resultSet = stmt.executeQuery();
			while (resultSet.next())
			{
				RelatorioAcompanhamentoEquivalenteBean equivalenteBean = new RelatorioAcompanhamentoEquivalenteBean();	
				// A NULL VALOR stays null in the bean, which initDados treats as no value for that
				// day.
				equivalenteBean.setValor(resultSet.getBigDecimal("VALOR"));
				equivalenteBean.setCorridaId(resultSet.getInt("CORRIDA_ID"));
				equivalenteBean.setFeccorrida(resultSet.getDate("FECCORRIDA"));
				lsEquivalente.add(equivalenteBean);
			}
			resultSet.close();
			stmt.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new SQLException(e);
		} 
		return lsEquivalente;
	}
	
	/**
	 * Linear scan returning the first bean for the given date, or null when none matches. It is
	 * called once per day of the month, so the cost is days times list size.
	 */
	protected RelatorioAcompanhamentoEquivalenteBean buscarAcompanhamentoEquivalente(List<RelatorioAcompanhamentoEquivalenteBean> ls, Date data) {
		for (RelatorioAcompanhamentoEquivalenteBean equivalente : ls) {
			if (equivalente.getFeccorrida().equals(data)) {
				return equivalente;
			}
		}
		
		return null;
	}
	
	/**
	 * Equivalent passengers per day: the day's revenue divided by the fare in force for the trip's
	 * route segment, rounded to a whole number. For example, revenue 500 with fare 50 gives 10.
	 * With considerarApenasTarifa true only the paid price counts; otherwise toll, insurance and
	 * boarding fee are added.
	 */
	protected String getSqlIndicadorEq(boolean isServicoExtra, Boolean considerarApenasTarifa) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("ROUND((EQ.VALOR / TARIFA), 0) AS VALOR, ");
		sql.append("EQ.CORRIDA_ID AS CORRIDA_ID, ");
		sql.append("EQ.FECCORRIDA AS FECCORRIDA ");
		sql.append("FROM ");
		sql.append("       (SELECT ");
		if( considerarApenasTarifa ) {
			sql.append(" SUM(BO.PRECIOPAGADO) ");
		} else {
			sql.append("            SUM(BO.PRECIOPAGADO + BO.IMPORTEPEDAGIO + BO.IMPORTESEGURO + BO.IMPORTETAXAEMBARQUE) ");
		}
		sql.append("  AS VALOR, "); 
		sql.append("            BO.CORRIDA_ID, ");
		sql.append("            BO.FECCORRIDA, ");
		
		
		//tarifa
		sql.append("            (SELECT ");
		sql.append("                    TF.PRECIO ");
		sql.append("                FROM ");
		sql.append("                    CORRIDA CR, ");
		sql.append("                    TRAMO TR, "); 
		sql.append("                    TARIFA TF, "); 
		sql.append("                    VIGENCIA_TARIFA VT ");
		sql.append("                WHERE ");
		// The fare subquery is filtered to the same trip, month, departure time, route, rol
		// operativo and service kind as the outer query.
		sql.append("                    CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("                AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("                AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		// 2 is the TIPOSERVICIO_ID that the base query labels 'Extra'.
		sql.append(isServicoExtra ? " AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
	    sql.append("                AND CR.RUTA_ID = :RUTA_ID ");
	    sql.append("                AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("                AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID ");
		sql.append("                AND TF.MARCA_ID = CR.MARCA_ID ");
		sql.append("                AND TF.RUTA_ID = CR.RUTA_ID ");
		sql.append("                AND TF.TRAMO_ID = TR.TRAMO_ID ");
		sql.append("                AND TF.STATUSTARIFA = 'A' "); 
		sql.append("                AND CR.ACTIVO <> 0 "); 
		sql.append("                AND TF.ACTIVO = 1 "); 
		sql.append("                AND TR.ORIGEN_ID = CR.ORIGEN_ID ");
		sql.append("                AND TR.DESTINO_ID = CR.DESTINO_ID ");
		sql.append("                AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID ");
		sql.append("                AND VT.ACTIVO = 1 ");
		// Picks only fares whose validity window covers the trip date, from a segment whose origin
		// and destination equal the trip's.
		sql.append("                AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ");
		sql.append("                GROUP BY TF.PRECIO) TARIFA ");
		sql.append("        FROM ");
		sql.append("            BOLETO BO "); 
		sql.append("            INNER JOIN CORRIDA CR ON ");  
		sql.append("                    CR.CORRIDA_ID = BO.CORRIDA_ID AND CR.FECCORRIDA = BO.FECCORRIDA ");
		sql.append("        WHERE ");
		sql.append("            BO.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("        AND TO_CHAR(BO.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("        AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("        AND CR.ACTIVO <> 0 ");
		sql.append("        AND BO.ACTIVO = 1 "); 
		// Like every indicator query here, this counts only active tickets with status 'F' and no
		// cancellation reason (null or 0).
		sql.append("        AND BO.INDSTATUSOPERACION = 'F' ");
		sql.append("        AND (BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("        OR  BO.MOTIVOCANCELACION_ID = 0) ");
		sql.append("        GROUP BY ");
		sql.append("            BO.CORRIDA_ID, ");
		sql.append("            BO.FECCORRIDA) EQ ");
		sql.append("ORDER BY EQ.FECCORRIDA"); 
		return sql.toString();
	}

	/**
	 * Passenger-kilometres per day: the sum of NUMKMVIAJE over all counted tickets of the trip on
	 * that date.
	 */
	protected String getSqlIndicadorPax(boolean isServicoExtra) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT ");
		sql.append("    SUM(BO.NUMKMVIAJE) AS VALOR, ");
		sql.append("    CR.CORRIDA_ID AS CORRIDA_ID, ");
		sql.append("    CR.FECCORRIDA AS FECCORRIDA ");
		sql.append("FROM ");
		sql.append("    CORRIDA CR ");
		sql.append("    INNER JOIN BOLETO BO ON  BO.CORRIDA_ID = CR.CORRIDA_ID AND BO.FECCORRIDA = CR.FECCORRIDA ");
		sql.append("WHERE ");
		sql.append("    CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? "AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
		sql.append("AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("AND BO.ACTIVO = 1 "); 
		sql.append("AND BO.INDSTATUSOPERACION = 'F' ");
		sql.append("AND (BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("OR  BO.MOTIVOCANCELACION_ID = 0) ");
		sql.append("GROUP BY CR.CORRIDA_ID, CR.FECCORRIDA ");
		sql.append("ORDER BY CR.FECCORRIDA"); 
		return sql.toString();
	}

	/**
	 * Occupancy percentage per day. The innermost level groups tickets by travelled km and
	 * computes km / line length × ticket count. These are summed into EQUIVALENTE, and VALOR = 100
	 * × EQUIVALENTE / seats, since line length cancels out. Example: a 200 km line, 10 tickets of
	 * 200 km and 10 of 100 km give 10 + 5 = 15; with 40 seats this is 37.5.
	 */
	protected String getSqlIndicadorIap(boolean isServicoExtra) {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT ");
		sql.append("        COALESCE(ROUND(SUM(:CEM * (( EQUIVALENTE * EXTENSAO_LINHA ) / ");
		sql.append("        ( :CAPACIDADE * EXTENSAO_LINHA ))), :DECIMAL ), 0) AS VALOR, ");
		sql.append("        FINAL_TAV.CORRIDA_ID, FINAL_TAV.FECCORRIDA ");
		sql.append("FROM ");
		sql.append("    (SELECT ");
		sql.append("        ROUND(SUM(TAV.EQ), :DECIMAL) EQUIVALENTE, TAV.EL EXTENSAO_LINHA, TAV.CORRIDA_ID, TAV.FECCORRIDA ");
		sql.append("        FROM ");
		sql.append("            (SELECT ");
		sql.append("                ROUND(( BO.NUMKMVIAJE / ( EXTENSAO_LINHA.EL ) * COUNT(BO.BOLETO_ID) ), :DECIMAL) EQ, ");
		sql.append("                        EXTENSAO_LINHA.EL EL, C.CORRIDA_ID, C.FECCORRIDA ");
		sql.append("                FROM CORRIDA C "); 
		sql.append("                inner join ROL_OPERATIVO ro on ro.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		// LEFT JOIN keeps trip dates with no qualifying tickets. Their NULL km turns every SUM
		// into NULL, and the outer COALESCE reports 0. Free child tickets are excluded in the join
		// condition.
		sql.append("                LEFT JOIN BOLETO BO ON ((BO.MOTIVOCANCELACION_ID IS NULL OR  BO.MOTIVOCANCELACION_ID = 0 ) ");
		sql.append("                              AND C.CORRIDA_ID = BO.CORRIDA_ID AND C.FECCORRIDA = BO.FECCORRIDA ");
		sql.append("                              AND BO.INDSTATUSOPERACION = 'F' AND BO.ACTIVO = 1 ");
		sql.append("                AND BO.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA).append(" ), ");
		// Line length is the sum of CANTKMREAL over the route's active segments whose origin and
		// destination equal the trip's, per trip, date and rol operativo.
		sql.append(	"            (SELECT SUM(TR1.CANTKMREAL) EL, ");
		sql.append(	"                    CR.CORRIDA_ID, ");
		sql.append("                    CR.FECCORRIDA, ");
		sql.append("                    CR.ROLOPERATIVO_ID ");
		sql.append("             FROM CORRIDA CR ");
		sql.append(	"            \t\t  INNER JOIN RUTA_COMBINACION RS ON RS.RUTA_ID = CR.RUTA_ID ");
		sql.append(	"            \t\t  INNER JOIN TRAMO TR1 ON TR1.TRAMO_ID = RS.TRAMO_ID ");
		sql.append(	"            \t\t                       AND (TR1.ORIGEN_ID = CR.ORIGEN_ID AND TR1.DESTINO_ID = CR.DESTINO_ID) ");
		sql.append("            \t\t  WHERE CR.ACTIVO = 1 AND RS.ACTIVO = 1 AND TR1.ACTIVO = 1 ");
		sql.append("             GROUP BY CR.CORRIDA_ID, CR.FECCORRIDA, CR.ROLOPERATIVO_ID) EXTENSAO_LINHA ");
		sql.append("                WHERE C.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("                AND TO_CHAR(C.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("                AND ro.DIAGRAMAAUTOBUS_ID = :DIAGRAMAAUTOBUS_ID "); 
		sql.append("                AND EXTENSAO_LINHA.CORRIDA_ID = C.CORRIDA_ID "); 
		sql.append("                AND EXTENSAO_LINHA.FECCORRIDA = C.FECCORRIDA "); 
		sql.append("                AND EXTENSAO_LINHA.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID "); 
		sql.append("                AND C.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("                AND TO_CHAR(C.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? " AND C.TIPOSERVICIO_ID = 2 " : " AND C.TIPOSERVICIO_ID <> 2 ");
		sql.append("                AND C.RUTA_ID = :RUTA_ID ");
		sql.append("                AND C.ACTIVO = 1 ");
		sql.append("                GROUP BY BO.NUMKMVIAJE, EXTENSAO_LINHA.EL, C.CORRIDA_ID, C.FECCORRIDA) TAV ");
		sql.append("        GROUP BY EQ, TAV.EL, TAV.CORRIDA_ID, TAV.FECCORRIDA ) FINAL_TAV ");
		sql.append("GROUP BY FINAL_TAV.CORRIDA_ID, FINAL_TAV.FECCORRIDA ");
		sql.append("ORDER BY FINAL_TAV.FECCORRIDA"); 
		return sql.toString();
	}

	/**
	 * Revenue per kilometre per day: paid price, excluding the child gratuity category, divided by
	 * line length. For example, 1200 over 400 km gives 3. A date with no tickets has NULL revenue
	 * and is reported as 0.
	 */
	protected String getSqlIndicadorReceitaKm(boolean isServicoExtra) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("COALESCE((SUB_REC.RECEITA/SUB_REC.KM), 0) AS VALOR, ");
		sql.append("SUB_REC.CORRIDA_ID AS CORRIDA_ID, ");
		sql.append("SUB_REC.FECCORRIDA AS FECCORRIDA ");
		sql.append("FROM ");
		sql.append("        (SELECT ");
		sql.append("        SUM(BO.PRECIOPAGADO) AS RECEITA, ");
		sql.append("        SUB_KM.KM, ");
		sql.append("        CR.CORRIDA_ID, ");
		sql.append("        CR.FECCORRIDA ");
		sql.append("        FROM CORRIDA CR ");
		sql.append("        LEFT JOIN BOLETO BO ON (CR.CORRIDA_ID = BO.CORRIDA_ID AND CR.FECCORRIDA = BO.FECCORRIDA ");
		sql.append("                    AND BO.INDSTATUSOPERACION = 'F' AND BO.ACTIVO = 1 ");
		sql.append("                    AND (BO.MOTIVOCANCELACION_ID IS NULL OR  BO.MOTIVOCANCELACION_ID = 0) ");
		sql.append("                    AND BO.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA).append(") ");
		// SUB_KM repeats the trip filters so the line length is computed only for the trip dates
		// being reported.
		sql.append("        INNER JOIN (SELECT SUM(TR1.CANTKMREAL) KM, CR.CORRIDA_ID, CR.FECCORRIDA ");
		sql.append("                    FROM CORRIDA CR ");
		sql.append("                    INNER JOIN RUTA_COMBINACION RS ON RS.RUTA_ID = CR.RUTA_ID ");
		sql.append("                    INNER JOIN TRAMO TR1 ON TR1.TRAMO_ID = RS.TRAMO_ID  ");
		sql.append("                                     AND (TR1.ORIGEN_ID = CR.ORIGEN_ID AND TR1.DESTINO_ID = CR.DESTINO_ID)");
		sql.append("                    WHERE CR.ACTIVO = 1 AND RS.ACTIVO = 1 AND TR1.ACTIVO = 1 ");
		sql.append("                    AND CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("                    AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("                    AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? "   AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
		sql.append("                    AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("                    AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("                    GROUP BY CR.CORRIDA_ID, CR.FECCORRIDA ");
		sql.append("        )SUB_KM ON SUB_KM.CORRIDA_ID = CR.CORRIDA_ID AND SUB_KM.FECCORRIDA = CR.FECCORRIDA ");
		sql.append("        WHERE CR.ACTIVO = 1 ");
		sql.append("        AND CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("        AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("        AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? " AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
		sql.append("        AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("        AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("        GROUP BY CR.CORRIDA_ID, CR.FECCORRIDA, SUB_KM.KM ");
		sql.append("        ) SUB_REC  ");
		sql.append("ORDER BY SUB_REC.FECCORRIDA ");
		return sql.toString();
	}

	/**
	 * Revenue per day for the trip, restricted to rol operativos using the given bus diagram. The
	 * considerarApenasTarifa flag switches between paid price only and paid price plus toll,
	 * insurance and boarding fee.
	 */
	protected String getSqlIndicadorReceitaViagem(boolean isServicoExtra, Boolean consideraApenasTarifa) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		if (consideraApenasTarifa) {
			sql.append(" sum(BO.PRECIOPAGADO) ");
		} else {
			sql.append("    SUM(BO.PRECIOPAGADO + BO.IMPORTEPEDAGIO + BO.IMPORTESEGURO + BO.IMPORTETAXAEMBARQUE) ");
		}
		sql.append("   AS VALOR, ");
		sql.append("    BO.CORRIDA_ID AS CORRIDA_ID, ");
		sql.append("    BO.FECCORRIDA AS FECCORRIDA ");
		sql.append("FROM BOLETO BO ");
		sql.append("INNER JOIN CORRIDA CR ON CR.CORRIDA_ID = BO.CORRIDA_ID AND CR.FECCORRIDA = BO.FECCORRIDA ");		
		sql.append("inner join ROL_OPERATIVO ro on ro.ROLOPERATIVO_ID = cr.ROLOPERATIVO_ID ");
		sql.append("WHERE ");
		sql.append("    BO.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("AND TO_CHAR(BO.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? "AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
		sql.append("AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("AND ro.DIAGRAMAAUTOBUS_ID = :DIAGRAMAAUTOBUS_ID ");		
		sql.append("AND BO.ACTIVO = 1 ");
		sql.append("AND BO.INDSTATUSOPERACION = 'F' ");
		sql.append("AND (BO.MOTIVOCANCELACION_ID IS NULL OR  BO.MOTIVOCANCELACION_ID = 0) ");
		sql.append("GROUP BY ro.DIAGRAMAAUTOBUS_ID, BO.CORRIDA_ID, BO.FECCORRIDA ");
		sql.append("ORDER BY BO.FECCORRIDA"); 
		return sql.toString();
	}

	/**
	 * Equivalent passengers per day: each ticket's travelled km divided by the trip's total
	 * segment km from CORRIDA_TRAMO. For example, on a 300 km trip, tickets of 300, 150 and 150 km
	 * give 1 + 0.5 + 0.5 = 2.
	 */
	protected String getSqlIndicadorEquivalentes(boolean isServicoExtra) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("    SUM(BO.NUMKMVIAJE/EL.EXTENSAO_LINHA) AS VALOR, ");
		sql.append("    EL.CORRIDA_ID AS CORRIDA_ID, ");
		sql.append("    EL.FECCORRIDA AS FECCORRIDA ");
		sql.append("FROM ");
		sql.append("    CORRIDA CR ");
		sql.append("INNER JOIN "); 
		sql.append("    BOLETO BO ");
		sql.append("ON "); 
		sql.append("    BO.CORRIDA_ID = CR.CORRIDA_ID "); 
		sql.append("AND BO.FECCORRIDA = CR.FECCORRIDA ");  
		sql.append("INNER JOIN ");  
		sql.append("    ( ");
		sql.append("        SELECT "); 
		sql.append("            SUM(TR1.CANTKMREAL) EXTENSAO_LINHA, ");
		sql.append("            CT1.CORRIDA_ID, "); 
		sql.append("            CT1.FECCORRIDA ");
		sql.append("        FROM ");  
		sql.append("            CORRIDA_TRAMO CT1 ");  
		sql.append("        INNER JOIN ");  
		sql.append("            TRAMO TR1 ");  
		sql.append("        ON ");  
		sql.append("            TR1.TRAMO_ID = CT1.TRAMO_ID ");  
		sql.append("        INNER JOIN ");  
		sql.append("            CORRIDA CR ");  
		sql.append("        ON ");  
		sql.append("            CR.FECCORRIDA = CT1.FECCORRIDA ");  
		sql.append("        AND CR.CORRIDA_ID = CT1.CORRIDA_ID ");  
		sql.append("  WHERE CT1.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("    AND TO_CHAR(CT1.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
        sql.append("    AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID   ");
        sql.append("    AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
        sql.append(isServicoExtra ? "AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
        sql.append("    AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("        GROUP BY ");
		sql.append("            CT1.CORRIDA_ID, ");
		sql.append("            CT1.FECCORRIDA, CR.ROLOPERATIVO_ID) EL ");
		sql.append("ON (EL.CORRIDA_ID = CR.CORRIDA_ID AND EL.FECCORRIDA = CR.FECCORRIDA) ");
		sql.append("  WHERE CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("    AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
     sql.append("    AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID   ");
     sql.append("    AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
     sql.append(isServicoExtra ? "AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
     sql.append("    AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("AND BO.ACTIVO = 1 ");
		sql.append("AND BO.INDSTATUSOPERACION = 'F' ");
		sql.append("AND (BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("OR  BO.MOTIVOCANCELACION_ID = 0) ");
		sql.append("GROUP BY ");
		sql.append("    EL.EXTENSAO_LINHA, ");
		sql.append("    EL.CORRIDA_ID, ");
		sql.append("    EL.FECCORRIDA ");
		sql.append("ORDER BY ");
		sql.append("    EL.FECCORRIDA"); 
		return sql.toString();
	}

	/**
	 * Plain count of qualifying tickets per trip date, excluding the child gratuity category
	 * appended from the static constant.
	 */
	protected String getSqlIndicadorAbsoluto(boolean isServicoExtra) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("    COUNT(1) AS VALOR, ");
		sql.append("    CR.CORRIDA_ID, ");
		sql.append("    CR.FECCORRIDA ");
		sql.append("FROM BOLETO BO ");
		sql.append("INNER JOIN CORRIDA CR ON CR.CORRIDA_ID = BO.CORRIDA_ID AND CR.FECCORRIDA = BO.FECCORRIDA ");
		sql.append("WHERE ");
		sql.append("    BO.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("AND TO_CHAR(BO.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		sql.append("AND TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') = TO_CHAR(TO_DATE(:HORARIO, 'HH24:MI'), 'HH24:MI') ");
		sql.append(isServicoExtra ? "AND CR.TIPOSERVICIO_ID = 2 " : " AND CR.TIPOSERVICIO_ID <> 2 ");
		sql.append("AND CR.RUTA_ID = :RUTA_ID ");
		sql.append("AND CR.ROLOPERATIVO_ID = :ROLOPERATIVO_ID ");
		sql.append("AND BO.ACTIVO = 1 "); 
		sql.append("AND BO.INDSTATUSOPERACION = 'F' ");
		sql.append("AND ( BO.MOTIVOCANCELACION_ID IS NULL OR  BO.MOTIVOCANCELACION_ID = 0 ) ");
        sql.append("   AND BO.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		sql.append("GROUP BY CR.CORRIDA_ID, CR.FECCORRIDA ");
		sql.append("ORDER BY CR.FECCORRIDA"); 
		return sql.toString();
	}
	
	/**
	 * Base query: one row per distinct combination of route, bus diagram, trip, seat count, stop
	 * codes, departure time, rol operativo and service kind, for active trips in the DATA_MES
	 * month. Rows may be restricted by company and service type. Its column names are the ones
	 * initDados and getMapaCorridaIdListaRoloperativoId read.
	 */
	private String getSql(boolean addRoloperativo_id) {
		StringBuilder sql = new StringBuilder();
		sql.append( " SELECT DISTINCT RT.RUTA_ID, RT.PREFIXO, ");
		sql.append("                 DA.DIAGRAMAAUTOBUS_ID, ");
		sql.append("                 CR.CORRIDA_ID, ");
		sql.append("                 RT.DESCRUTA, ");
		sql.append("                 DA.CANTASIENTOS ASSENTOS, "); 
		sql.append("                 PO.CVEPARADA||' - '||PD.CVEPARADA SIGLA, ");
		sql.append("                 TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') HORARIO,  "); 
		sql.append("             CR.ROLOPERATIVO_ID, ");
		sql.append("                 CASE ");
		// 'S' when the origin and destination stops lie in cities of different states.
		sql.append("                   WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN ");
		sql.append("                    'S' "); 
		sql.append("                   ELSE ");
		sql.append("                    'N' ");
		sql.append("                 END INTERESTADUAL, ");
		// The (+) outer join leaves the group NULL for routes without one, shown as the default
		// label.
		sql.append("                 NVL(GR.DESCGRUPO, 'Não Definido') GRUPO_LINHA, ");
		sql.append("                 (CASE ");
		sql.append("                   WHEN CR.TIPOSERVICIO_ID = 2 THEN ");
		sql.append("                    'Extra' ");
		sql.append("                   ELSE ");
		sql.append("                    NULL ");
		sql.append("                 END) TIPO_SERVICO ");
		sql.append("  ");
		sql.append("   FROM RUTA             RT, ");
		sql.append("        CORRIDA          CR, ");
		sql.append("        TRAMO            TR, ");
		sql.append("        ROL_OPERATIVO    RO, ");
		sql.append("        DIAGRAMA_AUTOBUS DA, ");
		sql.append("        GRUPO_RUTA       GR, ");
		sql.append("        PARADA           PO, ");
		sql.append("        PARADA           PD, ");
		sql.append("        CIUDAD           CO, ");
		sql.append("        CIUDAD           CD ");
		sql.append("  WHERE RT.RUTA_ID = CR.RUTA_ID ");
		sql.append("    AND CR.ACTIVO = 1 ");
		sql.append("    AND RT.ACTIVO = 1 ");
		sql.append("    AND RO.ACTIVO = 1 ");
		sql.append("    AND DA.ACTIVO = 1 ");
		sql.append("    AND TR.ACTIVO = 1 ");
		sql.append("    AND CR.EMPRESACORRIDA_ID = NVL(:EMPRESA_ID, CR.EMPRESACORRIDA_ID) ");
		sql.append("    AND CR.ORIGEN_ID = PO.PARADA_ID ");
		sql.append("    AND CR.DESTINO_ID = PD.PARADA_ID ");
		sql.append("    AND PO.CIUDAD_ID = CO.CIUDAD_ID ");
		sql.append("    AND PD.CIUDAD_ID = CD.CIUDAD_ID ");
		sql.append("    AND RT.GRUPORUTA_ID = GR.GRUPORUTA_ID(+) ");
		sql.append("    AND RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID ");
		sql.append("    AND RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID ");
		sql.append("    AND TR.ORIGEN_ID = CR.ORIGEN_ID ");
		sql.append("    AND TR.DESTINO_ID = CR.DESTINO_ID ");
		sql.append("    AND CR.TIPOSERVICIO_ID = NVL(:TIPOSERVICIO_ID, CR.TIPOSERVICIO_ID)  ");
		sql.append("    AND TO_CHAR(CR.FECCORRIDA, 'MMYYYY') = TO_CHAR(:DATA_MES, 'MMYYYY') ");
		// Sorts numerically by the leading digits of PREFIXO, with 0 when there are none; for
		// example "12A" sorts as 12, before "100".
		sql.append("    ORDER BY INTERESTADUAL, GRUPO_LINHA, COALESCE(TO_NUMBER(REGEXP_SUBSTR(prefixo, '^\\d+')), 0), SIGLA, CR.CORRIDA_ID, TO_CHAR(CR.FECHORSALIDA, 'HH24:MI') ");
		return sql.toString();
	}
	
	/**
	 * Reads a named constant through the Spring bean "constanteService" and returns its value as
	 * text; prepareQuery uses it for the gratuity category.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}
}
