/*
 * Hibernate data access for CuponConvenio keyed by Integer: lists active coupon ranges, all or
 * those of one agreement type, ordered by starting folio.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CuponConvenioDAO;
import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the agreement coupon ranges; only active rows are returned.
 */
@SuppressWarnings("unchecked")
@Repository("cuponConvenioDAO")
public class CuponConvenioHibernateDAO extends GenericHibernateDAO<CuponConvenio, Integer> implements CuponConvenioDAO {

	/**
	 * The class-level unchecked suppression covers the raw lists returned by Criteria.list below.
	 */
	@Autowired
	public CuponConvenioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<CuponConvenio> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Ascending folioInicio gives ranges in folio order, e.g. 100 before 500.
		c.addOrder(Order.asc("folioInicio"));
		return c.list();
	}

	@Override
	public List<CuponConvenio> pesquisar(TipoConvenio tipoConvenio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Same as obtenerTodos narrowed to one agreement type.
		c.add(Restrictions.eq("tipoConvenio", tipoConvenio));
		c.addOrder(Order.asc("folioInicio"));
		return c.list();
	}

}
