/*
 * Blocks seats of an EsquemaCorrida by saving one EsquemaAsiento row per seat. A seat list written
 * as text is expanded, and each seat is checked against the bus diagram and against route segments
 * already taken before it is saved. bloqueoAsientoExclusivo and bloqueoAsientoOcupacion validate
 * their own inputs and then share hacerBloqueo. The two differ only in the row they build:
 * vendible with an origin only, or not vendible with origin, destination and a reason. Both run in
 * one transaction that rolls back on BusinessException, so a failure at a later seat undoes rows
 * already saved for earlier ones. borrar flags a row inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaAsientoDAO;
import com.lanbemex.ventaboletos.dao.RutaSecuenciaDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.service.EsquemaAsientoService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaAsientoService")
public class EsquemaAsientoServiceImpl implements EsquemaAsientoService {

	private static Logger log = Logger.getLogger(EsquemaAsientoServiceImpl.class);

	/**
	 * Block types handed to hacerBloqueo and compared there with equals; any value other than
	 * BLOQUEO_EXCLUSIVO is built as an occupation block.
	 */
	private static final String BLOQUEO_EXCLUSIVO = "BLOQUEO_EXCLUSIVO";
	private static final String BLOQUEO_OCUPACION = "BLOQUEO_OCUPACION";

	@Autowired
	private EsquemaAsientoDAO esquemaAsientoDAO;

	@Autowired
	private RutaSecuenciaDAO rutaSecuenciaDAO;

	@Autowired
	private DiagramaAutobusService diagramaAutobusService;

	@Autowired
	private RutaSecuenciaService rutaSecuenciaService;

	@Autowired
	ConstanteService constanteService;

	/**
	 * Private, so it runs inside the calling public method's transaction; it stamps user, time and
	 * activo true before saving.
	 */
	private EsquemaAsiento suscribir(EsquemaAsiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaAsientoDAO.suscribir(entidad);
	}

	@Transactional
	public void borrar(EsquemaAsiento entidad) {
		// Lo borra logicamente.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		esquemaAsientoDAO.actualizacion(entidad);
	}

	public List<EsquemaAsiento> obtenerPorCorrida(EsquemaCorrida esquemaCorrida) {
		return esquemaAsientoDAO.obtenerPorCorrida(esquemaCorrida);
	}

	public EsquemaAsiento obtenerPorCorridaeAsiento(EsquemaCorrida esquemaCorrida,String asiento) {
		return esquemaAsientoDAO.obtenerPorCorridaeAsiento(esquemaCorrida,asiento);
	}

	@Transactional(rollbackFor = BusinessException.class)
	public void bloqueoAsientoExclusivo(EsquemaCorrida esquemaCorrida,
			String strAsiento, Parada origen, Parada destino, Integer tiempoLiberacion) throws BusinessException {
		if (origen == null) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.origenObligatoria");
		}
		hacerBloqueo(BLOQUEO_EXCLUSIVO, esquemaCorrida, strAsiento, origen, destino, null, tiempoLiberacion);
	}

	private boolean hacerBloqueo(String tipoBloqueo,
			EsquemaCorrida esquemaCorrida, String strAsiento, Parada origen,
			Parada destino, String motivoOcupacion, Integer tiempoLiberacion) throws BusinessException {
		List<String> asientos = cargarAsientos(strAsiento);

		// The diagram is reloaded by id, so esquemaCorrida must carry a rolOperativo with a
		// diagramaAutobus.
		DiagramaAutobus da = this.diagramaAutobusService.obtenerID(esquemaCorrida.getRolOperativo().getDiagramaAutobus().getDiagramaautobusId());

		for (String asiento : asientos) {
			boolean vende = true;
			boolean existe = false;
			List<DetDiagramaAutobus> listDda = da.getDetDiagramaAutobusList();
			// The scan has no break, so a seat number listed twice in the diagram counts as not
			// vendible if any one of its entries is not vendible.
			for (DetDiagramaAutobus dd : listDda) {
				if (dd.getAsiento().equals(asiento)) {
					existe = true;
					if (!dd.getVendible()) {
						vende = false;
					}
				}
			}
			if (!existe) {
				throw new BusinessException("editarConfiguracionCorridaAsientoController.MSG.invalido");
			}
			if (!vende) {
				throw new BusinessException(
						"editarConfiguracionCorridaAsientoController.MSG.poltronaNoVendible",
						new Object[] { asiento });
			} else {
				// Rejects the seat when any segment between origin and destination is already
				// taken for it.
				if (reviseAsientoBloqueado(asiento, esquemaCorrida, origen, destino)) {
					throw new BusinessException("editarConfiguracionCorridaAsientoController.MSG.poltronaJahConfigurada",
							new Object[] { asiento });
				}
				EsquemaAsiento es = new EsquemaAsiento();
				es.setActivo(true);
				es.setFecmodif(Calendar.getInstance().getTime());
				es.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				es.setNumasiento(asiento.toString());
				es.setTiempoLiberacion(tiempoLiberacion);
				if (tipoBloqueo.equals(BLOQUEO_EXCLUSIVO)) {
					es.setIndvendible(true);
					es.setParada(origen);
				} else {
					es.setIndvendible(false);
					es.setParada(origen);
					es.setDestino(destino);
					es.setMotivobloqueo(motivoOcupacion);
				}
				es.setEsquemaCorrida(esquemaCorrida);
				es = suscribir(es);
				// The saved row is checked again; a mismatch throws, so the transaction rolls back
				// everything saved so far.
				if (tipoBloqueo.equals(BLOQUEO_EXCLUSIVO)) {
					if (!(es.getIndvendible() 
							&& es.getParada() != null 
							&& es.getDestino() == null)) {
						throw new BusinessException(
								"editarConfiguracionCorridaAsientoController.MSG.validacionGrabacion");
					}
				} else {
					if (!(!es.getIndvendible()
							&& es.getParada() != null
							&& es.getDestino() != null)) {
						throw new BusinessException(
								"editarConfiguracionCorridaAsientoController.MSG.validacionGrabacion");
					}
				}
			}
		}
		return true;
	}

	/**
	 * Compares segment numbers occupied for the seat with those between origin and destino. Short
	 * is converted with intValue because a List of Integer never contains a Short. Example:
	 * occupied [2,3] and selected [3,4] match at 3, so the result is true.
	 */
	private boolean reviseAsientoBloqueado(String asiento,EsquemaCorrida esquemaCorrida, Parada origen, Parada destino) {
		List<Integer>numSequenciaOcupada=rutaSecuenciaService.obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(esquemaCorrida,asiento);
		List<Short>numSequenciaSeleccionado=rutaSecuenciaService.obtenerNumRutaSecuenciaPorCorridaOrigemDestino(esquemaCorrida,origen,destino);
		for (Short numSequencia:numSequenciaSeleccionado){
			if (numSequenciaOcupada.contains(numSequencia.intValue())){
				return true;
			}
		}
		return false;
	}

	@Transactional(rollbackFor = BusinessException.class)
	public void bloqueoAsientoOcupacion(EsquemaCorrida esquemaCorrida,
			String strAsiento, Parada origen, Parada destino, Integer tiempoLiberacion, String motivoOcupacion) throws BusinessException {
		if (origen == null) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.origenObligatoria");
		}
		if (destino == null) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.destinoObligatoria");
		}
		if (StringUtils.isBlank(motivoOcupacion)) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.motivo");
		}
		// The route check runs before any seat is processed, so an invalid segment saves nothing.
		if (!rutaSecuenciaDAO.paradaSecuenciaValida(
				esquemaCorrida.getRuta(),
				origen,
				destino)) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.tramo");
		}
		hacerBloqueo(BLOQUEO_OCUPACION, esquemaCorrida, strAsiento, origen,
				destino, motivoOcupacion, tiempoLiberacion);
	}

	/**
	 * Splits on commas; an item with "-" expands to an inclusive numeric range. For example,
	 * "1-3,7" gives ["1","2","3","7"], while a reversed "5-3" adds nothing. Spaces make parseInt
	 * fail, and so does a part missing after the dash. A missing constant, or a null list, throws
	 * NullPointerException, which the catch logs. Every one of these errors ends in the same
	 * invalido message.
	 */
	private List<String> cargarAsientos(String strAsientos)
			throws BusinessException {
		List<String> todosAsientos=new ArrayList();
		try {
			String[] asientos = strAsientos.split(",");
			for (int i = 0; i < asientos.length; i++) {
				if (asientos[i].contains("-")) {
					String[] intervalo = asientos[i].split("-");
					Integer ini = Integer.parseInt(intervalo[0]);
					Integer fim = Integer.parseInt(intervalo[1]);
					while (ini <= fim) {
						todosAsientos.add(ini.toString());
						ini++;
					}
				} else {
					// The constant is looked up again for each single seat; a value other than
					// "true" means single seats must parse as integers.
					Constante constNumAsientoComLetra = constanteService.buscarPorNomeConstante("NUM_ASIENTO_CON_LETRA");
					if (!constNumAsientoComLetra.getValorconstante().equals("true"))
						Integer.parseInt(asientos[i]);
					todosAsientos.add(asientos[i]);
				}
			}
			return todosAsientos;
		} catch (NumberFormatException t) {
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.invalido");
		} catch (Throwable t) {
			log.error("",t);
			throw new BusinessException(
					"editarConfiguracionCorridaAsientoController.MSG.invalido");
		}
	}
}
