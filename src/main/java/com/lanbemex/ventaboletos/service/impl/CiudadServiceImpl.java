/*
 * Keeps city records by passing reads and searches straight to CiudadDAO and preparing entities
 * before each write. Before every write it stamps the logged-in user's id and the current time,
 * and sets the active flag. When a new city has no plaza, suscribir fills one in from PlazaService
 * through getPlazaCiudad. Deletion is logical: borrar clears the active flag and saves through the
 * DAO update, so the row stays. The three write methods run inside Spring transactions.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CiudadDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.service.CiudadService;
import com.lanbemex.ventaboletos.service.PlazaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ciudadService")
public class CiudadServiceImpl implements CiudadService {

    private static final Logger log = Logger.getLogger(CiudadServiceImpl.class);

    @Autowired
    private CiudadDAO ciudadDAO;

    @Autowired
    private PlazaService plazaService;

    @Override
    public List<Ciudad> obtenerTodos() {
        return ciudadDAO.obtenerTodos();
    }

    @Override
    public Ciudad obtenerID(Integer id) {
        return ciudadDAO.obtenerID(id);
    }

    @Override
    @Transactional
    public Ciudad suscribir(Ciudad entidad) {
    	// Only a missing plaza is filled in, so a plaza chosen by the caller is kept; if no plaza
    	// can be found, the helper returns null and the city is saved without one.
    	if(entidad.getPlaza() == null) {
    		entidad.setPlaza(this.getPlazaCiudad());
    	    
    	}
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        // A new city is always stored as active, whatever flag the caller set.
        entidad.setActivo(true);
        return ciudadDAO.suscribir(entidad);
    }

    @Override
    @Transactional
    public Ciudad actualizacion(Ciudad entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(true);
        return ciudadDAO.actualizacion(entidad);
    }

    @Override
    @Transactional
    public void borrar(Ciudad entidad) {
        // Same stamping as an update, but the flag is set to false and the entity goes through
        // actualizacion instead of being removed.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(false);
        ciudadDAO.actualizacion(entidad);
    }
    
    /**
     * Takes the first plaza in the order PlazaService returns; an empty list makes next() throw
     * NoSuchElementException, which is logged and turned into a null result.
     */
    private Plaza getPlazaCiudad() {
    	try {
    		return plazaService.obtenerTodos().iterator().next();
    	}catch (Exception e) {
			log.error("",e);
		}
    	return null;
    }

    @Override
    public List<Ciudad> buscar(String nombciudad, Estado estado, Plaza plaza) {
        // Search criteria reach the DAO unchanged; how a null name, state or plaza narrows the
        // query is decided there.
        return ciudadDAO.buscar(nombciudad, estado, plaza);
    }

	@Override
	public List<Ciudad> buscaLike(String strCiudad) {
		return ciudadDAO.buscaLike(strCiudad);
	}

	@Override
	public List<Ciudad> buscarPorEstado(Estado estado) {
		
		return ciudadDAO.buscarPorEstado(estado);
	}

	@Override
	public List<Ciudad> buscaCodMun(Integer codMun, Estado estado) {
		return ciudadDAO.buscaCodMun(codMun, estado);
	}
}
