/*
 * Reads and writes connection discounts through ConexionDescuentoHibernateDAO. Single-entity saves
 * choose between insert and update by whether the discount already has an id, and set the
 * modification time. No user id is stamped on any write. Both lookups pass only the owning
 * connection's id to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.hibernate.ConexionDescuentoHibernateDAO;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;
import com.lanbemex.ventaboletos.service.ConexionDescuentoService;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionDescuentoService")
public class ConexionDescuentoServiceImpl implements ConexionDescuentoService 
{
	@Autowired
	ConexionDescuentoHibernateDAO conexionDescuentoHDAO;

	@Override
	public List<ConexionDescuento> buscarPorConexion(Conexion conexion) 
	{
		// The conexion argument must be non-null, since its id is read here.
		return conexionDescuentoHDAO.bucarPorConexion(conexion.getConexionId());
	}
	
	@Override
	public List<ConexionDescuento> buscarPorConexionInativos(Conexion conexion) 
	{
		return conexionDescuentoHDAO.bucarPorConexionInativos(conexion.getConexionId());
	}
	
	@Override
	@Transactional
	public ConexionDescuento suscribir(ConexionDescuento conexionDescuento) 
	{
		conexionDescuento.setActivo(true);
		conexionDescuento.setFecModif(Calendar.getInstance().getTime());
		
		// A null id means a new discount, so it is inserted; any id routes to update, e.g. a
		// discount with id 7 goes to actualizacion.
		if(conexionDescuento.getIdConexionDescuento() == null) 
		{
			return conexionDescuentoHDAO.suscribir(conexionDescuento);
		} 
		else 
		{
			return conexionDescuentoHDAO.actualizacion(conexionDescuento);
		}
	}
	
	@Override
	@Transactional
	public void borrar(ConexionDescuento conexionDescuento)
	{
		conexionDescuento.setActivo(false);
		conexionDescuento.setFecModif(Calendar.getInstance().getTime());
		
		// saved directly, since suscribir would mark it active again
		if(conexionDescuento.getIdConexionDescuento() == null) 
		{
			conexionDescuentoHDAO.suscribir(conexionDescuento);
		} 
		else 
		{
			conexionDescuentoHDAO.actualizacion(conexionDescuento);
		}
	}
	
	@Override
	@Transactional
	public void suscribirTodos(List<ConexionDescuento> conexionesDescuentos) {
		// Only the modification time is set here; activo is left as each element arrived.
		for (ConexionDescuento conexionDescuento : conexionesDescuentos) {
			conexionDescuento.setFecModif(Calendar.getInstance().getTime());
		}
		
		conexionDescuentoHDAO.suscribirTodos(conexionesDescuentos);
	}
}
