/*
 * Fetches and soft-deletes FechamentoParamgeral settings kept per company, using the inherited
 * Hibernate session. The company lookups join the empresa association under the alias emp so they
 * can filter on its empresaId, and each lookup keeps only active rows. borrar never removes a row:
 * it stamps the logged-in user and the current time, sets activo false and saves through
 * actualizacion, so the row no longer appears in any of these lookups.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FechamentoParamgeralDAO;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO para acesso a dominio FechamentoParamgeral.
 * 
 */
@Repository("fechamentoParamgeralDAO")
public class FechamentoParamgeralHibernateDAO extends
		GenericHibernateDAO<FechamentoParamgeral, Long> implements FechamentoParamgeralDAO {

	@Autowired
	public FechamentoParamgeralHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamgeral> buscaParametrosPorEmpresas(
			List<Integer> empresasId) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.createAlias("empresa", "emp");
		query.add(Restrictions.in("emp.empresaId", empresasId));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamgeral> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamgeral> buscaParametrosPorEmpresa(Integer empresaId) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.createAlias("empresa", "emp");
		query.add(Restrictions.eq("emp.empresaId", empresaId));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		return query.list();
	}

	@Override
	public void borrar(FechamentoParamgeral entity) {
		// Needs a logged-in user to be available; the user id and time record who switched the row
		// off and when.
		entity.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entity.setFecmodif(Calendar.getInstance().getTime());
		entity.setActivo(Boolean.FALSE);
		actualizacion(entity);
	}

	@Override
	public FechamentoParamgeral buscaParametrosPorEmpresasBanco(Integer empresaId, String boletoBancoCod) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.createAlias("empresa", "emp");
		query.add(Restrictions.eq("emp.empresaId", empresaId));
		query.add(Restrictions.eq("boletoBancoCod", boletoBancoCod));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		return (FechamentoParamgeral)query.uniqueResult();
	}

}
