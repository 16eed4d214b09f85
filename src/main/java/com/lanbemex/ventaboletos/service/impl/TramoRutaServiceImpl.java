/*
 * Turns a route description made of consecutive stop-to-stop rows into stored route records, and
 * prepares the data that description holds. generarCombinacion and generarCombinacionTrechoRuta
 * expand the rows into every origin-destination pair. Each pair is enriched with the kilometres,
 * travel time and fare coefficients already stored for the same stops, road and service class.
 * generarRutaRegreso mirrors a description into its return direction. generarTramosRutas and
 * generarTramosRutaExistente validate the description, create any missing Tramo, TramoServicio and
 * OrgaoTramo rows for each pair, then write the route's sequence and combination records, and for
 * a new route the route and its company links as well. Both writing methods run in a transaction
 * that is rolled back on BusinessException.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OrgaoTramoDAO;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.dao.TramoServicioDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaSecuencia;
import com.lanbemex.ventaboletos.entidad.ParadaSecuenciaCombinacaoLinha;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.service.TramoRutaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.service.TramoServicioService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.HoraSistema;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.RutaTramoVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoCoeficienteVO;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.SecuenciaRutaTramoVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

/**
 * Registered under the bean name "tramoRutaService"; the only fields are the logger and the
 * injected collaborators, so each call works on the VO it receives and on the stored data.
 */
@Service("tramoRutaService")
public class TramoRutaServiceImpl implements TramoRutaService {

	/**
	 * Used for debug output only: each generated or saved pair is logged with its stops, road and,
	 * where built here, km and time.
	 */
	private static final Logger log = Logger.getLogger(TramoRutaServiceImpl.class);

	/**
	 * The same kind of record is reached through a service in some methods and through a DAO in
	 * others. For example, TramoServicio is looked up via tramoServicioService in the return-route
	 * and enrichment paths, but via tramoServicioDAO in generarDatos.
	 */
	@Autowired
	private RutaCombinacionService rutaCombinacionService;
	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;
	@Autowired
	private RutaEmpresaService rutaEmpresaService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private TramoService tramoService;
	@Autowired
	private TramoServicioService tramoServicioService;
	@Autowired
	private RutaDAO rutaDAO;
	@Autowired
	private OrgaoTramoDAO orgaoTramoDAO;
	@Autowired
	private TramoServicioDAO tramoServicioDAO;
	@Autowired
	private TramoDAO tramoDAO;

	/**
	 * <p>
	 * Validar la información requerida para generar una ruta.
	 * </p>
	 * 
	 * @param rutaTramoVO
	 * @throws BusinessException
	 */
	private void validarGenerarTramosRutas(RutaTramoVO rutaTramoVO) throws BusinessException {

		// Checks run in a fixed order and stop at the first failure, each throwing a
		// BusinessException with a label key: sequence list, prefix, companies, combinations, then
		// the per-row checks below. Empty sequence, company and combination lists are rejected, so
		// later loops always have at least one row.
		if (rutaTramoVO.getLsSecuenciaRutaTramoVO().isEmpty()) {
			throw new BusinessException("tramoRutaServiceImpl.msg.secuenciaObligatorio");
		}

		if (rutaTramoVO.getPrefixo() == null || rutaTramoVO.getPrefixo().isEmpty()) {
			throw new BusinessException("tramoRutaServiceImpl.msg.prefixoObligatorio");
		}

		if (rutaTramoVO.getLsEmpresa().isEmpty()) {
			throw new BusinessException("tramoRutaServiceImpl.msg.empresaObligatoria");
		}
		if (rutaTramoVO.getLsCombinacionRutaTramoVO().isEmpty()) {
			throw new BusinessException("tramoRutaServiceImpl.msg.combinacionObligatorio");
		}

		// A combination row passes when it already names a Tramo (tramoId set). Otherwise origin,
		// destination, road, real km, sequence, travel time and the granting body must all be set.
		// In addition, either that body's id is 21, or the first fare coefficient is set with a
		// non-zero km coefficient. A new row with kmCoeficiente1 = 0 under body 10 fails; the same
		// row under body 21 passes.
		for (SecuenciaRutaTramoCoeficienteVO s : rutaTramoVO.getLsCombinacionRutaTramoVO()) {
			if (s.getTramoId() != null || s.getOrigen() != null && s.getDestino() != null && s.getVia() != null
					&& s.getKmReal() != null && s.getSecuencia() != null && s.getTiempoRecorrido() != null
					&& rutaTramoVO.getOrgaoConcedente() != null
					&& (rutaTramoVO.getOrgaoConcedente().getOrgaoConcedenteId().equals(21)
							|| s.getCoeficienteTarifa1() != null && s.getKmCoeficiente1() != null
									&& s.getKmCoeficiente1().compareTo(BigDecimal.ZERO) != 0)) {
				continue;
			}
			// Origin and destination go in as message arguments so the error names the failing
			// pair.
			throw new BusinessException("tramoRutaServiceImpl.msg.cambosObligatoriosCombinacion",
					new Object[] { s.getOrigen(), s.getDestino() });
		}

		// Sequence rows need their fields only when no Tramo id is given; a row with tramoId set
		// passes even with missing stops or km.
		for (SecuenciaRutaTramoVO s : rutaTramoVO.getLsSecuenciaRutaTramoVO()) {
			if (s.getTramoId() == null && (s.getOrigen() == null || s.getDestino() == null || s.getVia() == null
					|| s.getKmReal() == null || s.getSecuencia() == null || s.getTiempoRecorrido() == null)) {
				throw new BusinessException("tramoRutaServiceImpl.msg.cambosObligatoriosSecuencia",
						new Object[] { s.getOrigen(), s.getDestino() });
			}
		}
	}

	/**
	 * <p>
	 * Generar las rutas, tramo_ruta y de acuerdo a la información suministrada.
	 * </p>
	 * 
	 * @param rutaTramoVO
	 * @param isRegreso
	 * @throws BusinessException
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public Ruta generarTramosRutas(RutaTramoVO rutaTramoVO, Boolean isRegreso) throws BusinessException {

		// Validation comes first, so nothing is written for an incomplete description.
		validarGenerarTramosRutas(rutaTramoVO);

		// Every combination pair gets its Tramo, TramoServicio and, where coefficients allow,
		// OrgaoTramo before the route is stored. The combination loop further down looks each
		// Tramo up again by origin, destination and road, so it relies on this pass. The returned
		// flag is only logged.
		for (SecuenciaRutaTramoCoeficienteVO s : rutaTramoVO.getLsCombinacionRutaTramoVO()) {
			log.debug("Origen:" + s.getOrigen() + ";Destino:" + s.getDestino() + ";Via:" + s.getVia());
			boolean fueGenerado = generarDatos(s, rutaTramoVO.getClaseServicio(), rutaTramoVO.getOrgaoConcedente());
			log.debug("Fue Generado:" + fueGenerado);
		}

		// The route takes description, class, granting body, name and direction flags from the VO.
		// Telephone, toll, boarding-fee and international flags are fixed to false and fare
		// taxation to true, and a missing hand-held flag becomes false.
		Ruta ruta = new Ruta();

		ruta.setDescruta(rutaTramoVO.getDescRuta());

		ruta.setClaseServicio(rutaTramoVO.getClaseServicio());
		ruta.setOrgaoConcedente(rutaTramoVO.getOrgaoConcedente());
		ruta.setIndNombreObligatorio(rutaTramoVO.getSolicitaNombrePasajero());
		ruta.setIndSentidoIda(rutaTramoVO.getIndSentidoIda());
		ruta.setIndTelefoneObrigatorio(false);
		if (rutaTramoVO.getVentaHandHeld() == null) {
			ruta.setVentaOffLine(false);
		} else {
			ruta.setVentaOffLine(rutaTramoVO.getVentaHandHeld());
		}

		// UsuarioLogado must yield a logged-in user; its id is stamped on every record this method
		// creates.
		ruta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		ruta.setActivo(Boolean.TRUE);
		ruta.setFecmodif(new Date());

		ruta.setPrefixo(rutaTramoVO.getPrefixo());
		ruta.setNumRuta(rutaTramoVO.getNumRuta());
		ruta.setIndTribPedagio(Boolean.FALSE);
		ruta.setIndTribTarifa(Boolean.TRUE);
		ruta.setIndTribTaxaEmbarque(Boolean.FALSE);
		ruta.setIndRutaInternacional(Boolean.FALSE);

		// The route is saved before its children because each RutaSecuencia, RutaCombinacion and
		// RutaEmpresa below points at the instance returned by suscribir.
		ruta = rutaDAO.suscribir(ruta);

		for (SecuenciaRutaTramoVO s : rutaTramoVO.getLsSecuenciaRutaTramoVO()) {

			RutaSecuencia rutaSecuencia = new RutaSecuencia();

			// The row's sequence number is narrowed to a short for the RutaSecuencia.
			rutaSecuencia.setNumsecuencia(s.getSecuencia().shortValue());
			rutaSecuencia.setTramo(tramoService.obtenerTramotPorOrigemDestinoVia(s.getOrigen(), s.getDestino(), s.getVia()));
			rutaSecuencia.setCantKmEntradaSaida(s.getKmEntradaSaida());
			rutaSecuencia.setKmOriginal(s.getKmOriginal());

			// No Tramo exists for this stop pair and road, so one is created from the row. Unlike
			// generarDatos, the entry/exit km are copied as given, with no null-to-zero default.
			if (rutaSecuencia.getTramo() == null) {

				Tramo tramo = new Tramo();

				tramo.setDesctramo(tramoService.gerarDescripcionTramo(s.getOrigen(), s.getDestino(), s.getVia()));
				tramo.setOrigem(s.getOrigen());
				tramo.setDestino(s.getDestino());
				tramo.setKmReal(s.getKmReal());
				tramo.setKmEntradaSaida(s.getKmSaidaOrigen());
				tramo.setKmEntradaSaidaDestino(s.getKmEntradaDestino());
				tramo.setVia(s.getVia());
				tramo.setActivo(Boolean.TRUE);
				tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramo.setFecmodif(new Date());

				tramo = tramoDAO.suscribir(tramo);

				rutaSecuencia.setTramo(tramo);

			} else {

				// An existing Tramo has its origin-exit and destination-entry km overwritten with
				// this row's values and is updated. Every route using that Tramo then sees the
				// values from the last route generated over it.
				Tramo tramo = rutaSecuencia.getTramo();
				tramo.setKmEntradaSaida(s.getKmSaidaOrigen());
				tramo.setKmEntradaSaidaDestino(s.getKmEntradaDestino());

				tramo = tramoDAO.actualizacion(tramo);
			}

			rutaSecuencia.setRuta(ruta);
			// One RutaSecuencia is saved per sequence row, each linked to the route saved above.
			rutaSecuencia = rutaSecuenciaService.suscribir(rutaSecuencia);

		}

		for (SecuenciaRutaTramoCoeficienteVO s : rutaTramoVO.getLsCombinacionRutaTramoVO()) {
			RutaCombinacion rutaCombinacion = new RutaCombinacion();
			// A null sale flag means the pair may be sold.
			rutaCombinacion.setIndventa(s.getPermiteVenda() == null ? true : s.getPermiteVenda());
			rutaCombinacion.setRuta(ruta);
			rutaCombinacion.setTramo(tramoService.obtenerTramotPorOrigemDestinoVia(s.getOrigen(), s.getDestino(), s.getVia()));

			rutaCombinacion = rutaCombinacionService.suscribir(rutaCombinacion);
		}

		// One active link per chosen company; validation rejected an empty list, so a new route
		// always gets at least one.
		for (Empresa e : rutaTramoVO.getLsEmpresa()) {
			RutaEmpresa rutaEmpresa = new RutaEmpresa();
			rutaEmpresa.setEmpresa(e);
			rutaEmpresa.setActivo(Boolean.TRUE);
			rutaEmpresa.setFecmodif(Calendar.getInstance().getTime());
			rutaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			rutaEmpresa.setRuta(ruta);

			rutaEmpresa = rutaEmpresaService.suscribir(rutaEmpresa);
		}
		return ruta;
	}

	/**
	 * <p>
	 * Gerar uma rota de retorno à rota da atual ida (invertendo a ordem dos trajetos).
	 * </p>
	 * 
	 * @param rutaTramoVO
	 * @return
	 */
	@Override
	public RutaTramoVO generarRutaRegreso(RutaTramoVO rutaTramoVO) {

		// Nothing is saved here. The result is a new VO carrying the same class, granting body,
		// companies, route number and prefix, with the direction flipped.
		RutaTramoVO rutaTramoRegresoVO = new RutaTramoVO();

		rutaTramoRegresoVO.setClaseServicio(rutaTramoVO.getClaseServicio());
		rutaTramoRegresoVO.setOrgaoConcedente(rutaTramoVO.getOrgaoConcedente());
		rutaTramoRegresoVO.setSolicitaNombrePasajero(rutaTramoVO.getSolicitaNombrePasajero());
		// A missing hand-held flag defaults to true here, whereas generarTramosRutas turns the
		// same missing flag into false.
		rutaTramoRegresoVO.setVentaHandHeld(rutaTramoVO.getVentaHandHeld() == null ? true : rutaTramoVO.getVentaHandHeld());
		rutaTramoRegresoVO.setLsEmpresa(rutaTramoVO.getLsEmpresa());

		// The direction flag is unboxed, so the input must carry one; the return VO gets its
		// opposite.
		if (rutaTramoVO.getIndSentidoIda()) {
			rutaTramoRegresoVO.setIndSentidoIda(false);
		} else {
			rutaTramoRegresoVO.setIndSentidoIda(true);
		}

		rutaTramoRegresoVO.setNumRuta(rutaTramoVO.getNumRuta());
		rutaTramoRegresoVO.setPrefixo(rutaTramoVO.getPrefixo());

		// A missing description becomes "-".
		if (rutaTramoVO.getDescRuta() != null) {
			rutaTramoRegresoVO.setDescRuta(rutaTramoVO.getDescRuta());
		} else {
			rutaTramoRegresoVO.setDescRuta("-");
		}

		List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoRegresoVO = new ArrayList<SecuenciaRutaTramoVO>();
		// The sequence list is copied before reversing, so the input list keeps its order. The row
		// objects themselves are shared, so the tramo ids set on them below also change the input
		// rows.
		List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoIdaVO = new ArrayList<SecuenciaRutaTramoVO>(rutaTramoVO.getLsSecuenciaRutaTramoVO());

		Collections.reverse(lsSecuenciaRutaTramoIdaVO);

		int secuencia = 0;

		// Entry/exit km are keyed by stop. Each reversed row takes the value stored for the
		// outbound destination, which is its new origin, or zero when that stop is absent.
		Map<Parada, BigDecimal> kmEntradaSaida = rutaTramoVO.getParadasComKmEntradaSaida();

		// Each outbound row becomes a return row with origin and destination swapped, keeping its
		// road, km and time, and numbered afresh from 1. Outbound A>B (1), B>C (2) gives C>B (1),
		// B>A (2).
		for (SecuenciaRutaTramoVO s : lsSecuenciaRutaTramoIdaVO) {

			// The lookup is for the reversed direction under the same class. When a TramoServicio
			// exists, its ids are carried over, so the return row refers to that record instead of
			// leading to a new one.
			TramoServicio tramoServicio = tramoServicioService.buscar(s.getDestino(), s.getOrigen(), s.getVia(), rutaTramoVO.getClaseServicio());

			if (tramoServicio != null) {
				s.setTramoId(tramoServicio.getTramo().getTramoId());
				s.setTramoServicioId(tramoServicio.getTramoservicioId());

				lsSecuenciaRutaTramoRegresoVO.add(new SecuenciaRutaTramoVO(s.getDestino(), s.getOrigen(), s.getVia(), ++secuencia, s.getKmReal(), s
						.getTiempoRecorrido(), s.getTramoId(), s.getTramoServicioId(), rutaTramoRegresoVO.getNumRuta(), rutaTramoRegresoVO
						.getIndSentidoIda(), kmEntradaSaida.containsKey(s.getDestino()) ? kmEntradaSaida.get(s.getDestino()) : BigDecimal.ZERO));
			} else {
				lsSecuenciaRutaTramoRegresoVO.add(new SecuenciaRutaTramoVO(s.getDestino(), s.getOrigen(), s.getVia(), ++secuencia, s.getKmReal(), s
						.getTiempoRecorrido(), rutaTramoRegresoVO.getNumRuta(), rutaTramoRegresoVO.getIndSentidoIda(), kmEntradaSaida.containsKey(s
						.getDestino()) ? kmEntradaSaida.get(s.getDestino()) : BigDecimal.ZERO));
			}
		}

		rutaTramoRegresoVO.setLsSecuenciaRutaTramoVO(lsSecuenciaRutaTramoRegresoVO);

		List<SecuenciaRutaTramoCoeficienteVO> lsCombinacionRutaTramoRegresoVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();
		List<SecuenciaRutaTramoCoeficienteVO> lsCombinacionTramoIdaVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>(rutaTramoVO
				.getLsCombinacionRutaTramoVO());

		// Combinations are sorted by descending sequence rather than simply reversed, so the
		// result does not depend on the list's current order. Rows with equal sequences keep their
		// relative order, since Collections.sort is stable.
		Collections.sort(lsCombinacionTramoIdaVO, new Comparator<SecuenciaRutaTramoCoeficienteVO>() {

			@Override
			public int compare(SecuenciaRutaTramoCoeficienteVO o1, SecuenciaRutaTramoCoeficienteVO o2) {
				return o2.getSecuencia().compareTo(o1.getSecuencia());
			}
		});

		// The counter restarts, so combination numbering is independent of the sequence numbering
		// above.
		secuencia = 0;

		for (SecuenciaRutaTramoCoeficienteVO s : lsCombinacionTramoIdaVO) {

			// A reversed TramoServicio found for the class supplies the ids; the reversed
			// OrgaoTramo is then looked up for the granting body and class.
			TramoServicio tramoServicio = tramoServicioService.buscar(s.getDestino(), s.getOrigen(), s.getVia(), rutaTramoVO.getClaseServicio());

			if (tramoServicio != null) {
				s.setTramoId(tramoServicio.getTramo().getTramoId());
				s.setTramoServicioId(tramoServicio.getTramoservicioId());

				SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO = new SecuenciaRutaTramoCoeficienteVO(s.getDestino(), s.getOrigen(),
						s.getVia(), ++secuencia, s.getKmReal(), s.getTiempoRecorrido(), s.getTramoId(), s.getTramoServicioId(), rutaTramoRegresoVO
								.getNumRuta(), s.getKmSaidaOrigen());

				OrgaoTramo orgaoTramo = orgaoTramoDAO.buscar(s.getDestino().getParadaId(), s.getOrigen().getParadaId(), s.getVia().getViaId(), rutaTramoVO
						.getOrgaoConcedente().getOrgaoConcedenteId(), rutaTramoVO.getClaseServicio().getClaseservicioId());

				// Outbound coefficients are copied only when the reversed OrgaoTramo exists, and
				// pairs 2 and 3 only when their fare value is set; without it the return row keeps
				// no coefficients. The orgaoTramoId set here keeps susCribrirOrgaoTramo from
				// creating another row for this pair later.
				if (orgaoTramo != null) {
					secuenciaRutaTramoCoeficienteVO.setOrgaoTramoId(orgaoTramo.getOrgaoTramoId());
					secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(s.getCoeficienteTarifa1());
					secuenciaRutaTramoCoeficienteVO.setKmCoeficiente1(s.getKmCoeficiente1());
					if (s.getCoeficienteTarifa2() != null) {
						secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(s.getCoeficienteTarifa2());
						secuenciaRutaTramoCoeficienteVO.setKmCoeficiente2(s.getKmCoeficiente2());
					}
					if (s.getCoeficienteTarifa3() != null) {
						secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa3(s.getCoeficienteTarifa3());
						secuenciaRutaTramoCoeficienteVO.setKmCoeficiente3(s.getKmCoeficiente3());
					}
				}
				secuenciaRutaTramoCoeficienteVO.setPermiteVenda(s.getPermiteVenda());
				lsCombinacionRutaTramoRegresoVO.add(secuenciaRutaTramoCoeficienteVO);
			} else {

				// No reversed TramoServicio exists, so all three coefficient pairs are copied
				// unchanged, nulls included, to serve for the records generarDatos will create.
				SecuenciaRutaTramoCoeficienteVO secuenciaRutaTramoCoeficienteVO = new SecuenciaRutaTramoCoeficienteVO(s.getDestino(), s.getOrigen(),
						s.getVia(), ++secuencia, s.getKmReal(), s.getTiempoRecorrido(), rutaTramoRegresoVO.getNumRuta(), s.getKmSaidaOrigen());

				secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa1(s.getCoeficienteTarifa1());
				secuenciaRutaTramoCoeficienteVO.setKmCoeficiente1(s.getKmCoeficiente1());

				secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa2(s.getCoeficienteTarifa2());
				secuenciaRutaTramoCoeficienteVO.setKmCoeficiente2(s.getKmCoeficiente2());

				secuenciaRutaTramoCoeficienteVO.setCoeficienteTarifa3(s.getCoeficienteTarifa3());
				secuenciaRutaTramoCoeficienteVO.setKmCoeficiente3(s.getKmCoeficiente3());
				secuenciaRutaTramoCoeficienteVO.setPermiteVenda(s.getPermiteVenda());

				lsCombinacionRutaTramoRegresoVO.add(secuenciaRutaTramoCoeficienteVO);
			}
		}

		rutaTramoRegresoVO.setLsCombinacionRutaTramoVO(lsCombinacionRutaTramoRegresoVO);
		return rutaTramoRegresoVO;
	}

	/**
	 * <p>
	 * Generar todos los possibles trayectos y escalas de una ruta a partir de sus trajetos de la secuencia.
	 * </p>
	 * 
	 * @param rutaTramoVO
	 * @return
	 */
	@Override
	public List<SecuenciaRutaTramoCoeficienteVO> generarCombinacion(RutaTramoVO rutaTramoVO) {
		/**
		 * SALIDA1 ESCALA1 --> ////// TRAYECTORIA 1 SALIDA1 ESCALA1 ESCALA2 --> TRAYECTORIA 2 SALIDA1 ESCALA1 ESCALA2 ... ESCALA N --> TRAYECTORIA
		 * 
		 * N SALIDA2 ESCALA 1 --> ////// TRAYECTORIA 1 SALIDA2 ESCALA 1 ESCALA2 --> TRAYECTORIA 2 SALIDA2 ESCALA 1 ESCALA2 ... ESCALA N --> TRAYECTORIA
		 * N
		 * SALIDA TRAYECTORIA 1 ESCALA 1 --> TRAYECTORIA 1 SALIDA TRAYECTORIA 2 ESCALA 2 --> TRAYECTORIA 1 SALIDA TRAYECTORIA 3 ESCALA 3 -->
		 * TRAYECTORIA 1 EjemploS: MENDIA>JUGAR=40km 2h // JUGAR>CEBRA=60km 2.30m // CEBRA>TOLUCA=70km 2.50h // 1 mendia>jugar 40km 2h 2 jugar>cebra
		 * 100km 4.30h 3 cebra>toluca 170km 7.20h 4 mendia>cebra 100km 4.30h 5 mendia>toluca 170km 7.20h 6 jugar>toluca 130km 4.50h
		 */
		List<SecuenciaRutaTramoVO> lsSecuenciaRutaTramoVO = new ArrayList<SecuenciaRutaTramoVO>(rutaTramoVO.getLsSecuenciaRutaTramoVO());
		// The input sequence is copied and sorted by its natural ordering. The pairing below
		// relies on that order: it treats each row as starting where the previous one ends.
		List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaCombinacionRutaTramoVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();

		Collections.sort(lsSecuenciaRutaTramoVO);

		int secuencia = 0;
		// This copy shrinks as the outer loop advances. Each starting row is removed before the
		// inner loop runs, so the inner loop sees only later rows and each pair is produced once.
		// With n rows the result has n(n+1)/2 pairs, for example 6 for 3 rows.
		List<SecuenciaRutaTramoVO> listSecuenciaCalculada = new ArrayList<SecuenciaRutaTramoVO>(lsSecuenciaRutaTramoVO);

		// With A>B 40 km, B>C 60 km, C>D 70 km and zero entry/exit km, the pairs are A>B 40, A>C
		// 100, A>D 170, B>C 60, B>D 130 and C>D 70, numbered 1 to 6 in that order.
		for (SecuenciaRutaTramoVO secuenciaInicial : lsSecuenciaRutaTramoVO) {// Salida1

			Parada origen = secuenciaInicial.getOrigen();
			Parada destino = secuenciaInicial.getDestino();
			listSecuenciaCalculada.remove(secuenciaInicial);

			// The starting row's real km plus its origin-exit and destination-entry km seed the
			// running total, so all three must be set.
			BigDecimal totalKmsReal = secuenciaInicial.getKmReal();
			totalKmsReal = totalKmsReal.add(secuenciaInicial.getKmSaidaOrigen().add(secuenciaInicial.getKmEntradaDestino()));
			// Time accumulates through HoraSistema.sumar. The starting row's road is used for
			// every pair that begins here, even when later rows run on other roads.
			HoraSistema totalTiempoRecorrido = secuenciaInicial.getTiempoRecorrido();
			Via via = secuenciaInicial.getVia();

			secuencia = criaSecuenciaRutaTramoCoeficienteVO(rutaTramoVO, lsSecuenciaCombinacionRutaTramoVO, secuencia, totalKmsReal, origen, destino,
					secuenciaInicial.getKmSaidaOrigen(), secuenciaInicial.getKmEntradaDestino(), totalTiempoRecorrido, via);

			// Each further row extends the journey: its destination becomes the pair's
			// destination, and its km, both entry/exit km and its time join the running totals.
			// The pair keeps the start's origin-exit km but takes this row's destination-entry km.
			for (SecuenciaRutaTramoVO secuenciaInterna : listSecuenciaCalculada) {
				destino = secuenciaInterna.getDestino();

				totalKmsReal = totalKmsReal.add(secuenciaInterna.getKmReal());
				totalKmsReal = totalKmsReal.add(secuenciaInterna.getKmEntradaDestino());
				totalKmsReal = totalKmsReal.add(secuenciaInterna.getKmSaidaOrigen());

				totalTiempoRecorrido = totalTiempoRecorrido.sumar(secuenciaInterna.getTiempoRecorrido());

				// The returned counter must be stored back, since the helper increments only its
				// own copy of the int.
				secuencia = criaSecuenciaRutaTramoCoeficienteVO(rutaTramoVO, lsSecuenciaCombinacionRutaTramoVO, secuencia, totalKmsReal, origen, destino,
						secuenciaInicial.getKmSaidaOrigen(), secuenciaInterna.getKmEntradaDestino(), totalTiempoRecorrido, via);
			}
		}

		return lsSecuenciaCombinacionRutaTramoVO;
	}

	/**
	 * Builds one pair with the next sequence number and returns that number. Stored data for the
	 * same stops, road and class may replace the computed km and time. The entry/exit km and route
	 * number are set afterwards, so they always come from the arguments.
	 */
	private int criaSecuenciaRutaTramoCoeficienteVO(RutaTramoVO rutaTramoVO,
			List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaCombinacionRutaTramoVO, int secuencia, BigDecimal totalKmsReal, Parada origen, Parada destino,
			BigDecimal kmSaidaOrigen, BigDecimal kmEntradaDestino, HoraSistema totalTiempoRecorrido, Via via) {
		SecuenciaRutaTramoCoeficienteVO nuevaSecuencia = new SecuenciaRutaTramoCoeficienteVO(origen, destino, via, ++secuencia, totalKmsReal,
				totalTiempoRecorrido, rutaTramoVO.getNumRuta());

		atualizandoSecuenciaPorViaExistente(rutaTramoVO, origen, destino, via, nuevaSecuencia);

		nuevaSecuencia.setKmSaidaOrigen(kmSaidaOrigen);
		nuevaSecuencia.setKmEntradaDestino(kmEntradaDestino);
		nuevaSecuencia.setNumRuta(rutaTramoVO.getNumRuta());

		lsSecuenciaCombinacionRutaTramoVO.add(nuevaSecuencia);

		log.debug("Origen:" + nuevaSecuencia.getOrigen() + ";Destino:" + nuevaSecuencia.getDestino() + ";Via:" + nuevaSecuencia.getVia() + ";KmsReal:"
				+ nuevaSecuencia.getKmReal() + ";hora:" + nuevaSecuencia.getTiempoRecorrido());
		return secuencia;
	}

	/**
	 * Without a road nothing stored can be matched, so the pair keeps its computed values and gets
	 * no coefficients, not even the defaults from incluirCoeficiente.
	 */
	private void atualizandoSecuenciaPorViaExistente(RutaTramoVO rutaTramoVO, Parada origen, Parada destino, Via via,
			SecuenciaRutaTramoCoeficienteVO nuevaSecuencia) {
		// The Tramo lookup runs first because it may replace kmReal, which the OrgaoTramo step
		// then uses to fill default km coefficients.
		if (via != null) {
			atualizandoSecuenciaPorTramosExistente(rutaTramoVO, origen, destino, via, nuevaSecuencia);
			atualizandoSecuenciaPorOrgaoTramosExistentes(rutaTramoVO, origen, destino, via, nuevaSecuencia);
		}
	}

	/**
	 * Looks up the OrgaoTramo for this pair, body and route class; when found, its three
	 * coefficient pairs and id overwrite whatever the pair held.
	 */
	private void atualizandoSecuenciaPorOrgaoTramosExistentes(RutaTramoVO rutaTramoVO, Parada origen, Parada destino, Via via,
			SecuenciaRutaTramoCoeficienteVO nuevaSecuencia) {
		OrgaoTramo orgaoTramo = orgaoTramoDAO.buscar(origen.getParadaId(), destino.getParadaId(), via.getViaId(), rutaTramoVO.getOrgaoConcedente()
				.getOrgaoConcedenteId(), rutaTramoVO.getClaseServicio().getClaseservicioId());

		if (orgaoTramo != null) {
			nuevaSecuencia.setCoeficienteTarifa1(orgaoTramo.getCoeficienteTarifa1());
			nuevaSecuencia.setKmCoeficiente1(orgaoTramo.getKmCoeficiente1());
			nuevaSecuencia.setCoeficienteTarifa2(orgaoTramo.getCoeficienteTarifa2());
			nuevaSecuencia.setKmCoeficiente2(orgaoTramo.getKmCoeficiente2());
			nuevaSecuencia.setCoeficienteTarifa3(orgaoTramo.getCoeficienteTarifa3());
			nuevaSecuencia.setKmCoeficiente3(orgaoTramo.getKmCoeficiente3());
			nuevaSecuencia.setOrgaoTramoId(orgaoTramo.getOrgaoTramoId());
		} else if (IsClasseAlterada(rutaTramoVO)) {
			orgaoTramo = orgaoTramoDAO.buscar(origen.getParadaId(), destino.getParadaId(), via.getViaId(),
					rutaTramoVO.getOrgaoConcedente().getOrgaoConcedenteId(), rutaTramoVO.getClaseServicioRutaOrigem().getClaseservicioId());
			if (orgaoTramo != null) {
				nuevaSecuencia.setKmCoeficiente1(orgaoTramo.getKmCoeficiente1());
				nuevaSecuencia.setKmCoeficiente2(orgaoTramo.getKmCoeficiente2());
				nuevaSecuencia.setKmCoeficiente3(orgaoTramo.getKmCoeficiente3());
				nuevaSecuencia.setOrgaoTramoId(orgaoTramo.getOrgaoTramoId());
				nuevaSecuencia.setClaseServicioRutaOrigemUtilizadaNaPesquisa(true);
			}
		}
		// Runs whether or not a row was found, filling any km coefficient still missing.
		incluirCoeficiente(nuevaSecuencia, rutaTramoVO);
	}

	/**
	 * A TramoServicio for the route's class replaces km and time with its stored values and
	 * supplies its ids. The origin route's class is tried only when nothing is found and the class
	 * was changed.
	 */
	private void atualizandoSecuenciaPorTramosExistente(RutaTramoVO rutaTramoVO, Parada origen, Parada destino, Via via,
			SecuenciaRutaTramoCoeficienteVO nuevaSecuencia) {
		TramoServicio tramoServicio = tramoServicioService.buscar(origen, destino, via, rutaTramoVO.getClaseServicio());
		if (tramoServicio != null) {
			nuevaSecuencia.setKmReal(tramoServicio.getTramo().getKmReal());
			nuevaSecuencia.setTiempoRecorrido(new HoraSistema(tramoServicio.getTiemporecorrido()));
			nuevaSecuencia.setTramoId(tramoServicio.getTramo().getTramoId());
			nuevaSecuencia.setTramoServicioId(tramoServicio.getTramoservicioId());
		} else if (IsClasseAlterada(rutaTramoVO)) {
			tramoServicio = tramoServicioService.buscar(origen, destino, via, rutaTramoVO.getClaseServicioRutaOrigem());
			if (tramoServicio != null) {
				nuevaSecuencia.setKmReal(tramoServicio.getTramo().getKmReal());
				nuevaSecuencia.setTiempoRecorrido(new HoraSistema(tramoServicio.getTiemporecorrido()));
				nuevaSecuencia.setTramoId(tramoServicio.getTramo().getTramoId());
				nuevaSecuencia.setTramoServicioId(tramoServicio.getTramoservicioId());
			}
		}
	}

	/**
	 * True only when an origin route class is present and the two class ids compare unequal with
	 * !=. It decides whether the TramoServicio and OrgaoTramo lookups retry with the origin class.
	 */
	private boolean IsClasseAlterada(RutaTramoVO rutaTramoVO) {
		return rutaTramoVO.getClaseServicioRutaOrigem() != null
				&& rutaTramoVO.getClaseServicio().getClaseservicioId() != rutaTramoVO.getClaseServicioRutaOrigem().getClaseservicioId();
	}

	/**
	 * For each of the three slots, a missing km coefficient becomes the pair's real km, but only
	 * when the route offers a default coefficient for that slot. For example, with kmReal 100,
	 * default 1 present and kmCoeficiente1 null, kmCoeficiente1 becomes 100; slot 2 without a
	 * default stays null.
	 */
	private void incluirCoeficiente(SecuenciaRutaTramoCoeficienteVO nuevaSecuencia, RutaTramoVO rutaTramoVO) {
		if (nuevaSecuencia.getKmCoeficiente1() == null && rutaTramoVO.getCoeficienteDefault1() != null) {
			nuevaSecuencia.setKmCoeficiente1(nuevaSecuencia.getKmReal());
		}
		if (nuevaSecuencia.getKmCoeficiente2() == null && rutaTramoVO.getCoeficienteDefault2() != null) {
			nuevaSecuencia.setKmCoeficiente2(nuevaSecuencia.getKmReal());
		}
		if (nuevaSecuencia.getKmCoeficiente3() == null && rutaTramoVO.getCoeficienteDefault3() != null) {
			nuevaSecuencia.setKmCoeficiente3(nuevaSecuencia.getKmReal());
		}
	}

	/**
	 * Builds pairs from stop-sequence lines instead of segment rows. Each line's origin is paired
	 * with every given destination that comes later. Each pair is numbered with the origin's
	 * sequence rather than a running counter, so several pairs can share a number.
	 */
	@Override
	public List<SecuenciaRutaTramoCoeficienteVO> generarCombinacionTrechoRuta(RutaTramoVO rutaTramoVO, List<ParadaSecuencia> secuenciasDestino) {

		List<SecuenciaRutaTramoCoeficienteVO> lsSecuenciaCombinacionRutaTramoVO = new ArrayList<SecuenciaRutaTramoCoeficienteVO>();

		List<ParadaSecuenciaCombinacaoLinha> secuencias = rutaTramoVO.getLsParadaSecuenciaCombinacaoLinhas();

		for (ParadaSecuenciaCombinacaoLinha secuencia : secuencias) {

			Parada origem = secuencia.getOrigem().getParada();
			Via via = secuencia.getVia();

			BigDecimal totalKmsReal = BigDecimal.ZERO;
			// Km and time arrive as strings; null or empty km, and empty time, count as zero.
			BigDecimal kmsRealOrigem = (secuencia.getKmReal() == null || secuencia.getKmReal().isEmpty()) ? BigDecimal.ZERO : new BigDecimal(secuencia
					.getKmReal());
			totalKmsReal = totalKmsReal.add(kmsRealOrigem);
			HoraSistema tempoTotalOrigemDestino = secuencia.getTempoReal().isEmpty() ? new HoraSistema() : new HoraSistema(DateUtil
					.getDataTempoDecorrido(secuencia.getTempoReal()));

			for (ParadaSecuencia secuenciaDestino : secuenciasDestino) {

				// Destinations at or before the origin's sequence are skipped.
				if (secuencia.getOrigem().getSecuencia().shortValue() >= secuenciaDestino.getSecuencia().shortValue()) {
					continue;
				}

				Parada destino = secuenciaDestino.getParada();

				// For destinations past sequence 2, km and time are recomputed by summing the
				// line's legs; otherwise the origin line's own km and time are used.
				if (secuenciaDestino.getSecuencia().shortValue() > 2) {
					tempoTotalOrigemDestino = calcularTempoTotalDestino(secuencia, secuenciaDestino.getSecuencia().shortValue());
					totalKmsReal = calcularKmDestino(secuencia, secuenciaDestino.getSecuencia().shortValue());
				}

				// Unlike generarCombinacion, these pairs get no entry/exit km.
				SecuenciaRutaTramoCoeficienteVO nuevaSecuencia = new SecuenciaRutaTramoCoeficienteVO(origem, destino, via,
						Integer.valueOf(secuencia.getOrigem().getSecuencia().intValue()), totalKmsReal, tempoTotalOrigemDestino, rutaTramoVO.getNumRuta());

				// Same enrichment as the pair builder: stored km, time, ids and coefficients
				// replace the computed values when found.
				atualizandoSecuenciaPorViaExistente(rutaTramoVO, origem, destino, via, nuevaSecuencia);
				nuevaSecuencia.setNumRuta(rutaTramoVO.getNumRuta());

				lsSecuenciaCombinacionRutaTramoVO.add(nuevaSecuencia);
			}

		}

		return lsSecuenciaCombinacionRutaTramoVO;
	}

	/**
	 * Generar los tramos, tramo_servicio y órgano_tramo si no estén generadas.
	 * 
	 * @param secuencia
	 * @param claseServicio
	 * @param orgaoConcedente
	 */
	private boolean generarDatos(SecuenciaRutaTramoCoeficienteVO secuencia, ClaseServicio claseServicio, OrgaoConcedente orgaoConcedente) {

		// Se obtiene tramo servicio para la via y clase de servicio elegidas
		TramoServicio tramoServicio = tramoServicioDAO.buscar(secuencia.getOrigen(), secuencia.getDestino(), secuencia.getVia(), claseServicio);

		// Stays null when a TramoServicio already exists; susCribrirOrgaoTramo then resolves the
		// Tramo from the row's tramoId.
		Tramo tramo = null;

		// A new TramoServicio is needed. Its Tramo is found by stops and road, else by the row's
		// tramoId, else created from the row with missing entry/exit km stored as zero.
		if (tramoServicio == null) {

			tramo = tramoService.buscar(secuencia.getOrigen(), secuencia.getDestino(), secuencia.getVia());

			if (tramo == null) {
				if (secuencia.getTramoId() != null) {
					tramo = tramoService.obtenerID(secuencia.getTramoId());
				} else {
					tramo = new Tramo();
					tramo.setDesctramo(tramoService.gerarDescripcionTramo(secuencia.getOrigen(), secuencia.getDestino(), secuencia.getVia()));
					tramo.setOrigem(secuencia.getOrigen());
					tramo.setDestino(secuencia.getDestino());
					tramo.setKmReal(secuencia.getKmReal());
					tramo.setKmEntradaSaida(secuencia.getKmSaidaOrigen() == null ? BigDecimal.ZERO : secuencia.getKmSaidaOrigen());
					tramo.setKmEntradaSaidaDestino(secuencia.getKmEntradaDestino() == null ? BigDecimal.ZERO : secuencia.getKmEntradaDestino());
					tramo.setVia(secuencia.getVia());
					tramo.setActivo(Boolean.TRUE);
					tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					tramo.setFecmodif(new Date());

					tramo = tramoDAO.suscribir(tramo);
				}
			}

			// The TramoServicio stores the row's travel time, so getTiempoRecorrido must be set
			// here.
			tramoServicio = new TramoServicio();
			tramoServicio.setClaseServicio(claseServicio);
			tramoServicio.setTramo(tramo);
			tramoServicio.setTiemporecorrido(secuencia.getTiempoRecorrido().getFecha());

			tramoServicio = tramoServicioService.suscribir(tramoServicio);

			// Se genera el órgano tramo para la clase de servicio elegida
			susCribrirOrgaoTramo(secuencia, claseServicio, orgaoConcedente, tramo);
			// True means a TramoServicio was created. False means one already existed, though an
			// OrgaoTramo may still have been added.
			return true;
		}

		susCribrirOrgaoTramo(secuencia, claseServicio, orgaoConcedente, tramo);
		return false;
	}

	/**
	 * Creates an OrgaoTramo for the pair under the route's class and granting body. This happens
	 * only when the first fare coefficient is set and either enrichment found no row id or that id
	 * came from the origin route's class. Pairs 2 and 3 are copied only when their fare value is
	 * set.
	 */
	private void susCribrirOrgaoTramo(SecuenciaRutaTramoCoeficienteVO secuencia, ClaseServicio claseServicio, OrgaoConcedente orgaoConcedente, Tramo tramo) {
		// When the caller passes no Tramo, the row's tramoId is used to load one.
		if (tramo == null && secuencia.getTramoId() != null) {
			tramo = tramoService.obtenerID(secuencia.getTramoId());
		}
		if ((secuencia.getClaseServicioRutaOrigemUtilizadaNaPesquisa() || secuencia.getOrgaoTramoId() == null) && secuencia.getCoeficienteTarifa1() != null) {

			OrgaoTramo orgaoTramo = new OrgaoTramo();
			orgaoTramo.setClaseServicio(claseServicio);
			orgaoTramo.setOrgaoConcedente(orgaoConcedente);
			orgaoTramo.setTramo(tramo);
			orgaoTramo.setActivo(Boolean.TRUE);
			orgaoTramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			orgaoTramo.setFecmodif(new Date());
			orgaoTramo.setCoeficienteTarifa1(secuencia.getCoeficienteTarifa1());
			orgaoTramo.setKmCoeficiente1(secuencia.getKmCoeficiente1());

			if (secuencia.getCoeficienteTarifa2() != null) {
				orgaoTramo.setCoeficienteTarifa2(secuencia.getCoeficienteTarifa2());
				orgaoTramo.setKmCoeficiente2(secuencia.getKmCoeficiente2());
			}

			if (secuencia.getCoeficienteTarifa3() != null) {
				orgaoTramo.setCoeficienteTarifa3(secuencia.getCoeficienteTarifa3());
				orgaoTramo.setKmCoeficiente3(secuencia.getKmCoeficiente3());
			}

			orgaoTramoDAO.suscribir(orgaoTramo);
		}
	}

	/**
	 * Adds sequence and combination records to a route the caller already has. Unlike
	 * generarTramosRutas, the sequence loop creates no Tramo, and no company links are added. A
	 * saved record that comes back without an id raises a BusinessException.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void generarTramosRutaExistente(RutaTramoVO rutaTramoVO, Ruta ruta) throws BusinessException {

		validarGenerarTramosRutas(rutaTramoVO);

		for (SecuenciaRutaTramoCoeficienteVO s : rutaTramoVO.getLsCombinacionRutaTramoVO()) {
			log.debug("Origen:" + s.getOrigen() + ";Destino:" + s.getDestino() + ";Via:" + s.getVia());
			boolean fueGenerado = generarDatos(s, rutaTramoVO.getClaseServicio(), rutaTramoVO.getOrgaoConcedente());
			log.debug("Fue Generado:" + fueGenerado);
		}

		// Each row needs a Tramo found by stops and road, since its km is read below.
		for (SecuenciaRutaTramoVO s : rutaTramoVO.getLsSecuenciaRutaTramoVO()) {

			RutaSecuencia rutaSecuencia = new RutaSecuencia();

			rutaSecuencia.setNumsecuencia(s.getSecuencia().shortValue());
			rutaSecuencia.setTramo(tramoService.obtenerTramotPorOrigemDestinoVia(s.getOrigen(), s.getDestino(), s.getVia()));
			rutaSecuencia.setRuta(ruta);
			// The original km is the Tramo's km without entry/exit km, not the row's own
			// kmOriginal as in generarTramosRutas.
			rutaSecuencia.setKmOriginal(rutaSecuencia.getTramo().getKmRealSemKmEntradaSaida());

			if (rutaSecuencia.getRuta() == null && rutaSecuencia.getRuta().getRutaId() == null) {
				rutaService.suscribir(rutaSecuencia.getRuta(), null);
			}

			rutaSecuencia = rutaSecuenciaService.suscribir(rutaSecuencia);

			// A missing id after saving counts as failure; the exception carries the resolved
			// label text rather than a key, and the transaction rolls back.
			if (rutaSecuencia.getRutasecuenciaId() == null) {
				throw new BusinessException(Labels.getLabel("gerarCombinacionTramoRutaController.MSG.error.rutaSecuencia"));
			}
		}

		for (SecuenciaRutaTramoCoeficienteVO s : rutaTramoVO.getLsCombinacionRutaTramoVO()) {
			RutaCombinacion rutaCombinacion = new RutaCombinacion();

			rutaCombinacion.setIndventa(s.getPermiteVenda() == null ? true : s.getPermiteVenda());
			// For a cloned route, the sale flag comes from the route's existing combination on the
			// same Tramo (ids compared with ==), with null meaning true. When several match, the
			// last one wins; with no match, the row's own flag stays.
			if (ruta.getIsClone()) {
				Tramo tramoAtual = tramoService.obtenerTramotPorOrigemDestinoVia(s.getOrigen(), s.getDestino(), s.getVia());
				for (RutaCombinacion rcRuta : ruta.getRutaCombinacionList()) {
					if (rcRuta.getTramo() != null && tramoAtual != null && rcRuta.getTramo().getTramoId() == tramoAtual.getTramoId()) {
						rutaCombinacion.setIndventa(rcRuta.getIndventa() == null ? true : rcRuta.getIndventa());
					}
				}
			}

			rutaCombinacion.setRuta(ruta);
			rutaCombinacion.setTramo(tramoService.obtenerTramotPorOrigemDestinoVia(s.getOrigen(), s.getDestino(), s.getVia()));

			rutaCombinacion = rutaCombinacionService.suscribir(rutaCombinacion);

			if (rutaCombinacion.getRutacombinacionId() == null) {
				throw new BusinessException(Labels.getLabel("gerarCombinacionTramoRutaController.MSG.error.rutaCombinacion"));
			}
		}
	}

	/**
	 * Sums travel time up to, but not including, the destination with sequence numSeqAtual. It
	 * starts from the line's own time, then adds each destination leg from the origin's sequence
	 * onward. It stops at the first match, so destinos are expected in ascending sequence.
	 */
	private HoraSistema calcularTempoTotalDestino(ParadaSecuenciaCombinacaoLinha sequenciaOrigem, int numSeqAtual) {

		HoraSistema horaSistema = sequenciaOrigem.getTempoReal().isEmpty() ? new HoraSistema() : new HoraSistema(DateUtil.getDataTempoDecorrido(sequenciaOrigem
				.getTempoReal()));

		for (ParadaSecuencia destino : sequenciaOrigem.getDestinos()) {
			HoraSistema horaSistemaDestino = destino.getTempoReal().isEmpty() ? new HoraSistema() : new HoraSistema(DateUtil.getDataTempoDecorrido(destino
					.getTempoReal()));
			// Legs before the origin are skipped; a leg with the same sequence as the origin is
			// still counted.
			if (sequenciaOrigem.getOrigem().getSecuencia().shortValue() > destino.getSecuencia().shortValue()) {
				continue;
			}

			if (destino.getSecuencia().shortValue() == numSeqAtual) {
				break;
			}

			horaSistema = horaSistema.sumar(horaSistemaDestino);
		}

		return horaSistema;
	}

	/**
	 * Same walk as the time sum, for km. With the origin at sequence 1 holding "10" and
	 * destinations 2 ("20"), 3 ("30") and 4 ("40"), numSeqAtual 3 gives 10 + 20 = 30. The loop
	 * stops at sequence 3 before adding its 30.
	 */
	private BigDecimal calcularKmDestino(ParadaSecuenciaCombinacaoLinha sequenciaOrigem, int numSeqAtual) {

		BigDecimal kmTotal = sequenciaOrigem.getKmReal() == null || sequenciaOrigem.getKmReal().isEmpty() ? BigDecimal.ZERO : new BigDecimal(sequenciaOrigem
				.getKmReal());

		for (ParadaSecuencia destino : sequenciaOrigem.getDestinos()) {

			if (sequenciaOrigem.getOrigem().getSecuencia().shortValue() > destino.getSecuencia().shortValue()) {
				continue;
			}

			if (destino.getSecuencia().shortValue() == numSeqAtual) {
				break;
			}

			// Null or empty km strings count as zero; any other string must parse as a BigDecimal,
			// or a NumberFormatException is thrown.
			BigDecimal kmDestino = destino.getKmReal() == null || destino.getKmReal().isEmpty() ? BigDecimal.ZERO : new BigDecimal(destino.getKmReal());
			kmTotal = kmTotal.add(kmDestino);
		}

		return kmTotal;
	}

	/**
	 * Delegates to the DAO inside a transaction; which rows count as inconsistent is decided
	 * there.
	 */
	@Override
	@Transactional
	public void limparInconsistenciasTramo() {
		tramoServicioDAO.limparInconsistenciasTramo();
	}
}
