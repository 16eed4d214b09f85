/*
 * Service for ProductoServicio records whose delete cascades a deactivation over eight child
 * lists. Reads and obtener go straight to ProductoServicioDAO. suscribir and actualizacion stamp
 * usuarioId, fecmodif and activo TRUE inside a transaction. borrar reloads the product by id, sets
 * every child in each list inactive with the same audit stamp, then deactivates the product and
 * saves it through actualizacion. borrarFisico is the only path that reaches the DAO's borrar.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProductoServicioDAO;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;
import com.lanbemex.ventaboletos.entidad.ProdMarca;
import com.lanbemex.ventaboletos.entidad.ProdMercado;
import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;
import com.lanbemex.ventaboletos.entidad.ProdRuta;
import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;
import com.lanbemex.ventaboletos.entidad.ProdVigencia;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.service.ProductoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("productoServicioService")
public class ProductoServicioServiceImpl implements ProductoServicioService {

	@Autowired
	private ProductoServicioDAO productoServicioDAO;

	@Override
	public List<ProductoServicio> obtenerTodos() {
		return productoServicioDAO.obtenerTodos();
	}

	@Override
	public ProductoServicio obtenerID(Integer id) {
		return productoServicioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ProductoServicio suscribir(ProductoServicio e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return productoServicioDAO.suscribir(e);
	}

	@Override
	@Transactional
	public ProductoServicio actualizacion(ProductoServicio e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return productoServicioDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrar(ProductoServicio e) {
		// Reassigning e to the freshly loaded entity means fields on the caller's object other
		// than the id are ignored, and the caller's instance is not modified. The lists below must
		// be non-null, or the for-each throws NullPointerException; an empty list just skips its
		// loop.
		e = obtenerID(e.getProductoservicioId());

		// Each child gets its own Calendar.getInstance() call, so fecmodif can differ by a few
		// milliseconds between children and from the parent.
		for (ProdClaseServicio o : e.getProdClaseServicioList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdFormaPago o : e.getProdFormaPagoList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdMarca o : e.getProdMarcaList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdMercado o : e.getProdMercadoList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdPuntoVenta o : e.getProdPuntoVentaList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdRuta o : e.getProdRutaList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdTipoptovta o : e.getProdTipoptovtaList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}
		for (ProdVigencia o : e.getProdVigenciaList()) {
			o.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			o.setFecmodif(Calendar.getInstance().getTime());
			o.setActivo(Boolean.FALSE);
		}

		// The parent is stamped after all its children, so its fecmodif is never earlier than
		// theirs.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		// Only the parent is passed to the DAO; the child changes are made on the objects
		// reachable from it.
		productoServicioDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrarFisico(ProductoServicio e) {
		// Hands e to the DAO's borrar with no audit stamping, so the values it carries are used as
		// they are.
		productoServicioDAO.borrar(e);
	}

	public List<ProductoServicio> buscar(String descproductoservicio) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ProductoServicio> obtener(ProductoServicio ps) {
		// Pass-through with ps as the search argument; no stamping or transaction here.
		return productoServicioDAO.obtener(ps);
	}

}
