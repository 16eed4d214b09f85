/*
 * Spring service for courtesies, backed by CortesiaDAO, with EmpleadoDAO used to resolve an
 * employee key. Writes stamp the logged user and the time and set the active flag. pesquisar and
 * buscar load a full list, pick a match in memory, then query the DAO with that object.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CortesiaDAO;
import com.lanbemex.ventaboletos.dao.EmpleadoDAO;
import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.service.CortesiaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cortesiaService")
public class CortesiaServiceImpl implements CortesiaService{
	
	/**
	 * Status code of a courtesy still pending; cortesiaUtilizada counts every other status as
	 * used.
	 */
	public static final String PENDIENTE = "P";
	
	@Autowired
	private CortesiaDAO cortesiaDAO;
	
	@Autowired
	private EmpleadoDAO empleadoDAO;

	@Override
	public List<Cortesia> obtenerTodos() {
		return cortesiaDAO.obtenerTodos();
	}

	@Override
	public Cortesia obtenerID(Integer id) {
		return cortesiaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Cortesia suscribir(Cortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return cortesiaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Cortesia actualizacion(
			Cortesia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return cortesiaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Cortesia entidad) {
		// Only the argument's id is read. The stored state is reloaded, so other changes the
		// caller made are not saved.
		entidad = obtenerID(entidad.getCortesiaId());
		// Each beneficiary gets the same stamp and is made inactive. No separate DAO call is made
		// for them, only the parent update below.
		for( CortesiaBeneficiario cb : entidad.getCortesiaBeneficiarioList() ){
			cb.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cb.setFecmodif(Calendar.getInstance().getTime());
			cb.setActivo(Boolean.FALSE);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		cortesiaDAO.actualizacion(entidad);
		
	}

	@Override
	public List<Cortesia> pesquisar(String empleadoClave) {
		List<Empleado> empleados = empleadoDAO.obtenerTodos();
		Empleado eSlec = null;
		// Scans every employee. If several share the key, the last one wins; with no match, null
		// is passed to the DAO.
		for(Empleado emp : empleados){
			if( emp.getCveEmpleado().equals(empleadoClave) )
				eSlec = emp;
		}
		return cortesiaDAO.pesquisar(eSlec);
	}

	@Override
	public Cortesia buscar(Integer cortesiaId) {
		List<Cortesia> cortesias = cortesiaDAO.obtenerTodos();
		Cortesia corSelec = null;
		// Same linear scan over all courtesies: the last equal id wins, and an unknown id passes
		// null on.
		for(Cortesia c : cortesias){
			if( c.getCortesiaId().equals(cortesiaId) )
				corSelec = c;
		}
		return cortesiaDAO.buscar(corSelec);
	}

	@Override
	public List<Cortesia> buscarDplicidad(Cortesia cortesia) {		
		return cortesiaDAO.buscarDplicidad(cortesia);
	}
	
	@Override
        public boolean cortesiaUtilizada(Cortesia cortesia) {
	    // A null courtesy or status is rejected with IllegalArgumentException rather than treated
	    // as unused.
	    if(cortesia == null || cortesia.getNdstatus() == null) {
	        throw new IllegalArgumentException("Deve de infromar los datos de la cortesia");
	    }
	    
	    
	    // Example: status "P" returns false; any other code returns true.
	    if(!cortesia.getNdstatus().equals(PENDIENTE)){
	        return true;
	    }
	    
	    return false;
	}
		

}
