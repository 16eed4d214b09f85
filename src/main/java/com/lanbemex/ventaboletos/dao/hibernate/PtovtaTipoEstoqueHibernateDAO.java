/*
 * Three public finders each pass one fixed PtovtaTipoEstoque.TIPO_ constant to the private
 * buscarTipo. That method runs a single Criteria query on the id and the active flag, so callers
 * never pass raw ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.PtovtaTipoEstoqueDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaTipoEstoque;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the stock types of a point of sale; the known types are found by their fixed ids
 * (PtovtaTipoEstoque.TIPO_*).
 */
@Repository("ptovtaTipoEstoqueDAO")
public class PtovtaTipoEstoqueHibernateDAO extends GenericHibernateDAO<PtovtaTipoEstoque, Integer> implements PtovtaTipoEstoqueDAO {

	@Autowired
	public PtovtaTipoEstoqueHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public PtovtaTipoEstoque buscarTipoSuprimento() {
		// The constant is used by name as it stands; the other two finders differ only in the
		// constant they pass.
		return buscarTipo(PtovtaTipoEstoque.TIPO_SUMINISTRO);
	}

	@Override
	public PtovtaTipoEstoque buscarTipoContabilidade() {
		return buscarTipo(PtovtaTipoEstoque.TIPO_CONTABILIDAD);
	}

	@Override
	public PtovtaTipoEstoque buscarTipoNormal() {
		return buscarTipo(PtovtaTipoEstoque.TIPO_NORMAL);
	}

	/**
	 * Null when the type is missing or inactive.
	 */
	private PtovtaTipoEstoque buscarTipo(int ptovtatipoestId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("ptovtatipoestId", ptovtatipoestId));
		// uniqueResult returns the one matching row and throws Hibernate's
		// NonUniqueResultException if the criteria match more than one.
		return (PtovtaTipoEstoque) c.uniqueResult();
	}
}
