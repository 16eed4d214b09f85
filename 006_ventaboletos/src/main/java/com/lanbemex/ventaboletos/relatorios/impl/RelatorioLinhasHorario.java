/*
 * Builds the data for a report of bus services per departure time, with revenue, trip, kilometre
 * and occupancy figures. When initDados runs, it reads the filter lists and dates from the report
 * parameters and writes readable filter texts back into them. It then builds one large SQL
 * statement with getSql, binds only the two dates, and turns each result row into a bean. Each
 * bean goes through a fixed chain of calc methods whose later steps read values set by earlier
 * ones. The beans are added into report-wide totals and averages, which go into the parameters
 * map, and the bean list is handed to Jasper as the collection data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioLinhasHorarioBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * All query work happens in the anonymous DataSource set up in the constructor. processaParametros
 * is empty, so every filter is read inside initDados.
 */
public class RelatorioLinhasHorario extends Relatorio {
	
	private static Logger log = Logger.getLogger(RelatorioLinhasHorario.class);
	
	/**
	 * Filled again on each run of initDados. The Jasper collection data source is set from it only
	 * when at least one row came back; with no rows the field holds an empty list and no
	 * collection data source is set.
	 */
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;
	
	/**
	 * Static, so one value is shared by all instances. initDados assigns it before calling getSql,
	 * which concatenates it into the SQL as the ticket category to exclude. If getSql ran before
	 * the assignment, the text "null" would be appended instead.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA; 
	
	/**
	 * Equals 100 and turns the IAP ratios into percentages: 450 transported over 900 offered gives
	 * 450 * 100 / 900 = 50.00.
	 */
	private BigDecimal CENTO = BigDecimal.TEN.multiply( BigDecimal.TEN); 
	
	/**
	 * Nothing is queried here. The constructor only stores the parameters and connection in the
	 * superclass and installs the DataSource whose initDados does the work.
	 */
	public RelatorioLinhasHorario( Map<String, Object> parametros, Connection conexao ) throws Exception {
		super( parametros, conexao );
		this.setCustomDataSource(new DataSource( this ) {
			
			@Override
			public void initDados() throws Exception {
				
				// Must come before getSql below, because the SQL text embeds this value.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA") ;
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>)parametros.get("lsNumLinha");
				ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>)parametros.get("lsNumServico");
				String servicoFiltro = "";
				
								
				// Builds the display text from the service ids in list order. indexOf(...) == 0
				// marks the first element, which starts the string; later ids are appended after
				// ", ". For ids 10 and 20 the result is "10, 20".
				if(lsNumServico.size() > 0){	
					for(Corrida corrida: lsNumServico){					
						if(lsNumServico.indexOf(corrida) == 0){	
							servicoFiltro = "" + corrida.getId().getCorridaId();
						}else{			
							servicoFiltro = servicoFiltro + ", " + corrida.getId().getCorridaId();
						}
					}
				}else{				
					servicoFiltro = "TODOS";
				}	
				// Only a display value for the report; the SQL filter is built separately by
				// getSql from the same list.
				parametros.put("SERVICO_FILTRO", servicoFiltro);
								
				String linhaFiltro = "";
				
								
				if(lsNumLinha.size() > 0){	
					for(Ruta ruta: lsNumLinha){					
						if(lsNumLinha.indexOf(ruta) == 0){	
							linhaFiltro = "" + ruta.getRutaId();
						}else{			
							linhaFiltro = linhaFiltro + ", " + ruta.getRutaId();
						}
					}
				}else{				
					linhaFiltro = "TODOS";
				}	
				parametros.put("LINHA_FILTRO", linhaFiltro);
				
				// EMPRESA and GRUPORUTA may be null, in which case getSql adds no company or
				// route-group filter. TIPOSERVICIO_ID is unboxed in a > 0 test inside getSql, so
				// it must be non-null; zero or less means no service-type filter.
				Empresa empresa = (Empresa)parametros.get("EMPRESA");
				GrupoRuta grupoRuta = (GrupoRuta)parametros.get("GRUPORUTA");
				Integer tipoServico = (Integer)parametros.get("TIPOSERVICIO_ID");
				
				String sql = getSql(lsNumLinha, lsNumServico, empresa, tipoServico, grupoRuta);
				
				// The SQL uses :DATA_INICIO and :DATA_FINAL in several places. Each is set once by
				// name, and all filters other than these two are already written into the text as
				// literals.
				NamedParameterStatement stmt = new NamedParameterStatement( conexao, sql);
				ResultSet rset = null;
				
				// The date is sent as text and parsed in SQL with the mask 'dd/mm/yyyy
				// hh24:mi:ss', so the DateUtil format and that mask must agree.
				if( parametros.get("DATA_INICIO") != null){
					Date dataFinal = (Date) parametros.get("DATA_INICIO");
					stmt.setString("DATA_INICIO", DateUtil.getStringDate(dataFinal, DateUtil.ddMMaaHH24mmss));
				}
				if( parametros.get("DATA_FINAL") != null){
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", DateUtil.getStringDate(dataFinal, DateUtil.ddMMaaHH24mmss));
				}
				
									
							
				rset	 = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();
				
				// One accumulator per report total. Each row adds its bean value, and a null
				// counts as zero.
				BigDecimal totalPassagens = BigDecimal.ZERO;
				BigDecimal totalSeguro = BigDecimal.ZERO;
				BigDecimal totalBagagens = BigDecimal.ZERO;
				BigDecimal totalSeuroOpcional = BigDecimal.ZERO;
				BigDecimal totalTotal = BigDecimal.ZERO;
				BigDecimal totalOrdinario = BigDecimal.ZERO;
				BigDecimal totalExtra = BigDecimal.ZERO;
				BigDecimal totalViagem = BigDecimal.ZERO;
				BigDecimal totalKmRodado = BigDecimal.ZERO;
				BigDecimal totalAbsoluto = BigDecimal.ZERO;
				BigDecimal totalEquivalente = BigDecimal.ZERO;
				BigDecimal mediaMPA = BigDecimal.ZERO;
				BigDecimal mediaMPE = BigDecimal.ZERO;
				BigDecimal mediaRsPorKm = BigDecimal.ZERO;
				BigDecimal totalEQ = BigDecimal.ZERO;
				BigDecimal mediaRSPorViagem = BigDecimal.ZERO;
				BigDecimal totalPaxKMOfertado = BigDecimal.ZERO;
				BigDecimal totalPaxKMTransportado = BigDecimal.ZERO;
				BigDecimal totalIAP = BigDecimal.ZERO;
				BigDecimal totalTxEmbarque = BigDecimal.ZERO;
				BigDecimal totalPedagio = BigDecimal.ZERO;
				
				String group = null;
				
				// SERVICO ids of rows already read. It lets a double-deck row tell whether its
				// paired service was already counted.
				List<Long> listaCorridas = new ArrayList<Long>();
				
				while(rset.next()){
					RelatorioLinhasHorarioBean horarioBean = new RelatorioLinhasHorarioBean();
					group = (String)rset.getObject("GRUPO_RUTA");
					horarioBean.setGrupoRuta(group);
					horarioBean.setTipoLinha((String)rset.getObject("TIPO_LINHA"));
					horarioBean.setHora((String)rset.getObject("HORA"));
					horarioBean.setServico((BigDecimal)rset.getObject("SERVICO"));
					horarioBean.setServico2((BigDecimal)rset.getObject("SERVICO2"));
					
					// The direction flag may be null and is passed through as null for the bean to
					// convert.
					if(rset.getObject("SENTIDO")!= null){
						horarioBean.convetSentido((BigDecimal)rset.getObject("SENTIDO"));	
					}else{
						horarioBean.convetSentido(null);
					}
					
					// The SQL returns 1 when the service has a paired CORRIDA2_ID and 0 otherwise.
					// Any value that is not BigDecimal zero, including null, becomes TRUE.
					horarioBean.setIsDoubleDeck(BigDecimal.ZERO.equals((BigDecimal)rset.getObject("ISDOUBLEDECK")) ? Boolean.FALSE : Boolean.TRUE);
					
					horarioBean.setLot((BigDecimal)rset.getObject("LOT"));
					horarioBean.setCla((String)rset.getObject("CLA"));
					horarioBean.setExtensao((BigDecimal)rset.getObject("EXTENSAO"));
					horarioBean.setTarifa((BigDecimal)rset.getObject("TARIFA"));
					horarioBean.setPassagens((BigDecimal)rset.getObject("PASSAGENS"));
					horarioBean.setSeguro((BigDecimal)rset.getObject("SEGURO"));
					horarioBean.setBagagens((BigDecimal)rset.getObject("BAGAGENS"));
					horarioBean.setTxEmbarque((BigDecimal)rset.getObject("TX_EMBARQUE"));
					horarioBean.setPedagio((BigDecimal)rset.getObject("PEDAGIO"));
					// The optional-insurance field receives the boarding-tax value, so
					// TOTAL_SEURO_OPCIONAL sums the same amounts as TOTAL_TX_EMBARQUE.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());
					horarioBean.setOrd((BigDecimal)rset.getObject("ORD")); //totalOrdinario
					horarioBean.setExtra((BigDecimal)rset.getObject("EXTRA")); //totalExtra
					horarioBean.setAbsol((BigDecimal)rset.getObject("ABSOL")); //totalAbsoluto
					horarioBean.setOrigem((String)rset.getObject("ORIGEM"));
					horarioBean.setDestino((String)rset.getObject("DESTINO"));
					horarioBean.setSomaExtensaoTrecho( (BigDecimal) rset.getObject( "EXTENSAO_TRECHO" ) );
					// The summed KM_REAL column is stored as passenger-km transported and is later
					// read by calcIap.
					horarioBean.setPaxKmTransportado( (BigDecimal) rset.getObject( "KM_REAL" ) );
					
					// The order matters. calcTotalViagem feeds calcKmRodado, calcMpa, calcMpe,
					// calcRsViagem and calcPaxKmOfertado; calcTotal and calcKmRodado feed
					// calcRsKm; calcEquivalente feeds calcMpe; calcMediaReceitaTotal feeds calcEq;
					// calcPaxKmOfertado feeds calcIap. The guarded helpers turn a missing input
					// into zero. calcTotal, calcTotalViagem and calcIap call BigDecimal methods
					// directly, so a null there throws.
					horarioBean = trecho(horarioBean);
					horarioBean = calcTotal(horarioBean);
					horarioBean = calcMediaReceitaTotal(horarioBean);
					horarioBean = calcTotalViagem(horarioBean);
					horarioBean = calcKmRodado(horarioBean);
					horarioBean = calcEquivalente(horarioBean);
					horarioBean = calcMpa(horarioBean);
					horarioBean = calcMpe(horarioBean);
					horarioBean = calcRsKm(horarioBean);
					horarioBean = calcEq(horarioBean);
					horarioBean = calcRsViagem(horarioBean);
					horarioBean = calcPaxKmOfertado(horarioBean);
					horarioBean = calcIap(horarioBean);
					
					lsDadosRelatorio.add(horarioBean);
					
					
					// Money totals are plain sums over all rows, with null read as zero.
					totalPassagens = totalPassagens.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO);
					totalSeguro = totalSeguro.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO);
					totalBagagens = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);
					totalSeuroOpcional = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);
					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);
					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);
					
					totalViagem = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);
					
					// double deck: km rodado is counted only if the paired service has not been counted yet
					if(Boolean.TRUE.equals(horarioBean.getIsDoubleDeck()))
					{
						// For a double deck, km are added only if the paired SERVICO2 is not yet
						// in listaCorridas, and the bean's flag is then cleared to FALSE. Example:
						// service 100 paired with 101 is read first, 101 is unseen, so its km
						// count and the list becomes [100]. Then 101 paired with 100 is read, 100
						// is seen, so its km are skipped and its flag stays TRUE. A double-deck
						// row with a null SERVICO2 adds no km.
						if(horarioBean.getServico2() != null)
						{
							if(!listaCorridas.contains( horarioBean.getServico2().longValue() ))
							{
								horarioBean.setIsDoubleDeck(Boolean.FALSE);
								totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
							}
						}
					}
					else
					{
						totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
					}
					// Every row's SERVICO is recorded, counted or not. A null SERVICO would throw
					// on longValue().
					listaCorridas.add(horarioBean.getServico().longValue());
					
					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);
					totalEquivalente = totalEquivalente.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
					totalTxEmbarque = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);
					totalPedagio = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);
					// The MEDIA_* values sum the per-row ratios here; they are divided by the row
					// count below to give averages.
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
					mediaRsPorKm = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);
					mediaRSPorViagem = mediaRSPorViagem.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
					totalPaxKMOfertado = totalPaxKMOfertado.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);
					totalPaxKMTransportado = totalPaxKMTransportado.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);
					// No null check is needed, because calcIap always sets a value: calculaDivisao
					// returns ZERO at worst.
					totalIAP = totalIAP.add(horarioBean.getIap());
				}
				
				// The row count is the divisor for the MEDIA_* averages.
				BigDecimal iterator = new BigDecimal(lsDadosRelatorio.size());		
					
				// With no rows, no totals are put into the parameters and no Jasper collection is
				// set. The check also keeps the averages from dividing by a zero count.
				if(lsDadosRelatorio.size() > 0){
					RelatorioLinhasHorario.this.setLsDadosRelatorio(lsDadosRelatorio);
					parametros.put("TOTAL_PASSAGENS", totalPassagens);
					parametros.put("TOTAL_SEGURO", totalSeguro);
					parametros.put("TOTAL_BAGAGENS", totalBagagens);
					parametros.put("TOTAL_SEURO_OPCIONAL", totalSeuroOpcional);
					parametros.put("TOTAL_TOTAL", totalTotal);
					parametros.put("TOTAL_ORDINARIO", totalOrdinario);
					parametros.put("TOTAL_EXTRA", totalExtra);
					parametros.put("TOTAL_VIAGEM", totalViagem);
					parametros.put("TOTAL_KM_RODADO", totalKmRodado);
					parametros.put("TOTAL_ABSOLUTO", totalAbsoluto);
					parametros.put("TOTAL_EQUIVALENTE", totalEquivalente);
					// Averages are rounded to two decimals, half up: a sum of 7 over 3 rows gives
					// 2.33.
					parametros.put("MEDIA_MPA", mediaMPA.divide(iterator, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(iterator, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(iterator, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("TOTAL_EQ", totalEQ);
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(iterator, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					// TOTAL_IAP is worked out again from the two pax-km totals, not from the
					// per-row IAP values. Rows of 50/100 and 10/100 give 60 * 100 / 200 = 30.00.
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));
				}
				
			}
				
		});
		
	}
	
	
	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wrapping the list in a JRBeanCollectionDataSource lets the Jasper report iterate the beans
	 * as detail rows; the list is also kept in the field for getLsDadosRelatorio.
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio)); 
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	
	
	/**
	 * Joins the two stop codes with " - ", so A and B become "A - B". String concatenation turns a
	 * null side into "null".
	 */
	private RelatorioLinhasHorarioBean trecho( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setTrecho( horarioBean.getOrigem() + " - " + horarioBean.getDestino() );
		return horarioBean;
	}
	/**
	 * Sum of fare, baggage, insurance, toll and boarding tax, for example 100 + 5 + 2 + 3 + 4 =
	 * 114. The SQL coalesces these columns to 0, and a null would throw here because add is not
	 * guarded.
	 */
	private RelatorioLinhasHorarioBean calcTotal( RelatorioLinhasHorarioBean horarioBean ) {
		BigDecimal total = horarioBean.getPassagens();
		total = total.add( horarioBean.getBagagens() );
		total = total.add( horarioBean.getSeguro() );		
		total = total.add( horarioBean.getPedagio() );
		total = total.add( horarioBean.getTxEmbarque() );
		horarioBean.setTotal( total );
		return horarioBean;
	}
	
	/**
	 * The average revenue per trip is set to the ticket amount as it stands, with no division.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal( RelatorioLinhasHorarioBean horarioBean )  {
		BigDecimal mediaTotal = horarioBean.getPassagens();
		
		horarioBean.setMediaReceitaViagem( mediaTotal );
		return horarioBean;
	}
	
	/**
	 * Trips are ordinary plus extra services, for example 3 + 1 = 4. A null ORD or EXTRA would
	 * throw.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem( RelatorioLinhasHorarioBean horarioBean )  {
		BigDecimal totalViagem = horarioBean.getOrd().add( horarioBean.getExtra() );
		horarioBean.setTotalViagem(totalViagem);
		return horarioBean;
	}
	
	/**
	 * Kilometres run are trips times segment length, rounded to two decimals: 4 * 250.5 = 1002.00.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setKmRodado( calculaMultiplicacao(horarioBean.getTotalViagem(), horarioBean.getExtensao()) );
		return horarioBean;
	}
	
	/**
	 * Dividing the SQL's EXTENSAO_TRECHO, the sum of EQUIVALENTE times segment km, by the segment
	 * km gives the equivalent passenger count. A zero segment length gives 0.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setEquivalente( calculaDivisao(horarioBean.getSomaExtensaoTrecho(), horarioBean.getExtensao()) );
		return horarioBean;
	}
	
	/**
	 * Average absolute passengers per trip: 120 tickets over 4 trips gives 30.00.
	 */
	private RelatorioLinhasHorarioBean calcMpa( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setMpa( calculaDivisao(horarioBean.getAbsol(), horarioBean.getTotalViagem()) );
		return horarioBean;
	}
	
	/**
	 * Same as calcMpa, but using the equivalent passengers, so calcEquivalente must run first.
	 */
	private RelatorioLinhasHorarioBean calcMpe( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setMpe( calculaDivisao(horarioBean.getEquivalente(), horarioBean.getTotalViagem()) );
		return horarioBean;
	}
	
	/**
	 * Revenue per kilometre: 114 over 1002.00 km gives 0.11. A zero kmRodado makes the division
	 * fail, and the result is 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setRsKm( calculaDivisao(horarioBean.getTotal(), horarioBean.getKmRodado()) );
		return horarioBean;
	}
	
	/**
	 * Because the average revenue equals the ticket amount, this is tickets divided by the fare:
	 * 1000 over 50 gives 20.00.
	 */
	private RelatorioLinhasHorarioBean calcEq( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setEq( calculaDivisao(horarioBean.getMediaReceitaViagem(), horarioBean.getTarifa()) );
		return horarioBean;
	}	
	
	/**
	 * Ticket revenue per trip: 1000 over 4 trips gives 250.00.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setRsViagem( calculaDivisao(horarioBean.getPassagens(), horarioBean.getTotalViagem()) );
		return horarioBean;
	}	
	
	/**
	 * Seats times trips times km, rounded to two decimals at each step: 40 * 4 = 160, then 160 *
	 * 250.5 = 40080.00. A null seat count gives 0.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado( RelatorioLinhasHorarioBean horarioBean ) {
		BigDecimal paxKmOfertado = calculaMultiplicacao(horarioBean.getLot(), horarioBean.getTotalViagem());
		
		horarioBean.setPaxKmOfertado( calculaMultiplicacao(paxKmOfertado, horarioBean.getExtensao()));
		return horarioBean;
	}	
	
	/**
	 * Transported over offered pax-km as a percentage: 20040 * 100 / 40080 = 50.00. The multiply
	 * runs outside the guarded helper, so the transported value must be non-null; the SQL
	 * coalesces KM_REAL to 0.
	 */
	private RelatorioLinhasHorarioBean calcIap( RelatorioLinhasHorarioBean horarioBean ) {
		horarioBean.setIap( calculaDivisao( horarioBean.getPaxKmTransportado().multiply( CENTO )
				, horarioBean.getPaxKmOfertado()) );
		return horarioBean;
	}	
	
	
	
	/**
	 * Report-level IAP from the summed pax-km. A zero offered total gives 0.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado,
			BigDecimal totalPaxKMOfertado) {
		return (calculaDivisao(totalPaxKMTransportado.multiply( CENTO ), totalPaxKMOfertado));
	}


	/**
	 * Multiplies and rounds to two decimals, half up, so 2.345 * 1 gives 2.35. Any exception, such
	 * as a null operand, is logged and ZERO is returned.
	 */
	private BigDecimal calculaMultiplicacao( BigDecimal valor1 , BigDecimal valor2 ) {
		BigDecimal resultado = BigDecimal.ZERO;
		try {
			resultado = valor1.multiply(valor2);
			resultado = resultado.setScale(2,BigDecimal.ROUND_HALF_UP);
			
		} catch ( Exception ex ) {
			log.error("Erro ao calcular mutiplicacao no Relatorio de linhas por horario",ex);
		}
		return resultado;
	}
	
	/**
	 * Divides to two decimals, half up. A zero divisor (ArithmeticException) or a null operand is
	 * logged and gives ZERO, so a zero in the report can come from real data or from a failed
	 * division.
	 */
	private BigDecimal calculaDivisao(  BigDecimal valor1  , BigDecimal valor2) {
		BigDecimal resultado = BigDecimal.ZERO;
		try {
			resultado = valor1.divide(valor2, 2,BigDecimal.ROUND_HALF_UP);
			
		} catch ( Exception ex ) {
			log.error("Erro ao calcular divis\ufffdo no Relatorio de linhas por horario",ex);
		}
		return resultado;
	}


	/**
	 * Left empty because initDados reads and writes the parameters itself.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}



	/**
	 * The SQL has three levels. The inner select yields one row per ticket joined to its service.
	 * The middle GROUP BY collapses joins per ticket, and the outer select groups tickets into one
	 * row per time, service, segment and fare, summing the money and km columns. Company, route
	 * group, route, service and service-type filters are concatenated as literals; only the dates
	 * are bound.
	 */
	private String getSql(ArrayList<Ruta> lsNumLinha,
			ArrayList<Corrida> lsNumServico, Empresa empresa, Integer tipoServico, GrupoRuta grupoRuta) {
		StringBuilder sql = new StringBuilder();		

		sql.append( " SELECT ");
		sql.append("   GRUPO_RUTA, ");
		sql.append("   HORA, ");
		sql.append("   SERVICO, ");
		sql.append("   SERVICO2, ");
		sql.append("   SENTIDO , ");
		sql.append("   LOT, ");
		sql.append("   CLA, ");
		sql.append("   TARIFA, ");
		sql.append("   ORIGEM, ");
		sql.append("   DESTINO, ");
		sql.append("   EXTENSAO, ");
		// Sums each ticket's equivalent times the segment km; calcEquivalente divides this back by
		// EXTENSAO.
		sql.append("   COALESCE(SUM(EQUIVALENTE * EXTENSAO) ,0) AS EXTENSAO_TRECHO, "); //km x Equivalente
		// BAGAGENS is a group key in the outer GROUP BY, not a sum, because the inner level
		// already sums the baggage events.
		sql.append("   COALESCE(BAGAGENS, 0) AS BAGAGENS, ");
		sql.append("   COALESCE(SUM(SEGURO), 0) AS SEGURO, ");
		sql.append("   COALESCE(SUM(TX_EMBARQUE), 0) AS TX_EMBARQUE, ");
		sql.append("   COALESCE(SUM(PEDAGIO), 0) AS PEDAGIO, ");
		sql.append("   COALESCE(SUM(PASSAGENS), 0) AS PASSAGENS, ");
		sql.append("   ORD, ");
		sql.append("   EXTRA, ");
		sql.append("   TIPO_LINHA, ");
		sql.append("   ISDOUBLEDECK, ");
		sql.append("   ABSOL, ");
		sql.append("   COALESCE(SUM(KM_REAL), 0) AS KM_REAL ");
		sql.append(" FROM ");
		
		// The base is CORRIDA joined to its stops, cities, route, optional route group, bus
		// diagram, service class and baggage events, then narrowed by the fare in force on the
		// service date and three derived tables: TB2, TB4 and CJ.
		sql.append(" (SELECT ");
		sql.append("    R.RUTA_ID, ");
		sql.append("    NVL(GR.DESCGRUPO, 'N\ufffdo Definido')  AS GRUPO_RUTA, ");
		sql.append("    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORA, ");
		sql.append("    C.CORRIDA_ID                       AS SERVICO, ");
		sql.append("    C.CORRIDA2_ID                      AS SERVICO2, ");
		sql.append("    R.INDSENTIDOIDA                    AS SENTIDO, ");
		sql.append("    DA.CANTASIENTOS                    AS LOT, ");
		sql.append("    NVL(CS.DESCCLASE, '')              AS CLA, ");
		sql.append("    MAX(NVL(TF.PRECIO, 0))             AS TARIFA, ");
		sql.append("    ORIGEM.CVEPARADA                   AS ORIGEM, ");
		sql.append("    DESTINO.CVEPARADA                  AS DESTINO, ");
		sql.append("    TR.CANTKMREAL                      AS EXTENSAO, ");
		sql.append("    CJ.EQUIVALENTE                     AS EQUIVALENTE, ");
		sql.append("    SUM(EE.IMPINGRESO)                   AS BAGAGENS, ");
		sql.append("    CJ.IMPORTESEGURO                   AS SEGURO, ");
		sql.append("    CJ.IMPORTETAXAEMBARQUE             AS TX_EMBARQUE, ");
		sql.append("    CJ.IMPORTEPEDAGIO                  AS PEDAGIO, ");
		sql.append("    CJ.PRECIOPAGADO                    AS PASSAGENS, ");
		sql.append("    CJ.BOLETO_ID, ");
		sql.append("    TB2.ORD, ");
		sql.append("    TB2.EXTRA, ");
		// The line type compares the states of the origin and destination cities.
		sql.append("    CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'INTERESTADUAL' ELSE 'INTERMUNICIPAL' END TIPO_LINHA, ");
		// Gives 1 when the service has a paired CORRIDA2_ID; the Java loop reads this as the
		// double-deck flag.
		sql.append("    CASE WHEN C.CORRIDA2_ID IS NULL THEN 0 ELSE 1 END ISDOUBLEDECK,  ");
		sql.append("    ABSOL, ");
		sql.append("    CJ.KM_REAL AS KM_REAL ");
		sql.append(" FROM CORRIDA C ");
		sql.append(" INNER JOIN PARADA ORIGEM ON (C.ORIGEN_ID = ORIGEM.PARADA_ID ) ");
		sql.append(" INNER JOIN PARADA DESTINO ON ( C.DESTINO_ID = DESTINO.PARADA_ID ) ");
		sql.append(" INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORIGEM.CIUDAD_ID ) ");
		sql.append(" INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DESTINO.CIUDAD_ID ) ");
		sql.append(" INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append(" LEFT JOIN GRUPO_RUTA GR ON (R.GRUPORUTA_ID = GR.GRUPORUTA_ID ) ");		
		sql.append(" LEFT JOIN ROL_OPERATIVO RO ON (C.ROLOPERATIVO_ID = RO.ROLOPERATIVO_ID ) ");
		sql.append(" LEFT JOIN DIAGRAMA_AUTOBUS DA ON (DA.DIAGRAMAAUTOBUS_ID = RO.DIAGRAMAAUTOBUS_ID ) ");
		sql.append(" LEFT JOIN CLASE_SERVICIO CS ON (CS.CLASESERVICIO_ID = C.CLASESERVICIO_ID ) ");
		// LEFT JOIN, so services with no matching event still appear; their null BAGAGENS is
		// coalesced to 0 by the outer select.
		sql.append(" LEFT JOIN EVENTO_EXTRA EE ON (EE.CORRIDA_ID = C.CORRIDA_ID AND EE.FECCORRIDA = C.FECCORRIDA ");
		sql.append("                                AND EE.TIPOEVENTOEXTRA_ID = 1 ) ");//BAGAGENS
		
		// These four joins pick the active fare for the service's own segment, class, brand, route
		// and granting body, valid on the service date. The same joins are repeated inside TB2,
		// TB4 and CJ so that their TARIFA can be matched back.
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");

		// TB2 counts services per service, pair, route, operating roster, stop codes, departure
		// time and fare. Only services with a non-cancelled CAJA entry in the date range are
		// counted.
		sql.append("     INNER JOIN (");  //ORDINARIO ou EXTRA
		sql.append("                  SELECT ");
		sql.append("                     C.CORRIDA_ID, ");
		sql.append("                     C.CORRIDA2_ID, ");
		sql.append("                     c.ruta_id as  c_ruta_id, ");
		sql.append("                     Destino.Cveparada AS DESTINO, ");
		sql.append("                     ORIGEM.CVEPARADA AS ORIGEM, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		// TIPOSERVICIO_ID 1 is counted as ORD and 2 as EXTRA; other values add to neither column.
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 1  THEN 1  ELSE NULL  END) AS ORD, ");
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 2  THEN 1  ELSE NULL  END) AS EXTRA, ");
		sql.append("                     NVL(TF.PRECIO, 0) AS TARIFA                                              ");
		sql.append("                  FROM CORRIDA C ");		
		sql.append("                  INNER JOIN PARADA ORIGEM ON C.Origen_Id = ORIGEM.PARADA_ID ");
		sql.append("                  INNER JOIN PARADA DESTINO ON C.DESTINO_ID = DESTINO.PARADA_ID ");
		// When a company is given, the INNER JOIN to MARCA keeps only services of that company's
		// brands; with null, no join is added.
		sql.append(empresa == null
				? ""
				: "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() +")" );  //filtro vvv
		
		sql.append(" INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1 ) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");//fim filtro
		sql.append("                  WHERE ");
		sql.append("                     EXISTS (SELECT * FROM  CAJA CA WHERE CA.CORRIDA_ID = C.CORRIDA_ID AND CA.FECCORRIDA = C.FECCORRIDA AND CA.MOTIVOCANCELACION_ID IS NULL) ");
		
		sql.append("                     AND C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
					
		sql.append("                  GROUP BY C.CORRIDA_ID, C.CORRIDA2_ID, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     c.ruta_id, ");
		sql.append("                     Destino.Cveparada, ");
		sql.append("                     ORIGEM.CVEPARADA, ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI'), ");
		sql.append("                     NVL(TF.PRECIO, 0)                   ");
		// CORRIDA2_ID is compared with an explicit both-null branch, because SQL equality never
		// matches NULL to NULL and unpaired services would otherwise drop out.
		sql.append("               ) TB2 ON (TB2.CORRIDA_ID = C.CORRIDA_ID  AND (TB2.CORRIDA2_ID=C.CORRIDA2_ID OR (TB2.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) and tb2.c_ruta_id = c.ruta_id  ");
		sql.append("               AND TB2.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("               AND TB2.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		sql.append("               AND TB2.TARIFA=TF.PRECIO) ");
		
		// TB4 counts as ABSOL the active, non-cancelled tickets outside the excluded category,
		// grouped like TB2 but by stop ids.
		sql.append("     INNER JOIN (");
		sql.append("                  SELECT ");
		sql.append("                    C.CORRIDA_ID, ");
		sql.append("                    c.ruta_id as c_ruta_id, ");
		sql.append("                    C.ROLOPERATIVO_ID, ");
		sql.append("                    C.DESTINO_ID, ");
		sql.append("                    C.ORIGEN_ID, ");
		sql.append("                    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		sql.append("                    COUNT(B.BOLETO_ID) AS ABSOL, C.CORRIDA2_ID, ");
		sql.append("                     NVL(TF.PRECIO, 0) AS TARIFA                                              ");
		sql.append("                 FROM CORRIDA C ");
		
		sql.append(empresa == null
				? ""
				: "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() +")" );  //filtro vvv
		
		// The ticket conditions sit in the LEFT JOIN's ON clause, so a service with no qualifying
		// ticket still gives a row. COUNT(B.BOLETO_ID) skips the nulls and yields 0.
		sql.append("                 LEFT JOIN BOLETO B  ON (B.CORRIDA_ID = C.CORRIDA_ID ");
		sql.append("                 	AND B.FECCORRIDA = C.FECCORRIDA ");
		sql.append("                 	AND B.ACTIVO = 1 ");
		sql.append("                 	AND B.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("                    AND B.CATEGORIA_ID <> ").append( CONSTANTE_GRATUIDADE_CRIANCA) .append(") ");

		sql.append(" INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		// The currency test also accepts a null B.MONEDA_ID, which keeps ticketless rows from the
		// LEFT JOIN.
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1 AND ((TF.MONEDA_ID = B.MONEDA_ID) OR (B.MONEDA_ID  IS NULL))) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		sql.append("                 WHERE C.ACTIVO NOT IN (0,2)  " ) ;
		sql.append("   AND C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
		// Appends the selected ids as an IN list on the ticket's service, for example "AND
		// B.CORRIDA_ID IN ( 10 , 20 )". With an empty list nothing is added.
		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append( "   AND B.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId() );
				} else {
					sql.append( "   ,  " + corrida.getId().getCorridaId() + "   " );
				}
			}
			sql.append( "    )    " );
		}	
		
		sql.append("                 GROUP BY C.CORRIDA_ID,C.CORRIDA2_ID, c.ruta_id, C.ROLOPERATIVO_ID, ");
		sql.append("                 C.DESTINO_ID, C.ORIGEN_ID, TO_CHAR(C.FECHORSALIDA, 'HH24:MI'),NVL(TF.PRECIO, 0) ");
		sql.append("    ) TB4 ON (TB4.CORRIDA_ID = C.CORRIDA_ID AND (TB4.CORRIDA2_ID=C.CORRIDA2_ID OR (TB4.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) and tb4.c_ruta_id = c.ruta_id ");
		sql.append("     AND c.DESTINO_ID = TB4.DESTINO_ID ");
		sql.append("     AND c.ORIGEN_ID = TB4.ORIGEN_ID ");
		sql.append("     AND TB4.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("     AND TB4.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AND TB4.TARIFA=TF.PRECIO) ");

		// CJ gives one row per active ticket, with its km, equivalent and amounts. It is a LEFT
		// JOIN, so services with no ticket rows keep null amounts, which the outer COALESCE turns
		// into 0.
		sql.append(" LEFT JOIN ");
		
		sql.append("    (SELECT CO.FECCORRIDA, ");
		sql.append("    CO.CORRIDA_ID,  CO.CORRIDA2_ID,  ");
		sql.append("    CO.ROLOPERATIVO_ID, ");
		sql.append("    CO.RUTA_ID, ");
		sql.append("    CO.EMPRESACORRIDA_ID, ");
		sql.append("    BO.BOLETO_ID, ");
		// With BOLETO_ID in the GROUP BY, COUNT(1) counts the joined rows for that ticket.
		// EQUIVALENTE is the ticket's km over the segment km, rounded to three places: 125 over
		// 250 gives 0.5. It is 0 when either value is zero.
		sql.append("    BO.NUMKMVIAJE * COUNT(1) AS KM_REAL, ");
		sql.append(" CASE ");
		sql.append(" WHEN  T.CANTKMREAL<>0 AND BO.NUMKMVIAJE<>0 ");
		sql.append(" THEN ROUND(BO.NUMKMVIAJE * COUNT(1) / T.CANTKMREAL, 3) ");
		sql.append(" ELSE 0 ");
		sql.append(" END AS EQUIVALENTE, ");	
		sql.append("    NVL(BO.IMPORTESEGURO, 0) AS IMPORTESEGURO, ");
		sql.append("    NVL(BO.IMPORTETAXAEMBARQUE, 0) AS IMPORTETAXAEMBARQUE, ");
		sql.append("    NVL(BO.IMPORTEPEDAGIO, 0) AS IMPORTEPEDAGIO, ");
		sql.append("    NVL(BO.PRECIOPAGADO, 0) AS PRECIOPAGADO, ");
		sql.append("    NVL(bo.preciobase, 0) AS PRECIOBASE, ");
		sql.append("    NVL(TF.PRECIO,0)      AS TARIFA                                     ");
		sql.append("        FROM CORRIDA CO ");
		sql.append(empresa == null
				? ""
				: "    INNER JOIN MARCA M ON (CO.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() +")" );  //filtro vvv			
		sql.append("        INNER JOIN BOLETO BO ON CO.CORRIDA_ID = BO.CORRIDA_ID AND CO.FECCORRIDA = BO.FECCORRIDA AND BO.ACTIVO = 1 ");
		sql.append("		INNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID = CO.RUTA_ID ");
		sql.append("		INNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID AND T.ORIGEN_ID = BO.ORIGEN_ID AND T.DESTINO_ID = BO.DESTINO_ID ");
		//trecho:
		sql.append(" INNER JOIN RUTA R ON R.RUTA_ID = CO.RUTA_ID   ");
		sql.append(" INNER JOIN RUTA_COMBINACION RC2  ON (RC2.RUTA_ID = R.RUTA_ID AND RC2.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC2.TRAMO_ID AND TR.ORIGEN_ID = CO.ORIGEN_ID AND TR.DESTINO_ID = CO.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = CO.CLASESERVICIO_ID AND TF.DESTINO_ID = CO.DESTINO_ID AND TF.ORIGEN_ID = CO.ORIGEN_ID AND TF.MARCA_ID = CO.MARCA_ID AND TF.RUTA_ID  = CO.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1  AND ((TF.MONEDA_ID = BO.MONEDA_ID) OR (BO.MONEDA_ID IS NULL))) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND CO.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		
		sql.append("        WHERE CO.ACTIVO NOT IN (0,2) ");
		sql.append("		AND RC.ACTIVO = 1");
		sql.append("		AND T.ACTIVO = 1");
		// Excludes tickets with status 'S', cancelled tickets and the category read into
		// CONSTANTE_GRATUIDADE_CRIANCA.
		sql.append("        AND BO.INDSTATUSBOLETO != 'S' AND BO.MOTIVOCANCELACION_ID IS NULL ");		
		sql.append("        AND BO.CATEGORIA_ID <> ").append( CONSTANTE_GRATUIDADE_CRIANCA); 
		sql.append("        AND BO.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");

		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append( "   AND BO.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId() );
				} else {
					sql.append( "   ,  " + corrida.getId().getCorridaId() + "   " );
				}
			}
			sql.append( "    )    " );
		}		
		
		sql.append("        GROUP BY CO.FECCORRIDA, CO.CORRIDA_ID, CO.CORRIDA2_ID, CO.ROLOPERATIVO_ID, ");
		sql.append("          CO.RUTA_ID, CO.EMPRESACORRIDA_ID, BO.NUMKMVIAJE, BO.BOLETO_ID, T.CANTKMREAL, ");
		sql.append("          NVL(BO.IMPORTESEGURO, 0), NVL(BO.IMPORTETAXAEMBARQUE, 0), ");
		sql.append("          NVL(BO.IMPORTEPEDAGIO, 0), NVL(BO.PRECIOPAGADO, 0), nvl(bo.preciobase, 0),nvl(TF.PRECIO, 0)) CJ ");
		// CJ is matched on service, pair (null-safe), date, roster, route, operating company and
		// fare, so each ticket attaches only to its own service occurrence.
		sql.append("            ON (CJ.CORRIDA_ID = C.CORRIDA_ID AND (CJ.CORRIDA2_ID=C.CORRIDA2_ID OR (CJ.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) AND CJ.FECCORRIDA = C.FECCORRIDA AND CJ.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("            AND CJ.RUTA_ID = C.RUTA_ID AND CJ.EMPRESACORRIDA_ID = C.EMPRESACORRIDA_ID AND CJ.TARIFA=TF.PRECIO ) ");		
		// Outer date filter on the service date, bound by the same named parameters.
		sql.append(" WHERE C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");					

		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append( "   AND   C.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId() );
				} else {
					sql.append( "   ,  " + corrida.getId().getCorridaId() + "   " );
				}
			}
			sql.append( "    )    " );
		}	
		// The route-group filter is added only when a group was passed.
		sql.append( grupoRuta == null 
				? ""
				: "   AND    R.GRUPORUTA_ID IN (   "+ grupoRuta.getGrupoRutaId() +"   )     " );	
		
		// The route filter lists the selected route ids in order, for example "AND R.RUTA_ID IN (
		// 5 , 7 )".
		if (lsNumLinha.size() > 0) {
			for (Ruta ruta : lsNumLinha) {
				if (lsNumLinha.indexOf(ruta) == 0) {
					sql.append( "  AND   R.RUTA_ID  IN  (   " + ruta.getRutaId() );
				} else {
					sql.append( "   ,  " + ruta.getRutaId() + "    " );
				}
			}
			sql.append( "    )    " );
		}	
		
		// tipoServico is unboxed here, so it must be non-null. Values above zero add an equality
		// filter; zero or below add nothing.
		sql.append(tipoServico > 0
				? "  AND   C.TIPOSERVICIO_ID =  " + tipoServico  + "   "
				: "");
		
		//ultimas linhas
		sql.append(" AND C.ACTIVO <> 0 AND ORIGEM.ACTIVO = 1 AND DESTINO.ACTIVO = 1 AND TB2.ORIGEM = ORIGEM.CVEPARADA "
				+ "  AND TB2.DESTINO = DESTINO.CVEPARADA ");
		sql.append("AND R.ACTIVO = 1 AND RO.ACTIVO = 1 AND DA.ACTIVO = 1 AND CS.ACTIVO = 1 ");
		// CJ.BOLETO_ID is in this grouping, so each ticket stays a separate row until the outer
		// GROUP BY sums its amounts.
		sql.append("GROUP BY R.RUTA_ID, NVL(GR.DESCGRUPO, 'N\ufffdo Definido'), TO_CHAR(C.FECHORSALIDA, 'HH24:MI'), C.CORRIDA_ID, R.INDSENTIDOIDA, ");
		sql.append("    NVL(TF.PRECIO, 0), DA.CANTASIENTOS, CS.DESCCLASE,  TR.CANTKMREAL, TB2.ORD, TB2.EXTRA, ABSOL, ");
		sql.append("    CO.ESTADO_ID, CD.ESTADO_ID, ORIGEM.CVEPARADA, DESTINO.CVEPARADA, CJ.PRECIOPAGADO, ");
		sql.append("    CJ.IMPORTESEGURO, CJ.IMPORTETAXAEMBARQUE, CJ.IMPORTEPEDAGIO, ");
		sql.append("    CJ.EQUIVALENTE, CJ.KM_REAL , CJ.BOLETO_ID,  C.CORRIDA2_ID ) ");
		// Collapses the per-ticket rows into one row per departure time, service, pair, segment
		// and fare; these are the rows the Java loop reads.
		sql.append("GROUP BY GRUPO_RUTA, HORA, SERVICO, SERVICO2, SENTIDO, LOT, CLA, TARIFA, ORIGEM, DESTINO, ");
		sql.append("    EXTENSAO, BAGAGENS, ORD, EXTRA, TIPO_LINHA, ISDOUBLEDECK, ABSOL  ");
		// The order is line type, route group, then service, so a double-deck pair shows up in the
		// order that the listaCorridas check depends on.
		sql.append("ORDER BY TIPO_LINHA, GRUPO_RUTA, SERVICO, SERVICO2, ORIGEM, DESTINO ");

		return sql.toString();
	}
	
	
	/**
	 * Gets the Spring bean named "constanteService" from the application context and returns the
	 * stored value of the named constant. It is called on every run of initDados.
	 */
	private String buscarConstante(String nomeConstante) {
	
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
	
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
			
	} 
	
}
