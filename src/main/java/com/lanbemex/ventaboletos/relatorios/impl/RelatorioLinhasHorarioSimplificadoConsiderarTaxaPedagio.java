/*
 * Builds the data for a Jasper report that lists, per route and departure, ticket revenue, trip
 * counts, kilometres and occupancy, with toll (pedagio) included in each row's revenue total. The
 * constructor installs a custom DataSource whose initDados reads the filters from the parameter
 * map, asks getSql for one Oracle query, binds its named parameters and turns each result row into
 * a RelatorioLinhasHorarioBean. Each bean then passes through a fixed chain of calc* methods, and
 * later steps read fields that earlier steps set. Running sums over all beans go back into the
 * same parameter map as TOTAL_* and MEDIA_* entries. The bean list becomes the report's collection
 * data source through setLsDadosRelatorio.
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
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * The constructor only wires the data source; the query, the per-row derivations and the totals
 * all run inside initDados of the anonymous DataSource.
 */
public class RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio.class);
	/**
	 * Holds one bean per query row once initDados has run. It is handed to Jasper through
	 * setLsDadosRelatorio only when the query returned at least one row.
	 */
	private List<RelatorioLinhasHorarioBean> lsDadosRelatorio;
	/**
	 * Static, so every instance shares it, and it is reassigned on each initDados call. It is
	 * bound as :CRIANCA_ID, which tb4 and cj use to leave tickets of that category out of the
	 * ticket count (absol) and out of the per-ticket values.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	public RelatorioLinhasHorarioSimplificadoConsiderarTaxaPedagio(final Map<String, Object> parametros,
			final Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous subclass reaches the report through relatorio, which is the instance
		// passed to the DataSource constructor, and takes its connection and parameter map from
		// it.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {

				// Fetched before anything is bound, because the CRIANCA_ID bind below needs the
				// value in every run.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// The casts require ArrayList instances under these keys. A null or empty list
				// means no filter on that dimension.
				ArrayList<Ruta> lsNumLinha = (ArrayList<Ruta>) parametros.get("lsNumLinha");
				ArrayList<Corrida> lsNumServico = (ArrayList<Corrida>) parametros.get("lsNumServico");
				parametros.put("SERVICO_FILTRO", retornaFiltro(lsNumServico, null));
				parametros.put("LINHA_FILTRO", retornaFiltro(null, lsNumLinha));
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				String corridaIds = "";
				String rutaIds = "";
				GrupoRuta grupoRuta = (GrupoRuta) parametros.get("GRUPORUTA");
				// Unboxed later, both here at tipoServico > 0 and inside getSql, so the map must
				// hold a non-null Integer. The value 0 means no service-type restriction.
				Integer tipoServico = (Integer) parametros.get("TIPOSERVICIO_ID");
				if (lsNumServico != null && !lsNumServico.isEmpty()) {
					corridaIds = retornaFiltro(lsNumServico, null);
				}
				if (lsNumLinha != null && !lsNumLinha.isEmpty()) {
					rutaIds = retornaFiltro(null, lsNumLinha);
				}
				// The two direction flags may be null or absent. getSql acts on each one only when
				// it equals Boolean.TRUE.
				String sql = getSql(corridaIds, rutaIds, empresa, tipoServico, grupoRuta, (Boolean) parametros.get(
						"ISSENTIDOIDA"), (Boolean) parametros.get("ISSENTIDOVOLTA"));

				// The id lists are already written into the SQL text. Only the named placeholders
				// remain, and each one appears in the text only under the same condition that
				// guards its bind below.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Bound unconditionally, because tb4 and cj always reference :CRIANCA_ID whatever
				// filters are set.
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
				// getSql adds the three marca joins that use :EMPRESA_ID only when empresa is
				// non-null, so the bind has the same guard.
				if (empresa != null) {
					stmt.setInt("EMPRESA_ID", empresa.getEmpresaId());
				}
				// Without HORA_INICIAL the dates keep their own time of day. The pattern
				// "dd/MM/yyyy HH:mm:ss" matches the to_date mask 'DD/MM/YYYY hh24:mi:ss' used for
				// every date test in the query.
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
				}
				else {
					// With HORA_INICIAL present, the time parts of the start date and, when
					// HORA_FINAL is also set, of the end date are replaced by the chosen hours.
					setaParametroDataHora(parametros, stmt);
				}

				// The GRUPORUTA_ID clause exists in the query only when grupoRuta is non-null, so
				// this bind follows the same condition.
				if (grupoRuta != null) {
					stmt.setInt("GRUPORUTA_ID", grupoRuta.getGrupoRutaId());
				}

				// This bind must line up with getSql, which appends the TIPOSERVICIO_ID clause
				// whenever tipoServico is not 0.
				if (tipoServico > 0) {
					stmt.setInt("TIPOSERVICIO_ID", tipoServico);
				}

				try {
				// Each row is one departure leg: the outer query groups the tickets of a service
				// by route, hour, origin, destination and the trip counts.
				rset = stmt.executeQuery();

				RelatorioLinhasHorarioBean horarioBean;
				// Assigned straight to the field, so even an empty result leaves an empty list
				// here, not null. The Jasper data source is still set only through
				// setLsDadosRelatorio.
				lsDadosRelatorio = new ArrayList<RelatorioLinhasHorarioBean>();

				// These are running sums over all rows. The MEDIA_* variables are also plain sums
				// and are divided by the row count when placed in the parameter map.
				BigDecimal totalPassagens = BigDecimal.ZERO, totalSeguro = BigDecimal.ZERO, totalBagagens =
						BigDecimal.ZERO, totalSeuroOpcional = BigDecimal.ZERO, totalTotal = BigDecimal.ZERO, totalOrdinario =
								BigDecimal.ZERO, totalExtra = BigDecimal.ZERO, totalViagem = BigDecimal.ZERO, totalKmRodado =
										BigDecimal.ZERO, totalAbsoluto = BigDecimal.ZERO, totalEquivalente = BigDecimal.ZERO, mediaMPA =
												BigDecimal.ZERO, mediaMPE = BigDecimal.ZERO, mediaRsPorKm = BigDecimal.ZERO, totalEQ =
														BigDecimal.ZERO, mediaRSPorViagem = BigDecimal.ZERO, totalPaxKMOfertado =
																BigDecimal.ZERO, totalPaxKMTransportado = BigDecimal.ZERO, totalIAP =
																		BigDecimal.ZERO, totalTxEmbarque = BigDecimal.ZERO, totalPedagio =
																				BigDecimal.ZERO;

				// Keeps the GRUPO_RUTA of the row just read. It is only copied into the bean.
				String group = null;

				while (rset.next()) {

					// The casts assume that numeric columns arrive as BigDecimal and text columns
					// as String from getObject.
					horarioBean = new RelatorioLinhasHorarioBean();
					group = (String) rset.getObject("GRUPO_RUTA");
					horarioBean.setGrupoRuta(group);
					horarioBean.setTipoLinha((String) rset.getObject("TIPO_LINHA"));
					horarioBean.setHora((String) rset.getObject("HORA"));
					horarioBean.setServico((BigDecimal) rset.getObject("SERVICO"));
					if (rset.getObject("SENTIDO") != null) {
						// SENTIDO is r.indsentidoida, the route direction flag that getSql also
						// filters with ISSENTIDOIDA and ISSENTIDOVOLTA.
						horarioBean.convetSentido((BigDecimal) rset.getObject("SENTIDO"));
					}
					else {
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
					// The optional-insurance field receives the boarding-fee value, so
					// TOTAL_SEURO_OPCIONAL and TOTAL_TX_EMBARQUE below add up the same numbers.
					horarioBean.setSegOpc(horarioBean.getTxEmbarque());
					horarioBean.setOrd((BigDecimal) rset.getObject("ORD"));
					horarioBean.setExtra((BigDecimal) rset.getObject("EXTRA"));
					horarioBean.setAbsol((BigDecimal) rset.getObject("ABSOL"));
					horarioBean.setOrigem((String) rset.getObject("ORIGEM"));
					horarioBean.setDestino((String) rset.getObject("DESTINO"));
					// EXTENSAO_TRECHO is sum(equivalente × extensao) over the row's tickets and
					// feeds calcEquivalente. KM_REAL feeds the transported pax-km that calcIap
					// uses.
					horarioBean.setSomaExtensaoTrecho((BigDecimal) rset.getObject("EXTENSAO_TRECHO"));
					horarioBean.setPaxKmTransportado((BigDecimal) rset.getObject("KM_REAL"));
					horarioBean.setDescRuta((String) rset.getObject("DESCRUTA"));
					// The order of this chain matters. calcTotalViagem must come before
					// calcKmRodado, calcMpa, calcMpe, calcRsViagem and calcPaxKmOfertado.
					// calcKmRodado and calcTotal must come before calcRsKm, and calcEquivalente
					// before calcMpe. calcMediaReceitaTotal must come before calcEq, and
					// calcPaxKmOfertado before calcIap. Each step returns the same bean it was
					// given.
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

					// The bean is added before the sums, and the sums read the derived fields the
					// chain just filled in.
					lsDadosRelatorio.add(horarioBean);

					// Each sum counts a null field as zero. For the columns the query wraps in
					// coalesce, such as passagens, seguro, tx_embarque and pedagio, the values
					// already arrive non-null.
					totalPassagens = totalPassagens.add(horarioBean.getPassagens() != null ? horarioBean.getPassagens()
							: BigDecimal.ZERO);
					totalSeguro = totalSeguro.add(horarioBean.getSeguro() != null ? horarioBean.getSeguro()
							: BigDecimal.ZERO);
					totalBagagens = totalBagagens.add(horarioBean.getBagagens() != null ? horarioBean.getBagagens()
							: BigDecimal.ZERO);
					totalSeuroOpcional = totalSeuroOpcional.add(horarioBean.getSegOpc() != null ? horarioBean
							.getSegOpc() : BigDecimal.ZERO);
					totalTotal = totalTotal.add(horarioBean.getTotal() != null ? horarioBean.getTotal()
							: BigDecimal.ZERO);
					totalOrdinario = totalOrdinario.add(horarioBean.getOrd() != null ? horarioBean.getOrd()
							: BigDecimal.ZERO);
					totalExtra = totalExtra.add(horarioBean.getExtra() != null ? horarioBean.getExtra()
							: BigDecimal.ZERO);
					totalViagem = totalViagem.add(horarioBean.getTotalViagem() != null ? horarioBean.getTotalViagem()
							: BigDecimal.ZERO);
					totalKmRodado = totalKmRodado.add(horarioBean.getKmRodado() != null ? horarioBean.getKmRodado()
							: BigDecimal.ZERO);
					totalAbsoluto = totalAbsoluto.add(horarioBean.getAbsol() != null ? horarioBean.getAbsol()
							: BigDecimal.ZERO);
					totalEquivalente = totalEquivalente
							.add(horarioBean.getEquivalente() != null ? horarioBean.getEquivalente() : BigDecimal.ZERO);
					totalTxEmbarque = totalTxEmbarque.add(horarioBean.getTxEmbarque() != null ? horarioBean
							.getTxEmbarque() : BigDecimal.ZERO);
					totalPedagio = totalPedagio.add(horarioBean.getPedagio() != null ? horarioBean.getPedagio()
							: BigDecimal.ZERO);
					mediaMPA = mediaMPA.add(horarioBean.getMpa() != null ? horarioBean.getMpa() : BigDecimal.ZERO);
					mediaMPE = mediaMPE.add(horarioBean.getMpe() != null ? horarioBean.getMpe() : BigDecimal.ZERO);
					mediaRsPorKm = mediaRsPorKm
							.add(horarioBean.getRsKm() != null ? horarioBean.getRsKm() : BigDecimal.ZERO);
					totalEQ = totalEQ.add(horarioBean.getEq() != null ? horarioBean.getEq() : BigDecimal.ZERO);
					mediaRSPorViagem = mediaRSPorViagem
							.add(horarioBean.getRsViagem() != null ? horarioBean.getRsViagem() : BigDecimal.ZERO);
					totalPaxKMOfertado = totalPaxKMOfertado
							.add(horarioBean.getPaxKmOfertado() != null ? horarioBean.getPaxKmOfertado()
									: BigDecimal.ZERO);
					totalPaxKMTransportado = totalPaxKMTransportado
							.add(horarioBean.getPaxKmTransportado() != null ? horarioBean.getPaxKmTransportado()
									: BigDecimal.ZERO);
					totalIAP = totalIAP.add(horarioBean.getIap());
				}
				// The divisor is the number of beans, so each MEDIA_* is a plain mean over rows,
				// not weighted by trips. For example, MPA values 25.00 and 10.00 sum to 35.00, and
				// dividing by 2 gives 17.50.
				BigDecimal qtdServicos = new BigDecimal(lsDadosRelatorio.size());
				// On an empty result none of these parameters are put and no collection data
				// source is set. The guard also keeps the MEDIA_* divisions from ever dividing by
				// zero rows.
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
					// Scale 2 with HALF_UP: a sum of 35.01 over 2 rows gives 17.505, which becomes
					// 17.51.
					parametros.put("MEDIA_MPA", mediaMPA.divide(qtdServicos, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_MPE", mediaMPE.divide(qtdServicos, 2, RoundingMode.HALF_UP));
					parametros.put("MEDIA_RS_POR_KM", mediaRsPorKm.divide(qtdServicos, 2, RoundingMode.HALF_UP));
					parametros.put("TOTAL_EQ", totalEQ);
					parametros.put("TOTAL_TX_EMBARQUE", totalTxEmbarque);
					parametros.put("TOTAL_PEDAGIO", totalPedagio);
					parametros.put("MEDIA_RS_POR_VIAGEM", mediaRSPorViagem.divide(qtdServicos, 2, RoundingMode.HALF_UP));
					parametros.put("TOTAL_PAX_KM_OFERTADO", totalPaxKMOfertado);
					parametros.put("TOTAL_PAX_KM_TRANSPORTADO", totalPaxKMTransportado);
					// TOTAL_IAP is a ratio of the summed pax-km, not a mean of the row IAPs. For
					// rows with 50 of 100 and 30 of 300 pax-km, it is 80 × 100 / 400 = 20.00,
					// while the row IAPs 50 and 10 would average 30.
					parametros.put("TOTAL_IAP", calcTotalIap(totalPaxKMTransportado, totalPaxKMOfertado));
				}
				} finally {
					if (rset != null) {
						// The statement is taken before the result set is closed, because JDBC's
						// getStatement may throw once the result set is closed.
						Statement stmtRset = rset.getStatement();
						rset.close();
						stmtRset.close();
					}
				}
			}

			private String retornaFiltro(ArrayList<Corrida> lsNumServico, ArrayList<Ruta> lsNumLinha) {
				String filtro = "TODOS";
				if (lsNumServico != null && !lsNumServico.isEmpty()) {
					for (Corrida corrida : lsNumServico) {
						// The element found at index 0 opens the string with a quote, and every
						// later element appends "','" and its id. That leaves only the closing
						// quote to add after the loop.
						if (lsNumServico.indexOf(corrida) == 0) {
							filtro = "'" + corrida.getId().getCorridaId();
						}
						else {
							filtro = filtro + "','" + corrida.getId().getCorridaId();
						}
					}
					return filtro.concat("'");
				}
				else if (lsNumLinha != null && !lsNumLinha.isEmpty()) {
					for (Ruta ruta : lsNumLinha) {
						if (lsNumLinha.indexOf(ruta) == 0) {
							filtro = "'" + ruta.getRutaId();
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
	 * Requires non-null DATA_INICIO and HORA_INICIAL (the caller has already checked HORA_INICIAL)
	 * and a non-null DATA_FINAL. The start always gets the chosen time. The end gets HORA_FINAL's
	 * time only when that key is present.
	 */
	private void setaParametroDataHora(Map<String, Object> parametros, NamedParameterStatement stmt)
			throws SQLException {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		// Each Calendar starts from the default time zone and locale. mesclarDataHora then
		// overwrites hour, minute and second, and the format drops milliseconds.
		Calendar dataInicial = Calendar.getInstance();
		dataInicial.setTime((Date) parametros.get("DATA_INICIO"));
		Calendar horaInicialCal = Calendar.getInstance();
		horaInicialCal.setTime((Date) parametros.get("HORA_INICIAL"));
		mesclarDataHora(dataInicial, horaInicialCal);

		stmt.setString("DATA_INICIO", sdf.format(dataInicial.getTime()));

		if (parametros.get("HORA_FINAL") != null) {
			Calendar dataFinal = Calendar.getInstance();
			dataFinal.setTime((Date) parametros.get("DATA_FINAL"));
			Calendar horaFinalCal = Calendar.getInstance();
			horaFinalCal.setTime((Date) parametros.get("HORA_FINAL"));
			mesclarDataHora(dataFinal, horaFinalCal);

			stmt.setString("DATA_FINAL", sdf.format(dataFinal.getTime()));
		}
		else {
			// Without HORA_FINAL, the end date is formatted with whatever time of day it already
			// carries.
			Date dataFinal = (Date) parametros.get("DATA_FINAL");
			stmt.setString("DATA_FINAL", sdf.format(dataFinal));
		}

	}

	/**
	 * Returns the same list object that initDados filled, or null if initDados has not run yet.
	 */
	public List<RelatorioLinhasHorarioBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so Jasper reads each bean's fields through
	 * its getters, and also keeps the list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioLinhasHorarioBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Builds the leg label by string concatenation, so origem "A" and destino "B" give "A - B",
	 * and a null part prints as "null".
	 */
	private RelatorioLinhasHorarioBean trecho(RelatorioLinhasHorarioBean horarioBean) {
		horarioBean.setTrecho(horarioBean.getOrigem() + " - " + horarioBean.getDestino());
		return horarioBean;
	}

	/**
	 * No null checks are made here. The query coalesces all four summed columns to 0, so they
	 * arrive non-null. Example: 1000 + 50 + 30 + 120 = 1200.
	 */
	private RelatorioLinhasHorarioBean calcTotal(RelatorioLinhasHorarioBean horarioBean) {
		// Total = passagens + seguro + taxa de embarque + pedagio (bagagens nao entram)
		BigDecimal total = horarioBean.getPassagens();
		total = total.add(horarioBean.getSeguro());
		total = total.add(horarioBean.getTxEmbarque());
		total = total.add(horarioBean.getPedagio());

		horarioBean.setTotal(total);
		return horarioBean;
	}

	/**
	 * Copies passagens unchanged with no division, so the "media" value equals the row's fare
	 * revenue. calcEq divides this field, so this method must run first.
	 */
	private RelatorioLinhasHorarioBean calcMediaReceitaTotal(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal mediaTotal = horarioBean.getPassagens();
		horarioBean.setMediaReceitaViagem(mediaTotal);
		return horarioBean;
	}

	/**
	 * ord and extra are the counts from tb2, and tb2 is inner-joined, so both are non-null.
	 * Example: 3 ordinary and 1 extra give 4 trips.
	 */
	private RelatorioLinhasHorarioBean calcTotalViagem(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal totalViagem = horarioBean.getOrd().add(horarioBean.getExtra());
		horarioBean.setTotalViagem(totalViagem);
		return horarioBean;
	}

	/**
	 * Kilometres run are the trips multiplied by the leg length from tb5. Example: 4 trips × 120
	 * km = 480.
	 */
	private RelatorioLinhasHorarioBean calcKmRodado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal kmRodado = horarioBean.getTotalViagem().multiply(horarioBean.getExtensao());
		horarioBean.setKmRodado(kmRodado);
		return horarioBean;
	}

	/**
	 * equivalente = extensao_trecho / extensao at scale 2 with HALF_UP. Example: 300 / 120 = 2.50.
	 * A zero extensao throws ArithmeticException and a null operand throws NullPointerException,
	 * and both give 0. Any other exception is logged and the value stays at its starting 0, so the
	 * field is never null.
	 */
	private RelatorioLinhasHorarioBean calcEquivalente(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal equivalente = new BigDecimal(0);
		try {
			equivalente =
					horarioBean.getSomaExtensaoTrecho().divide(horarioBean.getExtensao(), 2, RoundingMode.HALF_UP);
		}
		catch (ArithmeticException e) {
			equivalente = BigDecimal.ZERO;
		}
		catch (NullPointerException nex) {
			equivalente = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setEquivalente(equivalente);
		return horarioBean;
	}

	/**
	 * Average of absolute passengers per trip: absol / totalViagem at scale 2. Example: 100
	 * tickets over 4 trips = 25.00. Zero trips or a null operand give 0. Other exceptions are
	 * logged and leave the starting 0.
	 */
	private RelatorioLinhasHorarioBean calcMpa(RelatorioLinhasHorarioBean horarioBean) {

		BigDecimal mpa = new BigDecimal(0);
		try {
			mpa = horarioBean.getAbsol().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		}
		catch (ArithmeticException e) {
			mpa = BigDecimal.ZERO;
		}
		catch (NullPointerException nex) {
			mpa = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setMpa(mpa);
		return horarioBean;
	}

	/**
	 * There is no catch here. A totalViagem of 0 gives 0.
	 */
	private RelatorioLinhasHorarioBean calcMpe(RelatorioLinhasHorarioBean horarioBean) {
		// equivalente is never null here because calcEquivalente always sets a value. Example:
		// 2.50 / 4 trips = 0.625, which HALF_UP rounds to 0.63.
		BigDecimal mpe = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO
				: horarioBean.getEquivalente().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setMpe(mpe);
		return horarioBean;
	}

	/**
	 * There is no catch here. A kmRodado of zero gives 0. It is zero when ord + extra is 0 or
	 * extensao is 0.
	 */
	private RelatorioLinhasHorarioBean calcRsKm(RelatorioLinhasHorarioBean horarioBean) {
		// Revenue per kilometre run uses the total that includes toll. Example: 1200 / 480 = 2.50.
		BigDecimal rsKm = horarioBean.getKmRodado().signum() == 0 ? BigDecimal.ZERO
				: horarioBean.getTotal().divide(horarioBean.getKmRodado(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setRsKm(rsKm);
		return horarioBean;
	}

	/**
	 * Passenger equivalence: revenue divided by the highest fare. Example: 1000 / 50 = 20.00. The
	 * query turns a missing fare into 0, which throws ArithmeticException and gives 0. This method
	 * starts from null, unlike the others, so an unexpected exception is logged and leaves eq
	 * null.
	 */
	private RelatorioLinhasHorarioBean calcEq(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal eq = null;
		try {
			eq = horarioBean.getMediaReceitaViagem().divide(horarioBean.getTarifa(), 2,
					BigDecimal.ROUND_HALF_UP);
		}
		catch (ArithmeticException e) {
			eq = BigDecimal.ZERO;
		}
		catch (NullPointerException nex) {
			eq = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setEq(eq);
		return horarioBean;
	}

	/**
	 * Revenue per trip = passagens / totalViagem. There is no catch; a totalViagem of 0 gives 0.
	 */
	private RelatorioLinhasHorarioBean calcRsViagem(RelatorioLinhasHorarioBean horarioBean) {
		// Example: passagens 1000 over 4 trips = 250.00.
		BigDecimal RSViagem = horarioBean.getTotalViagem().signum() == 0 ? BigDecimal.ZERO
				: horarioBean.getPassagens().divide(horarioBean.getTotalViagem(), 2, BigDecimal.ROUND_HALF_UP);
		horarioBean.setRsViagem(RSViagem);
		return horarioBean;

	}

	/**
	 * Offered pax-km is seats × trips × leg length. Example: 44 × 4 × 120 = 21120. Nothing is
	 * caught here, so a null seat count makes multiply throw and stops initDados.
	 */
	private RelatorioLinhasHorarioBean calcPaxKmOfertado(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal paxKmOfertado = horarioBean.getLot().multiply(horarioBean.getTotalViagem());
		paxKmOfertado = paxKmOfertado.multiply(horarioBean.getExtensao());
		horarioBean.setPaxKmOfertado(paxKmOfertado);
		return horarioBean;
	}

	/**
	 * Occupancy index as a percentage: transported pax-km × 100 / offered pax-km. Example: 10560 ×
	 * 100 / 21120 = 50.00. Zero offered pax-km gives 0. An unexpected exception is logged and
	 * leaves iap null.
	 */
	private RelatorioLinhasHorarioBean calcIap(RelatorioLinhasHorarioBean horarioBean) {
		BigDecimal iap = null;
		final BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		try {
			iap = horarioBean.getPaxKmTransportado().multiply(CENTO).divide(horarioBean.getPaxKmOfertado(), 2,
					BigDecimal.ROUND_HALF_UP);
		}
		catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		}
		catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("", ex);
		}
		horarioBean.setIap(iap);
		return horarioBean;
	}

	/**
	 * Uses the same percentage formula as calcIap, but on totals, so rows with more offered pax-km
	 * weigh more. Zero total offered gives 0.
	 */
	private BigDecimal calcTotalIap(BigDecimal totalPaxKMTransportado, BigDecimal totalPaxKMOfertado) {
		BigDecimal iap = null;
		final BigDecimal CENTO = BigDecimal.TEN.multiply(BigDecimal.TEN);
		try {
			iap = totalPaxKMTransportado.multiply(CENTO).divide(totalPaxKMOfertado, 2, BigDecimal.ROUND_HALF_UP);
		}
		catch (ArithmeticException e) {
			iap = BigDecimal.ZERO;
		}
		catch (NullPointerException nex) {
			iap = BigDecimal.ZERO;
		}
		catch (Exception ex) {
			log.error("", ex);
		}
		return iap;
	}

	/**
	 * Left empty. All parameter reading and binding happens inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Builds one Oracle query from four materialized CTEs. tb2 counts ordinary and extra
	 * departures. tb4 counts valid tickets. cj holds one row per ticket with its km and amounts,
	 * and tb5 holds leg lengths. The main select joins them per service. Optional filters are
	 * added only when set: company, service type, route and service id lists, route group and
	 * direction. Each added clause owns the named parameter that initDados binds under the same
	 * condition.
	 */
	private String getSql(String corridaIds, String rutaIds, Empresa empresa, Integer tipoServico,
			GrupoRuta grupoRuta, Boolean isSentidoIda, Boolean isSentidoVolta) {
		StringBuilder sql = new StringBuilder();

		// Tabela com as quantidades de Serviços Ordinarios (ORD) e Extras (EXTRA)
		sql.append(
				"with tb2 as (                                                                                           ");
		sql
				.append("      select /*+ materialize */                                                                         ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append(
				"        c.ruta_id                          as c_ruta_id,                                                ");
		sql
				.append("        destino.cveparada                  as destino,                                                  ");
		sql.append("        origem.cveparada                   as origem,                                                   ");
		sql.append("        c.roloperativo_id,                                                                              ");
		sql
				.append("        to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                               ");
		// The grouping has corrida_id but no feccorrida, so ord and extra count that service's
		// departures across the whole date range. Example: a type-1 service running on 7 days
		// inside the range gives ord 7.
		sql
				.append("        count(case when c.tiposervicio_id = 1 then 1 else null end) as ord,                              ");
		sql.append(
				"        count(case when c.tiposervicio_id = 2 then 1 else null end) as extra                             ");
		sql
				.append("      from corrida c                                                                                    ");
		sql
				.append("        inner join parada origem on c.origen_id = origem.parada_id                                      ");
		sql
				.append("        inner join parada destino on c.destino_id = destino.parada_id                                   ");
		// Company filtering goes through marca: only services whose brand belongs to :EMPRESA_ID
		// stay.
		sql.append(empresa == null ? ""
				: "inner join marca  m on (c.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID)  ");
		sql
				.append("      where                                                                                             ");
		// A departure counts only if a caja row exists for the same service and date with no
		// cancellation reason.
		sql
				.append("        exists (select 1 from caja ca where ca.corrida_id = c.corrida_id                                ");
		sql.append("							and ca.feccorrida = c.feccorrida                                            ");
		sql.append("							and ca.motivocancelacion_id is null)                                        ");
		sql
				.append("        and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 						                ");
		sql.append("    	and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')       												    ");
		sql.append(tipoServico == 0 ? "" : "     and c.TIPOSERVICIO_ID = :TIPOSERVICIO_ID									");
		// rutaIds is already a quoted list such as '5','8', written straight into the IN clause.
		sql.append(rutaIds.isEmpty() ? ""
				: " 	 and c.RUTA_ID  IN  (" + rutaIds + ")									                    ");
		sql.append(corridaIds.isEmpty() ? ""
				: " and c.CORRIDA_ID IN (" + corridaIds + ")									");
		sql.append("      group by                                                                                          ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append("        c.roloperativo_id,                                                                              ");
		sql.append("        c.ruta_id,                                                                                      ");
		sql.append("        destino.cveparada,                                                                              ");
		sql.append("        origem.cveparada,                                                                               ");
		sql.append(
				"        to_char(c.fechorsalida, 'HH24:MI')                                                              ");
		sql.append(
				"    ),                                                                                                  ");

		// Tabela com as quantidades de boletos por serviço e rol operativo
		sql
				.append("tb4 as (                                                                                                ");
		sql
				.append("      select /*+ materialize */                                                                         ");
		sql.append("        c.corrida_id,                                                                                   ");
		sql.append("          c.ruta_id                          as c_ruta_id,                                              ");
		sql.append("          c.roloperativo_id,                                                                            ");
		sql.append("          c.destino_id,                                                                                 ");
		sql.append("          c.origen_id,                                                                                  ");
		sql
				.append("          to_char(c.fechorsalida, 'HH24:MI') as horasalida,                                             ");
		// count(b.boleto_id) counts only tickets that matched the left join conditions. A service
		// with none still appears with absol 0, unless the service-id clause below applies.
		sql.append(
				"          count(b.boleto_id)                 as absol                                                   ");
		sql.append("        from corrida c                                                                                  ");
		sql.append(empresa == null ? ""
				: " inner join marca  m on ( c.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID)");
		sql
				.append("          left join boleto b on ( b.corrida_id = c.corrida_id                                           ");
		sql.append("                                  and b.feccorrida = c.feccorrida                                       ");
		sql.append("                                  and b.activo = 1                                                      ");
		sql.append(
				"                                  and b.motivocancelacion_id is null                                    ");
		// The child category is excluded inside the join condition, so those tickets are not
		// counted while the service row is kept.
		sql.append(
				"                                  and b.categoria_id <> :CRIANCA_ID )                                   ");
		sql.append(
				"        where                                                                                           ");
		sql.append("          c.activo not in ( 0, 2 )                                                                      ");
		sql
				.append("          and c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 						                ");
		sql.append("    	and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')       												    ");
		// This test is on the ticket's corrida_id, so when a service filter is set, services with
		// no matching ticket drop out of tb4.
		sql.append(corridaIds.isEmpty() ? ""
				: " AND b.CORRIDA_ID IN (" + corridaIds + ")										        ");
		sql.append("        group by                                                                                        ");
		sql.append("          c.corrida_id,                                                                                 ");
		sql.append("          c.ruta_id,                                                                                    ");
		sql.append("          c.roloperativo_id,                                                                            ");
		sql.append("          c.destino_id,                                                                                 ");
		sql.append("          c.origen_id,                                                                                  ");
		sql.append(
				"          to_char(c.fechorsalida, 'HH24:MI')                                                            ");
		sql.append(
				"      ),                                                                                                ");

		// cj: boletos com km real, equivalente e valores por serviço
		sql.append("  cj as (                                                                                               ");
		sql
				.append("        select /*+ materialize */                                                                       ");
		sql.append("          co.feccorrida,                                                                                ");
		sql.append("          co.corrida_id,                                                                                ");
		sql.append("          co.roloperativo_id,                                                                           ");
		sql.append("          co.ruta_id,                                                                                   ");
		sql.append("          co.empresacorrida_id,                                                                         ");
		sql.append("          bo.boleto_id,                                                                                 ");
		// count(1) counts the joined rows for each ticket, and the grouping includes boleto_id, so
		// km_real is the ticket's travelled km times that count.
		sql
				.append("          bo.numkmviaje * count(1)       as km_real,                                                    ");
		// Share of the leg each ticket travelled, rounded to 3 places. Example: a 60 km ticket on
		// a 120 km leg gives 0.5. It is 0 when either km value is 0, which avoids division by
		// zero.
		sql.append("          case when t.cantkmreal <> 0 and bo.numkmviaje <> 0 then                                       ");
		sql.append(
				"			round(bo.numkmviaje * count(1) / t.cantkmreal, 3)                                           ");
		sql.append("            else 0 end                   as equivalente,                                                ");
		sql.append("          nvl(bo.importeseguro, 0)       as importeseguro,                                              ");
		sql
				.append("          nvl(bo.importetaxaembarque, 0) as importetaxaembarque,                                        ");
		sql.append("          nvl(bo.importepedagio, 0)      as importepedagio,                                             ");
		sql
				.append("          nvl(bo.preciopagado, 0)        as preciopagado                                                ");
		sql.append("        from corrida co                                                                                 ");
		sql.append(empresa == null ? ""
				: " inner join marca m on (co.marca_id = m.marca_id and m.empresa_id = :EMPRESA_ID) ");
		// Tickets join to route legs whose origin and destination equal the ticket's own, so only
		// tickets matching an active leg of the service's route are kept.
		sql
				.append("          inner join boleto           bo on co.corrida_id = bo.corrida_id                               ");
		sql.append("                                  and co.feccorrida = bo.feccorrida                                     ");
		sql.append("                                  and bo.activo = 1                                                     ");
		sql
				.append("          inner join ruta_combinacion rc on rc.ruta_id = co.ruta_id                                     ");
		sql.append("          inner join tramo            t on rc.tramo_id = t.tramo_id                                     ");
		sql
				.append("                                and t.origen_id = bo.origen_id                                          ");
		sql.append(
				"                                and t.destino_id = bo.destino_id                                        ");
		sql.append("        where                                                                                           ");
		sql.append("          co.activo not in ( 0, 2 )                                                                     ");
		sql.append(corridaIds.isEmpty() ? ""
				: " AND bo.CORRIDA_ID IN (" + corridaIds + ")										        ");
		sql.append("          and rc.activo = 1                                                                             ");
		sql.append("          and t.activo = 1                                                                              ");
		// Tickets with status 'S', cancelled tickets and the child category are all excluded from
		// the per-ticket values.
		sql.append("          and bo.indstatusboleto != 'S'                                                                 ");
		sql.append(
				"          and bo.motivocancelacion_id is null                                                           ");
		sql.append("          and bo.categoria_id <> :CRIANCA_ID                                                            ");
		sql
				.append("          and bo.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 					     ");
		sql.append("				  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')  							                     ");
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
		sql.append(
				"          nvl(bo.importetaxaembarque, 0),                                                               ");
		sql.append("          nvl(bo.importepedagio, 0),                                                                    ");
		sql.append("          nvl(bo.preciopagado, 0)                                                                       ");
		sql.append("      ),                                                                                                ");

		// tb5 Tabela com os Trechos / Destinos / Origens / Kms
		sql.append("  tb5 as (                                                                                              ");
		// One row per active route leg, with its real length. A missing cantkmreal becomes 0,
		// which later makes the derivations that divide by extensao return 0.
		sql
				.append("        select /*+ materialize */                                                                       ");
		sql.append("          rc.ruta_id,                                                                                   ");
		sql.append("          t.origen_id,                                                                                  ");
		sql.append("          t.destino_id,                                                                                 ");
		sql
				.append("          nvl(t.cantkmreal, 0) as extensao                                                              ");
		sql.append("        from ruta_combinacion rc                                                                        ");
		sql
				.append("          inner join tramo t on rc.tramo_id = t.tramo_id                                                ");
		sql.append("        where                                                                                           ");
		sql.append("          rc.activo = 1                                                                                 ");
		sql.append("      )                                                                                                 ");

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
		// Example: two tickets with equivalente 0.5 and 1 on a 120 km leg give 60 + 120 = 180.
		sql.append(
				"  coalesce(sum(equivalente * extensao), 0) as extensao_trecho,                                          ");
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
		sql.append("    select                                                                                              ");
		sql.append("      r.ruta_id,                                                                                        ");
		sql.append(
				"      r.descruta                         as descruta,                                                   ");
		// Routes without a group are reported under the text 'Não Definido'.
		sql
				.append("      nvl(gr.descgrupo, 'Não Definido') as grupo_ruta,                                                 ");
		sql.append(
				"      to_char(c.fechorsalida, 'HH24:MI') as hora,                                                       ");
		sql.append(
				"      c.corrida_id                       as servico,                                                    ");
		sql.append(
				"      r.indsentidoida                    as sentido,                                                    ");
		sql.append(
				"      da.cantasientos                    as lot,                                                        ");
		sql.append(
				"      nvl(cs.descclase, '')              as cla,                                                        ");
		// The outer query takes the largest fare of the row's tickets.
		sql.append(
				"      max(nvl(tf.preciooriginal, 0))     as tarifa,                                                     ");
		sql.append(
				"      origem.cveparada                   as origem,                                                     ");
		sql.append(
				"      destino.cveparada                  as destino,                                                    ");
		sql.append(
				"      extensao                           as extensao,                                                   ");
		sql.append(
				"      cj.equivalente                     as equivalente,                                                ");
		// Extra-event income of type 1 for the service and date is summed per inner row. The outer
		// query uses bagagens as a grouping key, not a sum.
		sql.append(
				"      sum(ee.impingreso)                 as bagagens,                                                   ");
		sql.append(
				"      cj.importeseguro                   as seguro,                                                     ");
		sql.append(
				"      cj.importetaxaembarque             as tx_embarque,                                                ");
		sql.append(
				"      cj.importepedagio                  as pedagio,                                                    ");
		sql.append(
				"      cj.preciopagado                    as passagens,                                                  ");
		sql.append(
				"      cj.boleto_id,                                                                                     ");
		sql.append("      tb2.ord,                                                                                          ");
		sql.append(
				"      tb2.extra,                                                                                        ");
		// A leg is INTERESTADUAL when the origin and destination cities lie in different states,
		// otherwise INTERMUNICIPAL.
		sql
				.append("      case when co.estado_id <> cd.estado_id then                                                       ");
		sql.append(
				"      'INTERESTADUAL' else 'INTERMUNICIPAL' end as tipo_linha,                                          ");
		sql.append(
				"      absol,                                                                                            ");
		sql.append(
				"      cj.km_real                         as km_real                                                     ");
		sql.append("    from corrida c                                                                                      ");
		sql
				.append("      inner join tb2 on ( ( tb2.corrida_id = c.corrida_id                                               ");
		sql
				.append("                   and tb2.c_ruta_id = c.ruta_id )                                                      ");
		sql.append(
				"                 and tb2.roloperativo_id = c.roloperativo_id                                            ");
		sql.append(
				"                 and tb2.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                              ");
		sql
				.append("      inner join tb4 on ( ( tb4.corrida_id = c.corrida_id                                               ");
		sql
				.append("                   and tb4.c_ruta_id = c.ruta_id )                                                      ");
		sql
				.append("                 and c.destino_id = tb4.destino_id                                                      ");
		sql
				.append("                 and c.origen_id = tb4.origen_id                                                        ");
		sql
				.append("                 and tb4.roloperativo_id = c.roloperativo_id                                            ");
		sql.append(
				"                 and tb4.horasalida = to_char(c.fechorsalida, 'HH24:MI') )                              ");
		// This is a left join, but the boleto_id not-null test below keeps only departures that
		// have at least one qualifying ticket in cj.
		sql
				.append("      left join cj on ( cj.corrida_id = c.corrida_id                                                    ");
		sql.append("                and cj.feccorrida = c.feccorrida                                                        ");
		sql.append("                and cj.roloperativo_id = c.roloperativo_id                                              ");
		sql.append("                and cj.ruta_id = c.ruta_id                                                              ");
		sql
				.append("                and cj.empresacorrida_id = c.empresacorrida_id )                                        ");
		sql
				.append("      inner join parada           origem on ( c.origen_id = origem.parada_id )                          ");
		sql
				.append("      inner join parada           destino on ( c.destino_id = destino.parada_id )                       ");
		sql
				.append("      inner join ciudad           co on ( co.ciudad_id = origem.ciudad_id )                             ");
		sql
				.append("      inner join ciudad           cd on ( cd.ciudad_id = destino.ciudad_id )                            ");
		sql.append("      inner join ruta             r on ( c.ruta_id = r.ruta_id )                                        ");
		sql
				.append("      left join grupo_ruta       gr on ( r.gruporuta_id = gr.gruporuta_id )                             ");
		sql.append(
				"      left join rol_operativo    ro on ( c.roloperativo_id = ro.roloperativo_id )                       ");
		sql.append(
				"      left join diagrama_autobus da on ( da.diagramaautobus_id = ro.diagramaautobus_id )                ");
		sql.append(
				"      left join clase_servicio   cs on ( cs.claseservicio_id = c.claseservicio_id )                     ");
		sql.append(
				"      left join evento_extra     ee on ( ee.corrida_id = c.corrida_id                                   ");
		sql.append(
				"                                     and ee.feccorrida = c.feccorrida                                   ");
		sql.append(
				"                                     and ee.tipoeventoextra_id = 1 )                                    ");
		// A fare row must match the service's class, origin, destination, brand, route and
		// granting body.
		sql
				.append("      left join tarifa           tf on ( tf.claseservicio_id = c.claseservicio_id                       ");
		sql.append("                               and tf.destino_id = c.destino_id                                         ");
		sql.append("                               and tf.origen_id = c.origen_id                                           ");
		sql.append("                               and tf.marca_id = c.marca_id                                             ");
		sql.append("                               and tf.ruta_id = c.ruta_id                                               ");
		sql
				.append("                               and r.orgaoconcedente_id = tf.orgaoconcedente_id )                       ");
		sql
				.append("      left join vigencia_tarifa  vtf on ( tf.vigenciatarifa_id = vtf.vigenciatarifa_id )                ");
		sql
				.append("      inner join tb5 on ( tb5.ruta_id = c.ruta_id                                                       ");
		sql
				.append("                 and tb5.origen_id = origem.parada_id                                                   ");
		sql
				.append("                 and tb5.destino_id = destino.parada_id )                                               ");
		sql.append("    where                                                                                               ");
		sql
				.append("      c.feccorrida between to_date(:DATA_INICIO, 'DD/MM/YYYY hh24:mi:ss') 								    ");
		sql
				.append("	  and to_date(:DATA_FINAL, 'DD/MM/YYYY hh24:mi:ss')           											        ");
		// Keeps rows with no fare, or with a fare whose validity period covers the service date.
		// Fares outside their validity drop out instead of adding 0.
		sql.append("      and ( tf.tarifa_id is null                                                                        ");
		sql.append("            or ( tf.tarifa_id is not null                                                               ");
		sql.append(
				"                 and c.feccorrida between vtf.feciniciovigencia and vtf.fecfinvigencia ) )              ");

		sql.append("      and c.activo <> 0                                                                                 ");

		sql.append(
				corridaIds.isEmpty() ? "" : " AND c.CORRIDA_ID IN (" + corridaIds + ")									");
		sql.append(grupoRuta == null ? ""
				: " AND r.GRUPORUTA_ID IN ( :GRUPORUTA_ID ) 									");
		sql.append(
				rutaIds.isEmpty() ? ""
						: " AND r.RUTA_ID  IN  (" + rutaIds + ")									       ");
		sql.append(tipoServico == 0 ? ""
				: "  AND   c.TIPOSERVICIO_ID = :TIPOSERVICIO_ID									");

		// If both direction flags are TRUE, both conditions are appended and no route can satisfy
		// them together.
		if (Boolean.TRUE.equals(isSentidoIda)) {
			sql.append("  AND   R.INDSENTIDOIDA =1 ");
		}

		if (Boolean.TRUE.equals(isSentidoVolta)) {
			sql.append("  AND   R.INDSENTIDOIDA = 0 ");
		}

		sql.append("      and origem.activo = 1                                                                             ");
		sql.append("      and destino.activo = 1                                                                            ");
		// The tb2 counts must belong to the same origin and destination codes as this leg.
		sql.append("      and tb2.origem = origem.cveparada                                                                 ");
		sql.append("      and tb2.destino = destino.cveparada                                                               ");
		sql.append("      and r.activo = 1                                                                                  ");
		sql.append("      and ro.activo = 1                                                                                 ");
		sql.append("      and da.activo = 1                                                                                 ");
		sql.append("      and cs.activo = 1                                                                                 ");
		sql.append("      and ( cj.boleto_id is not null )                                                                  ");
		// boleto_id is among the grouping keys, so the inner query yields one row per ticket. The
		// outer query then sums those rows per departure leg.
		sql.append("    group by                                                                                            ");
		sql.append("      r.ruta_id,                                                                                        ");
		sql.append("      r.descruta,                                                                                       ");
		sql
				.append("      nvl(gr.descgrupo, 'Não Definido'),                                                               ");
		sql.append(
				"      to_char(c.fechorsalida, 'HH24:MI'),                                                               ");
		sql.append("      c.corrida_id,                                                                                     ");
		sql.append(
				"      r.indsentidoida,                                                                                  ");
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
		// The outer grouping collapses the per-ticket rows into one report row per leg, with the
		// trip counts and absol as keys.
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
		// The report is ordered by line type first, then route group, route, service, origin and
		// destination.
		sql.append("order by                                                                                                ");
		sql.append("  tipo_linha,                                                                                           ");
		sql.append("  grupo_ruta,                                                                                           ");
		sql.append("  descruta,                                                                                             ");
		sql.append("  servico,                                                                                              ");
		sql.append("  origem,                                                                                               ");
		sql.append("  destino                                                                                               ");
		return sql.toString();
	}

	/**
	 * Looks up the Spring bean "constanteService" through AppContext and returns the stored value
	 * of the named constant.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean(
				"constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	/**
	 * Copies hour of day, minute and second from pHora into pData and leaves pData's date and
	 * milliseconds alone. Example: a start date at 00:00:00 merged with a time of 14:30:15 becomes
	 * that date at 14:30:15.
	 */
	protected void mesclarDataHora(Calendar pData, Calendar pHora) {
		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
	}

}
