/*
 * Hibernate data access for ImpresionLayoutConfig entities keyed by Integer. Every query restricts
 * to active configurations; callers can list all of them, match a descricao exactly, or search for
 * descricao values containing a fragment.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ImpresionLayoutConfigDAO;
import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("impresionLayoutConfigDAO")
public class ImpresionLayoutConfigHibernateDAO extends GenericHibernateDAO<ImpresionLayoutConfig, Integer> implements ImpresionLayoutConfigDAO{
	
	@Autowired
	public ImpresionLayoutConfigHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ImpresionLayoutConfig> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return (List<ImpresionLayoutConfig>) c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ImpresionLayoutConfig> buscar(String descricao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact equality: a fragment of the description finds nothing here; use buscarLike for
		// that.
		c.add(Restrictions.eq("descricao", descricao));
		return (List<ImpresionLayoutConfig>) c.list();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ImpresionLayoutConfig> buscarLike(String descricao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// MatchMode.ANYWHERE wraps the argument as %text%, so a search for tick would find Big
		// ticket. Any % or _ inside the argument keeps its LIKE wildcard meaning.
		c.add(Restrictions.like("descricao", descricao, MatchMode.ANYWHERE));
		return (List<ImpresionLayoutConfig>) c.list();
	}
}
