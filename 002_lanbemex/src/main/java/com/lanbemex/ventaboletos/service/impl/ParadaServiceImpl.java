/*
 * Service layer for stops. It validates and saves stop records, soft-deletes them, and passes
 * searches through to ParadaDAO, adjusting some inputs or outputs along the way. Saving runs three
 * uniqueness checks in order (ANTT code, full field combination, CVE code) before stamping the
 * user, time and active flag. Deletion only marks a stop inactive, and only when TramoDAO counts
 * no segment using it as origin or destination. Long route-id lists are queried in chunks of 500.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.RegionMetropolitana;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paradaService")
public class ParadaServiceImpl implements ParadaService {

	/**
	 * Only this exact ANTT code is refused by suscribirActualizar. Larger or smaller values pass
	 * this check.
	 */
	private static final int MAX_ANTT = 99999;
	@Autowired
	private ParadaDAO paradaDAO;

	@Autowired
	private TramoDAO tramoDAO;

	@Override
	public Parada obtenerID(Integer id) {
		return paradaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Parada suscribirActualizar(Parada entidad) throws BusinessException {

		Integer codantt = entidad.getCodantt() != null ? entidad.getCodantt() : null;
		if (codantt != null && codantt.equals(MAX_ANTT)) {
			throw new BusinessException("editarCatalogoDeParadaController.MSG.maxAntt");
		}
		List<Parada> lsParadas;
		// Each check follows the same rule. An empty result passes. For a new stop (null ID) any
		// match fails. For an existing stop, the check fails only when the stop itself is not
		// among the matches. Example: editing stop 7 passes if the code search returns [7], and
		// fails if it returns [9].
		lsParadas = paradaDAO.buscar(entidad.getCodantt());
		if (!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("busquedaCatalogoDeParadaController.msg.codAnttJaExiste");
			} else if (!lsParadas.contains(entidad)) {
				throw new BusinessException("busquedaCatalogoDeParadaController.msg.codAnttJaExiste");
			}
		}
		lsParadas = paradaDAO.buscar(entidad.getDescparada(), entidad.getCveparada(), entidad.getCiudad(),
				entidad.getTipoParada(), entidad.getNodo());
		if (!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("MSG.Registro.Existe");
			} else if (!lsParadas.contains(entidad)) {
				throw new BusinessException("MSG.Registro.Existe");
			}
		}
		// Goes through this class's buscarCVE, so the code is trimmed before it is compared.
		lsParadas = buscarCVE(entidad.getCveparada());
		if (!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("editarCatalogoDeParadaController.registroIATAExiste");
			} else if (!lsParadas.contains(entidad)) {
				throw new BusinessException("editarCatalogoDeParadaController.registroIATAExiste");
			}
		}
		// User, time and active flag are stamped only after all three checks pass. The null-ID
		// test below then chooses between insert and update.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		if (entidad.getParadaId() == null) {
			return paradaDAO.suscribir(entidad);
		} else {
			return paradaDAO.actualizacion(entidad);
		}
	}

	/**
	 * Unlike suscribirActualizar, this method runs no uniqueness checks; it only stamps the record
	 * and inserts it.
	 */
	@Transactional
	public Parada suscribir(Parada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paradaDAO.suscribir(entidad);
	}

	/**
	 * Also runs no uniqueness checks. It always reactivates the stop, even one that was
	 * soft-deleted.
	 */
	@Transactional
	public Parada actualizacion(Parada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paradaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Parada entidad) throws RegistroConDependenciaException {
		// A stop used by any segment, as origin or destination, cannot be deleted. Otherwise it is
		// only marked inactive, not removed.
		if ((tramoDAO.count("origem", entidad) <= 0) && (tramoDAO.count("destino", entidad) <= 0)) {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.FALSE);
			paradaDAO.actualizacion(entidad);
		} else {
			throw new RegistroConDependenciaException();
		}
	}

	@Override
	public List<Parada> buscar(String descparada, String cveparada, Ciudad ciudad, TipoParada tipoParada, Nodo nodo) {
		return paradaDAO.buscar(descparada, cveparada, ciudad, tipoParada, nodo);
	}

	@Override
	public List<Parada> buscar(String descparada) {
		return paradaDAO.buscar(descparada);
	}

	@Override
	public List<Parada> buscarCVE(String cveparada) {
		// StringUtils.trim strips surrounding whitespace and returns null for null input, so a
		// null code reaches the DAO as null.
		return paradaDAO.buscarCVE(StringUtils.trim(cveparada));
	}

	@Override
	public List<Parada> buscaLike(String descparada) {
		return paradaDAO.buscaLike(descparada);
	}

	@Override
	public List<Parada> buscaCveDisponivelTotalBus(String cveparada, boolean disponivelTotalBus) {
		return paradaDAO.buscaCveDisponivelTotalBus(cveparada, disponivelTotalBus);
	}

	@Override
	public List<Parada> buscaDisponivelTotalBus(String descparada, boolean disponivelTotalBus) {
		return paradaDAO.buscaDisponivelTotalBus(descparada, disponivelTotalBus);
	}

	@Override
	public List<Parada> obtenerOrigenPorRuta(Ruta ruta) {
		return paradaDAO.obtenerOrigenPorRuta(ruta);
	}

	@Override
	public List<Parada> obtenerTodos() {
		return paradaDAO.obtenerTodos();
	}

	@Override
	public List<Parada> obterPossiveisDestinos(Parada origem) {
		List<Parada> paradas = paradaDAO.obterPossiveisDestinos(origem);

		// A null result from the DAO becomes an empty list, so callers never receive null from
		// this method.
		if (paradas != null)
			return paradas;
		else
			return new ArrayList<>();
	}

	@Override
	public List<Parada> buscaParadaRegionMetropolitana(RegionMetropolitana regionMetropolitana) {
		return paradaDAO.buscaParadaRegionMetropolitana(regionMetropolitana);
	}

	@Override
	public List<Parada> buscarPorAgrupamentoParadaId(AgrupamentoParada agrupamentoParada) {
		return paradaDAO.buscarPorAgrupamentoParadaId(agrupamentoParada);
	}

	@Override
	public List<Parada> buscarDestinosPorOrigem(Integer origemId) {
		return paradaDAO.buscarDestinosPorOrigem(origemId);
	}
	@Override
	public List<Parada> obtenerOrigenPorListRutaIds(Integer orgaoConcendenteId, Integer empresaId,
			List<Integer> listRuta) {
		// Lists with more than 500 IDs are queried in chunks, and the results are concatenated in
		// chunk order with no removal of duplicates. Example: 1200 IDs produce calls for 500, 500
		// and 200. A list of exactly 500, or a null list, goes in one call.
		if (listRuta != null && listRuta.size() > 500) {
			List<Parada> listaParada = new ArrayList<>();
			for (List<Integer> subLista : splitList(listRuta, 500)) {
				listaParada.addAll(paradaDAO.obtenerOrigenPorListRutaIds(orgaoConcendenteId, empresaId, subLista));
			}
			return listaParada;
		}
		return paradaDAO.obtenerOrigenPorListRutaIds(orgaoConcendenteId, empresaId, listRuta);
	}

	@Override
	public List<String> buscarDescOrigemDestino(Integer origemId, Integer destinoId) {
		return paradaDAO.buscarDescOrigemDestino(origemId, destinoId);
	}

	/**
	 * Each chunk is copied into its own ArrayList, so it does not change when the original list
	 * changes. An empty original gives an empty result, and tamanho must be positive for the loop
	 * to advance.
	 */
	public static <T> List<List<T>> splitList(List<T> original, int tamanho) {
		List<List<T>> subs = new ArrayList<>();

		for (int i = 0; i < original.size(); i += tamanho) {
			int end = Math.min(i + tamanho, original.size());
			subs.add(new ArrayList<T>(original.subList(i, end)));
		}

		return subs;
	}
	@Override
	public List<Parada> buscaDisponivelTotalBus(boolean disponivelTotalBus) {
		return paradaDAO.buscaDisponivelTotalBus(disponivelTotalBus);
	}



}
