/*
 * Service for stops that passes lookups straight to ParadaDAO and adds checks and audit stamping
 * to writes. suscribirActualizar runs three duplicate checks, then stamps user, time and the
 * active flag, and inserts or updates depending on whether paradaId is null. borrar is a soft
 * delete guarded by TramoDAO counts. obtenerOrigenPorListRutaIds sends long route-id lists to the
 * DAO in chunks built by splitList.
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
	 * Reserved ANTT code: suscribirActualizar rejects a stop whose code parses to exactly this
	 * value, because the test is equality rather than an upper bound.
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
	
	@Transactional
	@Override
	public Parada suscribirActualizar(Parada entidad) throws BusinessException {
		
		// A code that is not a plain integer makes Integer.valueOf throw NumberFormatException
		// here, before any BusinessException check. A null code skips the reserved-value test.
		Integer antt = entidad.getCodantt() != null ? Integer.valueOf(entidad.getCodantt()) : null;
		if(antt != null && antt.equals(MAX_ANTT)) {
			throw new BusinessException("editarCatalogoDeParadaController.MSG.maxAntt");
		}
		
		// Each duplicate check follows one rule: any match blocks a new stop, and an existing stop
		// passes only if the matches contain the entity itself, using Parada.equals. Editing stop
		// 7 throws if its code matches only stop 9. If stop 7 is among the matches, it passes.
		List<Parada> lsParadas = paradaDAO.buscar(entidad.getCodantt());
		if(!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("busquedaCatalogoDeParadaController.msg.codAnttJaExiste");
			}
			if (!lsParadas.contains(entidad)) {
				throw new BusinessException("busquedaCatalogoDeParadaController.msg.codAnttJaExiste");
			}
		}
		// The second check covers the full description, key, city, type and node combination.
		lsParadas = paradaDAO.buscar(entidad.getDescparada(), 
				   					 entidad.getCveparada(), 
				   					 entidad.getCiudad(), 
				   					 entidad.getTipoParada(), 
				   					 entidad.getNodo());
		if(!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("MSG.Registro.Existe");
			}
			if (!lsParadas.contains(entidad)) {
				throw new BusinessException("MSG.Registro.Existe");
			}
		}
		// The third check uses the key alone. buscarCVE trims the key before querying, so
		// surrounding spaces do not hide a duplicate.
		lsParadas = buscarCVE(entidad.getCveparada());
		if(!lsParadas.isEmpty()) {
			if (entidad.getParadaId() == null) {
				throw new BusinessException("editarCatalogoDeParadaController.registroIATAExiste");
			}
			if (!lsParadas.contains(entidad)) {
				throw new BusinessException("editarCatalogoDeParadaController.registroIATAExiste");
			}
		}

		// The entity is modified only after every check has passed, so a rejected save leaves it
		// untouched. Setting activo to TRUE also reactivates a previously soft-deleted stop on
		// update.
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
	 * Inserts without any of the duplicate checks done by suscribirActualizar, but stamps the same
	 * audit fields.
	 */
	@Transactional
	public Parada suscribir(Parada entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return paradaDAO.suscribir(entidad);

	}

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
		// Soft delete: the stop is marked inactive and saved through actualizacion only when no
		// segment references it as origem or destino. A single reference on either side raises
		// RegistroConDependenciaException, and nothing is changed.
		if(tramoDAO.count("origem", entidad) <= 0 &&
				tramoDAO.count("destino", entidad) <= 0){
			
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.FALSE);
			paradaDAO.actualizacion(entidad);	
		}else{				        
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
		return paradaDAO.buscarCVE(StringUtils.trim(cveparada));
	}

	@Override
	public List<Parada> buscaLike(String descparada) {
		return paradaDAO.buscaLike(descparada);
	}

	@Override
	public List<Parada> buscaCveDisponivelTotalBus(String cveparada, boolean disponiveTotalBus) {
			return paradaDAO.buscaCveDisponivelTotalBus(cveparada, disponiveTotalBus);
	}

	@Override
	public List<Parada> buscaDisponivelTotalBus(String descparada, boolean disponiveTotalBus) {
			return paradaDAO.buscaDisponivelTotalBus(descparada, disponiveTotalBus);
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
		// A null DAO result becomes an empty list, so callers can iterate without a null check.
		List<Parada> paradas = paradaDAO.obterPossiveisDestinos(origem);
		if(paradas != null) {
			return paradas;
		}else {
			return new ArrayList<Parada>();
		}
	}
	

	@Override
	public List<Parada> buscaParadaRegionMetropolitana(RegionMetropolitana regionMetropolitana){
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
		// Lists over 500 ids are queried in chunks of 500, and the results are appended in order.
		// For example, 1201 ids give chunks of 500, 500 and 201, so three DAO calls. A null or
		// shorter list goes to the DAO in one call.
		if(listRuta != null && listRuta.size() > 500) {
			List<Parada> listaParada = new ArrayList<Parada>();
			List<List<Integer>> subslist = splitList(listRuta, 500);
			for (List<Integer> sllist : subslist) {
				listaParada.addAll(paradaDAO.obtenerOrigenPorListRutaIds(orgaoConcendenteId, empresaId, sllist));
			}
			return listaParada;
		}else {
			return paradaDAO.obtenerOrigenPorListRutaIds(orgaoConcendenteId, empresaId, listRuta);
		}
	}

	@Override
	public List<String> buscarDescOrigemDestino(Integer origemId, Integer destinoId) {
		return paradaDAO.buscarDescOrigemDestino(origemId, destinoId);
	}
	
	/**
	 * Cuts the list into consecutive pieces of at most tamanho elements and copies each subList
	 * view into its own ArrayList. tamanho must be greater than zero.
	 */
	public static <T> List<List<T>> splitList(List<T> original, int tamanho) {
	    List<List<T>> subs = new ArrayList<List<T>>();
	    for (int i = 0; i < original.size(); i += tamanho) {
	        int end = Math.min(i + tamanho, original.size());
	        subs.add(new ArrayList<>(original.subList(i, end)));
	    }
	    return subs;
	}

	@Override
	public List<Parada> buscaDisponivelTotalBus(boolean disponivelTotalBus) {
		return paradaDAO.buscaDisponivelTotalBus(disponivelTotalBus);
	}

	@Override
	public List<Parada> obterTodasParadaIdEDescParada() {
		return paradaDAO.obterTodasParadaIdEDescParada();
	}
}
