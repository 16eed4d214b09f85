/*
 * Reads customized receipt texts per concedent body with Criteria queries that keep active rows
 * only. Two methods return lists: all texts, or the texts of one body. The two single-result
 * lookups narrow a body further, by receipt type code or by type id. Each of them caps its result
 * at one row.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OrgaoComprovanteCustomizadoDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the customized receipt texts of a concedent body. The lookups see active texts only.
 */
@Repository("orgaoComprovanteCustomizadoDAO")
public class OrgaoComprovanteCustomizadoHibernateDAO extends GenericHibernateDAO<OrgaoComprovanteCustomizado, Integer>
		implements OrgaoComprovanteCustomizadoDAO {

	/**
	 * Stores the injected sessionFactory bean through the inherited setter, and every lookup below
	 * takes its session from it.
	 */
	@Autowired
	public OrgaoComprovanteCustomizadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrgaoComprovanteCustomizado> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrgaoComprovanteCustomizado> buscarOrgaoPorOgao(OrgaoConcedente orgao) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Despite the method name, the result is the receipt texts of the given body, matched on
		// the orgaoConcedente association.
		c.add(Restrictions.eq("orgaoConcedente", orgao));
		return c.list();
	}

	@Override
	public OrgaoComprovanteCustomizado buscarPorOrgao(OrgaoConcedente orgao, String codigoOperadora) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("orgaoConcedente", orgao));
		// The parameter named codigoOperadora is compared with cveTipoComprovante, so callers must
		// pass the receipt type code here.
		c.add(Restrictions.eq("cveTipoComprovante", codigoOperadora));
		// With several active rows for the same body and code, the cap keeps uniqueResult from
		// throwing. It returns one of those rows, and which one is not fixed because no order is
		// set. No row gives null.
		c.setMaxResults(1);
		return (OrgaoComprovanteCustomizado) c.uniqueResult();
	}

	@Override
	public OrgaoComprovanteCustomizado buscarPorOrgaoPorTipoComprovanteId(OrgaoConcedente orgao, Integer tipoComprovanteId) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("orgaoConcedente", orgao));
		// Same lookup as buscarPorOrgao but keyed by the numeric tipoComprovanteId, with the same
		// one-row cap and null when absent.
		c.add(Restrictions.eq("tipoComprovanteId", tipoComprovanteId));
		c.setMaxResults(1);
		return (OrgaoComprovanteCustomizado) c.uniqueResult();
	}
}
