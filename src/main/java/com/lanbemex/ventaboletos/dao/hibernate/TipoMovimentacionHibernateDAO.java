/*
 * Queries TipoMovimentacion rows with Hibernate Criteria, and every query requires activo to be
 * true. Callers can list all active rows, fetch one by its tipomovimentacionId, or fetch a fixed
 * subset of ids. Each method builds a new criteria on the current session.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoMovimentacionDAO;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value="tipoMovimentacionDAO")
public class TipoMovimentacionHibernateDAO extends GenericHibernateDAO<TipoMovimentacion, Integer> 
implements TipoMovimentacionDAO{

	@Autowired
	public TipoMovimentacionHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}

	@Override
	public List<TipoMovimentacion> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Returns null when the id does not exist or its row is inactive; the int argument is
	 * autoboxed to Integer for the comparison.
	 */
	@Override
	public TipoMovimentacion buscarTipoMovimentacio(int tipoMovimentacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tipomovimentacionId", tipoMovimentacion));
		return (TipoMovimentacion) c.uniqueResult();
	}

	/**
	 * The ids 2, 3 and 4 are hard-coded, and no order is added, so the database decides the row
	 * order whatever the sequence in the array.
	 */
	@Override
	public List<TipoMovimentacion> obtenerTiposMovimetacionPuntoVenta() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.in("tipomovimentacionId", new Integer[]{2, 4, 3}));
		return c.list();
	}

	
	
}
