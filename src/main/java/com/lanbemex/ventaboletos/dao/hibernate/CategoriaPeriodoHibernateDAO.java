/*
 * Queries CategoriaPeriodo rows: all active periods, the active periods of one CategoriaDescuento,
 * and the active periods of the same CategoriaDescuento whose date range overlaps a given period.
 * The overlap check cuts the given bounds down to whole minutes before comparing them.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaPeriodoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaPeriodoDAO")
public class CategoriaPeriodoHibernateDAO extends
		GenericHibernateDAO<CategoriaPeriodo, Integer> implements
		CategoriaPeriodoDAO {

	@Autowired
	public CategoriaPeriodoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<CategoriaPeriodo> obtenerTodos() {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		return c.list();

	}

	@Override
	public List<CategoriaPeriodo> buscarPeriodoIntervalo(
			CategoriaPeriodo cPeriodo) {

		// Seconds and milliseconds are zeroed on a fresh Calendar in the default time zone, so
		// 10:30:45.123 becomes 10:30:00.000 while the minute, hour and date stay as given; the
		// Date held by cPeriodo is not changed.
		Calendar feciniciovigencia = Calendar.getInstance();
		feciniciovigencia.setTime(cPeriodo.getFecinicio());
		feciniciovigencia.set(Calendar.MILLISECOND, 0);
		feciniciovigencia.set(Calendar.SECOND, 0);

		Calendar fecfinvigencia = Calendar.getInstance();
		fecfinvigencia.setTime(cPeriodo.getFecfin());
		fecfinvigencia.set(Calendar.MILLISECOND, 0);
		fecfinvigencia.set(Calendar.SECOND, 0);

		Criteria c = getSession().createCriteria(CategoriaPeriodo.class);
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Two ranges overlap when each starts no later than the other ends. Both bounds are
		// inclusive, so a stored period that ends exactly when the given one starts counts as
		// overlapping.
		c.add(Restrictions.ge("fecfin", feciniciovigencia.getTime()));
		c.add(Restrictions.le("fecinicio", fecfinvigencia.getTime()));
		c.add(Restrictions.eq("categoriaDescuento",
				cPeriodo.getCategoriaDescuento()));
		return c.list();
	}

	@Override
	public List<CategoriaPeriodo> obtenerPorCategoriaDescuento(
			CategoriaDescuento categoriaDescuento) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("categoriaDescuento", categoriaDescuento));
		return c.list();
	}

}
