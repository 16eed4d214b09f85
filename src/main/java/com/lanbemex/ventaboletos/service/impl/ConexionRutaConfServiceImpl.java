/*
 * Saves and soft-deletes route-connection configurations, and in salvarConfiguracao builds the
 * records that hang off one. The configuration is inserted or updated first, and that persisted
 * instance is attached to the sales-channel and point-of-sale exception rows and, for generated
 * connections, to route control rows. Segment control rows are then linked to those route
 * controls. For each connection control a ConexionConf and the matching Conexion rows are saved.
 * The localidadesCombinadas VOs are shared state: they carry each saved segment id from
 * salvarConexionesRutaTramoCtrl into recuperarConexionRutaTramoCtrl, so the segments must be saved
 * before the connections.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaConfDAO;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionRutaConfService;
import com.lanbemex.ventaboletos.service.ConexionRutaCtrlService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaExcepcionTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.ConexionRutaTramoCtrlService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaConfVO;
import com.lanbemex.ventaboletos.vo.parada.ConexionRutaCtrlVO;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "conexionRutaConfService")
public class ConexionRutaConfServiceImpl implements ConexionRutaConfService {

	@Autowired
	private ConexionRutaConfDAO conexionRutaConfDAO;
	@Autowired
	private ConexionRutaExcepcionTipoPtoVtaService conexionRutaExcepcionTipoPtoVtaService;
	/**
	 * Persists the point-of-sale exception rows created in salvarPuntoVentasRutaCtrl.
	 */
	@Autowired
	private ConexionRutaExcepcionPtoVtaService conexionRutaRestricaoPtoVtaService;
	@Autowired
	private ConexionRutaCtrlService conexionRutaCtrlService;
	@Autowired
	private ConexionRutaTramoCtrlService conexionRutaTramoCtrlService;
	@Autowired
	private ConexionCtrlService conexionCtrlService;
	@Autowired
	private ConexionConfService conexionConfService;
	@Autowired
	private ConexionService conexionService;

	@Override
	@Transactional
	public ConexionRutaConf suscribir(ConexionRutaConf conexionRutaConf) {
		// The caller does not supply audit fields: the logged user and the current time are set
		// here, and activo is forced to TRUE before the DAO insert.
		conexionRutaConf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaConf.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaConf.setActivo(Boolean.TRUE);
		return conexionRutaConfDAO.suscribir(conexionRutaConf);
	}

	@Override
	@Transactional
	public ConexionRutaConf actualizacion(ConexionRutaConf conexionRutaConf) {
		// activo is forced to TRUE on update too, so updating a record that borrar deactivated
		// makes it active again.
		conexionRutaConf.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaConf.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaConf.setActivo(Boolean.TRUE);
		return conexionRutaConfDAO.actualizacion(conexionRutaConf);
	}

	@Override
	@Transactional
	public void borrar(ConexionRutaConf conexionRutaTramoCtrl) {
		// Soft delete: the row is kept and rewritten through the DAO's actualizacion with activo
		// FALSE and a fresh user and time stamp.
		conexionRutaTramoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaTramoCtrl.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaTramoCtrl.setActivo(Boolean.FALSE);
		conexionRutaConfDAO.actualizacion(conexionRutaTramoCtrl);
	}

	@Override
	@Transactional
	public void borrar(List<ConexionRutaConf> lsConexionRutaConf) {
		// Each element goes through the single-item borrar, so each gets its own stamp, and an
		// empty list does nothing. Calls inside this class bypass the Spring proxy, so all items
		// run in this method's one transaction.
		for (ConexionRutaConf conexion : lsConexionRutaConf) {
			borrar(conexion);
		}
	}

	@Override
	@Transactional
	public void suscribirTodos(List<ConexionRutaConf> lsConexionRutaConf) {
		// Each element is inserted through suscribir and gets the same audit stamping; the calls
		// share this method's transaction.
		for (ConexionRutaConf conexion : lsConexionRutaConf) {
			suscribir(conexion);
		}
	}

	@Override
	public List<ConexionRutaConf> obtenerTodosActivo() {
		return conexionRutaConfDAO.obtenerTodosActivo();
	}

	@Override
	public List<ConexionRutaConf> buscarPorDescricao(String descricao) {
		return conexionRutaConfDAO.buscarPorDescricao(descricao);
	}

	@Override
	@Transactional
	public ConexionRutaConf obtenerID(Integer id) {
		return conexionRutaConfDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public void excluirConfiguracao(ConexionRutaConf conexion, boolean excluirConexionRutaConf, boolean isConexionGerada) {
		// The logged user's id is added here; the two flags pass unchanged to the DAO, which
		// decides what is removed.
		conexionRutaConfDAO.excluirConfiguracao(conexion, UsuarioLogado.getUsuarioLogado().getUsuarioId(), excluirConexionRutaConf, isConexionGerada);
	}

	@Override
	@Transactional
	public ConexionRutaConf salvarConfiguracao(ConexionRutaConf conexionRutaConf, List<TipoPuntoVenta> canalVentas, List<PuntoVenta> puntoVentas, List<ConexionCtrl> conexoesCtrl, List<ConexionRutaCtrlVO> rutas, List<ParadaVOConexionRuta> localidadesCombinadas, boolean isConexionGerada) {
		// The reference is replaced with the persisted result, so the child rows saved below point
		// at the stored configuration.
		conexionRutaConf = suscribirOrActualizacion(conexionRutaConf);
		salvarCanalVentasRutaCtrl(conexionRutaConf, canalVentas);
		salvarPuntoVentasRutaCtrl(conexionRutaConf, puntoVentas);
		// Generated connections get the full chain of route, segment and connection records.
		// Otherwise the saved configuration is only passed to the DAO's
		// atualizarTempoMinimoEMaximo.
		if (isConexionGerada) {
			salvarConexionesRutaCtrl(conexionRutaConf, conexoesCtrl, rutas, localidadesCombinadas);
		} else {
			conexionRutaConfDAO.atualizarTempoMinimoEMaximo(conexionRutaConf);
		}
		return conexionRutaConf;
	}

	private ConexionRutaConf suscribirOrActualizacion(ConexionRutaConf conexion) {
		// A null id means a new record and goes to suscribir; an id such as 15 goes to
		// actualizacion.
		if (conexion.getConexionRutaConfId() != null) {
			return actualizacion(conexion);
		}
		return suscribir(conexion);
	}

	private void salvarCanalVentasRutaCtrl(ConexionRutaConf conexionRutaConf, List<TipoPuntoVenta> canalVentas) {
		// Saves one exception row per sales channel, all tied to the configuration; an empty list
		// saves none, and a repeated channel saves a repeated row.
		for (TipoPuntoVenta tipoPuntoVenta : canalVentas) {
			ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionPtoVta = new ConexionRutaExcepcionTipoPtoVta();
			conexionRutaExcepcionPtoVta.setTipoPtovta(tipoPuntoVenta);
			conexionRutaExcepcionPtoVta.setConexionRutaConf(conexionRutaConf);
			conexionRutaExcepcionPtoVta = conexionRutaExcepcionTipoPtoVtaService.suscribir(conexionRutaExcepcionPtoVta);
		}
	}

	private void salvarPuntoVentasRutaCtrl(ConexionRutaConf conexionRutaConf, List<PuntoVenta> puntoVentas) {
		// Saves one exception row per point of sale, in the same way as the channel rows.
		for (PuntoVenta puntoVenta : puntoVentas) {
			ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta = new ConexionRutaExcepcionPtoVta();
			conexionRutaExcepcionPtoVta.setConexionRutaConf(conexionRutaConf);
			conexionRutaExcepcionPtoVta.setPuntoVenta(puntoVenta);
			conexionRutaExcepcionPtoVta = conexionRutaRestricaoPtoVtaService.suscribir(conexionRutaExcepcionPtoVta);
		}
	}

	private void salvarConexionesRutaCtrl(ConexionRutaConf conexionRutaConf, List<ConexionCtrl> conexoesCtrl, List<ConexionRutaCtrlVO> rutas, List<ParadaVOConexionRuta> localidadesCombinadas) {
		List<ConexionRutaCtrl> lsConexionRutaCtrl = new ArrayList<ConexionRutaCtrl>();
		// Each VO becomes one route control: route A is the origin, B is the destination and C is
		// an optional third route.
		for (ConexionRutaCtrlVO conexionRutaCtrlVO : rutas) {
			ConexionRutaCtrl conexionRutaCtrl = new ConexionRutaCtrl();
			conexionRutaCtrl.setRutaOrigen(new Ruta(conexionRutaCtrlVO.getRutaIdA()));
			conexionRutaCtrl.setRutaDestino(new Ruta(conexionRutaCtrlVO.getRutaIdB()));
			// rutaDestinoC is set only when a third route is given, so a two-route connection
			// leaves it unset.
			if (conexionRutaCtrlVO.getRutaIdC() != null) {
				conexionRutaCtrl.setRutaDestinoC(new Ruta(conexionRutaCtrlVO.getRutaIdC()));
			}
			conexionRutaCtrl.setConexionRutaConf(conexionRutaConf);
			conexionRutaCtrl = conexionRutaCtrlService.suscribir(conexionRutaCtrl);
			// The saved controls are collected so that each segment below can find its control
			// among them.
			lsConexionRutaCtrl.add(conexionRutaCtrl);
		}
		List<ConexionRutaTramoCtrl> lsConexionRutaTramo = salvarConexionesRutaTramoCtrl(lsConexionRutaCtrl, localidadesCombinadas);
		salvarConexao(conexionRutaConf, conexoesCtrl, lsConexionRutaTramo, localidadesCombinadas);
	}

	private List<ConexionRutaTramoCtrl> salvarConexionesRutaTramoCtrl(List<ConexionRutaCtrl> rutasEntidades, List<ParadaVOConexionRuta> localidadesCombinadas) {
		List<ConexionRutaTramoCtrl> lsConexionRutaTramo = new ArrayList<ConexionRutaTramoCtrl>(0);
		// Each combined stop VO becomes one segment row holding its stops, route, sequence and
		// group, always marked valid.
		for (ParadaVOConexionRuta vo : localidadesCombinadas) {
			ConexionRutaTramoCtrl conexionRutaTramoCtrl = new ConexionRutaTramoCtrl();
			conexionRutaTramoCtrl.setOrigen(vo.getParadaOrigem());
			conexionRutaTramoCtrl.setDestino(vo.getParadaDestino());
			conexionRutaTramoCtrl.setRuta(new Ruta(vo.getRutaId()));
			conexionRutaTramoCtrl.setSecuencia(vo.getSecuencia());
			// The control is chosen by route ids A and B when the VO's control has no C, and by A,
			// B and C when it has one. When the VO carries no control, the one-argument lookup
			// over the whole list is used.
			if (vo.getConexionRutaCtrl() != null && vo.getConexionRutaCtrl().getRutaIdC() == null) {
				conexionRutaTramoCtrl.setConexionRutaCtrl(ConexionRutaCtrl.getConexionRutaCtrl(rutasEntidades, vo.getConexionRutaCtrl().getRutaIdA(), vo.getConexionRutaCtrl().getRutaIdB()));
			} else if (vo.getConexionRutaCtrl() != null && vo.getConexionRutaCtrl().getRutaIdC() != null) {
				conexionRutaTramoCtrl.setConexionRutaCtrl(ConexionRutaCtrl.getConexionRutaCtrl(rutasEntidades, vo.getConexionRutaCtrl().getRutaIdA(), vo.getConexionRutaCtrl().getRutaIdB(), vo.getConexionRutaCtrl().getRutaIdC()));
			} else {
				conexionRutaTramoCtrl.setConexionRutaCtrl(ConexionRutaCtrl.getConexionRutaCtrl(rutasEntidades));
			}
			conexionRutaTramoCtrl.setValido(true);
			conexionRutaTramoCtrl.setGrupo(vo.getGrupo());
			conexionRutaTramoCtrl = conexionRutaTramoCtrlService.suscribir(conexionRutaTramoCtrl);
			// The saved segment id is written back onto the VO. recuperarConexionRutaTramoCtrl
			// later builds its lookup key from it, so this step must run before salvarConexao.
			vo.setConexionRutaTramoId(conexionRutaTramoCtrl.getConexionRutaTramoId());
			lsConexionRutaTramo.add(conexionRutaTramoCtrl);
		}
		return lsConexionRutaTramo;
	}

	private void salvarConexao(ConexionRutaConf conexionRutaConf, List<ConexionCtrl> conexoesCtrl, List<ConexionRutaTramoCtrl> lsConexionRutaTramo, List<ParadaVOConexionRuta> localidadesCombinadas) {
		for (ConexionCtrl conexionCtrl : conexoesCtrl) {
			// The saved instance replaces the loop variable because salvarConexiones copies its
			// conexionctrlId into every Conexion row.
			conexionCtrl = conexionCtrlService.suscribir(conexionCtrl);
			salvarConexionesConf(conexionRutaConf, conexionCtrl);
			salvarConexiones(conexionCtrl, lsConexionRutaTramo, localidadesCombinadas);
		}
	}

	private void salvarConexionesConf(ConexionRutaConf conexionRutaConf, ConexionCtrl conexionCtrl) {
		// Each connection control gets one ConexionConf. The group comes from the control, the
		// minimum and maximum times come from the configuration, and the ConexionConf starts as
		// available (indisponible FALSE).
		ConexionConf conexionConf = new ConexionConf();
		conexionConf.setConexionCtrl(conexionCtrl);
		conexionConf.setGrupo(conexionCtrl.getGrupos());
		conexionConf.setIndisponible(Boolean.FALSE);
		conexionConf.setTiempoMin(conexionRutaConf.getTiempoMin());
		conexionConf.setTiempoMax(conexionRutaConf.getTiempoMax());
		conexionConf = conexionConfService.suscribir(conexionConf);
	}

	private void salvarConexiones(ConexionCtrl conexionCtrl, List<ConexionRutaTramoCtrl> lsConexionRutaTramo, List<ParadaVOConexionRuta> localidadesCombinadas) {
		// One Conexion row is saved per segment that matches this control, copying the segment's
		// stop ids, group, sequence, route and segment id.
		List<ConexionRutaTramoCtrl> conexionRutaTramoCtrls = recuperarConexionRutaTramoCtrl(conexionCtrl, lsConexionRutaTramo, localidadesCombinadas);
		for (ConexionRutaTramoCtrl conexionRutaTramoCtrl : conexionRutaTramoCtrls) {
			Conexion conexion = new Conexion();
			conexion.setConexionctrlId(conexionCtrl.getConexionctrlId());
			conexion.setOrigenId(conexionRutaTramoCtrl.getOrigen().getParadaId());
			conexion.setDestinoId(conexionRutaTramoCtrl.getDestino().getParadaId());
			conexion.setNumgrupo(conexionRutaTramoCtrl.getGrupo());
			conexion.setNumsecuencia(conexionRutaTramoCtrl.getSecuencia());
			conexion.setRutaId(conexionRutaTramoCtrl.getRuta().getRutaId());
			conexion.setConexionRutaTramoId(conexionRutaTramoCtrl.getConexionRutaTramoId());
			// The segment's ConexionCtrl was set from the VO in recuperarConexionRutaTramoCtrl, so
			// giving it the saved id also updates the object the VO holds.
			if (conexionRutaTramoCtrl.getConexionCtrl() != null) {
				conexionRutaTramoCtrl.getConexionCtrl().setConexionctrlId(conexionCtrl.getConexionctrlId());
			}
			conexion = conexionService.suscribir(conexion);
		}
	}

	private List<ConexionRutaTramoCtrl> recuperarConexionRutaTramoCtrl(ConexionCtrl conexionCtrl, List<ConexionRutaTramoCtrl> lsConexionRutaTramo, List<ParadaVOConexionRuta> localidadesCombinadas) {
		List<ConexionRutaTramoCtrl> list = new ArrayList<ConexionRutaTramoCtrl>(0);
		for (ParadaVOConexionRuta trecho : localidadesCombinadas) {
			// A VO matches when its control has the same origin, destination and groups as this
			// control. Every VO must carry a ConexionCtrl here, or this call throws
			// NullPointerException.
			if (trecho.getConexionCtrl().isOrigemDestinoGrupoIgual(conexionCtrl.getOrigenId(), conexionCtrl.getDestinoId(), conexionCtrl.getGrupos())) {
				// The key holds only the segment id. indexOf finds the saved segment through
				// ConexionRutaTramoCtrl's equals. For example, a VO with id 42 finds the saved
				// segment 42; a result of -1 skips the VO.
				ConexionRutaTramoCtrl aux = new ConexionRutaTramoCtrl(trecho.getConexionRutaTramoId());
				Integer idx = lsConexionRutaTramo.indexOf(aux);
				if (idx > -1) {
					ConexionRutaTramoCtrl aux2 = lsConexionRutaTramo.get(idx);
					// The found segment is the same saved object as in lsConexionRutaTramo, so
					// setting its control here changes that list's element too.
					aux2.setConexionCtrl(trecho.getConexionCtrl());
					list.add(aux2);
				}
			}
		}
		return list;
	}

	@Override
	public ConexionRutaConfVO carregarConexoesCadastradas(Integer conexionrutaconfId) {
		return conexionRutaConfDAO.carregarConexoesCadastradas(conexionrutaconfId);
	}

	@Override
	public List<List<Ruta>> buscarRutasPorConexionConf(Integer conexionRutaConfId) {
		return conexionRutaConfDAO.buscarRutasPorConexionConf(conexionRutaConfId);
	}

	@Override
	public ConexionRutaConf getByIdActivo(Integer conexionRutaConfId) {
		return conexionRutaConfDAO.getByIdActivo(conexionRutaConfId);
	}

}
