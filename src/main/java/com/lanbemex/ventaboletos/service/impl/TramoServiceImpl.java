/*
 * Maintains Tramo records, which are identified by an origin Parada, a destination Parada and a
 * Via. Lookups are delegated to TramoDAO, and saving and deleting add business checks. A save
 * rejects equal endpoints and duplicates of an existing origin/destination/via. When
 * RutaCombinacionDAO reports that a tramo is in use, a save also may not change its via or
 * endpoints, or drop a service class that routes still use. A delete is refused while a route
 * combination, an EsquemaCorrida or a Tarifa refers to the tramo; otherwise the tramo and its
 * TramoTiempo and TramoServicio children are marked inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaCombinacionDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoTramo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoServicio;
import com.lanbemex.ventaboletos.entidad.TramoTiempo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.TarifaService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.hibernate.LazyInitializationException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tramoService")
public class TramoServiceImpl implements TramoService {

	@Autowired
	private TramoDAO tramoDAO;
	/**
	 * Answers whether route combinations use a tramo, either overall or for one service class.
	 * Both borrar and suscribirActualizar depend on it.
	 */
	@Autowired
	private RutaCombinacionDAO rutaCombinacionDAO;
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	@Autowired
	private TarifaService tarifaService;
	
	public List<Tramo> obtenerTodos() {
		return tramoDAO.obtenerTodos();
	}

	public Tramo obtenerID(Integer id) {
		return tramoDAO.obtenerID(id);
	}

	/**
	 * All three reference checks throw the same message key, so the caller can't tell which one
	 * blocked the delete. rollbackFor makes a BusinessException roll the transaction back.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void borrar(Tramo entidad) throws BusinessException {

        boolean rutaOcupaTramo = rutaCombinacionDAO.existeTramo(entidad);
        if(rutaOcupaTramo){
        	throw new BusinessException("editarTramosController.MSG.borrarFalse");
        }
        
        boolean existeEsquemaCorrida = esquemaCorridaService.buscarEsquemaCorridaExisteTramo(entidad);
        if (existeEsquemaCorrida) {
			throw new BusinessException("editarTramosController.MSG.borrarFalse");			
		}
        
        boolean existeTarifa = tarifaService.buscarTarifaExisteTramo(entidad);
        if (existeTarifa) {
			throw new BusinessException("editarTramosController.MSG.borrarFalse");			
		}
        

		// Reloads the stored record by id, so the child lists below come from storage and not from
		// the passed object.
		entidad = tramoDAO.obtenerID(entidad.getTramoId());
		//Deshabilitando los dependientes 
		if (entidad.getLsTramoTiempo() != null) {
			for (TramoTiempo tramo : entidad.getLsTramoTiempo()) {
				tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramo.setFecmodif(Calendar.getInstance().getTime());
				tramo.setActivo(Boolean.FALSE);
			}
		}
		if (entidad.getTramoServicioList() != null) {
			for (TramoServicio tramo : entidad.getTramoServicioList()) {
				tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramo.setFecmodif(Calendar.getInstance().getTime());
				tramo.setActivo(Boolean.FALSE);
			}
		}
		
		// Only the tramo itself is passed to actualizacion. The children deactivated above get no
		// DAO call of their own.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tramoDAO.actualizacion(entidad);
	}

	@Override
	public Tramo obtenerPorOrigemDestino(Parada origem, Parada destino) {
		return tramoDAO.obtenerPorOrigemDestino(origem, destino);
	}

	@Override
	public List<Tramo> obtenerListPorOrigemDestino(Parada origem, Parada destino) {
		return tramoDAO.obtenerListPorOrigemDestino(origem, destino);
	}

	@Override
	public Tramo obtenerTramotPorOrigemDestinoVia(Parada origem, Parada destino, Via via) {
		return tramoDAO.obtenerTramotPorOrigemDestinoVia(origem, destino, via);
	}

	@Override
	public Tramo buscar(Parada origem, Parada destino, Via via) {
		return tramoDAO.busca(origem, destino, via);
	}

	/**
	 * The text is origin code, dash, destination code and the via name in brackets, cut to 20
	 * characters. For example, AAA, BBB and CARRETERA FEDERAL give 26 characters, which become
	 * AAA-BBB(CARRETERA FE, so the closing bracket is lost.
	 */
	@Override
	public String gerarDescripcionTramo(Parada origen, Parada destino, Via via) {
		String descTramo = (origen.getCveparada()) + "-" + (destino.getCveparada()) + "("
				+ (via.getNombvia()) + ")";
		if (descTramo.length() > 20) {
			descTramo = descTramo.substring(0, 20);
		}

		return descTramo;
	}

	@Override
	public List<Tramo> buscarCveParada(String origen, String destino, String via) {
		return tramoDAO.buscarCveParada(origen, destino, via);
	}

	@Override
	public Tramo obtenerTramoUnicoRuta(Parada origem, Parada destino, Via via, ClaseServicio claseServicio) {
		return tramoDAO.obtenerTramoUnicoRuta(origem, destino, via, claseServicio);
	}

	/**
	 * Pairs the first stop with each later stop, not consecutive stops: [A, B, C] looks up A-B and
	 * A-C. Pairs with no tramo are skipped, and a one-stop list returns an empty list.
	 */
	@Override
	public List<Tramo> buscar(List<Parada> lsParadas, Via via) {
		List<Tramo> respuesta = new ArrayList<Tramo>();
		Parada origen = lsParadas.get(0);
		Parada destino = null;
		for (int i = 1; i < lsParadas.size(); i++) {
			destino = lsParadas.get(i);
			Tramo busca = tramoDAO.busca(origen, destino, via);
			if (busca != null) {
				respuesta.add(busca);
			}
		}
		return respuesta;
	}

	/**
	 * When no tramo matches the endpoints and the given via, one is inserted. Its description is
	 * built from trimmed stop codes, without the via or the 20-character cut that
	 * gerarDescripcionTramo applies. When a tramo matches, only its km values and audit fields are
	 * copied over, and no DAO call is made for it.
	 */
	@Override
	@Transactional
	public void guardarTramosKm(List<Tramo> lsTramos, Via via) {
		for (Tramo tramo : lsTramos) {
			Tramo busca = tramoDAO.busca(tramo.getOrigem(), tramo.getDestino(), via);
			if (busca == null) {
				tramo.setVia(via);
				tramo.setActivo(true);
				tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				tramo.setFecmodif(Calendar.getInstance().getTime());
				tramo.setDesctramo(tramo.getOrigem().getCveparada().trim()+"-"+tramo.getDestino().getCveparada().trim());
				tramoDAO.suscribir(tramo);
			} else {
				busca.setKmPagoConductor(tramo.getKmPagoConductor());
				busca.setKmReal(tramo.getKmReal());
				busca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				busca.setFecmodif(Calendar.getInstance().getTime());
			}
		}
	}

	@Override
	public List<Via> obtenerViasOrigemDestino(Parada origem, Parada destino) {
		return tramoDAO.obtenerViasOrigemDestino(origem, destino);
	}

	@Override
	public List<Tramo> obtenerPorOrigemDestinoFetchLazy(Parada origem, Parada destino) {
		return tramoDAO.obtenerPorOrigemDestinoFetchLazy(origem, destino);
	}

	/**
	 * Reads the TramoServicio list from the DAO. suscribirActualizar uses it when the passed
	 * tramo's own list can't be loaded.
	 */
	private List<TramoServicio> getListTramoService(Tramo t){
		return tramoDAO.obtenerTramosServiciosPorTramo(t);
	}

	@Override
	public List<OrgaoTramo> getLsOrgaoTramoByTramo(Tramo tramo) {
		return tramoDAO.getLsOrgaoTramo(tramo);	
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Tramo suscribirActualizar(Tramo tramo) throws BusinessException {
		// Finds any stored tramo with the same origin, destination and via. A match is allowed
		// only when it equals the tramo being edited, so a new tramo with no id that has a match
		// is always rejected.
		Tramo tramoBusqueda = buscar(tramo.getOrigem(), tramo.getDestino(), tramo.getVia());

		// This check runs after the lookup, so the DAO is queried even when equal endpoints then
		// reject the input.
		if(tramo.getOrigem().equals(tramo.getDestino())){
			throw new BusinessException("editarTramosController.MSG.OrigemDestinoIguais");
		}
		//Validación criterio de negocios
		if(tramoBusqueda != null && tramo.getTramoId() == null){
			throw new BusinessException("MSG.Registro.Existe.Origem.Destino.Via");

		}else if(tramoBusqueda != null && !tramo.equals(tramoBusqueda)){
			throw new BusinessException("MSG.Registro.Existe.Origem.Destino.Via");
		}
		
		// The rules below apply only to an existing tramo that a route combination uses. An unused
		// tramo may change freely apart from the checks above.
		if (tramo.getTramoId() != null) {
			boolean rutaOcupaTramo = rutaCombinacionDAO.existeTramo(tramo);
			if (rutaOcupaTramo) {
				
				// Compares against the stored copy, because the passed object already holds the
				// edited values.
				final Tramo tramoOriginal = tramoDAO.obtenerID(tramo.getTramoId());
				
				if (!tramo.getVia().equals(tramoOriginal.getVia())) {
					throw new BusinessException("tramoServiceImpl.msg.validacionVia");
				}

				if (!tramo.getOrigem().equals(tramoOriginal.getOrigem())) {
					throw new BusinessException("tramoServiceImpl.msg.validacionOrigen");
				}

				if (!tramo.getDestino().equals(tramoOriginal.getDestino())) {
					throw new BusinessException("tramoServiceImpl.msg.validacionDestino");
				}

				// A stored service class that is missing from the new TramoServicio list blocks
				// the save if routes use this tramo with that class. Example: stored {X, Y} and
				// new {X} fail only when routes use the tramo with Y.
				List<TramoServicio> lsTramoServicioOriginal = tramoOriginal.getTramoServicioList();
				
				//validar TramoServicio
				for (final TramoServicio ts : lsTramoServicioOriginal) {
					boolean alterouClaseTramoServico=true;
					// size() forces the new list to load. If lazy loading fails, the list is
					// replaced with the one read from the DAO, so the inner loop always has data.
					try {
						tramo.getTramoServicioList().size();
					}catch (LazyInitializationException le) {
						tramo.setTramoServicioList(getListTramoService(tramo));
					}
					for(TramoServicio tsNovo: tramo.getTramoServicioList()) {
						if(tsNovo.getClaseServicio().equals(ts.getClaseServicio())) {
							alterouClaseTramoServico=false;
							break;
						}
					}
					if(alterouClaseTramoServico && rutaCombinacionDAO.existeTramo(tramo,ts.getClaseServicio())){
						throw new BusinessException("tramoServiceImpl.msg.validacionTramoServicio");
					}
					
				}
				
				//Validar TramoTiempo
				final List<TramoTiempo> lsTramoTiempoOriginal = tramoOriginal.getLsTramoTiempo();
				// Same rule for TramoTiempo, but only active entries of the new list count.
				// Deactivating a tiempo for a class that routes use is therefore rejected, just
				// like removing it.
				for (final TramoTiempo tt : lsTramoTiempoOriginal) {
					boolean existe = CollectionUtils.exists(tramo.getLsTramoTiempo(),new Predicate() {
						public boolean evaluate(Object o) {
							TramoTiempo t = (TramoTiempo) o;
							if (t.getActivo()) {
								return t.getClaseServicio().equals(tt.getClaseServicio());
							}
							return false;
						}
					});
					if (!existe && rutaCombinacionDAO.existeTramo(tramo,tt.getClaseServicio())) {
						throw new BusinessException("tramoServiceImpl.msg.validacionTramoTiempo");
					}
				}
			}
		}

		// The description is regenerated on every save, overwriting any value the caller set, and
		// activo is forced to true.
		tramo.setDesctramo(gerarDescripcionTramo(tramo.getOrigem(), tramo.getDestino(), tramo.getVia()));
		tramo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		tramo.setFecmodif(Calendar.getInstance().getTime());
		tramo.setActivo(Boolean.TRUE);

		// A null id means insert and any other id means update. The caller gets the object the DAO
		// returns.
		if(tramo.getTramoId()==null){
			return tramoDAO.suscribir(tramo);
		}else{
			return tramoDAO.actualizacion(tramo);	
		}
		
	}

	/**
	 * True when the DAO's tramo for this origin and destination has an id. The via plays no part.
	 */
	public Boolean existe(Parada origem, Parada destino){
		if(	tramoDAO.obtenerPorOrigemDestino(origem, destino).getTramoId() != null){
			return true;
		}
		return false;
	}
	
}
