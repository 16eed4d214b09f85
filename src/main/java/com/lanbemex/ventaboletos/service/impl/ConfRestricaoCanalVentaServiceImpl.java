/*
 * Saves, deactivates and compares sales-channel restriction rules, recording saves and
 * deactivations through the audit service. suscribirActualizar stamps user, time and active flag
 * and snapshots the entity. It then inserts the entity when it has no id and updates it otherwise,
 * passing the snapshot and company id to the audit log. Removal is done by deactivation: borrar
 * updates one rule, and borrarList collects ids for a bulk DAO call. The private helpers decide
 * whether two rules overlap, which needs matching key fields, matching or absent trip dates, and a
 * shared weekday.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoCanalVentaDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConfRestricaoCanalVentaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confRestricaoCanalVentaService")
public class ConfRestricaoCanalVentaServiceImpl implements ConfRestricaoCanalVentaService {

	@Autowired
	private ConfRestricaoCanalVentaDAO confRestricaoCanalVentaDAO;
	@Autowired 
	private LogAuditoriaService logAuditoriaService;

	/**
	 * Used only to log a failed clone in suscribirActualizar.
	 */
	private static Logger log = Logger.getLogger(ConfRestricaoCanalVentaServiceImpl.class);

	@Override
	public ConfRestricaoCanalVenta obtenerID(Long id) {
		return confRestricaoCanalVentaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConfRestricaoCanalVenta suscribirActualizar(
			ConfRestricaoCanalVenta entidad) throws BusinessException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		// The stamps are applied before cloning, so the snapshot already holds the new user, time
		// and active flag.
		ConfRestricaoCanalVenta originalClone = null;
		try {
			originalClone = entidad.getCloneObject();
		} catch(Exception e) {
			// A clone failure does not stop the save: originalClone stays null, and the update is
			// then audited with no previous state.
			log.error("Erro ao clonar CategoriaCtrl:  ", e);
		}

		// A null id means a new rule, which is inserted and audited with no previous state;
		// otherwise the rule is updated and audited against the snapshot. Both branches return the
		// passed entity and pass the company id, or null when the rule has no company.
		if (entidad.getConfRestricaoCanalVentaId() == null) {
			confRestricaoCanalVentaDAO.suscribir(entidad);
			logAuditoriaService.auditar(null,entidad, entidad.getEmpresa()!=null ?entidad.getEmpresa().getEmpresaId():null);
			return entidad;
		} else {
			confRestricaoCanalVentaDAO.actualizacion(entidad);
			logAuditoriaService.auditar(originalClone,entidad, entidad.getEmpresa()!=null ?entidad.getEmpresa().getEmpresaId():null);
			return entidad;
		}

	}

	@Override
	@Transactional
	public void borrar(ConfRestricaoCanalVenta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoCanalVentaDAO.actualizacion(entidad);
		// The deactivation is audited as an exclusion after the update has been issued.
		logAuditoriaService.auditarExclusao(entidad, entidad.getEmpresa()!=null ?entidad.getEmpresa().getEmpresaId():null);
	}

	/**
	 * Deactivates the whole selection with one DAO call stamped with the logged-in user; an empty
	 * selection yields an empty id list.
	 */
	@Override
	public void borrarList(
			Set<ConfRestricaoCanalVenta> confRestricaoCanalVentaSelecionadas) {
		List<Integer> listConfRestricaoCanalVentaIds = retornarListConfRestricaoCanalVentaIds(confRestricaoCanalVentaSelecionadas);
		confRestricaoCanalVentaDAO.inativarListConfRestricaoCanalVenta(listConfRestricaoCanalVentaIds, UsuarioLogado.getUsuarioLogado().getUsuarioId());
	}


	private List<Integer> retornarListConfRestricaoCanalVentaIds(
			Set<ConfRestricaoCanalVenta> ConfRestricaoCanalVentaSelecionadas) {
		List <Integer> listConfRestricaoCanalVentaIds = new ArrayList<Integer>();
		for (ConfRestricaoCanalVenta c : ConfRestricaoCanalVentaSelecionadas) {
			// Every selected rule must already have an id, since intValue is called on it; the id
			// is narrowed to int for the DAO.
			listConfRestricaoCanalVentaIds.add(c.getConfRestricaoCanalVentaId().intValue());
		}
		return listConfRestricaoCanalVentaIds;
	}

	//Verifica se já existe na lista um bloqueio equivalente
	private boolean isBloqueoExistente(ConfRestricaoCanalVenta c,
			 List<ConfRestricaoCanalVenta> confRestricaoCanalVentaList){
		List<ConfRestricaoCanalVenta> listWithoutItself = new ArrayList<>();
		// Scans the list in order. For a rule not yet saved, the first equivalent element ends the
		// scan with true.
		for (int i = 0; i < confRestricaoCanalVentaList.size(); i++) {
			ConfRestricaoCanalVenta elementList = confRestricaoCanalVentaList.get(i);
			//Procura por um bloqueo identico caso for novo
			if (c.getConfRestricaoCanalVentaId() == null) {
				if (isConfRestricaoCanalVentasEquivalentes(c, elementList)) {
					return true;
				}
			} else if (c.getConfRestricaoCanalVentaId().equals(elementList.getConfRestricaoCanalVentaId()) == false) {
				isConfRestricaoCanalVentasEquivalentes(c, elementList);
			}
		}
		// Reached when no early return happened.
		return false;
	}

	/**
	 * Two rules are equivalent when all five key fields match, both carry the same trip date or
	 * both carry none, and their weekdays intersect. A rule with a date never matches one without.
	 * Example: with the same keys and no dates, if a has segunda TRUE and b has segunda and sexta
	 * TRUE, they share Monday and the result is true.
	 */
	private boolean isConfRestricaoCanalVentasEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		//Primeiramente: Se não tem conflito de End Point , Restricao de CorridaId, Tipo de PV (que corridas/destinos se restringem?) 
		//Dia dummy: Se não há intercessão de bloqueo pelos diaSemanas de corrida, não confilta
		if (isRutasTipoPvCorridaIdOrigemDestinoEquivalentes(a, b)) {
			//DiaCorrida?:
			if ((a.getFecCorrida() != null) == (b.getFecCorrida() != null)) {
				//Há intercessão de bloqueo?
				if ((a.getFecCorrida() != null) && (b.getFecCorrida() != null)) {
					//DiaCorrida tem conflito?
					if (a.getFecCorrida().compareTo(b.getFecCorrida()) == 0) {
						// The same date alone is not enough; the weekday flags must still overlap.
						if (isIntercessaoDiasSemana(a, b)) {
							return true;
						}
					}
				}
			}
		}
		// Second case: neither rule has a trip date.
		if (isRutasTipoPvCorridaIdOrigemDestinoEquivalentes(a, b) == true) {
			//DiaCorrida?:
			if (a.getFecCorrida() == null && b.getFecCorrida() == null) {
				if (isIntercessaoDiasSemana(a, b)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The checks are nested and stop at the first mismatch; each one uses the same null rule.
	 */
	private boolean isRutasTipoPvCorridaIdOrigemDestinoEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		//ID CorridaRuta:
		if (isRutasEquivalentes(a, b)) {
			//Tipo PV:
			if (isTipoPVEquivalentes(a, b)) {
				//CorridaID:
				if (isCorridaIdEquivalentes(a, b)) {
					//EndPointOrigem:
					if (isOrigemEquivalentes(a, b)) {
						//EndPointDestino:
						if (isDestinoEquivalentes(a, b)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Null on both sides matches, null on only one side does not, and otherwise equals decides.
	 */
	private boolean isRutasEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if ((a.getRuta() == null) && (b.getRuta() == null)) {
			return true;
		} else if ((a.getRuta() == null) && (b.getRuta() != null)) {
			return false;
		} else if ((a.getRuta() != null) && (b.getRuta() == null)) {
			return false;
		} else if ((a.getRuta() != null) && (b.getRuta() != null)) {
			return a.getRuta().equals(b.getRuta());
		} else {
			return false;
		}
	}

	private boolean isTipoPVEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if ((a.getTipoPuntoVenta() == null) && (b.getTipoPuntoVenta() == null)) {
			return true;
		} else if ((a.getTipoPuntoVenta() == null) && (b.getTipoPuntoVenta() != null)) {
			return false;
		} else if ((a.getTipoPuntoVenta() != null) && (b.getTipoPuntoVenta() == null)) {
			return false;
		} else if ((a.getTipoPuntoVenta() != null) && (b.getTipoPuntoVenta() != null)) {
			return a.getTipoPuntoVenta().equals(b.getTipoPuntoVenta());
		} else {
			return false;
		}
	}

	/**
	 * Same null rule as for the route, applied to the trip id.
	 */
	private boolean isCorridaIdEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if ((a.getCorridaId() == null) && (b.getCorridaId() == null)) {
			return true;
		} else if ((a.getCorridaId() == null) && (b.getCorridaId() != null)) {
			return false;
		} else if ((a.getCorridaId() != null) && (b.getCorridaId() == null)) {
			return false;
		} else if ((a.getCorridaId() != null) && (b.getCorridaId() != null)) {
			return a.getCorridaId().equals(b.getCorridaId());
		} else {
			return false;
		}
	}

	private boolean isOrigemEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if ((a.getOrigem() == null) && (b.getOrigem() == null)) {
			return true;
		} else if ((a.getOrigem() == null) && (b.getOrigem() != null)) {
			return false;
		} else if ((a.getOrigem() != null) && (b.getOrigem() == null)) {
			return false;
		} else if ((a.getOrigem() != null) && (b.getOrigem() != null)) {
			return a.getOrigem().equals(b.getOrigem());
		} else {
			return false;
		}
	}

	private boolean isDestinoEquivalentes(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if ((a.getDestino() == null) && (b.getDestino() == null)) {
			return true;
		} else if ((a.getDestino() == null) && (b.getDestino() != null)) {
			return false;
		} else if ((a.getDestino() != null) && (b.getDestino() == null)) {
			return false;
		} else if ((a.getDestino() != null) && (b.getDestino() != null)) {
			return a.getDestino().equals(b.getDestino());
		} else {
			return false;
		}
	}

	/**
	 * A weekday counts only when its flag is TRUE on both rules; null and FALSE both count as off.
	 * Example: a with sexta TRUE and b with sexta FALSE do not intersect on Friday.
	 */
	private boolean isIntercessaoDiasSemana(ConfRestricaoCanalVenta a, ConfRestricaoCanalVenta b) {
		if (((a.getDomingo() != null && a.getDomingo()) && (b.getDomingo() != null && b.getDomingo())) ||
			((a.getSegunda() != null && a.getSegunda()) && (b.getSegunda() != null && b.getSegunda())) ||
			((a.getTerca() != null && a.getTerca()) && (b.getTerca() != null && b.getTerca())) ||
			((a.getQuarta() != null && a.getQuarta()) && (b.getQuarta() != null && b.getQuarta())) ||
			((a.getQuinta() != null && a.getQuinta()) && (b.getQuinta() != null && b.getQuinta())) ||
			((a.getSexta() != null && a.getSexta()) && (b.getSexta() != null && b.getSexta())) ||
			((a.getSabado() != null && a.getSabado()) && (b.getSabado() != null && b.getSabado()))) {
			return true;
		}
		// Rules with all fourteen weekday flags null are treated as overlapping. A pair whose
		// flags are all FALSE does not reach this case and returns false.
		if (null == a.getSegunda() && 
			null == b.getSegunda() && 
			null == a.getTerca() &&
			null == b.getTerca() &&
			null == a.getQuarta() &&
			null == b.getQuarta() &&
			null == a.getQuinta() &&
			null == b.getQuinta() &&
			null == a.getSexta() &&
			null == b.getSexta() &&
			null == a.getSabado() &&
			null == b.getSabado() &&
			null == a.getDomingo() &&
			null == b.getDomingo()) {
			return true;
		}
		return false;
	}

}
