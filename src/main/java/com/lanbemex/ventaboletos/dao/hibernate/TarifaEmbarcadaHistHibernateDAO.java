/*
 * Spring repository for TarifaEmbarcadaHist rows; its only query of its own lists the active
 * history entries.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TarifaEmbarcadaHistDAO;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcadaHist;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tarifaEmbarcadaHistDAO")
public class TarifaEmbarcadaHistHibernateDAO extends
		GenericHibernateDAO<TarifaEmbarcadaHist, Integer> implements
		TarifaEmbarcadaHistDAO {

	@Autowired
	public TarifaEmbarcadaHistHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TarifaEmbarcadaHist> obtenerTodos(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}
}
