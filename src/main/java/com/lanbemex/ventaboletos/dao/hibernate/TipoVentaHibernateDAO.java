/*
 * Queries sale types (TipoVenta) through the base class session set by the constructor. It can
 * return all active types sorted by description, active types with an exact description, one type
 * by id whatever its active flag, or a fixed set of ids for obterTiposVentaIntegracao.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoVentaDAO;
import com.lanbemex.ventaboletos.entidad.TipoVenta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tipoVentaDAO")
public class TipoVentaHibernateDAO extends GenericHibernateDAO<TipoVenta, Integer> implements TipoVentaDAO {

	@Autowired
	public TipoVentaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	public List<TipoVenta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctipoventa"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	public List<TipoVenta> buscar(String desctipoventa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("desctipoventa", desctipoventa));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	public TipoVenta obtenerID(Short tipoventaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// There is no activo filter here, so inactive sale types are returned too. uniqueResult
		// gives null when no row matches and throws if more than one row does.
		c.add(Restrictions.eq("tipoventaId", tipoventaId));
		return (TipoVenta) c.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoVenta> obterTiposVentaIntegracao() {
		StringBuilder sb = new StringBuilder();
		sb.append(" from TipoVenta x ");
		// The id set is fixed in the query text, so changing it means editing this literal. Only
		// active rows among those ids come back, sorted by description.
		sb.append(" where x.activo = 1 and x.tipoventaId in (1,12,99)");
		sb.append(" order by x.desctipoventa ");
		
		Query query = getSession().createQuery(sb.toString());
		
		return query.list();
		
	}

}
