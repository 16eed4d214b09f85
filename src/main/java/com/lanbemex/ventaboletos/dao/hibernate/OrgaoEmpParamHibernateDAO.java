/*
 * Reads the parameters kept per concedent body and company with Criteria queries restricted to
 * active rows. Each query filters on the id inside the association path rather than on loaded
 * entities. Two methods return lists for one side, and one returns the single row for the pair.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OrgaoEmpParamDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for OrgaoEmpParam: the active parameters of a granting body, of a company, or of the pair.
 */
@Repository("orgaoEmpParamDAO")
@SuppressWarnings("unchecked")
public class OrgaoEmpParamHibernateDAO extends GenericHibernateDAO<OrgaoEmpParam, Integer> implements OrgaoEmpParamDAO {

	/**
	 * Stores the injected sessionFactory bean through the inherited setter, and all three lookups
	 * use sessions from it.
	 */
	@Autowired
	public OrgaoEmpParamHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@Override
	public List<OrgaoEmpParam> obterPorOrgao(Integer orgaoId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The dotted path compares the association's id directly, so callers pass a plain Integer
		// and no alias is needed.
		c.add(Restrictions.eq("orgaoConcedente.orgaoConcedenteId", orgaoId));
		return c.list();
	}

	@Override
	public List<OrgaoEmpParam> obterPorEmpresa(Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		return c.list();
	}

	@Override
	public OrgaoEmpParam obterPorOrgaoEmpresa(Integer orgaoId, Integer empresaId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("orgaoConcedente.orgaoConcedenteId", orgaoId));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		// No row cap is set. uniqueResult returns null when no active row exists for the pair, and
		// throws NonUniqueResultException when more than one does.
		return (OrgaoEmpParam) c.uniqueResult();
	}
}
