/*
 * Saves AliasServico records that attach alias stops to an origin and destination pair on a route,
 * optionally for one corridaId. suscribirActualizar validates the required fields and searches for
 * existing aliases with the same key. It rejects the save when those results do not include the
 * entity itself, then stamps the audit fields and inserts or updates by id. The other methods
 * delegate lookups to AliasServicoDAO, and borrar deactivates the record.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AliasServicoDAO;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasServicoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aliasServicoService")
public class AliasServicoServiceImpl implements AliasServicoService {

	@Autowired
	private AliasServicoDAO aliasServicoDAO;

	@Override
	public List<AliasServico> obtenerTodos() {
		return aliasServicoDAO.obtenerTodos();
	}

	@Override
	public AliasServico obtenerID(Integer id) {
		return aliasServicoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public AliasServico suscribirActualizar(AliasServico entidad) throws BusinessException {

		// Validações Obrigatórios
		if (entidad.getOrigen() == null || entidad.getDestino() == null || entidad.getAliasDestino() == null
				|| entidad.getAliasOrigen() == null || entidad.getRuta() == null) {
			throw new BusinessException("editarAliasServicoController.MSG.camposObrigatorios");
		}

		List<AliasServico> lsBusca = Collections.emptyList();

		// With a corridaId the search is narrowed to that run; without one, buscarAliasSemCorrida
		// is queried with just the stops and the route.
		if (entidad.getCorridaId() != null) {
			lsBusca = aliasServicoDAO.buscar(entidad.getOrigen().getParadaId(), entidad.getDestino().getParadaId(),
					entidad.getRuta().getRutaId(), entidad.getCorridaId());
		} else {
			lsBusca = aliasServicoDAO.buscarAliasSemCorrida(entidad.getOrigen().getParadaId(),
					entidad.getDestino().getParadaId(), entidad.getRuta().getRutaId());			
		}

		if (!lsBusca.isEmpty()) {

			boolean existe = false;
			// Unlike AliasClasseServiceImpl, the save is allowed as soon as one result equals the
			// entity, even if others differ. Example: results [record 3, record 7] while editing
			// record 3 pass. Results [record 7] alone throw registroYaExiste, as does any
			// non-empty result that lacks the entity.
			for (AliasServico as : lsBusca) {
				if (as.equals(entidad)) {
					existe = true;
				}
			}

			if (!existe) {
				throw new BusinessException("editarAliasServicoController.MSG.registroYaExiste");
			}
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		// A null aliasServicoId inserts; otherwise the existing row is updated.
		if (entidad.getAliasServicoId() == null) {
			return aliasServicoDAO.suscribir(entidad);
		}

		return aliasServicoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AliasServico entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		aliasServicoDAO.actualizacion(entidad);
	}

	@Override
	public List<AliasServico> buscarPorRuta(Integer rutaId) {
		return aliasServicoDAO.buscarPorRuta(rutaId);
	}

	@Override
	public List<AliasServico> buscarPorLinhaEmpresa(List<Ruta> linhas, List<Empresa> empresas,
			List<ClaseServicio> tiposClasses, List<OrgaoConcedente> orgaos, String prefixo) {
		return aliasServicoDAO.buscarPorLinhaEmpresa(linhas, empresas, tiposClasses, orgaos, prefixo);
	}

	@Override
	public AliasServico existe(Parada origem, Parada destino, Ruta linha, Integer idCorrida) {
		return aliasServicoDAO.existe(origem, destino, linha, idCorrida);
	}

}
