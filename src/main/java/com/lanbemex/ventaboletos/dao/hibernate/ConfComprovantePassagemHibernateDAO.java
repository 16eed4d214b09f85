/*
 * Hibernate repository that finds the active receipt configuration of a company. It can narrow the
 * lookup by integration type and receipt copy. Both lookups expect at most one active match.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfComprovantePassagemDAO;
import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("comfComprovantePassagemDAO")
public class ConfComprovantePassagemHibernateDAO extends GenericHibernateDAO<ConfComprovantePassagem, Long>
		implements ConfComprovantePassagemDAO {

	@Autowired
	public ConfComprovantePassagemHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * uniqueResult returns null when no active row exists and throws when the company has more
	 * than one active configuration.
	 */
	@Override
	public ConfComprovantePassagem buscarPorEmpresaId(Integer empresaId) {

		Criteria c = getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));

		return (ConfComprovantePassagem) c.uniqueResult();
	}

	/**
	 * Every filter is an equality test, so a null tipoIntegracao or viaComprovante argument is
	 * passed to Restrictions.eq as is and is not treated as "any".
	 */
	@Override
	public ConfComprovantePassagem buscarConfiguracao(Integer empresaId, String tipoIntegracao, String viaComprovante) {
		
		Criteria c = getSession().createCriteria(this.getPersistentClass());

		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa.empresaId", empresaId));
		c.add(Restrictions.eq("tipoIntegracao", tipoIntegracao));
		c.add(Restrictions.eq("viaComprovante", viaComprovante));
		
		return (ConfComprovantePassagem) c.uniqueResult();
	}

}
