/*
 * Builds a per-departure report of ticket revenue and occupancy figures for corridas in a date
 * range, run through an anonymous DataSource whose initDados method does all the work. It reads
 * filters from the report parameters, builds one nested SQL query with getSql, binds only the
 * named parameters that query contains, and turns each result row into a
 * RelatorioLinhasHorarioBean. A fixed chain of calc methods fills each bean's derived fields, and
 * running sums are kept across rows. After the loop the beans go to a JRBeanCollectionDataSource
 * and the totals and averages go back into the parameter map for the report.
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
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioLinhasHorario extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioLinhasHorario.class);
	
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;
	/**
	 * Static, so every instance shares it, and each initDados run overwrites it. Holds the ticket
	 * category id bound to :CRIANCA_ID, whose tickets the query leaves out.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	/**
	 * Equals 100 (10 × 10) and scales the IAP ratios to a percentage.
	 */
	private BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);

	public RelatorioLinhasHorario(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);

		// initDados reaches the report through the relatorio field passed in here, so the
		// connection and parameter map it uses are this instance's.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				
				// Read again on every run, before the statement is built, because the value is
				// bound to :CRIANCA_ID below.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				
				// This pattern must stay in step with the 'dd/mm/yyyy hh24:mi:ss' mask that
				// TO_TIMESTAMP uses in the SQL, since the dates are bound as strings and not as
				// dates.
				SimpleDateFormat dateFormat  = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				Connection  conexao    = relatorio.getConexao();
				Map<String, Object> parametros  = relatorio.getParametros();
								
				// Unchecked casts: the parameter map must hold ArrayList instances (or null) under
				// these keys, or a ClassCastException is thrown.
				ArrayList<Ruta>     lsNumLinha                = (ArrayList<Ruta>)parametros.get("lsNumLinha");
				ArrayList<Corrida>  lsNumServico              = (ArrayList<Corrida>)parametros.get("lsNumServico");
				parametros.put("SERVICO_FILTRO", retornaFiltro(lsNumServico, null));
				parametros.put("LINHA_FILTRO", retornaFiltro(null, lsNumLinha));

				Empresa empresa  =(Empresa) parametros.get("EMPRESA");
                // These stay empty unless a list has entries. getSql adds an IN clause only for a
                // non-empty string, so an empty string means no filter.
                String corridaIds = "";
				String rutaIds = "";
				GrupoRuta grupoRuta  =(GrupoRuta) parametros.get("GRUPORUTA");		
				Integer tipoServico      =(Integer) parametros.get("TIPOSERVICIO_ID");			
				
				if(lsNumServico != null && !lsNumServico.isEmpty()) {
                    corridaIds = retornaFiltro(lsNumServico, null);
				}
				
				if(lsNumLinha != null && !lsNumLinha.isEmpty()) {
                    rutaIds = retornaFiltro(null, lsNumLinha);
				}
				
				// The SQL text depends on which filters are present, so the binding steps below
				// must follow the same null and zero checks that getSql uses.
				String sql = getSql(corridaIds, rutaIds, empresa, tipoServico, grupoRuta);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {
				
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
				
				// :EMPRESA_ID appears only when getSql added the MARCA joins, which happens for a
				// non-null empresa, so binding it without that check would name a missing
				// parameter.
				if(empresa != null)
					stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
				
				// Both date parameters appear in the SQL whether or not they are given, so a null
				// date leaves its placeholder unbound.
				if(parametros.get("DATA_INICIO") != null){
					final Date dataInicio = (Date) parametros.get("DATA_INICIO");
					String dataInicioStr = dateFormat.format(dataInicio);				
					stmt.setString("DATA_INICIO",  dataInicioStr);
				}
				
				if(parametros.get("DATA_FINAL") != null){
					final Date dataFinal = (Date) parametros.get("DATA_FINAL");
					String dataInicioStr = dateFormat.format(dataFinal);				
					stmt.setString("DATA_FINAL",  dataInicioStr);
				}
								
				if(grupoRuta != null)
					stmt.setInt("GRUPORUTA_ID",   grupoRuta.getGrupoRutaId());
				
				// getSql adds the TIPOSERVICIO_ID clause when tipoServico is not 0. Because the
				// value is unboxed here, a null TIPOSERVICIO_ID parameter throws.
				if(tipoServico > 0)
					stmt.setInt("TIPOSERVICIO_ID",  tipoServico); // 0 - Todos | 1 - Ordinário | 2 - Extra
				
		        rset = stmt.executeQuery();
				// Assigns the outer field directly. If the query returns no rows, this empty list
				// is what getLsDadosRelatorio returns, and no collection data source is set.
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();
		        RelatorioLinhasHorarioBean horarioBean;
				
		   		BigDecimal totalPassagens = BigDecimal.ZERO;
		   		BigDecimal totalSeguro  = BigDecimal.ZERO;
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

		   		// Running sums across all rows. Those named media are divided by the row count
		   		// only after the loop.
		   		String group = null;
		   		// Holds the SERVICO id of every row seen so far. The double-deck check below uses
		   		// it to count a linked pair's km only once.
		   		List<Long> listaCorridas = new ArrayList<Long>();
		        while (rset.next()) {
		        	horarioBean = new RelatorioLinhasHorarioBean();
	
		   	    	group = (String) rset.getObject("GRUPO_RUTA");
			        horarioBean.setGrupoRuta(group);
			        horarioBean.setTipoLinha((String) rset.getObject("TIPO_LINHA"));
			        horarioBean.setHora((String) rset.getObject("HORA"));
			        horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));
			        horarioBean.setServico2((BigDecimal) rset.getObject("SERVICO2"));
			       
			        // A null SENTIDO is passed through to convetSentido unchanged rather than
			        // being skipped.
			        if(rset.getObject("SENTIDO") != null)
			        	horarioBean.convetSentido((BigDecimal) rset.getObject("SENTIDO"));
			        else
			        	horarioBean.convetSentido(null);
			        
			        // Only an exact ZERO gives FALSE. Any other value, null included, gives TRUE,
			        // because ZERO.equals(null) is false.
			        horarioBean.setIsDoubleDeck(BigDecimal.ZERO.equals((BigDecimal) rset.getObject("ISDOUBLEDECK")) ? Boolean.FALSE : Boolean.TRUE);
		
			        horarioBean.setLot((BigDecimal) rset.getObject("LOT"));
			        horarioBean.setCla((String) rset.getObject("CLA"));
			        horarioBean.setExtensao((BigDecimal) rset.getObject("EXTENSAO")); 
			        horarioBean.setTarifa((BigDecimal) rset.getObject("TARIFA"));  	
			        horarioBean.setPassagens((BigDecimal) rset.getObject("PASSAGENS"));  
			        horarioBean.setSeguro((BigDecimal) rset.getObject("SEGURO"));
			        horarioBean.setBagagens((BigDecimal) rset.getObject("BAGAGENS"));
			        horarioBean.setTxEmbarque((BigDecimal) rset.getObject("TX_EMBARQUE"));
			        horarioBean.setPedagio((BigDecimal) rset.getObject("PEDAGIO"));
			        // The optional-insurance value is copied from the boarding fee, so
			        // TOTAL_SEURO_OPCIONAL comes out equal to TOTAL_TX_EMBARQUE.
			        horarioBean.setSegOpc(horarioBean.getTxEmbarque());
			        horarioBean.setOrd((BigDecimal) rset.getObject("ORD")); 
			        horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));
			        horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));
			        
			        horarioBean.setOrigem((String) rset.getObject("ORIGEM"));
			        horarioBean.setDestino((String) rset.getObject("DESTINO"));
			        horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));
			        horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));
			        
					// The order matters: total comes before rsKm; totalViagem before kmRodado,
					// mpa, mpe, rsViagem and paxKmOfertado; kmRodado before rsKm; equivalente
					// before mpe; mediaReceitaViagem before eq; paxKmOfertado before iap. Each
					// step reads fields set by earlier ones. Example: ORD 3, EXTRA 1, EXTENSAO 250
					// and LOT 44 give totalViagem 4, kmRodado 1000 and paxKmOfertado 44000.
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
					
					// The bean is added before the double-deck check. Clearing its flag below
					// therefore still changes the bean the report shows, because the list holds
					// the same object.
					lsDadosRelatorio.add(horarioBean);
					
					totalPassagens = totalPassagens.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO);
			   		totalSeguro = totalSeguro.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO);
					totalBagagens = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);
					totalSeuroOpcional = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);
					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);
					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);
					totalViagem = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);

					// A double-deck row adds its km only when its SERVICO2 has not yet appeared as
					// a SERVICO, and then its flag is cleared. Example: row A (10, 20) comes
					// first, 20 is not in the list, so A's km is counted and the list becomes
					// [10]. Row B (20, 10) comes later, 10 is already listed, so B's km is skipped
					// and B keeps TRUE.
					if(Boolean.TRUE.equals(horarioBean.getIsDoubleDeck())) {
						if(horarioBean.getServico2() != null && !listaCorridas.contains(horarioBean.getServico2().longValue())){
							horarioBean.setIsDoubleDeck(Boolean.FALSE);
							totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
						}
					}
					else {
						// Rows that are not double-deck always add their km.
						totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
					}
					
					// Added only after the check above, so a row never matches its own id. Which
					// row of a pair gets its km counted depends on the ORDER BY in getSql.
					listaCorridas.add(horarioBean.getServico().longValue());				
					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);
					totalEquivalente = totalEquivalente.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
					totalTxEmbarque = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);
					totalPedagio = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);
					// These "media" accumulators are sums of the per-row values; they are
					// divided by the row count when put into the parameters.
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);							
					mediaRsPorKm = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);
					mediaRSPorViagem = mediaRSPorViagem.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
					totalPaxKMOfertado = totalPaxKMOfertado.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);
					totalPaxKMTransportado = totalPaxKMTransportado.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);
					totalIAP = totalIAP.add(horarioBean.getIap());
					
				}
		        
		        // The divisor for the averages below. The block only runs when it is at least 1,
		        // so the divisions can never be by zero.
		        BigDecimal quantidadeDeLinhas = new BigDecimal(lsDadosRelatorio.size());
				
				// With no rows, none of these parameters are set, and the report gets no
				// collection data source from this method.
				if(lsDadosRelatorio.size() > 0) {
					
			        setLsDadosRelatorio(lsDadosRelatorio);		        
					parametros.put("TOTAL_PASSAGENS", totalPassagens);
					parametros.put("TOTAL_SEGURO",    totalSeguro);
					parametros.put("TOTAL_BAGAGENS",  totalBagagens);
					parametros.put("TOTAL_SEURO_OPCIONAL", totalSeuroOpcional);
					parametros.put("TOTAL_TOTAL", totalTotal);
					parametros.put("TOTAL_ORDINARIO", totalOrdinario);
					parametros.put("TOTAL_EXTRA", totalExtra);
					parametros.put("TOTAL_VIAGEM", totalViagem);
					parametros.put("TOTAL_KM_RODADO", totalKmRodado);
					parametros.put("TOTAL_ABSOLUTO", totalAbsoluto);
					parametros.put("TOTAL_EQUIVALENTE", totalEquivalente);
					// Each average is rounded to 2 decimals, half up. Example: row MPA values
					// 30.00 and 25.00 sum to 55.00, and 55.00 / 2 gives 27.50.
					parametros.put("MEDIA_MPA", mediaMPA.divide(quantidadeDeLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(quantidadeDeLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(quantidadeDeLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("TOTAL_EQ", totalEQ);
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(quantidadeDeLinhas, 2, BigDecimal.ROUND_HALF_UP));			
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					// Recomputed from the summed pax-km values, not from the per-row IAP sum, so
					// it is a weighted ratio. Example: transported 10 and 90 against offered 100
					// and 100 gives 100 × 100 / 200 = 50.00.
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));
				}
				} finally {
					// The nested finally closes the statement even when closing the result set
					// throws.
					try {
						if (rset != null)
							rset.close();
					} finally {
						stmt.close();
					}
				}
			}


			private String retornaFiltro(ArrayList<Corrida> lsNumServico,
					ArrayList<Ruta> lsNumLinha) {
				
				String filtro =  "TODOS";
				
				if(lsNumServico != null && !lsNumServico.isEmpty()) {
				
					for (Corrida corrida : lsNumServico) {
						
						// indexOf uses equals, so the first position is found by equality and not
						// by position in the loop.
						if(lsNumServico.indexOf(corrida) == 0)
							filtro = "'" + corrida.getId().getCorridaId();
						else
							filtro = filtro + "','" + corrida.getId().getCorridaId();
					}
					return  filtro.concat("'");
				}
				else if (lsNumLinha != null && !lsNumLinha.isEmpty()) {
					
					for (Ruta ruta  : lsNumLinha) {						
						
						if(lsNumLinha.indexOf(ruta) == 0)	
							filtro = "'" + ruta.getRutaId();
						else
							filtro = filtro + "','" + ruta.getRutaId();
					}
					
					return  filtro.concat("'");
				}
				
				return filtro;
			}			
		});
	}
	
	/**
	 * Returns the beans from the last initDados run, or null if it has never run.
	 */
	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wraps the list for JasperReports before storing it, so the report and this getter use the
	 * same list.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;	
	}

	/**
	 * Nothing to do here: initDados reads the parameters and writes back the computed ones.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Joins the origin and destination codes with " - ". Nulls show up as the text "null".
	 */
	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		return horarioBean;
	}
	
	/**
	 * Sums passagens, bagagens, seguro, pedagio and txEmbarque. Example: 100 + 10 + 5 + 3 + 2 =
	 * 120. The query COALESCEs these columns to 0, so none is null when they come from the result
	 * set.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal total = horarioBean.getPassagens();
		total = total.add(horarioBean.getBagagens());
		total = total.add(horarioBean.getSeguro());
		total = total.add(horarioBean.getPedagio());
		total = total.add(horarioBean.getTxEmbarque());
		horarioBean.setTotal(total);
		return horarioBean;
	}
		
	/**
	 * Copies passagens as they are; no division takes place.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mediaTotal = horarioBean.getPassagens();
		horarioBean.setMediaReceitaViagem(mediaTotal);
		return horarioBean;
	}
	
	/**
	 * ORD and EXTRA come from COUNT in the SQL, so both are non-null. Example: 3 + 1 = 4 trips.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		horarioBean.setTotalViagem(totalViagem);
		return horarioBean;
	}
	
	/**
	 * totalViagem × extensao. Example: 4 × 250 = 1000 km.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setKmRodado(calculaMultiplicacao(horarioBean.getTotalViagem(), horarioBean.getExtensao()));
		return horarioBean;		
	}
	
	/**
	 * EXTENSAO_TRECHO divided by EXTENSAO, rounded to 2 decimals. Example: 500 / 250 = 2.00.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setEquivalente(calculaDivisao(horarioBean.getSomaExtensaoTrecho(), horarioBean.getExtensao()));
  		return horarioBean;
	}

	/**
	 * absol / totalViagem. Example: 120 tickets over 4 trips gives 30.00.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean) {
  		horarioBean.setMpa(calculaDivisao(horarioBean.getAbsol(), horarioBean.getTotalViagem()));
  		return horarioBean;
	}
	
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean) {
  		horarioBean.setMpe(calculaDivisao(horarioBean.getEquivalente(), horarioBean.getTotalViagem()));
  		return horarioBean;
	}
	
	/**
	 * total / kmRodado. Example: 120 / 1000 = 0.12. It is 0 when kmRodado is 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean) {
  		horarioBean.setRsKm(calculaDivisao(horarioBean.getTotal(), horarioBean.getKmRodado()));
  		return horarioBean;
	}
	
	/**
	 * mediaReceitaViagem (that is, passagens) divided by tarifa. It is 0 when tarifa is 0 or null.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean) {
  		horarioBean.setEq(calculaDivisao(horarioBean.getMediaReceitaViagem(), horarioBean.getTarifa()));
  		return horarioBean;
	}
	
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean) {
  		horarioBean.setRsViagem(calculaDivisao(horarioBean.getPassagens(), horarioBean.getTotalViagem()));
  		return horarioBean;
	}
	
	/**
	 * lot × totalViagem × extensao, built in two multiplications. If either step fails it yields
	 * 0, and the next step then also gives 0.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean) {
  		BigDecimal paxKmOfertado = calculaMultiplicacao(horarioBean.getLot(), horarioBean.getTotalViagem());
  		horarioBean.setPaxKmOfertado(calculaMultiplicacao(paxKmOfertado, horarioBean.getExtensao()));
  		return horarioBean;
	}
	
	/**
	 * paxKmTransportado × 100 / paxKmOfertado. Example: 22000 × 100 / 44000 = 50.00. The
	 * multiplication is outside calculaDivisao's try block, so a null paxKmTransportado throws
	 * here.
	 */
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setIap(calculaDivisao(horarioBean.getPaxKmTransportado().multiply(CENTO),
				horarioBean.getPaxKmOfertado()));
  		return horarioBean;
	}

	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado,BigDecimal totalPaxKMOfertado) {
		return calculaDivisao(totalPaxKMTransportado.multiply(CENTO), totalPaxKMOfertado);
	}
	
	/**
	 * Returns valor1 × valor2. If either operand is null, the NullPointerException is logged and 0
	 * is returned.
	 */
	private BigDecimal calculaMultiplicacao(BigDecimal valor1, BigDecimal valor2) {
		BigDecimal resultado = BigDecimal.ZERO;
		try{			
			resultado = valor1.multiply(valor2);
			resultado.setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		catch(Exception ex) {
			log.error("Erro ao calcular mutiplicacao no Relatorio de linhas por horario", ex );
		}
		
		return resultado;
	}
	
	/**
	 * Divides to 2 decimals, rounding half up. Example: 7 / 3 gives 2.33. A null operand or a zero
	 * divisor is logged and gives 0, so the calc methods never get null from it.
	 */
	private BigDecimal calculaDivisao(BigDecimal valor1, BigDecimal valor2) {
		BigDecimal resultado = BigDecimal.ZERO;
		try{
			resultado =  valor1.divide(valor2,  2, BigDecimal.ROUND_HALF_UP);	
		}
		catch(Exception ex) {
			log.error("Erro ao calcular divisão no Relatorio de linhas por horario", ex );
		}
		
		return resultado;
	}

	/**
	 * Builds a three-level query. Per-ticket CJ rows and the TB2 and TB4 corrida counts are joined
	 * to each corrida and grouped in an inner select. The outer select then groups again to one
	 * row per departure, sorted. Id lists are pasted into the text, while the other filters are
	 * named parameters that initDados binds.
	 */
	private String getSql(final String corridaIds, final String rutaIds, final Empresa empresa,
                          final Integer tipoServico, final GrupoRuta grupoRuta)
	{
		final StringBuilder sql = new StringBuilder();
		sql.append(" SELECT ");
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
		// CJ gives each ticket an EQUIVALENTE fraction of the segment length. Multiplying by
		// EXTENSAO and summing turns those fractions back into km for this row.
		sql.append("   COALESCE(SUM(EQUIVALENTE * EXTENSAO) ,0) AS EXTENSAO_TRECHO, ");
		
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
		// The inner select produces one row per ticket joined to its corrida, since CJ.BOLETO_ID
		// is in its GROUP BY. The outer SUMs then add those tickets up.
		sql.append(" (SELECT ");
		sql.append("    R.RUTA_ID, ");
		// Routes that have no group are given the label 'Não Definido', so they share one
		// GRUPO_RUTA value.
		sql.append("    NVL(GR.DESCGRUPO, 'Não Definido')  AS GRUPO_RUTA, ");
		sql.append("    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORA, ");
		sql.append("    C.CORRIDA_ID                       AS SERVICO, ");
		sql.append("    C.CORRIDA2_ID                      AS SERVICO2, ");
		sql.append("    R.INDSENTIDOIDA                    AS SENTIDO, ");
		sql.append("    DA.CANTASIENTOS                    AS LOT, ");
		sql.append("    NVL(CS.DESCCLASE, '')              AS CLA, ");
		// Wrapped in MAX because TF.PRECIO is a GROUP BY key here; it picks the single price value
		// for each group.
		sql.append("    MAX(NVL(TF.PRECIO, 0))             AS TARIFA, ");
		sql.append("    ORIGEM.CVEPARADA                   AS ORIGEM, ");
		sql.append("    DESTINO.CVEPARADA                  AS DESTINO, ");
		sql.append("    TR.CANTKMREAL                      AS EXTENSAO, ");
		sql.append("    CJ.EQUIVALENTE                     AS EQUIVALENTE, ");
		// BAGAGENS
		sql.append("    SUM(EE.IMPINGRESO)                 AS BAGAGENS, ");
		// Ticket amounts come from CJ and are summed once per ticket by the outer SUM.
		sql.append("    CJ.IMPORTESEGURO                   AS SEGURO, ");
		sql.append("    CJ.IMPORTETAXAEMBARQUE             AS TX_EMBARQUE, ");
		sql.append("    CJ.IMPORTEPEDAGIO                  AS PEDAGIO, ");
		sql.append("    CJ.PRECIOPAGADO                    AS PASSAGENS, ");
		
		sql.append("    CJ.BOLETO_ID, ");
		sql.append("    TB2.ORD, ");
		sql.append("    TB2.EXTRA, ");
		// INTERESTADUAL when the origin and destination cities are in different ESTADO_ID values,
		// INTERMUNICIPAL otherwise.
		sql.append("    CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'INTERESTADUAL' ELSE 'INTERMUNICIPAL' END TIPO_LINHA, ");
		// 1 whenever the corrida has a CORRIDA2_ID. The Java side reads this column as the
		// double-deck flag.
		sql.append("    CASE WHEN C.CORRIDA2_ID IS NULL THEN 0 ELSE 1 END ISDOUBLEDECK,  ");
		sql.append("    ABSOL, ");
		// KM_REAL - NUMKMVIAJE
		sql.append("    CJ.KM_REAL AS KM_REAL ");
				
		// EVENTO_EXTRA is left-joined with TIPOEVENTOEXTRA_ID = 1, so corridas without such events
		// still appear, with BAGAGENS null and later 0.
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
		sql.append(" LEFT JOIN EVENTO_EXTRA EE ON (EE.CORRIDA_ID = C.CORRIDA_ID AND EE.FECCORRIDA = C.FECCORRIDA AND EE.TIPOEVENTOEXTRA_ID = 1 ) ");
		
		// A corrida passes only if its route has an active segment matching its origin and
		// destination and an active tariff whose validity dates contain FECCORRIDA. The same joins
		// are repeated in TB2, TB4 and CJ so that their prices line up with TF.PRECIO.
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		
		// TABELA  ORDINÁRIO / EXTRA
		sql.append("     INNER JOIN (");
		// TB2 counts corridas per departure key: ORD counts TIPOSERVICIO_ID 1 and EXTRA counts 2.
		// It only counts corridas that have at least one CAJA row with no cancellation reason,
		// within the date range.
		sql.append("                  SELECT ");
		sql.append("                     C.CORRIDA_ID, ");
		sql.append("                     C.CORRIDA2_ID, ");
		sql.append("                     c.ruta_id as  c_ruta_id, ");
		sql.append("                     Destino.Cveparada AS DESTINO, ");
		sql.append("                     ORIGEM.CVEPARADA AS ORIGEM, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 1  THEN 1  ELSE NULL  END) AS ORD, ");
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 2  THEN 1  ELSE NULL  END) AS EXTRA, ");
		sql.append("                     NVL(TF.PRECIO, 0) AS TARIFA                                              ");
		sql.append("                  FROM CORRIDA C ");
		sql.append("                  INNER JOIN PARADA ORIGEM ON C.Origen_Id = ORIGEM.PARADA_ID ");
		sql.append("                  INNER JOIN PARADA DESTINO ON C.DESTINO_ID = DESTINO.PARADA_ID ");
		// The MARCA join is added only when an empresa is given. It is the only place :EMPRESA_ID
		// appears, which is why its binding is conditional.
		sql.append( empresa == null ? "" : 
		"    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append(" INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1 ) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		
		sql.append("                  WHERE ");
		sql.append("                     EXISTS (SELECT * FROM  CAJA CA WHERE CA.CORRIDA_ID = C.CORRIDA_ID AND CA.FECCORRIDA = C.FECCORRIDA AND CA.MOTIVOCANCELACION_ID IS NULL) ");
		sql.append("                     AND C.FECCORRIDA BETWEEN TO_TIMESTAMP(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_TIMESTAMP(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
		sql.append("                  GROUP BY C.CORRIDA_ID, C.CORRIDA2_ID, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     c.ruta_id, ");
		sql.append("                     Destino.Cveparada, ");
		sql.append("                     ORIGEM.CVEPARADA, ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI'), ");
		sql.append("                     NVL(TF.PRECIO, 0)                   ");
		// Matches CORRIDA2_ID when both values are equal or both are null, since a plain = never
		// matches two nulls.
		sql.append("               ) TB2 ON (TB2.CORRIDA_ID = C.CORRIDA_ID  AND (TB2.CORRIDA2_ID=C.CORRIDA2_ID OR (TB2.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) and tb2.c_ruta_id = c.ruta_id  ");
		sql.append("               AND TB2.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("               AND TB2.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		sql.append("               AND TB2.TARIFA=TF.PRECIO) ");
		
		// tabela para trechos
		sql.append("     INNER JOIN (");
		// TB4's ABSOL counts the active, non-cancelled tickets of each corrida and segment,
		// leaving out the :CRIANCA_ID category. Because BOLETO is left-joined, corridas with no
		// tickets still appear, with ABSOL 0.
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
		sql.append( empresa == null ? "" : 
			"    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("                 LEFT JOIN BOLETO B  ON (B.CORRIDA_ID = C.CORRIDA_ID ");
		sql.append("                 \tAND B.FECCORRIDA = C.FECCORRIDA ");
		sql.append("                 \tAND B.ACTIVO = 1 ");
		sql.append("                 \tAND B.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("                    AND B.CATEGORIA_ID <> :CRIANCA_ID ) ");

		sql.append(" INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append(" INNER JOIN RUTA_COMBINACION RC  ON (RC.RUTA_ID = C.RUTA_ID AND RC.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC.TRAMO_ID AND TR.ORIGEN_ID = C.ORIGEN_ID AND TR.DESTINO_ID = C.DESTINO_ID)  ");
		// The currency match also passes when B.MONEDA_ID is null, which keeps rows from TB4's
		// ticketless corridas.
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID  = C.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1 AND ((TF.MONEDA_ID = B.MONEDA_ID) OR (B.MONEDA_ID  IS NULL))) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND C.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		
		sql.append("                 WHERE C.ACTIVO NOT IN (0,2)   AND C.FECCORRIDA BETWEEN TO_TIMESTAMP(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_TIMESTAMP(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
		// An id list inserted straight into the text, in the '5','7' form that retornaFiltro
		// builds.
		sql.append( corridaIds.isEmpty()? "" : " AND B.CORRIDA_ID IN (" + corridaIds + ") ");
		sql.append("                 GROUP BY C.CORRIDA_ID,C.CORRIDA2_ID, c.ruta_id, C.ROLOPERATIVO_ID, ");
		sql.append("                 C.DESTINO_ID, C.ORIGEN_ID, TO_CHAR(C.FECHORSALIDA, 'HH24:MI'),NVL(TF.PRECIO, 0) ");	
		sql.append("    ) TB4 ON (TB4.CORRIDA_ID = C.CORRIDA_ID AND (TB4.CORRIDA2_ID=C.CORRIDA2_ID OR (TB4.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) and tb4.c_ruta_id = c.ruta_id ");
		sql.append("     AND c.DESTINO_ID = TB4.DESTINO_ID ");
		sql.append("     AND c.ORIGEN_ID = TB4.ORIGEN_ID ");
		sql.append("     AND TB4.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("     AND TB4.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AND TB4.TARIFA=TF.PRECIO) ");

		// CJ gives one row per ticket, limited to the chosen company when one is given, and keeps
		// only active tickets that are not cancelled, not of status 'S' and not in the :CRIANCA_ID
		// category.
		sql.append(" LEFT JOIN ");
		sql.append("    (SELECT CO.FECCORRIDA, ");
		sql.append("    CO.CORRIDA_ID,  CO.CORRIDA2_ID,  ");
		sql.append("    CO.ROLOPERATIVO_ID, ");
		sql.append("    CO.RUTA_ID, ");
		sql.append("    CO.EMPRESACORRIDA_ID, ");
		sql.append("    BO.BOLETO_ID, ");
		// KM_REAL - NUMKMVIAJE
		sql.append("    BO.NUMKMVIAJE * COUNT(1) AS KM_REAL, ");
		// The share of the segment's length the ticket travelled, to 3 decimals. Example:
		// NUMKMVIAJE 150 on a 300 km segment gives 0.500. It is 0 when either km value is 0, which
		// avoids dividing by zero.
		sql.append(" CASE ");
		sql.append(" WHEN  T.CANTKMREAL<>0 AND BO.NUMKMVIAJE<>0 ");
		sql.append(" THEN ROUND(BO.NUMKMVIAJE * COUNT(1) / T.CANTKMREAL, 3) ");
		sql.append(" ELSE 0 ");
		sql.append(" END AS EQUIVALENTE, ");
		sql.append("    NVL(BO.IMPORTESEGURO, 0) AS IMPORTESEGURO, ");
		sql.append("    NVL(BO.IMPORTETAXAEMBARQUE, 0) AS IMPORTETAXAEMBARQUE, ");
		sql.append("    NVL(BO.IMPORTEPEDAGIO, 0) AS IMPORTEPEDAGIO, ");
		// PASSAGENS
		sql.append("    NVL(BO.PRECIOPAGADO, 0) AS PRECIOPAGADO, ");
		sql.append("    NVL(bo.preciobase, 0) AS PRECIOBASE, ");
		sql.append("    NVL(TF.PRECIO,0)      AS TARIFA                                     ");
		sql.append("        FROM CORRIDA CO ");
		sql.append( empresa == null ? "" : 
		"    INNER JOIN MARCA M ON (CO.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("        INNER JOIN BOLETO BO ON CO.CORRIDA_ID = BO.CORRIDA_ID AND CO.FECCORRIDA = BO.FECCORRIDA AND BO.ACTIVO = 1 ");
		sql.append("\t\tINNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID = CO.RUTA_ID ");
		sql.append("\t\tINNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID AND T.ORIGEN_ID = BO.ORIGEN_ID AND T.DESTINO_ID = BO.DESTINO_ID ");
		sql.append(" INNER JOIN RUTA R ON R.RUTA_ID = CO.RUTA_ID   ");
		
		sql.append(" INNER JOIN RUTA_COMBINACION RC2  ON (RC2.RUTA_ID = R.RUTA_ID AND RC2.ACTIVO=1)  ");
		sql.append(" INNER JOIN TRAMO TR   ON (TR.TRAMO_ID =  RC2.TRAMO_ID AND TR.ORIGEN_ID = CO.ORIGEN_ID AND TR.DESTINO_ID = CO.DESTINO_ID)  ");
		sql.append(" INNER JOIN TARIFA TF ON ( TR.TRAMO_ID=TF.TRAMO_ID AND TF.CLASESERVICIO_ID = CO.CLASESERVICIO_ID AND TF.DESTINO_ID = CO.DESTINO_ID AND TF.ORIGEN_ID = CO.ORIGEN_ID AND TF.MARCA_ID = CO.MARCA_ID AND TF.RUTA_ID  = CO.RUTA_ID  AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID AND TF.ACTIVO=1  AND ((TF.MONEDA_ID = BO.MONEDA_ID) OR (BO.MONEDA_ID IS NULL))) ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA VT ON (VT.VIGENCIATARIFA_ID = TF.VIGENCIATARIFA_ID  AND CO.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA )  ");
		sql.append("        WHERE CO.ACTIVO NOT IN (0,2) ");
		sql.append("\t\tAND RC.ACTIVO = 1");
		sql.append("\t\tAND T.ACTIVO = 1");
		sql.append("        AND BO.INDSTATUSBOLETO != 'S' AND BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("        AND BO.CATEGORIA_ID <> :CRIANCA_ID");
		sql.append("        AND BO.FECCORRIDA BETWEEN TO_TIMESTAMP(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_TIMESTAMP(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
		sql.append( corridaIds.isEmpty()? "" : " AND BO.CORRIDA_ID IN (" + corridaIds + ") ");
		sql.append("        GROUP BY CO.FECCORRIDA, CO.CORRIDA_ID, CO.CORRIDA2_ID, CO.ROLOPERATIVO_ID, ");
		sql.append("          CO.RUTA_ID, CO.EMPRESACORRIDA_ID, BO.NUMKMVIAJE, BO.BOLETO_ID, T.CANTKMREAL, ");
		sql.append("          NVL(BO.IMPORTESEGURO, 0), NVL(BO.IMPORTETAXAEMBARQUE, 0), ");
		sql.append("          NVL(BO.IMPORTEPEDAGIO, 0), NVL(BO.PRECIOPAGADO, 0), nvl(bo.preciobase, 0),nvl(TF.PRECIO, 0)) CJ ");
		// Besides the corrida keys, CJ joins on date, operating roll, company and tariff price, so
		// tickets attach only to the matching corrida row and price.
		sql.append("            ON (CJ.CORRIDA_ID = C.CORRIDA_ID AND (CJ.CORRIDA2_ID=C.CORRIDA2_ID OR (CJ.CORRIDA2_ID IS NULL AND C.CORRIDA2_ID IS NULL)) AND CJ.FECCORRIDA = C.FECCORRIDA AND CJ.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("            AND CJ.RUTA_ID = C.RUTA_ID AND CJ.EMPRESACORRIDA_ID = C.EMPRESACORRIDA_ID AND CJ.TARIFA=TF.PRECIO ) ");
				 
		// The same date range as the subqueries, now applied to the outer corrida.
		sql.append(" WHERE C.FECCORRIDA BETWEEN TO_TIMESTAMP(:DATA_INICIO, 'dd/mm/yyyy hh24:mi:ss') AND TO_TIMESTAMP(:DATA_FINAL, 'dd/mm/yyyy hh24:mi:ss') ");
		sql.append( corridaIds.isEmpty()? "" : " AND C.CORRIDA_ID IN (" + corridaIds + ")");
		// The group filter is a bound parameter, added only for a non-null grupoRuta, in step with
		// the conditional binding in initDados.
		sql.append( grupoRuta == null ? "" : " AND R.GRUPORUTA_ID IN ( :GRUPORUTA_ID ) ");
		sql.append( rutaIds.isEmpty() ? "" : " AND R.RUTA_ID  IN  (" + rutaIds + ")");
		sql.append(tipoServico == 0 ? "" : "  AND   C.TIPOSERVICIO_ID = :TIPOSERVICIO_ID"); // 0 - Todos | 1 - Ordinário | 2 - Extra
		// TB2 also has to match on origin and destination codes. The ACTIVO = 1 checks on RO, DA
		// and CS drop rows where those left joins found no match.
		sql.append(" AND C.ACTIVO <> 0 AND ORIGEM.ACTIVO = 1 AND DESTINO.ACTIVO = 1 AND TB2.ORIGEM = ORIGEM.CVEPARADA   AND TB2.DESTINO = DESTINO.CVEPARADA ");
		sql.append("AND R.ACTIVO = 1 AND RO.ACTIVO = 1 AND DA.ACTIVO = 1 AND CS.ACTIVO = 1 ");

		// One inner row per ticket and departure. BOLETO_ID and the ticket amounts are group keys,
		// so two tickets with equal amounts are not merged.
		sql.append("GROUP BY R.RUTA_ID, NVL(GR.DESCGRUPO, 'Não Definido'), TO_CHAR(C.FECHORSALIDA, 'HH24:MI'), ");
		sql.append("C.CORRIDA_ID, R.INDSENTIDOIDA, ");
		sql.append("    NVL(TF.PRECIO, 0), DA.CANTASIENTOS, CS.DESCCLASE,  TR.CANTKMREAL, TB2.ORD, TB2.EXTRA, ABSOL, ");
		sql.append("    CO.ESTADO_ID, CD.ESTADO_ID, ORIGEM.CVEPARADA, DESTINO.CVEPARADA, CJ.PRECIOPAGADO, ");
		sql.append("    CJ.IMPORTESEGURO, CJ.IMPORTETAXAEMBARQUE, CJ.IMPORTEPEDAGIO, ");
		sql.append("    CJ.EQUIVALENTE, CJ.KM_REAL , CJ.BOLETO_ID,  C.CORRIDA2_ID ) ");
				
		// Collapses the per-ticket rows into one row per departure, summing the ticket money and
		// km columns.
		sql.append("GROUP BY GRUPO_RUTA, HORA, ");
		sql.append(" SERVICO, SERVICO2, SENTIDO, LOT, CLA, TARIFA, ORIGEM, DESTINO, ");
		sql.append( "    EXTENSAO, BAGAGENS, ORD, EXTRA, TIPO_LINHA, ISDOUBLEDECK, ABSOL  ");
		// The Java loop keeps this order. Sorting by SERVICO decides which row of a double-deck
		// pair is met first and so gets its km counted.
		sql.append( "ORDER BY TIPO_LINHA, GRUPO_RUTA, SERVICO, SERVICO2, ORIGEM, DESTINO ");

		return sql.toString();
	}

	/**
	 * Gets the "constanteService" bean from the Spring context and returns the stored value of the
	 * named constant. It runs on every initDados call.
	 */
	private String buscarConstante(final String nomeConstante) {
		final ConstanteService constanteService = (ConstanteService) AppContext
		.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}
}
