/*
 * Reads and soft-deletes ExcepcionPeaje rows and their vigencia children through the Hibernate
 * session that the inherited GenericHibernateDAO provides. Both lookups keep only rows whose
 * activo is true, so rows that have been switched off drop out of them. obtenerTodos also loads
 * each result's lazy vigencia collection while the session is still open, so callers can read it
 * afterwards. deletarVigencias switches vigencias off with HQL updates instead of removing them.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ExcepcionPeajeDAO;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("excepcionPeajeDAO")
public class ExcepcionPeajeHibernateDAO extends GenericHibernateDAO<ExcepcionPeaje, Integer> implements ExcepcionPeajeDAO {

	/**
	 * Spring injects the bean named sessionFactory here, and every query method then opens its
	 * criteria or query on getSession().
	 */
	@Autowired
	public ExcepcionPeajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
		this.setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<ExcepcionPeaje> buscar(String descconvenio, String cveconvenio) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("descconvenio", descconvenio));
		c.add(Restrictions.eq("cveconvenio", cveconvenio));
		c.addOrder(Order.asc("descconvenio"));
		return c.list();
	}
	
	
	@Override
	public List<ExcepcionPeaje> obtenerTodos() {
		
		Session session = this.getSession();

		session.enableFilter("ativo");

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		List<ExcepcionPeaje> list = c.list();
		
		for(ExcepcionPeaje excepcionPeaje: list){
			// Loading each collection before the method returns keeps later reads of the vigencias
			// from needing this session; collections that are already loaded are skipped.
			if(!Hibernate.isInitialized(excepcionPeaje.getLsExcepcionPeajeVigencia()))
				Hibernate.initialize(excepcionPeaje.getLsExcepcionPeajeVigencia());
		}
		
		return list;
	}
	
	@Override
	public void deletarVigencias(List<ExcepcionPeajeVigencia> excepcionPeajeVigencias){
		for(ExcepcionPeajeVigencia epv : excepcionPeajeVigencias){
			// Runs one update per element, setting activo false and stamping the modification time
			// and user id taken from that same element, so each vigencia is switched off rather
			// than removed; an empty list runs no statement.
			String hql = " update ExcepcionPeajeVigencia set activo = false, fecModif = :fecModif, usuarioId = :usuarioId where excepcionPeajeVigenciaId = " + epv.getExcepcionPeajeVigenciaId();
			Query sq = this.getSession().createQuery(hql);
			sq.setTimestamp("fecModif", epv.getFecmodif());
			sq.setInteger("usuarioId", epv.getUsuarioId());
			sq.executeUpdate();
		}
	}

}
