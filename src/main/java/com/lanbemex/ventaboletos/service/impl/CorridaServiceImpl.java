/*
 * Turns run schemes into dated runs and their segments. generarCorridaAutomatica and
 * generarCorridasSelecionadas step day by day and call generar. generar filters each scheme with
 * aplicaNaData, takes its active segments in sorted order, and writes the main-deck run plus up to
 * two extra-deck runs through gerarCorridaPiso. gerarCorridaPiso reuses or creates the CorridaCtrl
 * row of the run number, builds segments through CorridaTramoService when none are given, fills
 * the run with preencherCorrida and stores run and segments. carimbar stamps the time and the
 * logged user on runs as they are saved. Most lookups simply delegate to CorridaDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaCtrlDAO;
import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.FeriadoCache;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for the runs (Corrida): generates them day by day from the operational schemes
 * (EsquemaCorrida and its EsquemaTramo list) and answers the lookups and schedule updates the
 * screens, reports and the generation job ask for.
 */
@Service("corridaService")
public class CorridaServiceImpl implements CorridaService {

	private static final Logger log = Logger.getLogger(CorridaServiceImpl.class);

	/** Constant with how many days ahead of today the automatic generation reaches. */
	private static final String DIAS_GENERACION_CORRIDA = "DIAS_GENERACION_CORRIDA";

	/** Days ahead when the constant is missing or not a number. */
	private static final int DIAS_GENERACION_CORRIDA_PADRAO = 30;

	/**
	 * Status letters of a scheme: C stops aplicaNaData from generating the scheme at all, while L
	 * still generates runs but preencherCorrida marks them inactive.
	 */
	private static final String STATUS_CANCELADA = "C";
	private static final String STATUS_LATENTE = "L";

	@Autowired
	private CorridaDAO corridaDAO;

	@Autowired
	private CorridaTramoDAO corridaTramoDAO;

	@Autowired
	private CorridaCtrlDAO corridaCtrlDAO;

	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;

	@Autowired
	private CorridaTramoService corridaTramoService;

	@Autowired
	private ConstanteService constanteService;

	/**
	 * Holiday lookup by date, company and state. It is consulted only for schemes whose holiday
	 * rule is neither blank nor 'always'.
	 */
	@Autowired
	private FeriadoCache feriadoCache;

	@Override
	public List<Corrida> obtenerTodos() {
		return corridaDAO.obtenerTodos();
	}

	@Override
	public Corrida obtenerID(Corrida.Id id) {
		return corridaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Corrida suscribir(Corrida entidad) {
		// Stamped before the DAO call, so the saved row carries the current time and, when someone
		// is logged in, their user id.
		carimbar(entidad);
		return corridaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Corrida actualizacion(Corrida entidad) {
		carimbar(entidad);
		return corridaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Corrida entidad) {
		carimbar(entidad);
		// Logical delete: the row is updated with the EXCLUIDO mark rather than removed.
		entidad.setActivo(ActivoUtil.EXCLUIDO);
		corridaDAO.actualizacion(entidad);
	}

	/**
	 * Generates the runs of every scheme in force from today up to the final generation date
	 * (schemes with their own number of days reach today plus those days). Returns true when
	 * something failed, as the menu item and the job read it.
	 */
	@Override
	@Transactional
	public boolean generarCorridaAutomatica() {
		try {
			// Both ends are cut to the start of the day so the loop compares whole dates. With the
			// default of 30 days, it visits today and the 30 following dates, 31 in all.
			Date hoje = DateUtil.inicioFecha(new Date());
			Date dataFinal = DateUtil.inicioFecha(calcularDataFinalGeneracionCorrida());

			for (Date data = hoje; !data.after(dataFinal); data = DateUtil.somarDias(data, 1)) {
				// Schemes without their own number of days are looked up with each date as the
				// argument. Because tramosRecriados is false, runs that already exist are skipped,
				// so a second pass over the same days only adds the missing ones.
				generarCorrida(data, esquemaCorridaDAO.buscaDentroVigenciaQtdeDiasNull(data), true, null, false);
			}

			// Schemes with their own number of days are looked up once, with today, and each then
			// walks its own window. aplicaNaData still checks validity for every single date.
			for (EsquemaCorrida esquemaCorrida : esquemaCorridaDAO.buscaDentroVigenciaQtdeDiasNotNull(hoje)) {
				List<EsquemaCorrida> esquemas = Collections.singletonList(esquemaCorrida);
				// Example: cantDiasGeneracion 5 gives today plus 5, which is six dates with the
				// inclusive loop below.
				Date dataFinalEsquema = DateUtil.somarDias(hoje, esquemaCorrida.getCantDiasGeneracion());
				for (Date data = hoje; !data.after(dataFinalEsquema); data = DateUtil.somarDias(data, 1)) {
					generarCorrida(data, esquemas, true, null, false);
				}
			}
			return false;
		} catch (Exception e) {
			log.error("Erro na geração automática de corridas", e);
			return true;
		}
	}

	@Override
	public Date calcularDataFinalGeneracionCorrida() {
		int dias = DIAS_GENERACION_CORRIDA_PADRAO;
		Constante constante = constanteService.buscarPorNomeConstante(DIAS_GENERACION_CORRIDA);
		// isNumeric on the trimmed value is also true for an empty string, so the isNotBlank check
		// is what keeps parseInt away from blank values. A value with a sign or decimal point
		// fails isNumeric, and the default of 30 stays. Example: ' 45 ' gives 45 days.
		if (constante != null && StringUtils.isNumeric(StringUtils.trimToEmpty(constante.getValorconstante()))
				&& StringUtils.isNotBlank(constante.getValorconstante())) {
			dias = Integer.parseInt(constante.getValorconstante().trim());
		}
		// Counted from the start of today, so the time of the call does not shift the final date.
		return DateUtil.somarDias(DateUtil.inicioFecha(new Date()), dias);
	}

	/**
	 * rollbackFor makes a BusinessException thrown in this call roll back its writes too.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Long generarCorridasSelecionadas(List<EsquemaCorrida> esquemaCorridaList, Date fechaInicial, Date fechaFinal)
			throws BusinessException {
		// Checks run in this order, each with its own message key, before anything is written:
		// both dates present, then a non-empty scheme list, then start not after end.
		if (fechaInicial == null || fechaFinal == null) {
			throw new BusinessException("selecionarServicosGerarController.MSG.informeDatas");
		}
		if (esquemaCorridaList == null || esquemaCorridaList.isEmpty()) {
			throw new BusinessException("selecionarServicosGerarController.MSG.selecioneservicos");
		}
		Date inicio = DateUtil.inicioFecha(fechaInicial);
		Date fim = DateUtil.inicioFecha(fechaFinal);
		if (inicio.after(fim)) {
			throw new BusinessException("selecionarServicosGerarController.MSG.dataInicialMaiorFinal");
		}

		long cantidad = 0;
		// Inclusive on both ends: equal start and end dates generate one day. The total counts
		// every run written, extra decks included; existing runs that are skipped add nothing.
		for (Date data = inicio; !data.after(fim); data = DateUtil.somarDias(data, 1)) {
			cantidad += generar(data, esquemaCorridaList, true, null, false);
		}
		return cantidad;
	}

	@Override
	@Transactional
	public Boolean generarCorrida(Date fecha, List<EsquemaCorrida> esquemaCorridas, boolean matchNodo,
			List<CorridaTramo> corridaTramos, boolean tramosRecriados) {
		// The count from generar is thrown away; the result is TRUE whenever no exception escapes.
		generar(fecha, esquemaCorridas, matchNodo, corridaTramos, tramosRecriados);
		return Boolean.TRUE;
	}

	/**
	 * Generates, for one date, the runs of the schemes that apply on it; returns how many runs it
	 * wrote. A run that already exists is left as it is, unless tramosRecriados asks to rewrite it
	 * (its segments were rebuilt by the caller).
	 */
	private int generar(Date fecha, List<EsquemaCorrida> esquemaCorridas, boolean matchNodo,
			List<CorridaTramo> corridaTramos, boolean tramosRecriados) {
		int cantidad = 0;
		// A null scheme list generates nothing and returns 0.
		if (esquemaCorridas == null) {
			return cantidad;
		}
		// Cut to the start of the day so the run Id built from it is the same whatever time of day
		// the caller passed.
		Date dataCorrida = DateUtil.inicioFecha(fecha);
		for (EsquemaCorrida esquemaCorrida : esquemaCorridas) {
			if (!aplicaNaData(esquemaCorrida, dataCorrida)) {
				continue;
			}
			List<EsquemaTramo> esquemaTramos = tramosAtivos(esquemaCorrida);
			// The run's origin, destination and departure all come from its segments, so a scheme
			// without any active segment cannot produce a run.
			if (esquemaTramos.isEmpty()) {
				log.warn("Esquema corrida " + esquemaCorrida.getEsquemacorridaId() + " sem trechos; corrida não gerada");
				continue;
			}

			// With matchNodo false, the caller's segments are used for the main deck only. With
			// matchNodo true, or when the caller's list is null or empty, segments are built from
			// the scheme.
			Corrida corrida = gerarCorridaPiso(esquemaCorrida, esquemaCorrida.getNumCorrida(), 1, dataCorrida, esquemaTramos,
					matchNodo ? null : corridaTramos, tramosRecriados);
			if (corrida != null) {
				cantidad++;
			}
			if (BooleanUtils.isTrue(esquemaCorrida.getPisoExtra())) {
				// Up to two extra decks. A null number skips that deck. The deck number passed on
				// is the array position plus 2, so 2 and 3.
				Integer[] numerosPisoExtra = { esquemaCorrida.getNumCorridaPisoExtra(), esquemaCorrida.getNumCorridaPisoExtra2() };
				for (int i = 0; i < numerosPisoExtra.length; i++) {
					if (numerosPisoExtra[i] == null) {
						continue;
					}
					Corrida corridaPiso = gerarCorridaPiso(esquemaCorrida, numerosPisoExtra[i], i + 2, dataCorrida, esquemaTramos, null,
							tramosRecriados);
					if (corridaPiso != null) {
						cantidad++;
						// Only the first extra deck is linked to the main run, and only when both
						// were written in this call. The main run is then saved again to store the
						// link.
						if (corrida != null && i == 0) {
							corrida.setCorridaPiso(corridaPiso);
							corridaDAO.actualizacion(corrida);
						}
					}
				}
			}
		}
		return cantidad;
	}

	/**
	 * Writes the run numCorrida of the scheme on the date (numPiso 1 for the main deck, 2 and 3 for
	 * the extra decks) with its segments; null when it already exists and is not to be rewritten.
	 */
	private Corrida gerarCorridaPiso(EsquemaCorrida esquemaCorrida, Integer numCorrida, int numPiso, Date dataCorrida,
			List<EsquemaTramo> esquemaTramos, List<CorridaTramo> corridaTramos, boolean tramosRecriados) {
		Corrida.Id id = new Corrida.Id(numCorrida, dataCorrida);
		Corrida existente = corridaDAO.existe(id) ? corridaDAO.buscarPorId(id) : null;
		// An existing run yields null unless tramosRecriados is set. In that case nothing is
		// touched, not even the CorridaCtrl row.
		if (existente != null && !tramosRecriados) {
			return null;
		}

		// The control row is fetched or created before the segments. Its pisoExtra flag is set
		// only when the row is new, so whichever deck first uses a number fixes it.
		CorridaCtrl corridaCtrl = corridaCtrl(esquemaCorrida, numCorrida, numPiso > 1);

		List<CorridaTramo> tramos = corridaTramos;
		// Null or empty segments are rebuilt from the scheme's bus, service class and status for
		// this date. The result must not be empty, because preencherCorrida reads its first and
		// last element.
		if (tramos == null || tramos.isEmpty()) {
			tramos = corridaTramoService.criaCorridaTramoList(esquemaCorrida.getAutoBus(), dataCorrida, null, esquemaTramos,
					null, esquemaCorrida.getClaseServicio(), esquemaCorrida.getStatusCorrida());
		}

		// A rewritten run keeps its entity and Id; preencherCorrida overwrites only the fields it
		// sets.
		Corrida corrida = existente != null ? existente : new Corrida(numCorrida, dataCorrida);
		corrida.setCorridaCtrl(corridaCtrl);
		// Filled before the segment loop below, because that loop copies the run's activo, already
		// derived from the scheme status, into segments that have none.
		preencherCorrida(corrida, esquemaCorrida, numPiso, tramos);

		// Segments that already carry an id are the stored ones the caller kept (sales on
		// segments removed from the scheme): they stay as they are.
		boolean tramosNovos = tramos.get(0).getCorridatramoId() == null;
		// Decided by the first segment alone: the whole list is treated either as new or as
		// already stored.
		if (tramosNovos) {
			for (CorridaTramo tramo : tramos) {
				tramo.setCorrida(corrida);
				if (tramo.getActivo() == null) {
					tramo.setActivo(corrida.getActivo());
				}
			}
		}

		if (existente == null) {
			// A new run carries its new segments in its list into corridaDAO.suscribir. Stored
			// segments are not put in the list, which is then null.
			corrida.setCorridaTramoList(tramosNovos ? new ArrayList<CorridaTramo>(tramos) : null);
			corridaDAO.suscribir(corrida);
		} else {
			// An existing run is updated, and each new segment is saved separately through
			// corridaTramoDAO, because the run's list is not replaced here.
			corridaDAO.actualizacion(corrida);
			if (tramosNovos) {
				for (CorridaTramo tramo : tramos) {
					corridaTramoDAO.suscribir(tramo);
				}
			}
		}
		return corrida;
	}

	private void preencherCorrida(Corrida corrida, EsquemaCorrida esquemaCorrida, int numPiso, List<CorridaTramo> tramos) {
		// First and last are taken by list position. A built list follows the sorted scheme
		// segments, while a caller's list is used in the order given.
		CorridaTramo primeiro = tramos.get(0);
		CorridaTramo ultimo = tramos.get(tramos.size() - 1);

		corrida.setFechorsalida(primeiro.getFechorsalida());
		// Departure and original departure both start from the first segment's departure.
		// alterarHorarioCorridasJaGeradasComVendas rewrites all three departure fields later.
		corrida.setFechorSalidaOriginal(primeiro.getFechorsalida());
		corrida.setFechorSalidaOriginalH(primeiro.getFechorsalidaH());
		corrida.setOrigem(primeiro.getOrigem());
		corrida.setDestino(ultimo.getDestino());
		corrida.setIndstatuscorrida(esquemaCorrida.getStatusCorrida());
		// Latent schemes give inactive runs; any other status, null included, gives active ones.
		corrida.setActivo(STATUS_LATENTE.equals(esquemaCorrida.getStatusCorrida()) ? ActivoUtil.INATIVO : ActivoUtil.ATIVO);
		corrida.setAutobus(esquemaCorrida.getAutoBus());
		corrida.setClaseServicio(esquemaCorrida.getClaseServicio());
		corrida.setEmpresa(esquemaCorrida.getEmpresa());
		corrida.setEmpresa1(esquemaCorrida.getEmpresa1());
		corrida.setMarca(esquemaCorrida.getMarca());
		corrida.setRuta(esquemaCorrida.getRuta());
		corrida.setRolOperativo(esquemaCorrida.getRolOperativo());
		corrida.setDivision(esquemaCorrida.getDivision());
		corrida.setEsquemaCorrida(esquemaCorrida);
		// Narrowed to short; a null count stays null.
		corrida.setCantParados(esquemaCorrida.getCantparados() == null ? null : esquemaCorrida.getCantparados().shortValue());
		corrida.setNumPiso(numPiso);
		corrida.setEsquemaAgrupacionId(esquemaCorrida.getEsquemaAgrupacionId());
		corrida.setInfoCorrida(esquemaCorrida.getInfoCorrida());
		corrida.setIsFlexBus(esquemaCorrida.getIsFlexBus());
		corrida.setOcupacaoMinima(esquemaCorrida.getOcupacaoMinima());
		corrida.setHorasParaConfirmacao(esquemaCorrida.getHorasParaConfirmacao());
		corrida.setMinutosParaConfirmacao(esquemaCorrida.getMinutosParaConfirmacao());
		corrida.setIndTipoVenta(esquemaCorrida.getTipocorrida());
		// Stamped here so that a rewritten run also gets a fresh modification time.
		carimbar(corrida);

		// The return run (rebote) is linked when the scheme's return scheme already has its run
		// on this date.
		EsquemaCorrida rebote = esquemaCorrida.getEsquemaCorridaRebote();
		// Linked only if the return run is already stored. If that return run is written later in
		// the same pass, this run stays unlinked, because only the run being filled is changed
		// here.
		if (rebote != null && rebote.getNumCorrida() != null) {
			Corrida.Id idRebote = new Corrida.Id(rebote.getNumCorrida(), corrida.getId().getFeccorrida());
			if (corridaDAO.existe(idRebote)) {
				corrida.setCorridaRebote(corridaDAO.buscarPorId(idRebote));
			}
		}
	}

	/** The control row of the run number (departure time, route, brand, class); made once. */
	private CorridaCtrl corridaCtrl(EsquemaCorrida esquemaCorrida, Integer numCorrida, boolean pisoExtra) {
		// One row per run number, shared by every date. Once the row exists, later changes to the
		// scheme's time, route, brand or class do not reach it here.
		CorridaCtrl corridaCtrl = corridaCtrlDAO.obtenerID(numCorrida);
		if (corridaCtrl == null) {
			corridaCtrl = new CorridaCtrl();
			corridaCtrl.setCorridaId(numCorrida);
			corridaCtrl.setHorario(esquemaCorrida.getHorasalida());
			corridaCtrl.setRuta(esquemaCorrida.getRuta());
			corridaCtrl.setMarca(esquemaCorrida.getMarca());
			corridaCtrl.setClaseServicio(esquemaCorrida.getClaseServicio());
			corridaCtrl.setPisoExtra(pisoExtra);
			corridaCtrl.setActivo(Boolean.TRUE);
			corridaCtrl.setFecmodif(new Date());
			// The user id is set only when someone is logged in; otherwise it stays unset.
			if (UsuarioLogado.getUsuarioLogado() != null) {
				corridaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			}
			corridaCtrl = corridaCtrlDAO.suscribir(corridaCtrl);
		}
		return corridaCtrl;
	}

	/**
	 * Whether the scheme makes a run on the date: active, not cancelled nor switched off, in force
	 * (operational scheme validity), on one of its weekdays (or every other day from the start of
	 * validity), and matching its holiday rule.
	 */
	private boolean aplicaNaData(EsquemaCorrida esquemaCorrida, Date data) {
		// Rejects first on the scheme itself: not explicitly active, switched off, cancelled (C),
		// or missing its run number or departure time.
		if (!BooleanUtils.isTrue(esquemaCorrida.getActivo()) || BooleanUtils.isTrue(esquemaCorrida.getIndCorridaDesativada())
				|| STATUS_CANCELADA.equals(esquemaCorrida.getStatusCorrida()) || esquemaCorrida.getNumCorrida() == null
				|| esquemaCorrida.getHorasalida() == null) {
			return false;
		}
		EsquemaOperacional esquemaOperacional = esquemaCorrida.getEsquemaOperacional();
		if (esquemaOperacional != null) {
			// Both bounds compare dates only and are inclusive, so the first and last days of
			// validity are kept. A missing bound leaves that side open.
			if (esquemaOperacional.getFecniciovigencia() != null
					&& DateUtil.compareOnlyDate(data, esquemaOperacional.getFecniciovigencia()) < 0) {
				return false;
			}
			if (esquemaOperacional.getFecfinvigencia() != null
					&& DateUtil.compareOnlyDate(data, esquemaOperacional.getFecfinvigencia()) > 0) {
				return false;
			}
		}

		// Day-on/day-off ignores the weekday flags and keeps only even day differences from the
		// start of validity. The start day, +2 and +4 run; +1 and +3 do not. Without a start date
		// the difference is 0, so every date passes.
		if (BooleanUtils.isTrue(esquemaCorrida.getIndDiaSimDiaNao())) {
			Date inicio = esquemaOperacional != null && esquemaOperacional.getFecniciovigencia() != null
					? esquemaOperacional.getFecniciovigencia() : data;
			if (DateUtil.diferencaEntreDatasEmdias(DateUtil.inicioFecha(inicio), data) % 2 != 0) {
				return false;
			}
		} else if (!diaDaSemana(esquemaCorrida, data)) {
			return false;
		}

		String geraFeriado = esquemaCorrida.getIndGeneraFeriado();
		// Holiday rule: blank or 'always' passes every date, 'only on holidays' needs a holiday,
		// and any other value passes only non-holidays. The holiday lookup is skipped for blank or
		// 'always'.
		if (StringUtils.isBlank(geraFeriado) || EsquemaCorrida.GerarFeriado.GERARSEMPRE.valor().equals(geraFeriado)) {
			return true;
		}
		boolean feriado = ehFeriado(esquemaCorrida, data);
		if (EsquemaCorrida.GerarFeriado.GERARQUANDOFERIADO.valor().equals(geraFeriado)) {
			return feriado;
		}
		return !feriado;
	}

	private boolean diaDaSemana(EsquemaCorrida esquemaCorrida, Date data) {
		// Calendar.getInstance uses the JVM's default time zone, so the weekday is the one in that
		// zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.MONDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndlunes());
		case Calendar.TUESDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndmartes());
		case Calendar.WEDNESDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndmiercoles());
		case Calendar.THURSDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndjueves());
		case Calendar.FRIDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndviernes());
		case Calendar.SATURDAY:
			return BooleanUtils.isTrue(esquemaCorrida.getIndsabado());
		// Only Sunday is left for the default branch.
		default:
			return BooleanUtils.isTrue(esquemaCorrida.getInddomingo());
		}
	}

	/** Holiday of the run's company in the state of the first stop. */
	private boolean ehFeriado(EsquemaCorrida esquemaCorrida, Date data) {
		List<EsquemaTramo> tramos = tramosAtivos(esquemaCorrida);
		// No active segment or no company counts as no holiday.
		if (tramos.isEmpty() || esquemaCorrida.getEmpresa() == null) {
			return false;
		}
		// The first active segment in sorted order gives the origin stop. A missing city or state
		// counts as no holiday.
		Parada origem = tramos.get(0).getTramo().getOrigem();
		if (origem.getCiudad() == null || origem.getCiudad().getEstado() == null) {
			return false;
		}
		return feriadoCache.ehFeriado(data, esquemaCorrida.getEmpresa(), origem.getCiudad().getEstado());
	}

	private List<EsquemaTramo> tramosAtivos(EsquemaCorrida esquemaCorrida) {
		List<EsquemaTramo> tramos = new ArrayList<EsquemaTramo>();
		if (esquemaCorrida.getEsquemaTramoList() != null) {
			for (EsquemaTramo esquemaTramo : esquemaCorrida.getEsquemaTramoList()) {
				// A null activo counts as active. A segment is dropped only when activo is
				// explicitly FALSE or when it has no Tramo.
				if (!Boolean.FALSE.equals(esquemaTramo.getActivo()) && esquemaTramo.getTramo() != null) {
					tramos.add(esquemaTramo);
				}
			}
		}
		// Sorted by EsquemaTramo's natural order, which decides the run's first and last segment
		// and the origin used for holidays.
		Collections.sort(tramos);
		return tramos;
	}

	/**
	 * The modification time is always set. The user id is set only when someone is logged in;
	 * otherwise the previous value stays.
	 */
	private void carimbar(Corrida corrida) {
		corrida.setFecmodif(new Date());
		if (UsuarioLogado.getUsuarioLogado() != null) {
			corrida.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		}
	}

	@Override
	public List<Corrida> buscarPorAutobusCorridasFuturas(DiagramaAutobus diagramaAutobusBean) {
		return corridaDAO.buscarPorAutobusCorridasFuturas(diagramaAutobusBean);
	}

	@Override
	public List<Corrida> buscarPorRolOperativoCorridasFuturas(DiagramaAutobus diagramaAutobusBean) {
		return corridaDAO.buscarPorRolOperativoCorridasFuturas(diagramaAutobusBean);
	}

	@Override
	public List<Corrida> buscarPorFecCorrida(Date fecha) {
		return corridaDAO.buscarPorFecCorrida(fecha);
	}

	@Override
	public List<Corrida> verificarCorridaId(Integer corridaId) {
		return corridaDAO.verificarCorridaId(corridaId);
	}

	/**
	 * Looks up by run number alone, hence the list result. The overload taking a Corrida.Id
	 * returns a single run.
	 */
	@Override
	public List<Corrida> buscarPorId(Integer corridaId) {
		return corridaDAO.buscarPorId(corridaId);
	}

	@Override
	public List<Corrida> buscarFiltro(Parada origen, Parada destino, Date fecInicial, ClaseServicio claseServicio) {
		return corridaDAO.buscarFiltro(origen, destino, fecInicial, claseServicio);
	}

	@Override
	public List<Corrida> buscarDistinct(Parada origen, Parada destino, Date fechaInicial, Date fecha, ClaseServicio claseServicio,
			Integer marcaId) {
		return corridaDAO.buscarDistinct(origen, destino, fechaInicial, fecha, claseServicio, marcaId);
	}

	@Override
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId, Date fecInicial, Date fecFinal) {
		return corridaDAO.buscarGroupCorrridaId(corridaId, fecInicial, fecFinal);
	}

	@Override
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId, Integer origemId, Integer destinoId, Integer claseServicioId,
			Integer marcaId, Date fechaInicio, Date fechaFin) {
		return corridaDAO.buscarGroupCorrridaId(corridaId, origemId, destinoId, claseServicioId, marcaId, fechaInicio, fechaFin);
	}

	@Override
	@Transactional
	public Boolean atualizarCorridaFecHusoFecVerano(Estado estado, Date fecha) {
		// A null filter means every run of the state from the date onward.
		return atualizarCorridaFecHusoFecVerano(estado, fecha, null);
	}

	/**
	 * The third argument is the run number the screen filters on (null for every run of the
	 * state from the date).
	 */
	@Override
	@Transactional
	public Boolean atualizarCorridaFecHusoFecVerano(Estado estado, Date fecha, Integer idEmpresa) {
		try {
			// Any failure, in the lookup or in the update, is logged and reported as FALSE.
			corridaDAO.actualizaFecHusoFecVerano(corridaDAO.buscarPorEstado(estado, fecha, idEmpresa));
			return Boolean.TRUE;
		} catch (Exception e) {
			log.error("Erro ao atualizar fuso/horário de verão das corridas", e);
			return Boolean.FALSE;
		}
	}

	/**
	 * Copies the segment times of the run idEmpresa (run number) on fecDuplicado to that run on
	 * every date from fecha in the state.
	 */
	@Override
	@Transactional
	public Boolean editarCorridaPorOutraCorrida(Estado estado, Date fecha, Integer idEmpresa, Date fecDuplicado) {
		// idEmpresa and the truncated fecDuplicado form the Id of the template run. If no such run
		// exists, the method returns FALSE and changes nothing.
		Corrida corridaPadrao = corridaDAO.buscarPorId(new Corrida.Id(idEmpresa, DateUtil.inicioFecha(fecDuplicado)));
		if (corridaPadrao == null) {
			return Boolean.FALSE;
		}
		// The same idEmpresa filters which runs take the template's times.
		return corridaDAO.editarCorridaPorOutraCorrida(corridaDAO.buscarPorEstado(estado, fecha, idEmpresa), corridaPadrao);
	}

	@Override
	public List<Corrida> buscarCorridaRelAproveitamento(Parada paradaBean, Parada paradaBean2, Date fecha, Integer empresaId) {
		return corridaDAO.buscarCorridaRelAproveitamento(paradaBean, paradaBean2, fecha, empresaId);
	}

	@Override
	public Corrida buscaCorrridaFutura(Ruta rutaBean, Date hoje) {
		return corridaDAO.buscaCorrridaFutura(rutaBean, hoje);
	}

	@Override
	public Boolean existeCorrida(Long corridaId) {
		return corridaDAO.existeCorrida(corridaId);
	}

	@Override
	public Integer buscarOcupacaoCorrida(Corrida corrida) {
		return corridaDAO.buscarOcupacaoCorrida(corrida);
	}

	@Override
	public Corrida buscarPorId(Corrida.Id corridaId) {
		return corridaDAO.buscarPorId(corridaId);
	}

	@Override
	public Corrida buscarCorridaAtivaPorId(Corrida.Id corridaId) {
		return corridaDAO.buscarCorridaAtivaPorId(corridaId);
	}

	/**
	 * Retimes the segments of a run that already has sales from the updated scheme segments; the
	 * run keeps its segments and takes the new departure (the time of corrida.getFechorsalida()
	 * on dataBase).
	 */
	@Override
	@Transactional
	public Boolean alterarHorarioCorridasJaGeradasComVendas(Corrida corrida, List<EsquemaTramo> listEsquemaTramo,
			ClaseServicio claseServicio, Date dataBase) {
		try {
			List<CorridaTramo> tramos = corridaTramoDAO.buscarCorridaTramoPorCorrida(corrida);
			// Copies of both lists are passed, so the service works on its own lists rather than
			// on the caller's list or the one the DAO returned.
			List<CorridaTramo> alterados = corridaTramoService.alterarHorarioCorridaTramosComVendas(dataBase,
					new ArrayList<EsquemaTramo>(listEsquemaTramo), claseServicio, new ArrayList<CorridaTramo>(tramos));
			// When no segment changed, nothing is saved and the run keeps its times.
			if (alterados.isEmpty()) {
				return Boolean.FALSE;
			}
			for (CorridaTramo tramo : alterados) {
				corridaTramoDAO.actualizacion(tramo);
			}
			// Sorted after saving, so the run's departure comes from the first changed segment in
			// CorridaTramo's natural order.
			Collections.sort(alterados);
			corrida.setFechorsalida(alterados.get(0).getFechorsalida());
			corrida.setFechorSalidaOriginal(alterados.get(0).getFechorSalidaOriginal());
			corrida.setFechorSalidaOriginalH(alterados.get(0).getFechorsalidaH());
			carimbar(corrida);
			corridaDAO.actualizacion(corrida);
			return Boolean.TRUE;
		} catch (Exception e) {
			log.error("Erro ao alterar horário da corrida com vendas " + corrida.getId().getCorridaId(), e);
			return Boolean.FALSE;
		}
	}
}
