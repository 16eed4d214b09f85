/*
 * Hibernate Criteria lookups of ClienteCurso records that only consider rows flagged activo,
 * either the whole active list or the single entry linking a given Cliente and Curso. Queries run
 * on the session obtained from the injected factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClienteCursoDAO;
import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.Curso;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clienteCursoDAO")
public class ClienteCursoHibernateDAO extends GenericHibernateDAO<ClienteCurso, Integer> implements	ClienteCursoDAO {

	/**
	 * Spring supplies the bean named sessionFactory, and handing it to the base class is what lets
	 * getSession work in the queries below.
	 */
	@Autowired
	public ClienteCursoHibernateDAO(@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public List<ClienteCurso> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public ClienteCurso buscarClienteCurso(Cliente cliente, Curso curso){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cliente", cliente));
		c.add(Restrictions.eq("curso", curso));

		// uniqueResult returns null when no active pair matches and throws if more than one active
		// row links the same cliente and curso.
		return (ClienteCurso) c.uniqueResult();
	}

}
