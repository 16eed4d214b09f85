/*
 * Produces the rows and summary figures of a per-service, per-segment revenue and occupancy
 * report. The constructor only installs an anonymous DataSource. Its initDados reads filters from
 * the shared parameter map, builds the SQL with getSql, binds the named parameters that SQL
 * contains and turns each result row into a RelatorioLinhasHorarioBean. Each bean passes through
 * the calc methods in a fixed order, because later ones read fields set by earlier ones, and it
 * also feeds running totals. Totals, averages and filter labels go back into the same map, and the
 * bean list reaches JasperReports through setLsDadosRelatorio.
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
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * processaParametros does nothing here; the parameter map is read and written inside the data
 * source that the constructor installs.
 */
public class RelatorioLinhasHorarioSimplificado extends Relatorio {

	/**
	 * Shared logger, written to only by the catch-all branches of the calc methods that guard
	 * their divisions.
	 */
	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioSimplificado.class);

	/**
	 * Holds the beans in query order, one per result row. initDados fills it, and it is passed to
	 * setLsDadosRelatorio only when the query returned at least one row.
	 */
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;
	/**
	 * Static, so every instance shares one value. initDados overwrites it on each run with the
	 * GRATUIDADE_CRIANCA constant and binds it as :CRIANCA_ID, so the tb4 and cj parts of the
	 * query skip tickets of that category.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;
	
	/**
	 * Stores the parameters and the connection through the superclass and registers the data
	 * source. No SQL runs here; the query runs only when initDados is called on that data source.
	 */
	public RelatorioLinhasHorarioSimplificado(Map<String, Object> parametros, Connection conexao) throws Exception {
    	super(parametros, conexao);
    	         	  
    	// The DataSource receives this report, so relatorio inside it gives access to this
    	// report's connection and parameter map.
    	setCustomDataSource(new DataSource(this) {
			
			// Steps: fetch the constant, derive the filters, build and bind the query, turn each
			// row into a bean with derived values, add up the totals, then publish the list and
			// the totals. Only parameters whose clauses getSql emitted are bound, so the
			// conditions in getSql and the conditions here must stay in step.
			@Override
			public void initDados() throws Exception {
				// Looked up before the statement is built because the :CRIANCA_ID placeholder
				// occurs unconditionally in the query and is bound just below.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante(new String("GRATUIDADE_CRIANCA"));
				Connection conexao = relatorio.getConexao();
	    		Map<String, Object> parametros = relatorio.getParametros();
	    		// Both lists are optional, and null or empty means no filter. The casts need
	    		// ArrayList values; any other type raises ClassCastException here.
	    		ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>) parametros.get("lsNumLinha");
	    		ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>) parametros.get("lsNumServico");
	    		parametros.put("SERVICO_FILTRO", retornaFiltro(lsNumServico, null));
	    		parametros.put("LINHA_FILTRO", retornaFiltro(null, lsNumLinha));
	            // Company, route group and service type are optional filters. A null company or
	            // group removes both the matching SQL clause and its bind further down.
	            Empresa empresa = (Empresa) parametros.get("EMPRESA");
	            String corridaIds = "";
	            String rutaIds = "";
	            GrupoRuta grupoRuta = (GrupoRuta) parametros.get("GRUPORUTA");

				// Zero means no service-type filter. The value must be present, because the
				// comparisons in getSql and below unbox it.
				Integer tipoServico = (Integer) parametros.get("TIPOSERVICIO_ID");

				if (lsNumServico != null && !lsNumServico.isEmpty()) {
	            	corridaIds = retornaFiltro(lsNumServico, null);
	            }
	            
	            if (lsNumLinha != null && !lsNumLinha.isEmpty()) {
	            	rutaIds = retornaFiltro(null, lsNumLinha);
	            }
	            
	            // The direction flags may be null, and getSql treats null like false.
	            String sql = getSql(corridaIds, rutaIds, empresa, tipoServico, grupoRuta, (Boolean) parametros.get("ISSENTIDOIDA"), (Boolean) parametros.get("ISSENTIDOVOLTA"));
	            NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
	            
	            ResultSet rset = null;
	            
	            // Bound as a string; the query compares it with the ticket categoria_id in tb4 and
	            // in cj.
	            stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
	            
	            // Same condition getSql uses to add the marca joins, so :EMPRESA_ID appears in the
	            // SQL exactly when it is bound here.
	            if (empresa != null) {
	            	stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
	            }
	            
	            // Without HORA_INICIAL the dates are sent with their own time of day; with it,
	            // setaParametroDataHora replaces the time part. The pattern matches the
	            // 'DD/MM/YYYY hh24:mi:ss' mask that the SQL passes to to_date.
	            if(parametros.get("HORA_INICIAL")==null){
	     		    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	            	// Each date is bound only when it is present in the map, while tb2, tb4, cj
	            	// and the main query all filter on both DATA_INICIO and DATA_FINAL.
	            	if (parametros.get("DATA_INICIO") != null) {
		            	Date dataInicio = (Date) parametros.get("DATA_INICIO");
	            		stmt.setString("DATA_INICIO", sdf.format(dataInicio));
					}
		            
		            if (parametros.get("DATA_FINAL") != null) {
		            	Date dataFinal = (Date) parametros.get("DATA_FINAL");
	            		stmt.setString("DATA_FINAL", sdf.format(dataFinal));
		            }
	            }else{
	            	// Here HORA_INICIAL is set, so DATA_INICIO and DATA_FINAL must be set too,
	            	// because the helper passes them to Calendar.setTime.
	            	setaParametroDataHora(parametros, stmt);
	            }
	            
	            // Matches the GRUPORUTA_ID clause that getSql adds for a non-null group.
	            if (grupoRuta != null) {
	            	stmt.setInt("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
	            }

				// Binds the value used by the TIPOSERVICIO_ID clauses of tb2 and of the main
				// query.
				if(tipoServico > 0) {
					stmt.setInt("TIPOSERVICIO_ID", tipoServico);
				}
	            
	            rset = stmt.executeQuery();
	            
	            // A fresh list on each run, so running initDados again does not keep beans from an
	            // earlier run.
	            lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();
	            
	            // Report-wide sums. Each one adds one bean field per row and counts a null field
	            // as zero.
	            BigDecimal totalPassagens = BigDecimal.ZERO;
	            BigDecimal totalSeguro = BigDecimal.ZERO;
	            BigDecimal totalBagagens = BigDecimal.ZERO;
	            BigDecimal totalSeuroOpcional= BigDecimal.ZERO;
	            BigDecimal totalTotal = BigDecimal.ZERO;
	            BigDecimal totalOrdinario = BigDecimal.ZERO;
	            BigDecimal totalExtra = BigDecimal.ZERO;
	            BigDecimal totalViagem = BigDecimal.ZERO;
	            BigDecimal totalKmRodado = BigDecimal.ZERO;
	            BigDecimal totalAbsoluto = BigDecimal.ZERO;
	            BigDecimal totalEquivalente= BigDecimal.ZERO;
	            
	            // Despite the "media" names, these accumulators are sums of the per-row values.
	            // They are divided by the row count when put into the parameters.
	            BigDecimal mediaMPA = BigDecimal.ZERO;
	            BigDecimal mediaMPE = BigDecimal.ZERO;
	            BigDecimal mediaRsPorKm = BigDecimal.ZERO;
	            // Summed and published as is, not divided like the media accumulators.
	            BigDecimal totalEQ = BigDecimal.ZERO;
	            BigDecimal mediaRSPorViagem = BigDecimal.ZERO;
	            // Kept as plain sums so that after each row the overall occupancy can be computed
	            // as a ratio of totals.
	            BigDecimal totalPaxKMOfertado = BigDecimal.ZERO;
	            BigDecimal totalPaxKMTransportado = BigDecimal.ZERO;
	            
	            BigDecimal totalIAP = BigDecimal.ZERO;
	            
	            // Sums of the boarding fees and the tolls.
	            BigDecimal totalTxEmbarque = BigDecimal.ZERO;
	            BigDecimal totalPedagio = BigDecimal.ZERO;
	            
	            String group = null;
				// The finally block closes the statement even when reading a row or a calc method
				// throws.
				try {
				while(rset.next()){
	        	
		        	RelatorioLinhasHorarioBean horarioBean = new RelatorioLinhasHorarioBean();
	        
		        	// The query puts a fixed label in place of null for routes without a group.
		        	group = (String) rset.getObject("GRUPO_RUTA");
		        	horarioBean.setGrupoRuta(group);
		        	horarioBean.setTipoLinha((String) rset.getObject("TIPO_LINHA"));
					// Departure time as HH24:MI text, already formatted by the query.
					horarioBean.setHora((String) rset.getObject("HORA"));
					// The trip id, corrida_id, taken from the query.
					horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));
					// Direction flag from the route's indsentidoida; convetSentido receives either
					// the number or null.
					if(rset.getObject("SENTIDO")!=null){
						horarioBean.convetSentido((BigDecimal) rset.getObject("SENTIDO"));
					}else{
						horarioBean.convetSentido(null);
					}
					// Seat count from the bus diagram of the operating roll, used by
					// calcPaxKmOfertado.
					horarioBean.setLot((BigDecimal) rset.getObject("LOT"));
					horarioBean.setCla((String) rset.getObject("CLA"));
					// Largest original fare among the valid fares for the trip's class, route,
					// brand and ends. It is zero when no fare matched, because nvl turns a missing
					// price into zero inside max.
					horarioBean.setTarifa((BigDecimal) rset.getObject("TARIFA"));
					// Length of the origin–destination segment from tb5, zero when the segment has
					// no km value.
					horarioBean.setExtensao((BigDecimal) rset.getObject("EXTENSAO"));
					// Sum of the prices paid by the tickets of this service and segment; coalesce
					// makes it zero rather than null.
					horarioBean.setPassagens(((BigDecimal) rset.getObject("PASSAGENS")));
					horarioBean.setSeguro((BigDecimal) rset.getObject("SEGURO"));
					// Amount of the trip's extra events of type 1, zero when there are none.
					horarioBean.setBagagens((BigDecimal) rset.getObject("BAGAGENS"));
					horarioBean.setTxEmbarque((BigDecimal) rset.getObject("TX_EMBARQUE"));
					horarioBean.setPedagio((BigDecimal) rset.getObject("PEDAGIO"));
					
					// The optional-insurance field receives the boarding fee read just above, so
					// its total sums the boarding-fee values.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());
					
					// Counts from tb2 of the dated runs of this service that are regular (type 1)
					// and extra (type 2).
					horarioBean.setOrd(((BigDecimal) rset.getObject("ORD")));
					horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));
					// Count from tb4 of active, uncancelled tickets outside the CRIANCA_ID
					// category.
					horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));
					horarioBean.setOrigem((String) rset.getObject("ORIGEM"));
					horarioBean.setDestino((String) rset.getObject("DESTINO"));
					// Sum of each ticket's km share times the segment length; calcEquivalente
					// divides it back by the length.
					horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));
					// Sum of the kilometres travelled by the tickets, the numerator of the
					// occupancy index.
					horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));
					horarioBean.setDescRuta((String) rset.getObject("DESCRUTA"));
	        	
					// Builds the "origin - destination" label.
					horarioBean = trecho(horarioBean);
	        		// calcTotal, calcTotalViagem, calcKmRodado, calcMpe, calcRsKm, calcRsViagem
	        		// and calcPaxKmOfertado do not catch anything. A null operand ends initDados
	        		// with an exception, and a zero divisor in the divisions gives zero. The query
	        		// supplies zero instead of null for passagens and seguro.
	        		horarioBean = calcTotal(horarioBean);
	        		horarioBean = calcMediaReceitaTotal(horarioBean);
	        		// Order matters. calcTotalViagem must run before calcKmRodado, calcMpa,
	        		// calcMpe, calcRsViagem and calcPaxKmOfertado. calcTotal and calcKmRodado must
	        		// run before calcRsKm, calcEquivalente before calcMpe, calcMediaReceitaTotal
	        		// before calcEq, and calcPaxKmOfertado before calcIap.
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
	        		
	        		
	    			// Each bean added here adds one to the divisor of the MEDIA_ parameters.
	    			lsDadosRelatorio.add(horarioBean);
	    			
	    			// Passagens and seguro come from coalesced columns; the null guard matters for
	    			// the other fields.
	    			totalPassagens       = totalPassagens.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO);
	    			totalSeguro          = totalSeguro.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO);
	    			totalBagagens        = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);
	    			totalSeuroOpcional   = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);
	    			// Total is passagens plus seguro, as set by calcTotal.
	    			totalTotal           = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);
	    			totalOrdinario       = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);
	    			totalExtra           = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);
	    			// TotalViagem is ord plus extra for this row.
	    			totalViagem          = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);
	    			totalKmRodado        = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
	    			totalAbsoluto        = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);
	    			totalEquivalente     = totalEquivalente.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
	    			totalTxEmbarque		 = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);
	    			totalPedagio		 = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);
	    			
	    			// Per-row averages are summed here and divided by the row count when they are
	    			// published.
	    			mediaMPA             = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
	    			mediaMPE             = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
	    			mediaRsPorKm         = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
	    			totalEQ   		     = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);
	    			mediaRSPorViagem     = mediaRSPorViagem.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
	    			totalPaxKMOfertado   = totalPaxKMOfertado.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);
	    			totalPaxKMTransportado = totalPaxKMTransportado.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);
	    			// Recomputed from the running totals on every row, so after the last row it
	    			// holds the occupancy of the grand totals.
	    			totalIAP			 = calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado);
				}
				} finally {
					// Closes the statement that produced the result set; closing a JDBC statement
					// also closes its result set.
					rset.getStatement().close();
				}
				
				// Row count, used as the divisor of the averages.
				BigDecimal qtdeDados = new BigDecimal(lsDadosRelatorio.size());
				// With no rows nothing is published: no TOTAL_ or MEDIA_ keys, and no call to
				// setLsDadosRelatorio. The check also keeps the divisions below from dividing by
				// zero.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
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
					
					// Example: row values 10.00, 20.00 and 31.00 sum to 61.00, and dividing by 3
					// with 2 decimals HALF_UP gives 20.33.
					parametros.put("MEDIA_MPA", mediaMPA.divide(qtdeDados, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(qtdeDados, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(qtdeDados, 2, RoundingMode.HALF_UP));
					
					// Published as a plain sum.
					parametros.put("TOTAL_EQ", totalEQ);
					
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					
					// Average of the per-row revenue per trip.
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(qtdeDados, 2, RoundingMode.HALF_UP));
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					
					// Value from the last iteration: transported seat-km over offered seat-km,
					// times 100, for the whole report.
					parametros.put("TOTAL_IAP", totalIAP);
					
					
				}
				
			}

			/**
			 * Retorna filtro quando for enviado varias corridas ou
			 * varias linhas, ou "TODOS" quando nenhum for enviado
			 * @param lsNumServico
			 * @param lsNumLinha
			 * @return lista de ids entre aspas separada por virgula, ou "TODOS"
			 */
			private String retornaFiltro(ArrayList<Corrida> lsNumServico, ArrayList<Ruta> lsNumLinha) {
				// Returned when neither list has elements.
				String filtro = "TODOS";
				// Services are checked first, so when both lists are passed only the services
				// count; the calls above always pass one of them as null.
				if (lsNumServico != null
						&& !lsNumServico.isEmpty()) {
					for (Corrida corrida : lsNumServico) {
						
						// indexOf finds the element's position by equals. The first element opens
						// the quote and each later one is appended after ','. Example: services
						// 10, 12 and 15 give '10','12','15' once the closing quote is added.
						if (lsNumServico.indexOf(corrida) == 0) {
							filtro = "'" + corrida.getId().getCorridaId();
						} else {
							filtro += "','" + corrida.getId().getCorridaId();
						}
					}
					
					// Closes the quote of the last id.
					return filtro.concat("'");
					
				} else if (lsNumLinha != null
						&& !lsNumLinha.isEmpty()) {
					
					// Same format, built from route ids.
					for (Ruta ruta : lsNumLinha) {
						
						if (lsNumLinha.indexOf(ruta) == 0) {
							filtro = "'" + ruta.getRutaId();
						} else {
							filtro += "','" + ruta.getRutaId();
						}
					}

					return filtro.concat("'");

				}
				return filtro;
			}	
        });
    }
	
    
	/**
	 * Caso seja passado hora inicial e final é necessario
	 * setar esses parametros no NamedParameterStatement
	 * @param parametros
	 * @param stmt
	 * @throws SQLException 
	 */
	private void setaParametroDataHora(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException{
		/* Neste caso os parametros hora inicial e hora final informados pelo usuario 
		 * "sobrescrevem" a hora de data inicial e data final 
		 */
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// DATA_INICIO must be a Date, because Calendar.setTime throws NullPointerException for
		// null.
		Calendar dataInicial = Calendar.getInstance();
		dataInicial.setTime((Date) parametros.get("DATA_INICIO"));
		Calendar horaInicialCal = Calendar.getInstance();
		horaInicialCal.setTime((Date) parametros.get("HORA_INICIAL"));
		// Takes hour, minute and second from HORA_INICIAL and keeps the day from DATA_INICIO.
		// Example: DATA_INICIO at 00:00:00 with HORA_INICIAL at 08:30:00 gives the same day at
		// 08:30:00.
		mesclarDataHora(dataInicial, horaInicialCal);
		stmt.setString("DATA_INICIO", sdf.format(dataInicial.getTime()));
		//caso a hora final seja null em seu lugar sera setada a data final.
		if(parametros.get("HORA_FINAL")!=null){
			// Same merge for the end of the range, using the time of HORA_FINAL.
			Calendar dataFinal = Calendar.getInstance();
			dataFinal.setTime((Date) parametros.get("DATA_FINAL"));
			Calendar horaFinalCal = Calendar.getInstance();
			horaFinalCal.setTime((Date) parametros.get("HORA_FINAL"));
			mesclarDataHora(dataFinal, horaFinalCal);
			stmt.setString("DATA_FINAL", sdf.format(dataFinal.getTime()));
		}else{
			// Without HORA_FINAL the end of the range keeps the time of day stored in DATA_FINAL.
			Date dataFinal = (Date) parametros.get("DATA_FINAL");
			stmt.setString("DATA_FINAL", sdf.format(dataFinal));
		}
	}
	
	/**
	 * @return the lsDadosRelatorio
	 */
	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * @param lsDadosRelatorio
	 *            the lsDadosRelatorio to set
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		// Wraps the list in a JasperReports bean collection data source, where each bean becomes
		// one report row; the field then keeps the same list.
		setCollectionDataSource((new JRBeanCollectionDataSource(lsDadosRelatorio)));

		this.lsDadosRelatorio = lsDadosRelatorio;
		
	}

	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean){

		// String concatenation writes a null end as the text null.
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		
		return horarioBean;
	}
	
	/**
	 * Example: 6000.00 in fares plus 600.00 in insurance gives 6600.00.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal total = horarioBean.getPassagens();
		total = total.add(horarioBean.getSeguro());
		horarioBean.setTotal(total);

		return horarioBean;
	}

	/**
	 * Copies passagens as is, without dividing; calcEq then divides this value by the fare.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal mediaTotal = horarioBean.getPassagens();
		horarioBean.setMediaReceitaViagem(mediaTotal);
		
		return horarioBean;
	}
	
	
	/**
	 * Example: 2 regular runs and 1 extra run give 3 trips.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean){
		
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		
		horarioBean.setTotalViagem(totalViagem);
		
		return horarioBean;
		
	}
	
	/**
	 * Example: 3 trips over a 1100 km segment give 3300 km driven.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean){
		
		BigDecimal kmRodado = horarioBean.getTotalViagem().multiply(horarioBean.getExtensao());
		
		horarioBean.setKmRodado(kmRodado);
		
		return horarioBean;
		
	}
	
	/**
	 * Divides somaExtensaoTrecho by the segment length with 2 decimals HALF_UP; for example 2200 /
	 * 1100 gives 2.00. A zero length or a null operand gives zero. Any other exception is logged
	 * and leaves the initial zero, so the result is never null.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente(RelatorioLinhasHorarioBean horarioBean){
		BigDecimal equivalente = new BigDecimal(0);
		
		try{
			
			equivalente = horarioBean.getSomaExtensaoTrecho().divide(horarioBean.getExtensao(), 2, RoundingMode.HALF_UP);
			
		}catch(ArithmeticException e){
			equivalente = BigDecimal.ZERO;
		}catch(NullPointerException nex){
			equivalente = BigDecimal.ZERO;
		}catch(Exception ex){
			log.error("", ex);
		}
		
		horarioBean.setEquivalente(equivalente);
		
		return horarioBean;
		
	}
	
	/**
	 * Tickets per trip with 2 decimals; for example 45 tickets over 3 trips give 15.00. Zero trips
	 * raise ArithmeticException and give zero, as do null operands. Other exceptions are logged
	 * and leave the initial zero.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean){
		BigDecimal mpa = new BigDecimal(0);
		
		try{
			
			mpa = horarioBean.getAbsol().divide(horarioBean.getTotalViagem(), 2, RoundingMode.HALF_UP);
			
		}catch(ArithmeticException e){
			mpa = BigDecimal.ZERO;
		}catch(NullPointerException nex){
			mpa = BigDecimal.ZERO;
		}catch(Exception ex){
			log.error("", ex);
		}
		
		horarioBean.setMpa(mpa);
		
		return horarioBean;
		
	}
	
	/**
	 * Reads equivalente, which calcEquivalente never leaves null. Example: 2.00 over 3 trips gives
	 * 0.67.
	 */
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean){
		// Equivalent passengers per trip, with 2 decimals. Zero trips give zero.
		BigDecimal mpe = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getEquivalente().divide(horarioBean.getTotalViagem(), 2, RoundingMode.HALF_UP);
		
		horarioBean.setMpe(mpe);
		
		return horarioBean;
		
	}
	
	/**
	 * Needs total from calcTotal and kmRodado from calcKmRodado, so it must run after both.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean){
		// Revenue per kilometre driven. Example: 6600.00 / 3300 gives 2.00. A zero distance gives
		// zero.
		BigDecimal rsKm = horarioBean.getKmRodado().signum() == 0 ? BigDecimal.ZERO : horarioBean.getTotal().divide(horarioBean.getKmRodado(), 2, RoundingMode.HALF_UP);
		
		horarioBean.setRsKm(rsKm);
		
		return horarioBean;
		
	}
	
	/**
	 * Divides fare revenue by the fare price; for example 6000.00 / 120.00 gives 50.00. A zero
	 * fare, which the query gives when no fare matched, or a null operand gives zero. Any other
	 * exception is logged and leaves eq null, which counts as zero in TOTAL_EQ.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean){
		BigDecimal eq = null;
		
		try{
			
			eq = horarioBean.getMediaReceitaViagem().divide(horarioBean.getTarifa(), 2, RoundingMode.HALF_UP);
			
		}catch(ArithmeticException e){
			eq = BigDecimal.ZERO;
		}catch(NullPointerException nex){
			eq = BigDecimal.ZERO;
		}catch(Exception ex){
			log.error("", ex);
		}
				
		horarioBean.setEq(eq);
		
		return horarioBean;
		
	}
	
	/**
	 * Example: 6000.00 in fares over 3 trips gives 2000.00.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean){
		// Fare revenue per trip, with 2 decimals. Zero trips give zero.
		BigDecimal RSViagem = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getPassagens().divide(horarioBean.getTotalViagem(), 2, RoundingMode.HALF_UP);
		
		horarioBean.setRsViagem(RSViagem);
		
		return horarioBean;
		
	}
	
	/**
	 * Seats times trips times segment length. Example: 46 seats, 3 trips and 1100 km give 151800
	 * seat-km offered.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean){
		BigDecimal paxKmOfertado = horarioBean.getLot().multiply(horarioBean.getTotalViagem());
		paxKmOfertado = paxKmOfertado.multiply(horarioBean.getExtensao());
		
		horarioBean.setPaxKmOfertado(paxKmOfertado);
		
		return horarioBean;
		
	}
	
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean){
		
		BigDecimal iap = null;
		
		// One hundred, which turns the ratio into a percentage.
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		
		try{
			
			// Occupancy percentage. Example: 75900 transported seat-km, times 100, divided by
			// 151800 offered gives 50.00. Zero offered or a null operand give zero. Any other
			// exception leaves iap null.
			iap = horarioBean.getPaxKmTransportado().multiply(CENTO).divide(horarioBean.getPaxKmOfertado(), 2, RoundingMode.HALF_UP);
			
		}catch(ArithmeticException e){
			iap = BigDecimal.ZERO;
		}catch(NullPointerException nex){
			iap = BigDecimal.ZERO;
		}catch(Exception ex){
			log.error("", ex);
		}
		
		horarioBean.setIap(iap);
		
		return horarioBean;
	}
	
	/**
	 * Same formula as calcIap but over the running totals, so the result is a ratio of sums, not
	 * an average of row percentages. Example: 75900 and 50000 transported over 151800 and 100000
	 * offered give 125900 × 100 / 251800 = 50.00. Zero offered gives zero; other exceptions are
	 * logged and give null.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado, BigDecimal totalPaxKMOfertado){
		BigDecimal iap = null;
		
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		
		try{
			
			iap = totalPaxKMTransportado.multiply(CENTO).divide(totalPaxKMOfertado, 2, RoundingMode.HALF_UP);
			
		}catch(ArithmeticException e){
			iap = BigDecimal.ZERO;
		}catch(NullPointerException nex){
			iap = BigDecimal.ZERO;
		}catch(Exception ex){
			log.error("", ex);
		}
		
		return iap;
	}
    
	/**
	 * Left empty; the parameters are read and published by the data source's initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
		
	}
    
	/**
	 * Builds one SQL text with four materialized subqueries. tb2 counts regular and extra runs per
	 * service, route, roll, ends and departure time. tb4 counts valid tickets. cj lists each
	 * active ticket with its kilometres, km share, fees and price. tb5 gives segment lengths. An
	 * inner query groups rows per ticket, and the outer query sums them per service and segment.
	 * The optional clauses depend on the arguments and must match the binds in initDados.
	 */
	private String getSql(final String corridaIds, final String rutaIds, Empresa empresa, Integer tipoServico, final GrupoRuta grupoRuta,
						  final Boolean isSentidoIda, final Boolean isSentidoVolta) {
		
		StringBuilder sql = new StringBuilder();
		
		// tb2 keeps only runs in the date range that have at least one uncancelled caja record on
		// the same date.
		sql.append("with tb2 as (                                                                                           ");
		sql.append("      select /*+ materialize */                                                                         ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append("        c.ruta_id                          as c_ruta_id,                                                ");
		sql.append("        destino.cveparada                  as destino,                                                  ");
		sql.append("        origem.cveparada                   as origem,                                                   ");
		sql.append("        c.roloperativo_id,                                                                              ");
		sql.append("        to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                               ");
		// count skips the nulls from a case without else, so these two columns split the run count
		// by service type.
		sql.append("        count(case when c.tiposervicio_id = 1 then 1 else null end) as ord,                              ");
		sql.append("        count(case when c.tiposervicio_id = 2 then 1 else null end) as extra                             ");
		sql.append("      from corrida c                                                                                    ");
		sql.append("        inner join parada origem on c.origen_id = origem.parada_id                                      ");
		sql.append("        inner join parada destino on c.destino_id = destino.parada_id                                   ");
		// Restricts to the brands of the chosen company. The same join appears in tb2, tb4 and cj,
		// and one bind of the named parameter serves all three.
		sql.append( empresa == null ? "" : "inner join marca  m on (c.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID)  " );
		sql.append("      where                                                                                             ");
		sql.append("        exists (select 1 from caja ca where ca.corrida_id = c.corrida_id                                ");
        sql.append("							and ca.feccorrida = c.feccorrida                                            ");
        sql.append("							and ca.motivocancelacion_id is null)                                        ");
		          sql.append("        and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 						");
		          sql.append("    	and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')       																						");
		sql.append(tipoServico == 0 ? "" : "     and c.TIPOSERVICIO_ID = :TIPOSERVICIO_ID								");
		// The ids go in as the quoted list from retornaFiltro, and the condition is omitted when
		// no ids were chosen.
		sql.append(rutaIds.isEmpty() ? "" : " 	 and c.RUTA_ID  IN  (" +rutaIds+ ")									");
		sql.append(corridaIds.isEmpty() ? "" : " and c.CORRIDA_ID IN (" +corridaIds+ ")								");
		sql.append("      group by                                                                                          ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append("        c.roloperativo_id,                                                                              ");
		sql.append("        c.ruta_id,                                                                                      ");
		sql.append("        destino.cveparada,                                                                              ");
		sql.append("        origem.cveparada,                                                                               ");
		sql.append("        to_char(c.fechorsalida, 'HH24:MI')                                                              ");
		sql.append("    ),                                                                                                  ");
		// tb4 uses a left join, so runs without qualifying tickets remain, and count(b.boleto_id)
		// gives them 0.
		sql.append("tb4 as (                                                                                                ");
		sql.append("      select /*+ materialize */                                                                         ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append("          c.ruta_id                          as c_ruta_id,                                              ");
		sql.append("          c.roloperativo_id,                                                                            ");
		sql.append("          c.destino_id,                                                                                 ");
		sql.append("          c.origen_id,                                                                                  ");
		sql.append("          to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                             ");
		sql.append("          count(b.boleto_id)                 as absol                                                   ");
		sql.append("        from corrida c                                                                                  ");
		sql.append( empresa == null ? "" : " inner join marca  m on ( c.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID)" );
		sql.append("          left join boleto b on ( b.corrida_id = c.corrida_id                                           ");
		sql.append("                                  and b.feccorrida = c.feccorrida                                       ");
		sql.append("                                  and b.activo = 1                                                      ");
		sql.append("                                  and b.motivocancelacion_id is null                                    ");
		// Tickets in the CRIANCA_ID category are not counted.
		sql.append("                                  and b.categoria_id <> :CRIANCA_ID )                                   ");
		sql.append("        where                                                                                           ");
		sql.append("          c.activo not in ( 0, 2 )                                                                      ");
		          sql.append("          and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 					    ");
		          sql.append("    	    and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')       														                ");
		sql.append(corridaIds.isEmpty() ? "" : " AND b.CORRIDA_ID IN (" +corridaIds+ ") 							    	");
		sql.append("        group by                                                                                        ");
		sql.append("          c.corrida_id,                                                                                 ");
		sql.append("          c.ruta_id,                                                                                    ");
		sql.append("          c.roloperativo_id,                                                                            ");
		sql.append("          c.destino_id,                                                                                 ");
		sql.append("          c.origen_id,                                                                                  ");
		sql.append("          to_char(c.fechorsalida, 'HH24:MI')                                                            ");
		sql.append("      ),                                                                                                ");
		// cj holds one row per ticket with its kilometres and amounts.
		sql.append("  cj as (                                                                                               ");
		sql.append("        select /*+ materialize */                                                                       ");
		sql.append("          co.feccorrida,                                                                                ");
		sql.append("          co.corrida_id,                                                                                ");
		sql.append("          co.roloperativo_id,                                                                           ");
		sql.append("          co.ruta_id,                                                                                   ");
		sql.append("          co.empresacorrida_id,                                                                         ");
		sql.append("          bo.boleto_id,                                                                                 ");
		// count(1) counts the joined rows in the ticket's group, so km_real is the ticket's
		// kilometres times that count.
		sql.append("          bo.numkmviaje * count(1)       as km_real,                                                    ");
		// Share of the segment travelled, with 3 decimals. Example: a 550 km ticket on a 1100 km
		// segment gives 0.500. If either length is zero the share is 0 and no division takes
		// place.
		sql.append("          case when t.cantkmreal <> 0 and bo.numkmviaje <> 0 then                                       ");
		sql.append("			round(bo.numkmviaje * count(1) / t.cantkmreal, 3)                                           ");
		sql.append("            else 0 end                   as equivalente,                                                ");
		sql.append("          nvl(bo.importeseguro, 0)       as importeseguro,                                              ");
		sql.append("          nvl(bo.importetaxaembarque, 0) as importetaxaembarque,                                        ");
		sql.append("          nvl(bo.importepedagio, 0)      as importepedagio,                                             ");
		sql.append("          nvl(bo.preciopagado, 0)        as preciopagado                                                ");
		sql.append("        from corrida co                                                                                 ");
		sql.append( empresa == null ? "" : " inner join marca m on (co.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID) " );
		sql.append("          inner join boleto           bo on co.corrida_id = bo.corrida_id                               ");
		sql.append("                                  and co.feccorrida = bo.feccorrida                                     ");
		sql.append("                                  and bo.activo = 1                                                     ");
		// Matches the ticket to the route segment with the same origin and destination, which
		// supplies cantkmreal.
		sql.append("          inner join ruta_combinacion rc on rc.ruta_id = co.ruta_id                                     ");
		sql.append("          inner join tramo            t on rc.tramo_id = t.tramo_id                                     ");
		sql.append("                                and t.origen_id = bo.origen_id                                          ");
		sql.append("                                and t.destino_id = bo.destino_id                                        ");
		sql.append("        where                                                                                           ");
		sql.append("          co.activo not in ( 0, 2 )                                                                     ");
		sql.append(corridaIds.isEmpty() ? "" : " AND bo.CORRIDA_ID IN (" +corridaIds+ ") 							    	");
		sql.append("          and rc.activo = 1                                                                             ");
		sql.append("          and t.activo = 1                                                                              ");
		sql.append("          and bo.indstatusboleto != 'S'                                                                 ");
		sql.append("          and bo.motivocancelacion_id is null                                                           ");
		sql.append("          and bo.categoria_id <> :CRIANCA_ID                                                            ");
        sql.append("          and bo.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 						");
        sql.append("		  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')  																															");
		sql.append("        group by                                                                                        ");
		sql.append("          co.feccorrida,                                                                                ");
		sql.append("          co.corrida_id,                                                                                ");
		sql.append("          co.roloperativo_id,                                                                           ");
		sql.append("          co.ruta_id,                                                                                   ");
		sql.append("          co.empresacorrida_id,                                                                         ");
		sql.append("          bo.numkmviaje,                                                                                ");
		sql.append("          bo.boleto_id,                                                                                 ");
		sql.append("          t.cantkmreal,                                                                                 ");
		sql.append("          nvl(bo.importeseguro, 0),                                                                     ");
    	sql.append("          nvl(bo.importetaxaembarque, 0),                                                               ");
    	sql.append("          nvl(bo.importepedagio, 0),                                                                    ");
		sql.append("          nvl(bo.preciopagado, 0)                                                                       ");
		sql.append("      ),                                                                                                ");
		// tb5 gives the length of each segment of active route combinations, 0 when it is missing.
		sql.append("  tb5 as (                                                                                              ");
		sql.append("        select /*+ materialize */                                                                       ");
		sql.append("          rc.ruta_id,                                                                                   ");
		sql.append("          t.origen_id,                                                                                  ");
		sql.append("          t.destino_id,                                                                                 ");
		sql.append("          nvl(t.cantkmreal, 0) as extensao                                                              ");
		sql.append("        from ruta_combinacion rc                                                                        ");
		sql.append("          inner join tramo t on rc.tramo_id = t.tramo_id                                                ");
		sql.append("        where                                                                                           ");
		sql.append("          rc.activo = 1                                                                                 ");
		sql.append("      )                                                                                                 ");
		// The outer query sums the ticket rows per service and segment. ord, extra, absol and
		// bagagens are grouping columns, so they are not summed.
		sql.append("select                                                                                                  ");
		sql.append("  grupo_ruta,                                                                                           ");
		sql.append("  hora,                                                                                                 ");
		sql.append("  descruta,                                                                                             ");
		sql.append("  servico,                                                                                              ");
		sql.append("  sentido,                                                                                              ");
		sql.append("  lot,                                                                                                  ");
		sql.append("  cla,                                                                                                  ");
		sql.append("  max(tarifa)                              as tarifa,                                                   ");
		sql.append("  origem,                                                                                               ");
		sql.append("  destino,                                                                                              ");
		sql.append("  extensao,                                                                                             ");
		// Example: tickets with shares 0.500 and 1.000 on a 1100 km segment give 550 + 1100 =
		// 1650.
		sql.append("  coalesce(sum(equivalente * extensao), 0) as extensao_trecho,                                          ");
		sql.append("  coalesce(bagagens, 0)                    as bagagens,                                                 ");
		sql.append("  coalesce(sum(seguro), 0)                 as seguro,                                                   ");
		sql.append("  coalesce(sum(tx_embarque), 0)            as tx_embarque,                                              ");
		sql.append("  coalesce(sum(pedagio), 0)                as pedagio,                                                  ");
		sql.append("  coalesce(sum(passagens), 0)              as passagens,                                                ");
		sql.append("  ord,                                                                                                  ");
		sql.append("  extra,                                                                                                ");
		sql.append("  tipo_linha,                                                                                           ");
		sql.append("  absol,                                                                                                ");
		sql.append("  coalesce(sum(km_real), 0)                as km_real                                                   ");
		sql.append("from                                                                                                    ");
		sql.append("  (                                                                                                     ");
		// The inner query gives one row per ticket after joining the runs with tb2, tb4, cj,
		// stops, cities, route and fare.
		sql.append("    select                                                                                              ");
		sql.append("      r.ruta_id,                                                                                        ");
		sql.append("      r.descruta                         as descruta,                                                   ");
		sql.append("      nvl(gr.descgrupo, 'N\u00c3\u00a3o Definido') as grupo_ruta,                                                 ");
		sql.append("      to_char(c.fechorsalida, 'HH24:MI') as hora,                                                       ");
		sql.append("      c.corrida_id                       as servico,                                                    ");
		sql.append("      r.indsentidoida                    as sentido,                                                    ");
		sql.append("      da.cantasientos                    as lot,                                                        ");
		sql.append("      nvl(cs.descclase, '')              as cla,                                                        ");
		sql.append("      max(nvl(tf.preciooriginal, 0))     as tarifa,                                                     ");
		sql.append("      origem.cveparada                   as origem,                                                     ");
		sql.append("      destino.cveparada                  as destino,                                                    ");
		sql.append("      extensao                           as extensao,                                                   ");
		sql.append("      cj.equivalente                     as equivalente,                                                ");
		sql.append("      sum(ee.impingreso)                 as bagagens,                                                   ");
		sql.append("      cj.importeseguro                   as seguro,                                                     ");
		sql.append("      cj.importetaxaembarque             as tx_embarque,                                                ");
		sql.append("      cj.importepedagio                  as pedagio,                                                    ");
		sql.append("      cj.preciopagado                    as passagens,                                                  ");
		sql.append("      cj.boleto_id,                                                                                     ");
		sql.append("      tb2.ord,                                                                                          ");
		sql.append("      tb2.extra,                                                                                        ");
		// Origin and destination cities in different states give INTERESTADUAL; otherwise the line
		// is INTERMUNICIPAL.
		sql.append("      case when co.estado_id <> cd.estado_id then                                                       ");
		sql.append("      'INTERESTADUAL' else 'INTERMUNICIPAL' end as tipo_linha,                                          ");
		sql.append("      absol,                                                                                            ");
		sql.append("      cj.km_real                         as km_real                                                     ");
		sql.append("    from corrida c                                                                                      ");
		// Matches tb2 on service, route, roll and departure time; the where clause then compares
		// tb2's stop codes.
		sql.append("      inner join tb2 on ( ( tb2.corrida_id = c.corrida_id                                               ");
		sql.append("                   and tb2.c_ruta_id = c.ruta_id )                                                      ");
		sql.append("                 and tb2.roloperativo_id = c.roloperativo_id                                            ");
		sql.append("                 and tb2.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                              ");
		// tb4 is matched on the same keys plus the run's origin and destination.
		sql.append("      inner join tb4 on ( ( tb4.corrida_id = c.corrida_id                                               ");
		sql.append("                   and tb4.c_ruta_id = c.ruta_id )                                                      ");
		sql.append("                 and c.destino_id = tb4.destino_id                                                      ");
		sql.append("                 and c.origen_id = tb4.origen_id                                                        ");
		sql.append("                 and tb4.roloperativo_id = c.roloperativo_id                                            ");
		sql.append("                 and tb4.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                              ");
		// A left join, but the where clause requires cj.boleto_id, so only rows with a matching
		// ticket remain.
		sql.append("      left join cj on ( cj.corrida_id = c.corrida_id                                                    ");
		sql.append("                and cj.feccorrida = c.feccorrida                                                        ");
		sql.append("                and cj.roloperativo_id = c.roloperativo_id                                              ");
		sql.append("                and cj.ruta_id = c.ruta_id                                                              ");
		sql.append("                and cj.empresacorrida_id = c.empresacorrida_id )                                        ");
		sql.append("      inner join parada           origem on ( c.origen_id = origem.parada_id )                          ");
		sql.append("      inner join parada           destino on ( c.destino_id = destino.parada_id )                       ");
		
		sql.append("      inner join ciudad           co on ( co.ciudad_id = origem.ciudad_id )                             ");
		sql.append("      inner join ciudad           cd on ( cd.ciudad_id = destino.ciudad_id )                            ");
		sql.append("      inner join ruta             r on ( c.ruta_id = r.ruta_id )                                        ");
		
		sql.append("      left join grupo_ruta       gr on ( r.gruporuta_id = gr.gruporuta_id )                             ");
		sql.append("      left join rol_operativo    ro on ( c.roloperativo_id = ro.roloperativo_id )                       ");
		sql.append("      left join diagrama_autobus da on ( da.diagramaautobus_id = ro.diagramaautobus_id )                ");
		sql.append("      left join clase_servicio   cs on ( cs.claseservicio_id = c.claseservicio_id )                     ");
		// Extra events of type 1 on the run supply bagagens.
		sql.append("      left join evento_extra     ee on ( ee.corrida_id = c.corrida_id                                   ");
		sql.append("                                     and ee.feccorrida = c.feccorrida                                   ");
		sql.append("                                     and ee.tipoeventoextra_id = 1 )                                    ");
		// The fare for the run's class, ends, brand, route and granting body.
		sql.append("      left join tarifa           tf on ( tf.claseservicio_id = c.claseservicio_id                       ");
		sql.append("                               and tf.destino_id = c.destino_id                                         ");
		sql.append("                               and tf.origen_id = c.origen_id                                           ");
		sql.append("                               and tf.marca_id = c.marca_id                                             ");
		sql.append("                               and tf.ruta_id = c.ruta_id                                               ");
		sql.append("                               and r.orgaoconcedente_id = tf.orgaoconcedente_id )                       ");
		sql.append("      left join vigencia_tarifa  vtf on ( tf.vigenciatarifa_id = vtf.vigenciatarifa_id )                ");
		sql.append("      inner join tb5 on ( tb5.ruta_id = c.ruta_id                                                       ");
		sql.append("                 and tb5.origen_id = origem.parada_id                                                   ");
		sql.append("                 and tb5.destino_id = destino.parada_id )                                               ");
		sql.append("    where                                                                                               ");
		          sql.append("      c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 								");
		          sql.append("	  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           																						");
		// Keeps rows without a fare, or with a fare whose validity period contains the run date.
		sql.append("      and ( tf.tarifa_id is null                                                                        ");
		sql.append("            or ( tf.tarifa_id is not null                                                               ");
		sql.append("                 and c.feccorrida between vtf.feciniciovigencia and vtf.fecfinvigencia ) )              ");
		sql.append("      and c.activo <> 0                                                                                 ");
		sql.append(corridaIds.isEmpty() ? "" : " AND c.CORRIDA_ID IN (" +corridaIds+ ")								");
		sql.append(grupoRuta == null ? "" : " AND r.GRUPORUTA_ID IN ( :GRUPORUTA_ID ) 						    		");
		sql.append(rutaIds.isEmpty() ? ""    : " AND r.RUTA_ID  IN  (" +rutaIds+ ")								    ");
		sql.append(tipoServico == 0  ? "" : "  AND   c.TIPOSERVICIO_ID = :TIPOSERVICIO_ID							");
		// Each flag equal to TRUE adds its direction condition; null or false adds nothing.
		if (Boolean.TRUE.equals(isSentidoIda)) {
		sql.append("  AND   R.INDSENTIDOIDA =1 ");
		}
		if (Boolean.TRUE.equals(isSentidoVolta)) {
		sql.append("  AND   R.INDSENTIDOIDA = 0 ");
		}
		sql.append("      and origem.activo = 1                                                                             ");
		sql.append("      and destino.activo = 1                                                                            ");
		// Links tb2 to the run by stop codes.
		sql.append("      and tb2.origem = origem.cveparada                                                                 ");
		sql.append("      and tb2.destino = destino.cveparada                                                               ");
		sql.append("      and r.activo = 1                                                                                  ");
		sql.append("      and ro.activo = 1                                                                                 ");
		sql.append("      and da.activo = 1                                                                                 ");
		sql.append("      and cs.activo = 1                                                                                 ");
		sql.append("      and ( cj.boleto_id is not null )                                                                  ");
		// cj.boleto_id is among the grouping columns, so each ticket stays a separate row until
		// the outer sum.
		sql.append("    group by                                                                                            ");
		sql.append("      r.ruta_id,                                                                                        ");
		sql.append("      r.descruta,                                                                                       ");
		sql.append("      nvl(gr.descgrupo, 'N\u00c3\u00a3o Definido'),                                                               ");
		sql.append("      to_char(c.fechorsalida, 'HH24:MI'),                                                               ");
		sql.append("      c.corrida_id,                                                                                     ");
		sql.append("      r.indsentidoida,                                                                                  ");
		sql.append("      da.cantasientos,                                                                                  ");
		sql.append("      cs.descclase,                                                                                     ");
		sql.append("      tb5.extensao,                                                                                     ");
		sql.append("      tb2.ord,                                                                                          ");
		sql.append("      tb2.extra,                                                                                        ");
		sql.append("      absol,                                                                                            ");
		sql.append("      co.estado_id,                                                                                     ");
		sql.append("      cd.estado_id,                                                                                     ");
		sql.append("      origem.cveparada,                                                                                 ");
		sql.append("      destino.cveparada,                                                                                ");
		sql.append("      cj.preciopagado,                                                                                  ");
		sql.append("      cj.importeseguro,                                                                                 ");
		sql.append("      cj.importetaxaembarque,                                                                           ");
		sql.append("      cj.importepedagio,                                                                                ");
		sql.append("      cj.equivalente,                                                                                   ");
		sql.append("      cj.km_real,                                                                                       ");
		sql.append("      cj.boleto_id                                                                                      ");
		sql.append("  )                                                                                                     ");
        sql.append("group by                                                                                                ");
        sql.append("  grupo_ruta,                                                                                           ");
        sql.append("  hora,                                                                                                 ");
        sql.append("  descruta,                                                                                             ");
        sql.append("  servico,                                                                                              ");
        sql.append("  sentido,                                                                                              ");
        sql.append("  lot,                                                                                                  ");
        sql.append("  cla,                                                                                                  ");
        sql.append("  origem,                                                                                               ");
        sql.append("  destino,                                                                                              ");
        sql.append("  extensao,                                                                                             ");
        sql.append("  bagagens,                                                                                             ");
        sql.append("  ord,                                                                                                  ");
        sql.append("  extra,                                                                                                ");
        sql.append("  tipo_linha,                                                                                           ");
        sql.append("  absol                                                                                                 ");
        // Rows arrive, and beans are listed, by line type, then route group, route, service and
        // segment.
        sql.append("order by                                                                                                ");
        sql.append("  tipo_linha,                                                                                           ");
        sql.append("  grupo_ruta,                                                                                           ");
        sql.append("  descruta,                                                                                             ");
        sql.append("  servico,                                                                                              ");
        sql.append("  origem,                                                                                               ");
        sql.append("  destino                                                                                               ");
		 
		return sql.toString();
	}
	
	private String buscarConstante(String nomeConstante){
	    // Fetches the Spring bean named constanteService from the application context on each
	    // call.
	    ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");

	    // Returns valorconstante of the constant with the given name.
	    return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}
	
	protected void mesclarDataHora(Calendar pData, Calendar pHora) {
		// Changes pData in place: hour, minute and second come from pHora, while the day and the
		// milliseconds stay those of pData.
		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
	}
	
}
