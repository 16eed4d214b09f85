/*
 * Manages run schemes (EsquemaCorrida). Most lookups pass straight to EsquemaCorridaDAO. The write
 * methods stamp the logged-in user, the modification time and the active flag before saving, and
 * send before and after snapshots to LogAuditoriaService. Snapshots come from the entity's clonar
 * and getCloneObject: obtenerID clones on load, so a later actualizacion can audit the loaded
 * state against the saved one. suscribir saves the scheme and its seats in separate steps, borrar
 * deactivates rather than deletes, and actualizaEsquemaTramo rebuilds the ordered leg list from a
 * sequence of stops.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaAsientoDAO;
import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.EsquemaTramoDAO;
import com.lanbemex.ventaboletos.dao.RutaCombinacionDAO;
import com.lanbemex.ventaboletos.dao.RutaDAO;
import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEsquema;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.service.EsquemaAsientoService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaCorridaService")
public class EsquemaCorridaServiceImpl implements EsquemaCorridaService {

	private static final Logger log = Logger.getLogger(EsquemaCorridaServiceImpl.class);
	
	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;
	
	@Autowired
	private RutaCombinacionDAO rutaCombinacionDAO;
	
	@Autowired
	private EsquemaTramoDAO esquemaTramoDAO;
	
	@Autowired
	private EsquemaAsientoService esquemaAsientoService;
	
	@Autowired
	private EsquemaAsientoDAO esquemaAsientoDAO;
	
	@Autowired
	private RutaDAO rutaDAO;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Override
	public List<EsquemaCorrida> obtenerTodos() {
		return esquemaCorridaDAO.obtenerTodos();
	}

	/**
	 * Loads by id, gives the entity rutaDAO and then calls clonar. That clone becomes the "before"
	 * image that actualizacion reads with getCloneObject. Any exception in these two steps is only
	 * logged, and the loaded entity is still returned.
	 */
	@Override
	public EsquemaCorrida obtenerID(Integer id) {
		EsquemaCorrida esquemaCorrida = esquemaCorridaDAO.obtenerID(id);
		
		try {
			esquemaCorrida.setRutaDAO(rutaDAO);
			esquemaCorrida.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return esquemaCorrida;
	}

	@Override
	public List<EsquemaCorrida> buscarPorEmpresaCorrida(Empresa empresa) {
		return esquemaCorridaDAO.buscarPorEmpresaCorrida(empresa);
	}
	
	@Override
	public List<EsquemaCorrida> buscarPorEmpresaCorridaAtiva(Empresa empresa, Date dataGeracaoInicial,  Date dataGeracaoFinal) {
		return esquemaCorridaDAO.buscarPorEmpresaCorridaAtiva(empresa, dataGeracaoInicial, dataGeracaoFinal);
	}

	/**
	 * Saves a new scheme in two passes. First the seat list, bus, service class and operating role
	 * are taken off the entity, and the bare entity is saved. Then each seat is saved on its own,
	 * the removed values are put back, and the entity is updated. The audit call passes null as
	 * the old value, so it is logged as a creation.
	 */
	@Override
	@Transactional
	public EsquemaCorrida suscribir(EsquemaCorrida entidad) {
		
		// The seats are copied first so they are still available after clearEsquemaAsiento empties
		// the entity's list.
		List<EsquemaAsiento> asientos=new ArrayList<>();
		
		asientos.addAll(entidad.getEsquemaAsientoList());
		
		entidad.clearEsquemaAsiento();
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		Autobus a=entidad.getAutoBus();
		ClaseServicio c=entidad.getClaseServicio();
		RolOperativo r=entidad.getRolOperativo();
		
		entidad.setAutoBus(null);		
		entidad.setClaseServicio(null);
		entidad.setRolOperativo(null);
		
		entidad=esquemaCorridaDAO.suscribir(entidad);
		
		for (EsquemaAsiento esquemaAsiento : asientos) {
			
			esquemaAsiento=esquemaAsientoDAO.suscribir(esquemaAsiento);
			
		}
		
		entidad.setAutoBus(a);		
		entidad.setClaseServicio(c);
		entidad.setRolOperativo(r);
		entidad.setEsquemaAsientoList(asientos);
	
		entidad=esquemaCorridaDAO.actualizacion(entidad);
		
		logAuditoriaService.auditar(null, entidad, entidad.getEmpresa()!=null ? entidad.getEmpresa().getEmpresaId() : null);
		
		return entidad;
	}

	/**
	 * Stamps the user, time and active flag, then saves. It audits the clone from the last clonar
	 * call (as made in obtenerID) against a fresh clone whose seat list is reloaded through
	 * esquemaAsientoService; if that lookup returns null, the new image carries no seats. Any
	 * exception is logged and rethrown unchecked, which under Spring's default rules rolls back
	 * the transaction.
	 */
	@Override
	@Transactional
	public EsquemaCorrida actualizacion(EsquemaCorrida entidad) {
		
		try
		{
		
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);
			
			// This is read before the save, so it still holds the state from the last clonar call
			// rather than the values being written.
			EsquemaCorrida clone = entidad.getCloneObject();
				
			entidad = esquemaCorridaDAO.actualizacion(entidad);
			entidad.clonar();
			EsquemaCorrida novoClone = entidad.getCloneObject();
			novoClone.setEsquemaAsientoList(null);

			List<EsquemaAsiento> lsAsientos = esquemaAsientoService.obtenerPorCorrida(entidad);
			if (lsAsientos != null){
				List<EsquemaAsiento> lsNovoAsientos = new ArrayList<>();
					
				for (EsquemaAsiento esquemaAsiento : lsAsientos) {
						esquemaAsiento.clonar();
						lsNovoAsientos.add(esquemaAsiento.getCloneObject());
				}
					
				novoClone.setEsquemaAsientoList(lsNovoAsientos);
			}
				
				
			logAuditoriaService.auditar(clone, novoClone, entidad.getEmpresa()!=null ? entidad.getEmpresa().getEmpresaId() : null);
			return entidad;

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Soft delete. When the scheme has an id it is reloaded from the DAO and the passed object is
	 * not used further. Each seat is set inactive and saved, each leg is set inactive on the
	 * loaded object, and the scheme itself is set inactive, audited as an exclusion and then
	 * saved.
	 */
	@Override
	@Transactional
	public void borrar(EsquemaCorrida entidad) {
		entidad = entidad.getEsquemacorridaId() == null ? entidad : esquemaCorridaDAO.obtenerID(entidad.getEsquemacorridaId());
		
		for (EsquemaAsiento pricing : entidad.getEsquemaAsientoList()) {
			pricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricing.setFecmodif(Calendar.getInstance().getTime());
			pricing.setActivo(Boolean.FALSE);
			pricing = esquemaAsientoDAO.actualizacion(pricing);
		}
		
		for (EsquemaTramo pricing : entidad.getEsquemaTramoList()) {
			pricing.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pricing.setFecmodif(Calendar.getInstance().getTime());
			pricing.setActivo(Boolean.FALSE);
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		logAuditoriaService.auditarExclusao(entidad, entidad.getEmpresa()!=null ? entidad.getEmpresa().getEmpresaId() : null);

		esquemaCorridaDAO.actualizacion(entidad);

	}

	@Override
	public List<EsquemaCorrida> buscarPorEsquemaOperacional(EsquemaOperacional eo) {
		return esquemaCorridaDAO.buscarPorEsquemaOperacional(eo);
	}
	
	@Override
	public List<EsquemaCorrida> buscar(Marca marca,RolOperativo rolOperativo,Ruta ruta,ClaseServicio claseServicio) {
		return esquemaCorridaDAO.buscar(marca, rolOperativo, ruta, claseServicio);
	}

	@Override
	public boolean buscarNumCorrida(Integer numCorrida, Integer numCorridaPisoExtra, boolean isDoublePiso) {
		return esquemaCorridaDAO.buscarNumCorrida(numCorrida, numCorridaPisoExtra, isDoublePiso);
	}

	@Override
	public EsquemaCorrida buscarPeloNumCorrida(Integer numCorridaPisoExtra) {
		return esquemaCorridaDAO.buscarPeloNumCorrida(numCorridaPisoExtra);
	}
	
	/**
	 * Replaces the legs of a scheme. The current legs are set inactive and saved, then one leg is
	 * built for each pair of consecutive stops. With stops A, B, C and D, the loop creates A–B as
	 * sequence 1, B–C as 2 and C–D as 3. Platform, passage type, stay time and route exception
	 * come from the origin stop of each pair. A list with fewer than two stops creates no legs,
	 * but the old ones are still deactivated.
	 */
	@Override
	@Transactional
	public void actualizaEsquemaTramo(List<ParadaEsquema> listParadaEsquema, EsquemaCorrida ec)  {
		try {
		
			// The scheme is reloaded through obtenerID, so work starts from the stored state,
			// which has already been cloned.
			ec = obtenerID(ec.getEsquemacorridaId());
			
			ec.clonar();
			EsquemaCorrida originalClone = ec.getCloneObject();
		
			// clonar is called again so that novoClone comes from a separate call from
			// originalClone; only novoClone receives the new leg list.
			ec.clonar();
			EsquemaCorrida novoClone = ec.getCloneObject();
			
			List<EsquemaTramo> lsTramosNovo = new ArrayList<>();
		
			if (ec.getEsquemaTramoList() != null) {
				for(EsquemaTramo et : ec.getEsquemaTramoList()) {
					et.setActivo(Boolean.FALSE);
					et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					et.setFecmodif(Calendar.getInstance().getTime());
					esquemaTramoDAO.actualizacion(et);
				} 
			}
			
			// This is the reference date from DateUtil.getFecInicio. A stay time or route
			// exception that compareDate finds equal to it is stored as null instead.
			Date dataHorInicioSistema = DateUtil.getFecInicio().getTime();
					
			for (int i = 0; i < listParadaEsquema.size()-1; i++) {
				
				Parada paradaOrigen = listParadaEsquema.get(i).getParada();
				Parada paradaDestino = listParadaEsquema.get(i+1).getParada();
		
				// The leg must exist for this route between the two stops. If it does not, the
				// whole operation fails with an unchecked exception and the transaction is rolled
				// back.
				Tramo t = rutaCombinacionDAO.busqueda(ec.getRuta(), paradaOrigen, paradaDestino);
	
				if (t==null) {
					throw new RuntimeException("No fue encontrado el tramo para el origen:" + paradaOrigen + " y destino:" + paradaDestino);
				}
	
				EsquemaTramo et = new EsquemaTramo();
				et.setActivo(Boolean.TRUE);
				et.setEsquemaCorrida(ec);
				et.setFecmodif(Calendar.getInstance().getTime());
				et.setNumsecuencia((short)(i+1));
				et.setTramo(t);
				et.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				et.setPlataforma(listParadaEsquema.get(i).getPlataforma());
				et.setTipoPassagem(listParadaEsquema.get(i).getTipoPassagem());
				
				Date tiempoEstancia = listParadaEsquema.get(i).getTiempoEstancia();
				if(tiempoEstancia!=null && DateUtil.compareDate(tiempoEstancia, dataHorInicioSistema)==0) {
					et.setTiempoEstancia(null);
				}else {
					et.setTiempoEstancia(tiempoEstancia);
				}
				
				Date excepcionRecorrido = listParadaEsquema.get(i).getExcepcionRecorrido();
				if(excepcionRecorrido!=null && DateUtil.compareDate(excepcionRecorrido, dataHorInicioSistema)==0) {
					et.setExcepcionRecorrido(null);
				}else {
					et.setExcepcionRecorrido(excepcionRecorrido);
				}
				
				// A leg that the DAO reports as a duplicate stops the whole rebuild before that
				// leg is saved.
				if (esquemaTramoDAO.verificarDuplicidadeEsquemaTramo(et)) {
					throw new RuntimeException("No es possible suscribir tramos duplicados.");
				}
				
				esquemaTramoDAO.suscribir(et);					
				lsTramosNovo.add(et);
			}
			
			novoClone.setEsquemaTramoList(lsTramosNovo);
			logAuditoriaService.auditar(originalClone, novoClone, ec.getEmpresa()!=null ? ec.getEmpresa().getEmpresaId() : null);
		
	    } catch (Exception e) {
		log.error(e.getMessage(), e);
		throw new RuntimeException(e.getMessage(), e);
	    }
	}

	@Override
	public List<EsquemaCorrida> buscaDentroVigencia(Date dataGeracao) {
		return esquemaCorridaDAO.buscaDentroVigencia(dataGeracao);
	}

	@Override
	public List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNull(Date dataGeracao) {
		return esquemaCorridaDAO.buscaDentroVigenciaQtdeDiasNull(dataGeracao);
	}
	
	@Override
	public List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNotNull(Date dataDe) {
		return esquemaCorridaDAO.buscaDentroVigenciaQtdeDiasNotNull(dataDe);
	}

	@Override
	public boolean buscarEsquemaCorridaExisteTramo(Tramo tramo) {
		return esquemaCorridaDAO.buscarEsquemaCorridaExisteTramo(tramo);
	}

	@Override
	public List<Integer> existe(Ruta ruta, Integer paradaId) {
		return esquemaCorridaDAO.existe(ruta, paradaId);
	}

	/**
	 * Returns a clone of the scheme with its legs sorted by EsquemaTramo's natural ordering, which
	 * Collections.sort needs to be Comparable. Returns null when no scheme is found or cloning
	 * fails.
	 */
	@Override
	public EsquemaCorrida obtenerByEsquemaCorrida(Integer id) {
		EsquemaCorrida esquemaCorrida = esquemaCorridaDAO.obtenerByEsquemaCorrida(id);
		
		if(esquemaCorrida  == null) {
			return null;
		}	
		
		try {
			esquemaCorrida.clonar();
			List<EsquemaTramo> esquemaTramoList = new ArrayList<>();
			esquemaTramoList.addAll(esquemaCorrida.getCloneObject().getEsquemaTramoList());
			// The sort runs on a new list that is then set on the clone, so the list first read
			// from the clone is not reordered in place.
			Collections.sort(esquemaTramoList);
			esquemaCorrida.getCloneObject().setEsquemaTramoList(esquemaTramoList);
			
			return esquemaCorrida.getCloneObject();
		} catch (CloneNotSupportedException e) {			
			log.error("Erro ao clonar EsquemaCorrid", e);
		}		
		
		return null;
	}
	
	@Override
	public EsquemaCorrida buscaEsquemaPorRuta(Ruta ruta) {
		return esquemaCorridaDAO.buscaEsquemaPorRuta(ruta);
	}

	@Override
	public EsquemaCorrida buscaEsquemaPorRutaSemVigencia(Integer rutaId,
			Integer numCorrida) {
		return esquemaCorridaDAO.buscaEsquemaPorRutaSemVigencia(rutaId, numCorrida);
	}

	@Override
	public String obterNumCorridaPorRutaId(Integer rutaId) {
		return esquemaCorridaDAO.obterNumCorridaPorRutaId(rutaId);
	}

	@Override
	public List<EsquemaCorrida> buscarPorRuta(Ruta ruta) {
		return esquemaCorridaDAO.buscarPorRuta(ruta);	
	}
	
	@Override
	public Integer buscaEsquemaIdPorRutaSemVigencia(Integer rutaId,Integer numCorrida) {
		return esquemaCorridaDAO.buscaEsquemaIdPorRutaSemVigencia(rutaId, numCorrida);
	}

}
