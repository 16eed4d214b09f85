/*
 * Service for Empleado records that keeps a matching Conductor record in step whenever the
 * employee's type equals the CONDUCTOR constant. Each write stamps the logged-in user's id and the
 * current time before saving. Each method runs in one Spring transaction, so an unchecked failure
 * in either save undoes both. Deletion is soft: the employee and any linked conductor are flagged
 * inactive through updates rather than removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConductorDAO;
import com.lanbemex.ventaboletos.dao.EmpleadoDAO;
import com.lanbemex.ventaboletos.entidad.Conductor;
import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empleadoService")
public class EmpleadoServiceImpl implements EmpleadoService {

	// tipo de empleado que también se registra como conductor
	private static int CONDUCTOR = 1;
	
	@Autowired
	private EmpleadoDAO empleadoDAO;

	@Autowired
	private ConductorDAO conductorDAO;

	@Override
	public List<Empleado> obtenerTodos() {
		return empleadoDAO.obtenerTodos();
	}

	@Override
	public Empleado obtenerID(Integer id) {
		return empleadoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Empleado suscribir(Empleado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		// The employee is inserted before the conductor so that the persisted instance returned
		// here can be linked through setEmpleado.
		Empleado result = empleadoDAO.suscribir(entidad);
		
			
			if(entidad.getTipoEmpleado().getTipoEmpleadoId() == CONDUCTOR){
				Conductor cond = new Conductor();
				cond.setActivo(Boolean.TRUE);
				cond.setEmpleado(result);
				cond.setFecmodif(Calendar.getInstance().getTime());
				// The conductor's names and nationality are copied from the employee at this
				// moment; later changes reach the conductor only through actualizacion.
				cond.setNombconductor(entidad.getNombEmpleado());
				cond.setNomPaterno(entidad.getNombPaterno());
				cond.setNomMaterno(entidad.getNombMaterno());
				cond.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				cond.setNacionalidad(entidad.getNacionalidade());				
				
				conductorDAO.suscribir(cond);
				
			}
			
		
		return result;

	}

	@Override
	@Transactional
	public Empleado actualizacion(Empleado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		// Unlike suscribir and borrar, this checks for a missing type first, so an employee
		// without a type is updated without touching any conductor. A type other than CONDUCTOR
		// also leaves an existing conductor row as it is.
		if(entidad.getTipoEmpleado() != null && entidad.getTipoEmpleado().getTipoEmpleadoId() == CONDUCTOR){
			
			
			Conductor cond = conductorDAO.buscarPorEmpleado(entidad.getEmpleadoId());
			
			if(cond == null){
				cond = new Conductor();
				
			}

			cond.setActivo(Boolean.TRUE);
			cond.setEmpleado(entidad);
			cond.setFecmodif(Calendar.getInstance().getTime());
			cond.setNombconductor(entidad.getNombEmpleado());
			cond.setNomPaterno(entidad.getNombPaterno());
			cond.setNomMaterno(entidad.getNombMaterno());
			cond.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			cond.setNacionalidad(entidad.getNacionalidade());
			
			// A conductor found by employee id keeps its id and is updated. A newly created one
			// has a null id and is inserted: for example, an employee just switched to type 1 gets
			// a new conductor here.
			if( cond.getConductorId() != null){
				conductorDAO.actualizacion(cond);
			} else {
				conductorDAO.suscribir(cond);
			}
			
		}
		
		return empleadoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Empleado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		if(entidad.getTipoEmpleado().getTipoEmpleadoId() == CONDUCTOR){
			
			
			Conductor cond = conductorDAO.buscarPorEmpleado(entidad.getEmpleadoId());
			
			// An employee of conductor type with no conductor row is still deactivated; only an
			// existing conductor is flagged inactive.
			if(cond != null){
				
				cond.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cond.setFecmodif(Calendar.getInstance().getTime());
				cond.setActivo(Boolean.FALSE);
				
				conductorDAO.actualizacion(cond);
			}

			
		}
		
		
		empleadoDAO.actualizacion(entidad);
	}

	@Override
	public List<Empleado> pesquisaClave(String empleadoClave) {
		return empleadoDAO.pesquisaClave(empleadoClave);
	}

	@Override
	public List<Empleado> pesquisaEmpresa(Empresa empresa) {
		// Only the company's id is passed on, so empresa must not be null.
		return empleadoDAO.pesquisaEmpresa(empresa.getEmpresaId());
	}

}
