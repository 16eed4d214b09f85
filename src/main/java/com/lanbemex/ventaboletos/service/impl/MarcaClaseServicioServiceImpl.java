/*
 * Manages MarcaClaseServicio records, keyed by MarcaClaseServicioPK, through
 * MarcaClaseServicioDAO. Writes stamp the id of the user from UsuarioLogado, the current time and
 * the activo flag, and borrar only sets activo to false. It also looks up Marca lists for a
 * ClaseServicio, either unrestricted or limited to the companies of a given user, whose company
 * ids getIdsEmpresaUsuario collects first.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MarcaClaseServicioDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicio;
import com.lanbemex.ventaboletos.entidad.MarcaClaseServicioPK;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.MarcaClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("marcaClaseServicioService")
public class MarcaClaseServicioServiceImpl implements MarcaClaseServicioService{

	@Autowired
	private MarcaClaseServicioDAO marcaClaseServicioDAO;
	
	@Override
	public List<MarcaClaseServicio> obtenerTodos() {
		return marcaClaseServicioDAO.obtenerTodos();
	}

	@Override
	public MarcaClaseServicio obtenerID(MarcaClaseServicioPK id) {
		return marcaClaseServicioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public MarcaClaseServicio suscribir(MarcaClaseServicio entidad) {
		// getUsuarioLogado() is dereferenced directly, so when it returns null this throws before
		// the DAO is reached.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaClaseServicioDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public MarcaClaseServicio actualizacion(MarcaClaseServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaClaseServicioDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(MarcaClaseServicio entidad) {
		// Logical delete: the record is kept and updated with activo false through actualizacion.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		marcaClaseServicioDAO.actualizacion(entidad);
	}

    @Override
	public List<Marca> buscar(ClaseServicio clase) {
		return marcaClaseServicioDAO.buscar(clase);
	}
    
    @Override
	public List<Marca> buscarPorEmpresasPermitidas(ClaseServicio clase, Usuario usuarioLoggado) {
    	List<Integer> idsEmpresa = getIdsEmpresaUsuario(usuarioLoggado);
    	return marcaClaseServicioDAO.buscarPorEmpresasPermitidas(clase, idsEmpresa);
	}
    
    /**
     * Keeps the order of usuario.getEmpresa() and any repeated ids; for a user with companies 3
     * and 7 the result is [3, 7]. Both the user and its company collection must be non-null, or
     * the loop throws.
     */
    private List<Integer> getIdsEmpresaUsuario(Usuario usuario) {
    	List<Integer> toReturn = new ArrayList<Integer>();
    	for(Empresa empresa: usuario.getEmpresa()) {
    		toReturn.add(empresa.getEmpresaId());
    	}
    	return toReturn;
    }
}
