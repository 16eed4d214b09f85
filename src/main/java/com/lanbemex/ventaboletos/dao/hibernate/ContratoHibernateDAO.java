/*
 * Repository bean for ContratoCorporativo rows keyed by Long, searched by contract number; both
 * queries start from the inherited makeCriteria and keep only active rows.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ContratoDAO;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("contratoDAO")
public class ContratoHibernateDAO extends GenericHibernateDAO<ContratoCorporativo, Long> implements ContratoDAO {

	@Autowired
	public ContratoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ContratoCorporativo> buscaLike(String nome) {
		
		Criteria c = makeCriteria();

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		// A null nome leaves only the activo filter, so every active contract is returned;
		// otherwise numContrato must contain the text anywhere, so "12" matches "A123".
		if(nome != null)
			c.add(Restrictions.like("numContrato",nome ,MatchMode.ANYWHERE));
		
		
		return c.list();
	}
	
	/**
	 * True when an active contract already has this exact number; uniqueResult throws if two
	 * active rows share it.
	 */
	@Override
	public boolean existe(ContratoCorporativo contrato) {
		
        Criteria c = makeCriteria();
        c.add(Restrictions.eq("activo", Boolean.TRUE));
        c.add(Restrictions.eq("numContrato", contrato.getNumContrato()));
        
        return (c.uniqueResult() != null);
	}
}
