/*
 * Reads connection configuration rows, always keeping only active ones. Rows are selected by their
 * parent connection control, either by passing the parent entity or by passing its id together
 * with a group number. Spring injects the session factory, which the inherited session access
 * needs.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionConfDAO;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("conexionConfDAO")
public class ConexionConfHibernateDAO extends GenericHibernateDAO<ConexionConf, Long> 
	implements ConexionConfDAO {

	@Autowired
	public ConexionConfHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<ConexionConf> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public ConexionConf buscar(Long conexionCtrlId, Integer numgrupo) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("grupo", numgrupo));
		// createCriteria on the conexionCtrl association adds a join to the parent record.
		// Restrictions added to the sub-criteria apply to the parent, while results are still
		// taken from the root criteria c.
		Criteria ctrl = c.createCriteria("conexionCtrl");
		ctrl.add(Restrictions.eq("conexionctrlId", conexionCtrlId));
		// The id plus group pair is expected to pick at most one active row. Hibernate returns
		// null for no match and throws on duplicates.
		return (ConexionConf) c.uniqueResult();		
	}

	@Override
	public List<ConexionConf> buscarPorConexionCtrl(ConexionCtrl conexionCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Compares the association with the given entity, which Hibernate matches by its
		// identifier.
		c.add(Restrictions.eq("conexionCtrl", conexionCtrl));
		return c.list();		

	}
}
