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

public class RelatorioLinhasHorarioSimpData extends Relatorio{

	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioSimpData.class);
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;

	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	public RelatorioLinhasHorarioSimpData(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		// The report's rows and totals are built here, on the data source's first use, not in
		// processaParametros, which does nothing.
		setCustomDataSource(new DataSource(this){

			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				// The free-child ticket category is read again on every run and kept in a static
				// field, so all instances share the last value read. Both the tb4 and cj blocks of
				// the query exclude tickets of this category.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Both lists must be ArrayLists, because the casts are unchecked. Either one may
				// be absent or empty, which means "no filter".
				ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>)parametros.get("lsNumLinha");
				ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>)parametros.get("lsNumServico");
				parametros.put("SERVICO_FILTRO", retornaFiltro(lsNumServico, null));
				parametros.put("LINHA_FILTRO", retornaFiltro(null, lsNumLinha));
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				// These stay empty unless the matching list has items. getSql treats an empty
				// string as "leave the IN clause out", so they must never be null.
				String corridaIds = "";
				String rutaIds = "";
				GrupoRuta grupoRuta = (GrupoRuta) parametros.get("GRUPORUTA");
				// TIPOSERVICIO_ID must be present. The intValue calls here and in getSql fail on
				// null, and 0 means any service type.
				Integer tipoServico = (Integer) parametros.get("TIPOSERVICIO_ID");
				if(lsNumServico != null && !lsNumServico.isEmpty()){
					corridaIds = retornaFiltro(lsNumServico, null);
				}
				if(lsNumLinha != null && !lsNumLinha.isEmpty()){
					rutaIds = retornaFiltro(null, lsNumLinha);
				}
				// getSql adds :EMPRESA_ID, :GRUPORUTA_ID and :TIPOSERVICIO_ID only for a non-null
				// empresa, a non-null grupoRuta and a nonzero tipoServico. The binds below follow
				// the same conditions, so the placeholders and the values stay paired.
				String sql = getSql(
						  corridaIds,
						   rutaIds,
						   empresa,
						   tipoServico,
						   grupoRuta,
						   (Boolean)parametros.get("ISSENTIDOIDA"),
						   (Boolean)parametros.get("ISSENTIDOVOLTA"));
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// :CRIANCA_ID appears in both the tb4 and cj blocks. It is always bound, so the
				// constant must exist.
				stmt.setString("CRIANCA_ID",CONSTANTE_GRATUIDADE_CRIANCA);
				if(empresa != null) {
					stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
				}
				// sem hora inicial usa apenas as datas; caso contrario combina data e hora
				if(parametros.get("HORA_INICIAL") == null) {
					// The pattern matches the query's mask 'DD/MM/YYYY hh24:mi:ss'. Each date is
					// sent with whatever time of day it already carries.
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					if(parametros.get("DATA_INICIO") != null) {
						Date dataInicio = (Date) parametros.get("DATA_INICIO");
						stmt.setString("DATA_INICIO", sdf.format(dataInicio));
					}
					if(parametros.get("DATA_FINAL") != null) {
						Date dataFinal = (Date) parametros.get("DATA_FINAL");
						stmt.setString("DATA_FINAL", sdf.format(dataFinal));
					}
				}else {
					// With a start time, DATA_INICIO and DATA_FINAL must both be present.
					// setaParametroDataHora reads them without null checks.
					setaParametroDataHora(parametros, stmt);
				}
				if(grupoRuta != null) {
					stmt.setInt("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
				}
				// This is bound only for a positive value, because the clause in getSql is added
				// for any nonzero value.
				if(tipoServico.intValue() > 0){
					stmt.setInt("TIPOSERVICIO_ID", tipoServico);
				}
				rset = stmt.executeQuery();
				try {
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();
				RelatorioLinhasHorarioBean horarioBean;
				// The accumulators start at zero. A null field in a row counts as zero, so a
				// missing value never breaks a sum.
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
					horarioBean = new RelatorioLinhasHorarioBean();
					// Columns are read by alias, so the names here must match the aliases in the
					// outer select of getSql.
					group =  (String) rset.getObject("GRUPO_RUTA");
					horarioBean.setGrupoRuta(group);
					horarioBean.setTipoLinha((String) rset.getObject("TIPO_LINHA"));
					horarioBean.setHora((String) rset.getObject("HORA"));
					horarioBean.setDataCorrida((String) rset.getObject("DATA_CORRIDA"));
					horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));
					// A null SENTIDO is passed on as null rather than skipped, so convetSentido
					// decides how an unknown direction is shown.
					if(rset.getObject("SENTIDO") != null) {
						horarioBean.convetSentido((BigDecimal)rset.getObject("SENTIDO"));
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
					// The optional-insurance field receives the boarding fee. Both the segOpc and
					// txEmbarque totals therefore add up the same values.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());
					horarioBean.setOrd((BigDecimal) rset.getObject("ORD"));
					horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));
					horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));
					horarioBean.setOrigem((String)rset.getObject("ORIGEM"));
					horarioBean.setDestino((String)rset.getObject("DESTINO"));
					horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));
					horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));
					horarioBean.setDescRuta((String) rset.getObject("DESCRUTA"));
					// The order of these calls matters because each one reads fields set by
					// earlier ones. calcTotal comes before calcRsKm. calcTotalViagem comes before
					// calcKmRodado, calcMpa, calcMpe, calcRsViagem and calcPaxKmOfertado.
					// calcEquivalente comes before calcMpe. calcMediaReceitaTotal comes before
					// calcEq. calcKmRodado and calcPaxKmOfertado come before calcRsKm and calcIap.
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

					totalPassagens = totalPassagens.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens() : BigDecimal.ZERO);
					totalSeguro = totalSeguro.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro() : BigDecimal.ZERO);
					totalBagagens = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens() : BigDecimal.ZERO);
					totalSeuroOpcional = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean.getSegOpc() : BigDecimal.ZERO);
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal() : BigDecimal.ZERO);
					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd() : BigDecimal.ZERO);
					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra() : BigDecimal.ZERO);
					totalViagem = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem() : BigDecimal.ZERO);
					totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado() : BigDecimal.ZERO);
					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol() : BigDecimal.ZERO);
					totalEquivalente = totalEquivalente.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
					totalTxEmbarque = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean.getTxEmbarque() : BigDecimal.ZERO);
					totalPedagio = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio() : BigDecimal.ZERO);
					// The MEDIA_* values are sums of the per-row averages, divided by the row count
					// when put into the parameters. For example, rows with MPA 15.00 and 10.00 give
					// 12.50.
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
					mediaRsPorKm = mediaRsPorKm.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);
					mediaRSPorViagem = mediaRSPorViagem.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
					totalPaxKMOfertado = totalPaxKMOfertado.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado() : BigDecimal.ZERO);
					totalPaxKMTransportado = totalPaxKMTransportado.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado() : BigDecimal.ZERO);
					// This has no null fallback. calcIap sets 0 for zero or null inputs, so a null
					// reaches this line only after an unexpected exception.
					totalIAP = totalIAP.add(horarioBean.getIap());

				}

				BigDecimal sizeBigDecimal = new BigDecimal(lsDadosRelatorio.size());

				// With no rows, neither the collection data source nor the totals are set. The
				// report then receives none of the TOTAL_* or MEDIA_* parameters.
				if (lsDadosRelatorio.size()>0) {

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
					parametros.put("MEDIA_MPA", mediaMPA.divide(sizeBigDecimal, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(sizeBigDecimal, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(sizeBigDecimal, 2, RoundingMode.HALF_UP));
					parametros.put("TOTAL_EQ", totalEQ);
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(sizeBigDecimal, 2, RoundingMode.HALF_UP));
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));

				}
				} finally {
					rset.getStatement().close();
				}

			}

			private String retornaFiltro(ArrayList<Corrida> lsNumServico, ArrayList<Ruta> lsNumLinha) {
				String filtro = "TODOS";
				if(lsNumServico != null && !lsNumServico.isEmpty()) {
					for(Corrida corrida : lsNumServico) {
						// indexOf(...) == 0 marks the first element, which opens the quote. Every
						// later element is appended after a closing quote and a comma.
						if(lsNumServico.indexOf(corrida) == 0) {
							filtro = "'"+corrida.getId().getCorridaId();
						}else {
							filtro +="','"+corrida.getId().getCorridaId();
						}
					}
					return filtro.concat("'");
				}else if(lsNumLinha != null && !lsNumLinha.isEmpty()) {
					for(Ruta ruta : lsNumLinha) {
						if(lsNumLinha.indexOf(ruta) == 0) {
							filtro = "'"+ruta.getRutaId();
						}else {
							filtro +="','"+ruta.getRutaId();
						}
					}
					return filtro.concat("'");
				}
				return filtro;
			}
		});
	}

	// combina as datas do filtro com as horas informadas
	private void setaParametroDataHora(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {

		// The day is taken from DATA_INICIO or DATA_FINAL and the hour, minute and second from
		// HORA_INICIAL or HORA_FINAL. Example: a day-5 date at 00:00:00 combined with a 14:30:15
		// time becomes day 5 at 14:30:15.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Calendar dataInicial = Calendar.getInstance();;
		dataInicial.setTime((Date)parametros.get("DATA_INICIO"));
		Calendar horaInicialCal = Calendar.getInstance();
		horaInicialCal.setTime((Date)parametros.get("HORA_INICIAL"));
		mesclarDataHora(dataInicial,horaInicialCal);
		stmt.setString("DATA_INICIO", sdf.format(dataInicial.getTime()));
		// With no end time, DATA_FINAL is sent unchanged with its own time of day. Only the start
		// time is applied in that case.
		if(parametros.get("HORA_FINAL") != null) {
			Calendar dataFinal = Calendar.getInstance();;
			dataFinal.setTime((Date)parametros.get("DATA_FINAL"));
			Calendar horaFinalCal = Calendar.getInstance();
			horaFinalCal.setTime((Date)parametros.get("HORA_FINAL"));
			mesclarDataHora(dataFinal,horaFinalCal);
			stmt.setString("DATA_FINAL", sdf.format(dataFinal.getTime()));
		}else {
			Date dataFinal = (Date) parametros.get("DATA_FINAL");
			stmt.setString("DATA_FINAL", sdf.format(dataFinal));
		}

	}

	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * This also registers the list as the Jasper collection data source. Setting only the field
	 * would leave the report without rows.
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Builds the segment label, for example "SAO - RIO". A null stop code appears as the text
	 * "null".
	 */
	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		return horarioBean;
	}

	/**
	 * The total is ticket revenue plus insurance, for example 100 + 5 = 105. Baggage, boarding fee
	 * and toll are not included. Both values come from COALESCE in the query, so they are not null
	 * for rows it returns.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal total = horarioBean.getPassagens();
		total = total.add(horarioBean.getSeguro());
		horarioBean.setTotal(total);
		return horarioBean;
	}

	/**
	 * The average revenue per trip is the raw ticket revenue and is not divided by the number of
	 * trips.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mediaTotal = horarioBean.getPassagens();
		horarioBean.setMediaReceitaViagem(mediaTotal);
		return horarioBean;
	}

	/**
	 * Trips are ordinary plus extra counts, for example 2 + 1 = 3. Both come from COUNT in the tb2
	 * block.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		horarioBean.setTotalViagem(totalViagem);
		return horarioBean;
	}

	/**
	 * Km run is trips times route extension, for example 3 × 150 = 450.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal kmRodado = horarioBean.getTotalViagem().multiply(horarioBean.getExtensao());
		horarioBean.setKmRodado(kmRodado);
		return horarioBean;
	}

	/**
	 * Equivalent passengers are the summed passenger-km of the segment divided by the extension,
	 * rounded half up to 2 decimals. For example, 300 / 150 = 2.00. A zero or null extension gives
	 * 0. Any other exception is logged and leaves the initial 0.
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
			log.error("",ex);
		}
		horarioBean.setEquivalente(equivalente);
		return horarioBean;
	}

	/**
	 * MPA is absolute passengers per trip, for example 45 / 3 = 15.00. A zero or null trip count
	 * gives 0.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mpa = new BigDecimal(0);
		try {
			mpa = horarioBean.getAbsol().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			mpa = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			mpa = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("",ex);
		}
		horarioBean.setMpa(mpa);
		return horarioBean;
	}

	/**
	 * Unlike calcMpa, nothing is caught here. A null equivalent ends initDados with an exception;
	 * a zero trip count gives 0. Example: 6.00 / 3 = 2.00.
	 */
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mpe = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getEquivalente().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setMpe(mpe);
		return horarioBean;
	}

	/**
	 * This is revenue per km run, for example 105 / 450 = 0.23, half up. A zero kmRodado, from
	 * zero trips or zero extension, gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal rsKm = BigDecimal.ZERO;
		if (horarioBean.getKmRodado().signum() != 0) {
			rsKm = horarioBean.getTotal().divide(horarioBean.getKmRodado(), 2, BigDecimal.ROUND_HALF_UP);
		}
		horarioBean.setRsKm(rsKm);
		return horarioBean;
	}

	/**
	 * EQ is the average revenue per trip divided by the fare, for example 100 / 50 = 2.00. A zero
	 * or null fare gives 0. Any other exception is logged and leaves null.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal eq = null;
		try {
			eq = horarioBean.getMediaReceitaViagem().divide(horarioBean.getTarifa(), 2,BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			//tarifa zerada
			eq = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			//tarifa nula
			eq = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("",ex);
		}
		horarioBean.setEq(eq);
		return horarioBean;
	}

	/**
	 * This is revenue per trip, for example 100 / 4 = 25.00. A zero trip count gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal RSViagem = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO : horarioBean.getPassagens().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setRsViagem(RSViagem);
		return horarioBean;
	}

	/**
	 * Offered passenger-km is seats × trips × extension, for example 40 × 3 × 150 = 18000.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal paxKmOfertado = horarioBean.getLot().multiply(horarioBean.getTotalViagem());
		paxKmOfertado = paxKmOfertado.multiply(horarioBean.getExtensao());
		horarioBean.setPaxKmOfertado(paxKmOfertado);
		return horarioBean;
	}

	/**
	 * IAP is the percentage of offered passenger-km actually carried, for example 6000 × 100 /
	 * 12000 = 50.00. A zero or null offered value gives 0.
	 */
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		try {
			iap = horarioBean.getPaxKmTransportado().multiply(CENTO).divide(horarioBean.getPaxKmOfertado(),
					2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("",ex);
		}
		horarioBean.setIap(iap);
		return horarioBean;
	}

	/**
	 * This computes the same percentage from whole-report totals instead of per row. A zero or
	 * null denominator gives 0.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado, BigDecimal totalPaxKMOfertado) {
		BigDecimal iap = null;
		BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		try {
			iap = totalPaxKMTransportado.multiply(CENTO).divide(totalPaxKMOfertado,
					2, BigDecimal.ROUND_HALF_UP);
		} catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		} catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("",ex);
		}
		return iap;
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * IN lists are spliced in as literal text, while the other filters use named parameters. An
	 * empty id string leaves its clause out. The caller must bind exactly the placeholders this
	 * method adds.
	 */
	private String getSql(String corridaIds, String rutaIds, Empresa empresa, Integer tipoServico, GrupoRuta grupoRuta, Boolean isSentidoIda, Boolean isSentidoVolta) {
		StringBuilder sql = new StringBuilder();
		// tb2 counts each service's trips by type: type 1 counts as ordinary and type 2 as extra.
		// Only runs with at least one non-cancelled caja record are counted.
		sql.append("    with tb2 as (\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t                          ");
		
		sql.append("            select /*+ materialize */                                                                             ");
		
		sql.append("              c.corrida_id,                                                                                       ");
		
		sql.append("              c.ruta_id                          as c_ruta_id,                                                    ");
		
		sql.append("              destino.cveparada                  as destino,                                                      ");
		
		sql.append("              origem.cveparada                   as origem,                                                       ");
		
		sql.append("              c.roloperativo_id,                                                                                  ");
		
		sql.append("              to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                                   ");
		
		sql.append("              count(                                                                                              ");
		
		sql.append("                case                                                                                              ");
		
		sql.append("                  when c.tiposervicio_id = 1 then                                                                 ");
		
		sql.append("                    1                                                                                             ");
		
		sql.append("                  else                                                                                            ");
		
		sql.append("                    null                                                                                          ");
		
		sql.append("                end                                                                                               ");
		
		sql.append("              )                                  as ord,                                                          ");
		
		sql.append("              count(                                                                                              ");
		
		sql.append("                case                                                                                              ");
		
		sql.append("                  when c.tiposervicio_id = 2 then                                                                 ");
		
		sql.append("                    1                                                                                             ");
		
		sql.append("                  else                                                                                            ");
		
		sql.append("                    null                                                                                          ");
		
		sql.append("                end                                                                                               ");
		
		sql.append("              )                                  as extra                                                         ");
		
		sql.append("            from                                                                                                  ");
		
		sql.append("                   corrida c                                                                                      ");
		
		sql.append("              inner join parada origem on c.origen_id = origem.parada_id                                          ");
		
		sql.append("              inner join parada destino on c.destino_id = destino.parada_id                                       ");
		// The company filter joins MARCA in each block separately. Every block has its own copy of
		// :EMPRESA_ID and is limited to the same company.
		sql.append( empresa ==  null ? "" : "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		sql.append("            where                                                                                                 ");
		
		sql.append("              exists (                                                                                            ");
		
		sql.append("                select                                                                                            ");
		
		sql.append("                  1                                                                                               ");
		
		sql.append("                from                                                                                              ");
		
		sql.append("                  caja ca                                                                                         ");
		
		sql.append("                where                                                                                             ");
		
		sql.append("                    ca.corrida_id = c.corrida_id                                                                  ");
		
		sql.append("                  and ca.feccorrida = c.feccorrida                                                                ");
		
		sql.append("                  and ca.motivocancelacion_id is null                                                             ");
		
		sql.append("              )                                                                                                   ");
		
		sql.append("              and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss')                             ");
		
		sql.append("    \t\t  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')                                                   ");
		
		sql.append("            group by                                                                                              ");
		
		sql.append("              c.corrida_id,                                                                                       ");
		
		sql.append("              c.roloperativo_id,                                                                                  ");
		
		sql.append("              c.ruta_id,                                                                                          ");
		
		sql.append("              destino.cveparada,                                                                                  ");
		
		sql.append("              origem.cveparada,                                                                                   ");
		
		sql.append("              to_char(c.fechorsalida, 'HH24:MI')                                                                  ");
		
		sql.append("          ),                                                                                                      ");
		
		// tb4 counts active, non-cancelled, non-child tickets per run. The left join lets a run
		// with no tickets still produce a row with a count of 0.
		sql.append("      tb4 as (                                                                                                    ");
		
		sql.append("            select /*+ materialize */                                                                             ");
		
		sql.append("              c.corrida_id,                                                                                       ");
		
		sql.append("              c.ruta_id                          as c_ruta_id,                                                    ");
		
		sql.append("              c.roloperativo_id,                                                                                  ");
		
		sql.append("              c.destino_id,                                                                                       ");
		
		sql.append("              c.origen_id,                                                                                        ");
		
		sql.append("              to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                                   ");
		
		sql.append("              count(b.boleto_id)                 as absol                                                         ");
		
		sql.append("            from                                                                                                  ");
		
		sql.append("                   corrida c                                                                                      ");
		sql.append( empresa ==  null ? "" : "    INNER JOIN MARCA M ON (C.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		
		sql.append("              left join boleto b on ( b.corrida_id = c.corrida_id                                                 ");
		
		sql.append("                                      and b.feccorrida = c.feccorrida                                             ");
		
		sql.append("                                      and b.activo = 1                                                            ");
		
		sql.append("                                      and b.motivocancelacion_id is null                                          ");
		
		sql.append("                                      and b.categoria_id <> :CRIANCA_ID )                                         ");
		
		sql.append("            where                                                                                                 ");
		
		sql.append("              c.activo not in ( 0, 2 )                                                                            ");
		
		sql.append("              and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss')                             ");
		
		sql.append("    \t\t  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')                                                   ");
		
		sql.append(corridaIds.isEmpty() ? "" : " AND B.CORRIDA_ID IN (" + corridaIds + ") ");
		
		sql.append("            group by                                                                                              ");
		
		sql.append("              c.corrida_id,                                                                                       ");
		
		sql.append("              c.ruta_id,                                                                                          ");
		
		sql.append("              c.roloperativo_id,                                                                                  ");
		
		sql.append("              c.destino_id,                                                                                       ");
		
		sql.append("              c.origen_id,                                                                                        ");
		
		sql.append("              to_char(c.fechorsalida, 'HH24:MI')                                                                  ");
		
		sql.append("          ),                                                                                                      ");
		
		// cj has one row per ticket. km_real is the ticket's km. equivalente is that km divided by
		// the segment's real km, rounded to 3 decimals, and is 0 when either value is 0. Example:
		// 75 km on a 150 km segment gives 0.5.
		sql.append("      cj as (                                                                                                     ");
		
		sql.append("            select /*+ materialize */                                                                             ");
		
		sql.append("              co.feccorrida,                                                                                      ");
		
		sql.append("              co.corrida_id,                                                                                      ");
		
		sql.append("              co.roloperativo_id,                                                                                 ");
		
		sql.append("              co.ruta_id,                                                                                         ");
		
		sql.append("              co.empresacorrida_id,                                                                               ");
		
		sql.append("              bo.boleto_id,                                                                                       ");
		
		sql.append("              bo.numkmviaje * count(1)       as km_real,                                                          ");
		
		sql.append("              case                                                                                                ");
		
		sql.append("                when t.cantkmreal <> 0                                                                            ");
		
		sql.append("                     and bo.numkmviaje <> 0 then                                                                  ");
		
		sql.append("                  round(bo.numkmviaje * count(1) / t.cantkmreal, 3)                                               ");
		
		sql.append("                else                                                                                              ");
		
		sql.append("                  0                                                                                               ");
		
		sql.append("              end                            as equivalente,                                                      ");
		
		sql.append("              nvl(bo.importeseguro, 0)       as importeseguro,                                                    ");
		
		sql.append("              nvl(bo.importetaxaembarque, 0) as importetaxaembarque,                                              ");
		
		sql.append("              nvl(bo.importepedagio, 0)      as importepedagio,                                                   ");
		
		sql.append("              nvl(bo.preciopagado, 0)        as preciopagado                                                      ");
		
		sql.append("            from                                                                                                  ");
		
		sql.append("                   corrida co                                                                                     ");
		sql.append( empresa ==  null ? "" : "    INNER JOIN MARCA M ON (co.MARCA_ID = M.MARCA_ID AND M.EMPRESA_ID= :EMPRESA_ID)");
		
		sql.append("              inner join boleto           bo on co.corrida_id = bo.corrida_id                                     ");
		
		sql.append("                                      and co.feccorrida = bo.feccorrida                                           ");
		
		sql.append("                                      and bo.activo = 1                                                           ");
		
		sql.append("              inner join ruta_combinacion rc on rc.ruta_id = co.ruta_id                                           ");
		
		sql.append("              inner join tramo            t on rc.tramo_id = t.tramo_id                                           ");
		
		sql.append("                                    and t.origen_id = bo.origen_id                                                ");
		
		sql.append("                                    and t.destino_id = bo.destino_id                                              ");
		
		sql.append("            where                                                                                                 ");
		
		sql.append("              co.activo not in ( 0, 2 )                                                                           ");
		
		sql.append("              and rc.activo = 1                                                                                   ");
		
		sql.append("              and t.activo = 1                                                                                    ");
		
		sql.append("              and bo.indstatusboleto != 'S'                                                                       ");
		
		sql.append("              and bo.motivocancelacion_id is null                                                                 ");
		
		sql.append("              and bo.categoria_id <> :CRIANCA_ID                                                                  ");
		
		sql.append("              and bo.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss')                            ");
		
		sql.append("    \t\t  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')                                                   ");
		
		sql.append(corridaIds.isEmpty() ? "" : " AND BO.CORRIDA_ID IN (" + corridaIds + ") ");
		
		sql.append("            group by                                                                                              ");
		
		sql.append("              co.feccorrida,                                                                                      ");
		
		sql.append("              co.corrida_id,                                                                                      ");
		
		sql.append("              co.roloperativo_id,                                                                                 ");
		
		sql.append("              co.ruta_id,                                                                                         ");
		
		sql.append("              co.empresacorrida_id,                                                                               ");
		
		sql.append("              bo.numkmviaje,                                                                                      ");
		
		sql.append("              bo.boleto_id,                                                                                       ");
		
		sql.append("              t.cantkmreal,                                                                                       ");
		
		sql.append("              nvl(bo.importeseguro, 0),                                                                           ");
		
		sql.append("              nvl(bo.importetaxaembarque, 0),                                                                     ");
		
		sql.append("              nvl(bo.importepedagio, 0),                                                                          ");
		
		sql.append("              nvl(bo.preciopagado, 0)                                                                             ");
		
		sql.append("          ),                                                                                                      ");
		
		// tb5 gives the real km of each active route segment, with a null km read as 0. The outer
		// query joins on route, origin and destination to get the extension.
		sql.append("      tb5 as (                                                                                                    ");
		
		sql.append("            select /*+ materialize */                                                                             ");
		
		sql.append("              rc.ruta_id,                                                                                         ");
		
		sql.append("              t.origen_id,                                                                                        ");
		
		sql.append("              t.destino_id,                                                                                       ");
		
		sql.append("              nvl(t.cantkmreal, 0) as extensao                                                                    ");
		
		sql.append("            from                                                                                                  ");
		
		sql.append("                   ruta_combinacion rc                                                                            ");
		
		sql.append("              inner join tramo t on rc.tramo_id = t.tramo_id                                                      ");
		
		sql.append("            where                                                                                                 ");
		
		sql.append("              rc.activo = 1                                                                                       ");
		
		sql.append("          )                                                                                                       ");
		
		sql.append("    select                                                                                                        ");
		
		sql.append("      grupo_ruta,                                                                                                 ");
		
		sql.append("      hora,                                                                                                       ");
		sql.append("   DATA_CORRIDA, ");
		sql.append("      descruta,                                                                                                   ");
		
		sql.append("      servico,                                                                                                    ");
		
		sql.append("      sentido,                                                                                                    ");
		
		sql.append("      lot,                                                                                                        ");
		
		sql.append("      cla,                                                                                                        ");
		
		sql.append("      max(tarifa)                              as tarifa,                                                         ");
		
		sql.append("      origem,                                                                                                     ");
		
		sql.append("      destino,                                                                                                    ");
		
		sql.append("      extensao,                                                                                                   ");
		
		// Each ticket's equivalent times the extension sums back to passenger-km for the segment.
		// Example: tickets worth 0.5 and 1.0 on 150 km give 225.
		sql.append("      coalesce(sum(equivalente * extensao), 0) as extensao_trecho,                                                ");
		
		sql.append("      coalesce(bagagens, 0)                    as bagagens,                                                       ");
		
		sql.append("      coalesce(sum(seguro), 0)                 as seguro,                                                         ");
		
		sql.append("      coalesce(sum(tx_embarque), 0)            as tx_embarque,                                                    ");
		
		sql.append("      coalesce(sum(pedagio), 0)                as pedagio,                                                        ");
		
		sql.append("      coalesce(sum(passagens), 0)              as passagens,                                                      ");
		
		sql.append("      ord,                                                                                                        ");
		
		sql.append("      extra,                                                                                                      ");
		
		sql.append("      tipo_linha,                                                                                                 ");
		
		sql.append("      absol,                                                                                                      ");
		
		sql.append("      coalesce(sum(km_real), 0)                as km_real                                                         ");
		
		sql.append("    from                                                                                                          ");
		
		sql.append("      (                                                                                                           ");
		
		sql.append("        select                                                                                                    ");
		
		sql.append("          r.ruta_id,                                                                                              ");
		
		sql.append("          r.descruta                         as descruta,                                                         ");
		
		// Routes without a group are shown and sorted under the text "Não Definido".
		sql.append("          NVL(gr.descgrupo, 'N\u00e3o Definido') as grupo_ruta,                                                       ");
		
		sql.append("          to_char(c.fechorsalida, 'HH24:MI') as hora,                                                             ");
		sql.append(" TO_CHAR(C.feccorrida,'dd/mm/yyyy') AS DATA_CORRIDA, ");
		
		sql.append("          c.corrida_id                       as servico,                                                          ");
		
		sql.append("          r.indsentidoida                    as sentido,                                                          ");
		
		sql.append("          da.cantasientos                    as lot,                                                              ");
		
		sql.append("          nvl(cs.descclase, '')              as cla,                                                              ");
		
		sql.append("          max(nvl(tf.preciooriginal, 0))     as tarifa,                                                           ");
		
		sql.append("          origem.cveparada                   as origem,                                                           ");
		
		sql.append("          destino.cveparada                  as destino,                                                          ");
		
		sql.append("          extensao                           as extensao,                                                         ");
		
		sql.append("          cj.equivalente                     as equivalente,                                                      ");
		
		sql.append("          sum(ee.impingreso)                 as bagagens,                                                         ");
		
		sql.append("          cj.importeseguro                   as seguro,                                                           ");
		
		sql.append("          cj.importetaxaembarque             as tx_embarque,                                                      ");
		
		sql.append("          cj.importepedagio                  as pedagio,                                                          ");
		
		sql.append("          cj.preciopagado                    as passagens,                                                        ");
		
		sql.append("          cj.boleto_id,                                                                                           ");
		
		sql.append("          tb2.ord,                                                                                                ");
		
		sql.append("          tb2.extra,                                                                                              ");
		
		// A line counts as interstate when the origin city and the destination city are in
		// different states. Otherwise it is intermunicipal.
		sql.append("          case                                                                                                    ");
		
		sql.append("            when co.estado_id <> cd.estado_id then                                                                ");
		
		sql.append("              'INTERESTADUAL'                                                                                     ");
		
		sql.append("            else                                                                                                  ");
		
		sql.append("              'INTERMUNICIPAL'                                                                                    ");
		
		sql.append("          end                                tipo_linha,                                                          ");
		
		sql.append("          absol,                                                                                                  ");
		
		sql.append("          cj.km_real                         as km_real                                                           ");
		
		sql.append("        from                                                                                                      ");
		
		sql.append("               corrida c                                                                                          ");
		
		sql.append("          inner join tb2 on ( ( tb2.corrida_id = c.corrida_id                                                     ");
		
		sql.append("                       and tb2.c_ruta_id = c.ruta_id )                                                            ");
		
		sql.append("                     and tb2.roloperativo_id = c.roloperativo_id                                                  ");
		
		sql.append("                     and tb2.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                                    ");
		
		sql.append("          inner join tb4 on ( ( tb4.corrida_id = c.corrida_id                                                     ");
		
		sql.append("                       and tb4.c_ruta_id = c.ruta_id )                                                            ");
		
		sql.append("                     and c.destino_id = tb4.destino_id                                                            ");
		
		sql.append("                     and c.origen_id = tb4.origen_id                                                              ");
		
		sql.append("                     and tb4.roloperativo_id = c.roloperativo_id                                                  ");
		
		sql.append("                     and tb4.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                                    ");
		
		sql.append(rutaIds.isEmpty() ? "" : " \t and c.RUTA_ID  IN  (" + rutaIds + ")\t\t\t\t\t\t\t\t\t\t");
		
		sql.append(corridaIds.isEmpty() ? "" : " and c.CORRIDA_ID IN (" + corridaIds + ")\t\t\t\t\t\t\t\t\t");
		
		sql.append("          left join cj on ( cj.corrida_id = c.corrida_id                                                          ");
		
		sql.append("                    and cj.feccorrida = c.feccorrida                                                              ");
		
		sql.append("                    and cj.roloperativo_id = c.roloperativo_id                                                    ");
		
		sql.append("                    and cj.ruta_id = c.ruta_id                                                                    ");
		
		sql.append("                    and cj.empresacorrida_id = c.empresacorrida_id )                                              ");
		
		sql.append("          inner join parada           origem on ( c.origen_id = origem.parada_id )                                ");
		
		sql.append("          inner join parada           destino on ( c.destino_id = destino.parada_id )                             ");
		
		sql.append("          inner join ciudad           co on ( co.ciudad_id = origem.ciudad_id )                                   ");
		
		sql.append("          inner join ciudad           cd on ( cd.ciudad_id = destino.ciudad_id )                                  ");
		
		sql.append("          inner join ruta             r on ( c.ruta_id = r.ruta_id )                                              ");
		
		sql.append("          left join grupo_ruta       gr on ( r.gruporuta_id = gr.gruporuta_id )                                   ");
		
		sql.append("          left join rol_operativo    ro on ( c.roloperativo_id = ro.roloperativo_id )                             ");
		
		sql.append("          left join diagrama_autobus da on ( da.diagramaautobus_id = ro.diagramaautobus_id )                      ");
		
		sql.append("          left join clase_servicio   cs on ( cs.claseservicio_id = c.claseservicio_id )                           ");
		
		sql.append("          left join evento_extra     ee on ( ee.corrida_id = c.corrida_id                                         ");
		
		sql.append("                                         and ee.feccorrida = c.feccorrida                                         ");
		
		sql.append("                                         and ee.tipoeventoextra_id = 1 )                                          ");
		
		sql.append("          left join tarifa           tf on ( tf.claseservicio_id = c.claseservicio_id                             ");
		
		sql.append("                                   and tf.destino_id = c.destino_id                                               ");
		
		sql.append("                                   and tf.origen_id = c.origen_id                                                 ");
		
		sql.append("                                   and tf.marca_id = c.marca_id                                                   ");
		
		sql.append("                                   and tf.ruta_id = c.ruta_id                                                     ");
		
		sql.append("                                   and r.orgaoconcedente_id = tf.orgaoconcedente_id )                             ");
		
		sql.append("          left join vigencia_tarifa  vtf on ( tf.vigenciatarifa_id = vtf.vigenciatarifa_id )                      ");
		
		sql.append("          inner join tb5 on ( tb5.ruta_id = c.ruta_id                                                             ");
		
		sql.append("                     and tb5.origen_id = origem.parada_id                                                         ");
		
		sql.append("                     and tb5.destino_id = destino.parada_id )                                                     ");
		
		sql.append("        where                                                                                                     ");
		
		sql.append("          c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss')                                     ");
		
		sql.append("    \t  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')                                                       ");
		
		// A run with no matching fare is kept. A run that has a fare is kept only while the run
		// date falls within that fare's validity period.
		sql.append("          and ( tf.tarifa_id is null                                                                              ");
		
		sql.append("                or ( tf.tarifa_id is not null                                                                     ");
		
		sql.append("                     and c.feccorrida between vtf.feciniciovigencia and vtf.fecfinvigencia ) )                    ");
		
		sql.append(corridaIds.isEmpty() ? "" : " AND C.CORRIDA_ID IN (" + corridaIds + ") ");
		
		sql.append(grupoRuta == null ? "" : " AND R.GRUPORUTA_ID IN (:GRUPORUTA_ID) ");
		
		sql.append(rutaIds.isEmpty() ? "" : " AND R.RUTA_ID  IN  (" + rutaIds + ") ");
		
		sql.append(tipoServico.intValue() == 0 ? "" : " AND C.TIPOSERVICIO_ID = :TIPOSERVICIO_ID");
		// Both direction flags together require INDSENTIDOIDA to be both 1 and 0, which returns no
		// rows. Neither flag means both directions.
		if(Boolean.TRUE.equals(isSentidoIda)) {
			sql.append("  AND   R.INDSENTIDOIDA =1 ");
		}
		if(Boolean.TRUE.equals(isSentidoVolta)) {
			sql.append("  AND   R.INDSENTIDOIDA = 0 ");
		}
		
		sql.append("          and c.activo <> 0                                                                                       ");
		
		sql.append("          and origem.activo = 1                                                                                   ");
		
		sql.append("          and destino.activo = 1                                                                                  ");
		
		sql.append("          and tb2.origem = origem.cveparada                                                                       ");
		
		sql.append("          and tb2.destino = destino.cveparada                                                                     ");
		
		sql.append("          and r.activo = 1                                                                                        ");
		
		sql.append("          and ro.activo = 1                                                                                       ");
		
		sql.append("          and da.activo = 1                                                                                       ");
		
		sql.append("          and cs.activo = 1                                                                                       ");
		
		// Because of this condition, the left join to cj keeps only runs that sold at least one
		// counted ticket.
		sql.append("          and ( cj.boleto_id is not null )                                                                        ");
		
		sql.append("        group by                                                                                                  ");
		
		sql.append("          r.ruta_id,                                                                                              ");
		
		sql.append("          r.descruta,                                                                                             ");
		
		sql.append("          nvl(gr.descgrupo, 'N\u00e3o Definido'),                                                                     ");
		
		sql.append("          to_char(c.fechorsalida, 'HH24:MI'),                                                                     ");
		
		sql.append("          c.feccorrida,                                                                                           ");
		
		sql.append("          c.corrida_id,                                                                                           ");
		
		sql.append("          r.indsentidoida,                                                                                        ");
		
		sql.append("          da.cantasientos,                                                                                        ");
		
		sql.append("          cs.descclase,                                                                                           ");
		
		sql.append("          tb5.extensao,                                                                                           ");
		
		sql.append("          tb2.ord,                                                                                                ");
		
		sql.append("          tb2.extra,                                                                                              ");
		
		sql.append("          absol,                                                                                                  ");
		
		sql.append("          co.estado_id,                                                                                           ");
		
		sql.append("          cd.estado_id,                                                                                           ");
		
		sql.append("          origem.cveparada,                                                                                       ");
		
		sql.append("          destino.cveparada,                                                                                      ");
		
		sql.append("          cj.preciopagado,                                                                                        ");
		
		sql.append("          cj.importeseguro,                                                                                       ");
		
		sql.append("          cj.importetaxaembarque,                                                                                 ");
		
		sql.append("          cj.importepedagio,                                                                                      ");
		
		sql.append("          cj.equivalente,                                                                                         ");
		
		sql.append("          cj.km_real,                                                                                             ");
		
		sql.append("          cj.boleto_id                                                                                            ");
		
		sql.append("      )                                                                                                           ");
		
		sql.append("    group by                                                                                                      ");
		
		sql.append("      grupo_ruta,                                                                                                 ");
		
		sql.append("      hora,                                                                                                       ");
		sql.append("   DATA_CORRIDA,");
		sql.append("      descruta,                                                                                                   ");
		
		sql.append("      servico,                                                                                                    ");
		
		sql.append("      sentido,                                                                                                    ");
		
		sql.append("      lot,                                                                                                        ");
		
		sql.append("      cla,                                                                                                        ");
		
		sql.append("      origem,                                                                                                     ");
		
		sql.append("      destino,                                                                                                    ");
		
		sql.append("      extensao,                                                                                                   ");
		
		sql.append("      bagagens,                                                                                                   ");
		
		sql.append("      ord,                                                                                                        ");
		
		sql.append("      extra,                                                                                                      ");
		
		sql.append("      tipo_linha,                                                                                                 ");
		
		sql.append("      absol                                                                                                       ");
		
		// The report's grouping depends on this order: line type, then route group, route, service
		// and segment.
		sql.append("    order by                                                                                                      ");
		
		sql.append("      tipo_linha,                                                                                                 ");
		
		sql.append("      grupo_ruta,                                                                                                 ");
		
		sql.append("      descruta,                                                                                                   ");
		
		sql.append("      servico,                                                                                                    ");
		
		sql.append("      origem,                                                                                                     ");
		
		sql.append("      destino                                                                                                     ");
		
		return sql.toString();
	}

	/**
	 * The value comes from the Spring bean "constanteService". The constant must exist, because
	 * its value is read without a null check.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext()
				.getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}


	/**
	 * Only hour, minute and second are copied. The day, month, year and the original milliseconds
	 * of pData stay as they were.
	 */
	protected void mesclarDataHora( Calendar pData, Calendar pHora) {
		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
	}

}
