/*
 * Manages ProdPrecio prices, which can be removed one by one or all at once for a Marca. Reads and
 * the brand-and-product search go straight to ProdPrecioDAO. Writes stamp the logged-in user's id,
 * the current time and a Boolean activity flag, and both removal paths are soft deletes through
 * the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdPrecioDAO;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.ProdPrecioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodPrecioService")
public class ProdPrecioServiceImpl implements ProdPrecioService {

	@Autowired
	private ProdPrecioDAO prodPrecioDAO;

	@Override
	public List<ProdPrecio> obtenerTodos() {
		return prodPrecioDAO.obtenerTodos();
	}

	@Override
	public ProdPrecio obtenerID(Integer id) {
		return prodPrecioDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ProdPrecio suscribir(ProdPrecio entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodPrecioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ProdPrecio actualizacion(ProdPrecio entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodPrecioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ProdPrecio entidad) {
		
		// A price whose getProdprecio() returns null is left as it is, with no stamp and no DAO
		// write.
		if(entidad.getProdprecio() == null)
			return;
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		prodPrecioDAO.actualizacion(entidad); //exclusao lognica
	}
	
	@Override
	@Transactional
	public void borrar(Marca marca) {
		
		if(marca == null)
			return;
		
		// Every price the DAO finds for this brand is deactivated in the loop below, inside this
		// one transaction. The loop repeats the stamping of borrar(ProdPrecio) inline, so it does
		// not apply that method's null check on getProdprecio().
		List<ProdPrecio> lsPrecios = prodPrecioDAO.buscar(marca);
		
		for(ProdPrecio pp : lsPrecios) {
			pp.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			pp.setFecmodif(Calendar.getInstance().getTime());
			pp.setActivo(Boolean.FALSE);
			prodPrecioDAO.actualizacion(pp); //exclusao lognica
		}
		
	}
	
	/**
	 * Both arguments go unchanged to the DAO, which does the filtering.
	 */
	@Override
	public List<ProdPrecio> buscar(Marca marca, ProductoServicio productoservicio) {
		return prodPrecioDAO.buscar(marca, productoservicio);
	}
	
	
}
