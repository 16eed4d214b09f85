/*
 * Queries the Feriado holiday table through the inherited Hibernate session, looking only at
 * active rows. buscar returns Feriado objects built by an HQL constructor expression from just the
 * id, date and description, while obtenerTodos and buscarDataEmpresaEstado return mapped entities.
 * ehFeriado answers whether a date counts as a holiday for a given company and state, counting
 * holidays that apply generally as well as those set for that company or state.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FeriadoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("feriadoDAO")
public class FeriadoHibernateDAO extends GenericHibernateDAO<Feriado, Integer> implements FeriadoDAO {
	
	/**
	 * A shared static SimpleDateFormat is not thread-safe, so ehFeriado formats with a copy of it per call.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	@Autowired
	public FeriadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory){
		this.setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Feriado> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorts by the id property.
		c.addOrder(Order.asc("id"));
		return c.list();
	}

	@Override
	public List<Feriado> buscar(Date fecferiado) {
		// The select new expression calls a Feriado constructor with id, date and description, so
		// only those three columns are read for each row.
		String hql = " select new com.lanbemex.ventaboletos.entidad.Feriado(feriado.feriadoId, feriado.fecferiado,feriado.descferiado) from Feriado feriado"
				+" where feriado.activo = 1 and feriado.fecferiado =:data";

		Query sq = this.getSession().createQuery(hql);
		sq.setParameter("data", fecferiado);

		List<Feriado> lsFeriado = sq.list();
		return lsFeriado;
	}

	@Override
	public boolean ehFeriado(Date fecFeriado, Empresa empresa, Estado estadoOrigem) {

		StringBuilder sb = new StringBuilder("");
		sb.append(" select count(*)                                                      ");
		sb.append(" from                                                                 ");
		sb.append(" 	Feriado f                                                        ");
		sb.append(" where                                                                ");
		sb.append(" 	f.activo = 1                                                     ");
		// The date goes in as a dd/MM/yyyy string and is turned back into a date by TO_DATE, so
		// only the day, month and year of fecFeriado take part in the comparison.
		sb.append(" 	and f.fecferiado = TO_DATE(:fecFeriado,'dd/MM/yyyy')             ");
		// A null estado or empresa on a row applies it to every state or company; for example, a
		// row with no estado and empresa 3 counts for empresa 3 in any state.
		sb.append(" 	and (f.estado is null or f.estado = :estado)          ");
		sb.append(" 	and (f.empresa is null or f.empresa = :empresa)      ");

		Query query = this.getSession().createQuery(sb.toString());

		query.setString("fecFeriado", ((SimpleDateFormat) sdf.clone()).format(fecFeriado));
		query.setParameter("estado", estadoOrigem);
		query.setParameter("empresa", empresa);

		// Any count above zero, after conversion by HibernateFix.count, means at least one active
		// holiday matches.
		return HibernateFix.count(query.uniqueResult()) > 0L;
	}

	@Override
	public List<Feriado> buscarDataEmpresaEstado(Date data, Empresa empresa, Estado estado) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("fecferiado", data));
		// Here estado and empresa are compared by plain equality, so unlike ehFeriado, rows stored
		// with null in these fields are not matched by non-null arguments.
		c.add(Restrictions.eq("estado", estado));
		c.add(Restrictions.eq("empresa", empresa));
		return c.list();
	}
	
}
