/*
 * Builds and maintains the timed legs of a bus run for one date, besides plain lookups, saves and
 * deletes handed straight to the DAO. Leg times are chained: each leg departs at the previous
 * leg's arrival plus its stay time, and arrives after the scheme's or the service class's travel
 * time, which a weekday-bound TramoTiempo exception can replace. A second chain of "H" times
 * follows the same legs shifted by state and city time-zone and daylight-saving offsets.
 * recriaCorridaTramo deactivates a run's legs and builds new ones from a scheme, unless a dropped
 * leg already has tickets; alterarHorarioCorridaTramosComVendas re-times existing legs in place
 * instead.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.TramoTiempoDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.service.BoletoService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("corridaTramoService")
public class CorridaTramoServiceImpl implements CorridaTramoService {

	Logger log = Logger.getLogger(CorridaTramoServiceImpl.class);

	/**
	 * Supplies per-class travel times when a scheme leg carries no travel-time exception of its
	 * own.
	 */
	@Autowired
	private TramoServicioService tramoServicioService;

	@Autowired
	private CorridaService corridaService;

	/**
	 * Tells whether tickets exist between two stops of a run; a positive answer blocks a rebuild
	 * in recriaCorridaTramo.
	 */
	@Autowired
	BoletoService boletoService;

	/**
	 * Reads and saves leg rows; deactivation also saves through its suscribir method.
	 */
	@Autowired
	private CorridaTramoDAO corridaTramoDAO;

	/**
	 * Source of the weekday-bound travel-time exceptions applied after the normal arrival has been
	 * computed.
	 */
	@Autowired
	private TramoTiempoDAO tramoTiempoDAO;

	@Override
	public List<CorridaTramo> obtenerTodos() {
		return corridaTramoDAO.obtenerTodos();
	}

	@Override
	public CorridaTramo obtenerID(Integer id) {
		return corridaTramoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CorridaTramo suscribir(CorridaTramo entidad) {
		return corridaTramoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CorridaTramo actualizacion(CorridaTramo entidad) {
		return corridaTramoDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(CorridaTramo entidad) {
		corridaTramoDAO.borrar(entidad);
	}

	@Override
	public List<CorridaTramo> obtenerTramoTarjetaEmitida() {
		return corridaTramoDAO.obtenerTramoTarjetaEmitida();
	}

	/**
	 * Only the main run number is checked for sold tickets; the extra-deck run's legs are
	 * deactivated without that check. The new legs are returned in memory and are not saved by
	 * this method.
	 */
	@Override
	@Transactional
	public List<CorridaTramo> recriaCorridaTramo(EsquemaCorrida esquemaCorrida, Date dataCorrida,
			List<EsquemaTramo> esquemaTramoNovoList, Corrida corrida, List<EsquemaTramo> lsEsquemaTramoOrignal) {

		// Existing legs of the main run on that date; this same list is returned unchanged when
		// the ticket check refuses the rebuild.
		List<CorridaTramo> corridaTramoListAntigas = corridaTramoDAO.buscaCorridaTramoByFecCorridaECorridaId(
				dataCorrida, esquemaCorrida.getNumCorrida(), Boolean.FALSE);

		if (!this.validaTramoInexistenteServicoComVenda(esquemaCorrida, dataCorrida, lsEsquemaTramoOrignal,
				corridaTramoListAntigas)) {
			return corridaTramoListAntigas;
		}

		// The main service's legs are deactivated first, then the extra-deck service's legs,
		// before new legs are built. Both are saved as inactive, under the logged-in user if any.
		this.inativaCorridasTramos(corridaTramoListAntigas);

		corridaTramoListAntigas = corridaTramoDAO.buscaCorridaTramoByFecCorridaECorridaId(dataCorrida,
				esquemaCorrida.getNumCorridaPisoExtra(), Boolean.FALSE);

		this.inativaCorridasTramos(corridaTramoListAntigas);

		Date fechorSalidaOriginalH = null;

		// The run's status decides whether the new legs start active ("A") or inactive ("L").
		List<CorridaTramo> lsCorridaTramoNovas = this.criaCorridaTramoList(esquemaCorrida.getAutoBus(), dataCorrida,
				fechorSalidaOriginalH, esquemaTramoNovoList, null, esquemaCorrida.getClaseServicio(),
				esquemaCorrida.getStatusCorrida());

		// A Corrida is built in memory from the run number and date only when the caller gave
		// none, so every new leg points to one run object.
		if (corrida == null) {
			corrida = new Corrida(esquemaCorrida.getNumCorrida(), dataCorrida);
		}

		for (CorridaTramo corridaTramo : lsCorridaTramoNovas) {
			corridaTramo.setCorrida(corrida);
		}

		return lsCorridaTramoNovas;

	}

	/**
	 * Returns false as soon as one existing leg whose origin and destination pair is absent from
	 * the original scheme has tickets sold between those stops; returns true for an empty leg list
	 * or when no such leg has sales.
	 */
	private boolean validaTramoInexistenteServicoComVenda(EsquemaCorrida esquemaCorrida, Date dataCorrida,
			List<EsquemaTramo> lsParadaEsquemaOrignal, List<CorridaTramo> corridaTramoListAntigas) {

		List<CorridaTramo> corridaTramoInexistenteList = new ArrayList<CorridaTramo>();

		boolean isTrechoExiste;
		for (CorridaTramo corridaTramo : corridaTramoListAntigas) {
			isTrechoExiste = false;
			for (EsquemaTramo esquemaTramo : lsParadaEsquemaOrignal) {
				// Legs are matched by their origin and destination stops, not by leg id, so a leg
				// re-created with a new id but the same stops still counts as present.
				if (esquemaTramo.getTramo().getOrigem().equals(corridaTramo.getTramo().getOrigem())
						&& esquemaTramo.getTramo().getDestino().equals(corridaTramo.getDestino())) {
					isTrechoExiste = true;
					break;
				}
			}
			if (!isTrechoExiste) {
				corridaTramoInexistenteList.add(corridaTramo);
			}
		}

		// For example, if the old run went A→B→C and the scheme now has only A→C, legs A→B and B→C
		// are checked; a ticket on either refuses the rebuild.
		for (CorridaTramo corridaTramo : corridaTramoInexistenteList) {
			if (boletoService.isExisteBoletoPorCorridaOrigemIdOuDestinoId(esquemaCorrida.getNumCorrida(), dataCorrida,
					corridaTramo.getOrigem().getParadaId(), corridaTramo.getDestino().getParadaId())) {
				return false;
			}
		}

		return true;

	}

	/**
	 * Returns the replacement arrival, departure plus the exception's travel time, or null when no
	 * exception exists or its weekdays don't include the arrival's weekday; only the first
	 * exception returned is used.
	 */
	private Date arreglaExcepcionTiempo(CorridaTramo corridaTramo, ClaseServicio claseServicio) {
		Date nuevaFecLlegada = null;
		Tramo tramo = corridaTramo.getTramo();
		List<TramoTiempo> lsExcepciones = tramoTiempoDAO.buscar(tramo, claseServicio, corridaTramo.getFechorsalida(),
				corridaTramo.getFechorllegada());
		if (!lsExcepciones.isEmpty()) {
			TramoTiempo tramoTiempo = lsExcepciones.get(0);

			List<Integer> diasSemana = this.getDiaDeLaSemana(tramoTiempo);
			Calendar fecCorrida = Calendar.getInstance();
			fecCorrida.setTime(corridaTramo.getFechorllegada());

			// The arrival's weekday is tested, not the departure's, so a leg leaving Sunday 23:00
			// and arriving Monday 01:00 needs the Monday flag.
			if (diasSemana.contains(fecCorrida.get(Calendar.DAY_OF_WEEK))) {
				Calendar fechorsalida = Calendar.getInstance();
				fechorsalida.setTime(corridaTramo.getFechorsalida());

				HoraSistema horaSistema = new HoraSistema(tramoTiempo.getTiemporecorrido());

				fechorsalida.add(Calendar.HOUR, horaSistema.getHora());
				fechorsalida.add(Calendar.MINUTE, horaSistema.getMinuto());

				nuevaFecLlegada = fechorsalida.getTime();
			}

		}
		return nuevaFecLlegada;
	}

	/**
	 * With a scheme-level travel exception, that alone is added to the departure; otherwise every
	 * travel time found for the leg and class is added.
	 */
	private Date calcularFechorllegada(EsquemaTramo esquemaTramo, ClaseServicio clase, Date dataGeracao,
			Date horaChegada) {

		GregorianCalendar gHoraChegada = new GregorianCalendar();
		gHoraChegada.setTime(horaChegada);

		HoraSistema hs = null;

		if (esquemaTramo.getExcepcionRecorrido() != null) {
			hs = new HoraSistema(esquemaTramo.getExcepcionRecorrido());
			gHoraChegada.add(Calendar.HOUR_OF_DAY, hs.getHora());
			gHoraChegada.add(Calendar.MINUTE, hs.getMinuto());

		} else {
			Tramo tramo = esquemaTramo.getTramo();
			// With several matches the times are summed; with none, the arrival equals the
			// departure.
			List<TramoServicio> lsTramoServicio = tramoServicioService.buscarPorTramoServico(tramo, clase);
			for (TramoServicio ts : lsTramoServicio) {
				hs = new HoraSistema(ts.getTiemporecorrido());
				gHoraChegada.add(Calendar.HOUR_OF_DAY, hs.getHora());
				gHoraChegada.add(Calendar.MINUTE, hs.getMinuto());
			}
		}

		return gHoraChegada.getTime();
	}

	/**
	 * Seconds are cleared so stored arrivals fall on whole minutes; this set call leaves the
	 * millisecond field as it was.
	 */
	private Calendar getCalendarFechorllegada(Date fecHorallegada) {
		Calendar llegada = Calendar.getInstance();
		llegada.setTime(fecHorallegada);

		llegada.set(llegada.get(Calendar.YEAR), llegada.get(Calendar.MONTH),
				llegada.get(Calendar.DAY_OF_MONTH), llegada.get(Calendar.HOUR_OF_DAY), llegada.get(Calendar.MINUTE),
				NumberUtils.INTEGER_ZERO);
		return llegada;

	}

	/**
	 * Same minute alignment as for arrivals, applied to departures.
	 */
	private Calendar getCalendarFechorSalida(Date fecHorSalida) {
		Calendar salida = Calendar.getInstance();
		salida.setTime(fecHorSalida);

		salida.set(salida.get(Calendar.YEAR), salida.get(Calendar.MONTH),
				salida.get(Calendar.DAY_OF_MONTH), salida.get(Calendar.HOUR_OF_DAY), salida.get(Calendar.MINUTE),
				NumberUtils.INTEGER_ZERO);
		return salida;

	}

	// Arrival time shifted by the time zone and daylight saving difference between origin and destination
	private Date calcularHusoHorVeranoLlegada(EsquemaTramo esquemaTramo, CorridaTramo corridaTramo) {

		// The result is departure H plus the raw leg duration, then shifted by destination offset
		// minus origin offset in hours. Example: origin state -6, destination state -7, no
		// daylight saving, departure 10:00, arrival 13:00, departure H 10:00 gives 13:00 shifted
		// by -1, so 12:00.
		Ciudad ciudadOrigen = esquemaTramo.getTramo().getOrigem().getCiudad();
		Estado estadoOrigen = ciudadOrigen.getEstado();
		int tiempoOrigen = estadoOrigen.getTiempoHorHuso() == null ? 0 : estadoOrigen.getTiempoHorHuso();

		Date fecInicioHorVerano = estadoOrigen.getFecInicioHorVerano();
		Date fecFinHorVerano = estadoOrigen.getFecFinoHorVerano();

		// Daylight saving applies only when both bounds are set and the departure date lies within
		// them, compared by date only and inclusive at both ends.
		if (fecInicioHorVerano != null && fecFinHorVerano != null) {
			if (DateUtil.compareOnlyDate(fecInicioHorVerano, corridaTramo.getFechorsalida()) <= 0
					&& DateUtil.compareOnlyDate(fecFinHorVerano, corridaTramo.getFechorsalida()) >= 0) {
				tiempoOrigen += estadoOrigen.getTiempoHorVerano();
			}
		}

		Ciudad ciudadDestino = esquemaTramo.getTramo().getDestino().getCiudad();
		Estado estadoDestino = ciudadDestino.getEstado();
		int tiempoDestino = 0;

		// The destination's daylight-saving window is checked against the arrival date, not the
		// departure date.
		if (!estadoDestino.equals(estadoOrigen)) {

			tiempoDestino = estadoDestino.getTiempoHorHuso() == null ? 0 : estadoDestino.getTiempoHorHuso();

			Date fecInicioHorVeranoDestino = estadoDestino.getFecInicioHorVerano();
			Date fecFinHorVeranDestino = estadoDestino.getFecFinoHorVerano();

			if (fecInicioHorVeranoDestino != null && fecFinHorVeranDestino != null) {
				if (DateUtil.compareOnlyDate(fecInicioHorVeranoDestino, corridaTramo.getFechorllegada()) <= 0
						&& DateUtil.compareOnlyDate(fecFinHorVeranDestino, corridaTramo.getFechorllegada()) >= 0) {
					tiempoDestino += estadoDestino.getTiempoHorVerano();
				}
			}

		}

		else {
			// Within one state the state offsets cancel, so both are reset to zero and only
			// city-level zones below can still differ.
			tiempoDestino = 0;
			tiempoOrigen = 0;
		}

		// A city zone of zero is treated like none and adds nothing.
		if (ciudadOrigen.getZonaHoraria() != null && ciudadOrigen.getZonaHoraria() != 0) {
			log.info("Fuso da cidade origem " + ciudadOrigen.getNombciudad() + " : " + ciudadOrigen.getZonaHoraria());
			tiempoOrigen += ciudadOrigen.getZonaHoraria();
		}
		if (ciudadDestino.getZonaHoraria() != null && ciudadDestino.getZonaHoraria() != 0) {
			log.info("Fuso da cidade destino " + ciudadDestino.getNombciudad() + " : " + ciudadDestino.getZonaHoraria());
			tiempoDestino += ciudadDestino.getZonaHoraria();
		}

		Calendar horLlegada = null;

		// Minutes between the unshifted departure and arrival carry the leg duration over into the
		// H timeline.
		long elapsedMinutes = DateUtil.getElapsedMinutos(corridaTramo.getFechorsalida(), corridaTramo.getFechorllegada());

		horLlegada = Calendar.getInstance();
		horLlegada.setTime(corridaTramo.getFechorsalidaH());
		horLlegada.add(Calendar.MINUTE, (int) elapsedMinutes);

		if (tiempoOrigen != tiempoDestino) {
			horLlegada.add(Calendar.HOUR, (tiempoDestino - tiempoOrigen));
		}

		return horLlegada == null ? null : horLlegada.getTime();
	}

	/**
	 * The first leg of a chain, marked by a null previous arrival, departs on the generation date
	 * at the scheme's departure time; later legs depart at the previous arrival plus the stay time
	 * passed in, which callers take from the current scheme leg.
	 */
	private Date calcularFechorsalida(EsquemaTramo esquemaTramo, Date dataGeracao, Date horaChegadaAnterior,
			Date tiempoEstanciaAnterior) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		Date horaSaida;
		if (horaChegadaAnterior == null) {
			horaSaida = truncarDataHora(dataGeracao, esquemaTramo.getEsquemaCorrida().getHorasalida());
		}

		else {
			GregorianCalendar gHoraSaidaProximo = new GregorianCalendar();
			gHoraSaidaProximo.setTime(horaChegadaAnterior);
			log.debug("Tempo Recorrido  : " + sdf.format(gHoraSaidaProximo.getTime()));

			// Only the hour and minute fields of the stay time are used; for example arrival 14:30
			// with a 0:15 stay departs at 14:45.
			if (tiempoEstanciaAnterior != null) {
				gHoraSaidaProximo.add(Calendar.MINUTE, tiempoEstanciaAnterior.getMinutes());
				gHoraSaidaProximo.add(Calendar.HOUR_OF_DAY, tiempoEstanciaAnterior.getHours());
				log.debug("Tempo Recorrido + Estancia: " + sdf.format(gHoraSaidaProximo.getTime()));
			}
			horaSaida = gHoraSaidaProximo.getTime();
		}

		GregorianCalendar gHoraSaida = new GregorianCalendar();
		gHoraSaida.setTime(horaSaida);

		return gHoraSaida.getTime();
	}

	/**
	 * Joins the calendar day of dataGeracao with the hour and minute of hora, zeroing seconds and
	 * milliseconds; for example a generation day with a 07:45 time gives 07:45:00.000 that day.
	 */
	private Date truncarDataHora(Date dataGeracao, Date hora) {
		Date dataCorreta = new Date();
		GregorianCalendar gAux = new GregorianCalendar();
		gAux.setTime(hora);
		GregorianCalendar gcalendar = new GregorianCalendar();
		gcalendar.setTime(dataGeracao);
		gcalendar.set(Calendar.HOUR_OF_DAY, gAux.get(Calendar.HOUR_OF_DAY));
		gcalendar.set(Calendar.MINUTE, gAux.get(Calendar.MINUTE));
		gcalendar.set(Calendar.SECOND, 0);
		gcalendar.set(Calendar.MILLISECOND, 0);
		dataCorreta = gcalendar.getTime();

		return dataCorreta;
	}

	/**
	 * Each leg is marked inactive with the current time as modification date and saved one by one;
	 * an empty list saves nothing.
	 */
	private void inativaCorridasTramos(List<CorridaTramo> corridaTramoList) {
		for (CorridaTramo corridaTramo : corridaTramoList) {
			// The user id is set only when a logged-in user is present.
			if (UsuarioLogado.getUsuarioLogado() != null) {
				corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			}
			corridaTramo.setFecmodif(new Date());
			corridaTramo.setActivo(0);
			corridaTramoDAO.suscribir(corridaTramo);
		}
	}

	/**
	 * Converts the exception's seven day flags to Calendar weekday constants; with no flag set the
	 * list is empty and the exception never applies.
	 */
	private List<Integer> getDiaDeLaSemana(TramoTiempo tramoTiempo) {

		List<Integer> diasValidos = new ArrayList<Integer>();
		if (tramoTiempo.getIndapliclun()) {
			diasValidos.add(Calendar.MONDAY);
		}

		if (tramoTiempo.getIndaplicmar()) {
			diasValidos.add(Calendar.TUESDAY);
		}

		if (tramoTiempo.getIndaplicmie()) {
			diasValidos.add(Calendar.WEDNESDAY);
		}

		if (tramoTiempo.getIndaplicjue()) {
			diasValidos.add(Calendar.THURSDAY);
		}

		if (tramoTiempo.getIndaplicvie()) {
			diasValidos.add(Calendar.FRIDAY);
		}

		if (tramoTiempo.getIndaplicsab()) {
			diasValidos.add(Calendar.SATURDAY);
		}

		if (tramoTiempo.getIndaplicdom()) {
			diasValidos.add(Calendar.SUNDAY);
		}

		return diasValidos;
	}

	/**
	 * Collects each stop id once, in order of first appearance: legs A→B and B→C give A, B, C.
	 */
	private List<Integer> carregaParadaIdItinerario(List<CorridaTramo> miListTramos) {
		List<Integer> paradasIdItinerario = new ArrayList<Integer>();
		for (CorridaTramo corridaTramo : miListTramos) {

			if (!paradasIdItinerario.contains(corridaTramo.getOrigem().getParadaId())) {
				paradasIdItinerario.add(corridaTramo.getOrigem().getParadaId());
			}

			if (!paradasIdItinerario.contains(corridaTramo.getDestino().getParadaId())) {
				paradasIdItinerario.add(corridaTramo.getDestino().getParadaId());
			}
		}

		return paradasIdItinerario;
	}

	/**
	 * Builds one leg per scheme entry in list order, so the list must already be in route order
	 * for the time chaining to be right.
	 */
	@Override
	public List<CorridaTramo> criaCorridaTramoList(Autobus autobus, Date dataGeracao, Date fechorSalidaOriginalH,
			List<EsquemaTramo> lsEsquemaTramo, Nodo nodo, ClaseServicio claseServicio, String statusCorrida) {
		
		List<CorridaTramo> lsCorridaTramo = new ArrayList<CorridaTramo>();

		Date horaChegadaAnterior = null;
		Date husoHorVeranoLlegadaAnterior = null;

		// Sequence numbers run so that leg n goes from stop n to stop n+1: the first leg is 1→2,
		// the second 2→3.
		Integer numSec = 1;

		for (EsquemaTramo esquemaTramo : lsEsquemaTramo) {

			CorridaTramo corridaTramo = new CorridaTramo();

			corridaTramo.setAutobus(autobus != null ? autobus : null);
			corridaTramo.setConductor(null);
			corridaTramo.setConductor1(null);

			corridaTramo.setPlataforma(esquemaTramo.getPlataforma());

			corridaTramo.setTipoPassagem(esquemaTramo.getTipoPassagem());
			corridaTramo.setTiempoEstancia(esquemaTramo.getTiempoEstancia());
			corridaTramo.setNumsecorigen(numSec.shortValue());

			numSec = numSec + 1;

			corridaTramo.setNumsecdestino(numSec.shortValue());

			// The departure is chained from the previous leg's arrival before the minute
			// alignment, or from its exception arrival when one replaced it.
			Date fecHorSalida = calcularFechorsalida(esquemaTramo, dataGeracao, horaChegadaAnterior,
					esquemaTramo.getTiempoEstancia());

			corridaTramo.setFechorsalida(getCalendarFechorSalida(fecHorSalida).getTime());

			Date fecHorallegada = calcularFechorllegada(esquemaTramo, claseServicio, dataGeracao, fecHorSalida);
			corridaTramo.setFechorllegada(getCalendarFechorllegada(fecHorallegada).getTime());

			// Set before the exception lookup so that, without an exception, the next leg chains
			// from the computed arrival.
			horaChegadaAnterior = fecHorallegada;

			corridaTramo.setFechortarjetaviaje(null);
			corridaTramo.setNodo(nodo);

			corridaTramo.setNumsecuencia(esquemaTramo.getNumsecuencia());

			Tramo tramo = esquemaTramo.getTramo();
			if (tramo != null) {
				corridaTramo.setOrigem(tramo.getOrigem());
				corridaTramo.setDestino(tramo.getDestino());
			}
			corridaTramo.setTramo(tramo);

			corridaTramo.setUsuariotarjetaviajeId(null);
			// The exception lookup needs the departure, arrival and tramo already set on the leg,
			// hence its place after those steps.
			Date excepcionTiempo = arreglaExcepcionTiempo(corridaTramo, claseServicio);
			if (excepcionTiempo != null) {
				corridaTramo.setFechorllegada(excepcionTiempo);
				horaChegadaAnterior = excepcionTiempo;
			}
			// Any status other than "A" or "L" leaves the active flag unset.
			if ("A".equals(statusCorrida)) {
				corridaTramo.setActivo(ActivoUtil.ATIVO);
			} else if ("L".equals(statusCorrida)) {
				corridaTramo.setActivo(ActivoUtil.INATIVO);
			}
			corridaTramo.setFecmodif(Calendar.getInstance().getTime());
			if (UsuarioLogado.getUsuarioLogado() != null) {
				corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			}
			// Keeps the departure before seconds were cleared as the original departure.
			corridaTramo.setFechorSalidaOriginal(fecHorSalida);

			// The first leg's H departure equals its normal departure; later legs depart in H time
			// at the previous H arrival plus this leg's stay time.
			if (husoHorVeranoLlegadaAnterior == null) {
				corridaTramo.setFechorsalidaH(corridaTramo.getFechorsalida());
			} else {

				if (esquemaTramo.getTiempoEstancia() != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

					GregorianCalendar tmp = new GregorianCalendar();
					tmp.setTime(husoHorVeranoLlegadaAnterior);
					tmp.add(Calendar.MINUTE, esquemaTramo.getTiempoEstancia().getMinutes());
					tmp.add(Calendar.HOUR_OF_DAY, esquemaTramo.getTiempoEstancia().getHours());
					log.debug("Tempo Recorrido H + Estancia: " + sdf.format(tmp.getTime()));
					husoHorVeranoLlegadaAnterior = tmp.getTime();
				}
				corridaTramo.setFechorsalidaH(husoHorVeranoLlegadaAnterior);
			}

			// The H arrival computed here becomes the base for the next leg's H departure.
			husoHorVeranoLlegadaAnterior = calcularHusoHorVeranoLlegada(esquemaTramo, corridaTramo);

			if (husoHorVeranoLlegadaAnterior != null) {
				corridaTramo.setFechorllegadaH(husoHorVeranoLlegadaAnterior);
				corridaTramo.setFechorSalidaOriginalH(corridaTramo.getFechorsalidaH());
			} else {
				corridaTramo.setFechorllegadaH(corridaTramo.getFechorllegada());
				corridaTramo.setFechorSalidaOriginalH(corridaTramo.getFechorSalidaOriginal());
			}

			if (numSec == 1) {
				fechorSalidaOriginalH = corridaTramo.getFechorsalidaH();
			}

			lsCorridaTramo.add(corridaTramo);

		}
		return lsCorridaTramo;
	}

	/**
	 * Re-times existing legs in place, keeping their ids, stops, sequence numbers and active flag,
	 * and returns only the legs that matched a scheme entry.
	 */
	@Override
	public List<CorridaTramo> alterarHorarioCorridaTramosComVendas(Date dataGeracao,
			List<EsquemaTramo> lsEsquemaTramo, ClaseServicio claseServicio, List<CorridaTramo> lsCorridaTramo) {
		Date horaChegadaAnterior = null;
		Date husoHorVeranoLlegadaAnterior = null;

		List<CorridaTramo> lsCorridaTramoTem = new ArrayList<CorridaTramo>();
		
		// Both lists are sorted in place by their natural order, which also reorders the caller's
		// lists; the chain below depends on that order.
		Collections.sort(lsCorridaTramo);
		Collections.sort(lsEsquemaTramo);
		for (CorridaTramo corridaTramo : lsCorridaTramo) {

			for (EsquemaTramo esquemaTramo : lsEsquemaTramo) {

				// Legs are paired with scheme entries by leg id; an unmatched leg is left out of
				// the result and does not advance the time chain, and a leg matching two entries
				// is re-timed and added twice.
				if (corridaTramo.getTramo().getTramoId().equals(esquemaTramo.getTramo().getTramoId())) {

					Date fecHorSalida = calcularFechorsalida(esquemaTramo, dataGeracao, horaChegadaAnterior,
							esquemaTramo.getTiempoEstancia());

					corridaTramo.setFechorsalida(getCalendarFechorSalida(fecHorSalida).getTime());

					Date fecHorallegada = calcularFechorllegada(esquemaTramo, claseServicio, dataGeracao, fecHorSalida);
					corridaTramo.setFechorllegada(getCalendarFechorllegada(fecHorallegada).getTime());

					// Chaining works as in criaCorridaTramoList: the next matched leg departs from
					// this arrival, or from the exception arrival below.
					horaChegadaAnterior = fecHorallegada;

					Date excepcionTiempo = arreglaExcepcionTiempo(corridaTramo, claseServicio);
					if (excepcionTiempo != null) {
						corridaTramo.setFechorllegada(excepcionTiempo);
						horaChegadaAnterior = excepcionTiempo;
					}
					corridaTramo.setFecmodif(Calendar.getInstance().getTime());
					if (UsuarioLogado.getUsuarioLogado() != null) {
						corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					}
					corridaTramo.setFechorSalidaOriginal(fecHorSalida);

					// The H departure follows the same rule as for new legs: normal departure
					// first, then previous H arrival plus stay time.
					if (husoHorVeranoLlegadaAnterior == null) {
						corridaTramo.setFechorsalidaH(corridaTramo.getFechorsalida());
					} else {

						if (esquemaTramo.getTiempoEstancia() != null) {
							SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

							GregorianCalendar tmp = new GregorianCalendar();
							tmp.setTime(husoHorVeranoLlegadaAnterior);
							tmp.add(Calendar.MINUTE, esquemaTramo.getTiempoEstancia().getMinutes());
							tmp.add(Calendar.HOUR_OF_DAY, esquemaTramo.getTiempoEstancia().getHours());
							log.debug("Tempo Recorrido H + Estancia: " + sdf.format(tmp.getTime()));
							husoHorVeranoLlegadaAnterior = tmp.getTime();
						}
						corridaTramo.setFechorsalidaH(husoHorVeranoLlegadaAnterior);
					}

					husoHorVeranoLlegadaAnterior = calcularHusoHorVeranoLlegada(esquemaTramo, corridaTramo);

					if (husoHorVeranoLlegadaAnterior != null) {
						corridaTramo.setFechorllegadaH(husoHorVeranoLlegadaAnterior);
						corridaTramo.setFechorSalidaOriginalH(corridaTramo.getFechorsalidaH());
					} else {
						corridaTramo.setFechorllegadaH(corridaTramo.getFechorllegada());
						corridaTramo.setFechorSalidaOriginalH(corridaTramo.getFechorSalidaOriginal());
					}

					// The returned list holds the same objects as the input list, now changed.
					lsCorridaTramoTem.add(corridaTramo);

				}
			}
		}
		return lsCorridaTramoTem;
	}

}
