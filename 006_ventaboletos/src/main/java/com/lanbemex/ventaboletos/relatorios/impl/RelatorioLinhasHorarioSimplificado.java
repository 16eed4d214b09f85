/*
 * Builds a per-service route and timetable revenue report. The constructor installs a DataSource
 * whose initDados method does all the work. It reads filter lists and the date range from the
 * parameter map and builds a nested Oracle query with getSql. It binds the date range, turns each
 * result row into a RelatorioLinhasHorarioBean and runs the calc methods on it in a fixed order,
 * because later ratios read values set by earlier ones. It then adds up totals and averages,
 * writes them back into the parameter map, and publishes the bean list as a Jasper collection data
 * source.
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
 * Report whose data loading lives entirely in the anonymous DataSource set in the constructor.
 * processaParametros is left empty, and all parameter handling happens inside initDados.
 */
public class RelatorioLinhasHorarioSimplificado extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioSimplificado.class);

	/**
	 * Rows built by the most recent initDados run. Null until that run, and an empty list when the
	 * query returns nothing.
	 */
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;

	/**
	 * Static, so all instances share it. Each initDados run overwrites it before calling getSql,
	 * and getSql concatenates it into the SQL text, so it must be loaded first.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	public RelatorioLinhasHorarioSimplificado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// The constructor runs no query itself. Loading is deferred to initDados of this anonymous
		// DataSource, which reaches the connection and parameters through relatorio.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Must come before getSql, which appends this value as a literal in the ticket
				// category filters.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");

				final Connection conexao = relatorio.getConexao();
				final Map<String, Object> parametros = relatorio.getParametros();

				// Both lists are required. A missing key leaves a null here, and the size() calls
				// below then throw NullPointerException.
				ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>) parametros.get("lsNumLinha");
				ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>) parametros.get("lsNumServico");

				String servicoFiltro = "";

				if (lsNumServico.size() > 0) {
					for (Corrida corrida : lsNumServico) {
						if (lsNumServico.indexOf(corrida) == 0) {
							servicoFiltro = "" + corrida.getId().getCorridaId();
							continue;
						} else {
							servicoFiltro += ", " + corrida.getId().getCorridaId();
							continue;
						}
					}
				} else {
					servicoFiltro = "TODOS";
				}
				// Written back into the same map the report receives, alongside the totals put
				// below.
				parametros.put("SERVICO_FILTRO", servicoFiltro);

				String linhaFiltro = "";
				if (lsNumLinha.size() > 0) {
					for (Ruta ruta : lsNumLinha) {
						if (lsNumLinha.indexOf(ruta) == 0) {
							linhaFiltro = "" + ruta.getRutaId();
							continue;
						} else {
							linhaFiltro += ", " + ruta.getRutaId();
							continue;
						}
					}
				} else {
					linhaFiltro = "TODOS";
				}
				parametros.put("LINHA_FILTRO", linhaFiltro);

				// EMPRESA and GRUPORUTA may be null, in which case getSql simply omits those
				// filters. TIPOSERVICIO_ID must not be null, because getSql unboxes it for the > 0
				// test.
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				GrupoRuta grupoRuta = (GrupoRuta) parametros.get("GRUPORUTA");
				Integer tipoServico = (Integer) parametros.get("TIPOSERVICIO_ID");

				// The two direction flags may be null. getSql adds a direction condition only for
				// a flag that is Boolean.TRUE.
				String sql = getSql(lsNumLinha, lsNumServico, empresa, tipoServico, grupoRuta,
						(Boolean) parametros.get("ISSENTIDOIDA"), (Boolean) parametros.get("ISSENTIDOVOLTA"));

				// The SQL uses :DATA_INICIO and :DATA_FINAL in several subqueries. Each setString
				// call below binds one name for every place it appears.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				ResultSet rset = null;

				// Without HORA_INICIAL the dates are bound with whatever time of day they already
				// carry. With it, setaParametroDataHora overwrites the time part before binding.
				if (parametros.get("HORA_INICIAL") == null) {
					// This pattern matches the 'DD/MM/YYYY hh24:mi:ss' mask of every TO_DATE in
					// the query, so the strings are parsed back into the same instant.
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
					setaParametroDataHora(parametros, stmt);
				}

				rset = stmt.executeQuery();

				// A fresh list on every run, so a second initDados call replaces earlier rows
				// instead of appending to them.
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();
				// Report-wide accumulators. Every per-row value that is null is added as zero.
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
				while (rset.next()) {
					RelatorioLinhasHorarioBean horarioBean = new RelatorioLinhasHorarioBean();

					// Columns are read with getObject and cast. Numeric columns are expected as
					// BigDecimal, which is what Oracle JDBC returns for NUMBER, and another type
					// would raise ClassCastException.
					group = (String) rset.getObject("GRUPO_RUTA");

					horarioBean.setGrupoRuta(group);
					horarioBean.setTipoLinha((String) rset.getObject("TIPO_LINHA"));
					horarioBean.setHora((String) rset.getObject("HORA"));
					horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));

					// A null SENTIDO is still passed to convetSentido explicitly.
					if (rset.getObject("SENTIDO") != null) {
						horarioBean.convetSentido((BigDecimal) rset.getObject("SENTIDO"));
					} else {
						horarioBean.convetSentido(null);
					}

					horarioBean.setLot((BigDecimal) rset.getObject("LOT"));
					horarioBean.setCla((String) rset.getObject("CLA"));
					horarioBean.setTarifa((BigDecimal) rset.getObject("TARIFA"));
					horarioBean.setExtensao((BigDecimal) rset.getObject("EXTENSAO"));
					horarioBean.setPassagens((BigDecimal) rset.getObject("PASSAGENS"));
					horarioBean.setSeguro((BigDecimal) rset.getObject("SEGURO"));
					horarioBean.setBagagens((BigDecimal) rset.getObject("BAGAGENS"));
					
					horarioBean.setTxEmbarque((BigDecimal) rset.getObject("TX_EMBARQUE"));
					horarioBean.setPedagio((BigDecimal) rset.getObject("PEDAGIO"));

					// segOpc takes the boarding fee value, so TOTAL_SEURO_OPCIONAL and
					// TOTAL_TX_EMBARQUE add up the same per-row amounts.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());

					horarioBean.setOrd((BigDecimal) rset.getObject("ORD"));
					horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));
					horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));

					horarioBean.setOrigem((String) rset.getObject("ORIGEM"));
					horarioBean.setDestino((String) rset.getObject("DESTINO"));
					horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));

					// KM_REAL is the summed ticket kilometres from the CJ subquery and serves as
					// passenger-km transported for calcIap.
					horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));

					horarioBean.setDescRuta((String) rset.getObject("DESCRUTA"));

					// The order is required. Total comes before RsKm, and MediaReceita before Eq.
					// TotalViagem comes before KmRodado, Mpa, Mpe, RsViagem and PaxKmOfertado.
					// KmRodado comes before RsKm, Equivalente before Mpe, and PaxKmOfertado before
					// Iap. Each step mutates and returns the same bean.
					horarioBean = trecho(horarioBean);
					// The query coalesces PASSAGENS and SEGURO to 0, so the additions in calcTotal
					// do not meet a null.
					horarioBean = calcTotal(horarioBean);
					horarioBean = calcMediaReceitaTotal(horarioBean);
					horarioBean = calcTotalViagem(horarioBean);
					horarioBean = calcKmRodado(horarioBean);
					horarioBean = calcEquivalente(horarioBean);
					horarioBean = calcMpa(horarioBean);
					// Mpe, RsKm and RsViagem give 0 for a row whose ORD + EXTRA or km run is
					// zero.
					horarioBean = calcMpe(horarioBean);
					horarioBean = calcRsKm(horarioBean);
					horarioBean = calcEq(horarioBean);
					horarioBean = calcRsViagem(horarioBean);
					horarioBean = calcPaxKmOfertado(horarioBean);
					horarioBean = calcIap(horarioBean);

					// The row is kept before the totals are updated. A bean is listed even if some
					// of its derived values are zero.
					lsDadosRelatorio.add(horarioBean);

					totalPassagens = totalPassagens
							.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO);
					totalSeguro = totalSeguro
							.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO);
					totalBagagens = totalBagagens
							.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);
					totalSeuroOpcional = totalSeuroOpcional
							.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);
					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);
					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);
					totalViagem = totalViagem
							.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);
					totalKmRodado = totalKmRodado
							.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);
					totalEquivalente = totalEquivalente
							.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);		
					
					totalTxEmbarque = totalTxEmbarque
							.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);		
					totalPedagio = totalPedagio
							.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);		
							
					// The MEDIA_ values sum the per-row ratios here; they are divided by
					// qtdLinhas below to give averages.
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
					mediaRsPorKm = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);					
					mediaRSPorViagem = mediaRSPorViagem
							.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
					totalPaxKMOfertado = totalPaxKMOfertado
							.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);
					totalPaxKMTransportado = totalPaxKMTransportado.add(
							horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);
					totalIAP = totalIAP.add(horarioBean.getIap());

				}
				// Row count used as the divisor for the three MEDIA_ averages and for
				// MEDIA_RS_POR_VIAGEM.
				BigDecimal qtdLinhas = new BigDecimal(lsDadosRelatorio.size());

				// With no rows nothing is published and no collection data source is set. This
				// also keeps qtdLinhas, which would be zero, out of the divisions below.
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
					// A plain average of the per-row ratios, rounded half up to 2 places. For
					// example, rows with 1.50 and 2.25 give 3.75 / 2 = 1.875, which becomes 1.88.
					parametros.put("MEDIA_MPA", mediaMPA.divide(qtdLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(qtdLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(qtdLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("TOTAL_EQ", totalEQ);

					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(qtdLinhas, 2, BigDecimal.ROUND_HALF_UP));
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					// A ratio of the totals rather than an average of row IAPs. For example, 300
					// transported and 1000 offered give 300 × 100 / 1000 = 30.00.
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));
				}
			}
		});
	}

	/**
	 * MÉTODO: setaParametroDataHora
	 * 
	 * FUNCAO: - objetivo:..............: Seta o parâmetro de data e hora no SQL
	 * 
	 * @param parametros
	 * 
	 * @param stmt
	 * 
	 */
	private void setaParametroDataHora(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
		// DATA_INICIO must be non-null here, and DATA_FINAL is formatted in both branches, so it
		// must be non-null too. Only the date part of each DATA_ value survives when its HORA_
		// counterpart is present.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Inicial
		Calendar dataInicial = Calendar.getInstance();
		dataInicial.setTime((Date) parametros.get("DATA_INICIO"));
		Calendar horaInicialCal = Calendar.getInstance();
		horaInicialCal.setTime((Date) parametros.get("HORA_INICIAL"));
		// Mescla data e hora
		mesclarDataHora(dataInicial, horaInicialCal);
		stmt.setString("DATA_INICIO", sdf.format(dataInicial.getTime()));
		// Final
		if (parametros.get("HORA_FINAL") != null) {
			Calendar dataFinal = Calendar.getInstance();
			dataFinal.setTime((Date) parametros.get("DATA_FINAL"));
			Calendar horaFinalCal = Calendar.getInstance();
			horaFinalCal.setTime((Date) parametros.get("HORA_FINAL"));
			// Mescla data e hora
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
	 * Besides storing the list, this sets the base class collection data source to a
	 * JRBeanCollectionDataSource over the same list.
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Segment label of the form "ORIGEM - DESTINO". Because of string concatenation, a null stop
	 * code appears as "null".
	 */
	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		return horarioBean;
	}

	/**
	 * Row total is fares plus insurance only, for example 90.00 + 12.50 = 102.50. Baggage,
	 * boarding fee and toll are not included.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal total = horarioBean.getPassagens();
		total = total.add(horarioBean.getSeguro());
		horarioBean.setTotal(total);

		return horarioBean;
	}

	/**
	 * The average revenue per trip is set to the fare sum itself, with no division by trip count.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal mediaTotal = horarioBean.getPassagens();
		horarioBean.setMediaReceitaViagem(mediaTotal);

		return horarioBean;
	}

	/**
	 * Trips are ordinary plus extra, for example 1 + 1 = 2. Both come from COUNT in subquery TB2,
	 * so neither is null.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		horarioBean.setTotalViagem(totalViagem);

		return horarioBean;
	}

	/**
	 * Km run is trips times segment length, for example 2 × 180 = 360. This is the divisor used
	 * later by calcRsKm.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal kmRodado = horarioBean.getTotalViagem().multiply(horarioBean.getExtensao());
		horarioBean.setKmRodado(kmRodado);
		return horarioBean;
	}

	/**
	 * Equivalent is EXTENSAO_TRECHO divided by the segment length, rounded half up to 2 places,
	 * for example 450 / 180 = 2.50. A zero or null length gives 0. Any other exception is logged
	 * and leaves the initial 0.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal equivalente = new BigDecimal(0);
		try {
			equivalente = horarioBean.getSomaExtensaoTrecho().divide(horarioBean.getExtensao(), 2, RoundingMode.HALF_UP);
		} catch (ArithmeticException e) {
			equivalente = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			equivalente = BigDecimal.ZERO;
		} catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setEquivalente(equivalente);
		return horarioBean;
	}

	/**
	 * Tickets per trip is ABSOL divided by trips, for example 37 / 2 = 18.50. Zero trips or a null
	 * count gives 0. Any other exception is logged and leaves the initial 0.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mpa = new BigDecimal(0);
		try {
			mpa = horarioBean.getAbsol().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			mpa = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			mpa = BigDecimal.ZERO;
		} catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setMpa(mpa);
		return horarioBean;
	}

	/**
	 * Zero trips gives 0, and a null equivalent throws a NullPointerException out of
	 * initDados.
	 */
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mpe = BigDecimal.ZERO;
		try {
			mpe = horarioBean.getEquivalente().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			mpe = BigDecimal.ZERO;
		}
		horarioBean.setMpe(mpe);
		return horarioBean;
	}

	/**
	 * Revenue per km = total / kmRodado. For example, 102.50 / 360 gives 0.28; zero km gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal rsKm = BigDecimal.ZERO;
		try {
			rsKm = horarioBean.getTotal().divide(horarioBean.getKmRodado(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			rsKm = BigDecimal.ZERO;
		}
		horarioBean.setRsKm(rsKm);
		return horarioBean;
	}

	/**
	 * EQ is the average revenue per trip divided by the fare. A null or zero fare gives 0; if
	 * another exception is caught, eq stays null, and only the addition in initDados guards
	 * against that.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal eq = null;
		try {
			eq = horarioBean.getMediaReceitaViagem().divide(horarioBean.getTarifa(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			eq = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			eq = BigDecimal.ZERO;
		} catch (Exception ex) {
			log.error("", ex);
		}

		horarioBean.setEq(eq);
		return horarioBean;
	}

	/**
	 * Zero trips gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal RSViagem = BigDecimal.ZERO;
		try {
			// Only ArithmeticException is caught here. PASSAGENS is coalesced to 0 by the query,
			// and totalViagem was already computed, so no null reaches the division.
			RSViagem = horarioBean.getPassagens().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			RSViagem = BigDecimal.ZERO;
		}
		horarioBean.setRsViagem(RSViagem);
		return horarioBean;
	}

	/**
	 * Offered passenger-km is seats × trips × length, for example 44 × 2 × 180 = 15840. A null LOT
	 * or EXTENSAO throws NullPointerException out of initDados, since nothing here catches it.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal paxKmOfertado = horarioBean.getLot().multiply(horarioBean.getTotalViagem());
		paxKmOfertado = paxKmOfertado.multiply(horarioBean.getExtensao());
		horarioBean.setPaxKmOfertado(paxKmOfertado);
		return horarioBean;
	}

	/**
	 * Occupancy percentage is transported km × 100 divided by offered km, rounded to 2 places. For
	 * example, 7920 × 100 / 15840 = 50.00. A zero or null offered value gives 0. Any other
	 * exception is logged and leaves iap null.
	 */
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);

		try {
			iap = horarioBean.getPaxKmTransportado().multiply(CENTO).divide(horarioBean.getPaxKmOfertado(), 2,
					BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		} catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setIap(iap);
		return horarioBean;
	}

	/**
	 * Same percentage formula as calcIap, applied to report-wide sums, with the same fallbacks: 0
	 * for zero or null input, and null after any other logged exception.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado, BigDecimal totalPaxKMOfertado) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);

		try {
			iap = totalPaxKMTransportado.multiply(CENTO).divide(totalPaxKMOfertado, 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		} catch (Exception ex) {
			log.error("", ex);
		}

		return iap;
	}

	/**
	 * Intentionally empty. All parameter reading and writing happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Builds a two-level query. The inner query joins each run with several subqueries. TB2
	 * supplies the ordinary and extra counts. TB4 supplies the ticket count ABSOL. CJ supplies
	 * per-ticket amounts and km. TB5 supplies segment length. The run is also joined with stops,
	 * cities, route, group, bus diagram, class, extra events and tariff. The outer query folds the
	 * rows back to one per service and segment. Only the two dates are bind parameters, and every
	 * other filter value is concatenated as a literal.
	 */
	private String getSql(ArrayList<Ruta> lsNumLinha, ArrayList<Corrida> lsNumServico, Empresa empresa, Integer tipoServico,
			GrupoRuta grupoRuta, Boolean isSentidoIda, Boolean isSentidoVolta) {

		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT ");
		sql.append("   GRUPO_RUTA, ");
		sql.append("   HORA, ");
		sql.append("   DESCRUTA, ");
		sql.append("   SERVICO, ");
		sql.append("   SENTIDO , ");
		sql.append("   LOT, ");
		sql.append("   CLA, ");
		// The outer query takes MAX of the already maximised tariff, so a service with several
		// matching tariffs reports the highest one.
		sql.append("   MAX(TARIFA) AS TARIFA, ");
		sql.append("   ORIGEM, ");
		sql.append("   DESTINO, ");
		sql.append("   EXTENSAO, ");
		// Sum of each ticket's EQUIVALENTE times the segment length. calcEquivalente divides this
		// back by the length.
		sql.append("   COALESCE(SUM(EQUIVALENTE * EXTENSAO) ,0) AS EXTENSAO_TRECHO, ");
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
		// Routes without a group get a fixed label through NVL, so GRUPO_RUTA is never null in the
		// result.
		sql.append("    NVL(GR.DESCGRUPO, 'N\ufffdo Definido')  AS GRUPO_RUTA, ");
		sql.append("    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORA, ");				
		sql.append("    C.CORRIDA_ID                       AS SERVICO, ");
		sql.append("    R.INDSENTIDOIDA                    AS SENTIDO, ");
		sql.append("    DA.CANTASIENTOS                    AS LOT, ");
		sql.append("    NVL(CS.DESCCLASE, '')              AS CLA, ");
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
		// A segment is INTERESTADUAL when the origin and destination cities lie in different
		// states, and INTERMUNICIPAL otherwise.
		sql.append("    CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'INTERESTADUAL' ELSE 'INTERMUNICIPAL' END TIPO_LINHA, ");
		sql.append("    ABSOL, ");
		sql.append("    CJ.KM_REAL AS KM_REAL ");		
		sql.append(" FROM CORRIDA C ");

		// INICIO TB02
		sql.append("     INNER JOIN (");
		sql.append("                  SELECT ");
		sql.append("                     C.CORRIDA_ID, ");
		sql.append("                     c.ruta_id as  c_ruta_id, ");		
		
		sql.append("                     Destino.Cveparada AS DESTINO, ");
		sql.append("                     ORIGEM.CVEPARADA AS ORIGEM, ");
		
		sql.append("                     C.ROLOPERATIVO_ID, ");		
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		// ORDINARIOS
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 1  THEN 1  ELSE NULL  END) AS ORD, ");
		// Extras
		sql.append("                     COUNT(CASE WHEN C.TIPOSERVICIO_ID = 2  THEN 1  ELSE NULL  END) AS EXTRA ");
		sql.append("                  FROM CORRIDA C ");
		sql.append("                  INNER JOIN PARADA ORIGEM ON C.Origen_Id = ORIGEM.PARADA_ID ");
		sql.append("                  INNER JOIN PARADA DESTINO ON C.DESTINO_ID = DESTINO.PARADA_ID ");
		// The company filter is a join to MARCA with the company id inlined. A null company drops
		// the join and so does not filter.
		sql.append(empresa == null ? ""
				: "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() + ")");
		sql.append("                  WHERE ");				
		// Keeps only runs that have at least one cash record for the same run and date without a
		// cancellation reason.
		sql.append(
				"                     EXISTS (SELECT * FROM  CAJA CA WHERE CA.CORRIDA_ID = C.CORRIDA_ID AND CA.FECCORRIDA = C.FECCORRIDA AND CA.MOTIVOCANCELACION_ID IS NULL) ");
		sql.append("                     AND  C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		sql.append("                  GROUP BY C.CORRIDA_ID, ");
		sql.append("                     C.ROLOPERATIVO_ID, ");		
		sql.append("                     c.ruta_id, ");
		sql.append("                     Destino.Cveparada, ");
		sql.append("                     ORIGEM.CVEPARADA, ");
		sql.append("                     TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		// TB2 is matched on run, route, operating roster and departure time, and later also on
		// stop codes.
		sql.append("               ) TB2 ON (TB2.CORRIDA_ID = C.CORRIDA_ID and tb2.c_ruta_id = c.ruta_id ) ");
		
		sql.append("               AND TB2.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("               AND TB2.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		// FIM TB02

		// INICIO TB04
		sql.append("     INNER JOIN (");
		sql.append("                  SELECT ");
		sql.append("                    C.CORRIDA_ID, ");
		sql.append("                    c.ruta_id as c_ruta_id, ");
		sql.append("                    C.ROLOPERATIVO_ID, ");
		sql.append("                    C.DESTINO_ID, ");
		sql.append("                    C.ORIGEN_ID, ");
		sql.append("                    TO_CHAR(C.FECHORSALIDA, 'HH24:MI') AS HORASALIDA, ");
		// ABSOL counts active, non-cancelled tickets outside the free-child category. COUNT
		// ignores the nulls produced by the LEFT JOIN, so a run with no such tickets counts 0.
		sql.append("                    COUNT(B.BOLETO_ID) AS ABSOL ");
		sql.append("                 FROM CORRIDA C ");
		sql.append(empresa == null ? ""
				: "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() + ")");
		sql.append("                 LEFT JOIN BOLETO B  ON (B.CORRIDA_ID = C.CORRIDA_ID AND B.FECCORRIDA = C.FECCORRIDA AND B.ACTIVO = 1 AND B.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("                                     AND B.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA).append(" ) ");
		sql.append("                 WHERE  C.ACTIVO NOT IN (0,2)   ");
		sql.append("                 AND  C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		// Turns the service list into an IN list. For example, ids 10 and 12 produce "AND
		// B.CORRIDA_ID IN ( 10 , 12 )". The same pattern is repeated for CJ and for the outer
		// query.
		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append("   AND B.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId());
					continue;
				} else {
					sql.append("   ,  " + corrida.getId().getCorridaId() + "   ");	
					continue;
				}
			}
			sql.append("    )    ");
		}
		sql.append("                 GROUP BY C.CORRIDA_ID, c.ruta_id, C.ROLOPERATIVO_ID, C.DESTINO_ID, C.ORIGEN_ID, TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		sql.append("    ) TB4 ON (TB4.CORRIDA_ID = C.CORRIDA_ID and tb4.c_ruta_id = c.ruta_id) ");
		sql.append("     AND c.DESTINO_ID = TB4.DESTINO_ID ");
		sql.append("     AND c.ORIGEN_ID = TB4.ORIGEN_ID ");		
		sql.append("     AND TB4.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("     AND TB4.HORASALIDA = TO_CHAR(C.FECHORSALIDA, 'HH24:MI') ");
		// FIM TB04

		// INICIO TABELA CJ
		sql.append("LEFT JOIN ");
		sql.append("    (SELECT CO.FECCORRIDA, ");
		sql.append("    CO.CORRIDA_ID, ");
		sql.append("    CO.ROLOPERATIVO_ID, ");
		sql.append("    CO.RUTA_ID, ");
		sql.append("    CO.EMPRESACORRIDA_ID, ");
		sql.append("    BO.BOLETO_ID, ");
		// Per ticket, KM_REAL is the trip km times the rows in its group. EQUIVALENTE divides that
		// by the segment's real km, rounded to 3 places, so 90 km on a 180 km segment gives 0.500.
		// The CASE returns 0 when either km value is 0.
		sql.append("    BO.NUMKMVIAJE * COUNT(1) AS KM_REAL, ");
		sql.append(" CASE ");
		sql.append("WHEN  T.CANTKMREAL<>0 AND BO.NUMKMVIAJE<>0 ");
		sql.append("THEN ROUND(BO.NUMKMVIAJE * COUNT(1) / T.CANTKMREAL, 3) ");
		sql.append("ELSE 0 ");
		sql.append("END AS EQUIVALENTE, ");
		sql.append("    NVL(BO.IMPORTESEGURO, 0) AS IMPORTESEGURO, ");
		sql.append("    NVL(BO.IMPORTETAXAEMBARQUE, 0) AS IMPORTETAXAEMBARQUE, ");
		sql.append("    NVL(BO.IMPORTEPEDAGIO, 0) AS IMPORTEPEDAGIO, ");
		sql.append("    NVL(BO.PRECIOPAGADO, 0) AS PRECIOPAGADO ");		
		sql.append("        FROM CORRIDA CO ");
		sql.append(empresa == null ? ""
				: "    INNER JOIN MARCA M ON (CO.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID=" + empresa.getEmpresaId() + ")");
		sql.append("        INNER JOIN BOLETO BO ON CO.CORRIDA_ID = BO.CORRIDA_ID AND CO.FECCORRIDA = BO.FECCORRIDA AND BO.ACTIVO = 1 ");
		sql.append("		INNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID = CO.RUTA_ID ");
		// The ticket is matched to the route segment that has the ticket's own origin and
		// destination.
		sql.append("		INNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID AND T.ORIGEN_ID = BO.ORIGEN_ID AND T.DESTINO_ID = BO.DESTINO_ID ");
		sql.append("        WHERE CO.ACTIVO NOT IN (0,2) ");
		sql.append("		AND RC.ACTIVO = 1");
		sql.append("		AND T.ACTIVO = 1");
		sql.append("        AND BO.INDSTATUSBOLETO != 'S' AND BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("        AND BO.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
		sql.append("        AND BO.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append("   AND BO.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId());
					continue;
				} else {
					sql.append("   ,  " + corrida.getId().getCorridaId() + "   ");	
					continue;
				}
			}
			sql.append("    )    ");
		}
		sql.append("        GROUP BY CO.FECCORRIDA, CO.CORRIDA_ID, CO.ROLOPERATIVO_ID, CO.RUTA_ID, CO.EMPRESACORRIDA_ID, BO.NUMKMVIAJE, BO.BOLETO_ID, T.CANTKMREAL, ");
		sql.append("        NVL(BO.IMPORTESEGURO, 0), NVL(BO.IMPORTETAXAEMBARQUE, 0), NVL(BO.IMPORTEPEDAGIO, 0), NVL(BO.PRECIOPAGADO, 0)) CJ ");
		// CJ is a LEFT JOIN, so runs without matching tickets still produce rows. Their amounts
		// are null, and the outer COALESCE turns them into 0.
		sql.append("            ON (CJ.CORRIDA_ID = C.CORRIDA_ID AND CJ.FECCORRIDA = C.FECCORRIDA AND CJ.ROLOPERATIVO_ID = C.ROLOPERATIVO_ID ");
		sql.append("            AND CJ.RUTA_ID = C.RUTA_ID AND CJ.EMPRESACORRIDA_ID = C.EMPRESACORRIDA_ID) ");
		// FIM TABELA CJ

		sql.append("INNER JOIN PARADA ORIGEM ON (C.ORIGEN_ID = ORIGEM.PARADA_ID ) ");
		sql.append("INNER JOIN PARADA DESTINO ON ( C.DESTINO_ID = DESTINO.PARADA_ID ) ");
		sql.append("INNER JOIN CIUDAD CO ON (CO.CIUDAD_ID = ORIGEM.CIUDAD_ID ) ");
		sql.append("INNER JOIN CIUDAD CD ON (CD.CIUDAD_ID = DESTINO.CIUDAD_ID ) ");
		sql.append("INNER JOIN RUTA R ON (C.RUTA_ID = R.RUTA_ID ) ");
		sql.append("LEFT JOIN GRUPO_RUTA GR ON (R.GRUPORUTA_ID = GR.GRUPORUTA_ID ) ");
		sql.append("LEFT JOIN ROL_OPERATIVO RO ON (C.ROLOPERATIVO_ID = RO.ROLOPERATIVO_ID ) ");
		sql.append("LEFT JOIN DIAGRAMA_AUTOBUS DA ON (DA.DIAGRAMAAUTOBUS_ID = RO.DIAGRAMAAUTOBUS_ID ) ");
		sql.append("LEFT JOIN CLASE_SERVICIO CS ON (CS.CLASESERVICIO_ID = C.CLASESERVICIO_ID ) ");
		// Extra events of type 1 supply the baggage income summed as BAGAGENS.
		sql.append("LEFT JOIN EVENTO_EXTRA EE ON (EE.CORRIDA_ID = C.CORRIDA_ID AND EE.FECCORRIDA = C.FECCORRIDA AND EE.TIPOEVENTOEXTRA_ID = 1 ) ");
		
		sql.append("LEFT JOIN TARIFA TF ON (TF.CLASESERVICIO_ID = C.CLASESERVICIO_ID AND TF.DESTINO_ID = C.DESTINO_ID AND TF.ORIGEN_ID = C.ORIGEN_ID AND TF.MARCA_ID = C.MARCA_ID AND TF.RUTA_ID = C.RUTA_ID AND R.ORGAOCONCEDENTE_ID= TF.ORGAOCONCEDENTE_ID) ");
		sql.append("LEFT JOIN VIGENCIA_TARIFA VTF ON (TF.VIGENCIATARIFA_ID = VTF.VIGENCIATARIFA_ID  ) ");
		
		sql.append("INNER JOIN ");
		sql.append("( ");
		// Segment length for each route and stop pair on active combinations, with a null
		// CANTKMREAL read as 0.
		sql.append("SELECT RC.RUTA_ID, T.ORIGEN_ID, T.DESTINO_ID, NVL(T.CANTKMREAL,0) AS EXTENSAO ");
		sql.append("FROM RUTA_COMBINACION RC ");
		sql.append("INNER JOIN TRAMO T ON RC.TRAMO_ID = T.TRAMO_ID ");
		sql.append("WHERE RC.ACTIVO = 1 ");
		sql.append(") TB5 ON TB5.RUTA_ID = C.RUTA_ID ");
		sql.append("AND TB5.ORIGEN_ID = ORIGEM.PARADA_ID ");
		sql.append("AND TB5.DESTINO_ID = DESTINO.PARADA_ID ");
		
		sql.append(" WHERE C.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           ");
		// Keeps rows that have no tariff, and rows whose tariff validity window covers the run
		// date.
		sql.append(" AND (TF.TARIFA_ID IS NULL OR (TF.TARIFA_ID IS NOT NULL  AND C.FECCORRIDA BETWEEN VTF.FECINICIOVIGENCIA AND VTF.FECFINVIGENCIA )) ");
				
		sql.append(" ");
		
		if (lsNumServico.size() > 0) {
			for (Corrida corrida : lsNumServico) {
				if (lsNumServico.indexOf(corrida) == 0) {
					sql.append("   AND   C.CORRIDA_ID IN     (   " + corrida.getId().getCorridaId());
					continue;
				} else {
					sql.append("   ,  " + corrida.getId().getCorridaId() + "   ");	
					continue;
				}
			}
			sql.append("    )    ");
		}

		// Group filter with the group id inlined. A null group adds nothing.
		sql.append(grupoRuta == null ? "" : "   AND    R.GRUPORUTA_ID IN (   " + grupoRuta.getGrupoRutaId() + "   )     ");

		if (lsNumLinha.size() > 0) {
			for (Ruta ruta : lsNumLinha) {
				if (lsNumLinha.indexOf(ruta) == 0) {
					sql.append("  AND   R.RUTA_ID  IN  (   " + ruta.getRutaId());
					continue;
				} else {
					sql.append("   ,  " + ruta.getRutaId() + "    ");
					continue;
				}
			}
			sql.append("    )    ");
		}

		// Unboxes tipoServico, so null throws here. A value of 0 or less adds no service-type
		// filter.
		sql.append(tipoServico > 0 ? "  AND   C.TIPOSERVICIO_ID =  " + tipoServico + "   " : "");

		// Setting both direction flags adds both conditions, and INDSENTIDOIDA cannot be 1 and 0
		// at once, so the query then returns no rows.
		if (Boolean.TRUE.equals(isSentidoIda)) {
			sql.append("  AND   R.INDSENTIDOIDA =1 ");
		}
		if (Boolean.TRUE.equals(isSentidoVolta)) {
			sql.append("  AND   R.INDSENTIDOIDA = 0 ");
		}
		// TB2's stop codes must equal the run's own origin and destination codes. This ties the
		// ORD and EXTRA counts to the same segment.
		sql.append(" AND C.ACTIVO <> 0 AND ORIGEM.ACTIVO = 1 AND DESTINO.ACTIVO = 1 AND TB2.ORIGEM = ORIGEM.CVEPARADA   AND TB2.DESTINO = DESTINO.CVEPARADA ");
		sql.append("AND R.ACTIVO = 1 AND RO.ACTIVO = 1 AND DA.ACTIVO = 1 AND CS.ACTIVO = 1 ");
		// The inner GROUP BY includes CJ.BOLETO_ID, so it yields one row per ticket. The outer
		// GROUP BY then sums the amounts across those tickets.
		sql.append("GROUP BY R.RUTA_ID, R.DESCRUTA, NVL(GR.DESCGRUPO, 'N\ufffdo Definido'), TO_CHAR(C.FECHORSALIDA, 'HH24:MI'), C.CORRIDA_ID, R.INDSENTIDOIDA, ");
		sql.append("    DA.CANTASIENTOS, CS.DESCCLASE,  TB5.EXTENSAO, TB2.ORD, TB2.EXTRA, ABSOL, ");
		sql.append("    CO.ESTADO_ID, CD.ESTADO_ID, ORIGEM.CVEPARADA, DESTINO.CVEPARADA, CJ.PRECIOPAGADO, ");
		sql.append("    CJ.IMPORTESEGURO, CJ.IMPORTETAXAEMBARQUE, CJ.IMPORTEPEDAGIO, ");
		sql.append("    CJ.EQUIVALENTE, CJ.KM_REAL , CJ.BOLETO_ID ) ");
		sql.append("GROUP BY GRUPO_RUTA, HORA, DESCRUTA, SERVICO, SENTIDO, LOT, CLA, ORIGEM, DESTINO, ");
		sql.append("    EXTENSAO, BAGAGENS, ORD, EXTRA, TIPO_LINHA, ABSOL  ");
		// Rows come out ordered by line type, then group, route, service and segment.
		sql.append("ORDER BY TIPO_LINHA, GRUPO_RUTA, DESCRUTA, SERVICO, ORIGEM, DESTINO ");

		return sql.toString();
	}

	/**
	 * Fetches the constant service from the Spring context by bean name on every call and returns
	 * the named constant's value as a string.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	/**
	 * Copies hour, minute and second from pHora into pData in place. The date and milliseconds of
	 * pData are kept, and the dd/MM/yyyy HH:mm:ss pattern drops the milliseconds when formatting.
	 */
	protected void mesclarDataHora(Calendar pData, Calendar pHora) {
		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
	}
}
