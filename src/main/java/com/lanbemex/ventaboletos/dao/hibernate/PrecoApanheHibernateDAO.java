/*
 * Reads active PrecoApanhe rows, either all of them or filtered by hotel, neighbourhood and city
 * names reached through nested properties.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PrecoApanheDAO;
import com.lanbemex.ventaboletos.entidad.PrecoApanhe;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("precoApanheDAO")
public class PrecoApanheHibernateDAO extends GenericHibernateDAO<PrecoApanhe, Integer> implements PrecoApanheDAO {

	@Autowired
	public PrecoApanheHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	public List<PrecoApanhe> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		
		return c.list();
	}

	@SuppressWarnings("unchecked")
	public List<PrecoApanhe> buscar(String deschotel, String desccolonia, String nombciudad) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add( Restrictions.eq( "activo", Boolean.TRUE ) );
		
		// A filter is added only for a non-blank argument, since StringUtils.isNotBlank rejects
		// null, empty and whitespace-only text. For (" ", "X", null) only the neighbourhood filter
		// applies, and all three blank returns every active row. Matches are exact.
		if(StringUtils.isNotBlank(deschotel)) {
			c.add( Restrictions.eq( "hotel.deschotel", deschotel) );
		}
		
		if(StringUtils.isNotBlank(desccolonia)) {
			c.add( Restrictions.eq( "colonia.desccolonia", desccolonia) );
		}
		
		if(StringUtils.isNotBlank(nombciudad)) {
			c.add( Restrictions.eq( "ciudad.nombciudad", nombciudad) );			
		}	
		
		return c.list();
	}
	
}
