/*
 * Manages plaza records: reads and the name search delegate to the injected DAO, while insert,
 * update and delete stamp the id of the user from UsuarioLogado.getUsuarioLogado() and the current
 * time on the given entity before saving. Delete is logical, saving the plaza with activo FALSE
 * through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PlazaDAO;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.service.PlazaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("plazaService")
public class PlazaServiceImpl implements PlazaService
{
	@Autowired
	private PlazaDAO plazaDAO;
	
	/**
	 * Obtener lista de plaza
	 * @return lista de plaza
	 */
	@Override
	public List<Plaza> obtenerTodos() 
	{
		return plazaDAO.obtenerTodos();
	}
	/**
	 * Obtener plaza por id
	 * @param id
	 * @return plaza
	 */
	@Override
	public Plaza obtenerID(Integer id) 
	{
		return plazaDAO.obtenerID(id);
	}
	
	/**
	 * Registrar plaza
	 * @param plaza
	 */
	@Override
	@Transactional
	public Plaza suscribir(Plaza plaza) 
	{
		plaza.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		plaza.setFecmodif(Calendar.getInstance().getTime());
		// Inserts always start active, overriding any value the caller set.
		plaza.setActivo(Boolean.TRUE);
		
		return plazaDAO.suscribir(plaza);
	}
	/**
	 * Alterar plaza
	 * @param plaza
	 */
	@Override
	@Transactional
	public Plaza actualizacion(Plaza plaza) 
	{
		plaza.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		plaza.setFecmodif(Calendar.getInstance().getTime());
		// Update also forces activo TRUE, so it reactivates a plaza that borrar had deactivated.
		plaza.setActivo(Boolean.TRUE);
		
		return plazaDAO.actualizacion(plaza);
	}
	/**
	 * Eliminar plaza
	 * @param plaza
	 */
	@Override
	@Transactional
	public void borrar(Plaza plaza) 
	{
		plaza.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		plaza.setFecmodif(Calendar.getInstance().getTime());
		plaza.setActivo(Boolean.FALSE);
		
		// Saved via actualizacion, so the deactivated plaza stays stored with who deactivated it
		// and when.
		plazaDAO.actualizacion(plaza);
	}
	@Override
	public List<Plaza> buscar(String nombplaza)
	{
		return plazaDAO.buscar(nombplaza);
	}
}
