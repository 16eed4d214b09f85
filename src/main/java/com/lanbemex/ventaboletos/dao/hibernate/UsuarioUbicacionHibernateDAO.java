/*
 * Reads UsuarioUbicacion links through the session set by the constructor. Both methods keep only
 * active links of one user. One returns the links themselves; the other projects them to their
 * PuntoVenta, sorted by that point of sale's name.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.UsuarioUbicacionDAO;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioUbicacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("usuarioUbicacionDAO")
public class UsuarioUbicacionHibernateDAO extends GenericHibernateDAO<UsuarioUbicacion, Integer> implements UsuarioUbicacionDAO {
	@Autowired
	public UsuarioUbicacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<UsuarioUbicacion> buscarPorUsuario(Usuario usuario) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("usuario", usuario));
		return c.list();
	}

	@Override
	public List<PuntoVenta> buscarPuntoVentaPorUsuario(Usuario usuario) {
		Criteria c = this.getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("usuario", usuario));
		// The projection makes the query return the linked PuntoVenta entities instead of the
		// links.
		c.setProjection(Property.forName("puntoVenta"));
		// The alias creates a join to puntoVenta so that the ordering can reach its nombpuntoventa
		// column.
		c.createAlias("puntoVenta", "ptovta");
		c.addOrder(Order.asc("ptovta.nombpuntoventa"));
		return c.list();
	}

}
