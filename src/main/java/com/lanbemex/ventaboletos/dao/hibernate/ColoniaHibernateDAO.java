/*
 * Criteria queries over Colonia: all active ones, an exact or prefix match on desccolonia, and the
 * colonias of a Ciudad, with or without a name. obtenerTodos, buscaLike and buscarPorCiudad sort
 * alphabetically by desccolonia, and the two city-based lookups skip the activo filter, so they
 * also return inactive rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ColoniaDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("coloniaDAO")
public class ColoniaHibernateDAO extends GenericHibernateDAO<Colonia, Integer> implements	ColoniaDAO {

	@Autowired
	public ColoniaHibernateDAO(	@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	@Override
	public List<Colonia> obtenerTodos() {
	    Criteria c = getSession().createCriteria(getPersistentClass());
	    c.add(Restrictions.eq("activo", Boolean.TRUE));
	    c.addOrder(Order.asc("desccolonia"));
	        
	    return c.list();
	}
	
	@Override
	public List<Colonia> buscar(String desccolonia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("desccolonia", desccolonia));
		return c.list();
	}
	@Override
    public List<Colonia> buscarPorCiudad(Ciudad ciudad) {
        Criteria c = getSession().createCriteria(getPersistentClass());
        c.add(Restrictions.eq("ciudad", ciudad));
        c.addOrder(Order.asc("desccolonia"));
        return c.list();
    }

	@Override
	public List<Colonia> buscaLike(String desccolonia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// MatchMode.START appends a wildcard, e.g. "Cen" becomes the pattern Cen%; unlike ilike,
		// Hibernate applies no case folding here, so case handling is left to the database.
		c.add(Restrictions.like("desccolonia", desccolonia, MatchMode.START));
		c.addOrder(Order.asc("desccolonia"));
		return c.list();
	}

	@Override
	public List<Colonia> buscarPorCodMun(Ciudad ciudad, String desccolonia) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Both the city entity and the exact desccolonia must match; several rows can still
		// qualify, hence the list result.
		c.add(Restrictions.eq("ciudad", ciudad));
		c.add(Restrictions.eq("desccolonia", desccolonia));
		return c.list();
	}
}
