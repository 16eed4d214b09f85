/*
 * Queries active ClaseservicioEquivalencia rows in two ways: for a ClaseServicio paired with a
 * ComisionistaExterno, or as every row that shares the equivalenciaId of a given equivalence. Both
 * methods return lists and apply the activo filter, so inactive rows never appear.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClaseservicioEquivalenciaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("claseservicioEquivalenciaDAO")
public class ClaseservicioEquivalenciaHibernateDAO extends GenericHibernateDAO<ClaseservicioEquivalencia, Integer> implements
		ClaseservicioEquivalenciaDAO {

	@Autowired
	public ClaseservicioEquivalenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	@Override
	public List<ClaseservicioEquivalencia> buscar(ClaseServicio claseServicio, ComisionistaExterno comisionistaExterno) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Both claseservicio and comisionistaExterno must equal the given entities; the property
		// is spelled claseservicio, not claseServicio.
		c.add(Restrictions.eq("claseservicio", claseServicio));
		c.add(Restrictions.eq("comisionistaExterno", comisionistaExterno));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	@Override
	public List<ClaseservicioEquivalencia> buscarEquivalencia(ClaseservicioEquivalencia claseServicioEquivalencia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only the equivalenciaId of the argument is used, and its other fields do not narrow the
		// search. The given row itself is therefore returned too when it is stored and active.
		c.add(Restrictions.eq("equivalenciaId", claseServicioEquivalencia.getEquivalenciaId()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
}
