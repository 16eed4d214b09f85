/*
 * Fetches and soft-deletes FechamentoParamptovta settings, which are tied to both a company and a
 * point of sale, through the inherited Hibernate session. Company lookups join empresa under the
 * alias emp to filter on its id, while point-of-sale lookups compare the associations directly by
 * entity. Each lookup keeps only active rows. borrar stamps the logged-in user and the current
 * time, sets activo false and saves through actualizacion, which hides the row from every lookup
 * here.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FechamentoParamptovtaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("fechamentoParamptovtaDAO")
public class FechamentoParamptovtaHibernateDAO extends
		GenericHibernateDAO<FechamentoParamptovta, Long> implements FechamentoParamptovtaDAO {

	@Autowired
	public FechamentoParamptovtaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<FechamentoParamptovta> buscaParametrosPorEmpresas(
			List<Integer> empresasId) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.createAlias("empresa", "emp");
		query.add(Restrictions.in("emp.empresaId", empresasId));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		return query.list();
	}

	@Override
	public List<FechamentoParamptovta> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<FechamentoParamptovta> buscaParametrosPorEmpresa(Integer empresaId) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.createAlias("empresa", "emp");
		query.add(Restrictions.eq("emp.empresaId", empresaId));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		return query.list();
	}

	@Override
	public void borrar(FechamentoParamptovta entity) {
		// Depends on a logged-in user being present; the row is updated, not removed.
		entity.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entity.setFecmodif(Calendar.getInstance().getTime());
		entity.setActivo(Boolean.FALSE);
		actualizacion(entity);
	}
	
	@Override
	public List<FechamentoParamptovta> buscaParametrosPorPuntoventa(PuntoVenta puntoventa){
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.add(Restrictions.eq("puntoventa", puntoventa));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		
		List<FechamentoParamptovta> params = query.list();
		
		return params;
	}

	@Override
	public FechamentoParamptovta buscaParametrosPorPuntoventa(
			PuntoVenta puntoventa, Empresa empresa) {
		Criteria query = this.getSession().createCriteria(getPersistentClass());
		query.add(Restrictions.eq("puntoventa", puntoventa));
		query.add(Restrictions.eq("activo", Boolean.TRUE));
		query.add(Restrictions.eq("empresa", empresa));
		return (FechamentoParamptovta)query.uniqueResult();
	}

}
