/*
 * Reads SecretariaEmpresa link rows keyed by Integer. Besides the generic operations, it offers
 * one Criteria lookup that returns the links of a given secretariat.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.SecretariaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * The companies linked to a secretariat (the table has no active flag: a link is deleted).
 */
@Repository("secretariaEmpresaDAO")
public class SecretariaEmpresaHibernateDAO extends GenericHibernateDAO<SecretariaEmpresa, Integer> implements SecretariaEmpresaDAO {

	/**
	 * Wired with the sessionFactory bean by name, which is passed to the inherited setter.
	 */
	@Autowired
	public SecretariaEmpresaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SecretariaEmpresa> buscarPorSecretaria(Secretaria secExist) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Because the table has no active flag, every stored link of the secretariat is returned,
		// unordered; the secretariat is matched as an entity association.
		c.add(Restrictions.eq("secretaria", secExist));
		return c.list();
	}
}
