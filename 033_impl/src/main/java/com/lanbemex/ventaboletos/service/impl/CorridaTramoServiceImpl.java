/*
 * Manages the per-date segment rows (CorridaTramo) of a bus run: plain lookups and saves, in-place
 * edits of one stop's segment, and rebuilding a run's whole segment list when stops are added or
 * removed. A rebuild first sets the run's active rows to activo 0 and then generates fresh rows
 * with criaCorridaTramoList, attaching each one to the active run before saving it. The generator
 * walks the scheme segments in order and carries two running values between iterations: the
 * previous plain arrival and the previous time-zone-adjusted arrival. Each departure is chained
 * from one of these plus the stay time, so the order of the input list decides every computed
 * time.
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
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.ItemEditarCorridaTramo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name corridaTramoService; the public mutating methods run inside
 * Spring transactions, and the private helpers share those transactions because they are called
 * directly on this instance.
 */
@Service("corridaTramoService")
public class CorridaTramoServiceImpl implements CorridaTramoService {

	/**
	 * Used for error logs in the update paths, for debug traces of chained times and for info logs
	 * of city time-zone values.
	 */
	Logger log = Logger.getLogger(CorridaTramoServiceImpl.class);

	@Autowired
	private TramoServicioService tramoServicioService;

	@Autowired
	private CorridaService corridaService;

	@Autowired
	private CorridaTramoDAO corridaTramoDAO;

	/**
	 * Source of the per-segment travel-time exceptions applied in arreglaExcepcionTiempo.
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

	@Override
	@Transactional
	public boolean atualizaCorridaTramo(
			ItemEditarCorridaTramo itemEditarCorridaTramo) {
		// Returns false instead of throwing when no segment matches, when the origin check fails,
		// when the update returns null or when any exception occurs; exceptions are logged with
		// the run id, date and stop id.
		try {
			/*
			 * 1) Atualiza a data de chegada para o horário de
			 * chegada/plataforma que veio no ItemEditarCorridaTramo
			 */
			CorridaTramo corridaTramo = corridaTramoDAO
					.buscaCorridaTramoByFecCorridaECorridaIdEdOrigemId(
							itemEditarCorridaTramo.getFecCorrida(),
							itemEditarCorridaTramo.getCorridaId(), false,
							itemEditarCorridaTramo.getParadaId());

			// The lookup is keyed by origin stop, and the origin id is compared again here so that
			// only a segment starting at the requested stop is edited.
			if (corridaTramo == null || corridaTramo.getOrigem() == null
					|| corridaTramo.getOrigem().getParadaId().intValue() != itemEditarCorridaTramo
							.getParadaId().intValue()) {
				return false;
			}

			// Only non-null fields of the item overwrite the stored row, so a null leaves the
			// saved value in place.
			if (itemEditarCorridaTramo.getTempoEstancia() != null) {
				corridaTramo.setTiempoEstancia(itemEditarCorridaTramo
						.getTempoEstancia());
			}

			if (itemEditarCorridaTramo.getPlataforma() != null) {
				corridaTramo
						.setPlataforma(itemEditarCorridaTramo.getPlataforma());
			}

			if (itemEditarCorridaTramo.getTipoPassagem() != null) {
				corridaTramo
						.setTipoPassagem(itemEditarCorridaTramo.getTipoPassagem());
			}

			// The exception time is added as hours and minutes to both the plain and the adjusted
			// arrival, e.g. 14:30 with 01:15 gives 15:45; departure times are not shifted.
			if (itemEditarCorridaTramo.getTempoExcecao() != null) {
				corridaTramo.setFechorllegada(calcularFechorllegada(
						corridaTramo.getFechorllegada(),
						itemEditarCorridaTramo.getTempoExcecao()));
				corridaTramo.setFechorllegadaH(calcularFechorllegada(
						corridaTramo.getFechorllegadaH(),
						itemEditarCorridaTramo.getTempoExcecao()));
			}

			if (actualizacion(corridaTramo) == null) {
				return false;
			}

			return true;
		} catch (Exception e) {
			log.error(
					"Erro ao atualizar CorridaTramo para corridaId:"
							+ itemEditarCorridaTramo.getCorridaId()
							+ " feccorrida:"
							+ DateUtil.getStringDate24Hour(itemEditarCorridaTramo
									.getFecCorrida()) + " paradaId:"
							+ itemEditarCorridaTramo.getParadaId(), e);
		}

		return false;
	}

	/**
	 * A null arrival is returned as is; with a null exception time the same instant comes back
	 * unchanged; on any exception the original arrival is returned after logging.
	 */
	private Date calcularFechorllegada(Date horaChegada, Date tempoExcecao) {
		try {
			if (horaChegada == null) {
				return horaChegada;
			}

			GregorianCalendar gHoraChegada = new GregorianCalendar();
			gHoraChegada.setTime(horaChegada);

			HoraSistema hs = null;

			// Only the hour and minute parts of the exception time are added; any seconds it
			// carries are ignored.
			if (tempoExcecao != null) {
				hs = new HoraSistema(tempoExcecao);
				gHoraChegada.add(GregorianCalendar.HOUR_OF_DAY,
						hs.getHora());
				gHoraChegada.add(GregorianCalendar.MINUTE,
						hs.getMinuto());
			}

			return gHoraChegada.getTime();
		} catch (Exception e) {
			log.error(
					"Erro ao calcular fechorLhegada com tempo de exceção ao atualizar corridatramo",
					e);
		}

		return horaChegada;
	}

	@Override
	@Transactional
	public void adicionaCorridaTramo(
			ItemEditarCorridaTramo itemEditarCorridaTramo,
			EsquemaCorrida esquemaCorrida, Date dataCorrida) {
		/*
		 * 1) Pega os corridas tramos ativas da corrida
		 */
		List<CorridaTramo> corridaTramoList = corridaTramoDAO
				.buscaCorridaTramoByFecCorridaECorridaId(
						itemEditarCorridaTramo.getFecCorrida(),
						itemEditarCorridaTramo.getCorridaId(), false);

		/*
		 * 2) Carrega todos os paradaIds desse itinerario
		 */
		List<Integer> paradasIdItinerario = carregaParadaIdItinerario(corridaTramoList);

		/*
		 * 3) Verifica aonde a nova parada tem q ser inserida ao itinerario
		 */
		List<Integer> paradasAdicionadas = new ArrayList<Integer>();
		paradasAdicionadas.add(itemEditarCorridaTramo.getParadaId());
		List<Integer> paradasIdItinerarioNovo = carregaParadaIdItinerario(corridaTramoList);
		paradasIdItinerarioNovo.addAll(paradasIdItinerario);
		// secuencia is 1-based, so secuencia 3 inserts the stop at index 2; an index beyond the
		// list size makes add throw IndexOutOfBoundsException, which rolls back the transaction.
		paradasIdItinerarioNovo.add(itemEditarCorridaTramo.getSecuencia().intValue() - 1,
				itemEditarCorridaTramo.getParadaId());

		/*
		 * 4) Inativa os corridas tramos atuais (activo = 0) e cria os novos
		 */

		this.inativaCorridasTramos(corridaTramoList);

		// Passed by value: criaCorridaTramoList only reassigns its own parameter, so this local
		// stays null.
		Date fechorSalidaOriginalH = null;

		// The new rows come from the item's lsEsquemaTramoNova; their activo value depends on
		// statusCorrida ("A" active, "L" inactive, anything else leaves it unset here).
		List<CorridaTramo> lsCorridaTramo = criaCorridaTramoList(
				itemEditarCorridaTramo.getAutobus(),
				itemEditarCorridaTramo.getFecCorrida(),
				fechorSalidaOriginalH,
				itemEditarCorridaTramo.getLsEsquemaTramoNova(),
				itemEditarCorridaTramo.getNodo(),
				itemEditarCorridaTramo.getClaseServicio(),
				itemEditarCorridaTramo.getStatusCorrida());

		for (CorridaTramo corridaTramo : lsCorridaTramo) {
			// Every new segment is linked to the active run identified by corridaId and fecCorrida
			// of the item.
			Corrida corrida = corridaService
					.buscarCorridaAtivaPorId(new Corrida.Id(
							itemEditarCorridaTramo.getCorridaId(),
							itemEditarCorridaTramo.getFecCorrida()));

			corridaTramo.setCorrida(corrida);
			// Saved through the DAO directly; the old rows were already marked activo 0 above, so
			// both old and new rows exist afterwards and only activo tells them apart.
			corridaTramoDAO.suscribir(corridaTramo);
		}
	}

	/**
	 * Mirrors adicionaCorridaTramo, but deactivates through an update rather than a subscribe; the
	 * removed stop is expressed only by the segment list the caller puts in lsEsquemaTramoNova.
	 */
	@Override
	@Transactional
	public void excluiCorridaTramo(
			ItemEditarCorridaTramo itemEditarCorridaTramo) {
		/*
		 * 1) Pega os corridas tramos ativas da corrida
		 */
		List<CorridaTramo> corridaTramoList = corridaTramoDAO
				.buscaCorridaTramoByFecCorridaECorridaId(
						itemEditarCorridaTramo.getFecCorrida(),
						itemEditarCorridaTramo.getCorridaId(), false);

		/*
		 * 2) Inativa os corridas tramos atuais
		 */
		this.inativaCorridasTramosInstanciaNovasCorridasTramos(
				itemEditarCorridaTramo, corridaTramoList);

		/*
		 * 3) Cria os novos corridas tramos
		 */

		Date fechorSalidaOriginalH = null;

		List<CorridaTramo> lsCorridaTramo = criaCorridaTramoList(
				itemEditarCorridaTramo.getAutobus(),
				itemEditarCorridaTramo.getFecCorrida(),
				fechorSalidaOriginalH,
				itemEditarCorridaTramo.getLsEsquemaTramoNova(),
				itemEditarCorridaTramo.getNodo(),
				itemEditarCorridaTramo.getClaseServicio(),
				itemEditarCorridaTramo.getStatusCorrida());

		for (CorridaTramo corridaTramo : lsCorridaTramo) {
			Corrida corrida = corridaService
					.buscarCorridaAtivaPorId(new Corrida.Id(
							itemEditarCorridaTramo.getCorridaId(),
							itemEditarCorridaTramo.getFecCorrida()));

			corridaTramo.setCorrida(corrida);
			// A self-call, so it goes straight to the DAO inside this method's transaction rather
			// than through the Spring proxy.
			this.suscribir(corridaTramo);
		}
	}

	/**
	 * Calcula la nueva fecha de llegada segun la excepcion de tiempo del tramo.
	 * 
	 * @param corridaTramo
	 * @param claseServicio
	 * @return la nueva fecha de llegada o null si no aplica
	 */
	private Date arreglaExcepcionTiempo(CorridaTramo corridaTramo, ClaseServicio claseServicio) {
		Date nuevaFecLlegada = null;
		Tramo tramo = corridaTramo.getTramo();
		// Exceptions are searched by segment, service class and the computed departure/arrival
		// window; only the first result is applied.
		List<TramoTiempo> lsExcepciones = tramoTiempoDAO.buscar(tramo, claseServicio,
				corridaTramo.getFechorsalida(),corridaTramo.getFechorllegada());

		if (!lsExcepciones.isEmpty()) {
			TramoTiempo tramoTiempo = lsExcepciones.get(0);
			List<Integer> diasSemana = getDiaDeLaSemana(tramoTiempo);
			Calendar fecCorrida = Calendar.getInstance();
			fecCorrida.setTime(corridaTramo.getFechorllegada());

			// The day of week of the arrival, not of the departure, is matched: with a Monday-only
			// exception, an arrival at Monday 00:20 applies even when the departure was Sunday
			// 23:50.
			if (diasSemana.contains(fecCorrida.get(Calendar.DAY_OF_WEEK))) {
				Calendar fechorsalida = Calendar.getInstance();
				fechorsalida.setTime(corridaTramo.getFechorsalida());

				// The exception's travel time replaces the scheme duration, e.g. departure 08:00
				// plus 02:40 gives an arrival of 10:40.
				HoraSistema horaSistema = new HoraSistema(
						tramoTiempo.getTiemporecorrido());

				fechorsalida.add(Calendar.HOUR, horaSistema.getHora());
				fechorsalida.add(Calendar.MINUTE, horaSistema.getMinuto());
				nuevaFecLlegada = fechorsalida.getTime();
			}
		}
		// Null means no exception applies, and the caller keeps its own arrival.
		return nuevaFecLlegada;
	}

	private Date calcularFechorllegada(EsquemaTramo esquemaTramo,
			ClaseServicio clase, Date dataGeracao, Date horaChegada) {

		GregorianCalendar gHoraChegada = new GregorianCalendar();
		gHoraChegada.setTime(horaChegada);

		HoraSistema hs = null;
		/*
		 * Hacemos el calculo de acorde al campo excepcion recorrido de
		 * esquemaTramo, caso y este sea null, se puede considerar que
		 * el tramo servicio existe, buscamos dicho campo de tramo
		 * servicio para hacer el calculo
		 */

		if (esquemaTramo.getExcepcionRecorrido() != null) {

			hs = new HoraSistema(esquemaTramo.getExcepcionRecorrido());
			gHoraChegada.add(GregorianCalendar.HOUR_OF_DAY,
					hs.getHora());
			gHoraChegada.add(GregorianCalendar.MINUTE,
					hs.getMinuto());
		} else {
			Tramo tramo = esquemaTramo.getTramo();
			List<TramoServicio> lsTramoServicio = tramoServicioService
					.buscarPorTramoServico(tramo, clase);

			for (TramoServicio ts : lsTramoServicio) {
				// Sumamos el tiempo recorrido a la hora de llegada
				hs = new HoraSistema(ts.getTiemporecorrido());
				gHoraChegada.add(GregorianCalendar.HOUR_OF_DAY,
						hs.getHora());
				gHoraChegada.add(GregorianCalendar.MINUTE,
						hs.getMinuto());
			}
		}

		return gHoraChegada.getTime();
	}

	/**
	 * Seconds are cleared so stored departures and arrivals compare at minute precision.
	 */
	private Calendar getCalendarFechorllegada(Date fecHorallegada) {
		Calendar llegada = Calendar.getInstance();
		llegada.setTime(fecHorallegada);
		/*
		 * Zeramos los segundos para evitar problemas en calculos
		 * comparados.
		 */
		llegada.set(llegada.get(Calendar.YEAR), llegada.get(Calendar.MONTH),
				llegada.get(Calendar.DATE), llegada.get(Calendar.HOUR_OF_DAY),
				llegada.get(Calendar.MINUTE), NumberUtils.INTEGER_ZERO);
		return llegada;
	}

	/**
	 * Same minute truncation as getCalendarFechorllegada, applied to departures.
	 */
	private Calendar getCalendarFechorSalida(Date fecHorSalida) {
		Calendar salida = Calendar.getInstance();
		salida.setTime(fecHorSalida);
		/*
		 * Zeramos los segundos para evitar problemas en calculos
		 * comparados.
		 */
		salida.set(salida.get(Calendar.YEAR), salida.get(Calendar.MONTH),
				salida.get(Calendar.DATE), salida.get(Calendar.HOUR_OF_DAY),
				salida.get(Calendar.MINUTE), NumberUtils.INTEGER_ZERO);
		return salida;
	}

	/**
	 * Builds the local-clock arrival: it starts from the adjusted departure (fechorsalidaH), adds
	 * the plain travel minutes, then shifts by the hour difference between the destination and
	 * origin offsets.
	 */
	private Date calcularHusoHorVeranoLlegada(EsquemaTramo esquemaTramo,
			CorridaTramo corridaTramo) {
		// Obtenemos el tiempo de hora verano y zona horaria del tramo origen
		// de forma comulativa
		Ciudad ciudadOrigen = esquemaTramo.getTramo().getOrigem().getCiudad();
		Estado estadoOrigen = ciudadOrigen.getEstado();

		// A state offset is its huso (0 when null), plus tiempoHorVerano when the departure date
		// falls inside the state's daylight-saving range, both ends inclusive.
		int tiempoOrigen = (estadoOrigen.getTiempoHorHuso() == null) ? 0
				: estadoOrigen.getTiempoHorHuso().intValue();
		Date fecInicioHorVerano = estadoOrigen.getFecInicioHorVerano();
		Date fecFinHorVerano = estadoOrigen.getFecFinoHorVerano();

		if (fecInicioHorVerano != null
				&& fecFinHorVerano != null
				&& DateUtil.compareOnlyDate(fecInicioHorVerano,
						corridaTramo.getFechorsalida()) <= 0
				&& DateUtil.compareOnlyDate(fecFinHorVerano,
						corridaTramo.getFechorsalida()) >= 0) {

			// efetuando calculo sumando de zona horaria con hora verano
			tiempoOrigen += estadoOrigen.getTiempoHorVerano();
		}

		// Obtenemos el tiempo de hora verano y zona horaria del tramo destino
		Ciudad ciudadDestino = esquemaTramo.getTramo().getDestino().getCiudad();
		Estado estadoDestino = ciudadDestino.getEstado();
		int tiempoDestino = 0;

		// Relies on Estado.equals; the destination's daylight-saving window is checked against the
		// arrival date instead of the departure date.
		if (!estadoDestino.equals(estadoOrigen)) {
			tiempoDestino = (estadoDestino.getTiempoHorHuso() == null) ? 0
					: estadoDestino.getTiempoHorHuso();
			Date fecInicioHorVeranoDestino = estadoDestino
					.getFecInicioHorVerano();
			Date fecFinHorVeranDestino = estadoDestino.getFecFinoHorVerano();

			if (fecInicioHorVeranoDestino != null
					&& fecFinHorVeranDestino != null
					&& DateUtil.compareOnlyDate(fecInicioHorVeranoDestino,
							corridaTramo.getFechorllegada()) <= 0
					&& DateUtil.compareOnlyDate(fecFinHorVeranDestino,
							corridaTramo.getFechorllegada()) >= 0) {

				// efetuando calculo sumando de zona horaria con hora verano
				tiempoDestino += estadoDestino.getTiempoHorVerano();
			}
		} else {
			// Within one state both offsets reset to 0, so state huso and daylight saving cancel
			// and only the city zones below can produce a shift.
			tiempoDestino = tiempoOrigen = 0;
		}

		// City zone values add to the state offsets when non-null and non-zero.
		if (ciudadOrigen.getZonaHoraria() != null
				&& ciudadOrigen.getZonaHoraria() != 0) {
			log.info("Fuso da cidade origem "+ciudadOrigen.getNombciudad()+" : "+ciudadOrigen.getZonaHoraria());
			tiempoOrigen += ciudadOrigen.getZonaHoraria().intValue();
		}

		if (ciudadDestino.getZonaHoraria() != null
				&& ciudadDestino.getZonaHoraria() != 0) {
			log.info("Fuso da cidade destino "+ciudadDestino.getNombciudad()+" : "+ciudadDestino.getZonaHoraria());
			tiempoDestino += ciudadDestino.getZonaHoraria().intValue();
		}

		Calendar horLlegada = null;

		// Uses the unadjusted times so travel duration is kept and only the offset difference
		// moves the clock; e.g. 180 minutes from salidaH 10:00 with origin -6 and destination -7
		// gives 12:00.
		long elapsedMinutes = DateUtil.getElapsedMinutos(
				corridaTramo.getFechorsalida(), corridaTramo.getFechorllegada());

		horLlegada = Calendar.getInstance();
		horLlegada.setTime(corridaTramo.getFechorsalidaH());

		// The elapsed minutes are narrowed to int for Calendar.add.
		horLlegada.add(Calendar.MINUTE, (int) elapsedMinutes);

		if (tiempoOrigen != tiempoDestino) {
			horLlegada.add(Calendar.HOUR_OF_DAY, tiempoDestino - tiempoOrigen);
		}

		return (horLlegada == null) ? null : horLlegada.getTime();
	}

	/**
	 * For the first segment the departure is the generation day at the scheme's horasalida; later
	 * ones take the previous arrival plus the stay time, e.g. 12:10 plus 00:20 gives 12:30. The
	 * formatter only feeds debug logs.
	 */
	private Date calcularFechorsalida(EsquemaTramo esquemaTramo,
			Date dataGeracao, Date horaChegadaAnterior,
			Date tiempoEstanciaAnterior) {
		// Recuperamos la hora de la salida
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss");
		Date horaSaida;

		// Se é primeiro tramo
		if (horaChegadaAnterior == null) {
			// Recuperamos la hora de la primera salida
			horaSaida = truncarDataHora(dataGeracao, esquemaTramo
					.getEsquemaCorrida().getHorasalida());
			// Si no
		} else {
			GregorianCalendar gHoraSaidaProximo = new GregorianCalendar();
			gHoraSaidaProximo.setTime(horaChegadaAnterior);

			log.debug("Tempo Recorrido  : "
					+ sdf.format(gHoraSaidaProximo.getTime()));
			// acrecentamos el tiempo que debe ficar parado
			if (tiempoEstanciaAnterior != null) {
				// The stay time is a Date used as a duration, so only its minute and hour fields
				// are read through the deprecated getters.
				gHoraSaidaProximo.add(Calendar.MINUTE,
						tiempoEstanciaAnterior.getMinutes());
				gHoraSaidaProximo.add(Calendar.HOUR_OF_DAY,
						tiempoEstanciaAnterior.getHours());
				log.debug("Tempo Recorrido + Estancia: "
						+ sdf.format(gHoraSaidaProximo.getTime()));
			}
			horaSaida = gHoraSaidaProximo.getTime();
		}

		// Round-tripping through a calendar returns the same instant as a new Date object.
		GregorianCalendar gHoraSaida = new GregorianCalendar();
		gHoraSaida.setTime(horaSaida);

		return gHoraSaida.getTime();
	}

	/**
	 * Combines the date of dataGeracao with the hour and minute of hora and zeroes seconds and
	 * milliseconds, so a generation day plus hora 07:45 gives that day at 07:45:00.000.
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
	 * Stamps each row with the logged-in user and the current time and marks it inactive; a
	 * logged-in user must be present, because unlike criaCorridaTramoList this does not check for
	 * null.
	 */
	private void inativaCorridasTramos(List<CorridaTramo> corridaTramoList) {
		for (CorridaTramo corridaTramo : corridaTramoList) {
			corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());
			corridaTramo.setFecmodif(new Date());
			corridaTramo.setActivo(0);
			corridaTramoDAO.suscribir(corridaTramo);
		}
	}

	/**
	 * Same deactivation as inativaCorridasTramos, but persisted through actualizacion.
	 */
	private List<CorridaTramo> inativaCorridasTramosInstanciaNovasCorridasTramos(
			ItemEditarCorridaTramo itemEditarCorridaTramo,
			List<CorridaTramo> corridaTramoList) {

		List<CorridaTramo> corridaTramoListNovo = new ArrayList<CorridaTramo>();

		for (CorridaTramo corridaTramo : corridaTramoList) {
			corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());
			corridaTramo.setFecmodif(new Date());
			corridaTramo.setActivo(0);
			corridaTramoDAO.actualizacion(corridaTramo);
		}

		return corridaTramoListNovo;
	}

	/**
	 * Método que recupera los días del calendario gregoriano que son valido al
	 * ejecutar el tramo.
	 * 
	 * @param tramoTiempo
	 * @return List<Integer>
	 */
	private List<Integer> getDiaDeLaSemana(TramoTiempo tramoTiempo) {
		// Maps the seven flags to Calendar DAY_OF_WEEK constants so they compare directly with
		// Calendar.get; if every flag is false the list is empty and the exception never applies.
		List<Integer> diasValidos = new ArrayList<Integer>();

		if (tramoTiempo.getIndapliclun())
			diasValidos.add(Calendar.MONDAY);
		if (tramoTiempo.getIndaplicmar())
			diasValidos.add(Calendar.TUESDAY);
		if (tramoTiempo.getIndaplicmie())
			diasValidos.add(Calendar.WEDNESDAY);
		if (tramoTiempo.getIndaplicjue())
			diasValidos.add(Calendar.THURSDAY);
		if (tramoTiempo.getIndaplicvie())
			diasValidos.add(Calendar.FRIDAY);
		if (tramoTiempo.getIndaplicsab())
			diasValidos.add(Calendar.SATURDAY);
		if (tramoTiempo.getIndaplicdom())
			diasValidos.add(Calendar.SUNDAY);

		return diasValidos;
	}

	private List<Integer> carregaParadaIdItinerario(
			List<CorridaTramo> miListTramos) {

		// Collects distinct stop ids in first-seen order, origin before destination for each
		// segment: segments A→B and B→C give [A, B, C].
		List<Integer> paradasIdItinerario = new ArrayList<Integer>();

		for (CorridaTramo corridaTramo : miListTramos) {
			if (!paradasIdItinerario.contains(corridaTramo.getOrigem()
					.getParadaId())) {
				paradasIdItinerario.add(corridaTramo.getOrigem().getParadaId());
			}

			if (!paradasIdItinerario.contains(corridaTramo.getDestino()
					.getParadaId())) {
				paradasIdItinerario
						.add(corridaTramo.getDestino().getParadaId());
			}
		}

		return paradasIdItinerario;
	}

	@Override
	public List<CorridaTramo> criaCorridaTramoList(Autobus autobus, Date dataGeracao,
			Date fechorSalidaOriginalH, List<EsquemaTramo> lsEsquemaTramo,
			Nodo nodo, ClaseServicio claseServicio, String statusCorrida) {

		// The output follows the order of lsEsquemaTramo, one row per scheme segment.
		List<CorridaTramo> lsCorridaTramo = new ArrayList<CorridaTramo>();

		Date horaChegadaAnterior = null;
		Date husoHorVeranoLlegadaAnterior = null;
		// Produces origin/destination sequence pairs 1/2, 2/3, 3/4 and so on, independent of the
		// scheme's numsecuencia, which is copied separately.
		Integer numSec = 1;

		for (EsquemaTramo esquemaTramo : lsEsquemaTramo) {

			CorridaTramo corridaTramo = new CorridaTramo();
			corridaTramo.setAutobus(autobus != null ? autobus : null);

			/*
			 * Se deja nulo los campos motorista y motorista1.
			 */
			corridaTramo.setConductor(null);
			corridaTramo.setConductor1(null);

			corridaTramo.setPlataforma(esquemaTramo.getPlataforma());
			corridaTramo.setTipoPassagem(esquemaTramo.getTipoPassagem());

			// Añadimos del item tramo el tiempo de estancia(se calcula en el
			// fecHorSalida)
			corridaTramo.setTiempoEstancia(esquemaTramo.getTiempoEstancia());

			corridaTramo.setNumsecorigen(numSec.shortValue());
			numSec++;
			corridaTramo.setNumsecdestino(numSec.shortValue());

			// Departure is chained from horaChegadaAnterior, the previous segment's arrival, which
			// is null on the first pass.
			Date fecHorSalida = calcularFechorsalida(esquemaTramo, dataGeracao,
					horaChegadaAnterior, esquemaTramo.getTiempoEstancia());
			// The stored times have their seconds cleared, while horaChegadaAnterior keeps the
			// untruncated arrival for the next segment.
			corridaTramo.setFechorsalida(getCalendarFechorSalida(fecHorSalida)
					.getTime());
			Date fecHorallegada = calcularFechorllegada(esquemaTramo,
					claseServicio, dataGeracao, fecHorSalida);
			corridaTramo.setFechorllegada(getCalendarFechorllegada(
					fecHorallegada).getTime());
			horaChegadaAnterior = fecHorallegada;

			// Tarjeta de viaje es nula se crea al registrar el boleto
			corridaTramo.setFechortarjetaviaje(null);

			// Esquema parada a la que pertenece la instancia de la corrida
			corridaTramo.setNodo(nodo);

			// Órden de ejecución del tramo
			corridaTramo.setNumsecuencia(esquemaTramo.getNumsecuencia());

			// Tramo actual
			Tramo tramo = esquemaTramo.getTramo();

			// Se tiene tramo, copiamos las parada
			if (tramo != null) {
				corridaTramo.setOrigem(tramo.getOrigem());
				corridaTramo.setDestino(tramo.getDestino());
			}

			corridaTramo.setTramo(tramo);
			corridaTramo.setUsuariotarjetaviajeId(null);// no esta
														// disponible este
														// es el id y no
														// el seller

			// Validación para arreglar excepción de corrida tramo
			Date excepcionTiempo = arreglaExcepcionTiempo(corridaTramo,claseServicio);

			// An applicable exception replaces the stored arrival and also becomes the base for
			// the next segment's departure.
			if (excepcionTiempo != null) {
				corridaTramo.setFechorllegada(excepcionTiempo);
				horaChegadaAnterior = excepcionTiempo;
			}

			// Any status other than "A" or "L" leaves activo as the new entity's default.
			if ("A".equals(statusCorrida)) {
				// Se inicialmente activo
				corridaTramo.setActivo(ActivoUtil.ATIVO);
			} else if ("L".equals(statusCorrida)) {
				corridaTramo.setActivo(ActivoUtil.INATIVO);
			}

			corridaTramo.setFecmodif(Calendar.getInstance().getTime());

			if (UsuarioLogado.getUsuarioLogado() != null) {
				corridaTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado()
						.getUsuarioId());
			}

			// Guardamos la fecha salida original calculada
			corridaTramo.setFechorSalidaOriginal(fecHorSalida);

			// The first segment's adjusted departure equals its plain one; later ones take the
			// previous adjusted arrival plus this segment's stay, e.g. 12:00 plus 00:15 gives
			// 12:15, so the adjusted chain runs separately from the plain one.
			if (husoHorVeranoLlegadaAnterior == null) {
				// Inicializando la fecha salida horario verano igual a fecha
				// salida normal
				corridaTramo.setFechorsalidaH(corridaTramo.getFechorsalida());
			} else {
				if (esquemaTramo.getTiempoEstancia() != null) {
					java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss");
					GregorianCalendar tmp = new GregorianCalendar();
					tmp.setTime(husoHorVeranoLlegadaAnterior);
					tmp.add(Calendar.MINUTE,
							esquemaTramo.getTiempoEstancia().getMinutes());
					tmp.add(Calendar.HOUR_OF_DAY,
							esquemaTramo.getTiempoEstancia().getHours());

					log.debug("Tempo Recorrido H + Estancia: "
							+ sdf.format(tmp.getTime()));
					husoHorVeranoLlegadaAnterior = tmp.getTime();
				}
				corridaTramo.setFechorsalidaH(husoHorVeranoLlegadaAnterior);
			}

			// Calculando fecha llegada con hora verano
			husoHorVeranoLlegadaAnterior = this.calcularHusoHorVeranoLlegada(
					esquemaTramo, corridaTramo);

			// When an adjusted arrival is present it also fixes the adjusted original departure;
			// otherwise both fall back to the plain values.
			if (husoHorVeranoLlegadaAnterior != null) {
				corridaTramo.setFechorllegadaH(husoHorVeranoLlegadaAnterior);
				corridaTramo.setFechorSalidaOriginalH(corridaTramo.getFechorsalidaH());
			} else {
				corridaTramo.setFechorllegadaH(corridaTramo.getFechorllegada());
				corridaTramo.setFechorSalidaOriginalH(corridaTramo
						.getFechorSalidaOriginal());
			}

			// solamente se implementará para el primer tramo
			if (numSec == 1) {
				fechorSalidaOriginalH = corridaTramo.getFechorsalidaH();
			}

			lsCorridaTramo.add(corridaTramo);
		}

		return lsCorridaTramo;
	}
}
