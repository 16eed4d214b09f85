/*
 * Exposes the Pacote entity, keyed by Integer, through the inherited generic operations, and adds
 * no query of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PacoteDAO;
import com.lanbemex.ventaboletos.entidad.Pacote;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Packages (PACOTE); the generic methods serve the package screen.
 */
@Repository("pacoteDAO")
public class PacoteHibernateDAO extends GenericHibernateDAO<Pacote, Integer> implements PacoteDAO {

	/**
	 * Spring supplies the bean named sessionFactory here, and it is stored through the inherited
	 * setter.
	 */
	@Autowired
	public PacoteHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
