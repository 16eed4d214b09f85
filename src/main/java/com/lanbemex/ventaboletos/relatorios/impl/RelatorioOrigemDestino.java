/*
 * Builds an origin–destination revenue report. The constructor runs one large Oracle query
 * (TO_DATE, NVL). It returns one row per corrida and origin/destination pair, with ticket counts,
 * revenue, kilometres, seats and an equivalence total. Each row is copied into a bean, given route
 * sequence numbers through two services, and the beans are sorted. A second query totals ticket
 * revenue per stop of each corrida and turns it into an operational weight, which is stored in the
 * parameter map for the report template. Both queries are built as text with '?' placeholders;
 * each bind value is appended to a list in the same order its '?' is written, then bound by
 * position.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioOrigemDestinoBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.beans.PesoOperacional;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;

import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * All work happens in the constructor. When it returns, the collection data source and the
 * weight-list parameter are both set, so the caller needs no other call before filling the report.
 */
public class RelatorioOrigemDestino extends Relatorio{

	private static Logger log = Logger.getLogger(RelatorioOrigemDestino.class);
	/**
	 * Static, so it is shared by every instance and overwritten by each new construction. A blank
	 * value means no ticket category is excluded in any of the queries.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	/**
	 * One bean per row of the main query, later enriched with sequence numbers and sorted; this
	 * list backs the Jasper data source.
	 */
	private List<RelatorioOrigemDestinoBean> listaBean = new ArrayList<RelatorioOrigemDestinoBean>();
	/**
	 * Bind values for the main query, in placeholder order; getSQL clears and refills it, and the
	 * constructor binds it right after.
	 */
	private List<String> parametrosSql = new ArrayList<String>();

	/**
	 * Used only in ordenarLista, together with the corrida-scheme service, to find the route
	 * sequence numbers of each origin/destination pair.
	 */
	private RutaSecuenciaService rutaSecuenciaService;
	private EsquemaCorridaService esquemaCorridaService;

	/**
	 * Expects the parameter map to already hold the selection keys read below. Any SQL or service
	 * failure outside ordenarLista propagates as an exception out of the constructor.
	 */
	public RelatorioOrigemDestino(Map<String, Object> parametros,
			Connection conexao, RutaSecuenciaService rutaSecuenciaService, EsquemaCorridaService esquemaCorridaService) throws Exception {
		super(parametros, conexao);
		this.rutaSecuenciaService = rutaSecuenciaService;
		this.esquemaCorridaService = esquemaCorridaService;
		// Must run before getSQL and getPesoOperacional, because both builders read this static
		// value to decide whether to append the category exclusion.
		CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
		// corridasIds is either the literal "Todas" (no corrida filter) or comma-separated ids;
		// empresaIds is comma-separated ids. The dates are text in day/month/year
		// hour:minute:second form, converted by TO_DATE in SQL.
		String corridasIds  	     = (String) this.getParametros().get("CORRIDAS_SELECIONADAS");
		String empresaIds			 = (String) this.getParametros().get("EMPRESA_IDS");
		String dataDe 				 = (String) this.getParametros().get("DATA_DE_WHERE");
		String dataAte 				 = (String) this.getParametros().get("DATA_ATE_WHERE");
		// bilhetesGratuitos admits tickets with base price zero (>= 0 instead of > 0).
		// trechosSemMovimento turns the ticket joins into LEFT JOINs so corridas without matching
		// tickets still produce rows.
		Boolean bilhetesGratuitos 	 = (Boolean) this.getParametros().get("BILHETES_GRATUITOS");
		Boolean trechosSemMovimento  = (Boolean) this.getParametros().get("TRECHOS_SEM_MOVIMENTO");
		// getSQL fills parametrosSql as a side effect, so it has to be called before
		// atribuirParametros uses that list.
		String sql = getSQL(empresaIds, corridasIds, dataDe, dataAte, bilhetesGratuitos, trechosSemMovimento);
		
		PreparedStatement stmt = conexao.prepareStatement(sql);
		// Hints the driver to bring up to 1000 rows per round trip, which reduces network calls
		// for large periods.
		stmt.setFetchSize(1000);
		atribuirParametros(stmt, parametrosSql);
		
		ResultSet rs = stmt.executeQuery();
		
	
		// getInt yields 0 for SQL NULL, whereas getBigDecimal yields null. For that reason only
		// the nullable amounts used in arithmetic are passed through limpaNulo.
		while(rs.next()){
			RelatorioOrigemDestinoBean bean = new RelatorioOrigemDestinoBean();
			bean.setNombempresa(rs.getString("nombempresa"));
			bean.setCorrida_1(rs.getBigDecimal("corrida_1"));
			bean.setFechorsalida(rs.getTimestamp("fechorsalida"));
			bean.setOrigem(rs.getString("origem"));
			bean.setDestino(rs.getString("destino"));
			// With the LEFT JOIN variant, a corrida without tickets has no numkmviaje, so km_tramo
			// would be null; limpaNulo stores zero instead.
			bean.setKm_tramo(limpaNulo(rs.getBigDecimal("km_tramo")));
			bean.setDescruta(rs.getString("descruta"));
			bean.setIndsentidoida(rs.getInt("indsentidoida"));
			bean.setKm_corrida(limpaNulo(rs.getBigDecimal("km_corrida")));
			bean.setAbsolutos(rs.getBigDecimal("absolutos"));
			bean.setReceita(rs.getBigDecimal("receita"));
			bean.setPreciobase(rs.getBigDecimal("preciobase"));
			bean.setEquivalente_total_corrida(limpaNulo(rs.getBigDecimal("equivalente_total_corrida")));
			bean.setDisponibilidade(rs.getInt("disponibilidade"));
			bean.setViagens(rs.getInt("viagens"));
			bean.setAbsoluto_total_corrida(rs.getInt("absoluto_total_corrida"));
			bean.setImportetaxaembarque(limpaNulo(rs.getBigDecimal("importetaxaembarque")));
			bean.setImportepedagio(limpaNulo(rs.getBigDecimal("importepedagio")));
			bean.setOrigemId(rs.getInt("origen_id"));
			bean.setDestinoId(rs.getInt("destino_id"));
			bean.setRutaId(rs.getInt("ruta_id"));			
			
			listaBean.add(bean);
		}
		
		// Runs only after every row is loaded, because it walks the list in query order to reuse
		// scheme lookups between neighbouring beans.
		ordenarLista(listaBean);
		
		// Uses its own bind list and statement, so the main query's parametrosSql is not touched;
		// it receives the same filters in a different argument order.
		List<PesoOperacional> listaSqlPesoOperacional = getPesoOperacional(conexao, corridasIds, dataDe, dataAte, bilhetesGratuitos, 
																		   empresaIds, trechosSemMovimento);
				
		// Handed to the report through the parameter map rather than the data source, so the
		// template reads it under this key.
		this.getParametros().put("lsPesoOperacionalRelatorio", listaSqlPesoOperacional);
		// The sorted bean list is wrapped here; beans added to listaBean after this point would
		// not be part of what is handed over.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(listaBean));
		
	}

	/**
	 * Fills numSequencia and numSequencia2 for each bean from the route sequence of its corrida
	 * scheme, then sorts with the bean's own ordering. Any exception is logged and swallowed. In
	 * that case the beans processed so far keep their sequence numbers, and the list stays in
	 * query order.
	 */
	private void ordenarLista(List<RelatorioOrigemDestinoBean> lista){
		try{
			Integer rutaId = null;
			Integer numCorrida = null;
			Integer esquemaId = null;
			
			for(RelatorioOrigemDestinoBean listaRel : lista){
				// The scheme lookup is repeated only when ruta or corrida differs from the
				// previous bean. For example, three consecutive beans of ruta 5, corrida 100 cost
				// one lookup.
				if(rutaId == null || numCorrida == null || !rutaId.equals(listaRel.getRutaId()) || 
						!numCorrida.equals(listaRel.getCorrida_1().intValue())){
					rutaId = listaRel.getRutaId();
					numCorrida = listaRel.getCORRIDA_1().intValue();
					esquemaId = esquemaCorridaService.buscaEsquemaIdPorRutaSemVigencia(rutaId, numCorrida);
				}
				
				// Asked for every bean, because origin and destination differ from row to row even
				// when the scheme is cached.
				List<Short> numSequencias = rutaSecuenciaService.obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(new EsquemaCorrida(esquemaId),listaRel.getOrigemId(), listaRel.getDestinoId());
				if (numSequencias != null && !numSequencias.isEmpty()) {
					// The first returned sequence goes to numSequencia. The second goes to
					// numSequencia2, or 0 when only one exists. When the list is empty or null,
					// both keep their previous values.
					listaRel.setNumSequencia(new Integer(numSequencias.get(0)));
					listaRel.setNumSequencia2(numSequencias.size() > 1 ? new Integer(numSequencias.get(1)) : 0);
				}		
			}
			
			// Sorting comes after the loop, so the comparison sees the sequence numbers just
			// assigned.
			Collections.sort(lista);
		}catch(Exception e){
			log.error("Erro ao ordenar lista: ", e);
		}
		
		
	}

	/**
	 * Overrides the base report's parameter step with no work; the constructor reads and applies
	 * every parameter itself.
	 */
	@Override
	protected void processaParametros() throws Exception {
	
	}
	
	/**
	 * Retorna o peso operacional por corrida e localidade para ser usado no Relatório Padrão de Origem Destino
	 */
	private List<PesoOperacional> getPesoOperacional(Connection conexao, String corridasIds, String dataDe, String dataAte,
													Boolean bilhetesGratuitos, String empresaIds, Boolean mostratTrechosSemMovimento) throws SQLException{
		// Two query shapes feed the same aggregation below. One keeps every route tramo of the
		// selected corridas, with revenue 0 where nothing was sold. The other returns only
		// origin/destination pairs that have qualifying tickets.
		StringBuilder sql = new StringBuilder();
		
		// Bind values for this query only. Each marcadores call and each date pair appends here in
		// the same order its placeholders appear in the text.
		List<String> valores = new ArrayList<String>();
		// Unboxed directly, so the caller has to supply the flag in the parameter map.
		if(mostratTrechosSemMovimento){
			// NVL turns the missing revenue of tramos without sales into 0. This keeps them in the
			// totals loop, where a null would otherwise reach BigDecimal.add.
			sql.append("	SELECT TRAMOS.*, NVL(SOMA.RECEITA, 0) RECEITA,TRAMOS.SECO,TRAMOS.SECD ");
			sql.append("	FROM ");
			sql.append("	    ( ");
			sql.append("	     SELECT ");
			sql.append("	            CA.CORRIDA_ID CORRIDA_ID, ");
			sql.append("	            CA.FECCORRIDA FECCORRIDA, ");
			sql.append("	            O.CVEPARADA CVE_ORIGEM, ");
			sql.append("	            O.DESCPARADA ORIGEM, ");
			sql.append("	            D.CVEPARADA CVE_DESTINO, ");
			sql.append("	            D.DESCPARADA DESTINO, ");
			sql.append("	            SUM(CA.PRECIOPAGADO) RECEITA ");
			sql.append("	      FROM BOLETO CA ");
			sql.append("	      INNER JOIN PARADA O ON O.PARADA_ID = CA.ORIGEN_ID ");
			sql.append("	      INNER JOIN PARADA D ON D.PARADA_ID = CA.DESTINO_ID ");
			sql.append("	      WHERE CA.ACTIVO = 1 ");
			sql.append("	      AND CA.INDSTATUSOPERACION = 'F' ");
			sql.append("	      AND CA.MOTIVOCANCELACION_ID IS NULL ");
			// The constant is appended as literal SQL text, not bound; when it is blank the
			// exclusion is left out entirely.
			if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
				sql.append("          AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
			}
			sql.append("	      AND CA.PRECIOBASE IS NOT NULL ");
			// With free tickets allowed, base price 0 passes; otherwise only strictly positive
			// prices count. Tickets with a null base price are excluded in both cases by the line
			// above.
			if(bilhetesGratuitos){
				sql.append("      AND CA.PRECIOBASE >= 0 ");
			}else{
				sql.append("      AND CA.PRECIOBASE > 0 ");
			}
			
			// "Todas" skips the corrida filter, and then no ids are added to valores, keeping
			// placeholder count and value count equal.
			if(!corridasIds.equals("Todas")){
				sql.append("      AND CA.CORRIDA_ID IN (").append(marcadores(corridasIds, valores)).append(")");
				}
			// The period bounds are inclusive on both ends, compared as dates after TO_DATE
			// converts the bound strings.
			sql.append("	      AND CA.FECCORRIDA BETWEEN TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') AND TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') ");
			valores.add(dataDe);
			valores.add(dataAte);
			sql.append("		  AND CA.EMPRESACORRIDA_ID IN (").append(marcadores(empresaIds, valores)).append(") ");
			sql.append("	      GROUP BY ");
			sql.append("	           CA.CORRIDA_ID, ");
			sql.append("	           CA.FECCORRIDA, ");
			sql.append("	           O.CVEPARADA, ");
			sql.append("	           O.DESCPARADA, ");
			sql.append("	           D.CVEPARADA, ");
			sql.append("	           D.DESCPARADA ");
			sql.append("	) SOMA ");
			// RIGHT JOIN keeps every active tramo row of the selected corridas even when SOMA has
			// no matching ticket revenue.
			sql.append("	RIGHT JOIN ");
			sql.append("	    ( ");
			sql.append("	        SELECT ");
			sql.append("	            CO.CORRIDA_ID CORRIDA_ID, ");
			sql.append("	            CO.FECCORRIDA FECCORRIDA, ");
			sql.append("	            O.CVEPARADA CVE_ORIGEM, ");
			sql.append("	            O.DESCPARADA ORIGEM, ");
			sql.append("	            D.CVEPARADA CVE_DESTINO, ");
			sql.append("	            RS.NUMSECUENCIA SECO, ");
			sql.append("	            RSD.NUMSECUENCIA SECD, ");
			sql.append("	            D.DESCPARADA DESTINO ");
			sql.append("	      FROM CORRIDA CO ");
			sql.append("	      INNER JOIN RUTA R ON R.RUTA_ID=CO.RUTA_ID ");
			sql.append("	      INNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID=R.RUTA_ID ");
			sql.append("	      INNER JOIN TRAMO TR ON TR.TRAMO_ID=RC.TRAMO_ID ");
			sql.append("	      INNER JOIN PARADA O ON O.PARADA_ID = TR.ORIGEN_ID ");
			sql.append("	      INNER JOIN PARADA D ON D.PARADA_ID = TR.DESTINO_ID ");
			sql.append("          LEFT JOIN RUTA_SECUENCIA RS ON RS.RUTA_ID = CO.RUTA_ID ");
			// This INNER JOIN keeps only the RUTA_SECUENCIA row whose segment starts at this
			// tramo's origin, so SECO is that stop's sequence. SECD is found the same way by
			// destination. A tramo with no matching sequence row is dropped.
			sql.append("          INNER JOIN TRAMO T ON T.TRAMO_ID = RS.TRAMO_ID AND T.ORIGEN_ID = TR.ORIGEN_ID ");
			sql.append("          LEFT JOIN RUTA_SECUENCIA RSD ON RSD.RUTA_ID = CO.RUTA_ID ");
			sql.append("          INNER JOIN TRAMO TD ON TD.TRAMO_ID = RSD.TRAMO_ID AND TD.DESTINO_ID = TR.DESTINO_ID ");
			sql.append("	      WHERE R.ACTIVO = 1 AND RC.ACTIVO = 1 AND TR.ACTIVO = 1 AND RS.activo = 1 and rsd.activo = 1 ");
			sql.append("	      AND CO.ACTIVO = 1 ");
			// The same filters are written a second time for the TRAMOS subquery. Their values are
			// therefore appended again, after the SOMA values, matching the second set of
			// placeholders.
			if(!corridasIds.equals("Todas")){
				sql.append("      AND CO.CORRIDA_ID IN (").append(marcadores(corridasIds, valores)).append(")");
				}
			sql.append("	      AND CO.FECCORRIDA BETWEEN TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') AND TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') ");
			valores.add(dataDe);
			valores.add(dataAte);
			sql.append("		  AND CO.EMPRESACORRIDA_ID IN (").append(marcadores(empresaIds, valores)).append(") ");
			sql.append("	)TRAMOS ");
			// Revenue is matched to a tramo by corrida, corrida date and both stop codes; stop
			// descriptions are not part of the match.
			sql.append("	ON (TRAMOS.CORRIDA_ID=SOMA.CORRIDA_ID AND TRAMOS.FECCORRIDA=SOMA.FECCORRIDA AND TRAMOS.CVE_ORIGEM=SOMA.CVE_ORIGEM AND TRAMOS.CVE_DESTINO=SOMA.CVE_DESTINO) ");
			// Sorting by corrida is not needed for correctness, since the loop below groups by id
			// in maps.
			sql.append("	ORDER BY TRAMOS.CORRIDA_ID ");

		}else{
			
			// Ticket-driven variant: each row is a corrida, date and origin/destination pair with
			// at least one qualifying ticket and a resolvable origin and destination sequence.
			sql.append("	SELECT ");
			sql.append("        CA.CORRIDA_ID CORRIDA_ID, ");
			sql.append("        CA.FECCORRIDA FECCORRIDA, ");
			sql.append("	    O.CVEPARADA CVE_ORIGEM, ");
			sql.append("	    O.DESCPARADA ORIGEM, ");
			sql.append("	    D.CVEPARADA CVE_DESTINO, ");
			sql.append("	    D.DESCPARADA DESTINO, ");
			sql.append("	    RS.NUMSECUENCIA SECO, ");
			sql.append("	    RSD.NUMSECUENCIA SECD, ");
			sql.append("	    SUM(CA.PRECIOPAGADO) RECEITA ");
			sql.append("	FROM BOLETO CA ");
			sql.append("        INNER JOIN PARADA O ON O.PARADA_ID = CA.ORIGEN_ID ");
			sql.append("	    INNER JOIN PARADA D ON D.PARADA_ID = CA.DESTINO_ID  ");
			// Joins the corrida by both id and date so the route, and thus the sequences, belong
			// to that day's run of the corrida.
			sql.append("        LEFT JOIN CORRIDA CO ON CO.CORRIDA_ID = CA.CORRIDA_ID AND CO.FECCORRIDA = CA.FECCORRIDA  ");
			sql.append("        LEFT JOIN RUTA_SECUENCIA RS ON RS.RUTA_ID = CO.RUTA_ID ");
			sql.append("        INNER JOIN TRAMO T ON T.TRAMO_ID = RS.TRAMO_ID AND T.ORIGEN_ID = CA.ORIGEN_ID ");
			sql.append("        LEFT JOIN RUTA_SECUENCIA RSD ON RSD.RUTA_ID = CO.RUTA_ID ");
			sql.append("        INNER JOIN TRAMO TD ON TD.TRAMO_ID = RSD.TRAMO_ID AND TD.DESTINO_ID = CA.DESTINO_ID ");
			sql.append("	WHERE CA.ACTIVO = 1 ");
			sql.append("	        AND CA.INDSTATUSOPERACION = 'F' ");
			sql.append("	        AND CO.ACTIVO = 1 ");
			sql.append("	        AND RS.ACTIVO = 1 ");
			sql.append("	        AND CA.MOTIVOCANCELACION_ID IS NULL ");
			if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
				sql.append("            AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
			}
			sql.append("	        AND CA.PRECIOBASE IS NOT NULL ");
			if(bilhetesGratuitos){
				sql.append("        AND CA.PRECIOBASE >= 0 ");
			}else{
				sql.append("        AND CA.PRECIOBASE > 0 ");
			}
			
			if(!corridasIds.equals("Todas")){
				sql.append("        AND CA.CORRIDA_ID IN (").append(marcadores(corridasIds, valores)).append(")");
				}
			sql.append("	    AND CA.FECCORRIDA BETWEEN TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') AND TO_DATE(?,'DD/MM/YYYY HH24:MI:SS') ");
			valores.add(dataDe);
			valores.add(dataAte);
			sql.append("		AND CA.EMPRESACORRIDA_ID IN (").append(marcadores(empresaIds, valores)).append(") ");
			sql.append("	GROUP BY ");
			sql.append("       CA.CORRIDA_ID, ");
			sql.append("       CA.FECCORRIDA, ");
			sql.append("	   O.CVEPARADA, ");
			sql.append("	   O.DESCPARADA, ");
			sql.append("	   D.CVEPARADA, ");
			sql.append("	   RS.NUMSECUENCIA, ");
			sql.append("	   RSD.NUMSECUENCIA, ");
			sql.append("	   D.DESCPARADA ");
			// SECD is the select alias; grouping by the sequences as well as the stops can split
			// one stop pair into several rows, which the maps below merge again.
			sql.append("    ORDER BY CA.CORRIDA_ID,SECD ");
			
		}
		
		PreparedStatement stmt = null ;
		stmt = conexao.prepareStatement(sql.toString());
		stmt.setFetchSize(1000);
		atribuirParametros(stmt, valores);
		ResultSet rset = null;
		rset = stmt.executeQuery();
		
		// Per corrida, revenue summed by stop as origin (saida) and as destination (chegada), plus
		// the corrida's total revenue across all rows.
		Map<Integer, Map<ParadaRelatorioOD, BigDecimal>> mapPorCorridaReceitaSaida = new HashMap<>();
		Map<Integer, Map<ParadaRelatorioOD, BigDecimal>> mapPorCorridaReceitaChegada = new HashMap<>();
		Map<Integer, BigDecimal> mapTotalReceitaCorrida = new HashMap<>();
		// Keeps corrida ids in first-seen order so output is produced per corrida before the final
		// sort.
		List<Integer> lsCorridaIds = new ArrayList<>();
		
		while(rset.next()){
			Integer idCorrida = rset.getInt("CORRIDA_ID");
			
			// A linear scan; it is only used to keep the first-seen order unique.
			if(!lsCorridaIds.contains(idCorrida)){
				lsCorridaIds.add(idCorrida);
			}
			
			Map<ParadaRelatorioOD, BigDecimal> mapReceitaSaida = mapPorCorridaReceitaSaida.get(idCorrida);
			Map<ParadaRelatorioOD, BigDecimal> mapReceitaChegada = mapPorCorridaReceitaChegada.get(idCorrida);
			
			if(mapReceitaSaida == null){
				mapReceitaSaida = new HashMap<>();
			}
			
			if(mapReceitaChegada == null){
				mapReceitaChegada = new HashMap<>();
			}
			
			// Revenue of one corrida/date/stop-pair row; the same amount is credited once to the
			// total, once to the origin stop and once to the destination stop.
			BigDecimal receita = rset.getBigDecimal("RECEITA");
			
			BigDecimal totalReceita = mapTotalReceitaCorrida.get(idCorrida);
			
			if(totalReceita == null){
				totalReceita = BigDecimal.ZERO;
			}
			
			// Sums every row of the corrida, including rows from different dates of the same
			// corrida id, since the maps are keyed by id alone.
			totalReceita = totalReceita.add(receita);
			
			mapTotalReceitaCorrida.put(idCorrida, totalReceita);
			
			// Stop keys compare by code and description only. Rows for the same stop with
			// different sequence numbers therefore hit one map entry, and the key first inserted,
			// with its sequence, is the one kept.
			ParadaRelatorioOD paradaOrigem = new ParadaRelatorioOD(rset.getString("ORIGEM"), rset.getString("CVE_ORIGEM"), rset.getInt("SECO"));
			ParadaRelatorioOD paradaDestino = new ParadaRelatorioOD(rset.getString("DESTINO"), rset.getString("CVE_DESTINO"), rset.getInt("SECD"));
			
			// Accumulates onto any earlier amount for the same stop; for example, rows with 30 and
			// 20 leaving stop A leave 50 under A.
			BigDecimal receitaSaida = mapReceitaSaida.get(paradaOrigem);
			
			if(receitaSaida != null){
				mapReceitaSaida.put(paradaOrigem, receita.add(receitaSaida));
			}else{				
				mapReceitaSaida.put(paradaOrigem, receita);
			}
			
			BigDecimal receitaChegada = mapReceitaChegada.get(paradaDestino);
			
			if(receitaChegada != null){
				mapReceitaChegada.put(paradaDestino, receita.add(receitaChegada));
			}else{				
				mapReceitaChegada.put(paradaDestino, receita);
			}
			
			// The maps are written back on every row because they may have been created fresh
			// above; writing an existing map again has no effect.
			mapPorCorridaReceitaSaida.put(idCorrida, mapReceitaSaida);
			mapPorCorridaReceitaChegada.put(idCorrida, mapReceitaChegada);
			
			
		}
		
		List<PesoOperacional> lsPesoOperacionalRelatorio = new ArrayList<>();
		
		// Second pass: one weight entry per distinct stop of each corrida, whether it appeared as
		// origin, destination or both.
		for(Integer idCorrida : lsCorridaIds){
			
			Map<ParadaRelatorioOD, BigDecimal> mapReceitaSaida = mapPorCorridaReceitaSaida.get(idCorrida);
			Map<ParadaRelatorioOD, BigDecimal> mapReceitaChegada =  mapPorCorridaReceitaChegada.get(idCorrida);
			
			// Collects arrival stops first, then adds departure stops not already present, using
			// the code-and-description equality.
			List<ParadaRelatorioOD> lsTodasParadas = new ArrayList<>();
			
			for(ParadaRelatorioOD parada : mapReceitaChegada.keySet()){
				lsTodasParadas.add(parada);
			}
			
			for(ParadaRelatorioOD parada : mapReceitaSaida.keySet()){
				if(!lsTodasParadas.contains(parada)){					
					lsTodasParadas.add(parada);
				}
			}
			
			// Never null here, because every id in lsCorridaIds had its total stored in the first
			// loop.
			BigDecimal totalReceita = mapTotalReceitaCorrida.get(idCorrida);
			
			for(ParadaRelatorioOD parada : lsTodasParadas){
				
				// A stop seen only as origin has no chegada entry; it counts as zero there, and
				// the reverse holds for saida.
				BigDecimal receitaSaida = mapReceitaSaida.get(parada) == null ? BigDecimal.ZERO : mapReceitaSaida.get(parada);
				BigDecimal receitaChegada = mapReceitaChegada.get(parada) == null ? BigDecimal.ZERO : mapReceitaChegada.get(parada);
				
				BigDecimal soma = receitaSaida.add(receitaChegada);
				
				// Weight is the stop's share of the corrida total, with 2 decimals and half-even
				// rounding. Example: total 200.00, saida 60.00, chegada 40.00 → soma 100.00 → peso
				// 0.50. Each row credits one origin and one destination, so a corrida's weights
				// add up to about 2. A zero total yields weight 0 instead of dividing by zero.
				BigDecimal peso = totalReceita.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : soma.divide(totalReceita, 2, RoundingMode.HALF_EVEN);
				
				PesoOperacional pesoOperacional = new PesoOperacional();
				pesoOperacional.setCorridaId(idCorrida);
				// Label shown in the report, e.g. code "SPO" and description "SAO PAULO" give "SPO
				// - SAO PAULO".
				pesoOperacional.setLocalidade(parada.getCveParada() + " - " + parada.getDescParada());
				pesoOperacional.setSecuencia(parada.getNumSecuencia());
				pesoOperacional.setReceitaSaida(receitaSaida);
				pesoOperacional.setReceitaChegada(receitaChegada);
				pesoOperacional.setSoma(soma);
				pesoOperacional.setPeso(peso);
				
				lsPesoOperacionalRelatorio.add(pesoOperacional);
			}
		}
		
		// Ordered by PesoOperacional's own compareTo; the list order built above is only the input
		// order.
		Collections.sort(lsPesoOperacionalRelatorio);
		
		return lsPesoOperacionalRelatorio;
	}
	
	
	
	/**
	 * Builds the main report query. Subquery T1 yields one row per corrida and origin/destination
	 * pair, with correlated counts and averages. Subquery T2 yields one equivalence total per
	 * corrida, and the two are joined on corrida id. Every placeholder's value is appended to
	 * parametrosSql in text order. That includes the ones produced inside string concatenation,
	 * which runs before the surrounding append.
	 */
	private String getSQL(String empresaIds,String corridasIds, String dataDe, String dataAte, Boolean bilhetesGratuitos, boolean trechosSemMovimento){
		StringBuilder sql = new StringBuilder();
		
		// The list is an instance field, so it is emptied first; the bind list must match exactly
		// the placeholders of the text built here.
		parametrosSql.clear();
		sql.append(" SELECT * ");
		sql.append(" FROM (SELECT RESULTADO_2.nombempresa, ");
		sql.append("          RESULTADO_2.corrida_id CORRIDA_1, ");
		sql.append("          RESULTADO_2.fechorsalida, ");
		sql.append("          RESULTADO_2.origem, ");
		sql.append("          RESULTADO_2.destino, ");
		sql.append("          RESULTADO_2.km_tramo, ");
		sql.append("          RESULTADO_2.ruta_id, ");
		sql.append("          RESULTADO_2.descruta, ");
		sql.append("          RESULTADO_2.indsentidoida, ");
		sql.append("          RESULTADO_2.absolutos, ");
		sql.append("          RESULTADO_2.receita, ");
		sql.append("          RESULTADO_2.preciobase, ");
		sql.append("          RESULTADO_2.viagens, ");
		sql.append("          RESULTADO_2.km_corrida, ");
		sql.append("          RESULTADO_2.disponibilidade, ");
		sql.append("          RESULTADO_2.absoluto_total_corrida,");
		sql.append("          RESULTADO_2.importetaxaembarque, ");
		sql.append("          RESULTADO_2.importepedagio, ");
		sql.append("          RESULTADO_2.origen_id, ");
		sql.append("          RESULTADO_2.destino_id ");
		sql.append("       FROM (SELECT RESULTADO.*, ");
		// VIAGENS counts the active corrida rows with this id whose date lies in the period, i.e.
		// how many runs of the corrida happened.
		sql.append("                (SELECT Count(*) ");
		sql.append("                 FROM   corrida CO ");
		sql.append("                 WHERE  CO.corrida_id = RESULTADO.corrida_id ");
		//Viagens no Periodo
		sql.append("\t\t            AND CO.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("\t\t            AND CO.ACTIVO = 1 ");
		sql.append("                ) VIAGENS, ");
		sql.append("                ( ");
		// KM_CORRIDA sums the real kilometres of the tramo joining each run's own origin and
		// destination, then divides by the number of runs. The result is the average length of one
		// run; for example, 3 runs on a 450 km tramo give 1350 / 3 = 450.
		sql.append("                SELECT sum(tr1.cantkmreal) / count(cr.corrida_id) ");
		sql.append("                FROM CORRIDA CR ");
		sql.append("                INNER JOIN RUTA_COMBINACION   RS ON RS.RUTA_ID = CR.RUTA_ID ");
		sql.append("                INNER JOIN TRAMO TR1 ON TR1.TRAMO_ID = RS.TRAMO_ID ");
		sql.append("                \t\t\t\t\t\tAND(TR1.ORIGEN_ID = CR.ORIGEN_ID ");
		sql.append("                \t\t\t\t\t\tAND TR1.DESTINO_ID = CR.DESTINO_ID) ");
		sql.append("                WHERE CR.ACTIVO = 1 ");
		sql.append("                AND RS.ACTIVO = 1 ");
		sql.append("                AND TR1.ACTIVO = 1 ");
		sql.append("                AND CR.CORRIDA_ID = RESULTADO.corrida_id ");
		//KM_CORRIDA apenas das empresas informadas
		sql.append("               AND CR.EMPRESACORRIDA_ID IN (" + marcadores(empresaIds, parametrosSql) + ") ");
		sql.append("\t\t        AND CR.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("\t\t        GROUP BY CR.CORRIDA_ID ");
		sql.append("                ) KM_CORRIDA, ");
		// DISPONIBILIDADE is the average seat count of the bus diagrams assigned, through the
		// operating roster, to the runs in the period.
		sql.append("                (SELECT AVG(DA.cantasientos) ");
		sql.append("                 FROM   corrida CO ");
		sql.append("                        INNER JOIN rol_operativo ROL ON ROL.roloperativo_id = CO.roloperativo_id ");
		sql.append("                        INNER JOIN diagrama_autobus DA ON DA.diagramaautobus_id = ROL.diagramaautobus_id ");
		sql.append("                 WHERE  CO.corrida_id = RESULTADO.corrida_id ");
		//Disponibilidade no Periodo
		sql.append("\t\t            AND CO.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("                 GROUP  BY CO.corrida_id) ");
		sql.append("                        DISPONIBILIDADE, ");
		// ABSOLUTO_TOTAL_CORRIDA counts the corrida's qualifying tickets in the period across
		// every origin/destination pair, under the same ticket filters as below.
		sql.append("                (SELECT Count(*) ");
		sql.append("                 FROM   boleto CA ");
		sql.append("                    INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
		sql.append("                 WHERE  CA.activo = 1 ");
		sql.append("\t\t            AND CO.EMPRESACORRIDA_ID IN (" + marcadores(empresaIds, parametrosSql) + ") ");
		sql.append("                    AND CA.corrida_id = RESULTADO.corrida_id ");
		sql.append("\t\t            AND CA.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("                    AND CA.motivocancelacion_id IS NULL ");
		if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
			sql.append("                        AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		}
		sql.append("                        AND CA.preciobase IS NOT NULL ");
		// The closing parenthesis of the ABSOLUTO_TOTAL_CORRIDA subquery is inside both string
		// choices, so the variants stay balanced.
		sql.append(bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 ) " : " AND CA.PRECIOBASE > 0 ) ");
		
		sql.append("                               ABSOLUTO_TOTAL_CORRIDA ");
		// RESULTADO groups tickets per route, company, stop pair, kilometres, corrida and base
		// price. Different prices on the same pair therefore become separate rows, each with its
		// own count and revenue.
		sql.append("                FROM  (SELECT EM.nombempresa, ");
		sql.append("                          CO.corrida_id        CORRIDA_ID, ");
		sql.append("                          Max(CO.fechorsalida) FECHORSALIDA, ");
		sql.append("                          ORI.DESCPARADA        ORIGEM, ");
		sql.append("                          ORI.parada_id         ORIGEN_ID, ");
		sql.append("                          DES.parada_id        DESTINO_ID, ");
		sql.append("                          DES.DESCPARADA        DESTINO, ");
		// Kilometres come from each ticket's numkmviaje, not from the tramo table; with the LEFT
		// JOIN and no ticket they are null.
		sql.append("                          CA.numkmviaje        KM_TRAMO, ");
		sql.append("                          RU.ruta_id, ");
		sql.append("                          RU.descruta, ");
		sql.append("                          RU.indsentidoida, ");
		sql.append("                          Count(*)             ABSOLUTOS, ");
		sql.append("                          Sum(COALESCE(CA.preciopagado,0)) RECEITA, ");
		sql.append("                          COALESCE(CA.preciobase,0) AS preciobase, ");
		sql.append("                          SUM(COALESCE(CA.IMPORTETAXAEMBARQUE,0)) as importetaxaembarque, ");
		sql.append("                          SUM(COALESCE(CA.IMPORTEPEDAGIO,0)) as importepedagio ");
		sql.append("                       FROM   corrida CO");
		sql.append("                              INNER JOIN parada ORI ON ORI.parada_id = CO.origen_id ");
		sql.append("                              INNER JOIN parada DES ON DES.parada_id = CO.destino_id ");
		sql.append("                              INNER JOIN empresa EM ON EM.empresa_id = CO.empresacorrida_id ");
		sql.append("                              INNER JOIN ruta RU ON RU.ruta_id = CO.ruta_id ");
		// With LEFT JOIN the corrida row survives without tickets, and its ticket columns are
		// null. With INNER JOIN only corridas with qualifying tickets appear.
		if(trechosSemMovimento){
			sql.append("                              LEFT JOIN boleto CA ON ( CO.corrida_id = CA.corrida_id ");			
		}else{
			sql.append("                              INNER JOIN boleto CA ON ( CO.corrida_id = CA.corrida_id ");
		}		
		sql.append("                                                        AND CO.feccorrida = CA.feccorrida ) ");
		// These ticket filters belong to the join condition, not the WHERE clause, so under the
		// LEFT JOIN they limit which tickets match instead of removing the corrida row.
		sql.append("                                                     AND CA.activo = 1 ");
		sql.append("                                                     AND CA.motivocancelacion_id IS NULL ");
		if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
			sql.append("                                                     AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		}
		sql.append("                                                     AND CA.preciobase IS NOT NULL ");
		sql.append( bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 " : " AND CA.PRECIOBASE > 0 " );
		sql.append("                       WHERE  RU.activo = 1 AND EM.activo = 1 AND DES.activo = 1  AND CO.activo = 1 ");
		// Same "Todas" rule as elsewhere: no IN clause and no bind values when all corridas are
		// selected.
		sql.append(!corridasIds.equals("Todas") ? "\t    AND CO.CORRIDA_ID IN (" + marcadores(corridasIds, parametrosSql) + ") " : " ");
		sql.append("\t\t                  AND CO.EMPRESACORRIDA_ID IN ("+marcadores(empresaIds, parametrosSql)+") ");
		sql.append("\t\t                  AND CO.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("                       GROUP BY RU.ruta_id, ");
		sql.append("                           EM.nombempresa, ");
		sql.append("                           ORI.DESCPARADA, ");
		sql.append("                           DES.DESCPARADA, ");
		sql.append("                           ORI.parada_id, ");
		sql.append("                           DES.parada_id, ");
		sql.append("                           CA.numkmviaje, ");
		sql.append("                           CO.corrida_id, ");
		sql.append("                           RU.descruta, ");
		sql.append("                           RU.indsentidoida, ");
		sql.append("                           CA.preciobase ) RESULTADO ");
		// Keeps only RESULTADO rows whose corrida origin/destination is an active tramo of the
		// route. Joining adds TR.cantkmreal to the grouping, and the outer GROUP BY collapses the
		// duplicates this can create.
		sql.append("                      INNER JOIN ruta_combinacion RS on RS.ruta_Id = RESULTADO.ruta_id ");
		sql.append("                      INNER JOIN tramo TR ON TR.tramo_id  = RS.tramo_id and (TR.origen_id = RESULTADO.ORIGEN_ID and TR.destino_id = RESULTADO.destino_id) ");
		sql.append("                WHERE RS.activo = 1 AND TR.activo = 1 ");
		
		sql.append("                GROUP BY RESULTADO.nombempresa, ");
		sql.append("                    RESULTADO.corrida_id, ");
		sql.append("                    RESULTADO.fechorsalida, ");
		sql.append("                    RESULTADO.origem, ");
		sql.append("                    RESULTADO.destino, ");
		sql.append("                    RESULTADO.origen_id, ");
		sql.append("                    RESULTADO.destino_id, ");
		sql.append("                    TR.cantkmreal, ");
		sql.append("                    RESULTADO.km_tramo, ");
		sql.append("                    RESULTADO.ruta_id, ");
		sql.append("                    RESULTADO.descruta, ");
		sql.append("                    RESULTADO.indsentidoida, ");
		sql.append("                    RESULTADO.absolutos, ");
		sql.append("                    RESULTADO.receita, ");
		sql.append("                    RESULTADO.preciobase, ");
		sql.append("                    RESULTADO.IMPORTETAXAEMBARQUE,");
		sql.append("                    RESULTADO.IMPORTEPEDAGIO ) RESULTADO_2 ");
		sql.append("        GROUP BY RESULTADO_2.nombempresa, ");
		sql.append("            RESULTADO_2.corrida_id, ");
		sql.append("            RESULTADO_2.fechorsalida, ");
		sql.append("            RESULTADO_2.origem, ");
		sql.append("            RESULTADO_2.destino, ");
		sql.append("            RESULTADO_2.km_tramo, ");
		sql.append("            RESULTADO_2.ruta_id, ");
		sql.append("            RESULTADO_2.descruta, ");
		sql.append("            RESULTADO_2.indsentidoida, ");
		sql.append("            RESULTADO_2.absolutos, ");
		sql.append("            RESULTADO_2.receita, ");
		sql.append("            RESULTADO_2.preciobase, ");
		sql.append("            RESULTADO_2.viagens, ");
		sql.append("            RESULTADO_2.km_corrida, ");
		sql.append("            RESULTADO_2.disponibilidade, ");
		sql.append("            RESULTADO_2.absoluto_total_corrida, ");
		sql.append("            RESULTADO_2.IMPORTETAXAEMBARQUE, ");
		sql.append("            RESULTADO_2.IMPORTEPEDAGIO, ");
		sql.append("            RESULTADO_2.origen_id, ");
		sql.append("            RESULTADO_2.destino_id ");
		sql.append("        ORDER  BY RESULTADO_2.corrida_id) T1 ");
		// T2 sums, per corrida, the EQUIVALENTE of each stop pair and base price; T1 rows of a
		// corrida all receive the same total through the join.
		sql.append("       INNER JOIN (SELECT RESULTADO_2.corrida_id CORRIDA_2, ");
		sql.append("                          Sum(COALESCE(RESULTADO_2.equivalente,0)) EQUIVALENTE_TOTAL_CORRIDA ");
		sql.append("                   FROM  (SELECT RESULTADO.*, ");
		// EQUIVALENTE = km_tramo divided by the summed real km of the matched tramo rows (0
		// counted as 1), times the tickets for that pair and price. Example: 120 km over a 480 km
		// tramo gives 0.25; times 8 tickets gives 2.00.
		sql.append("                              ( RESULTADO.km_tramo /  Sum(CASE WHEN TR.cantkmreal = 0 THEN 1  else TR.cantkmreal end)  ) * ( ");
		sql.append("                               SELECT Count(*) ");
		sql.append("                           FROM boleto CA ");
		sql.append("                                 INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
		sql.append("                                 INNER JOIN parada PO ON CA.origen_id = PO.parada_id ");
		sql.append("                                 INNER JOIN parada PD ON CA.destino_id = PD.parada_id ");
		sql.append("                           WHERE CA.activo = 1 ");
		sql.append("                                 AND CO.activo = 1 ");
		sql.append("\t\t                         AND CO.EMPRESACORRIDA_ID IN (" + marcadores(empresaIds, parametrosSql) + ") ");
		sql.append("                                 AND CA.corrida_id = RESULTADO.corrida_id ");
		//Equivalente Total Corrida no Periodo
		sql.append("\t\t                         AND CA.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("                                 AND CA.motivocancelacion_id IS NULL ");
		if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
			sql.append("                                 AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		}
		sql.append("                                 AND CA.preciobase IS NOT NULL ");
		// Tickets are counted per base price, matching how RESULTADO rows are split by price.
		sql.append("                                 AND CA.preciobase = RESULTADO.preciobase ");
		// In this inner RESULTADO, ORIGEM and DESTINO hold parada ids (aliased below), so they
		// compare with the ticket's stop ids.
		sql.append("                                 AND PO.parada_id = RESULTADO.origem ");
		sql.append("                                 AND PD.parada_id = RESULTADO.destino) ");
		sql.append("                                 EQUIVALENTE ");
		sql.append("                          FROM  (SELECT CO.corrida_id CORRIDA_ID, ");
		sql.append("                                        ORI.parada_id ORIGEM, ");
		sql.append("                                        DES.parada_id DESTINO, ");
		sql.append("                                        CA.numkmviaje KM_TRAMO, ");
		sql.append("                                        RU.ruta_id, ");
		sql.append("                                        CA.preciobase, ");
		sql.append("                                        CO.origen_id, ");
		sql.append("                                        CO.destino_id ");
		sql.append("                                 FROM   corrida CO");
		sql.append("                                 INNER JOIN parada ORI ON ORI.parada_id = CO.origen_id ");
		sql.append("                                 INNER JOIN parada DES ON DES.parada_id = CO.destino_id ");
		sql.append("                                 INNER JOIN empresa EM ON EM.empresa_id = CO.empresacorrida_id ");
		sql.append("                                 INNER JOIN ruta RU ON RU.ruta_id = CO.ruta_id ");
		// Same join toggle as in T1, so T2 considers the same corridas as T1 for the chosen mode.
		if(trechosSemMovimento){
			sql.append("                              LEFT JOIN boleto CA ON ( CO.corrida_id = CA.corrida_id ");			
		}else{
			sql.append("                              INNER JOIN boleto CA ON ( CO.corrida_id = CA.corrida_id ");
		}
		sql.append("                                                        AND CO.feccorrida = CA.feccorrida ) ");
		sql.append("                                                     AND CA.activo = 1 ");
		sql.append("                                                     AND CA.motivocancelacion_id IS NULL ");
		if(StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)){
			sql.append("                                                     AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		}
		sql.append("                                                     AND CA.preciobase IS NOT NULL ");
		sql.append( bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 " : " AND CA.PRECIOBASE > 0 " );
		sql.append("                       WHERE  RU.activo = 1 AND EM.activo = 1 AND DES.activo = 1  AND CO.activo = 1 ");
		sql.append(!corridasIds.equals("Todas") ? "\t    AND CO.CORRIDA_ID IN (" + marcadores(corridasIds, parametrosSql) + ") " : " ");
		sql.append("\t\t                  AND CO.EMPRESACORRIDA_ID IN (" + marcadores(empresaIds, parametrosSql) + ") ");
		//Equivalente Total Corrida no Periodo
		sql.append("\t\t                  AND CO.FECCORRIDA BETWEEN to_date(?,'dd/mm/yyyy HH24:mi:ss') AND to_date(?,'dd/mm/yyyy HH24:mi:ss') ");
		parametrosSql.add(dataDe);
		parametrosSql.add(dataAte);
		sql.append("                                 GROUP  BY RU.ruta_id, ");
		sql.append("                                           EM.nombempresa, ");
		sql.append("                                           ORI.parada_id, ");
		sql.append("                                           DES.parada_id, ");
		sql.append("                                           CA.numkmviaje, ");
		sql.append("                                           CO.corrida_id, ");
		sql.append("                                           RU.descruta, ");
		sql.append("                                           RU.indsentidoida, ");
		sql.append("                                           CA.preciobase, ");
		sql.append("                                           CO.origen_id,");
		sql.append("                                           CO.destino_id ");
		sql.append("                                           ) RESULTADO ");
		sql.append("                                INNER JOIN ruta_combinacion RS on RS.ruta_Id = RESULTADO.ruta_id ");
		sql.append("                                INNER JOIN tramo TR ON TR.tramo_id  = RS.tramo_id and (TR.origen_id = RESULTADO.ORIGEN_ID and TR.destino_id = RESULTADO.destino_id) ");
		sql.append("                          WHERE RS.activo = 1 AND TR.activo = 1 ");
		sql.append("                          GROUP BY RESULTADO.corrida_id, ");
		sql.append("                                    RESULTADO.origem, ");
		sql.append("                                    RESULTADO.destino, ");
		sql.append("                                    RESULTADO.km_tramo, ");
		sql.append("                                    RESULTADO.ruta_id, ");
		sql.append("                                    RESULTADO.origen_id, ");
		sql.append("                                    RESULTADO.destino_id, ");
		sql.append("                                    RESULTADO.preciobase) RESULTADO_2 ");
		sql.append("                   GROUP  BY RESULTADO_2.corrida_id ");
		sql.append("                   ORDER  BY RESULTADO_2.corrida_id)T2 ");
		// An INNER JOIN, so a T1 corrida without a T2 row is left out of the result.
		sql.append("               ON T1.corrida_1 = T2.corrida_2 ");
		
		return sql.toString();
	}
	
	/**
	 * Map key for one stop within a corrida in getPesoOperacional. Being a non-static inner class,
	 * each key also carries a reference to the report instance that created it.
	 */
	public class ParadaRelatorioOD {
		private String descParada;
		private String cveParada;
		private Integer numSecuencia;

		public ParadaRelatorioOD(String descParada, String cveParada, Integer numSecuencia) {
			this.descParada = descParada;
			this.cveParada = cveParada;
			this.numSecuencia = numSecuencia;
		}

		public String getDescParada() {
			return descParada;
		}

		public void setDescParada(String descParada) {
			this.descParada = descParada;
		}

		public Integer getNumSecuencia() {
			return numSecuencia;
		}

		public void setNumSecuencia(Integer numSecuencia) {
			this.numSecuencia = numSecuencia;
		}

		public String getCveParada() {
			return cveParada;
		}

		public void setCveParada(String cveParada) {
			this.cveParada = cveParada;
		}

		/**
		 * Combines the outer instance with code and description, leaving out numSecuencia,
		 * consistent with equals.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((cveParada == null) ? 0 : cveParada.hashCode());
			result = prime * result + ((descParada == null) ? 0 : descParada.hashCode());
			return result;
		}

		/**
		 * Two stops are equal when they come from the same report instance and have the same code
		 * and description, nulls comparing equal to nulls; the sequence number does not take part.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (this.getClass() != obj.getClass()) return false;
			ParadaRelatorioOD other = (ParadaRelatorioOD) obj;
			if (!getOuterType().equals(other.getOuterType())) return false;
			if (cveParada == null) {
				if (other.cveParada != null) return false;
			} else if (!cveParada.equals(other.cveParada)) return false;
			if (descParada == null) {
				if (other.descParada != null) return false;
			} else if (!descParada.equals(other.descParada)) return false;
			return true;
		}

		/**
		 * Lets equals and hashCode include the enclosing report, so keys from different report
		 * instances never compare equal.
		 */
		private RelatorioOrigemDestino getOuterType() {
			return RelatorioOrigemDestino.this;
		}
	}
	
	/**
	 * Looks up the constants service by name from the Spring application context and reads the
	 * named constant. When no constant is found it returns the empty string, which the builders
	 * treat as "no exclusion".
	 */
	private String buscarConstante(String nomeConstante){
		ConstanteService constanteService = (ConstanteService)AppContext.getApplicationContext().getBean("constanteService");
		Constante constante = constanteService.buscarPorNomeConstante(nomeConstante);
		if(constante != null){
			return constante.getValorconstante();
		}
		return "";
	}
	
	/**
	 * Emits one '?' per comma-separated id and appends each trimmed id to valores in the same
	 * order. Example: "10, 20,30" returns "?,?,?" and adds "10", "20", "30". An empty string still
	 * splits to one empty element, giving "?" and one empty value.
	 */
	private String marcadores(String ids, List<String> valores){
		StringBuilder marcadores = new StringBuilder();
		for(String id : ids.split(",")){
			if(marcadores.length() > 0){
				marcadores.append(",");
			}
			marcadores.append("?");
			valores.add(id.trim());
		}
		return marcadores.toString();
	}
	
	/**
	 * Binds positions 1..n from the list in order, all as strings; the database converts them to
	 * the column types, e.g. ids to numbers and dates through TO_DATE.
	 */
	private void atribuirParametros(PreparedStatement stmt, List<String> valores) throws SQLException{
		for(int i = 0; i < valores.size(); i++){
			stmt.setString(i + 1, valores.get(i));
		}
	}
	
	/**
	 * Maps SQL NULL amounts to zero so the report template and later arithmetic never receive null
	 * for these columns.
	 */
	private BigDecimal limpaNulo(BigDecimal val){
		if(val == null){
			return BigDecimal.ZERO;
		}
		
		return val;
	}
}
