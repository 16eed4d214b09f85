/*
 * Looks up active Ciudad rows through Hibernate Criteria: all cities, the cities of one Estado,
 * cities whose name starts with given text, and exact matches by nombciudad or by codmunicipio
 * within an Estado. The first three results are ordered by nombciudad, while the exact-match
 * lookups come back unordered.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CiudadDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("ciudadDAO")
public class CiudadHibernateDAO extends GenericHibernateDAO<Ciudad, Integer>
		implements CiudadDAO {

	@Autowired
	public CiudadHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<Ciudad> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombciudad"));
		return c.list();
	}

	@Override
	public List<Ciudad> buscar(String nombciudad, Estado estado, Plaza plaza) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombciudad", nombciudad));
		c.add(Restrictions.eq("estado", estado));

		return c.list();
	}
	@Override
	public List<Ciudad> buscaLike(String strCiudad) {

		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// MatchMode.START appends the wildcard, so "San" becomes the pattern "San%" and matches
		// names that begin with it. Case sensitivity follows the database.
		c.add(Restrictions.like("nombciudad",strCiudad, MatchMode.START));
		
		c.addOrder(Order.asc("nombciudad"));
		
		return c.list();
	}

	@Override
	public List<Ciudad> buscarPorEstado(Estado estado) {
		
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("estado", estado));
		
		c.addOrder(Order.asc("nombciudad"));
		
		return c.list();
	}

	@Override
	public List<Ciudad> buscaCodMun(Integer codMun, Estado estado) {
		Criteria c = getSession().createCriteria(getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Both codmunicipio and estado must match. The result is a list, so repeated codes within
		// one Estado all come back.
		c.add(Restrictions.eq("codmunicipio", codMun));
		c.add(Restrictions.eq("estado", estado));

		return c.list();
	}

	
}
