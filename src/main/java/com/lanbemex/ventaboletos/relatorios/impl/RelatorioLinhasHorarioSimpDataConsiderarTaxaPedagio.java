/*
 * Builds the rows and summary figures for a report of sales and occupancy per route segment and
 * departure. The constructor only installs a DataSource, and all the work happens in its
 * initDados. That method reads the form parameters and builds the SQL text with getSql. It binds
 * the named parameters, turns each result row into a RelatorioLinhasHorarioBean and runs a fixed
 * chain of calc methods over it. It then adds the row figures into running totals and writes those
 * totals and averages back into the same parameter map. The bean list reaches JasperReports
 * through setLsDadosRelatorio, and only when at least one row came back.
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

public class RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio extends Relatorio {

	/**
	 * Only the catch-all branches of the calc methods write to this logger, and they log with an
	 * empty message.
	 */
	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio.class);

	/**
	 * Holds the beans of the latest initDados run. Each run replaces the list with a new one, but
	 * it is handed to the report only when it is non-empty.
	 */
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;

	/**
	 * Static, so every instance shares it, and each initDados call overwrites it. It is bound to
	 * :CRIANCA_ID, which removes tickets of that category from the ABSOL count and from the
	 * ticket-level subquery.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	/**
	 * @param parametros Parâmetros do formulário a serem interpretados pelo
	 *        relatório.
	 * @param conexao Conexão SQL com o banco de dados.
	 * @throws Exception
	 */
	public RelatorioLinhasHorarioSimpDataConsiderarTaxaPedagio(Map<String, Object> parametros, Connection conexao)
			throws Exception {

		// The data source below reads the connection and parameter map back through the relatorio
		// getters, not through these constructor arguments.
		super(parametros, conexao);

		// No query runs in the constructor. Rows are fetched only when initDados is called on this
		// anonymous DataSource.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {

				// Loaded on every run before the statement is built, because :CRIANCA_ID is always
				// part of the SQL.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// Both lists are unchecked casts and may be null or empty. Either case means no
				// filter on that field.
				ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>) parametros.get("lsNumLinha");
				ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>) parametros.get("lsNumServico");

				parametros.put("SERVICO_FILTRO", retornaFiltro(lsNumServico, null));
				parametros.put("LINHA_FILTRO", retornaFiltro(null, lsNumLinha));

				Empresa empresa = (Empresa) parametros.get("EMPRESA");

				// Empty strings tell getSql to leave out the matching IN clauses, since it only
				// tests isEmpty on them.
				String corridaIds = "";
				String rutaIds = "";

				GrupoRuta grupoRuta = (GrupoRuta) parametros.get("GRUPORUTA");
				Integer tipoServico = (Integer) parametros.get("TIPOSERVICIO_ID");

				if ((lsNumServico != null) && (!lsNumServico.isEmpty())) {
					corridaIds = retornaFiltro(lsNumServico,null);
				}

				if ((lsNumLinha != null) && (!lsNumLinha.isEmpty())) {
					rutaIds = retornaFiltro(null,lsNumLinha);
				}

				// The two direction flags are passed as Boolean objects. getSql uses
				// Boolean.TRUE.equals, so null counts as false.
				String sql = getSql(corridaIds, rutaIds, empresa, tipoServico, grupoRuta, (Boolean) parametros.get("ISSENTIDOIDA"), (Boolean) parametros.get("ISSENTIDOVOLTA"));


				// Every :NAME placeholder that getSql emits must be bound below. The optional
				// bindings follow the same conditions that decide whether getSql writes the
				// placeholder.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				ResultSet rset = null;

				// Bound unconditionally because the query text always contains :CRIANCA_ID, in the
				// TB4 join and in the CJ subquery.
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);

				if (empresa != null) {
					stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
				}

				// With no start hour, each date is formatted with whatever time part it already
				// carries. The pattern matches the 'DD/MM/YYYY hh24:mi:ss' mask used by TO_DATE in
				// the query.
				if (parametros.get("HORA_INICIAL") == null) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

					if (parametros.get("DATA_INICIO") != null) {
						Date dataInicio = (Date) parametros.get("DATA_INICIO");
						stmt.setString("DATA_INICIO", sdf.format(dataInicio));
					}

					if (parametros.get("DATA_FINAL") != null) {
						Date dataFinal = (Date) parametros.get("DATA_FINAL");
						stmt.setString("DATA_FINAL", sdf.format(dataFinal));
					}
				} else {
					// With a start hour, the start date and hour are merged into one timestamp
					// before binding. See setaParametroDataHora.
					setaParametroDataHora(parametros, stmt);
				}

				if (grupoRuta != null) {
					stmt.setInt("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
				}

				// The Integer is unboxed here. A value of 0 means all service types, and getSql
				// then emits no TIPOSERVICIO_ID placeholder.
				if (tipoServico > 0) {
					stmt.setInt("TIPOSERVICIO_ID", tipoServico);

				}

				rset = stmt.executeQuery();

				// A fresh list per run, so rows from an earlier call are never mixed in.
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();

				/* Totais */
				BigDecimal totalPassagens = BigDecimal.ZERO, totalSeguro = BigDecimal.ZERO, totalBagagens = BigDecimal.ZERO, totalSeuroOpcional = BigDecimal.ZERO;
				BigDecimal totalTotal = BigDecimal.ZERO, totalOrdinario = BigDecimal.ZERO, totalExtra = BigDecimal.ZERO;
				BigDecimal totalViagem = BigDecimal.ZERO, totalKmRodado = BigDecimal.ZERO, totalAbsoluto = BigDecimal.ZERO;
				BigDecimal totalEquivalente = BigDecimal.ZERO, mediaMPA = BigDecimal.ZERO, mediaMPE = BigDecimal.ZERO, mediaRsPorKm = BigDecimal.ZERO, totalEQ = BigDecimal.ZERO, mediaRSPorViagem  = BigDecimal.ZERO;
				BigDecimal totalPaxKMOfertado = BigDecimal.ZERO, totalPaxKMTransportado = BigDecimal.ZERO, totalIAP = BigDecimal.ZERO,totalTxEmbarque = BigDecimal.ZERO,totalPedagio  = BigDecimal.ZERO;
				String group = null;

				while (rset.next()) {
					RelatorioLinhasHorarioBean horarioBean = new RelatorioLinhasHorarioBean();

					// The casts expect numeric columns as BigDecimal and text columns as String,
					// which is how an Oracle JDBC driver returns NUMBER and VARCHAR2 values.
					group = (String) rset.getObject("GRUPO_RUTA");
					horarioBean.setGrupoRuta(group);
					
					horarioBean.setTipoLinha( (String) rset.getObject("TIPO_LINHA"));
					
					horarioBean.setHora((String) rset.getObject("HORA"));
					
					horarioBean.setDataCorrida((String) rset.getObject("DATA_CORRIDA"));
					
					
					horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));
					
					// A null SENTIDO is passed on explicitly, so convetSentido decides what a
					// missing direction becomes.
					if (rset.getObject("SENTIDO") != null) {
						horarioBean.convetSentido((BigDecimal) rset.getObject("SENTIDO"));
					} else {
						horarioBean.convetSentido(null);
					}
					horarioBean.setLot((BigDecimal) rset.getObject("LOT"));
					
					horarioBean.setCla((String) rset.getObject("CLA"));
					horarioBean.setTarifa((BigDecimal) rset.getObject("TARIFA"));
					
					// Em km
					horarioBean.setExtensao((BigDecimal) rset.getObject("EXTENSAO"));

					// Em R$
					horarioBean.setPassagens((BigDecimal) rset.getObject("PASSAGENS"));

					horarioBean.setSeguro((BigDecimal) rset.getObject("SEGURO"));

					horarioBean.setBagagens((BigDecimal) rset.getObject("BAGAGENS"));

					horarioBean.setTxEmbarque((BigDecimal) rset.getObject("TX_EMBARQUE"));
					horarioBean.setPedagio((BigDecimal) rset.getObject("PEDAGIO"));
					
					// The optional-insurance field is filled with the boarding tax. As a result
					// TOTAL_SEURO_OPCIONAL and TOTAL_TX_EMBARQUE add up the same values.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());

					horarioBean.setOrd((BigDecimal) rset.getObject("ORD"));

					horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));

					horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));

					horarioBean.setOrigem((String) rset.getObject("ORIGEM"));

					horarioBean.setDestino((String) rset.getObject("DESTINO"));

					// EXTENSAO_TRECHO is the query's SUM(EQUIVALENTE * EXTENSAO). It is the
					// numerator that calcEquivalente divides by the segment length.
					horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));

					// KM_REAL, the summed ticket kilometres, becomes the transported passenger-km
					// used by calcIap.
					horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));

					horarioBean.setDescRuta((String) rset.getObject("DESCRUTA"));

					// Calculeitors
					horarioBean = trecho(horarioBean);

					// The order of these calls matters because later steps read values set by
					// earlier ones. calcTotalViagem must run before calcKmRodado, calcMpa,
					// calcMpe, calcRsViagem and calcPaxKmOfertado. calcEquivalente feeds calcMpe,
					// calcKmRodado feeds calcRsKm, calcMediaReceitaTotal feeds calcEq, and
					// calcPaxKmOfertado feeds calcIap.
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

					// The bean is stored first, and the totals below then read the values the calc
					// chain has just set.
					lsDadosRelatorio.add(horarioBean);

					/* Totalziacao dos dados */
					totalPassagens = totalPassagens.add((horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO));

					totalSeguro = totalSeguro.add((horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO));

					totalBagagens = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);

					totalSeuroOpcional = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);

					// The per-row total already includes the boarding tax and toll, as set in
					// calcTotal.
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);

					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);

					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);

					totalViagem = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);

					totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);

					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);

					totalEquivalente = totalEquivalente.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
					
					totalTxEmbarque  = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);
					
					totalPedagio  = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);

					// The MEDIA_* values are running sums of the per-row figures. They are
					// divided by the row count when put into the parameters.
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
					mediaRsPorKm  = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					
					// TOTAL_EQ stays a plain sum and is never averaged.
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);

					mediaRSPorViagem = mediaRSPorViagem.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);

					totalPaxKMOfertado = totalPaxKMOfertado.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);

					totalPaxKMTransportado = totalPaxKMTransportado.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);

					// Added without a null check. calcIap sets 0 when the division by zero or a
					// null input throws, so those cases add nothing.
					totalIAP = totalIAP.add(horarioBean.getIap());

					
				}

				// Holds the number of report rows and serves as the divisor for every MEDIA_*
				// value.
				BigDecimal countLot = new BigDecimal(lsDadosRelatorio.size());
				
				// With no rows, no collection data source is set and no totals go into the
				// parameters. This also keeps the averages below from dividing by a zero count.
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
					
					
					// Rounded half-up to two places. For example, row MPA values of 3.00, 4.00 and
					// 5.50 sum to 12.50, and 12.50 / 3 gives 4.17.
					parametros.put("MEDIA_MPA", mediaMPA.divide(countLot, 2, RoundingMode.HALF_UP));
					
					
					parametros.put("MEDIA_MPE", mediaMPE.divide(countLot, 2, RoundingMode.HALF_UP));
					
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(countLot, 2, RoundingMode.HALF_UP));
					
					parametros.put("TOTAL_EQ", totalEQ);
					
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					
					parametros.put("MEDIA_RS_POR_VIAGEM",  mediaRSPorViagem.divide(countLot, 2, RoundingMode.HALF_UP));
					
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					// Recomputed from the summed passenger-km, not averaged from the row IAPs. For
					// example, 1500 transported over 2000 offered gives 1500 × 100 / 2000 = 75.00.
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));
				}
			}
			
			private String retornaFiltro(ArrayList<Corrida> lsNumServico, ArrayList<Ruta> lsNumLinha) {
				String filtro = "TODOS";
				if(lsNumServico != null && !lsNumServico.isEmpty()) { 
					for (Corrida corrida : lsNumServico) {
					  if(lsNumServico.indexOf(corrida) == 0) {
						  filtro = "'"+ corrida.getId().getCorridaId();
					  }
					  else {
						  filtro = filtro + "','" + corrida.getId().getCorridaId();
					  }
					}
					return filtro.concat("'");
				}
				else if(lsNumLinha != null && !lsNumLinha.isEmpty()) { 
					for (Ruta ruta :lsNumLinha ) {
						 if(lsNumLinha.indexOf(ruta) == 0) {
							  filtro = "'"+ ruta.getRutaId();
						  }
						  else {
							  filtro = filtro + "','" + ruta.getRutaId();
						  }
					}
					return filtro.concat("'");
				}
				
				return filtro;			
			}
		});

	}

	/**
	 * Takes the day from DATA_INICIO and the hour, minute and second from HORA_INICIAL. For
	 * example, a start day with HORA_INICIAL 08:30:00 binds that day at 08:30:00. Unlike the
	 * branch in initDados, DATA_INICIO is read here without a null check.
	 */
	private void setaParametroDataHora(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		Calendar dataInicial = Calendar.getInstance();
		dataInicial.setTime((Date) parametros.get("DATA_INICIO"));

		Calendar horaInicialCal = Calendar.getInstance();
		horaInicialCal.setTime((Date) parametros.get("HORA_INICIAL"));

		mesclarDataHora(dataInicial, horaInicialCal);

		stmt.setString("DATA_INICIO", sdf.format(dataInicial.getTime()));

		// The end is merged only when HORA_FINAL is set. Otherwise DATA_FINAL is bound with the
		// time part it already has.
		if (parametros.get("HORA_FINAL") != null) {
			Calendar dataFinal = Calendar.getInstance();
			dataFinal.setTime((Date) parametros.get("DATA_FINAL"));

			Calendar horaFinalCal = Calendar.getInstance();
			horaFinalCal.setTime((Date) parametros.get("HORA_FINAL"));

			mesclarDataHora(dataFinal, horaFinalCal);

			stmt.setString("DATA_FINAL", sdf.format(dataFinal.getTime()));
		} else {
			Date dataFinal = (Date) parametros.get("DATA_FINAL");
			stmt.setString("DATA_FINAL", sdf.format(dataFinal));
		}
	}

	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wrapping the list in JRBeanCollectionDataSource lets the report fields read the bean
	 * properties through their getters.
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean) {
		// Gives a label such as "ORIG - DEST". A null stop renders as "null".
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		return horarioBean;
	}

	/**
	 * Adds fare, insurance, boarding tax and toll; baggage is not part of the sum. The query wraps
	 * all four in COALESCE(..., 0). Example: 100 + 5 + 3 + 2 = 110.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal total = horarioBean.getPassagens();
		
		total = total.add(horarioBean.getSeguro());
		
		total = total.add(horarioBean.getTxEmbarque());
		
		total = total.add(horarioBean.getPedagio());
		
		horarioBean.setTotal(total);

		return horarioBean;
	}

	/**
	 * Stores the fare revenue unchanged, with no division. calcEq later divides this value by the
	 * tariff.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mediaTotal = horarioBean.getPassagens();
		
		horarioBean.setMediaReceitaViagem(mediaTotal);

		return horarioBean;
	}

	/**
	 * ORD and EXTRA are TB2 counts of ordinary and extra services, so 1 ordinary and 1 extra give
	 * 2 trips.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		horarioBean.setTotalViagem(totalViagem);

		return horarioBean;
	}

	/**
	 * Trips times segment length. Example: 2 trips × 150 km = 300, which calcRsKm then uses as its
	 * divisor.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal kmRodado = (horarioBean.getTotalViagem()).multiply(horarioBean.getExtensao());
		horarioBean.setKmRodado(kmRodado);

		return horarioBean;
	}

	/**
	 * Divides the weighted ticket kilometres by the segment length, rounded to two places; for
	 * example 450 / 150 = 3.00. A zero length (the query turns a null length into 0) or a null
	 * operand gives 0. Any other exception is logged and leaves the initial 0.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal equivalente = new BigDecimal(0);
		try {
			equivalente = (horarioBean.getSomaExtensaoTrecho()).divide(horarioBean.getExtensao(), 2, RoundingMode.HALF_UP);
		}
		catch(ArithmeticException e) {
			equivalente = BigDecimal.ZERO;	
		}
		catch(NullPointerException nex) {
			equivalente =  BigDecimal.ZERO;	
		} catch (Exception ex) {
			log.error("", ex);
		}
		
		horarioBean.setEquivalente(equivalente);

		return horarioBean;
	}

	/**
	 * Tickets per trip. For example, ABSOL 90 over 2 trips gives 45.00. Zero trips or null inputs
	 * give 0.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mpa = new BigDecimal(0);
		try {
		 mpa = horarioBean.getAbsol().
				divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		}
		catch(ArithmeticException e) {
			mpa = BigDecimal.ZERO;	
		}
		catch(NullPointerException nex) {
			mpa = BigDecimal.ZERO;	
		} catch (Exception ex) {
			log.error("", ex);
		}
		
		horarioBean.setMpa(mpa);

		return horarioBean;
	}

	/**
	 * Like calcMpa, zero trips give 0.
	 */
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean) {
		// Here a signum test takes the place of the try/catch. For example, an equivalent of 3.00
		// over 2 trips gives 1.50.
		BigDecimal mpe = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getEquivalente().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setMpe(mpe);

		return horarioBean;
	}

	/**
	 * A km-run value of 0, from zero trips or zero length, gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean) {
		// For example, a total of 110 over 300 km run gives 0.3666, which rounds to 0.37.
		BigDecimal rsKm = horarioBean.getKmRodado().signum() == 0 ? BigDecimal.ZERO : horarioBean.getTotal().divide(horarioBean.getKmRodado(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setRsKm(rsKm);

		return horarioBean;
	}

	/**
	 * Fare revenue divided by the highest tariff; for example 1000 / 50 = 20.00. A tariff of 0,
	 * which the query's NVL produces when no tariff matches, gives 0. Any other exception is
	 * logged and leaves eq null.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal eq = null;
		
		try {
	           eq = horarioBean.getMediaReceitaViagem().divide(horarioBean.getTarifa(), 2, BigDecimal.ROUND_HALF_UP);
		}
		catch(ArithmeticException e) {
			eq = BigDecimal.ZERO;	
		}
		catch(NullPointerException nex) {
			eq = BigDecimal.ZERO;	
		} catch (Exception ex) {
			log.error("", ex);
		}
		
		horarioBean.setEq(eq);

		return horarioBean;
	}

	/**
	 * Zero trips give 0.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean) {
		// For example, 1000 in fares over 2 trips gives 500.00.
		BigDecimal RSViagem = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getPassagens().divide(horarioBean.getTotalViagem(),2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setRsViagem(RSViagem);
		return horarioBean;
	}

	/**
	 * Seats × trips × segment length. For example, 40 × 2 × 150 = 12000. A null LOT, from the
	 * left-joined bus diagram, makes this multiply throw.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal paxKmOfertado = (horarioBean.getLot()).multiply(horarioBean.getTotalViagem());
		paxKmOfertado = paxKmOfertado.multiply(horarioBean.getExtensao());

		horarioBean.setPaxKmOfertado(paxKmOfertado);

		return horarioBean;
	}

	/**
	 * Transported over offered passenger-km, as a percentage. For example, 9000 × 100 / 12000 =
	 * 75.00. Zero offered or a null operand gives 0.
	 */
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		
		try {
		 iap = horarioBean.getPaxKmTransportado().multiply(CENTO).divide(horarioBean.getPaxKmOfertado(), 2, BigDecimal.ROUND_HALF_UP);
		}
		catch(ArithmeticException e) {
			iap = BigDecimal.ZERO;	
		}
		catch(NullPointerException nex) {
			iap = BigDecimal.ZERO;	
		} catch (Exception ex) {
			log.error("", ex);
		}

		horarioBean.setIap(iap);
		return horarioBean;
	}

	/**
	 * Same formula as calcIap, applied to the column sums. A ratio of sums can differ from an
	 * average of the row IAPs.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado, BigDecimal totalPaxKMOfertado) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);

		try {
			iap = totalPaxKMTransportado.multiply(CENTO).divide(totalPaxKMOfertado, 2, BigDecimal.ROUND_HALF_UP);
		}
		catch(ArithmeticException e) {
			iap = BigDecimal.ZERO;	
		}
		catch(NullPointerException nex) {
			iap = BigDecimal.ZERO;	
		} catch (Exception ex) {
			log.error("", ex);
		}

		return iap;
	}

	/**
	 * Left empty because the parameters are read and written inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * The inner query yields one row per sold ticket per segment. The outer query folds those rows
	 * into one row per departure, route, service and origin-destination pair. Ticket money and
	 * kilometres are summed there, and the other columns are grouping keys.
	 */
	private String getSql(String corridaIds, String rutaIds, Empresa empresa, Integer tipoServico, GrupoRuta grupoRuta, Boolean isSentidoIda, Boolean isSentidoVolta) {

		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT ");
		sql.append("   GRUPO_RUTA, ");
		sql.append("   HORA, ");
		sql.append("   DATA_CORRIDA,");
		sql.append("   DESCRUTA, ");
		sql.append("   SERVICO, ");
		sql.append("   SENTIDO , ");
		sql.append("   LOT, ");
		sql.append("   CLA, ");
		sql.append("   MAX(TARIFA) AS TARIFA, ");
		sql.append("   ORIGEM, ");
		sql.append("   DESTINO, ");
		sql.append("   EXTENSAO, ");
		// Adds each ticket's EQUIVALENTE share times the segment length. calcEquivalente later
		// divides this by EXTENSAO.
		sql.append("   COALESCE(SUM(EQUIVALENTE * EXTENSAO) ,0) AS EXTENSAO_TRECHO, ");
		// BAGAGENS is a grouping column in the outer query rather than a sum.
		sql.append("   COALESCE(BAGAGENS, 0) AS BAGAGENS, ");
		sql.append("   COALESCE(SUM(SEGURO), 0) AS SEGURO, ");
		sql.append("   COALESCE(SUM(TX_EMBARQUE), 0) AS TX_EMBARQUE, ");
		sql.append("   COALESCE(SUM(PEDAGIO), 0) AS PEDAGIO, ");
		sql.append("   COALESCE(SUM(PASSAGENS), 0) AS PASSAGENS, ");
		sql.append("   ORD, ");
		sql.append("   EXTRA, ");
		sql.append("   TIPO_LINHA, ");
		sql.append("   ABSOL, ");
		sql.append("   COALESCE(SUM(KM_REAL), 0) AS KM_REAL ");
		sql.append(" FROM ");
		sql.append(" (SELECT ");
		sql.append("    R.RUTA_ID, ");
		sql.append("    R.DESCRUTA AS DESCRUTA, ");  
		sql.append("    NVL(GR.DESCGRUPO, 'Não Definido')  AS GRUPO_RUTA, ");  
		sql.append("    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORA, ");  
		sql.append(" TO_CHAR(C.feccorrida,'dd/mm/yyyy') AS DATA_CORRIDA, ");
		sql.append("    C.CORRIDA_ID                       AS SERVICO, ");
		sql.append("    R.INDSENTIDOIDA                    AS SENTIDO, ");
		sql.append("    DA.CANTASIENTOS                    AS LOT, ");
		sql.append("    NVL(CS.DESCCLASE, '')              AS CLA, ");
		// TARIFA uses the highest matching tariff, and 0 when none of the left-joined rows
		// matched.
		sql.append("    MAX(NVL(TF.PRECIOORIGINAL, 0))     AS TARIFA, ");
		sql.append("    ORIGEM.CVEPARADA                   AS ORIGEM, ");
		sql.append("    DESTINO.CVEPARADA                  AS DESTINO, ");
		sql.append("    EXTENSAO                           AS EXTENSAO, ");
		sql.append("    CJ.EQUIVALENTE                     AS EQUIVALENTE, ");
		sql.append("    SUM(EE.IMPINGRESO)                 AS BAGAGENS, ");
		sql.append("    CJ.IMPORTESEGURO                   AS SEGURO, ");
		sql.append("    CJ.IMPORTETAXAEMBARQUE             AS TX_EMBARQUE, ");
		sql.append("    CJ.IMPORTEPEDAGIO                  AS PEDAGIO, ");
		sql.append("    CJ.PRECIOPAGADO                    AS PASSAGENS, ");
		sql.append("    CJ.BOLETO_ID, ");
		sql.append("    TB2.ORD, ");
		sql.append("    TB2.EXTRA, ");
		// The line type depends only on whether the origin and destination cities lie in different
		// states.
		sql.append("    CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'INTERESTADUAL' ELSE 'INTERMUNICIPAL' END TIPO_LINHA, ");
		sql.append("    ABSOL, ");
		sql.append("    CJ.KM_REAL AS KM_REAL ");
		sql.append(" FROM CORRIDA C ");
		// TB2 counts ordinary and extra services per trip, date and departure time. It only covers
		// trips that have at least one CAJA row with no cancellation reason.
		sql.append("     INNER JOIN (");
		sql.append("                  SELECT ");
		sql.append("                     C.CORRIDA_ID, ");
		sql.append("                     C.ruta_id as  c_ruta_id, ");
		sql.append("                     Destino.Cveparada AS DESTINO, ");
		sql.append("                     ORIGEM.CVEPARADA AS ORIGEM, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     C.feccorrida,  ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 1  THEN 1  ELSE NULL  END) AS ORD, ");
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 2  THEN 1  ELSE NULL  END) AS EXTRA ");
		sql.append("                  FROM CORRIDA C ");
		sql.append("                  INNER JOIN PARADA ORIGEM ON C.Origen_Id = ORIGEM.PARADA_ID ");
		sql.append("                  INNER JOIN PARADA DESTINO ON C.DESTINO_ID = DESTINO.PARADA_ID ");
		// The same company join appears in all three subqueries, and all of them share the single
		// :EMPRESA_ID binding.
		sql.append(empresa == null ? "" :"    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("                  WHERE ");
		sql.append("                     EXISTS (SELECT 1 FROM  CAJA CA WHERE CA.CORRIDA_ID = C.CORRIDA_ID AND CA.FECCORRIDA = C.FECCORRIDA AND CA.MOTIVOCANCELACION_ID IS NULL) ");
		sql.append("                     AND  C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		sql.append("                  GROUP BY C.CORRIDA_ID, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");
		sql.append("                     C.ruta_id, ");
		sql.append("                     Destino.Cveparada, ");
		sql.append("                     ORIGEM.CVEPARADA, ");
		sql.append("                     C.feccorrida,  ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		sql.append("               ) TB2 ON ((TB2.CORRIDA_ID = C.CORRIDA_ID and tb2.c_ruta_id = c.ruta_id ) ");
		sql.append("               AND TB2.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("               AND TB2.feccorrida = c.feccorrida ");
		sql.append("               AND TB2.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI')) ");
		// The id lists go in as text, in the quoted form retornaFiltro builds, not as bound
		// parameters.
		sql.append(rutaIds.isEmpty() ? "" : " \t and c.RUTA_ID  IN  (" + rutaIds + ")\t\t\t\t\t\t\t\t\t\t");
		sql.append(corridaIds.isEmpty() ? "" : " and c.CORRIDA_ID IN (" + corridaIds + ")\t\t\t\t\t\t\t\t\t");
		// TB4 counts active, uncancelled tickets outside the :CRIANCA_ID category as ABSOL.
		// Because of the LEFT JOIN, a trip with no such tickets gets a count of 0.
		sql.append("     INNER JOIN (");
		sql.append("                  SELECT ");
		sql.append("                    C.CORRIDA_ID, ");
		sql.append("                    c.ruta_id as c_ruta_id, ");
		sql.append("                    C.ROLOPERATIVO_ID, ");
		sql.append("                    C.DESTINO_ID, ");
		sql.append("                    C.ORIGEN_ID, ");
		sql.append("                    C.feccorrida, ");
		sql.append("                    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");

		sql.append("                    COUNT(b.boleto_id)  AS ABSOL ");
		sql.append("                 FROM CORRIDA C ");
		sql.append(empresa == null ? "" :"    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("                 LEFT JOIN BOLETO B  ON (B.CORRIDA_ID = C.CORRIDA_ID AND B.FECCORRIDA = C.FECCORRIDA AND B.ACTIVO = 1 AND B.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("                                     AND B.CATEGORIA_ID <> :CRIANCA_ID ) ");
		sql.append("                 WHERE  C.ACTIVO NOT IN (0,2)   ");
		sql.append("                 AND  C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		sql.append(corridaIds.isEmpty() ? "" : " AND B.CORRIDA_ID IN (" + corridaIds + ") ");
		sql.append("             GROUP BY C.CORRIDA_ID,  C.ruta_id, C.ROLOPERATIVO_ID, C.DESTINO_ID,  C.feccorrida,  C.ORIGEN_ID, TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		sql.append("    ) TB4 ON ((TB4.CORRIDA_ID = C.CORRIDA_ID and tb4.c_ruta_id = c.ruta_id) ");
		sql.append("     AND c.DESTINO_ID = TB4.DESTINO_ID ");
		sql.append("     AND c.ORIGEN_ID = TB4.ORIGEN_ID ");
		sql.append("     AND TB4.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("     AND TB4.feccorrida = c.feccorrida ");
		sql.append("     AND TB4.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI')) ");
		// CJ yields one row per ticket. EQUIVALENTE is the ticket kilometres divided by the
		// segment kilometres, rounded to three places, and is 0 when either is zero. For example,
		// a 300 km ticket on a 150 km segment gives 2.000.
		sql.append("LEFT JOIN ");
		sql.append("    (SELECT CO.FECCORRIDA, ");
		sql.append("    \tCO.CORRIDA_ID, ");
		sql.append("    \tCO.ROLOPERATIVO_ID, ");
		sql.append("    \tCO.RUTA_ID, ");
		sql.append("    \tCO.EMPRESACORRIDA_ID, ");
		sql.append("    \tBO.BOLETO_ID, ");
		sql.append("   \t\tBO.NUMKMVIAJE * COUNT(1) AS KM_REAL, ");
		sql.append(" \t\tCASE ");
		sql.append("\t\t\tWHEN  T.CANTKMREAL<>0 AND BO.NUMKMVIAJE<>0 ");
		sql.append("\t\t\tTHEN ROUND(BO.NUMKMVIAJE * COUNT(1) / T.CANTKMREAL, 3) ");
		sql.append("\t\t\tELSE 0 ");
		sql.append("\t\tEND AS EQUIVALENTE, ");
		sql.append("    \tNVL(BO.IMPORTESEGURO, 0) AS IMPORTESEGURO, ");
		sql.append("    \tNVL(BO.IMPORTETAXAEMBARQUE, 0) AS IMPORTETAXAEMBARQUE, ");
		sql.append("    \tNVL(BO.IMPORTEPEDAGIO, 0) AS IMPORTEPEDAGIO, ");
		sql.append("    \tNVL(BO.PRECIOPAGADO, 0) AS PRECIOPAGADO ");
		sql.append("    FROM CORRIDA CO ");
		sql.append(empresa == null ? "" :"    INNER JOIN MARCA M ON (CO.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("    INNER JOIN BOLETO BO ON CO.CORRIDA_ID = BO.CORRIDA_ID AND CO.FECCORRIDA = BO.FECCORRIDA AND BO.ACTIVO = 1 ");
		sql.append("\tINNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID = CO.RUTA_ID ");
		sql.append("\tINNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID AND T.ORIGEN_ID = BO.ORIGEN_ID AND T.DESTINO_ID = BO.DESTINO_ID ");
		sql.append("    WHERE CO.ACTIVO NOT IN (0,2) ");
		sql.append("\t\tAND RC.ACTIVO = 1");
		sql.append("\t\tAND T.ACTIVO = 1");
		sql.append("        AND BO.INDSTATUSBOLETO != 'S' AND BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("        AND BO.CATEGORIA_ID  <> :CRIANCA_ID");
		sql.append("        AND BO.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		sql.append(corridaIds.isEmpty() ? "" : " AND BO.CORRIDA_ID IN (" + corridaIds + ") ");
		
		sql.append("        GROUP BY CO.FECCORRIDA, CO.CORRIDA_ID, CO.ROLOPERATIVO_ID, CO.RUTA_ID, CO.EMPRESACORRIDA_ID, BO.NUMKMVIAJE, BO.BOLETO_ID, T.CANTKMREAL, ");
		sql.append("        NVL(BO.IMPORTESEGURO, 0), NVL(BO.IMPORTETAXAEMBARQUE, 0), NVL(BO.IMPORTEPEDAGIO, 0), NVL(BO.PRECIOPAGADO, 0) ");
		sql.append("   ) CJ ON (CJ.CORRIDA_ID = C.CORRIDA_ID AND CJ.FECCORRIDA = C.FECCORRIDA AND CJ.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("            AND CJ.RUTA_ID = C.RUTA_ID AND CJ.EMPRESACORRIDA_ID = C.EMPRESACORRIDA_ID) ");
		sql.append("INNER JOIN PARADA ORIGEM ON (C.ORIGEN_ID = ORIGEM.PARADA_ID ) ");
		sql.append("INNER JOIN PARADA DESTINO ON ( C.DESTINO_ID = DESTINO.PARADA_ID ) ");
		sql.append("INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORIGEM.CIUDAD_ID ) ");
		sql.append("INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DESTINO.CIUDAD_ID ) ");
		sql.append("INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append("LEFT JOIN GRUPO_RUTA GR ON (R.GRUPORUTA_ID = GR.GRUPORUTA_ID ) ");
		sql.append("LEFT JOIN ROL_OPERATIVO RO ON (C.ROLOPERATIVO_ID = RO.ROLOPERATIVO_ID ) ");
		sql.append("LEFT JOIN DIAGRAMA_AUTOBUS DA ON (DA.DIAGRAMAAUTOBUS_ID = RO.DIAGRAMAAUTOBUS_ID ) ");
		sql.append("LEFT JOIN CLASE_SERVICIO CS ON (CS.CLASESERVICIO_ID = C.CLASESERVICIO_ID ) ");
		sql.append("LEFT JOIN EVENTO_EXTRA EE ON (EE.CORRIDA_ID = C.CORRIDA_ID AND EE.FECCORRIDA = C.FECCORRIDA AND EE.TIPOEVENTOEXTRA_ID = 1 ) ");
		sql.append("LEFT JOIN TARIFA TF ON (TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID = C.RUTA_ID AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID) ");
		sql.append("LEFT JOIN VIGENCIA_TARIFA VTF ON (TF.VIGENCIATARIFA_ID = VTF.VIGENCIATARIFA_ID  ) ");
		// TB5 supplies the segment length for each route, origin and destination. A null length
		// becomes 0, which the calc guards then handle.
		sql.append("INNER JOIN ");
		sql.append("( ");
		sql.append("SELECT RC.RUTA_ID, T.ORIGEN_ID, T.DESTINO_ID, NVL(T.CANTKMREAL,0) AS EXTENSAO ");
		sql.append("FROM RUTA_COMBINACION RC ");
		sql.append("INNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID ");
		sql.append("WHERE RC.ACTIVO = 1 ");
		sql.append(") TB5 ON (TB5.RUTA_ID = C.RUTA_ID ");
		sql.append("AND TB5.ORIGEN_ID = ORIGEM.PARADA_ID ");
		sql.append("AND TB5.DESTINO_ID = DESTINO.PARADA_ID) ");
		sql.append(" WHERE C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		// Keeps a row when no tariff matched, or when the matched tariff's validity period covers
		// the trip date.
		sql.append(" AND (TF.TARIFA_ID IS NULL OR (TF.TARIFA_ID IS NOT NULL  AND C.FECCORRIDA BETWEEN VTF.FECINICIOVIGENCIA AND VTF.FECFINVIGENCIA )) ");
		sql.append(" ");
		sql.append(corridaIds.isEmpty() ? "" : " AND C.CORRIDA_ID IN (" + corridaIds + ") ");
		sql.append(grupoRuta == null ? "" : " AND R.GRUPORUTA_ID IN (:GRUPORUTA_ID) ");
		sql.append(rutaIds.isEmpty() ? "" : " AND R.RUTA_ID  IN  (" + rutaIds + ") ");
		sql.append(tipoServico == 0 ? "" : " AND C.TIPOSERVICIO_ID = :TIPOSERVICIO_ID");
		// If both direction flags are true, both conditions are added and no row can satisfy them.
		if (Boolean.TRUE.equals(isSentidoIda)) {
		sql.append("  AND   R.INDSENTIDOIDA =1 ");
		}
		if (Boolean.TRUE.equals(isSentidoVolta)) {
		sql.append("  AND   R.INDSENTIDOIDA = 0 ");
		}
		sql.append(" AND C.ACTIVO <> 0 AND ORIGEM.ACTIVO = 1 AND DESTINO.ACTIVO = 1 AND TB2.ORIGEM = ORIGEM.CVEPARADA   AND TB2.DESTINO = DESTINO.CVEPARADA ");
		// Requiring a CJ ticket id drops segments without sold tickets, even though CJ is joined
		// with LEFT JOIN.
		sql.append("AND R.ACTIVO = 1 AND RO.ACTIVO = 1 AND DA.ACTIVO = 1 AND CS.ACTIVO = 1 AND (cj.boleto_id is not null ) ");
		sql.append("GROUP BY R.RUTA_ID, R.DESCRUTA, NVL(GR.DESCGRUPO, 'Não Definido'), TO_CHAR(C.FECHORSALIDA, 'HH24:MI'),");  
		sql.append(" TO_CHAR(C.feccorrida ,'dd/mm/yyyy'), ");
		sql.append(" C.CORRIDA_ID, R.INDSENTIDOIDA, ");
		sql.append("    DA.CANTASIENTOS, CS.DESCCLASE,  TB5.EXTENSAO, TB2.ORD, TB2.EXTRA, ABSOL, ");
		sql.append("    CO.ESTADO_ID, CD.ESTADO_ID, ORIGEM.CVEPARADA, DESTINO.CVEPARADA, CJ.PRECIOPAGADO, ");
		sql.append("    CJ.IMPORTESEGURO, CJ.IMPORTETAXAEMBARQUE, CJ.IMPORTEPEDAGIO, ");
		sql.append("    CJ.EQUIVALENTE, CJ.KM_REAL , CJ.BOLETO_ID ) ");
		// The second GROUP BY merges the ticket-level rows of each segment, so the sums above act
		// per segment.
		sql.append("GROUP BY GRUPO_RUTA, HORA, ");  
		sql.append(" DATA_CORRIDA, ");  
		sql.append(" DESCRUTA, SERVICO, SENTIDO, LOT, CLA, ORIGEM, DESTINO, ");
		sql.append("    EXTENSAO, BAGAGENS, ORD, EXTRA, TIPO_LINHA, ABSOL  ");
		// This ordering determines how the report groups rows: by line type, then route group,
		// route, service and segment.
		sql.append("ORDER BY TIPO_LINHA, GRUPO_RUTA, DESCRUTA, SERVICO, ORIGEM, DESTINO ");
		
		return sql.toString();
	}

	/**
	 * Looks up the Spring bean named "constanteService" on every call and returns the value stored
	 * for the given constant name.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	/**
	 * Changes pData in place. Only the hour, minute and second come from pHora, so pData keeps its
	 * own milliseconds.
	 */
	protected void mesclarDataHora(Calendar pData, Calendar pHora) {
		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
	}

}
